/*
 * Lets the user search suppliers a page at a time and pick one, returning its id, code and name
 * through the fragment result API. onViewCreated wires the views and runs a first search for page
 * 0. Every search goes through searchSuppliers, whether it comes from the search button, the Enter
 * key or the paging buttons. searchSuppliers fetches 10 rows from PartnerService through
 * WaitingViewModel.startAsync, and on success swaps the shared suppliers list and calls
 * setCurrentPage on the UI thread. setCurrentPage keeps the paging buttons and the refresh label
 * matched to the last page received.
 */
package com.taldetia.rohanpda.ui.share

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.SupplierAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.Partner
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.PartnerService

/**
 * 只是支援单选
 */
class SearchSupplierFragment : Fragment() {

    /**
     * Callers listen on RequestKey and read the three keys below from the result bundle.
     */
    companion object{
        val RequestKey = "${SearchSupplierFragment::class.java.simpleName}_REQUEST_KEY"
        const val SupplierId = "SupplierId"
        const val SupplierCode = "SupplierCode"
        const val SupplierName = "SupplierName"
    }

    /**
     * Stays null until the first successful search, so the paging and refresh buttons stay
     * disabled until then.
     */
    private var currentPage: DataPage<Partner>? = null
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and then
     * notifyDataSetChanged redraws the list.
     */
    private val suppliers = mutableListOf<Partner>()
    private var txtSearchWord: EditText? = null
    private var btnSearch: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null
    private var lsvSuppliers: ListView? = null
    private lateinit var adapter: SupplierAdapter
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_supplier, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtSearchWord = view.findViewById(R.id.txt_search_word)
        btnSearch = view.findViewById(R.id.btn_search)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        lsvSuppliers = view.findViewById(R.id.lsv_suppliers)
        txtSearchWord?.setOnKeyListener { _, _, event ->  onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchSuppliers(0) }
        btnPreviousPage?.setOnClickListener {previousPage() }
        btnNextPage?.setOnClickListener {nextPage() }
        btnRefresh?.setOnClickListener {refreshPage() }
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
        adapter = SupplierAdapter(requireContext(), this.suppliers)
        lsvSuppliers?.adapter = adapter
        lsvSuppliers?.setEmptyMessage()
        lsvSuppliers?.setOnItemClickListener { _, _, position, _ ->  onItemClick(position) }
        searchSuppliers(0)
    }

    /**
     * Example: at pageIndex 0 of pageCount 3, only next is enabled and refresh reads "1/3". At
     * pageIndex 2 of 3, only previous is enabled and it reads "3/3".
     */
    private fun setCurrentPage(value: DataPage<Partner>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = currentPage != null && currentPage!!.pageIndex > 0
        btnNextPage?.isEnabled = currentPage != null && currentPage!!.pageIndex < currentPage!!.pageCount - 1
        btnRefresh?.isEnabled = currentPage != null
        btnRefresh?.text = if(currentPage == null) getString(R.string.btn_refresh) else "${currentPage!!.pageIndex + 1}/${currentPage!!.pageCount}"
    }

    private fun nextPage(){
        if(currentPage != null && currentPage!!.pageIndex < currentPage!!.pageCount - 1){
            searchSuppliers(currentPage!!.pageIndex + 1)
        }
    }

    private fun previousPage(){
        if(currentPage != null && currentPage!!.pageIndex > 0){
            searchSuppliers(currentPage!!.pageIndex - 1)
        }
    }

    private fun refreshPage(){
        if(currentPage != null){
            searchSuppliers(currentPage!!.pageIndex)
        }
    }

    /**
     * Consumes only the Enter key-down, which starts a new search from page 0. All other key
     * events return false and pass through.
     */
    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchSuppliers(0)
            return true
        }
        return false
    }

    /**
     * The search word is read again on every call. Paging after editing the box without pressing
     * search pages through the new word, not the one shown in the results.
     */
    private fun searchSuppliers(pageIndex : Int) {
        val searchWord = txtSearchWord?.text.toString().trim()
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_searching)){
            val service = HttpHelper.webService(PartnerService::class.java, requireContext(), null, "application/json")
            // The page size is fixed at 10, and pageIndex is zero-based.
            val apiResult = service.getPage(searchWord, 10, pageIndex)
            if(apiResult == null) return@startAsync
            // Stops here if the fragment was detached while the request ran, because
            // requireActivity below would throw.
            if(!isAdded) return@startAsync
            // The list, the adapter and the buttons are changed only inside this block.
            requireActivity().runOnUiThread{
                if(apiResult.isSuccess){
                    val value = apiResult.value
                    if(value != null){
                        setCurrentPage(value)
                        suppliers.clear()
                        suppliers.addAll(value.rows)
                        adapter.notifyDataSetChanged()
                        return@runOnUiThread
                    }
                }
                // Reached when the call failed or when it succeeded without a page value.
                apiResult.showErrors(requireContext())
            }
        }
    }

    private fun onItemClick(position: Int) {
        // A position outside the current list is ignored, with no result sent.
        val supplier = suppliers.getOrNull(position) ?: return
        val result = bundleOf(SupplierId to supplier.id,
            SupplierCode to supplier.code,
            SupplierName to supplier.name)
        setFragmentResult(RequestKey, result)
        // Returns to the screen that opened this one, where the posted result is delivered.
        safeNavigateUp()
    }
}
