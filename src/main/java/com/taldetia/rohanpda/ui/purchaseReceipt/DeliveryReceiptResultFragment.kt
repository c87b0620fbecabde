/*
 * Shows the supplier delivery receipts whose ids come in the navigation arguments, and lets the
 * user print one receipt or the box tags for all loaded receipts. onViewCreated connects the list
 * adapter, whose row callback starts printer selection, and registers the launcher whose result
 * triggers a print on the server. The receipts list is shared by the adapter, loadReceipts and
 * printBoxTags, while printingReceiptId carries the chosen receipt across the printer-selection
 * activity. Each web call runs through waitingViewModel.startAsync on the lifecycle scope and
 * posts its outcome to the UI thread.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BluetoothPrintHelper
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SelectPrinterActivity
import com.taldetia.rohanpda.listAdapters.SupplierDeliveryReceiptListAdapter
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.printBoxes
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.DeliveryReceiptService
import com.taldetia.rohanpda.webServices.SupplierDeliveryReceiptService

class DeliveryReceiptResultFragment : Fragment() {

    private var lsvReceipts: ListView? = null
    private var btnPrintBoxes: Button? = null
    /**
     * Id of the receipt whose row was tapped; 0 means none is chosen, and onSelectPrinterResult
     * prints only when it is above 0.
     */
    private var printingReceiptId: Int = 0

    lateinit var adapter: SupplierDeliveryReceiptListAdapter
    private val args: DeliveryReceiptResultFragmentArgs by navArgs()
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private lateinit var selectPrinterLauncher: ActivityResultLauncher<Intent>

    /**
     * Backing list handed to the adapter by reference, so every in-place change must be followed
     * by notifyDataSetChanged on the UI thread.
     */
    val receipts = ArrayList<SupplierDeliveryReceipt>()
    val bluetoothPrintHelper = BluetoothPrintHelper()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_delivery_receipt_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvReceipts = view.findViewById(R.id.lsv_receipts)
        btnPrintBoxes = view.findViewById(R.id.btn_print_box_tags)

        adapter = SupplierDeliveryReceiptListAdapter(requireContext(), receipts) { printReceipt(it) }

        lsvReceipts?.adapter = adapter
        lsvReceipts?.setEmptyMessage()

        btnPrintBoxes?.setOnClickListener { printBoxTags() }

        // Registered during onViewCreated, before the fragment is started, as the Activity Result
        // API requires; printReceipt launches it later.
        selectPrinterLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onSelectPrinterResult(it)
        }

        // Loading starts only when at least one id was passed; with none, the list stays empty and
        // shows its empty message.
        if (args.receiptIds.any()) {
            loadReceipts(args.receiptIds)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Bluetooth print service is set up here and closed in onDestroy, so it spans the
        // fragment's whole attached lifetime.
        bluetoothPrintHelper.setupPrintService(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        bluetoothPrintHelper.closePrintService(requireContext())
    }

    private fun loadReceipts(ids: IntArray) {
        // Rows are cleared before the request so that a reload does not append duplicates to the
        // previous results.
        receipts.clear()
        adapter.notifyDataSetChanged()
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_receipt)) {
            // joinToString uses ", " as separator, so ids [3, 7] are sent to getList as "3, 7".
            val idText = ids.joinToString()
            val service = HttpHelper.webService(
                SupplierDeliveryReceiptService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val result = service.getList(idText)
            // A null result is ignored, so neither rows nor an error message appear.
            result?.let { ret ->
                requireActivity().runOnUiThread {
                    // Rows are added only when the call succeeded and returned a list; any other
                    // outcome shows the returned errors instead.
                    if (ret.isSuccess && (ret.value != null)) {
                        receipts.addAll(ret.value)
                        adapter.notifyDataSetChanged()
                    } else {
                        ret.showErrors(requireContext())
                    }
                }
            }
        }
    }

    internal fun printReceipt(receipt: SupplierDeliveryReceipt) {
        // Kept in a field because the launcher callback receives only the printer choice, not the
        // receipt that was tapped.
        printingReceiptId = receipt.id
        val intent = Intent(requireContext(), SelectPrinterActivity::class.java)
        intent.putExtra("PrintTemplateCode", "SupplierDeliveryReceipt")
        selectPrinterLauncher.launch(intent)
    }

    private fun printReceiptTo(receiptId: Int, printerName: String) {
        // The receipt is printed by the server on the named printer; no Bluetooth is involved in
        // this path.
        val args = SupplierDeliveryReceiptService.PrintArgs(printerName, receiptId)

        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_printing)) {
            val service = HttpHelper.webService(
                SupplierDeliveryReceiptService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val result = service.print(args)
            result?.let { ret ->
                requireActivity().runOnUiThread {
                    if (ret.isSuccess) {
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_print_command_sent,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        ret.showErrors(requireContext())
                    }
                }
            }
        }
    }

    private fun onSelectPrinterResult(result: ActivityResult?) {
        // A cancelled or failed printer selection returns without printing.
        if (result == null || result.resultCode != Activity.RESULT_OK) return
        result.data?.let { data ->
            val printerName = data.getStringExtra("PrinterName")
            val printerType =
                PrinterType.valueOf(data.getStringExtra("PrinterType").toString())
            if(printerName == null) return
            // Only a network printer leads to a receipt print; any other printer type is ignored
            // here.
            if (printerType == PrinterType.NetworkPrinter) {
                if (printingReceiptId > 0) printReceiptTo(printingReceiptId, printerName)
            }
        }
    }

    private fun printBoxTags() {
        val ids = receipts.map{it.id}
        // Nothing is requested when no receipts are loaded.
        if (!ids.any()) return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_boxes)) {
            val idText = ids.joinToString()
            val service = HttpHelper.webService(
                DeliveryReceiptService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val result = service.getMaterialBoxes(idText)
            result?.let { ret ->
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        val boxes = ret.value
                        if (ret.isSuccess && (boxes != null)) {
                            // Box tags are printed locally through the Bluetooth helper set up in
                            // onAttach, unlike receipts, which are printed through the server.
                            bluetoothPrintHelper.printBoxes(requireContext(), boxes)
                        } else {
                            ret.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }
}
