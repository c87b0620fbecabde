/*
 * Collects scanned material boxes and puts them onto one stock location in a single server
 * request. Each scan goes through onBarcodePicked: it fills an open dialog's text field, or
 * becomes the location code while none is set, or is looked up as a box and added to the shared
 * boxes list if eligible. The adapter's notifyDataSetChanged override redraws that list and also
 * updates the submit button and the count and quantity summary, so every change to boxes is
 * followed by that call. onSubmit sends the box ids with the shown location code, then either
 * resets the screen or marks each failing box with its error.
 */
package com.taldetia.rohanpda

import android.content.Context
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
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.remote.StockLocationHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class PartialPutAwayActivity : BaseBarcodeActivity("699D0FB366984595B0B1B6D7CB72A6D4") {
    private var btnChangeLocation: Button? = null
    private var btnSubmit: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtLocationCode: TextView? = null

    /**
     * Code of the accepted location as returned by the lookup; null or blank makes the next scan
     * count as a location code.
     */
    private var currentStockLocation: String? = null
    /**
     * Non-null only while the location dialog reports that it is shown with an EditText, and then
     * scans are typed into that field.
     */
    private var currentEdit: EditText? = null
    /**
     * This same list instance is handed to the adapter, so adding or removing here changes the
     * rows once notifyDataSetChanged runs.
     */
    private val boxes = ArrayList<MaterialBox>()

    private lateinit var adapter: MaterialBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partial_put_on_shelf)

        btnChangeLocation = findViewById(R.id.btn_change_location)
        btnSubmit = findViewById(R.id.btn_submit)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtLocationCode = findViewById(R.id.txt_location_code)

        btnSubmit?.setOnClickListener { onSubmit() }
        adapter = MaterialBoxAdapter(this, R.layout.list_material_box, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        btnChangeLocation?.setOnClickListener { changeLocation() }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The menu is built only for rows of the box list; a negative position means the press hit
        // no data row.
        if (menu != null && v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position >= 0) {
                val item = lsvBoxes?.getItemAtPosition(menuInfo.position)
                if (item is MaterialBox) {
                    menu.add(Menu.NONE, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                    menu.add(Menu.NONE, R.id.menu_delete_item, 0, R.string.menu_box_remove)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            // The row is fetched again by position when the item is chosen; if it is not a
            // MaterialBox the choice does nothing.
            when (val listItem = lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox) {
                null -> {}
                else -> {
                    when (item.itemId) {
                        R.id.menu_box_info -> this.showMaterialBoxInfo(listItem)
                        R.id.menu_delete_item -> removeItem(listItem)
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * The lookup is asynchronous. Only an existing, unlocked location is taken, and the label
     * shows the scanned text while the field stores the returned code.
     */
    private fun switchLocation(stockLocationCode: String) {
        StockLocationHelper.getAsync(this, stockLocationCode) {
            if (it != null) {
                if (!it.isLocked) {
                    currentStockLocation = it.code
                    txtLocationCode?.text = stockLocationCode
                } else {
                    Toast.makeText(this, R.string.msg_this_stock_location_has_locked, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun changeLocation() {
        InputDialog.show(this, R.string.title_switch_stock_location, R.string.msg_switch_stock_location,
            text = currentStockLocation, callBack = {
                if (it.isNotBlank()) {
                    // Returns true for any non-blank text as soon as the lookup starts, so a true
                    // result does not mean the location was accepted.
                    switchLocation(it)
                    true
                } else false
            }, shown = { v, b ->
                currentEdit = if (b && v is EditText) v else null
            })
    }


    /**
     * The checks run in a fixed order: dialog field, then location, then box. For example, on a
     * fresh screen "A01" becomes the location, and the next scan is treated as a box code.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            if (currentEdit != null) {
                // 输入框获得焦点时，将条码填入输入框
                currentEdit?.setText(barcode)
                return true
            }

            if (currentStockLocation.isNullOrBlank()) {
                // 尚未选择库位时，扫描的是库位码
                switchLocation(barcode)
                return true
            }

            // A code already in the list, compared without case, is refused with false and no
            // lookup is made.
            if (boxes.any { it.code.equals(barcode, true) })
                return false

            tryAddBox(barcode)
            return true
        }
        // Blank scans are passed to the base class.
        return super.onBarcodePicked(barcode)
    }

    /**
     * A box found by the server is added only if its id is not already listed, it has no location
     * yet and it is not InStock. If the id is already listed, the list scrolls to that row, which
     * covers a different scanned text that resolves to the same box.
     */
    private fun tryAddBox(barcodeData: String) {
        MaterialBoxHelper.getSummaryAsync(this, barcodeData) {
            if (it == null) {
                Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
            } else {
                if (boxes.any { b -> b.id == it.id }) {
                    lsvBoxes?.smoothScrollToPosition(boxes.indexOfFirst { b -> b.id == it.id })
                } else if (it.locationId != null) {
                    Toast.makeText(this, R.string.msg_this_box_has_been_on_shelf, Toast.LENGTH_SHORT).show()
                } else if (it.stockStatus == MaterialStockStatus.InStock) {
                    Toast.makeText(this, R.string.msg_this_box_has_been_in_stock, Toast.LENGTH_SHORT).show()
                } else {
                    boxes.add(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The box is removed only after the user confirms.
     */
    private fun removeItem(box: MaterialBox) {
        MessageDialog.confirmToDo(this, R.string.title_confirm_remove, R.string.msg_sure_remove_this_item) {
            boxes.remove(box)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onSubmit() {
        // The location sent is the label text, not currentStockLocation; a blank label stops the
        // submit.
        val stockLocationCode = txtLocationCode?.text.toString()
        if (stockLocationCode.isBlank()) {
            Toast.makeText(this, R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT).show()
            return
        }
        // The ids are captured before the confirm dialog, and reset later drops exactly these ids.
        val ids = boxes.map { it.id }.toTypedArray()
        if (ids.isEmpty()) {
            Toast.makeText(this, R.string.msg_no_box_to_put_away, Toast.LENGTH_SHORT).show()
            return
        }
        // Errors from an earlier attempt are cleared so that only the new response marks rows.
        boxes.forEach { it.errorMessage = null }
        adapter.notifyDataSetChanged()
        MessageDialog.confirmToDo(this,
            getString(R.string.title_confirm),
            String.format(getString(R.string.msg_confirm_submit_put_away_n_boxes), ids.size)) {
            addWaiting()
            StockInHelper.partialPutOnShelfAsync(this, stockLocationCode, ids) {
                removeWaiting()
                if (it != null) {
                    if (it.isSuccess) {
                        MessageDialog.showText(this, R.string.title_put_on_shelf, R.string.msg_put_on_shelf_success)
                        this.reset(ids)
                    } else {
                        // Server errors are matched to boxes by id, and error ids that are not in
                        // the list are ignored.
                        it.errors?.let { errs ->
                            errs.forEach { err ->
                                boxes.find { s -> s.id == err.id }?.errorMessage = err.value
                            }
                        }
                        adapter.notifyDataSetChanged()
                        // If no box received an error, indexOfFirst gives -1 as the scroll target.
                        lsvBoxes?.smoothScrollToPosition(boxes.indexOfFirst { b -> !b.errorMessage.isNullOrBlank() })

                        if (!it.errorMessage.isNullOrBlank()) {
                            Toast.makeText(this, it.errorMessage, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, R.string.msg_put_on_shelf_fail, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // A null result means there was no usable response at all.
                    Toast.makeText(this, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun reset(sentIds: Array<Int>) {
        // Clearing the location makes the next scan a location code again. Only the boxes that
        // were sent are dropped; boxes scanned while the request was pending stay listed.
        currentStockLocation = null
        txtLocationCode?.text = null
        boxes.removeAll { it.id in sentIds }
        adapter.notifyDataSetChanged()
    }

    /**
     * Draws boxes with a view holder cached in each row view's tag. Its notifyDataSetChanged also
     * refreshes the activity's submit button and summary text.
     */
    inner class MaterialBoxAdapter(context: Context, private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>)
        : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inner class ListViewItem(val boxCode: TextView?, val materialCode: TextView?, val materialName: TextView?,
            val specification: TextView?, val quantity: TextView?, val errorMessage: TextView?)

        /**
         * The count is read from the backing list directly, so it matches boxes after each change.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled row views are reused, and new ones are inflated without being attached to
            // the parent.
            val convView = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

            // Any exception while binding is swallowed, and the row view is still returned with
            // whatever text was already set.
            try {
                var listItem = convView.tag as? ListViewItem
                if (listItem == null) {
                    val boxCode: TextView? = convView.findViewById(R.id.txt_box_code)
                    val materialCode: TextView? = convView.findViewById(R.id.txt_material_code)
                    val materialName: TextView? = convView.findViewById(R.id.txt_material_name)
                    val specification: TextView? = convView.findViewById(R.id.txt_specification)
                    val quantity: TextView? = convView.findViewById(R.id.txt_quantity)
                    val errMsg: TextView? = convView.findViewById(R.id.txt_error_message)

                    listItem = ListViewItem(boxCode, materialCode, materialName, specification, quantity, errMsg)
                    convView.tag = listItem
                }
                // Positions outside the list leave the row unbound.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]
                    listItem.boxCode?.text = item.code
                    listItem.materialCode?.text = item.materialCode
                    listItem.materialName?.text = item.materialName
                    listItem.specification?.text = item.materialSpecification
                    listItem.quantity?.text = item.quantity.toString()
                    listItem.errorMessage?.text = item.errorMessage
                    // The error line is hidden when a box has no error message and shown when it
                    // has one.
                    listItem.errorMessage?.visibility = if(item.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (_: Exception) {
            }

            return convView
        }

        // auto fill count / quantity text
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            // Submit is enabled only while at least one box is listed.
            btnSubmit?.isEnabled = boxes.any()

            txtCount?.let { v ->
                val count = boxes.size
                // For example, two boxes with quantities 5 and 3 give a count of 2 and a quantity
                // of 8 in the summary.
                val qty = boxes.sumOf { it.quantity }
                v.text = String.format(getString(R.string.msg_box_count_and_quantity_n),
                    count, qty.toString())
            }
        }

        /**
         * The row id is just the position, so it is not a stable id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
