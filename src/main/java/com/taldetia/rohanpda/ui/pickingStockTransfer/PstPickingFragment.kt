/*
 * Lets the user build a list of boxes to pick for a stock transfer out of one source location. The
 * list is held by an activity-scoped view model: its observer copies each emitted list into the
 * local pickingItems, and the adapter draws that list and a total-quantity summary. A scanned
 * barcode is resolved to a box through a web service, checked against the source location, and
 * then added to the view model. Deleting through the row context menu also removes the stored
 * database row when the item has an id. Choosing materials needs a known source location, and
 * moving on to completion needs at least one item.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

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

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService

class PstPickingFragment : BarcodeFragment() {

    /**
     * Draws PickingItemInfo rows and keeps the summary line in step with the list it was given.
     * That list is the fragment's own pickingItems, so changes made to it in place show after
     * notifyDataSetChanged.
     */
    inner class MyListAdapter(context: Context, private val objects: List<PickingItemInfo>) :
        ArrayAdapter<PickingItemInfo?>(context, R.layout.list_material_picking_item, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * View holder kept in each row view's tag so reused rows skip the findViewById lookups.
         * Every field is nullable, so a view missing from the layout is simply not filled.
         */
        inner class ListViewItem(
            val header: View?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val materialSpec: TextView?,
            val labStockLocation: TextView?,
            val stockLocation: TextView?,
            val boxCode: TextView?,
            val quantity: TextView?,
            val unit: TextView?,
            val errorMessage: TextView?,
        )

        /**
         * Counts straight from the shared list rather than the ArrayAdapter's internal copy, so
         * the size follows in-place changes to pickingItems.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Row ids are just positions and change when an earlier row is removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView and its tagged holder when given; otherwise it inflates a new row and
         * tags it with a fresh holder. Any exception while binding is printed, and the row is
         * returned as far as it was filled.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            try {
                val item: ListViewItem
                if (view != null) {
                    item = view.tag as ListViewItem
                } else {
                    view = inflater.inflate(R.layout.list_material_picking_item, parent, false)
                    item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_material_spec),
                        view.findViewById(R.id.lab_stock_location),
                        view.findViewById(R.id.txt_stock_location),
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_unit),
                        view.findViewById(R.id.txt_error_message),
                    )
                    view.tag = item
                }

                // getOrNull leaves the row unbound rather than throwing when the position is past
                // the end of the list.
                objects.getOrNull(position)?.apply {
                    item.materialCode?.text = materialCode
                    item.materialName?.text = materialName
                    item.materialSpec?.text = materialSpec
                    item.stockLocation?.text = stockLocationCode
                    item.boxCode?.text = boxCode
                    item.quantity?.text = quantity.toString()
                    item.unit?.text = unit
                    item.errorMessage?.text = errorMessage
                    // The error line takes up space only when there is a message to show.
                    item.errorMessage?.visibility =
                        if (errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view!!
        }

        /**
         * Each refresh also rewrites the summary with the sum of quantities: rows with 3 and 5
         * give "8" in msg_total_count_n. Before the view exists txtSummary is null and only the
         * list refreshes.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            txtSummary?.let { txt ->
                val summary = getString(R.string.msg_total_count_n)
                txt.text = String.format(summary, objects.sumOf { it.quantity }.toString())
            }
        }
    }

    /**
     * Set in onViewCreated; touching it earlier throws.
     */
    lateinit var adapter: MyListAdapter
    /**
     * Local mirror of the view model's list. The adapter holds this exact instance, so it must be
     * changed in place and never reassigned.
     */
    val pickingItems: MutableList<PickingItemInfo> = mutableListOf()

    /**
     * Null until the view model emits a location; while null, material selection and box scanning
     * do nothing.
     */
    private var sourceLocationId: Int? = null
    private var txtSourceLocationCode: TextView? = null
    private var btnTransferTo: Button? = null
    private var btnSelectMaterial: Button? = null
    private var lsvMaterials: ListView? = null
    private var txtSummary: TextView? = null

    /**
     * Shared with the other fragments of the activity, so items added there appear here.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pst_picking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtSourceLocationCode = view.findViewById(R.id.txt_source_location_code)
        btnTransferTo = view.findViewById(R.id.btn_transfer_to)
        btnSelectMaterial = view.findViewById(R.id.btn_select_material)
        lsvMaterials = view.findViewById(R.id.lsv_materials)
        txtSummary = view.findViewById(R.id.txt_summary)

        adapter = MyListAdapter(requireContext(), pickingItems)
        lsvMaterials?.adapter = adapter
        lsvMaterials?.clickShowContextMenu(this)
        lsvMaterials?.setEmptyMessage()

        viewModel.sourceLocationCode.observe(viewLifecycleOwner) { txtSourceLocationCode?.text = it }
        viewModel.sourceLocationId.observe(viewLifecycleOwner) { sourceLocationId = it }
        // clear and addAll keep the same list instance the adapter reads before refreshing it.
        viewModel.pickingItems.observe(viewLifecycleOwner) {
            pickingItems.clear()
            pickingItems.addAll(it)
            adapter.notifyDataSetChanged()
        }

        btnSelectMaterial?.setOnClickListener {
            // Passes the source location id to the material list screen as an argument.
            sourceLocationId?.let {
                val action = PstPickingFragmentDirections
                    .actionPstPickingFragmentToPstLocationMaterialsFragment(it)
                safeNavigate(R.id.pstPickingFragment, action)
            }
        }

        btnTransferTo?.setOnClickListener {
            // With an empty list the tap is ignored.
            if (pickingItems.any())
                safeNavigate(
                    R.id.pstPickingFragment,
                    PstPickingFragmentDirections.actionPstPickingFragmentToPstCompleteFragment()
                )
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The menu is built only for a real row of this list; a position of -1 means no row was
        // hit.
        if (v == lsvMaterials && menuInfo is AdapterView.AdapterContextMenuInfo
            && menuInfo.position > -1
        ) {
            menu.add(0, R.id.menu_goto_stock_location, 0, R.string.menu_goto_stock_location)
            menu.add(0, R.id.menu_delete_item, 0, R.string.menu_delete)
        }
    }

    /**
     * Finds the row's item from the menu position. The delete choice is handled here and returns
     * true; every other choice, or a position with no item, goes to the base class.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let { menuInfo ->
            val menuItem = lsvMaterials
                ?.getItemAtPosition(menuInfo.position) as? PickingItemInfo
            menuItem?.let {
                when (item.itemId) {
                    R.id.menu_delete_item -> { removeItem(menuItem); return true }
                }
            }
        }

        return super.onContextItemSelected(item)
    }

    private fun removeItem(item: PickingItemInfo) {
        // The removal code runs in the callback given to the confirmation dialog.
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_remove_item,
            R.string.msg_sure_remove_this_item
        ) {
            // Items that have a stored id are deleted from the database first, and the row is
            // dropped from the view model after the delete returns. Items without an id are dropped
            // at once. The list refreshes through the pickingItems observer.
            if (item.id != null) {
                waitingViewModel.startAsync(lifecycleScope,  getString(R.string.msg_delete_item)) {
                    val db = AppDatabase.create(requireContext())
                    db.materialPickingItems().delete(item.id!!)

                    // The list is changed on the UI thread.
                    requireActivity().runOnUiThread {
                        viewModel.removeItem(item)
                    }
                }
            } else {
                viewModel.removeItem(item)
            }
        }

    }

    //当用户扫描条码时调用
    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank scans are left to the base class; every other scan is treated as a box code and
        // reported as handled.
        if (barcode.isBlank()) return super.onBarcodePicked(barcode)

        tryAddBox(barcode)

        return true
    }

    /**
     * 尝试添加欲转自的箱号
     */
    private fun tryAddBox(barcode: String) {
        // Looks the barcode up as a box code under a waiting message. A successful reply with a
        // box goes on to the MaterialBox overload; a failed or empty reply shows an invalid-code
        // toast, and a null response does nothing.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_parsing_barcode)) {
            val api = HttpHelper.webService(
                MaterialBoxService::class.java,
                requireContext(),
                null,
                "application/json"
            )
            val response = api.get(barcode)

            response?.let {
                // The toast and the list change must happen on the UI thread, not in the
                // background block.
                requireActivity().runOnUiThread {
                    if (it.isSuccess && it.value != null) {
                        tryAddBox(it.value!!)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_invalid_box_code,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Checks a resolved box and adds it as a new picking item. Without a source location the scan
     * is dropped silently.
     */
    private fun tryAddBox(box: MaterialBox) {
        sourceLocationId?.let { locationId ->
            pickingItems.indexOfFirst {
                it.boxId?.let {
                    boxId -> boxId == box.id
                } ?: false
            }.let { foundAt ->
                if (foundAt > -1) {//列表中已存在，向用户反馈
                   lsvMaterials?.smoothScrollToPosition(foundAt)
                } else {
                    //判断合法性：
                    when {
                        // The checks run in order and only the first failing one shows its
                        // message, so a box with no location is reported as not in stock before
                        // the location check is reached.
                        box.locationId == null || box.stockStatus == MaterialStockStatus.OutStock -> {
                            Toast.makeText(requireContext(),
                                R.string.msg_this_box_has_not_in_stock,
                                Toast.LENGTH_SHORT).show()
                        }
                        !box.isEnabled -> {
                            Toast.makeText(requireContext(),
                                R.string.msg_this_box_has_disabled,
                                Toast.LENGTH_SHORT).show()
                        }
                        // A box stored at location 7 while the source location is 3 is refused
                        // here.
                        box.locationId == null || box.locationId != locationId -> {
                            Toast.makeText(requireContext(),
                                R.string.msg_the_box_not_belong_this_location,
                                Toast.LENGTH_SHORT).show()
                        }
                        else -> {//添加到列表中
                            // The new item has a null id because it has no stored row yet. Such
                            // items are only dropped from the list by removeItem.
                            val newItem = PickingItemInfo(
                                null,
                                box.materialId, box.quantity, box.locationId, box.id).apply {
                                    this.materialCode = box.materialCode
                                    this.materialName = box.materialName
                                    this.materialSpec = box.materialSpecification
                                    this.stockLocationCode = box.locationCode
                                    this.stockLocationName = box.locationName
                                    this.unit = box.materialUnitName
                                    this.boxCode = box.code
                                }

                            // The list shows the item once the view model emits its updated list
                            // through the observer.
                            viewModel.addItem(newItem)
                        }
                    }
                }
            }
        }
    }
}
