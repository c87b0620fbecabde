/*
 * Shows the receipts produced by a supplier delivery mix counting session and lets the user print
 * any of them to a network printer. The activity-scoped ScopedViewModel supplies the receipts as
 * LiveData, and they are copied into a local list that the list adapter renders. Each row's print
 * action calls printReceipt, which remembers the receipt id and opens the printer picker.
 * onActivityResult then sends the print request through the web service while WaitingViewModel
 * shows progress. The back button resets the shared view model and returns to the scan fragment.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryMixCounting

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

class SupplierDeliveryMixCountingCompleteFragment : Fragment() {
    companion object {
        /**
         * Request code used to recognise the printer picker's result in onActivityResult.
         */
        private const val RC_SelectPrinter = 1024
    }

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * Activity-scoped, so the receipts filled in by earlier fragments of the flow are visible
     * here; goBack resets it before leaving.
     */
    private val viewModel: ScopedViewModel by activityViewModels()

    private var lsvReceipts: ListView? = null
    private var btnBack: Button? = null

    /**
     * The adapter is built around this same list instance, so updates must change it in place
     * rather than replace it.
     */
    private val receipts = mutableListOf<SupplierDeliveryReceipt>()
    private lateinit var adapter: SupplierDeliveryReceiptListAdapter
    /**
     * Carries the chosen receipt across the printer picker round trip; 0 means none was chosen,
     * and onActivityResult prints only when it is above 0.
     */
    private var printingReceiptId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_supplier_delivery_mix_counting_complete,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvReceipts = view.findViewById(R.id.lsv_receipts)
        btnBack = view.findViewById(R.id.btn_back)

        adapter = SupplierDeliveryReceiptListAdapter(
            requireContext(), receipts,
            ::printReceipt
        )
        lsvReceipts?.adapter = adapter
        lsvReceipts?.setEmptyMessage()
        btnBack?.setOnClickListener {
            goBack()
        }

        viewModel.receipts.observe(viewLifecycleOwner) { items ->
            receipts.clear()
            receipts.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    fun printReceipt(receipt: SupplierDeliveryReceipt) {
        printingReceiptId = receipt.id
        val intent = Intent(requireContext(), SelectPrinterActivity::class.java)
        intent.putExtra("PrintTemplateCode", "SupplierDeliveryReceipt")
        startActivityForResult(intent, RC_SelectPrinter)
    }

    private fun printReceiptTo(receiptId: Int, printerName: String) {
        // The request runs in lifecycleScope through startAsync, which shows the printing message
        // while it runs.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_printing)) {
            val args = SupplierDeliveryReceiptService.PrintArgs(
                printerName,
                receiptId,
            )
            val result = HttpHelper
                .webService(
                    SupplierDeliveryReceiptService::class.java, requireContext(), null, "application/json"
                ).print(args)
            // A null result shows nothing; the isAdded check stops requireActivity and
            // requireContext from throwing once the fragment has been detached during the request.
            if (result != null && isAdded) {
                // The toast and error display are posted to the UI thread because this block may
                // run on another thread.
                requireActivity().runOnUiThread {
                    if (result.isSuccess) {
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_print_command_sent,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    private fun goBack() {
        viewModel.reset()
        // Returns to the scan fragment after the shared state is cleared, so a new count starts
        // empty.
        safePopBackStack(R.id.supplierDeliveryMixCountingScanFragment, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SelectPrinter -> {
                    if (data != null) {
                        val printerName = data.getStringExtra("PrinterName")
                        val printerType = PrinterType.valueOf(data.getStringExtra("PrinterType").toString())
                        // Only network printers are used; a local printer choice, a missing name
                        // or no remembered receipt leaves the result ignored without any message.
                        if (printerName != null && printerType == PrinterType.NetworkPrinter && printingReceiptId > 0){
                            printReceiptTo(printingReceiptId, printerName)
                        }
                    }
                }
            }
        }
    }
}
