/*
 * Shows a paged list of stock-out form summaries fetched from the remote helper, filtered by an
 * optional status string from the launching intent, and returns the tapped form to the caller.
 * onCreate binds the list view to an adapter backed by the shared stockOuts list, hands the paging
 * buttons to the inner PageView and asks it to load the first page. Each load requests ten rows,
 * and its reply clears and refills stockOuts before the adapter is notified, so the list only ever
 * holds the latest page. selectItem reads the same list, so a tapped position matches the row the
 * adapter drew.
 */
package com.taldetia.rohanpda

import android.app.Activity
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

import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchStockOutActivity : BaseActivity() {
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var lsvItems: ListView? = null
    private val stockOuts: MutableList<StockOutForm> = ArrayList()
    private lateinit var adapter: StockOutFormAdapter
    /**
     * Null when the caller set no "Status" extra, and passed unchanged into every page request.
     */
    private var status: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_stock_out)
        btnRefresh = findViewById<Button>(R.id.btn_refresh)
        btnNextPage = findViewById<Button>(R.id.btn_next_page)
        btnPreviousPage = findViewById<Button>(R.id.btn_previous_page)
        lsvItems = findViewById<ListView>(R.id.lsv_items)
        adapter = StockOutFormAdapter(this, R.layout.list_stock_out, stockOuts)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, position, _ -> selectItem(position) }
        // Read before the first page load below, because each request sends this value.
        status = intent.getStringExtra("Status")
        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)
        pageView.loadFirstPage()
    }

    /**
     * A property initialiser, so the page view exists before onCreate runs and uses this activity
     * as its context.
     */
    private val pageView = PageView(this)

    inner class PageView(context: Context) : DataPageView<StockOutForm>(context) {

        // Shows the waiting indicator and asks for page pageIndex with ten rows. In the reply it
        // removes the indicator, passes the page (possibly null) to callback, then replaces
        // stockOuts with the page's rows. A null page leaves the list empty.
        override fun loadDataAsync(pageIndex: Int, callback: (DataPage<StockOutForm>?) -> Unit) {
            addWaiting()

            StockOutHelper.getSummaryPageAsync(context, status, 10, pageIndex) {
                removeWaiting()
                callback(it)
                stockOuts.clear()
                if (it != null) {
                    stockOuts.addAll(it.rows)
                }
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Draws each StockOutForm with the list_stock_out layout. objects is the activity's stockOuts
     * list itself, so getCount follows each refill without a new adapter.
     */
    inner class StockOutFormAdapter(context: Context,
                                    private val itemLayoutResource: Int,
                                    private val objects: List<StockOutForm>)
        : ArrayAdapter<StockOutForm>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater

        init {
            this.inflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }


        override fun getCount(): Int {
            return this.objects.size
        }

        /**
         * The id is just the row position, not the form's own id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutResource, parent, false)
            }

            // Any exception while binding is swallowed, and the row keeps whatever text it already
            // held.
            try {
                // Recycled rows carry their view holder in the tag, so the six lookups run only
                // once per inflated row.
                var viewItem = convertView.tag as? ListViewItem
                if (viewItem == null) {
                    viewItem = ListViewItem(convertView?.findViewById(R.id.txt_number) as? TextView,
                            convertView?.findViewById(R.id.txt_create_by) as? TextView,
                            convertView?.findViewById(R.id.txt_create_time) as? TextView,
                            convertView?.findViewById(R.id.txt_status) as? TextView,
                            convertView?.findViewById(R.id.txt_source_type) as? TextView,
                            convertView?.findViewById(R.id.txt_source_number) as? TextView)
                    convertView.tag = viewItem
                }

                // getOrNull makes an out-of-range position leave the row unbound instead of
                // throwing.
                objects.getOrNull(position)?.let {
                    viewItem.number?.text = it.number
                    viewItem.createBy?.text = it.createUserName
                    viewItem.createTime?.text = it.createTime
                    viewItem.status?.text = it.status.toLocalString(context)
                    viewItem.sourceType?.text = it.sourceTypeName
                    viewItem.sourceNumber?.text = it.sourceNumber
                }
            } catch (ignored: Exception) {
            }

            return convertView
        }

        /**
         * Each field is null when the layout lacks that id or the view is not a TextView. The safe
         * calls in getView then skip that field.
         */
        inner class ListViewItem(val number: TextView?,
                                 val createBy: TextView?,
                                 val createTime: TextView?,
                                 val status: TextView?,
                                 val sourceType: TextView?,
                                 val sourceNumber: TextView?)
    }

    private fun selectItem(position: Int) {
        // Ignores positions outside stockOuts, for example a click that arrives after a refill
        // shrank the list. A valid tap returns Id and Number with RESULT_OK and closes the screen.
        if (position > -1 && position < stockOuts.size) {
            val order = stockOuts[position]

            val data = Intent()
            data.putExtra("Id", order.id)
            data.putExtra("Number", order.number)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
