/*
 * Lists material inspections ten per page and returns the tapped inspection's Id and Number to the
 * caller. onCreate binds the list to an adapter over the shared inspections list, wires the
 * previous, next and refresh buttons, and loads page 0. loadInspections fetches a page
 * asynchronously; its reply stores the page through setCurrentPage, which sets button states, then
 * refills the list. nextPage, previousPage and refreshPage all work from currentPage, so they do
 * nothing until a page has loaded.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialInspection
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchMaterialInspectionsActivity : BaseActivity() {

    private var lsvItems : ListView? = null
    /**
     * Last page returned by the helper, or null before the first reply or after a failed load;
     * navigation is computed from it.
     */
    private var currentPage: DataPage<MaterialInspection>? = null
    private var btnRefresh : Button? = null
    private var btnNextPage : Button? = null
    private var btnPreviousPage : Button? = null
    private lateinit var adapter: InspectionsAdapter
    private val inspections: MutableList<MaterialInspection> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_material_inspections)

        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        lsvItems = findViewById(R.id.lsv_items)
        adapter = InspectionsAdapter(this, R.layout.list_inspection_info, inspections)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()

        lsvItems?.setOnItemClickListener { _: AdapterView<*>, _: View, i: Int, l: Long ->

            selectItem(i)
        }

        btnPreviousPage?.setOnClickListener { view: View? ->previousPage() }
        btnNextPage?.setOnClickListener { view: View? ->nextPage() }
        btnRefresh?.setOnClickListener { view: View? ->refreshPage() }
        // The buttons start disabled and stay that way until the first reply reaches
        // setCurrentPage.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
        loadInspections(0)
    }

    private fun selectItem(index: Int) {

        if (index > -1 && index< inspections.size) {
            val item = inspections[index]
            val ret = Intent()
            ret.putExtra("Id", item.id)
            ret.putExtra("Number", item.number)
            setResult(RESULT_OK, ret)
            finish()
        }
    }

    private fun loadInspections(pageIndex: Int) {

        addWaiting()
        // Page size is fixed at 10, and pageIndex is zero-based.
        MaterialInspectionHelper.getSummaryPageAsync(this, 10, pageIndex) { page ->

            removeWaiting()
            // The page is stored before the list is refilled, so the button states match the rows
            // being shown.
            setCurrentPage(page)
            inspections.clear()
            if (page != null) {
                inspections.addAll(page.rows)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun setCurrentPage(value: DataPage<MaterialInspection>?) {

        currentPage = value
        // Previous is enabled only when pageIndex is above 0; a null page counts as index 0 and
        // disables it.
        btnPreviousPage?.isEnabled = (value?.pageIndex ?: 0) > 0
        // Elvis binds looser than minus, so for a page this compares pageIndex with pageCount-1.
        // With pageIndex 2 and pageCount 3 it tests 2 < 2, which disables Next. A null page gives
        // -1 < -1, which is also false.
        btnNextPage?.isEnabled = (value?.pageIndex ?: (value?.pageCount ?: 0)-1) < (value?.pageCount ?: 0)-1
        btnRefresh?.isEnabled = value != null
        // The refresh button doubles as a one-based position label. For example, pageIndex 0 and
        // pageCount 5 show "1/5".
        btnRefresh?.text = if (value == null) getString(R.string.btn_refresh) else
            "${value.pageIndex+1}/${value.pageCount}"
    }

    private fun nextPage() {

        // Checks the same bound as setCurrentPage before requesting the next index.
        currentPage?.takeIf { it.pageIndex < it.pageCount-1 }?.let { loadInspections(it.pageIndex+1) }
    }

    private fun previousPage() {

        currentPage?.takeIf { it.pageIndex > 0 }?.let { loadInspections(it.pageIndex-1) }
    }

    private fun refreshPage() {

        // Reloads the same index, which picks up rows that changed on the server side.
        currentPage?.let { loadInspections(it.pageIndex) }
    }

    inner class InspectionsAdapter(context: Context, private val itemLayoutResource: Int,
                                   private val objects: MutableList<MaterialInspection>)
        : ArrayAdapter<MaterialInspection>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val inspectionNumber: TextView?,
            val status : TextView?,
            val sourceType : TextView?,
            val sourceNumber : TextView?,
            val createBy: TextView?,
            val createTime: TextView?
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val vi = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // A null convertView means a new row, so a holder is built and stored in its tag.
                // A recycled row reuses the holder already in its tag.
                val item = if (convertView == null) ListViewItem(
                    vi.findViewById(R.id.txt_inspection_no),
                    vi.findViewById(R.id.txt_status),
                    vi.findViewById(R.id.txt_source_type),
                    vi.findViewById(R.id.txt_source_number),
                    vi.findViewById(R.id.txt_create_by),
                    vi.findViewById(R.id.txt_create_time))
                .apply { vi.tag = this}
                else (vi.tag as ListViewItem)

                if (position > -1 && position < objects.size) {
                    val inspection = objects[position]
                    item.inspectionNumber?.text = inspection.number
                    val status = inspection.status
                    // This status conversion takes the adapter's context, unlike the claim list's
                    // version, which takes no argument.
                    item.status?.text = status.toLocalString(context)
                    item.sourceNumber?.text = inspection.sourceNumber
                    item.sourceType?.text = inspection.sourceTypeName
                    item.createBy?.text = inspection.createUserName
                    item.createTime?.text = inspection.createTime
                }
            }
            catch (e: Exception) {

            }
            return vi
        }

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }
}
