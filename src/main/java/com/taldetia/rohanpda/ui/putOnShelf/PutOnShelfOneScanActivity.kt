/*
 * Runs a put-away screen for a stock-in form. It loads the form whose number comes in the
 * launching intent and lists its boxes that have no location yet. It then takes a scanned location
 * barcode and puts all listed boxes on that location in one request. The form's boxes are held in
 * inStockBoxes, which the inner adapter shares by reference, so each change to that list is
 * followed by adapter.notifyDataSetChanged(), which also refreshes the submit button and the count
 * line. On success the activity clears its state, returns RESULT_OK and finishes; on failure the
 * per-box errors are written onto the items and shown in their rows.
 */
package com.taldetia.rohanpda.ui.putOnShelf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.remote.StockLocationHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class PutOnShelfOneScanActivity : BaseBarcodeActivity("CF8E60752DF242EB97BD0050976DCBB8") {
    private lateinit var adapter: InStockItemAdapter
    private var btnSubmit: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtNo: TextView? = null
    private var txtLocationCode: TextView? = null
    private var txtCount: TextView? = null

    /**
     * Backing list given to the adapter by reference; changing it without calling
     * adapter.notifyDataSetChanged() leaves the ListView, the submit button and the count text out
     * of step.
     */
    private val inStockBoxes = mutableListOf<StockInItem>()
    /**
     * Set only after a load returns a form with status Confirmed; while it is null, onSubmit
     * returns at once.
     */
    private var stockInForm: StockInForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_put_on_shelf_one_scan)
        btnSubmit = findViewById(R.id.btn_submit)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtNo = findViewById(R.id.txt_no)
        txtLocationCode = findViewById(R.id.txt_location_code)

        btnSubmit?.setOnClickListener { onSubmit() }

        // The adapter must exist before loadInStock runs, because the load callback calls
        // adapter.notifyDataSetChanged().
        adapter = InStockItemAdapter(this, R.layout.list_put_away_one_key, inStockBoxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.setOnItemClickListener { _, _, position, _ ->
            inStockBoxes.getOrNull(position)?.let {
                showMaterialBoxInfo(it.boxId)
            }
        }

        // Without this extra nothing is loaded, the list stays empty and onSubmit does nothing
        // because stockInForm stays null.
        intent.getStringExtra("StockInNumber")?.let { stockInNo ->
            loadInStock(stockInNo)
        }
    }

    private fun loadInStock(stockInNo: String) {
        if (stockInNo.isBlank()) return
        addWaiting()
        StockInHelper.getSummaryAsync(this, stockInNo, true) { stockIn ->
            removeWaiting()
            // A missing or unconfirmed form only shows a toast, and the current list and
            // stockInForm are left as they were.
            if (stockIn == null) {
                Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
            } else if (stockIn.status != StockInStatus.Confirmed) {
                Toast.makeText(this, R.string.msg_only_confirmed_can_be_on_shelf, Toast.LENGTH_SHORT).show()
            } else {
                stockInForm = stockIn
                txtNo?.text = stockIn.number
                // notifyDataSetChanged() below sets this again from the filtered list, so a form
                // whose boxes all have a location ends with the button disabled.
                btnSubmit?.isEnabled = true
                inStockBoxes.clear()
                // Keeps only items whose locationId is null, so boxes that already have a location
                // are not sent again; a form with 5 items, 2 of them placed, shows 3 rows.
                inStockBoxes.addAll(stockIn.items.filter { it.locationId == null })
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A non-blank barcode is treated as consumed as soon as the lookup starts, before its result
     * arrives; blank barcodes go to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            StockLocationHelper.getAsync(this, barcode) { location ->
                if (location == null) {
                    Toast.makeText(
                        this,
                        R.string.msg_invalid_stock_location_code,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (location.isLocked) {
                    Toast.makeText(
                        this,
                        R.string.msg_this_stock_location_has_locked,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Only the code text is kept; onSubmit looks the code up again and checks only
                    // that the location still exists.
                    txtLocationCode?.text = barcode
                }
            }
            return true
        }

        return super.onBarcodePicked(barcode)
    }

    private fun onSubmit() {
        val stockIn = stockInForm ?: return
        // The status is checked again here, although loadInStock only stores confirmed forms.
        if (stockIn.status != StockInStatus.Confirmed) {
            MessageDialog.error(this, R.string.msg_only_confirmed_can_be_on_shelf)
        } else if (inStockBoxes.isEmpty()) {
            MessageDialog.error(this, R.string.msg_no_box_to_put_away)
        } else {
            val locationCode = txtLocationCode?.text.toString()
            if (locationCode.isBlank()) {
                MessageDialog.error(this, R.string.msg_invalid_stock_location_code)
            } else {
                addWaiting()
                // The wait indicator is shown for the length of the repeated location lookup.
                StockLocationHelper.getAsync(this, locationCode) { location ->
                    removeWaiting()
                    if (location == null) {
                        MessageDialog.error(this, R.string.msg_invalid_stock_location_code)
                    } else {
                        submitToLocation(stockIn, location)
                    }
                }
            }
        }
    }

    private fun submitToLocation(stockIn: StockInForm, location: StockLocation) {
        val id = stockIn.id
        // Boxes with a null or blank box code are dropped, and each request item carries only a
        // box code and the location code; 3 rows with one code missing give 2 items, and the
        // confirm message says 2.
        val list = inStockBoxes
            .filter { !it.boxCode.isNullOrBlank() }
            .map {
                StockInHelper.PutAwayItem(it.boxCode!!, location.code)
            }

        if(list.isEmpty()){
            Toast.makeText(this, R.string.msg_no_box_to_put_away,Toast.LENGTH_LONG).show()
        }else{
            MessageDialog.confirmToDo(
                this,
                getString(R.string.title_confirm),
                String.format(getString(R.string.msg_confirm_submit_put_away_n_boxes), list.size)
            ) {
                addWaiting()
                // Runs only after the user accepts the confirm dialog; the request uses the form
                // id captured before the dialog opened.
                StockInHelper.putOnShelfAsync(this, id, list) { result ->
                    removeWaiting()
                    if (result == null) {
                        Toast.makeText(this, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
                    } else if (result.isSuccess) {
                        reset()
                        setResult(RESULT_OK, Intent())
                        finish()
                    } else {
                        // Old errors are cleared first, so a row whose box is not named in this
                        // failure loses its error text and red header.
                        inStockBoxes.forEach { it.errorMessage = null }
                        result.errors?.forEach { entry ->
                            val boxCode = entry.key
                            val errMsg = entry.value
                            // Box codes are matched ignoring case, and only the first matching row
                            // gets the message; error keys that match no row are ignored.
                            inStockBoxes.find { it.boxCode.equals(boxCode, true) }?.let {
                                it.errorMessage = errMsg
                            }
                        }

                        // The general message from the server is shown when present; otherwise a
                        // fixed failure text is shown.
                        if (result.errorMessage.isNullOrBlank()) {
                            Toast.makeText(this, R.string.msg_put_on_shelf_fail, Toast.LENGTH_LONG)
                                .show()
                        } else {
                            Toast.makeText(this, result.errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                    // A null result leaves the rows untouched; on success reset() has already
                    // refreshed the list, so this call follows finish().
                    if (result != null) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * txtLocationCode is not cleared here.
     */
    private fun reset() {
        txtNo?.text = null
        inStockBoxes.clear()
        this.stockInForm = null
        adapter.notifyDataSetChanged()
    }

    inner class InStockItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<StockInItem>
    ) : ArrayAdapter<StockInItem>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * The count is read straight from the shared list.
         */
        override fun getCount(): Int = objects.size
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, itemView: View?, parent: ViewGroup): View {
            // Reuses the recycled row view when one is passed in and inflates a new one only
            // otherwise.
            val view: View = itemView ?: inflater.inflate(itemLayoutResource, parent, false)

            try {
                // The holder is cached in the view tag, so findViewById runs once for each
                // inflated row and not on every bind.
                var item = view.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_error_message)
                    )
                    view.tag = item
                }

                // Guards against a position outside the list, for example after the list shrank;
                // the row is then returned without new data.
                if (position in objects.indices) {
                    val v = objects[position]
                    item.boxCode?.text = v.boxCode
                    item.materialCode?.text = v.materialCode
                    item.materialName?.text = v.materialName
                    item.specification?.text = v.specification
                    item.quantity?.text = v.quantity.toString()
                    item.errorMessage?.text = v.errorMessage

                    // A row with an error shows the message and an error-coloured header; a row
                    // without one hides the message and uses the normal colour.
                    if (v.errorMessage.isNullOrBlank()) {
                        item.errorMessage?.visibility = View.GONE
                        item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normal_item))
                    } else {
                        item.errorMessage?.visibility = View.VISIBLE
                        item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_error_text))
                    }
                }
            } catch (e: Exception) {
                // Binding failures leave the row as it is
            }

            return view
        }

        /**
         * Every list refresh also recomputes the button and the summary; the format takes the
         * number of boxes and the sum of quantities, so boxes of 10 and 5 give 2 and 15.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            btnSubmit?.let {
                it.isEnabled = inStockBoxes.isNotEmpty()
            }
            txtCount?.let {
                it.text = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    inStockBoxes.size,
                    inStockBoxes.sumOf { v -> v.quantity }
                )
            }
        }

        /**
         * Holds the row's views; each one is nullable because findViewById can find nothing, and
         * every use of them goes through a safe call.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?
        )
    }
}
