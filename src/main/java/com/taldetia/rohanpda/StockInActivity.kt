/*
 * Looks up a stock-in form and can confirm it into stock. A number comes from typing, a scanned
 * barcode, the search screen's result or a launch extra; each path puts it in txtNo (or uses what
 * was typed) and calls loadStockIn. loadStockIn fetches the form, then its material summaries by
 * form id into itemSummaries, which SummaryAdapter shares and draws. submit acts only on the last
 * loaded stockInForm and only when its status is New. After a successful confirm it resets the
 * screen and offers to open put-on-shelf with the form's number.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInItemSummary
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

class StockInActivity : BaseBarcodeActivity() {
    private lateinit var adapter: SummaryAdapter
    /**
     * The same list instance is handed to SummaryAdapter, so it is cleared and refilled in place
     * and never reassigned; otherwise the adapter would keep drawing a stale list.
     */
    private val itemSummaries: MutableList<StockInItemSummary> = mutableListOf()
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnInStock: Button? = null
    private var lsvSummary: ListView? = null
    private var groupInfo: Group? = null
    private var txtNo: EditText? = null
    private var txtStatus: TextView? = null
    private var txtSourceNumber: TextView? = null
    /**
     * Set only by a successful load and cleared by reset(); submit reads it, so it decides which
     * form gets confirmed.
     */
    private var stockInForm: StockInForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stock_in)

        btnInStock = findViewById(R.id.btn_in_stock)
        btnSearch = findViewById<Button>(R.id.btn_search)
        btnSearchMore = findViewById<Button>(R.id.btn_search_more)
        groupInfo = findViewById(R.id.group_info)
        lsvSummary = findViewById(R.id.lsv_summary)
        txtNo = findViewById(R.id.txt_no)
        txtSourceNumber = findViewById(R.id.txt_source_number)
        txtStatus = findViewById(R.id.txt_status)

        // The form details stay hidden until a lookup succeeds.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener {
            loadStockIn()
        }

        // Returns true, consuming the event, only for Enter on key-down; other keys and the key-up
        // of Enter fall through to the EditText.
        txtNo?.setOnKeyListener { _, _, keyEvent ->
            onNumberKeyDown(keyEvent)
        }

        btnSearchMore?.setOnClickListener {
            searchStockIns()
        }

        btnInStock?.setOnClickListener {
            submit()
        }
        adapter = SummaryAdapter(this, R.layout.list_stock_in_item_summary, itemSummaries)
        lsvSummary?.setAdapter(adapter)
        lsvSummary?.setEmptyMessage()

        // Opening this screen with a number in the extra looks it up at once, with no tap needed.
        val number = intent.getStringExtra("StockInNumber")
        if (!number.isNullOrBlank()) {
            txtNo?.setText(number)
            loadStockIn()
        }
    }

    companion object {
        // Request code for picking a stock-in form from the search screen
        private const val RC_SearchMore = 1025
    }

    private fun searchStockIns() {
        val intent = Intent(this, SearchStockInsActivity::class.java)
        // The search lists only New forms, the one status submit accepts; the picked number
        // returns through onActivityResult under RC_SearchMore.
        intent.putExtra("Status", "New")
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun onNumberKeyDown(keyEvent: KeyEvent?): Boolean {
        if (keyEvent != null
            && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
            && keyEvent.action == KeyEvent.ACTION_DOWN
        ) {
            loadStockIn()
            return true
        } else {
            return false
        }
    }

    private fun loadStockIn() {
        // Leading and trailing spaces are dropped; a blank number sends no request and changes
        // nothing on screen.
        val stockInNo = txtNo?.text.toString().trim()
        if (stockInNo.isNotBlank()) {
            addWaiting()
            // Two chained requests: the form by number, then its summaries by the returned id.
            // Each stage shows its own waiting indicator and removes it in its callback.
            StockInHelper.getAsync(this, stockInNo, false) { stockInForm ->
                removeWaiting()
                if (stockInForm != null) {
                    this.stockInForm = stockInForm
                    // The field is overwritten with the number the server returned, so later
                    // submits and the put-on-shelf hand-off use that value.
                    txtNo?.setText(stockInForm.number)
                    txtStatus?.text = stockInForm.status.toLocalString(this)
                    txtSourceNumber?.text = stockInForm.sourceNumber
                    groupInfo?.visibility = View.VISIBLE

                    addWaiting(R.string.msg_loading_items)
                    StockInHelper.getMaterialsSummaryAsync(this, stockInForm.id) { summaries ->
                        removeWaiting()
                        // Cleared even when summaries is null, so a failed fetch shows an empty
                        // list rather than the previous form's items.
                        itemSummaries.clear()
                        if (summaries != null) {
                            itemSummaries.addAll(summaries)
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    Toast.makeText(this, R.string.msg_invalid_stock_in_number, Toast.LENGTH_SHORT)
                        .show()
                }
                // Runs on both outcomes: a null form gives false and disables the button. A loaded
                // form with status New enables it; any other status disables it.
                btnInStock?.isEnabled = stockInForm?.status == StockInStatus.New
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A non-blank scan is taken as a stock-in number; a blank scan goes to the base class's
        // handling.
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadStockIn()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match, so results from other launched screens or cancelled searches are
        // ignored.
        if (Activity.RESULT_OK == resultCode && RC_SearchMore == requestCode) {
            val number = data?.getStringExtra("Number")
            if (number?.isNotBlank() == true) {
                txtNo?.setText(number)
                loadStockIn()
            }
        }
    }

    /**
     * Leaves itemSummaries and txtSourceNumber as they were.
     */
    private fun reset() {
        stockInForm = null
        txtNo?.setText(null)
        btnInStock?.isEnabled = false
        txtStatus?.text = null
        groupInfo?.visibility = View.INVISIBLE
    }

    private fun submit() {
        // Does nothing when no form has been loaded.
        stockInForm?.let { form ->
            if (form.status != StockInStatus.New) {
                Toast.makeText(this, R.string.msg_only_new_stock_in_allowed, Toast.LENGTH_LONG)
                    .show()
                return@submit
            }
            MessageDialog.confirmToDo(
                this@StockInActivity,
                R.string.title_in_stock,
                R.string.msg_sure_in_stock
            ) {
                addWaiting()
                // form was captured before the call, so form.id and form.number stay usable after
                // reset() sets stockInForm to null.
                StockInHelper.confirmAsync(this, form.id) { succeed ->
                    removeWaiting()
                    if (succeed) {
                        reset()
                        MessageDialog.confirmToDo(
                            this@StockInActivity,
                            R.string.title_in_stock_completed,
                            R.string.msg_ask_in_stock_to_put_away,
                        ) {
                            val intent = Intent(this, PutOnShelfActivity::class.java)
                            intent.putExtra("StockInNumber", form.number)
                            startActivity(intent)
                            // This screen closes only if the user accepts the put-on-shelf prompt;
                            // declining leaves the reset screen open.
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * getCount and getView read objects directly, the list the activity fills, and the layout is
     * inflated from itemLayoutResource.
     */
    inner class SummaryAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<StockInItemSummary>
    ) : ArrayAdapter<StockInItemSummary>(context, itemLayoutResource, objects) {

        private var inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Caches the row's TextViews in the view's tag, so findViewById runs once per inflated row
         * and not on every rebind.
         */
        inner class ListViewItem(
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val boxCount: TextView?,
            val totalQuantity: TextView?
        )

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The row position doubles as its id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = inflater.inflate(itemLayoutResource, parent, false)
            }

            try {
                var item = view!!.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_box_count),
                        view.findViewById(R.id.txt_total_quantity)
                    )
                    view.tag = item
                }
                // An out-of-range position leaves a recycled row showing whatever it last held.
                if (position > -1 && position < objects.size) {
                    val item0 = objects[position]
                    item.materialCode?.text = item0.materialCode
                    item.materialName?.text = item0.materialName
                    item.specification?.text = item0.specification
                    // The box count goes to String.format as it is, so a count of 3 fills the
                    // string's placeholder with 3. Total quantity is turned into a string first,
                    // so its resource needs a string placeholder.
                    item.boxCount?.text =
                        getString(R.string.msg_box_count_n).format(item0.boxCount)
                    item.totalQuantity?.text = getString(R.string.msg_total_count_n)
                        .format(item0.totalQuantity.toString())
                }
            } catch (_: java.lang.Exception) {
            }

            return view!!
        }
    }
}
