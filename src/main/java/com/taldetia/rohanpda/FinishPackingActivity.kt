/*
 * Picks a line-type production unit to act as the packing work station, by typing a code and
 * pressing Enter, by scanning a barcode, or by choosing one from SearchProductionUnitsActivity.
 * Every route puts a code in the text field and calls loadWorkStation, which looks the unit up
 * asynchronously and stores its id and code in DbOptions. On start, a stored code is put back in
 * the field and looked up again. Once a station is loaded, the New button opens
 * FinishPackingScanActivity with its id, code and name. Stored packing products in
 * DbFinishPackingProducts are cleared whenever the station changes or a lookup fails.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.taldetia.rohanpda.db.DbFinishPackingProducts
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.models.ProductionUnitType
import com.taldetia.rohanpda.remote.ProductionUnitHelper

class FinishPackingActivity : BaseBarcodeActivity("BF9449CDDCC948FEA30112B1820B34D9") {
    private var txtWorkStationCode: TextView? = null
    private var txtWorkStationName: TextView? = null
    /**
     * Set only by a successful lookup in loadWorkStation and reset to null on a failed one;
     * createNewBox starts a scan only while it is non-null.
     */
    private var workStation: ProductionUnit? = null

    private var btnNew: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null

    companion object {
        /**
         * Only the RC_SearchMore result is handled in onActivityResult; a result for RC_ScanItems
         * is ignored.
         */
        private val RC_ScanItems = 1024
        private val RC_SearchMore = 1025
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_packing)

        btnNew = findViewById(R.id.btn_new)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        txtWorkStationCode = findViewById(R.id.txt_work_station_code)
        txtWorkStationName = findViewById(R.id.txt_work_station_name)

        btnNew?.setOnClickListener {
            createNewBox()
        }

        btnSearch?.setOnClickListener {
            loadWorkStation()
        }

        btnSearchMore?.setOnClickListener {
            searchWorkStations()
        }

        txtWorkStationCode?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }

        val workStationCode = DbOptions.getValue(this, "FinishPackingStationCode")
        if (!workStationCode.isNullOrBlank()) {
            txtWorkStationCode?.text = workStationCode
            loadWorkStation()
        }
    }

    private fun createNewBox() {
        // Copied into a local so that the null check smart-casts the value used for the extras.
        val workStation = this.workStation
        if (workStation != null) {
            val intent = Intent(this, FinishPackingScanActivity::class.java)
            intent.putExtra("WorkStationId", workStation.id)
            intent.putExtra("WorkStationCode", workStation.code)
            intent.putExtra("WorkStationName", workStation.name)
            this.startActivityForResult(intent, RC_ScanItems)
        } else {
            Toast.makeText(this, R.string.msg_material_code_can_not_be_empty, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only an Enter key-down triggers a lookup and is consumed; every other event returns false,
     * so ordinary typing still reaches the field.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadWorkStation()
            return true
        }
        return false
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtWorkStationCode?.text = barcode
            loadWorkStation()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun loadWorkStation() {
        // Skips a lookup while another is still pending, for example a scan arriving right after
        // Enter was pressed.
        if (this.isWaiting())
            return

        val workStationCode = txtWorkStationCode?.text.toString().trim()
        if (workStationCode.isNotBlank()) {
            addWaiting()
            ProductionUnitHelper.getAsync(this, workStationCode, ProductionUnitType.getLine()) {
                removeWaiting()
                if (it != null) {
                    workStation = it

                    // The stored code is read before it is overwritten: switching from station A
                    // to station B clears the saved products, while looking up A again keeps them.
                    val storeWorkStationCode = DbOptions.getValue(this, "FinishPackingStationCode")
                    if (storeWorkStationCode != it.code) {
                        DbFinishPackingProducts.clear(this)
                    }

                    txtWorkStationCode?.text = it.code
                    txtWorkStationName?.text = it.name
                    DbOptions.setValue(this, "FinishPackingStationId", it.id.toString())
                    DbOptions.setValue(this, "FinishPackingStationCode", it.code)
                } else {
                    // A failed lookup clears the field, the state and both stored keys, so the
                    // next start will not restore an unknown code.
                    Toast.makeText(this, R.string.msg_invalid_work_station_code, Toast.LENGTH_SHORT).show()
                    workStation = null
                    txtWorkStationCode?.text = null
                    txtWorkStationName?.text = null
                    DbOptions.remove(this, "FinishPackingStationId")
                    DbOptions.remove(this, "FinishPackingStationCode")
                    DbFinishPackingProducts.clear(this)
                }
            }
        }
    }

    private fun searchWorkStations() {
        val intent = Intent(this, SearchProductionUnitsActivity::class.java)
        intent.putExtra("ProductionUnitType", ProductionUnitType.getLine().code)
        this.startActivityForResult(intent, RC_SearchMore)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The chosen unit's code comes back in the "ProductionUnitCode" extra and is looked up
        // like a typed code; if that extra is missing, the field is emptied and the blank code
        // triggers no lookup.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SearchMore) {
            txtWorkStationCode?.text = data?.getStringExtra("ProductionUnitCode")
            loadWorkStation()
        }
    }
}
