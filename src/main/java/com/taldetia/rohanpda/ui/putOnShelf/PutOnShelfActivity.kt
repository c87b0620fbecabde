/*
 * Lets a user look up a stock-in form by number and then open one of three put-away scanning
 * screens for it. The number can be typed, scanned, passed in the launching intent or picked from
 * a search screen. Every one of these paths ends in loadInStock, which fetches the summary
 * asynchronously and stores it in stockInForm. It then shows the form's status and, only for a
 * Confirmed form, enables each put-away button whose permission the user holds. startScan works
 * from that stored form, and a successful scan result shows a success message and resets the
 * screen, so a new number must be loaded before the next put-away.
 */
package com.taldetia.rohanpda.ui.putOnShelf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.BaseBarcodeActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.SearchStockInsActivity
import com.taldetia.rohanpda.models.StockInForm
import com.taldetia.rohanpda.models.StockInStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.MessageDialog

class PutOnShelfActivity : BaseBarcodeActivity() {

    /**
     * Request codes let onActivityResult tell the scan screens' results apart from the search
     * screen's result.
     */
    companion object {
        private const val RC_ScanActivity = 1024
        private const val RC_SearchMore = 1025
    }

    private var btnPutAwayLocationFirst: Button? = null
    private var btnPutAwayOneKey: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnStartScanOneByOne: Button? = null
    private var groupInfo: Group? = null
    private var groupLocationFirst: Group? = null
    private var groupOneByOne: Group? = null
    private var groupOneScan: Group? = null
    private var txtNo: EditText? = null
    private var txtStatus: TextView? = null
    /**
     * Null until a lookup succeeds and again after reset; startScan returns silently while it is
     * null.
     */
    private var stockInForm: StockInForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_put_on_shelf)

        btnPutAwayLocationFirst = findViewById(R.id.btn_put_away_location_first)
        btnPutAwayOneKey = findViewById(R.id.btn_put_away_one_key)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStartScanOneByOne = findViewById(R.id.btn_start_scan_one_by_one)
        groupInfo = findViewById(R.id.group_info)
        groupLocationFirst = findViewById(R.id.group_location_first)
        groupOneByOne = findViewById(R.id.group_one_by_one)
        groupOneScan = findViewById(R.id.group_one_scan)
        txtNo = findViewById(R.id.txt_no)
        txtStatus = findViewById(R.id.txt_status)

        // INVISIBLE rather than GONE, so the info group keeps its layout space while hidden until
        // a lookup succeeds.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadInStock() }

        btnStartScanOneByOne?.setOnClickListener {
            startScan("5263D79DBFA943EA85F2C19004BD6C30", PutOnShelfOneByOneActivity::class.java)
        }
        btnPutAwayLocationFirst?.setOnClickListener {
            startScan("2A6C4AC558E0481D85D14B195204637F", PutOnShelfLocationFirstActivity::class.java)
        }
        btnPutAwayOneKey?.setOnClickListener {
            startScan("CF8E60752DF242EB97BD0050976DCBB8", PutOnShelfOneScanActivity::class.java)
        }

        txtNo?.setOnKeyListener { _, _, evt -> onNumberKeyDown(evt) }
        btnSearchMore?.setOnClickListener { searchStockIns() }

        // Each mode's group is removed from the layout when the user lacks the same permission id
        // that its button passes to startScan.
        groupLocationFirst?.visibility = if (IdentityHelper.hasPermission("2A6C4AC558E0481D85D14B195204637F")) View.VISIBLE else View.GONE
        groupOneByOne?.visibility = if (IdentityHelper.hasPermission("5263D79DBFA943EA85F2C19004BD6C30")) View.VISIBLE else View.GONE
        groupOneScan?.visibility = if (IdentityHelper.hasPermission("CF8E60752DF242EB97BD0050976DCBB8")) View.VISIBLE else View.GONE

        // A number supplied by the launching screen is looked up at once; a missing or blank extra
        // leaves the screen empty.
        val stockinNumber = intent.getStringExtra("StockInNumber")
        if (!stockinNumber.isNullOrBlank()) {
            txtNo?.setText(stockinNumber)
            loadInStock()
        }
    }

    private fun searchStockIns() {
        val intent = Intent(this, SearchStockInsActivity::class.java)
        // Limits the search to confirmed forms, the only status startScan accepts.
        intent.putExtra("Status", "Confirmed")
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        // Only the Enter key-down event starts a lookup; other keys and Enter key-up return false
        // and are not consumed here.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadInStock()
            return true
        }
        return false
    }

    private fun loadInStock() {
        val stockInNumber = txtNo?.text.toString().trim()
        // Blank input returns before any waiting indicator or remote call.
        if (stockInNumber.isBlank()) return

        addWaiting()
        // A null result is treated as an unknown number; the earlier stockInForm and info stay as
        // they were, but the buttons below are still disabled.
        StockInHelper.getSummaryAsync(this, stockInNumber, false) {
            removeWaiting()
            if (it != null) {
                stockInForm = it
                // The field is rewritten with the number the summary returns, not the typed text.
                txtNo?.setText(it.number)
                txtStatus?.text = it.status.toLocalString(this)
                groupInfo?.visibility = View.VISIBLE
            } else {
                Toast.makeText(this, R.string.msg_invalid_stock_in_number, Toast.LENGTH_SHORT).show()
            }
            // A null result and every status other than Confirmed disable all three buttons; for
            // Confirmed each button follows its own permission.
            if (it?.status == StockInStatus.Confirmed) {
                btnStartScanOneByOne?.isEnabled = IdentityHelper.hasPermission("5263D79DBFA943EA85F2C19004BD6C30")
                btnPutAwayLocationFirst?.isEnabled = IdentityHelper.hasPermission("2A6C4AC558E0481D85D14B195204637F")
                btnPutAwayOneKey?.isEnabled = IdentityHelper.hasPermission("CF8E60752DF242EB97BD0050976DCBB8")
            } else {
                btnStartScanOneByOne?.isEnabled = false
                btnPutAwayLocationFirst?.isEnabled = false
                btnPutAwayOneKey?.isEnabled = false
            }
        }
    }

    /**
     * Any non-blank scanned barcode is taken as a stock-in number; blank barcodes go to the base
     * class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadInStock()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Checks run in order: permission first (skipped when permissionId is null or blank), then
     * that a form is loaded, then that it is Confirmed.
     */
    private fun startScan(permissionId: String?, scanActivityClass: Class<*>) {
        if (!permissionId.isNullOrBlank() && !IdentityHelper.hasPermission(permissionId)) {
            Toast.makeText(this, R.string.msg_not_enough_permissions, Toast.LENGTH_SHORT).show()
            return
        }

        val form = stockInForm ?: return
        if (form.status != StockInStatus.Confirmed) {
            Toast.makeText(this, R.string.msg_only_confirmed_can_be_on_shelf, Toast.LENGTH_SHORT).show()
            return
        }

        val scanIntent = Intent(this, scanActivityClass)
        // The scan screen gets the number under the same extra key this activity reads at launch.
        scanIntent.putExtra("StockInNumber", form.number)
        startActivityForResult(scanIntent, RC_ScanActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other result codes are ignored, so a backed-out scan leaves the loaded form
        // in place.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_ScanActivity -> {
                    MessageDialog.showText(this, R.string.title_put_on_shelf, R.string.msg_put_on_shelf_success)
                    reset()
                }
                RC_SearchMore -> {
                    // The search screen returns its chosen number under "Number"; a blank or
                    // missing value triggers no lookup.
                    val number = data?.getStringExtra("Number")
                    if (!number.isNullOrBlank()) {
                        txtNo?.setText(number)
                        loadInStock()
                    }
                }
            }
        }
    }

    /**
     * Returns the screen to its initial state with no form and disabled buttons, so startScan
     * cannot reuse the finished form.
     */
    private fun reset() {
        stockInForm = null
        txtNo?.setText(null)
        btnStartScanOneByOne?.isEnabled = false
        btnPutAwayLocationFirst?.isEnabled = false
        btnPutAwayOneKey?.isEnabled = false
        txtStatus?.text = null
        groupInfo?.visibility = View.INVISIBLE
    }
}
