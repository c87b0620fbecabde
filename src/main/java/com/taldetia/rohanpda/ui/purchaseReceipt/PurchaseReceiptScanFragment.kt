/*
 * Builds a purchase receipt from scanned barcodes: box codes and purchase order item identifiers
 * are looked up through web services, turned into PurchaseReceiptBox entries and handed to the
 * activity-scoped PurchaseReceiptViewModel, which owns the list and reloads saved boxes each time
 * the view is created. The view model's items, boxes, supplierId and supplierName streams are
 * mirrored into local fields and the list adapter, and the duplicate and supplier checks read
 * those copies. Standard-package and scattered items go through a quantity dialog; unique-package
 * items must be scanned by box code. Submitting sends all boxes in one request, clears the view
 * model on success and opens a result screen with the returned ids.
 */
package com.taldetia.rohanpda.ui.purchaseReceipt

import android.app.AlertDialog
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialPackageMode
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.PurchaseOrderItem
import com.taldetia.rohanpda.models.PurchaseReceiptBox
import com.taldetia.rohanpda.models.SupplierDeliveryBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.PurchaseOrderService
import com.taldetia.rohanpda.webServices.SupplierDeliveryService

import kotlinx.coroutines.launch

class PurchaseReceiptScanFragment: BarcodeFragment() {
    /**
     * Kept from onCreateView so the dialogs inflated later get layout parameters from the parent
     * without being attached to it.
     */
    private var container: ViewGroup?=null
    private var txtSupplier: TextView?=null
    private var lsvItems: ListView?=null
    private var btnSubmit: Button?=null
    private var btnClear: Button?=null
    private var txtCount:TextView?=null
    /**
     * Scoped to the activity, so the receipt list survives navigation to the box list and result
     * screens and back.
     */
    internal val viewModel: PurchaseReceiptViewModel by activityViewModels()
    private val waitingViewModel:WaitingViewModel by activityViewModels()
    /**
     * Backing list of the adapter; it is cleared and refilled in place because the adapter holds
     * this same reference.
     */
    private val items= mutableListOf<PurchaseReceiptViewModel.PurchaseReceiptItem>()
    private lateinit var adapter: MyListAdapter
    /**
     * Local copies of view model values, null until the LiveData first delivers; onSubmit does
     * nothing while boxes is still null.
     */
    private var supplierId: Int?=null
    private var boxes: List<PurchaseReceiptBox>?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.container=container
        return inflater.inflate(R.layout.fragment_purchase_receipt_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtSupplier=view.findViewById(R.id.txt_supplier)
        lsvItems=view.findViewById(R.id.lsv_items)
        btnSubmit=view.findViewById(R.id.btn_submit)
        btnClear=view.findViewById(R.id.btn_clear)
        txtCount=view.findViewById(R.id.txt_count)
        btnSubmit?.setOnClickListener(){
            onSubmit()
        }
        btnClear?.setOnClickListener(){
            onClear()
        }
        adapter=MyListAdapter(requireContext(),R.layout.list_purchase_receipt_item, items)
        lsvItems?.adapter=adapter
        lsvItems?.clickShowContextMenu(this)
        // Each emission replaces the rows, sorted by materialCode, and a null value leaves the
        // list empty; notifyDataSetChanged also refreshes the box and quantity total label.
        viewModel.items.observe(viewLifecycleOwner){
            items.clear()
            if(it!=null){
                items.addAll(it.sortedBy{t -> t.materialCode})
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.boxes.observe(viewLifecycleOwner){
            boxes=it
        }
        viewModel.supplierId.observe(viewLifecycleOwner){
            supplierId=it
        }
        viewModel.supplierName.observe(viewLifecycleOwner){
            txtSupplier?.text=it
        }
        // Runs behind the waiting indicator; the results reach this fragment only through the
        // LiveData observers registered above.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)){
            viewModel.loadSavedBoxes(requireContext())
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Menu entries are added only for a real row of this list; a position of -1 means no row
        // was hit.
        if(v==lsvItems && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position>-1)
        {
            menu.add(0,R.id.menu_box_list,0,R.string.menu_box_list)
            menu.add(0,R.id.menu_delete_item,0,R.string.menu_delete)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info=item.menuInfo
        if (info is AdapterView.AdapterContextMenuInfo) {
            // Anything that is not a receipt item, or a menu id not handled here, falls through to
            // the base implementation.
            val o= lsvItems?.getItemAtPosition(info.position)
            val data=if(o is PurchaseReceiptViewModel.PurchaseReceiptItem) o else null
            if(data!=null) {
                when (item.itemId) {
                    R.id.menu_delete_item-> { removeItem(data); return true }
                    R.id.menu_box_list-> { viewBoxList(data); return true }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun viewBoxList(item: PurchaseReceiptViewModel.PurchaseReceiptItem){
        // The box list screen is keyed by the purchase order item and the material of the selected
        // row.
        val d=PurchaseReceiptScanFragmentDirections.actionPurchaseReceiptScanFragmentToPurchaseReceiptUniquePackageFragment(item.purchaseOrderItemId,item.materialId)
        safeNavigate(R.id.purchaseReceiptScanFragment,d)
    }

    private fun removeItem(item: PurchaseReceiptViewModel.PurchaseReceiptItem){
        // Removal happens only after confirmation and runs in lifecycleScope, so it is cancelled
        // if the fragment is destroyed first.
        MessageDialog.confirmToDo(requireContext(),R.string.title_delete_item, R.string.msg_confirm_remove_item){
            lifecycleScope.launch {
                viewModel.removeItem(requireContext(),item.purchaseOrderItemId)
            }
        }
    }

    private fun onClear() {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm_clear_list,
            R.string.msg_sure_to_clear_list
        ) {
            viewModel.clear(requireContext())
        }
    }

    private fun onSubmit() {
        // A null list means the boxes have not arrived yet and the tap is ignored silently; an
        // empty list gives a toast instead.
        val boxes=boxes ?: return
        if(!boxes.any()){
            Toast.makeText(requireContext(), R.string.msg_no_items_to_submit,Toast.LENGTH_SHORT)
                .show()
            return
        }
        MessageDialog.confirmToDo(requireContext(),R.string.title_submit,R.string.msg_sure_to_submit_purchase_receipt){
            waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_is_submitting)){
                    // Each box becomes one package of its purchase order item, quantity and box
                    // id; boxes added through the dialogs carry a null box id.
                    val args=PurchaseOrderService.PurchaseReceiptArgs(
                        boxes.map {PurchaseOrderService.PurchaseReceiptPackage(it.purchaseOrderItemId,it.quantity,it.boxId) }
                    )
                    val service=HttpHelper.webService(
                        PurchaseOrderService::class.java,requireContext(),null,"application/json")
                    // A null response ends the task without a message, and a fragment no longer
                    // attached is left alone because requireActivity would throw.
                    val t=service.purchaseReceiptAsync(args) ?: return@startAsync
                    if(!isAdded){
                        return@startAsync
                    }
                    // UI changes are posted to the main thread before touching views, dialogs or
                    // the view model.
                    requireActivity().runOnUiThread{
                        if(t.isSuccess && t.value!=null) {
                            viewModel.clear(requireContext())
                            // The list is cleared on any successful response, even one with no
                            // ids, which only shows a toast.
                            if(t.value!!.any()) {
                                val d=PurchaseReceiptScanFragmentDirections.actionPurchaseReceiptScanFragmentToDeliveryReceiptResultFragment(t.value!!.toIntArray())
                                safeNavigate(R.id.purchaseReceiptScanFragment, d)
                            }
                            else{
                                Toast.makeText(requireContext(), R.string.msg_result_is_empty,Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                        else{
                            t.showErrors(requireContext())
                        }
                    }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank input is left to the base class to handle.
        if(barcode.isBlank()){
            return super.onBarcodePicked(barcode)
        }
        // Box codes are tested first, so a barcode matching both formats is treated as a box;
        // comparing with true also rejects a null answer.
        if(viewModel.isBoxCode(barcode)==true) {
            tryAddBox(barcode)
            return true
        }
        if(viewModel.isPurchaseItemIdentifier(barcode)==true) {
            tryAddPurchaseItem(barcode)
            return true
        }
        Toast.makeText(requireContext(), R.string.msg_invalid_barcode_format,Toast.LENGTH_SHORT)
            .show()
        // Unrecognised formats return false after the toast.
        return false
    }

    /**
     * A box already in the list, compared ignoring case, is rejected here before any network
     * request is made.
     */
    private fun tryAddBox(barcode: String) {
        if(boxes!=null){
            for(box in boxes!!){
                if(barcode.equals(box.boxCode,true)){
                    Toast.makeText(requireContext(), R.string.msg_the_box_has_been_scanned,Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }
        }
        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_is_loading)){
            val service=HttpHelper.webService(
                SupplierDeliveryService::class.java,requireContext(),null,"application/json")
            // A null response ends silently; otherwise the fetched box is validated by the
            // overload below on the UI thread.
            val t=service.getBoxAsync(barcode) ?: return@startAsync
            requireActivity().runOnUiThread{
                if(t.isSuccess && t.value!=null) {
                    tryAddBox(t.value!!)
                }
                else{
                    t.showErrors(requireContext())
                }
            }
        }
    }
    /**
     * Rejects boxes already in stock, boxes with zero or negative quantity, and boxes from a
     * different supplier than the first row, then drops a box whose material box code is already
     * listed without any message.
     */
    private fun tryAddBox(box: SupplierDeliveryBox){
        if(box.stockStatus==MaterialStockStatus.InStock){
            Toast.makeText(requireContext(), R.string.msg_this_box_has_been_in_stock,Toast.LENGTH_SHORT)
                .show()
            return
        }
        if(box.quantity<=0){
            Toast.makeText(requireContext(), R.string.msg_quantity_must_greater_zero,Toast.LENGTH_SHORT)
                .show()
            return
        }
        // With an empty list any supplier is accepted, and that box's supplier becomes the one
        // later scans must match.
        if(items.firstOrNull()!=null && items.first().supplierId!=box.supplierId){
            Toast.makeText(requireContext(), R.string.msg_the_supplier_inconsistent_with_previous,Toast.LENGTH_SHORT)
                .show()
            return
        }
        if(boxes!=null){
            for(b in boxes!!){
                if(box.materialBoxCode.equals(b.boxCode,true)){
                    return
                }
            }
        }
        // Scanned boxes have no order number here, so it is stored as an empty string, and a
        // missing unit name becomes an empty string too.
        val b=PurchaseReceiptBox(
            box.purchaseOrderItemId,
            box.purchaseOrderId,
            "",
            box.supplierId,
            box.materialId,
            box.materialCode,
            box.materialName,
            box.materialSpec,
            box.unitName ?: "",
            box.packageMode,
            box.materialBoxId,
            box.materialBoxCode,
            box.quantity
        )
        viewModel.addBox(requireContext(),b)
        // The supplier is recorded after the box is added, so supplierId is set for later purchase
        // item scans.
        viewModel.setSupplier(box.supplierId,box.supplierName)
    }

    private fun tryAddPurchaseItem(barcode: String) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)){
            val service=HttpHelper.webService(
                PurchaseOrderService::class.java,requireContext(),null,"application/json")
            val t=service.getItemAsync(barcode) ?: return@startAsync
            requireActivity().runOnUiThread{
                if(t.isSuccess && t.value!=null) {
                    // A null supplierId, meaning nothing scanned yet, accepts any supplier.
                    if(supplierId!=null && supplierId!=t.value!!.supplierId){
                        Toast.makeText(requireContext(), R.string.msg_the_supplier_inconsistent_with_previous,Toast.LENGTH_SHORT)
                            .show()
                        return@runOnUiThread
                    }
                    // The supplier is recorded even for unique-package items, which add no rows
                    // themselves.
                    viewModel.setSupplier(t.value!!.supplierId,t.value!!.supplierName)
                    when(t.value!!.packageMode){
                        MaterialPackageMode.UniquePackage -> {
                            Toast.makeText(requireContext(), R.string.msg_unique_package_material_please_scan_the_box_code,Toast.LENGTH_SHORT)
                                .show()
                        }
                        MaterialPackageMode.StandardPackage -> {
                            addStandardPackage(t.value!!)
                        }
                        MaterialPackageMode.Scattered -> {
                            addScattered(t.value!!)
                        }
                    }
                }
                else{
                    t.showErrors(requireContext())
                }
            }
        }
    }

    /**
     * Shows a dialog prefilled with a package size and count and, on OK, adds that many identical
     * boxes with no box id or code.
     */
    private fun addStandardPackage(value: PurchaseOrderItem){
        val diaView = layoutInflater.inflate(R.layout.dialog_standarg_package_receipt, container, false)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(diaView)
        builder.setTitle(R.string.msg_please_enter_package_info)
        builder.setNeutralButton(
            builder.context.getString(android.R.string.cancel)
        ) { dialog, _ -> dialog.dismiss() }
        // The positive button gets a null listener here and its real one in setOnShowListener, so
        // a tap with invalid input leaves the dialog open instead of the default dismiss.
        builder.setPositiveButton(
            builder.context.getString(android.R.string.ok),
            null
        )
        val dialog = builder.create()
        diaView.findViewById<TextView>(R.id.txt_material_code)?.text=value.materialCode
        diaView.findViewById<TextView>(R.id.txt_material_name)?.text=value.materialName
        diaView.findViewById<TextView>(R.id.txt_material_spec)?.text=value.materialSpec
        diaView.findViewById<TextView>(R.id.txt_unit)?.text=value.unitName
        val txtSize=diaView.findViewById<TextView>(R.id.txt_package_size)
        val txtCount=diaView.findViewById<TextView>(R.id.txt_package_count)
        // If the layout lacks either input field the dialog is never shown.
        if(txtSize==null || txtCount==null){
            return
        }
        if(value.standardPackageSize> 0.0) {
            // A package size that covers the whole open quantity becomes a single package of
            // exactly that quantity.
            if(value.standardPackageSize>=value.unfinishedQuantity)
            {
                txtSize.text=value.unfinishedQuantity.toString()
                txtCount.text="1"
            }
            else{
                // round the package count up when the last package is partial
                var count= (value.unfinishedQuantity/value.standardPackageSize).toInt()
                // Example: unfinished 25 and package size 10 give 2 with remainder 5, so the count
                // becomes 3 packages of 10; unfinished 20 gives exactly 2.
                if(value.unfinishedQuantity%value.standardPackageSize>0.0){
                    count++
                }
                else if(count==0){
                    count=1
                }
                txtSize.text=value.standardPackageSize.toString()
                txtCount.text=count.toString()
            }
        }
        else{
            // A package size of zero or less is treated as one package holding the whole
            // unfinished quantity.
            txtSize.text=value.unfinishedQuantity.toString()
            txtCount.text="1"
        }
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener {
                    val size=txtSize.text?.toString()?.toDoubleOrNull()
                    val count=txtCount.text?.toString()?.toIntOrNull()
                    // Both values must parse and be positive; for example size 10 and count 3 add
                    // three boxes of 10 each in one addBoxes call.
                    if(size!=null && count!=null && size>0.0 && count>0) {
                        val list=ArrayList<PurchaseReceiptBox>(count)
                        for(i in 0 until count){
                            list.add(PurchaseReceiptBox(
                                value.id,
                                value.orderId,
                                value.orderNumber,
                                value.supplierId,
                                value.materialId,
                                value.materialCode,
                                value.materialName,
                                value.materialSpec,
                                value.unitName,
                                value.packageMode,
                                null,
                                null,
                                size
                            ))
                        }
                        viewModel.addBoxes(requireContext(),list)
                        dialog.dismiss()
                    }
                }
        }
        dialog.show()
    }

    /**
     * Shows a dialog prefilled with the unfinished quantity and, on OK, adds one box with no box
     * id or code holding the entered quantity.
     */
    private fun addScattered(value: PurchaseOrderItem) {
        val diaView = layoutInflater.inflate(R.layout.dialog_scattered_receipt, container, false)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(diaView)
        builder.setTitle(R.string.msg_please_enter_receipt_quantity)
        builder.setNeutralButton(
            builder.context.getString(android.R.string.cancel)
        ) { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton(
            builder.context.getString(android.R.string.ok),
            null
        )
        val dialog = builder.create()
        diaView.findViewById<TextView>(R.id.txt_material_code)?.text=value.materialCode
        diaView.findViewById<TextView>(R.id.txt_material_name)?.text=value.materialName
        diaView.findViewById<TextView>(R.id.txt_material_spec)?.text=value.materialSpec
        diaView.findViewById<TextView>(R.id.txt_unit)?.text=value.unitName
        // Without the quantity field the dialog is not shown at all.
        val txtQuantity=diaView.findViewById<TextView>(R.id.txt_quantity) ?: return
        txtQuantity.text=value.unfinishedQuantity.toString()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener {
                    val size=txtQuantity.text?.toString()?.toDoubleOrNull()
                    // Unparsable, zero or negative input leaves the dialog open with nothing
                    // added.
                    if(size!=null && size>0.0) {
                        val box=PurchaseReceiptBox(
                            value.id,
                            value.orderId,
                            value.orderNumber,
                            value.supplierId,
                            value.materialId,
                            value.materialCode,
                            value.materialName,
                            value.materialSpec,
                            value.unitName,
                            value.packageMode,
                            null,
                            null,
                            size
                        )
                        viewModel.addBox(requireContext(),box)
                        dialog.dismiss()
                    }
                }
        }
        dialog.show()

    }

    /**
     * An inner class, so notifyDataSetChanged can update the fragment's total label and format its
     * string resource.
     */
    inner class MyListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<PurchaseReceiptViewModel.PurchaseReceiptItem>
    )
        : ArrayAdapter<PurchaseReceiptViewModel.PurchaseReceiptItem>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Row views are recycled with their holder stored in the tag; if the holder can't be
            // obtained the view is returned without binding.
            val holder: ListViewItem = try {
                if (convertView != null) {
                    convertView.tag as ListViewItem
                } else {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    val newHolder=ListViewItem(
                        view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_package_mode),
                        view?.findViewById(R.id.txt_material_code),
                        view?.findViewById(R.id.txt_material_name),
                        view?.findViewById(R.id.txt_material_specification),
                        view?.findViewById(R.id.txt_box_count),
                        view?.findViewById(R.id.txt_total_quantity),
                        view?.findViewById(R.id.txt_unit),
                        view?.findViewById(R.id.txt_error_message)
                    )
                    if(view!=null){
                        view.tag=newHolder
                    }
                    newHolder
                }
            } catch (ex: Exception) {
                return view!!
            }
            try {
                val c= objects.getOrNull(position)
                if(c!=null) {
                    // The header colour shows the package mode of the row.
                    holder.header?.setBackgroundColor(
                        when(c.packageMode){
                        MaterialPackageMode.StandardPackage -> ContextCompat.getColor(context,R.color.color_standard_package)
                        MaterialPackageMode.UniquePackage -> ContextCompat.getColor(context,R.color.color_unique_package)
                        MaterialPackageMode.Scattered -> ContextCompat.getColor(context,R.color.color_scattered)
                    }
                    )
                    holder.packageMode?.text=c.packageMode.toLocalString(context)
                    holder.materialCode?.text = c.materialCode
                    holder.materialName?.text = c.materialName
                    holder.materialSpecification?.text = c.materialSpec
                    holder.boxCount?.text = c.boxCount.toString()
                    holder.totalQuantity?.text = c.totalQuantity.toString()
                    holder.unit?.text = c.materialUnit
                    holder.errorMessage?.text = c.errorMessage
                    // The error line is hidden when its message is null or blank, so recycled rows
                    // do not keep an old error visible.
                    holder.errorMessage?.visibility =if(c.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }
            catch (ex: Exception){
                // a row that fails to bind is shown as it is
            }
            return view!!
        }

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The id is only the row position, so it changes when the sorted list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Totals are recomputed from all rows on each change; rows of 2 boxes with 20.0 and 1 box
         * with 5.5 show 3 boxes and 25.5.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            var count=0
            for(item in objects) {
                count+=item.boxCount
            }
            var quantity=0.0
            for(item in objects) {
                quantity+=item.totalQuantity
            }
            txtCount?.text=String.format(getString(R.string.msg_box_count_and_quantity_n),count,quantity.toString())
        }

        /**
         * Holds the row's views so recycled rows skip findViewById; every field may be null when
         * the layout lacks that id.
         */
        inner class ListViewItem (
            val header:View?,
            val packageMode:TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val materialSpecification: TextView?,
            val boxCount:TextView?,
            val totalQuantity:TextView?,
            val unit:TextView?,
            val errorMessage:TextView?
        )
        /**
         * The inflater comes from the context passed to the constructor, which here is the
         * fragment's context.
         */
        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
        }
    }

    companion object {
        private const val TAG = "PurchaseReceiptScanFragment"
    }
}
