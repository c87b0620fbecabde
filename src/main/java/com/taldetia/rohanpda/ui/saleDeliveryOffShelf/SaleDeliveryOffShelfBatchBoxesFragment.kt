/*
 * Shows one page at a time of the in-stock boxes of a single material batch and lets the user add
 * boxes to, or remove them from, a sale delivery. A barcode scan adds a box, and so does the
 * context menu when no scanner is available. PageView fills boxes, and loadSelectedBoxes fills
 * selectedBoxIds and selectedBoxes whenever the shared view model emits a delivery. Each box's
 * isSelected flag is rebuilt from selectedBoxIds after either load. Adding a box runs local
 * checks, then a shipping-method dialog, then a server call, and for ByPiece it navigates on to
 * the products screen. All three lists are changed only inside runOnUiThread blocks.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.DataPageView
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.MaterialBoxListAdapter
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.ProductShippingMethod
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.models.SaleDeliveryBoxStatus
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.SaleDeliveryService

class SaleDeliveryOffShelfBatchBoxesFragment : BarcodeFragment() {
    /**
     * Set from the navigation args in onViewCreated before the first page load, and read by
     * PageView, loadSelectedBoxes and the batch check in addBox.
     */
    private lateinit var batchNumber: String
    /**
     * Holds 0 until onViewCreated copies it from the args; it filters every server query and
     * rejects scanned boxes of another material.
     */
    private var materialId: Int = 0
    private var txtBatchNumber: TextView? = null
    private var txtSummary: TextView? = null
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null
    private var btnBack: Button? = null
    private var lsvBoxes: ListView? = null
    private var swipeRefreshLayout1: SwipeRefreshLayout? = null
    /**
     * Created in onViewCreated after the views exist; the swipe listener set earlier only reads it
     * when a refresh happens.
     */
    private lateinit var pageView: PageView
    private lateinit var adapter: MaterialBoxListAdapter
    /**
     * Shared with the activity; it supplies the delivery and the abnormal reasons, and receives
     * the current delivery box before navigation.
     */
    private val viewModel by activityViewModels<ScopedViewModel>()
    private val args by navArgs<SaleDeliveryOffShelfBatchBoxesFragmentArgs>()
    /**
     * Backs the adapter directly, so every change needs notifyDataSetChanged; each successful page
     * load replaces its contents, including boxes appended by selectBox.
     */
    private val boxes = mutableListOf<MaterialBox>()
    /**
     * Material box ids; after each page or selection load, a box is flagged selected exactly when
     * its id is in this list.
     */
    private val selectedBoxIds = mutableListOf<Int>()
    /**
     * loadSelectedBoxes and a successful add fill this list. unselectBox needs an entry here to find the id it
     * sends to the server.
     */
    private val selectedBoxes = mutableListOf<SaleDeliveryBox>()
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * Stays null until the observer fires; addBox and loadSelectedBoxes return without doing
     * anything while it is null.
     */
    private var saleDelivery: SaleDelivery? = null
    /**
     * Reason names for the shipping-method dialog; reasons without a name are dropped by
     * mapNotNull.
     */
    private var abnormalReasons: List<String> = listOf()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_sale_delivery_off_shelf_batch_boxes,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        batchNumber = args.batchNumber
        materialId = args.materialId
        txtBatchNumber = view.findViewById(R.id.txt_batch_number)
        txtSummary = view.findViewById(R.id.txt_summary)
        btnPreviousPage = view.findViewById(R.id.btn_previous_page)
        btnNextPage = view.findViewById(R.id.btn_next_page)
        btnRefresh = view.findViewById(R.id.btn_refresh)
        btnBack = view.findViewById(R.id.btn_back)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_1)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        // The adapter shares the boxes list rather than a copy of it.
        adapter = MaterialBoxListAdapter(requireContext(), boxes)
        lsvBoxes?.let { list ->
            list.adapter = adapter
            list.setEmptyMessage()
            list.clickShowContextMenu(this)
        }
        swipeRefreshLayout1?.setOnRefreshListener {
            pageView.refreshPage()
            // The spinner is cleared at once, as a failed or skipped load would leave it spinning.
            // Progress is shown by waitingViewModel.
            swipeRefreshLayout1?.isRefreshing = false
        }
        btnBack?.setOnClickListener { safeNavigateUp() }
        txtBatchNumber?.text = batchNumber
        // PageView is built after the buttons are looked up so that setButtons receives the actual
        // views; loadFirstPage then starts the first request.
        pageView = PageView(requireContext())
        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)
        pageView.loadFirstPage()
        // LiveData also delivers the current value on attach, so the selected boxes load once at
        // start and again for every new delivery.
        viewModel.saleDelivery.observe(viewLifecycleOwner) {
            saleDelivery = it
            loadSelectedBoxes()
        }
        viewModel.abnormalReasons.observe(viewLifecycleOwner) {
            abnormalReasons = it.mapNotNull { r -> r.name }
        }
    }

    override fun onCreateContextMenu(
            menu: ContextMenu,
            v: View,
            menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // A menu is built only for a row of the box list; a negative position means no row was
        // hit.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            val selectedObj = lsvBoxes?.getItemAtPosition(menuInfo.position)
            val box = selectedObj as? MaterialBox
            if (box != null) {
                //没有扫描枪时，启用手动选择功能
                if (!box.isSelected && !barcodeScannerAvailable) {
                    menu.add(
                            Menu.NONE,
                            R.id.menu_select_box,
                            Menu.NONE,
                            R.string.menu_select_box
                    )
                }
                // Unselect is offered for every selected box, whether or not a scanner is present.
                if (box.isSelected) menu.add(
                        Menu.NONE,
                        R.id.menu_unselect_box,
                        Menu.NONE,
                        R.string.menu_unselect_box
                )
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The position comes from the menu info; the item counts as handled only when it resolves
        // to a MaterialBox, and otherwise it falls through to super.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        info?.let {
            if (lsvBoxes != null) when (item.itemId) {
                R.id.menu_select_box -> {
                    val selectedObj = lsvBoxes?.getItemAtPosition(it.position)
                    val box = selectedObj as? MaterialBox
                    box?.let { b ->
                        addBox(b)
                        return true
                    }
                }
                R.id.menu_unselect_box -> {
                    val selectedObj = lsvBoxes?.getItemAtPosition(it.position)
                    val box = selectedObj as? MaterialBox
                    box?.let { b ->
                        unselectBox(b)
                        return true
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun loadSelectedBoxes() {
        val saleDelivery = this.saleDelivery ?: return
        // Only boxes in Selected status for this delivery, material and batch are fetched.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_boxes)) {
            val statuses =
                    arrayOf(SaleDeliveryBoxStatus.Selected).joinToString { it.name }
            val batchNumber: String = batchNumber
            val service = HttpHelper.webService<SaleDeliveryService>(requireContext())
            val result = service.getBoxes(saleDelivery.id, materialId, batchNumber, statuses)
            // A null result ends the load with no message.
            if (result != null) {
                activity?.runOnUiThread {
                    if (result.isSuccess && result.value != null) {
                        // The lists are replaced, not merged, so ids left over from an earlier
                        // delivery are dropped.
                        selectedBoxIds.clear()
                        selectedBoxIds.addAll(result.value.map { b -> b.materialBoxId })
                        selectedBoxes.clear()
                        selectedBoxes.addAll(result.value)
                        // Re-flags the rows already on the current page, whichever of the two
                        // loads finishes first.
                        for (box in boxes) {
                            box.isSelected = selectedBoxIds.contains(box.id)
                        }
                        adapter.notifyDataSetChanged()
                    } else result.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Blank codes go to super; any other code is consumed and returns true.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            // Exact code match against the current page only.
            val box = boxes.firstOrNull { b -> b.code == barcode }
            if (box != null) {
                // A scanned box that is already selected is consumed silently.
                if (!box.isSelected) addBox(box)
            } else addBox(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun addBox(boxCode: String) {
        // Box is not on the current page: look it up by its code first
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_in_processing)) {
            val service = HttpHelper.webService<MaterialBoxService>(
                    requireContext()
            )
            // A found box goes through the same checks as a box on the page.
            val result = service.get(boxCode)
            if (result != null) {
                activity?.runOnUiThread {
                    if (result.isSuccess && result.value != null) {
                        val box = result.value
                        addBox(box)
                    } else result.showErrors(requireContext())
                }
            }
        }
    }

    private fun addBox(box: MaterialBox) {
        // The checks run in order and the first failure shows its toast, so a box of another
        // material with quantity 0 only reports the material mismatch.
        val saleDelivery = this.saleDelivery ?: return
        if (box.materialId != materialId) {
            Toast.makeText(
                    requireContext(), R.string.msg_no_matching_material_type,
                    Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!box.isEnabled) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (box.stockStatus == MaterialStockStatus.OutStock) {
            Toast.makeText(
                    requireContext(),
                    R.string.msg_this_box_has_not_in_stock,
                    Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (box.locationId == null) {
            Toast.makeText(requireContext(), R.string.msg_this_box_has_not_on_shelf, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (box.quantity <= 0) {
            Toast.makeText(requireContext(), R.string.msg_quantity_must_greater_zero, Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The comparison ignores case, so "b01" matches "B01"; a null realBatchNumber never
        // matches and the box is rejected.
        if (!batchNumber.equals(
                        box.realBatchNumber,
                        true
                )
        ) {
            Toast.makeText(
                    requireContext(),
                    R.string.msg_this_box_does_not_belong_to_current_batch,
                    Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The second value passed to the callback is ignored; only the chosen shipping method is
        // used.
        SelectShippingMethodDialog.show(
                this,
                box.code,
                true,
                abnormalReasons
        ) { shippingMethod, _ ->
            addBox(saleDelivery, box, shippingMethod)
        }
    }

    private fun addBox(
        saleDelivery: SaleDelivery,
        box: MaterialBox,
        shippingMethod: ProductShippingMethod
    ) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_adding_box)) {
            // The box id sent is the material box id, and the delivery and material come from this
            // screen.
            val args = SaleDeliveryService.AddBoxArgs(
                    saleDelivery.id,
                    materialId,
                    box.id,
                    shippingMethod,
                    null
            )
            val service = HttpHelper.webService<SaleDeliveryService>(
                    requireContext()
            )
            val result = service.addBox(args)
            if (result != null) {
                activity?.runOnUiThread {
                    if (result.isSuccess && result.value != null) {
                        // The box is marked locally only after the server accepts it; the returned
                        // SaleDeliveryBox is kept so that unselectBox can remove it later.
                        selectBox(box)
                        selectedBoxes.add(result.value)
                        // For ByPiece shipping, the user continues to scan products into the new
                        // delivery box.
                        if (shippingMethod == ProductShippingMethod.ByPiece) {
                            scanProducts(result.value)
                        }
                    } else result.showErrors(requireContext())
                }
            }
        }
    }

    private fun scanProducts(v: SaleDeliveryBox) {
        // The box is stored in the activity-scoped view model before the navigation call.
        viewModel.setCurrentSaleDeliveryBox(v)
        safeNavigate(
                R.id.saleDeliveryOffShelfBatchBoxesFragment,
                SaleDeliveryOffShelfBatchBoxesFragmentDirections.actionSaleDeliveryOffShelfBatchBoxesFragmentToSaleDeliveryOffShelfProductsFragment()
        )
    }

    private fun selectBox(v: MaterialBox) {
        // Matched by id, because a box fetched by code is a different object from the row on the
        // page.
        var box = boxes.firstOrNull { b -> b.id == v.id }
        if (box == null) {
            v.isSelected = true
            // A box from another page is appended so that it appears; the next page load drops it
            // again.
            boxes.add(v)
            box = v
        } else box.isSelected = true
        selectedBoxIds.add(box.id)
        adapter.notifyDataSetChanged()
        val index = boxes.indexOfFirst { b -> b.id == box.id }
        // Scrolls the list to the box that was just marked.
        if (index > -1) lsvBoxes?.smoothScrollToPosition(index)
    }

    private fun unselectBox(box: MaterialBox) {
        // The server removes a delivery box by its own id, so a selected box with no matching
        // entry here cannot be unselected.
        val selectedBox = selectedBoxes.firstOrNull { b -> b.materialBoxId == box.id }
        if (selectedBox == null || !box.isSelected) return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_in_processing)) {
            val args = SaleDeliveryService.RemoveBoxArgs(selectedBox.id)
            val service = HttpHelper.webService<SaleDeliveryService>(
                requireContext()
            )
            // A null result ends the call with no message.
            val result = service.removeBox(args) ?: return@startAsync
            // requireActivity would throw once the fragment is detached, so the call stops here
            // instead.
            if (!isAdded) return@startAsync
            requireActivity().runOnUiThread {
                if (result.isSuccess) {
                    // On success, the flag and both lists are cleared so that later page loads do
                    // not re-flag the box.
                    box.isSelected = false
                    selectedBoxIds.removeIf { b -> b == box.id }
                    selectedBoxes.removeIf { b -> b.materialBoxId == box.id }
                    adapter.notifyDataSetChanged()
                } else result.showErrors(requireContext())
            }
        }
    }

    /**
     * An inner class, so page loads read the fragment's batch, material, list and adapter
     * directly.
     */
    inner class PageView(context: Context) : DataPageView<MaterialBox>(context) {
        /**
         * Requests the page by pageSize and pageIndex, filtered by material and batch.
         */
        override fun loadDataAsync(pageIndex: Int, callback: (DataPage<MaterialBox>?) -> Unit) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
                val service = HttpHelper.webService<MaterialBoxService>(
                        requireContext()
                )
                val batchNumber: String = batchNumber
                val result = service.getInStockBoxesByBatch(
                        materialId,
                        batchNumber,
                        true,
                        false,
                        pageSize,
                        pageIndex
                )
                if (result != null) {
                    activity?.runOnUiThread {
                        // Clears the swipe spinner when any non-null result arrives.
                        swipeRefreshLayout1?.isRefreshing = false
                        if (result.isSuccess) {
                            // The result goes to the callback first, and boxes is then rebuilt
                            // from getCurrentPage() and re-flagged from selectedBoxIds.
                            callback(result.value)
                            boxes.clear()
                            this.getCurrentPage()?.let { boxes.addAll(it.rows) }
                            for (box in boxes) {
                                box.isSelected = selectedBoxIds.contains(box.id)
                            }
                            adapter.notifyDataSetChanged()
                        } else result.showErrors(requireContext())
                    }
                }
            }
        }
    }
}
