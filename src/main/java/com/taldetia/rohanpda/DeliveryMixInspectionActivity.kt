/*
 * Keeps a list of inspection results, one per receipt box, built up by scanning box codes. A
 * scanned code that is not already listed is resolved to a box summary and then to its inspection
 * info. If the box is not in stock and its receipt is not yet inspected,
 * MaterialBoxInspectionActivity opens for a result. The returned result is fetched again and
 * replaces any entry with the same receipt box id. The activity and the adapter share one `boxes`
 * list, and the adapter's notifyDataSetChanged also refreshes the count line. Context menu actions
 * on an entry inspect it again, reset it on the server and drop it, or show the box info.
 */
package com.taldetia.rohanpda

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
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.DeliveryReceiptStatus
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialBoxInspectionInfo
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.MaterialInspectionHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class DeliveryMixInspectionActivity : BaseBarcodeActivity("BE13C7F8CBA44CD8A04534FFD38BFF60") {
    companion object {
        /**
         * The request code tells inspection-screen results apart in onActivityResult, and the two
         * menu ids mark the context menu actions handled in onContextItemSelected.
         */
        private const val RC_InspectBox = 1024
        private const val MenuInspectAgain = 1025
        private const val MenuResetInspection = 1026
    }

    /**
     * The adapter holds this same list instance, so changes made here show up only after
     * adapter.notifyDataSetChanged is called.
     */
    private val boxes: MutableList<ReceiptBoxInspection> = mutableListOf()
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    /**
     * Assigned in onCreate; the callbacks below call notifyDataSetChanged on it.
     */
    private lateinit var adapter: DeliveryBoxAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_mix_inspection)

        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        adapter = DeliveryBoxAdapter(this, R.layout.list_material_box_inspection, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Items are added only for the box list, and only when the pressed position resolves to a
        // ReceiptBoxInspection; any other view or position gets an empty menu.
        if (menu != null && v == lsvBoxes) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                if (menuInfo.position >= 0) {
                    val inspection = lsvBoxes?.getItemAtPosition(menuInfo.position)
                    if (inspection is ReceiptBoxInspection) {
                        menu.add(0, MenuInspectAgain, 0, R.string.menu_inspect_again)
                        menu.add(0, MenuResetInspection, 0, R.string.menu_reset_inspection)
                        menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                    }
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.apply {
            // Each branch reads the entry again from the list at the menu position. If the entry
            // is no longer a ReceiptBoxInspection, the action does nothing.
            when (item.itemId) {
                MenuInspectAgain -> {
                    val inspection =
                        lsvBoxes?.getItemAtPosition(position) as? ReceiptBoxInspection
                    if (inspection != null) {
                        tryInspectBox(inspection.box)
                    }
                }
                MenuResetInspection -> {
                    val inspection =
                        lsvBoxes?.getItemAtPosition(position) as? ReceiptBoxInspection
                    if (inspection != null) {
                        removeBox(inspection)
                    }
                }
                R.id.menu_box_info -> {
                    val inspection =
                        lsvBoxes?.getItemAtPosition(position) as? ReceiptBoxInspection
                    if (inspection != null) {
                        showMaterialBoxInfo(inspection.box)
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Asks for confirmation first. Local entries with the matching receiptBoxId are removed only
     * when the server reset reports ok, so a failed reset leaves the list as it was.
     */
    private fun removeBox(boxInspection: ReceiptBoxInspection) {
        MessageDialog.confirmToDo(
            this, R.string.title_reset_inspection, R.string.msg_sure_reset_box_inspection
        ) {
            addWaiting(R.string.msg_is_submitting)

            MaterialInspectionHelper.resetReceiptBoxAsync(this, boxInspection.receiptBoxId) { ok ->
                removeWaiting()

                if (ok) {
                    boxes.removeAll { it.receiptBoxId == boxInspection.receiptBoxId }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank codes go straight to the base handling. Returning true marks the scan as consumed
        // here. The code match ignores case, so "ab12" matches a listed "AB12".
        if (barcode.isNotBlank()) {
            // Codes of boxes already in the list are left to the base handling.
            val boxed = this.boxes.any { it.box.code.equals(barcode, true) }
            if (!boxed) {
                tryInspectBox(barcode)
                return true
            }
        }

        return super.onBarcodePicked(barcode)
    }

    /**
     * First step of adding a box: turns the scanned code into a summary. A null summary means the
     * code is unknown and only a toast is shown.
     */
    private fun tryInspectBox(boxCode: String) {
        addWaiting(R.string.msg_loading_material_box_info)

        MaterialBoxHelper.getSummaryAsync(this, boxCode) { box ->
            removeWaiting()

            if (box != null) {
                tryInspectBox(box)
            } else {
                Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Boxes already in stock are refused without a server call. Otherwise the inspection info
     * decides what happens: an inspected receipt gives a toast, and a null result ends the flow
     * without a message.
     */
    private fun tryInspectBox(box: MaterialBox) {
        if (box.stockStatus == MaterialStockStatus.InStock) {
            Toast.makeText(this, R.string.msg_this_box_has_been_in_stock, Toast.LENGTH_SHORT).show()
        } else {
            addWaiting(R.string.msg_add_box)

            MaterialInspectionHelper.getInspectionInfoAsync(this, box.id) { boxInspectionInfo ->
                removeWaiting()

                if (boxInspectionInfo != null) {
                    if (boxInspectionInfo.receiptStatus == DeliveryReceiptStatus.Inspected) {
                        Toast.makeText(this, R.string.msg_related_receipt_has_been_inspected, Toast.LENGTH_SHORT).show()
                    } else {
                        inspectBox(box, boxInspectionInfo)
                    }
                }
            }
        }
    }

    /**
     * The same extra keys, "MaterialBoxId" and "ReceiptBoxId", are read back from the result in
     * onActivityResult.
     */
    private fun inspectBox(box: MaterialBox, boxInspectionInfo: MaterialBoxInspectionInfo) {
        val intent = Intent(this, MaterialBoxInspectionActivity::class.java).apply {
            putExtra("MaterialBoxId", box.id)
            putExtra("ReceiptBoxId", boxInspectionInfo.receiptBoxId)
        }

        startActivityForResult(intent, RC_InspectBox)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on an OK result of RC_InspectBox that carries data. Missing id extras fall
        // back to 0, and a missing "IsPassed" counts as rejected.
        if (resultCode == RESULT_OK && requestCode == RC_InspectBox && data != null) {
            val boxId = data.getIntExtra("MaterialBoxId", 0)
            val receiptBoxId = data.getIntExtra("ReceiptBoxId", 0)
            val isPassed = data.getBooleanExtra("IsPassed", false)

            // The box is fetched again so the entry shows its current summary. A null reply leaves
            // the list unchanged, and no waiting indicator is shown during this call.
            MaterialBoxHelper.getSummaryAsync(this, boxId) { box ->
                if (box != null) {
                    // Removing the old entry before adding keeps one entry per receipt box and
                    // moves a re-inspected box to the end. With [A(r=5), B(r=7)], inspecting A
                    // again gives [B, A'] and scrolls to index 1.
                    boxes.removeAll { it.receiptBoxId == receiptBoxId }
                    boxes.add(ReceiptBoxInspection(receiptBoxId, box, isPassed))
                    adapter.notifyDataSetChanged()
                    lsvBoxes?.smoothScrollToPosition(boxes.size - 1)
                }
            }
        }
    }

    /**
     * Binds each ReceiptBoxInspection to a row. `objects` is the activity's `boxes` list, and
     * getCount reads its size directly.
     */
    inner class DeliveryBoxAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<ReceiptBoxInspection>) : ArrayAdapter<ReceiptBoxInspection>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Row ids are simply positions, so an id changes when entries before it are removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Every data refresh also rewrites the count line with the number of entries and the sum
         * of their box quantities. For example, boxes of 10 and 25 give a count of 2 and a total
         * of 35.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            txtCount?.apply {
                text = String.format(getString(R.string.msg_box_count_and_quantity_n), this@DeliveryMixInspectionActivity.boxes.size, this@DeliveryMixInspectionActivity.boxes.sumOf { it.box.quantity })
            }
        }

        /**
         * Uses a view-holder pattern: a new row stores its ListViewItem in the tag, and a recycled
         * row reads it back. If the holder cannot be built or read, the row is returned without
         * binding.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val item: ListViewItem

            if (view == null) {
                try {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_box_code),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_result)
                    )
                    view.tag = item
                } catch (e: Exception) {
                    return view!!
                }
            } else {
                try {
                    item = view.tag as ListViewItem
                } catch (e: Exception) {
                    return view!!
                }
            }

            try {
                // Positions outside the list leave the row unbound.
                objects.getOrNull(position)?.let {
                    item.boxCode?.text = it.box.code
                    item.materialCode?.text = it.box.materialCode
                    item.materialName?.text = it.box.materialName
                    item.specification?.text = it.box.materialSpecification
                    item.quantity?.text = it.box.quantity.toString()

                    // The outcome colours both the result text and the header strip: the accept
                    // colour when passed, the rejected colour otherwise.
                    if (it.isPassed) {
                        item.result?.text = getString(R.string.inspection_passed)
                        item.result?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_accept))
                        item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_accept))
                    } else {
                        item.result?.text = getString(R.string.inspection_rejected)
                        item.result?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_rejected))
                        item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_rejected))
                    }
                }
            } catch (_: Exception) {
            }

            // Any exception thrown while binding is ignored earlier, so a row may come back partly
            // filled.
            return view!!
        }

        /**
         * The fields are nullable because findViewById returns null when an id is absent from the
         * item layout, and every binding step uses safe calls.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?,
            val result: TextView?)
    }

    /**
     * One list entry. receiptBoxId is the key used for replacing and resetting entries, box holds
     * the fetched summary, and isPassed picks the row's text and colours.
     */
    class ReceiptBoxInspection(
        val receiptBoxId: Int,
        val box: MaterialBox,
        var isPassed: Boolean
    )
}
