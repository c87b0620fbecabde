/*
 * Shows the boxes available for one material, one page at a time, in a list with previous, next
 * and refresh buttons and swipe-to-refresh. onViewCreated wires the views, reads the material id
 * from the arguments and requests page 0. Every load goes through searchMaterials, which runs in
 * the waiting view model and, on success, stores the page with setCurrentPage and refills the
 * shared materialBoxes list that the adapter reads. The buttons and the refresh label depend only
 * on currentPage, so paging and refreshing do nothing until a load has succeeded.
 */
package com.taldetia.rohanpda.ui.materials

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialService

class MaterialAvailableBoxesFragment : Fragment() {
    private var lsvSupplierDeliveries: ListView? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * The adapter holds this same list by reference, so it is cleared and refilled in place
     * instead of being replaced; otherwise the adapter would keep showing the old rows.
     */
    private val materialBoxes = mutableListOf<MaterialBox>()
    private lateinit var adapter: MaterialBoxAdapter
    /**
     * Last successfully loaded page; it stays null until the first load succeeds, and while it is
     * null nextPage, previousPage and refreshPage return at once.
     */
    private var currentPage: DataPage<MaterialBox>? = null

    /**
     * Stays 0 when there are no arguments or the key is absent, since Bundle.getInt defaults to 0.
     */
    private var materialId = 0

    private val waitingViewModel: WaitingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_material_available_boxes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvSupplierDeliveries = view.findViewById(R.id.lsv_supplier_deliveries)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        btnNextPage = view.findViewById(R.id.btn_next_page)

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_1)

        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        // Disabled until setCurrentPage enables them from a loaded page.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false

        adapter = MaterialBoxAdapter(requireContext(), R.layout.list_material_box_stock, materialBoxes)
        lsvSupplierDeliveries?.adapter = adapter
        lsvSupplierDeliveries?.setEmptyMessage()

        swipeRefreshLayout?.setOnRefreshListener { refreshPage() }

        // The spinner follows the view model's waiting flag, so the refresh listener never has to
        // reset it itself.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner){ swipeRefreshLayout?.isRefreshing = it }

        // This must run before searchMaterials(0), because the request sends materialId.
        arguments?.let {
            materialId = it.getInt("MaterialId")
        }
        searchMaterials(0)
    }

    internal inner class MaterialBoxAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<MaterialBox>)
        : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Counts the fragment's materialBoxes list directly, so the count changes as soon as that
         * list is refilled.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

            try {
                // A recycled row keeps its holder in the tag, so the findViewById lookups run only
                // once per inflated row.
                val listViewItem = view.tag as? ListViewItem ?: ListViewItem(
                    view.findViewById(R.id.view_header),
                    view.findViewById(R.id.txt_box_code),
                    view.findViewById(R.id.txt_location),
                    view.findViewById(R.id.txt_serial_number),
                    view.findViewById(R.id.txt_quantity),
                    view.findViewById(R.id.txt_error_message))

                view.tag = listViewItem

                // An out-of-range position leaves the row's views as they were.
                if (position > -1 && position < objects.size) {
                    val materialBox = objects[position]

                    listViewItem.boxCode?.text = materialBox.code
                    listViewItem.stockLocation?.text = materialBox.locationCode

                    listViewItem.serialNumber?.text = materialBox.serialNumber
                    listViewItem.quantity?.text = materialBox.quantity.toString()

                    listViewItem.errorMessage?.visibility = View.GONE
                }
            }
            catch (ex: Exception){
                // Any binding error is only logged, and the row is still returned, possibly
                // showing stale text.
                ex.printStackTrace()
            }

            return view
        }

        override fun getItemId(position: Int): Long {
            // Ids are just positions, so they are not stable across reloads.
            return position.toLong()
        }

        internal inner class ListViewItem(val header: View?,
                                          val boxCode: TextView?,
                                          val stockLocation: TextView?,
                                          val serialNumber: TextView?,
                                          val quantity: TextView?,
                                          val errorMessage: TextView?)
    }

    private fun setCurrentPage(value: DataPage<MaterialBox>?){
        currentPage = value

        // Example: pageIndex 0 of pageCount 3 disables previous and enables next; pageIndex 2
        // disables next; with pageCount 1 both stay off.
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null


        // Shows the one-based page, e.g. pageIndex 1 of 3 gives "2/3"; with no page it falls back
        // to the plain refresh text.
        btnRefresh?.text = value?.let { "${it.pageIndex + 1}/${it.pageCount}" } ?: getString(
            R.string.btn_refresh)
    }

    private fun nextPage() {
        // Repeats the enable check, so a click at the last page does nothing.
        val page = currentPage?.takeIf{ it.pageIndex < it.pageCount - 1 } ?: return
        searchMaterials(page.pageIndex + 1)
    }

    private fun previousPage() {
        val page = currentPage?.takeIf{ it.pageIndex > 0 } ?: return
        searchMaterials(page.pageIndex - 1)
    }

    private fun refreshPage() {
        val page = currentPage ?: return
        searchMaterials(page.pageIndex)
    }

    private fun searchMaterials(pageIndex: Int) {
        waitingViewModel.startAsync( lifecycleScope, getString(R.string.msg_is_searching) ){
            // Requests 10 rows for the given page; a null or failed result leaves the current page
            // and the list untouched.
            HttpHelper.webService(MaterialService::class.java, requireContext(), null, "application/json").getAvailableBoxes(materialId, 10, pageIndex)?.let { result ->
                if(result.isSuccess && result.value != null) {
                    // The view and adapter updates are posted to the UI thread, because they touch
                    // the buttons and the adapter's list.
                    requireActivity().runOnUiThread {
                        setCurrentPage(result.value)
                        materialBoxes.clear()
                        materialBoxes.addAll(result.value!!.rows)

                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
