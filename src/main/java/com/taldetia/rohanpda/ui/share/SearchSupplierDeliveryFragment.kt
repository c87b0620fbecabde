/*
 * Lets the user search supplier deliveries page by page, filtered by a supplier code, free text
 * and an optional status argument, and hands the chosen delivery back to the previous screen as a
 * fragment result. onViewCreated wires the views and loads page 0. Every search, page move and
 * refresh goes through searchDeliveries, which fetches a 10-row page inside the shared waiting
 * view model. On the UI thread it then refills the list behind the adapter and calls
 * setCurrentPage to update the paging buttons. A supplier is picked on another screen, and its
 * result fills the supplier code field.
 */
package com.taldetia.rohanpda.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.SupplierDeliveryListAdapter
import com.taldetia.rohanpda.models.ApiResult
import com.taldetia.rohanpda.models.ApiResultT
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SupplierDeliveryService

class SearchSupplierDeliveryFragment : Fragment() {
    private var txtSearchWord: EditText? = null
    private var txtSupplierCode: TextView? = null
    private var btnSearch: Button? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnSearchSupplier: Button? = null
    private var lsvSupplierDeliveries: ListView? = null
    private lateinit var adapter: SupplierDeliveryListAdapter
    private var status: String? = null
    /**
     * Last page loaded successfully, or null before the first success; it sets the paging bounds
     * and the button states.
     */
    private var currentPage: DataPage<SupplierDelivery>? = null
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * The adapter is built on this same list instance, so it is changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private val deliveries = mutableListOf<SupplierDelivery>()

    companion object {
        const val DeliveryId = "DeliveryId"
        const val DeliveryNumber = "DeliveryNumber"
        // Result key under which the selected delivery's id and number are posted; callers listen
        // for it through getRequestKey().
        private val RequestKey: String = "SearchSupplierDeliveryFragment_REQUEST_KEY"

        fun getRequestKey(): String {
            return RequestKey
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_supplier_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtSearchWord = view.findViewById(R.id.txt_search_word)
        txtSupplierCode = view.findViewById(R.id.txt_supplier_code)
        btnSearch = view.findViewById(R.id.btn_search)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        btnSearchSupplier = view.findViewById(R.id.btn_search_supplier)
        lsvSupplierDeliveries = view.findViewById(R.id.lsv_supplier_deliveries)

        btnSearchSupplier?.setOnClickListener { searchSupplier() }
        btnSearch?.setOnClickListener { searchDeliveries(0) }
        btnPreviousPage?.setOnClickListener { previousPage() }
        btnNextPage?.setOnClickListener { nextPage() }
        btnRefresh?.setOnClickListener { refreshPage() }

        // Paging and refresh stay disabled until setCurrentPage receives a loaded page.
        btnPreviousPage?.isEnabled = false
        btnNextPage?.isEnabled = false
        btnRefresh?.isEnabled = false
        adapter = SupplierDeliveryListAdapter(requireContext(), deliveries)
        lsvSupplierDeliveries?.adapter = adapter
        lsvSupplierDeliveries?.setEmptyMessage()
        lsvSupplierDeliveries?.setOnItemClickListener { _, _, position: Int, _ ->
            onItemClick(position)
        }

        // The supplier screen reached through searchSupplier posts its choice under this key,
        // which lands here on return.
        setFragmentResultListener(SearchSupplierFragment.RequestKey) { _, bundle ->
            onSelectSupplierReturn(bundle)
        }

        // Read once and passed unchanged to every getPage call; it is null when the argument is
        // absent.
        status = arguments?.getString("Status")

        searchDeliveries(0)
    }

    /**
     * With pageIndex 0 and pageCount 3, previous is disabled, next is enabled and refresh shows
     * "1/3"; at pageIndex 2, next turns off because 2 < 2 is false.
     */
    private fun setCurrentPage(value: DataPage<SupplierDelivery>?) {
        currentPage = value
        btnPreviousPage?.isEnabled = value != null && value.pageIndex > 0
        btnNextPage?.isEnabled = value != null && value.pageIndex < value.pageCount - 1
        btnRefresh?.isEnabled = value != null
        btnRefresh?.text = if (value == null) {
            getString(R.string.btn_refresh)
        } else {
            "${value.pageIndex + 1}/${value.pageCount}"
        }
    }

    private fun nextPage() {
        // The bound is checked again here instead of relying only on the button's enabled state.
        currentPage?.let {
            if (it.pageIndex < it.pageCount - 1) {
                searchDeliveries(it.pageIndex + 1)
            }
        }
    }

    private fun previousPage() {
        currentPage?.let {
            if (it.pageIndex > 0) {
                searchDeliveries(it.pageIndex - 1)
            }
        }
    }

    /**
     * Reloads the same index, but it reads the text fields again, so edited search text changes
     * what this page holds.
     */
    private fun refreshPage() {
        currentPage?.let {
            searchDeliveries(it.pageIndex)
        }
    }

    private fun onItemClick(index: Int) {
        // getOrNull ignores a position with no row. The result is set before navigating up so the
        // caller receives it.
        deliveries.getOrNull(index)?.let {
            setFragmentResult(RequestKey, bundleOf(
                "${DeliveryId}" to it.id,
                "${DeliveryNumber}" to it.number
            ))

            safeNavigateUp()
        }
    }

    private fun searchDeliveries(pageIndex: Int) {
        // The supplier code and the search word are read before the async block, so the query uses
        // the text shown when the search started. Both go as one search-words text.
        val supplierCode = txtSupplierCode?.text.toString().trim()
        // Supplier "S01" with an empty word gives "S01 ", which is trimmed to "S01"; both empty
        // gives an empty text.
        val searchWords = "$supplierCode ${txtSearchWord?.text.toString().trim()}".trim()

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_searching),
        ) {
            val service = HttpHelper.webService(SupplierDeliveryService::class.java, requireContext(), null, "application/json")
            // Pages hold 10 rows, and pageIndex is zero-based, matching the arithmetic in
            // setCurrentPage.
            val result = service.getPage(searchWords, status, 10, pageIndex)

            // A null result does nothing: no error is shown, and the list and paging stay as they
            // were.
            result?.run {
                // The fragment may have been detached while the request ran, and requireActivity
                // would throw then.
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        // On failure the previous rows and page state are kept and only the errors
                        // are shown.
                        if (isSuccess && value != null) {
                            setCurrentPage(value)
                            deliveries.clear()
                            deliveries.addAll(value!!.rows)
                            adapter.notifyDataSetChanged()
                        } else{
                            showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    private fun searchSupplier() {
        safeNavigate(R.id.searchSupplierFragment)
    }

    private fun onSelectSupplierReturn(bundle: Bundle) {
        // Only a non-null code replaces the field; the next search picks it up, and none is
        // started here.
        bundle.getString("SupplierCode")?.let {
            txtSupplierCode?.text = it
        }
    }
}
