/*
 * Shows one material supplement item with its boxes and lets the operator adjust which boxes are
 * taken off the shelf. The item, its boxes and the recommended boxes are loaded from
 * MaterialSupplementService into the shared `boxes` list. Scanning a barcode adds a box, and the
 * row context menu can split, remove, inspect or print a box. Every change to `boxes` happens on
 * the UI thread and is followed by the adapter's notifyDataSetChanged, which also refreshes the
 * selected-versus-demand total. On OK, the item id is published to an activity-scoped view model
 * and the fragment navigates up.
 */
package com.taldetia.rohanpda.ui.materialSupplementOffShelf

import android.app.AlertDialog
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

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.MaterialBoxInfoActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialSupplementBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialSupplementService

/**
 * Scan handling comes from BarcodeFragment; this class overrides onBarcodePicked to turn each
 * scanned code into a box addition.
 */
class MaterialSupplementOffShelfScanFragment : BarcodeFragment() {

    /**
     * View references stay null until onViewCreated binds them, so every use goes through a safe
     * call.
     */
    private var swipeRefresh1: SwipeRefreshLayout? = null
    private var lsvBoxes: ListView? = null
    private var btnOk: Button? = null
    private var txtMaterialCode:TextView? = null
    private var txtMaterialName:TextView? = null
    private var txtCount:TextView? = null
    /**
     * Both view models are activity-scoped, so their state is shared with the other screens hosted
     * by the same activity.
     */
    private val waitingViewModel:WaitingViewModel by activityViewModels()
    private val viewModel:ScopeViewModel by activityViewModels()
    private val args:MaterialSupplementOffShelfScanFragmentArgs by navArgs()
    /**
     * Id of the loaded item, taken from the navigation args and passed to every web call; zero or
     * less means no item.
     */
    internal var materialSupplementItemId = 0
    private var productionOrderId = 0
    private var materialId = 0
    /**
     * Demand taken from the loaded item and shown beside the selected total in the count text.
     */
    private var demandQuantity = 0.0
    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    internal val webservice by lazy { HttpHelper.webService(MaterialSupplementService::class.java,requireContext(), null, "application/json") }
    /**
     * The adapter is built over this exact list instance, so it must be mutated in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    internal var boxes = mutableListOf<MaterialSupplementBox>()
    /**
     * Assigned in onViewCreated, which must run before any load, scan or box change touches it.
     */
    internal lateinit var adapter:OffShelfItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_material_supplement_off_shelf_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        swipeRefresh1 = view.findViewById(R.id.swipe_refresh_1)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        btnOk = view.findViewById(R.id.btn_ok)
        txtMaterialCode = view.findViewById(R.id.txt_material_code)
        txtMaterialName = view.findViewById(R.id.txt_material_name)
        txtCount = view.findViewById(R.id.txt_count)


        // The adapter must exist before the load below, because loadMaterialSupplementItem
        // notifies it.
        adapter = OffShelfItemAdapter(requireContext(), R.layout.list_material_claim_off_shelf,boxes)
        lsvBoxes?.run {
            this.adapter = this@MaterialSupplementOffShelfScanFragment.adapter
            setEmptyMessage()
            clickShowContextMenu(this@MaterialSupplementOffShelfScanFragment)
        }


        swipeRefresh1?.run {
            setColorSchemeResources(R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2)
            // A pull-to-refresh reloads the current item; if no item id is set, the load just
            // empties the list.
            setOnRefreshListener { loadMaterialSupplementItem(materialSupplementItemId) }
        }

        btnOk?.setOnClickListener { onSubmit() }

        // The id is stored before loading so that refresh, scans and menu actions use the same
        // item.
        materialSupplementItemId = args.itemId
        if(materialSupplementItemId > 0){
            loadMaterialSupplementItem(materialSupplementItemId)
        }

        // The spinner mirrors every operation run through waitingViewModel, not only
        // pull-to-refresh.
        waitingViewModel.isWaiting.observe(viewLifecycleOwner){
            swipeRefresh1?.isRefreshing = it
        }

    }

    /**
     * Menu entries are added only for a real list row that holds a box; Remove is offered only for
     * selected boxes, matching the guard in removeBox.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (v == lsvBoxes &&
            menuInfo is AdapterView.AdapterContextMenuInfo &&
            menuInfo.position >= 0
        ) {
            (lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialSupplementBox)?.let { item ->
                menu.add(0, R.id.menu_split_box, 0, R.string.menu_box_split)
                if(item.isSelected) {
                    menu.add(0, R.id.menu_delete_item, 0, R.string.menu_box_remove)
                }
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                menu.add(0, R.id.menu_print, 0, R.string.menu_print_box_code)
            }
        }
    }

    /**
     * Resolves the long-pressed row back to its box and dispatches by menu id; unknown ids or a
     * missing box fall through to the superclass.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {

        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)
            ?.let { info ->
                val clickItem = lsvBoxes?.getItemAtPosition(info.position) as? MaterialSupplementBox
                if(clickItem != null) when (item.itemId) {
                    R.id.menu_box_info->{
                        requireActivity().showMaterialBoxInfo(clickItem.materialBoxId)
                        return true
                    }
                    R.id.menu_print->{
                        printBoxTag(clickItem.materialBoxCode)
                        return true
                    }
                    R.id.menu_split_box->{
                        splitBox(clickItem)
                        return true
                    }
                    R.id.menu_delete_item->{
                        removeBox(clickItem)
                        return true
                    }
                }
            }

        return super.onContextItemSelected(item)
    }

    /**
     * A null response ends the load silently, and a failed one shows its errors. On success, the
     * header fields and demand are set, the list is cleared, and then two separate loads append
     * their boxes.
     */
    private fun loadMaterialSupplementItem(id:Int){
        if(id <= 0 ) {
            boxes.clear()
            adapter.notifyDataSetChanged()
            return
        }
        waitingViewModel.startAsync(lifecycleScope,
            getString(R.string.msg_load_material_supplement_item)){
            val response = webservice.getItem(id) ?: return@startAsync

            if(!response.isSuccess || response.value == null){
                response.showErrors(requireContext())
                return@startAsync
            }
            // Fragment fields and views are only written inside runOnUiThread, since this block
            // runs under startAsync.
            val item = response.value!!
            requireActivity().runOnUiThread {
                materialId = item.materialId
                productionOrderId = item.productionOrderId
                txtMaterialCode?.text = item.materialCode
                txtMaterialName?.text = item.materialName
                demandQuantity = item.quantity
            }

            val itemId = response.value!!.id
            // Cleared before both box loads so a refresh does not append duplicates. The adapter
            // is notified right away, on the UI thread.
            requireActivity().runOnUiThread {
                boxes.clear()
                adapter.notifyDataSetChanged()
            }

            // Boxes already assigned to the item are marked selected, so they count toward the
            // total and can be removed.
            waitingViewModel.start(getString(R.string.msg_loading_boxes)){
                val r = webservice.getItemBoxes(itemId)
                if(r != null && r.isSuccess && r.value != null){
                    val items = r.value!!

                    requireActivity().runOnUiThread {
                        items.forEach { box -> box.isSelected = true }
                        boxes.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Recommended boxes are wrapped with the item id and flagged as recommended but left
            // unselected; a later scan of one of them selects that row instead of adding a new
            // one.
            waitingViewModel.start(getString(R.string.msg_loading_recommend_boxes)){
                val r = webservice.getItemRecommendBoxes(itemId)
                if(r != null && r.isSuccess && r.value != null){
                    val items = r.value!!.map { MaterialSupplementBox(it, itemId).apply { isRecommended = true } }
                    requireActivity().runOnUiThread {
                        boxes.addAll(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Opens MaterialBoxInfoActivity with the code under the extra key "MaterialBoxCode"; the
     * receiving activity must read that exact key.
     */
    internal fun printBoxTag(boxCode: String?){
        val intent = Intent(requireContext(),MaterialBoxInfoActivity::class.java)
        intent.putExtra("MaterialBoxCode",boxCode)
        startActivity(intent)
    }

    /**
     * Blank codes, and codes already selected (compared case-insensitively, so "abc1" matches a
     * selected "ABC1"), go to the superclass. Any other code, including an unselected recommended
     * box, is sent to addBox and reported as handled.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if(barcode.isBlank())
            return super.onBarcodePicked(barcode)

        if(boxes.any{it.isSelected && it.materialBoxCode.equals(barcode,true) })
            return super.onBarcodePicked(barcode)

        addBox(barcode)
        return true
    }

    /**
     * Adds the scanned box to the item on the server; the reply carries the box's id and code.
     */
    private fun addBox(boxCode:String){

        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_box_adding)){

            val response = webservice.addBox(materialSupplementItemId ,boxCode) ?: return@startAsync
            requireActivity().runOnUiThread {
                if(response.isSuccess && response.value != null){
                    val newBox = response.value!!
                    // Matching by box id keeps one row per box: if a recommended row already holds
                    // this box it is just flipped to selected, otherwise a new selected row is
                    // appended.
                    val targetBox = boxes.firstOrNull { it.materialBoxId == newBox.id }
                    if(targetBox == null){
                        boxes.add(MaterialSupplementBox(newBox, materialSupplementItemId)
                            .apply { isSelected = true })
                    }
                    else{
                        targetBox.isSelected = true
                    }
                    adapter.notifyDataSetChanged()
                }
                else{
                    response.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Unselected rows, such as recommended boxes, have nothing to remove on the server, so they
     * are ignored.
     */
    private fun removeBox(box: MaterialSupplementBox){
        if(!box.isSelected) return

        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_box_removing)){
            val response = webservice.removeBox(materialSupplementItemId,box.materialBoxId)?: return@startAsync
            requireActivity().runOnUiThread {
                // Every row with this box id is removed; when the server succeeds but no local row
                // matches, the else branch runs and shows the response errors.
                if(response.isSuccess && boxes.removeIf { it.materialBoxId == box.materialBoxId }){
                    adapter.notifyDataSetChanged()
                }
                else{
                    response.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * The positive button is given no listener at build time and is rewired in the show listener,
     * so a tap runs splitBoxSubmit without the default auto-dismiss and the dialog stays open when
     * the input is invalid.
     */
    private fun splitBox(box: MaterialSupplementBox) {
        val dialogView = LayoutInflater.from(requireContext())?.inflate(R.layout.dialog_split_box,null) ?: return
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(R.string.title_split_box)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setPositiveButton(dialogBuilder.context.getString(android.R.string.ok), null)
        val dialog = dialogBuilder.create()
        dialogView.findViewById<TextView>(R.id.txt_box_code)?.text = box.materialBoxCode
        // The field is prefilled with the whole box quantity, which splitBoxSubmit rejects, so the
        // operator must enter a smaller amount.
        dialogView.findViewById<TextView>(R.id.txt_split_quantity)?.text = box.quantity.toString()

        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                splitBoxSubmit(box,dialog)
            }
        }
        dialog.show()
    }

    private fun splitBoxSubmit(box: MaterialSupplementBox, dialog:AlertDialog) {
        val quantity = dialog.findViewById<TextView>(R.id.txt_split_quantity)?.text?.toString()?.toDoubleOrNull()
        // If the switch is not found, the split defaults to creating a new box.
        val useNewBox = dialog.findViewById<SwitchCompat>(R.id.swt_use_new_box)?.isChecked ?: true

        // The split amount must lie strictly between zero and the box quantity: for a box of 10,
        // the values 0 and 10 are rejected and 4 is accepted.
        if (quantity == null || quantity <= 0 || quantity >= box.quantity) {
            Toast.makeText(requireContext(), R.string.msg_invalid_split_quantity, Toast.LENGTH_SHORT).show()
            return
        }

        // The dialog closes only after validation passes, followed by a confirmation before the
        // server call.
        dialog.dismiss()

        MessageDialog.confirmToDo(requireContext(), R.string.title_split_box, R.string.msg_sure_submit_split_box) {

            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_split_box)) {

                val args = MaterialSupplementService.SplitBoxArgs(box.materialBoxId, quantity, useNewBox)

                val response = webservice.splitBox(materialSupplementItemId, args) ?: return@startAsync

                requireActivity().runOnUiThread {

                    if (response.isSuccess && response.value != null) {
                        val newBox = response.value!!
                        // With a new box, the returned box is inserted at the old row's index and
                        // the old row is then removed. For example, with the old box at index 2
                        // the new one goes to 2, the old shifts to 3 and is removed, so the new
                        // box keeps the old position.
                        if (useNewBox) {
                            val supplementBox = MaterialSupplementBox(newBox, materialSupplementItemId).apply {
                                isSelected = true
                            }
                            val boxIndex = boxes.indexOfFirst { it.materialBoxId == box.materialBoxId }
                            boxes.add(boxIndex,supplementBox)
                            boxes.removeIf { it.materialBoxId == box.materialBoxId }
                        } else {
                            // Otherwise, the row keeps the original box with the split amount
                            // taken off (10 − 4 leaves 6); the box returned by the server is not
                            // added to the list.
                            box.quantity = box.quantity - quantity
                        }
                        adapter.notifyDataSetChanged()
                        // Reports the new box code and offers to print its tag through
                        // printBoxTag.
                        MessageDialog.confirm(
                            requireContext(),
                            getString(R.string.title_success),
                            String.format(getString(R.string.msg_new_box_created), newBox.code),
                            { printBoxTag(newBox.code) },
                            getString(R.string.btn_print_box_code),
                            null,
                            getString(R.string.btn_ok)
                        )
                    } else {
                        response.showErrors(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Publishes the item id so the previous screen can tell which item changed, then pops this
     * fragment.
     */
    private fun onSubmit() {
        viewModel.setChangedItemId(materialSupplementItemId)
        findNavController().navigateUp()
    }

    /**
     * Inner class, so it can read the fragment's boxes, demandQuantity and txtCount; objects is
     * the same list as boxes.
     */
    inner class OffShelfItemAdapter internal constructor(context:Context, private val itemLayoutResource:Int, private val objects:List<MaterialSupplementBox>)
        : ArrayAdapter<MaterialSupplementBox>(context,itemLayoutResource, objects){

        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getItemId(position: Int) = position.toLong()

        override fun getCount() = objects.size

        /**
         * Reuses row views through a holder kept in the view's tag. If the holder cannot be built
         * or read, the view is returned unbound.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var item:ListViewItem
            val view = if(convertView == null){
                val newView = inflater.inflate(itemLayoutResource,parent,false)
                try{
                    item = ListViewItem(newView.findViewById(R.id.view_header),
                        newView.findViewById(R.id.txt_box_code),
                        newView.findViewById(R.id.txt_stock_location),
                        newView.findViewById(R.id.txt_error_message),
                        newView.findViewById(R.id.txt_quantity),
                        newView.findViewById(R.id.txt_status))
                    newView.tag = item
                }catch (_:Exception){
                    return newView
                }
                newView
            }
            else{
                try{
                    item = convertView.tag as ListViewItem
                }catch( _:Exception){
                    return convertView
                }
                convertView
            }

            try {
                // Guards against positions that are stale or out of range after the list has
                // shrunk.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    item.boxCode?.text = box.materialBoxCode
                    item.stockLocation?.text = box.locationCode
                    item.quantity?.text = box.quantity.toString()
                    // Only recommended boxes get a status label; others are cleared, because
                    // recycled rows would otherwise keep an old label.
                    item.status?.text = if (box.isRecommended) getText(R.string.lab_recommend) else null
                    item.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (box.isSelected) R.color.color_selected
                            else R.color.color_normal_item
                        )
                    )
                    item.error?.text = box.errorMessage
                    // The error line is hidden when there is no message, so rows without errors
                    // stay compact.
                    item.error?.visibility = if (box.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }catch( _:Exception){ }
            return view

        }

        /**
         * Holds the row's child views so getView avoids repeated findViewById calls on reused
         * rows.
         */
        inner class ListViewItem(val header: View?, val boxCode: TextView?, val stockLocation: TextView?,
                                   val error:TextView?,val quantity:TextView?,val status:TextView?)

        /**
         * Every list change goes through here, so the total stays current: it sums the quantities
         * of the selected boxes only, for example 3.0 + 2.5 = 5.5 against a demand of 10.0.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text = String.format(getString(R.string.msg_select_quantity_and_demand_quantity_n2)
                , boxes.filter{it.isSelected }.sumOf { it.quantity }.toString(), demandQuantity.toString())
        }

    }

}
