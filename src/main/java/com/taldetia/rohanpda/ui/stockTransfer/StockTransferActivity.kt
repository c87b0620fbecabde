/*
 * Builds a list of material boxes and sends them to the server as one stock transfer to a location
 * code. Boxes come from a scanned barcode, from typing a code by hand, or as a set of ids returned
 * by SearchStockLocationBoxesActivity. Each path looks the box up asynchronously, then appends it
 * to the shared boxes list, which the adapter displays and refreshSummary counts. While a transfer
 * request is outstanding, isTransferring makes the add paths return early. If the transfer fails,
 * error messages from the response are written onto the matching boxes and the list scrolls to the
 * first failing box.
 */
package com.taldetia.rohanpda.ui.stockTransfer

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SearchStockLocationBoxesActivity
import com.taldetia.rohanpda.listAdapters.StockTransferBoxListAdapter
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockTransferHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class StockTransferActivity : BaseBarcodeActivity("3C85546C7001448C8C3B8C14B58AD75F") {

    private var btnTransferTo: Button? = null
    private var btnAddManual: Button? = null
    private var btnAddByLocation: Button? = null
    private var txtCount: TextView? = null
    /**
     * The setter keeps the transfer button in step with the flag: it is disabled and shows the
     * transferring text while the flag is true.
     */
    private var isTransferring = false
        set(value) {
            field = value
            btnTransferTo?.isEnabled = !field
            btnTransferTo?.setText(if (field) R.string.btn_transferring else R.string.btn_transfer_to)
        }
    private lateinit var adapter: StockTransferBoxListAdapter
    private var lsvBoxes: ListView? = null
    /**
     * Holds the EditText of an input dialog while that dialog reports itself shown, so that
     * onBarcodePicked puts a scanned code into the field instead of adding a box.
     */
    private var currentEdit: EditText? = null
    /**
     * This same list instance is handed to the adapter, so every change to it is followed by
     * notifyDataSetChanged and refreshSummary.
     */
    private val boxes = mutableListOf<MaterialBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_transfer)
        btnTransferTo = findViewById(R.id.btn_transfer_to)
        btnAddManual = findViewById(R.id.btn_add_manual)
        btnAddByLocation = findViewById(R.id.btn_add_by_location)
        lsvBoxes = findViewById(R.id.lsv_boxes)
        txtCount = findViewById(R.id.txt_count)
        btnAddManual?.setOnClickListener { manualAddBox() }
        btnAddByLocation?.setOnClickListener { addByLocation() }
        btnTransferTo?.setOnClickListener { transferTo() }

        adapter = StockTransferBoxListAdapter(this, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
    }


    /**
     * Item ids for the box list's context menu, matched in onContextItemSelected.
     */
    companion object {
        const val Menu_BoxInfo = 1024
        const val Menu_RemoveBox = 1025
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (menu == null) return
        // Menu items are added only for the box list, only for a real row (position not negative),
        // and only when that row holds a MaterialBox.
        if (v === lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position < 0) return
            val item = lsvBoxes?.getItemAtPosition(menuInfo.position)
            if (item is MaterialBox) {
                menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)
                menu.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        if (menuInfo is AdapterView.AdapterContextMenuInfo) {
            // The box is looked up again from the row position when an item is chosen, rather than
            // kept from when the menu was built.
            val obj = lsvBoxes?.getItemAtPosition(menuInfo.position)
            if (obj is MaterialBox) {
                when (item.itemId) {
                    Menu_BoxInfo -> showMaterialBoxInfo(obj)
                    Menu_RemoveBox -> removeBox(obj)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun addByLocation() {
        if (isTransferring) return
        val intent = Intent(this, SearchStockLocationBoxesActivity::class.java)
        // The chosen box ids come back in onActivityResult under the same request code.
        startActivityForResult(intent, rcLocationBoxes)
    }

    private fun manualAddBox() {
        if (isTransferring) return
        InputDialog.show(this, R.string.title_manual_add_box_code,
            R.string.msg_enter_box_code, null, {
                // Returns false and adds nothing for an empty code or one already listed,
                // comparing codes without regard to case.
                if (it.isEmpty() || boxes.any { e -> e.code.equals(it, true) })
                    return@show false
                addBox(it)
                return@show true
            }, {
                // Validation repeats the callback's check: the text must be non-empty and not
                // already listed.
                if (it.isNotEmpty())
                    boxes.none { e -> e.code.equals(it, true) }
                else false
            }, shown = { view, b ->
                currentEdit = if (b && view is EditText) view else null
            })
    }

    private fun addBox(boxCode: String) {
        if (isTransferring) return
        if (boxCode.isBlank()) return
        if (boxes.any { it.code.equals(boxCode, true) }) return
        // The summary lookup is asynchronous, so a null result gets the invalid-code toast and an
        // out-of-stock box is refused.
        MaterialBoxHelper.getSummaryAsync(this, boxCode) {
            if (it == null) {
                Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
                return@getSummaryAsync
            }
            if (it.stockStatus == MaterialStockStatus.OutStock) {
                Toast.makeText(this, R.string.msg_this_box_has_not_in_stock, Toast.LENGTH_SHORT).show()
                return@getSummaryAsync
            }
            // The id is checked again because two scans of one barcode can both pass the code
            // check before either lookup returns.
            if (boxes.any { b -> b.id == it.id }) return@getSummaryAsync
            boxes.add(it)
            adapter.notifyDataSetChanged()
            refreshSummary()
        }
    }

    /**
     * Replaces the list with the given ids, but an empty id list leaves the current list as it is.
     * Ids are fetched in requests of at most 500, so 1200 ids make three requests of 500, 500 and
     * 200. Each response appends boxes whose id is not yet listed and refreshes the display, so
     * the list fills in as responses arrive.
     */
    private fun addBoxes(boxIds: List<Int>) {
        if (isTransferring) return
        if (!boxIds.any()) return
        boxes.clear()
        boxIds.chunked(500) {
            MaterialBoxHelper.getListAsync(this, it.toTypedArray()) {
                if (it != null && it.any()) {
                    it.forEach {
                        if (boxes.all { e -> e.id != it.id })
                            boxes.add(it)
                    }
                }
                adapter.notifyDataSetChanged()
                refreshSummary()
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A blank code goes to the base class. An enabled EditText in an open dialog takes the
        // code. A code already listed returns false. Any other code starts addBox and returns
        // true.
        if (barcode.isNotBlank()) {
            val e = currentEdit
            if (e != null && e.isEnabled) {
                e.setText(barcode)
                return true
            }

            if (boxes.any { it.code.equals(barcode, true) })
                return false

            addBox(barcode)
            return true
        }

        return super.onBarcodePicked(barcode)
    }

    private val rcLocationBoxes = 1024

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == rcLocationBoxes) {
                // Only a RESULT_OK reply is handled; the ids are read from the "BoxIds" int array
                // extra.
                data?.getIntArrayExtra("BoxIds")?.also { addBoxes(it.toList()) }
            }
        }
    }

    private fun removeBox(box: MaterialBox) {
        // Removal waits for the user to confirm in the dialog.
        if (!boxes.contains(box)) return
        MessageDialog.confirmToDo(this, R.string.title_remove_item, R.string.msg_sure_remove_this_item) {
            boxes.remove(box)
            adapter.notifyDataSetChanged()
            refreshSummary()
        }
    }

    private fun transferTo() {
        // An empty list shows a toast and opens no dialog.
        if (!boxes.any()) {
            Toast.makeText(this, R.string.msg_no_box_to_be_transferred, Toast.LENGTH_LONG).show()
            return
        }

        InputDialog.show(this, R.string.title_stock_transfer,
            R.string.msg_enter_location_code_transfer_to, null, callBack = {
                if (it.isNotBlank()) {
                    transferTo(it)
                    return@show true
                }
                return@show false
            }, validation = {
                it.isNotEmpty()
            }, shown = { view, b ->
                currentEdit = if (b && view is EditText) view else null
            })
    }

    private fun transferTo(locationCode: String) {
        if (isTransferring) return
        // The flag is set before the request starts, so a repeated call returns at once. The ids
        // are taken from the list as it is at this moment.
        isTransferring = true
        addWaiting()
        val boxIds = boxes.map { it.id }.toTypedArray()
        StockTransferHelper.createAsync(this, locationCode, boxIds) {
            // The flag and the waiting indicator are cleared first, so the screen is restored on
            // every outcome, including a null response.
            isTransferring = false
            removeWaiting()
            if (it == null) return@createAsync
            if (it.isSuccess) {
                MessageDialog.showText(this, R.string.title_success, R.string.msg_stock_transfer_success)
                reset()
            } else {
                if (it.errors?.any() == true) {
                    // Old messages are cleared first, so only errors from this response appear; an
                    // error whose id matches no listed box is skipped.
                    boxes.forEach { b -> b.errorMessage = null }
                    it.errors?.forEach { e ->
                        val b = boxes.firstOrNull { b -> b.id == e.id }
                        if (b != null) {
                            b.errorMessage = e.value
                        }
                    }

                    adapter.notifyDataSetChanged()
                    refreshSummary()
                    // Scrolls to the first box with a non-blank message; for example, errors on
                    // the boxes at positions 3 and 7 scroll to 3.
                    val errorIndex = boxes.indexOfFirst { i -> i.errorMessage.isNullOrBlank().not() }
                    if (errorIndex > -1) lsvBoxes?.smoothScrollToPosition(errorIndex)
                }
                // The errors dialog is shown on every failed result, whether or not it carried
                // per-box errors.
                it.showErrorsDialog(this)
            }
        }
    }

    private fun reset() {
        boxes.clear()
        adapter.notifyDataSetChanged()
        refreshSummary()
    }

    /**
     * Fills the count text with the number of boxes and the total quantity; for example, three
     * boxes of 10, 20 and 5 give 3 and "35".
     */
    private fun refreshSummary() {
        txtCount?.also {
            it.text = String.format(getString(R.string.msg_box_count_and_quantity_n),
                boxes.size, boxes.sumOf { s -> s.quantity }.toString())
        }
    }
}
