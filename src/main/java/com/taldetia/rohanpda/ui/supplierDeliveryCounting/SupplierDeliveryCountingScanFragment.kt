/*
 * Lets a user count the boxes of one supplier delivery by scanning barcodes, then submit the
 * counted boxes to a web service. The delivery and its box list live in an activity-scoped view
 * model. Choosing a delivery triggers a service load, and the loaded boxes flow back through the
 * view model into the local list that the adapter displays. Scanning, context-menu actions and the
 * small-piece menu change box flags in place, keep counted box codes in DbDeliveryCountingBoxes,
 * and then refresh the adapter and the summary lines. Submitting sends every finished box, drops
 * the accepted ones and opens the completion screen when receipts come back.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryCounting

import android.app.AlertDialog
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
import android.widget.Toast

import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbDeliveryCountingBoxes
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.listAdapters.SupplierDeliveryBoxListAdapter
import com.taldetia.rohanpda.models.SupplierDelivery
import com.taldetia.rohanpda.models.SupplierDeliveryBox
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.contains
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SupplierDeliveryService

import kotlin.math.roundToInt

/**
 * Barcode input reaches this class through the onBarcodePicked override of BarcodeFragment.
 */
class SupplierDeliveryCountingScanFragment : BarcodeFragment() {

    /**
     * Scoped to the activity, so the delivery, boxes and receipts outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    private val viewModel: ScopedViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    private var supplierDelivery: SupplierDelivery? = null
    /**
     * This same list instance is handed to the adapter and is only cleared and refilled, never
     * reassigned, so every in-place change shows up after notifyDataSetChanged.
     */
    private val deliveryBoxes: MutableList<SupplierDeliveryBox> = mutableListOf()

    private var txtDeliveryNumber: TextView? = null
    private var txtBoxSummary: TextView? = null
    private var txtQuantitySummary: TextView? = null
    private var lsvBoxes: ListView? = null
    private var btnSubmit: Button? = null
    /**
     * Assigned in onViewCreated, so every method that refreshes the list must run after the view
     * exists.
     */
    private lateinit var adapter: SupplierDeliveryBoxListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_supplier_delivery_counting_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtBoxSummary = view.findViewById(R.id.txt_box_summary)
        txtDeliveryNumber = view.findViewById(R.id.txt_delivery_number)
        txtQuantitySummary = view.findViewById(R.id.txt_quantity_summary)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        btnSubmit = view.findViewById(R.id.btn_submit)
        adapter = SupplierDeliveryBoxListAdapter(requireContext(), deliveryBoxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        btnSubmit?.setOnClickListener { onSubmit() }
        // Tied to viewLifecycleOwner, so the options menu is removed when this view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        // Order matters: a delivery change starts loadBoxes, whose result is written to
        // viewModel.boxes and comes back through the observer below.
        viewModel.supplierDelivery.observe(viewLifecycleOwner) { onDeliveryChanged(it) }
        viewModel.boxes.observe(viewLifecycleOwner){
            setBoxes(it)
        }
    }

    /**
     * Replaces the list contents with the view model's boxes and re-marks as finished every box
     * whose code is already in the stored counting list, so earlier scans survive a reload.
     */
    private fun setBoxes(it: List<SupplierDeliveryBox>){
        this.deliveryBoxes.clear()
        this.deliveryBoxes.addAll(it)
        val savedCodes =  DbDeliveryCountingBoxes.getList(requireContext())
        for (b in this.deliveryBoxes) {
            b.isFinished = savedCodes.contains(b.materialBoxCode, true)
        }
        adapter.notifyDataSetChanged()
        onDataChanged()
        // Submitting is only possible once a box list has arrived.
        btnSubmit?.isEnabled = true
    }

    private fun onDeliveryChanged(delivery: SupplierDelivery?) {
        supplierDelivery = delivery
        txtDeliveryNumber?.text = delivery?.number
        // The id of the last counted delivery is stored as text; it is null when nothing is stored
        // or the text is not a number, and then nothing is cleared.
        val oldId = DbOptions.getValue(requireContext(), "CountingSupplierDeliveryId")?.toIntOrNull()
        // Stored box codes belong to another delivery, so drop them
        if (oldId != null && (delivery == null || oldId != delivery.id))
            DbDeliveryCountingBoxes.clear(requireContext())
        if(delivery != null) {
            // Recording the id here is what lets the next delivery change decide whether the
            // stored codes still apply.
            DbOptions.setValues(requireContext(), mapOf("CountingSupplierDeliveryId" to delivery.id, "CountingSupplierDeliveryNumber" to delivery.number))
            loadBoxes(delivery.id)
        }
    }

    /**
     * Info and reject are offered for every box, but reset appears only for a finished box and
     * set-counted only for an unfinished one.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            val pos = menuInfo.position
            // A negative position does not point at any list item.
            if (pos < 0) return

            val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? SupplierDeliveryBox
            if (box != null) {
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                if (box.isFinished) {
                    menu.add(0, MENU_RESET_STATUS, 0, R.string.menu_reset_counting_status)
                }
                if (!box.isFinished) {
                    menu.add(0, MENU_SET_COUNTED, 0, R.string.menu_set_to_counted)
                }
                menu.add(0, MENU_PURCHASE_REJECT, 0, R.string.menu_purchase_reject)
            }
        }
    }

    /**
     * Looks the box up again from the menu position. It returns super's result even when one of
     * the cases above handled the item.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (menuInfo != null) {
            val code = lsvBoxes?.getItemAtPosition(menuInfo.position) as? SupplierDeliveryBox
            if (code != null) {
                when (item.itemId) {
                    R.id.menu_box_info -> requireContext().showMaterialBoxInfo(code.materialBoxId)
                    MENU_RESET_STATUS -> resetStatus(code)
                    MENU_SET_COUNTED -> countBox(code)
                    MENU_PURCHASE_REJECT -> reject(code)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private val menuProvider: MenuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_supplier_delivery_counting_scan, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.menu_mark_small_piece_checked -> {
                    markSmallPieceMaterials()
                    true
                }

                else -> {
                    // Returning false leaves the item to other menu handlers.
                    false
                }
            }
        }
    }

    /**
     * Does nothing without a delivery. The message counts distinct materials, boxes and total
     * quantity; for example, two boxes of one material holding 5 and 10 plus one box of another
     * holding 5 give 2, 3 and 20.
     */
    private fun markSmallPieceMaterials() {
        supplierDelivery?:return
        val smallList = this.deliveryBoxes.filter { it.isSmallPiece }
        if (smallList.isEmpty()) {
            Toast.makeText(requireContext(), R.string.msg_delivery_does_not_have_any_small_piece_materials, Toast.LENGTH_SHORT).show()
            return
        }
        val msg = String.format(
            getString(R.string.msg_sure_to_check_small_piece_n3),
            smallList.map { it.materialId }.distinct().size,
            smallList.size,
            smallList.sumOf { it.quantity })
        MessageDialog.confirmToDo(requireContext(), getString(R.string.title_confirm), msg)
        {
            // Every small-piece box is marked and its code stored, whether or not it was already
            // finished.
            for (b in smallList) {
                b.isFinished = true
                DbDeliveryCountingBoxes.append(requireContext(), b.materialBoxCode)
            }
            adapter.notifyDataSetChanged()
            onDataChanged()
        }
    }

    /**
     * Runs the request through the waiting view model with a loading message. A null result shows
     * nothing, and isAdded guards against the fragment being detached by the time the call
     * returns.
     */
    private fun loadBoxes(deliveryId: Int) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_boxes))
        {
            val service = HttpHelper.webService(SupplierDeliveryService::class.java, requireContext(), null, "application/json")
            val result = service.getPendingBoxesAsync(deliveryId)
            if (result != null) {
                if (isAdded) {
                    // View and toast work is posted to the UI thread because the result is handled
                    // inside the async block.
                    requireActivity().runOnUiThread {
                        if(result.isSuccess) {
                            // A successful reply without a value is treated as an unknown delivery
                            // number.
                            if (result.value == null) {
                                Toast.makeText(requireContext(), R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
                            } else {
                                viewModel.setBoxes(result.value)
                            }
                        }else{
                            result.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank input goes to the base class. A code that matches no box, compared ignoring case,
     * returns false as unhandled. A known box is counted, or only shown again if it is already
     * finished.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isBlank())
            return super.onBarcodePicked(barcode)

        val box = deliveryBoxes.firstOrNull { barcode.equals(it.materialBoxCode, true) } ?: return false
        if (box.isFinished) {
            setCurrentBox(box)
        } else {
            countBox(box)
        }
        return true
    }

    /**
     * Clears the counted state and the reject quantity, and removes the code from the stored list
     * so a later reload does not mark the box finished again.
     */
    private fun resetStatus(deliveryBox: SupplierDeliveryBox) {
        deliveryBox.isFinished = false
        deliveryBox.rejectQuantity = 0.0
        DbDeliveryCountingBoxes.removeRange(requireContext(), listOf(deliveryBox.materialBoxCode))
        adapter.notifyDataSetChanged()
        onDataChanged()
    }

    /**
     * Shows the box quantity and the current reject quantity rounded to whole numbers, so 12.6 is
     * shown as 13.
     */
    private fun reject(deliveryBox: SupplierDeliveryBox) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_purchase_reject, null)

        val txtQuantity = dialogView.findViewById<TextView>(R.id.txt_reject_quantity)
        val txtReason = dialogView.findViewById<TextView>(R.id.txt_reject_reason)
        dialogView.findViewById<TextView>(R.id.txt_count)?.text = deliveryBox.quantity.roundToInt().toString()
        txtQuantity?.text = deliveryBox.rejectQuantity.roundToInt().toString()

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.title_purchase_reject)
        builder.setView(dialogView)
        // The OK and whole-box buttons get null listeners here and are rebound in the show
        // listener. A click then closes the dialog only when rejectItem accepts the input.
        builder.setPositiveButton(builder.context.getString(android.R.string.ok), null)
        builder.setNeutralButton(builder.context.getString(R.string.btn_purchase_reject_whole_box), null)
        builder.setNegativeButton(builder.context.getString(android.R.string.cancel)) { dialog, _ -> dialog.cancel() }

        val dlg = builder.create()
        dlg.setOnShowListener {
            val btnReject = dlg.getButton(AlertDialog.BUTTON_POSITIVE)
            btnReject?.setOnClickListener {
                val quantity = txtQuantity?.text?.toString()?.toDoubleOrNull()
                val reason = txtReason?.text?.toString()
                if (rejectItem(deliveryBox, quantity, reason))
                    dlg.dismiss()
            }

            val btnNeutralReject = dlg.getButton(AlertDialog.BUTTON_NEUTRAL)
            btnNeutralReject?.setOnClickListener {
                // The whole-box button rejects the full box quantity and ignores the typed
                // quantity.
                val quantity = deliveryBox.quantity
                val reason = txtReason?.text?.toString()
                if (rejectItem(deliveryBox, quantity, reason))
                    dlg.dismiss()
            }
        }
        dlg.show()
    }

    /**
     * The quantity must parse and be above zero, so "0" or "abc" is refused and "3" is accepted.
     * The reason must not be blank. When it accepts, the box becomes finished with the reject
     * data, and the method returns true.
     */
    private fun rejectItem(deliveryBox: SupplierDeliveryBox, rejectQuantity: Double?, reason: String?): Boolean {
        if (rejectQuantity == null || rejectQuantity <= 0.0) {
            Toast.makeText(requireContext(), R.string.msg_invalid_reject_quantity, Toast.LENGTH_SHORT).show()
            return false
        }
        if (reason == null || reason.isBlank()) {
            Toast.makeText(requireContext(), R.string.msg_invalid_reject_reason, Toast.LENGTH_SHORT).show()
            return false
        }
        deliveryBox.rejectQuantity = rejectQuantity
        deliveryBox.rejectReason = reason
        deliveryBox.isFinished = true
        adapter.notifyDataSetChanged()
        onDataChanged()
        return true
    }

    /**
     * Flags the box and refreshes the view first, then stores the code and scrolls to the box with
     * a summary toast.
     */
    private fun countBox(box: SupplierDeliveryBox) {
        box.isFinished = true
        adapter.notifyDataSetChanged()
        onDataChanged()
        DbDeliveryCountingBoxes.append(requireContext(), box.materialBoxCode)
        setCurrentBox(box)
    }

    private fun setCurrentBox(box: SupplierDeliveryBox) {
        // The box always comes from deliveryBoxes, so indexOf finds its row.
        lsvBoxes?.smoothScrollToPosition(deliveryBoxes.indexOf(box))
        val msg = String.format(getString(R.string.incoming_box_summary_n), box.materialBoxCode, box.materialCode, box.materialName, box.quantity)
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    private fun onSubmit() {
        // Without a selected delivery there is nothing to submit.
        val sd = supplierDelivery ?: return

        // Only finished boxes with a non-blank code are sent, each carrying its reject quantity
        // and reason.
        val formData : List<SupplierDeliveryService.CountingBox> = deliveryBoxes.filter { it -> it.isFinished && it.materialBoxCode.isNotBlank() }
            .map { b -> SupplierDeliveryService.CountingBox(b.materialBoxId,b.materialBoxCode, b.rejectQuantity, b.rejectReason, null) }.toList()

        if(formData.isEmpty()) {
            MessageDialog.error(requireContext(), R.string.msg_box_code_list_cannot_empty)
            return
        }
        // Any box with a rejected quantity above zero must also have a reason, or nothing is sent.
        for(item in formData) {
            if (item.rejectedQuantity > 0.0 && item.rejectedReason.isNullOrBlank()) {
                MessageDialog.error(requireContext(), R.string.msg_reject_reason_cannot_empty)
                return
            }
        }
        // Ids and codes are taken before the request, so the cleanup after success affects only
        // the boxes actually submitted.
        val itemIds = formData.map{it.boxId}
        val itemCodes = formData.map{it.boxCode}
        MessageDialog.confirmToDo(requireContext(), getString(R.string.title_confirm),
            String.format(getString(R.string.msg_confirm_submit_incoming_box_codes), formData.size)
        )
        {
            waitingViewModel.startAsyncExclusive(lifecycleScope, getString(R.string.msg_is_submitting))
            {
                val args = SupplierDeliveryService.CountingArgs(sd.id, formData)
                val service = HttpHelper.webService(SupplierDeliveryService::class.java, requireContext(), null, "application/json")
                val result = service.receiveCountingAsync(args)
                if (result != null && isAdded) {
                    requireActivity().runOnUiThread {
                        if (result.isSuccess) {
                            // Removes the submitted boxes from the view model, whose observer then
                            // refills the list, and removes their codes from storage. Navigation
                            // happens only when receipts are returned.
                            viewModel.removeBoxes(itemIds)
                            DbDeliveryCountingBoxes.removeRange(requireContext(), itemCodes)
                            if (result.value != null) {
                                viewModel.setReceipts(result.value)
                                val action = SupplierDeliveryCountingScanFragmentDirections.actionSupplierDeliveryCountingScanFragmentToSupplierDeliveryCountingCompleteFragment()
                                safeNavigate(R.id.supplierDeliveryCountingScanFragment, action)
                            }
                        } else {
                            // Each error entry is matched to a box by id, and its message is
                            // attached to that box for display.
                            result.errors?.forEach{
                                deliveryBoxes.firstOrNull { b -> b.materialBoxId == it.id  }?.errorMessage = it.value
                            }
                            result.showErrors(requireContext())
                        }
                        // Both outcomes refresh the list and the summary lines.
                        adapter.notifyDataSetChanged()
                        onDataChanged()
                    }
                }
            }
        }
    }

    /**
     * Counts every box and its quantity, but adds received and rejected quantities only for
     * finished boxes. For example, boxes of 10, 20 and 5 with the first two finished, received 10
     * and 18, rejected 0 and 2, give 3 boxes with 2 scanned, and quantities 35, 28 and 2.
     */
    internal fun onDataChanged() {
        var countBoxes = 0
        var countReceivedBoxes = 0
        var quantity = 0.0
        var receivedQty = 0.0
        var rejectedQty = 0.0
        for (b in deliveryBoxes) {
            countBoxes++
            quantity += b.quantity
            if (!b.isFinished)
                continue
            countReceivedBoxes++
            receivedQty += b.receivedQuantity
            rejectedQty += b.rejectQuantity
        }
        txtBoxSummary?.text = String.format(getString(R.string.msg_box_count_and_scanned_n2), countBoxes, countReceivedBoxes)
        txtQuantitySummary?.text = String.format(getString(R.string.msg_quantity_and_receive_and_reject_n), quantity.roundToInt(), receivedQty.roundToInt(), rejectedQty.roundToInt())
    }

    companion object {
        /**
         * Ids of the context-menu items created in code, which onContextItemSelected matches.
         */
        private const val MENU_PURCHASE_REJECT: Int = 1024
        private const val MENU_RESET_STATUS: Int = 1025
        private const val MENU_SET_COUNTED: Int = 2026
    }
}
