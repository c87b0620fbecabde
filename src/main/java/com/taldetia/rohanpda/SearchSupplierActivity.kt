/*
 * Searches suppliers by a typed word, shows the results ten per page and returns the chosen
 * supplier's id, code and name to the caller. The Search button, Enter in the text field, the
 * paging buttons and refresh all run through searchSuppliers. It reads the current word and, in
 * the reply, stores the page through setCurrentPage and replaces the suppliers list the adapter
 * shows. currentPage is the shared state the paging handlers read to pick the next index. onCreate
 * starts with a search for page 0.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.taldetia.rohanpda.listAdapters.SupplierAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Partner
import com.taldetia.rohanpda.remote.SupplierHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchSupplierActivity : BaseActivity() {
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnSearch: Button? = null
    private var lsvSupplierDeliveries: ListView? = null
    private var txtSearchWord: TextView? = null
    private val suppliers: MutableList<Partner> = ArrayList()
    private lateinit var adapter: SupplierAdapter
    /**
     * Last page returned. It is null before the first reply or after a failed one, and paging and
     * refresh do nothing while it is null.
     */
    private var currentPage: DataPage<Partner>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_supplier)
        btnNextPage = findViewById<Button>(R.id.btn_next_page)
        btnPreviousPage = findViewById<Button>(R.id.btn_previous_page)
        btnRefresh = findViewById<Button>(R.id.btn_refresh)
        btnSearch = findViewById<Button>(R.id.btn_search)
        lsvSupplierDeliveries = findViewById<ListView>(R.id.lsv_supplier_deliveries)
        txtSearchWord = findViewById<TextView>(R.id.txt_search_word)

        txtSearchWord?.setOnKeyListener { _, _, event -> onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchSuppliers(0) }
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }
        // These stay disabled until a reply enables them through setCurrentPage.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        adapter = SupplierAdapter(this, suppliers)
        lsvSupplierDeliveries?.adapter = adapter
        lsvSupplierDeliveries?.setEmptyMessage()
        lsvSupplierDeliveries?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }
        searchSuppliers(0)
    }

    /**
     * Previous is enabled only past the first page and next only before the last. Refresh shows a
     * one-based position: pageIndex 0 with pageCount 3 gives "1/3", previous off, next on. With
     * null, all three are disabled and refresh shows its default label.
     */
    private fun setCurrentPage(value: DataPage<Partner>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh) else "${value.pageIndex + 1}/${value.pageCount}"
    }

    private fun nextPage() {
        currentPage?.let {
            // Repeats the button-state bound so a stray click cannot request a page past the last.
            if (it.pageIndex < it.pageCount - 1) {
                searchSuppliers(it.pageIndex + 1)
            }
        }
    }

    private fun previousPage() {
        currentPage?.let {
            if (it.pageIndex > 0) {
                searchSuppliers(it.pageIndex - 1)
            }
        }
    }

    private fun refreshPage() {
        currentPage?.let {
            searchSuppliers(it.pageIndex)
        }
    }

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Only the down event of Enter starts a search and is consumed. The up event and all other
        // keys return false, so the field still handles them.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                searchSuppliers(0)
                return true
            }
        }
        return false
    }

    private fun searchSuppliers(pageIndex: Int) {
        // Paging and refresh also re-read the field here, so they search with whatever word it
        // holds at that moment.
        val searchWord = txtSearchWord?.text.toString().trim()

        addWaiting()

        SupplierHelper.searchAsync(this, searchWord, 10, pageIndex) {
            removeWaiting()
            // A null reply resets the buttons and leaves the list empty.
            setCurrentPage(it)
            suppliers.clear()
            it?.let { page ->
                suppliers.addAll(page.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemClick(position: Int) {
        // Ignores positions outside suppliers. A valid tap returns SupplierId, SupplierCode and
        // SupplierName with RESULT_OK and closes the screen.
        if (position > -1 && position < suppliers.size) {
            val partner = suppliers[position]

            val data = Intent()
            data.putExtra("SupplierId", partner.id)
            data.putExtra("SupplierCode", partner.code)
            data.putExtra("SupplierName", partner.name)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
