/*
 * Drives the screen for one manual stock-in form: it shows the form's number and sub-reason and
 * lists the form's boxes fetched from the server. The form comes from an activity-scoped view
 * model whose observer stores it in stockIn, and refreshItems then loads its boxes into
 * stockInItems. That same list instance backs StockInItemAdapter, whose notifyDataSetChanged also
 * rewrites the box count and quantity summary. Each button and context-menu action checks the
 * form's status before calling StockInHelper. A successful confirm or cancel calls reset, which
 * clears local state and the view model before navigating away.
 */
package com.taldetia.rohanpda.ui.manualProductInStock

import android.content.Context
import android.content.Intent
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
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInItem
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.ui.putOnShelf.PutOnShelfActivity
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class ManualProductInStockFragment : Fragment() {

    private var btnAddBox: Button? = null
    private var btnCancel: Button? = null
    private var btnInStock: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtStockInNumber: TextView? = null
    private var txtSubReason: TextView? = null

    /**
     * Scoped to the hosting activity, so the same form is still available after navigating to the
     * box fragment and back.
     */
    private val viewModel: ManualProductInStockViewModel by activityViewModels()
    /**
     * Owned by the fragment and shared by reference with the adapter: mutate it, then call
     * adapter.notifyDataSetChanged so both the rows and the count text follow.
     */
    private val stockInItems = mutableListOf<StockInItem>()
    /**
     * Latest form from the view model; null before the observer first fires and after reset, and
     * every action below does nothing while it is null.
     */
    private var stockIn: StockInForm? = null

    /**
     * Assigned in onViewCreated; reset and the async callbacks rely on it being initialized by
     * then.
     */
    private lateinit var adapter: StockInItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manual_product_in_stock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnAddBox = view.findViewById(R.id.btn_add_box)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnInStock = view.findViewById(R.id.btn_in_stock)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        txtCount = view.findViewById(R.id.txt_count)
        txtStockInNumber = view.findViewById(R.id.txt_stock_in_number)
        txtSubReason = view.findViewById(R.id.txt_sub_reason)

        btnAddBox?.setOnClickListener {
            addBox()
        }
        btnInStock?.setOnClickListener {
            inStock()
        }
        btnCancel?.setOnClickListener {
            cancelStockIn()
        }
        // The adapter receives the stockInItems instance itself, not a copy, so clearing or
        // filling that list changes what the ListView shows.
        adapter = StockInItemAdapter(requireContext(), R.layout.list_material_box, stockInItems)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        // Blank the header fields until the observer delivers a form.
        txtStockInNumber?.text = null
        txtSubReason?.text = null
        txtCount?.text = null

        // The count text is cleared here and filled again by the adapter's notifyDataSetChanged
        // once the items are loaded.
        viewModel.stockIn.observe(viewLifecycleOwner) { data ->
            stockIn = data
            txtStockInNumber?.text = data?.number
            txtCount?.text = null
            // The sub-reason line is shown only when a code exists, formatted with both code and
            // name; otherwise it is cleared.
            txtSubReason?.text = if (data?.subReasonCode != null) {
                String.format(
                    getString(R.string.msg_code_and_name_n),
                    data.subReasonCode,
                    data.subReasonName
                )
            } else null
            // Loads boxes only while the list is empty, so a later emission does not trigger a
            // fetch while rows are already shown; onResume handles reloading otherwise.
            if (!stockInItems.any())
                refreshItems()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume so the list reflects the server after returning from the box
        // screen; does nothing while stockIn is null.
        refreshItems()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Menu entries are added only for the boxes list and only when the long-pressed row has a
        // valid position.
        if (v == lsvBoxes) {
            val info = menuInfo as? AdapterView.AdapterContextMenuInfo
            if (info != null && info.position >= 0) {
                menu.add(0, R.id.menu_scan_products, 0, R.string.menu_scan_products)
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                menu.add(0, R.id.menu_delete_item, 0, R.string.menu_remove_box)
                menu.add(0, R.id.menu_print, 0, R.string.menu_print_box_code)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        // Maps the menu's row position back to its StockInItem; without menu info or a StockInItem
        // at that row, handling falls through to the superclass.
        val stockInItem = info?.let { lsvBoxes?.getItemAtPosition(it.position) as? StockInItem }
        if (stockInItem != null) {
            when (item.itemId) {
                R.id.menu_scan_products -> { scanProductsInBox(stockInItem); return true }
                R.id.menu_delete_item -> { removeItem(stockInItem); return true }
                R.id.menu_box_info -> { requireContext().showMaterialBoxInfo(stockInItem.boxId); return true }
                R.id.menu_print -> { printBoxCode(stockInItem); return true }
                else -> super.onContextItemSelected(item)
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Opening an existing box is allowed only while the form is New; in any other status the
     * action does nothing and shows no message.
     */
    private fun scanProductsInBox(item: StockInItem) {
        val stockIn = this.stockIn
        if (stockIn != null && stockIn.status == StockInStatus.New) {
            val next =
                ManualProductInStockFragmentDirections.actionManualProductInStockFragmentToManualProductInStockBoxFragment(
                    item.boxId
                )
            safeNavigate(R.id.manualProductInStockFragment, next)
        }
    }

    /**
     * A positive boxId marks a box that exists on the server; it is sent as a one-element list to
     * the hosting BaseActivity's local Bluetooth printing. Otherwise a long toast is shown and
     * false is returned.
     */
    private fun printBoxCode(item: StockInItem): Boolean {
        if (item.boxId > 0) {
            (requireActivity() as? BaseActivity)?.printBoxes(
                PrinterType.LocalBluetoothPrinter,
                listOf(item.boxId),
                ""
            )
            return true
        }
        Toast.makeText(
            requireContext(),
            R.string.msg_print_service_not_standby,
            Toast.LENGTH_LONG
        ).show()
        return false
    }

    /**
     * Asks for confirmation first, then deletes on the server; the row is removed locally only
     * when the delete succeeded and the item is still in the list, since a refresh may have
     * replaced the list meanwhile.
     */
    private fun removeItem(item: StockInItem): Boolean {
        MessageDialog.confirmToDo(
            requireContext(),
            title = getString(R.string.title_delete_item),
            message = String.format(
                getString(R.string.msg_sure_delete_box_),
                item.boxCode
            )
        ) {
            StockInHelper.deleteItemAsync(
                requireContext(),
                item.id
            ) { success ->
                if (success && stockInItems.contains(item)) {
                    stockInItems.remove(item)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Returns true right away, before the user has answered the dialog.
        return true
    }

    /**
     * Replaces the whole list with the server's current items for the form.
     */
    private fun refreshItems() {
        val stockIn = this.stockIn
        if (stockIn != null) {
            // The waiting indicator is added before the request and removed first in the callback,
            // so every request that is started closes it.
            addWaiting()
            StockInHelper.getItemsAsync(requireContext(), stockIn.id) { items ->
                removeWaiting()
                // The list is cleared even when items is null, so a failed load leaves an empty
                // list and a zero count.
                stockInItems.clear()
                items?.run {
                    stockInItems.addAll(this)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Status decides the action: Finished shows a message, New opens the box screen, and any other
     * status is rejected as unsupported.
     */
    private fun addBox() {
        val stockIn = this.stockIn
        if (stockIn != null) {
            if (stockIn.status == StockInStatus.Finished) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_stock_in_has_been_finished,
                    Toast.LENGTH_LONG
                ).show()
            } else if (stockIn.status == StockInStatus.New) {
                // Box id 0 opens the box screen for a new box, unlike scanProductsInBox, which
                // passes the selected box's id.
                val next =
                    ManualProductInStockFragmentDirections.actionManualProductInStockFragmentToManualProductInStockBoxFragment(
                        0
                    )
                safeNavigate(R.id.manualProductInStockFragment, next)
            } else Toast.makeText(
                requireContext(),
                R.string.msg_operation_not_supported_by_status,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Completes the form: only a New form can be confirmed, and only after the user agrees; on
     * server success the user chooses between shelving its stock and starting a new form.
     */
    private fun inStock() {
        val stockIn = this.stockIn
        if (stockIn != null) {
            if (stockIn.status == StockInStatus.Finished) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_stock_in_has_been_finished,
                    Toast.LENGTH_LONG
                ).show()
            } else if (stockIn.status == StockInStatus.New) {
                MessageDialog.confirmToDo(
                    requireContext(),
                    R.string.title_manual_product_in_stock,
                    R.string.msg_sure_complete_manual_product_in_stock
                ) {
                    StockInHelper.confirmAsync(requireContext(), stockIn.id) { success ->
                        if (success) {
                            // reset clears the stockIn field, but the local val captured above
                            // still holds the form, so the intent below can read its number.
                            reset()
                            // The positive choice starts PutOnShelfActivity with the form number
                            // under "StockInNumber" and finishes this activity; the negative
                            // choice goes to the new-form screen.
                            MessageDialog.confirm(
                                requireContext(),
                                R.string.title_in_stock_completed,
                                R.string.msg_ask_in_stock_to_put_away,
                                positiveAction = {
                                    val intent =
                                        Intent(requireContext(), PutOnShelfActivity::class.java)
                                    intent.putExtra("StockInNumber", stockIn.number)
                                    startActivity(intent)
                                    requireActivity().finish()
                                },
                                negativeAction = {
                                    val next =
                                        ManualProductInStockFragmentDirections.actionManualProductInStockFragmentToManualProductInStockNewFragment()
                                    safeNavigate(R.id.manualProductInStockFragment, next)
                                }
                            )
                        }
                    }
                }
            } else Toast.makeText(
                requireContext(),
                R.string.msg_operation_not_supported_by_status,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Unlike addBox and inStock, cancelling applies no status check here and leaves the decision
     * to the server.
     */
    private fun cancelStockIn() {
        val stockIn = this.stockIn
        if (stockIn != null) {
            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_cancel_manual_stock_in,
                R.string.msg_sure_cancel_manual_stock_in
            ) {
                StockInHelper.cancelAsync(
                    requireContext(),
                    stockIn.id
                ) { result ->
                    if (result != null) {
                        if (result.isSuccess) {
                            reset()
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_cancel_manual_stock_in_complete,
                                Toast.LENGTH_SHORT
                            ).show()
                            val next =
                                ManualProductInStockFragmentDirections.actionManualProductInStockFragmentToManualProductInStockNewFragment()
                            safeNavigate(R.id.manualProductInStockFragment, next)
                        } else
                            result.showErrors(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Clears the form, the rows and, through notifyDataSetChanged, the count text, then resets the
     * shared view model so other screens do not reuse the finished form.
     */
    private fun reset() {
        stockIn = null
        stockInItems.clear()
        adapter.notifyDataSetChanged()
        viewModel.reset(requireContext())
    }

    /**
     * An inner class, so notifyDataSetChanged can reach the fragment's txtCount, getString and
     * stockInItems.
     */
    inner class StockInItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<StockInItem>
    ) : ArrayAdapter<StockInItem>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        /**
         * Row view holder stored in each row view's tag, so findViewById runs only once per
         * inflated row.
         */
        inner class ListViewItem(
            val boxCode: TextView?,
            val quantity: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val locationCode: TextView?,
            val errorMessage: TextView?
        )

        /**
         * The count comes from the shared objects list, which is the fragment's stockInItems.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Row position doubles as the item id; ids are not stable across reloads.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when given and inflates a new row only otherwise; binding errors are
         * swallowed, so a bad row keeps whatever it last showed.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            // Any failure while binding leaves the row as it is
            try {
                val item: ListViewItem
                if (view == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        boxCode = view?.findViewById(R.id.txt_box_code),
                        quantity = view?.findViewById(R.id.txt_quantity),
                        materialCode = view?.findViewById(R.id.txt_material_code),
                        materialName = view?.findViewById(R.id.txt_material_name),
                        specification = view?.findViewById(R.id.txt_specification),
                        locationCode = view?.findViewById(R.id.text_location_code),
                        errorMessage = view?.findViewById(R.id.txt_error_message)
                    )
                    view?.tag = item
                } else {
                    // Recycled views always came from this adapter's inflation branch, which set
                    // the tag.
                    item = view.tag as ListViewItem
                }

                // Guards against positions outside the list, e.g. after the list shrank during a
                // reload.
                if (position > -1 && position < objects.size) {
                    val data = objects[position]
                    item.boxCode?.text = data.boxCode
                    item.materialCode?.text = data.materialCode
                    item.materialName?.text = data.materialName
                    item.specification?.text = data.specification
                    item.quantity?.text = data.quantity.toString()
                    item.locationCode?.text = data.locationCode
                    item.errorMessage?.text = data.errorMessage
                    // The error line takes space only when there is a message; null or blank hides
                    // it with GONE.
                    item.errorMessage?.visibility =
                        if (data.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (_: Exception) {
            }

            return view!!
        }

        /**
         * Refreshes the summary from stockInItems, e.g. three boxes with quantities 5, 2 and 4
         * format as count 3 with total "11".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let { view ->
                view.text = String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    stockInItems.size,
                    stockInItems.sumOf { it.quantity }.toString()
                )
            }
        }
    }
}
