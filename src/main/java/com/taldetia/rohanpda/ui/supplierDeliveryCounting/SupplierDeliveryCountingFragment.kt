/*
 * Lets a user choose a supplier delivery by typing, scanning or searching for its number, loads it
 * from the web service and shows its supplier and status. Every input path ends in
 * loadSupplierDelivery: the Search button, the Enter key, a barcode, the search-result listener,
 * and the start-up intent extra or stored option. The loaded delivery goes into an activity-scoped
 * view model, whose observer is the one place that fills the fields and enables the buttons.
 * Counting can only start for Confirmed or InTransit deliveries. Box printing is a chain of
 * activity results: box selection fills printBoxIds, then printer selection prints those boxes
 * through the Bluetooth helper.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.BluetoothPrintHelper
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SearchDeliveryReceiptsActivity
import com.taldetia.rohanpda.SearchSupplierDeliveryBoxesActivity
import com.taldetia.rohanpda.SelectPrinterActivity
import com.taldetia.rohanpda.SupplierDeliveryReceiptActivity
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.models.SupplierDeliveryStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.ui.share.SearchSupplierDeliveryFragment
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.printBoxes
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SupplierDeliveryService

class SupplierDeliveryCountingFragment : BarcodeFragment() {
    companion object {
        /**
         * Request codes tell the results apart in onActivityResult, so each must differ from the
         * others this fragment passes to startActivityForResult.
         */
        private const val RC_Scan = 1024
        private const val RC_SelectBoxToPrint = 1025
        private const val RC_SelectPrinter = 1027
        private const val RC_SearchReceipt = 1028
    }

    private var txtDeliveryNumber: EditText? = null
    private var txtSupplier: TextView? = null
    private var txtStatus: TextView? = null
    private var groupInfo: Group? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnStartScan: Button? = null
    private var btnPrintBoxCode: Button? = null
    private var btnDeliveryReceipt: Button? = null
    /**
     * Local copy of the last delivery emitted by the view model, read by startScan and
     * printBoxCodes; reset clears this copy but leaves the view model value as it is.
     */
    private var supplierDelivery: SupplierDelivery? = null

    /**
     * Scoped to the activity, so the loaded delivery outlives this view and the observer refills
     * the fields when the view is recreated.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    /**
     * Box ids picked in the box-selection screen, kept between the two activity results so they
     * are still there once a printer has been chosen.
     */
    private val printBoxIds: MutableList<Int> = mutableListOf()
    private val bluetoothPrintHelper = BluetoothPrintHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_supplier_delivery_counting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtDeliveryNumber = view.findViewById(R.id.txt_delivery_number)
        txtSupplier = view.findViewById(R.id.txt_supplier)
        txtStatus = view.findViewById(R.id.txt_status)
        groupInfo = view.findViewById(R.id.group_info)
        btnSearch = view.findViewById(R.id.btn_search)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        btnStartScan = view.findViewById(R.id.btn_start_scan)
        btnPrintBoxCode = view.findViewById(R.id.btn_print_box_code)
        btnDeliveryReceipt = view.findViewById(R.id.btn_delivery_receipt)

        // INVISIBLE rather than GONE keeps the group's space, so the layout does not shift when a
        // delivery appears.
        groupInfo?.visibility = View.INVISIBLE;

        btnSearch?.setOnClickListener {
            loadSupplierDelivery()
        }

        txtDeliveryNumber?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }

        btnStartScan?.setOnClickListener {
            startScan()
        }

        btnSearchMore?.setOnClickListener {
            searchSupplierDeliveries()
        }

        btnDeliveryReceipt?.setOnClickListener {
            deliveryReceipt()
        }

        // Without this permission the button is removed, so it needs no listener.
        if(IdentityHelper.hasPermission("372DD8780CD443ABB642BD83275A3084")) {
            btnPrintBoxCode?.setOnClickListener {
                printBoxCodes()
            }
        } else {
            btnPrintBoxCode?.visibility = View.GONE
        }

        // A null delivery clears the texts, hides the info group and disables both scanning and
        // printing.
        viewModel.supplierDelivery.observe(viewLifecycleOwner) {
            supplierDelivery = it
            txtDeliveryNumber?.setText(it?.number)
            txtSupplier?.setText(it?.supplierCode)
            txtStatus?.setText(it?.status.toLocalString(requireContext()))
            groupInfo?.visibility = if (it != null) View.VISIBLE else View.INVISIBLE
            btnStartScan?.isEnabled =
                it?.status == SupplierDeliveryStatus.Confirmed ||
                        it?.status == SupplierDeliveryStatus.InTransit
            btnPrintBoxCode?.isEnabled = it != null
        }

        // Receives the number chosen in the search screen opened by searchSupplierDeliveries.
        setFragmentResultListener(SearchSupplierDeliveryFragment.getRequestKey()) { _, bundle ->
            onSearchSupplierDeliveryReturn(bundle)
        }

        // The intent extra wins, and the stored option is read only when the extra is null or
        // blank. If both are blank, nothing is loaded and the screen stays empty.
        var deliveryNumber = requireActivity().intent.getStringExtra("DeliveryNumber");
        if(deliveryNumber.isNullOrBlank()) {
            deliveryNumber =
                DbOptions.getValue(requireActivity(), "CountingSupplierDeliveryNumber");
        }

        if(!deliveryNumber.isNullOrBlank()) {
            txtDeliveryNumber?.setText(deliveryNumber)
            loadSupplierDelivery()
        }
    }

    /**
     * Only the ACTION_DOWN of Enter loads, so the matching ACTION_UP does not load a second time.
     * Other keys return false and the EditText handles them as usual.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadSupplierDelivery()
            return true
        }
        return false
    }

    /**
     * Input that is blank after trimming is ignored without a message. The request runs through
     * the waiting view model with a loading message. On success the value goes to the view model
     * and the observer updates the screen; on failure the result shows its own errors; a null
     * result changes nothing.
     */
    private fun loadSupplierDelivery() {
        val number = txtDeliveryNumber?.text.toString().trim()
        if (!number.isBlank()) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_loading)
            ) {
                val supplierDeliveryService: SupplierDeliveryService =
                    HttpHelper.webService(SupplierDeliveryService::class.java, requireContext(), null, "application/json")
                val result = supplierDeliveryService.get(number, false)
                result?.run {
                    if (isSuccess) {
                        viewModel.setSupplierDelivery(value)
                    } else {
                        safeShowErrors(this@SupplierDeliveryCountingFragment)
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a delivery is loaded; the chosen box ids come back under
     * RC_SelectBoxToPrint.
     */
    private fun printBoxCodes() {
        supplierDelivery?.let {
            val intent = Intent(requireContext(), SearchSupplierDeliveryBoxesActivity::class.java)
            intent.putExtra("DeliveryNumber", it.number)
            startActivityForResult(intent, RC_SelectBoxToPrint)
        }
    }

    private fun searchSupplierDeliveries() {
        // joinToString uses ", " by default, so the search screen receives "Confirmed, InTransit"
        // as one string.
        val status =
            arrayOf(SupplierDeliveryStatus.Confirmed, SupplierDeliveryStatus.InTransit).joinToString { it.name }
        safeNavigate(R.id.nav_search_supplier_delivery, bundleOf("Status" to status))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The print service is set up on attach and closed in onDestroy, so it is ready for the
        // fragment's whole life, including while the printer-selection activity is in front.
        bluetoothPrintHelper.setupPrintService(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        bluetoothPrintHelper.closePrintService(requireContext())
    }

    /**
     * Any non-blank scan is taken as a delivery number and consumed here; blank scans go to the
     * base handling.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {
            txtDeliveryNumber?.setText(barcode)
            loadSupplierDelivery()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun startScan() {
        // Checks the same status rule as the observer's button state, showing a toast instead of
        // navigating when no delivery is loaded or its status does not allow counting.
        if (supplierDelivery == null) {
            Toast.makeText(
                requireContext(),
                R.string.msg_please_enter_valid_delivery_number,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        if (supplierDelivery?.status != SupplierDeliveryStatus.Confirmed &&
            supplierDelivery?.status != SupplierDeliveryStatus.InTransit
        ) {
            Toast.makeText(
                requireContext(),
                R.string.msg_invalid_status,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val action = SupplierDeliveryCountingFragmentDirections
            .actionSupplierDeliveryCountingFragmentToSupplierDeliveryCountingScanFragment()
        safeNavigate(R.id.supplierDeliveryCountingFragment, action)
    }

    private fun onSearchSupplierDeliveryReturn(bundle: Bundle) {
        bundle.getString("DeliveryNumber")?.let {
            txtDeliveryNumber?.setText(it)
            loadSupplierDelivery()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch sits under RESULT_OK, so cancelled screens leave the state unchanged,
        // including any box ids kept from an earlier selection.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {

                // Clears the screen and the local delivery after a completed scan.
                RC_Scan -> reset()

                RC_SearchReceipt -> {
                    val receiptNo = data?.getStringExtra("ReceiptNumber")
                    // A blank or missing receipt number opens nothing.
                    if (!receiptNo.isNullOrBlank()) {
                        val intent = Intent(
                            requireContext(),
                            SupplierDeliveryReceiptActivity::class.java
                        )
                        intent.putExtra("ReceiptNumber", receiptNo)
                        startActivity(intent)
                    }
                }

                RC_SelectBoxToPrint -> {
                    data?.let {
                        val boxIds = it.getIntArrayExtra("BoxIds")
                        // A missing or empty id array ends the chain here. Otherwise the list is
                        // replaced, not added to, so boxes from an earlier selection are not
                        // printed again.
                        if (boxIds != null && boxIds.any()) {
                            printBoxIds.clear()
                            printBoxIds.addAll(boxIds.toTypedArray())
                            val printIntent = Intent(requireContext(), SelectPrinterActivity::class.java)
                            printIntent.putExtra("PrintTemplateCode", "BoxTag")
                            printIntent.putExtra("WithBluetoothPrinter", true)
                            startActivityForResult(printIntent, RC_SelectPrinter)
                        }
                    }
                }

                RC_SelectPrinter -> {
                    data?.let {
                        val printerName = data.getStringExtra("PrinterName")
                        // The extra must hold the name of a PrinterType constant, because valueOf
                        // throws IllegalArgumentException for any other name, including the "null"
                        // that toString yields for a missing extra.
                        val printerType = PrinterType.valueOf(data.getStringExtra("PrinterType").toString())

                        // Prints only when box ids remain from the selection step and the printer
                        // screen returned a name.
                        if (printBoxIds.any() && printerName != null) {
                            printBoxes(waitingViewModel, bluetoothPrintHelper, printerType, printBoxIds, printerName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the screen and the local copy are cleared. The view model keeps its value, so the
     * observer fills the fields again if it emits after the view is recreated.
     */
    private fun reset() {
        this.supplierDelivery = null
        txtDeliveryNumber?.setText(null)
        txtSupplier?.setText(null)
        txtStatus?.setText(null)
        groupInfo?.visibility = View.INVISIBLE;
        btnStartScan?.isEnabled = false;
    }

    /**
     * The receipt number this search returns under RC_SearchReceipt opens the receipt screen.
     */
    private fun deliveryReceipt() {
        val intent = Intent(requireContext(), SearchDeliveryReceiptsActivity::class.java)
        startActivityForResult(intent, RC_SearchReceipt)
    }
}
