/*
 * Lets the user pick a material claim from a paged list, filtered by production line and by a
 * status taken from the navigation arguments, then returns the chosen claim's id and number
 * through a fragment result and navigates up. onViewCreated wires the views and adapters, starts
 * the first page load through the inner PageView and separately fetches production lines for the
 * autocomplete. Both fetches run under the activity-scoped WaitingViewModel and touch the UI only
 * while the fragment is still added.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import com.taldetia.rohanpda.DataPageView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.MaterialClaimsAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialClaimService
import com.taldetia.rohanpda.webServices.ProductionUnitService

class SearchMaterialClaimFragment : Fragment() {
    /**
     * Bundle keys of the result; a listener registered on REQUEST_KEY reads the id and number
     * under these names.
     */
    companion object {
        const val MATERIAL_CLAIM_ID = "MaterialClaimId"
        const val MATERIAL_CLAIM_NUMBER = "MaterialClaimNumber"
        const val REQUEST_KEY = "SearchMaterialClaimFragment_REQUEST_KEY"
    }

    private var _txtProductionLines: TextInputLayout? = null
    private var _lsvItems: ListView? = null
    private var _btnPreviousPage: Button? = null
    private var _btnNextPage: Button? = null
    private var _btnRefresh: Button? = null
    private lateinit var pageView: PageView
    internal lateinit var adapter : MaterialClaimsAdapter
    private var productionLineAdapter: ArrayAdapter<String>? = null

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val args: SearchMaterialClaimFragmentArgs by navArgs()

    /**
     * Backing list shared with the adapter; each page load clears and refills it, so it holds only
     * the current page.
     */
    internal val materialClaims = mutableListOf<MaterialClaim>()
    private var productionLines: List<ProductionUnit> = listOf()
    private val productionLineNames = mutableListOf<String>()
    /**
     * Null means no production line filter is sent to getPage.
     */
    internal var selectedProductionLineCode : String? = null
    internal var status : String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_material_claim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _txtProductionLines = view.findViewById(R.id.txt_production_lines)
        _btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        _btnNextPage = view.findViewById(R.id.btn_next_page)
        _btnRefresh = view.findViewById(R.id.btn_refresh)
        _lsvItems = view.findViewById(R.id.lsv_items)
        pageView = PageView(requireContext())

        adapter = MaterialClaimsAdapter(requireContext(), R.layout.list_material_claim, materialClaims)
        _lsvItems?.adapter = adapter
        _lsvItems?.setEmptyMessage()
        _lsvItems?.setOnItemClickListener { _, _, i, _ ->
            selectItem(i)
        }

        productionLineAdapter = ArrayAdapter(requireContext(), R.layout.list_item, productionLineNames)
        val autoCompleteTextView = _txtProductionLines?.editText as? AutoCompleteTextView
        autoCompleteTextView?.let {
            it.setAdapter(productionLineAdapter)
            it.setOnItemClickListener { _, _, _, _ ->
                onProductionLineChanged()
            }
        }

        // Must be set before loadFirstPage, because loadDataAsync reads status for every page
        // request.
        status = args.status
        pageView.setButtons(_btnPreviousPage, _btnNextPage, _btnRefresh)
        pageView.loadFirstPage()

        loadProductionLines()
    }

    private fun onProductionLineChanged() {
        val txt = _txtProductionLines?.editText?.text?.toString()
        // Maps the shown name back to its code with a case-insensitive match; with duplicate names
        // the first wins, and text matching no line sets the code to null, which clears the
        // filter.
        val productionLine = productionLines.find { it.name.equals(txt, ignoreCase = true) }
        selectedProductionLineCode = productionLine?.code
        pageView.loadFirstPage()
    }

    private fun loadProductionLines() {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val service = HttpHelper.webService(ProductionUnitService::class.java, requireContext(), null, "application/json")
            val result = service.getList("ProductionLine", null)
            // A null result, or a fragment already detached, is dropped without any message.
            if (result != null && isAdded) {
                requireActivity().runOnUiThread {
                    if (result.isSuccess && result.value != null) {
                        // The full objects are kept for the name-to-code lookup, while the names
                        // list is cleared and refilled in place because the ArrayAdapter holds
                        // that same list.
                        productionLines = result.value!!.toList()

                        productionLineNames.clear()
                        productionLineNames.addAll(result.value!!.map { it.name })
                        productionLineAdapter?.notifyDataSetChanged()
                    } else {
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    private fun selectItem(index: Int){
        if (isAdded) {
            requireActivity().runOnUiThread {
                // A click on an index outside the current page returns without setting a result.
                val materialClaim = materialClaims.getOrNull(index) ?: return@runOnUiThread

                // The result is set before navigating up so the previous screen receives it when
                // it resumes.
                setFragmentResult(REQUEST_KEY, bundleOf(MATERIAL_CLAIM_ID to materialClaim.id, MATERIAL_CLAIM_NUMBER to materialClaim.number))

                safeNavigateUp()
            }
        }
    }

    /**
     * Inner so it can read the fragment's filter fields and refill materialClaims and adapter
     * directly.
     */
    inner class PageView(context: Context) : DataPageView<MaterialClaim>(context) {
        override fun loadDataAsync(
            pageIndex: Int,
            callback: (DataPage<MaterialClaim>?) -> Unit
        ) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
                val service = HttpHelper.webService(MaterialClaimService::class.java, requireContext(), null, "application/json")
                // Asks for pages of 10 rows; pageIndex comes from DataPageView, the filter code
                // may be null and status comes from the arguments.
                val result = service.getPage(selectedProductionLineCode, 10, pageIndex, null, status)
                if (result != null && isAdded) {
                    requireActivity().runOnUiThread {
                        if (result.isSuccess) {
                            // The callback only runs on success; on failure the existing list
                            // stays unchanged and only the errors are shown.
                            callback(result.value)
                            materialClaims.clear()
                            // A successful page with null value or null rows leaves the list
                            // empty, so the empty message set on the list view appears.
                            result.value?.rows?.let { materialClaims.addAll(it) }
                            adapter.notifyDataSetChanged()
                        }
                        else{
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }
}
