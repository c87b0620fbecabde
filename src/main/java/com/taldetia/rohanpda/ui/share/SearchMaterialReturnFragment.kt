/*
 * Shows material returns page by page from a web service and hands the chosen one back to the
 * previous screen. The status filter comes from the "Status" argument, defaulting to
 * "New,Confirmed". onViewCreated wires the list and buttons, disables the buttons and loads page
 * 0. loadMaterialReturn fetches a page under the shared waiting view model, then on the UI thread
 * refills the list that the inner adapter reads and updates the buttons through setCurrentPage.
 * The previous, next and refresh actions all start from currentPage, so they do nothing until a
 * page has loaded.
 */
package com.taldetia.rohanpda.ui.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialReturn
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialReturnService

class SearchMaterialReturnFragment : Fragment() {
    private var lsvItems: ListView? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null

    /**
     * Set in onViewCreated before the first load and passed to every getPage call.
     */
    private lateinit var status:String
    private lateinit var adapter: MaterialReturnsAdapter

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * Stays null until the first successful load, which is why the paging handlers use a safe call
     * on it.
     */
    private var currentPage: DataPage<MaterialReturn>? = null
    /**
     * The adapter is built on this same list instance, so loads clear and refill it in place
     * rather than replacing it.
     */
    private val materialReturns = mutableListOf<MaterialReturn>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_search_material_return, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvItems = view.findViewById(R.id.lsv_items)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)

        status = arguments?.getString("Status") ?: "New,Confirmed"

        adapter = MaterialReturnsAdapter(requireContext(), R.layout.list_material_return,materialReturns)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener{ _, _, i, _ ->selectItem(i) }
        btnPreviousPage?.setOnClickListener{ previousPage()  }
        btnNextPage?.setOnClickListener{ nextPage() }
        btnRefresh?.setOnClickListener{ refreshPage() }

        // These stay disabled until setCurrentPage enables them from a loaded page.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
        loadMaterialReturn(0)
    }

    /**
     * getOrNull ignores an index outside the current rows. Otherwise the row's Id and Number are
     * posted under RequestKey before navigating up.
     */
    private fun selectItem(index:Int) = materialReturns.getOrNull(index)?.run { setFragmentResult(RequestKey, bundleOf("Id" to this.id, "Number" to this.number)); safeNavigateUp() }

    private fun loadMaterialReturn(pageIndex:Int){
        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_is_searching)) {
            HttpHelper.webService(MaterialReturnService::class.java, requireContext(), null, "application/json").run {
                // Requests 10 rows of the given zero-based page with the status filter.
                val dataSet = this.getPage(10, pageIndex, status)
                // A null result is dropped silently. isAdded guards the requireActivity and
                // requireContext calls, which throw once the fragment is detached.
                if(dataSet != null && isAdded) {
                    requireActivity().runOnUiThread {
                        // On failure, the rows, currentPage and buttons keep their previous state
                        // and only the errors are shown.
                        if (dataSet.isSuccess && dataSet.value != null) {
                            setCurrentPage(dataSet.value)
                            materialReturns.clear()
                            materialReturns.addAll(dataSet.value!!.rows)
                            adapter.notifyDataSetChanged()
                        } else {
                            dataSet.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    inner class MaterialReturnsAdapter(context: Context,private val itemLayoutResource: Int,private val objects: List<MaterialReturn>) : ArrayAdapter<MaterialReturn>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        /**
         * Counts the shared list directly, so the count follows clear and addAll.
         */
        override fun getCount(): Int = objects.size
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) view = inflater.inflate(itemLayoutResource, parent, false)
            try {

                // The holder cached in the tag lets a recycled row skip the findViewById lookups.
                var listItem: ListViewItem? = view!!.tag as? ListViewItem

                if (listItem == null) {
                    listItem = ListViewItem(view.findViewById(R.id.txt_number),
                                            view.findViewById(R.id.txt_production_unit),
                                            view.findViewById(R.id.txt_create_by),
                                            view.findViewById(R.id.txt_create_time),
                                            view.findViewById(R.id.txt_status))
                    view.tag = listItem
                }

                // Rows outside the list keep whatever text the recycled view already had.
                if(position > -1 && position < objects.size){
                    val mr = objects[position]
                    listItem.number?.text = mr.number
                    listItem.productionUnit?.text = String.format(getString(R.string.msg_code_and_name_n),mr.productionUnitCode,mr.productionUnitName)
                    listItem.createBy?.text = mr.createUserName
                    listItem.createTime?.text = mr.createTime
                    listItem.status?.text = mr.status.toLocalString(context)
                }
            } catch (e: Exception) {
            }
            return view
        }

        inner class ListViewItem(val number: TextView?, val productionUnit: TextView?, val createBy: TextView?, val createTime: TextView?, val status: TextView?)
    }

    private fun setCurrentPage(value: DataPage<MaterialReturn>?) {
        currentPage = value
        // For example, pageIndex 0 with pageCount 3 disables previous and enables next, and the
        // refresh button reads "1/3". With pageCount 0, next stays disabled because 0 < -1 is
        // false.
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        // Shows the one-based page position, or the plain refresh label when there is no page.
        btnRefresh?.text = if(value == null) getString(R.string.btn_refresh) else "${value.pageIndex + 1}/${value.pageCount}"
    }

    /**
     * Repeats the bounds check that setCurrentPage applies to the button state.
     */
    private fun nextPage() = currentPage?.run{ if(this.pageIndex < this.pageCount - 1) loadMaterialReturn(this.pageIndex + 1) }
    private fun previousPage() = currentPage?.run{ if(this.pageIndex > 0) loadMaterialReturn(this.pageIndex - 1) }
    /**
     * Reloads the current page index, picking up changes made on the server.
     */
    private fun refreshPage() = currentPage?.run { loadMaterialReturn(this.pageIndex) }

    /**
     * The caller listens for a fragment result under RequestKey to receive the selected Id and
     * Number.
     */
    companion object {
        const val RequestKey = "SearchMaterialReturnFragment_RequestKey"
    }
}
