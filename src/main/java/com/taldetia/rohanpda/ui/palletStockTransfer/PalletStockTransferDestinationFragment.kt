/*
 * Lets the user choose a destination stock location for the pallet held in an activity-scoped view
 * model, then submit the pallet transfer. A code typed and confirmed with Enter, scanned as a
 * barcode, or searched by button is looked up through StockLocationService. A successful lookup
 * goes to setDestination, and the destination observer writes its code and name back into the
 * fields. Submit needs both a pallet and a destination, asks for confirmation, then posts
 * CreatePalletTransferArgs to StockTransferService. Network calls run through
 * WaitingViewModel.startAsync with a progress message, and their results are applied through
 * runOnUiThread.
 */
package com.taldetia.rohanpda.ui.palletStockTransfer

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safePopBackStack
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.StockLocationService
import com.taldetia.rohanpda.webServices.StockTransferService

class PalletStockTransferDestinationFragment : BarcodeFragment() {
    /**
     * Activity scope shares this state with other fragments of the same activity; here pallet is
     * only read and destination is written.
     */
    private val viewModel by activityViewModels<ScopedViewModel>()
    private val waitingViewModel by activityViewModels<WaitingViewModel>()
    /**
     * View references stay null until onViewCreated assigns them, so every use goes through a safe
     * call.
     */
    private var txtName: TextView? = null
    private var txtCode: EditText? = null
    private var btnSearch: Button? = null
    private var btnSubmit: Button? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_pallet_stock_transfer_destination,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtName = view.findViewById(R.id.txt_name)
        txtCode = view.findViewById(R.id.txt_stock_location_code)
        btnSearch = view.findViewById(R.id.btn_search)
        btnSubmit = view.findViewById(R.id.btn_submit)
        // The listener receives both key down and key up events; onCodeKeyDown filters them.
        txtCode?.setOnKeyListener { _, _, event -> onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchInfo() }
        btnSubmit?.setOnClickListener { submit() }
        // Each change refills both fields, so a found location replaces the typed code with its
        // own code, and a null destination empties both fields.
        viewModel.destination.observe(viewLifecycleOwner) { stockLocation ->
            txtCode?.setText(stockLocation?.code)
            txtName?.setText(stockLocation?.name)
        }
    }

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Reacting only to the Enter down event gives one search per press instead of two;
        // returning true consumes the key.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A blank scan triggers no lookup but is still passed to the base class.
        if (barcode.isNotBlank()) {
            txtCode?.setText(barcode)
            searchInfo()
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        val code = txtCode?.text?.toString()
        // An empty or missing code returns without any message.
        if (code.isNullOrEmpty()) return
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val webService = HttpHelper.webService(
                StockLocationService::class.java, requireContext(), null, "application/json"
            )
            // A null result is ignored, so the user gets no feedback beyond the waiting message.
            val result = webService.get(code)
            if (result != null) {
                // Setting the destination and showing errors are done on the UI thread.
                activity?.runOnUiThread {
                    if (result.isSuccess)
                        viewModel.setDestination(result.value)
                    else
                        result.showErrors(requireContext())
                }
            }
        }
    }

    private fun submit() {
        // With no pallet, Submit returns silently; only a missing destination shows a toast.
        val pallet = viewModel.pallet.value ?: return
        val destination = viewModel.destination.value
        if (destination == null) {
            Toast.makeText(
                requireContext(),
                R.string.msg_please_select_destination_for_transfer,
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        // The ids are captured when Submit is pressed, before the dialog is confirmed.
        val args = StockTransferService.CreatePalletTransferArgs(pallet.id, destination.id)
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm,
            R.string.msg_sure_to_transfer_stock
        ) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_submitting)
            ) {
                val webService = HttpHelper.webService(
                    StockTransferService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )
                val result = webService.createPalletTransfer(args)
                if (result != null) {
                    activity?.runOnUiThread {
                        if (result.isSuccess) {
                            // The shared state is reset before the toast and the call to
                            // safePopBackStack.
                            viewModel.reset()
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_successful_operation,
                                Toast.LENGTH_SHORT
                            ).show()
                            safePopBackStack(
                                R.id.palletStockTransferFragment, false
                            )
                        } else
                            result.showErrors(requireContext())
                    }
                }
            }
        }
    }
}
