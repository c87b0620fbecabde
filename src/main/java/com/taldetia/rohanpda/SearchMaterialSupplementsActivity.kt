/*
 * Lists material supplements ten per page, filtered by a status from the launching intent, and
 * hands the tapped one back to the caller. PageView, a DataPageView subclass, owns paging through
 * the three buttons. Each load shows a waiting indicator, asks MaterialSupplementHelper for the
 * page, passes it to the DataPageView callback and refills the materialSupplements list that
 * MaterialClaimsAdapter reads. Tapping a row puts its id and number in the result intent with
 * RESULT_OK and closes the screen.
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
import com.taldetia.rohanpda.models.MaterialSupplement
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.MaterialSupplementHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchMaterialSupplementsActivity : BaseActivity() {
    private var btnRefresh: Button? = null
    private var btnNextPage: Button? = null
    private var btnPreviousPage: Button? = null
    private var lsvItems: ListView? = null
    /**
     * Passed unchanged to every page request; it is null when the intent has no "Status" extra.
     */
    private var status: String? = null
    /**
     * Shared by reference with the adapter and refilled by PageView after each load.
     */
    private val materialSupplements = mutableListOf<MaterialSupplement>()
    private val pageView = PageView(this)
    private lateinit var adapter: MaterialClaimsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_material_supplements)

        btnRefresh = findViewById(R.id.btn_refresh)
        btnNextPage = findViewById(R.id.btn_next_page)
        btnPreviousPage = findViewById(R.id.btn_previous_page)
        lsvItems = findViewById(R.id.lsv_items)

        adapter = MaterialClaimsAdapter(this, R.layout.list_material_supplement, materialSupplements)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, position, _ -> selectItem(position) }

        // Read before the first page load starts, since each page request passes it on.
        status = intent.getStringExtra("Status")

        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)
        pageView.loadFirstPage()
    }

    private fun selectItem(position: Int) {
        // Guards against positions that no longer exist in the list after it was refilled.
        if (position > -1 && position < materialSupplements.size) {
            val materialSupplement = materialSupplements[position]
            val intent = Intent()
            intent.putExtra("Id", materialSupplement.id)
            intent.putExtra("Number", materialSupplement.number)
            // The caller receives the supplement's "Id" and "Number" extras.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows each MaterialSupplement as a row with its number, its status text made local by
     * toLocalString, claim number, creator name and creation time.
     */
    inner class MaterialClaimsAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<MaterialSupplement>)
        : ArrayAdapter<MaterialSupplement>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null)
                view = inflater.inflate(itemLayoutResource, parent, false)

            try {
                // The holder is kept in the row's tag, so view lookups run once per inflated row.
                var listViewItem = view!!.tag as? ListViewItem
                if (listViewItem == null) {
                    listViewItem = ListViewItem(
                        view.findViewById(R.id.txt_number),
                        view.findViewById(R.id.txt_status),
                        view.findViewById(R.id.txt_material_claim_number),
                        view.findViewById(R.id.txt_create_by),
                        view.findViewById(R.id.txt_create_time))
                    view.tag = listViewItem
                }
                if (position > -1 && position < objects.size) {
                    val materialSupplement = objects[position]
                    listViewItem.number?.text = materialSupplement.number
                    listViewItem.status?.text = materialSupplement.status.toLocalString(context)
                    listViewItem.materialClaimNumber?.text = materialSupplement.materialClaimNumber
                    listViewItem.createBy?.text = materialSupplement.createUserName
                    listViewItem.createTime?.text = materialSupplement.createTime
                }
            } catch (_: Exception) {}
            return view
        }

        inner class ListViewItem(
            val number: TextView?,
            val status: TextView?,
            val materialClaimNumber: TextView?,
            val createBy: TextView?,
            val createTime: TextView?)
    }

    inner class PageView(context: Context) : DataPageView<MaterialSupplement>(context) {
        /**
         * Asks for pages of 10. The waiting indicator is added before the request and removed when
         * the callback arrives, whatever the result.
         */
        override fun loadDataAsync(pageIndex: Int, callback: (DataPage<MaterialSupplement>?) -> Unit) {
            this@SearchMaterialSupplementsActivity.addWaiting()
            MaterialSupplementHelper.getPageAsync(context, status, 10, pageIndex) {
                this@SearchMaterialSupplementsActivity.removeWaiting()
                // The page goes to the base callback first, and then its rows replace the list
                // contents; a null page leaves the list empty.
                callback.invoke(it)
                materialSupplements.clear()
                if (it != null)
                    materialSupplements.addAll(it.rows)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
