/*
 * Runs the counting screen for one material return. Box barcodes are scanned, or a per-box context
 * menu marks each box confirmed, lost or pending, before the operator moves on to the
 * stock-location screen. The selected return and its boxes come from the activity-scoped
 * ScopedViewModel, and the fragment mirrors the box list into `boxes`, which the inner adapter
 * reads directly. Every status change goes through the adapter's notifyDataSetChanged, which also
 * refreshes the count text and the button state. Printing a label takes two steps: printBoxCode
 * remembers the box id and opens a printer picker, and the fragment result listener prints once a
 * printer comes back.
 */
package com.taldetia.rohanpda.ui.materialReturnCounting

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

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.BluetoothPrintHelper
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialReturn
import com.taldetia.rohanpda.models.MaterialReturnBox
import com.taldetia.rohanpda.models.MaterialReturnBoxStatus
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.printBoxes
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialReturnService

class MaterialReturnCountingScanFragment : BarcodeFragment() {
    companion object {
        /**
         * Context-menu item ids for the four status actions, matched against item.itemId in
         * onContextItemSelected next to the resource ids menu_box_info and menu_print.
         */
        private const val MENU_MARK_AS_LOST = 1024
        private const val MENU_CANCEL_LOST_MARK = 1025
        private const val MENU_MARK_AS_CHECKED = 1026
        private const val MENU_CANCEL_CHECKED_MARK = 1027
    }

    /**
     * Scoped to the activity, so the loaded return and its boxes outlive this fragment's view and
     * can be shared with other fragments of the same activity.
     */
    private val viewModel:ScopedViewModel by activityViewModels()
    private val waitingViewModel:WaitingViewModel by activityViewModels()


    /**
     * Backing list for the adapter. Each boxes emission replaces its contents, so status edits
     * land on the shared MaterialReturnBox objects, not on the list itself.
     */
    private val boxes:MutableList<MaterialReturnBox> = mutableListOf()
    /**
     * Assigned in onViewCreated. toggleBoxStatus, onBarcodePicked and the boxes observer all call
     * into it, so they depend on the view having been created.
     */
    private lateinit var adapter: MaterialReturnBoxAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            return inflater.inflate(
                R.layout.fragment_material_return_counting_scan, container, false
            )
    }

    private var lsvBoxes:ListView? = null
    private var txtNumber:TextView?=null
    private var btnPrepareOnShelf:Button? = null
    private var txtCount:TextView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        txtNumber = view.findViewById(R.id.txt_number)
        btnPrepareOnShelf = view.findViewById(R.id.btn_prepare_on_shelf)
        txtCount = view.findViewById(R.id.txt_count)
        // The adapter wraps `boxes` itself, not a copy, so the clear/addAll in the boxes observer
        // is what the list view shows after a refresh.
        adapter = MaterialReturnBoxAdapter(requireContext(), R.layout.list_material_return_box, boxes)

        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        btnPrepareOnShelf?.setOnClickListener{
            prepareOnShelf()
        }
        // Boxes are fetched only when another return with a positive id is loaded; a null or zero
        // id, or the return whose boxes the view model already holds (as when the view is
        // re-created), leaves the current list and its scans as they are.
        viewModel.materialReturn.observe(viewLifecycleOwner){
            materialReturn = it
            txtNumber?.text = it?.number

            val materialReturnId = it?.id
            if (materialReturnId != null && materialReturnId > 0
                && viewModel.boxes.value?.firstOrNull()?.materialReturnId != materialReturnId)
                loadBoxes(materialReturnId)

        }
        // Replacing the contents and notifying also recomputes the scanned count and the button's
        // enabled state through the adapter override.
        viewModel.boxes.observe(viewLifecycleOwner){
            boxes.clear()
            boxes.addAll(it)
            adapter.notifyDataSetChanged()

        }

        // Receives the printer picked after printBoxCode navigates away; onSelectPrinterReturn
        // reads PrinterName and PrinterType from the bundle.
        setFragmentResultListener("SelectPrinterFragment_REQUEST_KEY"){ _, bundle ->
            onSelectPrinterReturn(bundle)
        }
    }

    /**
     * Created with the fragment instance; its print service is bound per attach and released in
     * onDestroy.
     */
    private val bluetoothPrintHelper = BluetoothPrintHelper()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 执行绑定操作
        bluetoothPrintHelper.setupPrintService(requireContext())
    }

    override fun onDestroy() {

        super.onDestroy()
        bluetoothPrintHelper.closePrintService(requireContext())

    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Only builds a menu for rows of the box list; a negative position means no row was hit,
        // so nothing is added.
        if (v === lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            val info = menuInfo
            if (info.position < 0)
                return
            val box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialReturnBox
            if (box != null) {
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                menu.add(0, R.id.menu_print, 0, R.string.menu_print_box_code)
                // Each status pair is mutually exclusive, so every box gets exactly one entry from
                // each pair. A Pending box gets mark-as-lost and mark-as-checked, while a Lost box
                // gets cancel-lost and mark-as-checked.
                if (box.status != MaterialReturnBoxStatus.Lost) {
                    menu.add(0, MENU_MARK_AS_LOST, 0, R.string.menu_mark_as_lost)
                }
                if (box.status == MaterialReturnBoxStatus.Lost) {
                    menu.add(0, MENU_CANCEL_LOST_MARK, 0, R.string.menu_cancel_lost_mark)
                }
                if (box.status != MaterialReturnBoxStatus.Confirmed) {
                    menu.add(0, MENU_MARK_AS_CHECKED, 0, R.string.menu_mark_as_checked)
                }
                if (box.status == MaterialReturnBoxStatus.Confirmed) {
                    menu.add(0, MENU_CANCEL_CHECKED_MARK, 0, R.string.menu_cancel_checked_mark)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            // The box is looked up again by position when the item is chosen, rather than carried
            // over from onCreateContextMenu.
            val box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialReturnBox
            if (box != null) {
                when (item.itemId) {
                    R.id.menu_box_info -> requireContext().showMaterialBoxInfo(box.materialBoxId)
                    R.id.menu_print -> printBoxCode(box.materialBoxId)
                    MENU_MARK_AS_LOST -> toggleBoxStatus(box, MaterialReturnBoxStatus.Lost)
                    MENU_CANCEL_LOST_MARK -> toggleBoxStatus(box, MaterialReturnBoxStatus.Pending)
                    MENU_MARK_AS_CHECKED -> toggleBoxStatus(box, MaterialReturnBoxStatus.Confirmed)
                    MENU_CANCEL_CHECKED_MARK -> toggleBoxStatus(box, MaterialReturnBoxStatus.Pending)
                    else -> return super.onContextItemSelected(item)
                }
                // Returning true marks the item as handled. Unknown ids fall through to the base
                // class above.
                return true
            }
        }

        return super.onContextItemSelected(item)
    }

    /**
     * Changes only the in-memory box object and redraws; nothing is sent to the service here.
     * Setting a box to its current status is a no-op with no refresh.
     */
    private fun toggleBoxStatus(box:MaterialReturnBox, status:MaterialReturnBoxStatus){
        if (box.status != status){
            box.status = status
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * The request runs inside the waiting view model's startAsync, which takes a loading message.
     * The isAdded check skips the result if the fragment was detached meanwhile, since
     * requireActivity and requireContext would throw then.
     */
    private fun loadBoxes(materialReturnId:Int){
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_material_return)) {
            val t = HttpHelper.webService(MaterialReturnService::class.java, requireContext(), null, "application/json")
                .getBoxes(materialReturnId)
            if (t != null && isAdded) {
                requireActivity().runOnUiThread {
                    // A successful response with a null value is reported through showErrors
                    // instead of clearing the list.
                    if (t.isSuccess && t.value != null) {
                        viewModel.setBoxes(t.value!!)
                    } else {
                        t.showErrors(requireContext())
                    }
                }
            }

        }
    }

    /**
     * Set before navigating to the printer picker and read when the result returns. While it is
     * null, results are ignored, and it is not cleared after printing.
     */
    private var printingBoxId:Int? = null

    private fun printBoxCode(boxId:Int){
        printingBoxId = boxId
        val action = MaterialReturnCountingScanFragmentDirections.actionMaterialReturnCountingScanFragmentToSelectPrinterFragment("BoxTag", true)
        safeNavigate(R.id.materialReturnCountingScanFragment, action)
    }

    private fun onSelectPrinterReturn(bundle: Bundle){
        val boxId = printingBoxId
        if (boxId == null)
            return
        // A missing key yields null, which the guard below treats like a blank name or type.
        val printerName = when {
            bundle.containsKey("PrinterName") -> bundle.getString("PrinterName")
            else -> null
        }
        val printerType = when {
            bundle.containsKey("PrinterType") -> bundle.getString("PrinterType")
            else -> null
        }
        // Prints only with a non-blank printer name and type and a positive box id; otherwise the
        // result is dropped silently.
        if (!printerName.isNullOrBlank() && !printerType.isNullOrBlank() && boxId > 0) {
            // PrinterType.valueOf throws for a type name that matches no enum constant. That
            // exception, and any thrown synchronously by printBoxes, is shown as a short toast.
            try {
                printBoxes(waitingViewModel, bluetoothPrintHelper, PrinterType.valueOf(printerType), listOf(boxId), printerName)
            }catch (ex:Exception){
                Toast.makeText(requireContext(), ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }

    }

    private var materialReturnNumber:String? = null
    private var materialReturn:MaterialReturn? = null

    override fun onBarcodePicked(barcode: String): Boolean {
        // scan box
        if (barcode.isNotBlank()){
            // Codes are compared ignoring case, and only the first matching box is updated. A box
            // marked Lost is switched to Confirmed when scanned.
            val box =  boxes.firstOrNull { it.materialBoxCode.equals(barcode, true) }
            if (box != null){
                box.status = MaterialReturnBoxStatus.Confirmed
                adapter.notifyDataSetChanged()
                // Consumes the scan. Blank or unknown barcodes go to the base class's handling.
                return true
            }
        }

        return super.onBarcodePicked(barcode)
    }

    private fun prepareOnShelf(){
        // Requires a loaded return. Any Pending box blocks navigation, while Lost boxes count as
        // dealt with, just like Confirmed ones.
        if (materialReturn == null)
            return
        if (boxes.any { it.status == MaterialReturnBoxStatus.Pending }){
            Toast.makeText(requireContext(), R.string.msg_some_box_still_not_scanned, Toast.LENGTH_LONG).show()
            return
        }
        val action = MaterialReturnCountingScanFragmentDirections.actionMaterialReturnCountingScanFragmentToMaterialReturnCountingStockLocationFragment()
        safeNavigate(R.id.materialReturnCountingScanFragment, action)
    }
    /**
     * Inner class so it can reach txtCount, btnPrepareOnShelf, boxes and getString when the data
     * changes.
     */
    inner class MaterialReturnBoxAdapter(
        context: Context,
        @LayoutRes private val itemLayoutResource: Int,
        private val objects: List<MaterialReturnBox>
    ) : ArrayAdapter<MaterialReturnBox>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            // Counts the list it was given, which is the fragment's `boxes`.
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            // Row ids are just positions, so they change whenever the list is refilled.
            return position.toLong()
        }

        /**
         * View-holder pattern: a new row is inflated and its subviews are cached in a ListViewItem
         * stored in the tag; a recycled row reuses the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var itemView: View? = null
            val holder: ListViewItem
            if (convertView == null) { // if it's not recycled, initialize some attributes
                var header: View? = null
                var boxCode: TextView? = null
                var materialCode: TextView? = null
                var materialName:TextView? = null
                var quantity:TextView? = null
                var errorMessage:TextView? = null
                try {
                    itemView = inflater.inflate(itemLayoutResource, parent, false)
                    header  = itemView?.findViewById(R.id.view_header)
                    boxCode = itemView?.findViewById(R.id.txt_box_code)
                    materialCode = itemView?.findViewById(R.id.txt_material_code)
                    materialName = itemView?.findViewById(R.id.txt_material_name)
                    quantity = itemView?.findViewById(R.id.txt_quantity)
                    errorMessage = itemView?.findViewById(R.id.txt_error_message)
                } catch (eInflate: Exception) {
                    return itemView!!
                }

                try{
                    holder = ListViewItem( header, boxCode, materialCode,materialName,quantity,errorMessage)
                    itemView?.tag = holder
                }catch (eItemView: Exception) {
                    return itemView!!
                }
            } else { // Get "ViewHolder" back to get fast access to the TextViews.
                try {
                    itemView = convertView
                    holder = itemView.tag as ListViewItem
                } catch (eHolder: Exception) {
                    return convertView!!
                }
            }

            try {
                // Out-of-range positions leave the row as recycled, without binding new data.
                if (position > -1 && position < objects.size){
                    val box = objects[position]
                    holder.boxCode?.text = box.materialBoxCode
                    holder.materialCode?.text = box.materialCode
                    holder.materialName?.text = box.materialName
                    holder.quantity?.text = box.bookQuantity.toString()
                    // The header colour shows the status: accept for Confirmed, rejected for Lost
                    // and the normal item colour for Pending or anything else.
                    holder.header?.setBackgroundColor(ContextCompat.getColor(context, when(box.status){
                        MaterialReturnBoxStatus.Confirmed -> R.color.color_accept
                        MaterialReturnBoxStatus.Lost -> R.color.color_rejected
                        else -> R.color.color_normal_item
                    }))
                    holder.errorMessage?.text = box.errorMessage
                    // The error line takes no space when the box has no message.
                    holder.errorMessage?.visibility = if (box.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }catch (_: Exception){

            }

            return itemView!!
        }

        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName:TextView?,
            val quantity:TextView?,
            val errorMessage:TextView?)

        /**
         * For 5 boxes with 2 Confirmed and 1 Lost, the format gets count 5 and scanned 3. The
         * prepare-on-shelf button is enabled only when at least one box is listed.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let{
                val format = getString(R.string.msg_box_count_and_scanned_n2)
                val count = boxes.count()
                val scanned = boxes.filter { it.status != MaterialReturnBoxStatus.Pending }.size
                it.text = String.format(format, count, scanned)
            }
            btnPrepareOnShelf?.isEnabled = boxes.count() > 0
        }
    }
}
