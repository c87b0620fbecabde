/*
 * Shows one manual stock-in form and its boxes, and lets the user add boxes, remove or print a
 * box, finish put-away or cancel the form. The form comes from the activity-scoped
 * ScopedViewModel. Each time its stockIn value is emitted, the header fields are refreshed and the
 * items are reloaded through StockInHelper into stockInItems. That same list backs
 * StockInItemAdapter, so every change to it is followed by notifyDataSetChanged. The adapter's
 * override of that method also rewrites the box-count and quantity summary. Completing or
 * cancelling resets the shared view model before navigating away, so other screens do not see the
 * closed form.
 */
package com.taldetia.rohanpda.ui.manualStockIn

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.addWaiting
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInItem
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safePopBackStack
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class ManualStockInCompleteFragment : Fragment() {
    private var btnAddBox: Button? = null
    private var btnCancel: Button? = null
    private var btnComplete: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtStockInNumber: TextView? = null
    private var txtSubReason: TextView? = null
    private var txtCount: TextView? = null
    /**
     * Latest form emitted by the view model; null until the first emission, and the buttons treat
     * null as nothing to act on.
     */
    private var stockIn: StockInForm? = null
    /**
     * Owned by the fragment but passed to the adapter as its backing list, so the adapter reads
     * these exact items.
     */
    private val stockInItems = mutableListOf<StockInItem>()
    private lateinit var adapter: StockInItemAdapter
    /**
     * Scoped to the activity, so the scan and start screens reading this view model see the same
     * form.
     */
    private val viewModel: ScopedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manual_stock_in_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnAddBox = view.findViewById(R.id.btn_add_box)
        btnComplete = view.findViewById(R.id.btn_complete)
        btnCancel = view.findViewById(R.id.btn_cancel)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        txtStockInNumber = view.findViewById(R.id.txt_stock_in_number)
        txtSubReason = view.findViewById(R.id.txt_sub_reason)
        txtCount = view.findViewById(R.id.txt_count)
        btnAddBox?.setOnClickListener { keepAddItems() }
        btnComplete?.setOnClickListener { putAwayAll() }
        btnCancel?.setOnClickListener { cancelStockIn() }
        // Built on stockInItems itself, not a copy, which is why later clear/add/remove calls only
        // need notifyDataSetChanged.
        adapter = StockInItemAdapter(requireContext(), R.layout.list_manual_stock_in, stockInItems)
        lsvBoxes?.setAdapter(adapter)
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        // Clears layout placeholder text until the first form arrives.
        txtStockInNumber?.setText(null)
        txtSubReason?.setText(null)
        txtCount?.setText(null)
        viewModel.stockIn.observe(viewLifecycleOwner) {
            stockIn = it
            txtStockInNumber?.setText(stockIn?.number)
            // Summary is cleared here and filled again by the adapter's notifyDataSetChanged once
            // loadStockItems returns.
            txtCount?.setText(null)
            // Sub-reason is shown only when a code exists; with a null code subReason is null and
            // the field is cleared.
            val subReason = stockIn?.subReasonCode?.let { subReasonCode ->
                String.format(
                    getString(R.string.msg_code_and_name_n),
                    subReasonCode,
                    stockIn?.subReasonName
                )
            }
            txtSubReason?.setText(subReason)
            // Cancel needs a form id, so it is disabled while no form is loaded.
            btnCancel?.setEnabled(stockIn != null)
            loadStockItems()
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (v === lsvBoxes) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                // A negative position means the long-press did not land on a row, so no item menu
                // is offered.
                if (menuInfo.position >= 0) {
                    //添加菜单 onContextItemSelected
                    menu.add(0, R.id.menu_delete_item, 0, R.string.menu_remove_box)
                    menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                    menu.add(0, R.id.menu_print, 0, R.string.menu_print_box_code)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            // Row is looked up through the ListView by the menu position, so a stale position
            // simply yields null and falls through.
            val stockItem = lsvBoxes?.getItemAtPosition(info.position) as? StockInItem
            if (stockItem != null) {
                when (item.itemId) {
                    R.id.menu_box_info -> {
                        requireContext().showMaterialBoxInfo(stockItem.boxId)
                        return true
                    }
                    R.id.menu_delete_item -> {
                        removeItem(stockItem)
                        return true
                    }
                    R.id.menu_print -> { printBoxCode(stockItem); return true }
                    else -> super.onContextItemSelected(item)
                }
            }
        }
        // Reached for unmatched menu ids and when the row or its menu info could not be resolved.
        return super.onContextItemSelected(item)
    }

    /**
     * 打印箱号
     */
    private fun printBoxCode(item: StockInItem): Boolean {
        // A box id of zero or below has nothing to print, so the user gets a toast instead.
        if (item.boxId > 0) {
            val curActivity = requireActivity() as? BaseActivity
            // Printing is only attempted when the host activity is a BaseActivity; otherwise the
            // call is silently skipped.
            curActivity?.printBoxes(PrinterType.LocalBluetoothPrinter, listOf(item.boxId), "")
		}else{
			Toast.makeText(requireContext(), R.string.msg_print_service_not_standby, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * 删除项目
     */
    private fun removeItem(item: StockInItem): Boolean {
        val title = getString(R.string.title_delete_item)
        val msg = String.format(getString(R.string.msg_sure_delete_box_), item.boxCode)
        // Returns before the user answers; deletion happens only after confirmation and a
        // successful server call.
        MessageDialog.confirmToDo(requireContext(), title, msg) {
            StockInHelper.deleteItemAsync(requireContext(), item.id) { isOK ->
                if (isOK) {
                    // Item is removed locally only if still present, since a reload may have
                    // replaced the list while the request was in flight.
                    if (stockInItems.contains(item)) {
                        stockInItems.remove(item)
                        // Also refreshes the count and quantity summary through the adapter
                        // override.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        return true
    }

    private fun loadStockItems() {
        stockIn?.let {
            // Waiting indicator is shown here and hidden in the callback, so the two calls stay
            // paired per request.
            addWaiting()
            StockInHelper.getItemsAsync(requireContext(), it.id) { data ->
                removeWaiting()
                // List is cleared even when data is null, so a failed load shows the empty message
                // rather than old rows.
                stockInItems.clear()
                if (data != null) {
                    stockInItems.addAll(data)
                }
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * 继续加入
     */
    private fun keepAddItems() {
        // Only a New form accepts more boxes. Finished and every other status get their own toast
        // and stay on this screen.
        if (stockIn != null) {
            if (stockIn?.status == StockInStatus.Finished) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_stock_in_has_been_finished,
                    Toast.LENGTH_LONG
                ).show()
				return;
            } else if (stockIn?.status != StockInStatus.New) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_operation_not_supported_by_status,
                    Toast.LENGTH_LONG
                ).show()
				return;
            }
            safeNavigate(
                R.id.manualStockInCompleteFragment,
                ManualStockInCompleteFragmentDirections.actionManualStockInCompleteFragmentToManualStockInScanFragment()
            )
        }
    }

    /**
     * 完成上架
     */
    private fun putAwayAll() {
        // Only Finished is refused here; any other status goes on to the confirmation dialog.
        stockIn?.let {
            if (it.status == StockInStatus.Finished) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_stock_in_has_been_finished,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                MessageDialog.confirmToDo(
                    requireContext(),
                    R.string.title_manual_stock_in,
                    R.string.msg_sure_complete_manual_stock_in
                ) {
                    // The captured it is the form at click time, so the request uses that id even
                    // if stockIn changes before confirmation.
                    StockInHelper.putOnShelfAsync(requireContext(), it.id) { isOk ->
                        if (isOk) {
                            // Shared form state is reset before leaving, so the next screen starts
                            // without this form.
                            viewModel.reset(requireContext())
                            stockInItems.clear()
                            adapter.notifyDataSetChanged()
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_put_on_shelf_success,
                                Toast.LENGTH_SHORT
                            ).show()
                            safeNavigate(
                                R.id.manualStockInCompleteFragment,
                                ManualStockInCompleteFragmentDirections.actionManualStockInCompleteFragmentToNewManualStockInFragment()
                            )
                        }
                    }
                }
            }
        }
    }

    private fun cancelStockIn() {
        // Copied into a local so the null check holds inside the async callbacks.
        val form = stockIn
        if (form != null) {
            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_cancel_manual_stock_in,
                R.string.msg_sure_cancel_manual_stock_in
            ) {
                StockInHelper.cancelAsync(requireContext(), form.id) { result ->
                    if (result == null) {
                        // A null result ends the flow without a message or any state change.
                        return@cancelAsync
                    }

                    if (result.isSuccess) {
                        viewModel.reset(requireContext())
                        stockInItems.clear()
                        adapter.notifyDataSetChanged()
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_cancel_manual_stock_in_complete,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Pops back to and including the init screen, then finishes the activity,
                        // so the cancelled form cannot be reached by back navigation.
                        safePopBackStack(R.id.manualStockInInitFragment, true)
                        activity?.finish()
                    }else{
                        // Failure leaves the form, list and view model untouched and shows the
                        // returned errors.
                        result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    inner class StockInItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<StockInItem>
    ) :
        ArrayAdapter<StockInItem>(context, itemLayoutResource, objects) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Reads the shared list directly; its size changes whenever the fragment edits
         * stockInItems.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            // Ids are positions, so they are not stable across removals.
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var tempConvertView = convertView
            try {
                val listViewItem: ListViewItem
                // A new row is inflated only when there is no recycled view; its holder is kept in
                // the tag so recycled rows skip findViewById.
                if (tempConvertView == null) {
                    tempConvertView = inflater.inflate(itemLayoutResource, parent, false)
                    // Arguments follow the holder's order: box, material code, material name,
                    // specification, location, quantity.
                    listViewItem = ListViewItem(
                        tempConvertView.findViewById(R.id.txt_box_code),
                        tempConvertView.findViewById(R.id.txt_material_code),
                        tempConvertView.findViewById(R.id.txt_material_name),
                        tempConvertView.findViewById(R.id.txt_specification),
                        tempConvertView.findViewById(R.id.txt_location_code),
                        tempConvertView.findViewById(R.id.txt_quantity)
                    )
                    tempConvertView.tag = listViewItem
                } else {
                    listViewItem = tempConvertView.tag as ListViewItem
                }

                // Guard keeps a position outside the list from throwing; the row then keeps
                // whatever text the recycled view held.
                if (position > -1 && position < objects.size) {
                    val listItem = objects[position]
                    listViewItem.boxCode?.setText(listItem.boxCode)
                    listViewItem.stockLocation?.setText(listItem.locationCode)
                    listViewItem.materialCode?.setText(listItem.materialCode)
                    listViewItem.materialName?.setText(listItem.materialName)
                    listViewItem.specification?.setText(listItem.specification)
                    listViewItem.quantity?.setText(listItem.quantity.toString())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return tempConvertView!!
        }

        /**
         * Row holder; the views are nullable so a layout lacking one of these ids still binds the
         * rest.
         */
        inner class ListViewItem(
            val boxCode: TextView?, val materialCode: TextView?,
            val materialName: TextView?, val specification: TextView?,
            val stockLocation: TextView?, val quantity: TextView?
        )

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            /**
             * Summary example: items with quantities 5, 10 and 2 give a count of 3 and a total of
             * "17" in the formatted message.
             */
            txtCount?.let {
                val countNQuantity = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    stockInItems.size,
                    stockInItems.sumOf { item -> item.quantity }.toString()
                )
                it.setText(countNQuantity)
            }
        }
    }
}
