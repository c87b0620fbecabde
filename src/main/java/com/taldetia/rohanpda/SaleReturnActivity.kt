/*
 * Looks up one sale return by number and, when its status is Confirmed, opens the scanning screen
 * for it. A number can come from typing plus Enter or the search button, a scanned barcode, the
 * "Number" intent extra or a pick on the search screen. Every one of these paths writes the number
 * into txtNo and calls loadSaleReturn, which reads it back from that field. The loaded record is
 * kept in saleReturn and shown in the info group. startScan then uses that record's status, id and
 * number.
 */
package com.taldetia.rohanpda

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import com.taldetia.rohanpda.models.SaleReturn
import com.taldetia.rohanpda.models.SaleReturnStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleReturnHelper

class SaleReturnActivity : BaseBarcodeActivity() {

    companion object {
        /**
         * Request codes that tell results apart in onActivityResult; only RC_SearchMore results
         * are acted on there.
         */
        private const val RC_SearchMore = 1024
        private const val RC_Scan = 1025
    }

    private var txtNo: EditText? = null
    private var txtStatus: TextView? = null
    private var txtSourceNumber: TextView? = null
    private var txtCustomerCode: TextView? = null
    private var txtCustomerName: TextView? = null
    private var txtReason: TextView? = null
    private var txtCreateBy: TextView? = null
    private var txtCreateTime: TextView? = null
    private var txtDescription: TextView? = null

    private var groupInfo: Group? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnStartScan: Button? = null
    /**
     * Last record that loaded successfully; a failed lookup does not clear it, but it does disable
     * the scan button.
     */
    private var saleReturn: SaleReturn? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_return)

        // UI
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStartScan = findViewById(R.id.btn_start_scan)
        groupInfo = findViewById(R.id.group_info)
        txtCreateBy = findViewById(R.id.txt_create_by)
        txtCreateTime = findViewById(R.id.txt_create_time)
        txtCustomerCode = findViewById(R.id.txt_customer_code)
        txtCustomerName = findViewById(R.id.txt_customer_name)
        txtDescription = findViewById(R.id.txt_description)
        txtNo = findViewById(R.id.txt_no)
        txtReason = findViewById(R.id.txt_reason)
        txtSourceNumber = findViewById(R.id.txt_source_number)
        txtStatus = findViewById(R.id.txt_status)

        // 初始时不显示选择结果
        groupInfo?.visibility = View.INVISIBLE

        // Search
        btnSearch?.setOnClickListener { loadSaleReturn() }
        // Only an Enter key-down is consumed (returns true) and triggers a lookup; every other key
        // is left to the EditText.
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }

        // SearchMore
        btnSearchMore?.setOnClickListener { searchSaleReturns() }
        // Scan
        btnStartScan?.setOnClickListener { startScan() }

        // Load by number
        intent.getStringExtra("Number")?.let {
            // A blank extra is ignored; otherwise the record is loaded as soon as the screen
            // opens.
            if (it.isNotBlank()) {
                txtNo?.setText(it)
                loadSaleReturn()
            }
        }
    }

    private fun searchSaleReturns() {
        val intent = Intent(this, SearchSaleReturnsActivity::class.java)
        // Passes "Confirmed" as the Status extra, the same status this screen requires before
        // scanning.
        intent.putExtra("Status", "Confirmed")
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadSaleReturn()
            return true
        }
        return false
    }

    private fun loadSaleReturn() {
        val number = txtNo?.text.toString().trim()
        // Blank input returns before any request, leaving the shown record and the button state
        // unchanged.
        if (number.isBlank())
            return
        // The waiting indicator is removed first thing in the callback, so it clears whether the
        // lookup succeeds or fails.
        addWaiting()
        SaleReturnHelper.getSummaryAsync(this, number) {
            removeWaiting()
            if (it != null) {
                this@SaleReturnActivity.saleReturn = it
                // Replaces the typed text with the number held on the returned record.
                txtNo?.setText(it.number)
                txtStatus?.text = it.status.toLocalString(this)
                txtSourceNumber?.text = it.sourceNumber
                txtCustomerCode?.text = it.customerCode
                txtCustomerName?.text = it.customerName
                txtReason?.text = it.reason
                txtCreateBy?.text = it.createUserName
                txtCreateTime?.text = it.createTime
                txtDescription?.text = it.description
                groupInfo?.visibility = View.VISIBLE
            } else {
                Toast.makeText(this, R.string.msg_invalid_stock_in_number, Toast.LENGTH_SHORT).show()
            }

            // Runs in both branches: a null result compares null with Confirmed, which is false,
            // so the button is disabled.
            btnStartScan?.isEnabled = it?.status == SaleReturnStatus.Confirmed
        }
    }

    /* START - Barcode implements */
    override fun onBarcodePicked(barcode: String): Boolean {
        // Any non-blank barcode is treated as a return number and consumed; blank ones go to the
        // base handling.
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadSaleReturn()
            return true
        }
        return super.onBarcodePicked(barcode)
    }
    /* END - Barcode implements */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and so is a search result without a non-blank number.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_SearchMore -> {
                    val number = data?.getStringExtra("Number")
                    if (!number.isNullOrBlank()) {
                        txtNo?.setText(number)
                        loadSaleReturn()
                    }
                }
            }
        }
    }

    private fun startScan() {
        saleReturn?.let {
            // Status is checked again here because the button state is set separately in
            // loadSaleReturn; with no loaded record nothing happens.
            if (it.status != SaleReturnStatus.Confirmed) {
                Toast.makeText(this, R.string.msg_operation_not_supported_by_status, Toast.LENGTH_LONG).show()
                return
            }

            val intent = Intent(this, SaleReturnScanActivity::class.java)
            // The scanning screen receives both the id and the number of the loaded record.
            intent.putExtra("SaleReturnId", it.id)
            intent.putExtra("SaleReturnNumber", it.number)
            startActivityForResult(intent, RC_Scan)
        }
    }
}
