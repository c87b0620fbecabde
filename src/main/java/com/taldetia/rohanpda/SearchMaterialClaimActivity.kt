/*
 * Shows material claims ten per page, filtered by the "Status" intent extra, and returns the
 * tapped claim to the calling screen. onCreate binds the list to an adapter over the shared
 * materialClaims list, gives the three navigation buttons to PageView and asks it for the first
 * page. PageView's loadDataAsync fetches a page through MaterialClaimHelper, passes it to the
 * base-class callback, then swaps the list contents and refreshes the adapter. A tap on a row ends
 * the activity with that claim's Id and Number.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.ArrayAdapter
import android.widget.TextView

import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialClaimHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchMaterialClaimActivity : BaseActivity() {

    private var lsvItems : ListView? = null
    /**
     * Filter sent with every page request; it stays null when the launching intent has no "Status"
     * extra.
     */
    private var status: String? = null
    private lateinit var adapter: MaterialClaimsAdapter
    /**
     * Single backing list shared by three members: the adapter renders it, PageView replaces its
     * contents on each load, and selectItem reads the tapped entry from it.
     */
    private val materialClaims: MutableList<MaterialClaim> = ArrayList()
    private var btnRefresh : Button? = null
    private var btnNextPage : Button? = null
    private var btnPreviousPage : Button? = null
    private val pageView = PageView(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_material_claim)

        btnRefresh = findViewById(R.id.btn_refresh)
        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        lsvItems = findViewById(R.id.lsv_items)
        adapter = MaterialClaimsAdapter(this, R.layout.list_material_claim, materialClaims)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()

        lsvItems?.setOnItemClickListener { _: AdapterView<*>, _: View, i: Int, l: Long ->

            selectItem(i)
        }

        // Read before loadFirstPage so that even the first request carries the filter.
        status = intent.getStringExtra("Status")

        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)
        pageView.loadFirstPage()
    }

    private fun selectItem(index: Int) {

        // Only positions inside the currently loaded page are accepted; out-of-range indexes are
        // ignored and the activity stays open.
        if (index > -1 && index< materialClaims.size) {
            val item = materialClaims[index]
            val ret = Intent()
            ret.putExtra("Id", item.id)
            ret.putExtra("Number", item.number)
            setResult(RESULT_OK, ret)
            finish()
        }
    }

    /**
     * Renders each claim into list_material_claim and keeps a view holder in each row's tag, so
     * the child views are looked up only once per inflated row.
     */
    inner class MaterialClaimsAdapter(context: Context, private val itemLayoutResource: Int,
                                      private val objects: MutableList<MaterialClaim>)
        : ArrayAdapter<MaterialClaim>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val number: TextView?,
            val status: TextView?,
            val productionUnits: TextView?,
            val createBy: TextView?,
            val createTime: TextView?,
            val sourceType: TextView?)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val vi = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The as? cast yields null for a freshly inflated row or a tag of another type,
                // which triggers building and storing a new holder.
                var item = vi.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(
                        vi.findViewById(R.id.txt_number),
                        vi.findViewById(R.id.txt_status),
                        vi.findViewById(R.id.txt_production_units),
                        vi.findViewById(R.id.txt_create_by),
                        vi.findViewById(R.id.txt_create_time),
                        vi.findViewById(R.id.txt_source_type))
                    vi.tag = item
                }

                if (position > -1 && position < objects.size) {
                    val claim = objects[position]
                    item.number?.text = claim.number
                    item.status?.text = claim.status.toLocalString()
                    item.productionUnits?.text = claim.productionUnitName
                    item.createBy?.text = claim.createUserName
                    item.createTime?.text = claim.createTime
                    item.sourceType?.text = claim.sourceTypeName
                    // Hides the source type field when the name is null or blank, so rows without
                    // a source keep no empty gap.
                    item.sourceType?.visibility = if (claim.sourceTypeName.isNullOrBlank())
                        View.GONE else View.VISIBLE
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

    inner class PageView(context: Context) :
        DataPageView<MaterialClaim>(context) {
        override fun loadDataAsync(
            pageIndex: Int,
            callback: (DataPage<MaterialClaim>?) -> Unit
        ) {
            addWaiting()
            // Requests pages of 10 rows for the given zero-based page index, with the status
            // filter applied.
            MaterialClaimHelper.getSummaryPageAsync(
                    this@SearchMaterialClaimActivity, status, 10, pageIndex) {
                page ->
                removeWaiting()
                // The page goes to the base-class callback before the list is refilled. A null
                // page clears the list and shows the empty message.
                callback(page)
                materialClaims.clear()
                if (page != null) {
                    materialClaims.addAll(page.rows)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
