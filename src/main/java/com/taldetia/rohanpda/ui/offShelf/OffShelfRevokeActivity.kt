/*
 * Lets a user load a stock-out form by a typed, scanned or searched number, list its boxes, and
 * revoke a box's off-shelf entry by giving a stock location. loadStockOut fetches the summary and
 * then the items into the items list, which SummaryAdapter shares and displays. Each scanned
 * barcode goes to the active target: the open revoke dialog's location field, the form number when
 * no form is loaded, or otherwise a box lookup that opens the dialog. A successful revoke removes
 * that box from the list.
 */
package com.taldetia.rohanpda.ui.offShelf

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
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
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SearchStockOutActivity
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.models.StockOutItem
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.utility.longClickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class OffShelfRevokeActivity : BaseBarcodeActivity() {

    companion object {

        /**
         * Request code that onActivityResult matches to the SearchStockOutActivity result.
         */
        private const val RC_SearchMore = 1025
    }

    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    /**
     * The open revoke dialog's field that receives scanned barcodes; it is null when no dialog is
     * open, which lets onBarcodePicked fall through to form or box handling.
     */
    private var currentBarCodeReceiver: EditText? = null
    private var lsvItems: ListView? = null
    private var txtCreateBy: TextView? = null
    private var txtSourceNumber: TextView? = null
    private var txtSourceType: TextView? = null
    private var txtStatus: TextView? = null
    private var txtStockOutNo: TextView? = null

    /**
     * The last summary loaded; besides filling the header, it is compared by identity when item
     * results arrive, so items from an earlier load are discarded.
     */
    private var stockOutForm: StockOutForm? = null
    /**
     * This is the same list instance the adapter displays, so changing it and calling
     * notifyDataSetChanged refreshes the list.
     */
    private val items = mutableListOf<StockOutItem>()
    private lateinit var adapter: SummaryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_off_shelf_revoke)

        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        lsvItems = findViewById(R.id.lsv_items)
        txtCreateBy = findViewById(R.id.txt_create_by)
        txtSourceNumber = findViewById(R.id.txt_source_number)
        txtSourceType = findViewById(R.id.txt_source_type)
        txtStatus = findViewById(R.id.txt_status)
        txtStockOutNo = findViewById(R.id.txt_stock_out_no)

        btnSearch?.setOnClickListener {
            loadStockOut()
        }
        txtStockOutNo?.setOnKeyListener { _, _, event ->
            onNumberKeyDown(event)
        }
        btnSearchMore?.setOnClickListener {
            searchStockOut()
        }

        adapter = SummaryAdapter(this, R.layout.list_stock_out_box, items)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, position, _ ->
            items.getOrNull(position)?.let {
                onItemClick(it)
            }
        }
        lsvItems?.longClickShowContextMenu(this)

        // The header fields stay empty until a summary loads.
        txtStatus?.text = null
        txtSourceType?.text = null
        txtSourceNumber?.text = null
        txtCreateBy?.text = null

        // A number passed by the launching activity is loaded right away, as if it had been typed
        // and searched.
        val stockOutNumber = intent.getStringExtra("StockOutNumber")
        if (!stockOutNumber.isNullOrBlank()) {
            txtStockOutNo?.text = stockOutNumber
            loadStockOut()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        menu ?: return
        // Only long presses on a real list row get the box info entry; a negative position means
        // the press was not on an item.
        if (v == lsvItems && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Returns the superclass result when the menu was not opened on a list row or the row
        // holds no stock-out item.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            val clickedItem = lsvItems?.getItemAtPosition(info.position) as? StockOutItem
            if (clickedItem != null) {
                when (item.itemId) {
                    R.id.menu_box_info -> {
                        showMaterialBoxInfo(clickedItem.boxId)
                    }
                    else -> {
                        super.onContextItemSelected(item)
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Highlights only the tapped row, then opens a dialog prefilled with the box's current
     * location; OK revokes the box to whatever location the field then holds. Example: tapping the
     * third row sets isSelected true for that row and false for every other row before the redraw.
     */
    private fun onItemClick(item: StockOutItem) {
        items.forEach {
            it.isSelected = item == it
        }
        adapter.notifyDataSetChanged()

        val layout = layoutInflater.inflate(R.layout.dialog_off_shelf_revoke, lsvItems, false)
        val txtStockLocation = layout.findViewById<EditText?>(R.id.txt_stock_location)
        val alert = AlertDialog.Builder(this)
        alert.setTitle(item.boxCode)
        alert.setView(layout)
        alert.setNeutralButton(alert.context.getString(android.R.string.cancel)) { di, _ ->
            di.dismiss()
        }
        alert.setPositiveButton(alert.context.getString(android.R.string.ok)) { _, _ ->
            revokeItem(item, txtStockLocation!!.text.toString())
        }
        val dlg = alert.create()
        txtStockLocation?.setText(item.locationCode)
        // While the dialog is open, scans fill its location field; the dismiss listener also runs
        // after OK or cancel closes the dialog, and it hands scans back to the activity.
        currentBarCodeReceiver = txtStockLocation
        dlg.setOnDismissListener {
            this.currentBarCodeReceiver = null
        }
        dlg.show()
    }

    private fun revokeItem(item: StockOutItem, stockLocationCode: String) {
        // On failure the row stays and keeps its selection; on success the row disappears from the
        // list.
        StockOutHelper.revokeOffShelfAsync(this, item.id, stockLocationCode) { isOk ->
            if (isOk) {
                items.remove(item)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        // Only the ENTER press is consumed, so key-up and all other keys reach the field normally.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadStockOut()
            return true
        }
        return false
    }

    /**
     * Asks the search screen for forms in the OffShelf status; the chosen number comes back in
     * onActivityResult.
     */
    private fun searchStockOut() {
        val searchForm = Intent(this, SearchStockOutActivity::class.java)
        searchForm.putExtra("Status", "OffShelf")
        startActivityForResult(searchForm, RC_SearchMore)
    }

    private fun loadStockOut() {
        // A blank number does nothing, and surrounding whitespace is trimmed before the lookup.
        val number = txtStockOutNo?.text.toString().trim()
        if (number.isNotBlank()) {
            addWaiting()
            StockOutHelper.getSummaryAsync(this, number) { summary ->
                removeWaiting()
                if (summary != null) {
                    // Set before the items request so that its callback can tell whether a newer
                    // summary replaced this one in the meantime.
                    stockOutForm = summary

                    txtStockOutNo?.text = summary.number
                    txtStatus?.text = summary.status.toLocalString(this)
                    txtSourceType?.text = summary.sourceTypeName
                    txtSourceNumber?.text = summary.sourceNumber
                    txtCreateBy?.text = summary.createUserName

                    // Old rows are cleared at once, so items from the previous form never show
                    // under the new header.
                    items.clear()
                    adapter.notifyDataSetChanged()

                    addWaiting(R.string.msg_loading_items)
                    StockOutHelper.getItemsAsync(this, summary.id) { loadedItems ->
                        removeWaiting()
                        // Example: if form A's items arrive after form B's summary has loaded,
                        // stockOutForm is B, the identity check fails and A's items are dropped.
                        if (loadedItems != null && stockOutForm === summary) {
                            items.addAll(loadedItems)
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // A null summary leaves the previous form and its rows in place.
                    Toast.makeText(this, R.string.msg_invalid_stock_out_number, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank barcodes go to the superclass; every other barcode is reported as handled, even
        // when no box matches it.
        if (barcode.isNotBlank()) {
            if (currentBarCodeReceiver != null) {
                currentBarCodeReceiver?.setText(barcode)
            } else if (stockOutForm == null) {
                txtStockOutNo?.text = barcode
                loadStockOut()
            } else {
                // Box codes are compared ignoring case; a match scrolls to the row and opens its
                // revoke dialog, as a tap would.
                val existItem = items.firstOrNull { it.boxCode.equals(barcode, true) }
                if (existItem != null) {
                    lsvItems?.smoothScrollToPosition(items.indexOf(existItem))
                    onItemClick(existItem)
                }
            }
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_SearchMore) {
                val stockOutNumber = data?.getStringExtra("Number")
                if (!stockOutNumber.isNullOrBlank()) {
                    txtStockOutNo?.text = stockOutNumber
                    loadStockOut()
                }
            }
        }
    }

    /**
     * Displays the activity's items list, with one box per row showing its material, location and
     * quantity; the selected row's header gets a different color.
     */
    inner class SummaryAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<StockOutItem>,
    ) :
        ArrayAdapter<StockOutItem>(
            context,
            itemLayoutResource,
            objects
        ) {

        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Holds a row's views, so findViewById runs once per inflated view rather than on each
         * rebind.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val locationCode: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?,
        )

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView0: View?, parent: ViewGroup): View {
            var convertView = convertView0
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutResource, parent, false)
            }

            // Recycled views carry their holder in the tag; each new view gets a holder built and
            // stored before binding.
            try {
                var item = convertView.tag as? ListViewItem
                if (item == null) {
                    convertView.tag = ListViewItem(
                        convertView.findViewById(R.id.view_header),
                        convertView.findViewById(R.id.txt_box_code),
                        convertView.findViewById(R.id.txt_material_code),
                        convertView.findViewById(R.id.txt_material_name),
                        convertView.findViewById(R.id.txt_location),
                        convertView.findViewById(R.id.txt_quantity),
                        convertView.findViewById(R.id.txt_error_message),
                    )
                    item = convertView.tag as ListViewItem
                }

                // Out-of-range positions leave the view as it was, and any exception while binding
                // is caught and the view is returned unchanged.
                if (position > -1 && position < objects.size) {
                    val listItem = objects[position]
                    item.header?.setBackgroundColor(
                        if (listItem.isSelected) ContextCompat.getColor(context, R.color.color_selected) else
                            ContextCompat.getColor(context, R.color.color_normal_item)
                    )
                    item.boxCode?.text = listItem.boxCode
                    item.materialCode?.text = listItem.materialCode
                    item.materialName?.text = listItem.materialName
                    item.locationCode?.text = listItem.locationCode
                    item.quantity?.text = listItem.quantity.toString()
                    item.errorMessage?.text = listItem.errorMessage
                    // The error line takes no space when the item has no message.
                    item.errorMessage?.visibility =
                        if (listItem.errorMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            } catch (_: Exception) {
            }
            return convertView
        }

        /**
         * Ids are positions, so they shift as rows are removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
