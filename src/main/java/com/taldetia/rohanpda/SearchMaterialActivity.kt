/*
 * Lets the user search materials page by page and hand the chosen one back to the calling screen.
 * onCreate wires the views, reads the optional IsProduct and PartnerId extras, and loads page 0.
 * Every search, page change and refresh goes through searchData, which sends the arguments to
 * MaterialHelper.searchAsync. Its callback stores the returned page through setCurrentPage and
 * refills the shared materials list that the adapter draws. A scanned barcode only fills the
 * search box, and tapping a row returns that material's fields with RESULT_OK.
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
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialSearchArgs
import com.taldetia.rohanpda.remote.MaterialHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchMaterialActivity : BaseBarcodeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_material)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        btnSearch = findViewById(R.id.btn_search)
        lsvMaterials = findViewById(R.id.lsv_materials)
        txtSearchWords = findViewById(R.id.txt_search_words)

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        btnSearch?.setOnClickListener { searchData(0) }
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        // Paging and refresh stay disabled until the first result arrives and setCurrentPage
        // decides their state.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        // The adapter holds this same materials list instance, so clearing it, refilling it and
        // calling notifyDataSetChanged is enough to redraw the rows.
        adapter = MaterialAdapter(this, R.layout.list_material, materials)

        lsvMaterials?.adapter = adapter
        lsvMaterials?.setEmptyMessage()
        lsvMaterials?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }

        // When an extra is absent the field stays null and is passed on as null in the search
        // arguments.
        if (intent.hasExtra("IsProduct"))
            isProduct = intent.getBooleanExtra("IsProduct", true)

        if (intent.hasExtra("PartnerId"))
            partnerId = intent.getIntExtra("PartnerId", 0)

        searchData(0)
    }

    /**
     * Puts the scanned code into the search box without starting a search; the user still presses
     * search.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        txtSearchWords?.text = barcode
        return true
    }

    private var currentPage: DataPage<Material>? = null
    private var txtSearchWords: TextView? = null
    private var btnSearch: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null
    private var lsvMaterials: ListView? = null
    private var status: String? = null
    private var isProduct: Boolean? = null
    private var partnerId: Int? = null
    private val materials: MutableList<Material> = mutableListOf()
    private lateinit var adapter: MaterialAdapter

    /**
     * With pageIndex 0 and pageCount 3, previous is disabled, next is enabled and refresh reads
     * "1/3". A null page disables all three buttons and restores the default refresh label.
     */
    private fun setCurrentPage(value: DataPage<Material>?) {
        currentPage = value

        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh) else "${value.pageIndex + 1}/${value.pageCount}"
    }

    /**
     * Bounds are checked again here, so a click that arrives before the buttons update cannot
     * request a page past the last one.
     */
    private fun nextPage() {
        val page = currentPage ?: return
        if (page.pageIndex < page.pageCount - 1) searchData(page.pageIndex + 1)
    }

    private fun previousPage() {
        val page = currentPage ?: return
        if (page.pageIndex > 0) searchData(page.pageIndex - 1)
    }

    private fun refreshPage() {
        val page = currentPage ?: return
        searchData(page.pageIndex)
    }

    /**
     * getOrNull ignores a tap on a position that no longer exists after the list was refilled.
     */
    private fun onItemClick(position: Int) {
        val material = materials.getOrNull(position) ?: return

        val intent = Intent()
        intent.putExtra("MaterialId", material.id)
        intent.putExtra("MaterialCode", material.code)
        intent.putExtra("MaterialName", material.name)
        intent.putExtra("Specification", material.specification)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The search words are read from the box on every call, so paging after editing the box
     * searches the new words. Pages hold 10 rows and pageIndex is zero-based.
     */
    private fun searchData(pageIndex: Int) {
        val searchArgs = MaterialSearchArgs()
        searchArgs.searchWords = txtSearchWords?.text.toString().trim()
        searchArgs.pageSize = 10
        searchArgs.pageIndex = pageIndex
        searchArgs.isProduct = isProduct
        searchArgs.partnerId = partnerId

        addWaiting()

        // The list is cleared even when the result is null, so a failed search shows an empty list
        // and disables paging.
        MaterialHelper.searchAsync(this, searchArgs) {
            removeWaiting()
            setCurrentPage(it)

            materials.clear()

            if (it != null) materials.addAll(it.rows)

            adapter.notifyDataSetChanged()
        }
    }

    inner class MaterialAdapter(context: Context,
                                private val itemLayoutResource: Int,
                                private val objects: MutableList<Material>
    ) : ArrayAdapter<Material>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int = objects.size

        /**
         * Recycled rows keep a ListViewItem in their tag, so the three findViewById lookups run
         * only once per inflated row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) view = inflater.inflate(itemLayoutResource, parent, false)

            try {
                var listViewItem = view!!.tag as? ListViewItem
                if (listViewItem == null) {
                    view.tag = ListViewItem(view.findViewById(R.id.txt_material_code),
                            view.findViewById(R.id.txt_material_name),
                            view.findViewById(R.id.txt_specification))
                    listViewItem = (view.tag as ListViewItem)
                }

                // A position outside the list leaves the row showing whatever text it held before.
                if (position in 0 until objects.size) {
                    val material = objects[position]

                    listViewItem.materialCode?.text = material.code
                    listViewItem.materialName?.text = material.name

                    listViewItem.specification?.text = material.specification
                }
            } catch (ignored: Exception) {
            }

            return view!!
        }

        /**
         * The row position serves as the item id.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        inner class ListViewItem(val materialCode: TextView?, val materialName: TextView?, val specification: TextView?)
    }
}
