/*
 * Shows the production orders of a material claim in a list, with a back button. The list mirrors
 * the productionOrders of the activity-scoped ScopedViewModel. When its materialClaimId is
 * positive and no orders are held yet, the fragment fetches them through MaterialClaimService
 * while the waiting view model shows a loading message. It then stores the result back in the
 * shared view model, which refreshes the list.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.ProductionOrderAdapter
import com.taldetia.rohanpda.models.ProductionOrder
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialClaimService

class MaterialClaimProductionOrdersFragment : Fragment() {
    private var lsvProductionOrders: ListView? = null
    private var btnBack: Button? = null

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val viewModel: ScopedViewModel by activityViewModels()

    /**
     * Backing list handed to the adapter; it is refilled in place so the adapter keeps seeing the
     * same instance.
     */
    private val productionOrders = mutableListOf<ProductionOrder>()
    private lateinit var adapter: ProductionOrderAdapter
    private var materialClaimId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_material_claim_production_orders, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        lsvProductionOrders = view.findViewById(R.id.lsv_production_orders)
        btnBack = view.findViewById(R.id.btn_back)

        // Setup adapter
        adapter = ProductionOrderAdapter(requireContext(), R.layout.list_production_order, productionOrders)
        lsvProductionOrders?.adapter = adapter
        lsvProductionOrders?.setEmptyMessage()

        // Set up back button click listener
        btnBack?.setOnClickListener {
            safeNavigateUp()
        }

        // Null values are ignored, so the rows stay as they are until orders arrive.
        viewModel.productionOrders.observe(viewLifecycleOwner) {
            if (it != null) {
                productionOrders.clear()
                productionOrders.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.materialClaimId.observe(viewLifecycleOwner) {
            // Throws if materialClaimId is ever set to null.
            materialClaimId = it!!
            // Loads only when nothing is held yet, so coming back with orders already in the
            // shared view model reuses them instead of calling the service again.
            if (materialClaimId > 0 && viewModel.productionOrders.value == null) {
                loadProductionOrders()
            }
        }
    }

    private fun loadProductionOrders() {
        if (materialClaimId <= 0) return

        // set loading message
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val service = HttpHelper.webService(
                MaterialClaimService::class.java,
                requireContext(), null, "application/json"
            )
            val taskResult = service.getProductionOrders(materialClaimId)
            // A null result ends the task with no error shown.
            if (taskResult == null) return@startAsync

            val data = taskResult.value

            if (taskResult.isSuccess && data != null) {
                // Setting the shared value fires the productionOrders observer above, which fills
                // the list.
                viewModel.setProductionOrders(data)
            } else {
                // show the errors
                taskResult.safeShowErrors(this@MaterialClaimProductionOrdersFragment)
            }
        }
    }
}
