/*
 * Shows the receipts from a finished supplier delivery count and lets the user print any of them
 * to a network printer. The list mirrors the activity-scoped view model's receipts. Tapping print
 * on a row stores that receipt's id and opens a printer picker for a result. The result handler
 * then sends a print request through the receipt web service while the shared waiting view model
 * shows progress. Going back resets the shared view model and pops to the counting screen.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SelectPrinterActivity
import com.taldetia.rohanpda.listAdapters.SupplierDeliveryReceiptListAdapter
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safePopBackStack
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SupplierDeliveryReceiptService

class SupplierDeliveryCountingCompleteFragment : Fragment() {
    companion object {
        /**
         * Request code that matches the printer picker's reply in onActivityResult.
         */
        private const val RC_SelectPrinter = 1024
    }

    private lateinit var adapter: SupplierDeliveryReceiptListAdapter
    private var lsvReceipts: ListView? = null
    private var btnBack: Button? = null
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val viewModel: ScopedViewModel by activityViewModels()
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private val receipts = mutableListOf<SupplierDeliveryReceipt>()
    /**
     * Holds the receipt id between printReceipt and the picker's reply; 0 means none was chosen,
     * and printing only happens when it is above zero.
     */
    private var printingReceiptId: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_supplier_delivery_counting_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvReceipts = view.findViewById(R.id.lsv_receipts)
        btnBack = view.findViewById(R.id.btn_back)
        adapter = SupplierDeliveryReceiptListAdapter(requireContext(), receipts, ::printReceipt)
        lsvReceipts?.adapter = adapter
        lsvReceipts?.setEmptyMessage()
        btnBack?.setOnClickListener {
            goBack()
        }
        // Each emission replaces the whole list; observing with viewLifecycleOwner ties the
        // observer to the view, not the fragment.
        viewModel.receipts.observe(viewLifecycleOwner) {
            receipts.clear()
            receipts.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    fun printReceipt(receipt: SupplierDeliveryReceipt) {
        printingReceiptId = receipt.id
        val selectPrinterIntent = Intent(requireContext(), SelectPrinterActivity::class.java)
        selectPrinterIntent.putExtra(
            "PrintTemplateCode",
            "SupplierDeliveryReceipt"
        )
        startActivityForResult(
            selectPrinterIntent,
            RC_SelectPrinter
        )
    }

    private fun printReceiptTo(receiptId: Int, printerName: String) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_printing)) {
            val printArgs = SupplierDeliveryReceiptService.PrintArgs(printerName, receiptId)
            // A null result from print ends the task with no toast and no error shown.
            val rv = HttpHelper.webService(
                SupplierDeliveryReceiptService::class.java,
                requireContext(),
                null,
                "application/json"
            ).print(printArgs) ?: return@startAsync
            // The request can finish after the fragment is detached, when requireContext and
            // requireActivity would throw.
            if (isAdded.not()) return@startAsync
            // The toast and the error display are posted to the UI thread, since this block may
            // not run on it.
            requireActivity().runOnUiThread {
                if (rv.isSuccess) {
                    Toast.makeText(
                        requireContext(),
                        R.string.msg_print_command_sent,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    rv.showErrors(requireContext())
                }
            }

        }
    }

    private fun goBack() {
        // The shared view model is reset before popping, so the counting screen is reached after
        // the reset.
        viewModel.reset()
        safePopBackStack(R.id.supplierDeliveryCountingFragment, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SelectPrinter -> {
                    data?.run {
                        val printerName = getStringExtra("PrinterName")
                        val printerType = getStringExtra("PrinterType")
                        val type = PrinterType.valueOf("$printerType")
                        // Only a named network printer goes on; because run is inline, this return
                        // leaves onActivityResult itself.
                        if (printerName == null || type != PrinterType.NetworkPrinter) return
                        if (printingReceiptId > 0){
                            printReceiptTo(printingReceiptId, printerName)
                        }
                    }
                }
            }
        }
    }

}
