/*
 * Looks up a product by tracking number and shows its summary. From that summary, the user can
 * open the info screen or the product-check screen for the product's box. The lookup can be
 * started by the Enter key in the tracking number field, the search button, a scanned barcode, or
 * the "BoxCode" extra. Every one of these goes through searchInfo, which stores the result in the
 * product field. Both box buttons read the box code from that field and first pass a permission
 * check.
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

import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.utility.MessageDialog

class ProductInfoActivity : BaseBarcodeActivity() {

    private var btnBoxInfo: Button? = null
    private var btnBoxProductsCheck: Button? = null
    private var btnSearch: Button? = null
    private var groupInfo: Group? = null

    private var txtBoxCode: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtProductionFinishTime: TextView? = null
    private var txtProductionStartTime: TextView? = null
    private var txtQuality: TextView? = null
    private var txtQualityLevel: TextView? = null
    private var txtSpecification: TextView? = null
    private var txtStatus: TextView? = null
    private var txtTrackingNumber: TextView? = null

    /**
     * Latest lookup result, overwritten on each search, and null after a lookup that finds
     * nothing.
     */
    private var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_info)

        btnBoxInfo = findViewById(R.id.btn_box_info)
        btnBoxProductsCheck = findViewById(R.id.btn_box_products_check)
        btnSearch = findViewById(R.id.btn_search)
        groupInfo = findViewById(R.id.group_info)

        txtBoxCode = findViewById(R.id.txt_box_code)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtProductionFinishTime = findViewById(R.id.txt_production_finish_time)
        txtProductionStartTime = findViewById(R.id.txt_production_start_time)
        txtQuality = findViewById(R.id.txt_quality)
        txtQualityLevel = findViewById(R.id.txt_quality_level)
        txtSpecification = findViewById(R.id.txt_specification)
        txtStatus = findViewById(R.id.txt_status)
        txtTrackingNumber = findViewById(R.id.txt_tracking_number)

        groupInfo?.visibility = View.GONE

        // Only the Enter key-down event triggers a search and is reported as handled; all other
        // keys pass through to the field.
        txtTrackingNumber?.setOnKeyListener { _, _, keyEvent ->
            onCodeKeyDown(keyEvent)
        }
        btnSearch?.setOnClickListener { searchInfo() }
        btnBoxInfo?.setOnClickListener { showBoxInfo() }
        btnBoxProductsCheck?.setOnClickListener { checkBoxProducts() }

        // The "BoxCode" extra is placed in the tracking number field and searched as a tracking
        // number.
        intent.getStringExtra("BoxCode")?.let { boxCode ->
            if (boxCode.isNotBlank()) {
                txtTrackingNumber?.text = boxCode
                searchInfo()
            }
        }
    }

    private fun onCodeKeyDown(keyEvent: KeyEvent): Boolean {
        if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
            searchInfo()
            return true
        }
        return false
    }

    /**
     * A non-blank scan replaces the field's text, so the search always uses the scanned value.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtTrackingNumber?.text = barcode
            searchInfo()
            return true
        }
        else {
            return super.onBarcodePicked(barcode)
        }
    }

    private fun searchInfo() {
        // Surrounding whitespace is trimmed, and blank input starts no request and shows no
        // message.
        val trackingNumber = txtTrackingNumber?.text?.trim().toString()
        if (trackingNumber.isNotBlank()) {
            addWaiting()
            ProductHelper.getSummaryAsync(this, trackingNumber) { p ->
                removeWaiting()
                // The product is replaced even with null, and the details group is hidden before
                // repopulating. As a result, a failed lookup leaves only the toast and no stale
                // details.
                product = p

                groupInfo?.visibility = View.GONE

                p?.let {
                    txtMaterialCode?.text = p.materialCode
                    txtMaterialName?.text = p.materialName
                    txtSpecification?.text = p.materialSpecification
                    txtBoxCode?.text = p.boxCode
                    txtStatus?.text = p.status.toLocalString(this)
                    txtQuality?.text = p.quality.toLocalString(this)
                    txtQualityLevel?.text = p.qualityLevel.toString()
                    txtProductionStartTime?.text = p.productionStartTime
                    txtProductionFinishTime?.text = p.productionFinishTime
                    groupInfo?.visibility = View.VISIBLE
                    // The box buttons are enabled only when the found product has a non-blank box
                    // code.
                    btnBoxInfo?.isEnabled = !p.boxCode.isNullOrBlank()
                    btnBoxProductsCheck?.isEnabled = !p.boxCode.isNullOrBlank()
                } ?: Toast.makeText(this, R.string.msg_invalid_product_tracking_number, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun checkBoxProducts() {
        // The permission check runs before the product is read. Without a loaded product, a
        // permitted click does nothing.
        if (!IdentityHelper.hasPermission("0A07E75AB1C24124A64CDD50BA313267")) {
            MessageDialog.notEnoughPermissions(this)
            return
        }

        product?.let { p ->
            val intent = Intent(this, ProductBoxActivity::class.java)
            intent.putExtra("MaterialBoxCode", p.boxCode)
            startActivity(intent)
        }
    }

    private fun showBoxInfo() {
        // Uses a different permission id from the product check, so a user may have access to only
        // one of the two box screens.
        if (!IdentityHelper.hasPermission("4F6B04CA7E144C2D910F4BED2A5A60B9")) {
            MessageDialog.notEnoughPermissions(this)
            return
        }

        product?.let { p ->
            val intent = Intent(this, MaterialBoxInfoActivity::class.java)
            intent.putExtra("MaterialBoxCode", p.boxCode)
            startActivity(intent)
        }
    }
}
