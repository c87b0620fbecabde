/*
 * Lets the user search materials by keyword, a page at a time, and hand the chosen one back to the
 * previous screen. onViewCreated wires the views and starts a first search. searchMaterials runs
 * the service call through WaitingViewModel, then swaps the results into the shared materials list
 * and updates the paging buttons through setCurrentPage. The adapter reads that same list, so
 * replacing its contents and notifying is enough to redraw. A row click posts the material's id,
 * code and name as a fragment result under RequestKey and navigates up.
 */
package com.taldetia.rohanpda.ui.materials

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialService

class SearchMaterialsFragment : Fragment() {
    companion object{
        /**
         * Callers listen on this key; the result bundle holds MaterialId, MaterialCode and
         * MaterialName.
         */
        const val RequestKey = "SearchMaterialsFragment_REQUEST_KEY"
    }
    /**
     * Its isWaiting flag is mirrored into the swipe-refresh spinner while a search runs.
     */
    private val waitingViewModel by viewModels<WaitingViewModel>()
    private var txtSearchWord: EditText? = null
    private var btnSearch: Button? = null
    private var lsvSupplierDeliveries: ListView? = null
    private var btnPreviousPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnNextPage: Button? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_materials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtSearchWord = view.findViewById(R.id.txt_search_word)
        btnSearch = view.findViewById(R.id.btn_search)
        lsvSupplierDeliveries = view.findViewById(R.id.lsv_supplier_deliveries)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_1)
        txtSearchWord?.setOnKeyListener{_,_,e->onCodeKeyDown(e)}
        btnSearch?.setOnClickListener{searchMaterials(0)}
        btnPreviousPage?.setOnClickListener{previousPage()}
        btnNextPage?.setOnClickListener{nextPage()}
        btnRefresh?.setOnClickListener {refreshPage()}
        // Paging buttons stay disabled until a first page arrives, because their handlers depend
        // on currentPage.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
        // The adapter must be assigned before the first search, since the success callback calls
        // notifyDataSetChanged on this lateinit field. It wraps the materials list object itself,
        // so clearing and refilling that list changes what the ListView shows.
        adapter = MaterialAdapter(requireContext(),R.layout.list_material, materials)
        lsvSupplierDeliveries?.adapter = adapter
        lsvSupplierDeliveries?.setEmptyMessage()
        lsvSupplierDeliveries?.setOnItemClickListener {_, _, i, _->onItemClick(i)}
        swipeRefreshLayout?.setOnRefreshListener {refreshPage()}
        waitingViewModel.isWaiting.observe(viewLifecycleOwner){b-> swipeRefreshLayout?.isRefreshing= b}
        // Loads page 0 at once, using whatever text the search box already holds.
        searchMaterials(0)
    }
    private var currentPage: DataPage<Material>? = null
    /**
     * For example, pageIndex 0 with pageCount 3 disables Previous, enables Next and labels Refresh
     * "1/3". With pageCount 1 both arrows are off. With pageCount 0, Next stays off because 0 < -1
     * is false.
     */
    private fun setCurrentPage(value: DataPage<Material>?){
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null){
            getString(R.string.btn_refresh)
        }else{
            "${value.pageIndex+1}/${value.pageCount}"
        }
    }
    /**
     * Repeats the bounds check from setCurrentPage, so a click with no page loaded or on the last
     * page does nothing.
     */
    private fun nextPage(){
        currentPage?.let {
            if (it.pageIndex < it.pageCount - 1){
                searchMaterials(it.pageIndex + 1)
            }
        }
    }
    private fun previousPage(){
        currentPage?.let {
            if (it.pageIndex > 0){
                searchMaterials(it.pageIndex - 1)
            }
        }
    }
    /**
     * Re-queries the same page index, but searchMaterials rereads the search box, so edited text
     * is applied to that index.
     */
    private fun refreshPage(){
        currentPage?.let {
            searchMaterials(it.pageIndex)
        }
    }
    /**
     * Searches only on ACTION_DOWN of Enter, so one key press triggers one search. Returning true
     * consumes that event, and all other keys pass through.
     */
    private fun onCodeKeyDown(e: KeyEvent): Boolean{
        return when (e.keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                if (e.action == KeyEvent.ACTION_DOWN) {
                    searchMaterials(0)
                    true
                } else false
            }
            else -> false
        }
    }
    private fun searchMaterials(pageIndex: Int){
        val searchWord = txtSearchWord?.text.toString().trim()
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_searching)) {
            // Request 10 materials per page
            val ms = HttpHelper.webService(MaterialService::class.java, requireContext(), null, "application/json").getPage(
                10, pageIndex, searchWord
            )
            // On a failed call or a null value, the list, buttons and currentPage keep their
            // previous state.
            if (ms?.isSuccess == true && ms.value != null) {
                // Views and the adapter's list are touched on the UI thread, because the async
                // block may run elsewhere.
                requireActivity().runOnUiThread {
                    setCurrentPage(ms.value)
                    materials.clear()
                    materials.addAll(ms.value.rows)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onItemClick(position: Int){
        // getOrNull ignores a position outside the current list, such as after a refresh shrank
        // it.
        val obj = materials.getOrNull(position) ?: return
        setFragmentResult(RequestKey, bundleOf(
            "MaterialId" to obj.id, "MaterialCode" to obj.code, "MaterialName" to obj.name
        ))
        findNavController().navigateUp()
    }
    private val materials: MutableList<Material> = mutableListOf()
    private lateinit var adapter: MaterialAdapter

    inner class MaterialAdapter(
        context: Context, private val itemLayoutResource: Int, private val objects: List<Material>
    ) : ArrayAdapter<Material>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Reads the shared backing list directly, so the count follows each clear and addAll.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            if (view == null) view = inflater.inflate(itemLayoutResource, parent, false)
            try {
                // Cache the row's text views in the view tag
                if (view!!.tag !is ListViewItem) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification)
                    )
                }
                // Out-of-range positions leave the row's old text in place rather than throwing.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]
                    val holder = view.tag as ListViewItem
                    holder.code?.text = item.code
                    holder.name?.text = item.name
                    holder.specification?.text = item.specification
                }
                return view
            } catch (ex: Exception) {
                return view!!
            }
        }

        /**
         * Ids are just positions, so they are not stable across a reload.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val code: TextView?,
            val name: TextView?,
            val specification: TextView?,
        )
    }
}
