/*
 * Lets the user pick one sale return from a paged remote list, filtered by the "Status" extra, and
 * returns its Id and Number as the activity result. onCreate wires the list and paging buttons and
 * loads page 0. loadStockIns then drives every request; its callback stores the page with
 * setCurrentPage, refills saleReturns in place and notifies the adapter, which holds that same
 * list instance. The paging buttons start disabled and are re-enabled only from a loaded page,
 * which keeps requested indexes between 0 and pageCount - 1.
 */
package com.taldetia.rohanpda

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
import com.taldetia.rohanpda.models.SaleReturn
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleReturnHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchSaleReturnsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_sale_returns)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        lsvItems = findViewById<ListView>(R.id.lsv_items)
        status = intent.getStringExtra("Status")

        // saleReturns is already initialised here although it is declared below, because Kotlin
        // runs property initialisers in the constructor, before onCreate.
        adapter = StockInsAdapter(this, R.layout.list_sale_return, saleReturns)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { adapterView, view, i, l ->
            selectItem(i)
        }

        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        loadStockIns(0)
    }

    private val saleReturns: MutableList<SaleReturn> = ArrayList()
    private lateinit var adapter: StockInsAdapter
    private var currentPage: DataPage<SaleReturn>? = null
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null

    private var lsvItems: ListView? = null
    private var status: String? = null

    /**
     * Out-of-range indexes are ignored; a valid tap sets RESULT_OK with the Id and Number extras
     * and closes the activity.
     */
    private fun selectItem(index: Int) {
        if (index >-1 && index < saleReturns.size) {
            val sr = saleReturns[index]
            val result = Intent()
            result.putExtra("Id", sr.id)
            result.putExtra("Number", sr.number)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    /**
     * Requests one page with the status filter, the value 10 and the zero-based pageIndex;
     * removeWaiting runs first in the callback, so it pairs with addWaiting even when page is
     * null.
     */
    private fun loadStockIns(pageIndex: Int) {
        addWaiting()
        SaleReturnHelper.getSummaryPageAsync(this, status, 10, pageIndex)
        { page ->
            removeWaiting()
            setCurrentPage(page)
            saleReturns.clear()
            // A null page leaves the list empty, and setCurrentPage has already disabled every
            // button.
            if(page != null) {
                saleReturns.addAll(page.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Example: pageIndex 0 of pageCount 1 disables both previous and next, since 0 > 0 and 0 < 0
     * are false, and shows "1/1" on refresh.
     */
    private fun setCurrentPage(value: DataPage<SaleReturn>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh)
        else "${value.pageIndex + 1}/${value.pageCount}"
    }

    /**
     * Repeats the bound already enforced by the button state before requesting the next index.
     */
    private fun nextPage() {
        if (currentPage != null && currentPage!!.pageIndex < currentPage!!.pageCount - 1)
        {
            loadStockIns(currentPage!!.pageIndex + 1)
        }
    }

    private fun previousPage() {
        if (currentPage != null && currentPage!!.pageIndex > 0)
        {
            loadStockIns(currentPage!!.pageIndex - 1)
        }
    }

    /**
     * Reloads the current index; without a loaded page there is nothing to reload.
     */
    private fun refreshPage() {
        if (currentPage != null)
        {
            loadStockIns(currentPage!!.pageIndex)
        }
    }


    /**
     * objects is the activity's saleReturns list, so getCount and the row binding read it
     * directly.
     */
    inner class StockInsAdapter(context: Context, private val itemLayoutResource: Int, private val objects: MutableList<SaleReturn>): ArrayAdapter<SaleReturn>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater

        /**
         * Holds a row's text views in its tag so lookups happen once per inflated row; any of them
         * is null if the layout lacks the id.
         */
        inner class ListViewItem(val number: TextView?,
                                 val sourceType: TextView?,
                                 val sourceNumber: TextView?,
                                 val customerCode: TextView?,
                                 val customerName: TextView?,
                                 val createBy: TextView?,
                                 val createTime: TextView?,
                                 val status: TextView?)

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The id is just the position, so the same id refers to a different return after a reload.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong();
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused; new ones are inflated without attaching, leaving that to
            // ListView.
            val row: View = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var item = row.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(
                            number = row.findViewById(R.id.txt_number),
                            sourceType = row.findViewById(R.id.txt_source_type),
                            sourceNumber = row.findViewById(R.id.txt_source_number),
                            customerCode = row.findViewById(R.id.txt_customer_code),
                            customerName = row.findViewById(R.id.txt_customer_name),
                            createBy = row.findViewById(R.id.txt_create_by),
                            createTime = row.findViewById(R.id.txt_create_time),
                            status = row.findViewById(R.id.txt_status))
                    row.tag = item
                }

                // getOrNull skips binding for out-of-range positions, leaving whatever the row
                // showed before.
                objects.getOrNull(position)?.let {
                    item.number?.text = it.number
                    item.sourceType?.text = it.sourceTypeName
                    item.sourceNumber?.text = it.sourceNumber
                    item.customerCode?.text = it.customerCode
                    item.customerName?.text = it.customerName
                    item.createBy?.text = it.createUserName
                    item.createTime?.text = it.createTime
                    // Status text is localised using the adapter's context, which is this
                    // activity.
                    item.status?.text = it.status.toLocalString(context)
                }
            } catch (ex: Exception) {
            }
            // Any exception thrown while binding is dropped, and the row is returned as far as it
            // was bound.
            return row
        }
    }
}
