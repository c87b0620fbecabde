/*
 * Lets the user build the product list for one sale delivery box by scanning barcodes, adding the
 * whole box, and removing or clearing items, with every change sent through SaleDeliveryService.
 * The box comes from an activity-scoped view model, and each non-null box it emits reloads both
 * the product list and the pending quantity. Each service call runs inside
 * waitingViewModel.startAsync and hands its result to the UI thread. There the shared products
 * list is changed in place, the adapter is notified, and refreshSummary rewrites the count line.
 * Submitting posts an empty fragment result under REQUEST_KEY and navigates up, and the options
 * menu is attached only while the fragment is resumed.
 */
package com.taldetia.rohanpda.ui.saleDeliveryOffShelf

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.SaleDeliveryProductAdapter
import com.taldetia.rohanpda.models.SaleDeliveryBox
import com.taldetia.rohanpda.models.SaleDeliveryProduct
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.toBriefString
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SaleDeliveryService

class SaleDeliveryOffShelfProductsFragment : BarcodeFragment() {

    companion object {
        /**
         * The key is built from the class reference's string form; a listener registered with the
         * same key receives the empty bundle that submit sends.
         */
        val REQUEST_KEY = "${SaleDeliveryOffShelfProductsFragment::class}_REQUEST_KEY"
    }

    private var btnAddWholeBox: Button? = null
    private var btnOk: Button? = null
    private var lsvProducts: ListView? = null
    private var swipeRefreshLayout1: SwipeRefreshLayout? = null
    private var txtBoxCode: TextView? = null
    private var txtCount: TextView? = null
    /**
     * Obtained with activityViewModels, so fragments in the same activity share this instance and
     * the box chosen elsewhere reaches this screen through it.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * Stays null until the observer delivers a box; loadProducts, addProduct, addWholeBox,
     * removeProduct and clearList return early while it is null.
     */
    private var saleDeliveryBox: SaleDeliveryBox? = null
    /**
     * Set only by loadPendingQuantity and read only by refreshSummary; it falls back to 0.0 when
     * the box id is not positive or the server returns no value.
     */
    private var pendingQuantity: Double = 0.0
    /**
     * Assigned in onViewCreated; the loaders and refreshSummary callers touch it, so none of them
     * may run before the view is created.
     */
    lateinit var  adapter: SaleDeliveryProductAdapter
    /**
     * The adapter is built on this very list instance. Every change is therefore made in place
     * (clear, addAll, removeIf, sortBy) and followed by notifyDataSetChanged; assigning a new list
     * would leave the adapter showing the old one.
     */
    val products = mutableListOf<SaleDeliveryProduct>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_sale_delivery_off_shelf_products,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnAddWholeBox = view.findViewById(R.id.btn_add_whole_box)
        btnOk = view.findViewById(R.id.btn_ok)
        lsvProducts = view.findViewById(R.id.lsv_products)
        txtBoxCode = view.findViewById(R.id.txt_box_code)
        txtCount = view.findViewById(R.id.txt_count)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_layout1)
        btnOk?.setOnClickListener { submit() }
        btnAddWholeBox?.setOnClickListener { addWholeBox() }
        // The spinner is cleared at once, since a failed load never reaches the code that clears
        // it; waitingViewModel shows progress while the products load.
        swipeRefreshLayout1?.setOnRefreshListener {
            loadProducts()
            swipeRefreshLayout1?.setRefreshing(false)
        }

        //生成DataAdapter
        adapter = SaleDeliveryProductAdapter(requireContext(), products)
        lsvProducts?.setAdapter(adapter)

        //显示空集合提示
        lsvProducts?.setEmptyMessage()
        lsvProducts?.clickShowContextMenu(this)

        //参数
        viewModel.currentSaleDeliveryBox.observe(viewLifecycleOwner) {
            saleDeliveryBox = it
            txtBoxCode?.text = saleDeliveryBox?.materialBoxCode
            // A null box leaves the previous list on screen. The two loads run as separate async
            // jobs, so either may finish first; both end in refreshSummary, so the summary is
            // right whichever lands last.
            if (it != null) {
                loadProducts()
                loadPendingQuantity(it.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps a single registration when onResume runs again without an
        // onStop in between, such as after a pause; otherwise the menu items would be duplicated.
        activity?.removeMenuProvider(menuProvider)
        activity?.addMenuProvider(menuProvider)
    }

    override fun onStop() {
        super.onStop()
        // The options menu entries vanish once the fragment is no longer visible.
        activity?.removeMenuProvider(menuProvider)
    }

    //装载产品列表
    private fun loadProducts() {
        val box = saleDeliveryBox ?: return
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val service = HttpHelper.webService(SaleDeliveryService::class.java, requireContext(), null, "application/json")
            val result = service.getBoxProducts(box.id)
            // A null result changes nothing.
            if (result != null) {
                // List and adapter changes are made on the main thread; if the activity is already
                // gone, the result is dropped silently.
                activity?.runOnUiThread {
                    swipeRefreshLayout1?.setRefreshing(false)
                    if (result.isSuccess && result.value != null) {
                        // The server list replaces the local one wholesale, so items added locally
                        // but unknown to the server disappear after a refresh.
                        products.clear()
                        products.addAll(result.value)
                        adapter.notifyDataSetChanged()
                        refreshSummary()
                    } else {
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    //装载库存单据应销售数量
    private fun loadPendingQuantity(saleDeliveryBoxId: Int) {
        // A non-positive id skips the server call and resets the pending quantity to 0.0 directly.
        if(saleDeliveryBoxId> 0){
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_loading)
            ) {
                val service = HttpHelper.webService(SaleDeliveryService::class.java, requireContext(), null, "application/json")
                val result = service.getBoxPending(saleDeliveryBoxId)
                if (result != null) {
                    activity?.runOnUiThread {
                        if (result.isSuccess) {
                            // A successful result with no value is treated as 0.0 rather than left
                            // at the previous quantity.
                            pendingQuantity = result.value ?: 0.0
                            adapter.notifyDataSetChanged()
                            refreshSummary()
                        } else {
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }else{
            pendingQuantity = 0.0
            adapter.notifyDataSetChanged()
            refreshSummary()
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The remove item is offered only for a long press on the product list at a real row; any
        // other view, or a position below zero, gets no extra entry.
        if (v == lsvProducts && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            menu.add(
                Menu.NONE,
                R.id.menu_remove_product,
                Menu.NONE,
                R.string.menu_remove_box
            )
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo
        val contextMenuInfo = (if (info is AdapterView.AdapterContextMenuInfo) info else null)
        if (contextMenuInfo != null) {
            when (item.itemId) {
                R.id.menu_remove_product -> {
                    // The safe cast yields null for anything that is not a SaleDeliveryProduct,
                    // and that case falls through to the superclass handler.
                    val product = lsvProducts?.getItemAtPosition(contextMenuInfo.position) as? SaleDeliveryProduct
                    if (product != null) {
                        removeProduct(product)
                        return true
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    //menu provider
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_products_list, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the clear and sort items are consumed; any other id returns false so another
            // provider or the activity can handle it.
            return when (menuItem.itemId) {
                R.id.menu_clear_list -> { clearList(); true }
                R.id.menu_sort_list -> { sortList(); true }
                else -> false
            }
        }
    }

    //添加货品
    private fun addProduct(trackingNumber: String) {
        val box = saleDeliveryBox
        if (box == null) {
            return
        }

        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_add_product)
        ) {
            val args = SaleDeliveryService.AddProductArgs(
                box.id,
                trackingNumber
            )
            val service = HttpHelper.webService(SaleDeliveryService::class.java, requireContext(), null, "application/json")
            val result = service.addProduct(args)
            if (result != null) {
                activity?.runOnUiThread {
                    if (result.isSuccess && result.value != null) {
                        // The server-returned product is added only if no listed product has the
                        // same productId, so a repeat yields no list or summary change.
                        if (!products.any { it.productId == result.value.productId }) {
                            products.add(result.value)
                            adapter.notifyDataSetChanged()
                            refreshSummary()
                        }
                    } else {
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    //添加整箱货品
    private fun addWholeBox(){
        val box = saleDeliveryBox
        if (box == null) {
            return
        }

        // The service is called only after the user confirms the dialog.
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_add_whole_box,
            R.string.msg_sure_add_all_products_in_this_box) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_adding_box)
            ) {
                val args = SaleDeliveryService.AddWholeBoxArgs(box.id)
                val service = HttpHelper.webService(SaleDeliveryService::class.java, requireContext(), null, "application/json")
                val result = service.addWholeBox(args)
                if (result != null) {
                    activity?.runOnUiThread {
                        if(result.isSuccess && result.value != null){
                            // The returned products are appended to the current list as they are.
                            products.addAll(result.value!!)
                            adapter.notifyDataSetChanged()
                            refreshSummary()
                        }else{
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    //移除货品
    private fun removeProduct(product: SaleDeliveryProduct){
        val box = saleDeliveryBox
        if (box == null) {
            return
        }

        // The confirmation dialog is titled with the product's tracking number.
        MessageDialog.confirmToDo(
            requireContext(),
            product.trackingNumber,
            getString(R.string.msg_sure_remove_this_product)) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_submitting)
            ) {
                val args = SaleDeliveryService.RemoveProductArgs(box.id, product.productId)
                val service = HttpHelper.webService(SaleDeliveryService::class.java, requireContext(), null, "application/json")
                val result = service.removeProduct(args)
                if (result != null) {
                    activity?.runOnUiThread {
                        if(result.isSuccess){
                            // Every local entry with the removed productId is dropped, not just
                            // the one that was long-pressed.
                            products.removeIf { it.productId == product.productId }
                            adapter.notifyDataSetChanged()
                            refreshSummary()
                        }else{
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }


    //扫描条码
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            //检查产品是否已经添加
            val index = products.indexOfFirst { it.trackingNumber.equals(barcode, true) }
            // A barcode that is already listed only scrolls to its row and then returns the
            // superclass result. An unknown barcode is sent to addProduct and consumed with true
            // when a box is set; without a box it also goes to the superclass.
            if (index > -1) {
                lsvProducts?.smoothScrollToPosition(index)
            }else {
                if (saleDeliveryBox != null) {
                    addProduct(barcode)
                    return true
                }
            }
        }
        return super.onBarcodePicked(barcode)
    }

    private fun submit() {
        // The bundle is empty; the arrival of the result under REQUEST_KEY is the only signal.
        setFragmentResult(REQUEST_KEY, bundleOf())
        this.safeNavigateUp()
    }

    //清空列表
    private fun clearList() {
        val box = saleDeliveryBox
        if(box == null){
            return
        }

        // With nothing listed, or a box id that is not positive, no dialog is shown and nothing is
        // sent.
        if (!products.any() || box.id <= 0) {
            return
        }

        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm_clear_list,
            R.string.msg_config_clear_list
        ) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_is_submitting)
            ) {
                val args = SaleDeliveryService.ClearBoxProductsArgs(box.id)
                val service = HttpHelper.webService(SaleDeliveryService::class.java, requireContext(), null, "application/json")
                val result = service.clearBoxProducts(args)
                if (result != null) {
                    activity?.runOnUiThread {
                        if (result.isSuccess) {
                            // The local list is emptied only after the server reports success; on
                            // failure the list stays as it was and the errors are shown.
                            products.clear()
                            adapter.notifyDataSetChanged()
                            refreshSummary()
                        } else {
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    //排序
    private fun sortList(){
        // Sorting orders by trackingNumber with plain case-sensitive string comparison; the
        // adapter is notified even when there is nothing to sort.
        if (products.size > 1)
            products.sortBy { it.trackingNumber }
        adapter.notifyDataSetChanged()
        refreshSummary()
    }

    /**
     * Fills the format string with two text arguments: the number of listed products and
     * pendingQuantity through toBriefString. For example, three listed products and a pending
     * quantity of 12.0 pass "3" and the brief form of 12.0.
     */
    internal fun refreshSummary(){
        txtCount?.text = String.format(
            getString(R.string.msg_select_quantity_and_demand_quantity_n2),
            products.size.toString(),
            pendingQuantity.toBriefString(),
        )

    }
}
