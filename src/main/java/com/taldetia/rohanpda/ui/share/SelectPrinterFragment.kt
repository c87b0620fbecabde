/*
 * Shows the printers available for a print template, lets the user pick one, stores it as that
 * template's default and hands it back to the caller as a fragment result. onViewCreated wires the
 * views and reads the arguments, then initPrinters reads the stored default name from the local
 * options table and fetches network printers from the web service, optionally putting a local
 * Bluetooth entry first. Selection state lives on the NetworkPrinter objects in the printers list
 * that the adapter shows. The OK button takes the first enabled, selected entry and returns all
 * arguments plus PrinterName and PrinterType under RequestKey, then navigates up.
 */
package com.taldetia.rohanpda.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.listAdapters.NetworkPrinterAdapter
import com.taldetia.rohanpda.models.NetworkPrinter
import com.taldetia.rohanpda.printing.PrintHelper
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.CommonService

/**
 * Select printer:
 * Args:
 *  WithBluetoothPrinter
 *  PrintTemplateCode
 * ReqKey: SelectPrinterFragment_REQUEST_KEY
 * Return:
 *  PrinterType
 *  PrinterName
 *  all args
 */
class SelectPrinterFragment : Fragment() {
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private var lsvPrinters: ListView? = null
    private var btnOk: Button? = null
    private var btnBack: Button? = null
    private lateinit var adapter: NetworkPrinterAdapter
    private var swipeRefresh1: SwipeRefreshLayout? = null
    private var printTemplateCode: String? = null
    private var withBluetoothPrinter: Boolean = false
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged instead of being reassigned.
     */
    private val printers = mutableListOf<NetworkPrinter>()
    /**
     * Created in onViewCreated and later compared with the chosen printer in selectPrinter to
     * decide which PrinterType is returned.
     */
    private lateinit var localBluetoothPrinter: NetworkPrinter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_printer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.lsvPrinters = view.findViewById<ListView>(R.id.lsv_printers)
        this.btnOk = view.findViewById(R.id.btn_ok) as Button?
        this.btnBack = view.findViewById(R.id.btn_back) as Button?
        this.swipeRefresh1 = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_1)

        this.adapter = NetworkPrinterAdapter(requireContext(), this.printers)
        this.lsvPrinters?.setAdapter(adapter)
        this.lsvPrinters?.setEmptyMessage()
        this.lsvPrinters?.setOnItemClickListener { _, _, position, _ ->
            this.onItemClick(position)
        }
        this.swipeRefresh1?.setOnRefreshListener { initPrinters() }
        this.btnOk?.setOnClickListener {
            // If no entry is both enabled and selected, the tap does nothing.
            val printer = this.printers.firstOrNull { elm -> elm.isEnabled && elm.isSelected }
            if (printer != null) {
                this.selectPrinter(printer)
            }
        }
        this.btnBack?.setOnClickListener { this.safeNavigateUp() }
        this.localBluetoothPrinter = NetworkPrinter(0, getString(R.string.lab_local_bluetooth_printer), false, true)
        // Arguments are read before initPrinters runs because it needs both values; a missing
        // WithBluetoothPrinter counts as false.
        this.printTemplateCode = arguments?.getString(PrintTemplateCode)
        this.withBluetoothPrinter = arguments?.getBoolean(WithBluetoothPrinter) ?: false
        this.initPrinters()
    }

    private fun initPrinters() {
        val templateCode = this.printTemplateCode
        // Without a template code there is no key for the stored default and nothing to query, so
        // the refresh spinner is stopped and the list stays as it is.
        if (templateCode.isNullOrBlank()) {
            this.swipeRefresh1?.isRefreshing = false
            return
        }
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val dao = AppDatabase.create(requireContext()).options()
            // The key joins a fixed prefix and the code, so template "INV" reads
            // "DefaultPrinter_INV", the same key that selectPrinter writes.
            val defaultPrinterName = dao.getString("DefaultPrinter_$templateCode")
            this.initPrinters(templateCode, this.withBluetoothPrinter,defaultPrinterName)
        }
    }

    private suspend fun initPrinters(templateCode:String, withBluetoothPrinter:Boolean, defaultPrinterName:String?) {
        if (templateCode.isBlank()) { return }
        // The list is cleared and the Bluetooth entry is added on the UI thread before the network
        // call. A stored name equal to that entry's name preselects it.
        requireActivity().runOnUiThread {
            printers.clear()
            if (withBluetoothPrinter && PrintHelper.isSupported(templateCode)) {
                localBluetoothPrinter.isSelected = (defaultPrinterName == localBluetoothPrinter.printerName)
                printers.add( localBluetoothPrinter )
            }
            this.adapter.notifyDataSetChanged()
        }

        this.waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val svc = HttpHelper.webService(CommonService::class.java, requireContext(), null, "application/json")
            val t = svc.getPrinters(templateCode)
            // isAdded is checked because requireActivity throws once the fragment is detached.
            if (t != null && isAdded) {
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        printers.addAll(t.value!!)
                        // The stored default name wins. Only when nothing is selected does the
                        // printer flagged isDefault get chosen. For example, with stored "P2" and
                        // a list of P1 (isDefault) and P2, P2 is selected and P1 stays unselected.
                        if(!defaultPrinterName.isNullOrBlank()) {
                            printers.firstOrNull{it.printerName == defaultPrinterName}?.isSelected = true
                        }

                        if(!printers.any{it.isSelected}){
                            printers.firstOrNull{it.isDefault}?.isSelected = true
                        }
                    } else {
                        // On failure the errors are shown and the list keeps only the Bluetooth
                        // entry, if it was added.
                        t.showErrors(requireContext())
                    }
                    this.adapter.notifyDataSetChanged()
                    this.swipeRefresh1?.isRefreshing = false
                }
            } else if (isAdded) {
                // A null response only stops the spinner and leaves the list unchanged.
                requireActivity().runOnUiThread { this.swipeRefresh1?.isRefreshing = false }
            }
        }
    }

    private fun selectPrinter(printer: NetworkPrinter) {
        this.waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_saving)) {
            val dao = AppDatabase.create(requireContext()).options()
            // The name is saved as the template's default for both kinds of printer, so the next
            // visit preselects it.
            dao.save("DefaultPrinter_$printTemplateCode", printer.printerName)
            val t = if(printer == localBluetoothPrinter) com.taldetia.rohanpda.models.PrinterType.LocalBluetoothPrinter
                        else com.taldetia.rohanpda.models.PrinterType.NetworkPrinter

            if (isAdded) {
                requireActivity().runOnUiThread {
                    val result = bundleOf()
                    // All incoming arguments are copied into the result so the caller gets its
                    // template code and flags back with the choice.
                    if(arguments != null) result.putAll(arguments!!)
                    result.putString(PrinterName, printer.printerName)
                    // The type travels as the enum's toString text.
                    result.putString(PrinterType, t.toString())
                    setFragmentResult(RequestKey, result)
                    safeNavigateUp()
                }
            }
        }
    }

    private fun onItemClick(position: Int) {
        // Out-of-range positions are ignored. Otherwise exactly the clicked entry becomes selected
        // and every other entry is cleared, giving a single selection.
        if (position > -1 && position < this.printers.size) {
            this.printers.forEach { elm ->
                elm.isSelected = (elm == this.printers[position])
            }
            adapter.notifyDataSetChanged()
        }

    }

    companion object {
        const val RequestKey = "SelectPrinterFragment_REQUEST_KEY"
        const val PrinterName = "PrinterName"
        const val PrinterType = "PrinterType"
        const val PrintTemplateCode = "PrintTemplateCode"
        const val WithBluetoothPrinter = "WithBluetoothPrinter"
    }
}
