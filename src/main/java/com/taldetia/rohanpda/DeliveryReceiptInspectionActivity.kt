/*
 * Shows one supplier delivery receipt with its materials and moves it through the start and the
 * finish of inspection. Every way of choosing a number puts it in txtNo and calls loadReceipt,
 * which resets the material list, picks which action button shows, and then calls loadMaterials.
 * The receipt field and the materials list are shared state that the click handlers read, so
 * starting, finishing or opening a material does nothing until a receipt has loaded. The search
 * and material screens are started for a result, and onActivityResult tells them apart by request
 * code.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.databinding.ActivityDeliveryReceiptInspectionBinding
import com.taldetia.rohanpda.models.DeliveryReceiptStatus
import com.taldetia.rohanpda.models.InspectionMaterial
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.RejectedBoxPolicy
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.remote.DeliveryReceiptHelper
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

/**
 * Box-by-box inspection of a supplier delivery receipt. The receipt is loaded by typed, scanned,
 * searched or passed-in number; a New receipt is started, each material's boxes are inspected on
 * the material screen, and finishing the receipt offers the stock-in screen.
 */
class DeliveryReceiptInspectionActivity : BaseBarcodeActivity("BE13C7F8CBA44CD8A04534FFD38BFF60") {
    /**
     * Set once in onCreate before any listener can fire. Every later callback reaches the views
     * through it.
     */
    private lateinit var binding: ActivityDeliveryReceiptInspectionBinding

    /**
     * The receipt from the last lookup. It is null before any lookup and after a failed one,
     * because loadReceipt assigns the result whatever it is.
     */
    private var receipt: SupplierDeliveryReceipt? = null
    /**
     * The adapter's backing list. It is a val that is cleared and refilled in place, so the
     * adapter always holds this same instance.
     */
    private val materials = mutableListOf<InspectionMaterial>()
    private lateinit var adapter: InspectionMaterialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeliveryReceiptInspectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter shares the materials list, so any change to it needs notifyDataSetChanged
        // to show.
        adapter = InspectionMaterialAdapter(this, R.layout.list_inspection_delivery, materials)
        binding.lsvItems.adapter = adapter
        binding.lsvItems.setEmptyMessage()
        binding.lsvItems.setOnItemClickListener { _, _, position, _ -> onMaterialClick(position) }

        // Receipt details and both actions stay hidden until a receipt loads.
        binding.groupInspectionInfo.visibility = View.INVISIBLE
        binding.btnStartInspection.visibility = View.GONE
        binding.btnFinish.visibility = View.GONE
        binding.btnSearch.setOnClickListener { loadReceipt() }
        binding.btnSearchMore.setOnClickListener { searchReceipt() }
        binding.btnStartInspection.setOnClickListener { startInspection() }
        binding.btnFinish.setOnClickListener { finishInspection() }
        binding.txtNo.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }

        // A non-blank ReceiptNumber extra loads at once. A missing or blank one leaves the screen
        // empty for typing or scanning.
        val number = intent.getStringExtra("ReceiptNumber")
        if (!number.isNullOrBlank()) {
            binding.txtNo.setText(number)
            loadReceipt()
        }
    }

    /**
     * Only the down event of Enter loads the receipt and is consumed. The up event and all other
     * keys return false, so the text field still receives typed characters.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadReceipt()
            return true
        }
        return false
    }

    /**
     * The search screen is limited to New and Inspecting receipts, the only statuses that show an
     * action button here. The chosen number comes back through onActivityResult.
     */
    private fun searchReceipt() {
        val intent = Intent(this, SearchDeliveryReceiptsActivity::class.java)
        intent.putExtra("Status", "New, Inspecting")
        startActivityForResult(intent, RC_SearchReceipt)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked. A search left without a choice is ignored only because its
        // number is null, and a material screen triggers a reload whatever its result.
        when (requestCode) {
            RC_SearchReceipt -> {
                val number = data?.getStringExtra("ReceiptNumber")
                if (!number.isNullOrBlank()) {
                    binding.txtNo.setText(number)
                    loadReceipt()
                }
            }
            RC_InspectMaterial -> {
                // Box results change on the server whichever way the material screen is left, so
                // the counts are fetched again.
                receipt?.let { loadMaterials(it.id) }
            }
        }
    }

    /**
     * Any non-blank scan is treated as a receipt number and consumed. Blank scans are left to the
     * base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            binding.txtNo.setText(barcode)
            loadReceipt()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * The field is trimmed, so " R001 " looks up "R001". A blank field returns without a request
     * and leaves whatever is shown unchanged.
     */
    private fun loadReceipt() {
        val number = binding.txtNo.text.toString().trim()
        if (number.isBlank()) {
            return
        }

        addWaiting(R.string.msg_loading_receipt)
        // The callback empties the material list before checking the result. That way a previous
        // receipt's materials never stay beside a new or failed lookup.
        DeliveryReceiptHelper.getAsync(this, number, false) { result ->
            removeWaiting()
            receipt = result
            materials.clear()
            adapter.notifyDataSetChanged()
            if (result != null) {
                // The field is rewritten with the number the server returned for the receipt.
                binding.txtNo.setText(result.number)
                binding.txtStatus.text = result.status.toLocalString(this)
                binding.txtSupplier.text = result.supplierName
                binding.txtDeliveryNumber.text = result.deliveryNumber
                binding.txtReceivingTime.text = result.receivingTime
                binding.groupInspectionInfo.visibility = View.VISIBLE
                // A New receipt can only be started, an Inspecting one only finished; any other
                // status is read-only.
                binding.btnStartInspection.visibility =
                    if (result.status == DeliveryReceiptStatus.New) View.VISIBLE else View.GONE
                binding.btnFinish.visibility =
                    if (result.status == DeliveryReceiptStatus.Inspecting) View.VISIBLE else View.GONE

                loadMaterials(result.id)
            } else {
                binding.groupInspectionInfo.visibility = View.INVISIBLE
                binding.btnStartInspection.visibility = View.GONE
                binding.btnFinish.visibility = View.GONE
                Toast.makeText(this, R.string.msg_invalid_delivery_number, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each call replaces the whole list. It runs after every successful receipt load and again on
     * return from a material screen.
     */
    private fun loadMaterials(receiptId: Int) {
        addWaiting(R.string.msg_loading_materials)
        MaterialInspectionHelper.getReceiptMaterialsAsync(this, receiptId) { list ->
            removeWaiting()
            // Cleared before the null check, so a failed fetch leaves an empty list.
            materials.clear()
            if (list != null) {
                materials.addAll(list)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Clicks on a New receipt, or on any status other than Inspected, are dropped without a
     * message.
     */
    private fun onMaterialClick(position: Int) {
        val receipt = this.receipt ?: return
        // Boxes are inspected only while the receipt is being inspected.
        if (receipt.status != DeliveryReceiptStatus.Inspecting) {
            if (receipt.status == DeliveryReceiptStatus.Inspected) {
                Toast.makeText(this, R.string.msg_this_receipt_has_been_inspected, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // A position outside the current list is ignored.
        val material = materials.getOrNull(position) ?: return
        val intent = Intent(this, DeliveryReceiptMaterialInspectionActivity::class.java)
        intent.putExtra("ReceiptId", receipt.id)
        intent.putExtra("MaterialId", material.materialId)
        intent.putExtra("MaterialCode", material.materialCode)
        intent.putExtra("MaterialName", material.materialName)
        intent.putExtra("Specification", material.specification)
        startActivityForResult(intent, RC_InspectMaterial)
    }

    /**
     * Does nothing before a receipt has loaded. On failure the screen is left as it was, with no
     * reload.
     */
    private fun startInspection() {
        val receipt = this.receipt ?: return
        addWaiting(R.string.msg_is_submitting)
        MaterialInspectionHelper.startInspectReceiptAsync(this, receipt.id) { success ->
            removeWaiting()
            // Reloading shows the new status and the boxes assigned for inspection.
            if (success) {
                loadReceipt()
            }
        }
    }

    /**
     * Both checks run on the list as last loaded and come before any dialog. For example, three
     * materials with one unfinished stop at the second toast.
     */
    private fun finishInspection() {
        val receipt = this.receipt ?: return
        if (materials.isEmpty()) {
            Toast.makeText(this, R.string.msg_no_items_to_be_inspected, Toast.LENGTH_LONG).show()
            return
        }
        // Every material must have its assigned boxes inspected first.
        if (materials.any { !it.isFinished }) {
            Toast.makeText(this, R.string.msg_some_items_still_uninspected, Toast.LENGTH_LONG).show()
            return
        }

        // The submit runs only if the user accepts this dialog; cancelling sends nothing.
        MessageDialog.confirmToDo(
            this,
            R.string.title_complete_inspection,
            R.string.msg_sure_complete_inspection
        ) {
            addWaiting(R.string.msg_is_submitting)
            // Default is the only rejected-box policy this screen sends.
            MaterialInspectionHelper.inspectReceiptAsync(this, receipt.id, RejectedBoxPolicy.Default) { inspection ->
                removeWaiting()
                if (inspection != null) {
                    // Accepting opens stock-in for the new inspection's number and closes this
                    // screen. Declining stays here on the reloaded receipt.
                    MessageDialog.confirm(
                        this,
                        R.string.title_inspection_completed,
                        R.string.msg_ask_inspection_to_in_stock,
                        {
                            val intent = Intent(this, InspectionStockInActivity::class.java)
                            intent.putExtra("InspectionNumber", inspection.number)
                            startActivity(intent)
                            finish()
                        }
                    )
                }
                // Reloading shows the receipt's new status either way.
                loadReceipt()
            }
        }
    }

    companion object {
        /**
         * Request codes tell the search result apart from the return of a material's inspection.
         */
        private const val RC_SearchReceipt = 1024
        private const val RC_InspectMaterial = 1025
    }

    /**
     * An inner class, so getString in getView resolves against the activity. getCount reads the
     * shared list directly, so the row count is whatever the activity holds at the next
     * notifyDataSetChanged.
     */
    inner class InspectionMaterialAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<InspectionMaterial>
    ) : ArrayAdapter<InspectionMaterial>(context, itemLayoutResource, objects) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The id is just the position, so ids do not follow a material across reloads.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The bound views are kept in the row's tag so recycled rows skip findViewById.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            // A row whose tag is missing or not a ListViewItem gets a new holder, which is stored
            // back into the tag.
            val listItem = view.tag as? ListViewItem ?: ListViewItem(
                view.findViewById(R.id.txt_material_code),
                view.findViewById(R.id.txt_material_name),
                view.findViewById(R.id.txt_specification),
                view.findViewById(R.id.txt_box_count),
                view.findViewById(R.id.txt_result),
                view.findViewById(R.id.view_header)
            ).also { view.tag = it }

            // A position past the end returns the row unfilled.
            val item = objects.getOrNull(position) ?: return view
            listItem.materialCode?.text = item.materialCode
            listItem.materialName?.text = item.materialName
            listItem.specification?.text = item.specification
            // Shows the boxes to inspect, the boxes inspected and all boxes of the material.
            listItem.boxCount?.text = String.format(
                getString(R.string.boxes_sampling_inspected_and_total),
                item.assignedBoxCount,
                item.inspectedBoxCount,
                item.boxCount
            )
            listItem.result?.text = item.result.toLocalString(context)
            // Passed and Rejected each get their own header color. Every other result uses the
            // unknown color.
            listItem.header?.setBackgroundColor(
                when (item.result) {
                    InspectionResult.Passed -> ContextCompat.getColor(context, R.color.color_passed)
                    InspectionResult.Rejected -> ContextCompat.getColor(context, R.color.color_rejected)
                    else -> ContextCompat.getColor(context, R.color.color_unknown)
                }
            )
            return view
        }

        /**
         * Every view is nullable, and each set in getView uses ?., so a layout that lacks one of
         * these ids just leaves that field blank.
         */
        inner class ListViewItem(
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val boxCount: TextView?,
            val result: TextView?,
            val header: View?
        )
    }
}
