/*
 * Looks up a single material box by its code and shows its details, then offers follow-up screens
 * and label printing for it. A code can come from the "MaterialBoxCode" intent extra, from typing
 * and pressing Enter, from the search button or from a scanned barcode, and every path ends in
 * searchInfo. The summary is fetched asynchronously and handed to onBoxChanged, which stores it in
 * materialBox and fills the views. A second asynchronous query then fills the lock status. Every
 * menu action and the print flow read materialBox and do nothing while it is null.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.ui.materials.MaterialAvailableBoxesActivity
import com.taldetia.rohanpda.ui.materials.MaterialInfoActivity
import com.taldetia.rohanpda.utility.MessageDialog

import kotlin.math.roundToInt

class MaterialBoxInfoActivity : BaseBarcodeActivity() {
    private var groupBoxInfo: Group? = null
    private var txtBoxCode: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpec: TextView? = null
    private var txtQuantity: TextView? = null
    private var txtStockLocation: TextView? = null
    private var txtBatchNumber: TextView? = null
    private var txtSerialNumber: TextView? = null
    private var txtStockStatus: TextView? = null
    private var txtLockStatus: TextView? = null
    private var btnSearch: Button? = null
    private var btnMore: Button? = null
    private var txtEnableStatus: TextView? = null
    private var txtPalletCode: TextView? = null
    private var btnPrintBoxCode: Button? = null

    /**
     * The last box returned by a lookup. It is null before any search succeeds and again after a
     * lookup returns no box.
     */
    private var materialBox: MaterialBox? = null
    /**
     * Reset to false for each new box and set to true only when the lock query for that same box
     * answers true.
     */
    private var hasLocked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_box_info)

        groupBoxInfo = findViewById(R.id.group_box_info)
        txtBoxCode = findViewById(R.id.txt_box_code)
        btnSearch = findViewById(R.id.btn_search)
        btnPrintBoxCode = findViewById(R.id.btn_print_box_code)
        btnMore = findViewById(R.id.btn_more)

        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpec = findViewById(R.id.txt_spec)
        txtQuantity = findViewById(R.id.txt_quantity)
        txtStockLocation = findViewById(R.id.txt_stock_location)
        txtBatchNumber = findViewById(R.id.txt_batch_number)
        txtSerialNumber = findViewById(R.id.txt_serial_number)
        txtStockStatus = findViewById(R.id.txt_stock_status)
        txtLockStatus = findViewById(R.id.txt_lock_status)
        txtEnableStatus = findViewById(R.id.txt_enable_status)
        txtPalletCode = findViewById(R.id.txt_pallet_code)

        // The detail group stays hidden until a lookup returns a box.
        groupBoxInfo?.visibility = View.GONE
        // The key code passed to the listener is ignored because onCodeKeyDown reads everything it
        // needs from the event.
        txtBoxCode?.setOnKeyListener { _, _, event -> onCodeKeyDown(event) }
        btnSearch?.setOnClickListener { searchInfo() }
        btnPrintBoxCode?.setOnClickListener { printBoxCode() }
        // Clicking opens the same menu that a long press would, and registerForContextMenu below
        // is needed for either to appear.
        btnMore?.setOnClickListener { openContextMenu(btnMore) }

        registerForContextMenu(btnMore)

        // When the extra is missing or blank the field stays empty and no search runs.
        val materialBoxCode = intent.getStringExtra("MaterialBoxCode")
        if (!materialBoxCode.isNullOrBlank()) {
            txtBoxCode?.text = materialBoxCode
            searchInfo()
        }

        setupPrintService()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Entries are added only for btnMore, so context menus for other views get just what super
        // adds.
        if (menu != null && v == btnMore) {
            menu.add(0, R.id.menu_stock_logs, 0, R.string.menu_stock_logs)
            menu.add(0, R.id.menu_lock_info, 0, R.string.menu_lock_info)
            menu.add(0, R.id.menu_material_stocks, 0, R.string.menu_material_stocks)
            menu.add(0, R.id.menu_supply_chain_info, 0, R.string.menu_supply_chain_info)
            menu.add(0, R.id.menu_box_exchange_logs, 0, R.string.menu_box_exchange_logs)
            menu.add(0, R.id.menu_material_info, 0, R.string.menu_material_info)
            menu.add(0, R.id.menu_same_kind_boxes, 0, R.string.menu_same_kind_boxes)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_stock_logs -> searchStockLogs()
            R.id.menu_lock_info -> searchLockInfo()
            R.id.menu_material_stocks -> searchMaterialStocks()
            R.id.menu_box_exchange_logs -> showBoxExchangeLogs()
            R.id.menu_supply_chain_info -> showSupplyChainInfo()
            R.id.menu_material_info -> showMaterialInfo()
            R.id.menu_same_kind_boxes -> showSameKindMaterialBoxes()
        }
        // The base result is returned even when one of the cases above handled the item.
        return super.onContextItemSelected(item)
    }

    private fun showSameKindMaterialBoxes() {
        materialBox?.also {
            val startIntent = Intent(this, MaterialAvailableBoxesActivity::class.java)
            startIntent.putExtra("MaterialId", it.materialId)
            startActivity(startIntent)
        }
    }

    private fun showMaterialInfo() {
        materialBox?.also {
            val startIntent = Intent(this, MaterialInfoActivity::class.java)
            startIntent.putExtra("MaterialCode", it.materialCode)
            startActivity(startIntent)
        }
    }

    private fun showBoxExchangeLogs() {
        materialBox?.also {
            val startIntent = Intent(this, MaterialBoxExchangeLogsActivity::class.java)
            startIntent.putExtra("MaterialBoxId", it.id)
            startActivity(startIntent)
        }
    }

    private fun showSupplyChainInfo() {
        materialBox?.also {
            val startIntent = Intent(this, MaterialBoxSupplyChainInfoActivity::class.java)
            startIntent.putExtra("MaterialBoxId", it.id)
            startActivity(startIntent)
        }
    }

    private fun searchLockInfo() {
        materialBox?.also {
            val startIntent = Intent(this, EntityLockInfoActivity::class.java)
            // The lock screen is told the entity kind as a fixed string, together with the box id.
            startIntent.putExtra("EntityType", "MaterialBox")
            startIntent.putExtra("EntityId", it.id)
            startActivity(startIntent)
        }
    }

    private fun searchStockLogs() {
        materialBox?.also {
            val startIntent = Intent(this, BoxStockLogsActivity::class.java)
            startIntent.putExtra("MaterialBoxId", it.id)
            startActivity(startIntent)
        }
    }

    private fun printBoxCode() {
        materialBox?.also {
            val startIntent = Intent(this, SelectPrinterActivity::class.java)
            startIntent.putExtra("PrintTemplateCode", "BoxTag")
            startIntent.putExtra("WithBluetoothPrinter", true)
            // The request code lets onActivityResult tell the printer choice apart from other
            // results.
            startActivityForResult(startIntent, RC_SelectPrinter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Printing goes ahead only for an OK result carrying data for this request code.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SelectPrinter && data != null) {
            val printerName = data.getStringExtra("PrinterName")
            // The type extra is read as the name of a PrinterType constant, and Enum.valueOf
            // requires an exact match.
            val printerType =
                PrinterType.valueOf(data.getStringExtra("PrinterType").toString())
            if (printerName != null) {
                // Only the current box is printed, passed as a one-element id list.
                materialBox?.apply { printBoxes(printerType, listOf(id), printerName) }
            }
        }
    }

    private fun searchMaterialStocks() {
        materialBox?.also {
            val startIntent = Intent(this, SearchMaterialStocksActivity::class.java)
            // This uses the nested material's code rather than materialCode, so the extra is null
            // when material is null.
            startIntent.putExtra("MaterialCode", it.material?.code)
            startActivity(startIntent)
        }
    }

    private fun onCodeKeyDown(keyEvent: KeyEvent): Boolean {
        // Only the key-down half of Enter starts a search, so one press searches once, and the
        // event is consumed. Other keys return false and go on to the field.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The box-info item is looked up and hidden only when super reports that a menu was
        // created. Its result is returned unchanged.
        val createOptionsMenu = super.onCreateOptionsMenu(menu)
        if (createOptionsMenu) {
            val bi = menu?.findItem(R.id.menu_box_info)
            if (bi != null) {
                bi.isVisible = false
            }
        }
        return createOptionsMenu
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A non-blank scan replaces the typed code and searches at once. Blank scans fall through
        // to the base handling.
        if (barcode.isNotBlank()) {
            txtBoxCode?.text = barcode
            searchInfo()
            return true
        }

        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        // Surrounding whitespace is trimmed. A blank code does nothing: no waiting indicator, no
        // request and no error dialog.
        val boxCode = txtBoxCode?.text?.trim().toString()
        if (boxCode.isNotBlank()) {
            addWaiting()
            // The callback clears the waiting indicator before updating the views, whether or not
            // a box came back.
            MaterialBoxHelper.getSummaryAsync(this, boxCode) {
                removeWaiting()
                onBoxChanged(it)
            }
        }
    }

    private fun onBoxChanged(box: MaterialBox?) {
        // The box is stored before anything else so that the lock callback below can check it
        // still refers to the current box.
        materialBox = box
        if (box != null) {
            txtMaterialCode?.text = box.materialCode
            txtMaterialName?.text = box.materialName
            txtSpec?.text = box.materialSpecification
            // The quantity is rounded to the nearest whole number for display. For example, 12.6
            // shows as 13 and 2.4 shows as 2.
            txtQuantity?.text = box.quantity.roundToInt().toString()
            txtStockLocation?.text = box.locationCode
            txtBatchNumber?.text = box.vendorBatchNumber
            txtSerialNumber?.text = box.serialNumber
            // The when covers both stock statuses, so every box gets a status text.
            txtStockStatus?.text = when (box.stockStatus) {
                MaterialStockStatus.InStock -> getString(R.string.status_in_stock)
                MaterialStockStatus.OutStock -> getString(R.string.status_not_in_stock)
            }
            // Lock state shows as unknown until the asynchronous query below answers.
            txtLockStatus?.text = getString(R.string.status_unknown)
            txtEnableStatus?.text =
                getString(if (box.isEnabled) R.string.status_is_enabled else R.string.status_is_disabled)
            txtPalletCode?.text = box.palletCode
            // An in-stock box without a location id shows not-on-shelf in place of its location
            // code. For example, an InStock box whose locationId is null shows the not-on-shelf
            // text.
            if (box.stockStatus == MaterialStockStatus.InStock && box.locationId == null)
                txtStockLocation?.text = getString(R.string.status_not_on_shelf)

            hasLocked = false
            MaterialBoxHelper.hasLockedAsync(this, box.id) {
                // If another lookup replaced materialBox before this reply arrived, the reference
                // check discards the stale answer so it cannot overwrite the newer box's lock
                // text.
                if (materialBox !== box) return@hasLockedAsync
                // A null answer shows unknown. Only true and false map to locked and unlocked.
                txtLockStatus?.text =
                    if (it == true) getString(R.string.status_locked)
                    else if (it == false) getString(R.string.status_unlocked)
                    else getString(R.string.status_unknown)
                hasLocked = it == true
            }

            // Printing box tags is only allowed with this permission
            btnPrintBoxCode?.isEnabled = IdentityHelper.hasPermission("372DD8780CD443ABB642BD83275A3084")

            // The details become visible only after every field has been filled.
            groupBoxInfo?.visibility = View.VISIBLE
        } else {
            // A failed lookup clears these fields, hides the group and shows the invalid-code
            // error. materialBox is already null at this point, so the menu actions do nothing
            // afterwards.
            txtMaterialCode?.text = null
            txtMaterialName?.text = null
            txtSpec?.text = null
            txtQuantity?.text = null
            txtStockLocation?.text = null
            txtBatchNumber?.text = null
            txtStockStatus?.text = null
            txtLockStatus?.text = null
            groupBoxInfo?.visibility = View.GONE

            MessageDialog.error(this, R.string.msg_invalid_box_code)
        }
    }

    companion object {
        /**
         * The request code for the printer selection screen, checked in onActivityResult.
         */
        private const val RC_SelectPrinter = 1024
    }
}
