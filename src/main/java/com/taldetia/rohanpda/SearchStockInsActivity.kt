/*
 * Shows a paged list of stock-in forms, filtered by the optional "Status" intent extra, and hands
 * the chosen form back to the caller. onCreate wires the views and requests page 0. loadStockIns
 * fetches the page through StockInHelper, and its callback stores it via setCurrentPage, refills
 * the shared stockIns list and notifies the adapter. The previous, next and refresh buttons reload
 * a neighbouring page or the same page index taken from currentPage. Tapping a row ends the
 * activity with that row's Id and Number.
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
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchStockInsActivity : BaseActivity() {

    private lateinit var adapter: StockInsAdapter

    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null

    @Suppress("MoveLambdaOutsideParentheses")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_stock_ins)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        lsvItems = findViewById(R.id.lsv_items)

        status = intent.getStringExtra("Status")

        // The adapter holds the same stockIns list instance, so loadStockIns only has to clear it,
        // refill it and call notifyDataSetChanged for the list to update.
        adapter = StockInsAdapter(this, R.layout.list_stock_in, stockIns)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()

        lsvItems?.setOnItemClickListener { _, _, i, _ ->
            selectItem(i)
        }

        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }
        // All three buttons stay disabled until the first page arrives, because their handlers
        // depend on currentPage; setCurrentPage enables them.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        loadStockIns(0)
    }

    private var lsvItems: ListView? = null

    private var status: String? = null

    /**
     * Returns the selected form's Id and Number with RESULT_OK and closes; an index outside
     * stockIns is ignored.
     */
    private fun selectItem(index: Int) {
        if (index > -1 && index < stockIns.size) {
            val si = stockIns[index]
            val intent = Intent()
            intent.putExtra("Id", si.id)
            intent.putExtra("Number", si.number)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val stockIns = ArrayList<StockInForm>()

    private var currentPage: DataPage<StockInForm>? = null
    private fun loadStockIns(pageIndex: Int) {

        addWaiting()
        // Requests pages of 10 rows; pageIndex is zero-based, while setCurrentPage shows it
        // one-based on the refresh button.
        StockInHelper.getSummaryPageAsync(
            this,
            status,
            10,
            pageIndex
        ) { dataPage ->
            removeWaiting()
            // When the callback receives a null page, currentPage becomes null, every button is
            // disabled and the list is left empty.
            setCurrentPage(dataPage)
            stockIns.clear()
            if (dataPage != null) {
                stockIns.addAll(dataPage.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun setCurrentPage(value: DataPage<StockInForm>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        // Example: with pageIndex 2 and pageCount 3, Next is disabled (2 < 2 is false), Previous
        // is enabled and Refresh reads "3/3".
        btnNextPage?.isEnabled = value != null && value.pageIndex < (value.pageCount - 1)
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh) else
            "${value.pageIndex + 1}/${value.pageCount}"
    }

    private fun nextPage() {
        // Re-checks the bounds here as well, so a page past index pageCount - 1 is never
        // requested.
        if (currentPage?.let { it.pageIndex < it.pageCount - 1 } == true) {
            loadStockIns(currentPage!!.pageIndex + 1)
        }
    }

    private fun previousPage() {
        if (currentPage?.let { it.pageIndex > 0 } == true) {
            loadStockIns(currentPage!!.pageIndex - 1)
        }
    }

    private fun refreshPage() {
        if (currentPage != null) {
            loadStockIns(currentPage!!.pageIndex)
        }
    }

    inner class StockInsAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<StockInForm>
    ) : ArrayAdapter<StockInForm>(context, itemLayoutResource, objects) {

        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var view = convertView
            if (view == null) {
                view = inflater.inflate(itemLayoutResource, parent, false)
            }

            try {
                // A recycled row keeps its ListViewItem in tag, so the six findViewById lookups
                // run only once per inflated view.
                var item = view!!.tag as? ListViewItem
                if (item == null) {
                    view.tag = ListViewItem(
                        view?.findViewById(R.id.txt_number),
                        view?.findViewById(R.id.txt_source_type),
                        view?.findViewById(R.id.txt_source_number),
                        view?.findViewById(R.id.txt_create_by),
                        view?.findViewById(R.id.txt_create_time),
                        view?.findViewById(R.id.txt_status)
                    )
                    item = view.tag as ListViewItem
                }

                // Positions outside objects leave the row showing whatever text it last held.
                if (position > -1 && position < objects.size) {
                    val si = objects[position]
                    item.number?.let { it.text = si.number }
                    item.sourceType?.let { it.text = si.sourceTypeName }
                    item.sourceNumber?.let { it.text = si.sourceNumber }
                    item.createBy?.let { it.text = si.createUserName }
                    item.createTime?.let { it.text = si.createTime }
                    item.status?.let { it.text = si.status.toLocalString(context) }
                }
            } catch (ex: Exception) {
            }

            return view!!
        }

        /**
         * Row ids are just positions, so the same id refers to a different form after another page
         * loads.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * The fields are nullable because findViewById returns null when the row layout lacks that
         * id; getView skips setting text on any such view.
         */
        inner class ListViewItem (
            val number: TextView?,
            val sourceType: TextView?,
            val sourceNumber: TextView?,
            val createBy: TextView?,
            val createTime: TextView?,
            val status: TextView?
        )

    }

}
