/*
 * Loads a stock-in form by the number passed in the launching intent and lists the boxes that have
 * no location yet. The operator pairs each box with a shelf location by scanning the box code and
 * then a location code, or by typing the location from the row's context menu. Submit sends every
 * completed pair to the server in one call and removes the boxes that succeeded; when none remain,
 * the activity finishes with RESULT_OK. The list, the adapter and currentInItem are shared state:
 * scans and dialogs change items in place, and every change is followed by the adapter's
 * notifyDataSetChanged, which also refreshes the submit button and the counter. Submit does
 * nothing until a confirmed form has been loaded.
 */
package com.taldetia.rohanpda.ui.putOnShelf

import android.app.Activity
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
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInItem
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class PutOnShelfOneByOneActivity : BaseBarcodeActivity("5263D79DBFA943EA85F2C19004BD6C30") {

    private var btnSubmit: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtNo: TextView? = null

    /**
     * The same list instance is handed to the adapter, so any change here shows in the list once
     * notifyDataSetChanged is called.
     */
    private val inStockBoxes: MutableList<StockInItem> = ArrayList()
    private lateinit var adapter: InStockItemAdapter
    private var stockInForm: StockInForm? = null
    /**
     * The box that was last matched by a scan; a following scan that matches no box code becomes
     * this box's location code.
     */
    private var currentInItem: StockInItem? = null


    companion object {

        // ID of the context menu item "Manual enter stock location".
        private const val MENU_MANUAL_ENTER_STOCK_LOCATION = 1024
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_put_on_shelf_one_by_one)

        btnSubmit = findViewById(R.id.btn_submit)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtNo = findViewById(R.id.txt_no)

        btnSubmit?.setOnClickListener {
            onSubmit()
        }

        // The adapter must exist before it is attached to the list view below.
        adapter = InStockItemAdapter(this, R.layout.list_put_away, inStockBoxes)

        lsvBoxes?.apply {
            adapter = this@PutOnShelfOneByOneActivity.adapter
            setEmptyMessage()
            clickShowContextMenu(this@PutOnShelfOneByOneActivity)
        }

        // Without this extra nothing is loaded, and the list stays empty.
        val stockInNumber = intent.getStringExtra("StockInNumber")
        if (stockInNumber != null) {
            loadInStock(stockInNumber)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Menu entries are added only for long presses on the box list.
        if (menu == null || v != lsvBoxes) {
            return
        }
        (menuInfo as? AdapterView.AdapterContextMenuInfo)?.let {
            // Entries are offered only when the pressed position maps to a StockInItem.
            if (it.position >= 0) {
                val stockInItem = lsvBoxes?.getItemAtPosition(it.position) as? StockInItem
                if (stockInItem != null) {
                    menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                    menu.add(0, MENU_MANUAL_ENTER_STOCK_LOCATION, 0, R.string.menu_manual_enter_stock_location)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        (menuInfo as? AdapterView.AdapterContextMenuInfo)?.let {
            // The item is looked up again from the menu's position, because the selected menu item
            // carries only the adapter info.
            val stockInItem = lsvBoxes?.getItemAtPosition(it.position) as? StockInItem
            if (stockInItem != null) {
                when (item.itemId) {
                    MENU_MANUAL_ENTER_STOCK_LOCATION -> manualEnterStockLocation(stockInItem)
                    R.id.menu_box_info -> showMaterialBoxInfo(stockInItem.boxId)
                }

            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Boxes without a code get no dialog. The entered text replaces the location code, and the
     * refresh recolours the header and updates the scanned count.
     */
    private fun manualEnterStockLocation(item: StockInItem) {
        val boxCode = item.boxCode
        if (boxCode != null) {
            val message = getString(R.string.msg_enter_location_code)
            InputDialog.show(this, boxCode, message, item.locationCode, { inputValue ->
                item.locationCode = inputValue
                adapter.notifyDataSetChanged()
                true
            })
        }
    }

    /**
     * A blank number returns before the waiting indicator is shown, so no add/remove pair is left
     * open.
     */
    private fun loadInStock(number: String) {
        if (number.isBlank()) {
            return
        }

        addWaiting()
        StockInHelper.getSummaryAsync(this, number, true) { stockInForm ->
            removeWaiting()
            if (stockInForm != null) {
                // An unconfirmed form is rejected with a toast, and the previously loaded form and
                // list are kept unchanged.
                if (stockInForm.status != StockInStatus.Confirmed) {
                    Toast.makeText(this, R.string.msg_only_confirmed_can_be_on_shelf, Toast.LENGTH_SHORT)
                            .show()
                    return@getSummaryAsync
                }
                this.stockInForm = stockInForm
                txtNo?.text = stockInForm.number
                btnSubmit?.isEnabled = true

                inStockBoxes.clear()
                val items = stockInForm.items
                // Boxes that already have a locationId are left out, so the list and counter cover
                // only the boxes still to be shelved.
                inStockBoxes.addAll(items.filter { n -> n.locationId == null })
                adapter.notifyDataSetChanged()
            } else {
                Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * A scan is first compared with the box codes, ignoring case. For example, scanning "b01"
     * selects box "B01"; then scanning "A-03" matches no box and becomes B01's location code.
     * Scanning another location afterwards overwrites it. Because box codes are checked first, a
     * location barcode equal to a listed box code selects that box instead. A scan that matches no
     * box while no box is selected goes to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {
            inStockBoxes.firstOrNull { n -> barcode.equals(n.boxCode, true) }?.let {
                currentInItem = it
                // Scrolls so the selected box is visible; its header turns to the current colour
                // after the refresh.
                lsvBoxes?.smoothScrollToPosition(inStockBoxes.indexOf(it))
                adapter.notifyDataSetChanged()
                return true
            }
            if (currentInItem != null) {
                currentInItem!!.locationCode = barcode
                lsvBoxes?.smoothScrollToPosition(inStockBoxes.indexOf(currentInItem))
                adapter.notifyDataSetChanged()
                return true
            }
        }
        return super.onBarcodePicked(barcode)
    }


    private fun onSubmit() {
        if (stockInForm == null) {
            return
        }

        // The status is checked again here; loadInStock stores only forms that were confirmed.
        if (stockInForm!!.status != StockInStatus.Confirmed) {
            MessageDialog.error(this, R.string.msg_only_confirmed_can_be_on_shelf)
            return
        }

        if (inStockBoxes.isEmpty()) {
            MessageDialog.error(this, R.string.msg_box_code_list_cannot_empty)
            return
        }

        // Errors from an earlier attempt are cleared so that only this submission's errors are
        // shown.
        inStockBoxes.forEach { it.errorMessage = null }
        adapter.notifyDataSetChanged()

        // Only boxes with a non-blank box code and a non-blank location are sent; the rest stay in
        // the list. With 5 boxes of which 3 have locations, 3 items are sent and the confirmation
        // reports 3.
        val putAwayItemOnShelf = inStockBoxes
                .filter { item ->
                    val boxCode = item.boxCode
                    val locationCode = item.locationCode
                    boxCode != null && !boxCode.isBlank()
                            && locationCode != null && !locationCode.isBlank()
                }
                .map { n ->
                    StockInHelper.PutAwayItem(n.boxCode!!, n.locationCode!!)
                }

        if (putAwayItemOnShelf.isEmpty()) {
            Toast.makeText(this, R.string.msg_please_scan_the_box_code_and_the_location_code_in_turn, Toast.LENGTH_LONG)
                    .show()
            return
        }

        val id = stockInForm!!.id
        // The submitted codes are captured before the async call, so that a success removes
        // exactly the boxes that were sent.
        val boxCodeList = putAwayItemOnShelf.map { n -> n.boxCode }

        MessageDialog.confirmToDo(this,
                getString(R.string.title_confirm),
                String.format(getString(R.string.msg_confirm_submit_put_away_n_boxes), putAwayItemOnShelf.size),
        ) {
            addWaiting()
            StockInHelper.putOnShelfAsync(this@PutOnShelfOneByOneActivity, id, putAwayItemOnShelf) { result ->
                removeWaiting()
                if (result != null) {
                    if (result.isSuccess) {
                        // This match is exact and case-sensitive, unlike the matching of scans and
                        // errors.
                        inStockBoxes.removeAll { n -> boxCodeList.contains(n.boxCode) }
                        adapter.notifyDataSetChanged()
                        // When every box has been shelved, the screen is cleared and closed with
                        // RESULT_OK. Otherwise the remaining boxes stay listed for further
                        // scanning.
                        if (inStockBoxes.isEmpty()) {
                            reset()
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        } else {
                            MessageDialog.showText(this, R.string.title_put_on_shelf, R.string.msg_put_on_shelf_success)
                        }
                    } else {
                        // Each error key is matched to a listed box by code, ignoring case, and
                        // its message is shown on that row.
                        result.errors?.forEach { kv ->
                            val item = inStockBoxes.firstOrNull { n -> n.boxCode.equals(kv.key, true) }
                            item?.errorMessage = kv.value
                        }
                        val errorMessage = result.errorMessage
                        if (!errorMessage.isNullOrBlank()) {
                            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            Toast.makeText(this, R.string.msg_put_on_shelf_fail, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                    // Redraws the rows so that the error messages set above become visible.
                    adapter.notifyDataSetChanged()
                } else {
                    // A null result is reported as an unknown error, and the list is left as it
                    // was.
                    Toast.makeText(this, R.string.error_unknown_error, Toast.LENGTH_LONG)
                            .show()
                }
            }

        }
    }


    /**
     * Clears the form number, the boxes and the stored form, so a later submit returns at its
     * first check.
     */
    private fun reset() {
        txtNo?.text = null
        inStockBoxes.clear()
        stockInForm = null
        adapter.notifyDataSetChanged()

    }


    /**
     * Binds StockInItem rows to the layout and keeps the submit button and the counter in step
     * with the list.
     */
    inner class InStockItemAdapter(context: Context, private val itemLayoutResource: Int,
                                   private val objects: List<StockInItem>)
        : ArrayAdapter<StockInItem>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            // Counts the list that was passed in, which is the activity's inStockBoxes.
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when one is given; the holder kept in the tag spares further
            // findViewById lookups.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var item = view.tag as? InStockItemAdapter.ListViewItem
                if (item == null) {
                    item = ListViewItem(
                            view.findViewById(R.id.txt_box_code),
                            view.findViewById(R.id.txt_quantity),
                            view.findViewById(R.id.txt_material_code),
                            view.findViewById(R.id.txt_material_name),
                            view.findViewById(R.id.txt_specification),
                            view.findViewById(R.id.text_location_code),
                            view.findViewById(R.id.txt_error_message),
                            view.findViewById(R.id.view_header)
                    )
                    view.tag = item
                }
                // Positions outside the list leave the row's earlier content as it was.
                if (position > -1 && position < objects.size) {
                    val dataItem = objects[position]
                    item.boxCode?.text = dataItem.boxCode
                    item.materialCode?.text = dataItem.materialCode
                    item.materialName?.text = dataItem.materialName
                    item.specification?.text = dataItem.specification
                    item.quantity?.text = dataItem.quantity.toString()
                    item.locationCode?.text = dataItem.locationCode
                    item.errorMessage?.text = dataItem.errorMessage
                    // The error line takes up space only when the box has a message.
                    item.errorMessage?.visibility = if (dataItem.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE

                    // A box with a location code gets the accept colour. A box without one gets
                    // the current colour if it is the selected box, and the unknown colour
                    // otherwise.
                    item.header?.setBackgroundColor(
                            if (dataItem.locationCode.isNullOrBlank()) {
                                if (currentInItem == dataItem) {
                                    ContextCompat.getColor(context, R.color.color_current)
                                } else {
                                    ContextCompat.getColor(context, R.color.color_unknown)
                                }
                            } else {
                                ContextCompat.getColor(context, R.color.color_accept)
                            })
                }
            } catch (_: Exception) {
            }
            return view
        }

        /**
         * Every refresh also sets the button and the counter. Submit is enabled whenever any box
         * is listed, and the counter gets the total and the number with a location, for example 4
         * and 1.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            btnSubmit?.isEnabled = inStockBoxes.isNotEmpty()
            txtCount?.let {
                it.text = getString(R.string.msg_box_count_and_scanned_n2,
                        inStockBoxes.size,
                        inStockBoxes.count { n -> !n.locationCode.isNullOrBlank() })
            }
        }

        /**
         * The views are nullable because the row layout may not contain every id that is looked
         * up.
         */
        inner class ListViewItem(val boxCode: TextView?, val quantity: TextView?,
                                 val materialCode: TextView?, val materialName: TextView?,
                                 val specification: TextView?, val locationCode: TextView?,
                                 val errorMessage: TextView?, val header: View?)
    }

}
