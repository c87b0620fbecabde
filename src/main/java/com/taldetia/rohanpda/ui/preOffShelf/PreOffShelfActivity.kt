/*
 * Collects scanned boxes into a list and submits their ids, with a temporary storage zone the user
 * picks, to the server. A scan goes through onBarcodePicked and tryAddBox, which fetches the box
 * summary, checks it and appends it to the boxes list shown by MaterialBoxAdapter. The button runs
 * offShelf(), which loads the zones when none are cached and opens the selection dialog. The
 * dialog's callback calls offShelf(locationId, boxIds), which removes the boxes on success or
 * attaches per-box error messages on failure. The zone cache is cleared in onResume, so the zones
 * are fetched again after the screen returns.
 */
package com.taldetia.rohanpda.ui.preOffShelf

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockHelper
import com.taldetia.rohanpda.remote.StockLocationHelper

/**
 * 暂存区下架
 */
class PreOffShelfActivity : BaseBarcodeActivity() {
    private var lsvBoxes: ListView? = null
    private var btnOffShelf: Button? = null
    private var txtCount: TextView? = null
    /**
     * The adapter is built on this same list instance, so adding or removing here and then calling
     * adapter.notifyDataSetChanged() is what updates the list view and the count text.
     */
    private val boxes: MutableList<MaterialBox> = mutableListOf()
    private lateinit var adapter: MaterialBoxAdapter
    /**
     * Null means not loaded yet; a failed load leaves it null, so the next button press retries.
     */
    private var temporaryStorageZones: List<StockLocation>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_off_shelf)
        btnOffShelf = findViewById(R.id.btn_off_shelf)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        adapter = MaterialBoxAdapter(this, R.layout.list_material_box_stock, boxes)
        lsvBoxes?.adapter = adapter
        btnOffShelf?.setOnClickListener { offShelf() }
    }

    /**
     * Clears earlier per-box errors first, so only the errors from this submission are shown
     * afterwards.
     */
    private fun offShelf() {
        for (box in boxes) {
            box.errorMessage = null
        }
        // tryAddBox already keeps ids unique; distinct() makes sure each id is sent once even so.
        val boxIds = boxes.map { it.id }.distinct()
        if (!boxIds.any()) {
            Toast.makeText(this, R.string.msg_no_box_to_off_shelf, Toast.LENGTH_SHORT).show()
            return
        }

        // The zone list is fetched at most once per resume and reused for later presses.
        if (temporaryStorageZones == null) {
            StockLocationHelper.getListAsync(
                this,
                null,
                "Temporary_Storage_Zone"
            ) { locations ->
                if (locations == null) {
                    Toast.makeText(this, R.string.msg_load_temporary_storage_zones_fail, Toast.LENGTH_SHORT).show()
                    return@getListAsync
                }
                temporaryStorageZones = locations
                // The dialog only appears once the zones are loaded, and the submit happens only
                // after the user confirms a valid zone.
                selectStockLocation(temporaryStorageZones!!) { offShelf(it, boxIds) }
            }
        } else {
            selectStockLocation(temporaryStorageZones!!) { offShelf(it, boxIds) }
        }
    }

    private fun offShelf(locationId: Int, boxIds: List<Int>) {
        // A null result returns without any toast, and the list stays as it was.
        StockHelper.preOffShelfAsync(this, boxIds, locationId) { result ->
            if (result == null) {
                return@preOffShelfAsync
            }
            if (result.isSuccess) {
                Toast.makeText(this, R.string.msg_pre_off_shelf_success, Toast.LENGTH_SHORT).show()
                // Only the ids that were submitted are removed, so boxes scanned while the request
                // was running stay in the list.
                boxes.removeAll { it.id in boxIds }
                adapter.notifyDataSetChanged()
            } else {
                // Each error is matched to a box by id; errors whose id is not in the list are
                // ignored.
                result.errors?.forEach { error ->
                    val box = boxes.firstOrNull { it.id == error.id }
                    if (box != null) {
                        box.errorMessage = error.value
                    }
                }
                adapter.notifyDataSetChanged()
                // Uses the server's message when there is one, otherwise a generic error text.
                val errorMessage = result.errorMessage
                if (errorMessage != null) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.msg_error_occurred, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shows a dialog with an auto-complete field over the given locations and calls callback with
     * the chosen location's id only when OK is pressed and the text matches one of them.
     */
    private fun selectStockLocation(
        locations: List<StockLocation>,
        callback: (locationId: Int) -> Unit
    ) {
        val view = layoutInflater.inflate(R.layout.dialog_select_stock_location, null)
        val txtMessage = view.findViewById<TextView>(R.id.txt_message)
        txtMessage?.text = getString(R.string.msg_please_select_temporary_storage_zone)
        val txtStockLocations = view.findViewById<TextInputLayout>(R.id.txt_stock_locations)
        val builder = AlertDialog.Builder(this).apply {
            setView(view)
            setPositiveButton(android.R.string.ok) { _, _ ->
                val selectedLocation = txtStockLocations?.editText?.text?.toString()
                    ?: return@setPositiveButton
                // The field accepts free typing, so the text is checked against the list with
                // equalsString; text that matches no location shows a toast and nothing is
                // submitted.
                val stockLocation = locations.firstOrNull { it.equalsString(selectedLocation) }
                if (stockLocation == null) {
                    Toast.makeText(context, R.string.msg_invalid_temporary_storage_zone, Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // 确定
                callback.invoke(stockLocation.id)
            }
            setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }
        val alertDialog = builder.create()
        // The dropdown shows each StockLocation's toString(), which is also the text used for the
        // default value below.
        val adapter = ArrayAdapter(this, R.layout.list_item, locations)
        val edtStockLocations: AutoCompleteTextView? = txtStockLocations?.editText as? AutoCompleteTextView?
        edtStockLocations?.setAdapter(adapter)
        val defaultLocation = locations.firstOrNull()
        if (defaultLocation != null) {
            // Passing false sets the first zone without filtering, so the dropdown does not pop
            // open with a narrowed list.
            edtStockLocations?.setText(defaultLocation.toString(), false)
        }
        alertDialog.show()
    }

    /**
     * The box lookup is started asynchronously and the base class still decides the return value.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        tryAddBox(barcode)
        return super.onBarcodePicked(barcode)
    }

    private fun tryAddBox(boxCode: String) {
        MaterialBoxHelper.getSummaryAsync(this, boxCode) { summary ->
            when {
                summary == null -> Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
                !summary.isEnabled -> {
                    Toast.makeText(this, R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
                }
                summary.stockStatus == MaterialStockStatus.OutStock -> {
                    Toast.makeText(this, R.string.msg_this_box_has_not_in_stock, Toast.LENGTH_SHORT).show()
                }
                summary.locationId == null ->
                    Toast.makeText(this, R.string.msg_this_box_has_not_on_shelf, Toast.LENGTH_SHORT).show()
                else -> {
                    // A repeated scan scrolls to the existing row instead of adding a duplicate.
                    val index = boxes.indexOfFirst { it.id == summary.id }
                    if (index >= 0) {
                        lsvBoxes?.smoothScrollToPosition(index)
                    } else {
                        boxes.add(summary)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can update txtCount and read the activity's boxes list.
     */
    inner class MaterialBoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {
        /**
         * Row holder stored in the view's tag, so recycled rows skip the findViewById lookups.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val stockLocation: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?
        )

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Row ids are positions, so they shift when earlier boxes are removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new view is inflated and tagged, or a recycled one reuses its holder. A failure while
         * inflating or reading the tag returns the view without binding data.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            val item: ListViewItem
            if (view == null) {
                try {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    val header = view?.findViewById<View>(R.id.view_header)
                    val boxCode = view?.findViewById<TextView>(R.id.txt_box_code)
                    val stockLocation = view?.findViewById<TextView>(R.id.txt_location)
                    val quantity = view?.findViewById<TextView>(R.id.txt_quantity)
                    val errorMessage = view?.findViewById<TextView>(R.id.txt_error_message)
                    item = ListViewItem(header, boxCode, stockLocation, quantity, errorMessage)
                    view?.tag = item
                } catch (e: Exception) {
                    return view!!
                }
            } else {
                try {
                    item = view.tag as ListViewItem
                } catch (e: Exception) {
                    return view
                }
            }
            try {
                // Guards against a position outside the list before reading the box.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    item.boxCode?.setText(box.code)
                    item.stockLocation?.text = box.locationCode
                    item.quantity?.text = box.quantity.toString()
                    // The header colour reflects the box's isSelected flag.
                    item.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (box.isSelected) R.color.color_selected else R.color.color_normal_item
                        )
                    )
                    item.errorMessage?.text = box.errorMessage
                    // Rows without an error hide the error text completely (GONE), so they take up
                    // no space.
                    item.errorMessage?.visibility =
                        if (box.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
            }
            return view!!
        }

        /**
         * Every data refresh also rewrites the summary; for example, two boxes with quantities 3
         * and 5 format the count 2 and the total "8" into the string resource.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text = String.format(
                getString(R.string.msg_box_count_and_quantity_n),
                boxes.size,
                boxes.sumOf { it.quantity }.toString()
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // Dropping the cache makes the next offShelf() reload the zones after the user returns to
        // this screen.
        temporaryStorageZones = null
    }
}
