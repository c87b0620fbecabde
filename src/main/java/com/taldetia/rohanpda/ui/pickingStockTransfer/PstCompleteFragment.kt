/*
 * Final step of a picking stock transfer: it takes a destination location code, typed or scanned,
 * checks it through the shared view model, then asks for confirmation and posts the transfer to
 * the stock web service. The source location, destination and picked items come from
 * activity-scoped LiveData and are cached in fields that submitTransfer reads. Both the check and
 * the submission run through WaitingViewModel.startAsync, and their results reach the UI through
 * runOnUiThread only while the fragment is still added. On success the hosting activity finishes.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialQuantity
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.StockService
import java.io.Serializable

class PstCompleteFragment : BarcodeFragment() {

    private var txtLocationCode: EditText? = null
    private var btnOK: Button? = null

    /**
     * activityViewModels shares one instance across the activity's fragments, so locations and
     * items set on earlier screens are visible here.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    private var sourceLocation: String? = null
    private var destinationLocation: String? = null
    private var items: List<PickingItemInfo>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_pst_complete, container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        txtLocationCode = view.findViewById(R.id.txt_destination_location_code)
        btnOK = view.findViewById(R.id.btn_ok)
        // The observers only copy the latest values into fields; submitTransfer returns silently
        // while any of them is still null.
        viewModel.sourceLocationCode.observe(viewLifecycleOwner) {
            sourceLocation = it
        }
        viewModel.destinationLocationCode.observe(viewLifecycleOwner) {
            destinationLocation = it
        }
        viewModel.pickingItems.observe(viewLifecycleOwner) {
            items = it
        }
        btnOK?.setOnClickListener { goNext() }
    }

    private fun goNext() {
        val locationCode = txtLocationCode?.text?.toString()
        // Null or blank input shows a toast and makes no network call.
        if (locationCode.isNullOrBlank()) {
            Toast.makeText(
                requireContext(),
                R.string.msg_invalid_stock_location_code,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_validate_stock_location_code)) {
            val result = viewModel.setDestinationLocation(requireContext(), locationCode)
            // The block finishes later, when the fragment may be detached and requireContext or
            // requireActivity would throw, so UI work is skipped unless it is still added.
            if (this.isAdded) {
                requireActivity().runOnUiThread {
                    // first is the success flag; second is an optional message, with the generic
                    // invalid-code text used when it is null.
                    if (result.first) {
                        // submitTransfer sends the cached destinationLocation field, not
                        // locationCode.
                        submitTransfer()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            result.second ?: getString(R.string.msg_invalid_stock_location_code),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        txtLocationCode?.setText(barcode)
        // A scan only fills the field; the code is checked when OK is pressed.
        return super.onBarcodePicked(barcode)
    }

    private fun submitTransfer() {
        val source = this.sourceLocation ?: return
        val destination = this.destinationLocation ?: return
        val items = this.items ?: return
        // Items split by boxId: with one item in box B1 and one loose item of material M, quantity
        // 3, boxIds is [B1] and materials is [MaterialQuantity(M, 3)]. Arrays are used because the
        // map values must be Serializable.
        val boxIds = items.filter { x -> x.boxId != null }.mapNotNull { x -> x.boxId }.toTypedArray()
        val materials = items.filter { x -> x.boxId == null }
            .map { x -> MaterialQuantity(x.materialId, x.quantity) }.toTypedArray()
        // Nothing is sent until the user confirms.
        MessageDialog.confirmToDo(
            requireContext(), R.string.title_submit,
            R.string.msg_sure_to_transfer_stock
        ) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_submitting)) {
                val data = mapOf<String, Serializable?>(
                    "sourceLocationCode" to source,
                    "destinationLocationCode" to destination,
                    "boxIds" to boxIds,
                    "materials" to materials
                )
                val service = HttpHelper.webService(
                    StockService::class.java,
                    requireContext(), null, "application/json")
                val result = service.createAsync(data)
                // A null result or a detached fragment leaves the screen unchanged.
                if (result != null && this.isAdded) {
                    requireActivity().runOnUiThread {
                        if (result.isSuccess) {
                            Toast.makeText(
                                requireContext(), R.string.msg_stock_transfer_success,
                                Toast.LENGTH_SHORT).show()
                            // finish closes the whole activity, which ends the transfer flow.
                            requireActivity().finish()
                        } else {
                            result.showErrorsDialog(requireContext())
                        }
                    }
                }
            }
        }
    }
}
