/*
 * Lets the user select material boxes for one material claim line, identified by the claim and
 * material ids passed in the intent. On create it loads the claim's boxes, marks the ones the
 * server already has selected, and fetches the pending demand quantity. The adapter draws each box
 * and, on every refresh, rewrites the selected-versus-demand total. A scanned barcode goes into
 * the open replace dialog's field, or selects a listed box, or adds a new box. A per-row context
 * menu offers further actions, and each change is sent through MaterialClaimHelper first, with the
 * local list updated only when its callback reports success.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialClaimStatus
import com.taldetia.rohanpda.remote.MaterialClaimHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.utility.MessageDialog

class MaterialClaimOffShelfScanActivity : BaseBarcodeActivity() {

    /**
     * Item ids for the row context menu, added in onCreateContextMenu and matched in
     * onContextItemSelected, so each must stay distinct.
     */
    companion object {
        private const val Menu_ManualOffShelf = 1025
        private const val Menu_CancelOffShelf = 1026
        private const val Menu_ReplaceBox = 1027
        private const val Menu_SplitBox = 1028
        private const val Menu_BoxInfo = 1029
        private const val Menu_RemoveBox = 1030
        private const val Menu_PrintBoxCode = 1031
    }

    /**
     * Declared inner so it can read the activity's boxes, txtCount and demandQuantity. The list
     * passed in is the activity's boxes list itself, so in-place changes to it show up after
     * notifyDataSetChanged.
     */
    inner class OffShelfItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    )
        : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Row view holder kept in the row's tag. Every field is nullable because findViewById
         * returns null when the row layout lacks that id.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val stockLocation: TextView?,
            val error: TextView?,
            val quantity: TextView?
        )

        /**
         * Reads the size of the shared list directly, so rows added to or removed from boxes are
         * counted on the next refresh.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val item: ListViewItem
            // A new row is inflated only when there is no recycled view; its holder is stored in
            // the tag so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                try {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_box_code),
                        view?.findViewById(R.id.txt_stock_location),
                        view?.findViewById(R.id.txt_error_message),
                        view?.findViewById(R.id.txt_quantity))
                    view?.tag = item
                } catch (_: Exception) {
                    return view!!
                }
            } else {
                try {
                    // A recycled view whose tag is not a ListViewItem is handed back unchanged,
                    // without being rebound to this position.
                    item = convertView.tag as ListViewItem
                } catch (_: Exception) {
                    return convertView
                }
            }
            try {
                // Positions outside the list leave the row's old contents in place instead of
                // throwing.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    item.boxCode?.text = box.code
                    item.stockLocation?.text = if (box.location != null) box.location?.name else null
                    item.quantity?.text = box.quantity.toString()
                    // Selected boxes get the highlight colour; unselected ones get the normal
                    // colour, so a recycled row never keeps the wrong colour.
                    item.header?.setBackgroundColor(
                        ContextCompat.getColor(context,
                        if (box.isSelected) R.color.color_selected else R.color.color_normal_item))
                    item.error?.text = box.errorMessage
                    val msg = box.errorMessage
                    // The error line takes no space when the message is null or blank and appears
                    // only for boxes carrying an error.
                    item.error?.visibility = (if (msg.isNullOrBlank()) View.GONE else View.VISIBLE)
                }
            } catch (_: Exception) {
            }
            return view!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Every refresh recomputes the total quantity of selected boxes. For example, selected
         * quantities 5.0 and 3.0 with a demand of 10.0 format as "8.0" and "10.0" into the count
         * text.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            val total = boxes.filter { b -> b.isSelected }.sumOf { b -> b.quantity }
            txtCount?.let { it.text = String.format(getString(R.string.msg_select_quantity_and_demand_quantity_n2),
                total.toString(), demandQuantity.toString()) }
        }
    }

    /**
     * Assigned in onCreate, before any helper callback can call notifyDataSetChanged.
     */
    private lateinit var adapter: OffShelfItemAdapter
    /**
     * Shared with the adapter, so it is only changed in place (clear, add, remove) and never
     * reassigned.
     */
    private val boxes: MutableList<MaterialBox> = mutableListOf()

    private var btnOk: Button? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null

    /**
     * Zero means the intent did not supply the id. When either id is zero, onCreate skips loading.
     */
    private var materialClaimId: Int = 0
    private var materialId: Int = 0
    /**
     * Stays 0.0 until getPendingQuantity returns, so any selection made before then exceeds demand
     * in onSubmit.
     */
    private var demandQuantity: Double = 0.0

    /**
     * Non-null only while the replace dialog is open; onBarcodePicked then writes scans into it
     * instead of selecting boxes.
     */
    private var currentBarCodeReceiver: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_claim_off_shelf_scan)

        btnOk = findViewById(R.id.btn_ok)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)

        adapter = OffShelfItemAdapter(this, R.layout.list_material_claim_off_shelf, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        // Plain taps on a row open its context menu.
        lsvBoxes?.clickShowContextMenu(this)

        btnOk?.setOnClickListener { onSubmit() }

        materialClaimId = intent.getIntExtra("MaterialClaimId", 0)
        materialId = intent.getIntExtra("MaterialId", 0)
        txtMaterialCode?.text = intent.getStringExtra("MaterialCode")
        txtMaterialName?.text = intent.getStringExtra("MaterialName")
        // Both requests start together and their callbacks may arrive in either order. Each
        // refresh uses whatever demandQuantity is set at that moment.
        if (materialClaimId > 0 && materialId > 0) {
            loadMaterialClaim(materialClaimId, materialId)
            getPendingQuantity(materialClaimId, materialId)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        val info = menuInfo as? AdapterView.AdapterContextMenuInfo ?: return
        // Menus from any view other than the box list, or without a valid row position, get no
        // items.
        if (menu == null || v != lsvBoxes || info.position < 0) return
        val box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox ?: return

        // Manual selection is offered only for an unselected box when no barcode scanner is
        // available; with a scanner, boxes are selected by scanning them.
        if (!box.isSelected && !barcodeScannerAvailable) {
            menu.add(0, Menu_ManualOffShelf, 0, R.string.menu_off_shelf)
        }
        if (box.isSelected) {
            menu.add(0, Menu_CancelOffShelf, 0, R.string.menu_off_shelf_cancel)
        }
        menu.add(0, Menu_ReplaceBox, 0, R.string.menu_box_replace)
        menu.add(0, Menu_SplitBox, 0, R.string.menu_box_split)
        menu.add(0, Menu_RemoveBox, 0, R.string.menu_box_remove)
        menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
        menu.add(0, Menu_PrintBoxCode, 0, R.string.menu_print_box_code)
    }

    /**
     * Each branch looks up the box again at the menu's position. If the row is not a MaterialBox,
     * the event falls through to the base class.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            when(item.itemId) {
                Menu_ManualOffShelf -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { manualOffShelf(it); return true }
                }
                Menu_CancelOffShelf -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { cancelOffShelf(it); return true }
                }
                Menu_ReplaceBox -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { replaceBox(it); return true }
                }
                Menu_SplitBox -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { splitBox(it); return true }
                }
                Menu_BoxInfo -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { showMaterialBoxInfo(it); return true }
                }
                Menu_RemoveBox -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { removeBox(it); return true }
                }
                Menu_PrintBoxCode -> {
                    (lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox)?.let { printBoxTag(it); return true }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Blank scans go to the base class. An open replace dialog takes the scan before any box
     * lookup.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isBlank()) {
            return super.onBarcodePicked(barcode)
        }
        currentBarCodeReceiver?.let {
            it.setText(barcode)
            return true
        }
        // The box code match ignores case. A matching box that is already selected is left alone,
        // because manualOffShelf returns early.
        val box = boxes.find { b -> b.code.equals(barcode, true) }
        if (box != null) {
            manualOffShelf(box)
        } else {
            addBox(barcode)
        }
        return true
    }

    private fun getPendingQuantity(materialClaimId: Int, materialId: Int) {
        MaterialClaimHelper.getPendingQuantity(this, materialClaimId, materialId) { n ->
            if (n != null) {
                demandQuantity = n
                adapter.notifyDataSetChanged()
            } else {
                Toast.makeText(this, R.string.msg_error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadMaterialClaim(id: Int, materialId: Int) {
        if (id > 0) {
            addWaiting()
            // Only boxes in New or Confirmed status are requested.
            MaterialClaimHelper.getBoxesAsync(this, id, materialId,
                arrayOf(MaterialClaimStatus.New, MaterialClaimStatus.Confirmed))
            { list ->
                removeWaiting()
                if (list != null) {
                    // Contents are replaced in place so the adapter, which holds this same list,
                    // sees the new rows.
                    boxes.clear()
                    boxes.addAll(list)
                    adapter.notifyDataSetChanged()
                    // Selected ids are fetched only after the box list is loaded, because marking
                    // them needs the boxes to be present. Ids are converted with toInt to compare
                    // with box.id, and ids not in the list are ignored.
                    MaterialClaimHelper.getSelectedBoxIdsAsync(this, id, materialId) { l ->
                        l?.forEach { i -> boxes.find { b -> b.id == i.toInt() }?.isSelected = true}
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    Toast.makeText(this, R.string.msg_invalid_material_claim_number, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun manualOffShelf(box: MaterialBox) {
        // Does nothing for an already selected box. The box is marked locally only when the server
        // returns a positive number.
        if (box.isSelected) return
        MaterialClaimHelper.selectBoxAsync(this, materialClaimId, box.id) { rc ->
            if (rc != null && rc > 0.0) {
                box.isSelected = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun cancelOffShelf(box: MaterialBox) {
        // Does nothing for an unselected box, and clears the flag only when the server reports
        // success.
        if (!box.isSelected) return
        MaterialClaimHelper.deselectBoxAsync(this, materialClaimId, box.id) { rc ->
            if (rc) {
                box.isSelected = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun splitBox(box: MaterialBox) {
        val ctx: Context = this
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_split_box, null)
        val builder = AlertDialog.Builder(ctx)
        builder.setTitle(R.string.title_split_box)
        builder.setView(view)
        // The button gets a null listener here and its real handler is set in the show listener.
        // The dialog therefore stays open when the quantity is invalid and is dismissed only by
        // splitBoxSubmit.
        builder.setPositiveButton(builder.context.getString(android.R.string.ok), null)
        val dlg = builder.create()
        view.findViewById<TextView>(R.id.txt_box_code)?.text = box.code
        // The field is prefilled with the box's full quantity, which splitBoxSubmit rejects, so
        // the user has to enter a smaller amount.
        view.findViewById<TextView>(R.id.txt_split_quantity)?.text = box.quantity.toString()
        dlg.setOnShowListener { dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { splitBoxSubmit(box, dlg) } }
        try {
            dlg.show()
        } catch (e: Exception) {
            Toast.makeText(ctx, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun splitBoxSubmit(box: MaterialBox, dlg: AlertDialog) {
        val q = dlg.findViewById<TextView>(R.id.txt_split_quantity)
                ?.text?.toString()?.toDoubleOrNull()
        // When the switch cannot be found, splitting into a new box is assumed.
        val useNewBox = dlg.findViewById<SwitchCompat>(R.id.swt_use_new_box)?.isChecked ?: true
        // The quantity must lie strictly between zero and the box quantity. For a box of 10.0, 4.0
        // is accepted, while 0.0 and 10.0 are rejected.
        if (q == null || q <= 0.0 || q >= box.quantity) {
            Toast.makeText(this, R.string.msg_invalid_split_quantity, Toast.LENGTH_SHORT).show()
        } else {
            // The split dialog closes before the confirmation appears, so cancelling the
            // confirmation discards the entered values.
            dlg.dismiss()
            MessageDialog.confirmToDo(this, R.string.title_split_box, R.string.msg_sure_submit_split_box) {
                addWaiting()
                MaterialClaimHelper.splitBoxAsync(this,
                    materialClaimId, box.id, q, useNewBox) { newBox ->
                    removeWaiting()
                    if (newBox != null) {
                        // With a new box, the returned box takes the old box's place in the list
                        // and is marked selected. Otherwise the old box stays and is reduced
                        // locally, so 10.0 split by 4.0 leaves 6.0.
                        if (useNewBox) {
                            newBox.isSelected = true
                            // Inserting before removing puts the new box at the old box's index;
                            // the old box shifts down one place and is then removed.
                            boxes.add(boxes.indexOf(box), newBox)
                            boxes.remove(box)
                            adapter.notifyDataSetChanged()
                        } else {
                            box.quantity -= q
                            adapter.notifyDataSetChanged()
                        }
                        val title = getString(R.string.title_success)
                        val msg = String.format(getString(R.string.msg_new_box_created), newBox.code)
                        // The message shows the code of the box the server returned, and offers
                        // printing that box's tag.
                        MessageDialog.confirm(this, title, msg,
                        { printBoxTag(newBox) },
                        getString(R.string.btn_print_box_code),
                        null, getString(R.string.btn_ok))
                    }
                }
            }
        }
    }

    /**
     * Printing is delegated to MaterialBoxInfoActivity, which receives only the box code.
     */
    private fun printBoxTag(box: MaterialBox) {
        val intent = Intent(this, MaterialBoxInfoActivity::class.java)
        intent.putExtra("MaterialBoxCode", box.code)
        startActivity(intent)
    }

    private fun replaceBox(box: MaterialBox) {
        val view = layoutInflater.inflate(R.layout.dialog_material_claim_off_shelf_relplace_box, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        // The same keep-open pattern as splitBox: the OK button runs confirmReplace, which
        // dismisses the dialog only on success.
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirmReplace(dialog, view, box) } }
        view.findViewById<TextView>(R.id.txt_box_code)?.text = box.code
        // While the dialog is open, scanned barcodes go into the new box code field
        currentBarCodeReceiver = view.findViewById(R.id.txt_new_box_code)
        // Any dismiss, whether OK, cancel or back, sends later scans back to normal box handling.
        dialog.setOnDismissListener { currentBarCodeReceiver = null }
        dialog.show()
    }

    private fun confirmReplace(dialog: DialogInterface, view: View, box: MaterialBox) {
        val newBoxCode = view.findViewById<EditText>(R.id.txt_new_box_code)?.text?.toString()
        val reason = view.findViewById<EditText>(R.id.txt_replace_reason)?.text?.toString()
        // Checks run in order: the new code must be non-blank, then different from the old code,
        // ignoring case, before any request is sent.
        if (newBoxCode.isNullOrBlank()) {
            Toast.makeText(this, R.string.msg_please_enter_or_scan_new_box_code, Toast.LENGTH_SHORT).show()
        } else if (newBoxCode.equals(box.code, true)) {
            Toast.makeText(this, R.string.msg_new_box_code_can_not_be_same_with_old_box, Toast.LENGTH_SHORT).show()
        } else {
            addWaiting(R.string.msg_replace_box)
            MaterialClaimHelper.replaceBoxAsync(this,
                materialClaimId, box.id, newBoxCode, reason) { newBox ->
                removeWaiting()
                if (newBox != null) {
                    // The dialog stays open after a failed request so the user can retry without
                    // re-entering the code.
                    dialog.dismiss()
                    newBox.isSelected = true
                    // The replacement takes the old box's position and is marked selected, using
                    // the same insert-then-remove order as the split.
                    boxes.add(boxes.indexOf(box), newBox)
                    boxes.remove(box)
                    adapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun addBox(barcodeData: String) {
        // The server resolves the barcode into a box. A box whose id is already listed is not
        // added again, and a new box is marked selected at once.
        MaterialClaimHelper.addBoxAsync(this, materialClaimId, materialId, barcodeData) { newBox ->
            if (newBox != null && boxes.find{b -> b.id == newBox.id} == null) {
                boxes.add(newBox)
                newBox.isSelected = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun removeBox(box: MaterialBox) {
        // Checked locally before any request: at least one box must remain in the list.
        if (boxes.size <= 1) {
            Toast.makeText(this, R.string.msg_at_least_one_item_must_be_kept, Toast.LENGTH_SHORT).show()
            return
        }
        MaterialClaimHelper.removeBoxAsync(this, materialClaimId, box.id) { rc ->
            if (rc == true && boxes.contains(box)) {
                boxes.remove(box)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onSubmit() {
        // Does nothing when there is no claim id or no boxes. Otherwise the selected total is
        // compared with demand; for example, 12.0 selected against 10.0 demand asks for
        // confirmation first.
        if (materialClaimId > 0 && boxes.isNotEmpty()) {
            val total = boxes.filter { b -> b.isSelected }.sumOf { b -> b.quantity }
            if (total > demandQuantity) {
               MessageDialog.confirmToDo(this, R.string.title_confirm,
                   R.string.msg_sure_selected_quantity_exceeds_the_demand) { returnBack() }
            } else {
                returnBack()
            }
        }
    }

    /**
     * Only the material id goes back to the caller, with RESULT_OK, and the activity then
     * finishes.
     */
    private fun returnBack() {
        val intent = Intent()
        intent.putExtra("MaterialId", materialId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
