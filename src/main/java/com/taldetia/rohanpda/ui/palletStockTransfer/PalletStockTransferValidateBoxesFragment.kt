/*
 * Scans box barcodes for the pallet chosen earlier in the stock-transfer flow and checks that
 * enough of its boxes are physically present before moving on to the destination step. Each new
 * code is fetched from the box web service and accepted only if it belongs to the pallet, is
 * enabled, is not out of stock and is not already listed. Accepted boxes go to the shared
 * activity-scoped view model. The on-screen list and the counters are redrawn only from that view
 * model's LiveData. The next step is allowed once the scanned count reaches the demanded count.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.MaterialBoxListAdapter
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.Pallet
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService

class PalletStockTransferValidateBoxesFragment : BarcodeFragment() {

    private var lsvBoxes: ListView? = null
    private var txtScanned: TextView? = null
    private var txtDemand: TextView? = null
    private var btnNextStep: Button? = null

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val viewModel: ScopedViewModel by activityViewModels()

    /**
     * Cached from the view model; while it is still null, scans are silently ignored.
     */
    private var pallet: Pallet? = null

    /**
     * The adapter holds this same list instance, so the observer clears and refills it rather than
     * replacing it.
     */
    private val boxes = mutableListOf<MaterialBox>()
    private lateinit var adapter: MaterialBoxListAdapter
    /**
     * A null demand from the view model is stored as 0, which blocks the next step.
     */
    private var demandBoxes: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pallet_stock_transfer_validate_boxes,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        txtScanned = view.findViewById(R.id.txt_scanned)
        txtDemand = view.findViewById(R.id.txt_demand)

        btnNextStep = view.findViewById(R.id.btn_next_step)

        adapter = MaterialBoxListAdapter(requireContext(), boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()

        btnNextStep?.setOnClickListener { nextStep() }

        viewModel.pallet.observe(viewLifecycleOwner) { pallet = it }
        viewModel.validationBoxes.observe(viewLifecycleOwner) {
            boxes.clear()
            boxes.addAll(it)

            adapter.notifyDataSetChanged()

            txtScanned?.text = it.size.toString()
        }
        viewModel.demandBoxes.observe(viewLifecycleOwner) {
            demandBoxes = it ?: 0
            txtDemand?.text = demandBoxes.toString()
        }
    }

    /**
     * Non-blank codes are reported as handled even when the lookup later rejects them; blank codes
     * fall back to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            tryAddBox(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun tryAddBox(code: String) {
        val p = pallet ?: return

        // The case-insensitive match avoids a server call for codes already listed, e.g. a scan of
        // "ab12" matches a listed box with code "AB12".
        if (boxes.any { b -> b.code.equals(code, true) }) {
            return
        }

        // The lookup runs in the waiting view model's async block with a loading message; results
        // are handled on the UI thread because they show Toasts and update LiveData observed by
        // the views.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val api = HttpHelper.webService(
                MaterialBoxService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val result = api.get(code)

            // A null result produces no message at all.
            if (result != null) {
                activity?.runOnUiThread {
                    if (result.isSuccess && result.value != null) {

                        // The checks run in the order pallet, enabled, stock status; the first one
                        // that fails shows its Toast and stops.
                        if (result.value!!.palletId != p.id) {

                            Toast.makeText(requireContext(),
                                R.string.msg_this_box_not_belong_to_this_pallet,
                                Toast.LENGTH_SHORT)
                                .show()
                            return@runOnUiThread
                        }

                        if (!result.value!!.isEnabled) {
                            Toast.makeText(requireContext(),
                                R.string.msg_this_box_has_disabled,
                                Toast.LENGTH_SHORT)
                                .show()
                            return@runOnUiThread
                        }

                        if (result.value!!.stockStatus == MaterialStockStatus.OutStock) {
                            Toast.makeText(requireContext(),
                                R.string.msg_this_box_has_not_in_stock,
                                Toast.LENGTH_SHORT)
                                .show()
                            return@runOnUiThread
                        }

                        // Skip boxes that have already been scanned
                        if (boxes.any { b -> b.id == result.value!!.id }) {
                            return@runOnUiThread
                        }

                        // The box is not added to the local list here; it appears only when the
                        // validationBoxes observer delivers the updated list.
                        viewModel.addBox(result.value!!)

                    } else {
                        // When the result is not a success, or succeeds with no box, the result
                        // shows its own errors.
                        result.showErrors(requireContext())
                    }
                }
            }

        }
    }

    private fun nextStep() {
        // With no demand set, the button does nothing and shows no message.
        if (demandBoxes <= 0) {
            return
        }

        // For example, with a demand of 5, three scanned boxes show the warning, while five or
        // more proceed.
        if (boxes.size < demandBoxes) {
            Toast.makeText(requireContext(),
                R.string.msg_please_scan_enough_boxes_for_verification,
                Toast.LENGTH_SHORT)
                .show()
            return
        }

        val action =
            PalletStockTransferValidateBoxesFragmentDirections.actionPalletStockTransferValidateBoxesFragmentToPalletStockTransferDestinationFragment()
        // This fragment's destination id is passed along with the action to safeNavigate.
        safeNavigate(R.id.palletStockTransferValidateBoxesFragment,action)
    }
}
