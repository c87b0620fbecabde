/*
 * Looks up a material box by its code and shows its material and location, then offers to start a
 * split scan only if the box is enabled and not locked. The code can be typed and confirmed with
 * Enter, entered through the search button, scanned, or passed in by the caller as the "BoxCode"
 * extra. searchInfo stores the latest lookup in materialBox, which startScan reads to open
 * ProductSplitBoxScanActivity. A successful scan result with a positive exchange id opens
 * BoxExchangeResultActivity. In demanded mode, that screen's OK result is passed back to this
 * activity's caller and the activity finishes.
 */
package com.taldetia.rohanpda

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.utility.MessageDialog

class ProductSplitBoxActivity : BaseBarcodeActivity() {

    private var btnSearch: Button? = null
    private var btnStartScan: Button? = null
    private var groupInfo: Group? = null
    private var txtBoxCode: TextView? = null
    private var txtLocationCode: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null

    private var materialBox: MaterialBox? = null
    /**
     * Set only when the launching intent carries a non-blank "BoxCode" extra. It fixes the code
     * field, makes scanned barcodes fall through to the base class, and makes the activity return
     * the exchange id to its caller.
     */
    private var isDemandedMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_split_box)

        btnSearch = findViewById(R.id.btn_search)
        btnStartScan = findViewById(R.id.btn_start_scan)
        groupInfo = findViewById(R.id.group_info)
        txtBoxCode = findViewById(R.id.txt_box_code)
        txtLocationCode = findViewById(R.id.txt_location_code)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)

        // The detail block stays hidden until a lookup returns a box.
        groupInfo?.visibility = View.GONE

        txtBoxCode?.setOnKeyListener(fun(_: View?, _: Int, e: KeyEvent?): Boolean {
            return onCodeKeyDown(e!!)
        })

        btnSearch?.setOnClickListener {
            searchInfo()
        }

        btnStartScan?.setOnClickListener {
            startScan()
        }

        // When a box code is supplied, the field is filled and locked, manual search is hidden,
        // and the lookup runs at once.
        val bundle = intent.getStringExtra("BoxCode")
        if (!bundle.isNullOrBlank()) {
            txtBoxCode?.text = bundle
            txtBoxCode?.isEnabled = false
            btnSearch?.visibility = View.GONE
            isDemandedMode = true
            searchInfo()
        }
    }

    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        // Only the key-down of Enter triggers a search, so one key press searches once; returning
        // true consumes it.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }

        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // Scans are ignored here in demanded mode, because the code was fixed by the caller.
        if (barcode.isNotBlank() && !isDemandedMode) {
            txtBoxCode?.text = barcode
            searchInfo()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchInfo() {
        // Blank input starts no lookup and shows no waiting indicator.
        val code = txtBoxCode?.text?.trim().toString()
        if (code.isNotBlank()) {
            // Every branch of the callbacks below calls removeWaiting exactly once, so the
            // indicator is cleared whatever the result.
            addWaiting()
            MaterialBoxHelper.getSummaryAsync(this, code) { box ->
                materialBox = box
                groupInfo?.visibility = View.GONE
                btnStartScan?.isEnabled = false
                if (box != null) {
                    txtMaterialCode?.text = box.materialCode
                    txtMaterialName?.text = box.materialName
                    txtSpecification?.text = box.materialSpecification
                    txtLocationCode?.text = box.locationCode
                    groupInfo?.visibility = View.VISIBLE
                    // A disabled box still shows its details, but scanning stays unavailable.
                    if (!box.isEnabled) {
                        removeWaiting()
                        Toast.makeText(this, R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
                    } else {
                        // The lock check is a second async call, and waiting ends only when it
                        // returns. Only an explicit true counts as locked; a false or null reply
                        // enables scanning.
                        MaterialBoxHelper.hasLockedAsync(this@ProductSplitBoxActivity, box.id) {
                            removeWaiting()
                            if (it == true) {
                                Toast.makeText(this, R.string.msg_this_box_has_locked, Toast.LENGTH_SHORT).show()
                            } else {
                                btnStartScan?.isEnabled = true
                            }
                        }
                    }
                } else {
                    removeWaiting()
                    // Clears the shown details; materialBox is already null at this point.
                    reset()
                    MessageDialog.error(this, R.string.msg_invalid_box_code)
                }
            }
        }
    }

    private fun startScan() {
        // Does nothing until a lookup has stored a box.
        materialBox?.let {
            val intent = Intent(this, ProductSplitBoxScanActivity::class.java)
            intent.putExtra("BoxId", it.id)
            intent.putExtra("BoxCode", it.code)
            startActivityForResult(intent, RC_Scan)
        }
    }

    private fun reset() {
        txtMaterialCode?.text = null
        txtMaterialName?.text = null
        txtSpecification?.text = null
        txtLocationCode?.text = null
        groupInfo?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_Scan -> {
                    // A missing intent or extra yields 0, which the positive check below rejects.
                    val exchangeId = data?.getIntExtra("BoxExchangeId", 0) ?: 0
                    if (exchangeId > 0) {
                        val intent = Intent(this, BoxExchangeResultActivity::class.java)
                        intent.putExtra("BoxExchangeId", exchangeId)
                        startActivityForResult(intent, RC_ShowResult)
                    }
                }
                RC_ShowResult -> {
                    val exchangeId = data?.getIntExtra("BoxExchangeId", 0) ?: 0
                    // Outside demanded mode, the activity stays open after the result screen,
                    // ready for another box.
                    if (isDemandedMode && exchangeId > 0) {
                        val intent = Intent()
                        intent.putExtra("BoxExchangeId", exchangeId)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These request codes tell onActivityResult which child screen is returning.
         */
        private const val RC_ShowResult = 1024
        private const val RC_Scan = 1025
    }

}
