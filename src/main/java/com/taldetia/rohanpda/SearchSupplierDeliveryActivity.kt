/*
 * Lets the user page through supplier deliveries, optionally filtered by a supplier code, and
 * returns the chosen delivery to the calling screen. Every search goes through searchDeliveries.
 * Its callback updates currentPage, which sets the button states, and replaces the contents of the
 * list the adapter shows. The status filter comes once from the launching intent. The supplier
 * code can be typed in or filled in by SearchSupplierActivity.
 */
package com.taldetia.rohanpda

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.taldetia.rohanpda.listAdapters.SupplierDeliveryListAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.remote.SupplierDeliveryHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchSupplierDeliveryActivity : BaseActivity() {
    companion object {
        /**
         * Request code that onActivityResult uses to recognise the reply from
         * SearchSupplierActivity.
         */
        private const val RC_SearchSupplier = 1024
    }

    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchSupplier: Button? = null
    /**
     * The last page returned by a search, or null. It is only set through setCurrentPage so that
     * the navigation buttons stay in step with it.
     */
    private var currentPage: DataPage<SupplierDelivery>? = null
    private var lsvSupplierDeliveries: ListView? = null
    private var txtSupplierCode: TextView? = null

    /**
     * Optional "Status" extra from the launching intent, sent unchanged with every search. It may
     * be null.
     */
    private var status: String? = null
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called, never reassigned.
     */
    private val deliveries = mutableListOf<SupplierDelivery>()
    private lateinit var adapter: SupplierDeliveryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_supplier_delivery)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchSupplier = findViewById(R.id.btn_search_supplier)
        lsvSupplierDeliveries = findViewById(R.id.lsv_supplier_deliveries)
        txtSupplierCode = findViewById(R.id.txt_supplier_code)

        btnSearchSupplier?.setOnClickListener { searchSupplier() }
        btnSearch?.setOnClickListener { searchDeliveries(0) }
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        adapter = SupplierDeliveryListAdapter(this, deliveries)
        lsvSupplierDeliveries?.adapter = adapter
        lsvSupplierDeliveries?.setEmptyMessage()
        lsvSupplierDeliveries?.setOnItemClickListener { _, _, i, _ -> onItemClick(i) }

        status = intent?.getStringExtra("Status")
        searchDeliveries(0)
    }

    /**
     * For example, pageIndex 0 with pageCount 3 disables Previous, enables Next and labels Refresh
     * "1/3". A null page disables all three buttons and restores the default label.
     */
    private fun setCurrentPage(value: DataPage<SupplierDelivery>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value !== null
        btnRefresh?.text = when {
            value === null -> getString(R.string.btn_refresh)
            else -> "${value.pageIndex + 1}/${value.pageCount}"
        }
    }

    private fun nextPage() {
        currentPage.let {
            if (it is DataPage<SupplierDelivery> && it.pageIndex < it.pageCount - 1) {
                searchDeliveries(it.pageIndex + 1)
            }
        }
    }

    private fun previousPage() {
        currentPage.let {
            if (it is DataPage<SupplierDelivery> && it.pageIndex > 0) {
                searchDeliveries(it.pageIndex - 1)
            }
        }
    }

    private fun refreshPage() {
        currentPage.let {
            if (it is DataPage<SupplierDelivery>) {
                searchDeliveries(it.pageIndex)
            }
        }
    }

    private fun onItemClick(position: Int) {
        // getOrNull ignores positions that are no longer in the list after it was refreshed.
        deliveries.getOrNull(position)?.let {
            val data = Intent()
            data.putExtra("DeliveryId", it.id)
            data.putExtra("DeliveryNumber", it.number)
            this.setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Reads the supplier code fresh on each call and asks for pages of 10 rows. A null result
     * empties the list and disables navigation.
     */
    private fun searchDeliveries(pageIndex: Int) {
        val code = txtSupplierCode?.text.toString().trim()
        addWaiting()
        SupplierDeliveryHelper.searchAsync(this, code, status, 10, pageIndex) {
            removeWaiting()
            setCurrentPage(it)
            deliveries.clear()
            if (it != null) deliveries.addAll(it.rows)
            adapter.notifyDataSetChanged()
        }
    }

    private fun searchSupplier() {
        val intent = Intent(this, SearchSupplierActivity::class.java)
        startActivityForResult(intent, RC_SearchSupplier)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only fills in the supplier code and does not start a search, so the user must press
        // Search to apply it.
        if (resultCode == RESULT_OK) when (requestCode) {
            RC_SearchSupplier -> {
                txtSupplierCode?.text = data?.getStringExtra("SupplierCode")
            }
        }
    }
}
