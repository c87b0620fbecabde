/*
 * Shows the boxes of one material on a delivery receipt and lets the user inspect each box or
 * reset its inspection. onCreate reads the receipt and material ids from the launching intent. It
 * then loads the box list and the material summary through MaterialInspectionHelper; both
 * callbacks write into shared state and call adapter.notifyDataSetChanged. A box is opened for
 * inspection from the context menu or by scanning its code, which starts
 * MaterialBoxInspectionActivity, and the result it returns is written back into the matching box.
 * The adapter's notifyDataSetChanged override also redraws the counter, so every data change
 * passes through it.
 */
package com.taldetia.rohanpda

import android.app.Activity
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

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.InspectionMaterial
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.MaterialInspectionBox
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class DeliveryReceiptMaterialInspectionActivity : BaseBarcodeActivity("BE13C7F8CBA44CD8A04534FFD38BFF60") {

    /**
     * Assigned in onCreate before any load starts, so the async callbacks that call
     * notifyDataSetChanged can rely on it.
     */
    private lateinit var adapter: DeliveryBoxAdapter
    private var btnFinish: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    /**
     * Backing list handed to the adapter as the same instance; it is changed in place with clear
     * and addAll and never reassigned, so the adapter always sees current rows.
     */
    private val boxes = mutableListOf<MaterialInspectionBox>()
    /**
     * Stays 0 when the intent lacks the extra, and 0 blocks loading in onCreate.
     */
    private var receiptId = 0
    private var materialId = 0
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null
    /**
     * Null until the refreshMaterialInfo callback delivers a summary; while null the counter
     * reports 0 assigned boxes and keeps the normal text colour.
     */
    private var materialInspectionInfo: InspectionMaterial? = null

    companion object {
        /**
         * Request code matched in onActivityResult; the next two ids identify the items added in
         * onCreateContextMenu.
         */
        private const val RC_InspectBox = 1024
        private const val MenuInspectBox = 1025
        private const val MenuResetInspection = 1026
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_receipt_material_inspection)
        btnFinish = findViewById(R.id.btn_finish)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)

        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)

        // The adapter gets the boxes list itself, so rows change only after notifyDataSetChanged.
        adapter = DeliveryBoxAdapter(this, R.layout.list_material_box_inspection, boxes)

        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        btnFinish?.setOnClickListener { returnBack() }

        // Missing extras read as 0, which keeps the condition below false.
        receiptId = intent.getIntExtra("ReceiptId", 0)
        materialId = intent.getIntExtra("MaterialId", 0)
        txtMaterialCode?.text = intent.getStringExtra("MaterialCode")
        txtMaterialName?.text = intent.getStringExtra("MaterialName")
        txtSpecification?.text = intent.getStringExtra("Specification")

        // Both ids must be positive; otherwise no request is made, the list stays empty and the
        // counter is never filled.
        if (receiptId > 0 && materialId > 0) {
            loadReceiptBoxes(receiptId, materialId)
            refreshMaterialInfo()
        }


    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Builds the menu only for a real row of the box list, with a non-negative position.
        if (menu != null && v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            // Looks up the row again rather than trusting the menu, so the items appear only if
            // that row holds a MaterialInspectionBox.
            val boxInspection = lsvBoxes?.getItemAtPosition(menuInfo.position)
            if (boxInspection is MaterialInspectionBox) {

                menu.add(0, MenuInspectBox, 0, R.string.menu_inspect_box)
                menu.add(0, MenuResetInspection, 0, R.string.menu_reset_inspection)
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {

        // Only items raised from an adapter view carry AdapterContextMenuInfo; other items skip
        // straight to the super call.
        val menuInfo = item.menuInfo
        if (menuInfo is AdapterView.AdapterContextMenuInfo) {
            when (item.itemId) {
                MenuInspectBox -> {
                    val boxInspection = lsvBoxes?.getItemAtPosition(menuInfo.position)
                    if (boxInspection is MaterialInspectionBox) {
                        inspectBox(boxInspection)
                    }
                }
                MenuResetInspection -> {
                    val boxInspection = lsvBoxes?.getItemAtPosition(menuInfo.position)
                    if (boxInspection is MaterialInspectionBox) {
                        removeBox(boxInspection)
                    }
                }
                R.id.menu_box_info -> {
                    val boxInspection = lsvBoxes?.getItemAtPosition(menuInfo.position)
                    if (boxInspection is MaterialInspectionBox) {
                        showMaterialBoxInfo(boxInspection.materialBoxId)
                    }
                }
            }
        }
        // The super result is returned even when one of the cases above handled the item.
        return super.onContextItemSelected(item)
    }

    /**
     * Keeps the box in the list; after the user confirms and the server call succeeds, its result
     * goes back to Doubt so it counts as uninspected again. When the call fails, nothing changes
     * locally.
     */
    private fun removeBox(boxInspection: MaterialInspectionBox) {
        MessageDialog.confirmToDo(
            this,
            R.string.title_reset_inspection,
            R.string.msg_sure_reset_box_inspection
        ) {


            // The waiting indicator is removed in the callback whatever the outcome.
            addWaiting(R.string.msg_is_submitting)
            MaterialInspectionHelper.resetReceiptBoxAsync(
                this,
                boxInspection.id
            ) { success ->
                removeWaiting()
                if (success) {
                    boxInspection.result = InspectionResult.Doubt
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Matches the scan case-insensitively against the loaded box codes; with duplicate codes the
     * first box wins. A hit opens the inspection and consumes the scan with true. Blank scans and
     * unknown codes go to the super call, and unknown codes also show a toast.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {
            val box = boxes.firstOrNull { x -> x.materialBoxCode.equals(barcode, true) }
            if (box != null) {
                inspectBox(box)
                return true
            }
            Toast.makeText(this, R.string.msg_the_box_code_not_in_list, Toast.LENGTH_SHORT).show()
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Passes both the material box id and the receipt box id; the outcome arrives in
     * onActivityResult under RC_InspectBox.
     */
    private fun inspectBox(boxInspection: MaterialInspectionBox) {
        val intent = Intent(this, MaterialBoxInspectionActivity::class.java)
        intent.putExtra("MaterialBoxId", boxInspection.materialBoxId)
        intent.putExtra("ReceiptBoxId", boxInspection.id)
        startActivityForResult(intent, RC_InspectBox)
    }

    /**
     * The list is cleared inside the callback before refilling, so a null response leaves an empty
     * list instead of stale rows.
     */
    private fun loadReceiptBoxes(receiptId: Int, materialId: Int) {
        addWaiting(R.string.msg_loading_boxes)
        MaterialInspectionHelper.getReceiptBoxes(
            this,
            receiptId,
            materialId
        ) { inspectionBoxes ->
            removeWaiting()

            boxes.clear()
            if (inspectionBoxes != null) {
                boxes.addAll(inspectionBoxes)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Acts only on RC_InspectBox with RESULT_OK and a data intent; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == RC_InspectBox && data != null) {
            val boxId = data.getIntExtra("MaterialBoxId", 0)
            // The returned extra must be the exact name of an InspectionResult constant, because
            // valueOf accepts nothing else.
            val result = InspectionResult.valueOf(data.getStringExtra("InspectionResult").toString())
            // The box is found by material box id, not by receipt box id; an unknown id changes
            // nothing.
            val box = boxes.find { box -> box.materialBoxId == boxId }
            if (box != null) {
                box.result = result
                adapter.notifyDataSetChanged()
                // Scrolls to the updated row, then reloads the summary so the assigned count in
                // the counter stays current.
                lsvBoxes?.smoothScrollToPosition(boxes.indexOf(box))
                refreshMaterialInfo()
            }
        }
    }

    /**
     * Shows no waiting indicator; the callback stores whatever arrives, null included, and redraws
     * the counter through the adapter.
     */
    private fun refreshMaterialInfo() {
        MaterialInspectionHelper.getReceiptMaterialInfoAsync(
            this,
            receiptId,
            materialId
        ) { inspectionMaterial ->
            materialInspectionInfo = inspectionMaterial
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reports RESULT_OK with both ids however many boxes are inspected, so the caller can tell
     * which material was worked on.
     */
    private fun returnBack() {
        val intent = Intent()
        intent.putExtra("ReceiptId", receiptId)
        intent.putExtra("MaterialId", materialId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Inner class so it can read the activity's boxes, materialInspectionInfo, txtCount and
     * getString.
     */
    inner class DeliveryBoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialInspectionBox>
    ) : ArrayAdapter<MaterialInspectionBox>(context, itemLayoutResource, objects) {

        private var inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * View holder kept in each row's tag so recycled rows skip findViewById.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?,
            val result: TextView?
        )

        /**
         * Ids are plain positions, so they change when rows shift.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return objects.size
        }


        /**
         * Inflates a row and builds its holder only when convertView is null; a recycled row
         * reuses the holder in its tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val itemView: View?
            val boxCode: TextView?
            val materialCode: TextView?
            val materialName: TextView?
            val specification: TextView?
            val quantity: TextView?
            var result: TextView? = null
            val lvItem: ListViewItem?

            try {
                if (view == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    itemView = view?.findViewById(R.id.view_header)
                    boxCode = view?.findViewById(R.id.txt_box_code)
                    materialCode = view?.findViewById(R.id.txt_material_code)
                    materialName = view?.findViewById(R.id.txt_material_name)
                    specification = view?.findViewById(R.id.txt_specification)
                    quantity = view?.findViewById(R.id.txt_quantity)
                    result = view?.findViewById(R.id.txt_result)

                    lvItem = ListViewItem(
                        itemView,
                        boxCode,
                        materialCode,
                        materialName,
                        specification,
                        quantity,
                        result
                    )
                    view?.tag = lvItem
                } else {
                    lvItem = view.tag as ListViewItem
                }
            } catch (e: Exception) {
                // If inflation or the tag cast fails, the view is returned unfilled.
                return view!!
            }

            try {
                // getOrNull yields null for a position outside the list, which leaves the row as
                // it is.
                val item = objects.getOrNull(position)
                if (item != null) {
                    lvItem.boxCode?.text = item.materialBoxCode
                    lvItem.materialCode?.text = item.materialCode
                    lvItem.materialName?.text = item.materialName
                    lvItem.specification?.text = item.specification
                    lvItem.quantity?.text = "${item.quantity}"

                    // Colours both the header strip and the result label; Doubt is shown with the
                    // pending text and the normal item colour.
                    when (item.result) {
                        InspectionResult.Passed -> {
                            lvItem.result?.text = getString(R.string.inspection_passed)
                            lvItem.result?.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_accept
                                )
                            )
                            lvItem.header?.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_accept
                                )
                            )
                        }
                        InspectionResult.Rejected -> {
                            lvItem.result?.text = getString(R.string.inspection_rejected)
                            lvItem.result?.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_rejected
                                )
                            )
                            lvItem.header?.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_rejected
                                )
                            )
                        }
                        InspectionResult.Doubt -> {
                            lvItem.result?.text = getString(R.string.inspection_pending)
                            lvItem.result?.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_normal_item
                                )
                            )
                            lvItem.header?.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_normal_item
                                )
                            )

                        }
                    }
                }
            } catch (e: Exception) {
            }

            return view!!
        }

        /**
         * Redraws the counter after the base notify. Example: 3 assigned boxes, and 5 boxes of
         * which 2 are Passed, 1 is Rejected and 2 are Doubt, give the values 3, 3, 5. Because 3 <=
         * 3, the counter turns to the accept colour.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            val material = materialInspectionInfo
            val assignedBoxCount = material?.assignedBoxCount ?: 0
            // Every box that is not Doubt counts as inspected, rejected ones included.
            val inspectedBoxCount = boxes.count { x -> x.result != InspectionResult.Doubt }
            txtCount?.text = String.format(
                getString(R.string.boxes_sampling_inspected_and_total),
                assignedBoxCount,
                inspectedBoxCount,
                boxes.size
            )
            // The null check matters: assigned falls back to 0 without a summary, and 0 <=
            // inspected would otherwise show the accept colour at once.
            if (materialInspectionInfo != null && assignedBoxCount <= inspectedBoxCount) {
                txtCount?.setTextColor(ContextCompat.getColor(context, R.color.color_accept))
            } else {
                txtCount?.setTextColor(ContextCompat.getColor(context, R.color.color_normal_text))
            }

        }
    }
}
