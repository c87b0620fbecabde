/*
 * Runs the material claim screen, where the user enters, scans or searches for a claim number and
 * then fills the claim with material boxes. Loading goes through the activity-scoped
 * ScopedViewModel, whose LiveData feeds the observers set in onViewCreated; those observers update
 * the fields, the local items list and the adapter built on that list. Once a claim is loaded,
 * each scanned barcode is looked up as a box, added to the claim, and then that material's summary
 * is refreshed. Network work runs inside waitingViewModel.startAsync on lifecycleScope, and its
 * results are posted back with runOnUiThread after an isAdded check. Submit confirms with the
 * user, transfers stock and navigates to the complete screen, or marks the failing rows.
 */
package com.taldetia.rohanpda.ui.materialClaim

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialClaim
import com.taldetia.rohanpda.models.MaterialClaimMaterialSummary
import com.taldetia.rohanpda.models.MaterialClaimStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.MaterialClaimService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

class MaterialClaimMainFragment : BarcodeFragment() {
    /**
     * Activity-scoped, so the claim, items and finished-items flag outlive trips to the search,
     * scan, info and complete screens, and the observers re-apply them when the view is created
     * again.
     */
    private val viewModel by activityViewModels<ScopedViewModel>()
    private val waitingViewModel by activityViewModels<WaitingViewModel>()
    lateinit var adapter: MaterialItemAdapter
    var lsvItems: ListView? = null
    /**
     * This exact list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll, field updates); assigning a new list here would leave the adapter showing the old
     * one.
     */
    val items: MutableList<MaterialClaimMaterialSummary> = mutableListOf()
    var swipeRefreshLayout1: SwipeRefreshLayout? = null
    /**
     * Local copy of viewModel.showFinishedItems. It is passed inverted to loadItems, so true loads
     * every item and false asks to leave finished ones out.
     */
    private var showFinishedItems = false
    /**
     * Sent to the search screen as names joined by joinToString's default ", ", giving "Confirmed,
     * OffShelf".
     */
    private val acceptStatus = arrayOf(
        MaterialClaimStatus.Confirmed,
        MaterialClaimStatus.OffShelf,
    )
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_material_claim_off_shelf, menu)
            // The menu is rebuilt each time the provider is added in onResume, so the check mark
            // is restored from the current flag.
            menu.findItem(R.id.menu_show_finished_items)?.apply { isChecked = showFinishedItems }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.menu_show_finished_items) {
                toggleShowFinishedItems()
                menuItem.isChecked = showFinishedItems
            }
            // Returns false even for the handled item, so the selection is reported as not
            // consumed.
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_material_claim_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupInfo = view.findViewById(R.id.group_info)
        btnSearch = view.findViewById(R.id.btn_search)
        btnSubmit = view.findViewById(R.id.btn_submit)
        txtMaterialClaimNumber = view.findViewById(R.id.txt_material_claim_number)
        btnSearchMore = view.findViewById(R.id.btn_search_more)
        lsvItems = view.findViewById(R.id.lsv_items)
        txtStatus = view.findViewById(R.id.txt_status)
        btnInfo = view.findViewById(R.id.btn_info)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_layout1)

        // Stays hidden until the claim observer first fires, which makes it visible even when the
        // claim is null.
        groupInfo?.visibility = View.INVISIBLE
        btnSearch?.setOnClickListener { loadMaterialClaim() }
        btnSubmit?.setOnClickListener { submit() }
        // Receives every key from the field; onNumberKeyDown consumes only the Enter press.
        txtMaterialClaimNumber?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }
        btnSearchMore?.setOnClickListener { searchMaterialClaim() }
        btnInfo?.setOnClickListener { showInfo() }
        swipeRefreshLayout1?.setOnRefreshListener { loadMaterialClaimItems() }
        adapter = MaterialItemAdapter(
            requireContext(),
            R.layout.list_material_claim_item_summary,
            items
        )
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }
        // Results from the search and scan screens arrive only under these exact request keys.
        setFragmentResultListener("SearchMaterialClaimFragment_REQUEST_KEY") { _, bundle ->
            searchMaterialClaimReturn(bundle)
        }
        setFragmentResultListener("MaterialClaimScanFragment_REQUEST_KEY") { _, bundle ->
            materialClaimScanReturn(bundle)
        }
        // The claim drives the whole header. Received also enables Submit, but submit() then only
        // shows a toast for it, because it accepts just Confirmed, OffShelf and Sent.
        viewModel.materialClaim.observe(viewLifecycleOwner) {
            materialClaim = it
            txtMaterialClaimNumber?.setText(it?.number)
            txtStatus?.text = it?.status?.toLocalString()
            groupInfo?.visibility = View.VISIBLE
            btnSubmit?.isEnabled = when (it?.status) {
                MaterialClaimStatus.Confirmed, MaterialClaimStatus.OffShelf -> true
                MaterialClaimStatus.Sent -> true
                MaterialClaimStatus.Received -> true
                else -> false
            }
            btnInfo?.isEnabled = it != null
        }
        viewModel.showFinishedItems.observe(viewLifecycleOwner) {
            showFinishedItems = it
        }
        // A null list from the view model empties the screen instead of keeping old rows.
        viewModel.items.observe(viewLifecycleOwner) {
            items.clear()
            if (it != null) items.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The menu provider is added on resume and removed on pause, so the menu item only shows while
     * this screen is in front.
     */
    override fun onResume() {
        super.onResume()
        activity?.addMenuProvider(menuProvider)
    }

    override fun onPause() {
        super.onPause()
        activity?.removeMenuProvider(menuProvider)
    }

    private var btnInfo: ImageButton? = null
    /**
     * Does nothing until a claim is loaded, and the navigation action carries no arguments.
     */
    private fun showInfo() {
        materialClaim?.let {
            val action =
                MaterialClaimMainFragmentDirections.actionMaterialClaimMainFragmentToMaterialClaimProductionOrdersFragment()
            safeNavigate(R.id.materialClaimMainFragment, action)
        }
    }

    private var materialClaim: MaterialClaim? = null
    private var groupInfo: Group? = null
    private var btnSearch: Button? = null
    private var btnSubmit: Button? = null
    private var txtMaterialClaimNumber: EditText? = null

    /**
     * Matching ACTION_DOWN only keeps one Enter press from loading twice, once on the press and
     * once on the release.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadMaterialClaim()
            return true
        }
        return false
    }

    private var btnSearchMore: Button? = null

    private fun searchMaterialClaim() {
        val acceptedStatus = acceptStatus.joinToString { it.name }
        val action =
            MaterialClaimMainFragmentDirections.actionMaterialClaimMainFragmentToSearchMaterialClaimFragment(
                acceptedStatus
            )
        safeNavigate(R.id.materialClaimMainFragment, action)
    }

    /**
     * Blank input is ignored. Batches and items are requested only when loadMaterialClaim returns
     * a claim, because both need its id. All results reach the screen through the LiveData
     * observers, not through return values.
     */
    private fun loadMaterialClaim() {
        txtMaterialClaimNumber?.text.toString().trim().takeIf { it.isNotBlank() }?.let { num ->
            waitingViewModel.startAsync(
                scope = lifecycleScope,
                message = getString(R.string.msg_is_loading),
            ) {
                viewModel.loadMaterialClaim(num)?.let { claim ->
                    viewModel.loadRecommendedBatches(claim.id)
                    viewModel.loadItems(claim.id, !showFinishedItems)
                }
            }
        }
    }

    private fun loadMaterialClaimItems() {
        // With no claim there is nothing to reload, so the pull-to-refresh spinner is stopped at
        // once, or it would keep spinning.
        if (materialClaim == null) swipeRefreshLayout1?.isRefreshing = false
        materialClaim?.let { claim ->
            waitingViewModel.startAsync(
                scope = lifecycleScope,
                message = getString(R.string.msg_is_loading),
            ) {
                viewModel.loadItems(claim.id, !showFinishedItems)
                // The spinner is a view, so it is stopped on the main dispatcher after loadItems
                // finishes.
                withContext(Dispatchers.Main) { swipeRefreshLayout1?.isRefreshing = false }
            }
        }
    }

    /**
     * Refreshes one material's selected quantity after a box is added or the scan screen returns.
     * The local row is patched in place for an immediate redraw, and the view model gets the same
     * summary so that later observers see it too.
     */
    private fun loadItemSummary(materialId: Int) {
        materialClaim?.let { claim ->
            waitingViewModel.startAsync(
                scope = lifecycleScope,
                message = getString(R.string.msg_is_loading),
            ) {
                val service = HttpHelper.webService(
                    MaterialClaimService::class.java, requireContext(), null, "application/json"
                )
                service.getItemSummary(claim.id, materialId)?.let {
                    // requireActivity throws once the fragment is detached, so a late response is
                    // dropped here.
                    if (!isAdded) return@startAsync
                    requireActivity().runOnUiThread {
                        if (it.isSuccess && it.value != null) {
                            // The row is matched on the materialId in the response, not on the
                            // requested one.
                            items.find { m -> m.materialId == it.value!!.materialId }?.let { ms ->
                                ms.selectedQuantity = it.value!!.selectedQuantity
                                adapter.notifyDataSetChanged()
                            }
                            viewModel.refreshItem(it.value!!)
                        } else {
                            it.showErrors(requireContext())
                        }
                    }
                }

            }
        }
    }

    /**
     * Before a claim is loaded, a scan is taken as a claim number; after that it is taken as a box
     * code. Blank scans go to the base class unhandled.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        barcode.takeIf { it.isNotBlank() }?.let {
            if (materialClaim == null) {
                txtMaterialClaimNumber?.setText(barcode)
                loadMaterialClaim()
            } else {
                trySelectBox(barcode)
            }
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Makes two calls in order: look up the box by its code, then add it to the claim. AddBoxArgs
     * uses the material id and code from the lookup response rather than the scanned text. On
     * success only that material's summary is reloaded.
     */
    private fun trySelectBox(boxCode: String) {
        materialClaim?.let { claim ->
            waitingViewModel.startAsync(
                scope = lifecycleScope,
                message = getString(R.string.msg_is_loading),
            ) {
                // Taken once at the start of the block and reused for the second service and for
                // showing addBox errors.
                val context = requireContext()
                val boxService = HttpHelper.webService(
                    MaterialBoxService::class.java, context, null, "application/json"
                )
                boxService.get(boxCode)?.let { b ->
                    if (!b.isSuccess) {
                        // Lookup failures are reported through safeShowErrors with the fragment,
                        // while addBox failures below go through showErrors on the UI thread.
                        b.safeShowErrors(this@MaterialClaimMainFragment)
                    } else if (b.value != null) {
                        val addReq = MaterialClaimService.AddBoxArgs(
                            materialClaimId = claim.id,
                            materialId = b.value!!.materialId,
                            boxCode = b.value!!.code
                        )
                        val service = HttpHelper.webService(
                            MaterialClaimService::class.java, context, null, "application/json"
                        )
                        service.addBox(addReq)?.let { a ->
                            if (isAdded) {
                                requireActivity().runOnUiThread {
                                    if (a.isSuccess && a.value != null) {
                                        loadItemSummary(b.value!!.materialId)
                                    } else {
                                        a.showErrors(context)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private fun onItemClick(position: Int) {
        // getOrNull skips a click whose position no longer fits the list after a reload.
        items.getOrNull(position)?.let { summary ->
            val action =
                MaterialClaimMainFragmentDirections.actionMaterialClaimMainFragmentToMaterialClaimScanFragment(
                    summary.materialId
                )
            safeNavigate(R.id.materialClaimMainFragment, action)
        }
    }

    /**
     * Accepts only Confirmed, OffShelf and Sent claims; any other status, including a null one,
     * gets a toast and no request.
     */
    private fun submit() {
        materialClaim?.let { claim ->
            if (claim.status != MaterialClaimStatus.Confirmed &&
                claim.status != MaterialClaimStatus.OffShelf &&
                claim.status != MaterialClaimStatus.Sent
            ) {
                Toast.makeText(
                    requireContext(), R.string.msg_material_claim_has_been_prepared,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            MessageDialog.confirmToDo(
                requireContext(), R.string.title_stock_transfer,
                R.string.msg_sure_transfer_to_production_stock
            ) {
                // Old row errors are cleared before the request, so only errors from this attempt
                // are shown afterwards.
                items.forEach { it.errorMessage = null }
                adapter.notifyDataSetChanged()
                waitingViewModel.startAsync(
                    scope = lifecycleScope,
                    message = getString(R.string.msg_in_processing)
                ) {
                    val service = HttpHelper.webService(
                        MaterialClaimService::class.java, requireContext(), null, "application/json"
                    )
                    // A null response from transferStock ends the block silently.
                    service.transferStock(claim.id)?.let { r ->
                        if (isAdded) {
                            requireActivity().runOnUiThread {
                                if (r.isSuccess) {
                                    // Transfers are stored in the shared view model before
                                    // navigating, so the complete screen can find them there.
                                    viewModel.setStockTransfers(r.value)
                                    safeNavigate(
                                        R.id.materialClaimMainFragment,
                                        MaterialClaimMainFragmentDirections.actionMaterialClaimMainFragmentToMaterialClaimCompleteFragment()
                                    )
                                } else {
                                    // Each error whose id equals a row's materialId puts its text
                                    // on that row. The list then scrolls to the first marked row;
                                    // indexOfFirst returns -1 when none matched, and that case is
                                    // skipped. The dialog below shows every error either way.
                                    if (!r.errors.isNullOrEmpty()) {
                                        for (e in r.errors!!) {
                                            items.find { it.materialId == e.id }?.let {
                                                it.errorMessage = e.value
                                            }

                                        }
                                        adapter.notifyDataSetChanged()
                                        items.indexOfFirst { !it.errorMessage.isNullOrBlank() }
                                            .takeIf { it > -1 }
                                            ?.let { lsvItems?.smoothScrollToPosition(it) }
                                    }
                                    r.showErrorsDialog(requireContext())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun materialClaimScanReturn(data: Bundle) {
        // A missing key gives 0, which is still passed on to loadItemSummary.
        val materialId = data.getInt("MaterialId", 0)
        loadItemSummary(materialId)
    }

    private fun searchMaterialClaimReturn(data: Bundle) {
        data.getString("MaterialClaimNumber")?.takeIf { it.isNotBlank() }?.let {
            txtMaterialClaimNumber?.setText(it)
            loadMaterialClaim()
        }
    }

    /**
     * Shares the fragment's items list, so getCount and getView always read whatever the observers
     * last put there.
     */
    inner class MaterialItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<MaterialClaimMaterialSummary>
    ) : ArrayAdapter<MaterialClaimMaterialSummary>(
        context, itemLayoutResource, objects
    ) {
        private val inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The row position serves as the id, so ids do not stay with an item across reloads.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("SetTextI18n", "MissingInflatedId")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            try {
                val item: ListViewItem
                // A new row looks up its views once and keeps them in the tag; a recycled row
                // reads them back from the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        header = convertView?.findViewById(R.id.view_header) as? View,
                        materialCode = convertView?.findViewById(R.id.txt_material_code) as? TextView,
                        materialName = convertView?.findViewById(R.id.txt_material_name) as? TextView,
                        specification = convertView?.findViewById(R.id.txt_specification) as? TextView,
                        finishedQuantity = convertView?.findViewById(R.id.txt_finished_quantity) as? TextView,
                        unfinishedQuantity = convertView?.findViewById(R.id.txt_pending_quantity) as? TextView,
                        errorMessage = convertView?.findViewById(R.id.txt_error_message) as? TextView,
                    )
                    convertView?.tag = item
                } else {
                    item = convertView.tag as ListViewItem
                }
                // A position outside the list leaves a recycled row showing its previous data.
                if (position > -1 && position < objects.size) {
                    val data = objects[position]
                    item.materialCode?.text = data.materialCode
                    item.materialName?.text = data.materialName
                    item.specification?.text = data.materialSpec
                    item.finishedQuantity?.text =
                        "${data.selectedQuantity}"
                    // Negative pending quantities are shown as 0, so -2.5 displays as "0.0".
                    val unfinishedQty = max(0.0, data.pendingQuantity)
                    item.unfinishedQuantity?.text = "${unfinishedQty}"
                    // Compares selected with total. For a total of 10, selecting 12 gives the
                    // warning colour, 8 gives pending and 10 gives accept.
                    val headerColor = when {
                        data.selectedQuantity > data.totalQuantity -> R.color.color_warning
                        data.selectedQuantity < data.totalQuantity -> R.color.color_pending
                        else -> R.color.color_accept
                    }
                    item.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context, headerColor
                        )
                    )
                    item.errorMessage?.text = data.errorMessage
                    // The error line takes up no space unless it has text.
                    item.errorMessage?.visibility =
                        if (data.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                // Errors while binding are only printed, and the row is still returned, possibly
                // partly filled.
                e.printStackTrace()
            }
            return convertView!!
        }

        /**
         * Every view is nullable, so a layout missing one of these ids just skips that field's
         * update.
         */
        inner class ListViewItem(
            val header: View?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val finishedQuantity: TextView?,
            val unfinishedQuantity: TextView?,
            val errorMessage: TextView?,
        )
    }

    private var txtStatus: TextView? = null
    /**
     * Flips the flag and, while attached, saves it through the view model with a context and
     * reloads the items. When detached, only the local flag changes, and the next value from
     * viewModel.showFinishedItems replaces it.
     */
    private fun toggleShowFinishedItems() {
        showFinishedItems = !showFinishedItems
        if (isAdded) {
            viewModel.setShowFinishedItems(requireContext(), showFinishedItems)
            loadMaterialClaimItems()
        }
    }

}
