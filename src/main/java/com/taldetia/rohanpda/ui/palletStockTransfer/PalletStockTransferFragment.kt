/*
 * Looks up a pallet by a typed or scanned code, shows its details as a label/value list, and lets
 * the user go on to box validation only when the pallet is enabled. The looked-up pallet is stored
 * in an activity-scoped view model, and the observer set up in onViewCreated is the single path
 * that refreshes the list, the local pallet field and the next-step button. Searches run through
 * the waiting view model, and their results are handed back on the UI thread.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.PropertyListAdapter
import com.taldetia.rohanpda.models.Pallet
import com.taldetia.rohanpda.utility.toBriefString
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.PalletService

class PalletStockTransferFragment : BarcodeFragment() {

    private var btnNextStep: Button? = null
    private var btnSearch: Button? = null
    private var lsvProperties: ListView? = null
    private var txtCode: EditText? = null
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * Activity-scoped, so the pallet held here outlives this fragment's view and is shared with
     * other fragments of the same activity that request this view model.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    /**
     * Copy of the last pallet delivered by the observer; nextStep reads this rather than the view
     * model.
     */
    private var pallet: Pallet? = null
    private lateinit var adapter: PropertyListAdapter
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val properties: MutableList<Pair<Int, String?>> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pallet_stock_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvProperties = view.findViewById(R.id.lsv_properties)
        txtCode = view.findViewById(R.id.txt_code)
        btnSearch = view.findViewById(R.id.btn_search)
        btnNextStep = view.findViewById(R.id.btn_next_step)
        adapter = PropertyListAdapter(requireContext(), properties)
        lsvProperties?.adapter = adapter
        txtCode?.setOnKeyListener { _, _, event -> return@setOnKeyListener onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchInfo() }
        btnNextStep?.setOnClickListener { nextStep() }
        // When the view is recreated, the observer gets the view model's current pallet again and
        // rebuilds the list.
        viewModel.pallet.observe(viewLifecycleOwner, this::onPalletChanged)
    }

    private fun onPalletChanged(pallet: Pallet?) {
        val context = requireContext()
        this.pallet = pallet
        // Cleared before the null check, so a null pallet leaves an empty list on screen.
        properties.clear()

        if (pallet != null) {

            val pairs = arrayOf(
                R.string.lab_source to pallet.source.toLocalString(context),
                R.string.lab_material_code to pallet.materialCode,
                R.string.lab_material_name to pallet.materialName,
                R.string.material_spec to pallet.materialSpec,
                R.string.partner to String.format(
                    getString(R.string.msg_code_and_name_n),
                    pallet.organizationCode ?: "",
                    pallet.organizationName ?: ""
                ),
                R.string.lab_production_unit to String.format(
                    getString(R.string.msg_code_and_name_n),
                    pallet.productionUnitCode ?: "",
                    pallet.productionUnitName ?: ""
                ),
                R.string.lab_box_count to pallet.boxesCount.toString(),
                R.string.lab_material_count to pallet.materialsCount.toBriefString(),
                R.string.lab_create_time to pallet.createTime,
                R.string.lab_enable_status to getString(
                    if (pallet.isEnabled) R.string.status_is_enabled else R.string.status_is_disabled
                )
            )

            // toMap keeps insertion order, but rows that share a label resource would merge, with
            // the last value kept.
            properties.addAll(pairs.toMap().toList())
        }

        adapter.notifyDataSetChanged()
        // A disabled pallet still shows its details but cannot be taken to the next step.
        btnNextStep?.isEnabled = pallet != null && pallet.isEnabled
    }

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Only the key-down half of Enter triggers a search, so the matching key-up does not
        // search a second time; returning true consumes the event.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        txtCode?.setText(barcode)
        searchInfo()
        // The barcode is written into the field first because searchInfo reads the code from
        // there.
        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        val code = txtCode?.text?.trim()?.toString()
        // A blank entry such as "  " trims to empty and clears the current pallet instead of
        // sending a request.
        if (code.isNullOrEmpty()) {
            viewModel.setPallet(null)
            return
        }

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {

            val service = HttpHelper.webService(
                PalletService::class.java,
                requireContext(),
                null,
                "application/json"
            )

            val t = service.get(code)
            // A null response is ignored, leaving the previous pallet and list unchanged with no
            // message.
            if (t != null) {
                // The result is applied on the UI thread because it updates view state and may
                // show error messages.
                activity?.runOnUiThread {
                    if (t.isSuccess) {
                        viewModel.setPallet(t.value)
                    } else {
                        t.showErrors(requireContext())
                    }
                }
            }
        }
    }

    private fun nextStep() {
        // Checks the observed copy, so a search still running does not count until its result
        // arrives.
        if (pallet == null) {
            Toast.makeText(
                requireContext(),
                R.string.msg_please_enter_or_scan_pallet_code,
                Toast.LENGTH_SHORT
            ).show()

        } else if (pallet!!.isEnabled) {
            val action =
                PalletStockTransferFragmentDirections.actionPalletStockTransferFragmentToPalletStockTransferValidateBoxesFragment()
            safeNavigate(R.id.palletStockTransferFragment, action)

        } else {
            Toast.makeText(requireContext(), R.string.msg_the_pallet_is_disabled, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
