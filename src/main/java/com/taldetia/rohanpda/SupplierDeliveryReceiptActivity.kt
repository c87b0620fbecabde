/*
 * Looks up one supplier delivery receipt by number, shows its supplier, delivery and box details,
 * and sends it to a chosen network printer. The number comes from typing plus Enter, a scanned
 * barcode, the launching intent's ReceiptNumber extra or the search screen's result, and every
 * lookup goes through loadReceipt. A successful lookup stores the receipt, refills the shared
 * boxes list and calls the adapter's notifyDataSetChanged, which also rewrites the box count
 * summary. Printing takes two steps: the print button opens the printer picker, and
 * onActivityResult passes a chosen network printer's name to the printing overload.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.models.SupplierDeliveryReceiptBox
import com.taldetia.rohanpda.remote.DeliveryReceiptHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

import kotlin.math.roundToInt

class SupplierDeliveryReceiptActivity : BaseBarcodeActivity() {
    companion object {
        /**
         * Request codes that tell onActivityResult which child screen is answering.
         */
        private const val RC_SearchReceipt = 1024
        private const val RC_SelectPrinter = 1025
    }

    /**
     * Stays null until the first successful lookup, and both print methods do nothing while it is
     * null.
     */
    private var receipt: SupplierDeliveryReceipt? = null
    /**
     * The adapter reads this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val boxes: MutableList<SupplierDeliveryReceiptBox> = mutableListOf()
    private lateinit var adapter: BoxAdapter

    private var btnPrint: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var groupInfo: Group? = null
    private var lsvBoxes: ListView? = null
    private var txtBoxCount: TextView? = null
    private var txtDeliveryNumber: TextView? = null
    private var txtReceiptNumber: TextView? = null
    private var txtReceiveTime: TextView? = null
    private var txtSupplierCode: TextView? = null
    private var txtSupplierName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_delivery_receipt)
        btnPrint = findViewById(R.id.btn_print)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        groupInfo = findViewById(R.id.group_info)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtBoxCount = findViewById(R.id.txt_box_count)
        txtDeliveryNumber = findViewById(R.id.txt_delivery_number)
        txtReceiptNumber = findViewById(R.id.txt_receipt_number)
        txtReceiveTime = findViewById(R.id.txt_receive_time)
        txtSupplierCode = findViewById(R.id.txt_supplier_code)
        txtSupplierName = findViewById(R.id.txt_supplier_name)

        btnSearch?.setOnClickListener { loadReceipt() }
        txtReceiptNumber?.setOnKeyListener { _, _, e -> onNumberKeyDown(e) }
        btnSearchMore?.setOnClickListener { searchReceipts() }
        // Details stay hidden and printing stays disabled until a lookup succeeds.
        groupInfo?.visibility = View.GONE
        btnPrint?.isEnabled = false
        btnPrint?.setOnClickListener { printReceipt() }

        adapter = BoxAdapter(this, R.layout.list_delivery_receipt_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.setOnItemClickListener { _, _, i, _ ->
            boxes.getOrNull(i)?.materialBox?.let { showMaterialBoxInfo(it) }
        }

        // A receipt number passed in by the caller is loaded straight away.
        val rNumber = intent.getStringExtra("ReceiptNumber")
        if (!rNumber.isNullOrBlank()) {
            txtReceiptNumber?.setText(rNumber)
            loadReceipt()
        }
    }

    private fun printReceipt() {
        // Only opens the printer picker with the template code; the print itself starts when the
        // picker returns through onActivityResult.
        receipt?.let {
            val intent = Intent(this, SelectPrinterActivity::class.java)
            intent.putExtra("PrintTemplateCode", "SupplierDeliveryReceipt")
            startActivityForResult(intent, RC_SelectPrinter)
        }
    }

    private fun printReceipt(printerName: String) {
        receipt?.let {
            addWaiting(R.string.msg_is_printing)
            // removeWaiting runs first in the callback so the waiting indicator clears whatever
            // the outcome; a null result closes it without any message.
            DeliveryReceiptHelper.printAsync(this, printerName, it.id) { r ->
                removeWaiting()
                if (r != null) if (r.isSuccess) MessageDialog.show(this, R.string.title_print, R.string.msg_print_command_sent) else r.showErrors(this)
            }
        }
    }

    private fun loadReceipt() {
        // Blank or whitespace-only input starts no request.
        val rNumber = txtReceiptNumber?.text.toString().trim()
        if (rNumber.isNotBlank()) {
            addWaiting()
            DeliveryReceiptHelper.getAsync(this, rNumber, true) { r ->
                removeWaiting()
                if (r != null) {
                    receipt = r
                    // The field is rewritten with the number the server returned. A failed lookup
                    // only shows a toast, so an earlier receipt stays on screen and printable.
                    txtReceiptNumber?.setText(r.number)
                    groupInfo?.visibility = View.VISIBLE
                    btnPrint?.isEnabled = true
                    txtSupplierCode?.text = r.deliveryOrder?.supplierCode
                    txtSupplierName?.text = r.deliveryOrder?.supplierName
                    txtDeliveryNumber?.text = r.deliveryOrder?.number
                    txtReceiveTime?.text = r.receivingTime
                    // Clearing before adding keeps rows from an earlier receipt out of the list;
                    // null boxes leave it empty.
                    boxes.clear()
                    r.boxes?.let { boxes.addAll(it) }
                    adapter.notifyDataSetChanged()
                } else Toast.makeText(this, R.string.msg_invalid_receipt_number, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun searchReceipts() {
        startActivityForResult(Intent(this, SearchDeliveryReceiptsActivity::class.java), RC_SearchReceipt)
    }

    private fun onNumberKeyDown(e: KeyEvent?): Boolean {
        // Only the Enter key-down is consumed; other keys and the Enter key-up return false, so
        // the field keeps its normal text handling.
        if (e != null && e.keyCode == KeyEvent.KEYCODE_ENTER && e.action == KeyEvent.ACTION_DOWN) {
            loadReceipt()
            return true
        }
        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A scan only fills the field, and the lookup waits for the search button or Enter. Blank
        // scans go to the base class.
        if (barcode.isNotBlank()) {
            txtReceiptNumber?.setText(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled child screens are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_SearchReceipt -> {
                    data?.getStringExtra("ReceiptNumber")?.let {
                        txtReceiptNumber?.setText(it)
                        loadReceipt()
                    }
                }
                RC_SelectPrinter -> {
                    data?.let {
                        val pName = it.getStringExtra("PrinterName")
                        val pType = PrinterType.valueOf(it.getStringExtra("PrinterType").toString())
                        // Only network printers lead to printing; any other printer type returns
                        // without output.
                        if (pName != null && pType == PrinterType.NetworkPrinter) {
                            printReceipt(pName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner so that notifyDataSetChanged can update txtBoxCount from the activity's boxes list,
     * which is the same list passed in as objects.
     */
    inner class BoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<SupplierDeliveryReceiptBox>
    ) : ArrayAdapter<SupplierDeliveryReceiptBox>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater =  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The row position doubles as the id, so an id refers to a position rather than to a
         * particular box.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The holder is stored in the row's tag, so the child views are looked up once per
                // inflated row and not on every bind.
                var item: ListViewItem? = view.tag as? ListViewItem
                if (item == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_reject_quantity))
                    item = view.tag as ListViewItem
                }
                // A position out of range leaves a recycled row showing its previous content.
                if (position > -1 && position < objects.size) {
                    val srb = objects[position]
                    item.boxCode?.setText(srb.materialBox?.code)
                    item.materialCode?.setText(srb.materialBox?.material?.code)
                    item.materialName?.setText(srb.materialBox?.material?.name)
                    // Quantities are shown rounded to whole numbers, for example 2.5 as 3 and 2.4
                    // as 2.
                    item.quantity?.setText(srb.quantity.roundToInt().toString())
                    item.rejectedQuantity?.setText(srb.rejectedQuantity.roundToInt().toString())
                    // Header colour marks boxes that have a rejected quantity
                    item.header?.setBackgroundColor(when (srb.rejectedQuantity > 0) {
                        true -> ContextCompat.getColor(context, R.color.color_rejected)
                        false -> ContextCompat.getColor(context, R.color.color_accept)
                    })
                }
            } catch (ex: Exception) {
            }
            return view
        }

        override fun notifyDataSetChanged() {
            // After every data change, the box count and the unrounded total quantity go into the
            // format string. For example, three boxes of 10.0, 5.0 and 2.5 pass 3 and "17.5".
            super.notifyDataSetChanged()
            txtBoxCount?.let {
                val msg = getString(R.string.msg_box_count_and_quantity_n)
                it.text = String.format(msg, boxes.size, boxes.sumOf { b -> b.quantity }.toString())
            }
        }

        /**
         * Holds one row's child views; any of them is null if the layout lacks that id.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val quantity: TextView?,
            val rejectedQuantity: TextView?
        )
    }
}
