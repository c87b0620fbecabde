/*
 * Collects material boxes by barcode scan and puts them on one chosen stock location in a single
 * request. A stock location must be picked first, by scan or through the switch-location dialog.
 * StockLocationHelper checks it before it is stored in currentStockLocation, and later scans are
 * looked up through MaterialBoxHelper and appended to materialBoxes. The list view, the box count
 * and the submit button all read materialBoxes through the inner adapter, whose
 * notifyDataSetChanged refreshes the count and the button, so every change to the list is followed
 * by that call. Submitting asks for confirmation and sends the box ids with the location, then
 * clears the list on success or marks the failing boxes with their errors.
 */
package com.taldetia.rohanpda.ui.internalOnShelf

import android.content.Context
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

import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockHelper
import com.taldetia.rohanpda.remote.StockLocationHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class InternalOnShelfActivity : BaseBarcodeActivity("EC5F5A20BBCE466994985B932097F90F") {
    private var btnChangeLocation: Button? = null
    private var btnSubmit: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtStockLocationCode: TextView? = null
    /**
     * Code of the last accepted, unlocked location; it stays null until one is accepted, and while
     * it is null or blank every scan is treated as a location code.
     */
    private var currentStockLocation: String? = null
    /**
     * Input inside the open dialog that currently has focus; while it is set, scans fill it
     * instead of adding boxes.
     */
    private var currentEdit: EditText? = null
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned, or the list view would stop reflecting it.
     */
    private val materialBoxes = mutableListOf<MaterialBox>()
    private lateinit var adapter: MaterialBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_on_shelf)

        btnChangeLocation = findViewById(R.id.btn_change_location)
        btnSubmit = findViewById(R.id.btn_submit)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtStockLocationCode = findViewById(R.id.txt_stock_location_code)

        // Created after the views are looked up, because the adapter's notifyDataSetChanged writes
        // to btnSubmit and txtCount.
        adapter = MaterialBoxAdapter(this, R.layout.list_material_box, materialBoxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        btnChangeLocation?.setOnClickListener { changeLocation() }
        btnSubmit?.setOnClickListener { submit() }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Menu entries are added only for rows of the box list; a position of -1 means the press
        // hit no row.
        if (menu != null && v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position > -1) {
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                menu.add(0, R.id.menu_delete_item, 0, R.string.menu_box_remove)
            }
        }
    }

    /**
     * The pressed row is resolved back to its MaterialBox through the list view, so the actions
     * work on that object rather than on an index that could shift.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let {
            (lsvBoxes?.getItemAtPosition(it.position) as? MaterialBox)
                ?.let { box ->
                    when (item.itemId) {
                        R.id.menu_box_info -> showMaterialBoxInfo(box)
                        R.id.menu_delete_item -> {
                            materialBoxes.remove(box)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
        }

        // Handled items still fall through to the superclass, and its result is what gets
        // returned.
        return super.onContextItemSelected(item)
    }

    private fun changeLocation() {
        // Blank input is refused with false; any other code starts an asynchronous lookup and
        // returns true at once, before that lookup has answered.
        InputDialog.show(
            this, R.string.title_switch_stock_location, R.string.msg_switch_stock_location,
            currentStockLocation, callBack = { code ->
                if (code.isNotBlank()) {
                    switchLocation(code)
                    true
                } else {
                    false
                }
            },
            // Remember the focused input so scanned barcodes are written into it
            shown = { v, hasFocused ->
                currentEdit =
                    if (hasFocused && v is EditText)
                        v
                    else
                        null
            }
        )
    }

    /**
     * An unknown code, which comes back as null, and a locked location both leave the current
     * location unchanged and only show a toast.
     */
    private fun switchLocation(stockLocationCode: String) {
        StockLocationHelper.getAsync(this, stockLocationCode) {
            if (it != null) {
                if (!it.isLocked) {
                    currentStockLocation = it.code
                    txtStockLocationCode?.text = stockLocationCode
                } else {
                    Toast.makeText(
                        this, R.string.msg_this_stock_location_has_locked,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(this, R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Without a stock location the first scan selects one; afterwards scans add boxes
        if (!currentStockLocation.isNullOrBlank()) {
            // A focused dialog input takes precedence, so scanning while the location dialog is
            // open fills its field instead of adding a box.
            if (currentEdit != null) {
                currentEdit?.setText(barcode)
            } else {
                tryAddBox(barcode)
            }
        } else {
            switchLocation(barcode)
        }
        // The superclass result is returned whichever branch ran.
        return super.onBarcodePicked(barcode)
    }

    private fun tryAddBox(boxCode: String) {
        // The checks run in order and the first match wins; for example, a box that is both
        // disabled and out of stock shows only the disabled message.
        MaterialBoxHelper.getSummaryAsync(this, boxCode) {
            when {
                it == null -> Toast.makeText(
                    this, R.string.msg_invalid_box_code,
                    Toast.LENGTH_SHORT
                ).show()
                !it.isEnabled -> Toast.makeText(
                    this, R.string.msg_this_box_has_disabled,
                    Toast.LENGTH_SHORT
                ).show()
                it.stockStatus == MaterialStockStatus.OutStock -> Toast.makeText(
                    this, R.string.msg_this_box_has_not_in_stock,
                    Toast.LENGTH_SHORT
                ).show()
                // A box that already has a location is rejected. A box already in the list is
                // not added again.
                it.locationId != null -> Toast.makeText(
                    this, R.string.msg_this_box_has_been_on_shelf,
                    Toast.LENGTH_SHORT
                ).show()
                else -> {
                    // Duplicates are matched by id and skipped silently, with no toast.
                    if (materialBoxes.none { box -> box.id == it.id }) {
                        materialBoxes.add(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun submit() {
        // Errors from an earlier attempt are cleared first, so rows only show errors from this
        // submission.
        materialBoxes.forEach { it.errorMessage = null }
        val boxIds = materialBoxes.map { it.id }.toList()
        // Copied into a local so the null check below smart-casts it to String, and the
        // asynchronous call uses this value even if the field changes afterwards.
        val stockLocation = currentStockLocation
        // The empty-list check comes first, so with no boxes and no location only the no-box
        // message appears.
        if (boxIds.isEmpty()) {
            Toast.makeText(this, R.string.msg_no_box_to_off_shelf, Toast.LENGTH_SHORT).show()
        } else if (!stockLocation.isNullOrBlank()) {
            MessageDialog.confirmToDo(
                this, R.string.title_internal_on_shelf,
                R.string.msg_sure_internal_on_shelf_these_boxes
            ) {
                // When the result is null, nothing happens: no toast, and the list is left as it
                // was.
                StockHelper.internalOnShelfAsync(this, stockLocation, boxIds) {
                    it?.apply {
                        if (isSuccess) {
                            Toast.makeText(
                                this@InternalOnShelfActivity,
                                R.string.msg_internal_on_shelf_success, Toast.LENGTH_SHORT
                            ).show()

                            // On success the whole list is cleared, which also disables the submit
                            // button through the adapter.
                            materialBoxes.clear()
                            adapter.notifyDataSetChanged()
                        } else {
                            // Attach each returned error to the box with the matching id
                            errors?.forEach { error ->
                                materialBoxes.firstOrNull { box ->
                                    box.id == error.id
                                }?.apply {
                                    // Error ids that match no box in the list are ignored.
                                    errorMessage = error.value
                                }
                            }
                            adapter.notifyDataSetChanged()
                            // This is the result's own errorMessage, since the receiver here is
                            // the result; when it is null a generic message is shown instead.
                            if (errorMessage != null) {
                                Toast.makeText(
                                    this@InternalOnShelfActivity,
                                    this.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@InternalOnShelfActivity,
                                    R.string.msg_error_occurred,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.msg_invalid_stock_location_code, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * objects is the activity's materialBoxes list itself, so the adapter always sees the current
     * contents.
     */
    inner class MaterialBoxAdapter(context: Context, private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(
        context, itemLayoutResource, objects
    ) {
        private val inflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        inner class ListViewItem(
            val boxCode: TextView?,
            val quantity: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val locationCode: TextView?,
            val errorMessage: TextView?
        )

        /**
         * The count is read straight from the shared list.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Row ids are just positions, so an id is not stable once a box is removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(
            position: Int, convertView: View?, parent: ViewGroup
        ): View {
            // A recycled row view is reused when the list view offers one; a new one is inflated
            // otherwise.
            val view = convertView ?: inflater.inflate(
                itemLayoutResource, parent,
                false
            )
            try {
                // The looked-up child views are cached in the row's tag, so findViewById runs only
                // once per row view.
                val viewItem: ListViewItem = (view.tag as? ListViewItem) ?: ListViewItem(
                    boxCode = view.findViewById(R.id.txt_box_code),
                    quantity = view.findViewById(R.id.txt_quantity),
                    materialCode = view.findViewById(R.id.txt_material_code),
                    materialName = view.findViewById(R.id.txt_material_name),
                    specification = view.findViewById(R.id.txt_specification),
                    locationCode = view.findViewById(R.id.text_location_code),
                    errorMessage = view.findViewById(R.id.txt_error_message)
                ).also {
                    view.tag = it
                }
                // Positions outside the list leave the row showing whatever it held before.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    viewItem.boxCode?.text = box.code
                    viewItem.materialCode?.text = box.materialCode
                    viewItem.materialName?.text = box.materialName
                    viewItem.specification?.text = box.materialSpecification
                    viewItem.quantity?.text = box.quantity.toString()
                    viewItem.locationCode?.text = box.locationCode
                    viewItem.errorMessage?.text = box.errorMessage
                    // The error line takes no space when the message is null or blank.
                    viewItem.errorMessage?.visibility =
                        if (box.errorMessage.isNullOrBlank())
                            View.GONE
                        else
                            View.VISIBLE
                }
            } catch (e: Exception) {
            }
            return view
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            // Submit is enabled only while at least one box is listed.
            btnSubmit?.isEnabled = materialBoxes.isNotEmpty()
            // The count text gets the total and the number of boxes with a non-blank location
            // code; for example, five boxes, two of them with a code, give 5 and 2.
            txtCount?.text = getString(
                R.string.msg_box_count_and_scanned_n2,
                materialBoxes.size,
                materialBoxes.filter {
                    !it.locationCode.isNullOrBlank()
                }.toList().size
            )
        }
    }

}
