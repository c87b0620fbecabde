/*
 * Shows the signed-in user's stock counts ten at a time, filtered by the "Status" extra from the
 * launching intent, and returns the row the user taps. onCreate wires the views and requests page
 * 0. searchDataPage fetches a page asynchronously. Its callback passes the page to setCurrentPage,
 * which stores it and updates the buttons, then refills the shared stockCounts list that the
 * adapter renders. Previous, next and refresh each request a page relative to currentPage and do
 * nothing until a page has arrived. Tapping a row finishes with RESULT_OK and that row's "Id" and
 * "Number" extras.
 */
package com.taldetia.rohanpda.ui.stockCount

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

import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.StockCountHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchStockCountsActivity : BaseActivity() {

    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var lsvItems: ListView? = null
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list here would leave the adapter showing the old rows.
     */
    private val stockCounts = mutableListOf<StockCount>()
    /**
     * Stays null until a search returns a page, and becomes null again when a search returns none;
     * every navigation method checks it first.
     */
    private var currentPage: DataPage<StockCount>? = null
    private lateinit var adapter: StockCountsAdapter
    /**
     * Passed unchanged to the search; it is null when the launcher sets no "Status" extra.
     */
    private var status: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_stock_counts)

        this.btnNextPage = findViewById(R.id.btn_next_page)
        this.btnPreviousPage = findViewById(R.id.btn_previous_page)
        this.btnRefresh = findViewById(R.id.btn_refresh)
        this.lsvItems = findViewById(R.id.lsv_items)
        this.status = intent.getStringExtra("Status")

        this.adapter = StockCountsAdapter(this, R.layout.list_stock_count, stockCounts)
        this.lsvItems?.adapter = adapter
        this.lsvItems?.setEmptyMessage()
        this.lsvItems?.setOnItemClickListener { _, _, i, _ -> selectItem(i) }
        this.btnPreviousPage?.setOnClickListener { previousPage() }
        this.btnNextPage?.setOnClickListener { nextPage() }
        this.btnRefresh?.setOnClickListener { refreshPage() }
        // All three buttons stay disabled until the first response reaches setCurrentPage.
        this.btnPreviousPage?.isEnabled = false
        this.btnNextPage?.isEnabled = false
        this.btnRefresh?.isEnabled = false

        searchDataPage(0)
    }

    private fun selectItem(index: Int) {
        // Ignores a position that no longer matches the list, for example a tap that arrives after
        // a refresh has emptied it.
        if (index <= -1 || index >= stockCounts.size) {
            return
        }

        val stockCount = stockCounts[index]

        val intent = Intent()
        intent.putExtra("Id", stockCount.id)
        intent.putExtra("Number", stockCount.number)
        // The caller reads these extras in its onActivityResult; StockCountInStockActivity uses
        // only "Number".
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun searchDataPage(pageIndex: Int) {
        addWaiting()
        // The arguments are the current user, the status filter, a page size of 10 and the
        // zero-based page index.
        StockCountHelper.searchAsync(
            this,
            IdentityHelper.getUserId(this),
            status,
            10,
            pageIndex
        ) { page ->
            removeWaiting()
            // A null page (no result) empties the list and disables all three buttons, because
            // every check in setCurrentPage needs a non-null value.
            setCurrentPage(page)
            stockCounts.clear()
            if (page != null) {
                stockCounts.addAll(page.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun setCurrentPage(value: DataPage<StockCount>?) {
        this.currentPage = value

        btnPreviousPage?.isEnabled = (value != null && value.pageIndex > 0)
        // For pageIndex 0 of pageCount 3, previous is off, next is on and refresh reads "1/3". For
        // pageIndex 2, next is off and it reads "3/3". For pageCount 0, next stays off because 0 <
        // -1 is false.
        btnNextPage?.isEnabled = (value != null && value.pageIndex < value.pageCount - 1)
        btnRefresh?.isEnabled = (value != null)
        // The refresh button also serves as the one-based page indicator and shows its normal
        // label only when there is no page.
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh)
        else "${(value.pageIndex + 1)}/${value.pageCount}"
    }

    private fun nextPage() {
        val page = this.currentPage
        // Repeats the bounds used to enable the button, so a click can never request a page past
        // the last one.
        if (page != null && page.pageIndex < page.pageCount - 1) {
            searchDataPage(page.pageIndex + 1)
        }
    }

    private fun previousPage() {
        val page = this.currentPage
        if (page != null && page.pageIndex > 0) {
            searchDataPage(page.pageIndex - 1)
        }
    }

    private fun refreshPage() {
        val page = this.currentPage
        if (page != null) {
            searchDataPage(page.pageIndex)
        }
    }

    /**
     * An inner class, so that getView can reach the activity's resources. It renders the
     * activity's stockCounts list, which it receives as objects.
     */
    inner class StockCountsAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<StockCount>
    ) : ArrayAdapter<StockCount>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inner class ListViewItem(
            val number: TextView?,
            val expectedStartTime: TextView?,
            val status: TextView?,
            val createBy: TextView?,
            val createTime: TextView?
        )

        /**
         * Reads the count directly from the shared list, so it follows the activity's clear and
         * addAll once notifyDataSetChanged is called.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows already carry a ListViewItem in their tag, so findViewById runs only
            // once for each inflated row.
            val view: View = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

            // Any exception while binding is swallowed, and the row is returned filled only as far
            // as binding got.
            try {
                var item = view.tag as? ListViewItem
                if (item == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.txt_number),
                        view.findViewById(R.id.txt_expected_start_time),
                        view.findViewById(R.id.txt_status),
                        view.findViewById(R.id.txt_create_by),
                        view.findViewById(R.id.txt_create_time)
                    )
                    item = view.tag as ListViewItem
                }

                // For an out-of-range position, the recycled row is returned with whatever text it
                // last held.
                if (position <= -1 || position >= objects.size) {
                    return view
                }

                val data = objects[position]
                item.number?.text = data.number
                item.expectedStartTime?.text = data.expectedStartTime
                item.status?.text = data.status.toLocalString(context)
                item.createBy?.text = data.createUserName
                item.createTime?.text = data.createTime
            } catch (e: Exception) {
                // Do nothing.
            }

            return view
        }
    }
}
