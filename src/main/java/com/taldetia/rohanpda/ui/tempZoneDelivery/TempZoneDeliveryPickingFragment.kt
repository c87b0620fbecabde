/*
 * Runs the picking step of a temp-zone delivery. It shows the cabinets of the current shipping
 * list, which are held in an activity-scoped view model, and lets the user add a cabinet by typed
 * or scanned code, open a cabinet to scan products, remove one, view the task list, start shipping
 * or cancel. LiveData observers copy the view model's cabinets, shipping list and delivery into
 * local fields and views. User actions call ShippingListHelper or SaleDeliveryHelper with
 * callbacks, then update the view model and navigate. Submit, cancel, the task list and adding a
 * cabinet do nothing until the shipping list observer has delivered a value.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.listAdapters.CabinetAdapter
import com.taldetia.rohanpda.listAdapters.SaleDeliveryItemAdapter
import com.taldetia.rohanpda.models.ShippingCabinet
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.DataListDialog
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends BarcodeFragment so that scanner input arrives through onBarcodePicked.
 */
class TempZoneDeliveryPickingFragment() : BarcodeFragment() {
    private var btnSubmit: Button? = null
    private var btnCancel: Button? = null
    private var btnAddCabinet: Button? = null
    private var btnTaskList: Button? = null
    private var lsvCabinets: ListView? = null
    private var txtShippingListNumber: TextView? = null
    private var txtCount: TextView? = null
    private var txtSaleDeliveryNumber: TextView? = null

    /**
     * The same instance is handed to the adapter in onViewCreated, and the cabinets observer
     * refills it in place. Its size drives the count label.
     */
    private val cabinets: MutableList<ShippingCabinet> = mutableListOf()
    private lateinit var adapter: CabinetAdapter
    private val viewModel: TempZoneDeliveryViewModel by activityViewModels()
    /**
     * Cached from the view model observer. It stays null until the first emission, and the actions
     * guarded by let on it do nothing while it is null.
     */
    private var shippingList: ShippingList? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_temp_zone_delivery_picking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnAddCabinet = view.findViewById(R.id.btn_add_cabinet)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnSubmit = view.findViewById(R.id.btn_submit)
        btnTaskList = view.findViewById(R.id.btn_task_list)
        lsvCabinets = view.findViewById(R.id.lsv_cabinets)
        txtCount = view.findViewById(R.id.txt_count)
        txtSaleDeliveryNumber = view.findViewById(R.id.txt_sale_delivery_number)
        txtShippingListNumber = view.findViewById(R.id.txt_shipping_list_number)

        adapter = CabinetAdapter(requireContext(), R.layout.list_shipping_cabinet, cabinets)
        lsvCabinets?.adapter = adapter
        lsvCabinets?.setEmptyMessage()
        lsvCabinets?.clickShowContextMenu(this)
        btnAddCabinet?.setOnClickListener {
            addCabinet()
        }
        btnSubmit?.setOnClickListener {
            submit()
        }
        btnCancel?.setOnClickListener {
            cancel()
        }
        btnTaskList?.setOnClickListener {
            showTaskList()
        }
        // Clears and refills the adapter's list on each emission. A null list leaves the screen
        // empty with a count of 0.
        viewModel.cabinets.observe(viewLifecycleOwner) { cabinetList ->
            cabinets.clear()
            if (cabinetList != null) {
                cabinets.addAll(cabinetList)
            }
            adapter.notifyDataSetChanged()
            refreshSummary()
        }
        viewModel.shippingList.observe(viewLifecycleOwner) { sl ->
            shippingList = sl
            txtShippingListNumber?.text = sl?.number
        }
        viewModel.delivery.observe(viewLifecycleOwner) { delivery ->
            txtSaleDeliveryNumber?.text = delivery?.number
        }
        // Asks the view model to reload the cabinets. The result reaches this screen through the
        // cabinets observer registered above.
        viewModel.refreshCabinets(requireContext())
    }

    /**
     * Fetches the sale delivery's items, then the shipping list's item summary, and adds each
     * summary quantity to the item with the same materialId. The merged list is shown in a dialog.
     * For example, an item with selectedQuantity 0 and summary rows of 3 and 2 for its material
     * ends at 5. The waiting indicator is removed in both the null-items branch and the summary
     * callback.
     */
    private fun showTaskList() {
        shippingList?.let { sl ->
            lifecycleScope.launch {
                // Because this block runs on an IO thread, the dialog further down is posted with
                // runOnUiThread.
                withContext(Dispatchers.IO) {
                    viewModel.addWaiting()
                    SaleDeliveryHelper.getItemsAsync(
                        requireContext(),
                        sl.saleDeliveryId
                    ) { items ->
                        if (items != null) {

                            ShippingListHelper.getItemSummary(requireContext(), sl.id) {
                                viewModel.removeWaiting()
                                if (it != null) {
                                    // Summary rows with no matching item are ignored. If two items
                                    // share a materialId, only the first one found receives the
                                    // quantity.
                                    for (element in it) {
                                        val item =
                                            items.firstOrNull { it.materialId == element.materialId }
                                        if (item != null)
                                            item.selectedQuantity += element.quantity
                                    }
                                }
                                requireActivity().runOnUiThread {
                                    val adapter =
                                        SaleDeliveryItemAdapter(requireContext(), items.toMutableList())
                                    DataListDialog.show(
                                        requireContext(),
                                        R.string.title_task_list,
                                        R.string.lab_sale_delivery_products,
                                        adapter
                                    )
                                }
                            }
                        } else {
                            viewModel.removeWaiting()
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the scan-products and remove-cabinet entries, but only for a real row of the cabinet
     * list (position 0 or above).
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateContextMenu(
        menu: ContextMenu, v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (v == lsvCabinets) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                if (menuInfo.position >= 0) {
                    menu.add(Menu.NONE, R.id.menu_scan_products, 0, R.string.menu_scan_products)
                    menu.add(Menu.NONE, R.id.menu_delete_item, 0, R.string.menu_remove_cabinet)
                }
            }
        }
    }

    /**
     * Looks up the cabinet at the pressed row and returns true for the two entries built in
     * onCreateContextMenu. A missing cabinet or an unknown id falls through to the superclass
     * result at the end.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let { info ->
            val cabinet = lsvCabinets?.getItemAtPosition(info.position) as? ShippingCabinet
            if (cabinet != null) {
                when (item.itemId) {
                    R.id.menu_delete_item -> {
                        removeCabinet(cabinet)
                        return true
                    }

                    R.id.menu_scan_products -> {
                        scanProducts(cabinet)
                        return true
                    }

                    else -> super.onContextItemSelected(item)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Stores the cabinet as the current one in the shared view model before navigating to the
     * cabinet screen.
     */
    private fun scanProducts(shippingCabinet: ShippingCabinet): Boolean {
        viewModel.setCurrentCabinet(shippingCabinet)
        val action =
            TempZoneDeliveryPickingFragmentDirections.actionTempZoneDeliveryPickingFragmentToTempZoneDeliveryCabinetFragment()
        safeNavigate(R.id.tempZoneDeliveryPickingFragment, action)
        return true
    }

    /**
     * After confirmation, removes the cabinet on the server. The cabinet is dropped from the view
     * model only when the request succeeds, so a failed request leaves the list unchanged.
     */
    private fun removeCabinet(cabinet: ShippingCabinet): Boolean {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_remove_cabinet, R.string.msg_sure_to_remove_this_cabinet
        ) {
            ShippingListHelper.removeCabinetAsync(
                requireContext(),
                cabinet.id
            ) { ok ->
                if (ok) {
                    viewModel.removeCabinet(cabinet)
                }
            }
        }
        return false
    }

    /**
     * After confirmation, starts shipping for the list with a waiting indicator. On success it
     * clears the view model and returns to the new-delivery screen; on failure the user stays
     * here.
     */
    private fun submit() {
        shippingList?.let { sl ->
            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_start_shipping, R.string.msg_sure_start_shipping
            ) {
                viewModel.addWaiting()
                ShippingListHelper.startShipping(requireContext(), sl.id) { ok ->
                    viewModel.removeWaiting()
                    if (ok) {
                        viewModel.clear()
                        val action =
                            TempZoneDeliveryPickingFragmentDirections.actionTempZoneDeliveryPickingFragmentToTempZoneDeliveryNewFragment()
                        safeNavigate(
                            R.id.tempZoneDeliveryPickingFragment,
                            action
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same confirm, call, clear and navigate sequence as submit, but shows no waiting
     * indicator.
     */
    private fun cancel() {
        shippingList?.let { sl ->
            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_cancel, R.string.msg_sure_to_cancel_this_shipping_list
            ) {
                ShippingListHelper.cancelAsync(requireContext(), sl.id) { ok ->
                    if (ok) {
                        viewModel.clear()
                        val action =
                            TempZoneDeliveryPickingFragmentDirections.actionTempZoneDeliveryPickingFragmentToTempZoneDeliveryNewFragment()
                        safeNavigate(
                            R.id.tempZoneDeliveryPickingFragment,
                            action
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the input dialog's EditText while the dialog is shown and is reset to null when it is
     * not. onBarcodePicked uses it to decide where a scan goes.
     */
    private var currentEdit: EditText? = null
    /**
     * The callback returns true after passing a non-blank code to tryAddCabinet, and false for
     * blank input.
     */
    private fun addCabinet() {
        InputDialog.show(
            requireContext(),
            R.string.title_add_cabinet,
            R.string.msg_please_scan_cabinet_code,
            "",
            callBack = {
                if (it.isNotBlank()) {
                    tryAddCabinet(it)
                    true
                } else
                    false
            },
            shown = { v, b ->
                currentEdit = if (b && v is EditText) v else null
            })
    }

    /**
     * Adds the cabinet to the shipping list on the server by its code. A non-null result is
     * appended to the view model and made current, then the cabinet screen opens. A null result
     * does nothing.
     */
    private fun tryAddCabinet(cabinetCode: String) {
        shippingList?.let { sl ->
            ShippingListHelper.addCabinetAsync(requireContext(), sl.id, cabinetCode) {
                if (it != null) {
                    viewModel.addCabinet(it)
                    viewModel.setCurrentCabinet(it)
                    val action =
                        TempZoneDeliveryPickingFragmentDirections.actionTempZoneDeliveryPickingFragmentToTempZoneDeliveryCabinetFragment()
                    safeNavigate(
                        R.id.tempZoneDeliveryPickingFragment,
                        action
                    )
                }
            }
        }
    }

    /**
     * Non-blank scans are consumed. With the input dialog open, the code only fills its field and
     * the user still confirms it; otherwise the scan adds the cabinet directly. Blank scans go to
     * the superclass.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            currentEdit?.let {
                it.setText(barcode)
            } ?: run {
                tryAddCabinet(barcode)
            }
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Formats the count string with the local list's size, so three cabinets fill its placeholder
     * with 3. It is called after each refill by the cabinets observer.
     */
    private fun refreshSummary() {
        txtCount?.let {
            it.text = getString(R.string.msg_logistic_cabinet_count_n).format(
                cabinets.size
            )
        }
    }
}
