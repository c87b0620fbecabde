/*
 * Shows a paged list of production orders for one production unit, optionally filtered by a status
 * taken from the launching intent. onCreate wires the buttons, disables them and loads page 0 only
 * when a unit code is present. Every load goes through loadBoxes, which empties the shared list,
 * shows a waiting message and requests a page of 20 rows from ProductionUnitHelper. Its callback
 * stores the page through setCurrentPage, which enables the buttons from the page's index and
 * count, and then refills the list. The navigation methods read that stored page, so they do
 * nothing until a first page has arrived.
 */
package com.taldetia.rohanpda

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.taldetia.rohanpda.listAdapters.ProductionOrderAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.remote.ProductionUnitHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class ProductionUnitTasksActivity : BaseActivity() {

    private var productionUnitCode: String?= null
    private var status: String?= null
    private var btnRefresh: Button? = null
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnClose: Button? = null
    private var lsvTasks: ListView? = null
    private var txtProductionUnitCode: TextView? = null

    private val productionOrders : MutableList<ProductionOrder> = mutableListOf()
    private lateinit var adapter: ProductionOrderAdapter
    private var currentPage:DataPage<ProductionOrder>?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_production_unit_tasks)

        btnClose = findViewById(R.id.btn_close)
        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        lsvTasks = findViewById(R.id.lsv_tasks)
        txtProductionUnitCode = findViewById(R.id.txt_production_unit_code)

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        adapter = ProductionOrderAdapter(this,R.layout.list_production_order, productionOrders)

        // Assigns the items to the ListView
        lsvTasks?.adapter = adapter
        lsvTasks?.setEmptyMessage()

        btnPreviousPage?.setOnClickListener {
            previousPage()
        }
        btnNextPage?.setOnClickListener {
            nextPage()
        }
        btnRefresh?.setOnClickListener {
            refreshPage()
        }
        btnClose?.setOnClickListener{
            finish()
        }

        // Buttons stay disabled until setCurrentPage receives a page, so no navigation can start
        // before the first load completes.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        productionUnitCode = intent.getStringExtra("ProductionUnitCode")
        status = intent.getStringExtra("Status")

        // With a null or blank code nothing is loaded, and all buttons stay disabled.
        if (!productionUnitCode.isNullOrBlank()){
            txtProductionUnitCode?.text = productionUnitCode
            loadBoxes(0)
        }
    }


    /**
     * Example: pageIndex 0 with pageCount 3 enables only next and shows "1/3" on refresh; a null
     * page disables all three and restores the plain refresh label.
     */
    private fun setCurrentPage(value: DataPage<ProductionOrder>?){
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled =  value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh) else "${value.pageIndex+1}/${value.pageCount}"
    }

    private fun nextPage(){
        val currentPage = this.currentPage
        // This guard repeats the enabled-state rule of setCurrentPage, so a click that arrives
        // while on the last page is ignored.
        if (currentPage == null  || currentPage.pageIndex >= currentPage.pageCount - 1) return
        loadBoxes(currentPage.pageIndex+1)
    }

    private fun previousPage(){
        val currentPage = this.currentPage
        if (currentPage == null  || currentPage.pageIndex <= 0) return
        loadBoxes(currentPage.pageIndex-1)
    }

    private fun refreshPage(){
        val currentPage = this.currentPage
        if (currentPage == null) return
        loadBoxes(currentPage.pageIndex)
    }

    private fun loadBoxes(pageIndex: Int){
        val productionUnitCode = this.productionUnitCode
        if (productionUnitCode == null) return
        // Clearing before the request keeps old rows from showing under the loading message.
        productionOrders.clear()
        adapter.notifyDataSetChanged()
        addWaiting(R.string.msg_loading_products)
        ProductionUnitHelper.getProductionOrders(this, productionUnitCode,null, status,20,pageIndex) { page ->
            removeWaiting()
            setCurrentPage(page)
            // A null page leaves the list empty, so the empty message set in onCreate is shown.
            productionOrders.clear()
            if (page != null) {
                productionOrders.addAll(page.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

}
