/*
 * Lets the user put the boxes of one confirmed stock-in form onto shelf locations by scanning a
 * location first and then the boxes to place there. onCreate loads the form named by the
 * StockInNumber extra. Only the form's items with no locationId go into inStockBoxes, the list
 * that the adapter shows and that every action edits. Scans, the context menu and the
 * change-location dialog set locationCode on those items from currentStockLocation, and each
 * change calls the adapter's notifyDataSetChanged, which also refreshes the submit button and the
 * counter. onSubmit sends every box that has both codes, drops the accepted boxes, and finishes
 * with RESULT_OK once none are left.
 */
package com.taldetia.rohanpda.ui.putOnShelf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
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
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInItem
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.remote.StockLocationHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

/**
 * The constant BARCODE_ROLE is handed to the base barcode activity, which calls onBarcodePicked
 * for each scan.
 */
class PutOnShelfLocationFirstActivity: BaseBarcodeActivity(BARCODE_ROLE) {

    private var btnSubmit: Button? = null
    private var lsvBoxes: ListView? = null
    private var btnChangeLocation: Button? = null
    private var txtNo: TextView? = null
    private var txtCount: TextView? = null
    private var txtLocationCode: EditText? = null

    private lateinit var adapter: InStockItemAdapter
    /**
     * This is the same list instance the adapter holds, so it must be changed in place (clear,
     * addAll, removeAll) rather than replaced, or the list view would stop seeing changes.
     */
    private val inStockBoxes = mutableListOf<StockInItem>()
    /**
     * This holds the code of the last location accepted by switchLocation. While it is null or
     * blank, a scan is taken as a location, and selecting a box from the context menu is refused.
     */
    private var currentStockLocation: String? = null
    /**
     * This is set only by a successful loadInStock and cleared by reset. onSubmit does nothing
     * while it is null.
     */
    private var stockInForm: StockInForm? = null
    /**
     * This is the EditText of the change-location dialog while that field has focus, and null
     * otherwise. onBarcodePicked uses it to route scans into the dialog.
     */
    private var currentEdit: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_put_on_shelf_location_first)
        btnSubmit = findViewById(R.id.btn_submit)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        btnChangeLocation = findViewById(R.id.btn_change_location)
        txtNo = findViewById(R.id.txt_no)
        txtCount = findViewById(R.id.txt_count)
        txtLocationCode = findViewById(R.id.txt_location_code)

        btnSubmit?.setOnClickListener { onSubmit() }
        btnChangeLocation?.setOnClickListener { changeLocation() }
        adapter = InStockItemAdapter(this, R.layout.list_put_away, inStockBoxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        // Without the extra, the screen stays empty and submit does nothing, because stockInForm
        // remains null.
        val stockInNumber = intent.getStringExtra("StockInNumber")
        if(stockInNumber != null) {
            loadInStock(stockInNumber)
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (menu == null) {
            return
        }
        // Only rows of the box list get a menu. Select or unselect is offered depending on whether
        // the row already has a location, and box info is offered for every valid row.
        if (v === lsvBoxes) {
            val lvInfo = menuInfo as? AdapterView.AdapterContextMenuInfo
            if (lvInfo != null && lvInfo.position >= 0) {
                val item = lsvBoxes?.getItemAtPosition(lvInfo.position) as? StockInItem
                if (item != null) {
                    if (item.locationCode.isNullOrBlank()) {
                        menu.add(Menu.NONE, R.id.menu_select_box, Menu.NONE, R.string.menu_select_box)
                    } else {
                        menu.add(Menu.NONE, R.id.menu_unselect_box, Menu.NONE, R.string.menu_unselect_box)
                    }
                }
                menu.add(Menu.NONE, R.id.menu_box_info, Menu.NONE, R.string.menu_box_info)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The handler only acts on list-row menus. It still always returns the base result instead
        // of true.
        val lvInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (lvInfo != null) {
            when(item.itemId) {
                R.id.menu_box_info -> {
                    val box = inStockBoxes.getOrNull(lvInfo.position)
                    if (box != null) {
                        showMaterialBoxInfo(box.boxId)
                    }
                }
                R.id.menu_select_box -> selectBox(lvInfo.position)
                R.id.menu_unselect_box -> unselectBox(lvInfo.position)
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Clearing locationCode takes the box out of the next submit, since onSubmit keeps only boxes
     * with a non-blank location.
     */
    private fun unselectBox(position: Int) {
        val box = inStockBoxes.getOrNull(position)
        if (box != null) {
            box.locationCode = null
            adapter.notifyDataSetChanged()
        }
    }

    private fun selectBox(position: Int) {
        // A box can only be assigned after a location has been set, by scan or by the dialog.
        if (currentStockLocation.isNullOrBlank()) {
            Toast.makeText(this, R.string.msg_please_scan_stock_location_code, Toast.LENGTH_SHORT).show()
        } else {
            val box = inStockBoxes.getOrNull(position)
            if (box != null) {
                box.locationCode = currentStockLocation
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun changeLocation() {
        // The accept callback returns true only for a non-blank code. The focus callback records
        // the dialog's EditText so that a scan while it is focused fills the field instead of
        // being handled as a location or box.
        InputDialog.show(
            this,
            R.string.title_switch_stock_location,
            R.string.msg_switch_stock_location,
            currentStockLocation,
            { code ->
                if (code.isNotBlank()) {
                    switchLocation(code)
                    true
                } else false
            }, shown = { v, hasFocus -> currentEdit = if (hasFocus && v is EditText) v else null }
        )
    }

    private fun loadInStock(stockInNumber: String) {
        // The waiting indicator is removed as soon as the callback runs, whether or not a form
        // came back.
        if (stockInNumber.isNotBlank()) {
            addWaiting()
            StockInHelper.getSummaryAsync(this, stockInNumber, true) { inStock ->
                removeWaiting()
                if (inStock != null) {
                    // A form that is not Confirmed is rejected and leaves the current state
                    // untouched. Submit stays in whatever state it was.
                    if(inStock.status != StockInStatus.Confirmed) {
                        Toast.makeText(this, R.string.msg_only_confirmed_can_be_on_shelf, Toast.LENGTH_SHORT).show()
                    } else {
                        stockInForm = inStock
                        txtNo?.text = inStock.number
                        btnSubmit?.isEnabled = true
                        this.inStockBoxes.clear()
                        // The filter keeps only items whose locationId is null, so boxes already
                        // on a shelf never show.
                        this.inStockBoxes.addAll(inStock.items.filterNot { it.locationId != null } )
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun switchLocation(stockLocationCode: String) {
        // The location is only adopted when the lookup finds it and it is not locked. On a miss or
        // a lock, the previous currentStockLocation stays in force.
        StockLocationHelper.getAsync(this, stockLocationCode) { location ->
            if(location != null) {
                if(location.isLocked) {
                    Toast.makeText(this, R.string.msg_this_stock_location_has_locked, Toast.LENGTH_SHORT).show()
                } else {
                    // The field stores the server's code, while the text box shows the code
                    // exactly as typed or scanned.
                    currentStockLocation = location.code
                    txtLocationCode?.setText(stockLocationCode)
                }
            } else {
                Toast.makeText(this, R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Scans are handled in priority order: the focused dialog field first, then, with no
        // location yet, the scan as a location code, otherwise the scan as a box code. A scan that
        // matches no box falls through to the base class.
        if(barcode.isNotBlank()) {
            // While the location dialog's input has focus, scans go into it
            if(currentEdit != null) {
                currentEdit!!.setText(barcode)
                return true
            } else if(currentStockLocation.isNullOrBlank()) {
                switchLocation(barcode)
                return true
            } else {
                // Box codes are compared without case, and only the first match is used. Scanning
                // the same box again simply reassigns it to the current location.
                val item = inStockBoxes.firstOrNull { it.boxCode.equals(barcode, true) }
                if(item != null) {
                    item.locationCode = currentStockLocation
                    adapter.notifyDataSetChanged()
                    lsvBoxes?.smoothScrollToPosition(inStockBoxes.indexOf(item))
                    return true
                }
            }
        }
        return super.onBarcodePicked(barcode)
    }

    private fun onSubmit() {
        val inStock = this.stockInForm ?: return
        if(inStock.status != StockInStatus.Confirmed) {
            MessageDialog.error(this, R.string.msg_only_confirmed_can_be_on_shelf)
            return
        }
        if(inStockBoxes.isEmpty()) {
            MessageDialog.error(this, R.string.msg_box_code_list_cannot_empty)
            return
        }
        // Errors from an earlier failed submit are cleared before each new attempt.
        for(box in inStockBoxes) {
            box.errorMessage = null
        }
        adapter.notifyDataSetChanged()
        // For example, with three loaded boxes where one has no location yet, items has two
        // entries and the confirm message reports 2.
        val selectedBoxes = inStockBoxes.filter { !it.boxCode.isNullOrBlank() && !it.locationCode.isNullOrBlank() }
        val items = selectedBoxes.map { StockInHelper.PutAwayItem(it.boxCode!!, it.locationCode!!) }
        if(items.isEmpty()) {
            Toast.makeText(this, R.string.msg_please_scan_the_box_code_and_the_location_code_in_turn, Toast.LENGTH_LONG).show()
            return
        }
        // The form's id, not its number, is what putOnShelfAsync receives.
        val stockInNumber = inStock.id
        // The codes are captured before the request so that, on success, exactly the boxes sent
        // are removed, even if other boxes were scanned in the meantime.
        val removingCodes = items.map { it.boxCode }
        MessageDialog.confirmToDo(this, getString(R.string.title_confirm), String.format(getString(R.string.msg_confirm_submit_put_away_n_boxes), items.size)) {
            addWaiting()
            StockInHelper.putOnShelfAsync(this, stockInNumber, items) { result ->
                removeWaiting()
                if(result != null) {
                    if(result.isSuccess) {
                        // If boxes remain after removal, the screen stays open for further
                        // locations. An empty list ends the activity with RESULT_OK.
                        inStockBoxes.removeAll { removingCodes.contains(it.boxCode) }
                        adapter.notifyDataSetChanged()
                        if (inStockBoxes.isEmpty()) {
                            reset()
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        } else {
                            MessageDialog.showText(this, R.string.title_put_on_shelf, R.string.msg_put_on_shelf_success)
                        }
                    } else {
                        // Per-box errors are keyed by box code and matched without case. Keys that
                        // match no remaining box are ignored.
                        result.errors?.forEach { errItem ->
                            val boxItem = inStockBoxes.firstOrNull{ errItem.key.equals(it.boxCode, true) }
                            if(boxItem != null) {
                                boxItem.errorMessage = errItem.value
                            }
                        }
                        val msg = result.errorMessage
                        if (msg != null && msg.isNotBlank()) {
                            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(this, R.string.msg_put_on_shelf_fail, Toast.LENGTH_LONG).show()
                        }
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(this, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * This clears the loaded form and its boxes, so onSubmit returns immediately until another
     * form is loaded.
     */
    private fun reset() {
        txtNo?.text = null
        inStockBoxes.clear()
        stockInForm = null
        adapter.notifyDataSetChanged()
    }

    /**
     * The adapter is an inner class so that notifyDataSetChanged can update the activity's submit
     * button and counter. It reads rows from the same list object as inStockBoxes.
     */
    inner class InStockItemAdapter(context: Context, private val itemLayoutResource: Int, private val objects: MutableList<StockInItem>): ArrayAdapter<StockInItem>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int = this.objects.size

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Recycled views keep their ListViewItem in tag, so findViewById runs only once per
         * inflated row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(this.itemLayoutResource, parent, false)
            try {
                var listViewItem = view.tag as? ListViewItem
                if (listViewItem == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.text_location_code),
                        view.findViewById(R.id.txt_error_message),
                        view.findViewById(R.id.view_header)
                    )

                    listViewItem = view.tag as ListViewItem
                }
                // Out-of-range positions leave the view showing whatever it held before.
                if (position > -1 && position < objects.size) {
                    val itemModel = objects[position]
                    listViewItem.boxCode?.text = itemModel.boxCode
                    listViewItem.materialCode?.text = itemModel.materialCode
                    listViewItem.materialName?.text = itemModel.materialName
                    listViewItem.specification?.text = itemModel.specification
                    listViewItem.quantity?.text = itemModel.quantity.toString()
                    listViewItem.locationCode?.text = itemModel.locationCode
                    listViewItem.errorMessage?.text = itemModel.errorMessage
                    listViewItem.errorMessage?.visibility = if (itemModel.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                    // The header colour reflects whether a location is assigned: accept colour
                    // when locationCode is set, unknown colour otherwise.
                    listViewItem.header?.setBackgroundColor(if (!itemModel.locationCode.isNullOrBlank()) ContextCompat.getColor(context, R.color.color_accept) else ContextCompat.getColor(context, R.color.color_unknown))
                }
            } catch (e: Exception) {
                // ignored
            }

            return view
        }

        /**
         * Every data change goes through here, so the button and counter always match the list.
         * For example, five boxes with two located give a count built from 5 and 2, and an empty
         * list disables submit.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            btnSubmit?.isEnabled = inStockBoxes.isNotEmpty()
            val scannedCount = inStockBoxes.filter { !it.locationCode.isNullOrBlank() }.size
            txtCount?.text = getString(R.string.msg_box_count_and_scanned_n2, inStockBoxes.size, scannedCount)
        }

        /**
         * Any of these views may be null if the row layout lacks that id, which is why each use is
         * null-safe.
         */
        inner class ListViewItem(
            val boxCode: TextView?,
            val quantity: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val locationCode: TextView?,
            val errorMessage: TextView?,
            val header: View?
        )
    }

    companion object {
        const val BARCODE_ROLE = "2A6C4AC558E0481D85D14B195204637F"
    }
}
