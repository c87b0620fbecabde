/*
 * Lets the user pick one sale delivery from a paged remote list and hands its Id and Number back
 * to the caller as the activity result. onCreate wires the list and the three paging buttons,
 * reads the "Status" and "Type" extras and loads page 0. Every later load goes through
 * loadSaleDeliveries, whose callback stores the page with setCurrentPage and refills
 * saleDeliveries. The adapter holds that same list instance, so the list must be changed in place,
 * never reassigned. The buttons start disabled, and setCurrentPage derives their state from each
 * loaded page, so paging only requests indexes from 0 to pageCount - 1.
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
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchSaleDeliveriesActivity : BaseActivity() {

    /**
     * Shared by reference with the adapter; it is cleared and refilled on each load, and then the
     * adapter is notified.
     */
    private val saleDeliveries: MutableList<SaleDelivery> = ArrayList()
    private lateinit var adapter: SaleDeliveryAdapter
    /**
     * Null until the first load returns, or when a load yields no page; the paging methods take
     * their next index from its pageIndex.
     */
    private var currentPage: DataPage<SaleDelivery>? = null
    private var btnNextPage: Button? =null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null

    private var lsvItems: ListView? = null

    private var selectedDelivery: SaleDelivery? = null
    /**
     * Filters from the "Status" and "Type" extras, null when the caller omits them, passed
     * unchanged to every page request.
     */
    private var status: String? = null
    private var deliveryType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_sale_deliveries)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        lsvItems = findViewById(R.id.lsv_items)
        adapter = SaleDeliveryAdapter(this, R.layout.list_search_sale_delivery, saleDeliveries)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, i, _ ->
            selectItem(i)
        }

        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        // Disabled until a page arrives, so nothing can page while currentPage is still null.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        status = intent.getStringExtra("Status")
        deliveryType = intent.getStringExtra("Type")

        loadSaleDeliveries(0)
    }

    /**
     * Ignores indexes outside the current list; a valid tap ends the activity with RESULT_OK,
     * whereas backing out leaves the default cancelled result.
     */
    private fun selectItem(index: Int) {
        if (index > -1 && index < saleDeliveries.size) {
            val delivery = saleDeliveries[index]
            selectedDelivery = delivery

            val result = Intent()
            result.putExtra("Id", delivery.id)
            result.putExtra("Number", delivery.number)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    /**
     * Passes the filters, the value 10 and the zero-based pageIndex; the callback calls
     * removeWaiting before anything else, pairing it with addWaiting whether or not a page came
     * back.
     */
    private fun loadSaleDeliveries(pageIndex: Int) {
        addWaiting()
        SaleDeliveryHelper.getSummaryPageAsync(this,
                status, deliveryType, 10, pageIndex) { page ->
            removeWaiting()
            selectedDelivery = null
            setCurrentPage(page)
            // A null page leaves the list empty and, through setCurrentPage, leaves all three
            // buttons disabled.
            saleDeliveries.clear()
            if (page != null) {
                saleDeliveries.addAll(page.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * With pageIndex 2 and pageCount 3, previous is enabled, next is disabled because 2 < 2 is
     * false, and refresh reads "3/3"; a null page restores the plain refresh label.
     */
    private fun setCurrentPage(value: DataPage<SaleDelivery>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh)
        else "${value.pageIndex + 1}/${value.pageCount}"
    }

    private fun nextPage() {
        if (currentPage != null && currentPage!!.pageIndex < currentPage!!.pageCount - 1) {
            loadSaleDeliveries(currentPage!!.pageIndex + 1)
        }
    }

    private fun previousPage() {
        if (currentPage != null && currentPage!!.pageIndex > 0) {
            loadSaleDeliveries(currentPage!!.pageIndex - 1)
        }
    }

    /**
     * Reloads the same index with the same filters; does nothing before any page has loaded.
     */
    private fun refreshPage() {
        if (currentPage != null) {
            loadSaleDeliveries(currentPage!!.pageIndex)
        }
    }



    inner class SaleDeliveryAdapter(context: Context, private val itemLayoutResource: Int
                                    , private val objects: MutableList<SaleDelivery>)
        : ArrayAdapter<SaleDelivery>(context, itemLayoutResource, objects) {

        /**
         * Row holder cached in the row's tag so findViewById runs once per inflated row; a view is
         * null if the layout lacks its id.
         */
        inner class ListViewItem(val number: TextView?,
                                 val status: TextView?,
                                 val type: TextView?,
                                 val customerDeliveryNumber: TextView?,
                                 val customerCode: TextView?,
                                 val customerName: TextView?,
                                 val createBy: TextView?,
                                 val createTime: TextView?)

        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when one is given; otherwise inflates without attaching, since
            // ListView adds the row itself.
            val row: View = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var item = row.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(
                            number = row.findViewById(R.id.txt_number),
                            status = row.findViewById(R.id.txt_status),
                            type = row.findViewById(R.id.txt_delivery_type),
                            customerDeliveryNumber = row.findViewById(R.id.txt_customer_delivery_number),
                            customerCode = row.findViewById(R.id.txt_customer_code),
                            customerName = row.findViewById(R.id.txt_customer_name),
                            createBy = row.findViewById(R.id.txt_create_by),
                            createTime = row.findViewById(R.id.txt_create_time))
                    row.tag = item
                }
                if (position > -1 && position < objects.size) {
                    val r = objects[position]
                    item.number?.text = r.number
                    item.status?.text = r.status.toLocalString(this@SearchSaleDeliveriesActivity)
                    item.type?.text = r.type
                    // Set both ways because a recycled row may still be hidden from an earlier
                    // item that had no type.
                    item.type?.visibility = if (r.type.isNullOrBlank()) View.GONE else View.VISIBLE
                    item.customerDeliveryNumber?.text = r.customerDeliveryNumber
                    item.customerCode?.text = r.customerCode
                    item.customerName?.text = r.customerName
                    item.createBy?.text = r.createUserName
                    item.createTime?.text = r.createTime
                }
            } catch (ex: Exception) {
                // A failure while binding is printed, and the partly bound row is still returned.
                ex.printStackTrace()
            }
            return row
        }
    }
}
