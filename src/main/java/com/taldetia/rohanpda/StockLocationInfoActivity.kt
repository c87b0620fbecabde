/*
 * Looks up a stock location by a scanned or typed code and lists the material boxes stored there.
 * A barcode scan, the Enter key and the search button all lead to searchInfo. It fetches the
 * location asynchronously, shows whether it is locked, then fetches its boxes into the shared
 * boxes list that backs the adapter. The adapter's notifyDataSetChanged override also refreshes
 * the count-and-quantity summary, so each change to that list is followed by that call. A context
 * menu on a box row offers its details or printing its code on a local Bluetooth printer.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.StockLocationHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class StockLocationInfoActivity : BaseBarcodeActivity() {

    private var btnSearch: Button? = null
    private var groupInfo: Group? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtLocationCode: TextView? = null
    private var txtLocked: TextView? = null
    private var txtUnlocked: TextView? = null

    /**
     * This list is the same instance the adapter holds, so searchInfo clears and refills it in
     * place and never reassigns it.
     */
    private val boxes = mutableListOf<MaterialBox>()
    private lateinit var adapter: MaterialBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_location_info)
        btnSearch = findViewById(R.id.btn_search)
        groupInfo = findViewById(R.id.group_info)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtLocationCode = findViewById(R.id.txt_location_code)
        txtLocked = findViewById(R.id.txt_locked)
        txtUnlocked = findViewById(R.id.txt_unlocked)
        // The info group stays hidden until a location's boxes have loaded.
        groupInfo?.visibility = View.GONE
        txtLocationCode?.setOnKeyListener { _, _, event ->
            onCodeKeyDown(event)
        }
        btnSearch?.setOnClickListener {
            searchInfo()
        }
        txtLocked?.visibility = View.GONE
        txtUnlocked?.visibility = View.GONE
        adapter = MaterialBoxAdapter(this, R.layout.list_stock_location_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        setupPrintService()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Items are added only when the menu comes from the box list and the pressed position
        // resolves to a MaterialBox. Otherwise the menu gets no items.
        if (menu != null && v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo &&
            menuInfo.position >= 0 &&
            lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox != null
        ) {
            menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
            menu.add(0, R.id.menu_print, 0, R.string.menu_print_box_code)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        // Resolves the box again from the menu info's position. If the info is missing or the item
        // is not a MaterialBox, neither action runs and the call falls through to the superclass.
        val box = info?.let { lsvBoxes?.getItemAtPosition(it.position) } as? MaterialBox
        if (box != null) {
            when (item.itemId) {
                R.id.menu_box_info -> {
                    showMaterialBoxInfo(box)
                }
                R.id.menu_print -> {
                    printBoxCode(box)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun printBoxCode(box: MaterialBox) {
        // Prints only this box's id, passing an empty string as the third argument.
        printBoxes(PrinterType.LocalBluetoothPrinter, listOf(box.id), "")
    }

    private fun onCodeKeyDown(e: KeyEvent): Boolean {
        return when (e.keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                // Enter is consumed only on ACTION_DOWN, so the search runs once per press. The
                // matching key-up returns false and is not consumed.
                if (e.action == KeyEvent.ACTION_DOWN) {
                    searchInfo()
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank scans go to the base class. Any other barcode is written into the code field and
        // searched, and the scan is reported as handled.
        if (barcode.isNotBlank()) {
            txtLocationCode?.text = barcode
            searchInfo()
        } else {
            return super.onBarcodePicked(barcode)
        }
        return true
    }

    private fun searchInfo() {
        // A blank code after trimming makes the search do nothing and shows no waiting indicator.
        val code = txtLocationCode?.text?.trim().toString()
        if (code.isNotBlank()) {
            // Each callback branch removes the waiting indicator. For a found location that
            // happens only after the second request, for its boxes, has answered.
            addWaiting()
            StockLocationHelper.getAsync(this@StockLocationInfoActivity, code) { location ->
                if (location != null) {
                    txtLocked?.visibility = if (location.isLocked) View.VISIBLE else View.GONE
                    txtUnlocked?.visibility = if (!location.isLocked) View.VISIBLE else View.GONE
                    // The boxes query runs only after the location is found, and it is keyed by
                    // the location's id rather than by the typed code.
                    StockLocationHelper.getBoxesAsync(
                        this@StockLocationInfoActivity, location.id, true
                    ) { boxes ->
                        removeWaiting()
                        // Clear-then-addAll keeps the adapter's list instance. A null result
                        // leaves the list empty, and the notify call then redraws the rows and the
                        // summary.
                        this.boxes.clear()
                        boxes?.let { this.boxes.addAll(it) }
                        adapter.notifyDataSetChanged()
                        groupInfo?.visibility = View.VISIBLE
                    }
                } else {
                    // An unknown code resets the screen: lock labels hidden, list emptied, info
                    // group hidden, then an error dialog.
                    removeWaiting()
                    txtLocked?.visibility = View.GONE
                    txtUnlocked?.visibility = View.GONE
                    boxes.clear()
                    adapter.notifyDataSetChanged()
                    groupInfo?.visibility = View.GONE
                    MessageDialog.error(this, R.string.msg_invalid_stock_location_code)
                }
            }
        }
    }

    /**
     * An inner class, so notifyDataSetChanged can reach the activity's txtCount and boxes.
     */
    inner class MaterialBoxAdapter(
        context: Context, private val itemLayoutResource: Int,
        private val objects: MutableList<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        /**
         * A holder kept in each row's tag, so the findViewById lookups run once per inflated row
         * rather than on every bind.
         */
        inner class ListViewItem(
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?
        )

        private var inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            if (view == null) {
                // A new row is inflated only when there is no recycled view to reuse.
                view = inflater.inflate(itemLayoutResource, parent, false)
            }
            try {
                var tag = view?.tag as? ListViewItem
                if (tag == null) {
                    tag = ListViewItem(
                        view?.findViewById(R.id.txt_box_code),
                        view?.findViewById(R.id.txt_material_code),
                        view?.findViewById(R.id.txt_material_name),
                        view?.findViewById(R.id.txt_specification),
                        view?.findViewById(R.id.txt_quantity)
                    )
                    view?.tag = tag
                }
                // For a position outside the list, a recycled row keeps whatever texts it showed
                // before.
                if (position in 0 until objects.size) {
                    val box = objects[position]
                    tag.boxCode?.text = box.code
                    tag.materialCode?.text = box.materialCode
                    tag.materialName?.text = box.materialName
                    tag.specification?.text = box.materialSpecification
                    tag.quantity?.text = box.quantity.toString()
                }
            } catch (e: Exception) {
            }
            return view!!
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            // Fills the format with the box count and the summed quantity as text. For example,
            // boxes with quantities 3 and 5 give 2 and "8". It reads the activity's boxes, the
            // same list as objects.
            txtCount?.text = String.format(
                getString(R.string.msg_box_count_and_quantity_n),
                boxes.size, boxes.sumOf { it.quantity }.toString()
            )
        }

        /**
         * Row ids are simply the positions, so they change whenever the list is refilled.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
