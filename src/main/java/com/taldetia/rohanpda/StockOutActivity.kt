/*
 * Looks up a stock-out form by a number that is typed, scanned, passed in the launching intent or
 * picked from a search screen, then shows its header and per-material item summary and lets the
 * user post it as stocked out. Every lookup goes through loadStockOut, which makes two nested
 * async calls: first the form summary, then its item summaries. stockOutForm holds the form
 * currently shown; the item callback checks it so that late results for a replaced form are
 * dropped. stockOut checks that form's source type and status before confirming and calling the
 * remote stock-out, and reset clears the header after a successful post or a returning scan.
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

import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.models.StockOutItemSummary
import com.taldetia.rohanpda.models.StockOutStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

class StockOutActivity : BaseBarcodeActivity() {
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnStockOut: Button? = null
    private var groupInfo: Group? = null
    private var lsvSummary: ListView? = null
    private var txtCreateBy: TextView? = null
    private var txtSourceNumber: TextView? = null
    private var txtSourceType: TextView? = null
    private var txtStatus: TextView? = null
    private var txtStockOutNo: TextView? = null
    /**
     * The last successfully loaded form. It is null before any lookup and after reset, and
     * stockOut does nothing while it is null.
     */
    private var stockOutForm: StockOutForm? = null

    private lateinit var adapter: SummaryAdapter
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    private val itemSummaries: MutableList<StockOutItemSummary> = ArrayList()
    /**
     * Compared case-insensitively with the form's sourceType in stockOut, so "shippinglist" is
     * rejected too.
     */
    private val forbiddenSourceTypes = arrayOf("ShippingList", "SaleDelivery")

    companion object {
        // Request codes matched in onActivityResult; RC_SearchMore works out to 1025.
        private const val RC_ScanActivity = 1024
        private const val RC_SearchMore = RC_ScanActivity + 1
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_out)

        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStockOut = findViewById(R.id.btn_stock_out)
        groupInfo = findViewById(R.id.group_info)
        lsvSummary = findViewById(R.id.lsv_summary)
        txtCreateBy = findViewById(R.id.txt_create_by)
        txtSourceNumber = findViewById(R.id.txt_source_number)
        txtSourceType = findViewById(R.id.txt_source_type)
        txtStatus = findViewById(R.id.txt_status)
        txtStockOutNo = findViewById(R.id.txt_stock_out_no)

        // The header group stays hidden until a form loads, and reset hides it again.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadStockOut() }
        btnStockOut?.setOnClickListener { stockOut() }
        // Pressing Enter in the number field starts a lookup; the listener expects a non-null
        // event.
        txtStockOutNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event!!) }
        btnSearchMore?.setOnClickListener { searchStockOut() }

        adapter = SummaryAdapter(this, R.layout.list_stock_in_item_summary, itemSummaries)
        lsvSummary?.adapter = adapter
        lsvSummary?.setEmptyMessage()

        // 获取调用参数
        val number = intent.getStringExtra("StockOutNumber")
        // A non-blank "StockOutNumber" extra fills the field and loads that form right away.
        if (!number.isNullOrBlank()) {
            txtStockOutNo?.setText(number)
            loadStockOut()
        }
    }

    /**
     * Binds each StockOutItemSummary to a row showing material code, name, specification, box
     * count and total quantity, both formatted through string resources.
     */
    inner class SummaryAdapter(
        context: Context, private val itemLayoutResource: Int,
        // resource id for the layout file
        private val objects: List<StockOutItemSummary>  // the data (a list of objects)
    ) :
        ArrayAdapter<StockOutItemSummary>(context, itemLayoutResource, objects) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // Recycled rows keep their view holder in the tag, so findViewById runs only once, the
            // first time a row is inflated.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var item = view.tag as? ListViewItem
                if (item == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_box_count),
                        view.findViewById(R.id.txt_total_quantity)
                    )
                    item = view.tag as ListViewItem
                }
                // Guards against a position outside the list; in that case the row keeps whatever
                // text it already had.
                if (position > -1 && position < objects.size) {
                    val data = objects[position]
                    item.materialCode?.text = data.materialCode
                    item.materialName?.text = data.materialName
                    item.specification?.text = data.materialSpecification
                    item.boxCount?.text =
                        String.format(getString(R.string.msg_box_count_n), data.boxCount)
                    item.totalQuantity?.text = String.format(
                        getString(R.string.msg_total_count_n),
                        data.totalQuantity.toString()
                    )
                }
            } catch (e: Exception) {
            }
            return view
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val boxCount: TextView?,
            val totalQuantity: TextView?
        )
    }

    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        // Reacting only to ACTION_DOWN stops one key press from firing two lookups (down and up);
        // returning true consumes the event.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadStockOut()
            return true
        }
        return false
    }

    private fun searchStockOut() {
        val intent = Intent(this, SearchStockOutActivity::class.java)
        // The "OffShelf" status goes to the search screen, and the number it returns is handled
        // under RC_SearchMore.
        intent.putExtra("Status", "OffShelf")
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun loadStockOut() {
        val number = txtStockOutNo?.text.toString().trim()
        // A blank number is ignored without a message.
        if (number.isNotBlank()) {
            addWaiting()
            // The waiting indicator added above is removed first thing in the callback, whatever
            // the result.
            StockOutHelper.getSummaryAsync(this, number) { data ->
                removeWaiting()
                if (data != null) {
                    stockOutForm = data
                    // The field is overwritten with the number returned by the server, replacing
                    // what was typed or scanned.
                    txtStockOutNo?.setText(data.number)
                    txtStatus?.text = data.status.toLocalString(this)
                    txtSourceType?.text = data.sourceTypeName
                    txtSourceNumber?.text = data.sourceNumber
                    txtCreateBy?.text = data.createUserName
                    groupInfo?.visibility = View.VISIBLE
                    btnStockOut?.isEnabled = data.status == StockOutStatus.OffShelf     // 只有已下架的才可以出库
                    // Old rows are cleared before the second request so that items from the
                    // previous form never show next to the new header.
                    itemSummaries.clear()
                    adapter.notifyDataSetChanged()
                    addWaiting(R.string.msg_loading_items)
                    StockOutHelper.getItemsSummaryAsync(this, data.id) { summary2 ->
                        removeWaiting()
                        // Identity check: if the user loads form B while A's items are still
                        // pending, stockOutForm now points to B, so A's items are discarded
                        // instead of being mixed in.
                        if (summary2 != null && stockOutForm === data) {
                            itemSummaries.addAll(summary2)
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.msg_invalid_stock_out_number, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Any non-blank barcode is taken as a stock-out number; a blank one is left to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        return if (barcode.isNotBlank()) {
            txtStockOutNo?.setText(barcode)
            loadStockOut()
            true
        } else {
            super.onBarcodePicked(barcode)
        }
    }

    private fun stockOut() {
        val data = stockOutForm
        if (data != null) {
            // The source-type check runs before the status check, so an unsupported type gets the
            // error dialog even when its status is New or Finished.
            for (sourceType in forbiddenSourceTypes) {
                if (sourceType.equals(data.sourceType, ignoreCase = true)) {
                    MessageDialog.error(this, R.string.msg_this_source_type_is_not_supported)
                    return
                }
            }
            // New (not yet off shelf) and Finished are rejected with a toast; every other status
            // goes on to the confirmation dialog.
            when (data.status) {
                StockOutStatus.New -> {
                    Toast.makeText(this, R.string.msg_stock_out_not_yet_off_shelf, Toast.LENGTH_SHORT).show()
                    return
                }
                StockOutStatus.Finished -> {
                    Toast.makeText(this, R.string.msg_stock_out_has_been_finished, Toast.LENGTH_SHORT).show()
                    return
                }
                else -> {
                    MessageDialog.confirmToDo(
                        this, R.string.title_stock_out,
                        R.string.msg_sure_stock_out
                    ) {
                        // Only a successful result shows the success message and clears the
                        // screen.
                        StockOutHelper.stockOutAsync(this, data.id) { success ->
                            if (success) {
                                MessageDialog.show(
                                    this, R.string.title_stock_out,
                                    R.string.msg_stock_out_success
                                )
                                reset()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_ScanActivity) {
                reset()
            } else if (requestCode == RC_SearchMore)  {
                // The search screen returns the chosen form number under the "Number" extra; it is
                // loaded the same way as a typed one.
                val number = data?.getStringExtra("Number")
                if (!number.isNullOrBlank()) {
                    txtStockOutNo?.setText(number)
                    loadStockOut()
                }
            }
        }
    }

    /**
     * After reset, stockOut does nothing until another lookup succeeds, because stockOutForm is
     * null and the button is disabled.
     */
    private fun reset() {
        stockOutForm = null
        txtStockOutNo?.text = null
        btnStockOut?.isEnabled = false
        txtStatus?.text = null
        groupInfo?.visibility = View.INVISIBLE
    }
}
