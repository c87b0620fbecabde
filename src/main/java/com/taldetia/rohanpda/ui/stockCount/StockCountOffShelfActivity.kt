/*
 * Lets the user look up a stock count by number and shows its status, times and location counts.
 * It opens the box-scanning screen only when the count is in Counted or Finished status. An Enter
 * key press, the search button, a scanned barcode and a result from the search screen all lead to
 * loadStockCount. That method fetches the count asynchronously and stores it in stockCount.
 * scanBoxes reads that stored field, so it does nothing until a lookup has succeeded.
 */
package com.taldetia.rohanpda.ui.stockCount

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
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountStatus
import com.taldetia.rohanpda.remote.StockCountHelper

class StockCountOffShelfActivity : BaseBarcodeActivity() {
    private var btnScanBoxes: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var groupInfo: Group? = null
    private var txtCountedStockLocations: TextView? = null
    private var txtEndTime: TextView? = null
    private var txtNo: EditText? = null
    private var txtScheduledStockLocations: TextView? = null
    private var txtStartTime: TextView? = null
    private var txtStatus: TextView? = null

    /**
     * Last count returned by a lookup; set only in loadStockCount's callback and read by
     * scanBoxes.
     */
    private var stockCount: StockCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stock_count_off_shelf)

        btnScanBoxes = findViewById(R.id.btn_scan_boxes)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        groupInfo = findViewById(R.id.group_info)
        txtCountedStockLocations = findViewById(R.id.txt_counted_stock_locations)
        txtEndTime = findViewById(R.id.txt_end_time)
        txtNo = findViewById(R.id.txt_no)
        txtScheduledStockLocations = findViewById(R.id.txt_scheduled_stock_locations)
        txtStartTime = findViewById(R.id.txt_start_time)
        txtStatus = findViewById(R.id.txt_status)

        // Kept hidden until loadStockCount receives a non-null count.
        groupInfo?.visibility = View.GONE

        btnSearch?.setOnClickListener { loadStockCount() }
        // The key listener sees both down and up events; onNumberKeyDown reacts only to Enter
        // down, so one press triggers one lookup.
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }
        btnSearchMore?.setOnClickListener { searchStockCounts() }
        btnScanBoxes?.setOnClickListener { scanBoxes() }
    }

    /**
     * Passes the stored count's id and number to the scan screen; onActivityResult does not act on
     * the RC_ScanBoxes result.
     */
    private fun scanBoxes() {
        stockCount?.apply {
            if (this.status == StockCountStatus.Counted ||
                this.status == StockCountStatus.Finished) {
                val intent = Intent(this@StockCountOffShelfActivity,
                        StockCountOffShelfScanActivity::class.java)
                intent.putExtra("StockCountId", this.id)
                intent.putExtra("StockCountNumber", this.number)
                startActivityForResult(intent, RC_ScanBoxes)
            } else {
                Toast.makeText(
                    this@StockCountOffShelfActivity,
                    R.string.msg_operation_not_supported_by_status,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun searchStockCounts() {
        val intent = Intent(this, SearchStockCountsActivity::class.java)
        // joinToString with its default separator sends the single string "Counted, Finished",
        // which limits the search to the statuses scanBoxes accepts.
        intent.putExtra("Status", arrayOf("Counted", "Finished")
                .joinToString())
        startActivityForResult(intent, RC_SearchMore)
    }

    /**
     * Returning true consumes the Enter down event; returning false lets all other keys reach the
     * EditText normally.
     */
    private fun onNumberKeyDown(event: KeyEvent?): Boolean {
        return if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadStockCount()
            true
        } else {
            false
        }
    }

    private fun loadStockCount() {
        val no = txtNo?.text.toString().trim()
        // Blank input sends no request, so no waiting indicator is shown.
        if (!no.isBlank()) {
            addWaiting()
            // The callback parameter shadows the field, so this.stockCount is the field and a bare
            // stockCount is the fetched value; a null result shows the invalid-number message.
            StockCountHelper.getAsync(this, no) { stockCount ->
                removeWaiting()
                if (stockCount != null) {
                    this.stockCount = stockCount
                    // Replaces the typed text with the number on the returned count.
                    txtNo?.setText(stockCount.number)
                    txtStatus?.text = stockCount.status.toLocalString(this)
                    txtStartTime?.text = stockCount.actualStartTime
                    txtEndTime?.text = stockCount.actualEndTime
                    txtScheduledStockLocations?.text = stockCount.scheduledStockLocations.toString()
                    txtCountedStockLocations?.text = stockCount.countedStockLocations.toString()
                    groupInfo?.visibility = View.VISIBLE
                } else {
                    Toast.makeText(this, R.string.msg_invalid_stock_in_number, Toast.LENGTH_SHORT).show()
                }
                // Recomputed on every response: a null result disables scanning, while the
                // previously stored stockCount and the visible info stay as they were.
                btnScanBoxes?.isEnabled = stockCount != null &&
                        (stockCount.status == StockCountStatus.Counted ||
                        stockCount.status == StockCountStatus.Finished)
            }
        }
    }

    /**
     * Any non-blank scan is treated as a stock count number; a blank scan falls back to the base
     * class handling.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        return if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadStockCount()
            true
        } else {
            super.onBarcodePicked(barcode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SearchMore) {
            // The search screen returns the chosen count's number under "Number", and that number
            // is loaded as if the user had typed it.
            val number = data?.getStringExtra("Number")
            if (!number.isNullOrBlank()) {
                txtNo?.setText(number)
                loadStockCount()
            }
        }
    }

    companion object {
        /**
         * Request codes that tell the two child screens apart in onActivityResult.
         */
        private const val RC_ScanBoxes = 1025
        private const val RC_SearchMore = 1024
    }
}
