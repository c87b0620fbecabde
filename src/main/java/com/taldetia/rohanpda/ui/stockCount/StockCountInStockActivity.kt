/*
 * Looks up a stock count by a number that is typed, scanned or picked from
 * SearchStockCountsActivity, shows its details, and opens the box-scanning screen for counts whose
 * status is Counted or Finished. Every input path ends in loadStockCount. It fetches the count
 * asynchronously and, on success, stores it in stockCount and reveals the info group. scanBoxes
 * works only from that stored stockCount, so it does nothing before a lookup has succeeded. The
 * search list is started for a result with a status filter, and the "Number" it returns goes back
 * into the same lookup.
 */
package com.taldetia.rohanpda.ui.stockCount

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
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountStatus
import com.taldetia.rohanpda.remote.StockCountHelper

class StockCountInStockActivity : BaseBarcodeActivity() {

    companion object {
        /**
         * These request codes tell results apart in onActivityResult, which acts only on
         * RC_SearchMore.
         */
        private const val RC_SearchMore: Int = 1024
        private const val RC_ScanBoxes: Int = 1025
    }

    private var btnScanBoxes: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var groupInfo: Group? = null
    private var txtEndTime: TextView? = null
    private var txtNo: EditText? = null
    private var txtStatus: TextView? = null
    private var txtStartTime: TextView? = null
    private var txtScheduledStockLocations: TextView? = null
    private var txtCountedStockLocations: TextView? = null

    private var stockCount: StockCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_count_in_stock)

        this.btnScanBoxes = findViewById(R.id.btn_scan_boxes)
        this.btnSearch = findViewById(R.id.btn_search)
        this.btnSearchMore = findViewById(R.id.btn_search_more)
        this.groupInfo = findViewById(R.id.group_info)
        this.txtCountedStockLocations = findViewById(R.id.txt_counted_stock_locations)
        this.txtEndTime = findViewById(R.id.txt_end_time)
        this.txtNo = findViewById(R.id.txt_no)
        this.txtScheduledStockLocations = findViewById(R.id.txt_scheduled_stock_locations)
        this.txtStartTime = findViewById(R.id.txt_start_time)
        this.txtStatus = findViewById(R.id.txt_status)

        // The details stay hidden until the first successful lookup.
        groupInfo?.visibility = View.GONE
        btnSearch?.setOnClickListener { loadStockCount() }
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }
        btnSearchMore?.setOnClickListener { searchStockIns() }
        btnScanBoxes?.setOnClickListener { scanBoxes() }
    }

    private fun scanBoxes() {
        // btnScanBoxes starts enabled, so this return and the status check below are the guard
        // before any lookup has succeeded.
        val stockCount = this.stockCount ?: return
        if (
            stockCount.status != StockCountStatus.Counted &&
            stockCount.status != StockCountStatus.Finished
        ) {
            Toast.makeText(
                this@StockCountInStockActivity,
                R.string.msg_operation_not_supported_by_status,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val intent = Intent(this, StockCountInStockScanActivity::class.java)
        intent.putExtra("StockCountId", stockCount.id)
        intent.putExtra("StockCountNumber", stockCount.number)
        this.startActivityForResult(intent, RC_ScanBoxes)
    }

    private fun searchStockIns(): Unit {
        // joinToString uses ", " by default, giving "Counted, Finished", which the search screen
        // passes on unchanged as its status filter.
        val searchStatus = arrayOf(
            "Counted", "Finished"
        ).joinToString()
        val intent = Intent(this, SearchStockCountsActivity::class.java)
        intent.putExtra("Status", searchStatus)
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        // Only the key-down of Enter triggers a lookup, so the matching key-up does not start a
        // second request. Returning true consumes the key.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadStockCount()
            return true
        }
        return false
    }

    private fun loadStockCount() {
        val no = txtNo?.text.toString().trim()
        // Blank input is ignored silently: no request is made and no message is shown.
        if (no.isBlank()) {
            return
        }
        addWaiting()
        StockCountHelper.getAsync(this, no) { data ->
            removeWaiting()

            if (data != null) {
                stockCount = data
                // Replaces the typed text with the number held in the fetched record.
                txtNo?.setText(data.number)
                txtStatus?.text = data.status.toLocalString(this)
                txtStartTime?.text = data.actualStartTime
                txtEndTime?.text = data.actualEndTime
                txtScheduledStockLocations?.text = data.scheduledStockLocations.toString()
                txtCountedStockLocations?.text = data.countedStockLocations.toString()
                groupInfo?.visibility = View.VISIBLE
            } else {
                Toast.makeText(
                    this,
                    R.string.msg_invalid_stock_in_number,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Enables scanning only for the two statuses that scanBoxes accepts, and disables it
            // when nothing was found.
            btnScanBoxes?.isEnabled =
                (data != null && (data.status == StockCountStatus.Counted || data.status == StockCountStatus.Finished))
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A non-blank barcode is treated as a stock count number and looked up at once. A blank
        // barcode is left to the base class.
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadStockCount()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the box-scanning screen fall through to super only. A cancelled search, or
        // one without a "Number", leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_SearchMore) {
            val number = data?.getStringExtra("Number")
            if (!number.isNullOrBlank()) {
                txtNo?.setText(number)
                loadStockCount()
            }
        }
    }
}
