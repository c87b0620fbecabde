/*
 * Builds the list of material boxes for one sale return, lets the user add, inspect, print and
 * remove boxes, and then stock the return in. The sale return id and number come from the
 * launching intent, and existing boxes are fetched from the server only when the id is positive.
 * The `boxes` list is shared by the adapter and every server callback. Each change to it is
 * followed by `notifyDataSetChanged`, which also refreshes the box count and total quantity. New
 * boxes arrive either through an activity result or through the quantity dialog, and each new box
 * is appended at the end.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.SaleReturnHelper
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class SaleReturnScanActivity : BaseBarcodeActivity() {

    /**
     * The same list instance is handed to the adapter, so the adapter never keeps its own copy and
     * the activity's changes show up after a notify.
     */
    private val boxes = mutableListOf<MaterialBox>()

    private lateinit var adapter: BoxesAdapter

    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var btnFinish: Button? = null
    private var btnCreateBox: Button? = null
    private var txtNumber: TextView? = null

    /**
     * Stays 0 when the intent lacks the extra. Loading and removing boxes only run for a positive
     * id.
     */
    private var saleReturnId: Int = 0
    private var saleReturnNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sale_return_scan)
        setupPrintService()

        btnCreateBox = findViewById(R.id.btn_create_box)
        btnFinish = findViewById(R.id.btn_finish)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtNumber = findViewById(R.id.txt_number)

        // The adapter needs `boxes` and `txtCount` in place, because its `notifyDataSetChanged`
        // reads both.
        adapter = BoxesAdapter(this, R.layout.list_material_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        btnCreateBox?.setOnClickListener { tryCreateBox() }
        btnFinish?.setOnClickListener { submit() }

        saleReturnId = intent.getIntExtra("SaleReturnId", 0)
        saleReturnNumber = intent.getStringExtra("SaleReturnNumber")
        txtNumber?.text = saleReturnNumber

        if (saleReturnId > 0) {
            loadBoxes(saleReturnId)
        }
    }

    private fun loadBoxes(saleReturnId: Int) {
        addWaiting(R.string.msg_loading_boxes)
        // The callback clears the list and refills it, so a repeated load never duplicates rows. A
        // null result leaves the list empty.
        SaleReturnHelper.getBoxesAsync(this, saleReturnId) {
            removeWaiting()
            boxes.clear()
            it?.let { boxes.addAll(it) }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Stocking in is refused while no box has been added. Otherwise the user confirms, the server
     * call runs, and on a non-null result the user can jump to put-away using the returned
     * stock-in number.
     */
    private fun submit() {
        if (boxes.isEmpty()) {
            Toast.makeText(this, R.string.msg_no_box_to_in_stock, Toast.LENGTH_SHORT).show()
            return
        }
        MessageDialog.confirmToDo(this, R.string.title_in_stock, R.string.msg_sure_in_stock) {
            addWaiting(R.string.msg_in_stock)
            SaleReturnHelper.inStockAsync(this, saleReturnId) {
                removeWaiting()
                if (it != null) {
                    MessageDialog.confirm(this, R.string.title_in_stock_completed, R.string.msg_ask_in_stock_to_put_away, { _ ->
                        val intent = Intent(this, PutOnShelfActivity::class.java)
                        intent.putExtra("StockInNumber", it.number)
                        startActivity(intent)
                        finish()
                    })
                    // Both buttons are disabled as soon as the stock-in succeeds, whatever the
                    // user answers in the follow-up dialog. This stops a second stock-in or new
                    // boxes on this screen.
                    btnFinish?.isEnabled = false
                    btnCreateBox?.isEnabled = false
                }
            }
        }
    }

    /**
     * Reads rows from the list it was given and keeps cell lookups in a per-view holder, so a
     * recycled view skips `findViewById`.
     */
    inner class BoxesAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<MaterialBox>) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The row position serves as the id, so ids change when earlier rows are removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var view: View? = convertView
            val listViewItem: ListViewItem
            try {
                if (view == null) {
                    // Inflate
                    view = inflater.inflate(itemLayoutResource, parent, false)

                    // Construct the data hold pattern.
                    val boxCode: TextView? = view?.findViewById(R.id.txt_box_code)
                    val materialCode: TextView? = view?.findViewById(R.id.txt_material_code)
                    val materialName: TextView? = view?.findViewById(R.id.txt_material_name)
                    val specification: TextView? = view?.findViewById(R.id.txt_specification)
                    val quantity: TextView? = view?.findViewById(R.id.txt_quantity)
                    val errorMessage: TextView? = view?.findViewById(R.id.txt_error_message)

                    listViewItem = ListViewItem(boxCode, materialCode, materialName, specification, quantity, errorMessage)

                    view?.tag = listViewItem
                } else {
                    // A recycled view always carries the holder set when it was first inflated.
                    listViewItem = view?.tag as ListViewItem
                }

                // Update View With Entity Data
                objects.getOrNull(position)?.let {
                    // `getOrNull` keeps an out-of-range position from throwing. In that case the
                    // view keeps whatever text it last showed.
                    listViewItem.boxCode?.text = it.code
                    listViewItem.materialCode?.text = it.materialCode
                    listViewItem.materialName?.text = it.materialName
                    listViewItem.specification?.text = it.materialSpecification
                    listViewItem.quantity?.text = it.quantity.toString()
                    listViewItem.errorMessage?.text = it.errorMessage
                    // The error line takes no space when the box has no error text.
                    listViewItem.errorMessage?.visibility = if (it.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
            }

            return view!!
        }

        /**
         * Keeps the summary line in step with every list change. For example, boxes with
         * quantities 2.0 and 3.5 fill the format with 2 boxes and 5.5 in total.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let {
                it.text = String.format(getString(R.string.msg_box_count_and_quantity_n), boxes.size, boxes.sumByDouble { it.quantity })
            }
        }

        /**
         * Holds the six cells of one row. Any cell missing from the layout stays null and is
         * skipped.
         */
        inner class ListViewItem(
                val boxCode: TextView?,
                val materialCode: TextView?,
                val materialName: TextView?,
                val specification: TextView?,
                val quantity: TextView?,
                val errorMessage: TextView?
        )
    }

    /**
     * The menu ids and the request codes only need to be distinct within their own group, since
     * each group is matched in its own `when`.
     */
    companion object {
        private const val Menu_BoxInfo = 1025
        private const val Menu_RemoveBox = 1026
        private const val Menu_PrintBoxCode = 1028

        private const val RC_SearchMaterial = 2024
        private const val RC_ProductBoxing = 2025
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Entries are added only for a long press on a real row of the box list that holds a
        // `MaterialBox`.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0)
            lsvBoxes?.getItemAtPosition(menuInfo.position)?.let {
                if (it is MaterialBox) {
                    menu?.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
                    menu?.add(0, Menu_PrintBoxCode, 0, R.string.menu_print_box_code)
                    menu?.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box)
                }
            }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The box is looked up again by position when an item is picked, so the action applies to
        // the row the menu was opened on.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let {
                when (item.itemId) {
                    Menu_BoxInfo -> showMaterialBoxInfo(it)
                    Menu_RemoveBox -> removeBox(it)
                    // Prints only this box's label, on the local Bluetooth printer.
                    Menu_PrintBoxCode -> printBoxes(PrinterType.LocalBluetoothPrinter, listOf(it.id))
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * After the user confirms, the box is removed on the server first. It is dropped from the
     * local list only when the server reports success.
     */
    private fun removeBox(box: MaterialBox) {
        if (saleReturnId > 0) {
            MessageDialog.confirmToDo(this, box.code, getString(R.string.msg_sure_remove_this_box)) {
                SaleReturnHelper.removeBoxAsync(this, saleReturnId, box.id) { success ->
                    if (success) {
                        boxes.remove(box)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Offers two ways to create a box. With a tracking number, the boxing screen returns a box id
     * handled under `RC_ProductBoxing`. Without one, the material search returns a material that
     * leads to the quantity dialog.
     */
    private fun tryCreateBox() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.title_create_box)
        builder.setMessage(R.string.msg_what_type_box_want_to_create)
        builder.setPositiveButton(R.string.btn_with_tracking_number) { _, _ ->
            val intent = Intent(this, SaleReturnProductBoxingActivity::class.java)
            intent.putExtra("SaleReturnId", saleReturnId)
            startActivityForResult(intent, RC_ProductBoxing)
        }
        builder.setNeutralButton(R.string.btn_without_tracking_number) { _, _ ->
            val intent = Intent(this, SearchMaterialActivity::class.java)
            intent.putExtra("IsProduct", true)
            startActivityForResult(intent, RC_SearchMaterial)
        }
        builder.create().show()
    }

    private fun askCreateMaterialBox(materialId: Int, materialCode: String?, materialName: String?, specification: String?) {
        val view = layoutInflater.inflate(R.layout.dialog_create_material_box, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        // The null listener is replaced once the dialog is shown. The replacement keeps the dialog
        // open on bad input, where the default handler would close it.
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()

        view.findViewById<TextView>(R.id.txt_material_code)?.text = materialCode
        view.findViewById<TextView>(R.id.txt_material_name)?.text = materialName
        view.findViewById<TextView>(R.id.txt_specification)?.text = specification
        view.findViewById<EditText>(R.id.txt_quantity)?.setText("")
        dialog.setOnShowListener { di ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // Text that doesn't parse gives null, so "abc" leads to the toast, "0" and "-1"
                // fail the next check, and "2.5" creates a box.
                val quantity = view.findViewById<TextView>(R.id.txt_quantity)?.text?.toString()?.toDoubleOrNull()
                if (quantity != null && !(quantity <= 0)) {
                    addWaiting(R.string.msg_adding_box)
                    SaleReturnHelper.addBoxAsync(this, saleReturnId, materialId, quantity) {
                        removeWaiting()
                        if (it != null) {
                            // The dialog closes only after the server returns a box, so the user
                            // can fix the quantity and retry after a failure.
                            di?.dismiss()
                            boxes.add(it)
                            adapter.notifyDataSetChanged()
                            // Scrolls to the new box, which was appended at the end, and then
                            // prints its label straight away.
                            lsvBoxes?.smoothScrollToPosition(boxes.indexOf(it))
                            printBoxes(PrinterType.LocalBluetoothPrinter, listOf(it.id))
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.msg_quantity_must_greater_zero, Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SearchMaterial -> {
                    data?.let {
                        val materialId = it.getIntExtra("MaterialId", 0)
                        // A missing material id reads as 0 and is ignored.
                        if (materialId > 0) {
                            val materialCode = it.getStringExtra("MaterialCode")
                            val materialName = it.getStringExtra("MaterialName")
                            val specification = it.getStringExtra("Specification")
                            askCreateMaterialBox(materialId, materialCode, materialName, specification)
                        }
                    }
                }
                RC_ProductBoxing -> {
                    data?.let {
                        val boxId = it.getIntExtra("BoxId", 0)
                        if (boxId > 0) {
                            // The box is fetched only if it isn't already listed. For example,
                            // returning id 7 while a box with id 7 is shown does nothing.
                            if (boxes.isNullOrEmpty() || !boxes.filter { i -> i.id == boxId }.any()) {
                                MaterialBoxHelper.getSummaryAsync(this, boxId) { box ->
                                    if (box != null
                                            && (boxes.isNullOrEmpty() || !boxes.filter { i -> i.id == box.id }.any())) {
                                        boxes.add(box)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
