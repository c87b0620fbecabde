/*
 * Shows a paged list of sale deliveries fetched from a web service, filtered by the "status" and
 * "type" arguments, and hands the tapped delivery back to the caller as a fragment result before
 * navigating up. onViewCreated wires the views, disables the paging buttons and loads page 0. Each
 * successful load replaces the shared saleDeliveries list that the adapter displays, and
 * setCurrentPage re-enables the buttons from the returned page. Previous, next and refresh all
 * read currentPage to choose which page index to reload.
 */
package com.taldetia.rohanpda.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.SaleDeliveryAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SaleDeliveryService

class SearchSaleDeliveryFragment : Fragment() {
    companion object{
        const val SALE_DELIVERY_ID = "SaleDeliveryId"
        const val SALE_DELIVERY_NUMBER = "SaleDeliveryNumber"
        /**
         * The key is the class's KClass string plus a suffix, so a listener has to obtain it
         * through getREQUEST_KEY() to match the result sent by selectItem.
         */
        private val REQUEST_KEY = SearchSaleDeliveryFragment::class.toString() + "_REQUEST_KEY"

        fun getREQUEST_KEY()= REQUEST_KEY
    }
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val saleDeliveries: MutableList<SaleDelivery> = mutableListOf()
    private var lsvItems : ListView? = null
    private var selectedDelivery : SaleDelivery? = null
    private var btnPreviousPage : Button?= null
    private var btnNextPage : Button?= null
    private var btnRefresh : Button?= null
    private var currentPage : DataPage<SaleDelivery>?= null
    private lateinit var adapter : SaleDeliveryAdapter
    private var status : String? = null
    /**
     * Both filters come from the fragment arguments and are passed to getPage unchanged, including
     * when they are null.
     */
    private var deliveryType : String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_sale_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        lsvItems = view.findViewById(R.id.lsv_items)
        adapter = SaleDeliveryAdapter(requireContext(), saleDeliveries)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, i, _ ->
            selectItem(i)
        }
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }
        // The buttons stay disabled until a page arrives, because their handlers do nothing while
        // currentPage is null.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
        status = arguments?.getString("status")
        deliveryType = arguments?.getString("type")
        loadSaleDeliveries(0)
    }

    private fun selectItem(index : Int){
        // A position outside the current list is ignored rather than throwing.
        val item = saleDeliveries.getOrNull(index) ?: return
        setFragmentResult(REQUEST_KEY, bundleOf(
            SALE_DELIVERY_ID to item.id,
            SALE_DELIVERY_NUMBER to item.number
        ))
        safeNavigateUp()
    }
    private fun loadSaleDeliveries(pageIndex : Int) {
        // The request runs in the block given to startAsync with this fragment's lifecycleScope,
        // and the page size is fixed at 10 rows.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val saleDeliveryService = HttpHelper.webService(
                SaleDeliveryService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val apiResult = saleDeliveryService.getPage(status, deliveryType, 10, pageIndex)

            if (apiResult != null) {
                // The list and adapter are changed on the UI thread. On failure, only the errors
                // are shown, and the previous rows and button states stay as they were.
                activity?.runOnUiThread {
                    if (apiResult.isSuccess){
                        selectedDelivery = null
                        setCurrentPage(apiResult.value)
                        saleDeliveries.clear()
                        apiResult.value?.let{saleDeliveries.addAll(it.rows)}
                        adapter.notifyDataSetChanged()
                    }
                    else
                        apiResult.showErrors(requireContext())
                }
            }
        }
    }
    private fun setCurrentPage(value: DataPage<SaleDelivery>?){
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        // Example: pageIndex 0 and pageCount 3 disable previous, enable next and label refresh
        // "1/3". With pageCount 0, next stays disabled because 0 < -1 is false.
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        // When no page is held, the button falls back to the plain refresh label.
        btnRefresh?.text = value?.let { "${it.pageIndex + 1}/${it.pageCount}"} ?: getString(R.string.btn_refresh)
    }
    private fun nextPage(){
        // This repeats the bound checked in setCurrentPage, so a click can never request a page
        // past the last one.
        currentPage.let{
            if (it != null && it.pageIndex < it.pageCount - 1)
                loadSaleDeliveries(it.pageIndex + 1)
        }
    }
    private fun previousPage(){
        currentPage.let{
            if (it != null && it.pageIndex > 0)
                loadSaleDeliveries(it.pageIndex - 1)
        }
    }
    private fun refreshPage(){
        currentPage.let{
            if (it != null)
                // This reloads the same index, which picks up changes on the server without moving
                // through the pages.
                loadSaleDeliveries(it.pageIndex)
        }
    }
}
