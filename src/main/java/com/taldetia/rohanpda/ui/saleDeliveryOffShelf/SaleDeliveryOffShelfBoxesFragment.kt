/*
 * Runs the screen where an operator gathers the boxes that ship one material of a sale delivery
 * off the shelf, against a pending quantity and a list of recommended batches. When both the
 * delivery and the material have arrived from the activity-scoped view model, it loads the pending
 * quantity, the boxes already on the delivery and the recommended batches. Boxes come in by
 * barcode scan or from the context menu and pass local checks before the server adds them. The
 * `boxes` and `recommendedBatches` lists are owned here and shared by reference with their
 * adapters, so every change is made in place and followed by `notifyDataSetChanged`. The OK button
 * refreshes the item on the server, posts a fragment result and navigates up.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.SaleDeliveryBoxAdapter
import com.taldetia.rohanpda.listAdapters.SaleDeliveryRecommendedBatchAdapter
import com.taldetia.rohanpda.listAdapters.ViewPagerAdapter
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.ProductShippingMethod
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryBatch
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.models.SaleDeliveryBoxStatus
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.toBriefString
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.SaleDeliveryService

class SaleDeliveryOffShelfBoxesFragment : BarcodeFragment() {
    /**
     * Shared with the activity, so the current delivery, material, box and abnormal reasons set on
     * other screens are visible here.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtMaterialSpec: TextView? = null
    private var tabLayout1: TabLayout? = null
    private var viewPager1: ViewPager? = null

    private var lsvBoxes: ListView? = null
    private var lsvBatches: ListView? = null

    private var swipeRefreshLayout1: SwipeRefreshLayout? = null
    internal var swipeRefreshLayout2: SwipeRefreshLayout? = null

    private var pagerAdapter: ViewPagerAdapter? = null
    internal lateinit var boxAdapter: SaleDeliveryBoxAdapter
    private lateinit var batchAdapter: SaleDeliveryRecommendedBatchAdapter

    private var btnOk: Button? = null
    private var txtCount: TextView? = null

    private var currentBarCodeReceiver: EditText? = null

    private var saleDelivery: SaleDelivery? = null
    private var product: Material? = null

    /**
     * 获取待出数量。
     */
    private var pendingQuantity = 0.0

    /**
     * The same list object is handed to `boxAdapter`, so it is only ever changed in place (add,
     * remove, clear plus addAll) and never reassigned.
     */
    internal val boxes = mutableListOf<SaleDeliveryBox>()

    /**
     * 推荐的批次号。
     */
    private var recommendedBatches = mutableListOf<SaleDeliveryBatch>()

    /**
     * 异常原因。
     */
    private var abnormalReasons: List<String> = emptyList()

    /**
     * Adds the single re-recommend item; it is registered in `onResume` and removed in `onPause`,
     * so the item is shown only while this fragment is resumed.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(0, R.id.menu_re_recommend_batches, 0, R.string.menu_re_recommend_batches)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return if (menuItem.itemId == R.id.menu_re_recommend_batches) {
                reRecommendBatches()
                true
            } else false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sale_delivery_off_shelf_boxes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabLayout1 = view.findViewById(R.id.tab_layout_1)
        viewPager1 = view.findViewById(R.id.view_pager_1)
        btnOk = view.findViewById(R.id.btn_ok)
        // This reference is replaced by `initializeTabLayout`, which runs a few lines later, so
        // from then on `lsvBoxes` is the list view built in code inside the first pager page.
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        txtCount = view.findViewById(R.id.txt_count)
        txtMaterialCode = view.findViewById(R.id.txt_material_code)
        txtMaterialName = view.findViewById(R.id.txt_material_name)
        txtMaterialSpec = view.findViewById(R.id.txt_material_spec)

        btnOk?.setOnClickListener { submit() }

        // Must run before the observers below, because their callbacks call loaders that use
        // `boxAdapter` and `batchAdapter`, which are created here.
        initializeTabLayout(requireContext())

        // When the products screen posts a result under its request key, the boxes are fetched
        // again, since scanning products can change them.
        setFragmentResultListener(SaleDeliveryOffShelfProductsFragment.REQUEST_KEY) { _, _ ->
            loadSaleDeliveryBoxes()
        }
        // This observer and the next one share one gate: whichever of the material or the delivery
        // arrives second triggers the three loads.
        viewModel.currentMaterial.observe(viewLifecycleOwner) {
            product = it
            txtMaterialCode?.text = product?.code
            txtMaterialName?.text = product?.name
            txtMaterialSpec?.text = product?.specification

            // The `boxes.isEmpty()` check keeps a repeated emission from reloading a list that is
            // already filled; if the material has no boxes yet, each new emission loads again.
            if (saleDelivery != null && product != null && boxes.isEmpty()) {
                loadPendingQuantity()
                loadSaleDeliveryBoxes()
                loadRecommendedBatches()
            }
        }
        viewModel.saleDelivery.observe(viewLifecycleOwner) {
            saleDelivery = it

            if (saleDelivery != null && product != null && boxes.isEmpty()) {
                loadPendingQuantity()
                loadSaleDeliveryBoxes()
                loadRecommendedBatches()
            }
        }
        // Only the names are kept for the shipping-method dialog; entries whose name is null are
        // dropped.
        viewModel.abnormalReasons.observe(viewLifecycleOwner) { list ->
            abnormalReasons = list.mapNotNull { it.name }
        }
    }

    /**
     * Builds both tab pages in code: page 0 is a swipe-to-refresh list of the delivery's boxes,
     * and page 1 is a swipe-to-refresh list of the recommended batches. `showBox` relies on the
     * boxes being on tab 0.
     */
    private fun initializeTabLayout(context: Context) {
        val listView1 = ListView(context)
        val listView2 = ListView(context)

        val swipeRefreshLayout1 = SwipeRefreshLayout(context)
        val swipeRefreshLayout2 = SwipeRefreshLayout(context)

        lsvBoxes = listView1
        lsvBatches = listView2

        this.swipeRefreshLayout1 = swipeRefreshLayout1
        this.swipeRefreshLayout2 = swipeRefreshLayout2

        boxAdapter = SaleDeliveryBoxAdapter(requireContext(), boxes).apply {
            // The box adapter gets only the batch numbers, as a new list, so it has to be
            // reassigned whenever the recommended batches are reloaded.
            this.recommendedBatches = this@SaleDeliveryOffShelfBoxesFragment.recommendedBatches.map { it.batchNumber }
        }
        listView1.adapter = boxAdapter
        listView1.setEmptyMessage()
        // Registers the list for context menus, which are built in `onCreateContextMenu` and
        // handled in `onContextItemSelected`.
        listView1.clickShowContextMenu(this)

        swipeRefreshLayout1.addView(listView1, MATCH_PARENT, MATCH_PARENT)
        // A pull on the boxes page reloads the boxes; `loadSaleDeliveryBoxes` stops the spinner
        // once the reply arrives.
        swipeRefreshLayout1.setOnRefreshListener { loadSaleDeliveryBoxes() }

        batchAdapter = SaleDeliveryRecommendedBatchAdapter(requireContext(), recommendedBatches)
        listView2.adapter = batchAdapter
        listView2.setEmptyMessage()
        listView2.setOnItemClickListener { _, _, position, _ ->
            onBatchClick(position)
        }

        swipeRefreshLayout2.addView(listView2, MATCH_PARENT, MATCH_PARENT)
        // A pull on the batches page does not simply reload. It asks the server to recommend the
        // batches again, after a confirmation.
        swipeRefreshLayout2.setOnRefreshListener { reRecommendBatches() }

        // Passing false as the second argument means the tabs are not rebuilt automatically when
        // the adapter changes; the titles come from the pager adapter that is set next.
        tabLayout1?.setupWithViewPager(viewPager1, false)

        pagerAdapter = ViewPagerAdapter(
            context, listOf(
                swipeRefreshLayout1,
                swipeRefreshLayout2
            ),
            listOf(R.string.lab_selected_boxes, R.string.lab_recommended_batches)
        )
        viewPager1?.adapter = pagerAdapter
    }

    /**
     * Adding the menu provider here and removing it in `onPause` gives the activity menu the
     * re-recommend item only while this screen is in front.
     */
    override fun onResume() {
        super.onResume()
        activity?.addMenuProvider(menuProvider)
    }

    override fun onPause() {
        super.onPause()
        activity?.removeMenuProvider(menuProvider)
    }

    /**
     * Returns quietly until both ids are known. The refresh spinner is stopped at once because the
     * confirmation dialog takes over. Only after the user confirms does the server regenerate the
     * recommendation, and only then is the list fetched again.
     */
    private fun reRecommendBatches() {
        val saleDeliveryId = saleDelivery?.id ?: return
        val materialId = product?.id ?: return

        swipeRefreshLayout2?.isRefreshing = false
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.re_recommend_batches,
            R.string.are_you_sure_to_re_recommend_batch
        ) {
            waitingViewModel.startAsync(R.string.msg_is_submitting) {
                val saleDeliveryService = HttpHelper.webService(
                    SaleDeliveryService::class.java, requireContext(),
                    contentType = "application/json"
                )
                val result = saleDeliveryService.refreshRecommendBatches(saleDeliveryId, materialId)
                    ?: return@startAsync
                if (result.isSuccess) {
                    // Calls the suspending loader directly inside the same async block, so the
                    // waiting indicator covers both the regeneration and the reload.
                    loadRecommendedBatches(saleDeliveryId, materialId)
                } else {
                    activity?.runOnUiThread {
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Wraps the suspending loader in `lifecycleScope` with a loading message; it does nothing
     * until both the delivery and the material are set.
     */
    private fun loadRecommendedBatches() {
        val saleDeliveryId = saleDelivery?.id ?: return
        val materialId = product?.id ?: return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            loadRecommendedBatches(saleDeliveryId, materialId)
        }
    }

    /**
     * Fetches the recommended batches and applies them on the UI thread. A null reply from the
     * service ends the call with no message; a failed reply shows its errors.
     */
    internal suspend fun loadRecommendedBatches(saleDeliveryId: Int, materialId: Int) {
        val saleDeliveryService =
            HttpHelper.webService(SaleDeliveryService::class.java, contentType = "application/json")
        val result =
            saleDeliveryService.getRecommendedBatches(saleDeliveryId, materialId) ?: return
        activity?.runOnUiThread {
            val recommendedBatches = result.value
            if (result.isSuccess && recommendedBatches != null) {
                // The list is cleared and refilled, not reassigned, because `batchAdapter` holds
                // this same list object.
                this@SaleDeliveryOffShelfBoxesFragment.recommendedBatches.clear()
                this@SaleDeliveryOffShelfBoxesFragment.recommendedBatches.addAll(
                    recommendedBatches
                )
                batchAdapter.notifyDataSetChanged()
                // The box adapter keeps its own copy of the batch numbers, so it gets the new ones
                // here and is redrawn to match them.
                boxAdapter.recommendedBatches = recommendedBatches.map { it.batchNumber }
                boxAdapter.notifyDataSetChanged()
                refreshSummary()
            } else {
                result.showErrors(requireContext())
            }
        }
    }

    /**
     * Loads the quantity of this material still waiting to ship on the delivery. It redraws the
     * boxes and the summary line, which shows this number as the demand.
     */
    private fun loadPendingQuantity() {
        val saleDeliveryId = saleDelivery?.id ?: return
        val materialId = product?.id ?: return
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val saleDeliveryService = HttpHelper.webService(
                SaleDeliveryService::class.java, requireContext(),
                contentType = "application/json"
            )
            val result = saleDeliveryService.getMaterialPending(saleDeliveryId, materialId)
                ?: return@startAsync
            activity?.runOnUiThread {
                val body = result.value
                if (result.isSuccess && body != null) {
                    // Whatever number the server returns is stored as a `Double`, so fractional
                    // quantities are kept.
                    pendingQuantity = body.toDouble()
                    boxAdapter.notifyDataSetChanged()
                    refreshSummary()
                } else {
                    result.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Builds a menu only for rows of the boxes list. Select appears only for Standby boxes, and
     * Scan products only for by-piece boxes. Remove is added for any valid row, even when the row
     * item is not a `SaleDeliveryBox`.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? SaleDeliveryBox
            if (box != null) {
                if (box.status == SaleDeliveryBoxStatus.Standby)
                    menu.add(
                        0, R.id.menu_select_box, 0,
                        R.string.menu_select_this_box
                    )
                if (box.shippingMethod == ProductShippingMethod.ByPiece)
                    menu.add(0, R.id.menu_scan_products, 0, R.string.menu_scan_products)
            }
            menu.add(0, R.id.menu_box_remove, 0, R.string.menu_remove_box)
        }
    }

    /**
     * For each action the position is checked again against the current row count, since the list
     * can be reloaded between opening the menu and choosing an item. Anything that does not match
     * falls through to the superclass.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo ?: return super.onContextItemSelected(item)
        when (item.itemId) {
            R.id.menu_select_box -> {
                val listView = lsvBoxes ?: return super.onContextItemSelected(item)
                if (menuInfo.position < 0 || menuInfo.position >= listView.count)
                    return super.onContextItemSelected(item)

                val box = listView.getItemAtPosition(menuInfo.position) as? SaleDeliveryBox
                box?.let {
                    // The status is checked again at selection time, so a box that left Standby
                    // after the menu opened is not selected.
                    if (it.status == SaleDeliveryBoxStatus.Standby) {
                        selectBox(it)
                        return true
                    }
                }
            }
            R.id.menu_scan_products -> {
                val listView = lsvBoxes ?: return super.onContextItemSelected(item)
                if (menuInfo.position < 0 || menuInfo.position >= listView.count)
                    return super.onContextItemSelected(item)

                val box = listView.getItemAtPosition(menuInfo.position) as? SaleDeliveryBox
                box?.let {
                    scanProducts(it)
                    return true
                }
            }
            R.id.menu_box_remove -> {
                val listView = lsvBoxes ?: return super.onContextItemSelected(item)
                if (menuInfo.position < 0 || menuInfo.position >= listView.count)
                    return super.onContextItemSelected(item)

                val box = listView.getItemAtPosition(menuInfo.position) as? SaleDeliveryBox
                box?.let {
                    removeBox(it)
                    return true
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * `getOrNull` ignores a stale or out-of-range position. The click opens the batch-boxes screen
     * for that batch's material and batch number.
     */
    private fun onBatchClick(position: Int) {
        val recommendedBatch = recommendedBatches.getOrNull(position) ?: return
        val direction =
            SaleDeliveryOffShelfBoxesFragmentDirections.actionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfBatchBoxesFragment(
                recommendedBatch.materialId,
                recommendedBatch.batchNumber
            )
        safeNavigate(R.id.saleDeliveryOffShelfBoxesFragment, direction)
    }

    /**
     * Only by-piece boxes go to the product scan. The box is stored in the shared view model
     * before navigating, and that order matters.
     */
    internal fun scanProducts(box: SaleDeliveryBox) {
        if (box.shippingMethod != ProductShippingMethod.ByPiece) return
        viewModel.setCurrentSaleDeliveryBox(box)
        val direction =
            SaleDeliveryOffShelfBoxesFragmentDirections.actionSaleDeliveryOffShelfBoxesFragmentToSaleDeliveryOffShelfProductsFragment()
        safeNavigate(R.id.saleDeliveryOffShelfBoxesFragment, direction)
    }

    /**
     * Selects a Standby box that is already on the delivery. The dialog is opened with false as
     * the third argument, and its chosen method and abnormal reason go to the server call with the
     * box's `materialBoxId`.
     */
    private fun selectBox(box: SaleDeliveryBox) {
        if (box.status != SaleDeliveryBoxStatus.Standby) return
        val boxCode = box.materialBoxCode ?: return
        SelectShippingMethodDialog.show(this, boxCode, false, abnormalReasons) {
            shippingMethod, abnormalReason ->
            tryAddBox(box.materialBoxId, shippingMethod, abnormalReason)
        }
    }

    /**
     * Step one of adding a scanned box: looks up the material box by its code. If found, it moves
     * on to the local checks on the UI thread; otherwise the service errors are shown.
     */
    private fun tryAddBox(boxCode: String) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_in_processing)
        ) {
            val materialBoxService = HttpHelper.webService(
                MaterialBoxService::class.java, requireContext(),
                contentType = "application/json"
            )
            val result = materialBoxService.get(boxCode) ?: return@startAsync
            activity?.runOnUiThread {
                val materialBox = result.value
                if (result.isSuccess && materialBox != null) {
                    tryAddBox(materialBox as MaterialBox)
                } else {
                    result.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Step two: checks the looked-up box locally. The order is already-listed, same material,
     * enabled, in stock, on a shelf (has a location) and quantity above zero. The first failure
     * shows a short toast and stops, except an already-listed box, which is scrolled into view.
     */
    private fun tryAddBox(box: MaterialBox) {
        val product = this.product ?: return

        var existingIndex = -1
        boxes.forEachIndexed { index, item ->
            if (item.id == box.id) existingIndex = index
        }
        if (existingIndex > -1) {
            showBox(box.id)
            return
        }

        if (box.materialId != product.id) {
            Toast.makeText(
                requireContext(),
                R.string.msg_no_matching_material_type,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!box.isEnabled) {
            Toast.makeText(
                requireContext(),
                R.string.msg_this_box_has_disabled,
                Toast.LENGTH_SHORT
            ).show()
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
            Toast.makeText(
                requireContext(),
                R.string.msg_this_box_has_not_on_shelf,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (box.quantity <= 0) {
            Toast.makeText(
                requireContext(),
                R.string.msg_quantity_must_greater_zero,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Batch numbers are compared ignoring case, so a recommended "b01" matches a box batch of
        // "B01".
        var isMatchedBatch = false
        for (recommendedBatch in recommendedBatches) {
            if (recommendedBatch.batchNumber.equals(box.realBatchNumber, true)) {
                isMatchedBatch = true
                break
            }
        }
        if (isMatchedBatch) {
            // For a recommended batch the dialog is opened with true, and any abnormal reason it
            // returns is dropped: null is sent instead.
            SelectShippingMethodDialog.show(this, box.code, true, abnormalReasons) { shippingMethod, _ ->
                tryAddBox(box.id, shippingMethod, null)
            }
        } else {
            // A box from a non-recommended batch can be added only when the identity check for
            // this permission passes. Then the dialog is opened with false, and the abnormal
            // reason the user picks is sent to the server.
            val hasPermission = IdentityHelper.hasPermission("82DDF12BC1454A188915BF7ABA9F7DCE")
            if (!hasPermission) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_you_do_not_have_permission_to_use_non_recommended_batches,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            SelectShippingMethodDialog.show(this, box.code, false, abnormalReasons) {
                shippingMethod, abnormalReason -> tryAddBox(box.id, shippingMethod, abnormalReason)
            }
        }
    }

    /**
     * Step three: sends the add to the server. On success it appends the returned box, redraws,
     * updates the summary, scrolls to the box and opens the product scan, which continues only for
     * by-piece boxes.
     */
    private fun tryAddBox(boxId: Int, shippingMethod: ProductShippingMethod, abnormalReason: String?) {
        val saleDelivery = this.saleDelivery ?: return
        val product = this.product ?: return

        // The `return` inside this inline lambda leaves `tryAddBox` itself, so a box id that is
        // already listed sends no request.
        boxes.forEachIndexed { _, saleDeliveryBox ->
            if (saleDeliveryBox.id == boxId) return
        }

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_adding_box)
        ) {
            val saleDeliveryService = HttpHelper.webService(
                SaleDeliveryService::class.java, requireContext(),
                contentType = "application/json"
            )
            val result = saleDeliveryService.addBox(SaleDeliveryService.AddBoxArgs(
                saleDelivery.id, product.id, boxId, shippingMethod, abnormalReason
            )) ?: return@startAsync
            activity?.runOnUiThread {
                val addedBox = result.value
                if (result.isSuccess && addedBox != null) {
                    boxes.add(addedBox)
                    boxAdapter.notifyDataSetChanged()
                    refreshSummary()
                    showBox(addedBox.id)
                    scanProducts(addedBox)
                } else {
                    result.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Switches to the boxes tab first, because the list lives in page 0, then scrolls to the
     * matching row. An id that is not listed does nothing.
     */
    internal fun showBox(boxId: Int) {
        val index = boxes.indexOfFirst { it.id == boxId }
        if (index > -1) {
            tabLayout1?.getTabAt(0)?.select()
            lsvBoxes?.smoothScrollToPosition(index)
        }
    }

    /**
     * Needs the box to still be in the list. After confirmation it removes the box on the server
     * first and drops it locally only on success, so the screen never shows a removal the server
     * refused.
     */
    private fun removeBox(box: SaleDeliveryBox) {
        if (boxes.contains(box)) {
            MessageDialog.confirmToDo(
                requireContext(),
                box.materialBoxCode, getString(R.string.msg_sure_remove_this_box)
            ) {
                waitingViewModel.startAsync(
                    lifecycleScope,
                    getString(R.string.msg_box_removing)
                ) {
                    val saleDeliveryService = HttpHelper.webService(
                        SaleDeliveryService::class.java, requireContext(),
                        contentType = "application/json"
                    )
                    val result = saleDeliveryService.removeBox(SaleDeliveryService.RemoveBoxArgs(box.id)) ?: return@startAsync
                    activity?.runOnUiThread {
                        if (result.isSuccess) {
                            boxes.remove(box)
                            boxAdapter.notifyDataSetChanged()
                            refreshSummary()
                        } else {
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes by delivery-box id; `removeAll` drops every local entry with that id once the server
     * agrees.
     */
    private fun removeBox(saleDeliveryBoxId: Int) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_box_removing)
        ) {
            val saleDeliveryService = HttpHelper.webService(
                SaleDeliveryService::class.java, requireContext(),
                contentType = "application/json"
            )
            val result = saleDeliveryService.removeBox(SaleDeliveryService.RemoveBoxArgs(saleDeliveryBoxId)) ?: return@startAsync
            activity?.runOnUiThread {
                if (result.isSuccess) {
                    boxes.removeAll { it.id == saleDeliveryBoxId }
                    boxAdapter.notifyDataSetChanged()
                    refreshSummary()
                } else {
                    result.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Refreshes the delivery item on the server before leaving. Only on success does it post
     * `MATERIAL_ID` under `REQUEST_KEY` and navigate up, so a failure keeps the user on this
     * screen with the errors shown.
     */
    private fun submit() {
        val saleDelivery = this.saleDelivery ?: return
        val product = this.product ?: return

        waitingViewModel.startAsync(lifecycleScope, getString (R.string.msg_is_refreshing)) {
            val saleDeliveryService = HttpHelper.webService(
                SaleDeliveryService::class.java, requireContext(),
                contentType = "application/json"
            )
            val result =
                saleDeliveryService.refreshItemInfo(saleDelivery.id, product.id) ?: return@startAsync

            activity?.runOnUiThread {
                if (result.isSuccess) {
                    setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(MATERIAL_ID to product.id)
                    )
                    safeNavigateUp()
                } else {
                    result.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * When no text field is receiving barcodes, a code that matches a listed box not in Standby
     * (case-insensitive) just scrolls to that box. Any other code starts the add flow, but only
     * once the delivery is loaded. A blank code is passed to the superclass unchanged.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            if (currentBarCodeReceiver == null) {
                val existingIndex = boxes.indexOfFirst { box ->
                    box.materialBoxCode.equals(barcode, true)
                        && box.status !=
                        SaleDeliveryBoxStatus.Standby
                }
                if (existingIndex > -1) {
                    lsvBoxes?.smoothScrollToPosition(existingIndex)
                    return super.onBarcodePicked(barcode)
                }
                if (saleDelivery != null) {
                    tryAddBox(barcode)
                    return true
                }
            } else {
                // When a text field is receiving barcodes, the scanned code is written into it,
                // and the add flow is skipped.
                currentBarCodeReceiver?.setText(barcode)
            }
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Replaces the box list with the server's current boxes for this delivery and material, across
     * all batches.
     */
    private fun loadSaleDeliveryBoxes() {
        val saleDelivery = this.saleDelivery ?: return
        val product = this.product ?: return

        waitingViewModel.startAsync(lifecycleScope,
            getString(R.string.msg_loading_boxes)) {
            // The server is asked for Standby and Selected boxes; the reply is then kept only for
            // Standby or Selected boxes.
            val statusString = arrayOf(
                SaleDeliveryBoxStatus.Standby,
                SaleDeliveryBoxStatus.Selected
            ).joinToString { it.name }
            val saleDeliveryService = HttpHelper.webService(
                SaleDeliveryService::class.java, requireContext(),
                contentType = "application/json"
            )
            val result = saleDeliveryService.getBoxes(
                saleDelivery.id, product.id, batchNumber = null, status = statusString
            ) ?: return@startAsync
            activity?.runOnUiThread {
                // The spinner is stopped before the success check, so a failed reply also ends the
                // pull-to-refresh. Only a null reply returns earlier and leaves the spinner
                // running.
                swipeRefreshLayout1?.isRefreshing = false
                if (result.isSuccess) {
                    // On success the list is cleared even when the reply has no value, which
                    // leaves an empty list.
                    boxes.clear()
                    result.value?.let { items ->
                        boxes.addAll(items.filter { box ->
                            box.status == SaleDeliveryBoxStatus.Standby
                                || box.status == SaleDeliveryBoxStatus.Selected
                        })
                    }
                    boxAdapter.notifyDataSetChanged()
                    refreshSummary()
                }
            }
        }
    }

    /**
     * Builds the summary line from the quantity already selected and the pending quantity. For
     * example, Selected boxes of 10 and 5 and a Standby box of 8 give a selected quantity of 15
     * against whatever is pending. It does nothing before the view has been bound.
     */
    internal fun refreshSummary() {
        val txtCount = this.txtCount ?: return
        val txt = getString(R.string.msg_select_quantity_and_demand_quantity_n2)

        val selectQuantity = boxes
            .filter { it.status == SaleDeliveryBoxStatus.Selected }
            .sumOf { it.quantity }

        txtCount.text = String.format(txt, selectQuantity.toBriefString(), pendingQuantity.toBriefString())
    }

    companion object {
        /**
         * The result key is built from this class's string form, so it stays distinct from the
         * products fragment's key. The results posted with it carry the material id under
         * `MATERIAL_ID`.
         */
        val REQUEST_KEY = SaleDeliveryOffShelfBoxesFragment::class.toString() + "_REQUEST_KEY"
        const val MATERIAL_ID = "MaterialId"
    }
}
