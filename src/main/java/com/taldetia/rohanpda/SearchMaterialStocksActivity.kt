/*
 * Looks up a material by code, shows its name, specification and stock totals, then lists the
 * boxes holding it 20 at a time. The code comes from the launching intent, a scanned barcode or
 * the search button. loadData clears the screen, fetches the material, then its stock summary, and
 * only then asks for page 0 of boxes. materialStock and currentPage are the shared state:
 * loadBoxes needs materialStock, and the paging buttons act on currentPage. BoxAdapter draws the
 * shared boxes list, which is emptied before each request and refilled when the page arrives.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockSummary
import com.taldetia.rohanpda.remote.MaterialHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

import kotlin.math.roundToInt

class SearchMaterialStocksActivity : BaseBarcodeActivity() {
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnSearch: Button? = null
    private var groupInfo: Group? = null
    private var lsvBoxes: ListView? = null
    private var txtBoxCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialCount: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null
    private lateinit var adapter: BoxAdapter
    /**
     * Last page returned by the server, or null before any load or after reset; the paging checks
     * read its pageIndex and pageCount.
     */
    private var currentPage: DataPage<MaterialBox>? = null
    /**
     * Shared by reference with BoxAdapter, so the view changes only when this list is changed and
     * notifyDataSetChanged is called.
     */
    private val boxes = mutableListOf<MaterialBox>()
    /**
     * Set only in the stock summary callback; while it is null, loadBoxes does nothing, so paging
     * cannot start before a material has loaded.
     */
    private var materialStock: MaterialStockSummary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_material_stocks)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        btnSearch = findViewById(R.id.btn_search)
        groupInfo = findViewById(R.id.group_info)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtBoxCount = findViewById(R.id.txt_box_count)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialCount = findViewById(R.id.txt_material_count)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)

        adapter = BoxAdapter(this, R.layout.list_material_box_stock, boxes)

        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()

        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        groupInfo?.visibility = View.GONE

        btnSearch?.setOnClickListener { loadData() }

        // A non-blank "MaterialCode" extra fills the code field and starts the search at once;
        // otherwise the user types or scans a code.
        val materialCode = intent.getStringExtra("MaterialCode")
        if (materialCode?.isNotBlank() == true) {
            txtMaterialCode?.text = materialCode
            loadData()
        }
    }

    private fun setCurrentPage(value: DataPage<MaterialBox>?) {
        currentPage = value
        // Example: pageIndex 2 with pageCount 3 enables previous (2 > 0) but not next (2 < 2 is
        // false); a null page disables both.
        btnPreviousPage?.isEnabled = currentPage?.let{it.pageIndex > 0} ?: false
        btnNextPage?.isEnabled = currentPage?.let{it.pageIndex < it.pageCount - 1} ?: false
        btnRefresh?.isEnabled = currentPage != null
        // Shows a 1-based position, so pageIndex 0 of 5 reads "1/5"; with no page it falls back to
        // the plain refresh label.
        btnRefresh?.text = currentPage?.let{"${it.pageIndex + 1}/${it.pageCount}"} ?: getString(R.string.btn_refresh)
    }

    private fun nextPage() {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val currentPage = currentPage
        // Uses the same bound as the next button's enabled check, so a click past the last page is
        // ignored.
        if (currentPage != null && currentPage.pageIndex < currentPage.pageCount - 1)
            loadBoxes(currentPage.pageIndex + 1)
    }

    private fun previousPage() {
        val currentPage = currentPage
        if (currentPage != null && currentPage.pageIndex > 0)
            loadBoxes(currentPage.pageIndex - 1)
    }

    private fun refreshPage() {
        // Reloads the same page index, and does nothing until a page has loaded.
        currentPage?.let{loadBoxes(it.pageIndex)}
    }

    private fun loadData() {
        val materialCode = txtMaterialCode?.text.toString()
        if (materialCode.isNotBlank()) {
            // Clearing first means an unknown code leaves no name, totals or pages from the
            // previous material on screen.
            reset()
            MaterialHelper.getAsync(this, materialCode) { material ->
                if (material != null) {
                    txtMaterialName?.text = material.name
                    txtSpecification?.text = material.specification
                    groupInfo?.visibility = View.VISIBLE
                    // Stocks are requested by the material's id, not by the typed code, and only
                    // after the material lookup succeeded.
                    MaterialHelper.getStocksAsync(this, material.id) { materialStock ->
                        this.materialStock = materialStock
                        if (materialStock != null) {
                            txtBoxCount?.text = materialStock.boxCount.toString()
                            // The total is rounded to a whole number, e.g. 12.5 shows as 13.
                            txtMaterialCount?.text = materialStock.quantityTotal.roundToInt().toString()
                            loadBoxes(0)
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.msg_invalid_material_code, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun loadBoxes(pageIndex: Int) {
        if (materialStock != null) {
            // Emptied before the request so the old page is not shown while waiting.
            boxes.clear()
            adapter.notifyDataSetChanged()
            MaterialHelper.getStockBoxesAsync(this, materialStock!!.materialId, 20, pageIndex) {
                setCurrentPage(it)
                // Cleared again inside the callback so rows from overlapping requests don't pile
                // up; a null page leaves the list empty and disables paging.
                boxes.clear()
                if (it != null)
                    boxes.addAll(it.rows)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun reset() {
        materialStock = null
        setCurrentPage(null)
        groupInfo?.visibility = View.GONE
        txtMaterialName?.text = null
        txtSpecification?.text = null
        txtBoxCount?.text = null
        txtMaterialCount?.text = null
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A non-blank barcode is taken as a material code and starts a new search; returning true
        // marks it handled, and blank ones go to the base class.
        return if (barcode.isNotBlank()) {
            txtMaterialCode?.text = barcode
            loadData()
            true
        } else {
            super.onBarcodePicked(barcode)
        }
    }

    /**
     * Shows each box as a row with its code, location code and rounded quantity.
     */
    inner class BoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val boxes: MutableList<MaterialBox>)
        : ArrayAdapter<MaterialBox>(context, itemLayoutResource, boxes) {
        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return boxes.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var itemView = convertView
            if (itemView == null)
                // attachToRoot is false because the ListView adds the row itself.
                itemView = inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The row's holder is kept in its tag, so findViewById runs once per inflated row
                // rather than on every bind.
                var listViewItem = itemView!!.tag as? ListViewItem
                if (listViewItem == null) {
                    listViewItem = ListViewItem(
                        itemView.findViewById(R.id.txt_box_code),
                        itemView.findViewById(R.id.txt_location),
                        itemView.findViewById(R.id.txt_quantity))
                    itemView.tag = listViewItem
                }
                if (position > -1 && position < boxes.size) {
                    val materialBox = boxes[position]
                    listViewItem.boxCode?.text = materialBox.code
                    // A box without a location leaves the location text empty.
                    listViewItem.locationCode?.text = materialBox.location?.code
                    listViewItem.quantity?.text = materialBox.quantity.roundToInt().toString()
                }
            } catch (_: Exception) {}
            return itemView
        }

        inner class ListViewItem(
            val boxCode: TextView?,
            val locationCode: TextView?,
            val quantity: TextView?)
    }
}
