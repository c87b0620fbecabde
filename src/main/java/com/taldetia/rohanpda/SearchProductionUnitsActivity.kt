/*
 * Lets the user browse a tree of production units page by page, drill into child units, search by
 * words, and pick a unit of the requested type to hand back to the caller. The fields topId,
 * topParentId and searchWords decide which query the inner PageView runs: a word search, the
 * children of topId, or the root units. PageView's rows list is also what the adapter shows and
 * what list clicks index into, so each load ends with notifyDataSetChanged. Choosing a unit
 * returns its id, code and name as RESULT_OK and stores the current topId in DbOptions, so
 * onCreate can reopen at that same level before loading the first page.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.models.ProductionUnitType
import com.taldetia.rohanpda.remote.ProductionUnitHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchProductionUnitsActivity : BaseBarcodeActivity() {

    /**
     * Its rows list is passed to the adapter in onCreate, so both see the same data.
     */
    private val pageView = PageView(this)
    private var lsvItems: ListView? = null
    private var btnRefresh: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnUpperLevel: Button? = null
    private var btnSearch: Button? = null
    private var btnClearSearch: Button? = null

    private var txtSearchWord: TextView? = null

    private var productionUnitType: ProductionUnitType? = null
    /**
     * 0 means no top level is set and root units are listed; a positive value lists that unit's
     * children.
     */
    private var topId: Int = 0
    /**
     * -1 means no parent is known; goToUpperLevel does nothing while it is negative.
     */
    private var topParentId = -1
    /**
     * A non-blank value makes PageView run a search, which takes priority over topId.
     */
    private var searchWords: String? = null

    private lateinit var adapter: ProductionUnitAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_production_units)

        btnRefresh = findViewById(R.id.btn_refresh)
        btnNextPage = findViewById(R.id.btn_next_page)
        btnClearSearch = findViewById(R.id.btn_clear_search)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnSearch = findViewById(R.id.btn_search)
        btnUpperLevel = findViewById(R.id.btn_upper_level)
        lsvItems = findViewById(R.id.lsv_items)
        txtSearchWord = findViewById(R.id.txt_search_word)
        // When this is null, tapping any row makes it the new top level, so no row is returned
        // from the list.
        productionUnitType = ProductionUnitType.get(intent.getStringExtra("ProductionUnitType"))
        if (productionUnitType != null) {
            var newTitle = getString(R.string.title_search)
            newTitle += " " + productionUnitType?.toLocalString(this)
            title = newTitle
        }

        btnUpperLevel?.visibility = View.GONE
        btnUpperLevel?.setOnClickListener { goToUpperLevel() }
        btnSearch?.setOnClickListener { searchProductionUnits() }

        btnClearSearch?.visibility = View.GONE
        btnClearSearch?.setOnClickListener { clearSearch() }
        // The adapter wraps pageView.rows directly, so new pages show up once notifyDataSetChanged
        // runs in PageView's callbacks.
        adapter = ProductionUnitAdapter(this, R.layout.list_production_unit, pageView.rows)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ -> onListViewItemClick(position) }
        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)

        // The stored text is written by returnBack from topId, so it is parsed as a decimal
        // integer.
        val txt = DbOptions.getValue(this, "SearchProductionUnits_TopId")
        val id = if (txt != null)
            Integer.parseInt(txt)
        else
            0
        // topId is still 0 here, so a saved 0 loads the roots at once. A saved "12" fetches unit
        // 12, and setTopProductionUnit then loads its children; if the fetch yields null, the
        // roots load instead.
        if (id != topId) {
            ProductionUnitHelper.getAsync(this, id) { productionUnit ->
                if (productionUnit != null)
                    setTopProductionUnit(productionUnit)
                else
                    pageView.loadFirstPage()
            }
        } else
            pageView.loadFirstPage()
    }

    /**
     * With topId 0, setTopProductionUnit(null) only resets buttons and does not load, so
     * refreshPage is what reloads the roots. With a positive topId, the top unit is fetched again
     * and its children load a second time.
     */
    private fun clearSearch() {
        searchWords = null
        txtSearchWord?.text = null
        pageView.refreshPage()
        if (topId > 0) {
            ProductionUnitHelper.getAsync(this, topId) { productionUnit -> setTopProductionUnit(productionUnit) }
        } else
            setTopProductionUnit(null)
    }

    private fun searchProductionUnits() {
        // Blank input leaves the buttons unchanged, but it still clears the search for later page
        // loads because searchWords is now blank.
        searchWords = txtSearchWord?.text.toString()
        if (!searchWords.isNullOrBlank()) {
            pageView.loadFirstPage()
            btnClearSearch?.visibility = View.VISIBLE
            btnUpperLevel?.visibility = View.GONE
        }
    }

    private fun goToUpperLevel() {
        // If parentId is 0, unit 0 is requested. When that yields null, topId resets to 0 and the
        // roots load.
        if (topParentId >= 0) {
            ProductionUnitHelper.getAsync(this, topParentId) { productionUnit ->
                setTopProductionUnit(productionUnit)
                if (productionUnit == null)
                    pageView.loadFirstPage()
            }
        }
    }

    private fun onListViewItemClick(position: Int) {
        // getOrNull ignores a tap on a position the current rows no longer have.
        val row = pageView.rows.getOrNull(position)
        if (row != null) {
            // For example, if the requested type id is 3, a row with typeId 5 becomes the new top
            // level and a row with typeId 3 is returned to the caller.
            if (productionUnitType == null || row.typeId != productionUnitType!!.id)
                setTopProductionUnit(row)
            else
                returnBack(row)
        }
    }

    /**
     * Clearing searchWords before loading makes the first page list this unit's children, not
     * search hits. The null branch does not load anything itself, so callers load a page when they
     * need one.
     */
    private fun setTopProductionUnit(productionUnit: ProductionUnit?) {
        btnClearSearch?.visibility = View.GONE
        if (productionUnit != null) {
            btnUpperLevel?.text = productionUnit.code + " " + productionUnit.name
            btnUpperLevel?.visibility = View.VISIBLE
            topId = productionUnit.id
            topParentId = productionUnit.parentId
            searchWords = null
            pageView.loadFirstPage()
        } else {
            btnUpperLevel?.text = ""
            btnUpperLevel?.visibility = View.GONE
            topId = 0
        }
    }

    private fun returnBack(productionUnit: ProductionUnit) {
        // The level being viewed is saved, not the chosen unit, so the next visit opens on the
        // same list.
        DbOptions.setValue(this, "SearchProductionUnits_TopId", topId.toString())
        val intent = Intent()
        intent.putExtra("ProductionUnitId", productionUnit.id)
        intent.putExtra("ProductionUnitCode", productionUnit.code)
        intent.putExtra("ProductionUnitName", productionUnit.name)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    inner class PageView constructor(context: Context) : DataPageView<ProductionUnit>(context) {
        /**
         * The query is chosen in priority order: search words, then children of topId, then roots.
         * Each result goes to the DataPageView callback before the adapter is told to redraw.
         */
        override fun loadDataAsync(
            pageIndex: Int,
            callback: (DataPage<ProductionUnit>?) -> Unit
        ) {
            if (!searchWords.isNullOrBlank()) {
                ProductionUnitHelper.searchAsync(
                    context,
                    searchWords,
                    productionUnitType,
                    true,
                    pageSize,
                    pageIndex
                ) { dataPage ->
                    callback(dataPage)
                    adapter.notifyDataSetChanged()
                }
            } else if (topId > 0) {
                ProductionUnitHelper.getSubItemsAsync(context, topId, pageSize, pageIndex) { dataPage ->
                    callback(dataPage)
                    adapter.notifyDataSetChanged()
                }
            } else {
                ProductionUnitHelper.getRootsAsync(context, pageSize, pageIndex) { dataPage ->
                    callback(dataPage)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class ProductionUnitAdapter(
        context: Context, private val itemLayoutResource: Int,
        private val list: List<ProductionUnit>
    ) : ArrayAdapter<ProductionUnit>(context, itemLayoutResource, list) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * The count comes from the shared rows list, so it follows whatever page was loaded last.
         */
        override fun getCount(): Int {
            return list.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows keep their ListViewItem in the tag, so findViewById runs only when a
            // row view is first inflated.
            val formView = convertView ?: this.inflater.inflate(this.itemLayoutResource, parent, false)
            try {
                val lvi: ListViewItem =
                    formView.tag as? ListViewItem ?: ListViewItem(
                        formView.findViewById(R.id.txt_code),
                        formView.findViewById(R.id.txt_name),
                        formView.findViewById(R.id.txt_type),
                        formView.findViewById(R.id.icon_check_box)
                    ).also {
                        formView.tag = it
                    }
                // This bounds check leaves the recycled view's old text in place if the position
                // is outside the list.
                if (position > -1 && position < this.list.count()) {
                    val productionUnit = this.list[position]
                    lvi.code?.text = productionUnit.code
                    lvi.name?.text = productionUnit.name
                    // A unit without a type sets this text to null, which blanks the field.
                    lvi.type?.text = productionUnit.type?.toLocalString(context)
                }
            } catch (ex: Exception) {
                //error in form layout
            }
            return formView
        }

        inner class ListViewItem(
            val code: TextView?,
            val name: TextView?,
            val type: TextView?,
            val checkMark: ImageView?
        )
    }
}
