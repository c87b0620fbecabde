/*
 * Lets the user pick a production line to feed, by typing its code, scanning a barcode, tapping a
 * recent entry or choosing one on a search screen, and then opens the box-scanning or task screens
 * for it. Typed, scanned and searched codes all go through loadWorkStation, which looks the code
 * up asynchronously as a line-type unit. A successful lookup is stored in the workStation field,
 * copied into the three text views and saved to DbOptions and the recent-units store. On the next
 * launch the saved code is read back and looked up again. The nested adapter renders the recent
 * units with a tag-cached view holder.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.db.DbRecentProductionUnits
import com.taldetia.rohanpda.models.ProductionOrderStatus
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.models.ProductionUnitType
import com.taldetia.rohanpda.remote.ProductionUnitHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class JitProductionFeedingActivity : BaseBarcodeActivity() {

    /**
     * Request codes for the child screens; onActivityResult only reacts to RC_SearchMore.
     */
    companion object {
        private const val RC_ScanItems = 1024
        private const val RC_SearchMore = 1025
    }

    private var btnProductionTasks: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnStartScan: Button? = null

    private var txtType: TextView? = null
    private var txtWorkStationCode: TextView? = null
    private var txtWorkStationName: TextView? = null

    private var lsvProductionUnits: ListView? = null

    private val recentProductionUnits: MutableList<ProductionUnit> = mutableListOf()
    private lateinit var adapter: ProductionUnitAdapter

    /**
     * Stays null until a lookup succeeds or a recent entry is tapped, and goes back to null when a
     * lookup fails; startScanBoxes and showProductionTasks do nothing useful while it is null.
     */
    private var workStation: ProductionUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jit_production_feeding)

        btnProductionTasks = findViewById(R.id.btn_production_tasks)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStartScan = findViewById(R.id.btn_start_scan)

        lsvProductionUnits = findViewById(R.id.lsv_production_units)

        txtType = findViewById(R.id.txt_type)
        txtWorkStationCode = findViewById(R.id.txt_work_station_code)
        txtWorkStationName = findViewById(R.id.txt_work_station_name)

        btnStartScan?.setOnClickListener {
            startScanBoxes()
        }
        btnSearch?.setOnClickListener {
            loadWorkStation()
        }
        btnSearchMore?.setOnClickListener {
            searchWorkStations()
        }
        btnProductionTasks?.setOnClickListener {
            showProductionTasks()
        }
        txtWorkStationCode?.setOnKeyListener { _, _, event ->
            onNumberKeyDown(event)
        }

        adapter = ProductionUnitAdapter(this, R.layout.list_production_unit, recentProductionUnits)
        lsvProductionUnits?.adapter = adapter
        lsvProductionUnits?.setEmptyMessage()
        lsvProductionUnits?.setOnItemClickListener { _, _, i, _ ->
            onListViewItemClick(i)
        }
        // Must run after the adapter is assigned, because it calls adapter.notifyDataSetChanged on
        // the lateinit field and would throw before that.
        listRecentProductionTypes()

        // 记录上次扫箱的产线
        val lastFeedingStationCode = DbOptions.getValue(this, "ProductionFeedingStationCode")
        // The saved code is only restored when it is non-blank, so a failed lookup, which removes
        // the key, leaves the field empty on the next launch.
        if (!lastFeedingStationCode.isNullOrBlank()) {
            txtWorkStationCode?.text = lastFeedingStationCode
            loadWorkStation()
        }
    }

    /**
     * Passes the station's id, code and name as extras, so the scan screen does not repeat the
     * lookup.
     */
    private fun startScanBoxes() {
        val scanWorkStation = workStation
        if (scanWorkStation != null) {
            val startIntent = Intent(this, JitProductionFeedingScanActivity::class.java)
            startIntent.putExtra("WorkStationId", scanWorkStation.id)
            startIntent.putExtra("WorkStationCode", scanWorkStation.code)
            startIntent.putExtra("WorkStationName", scanWorkStation.name)
            startActivityForResult(startIntent, RC_ScanItems)
        }
        else {
            Toast.makeText(this, R.string.msg_material_code_can_not_be_empty, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only the Enter key-down is consumed and triggers a lookup; other keys return false so the
     * text field still handles typing.
     */
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadWorkStation()
            return true
        }
        return false
    }

    /**
     * Takes the unit straight from the recent list without a server lookup, and does not write it
     * to DbOptions, so it is not restored on the next launch.
     */
    private fun onListViewItemClick(position: Int) {
        val workStation: ProductionUnit? = recentProductionUnits.getOrNull(position)
        if (workStation != null) {
            txtWorkStationCode?.text = workStation.code
            txtWorkStationName?.text = workStation.name
            txtType?.text = workStation.type?.toLocalString(this)
            this.workStation = workStation
        }
    }

    /**
     * Refills the same list object the adapter wraps, rather than replacing it, so the adapter
     * sees the new contents after notifyDataSetChanged.
     */
    private fun listRecentProductionTypes() {
        recentProductionUnits.clear()
        recentProductionUnits.addAll(DbRecentProductionUnits.getRecent(this, null, 5))
        adapter.notifyDataSetChanged()
    }

    /**
     * Any non-blank barcode is treated as a station code and replaces the typed text; blank
     * barcodes are passed to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtWorkStationCode?.text = barcode
            loadWorkStation()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * Returns early while a request is pending, so repeated Enter presses or scans do not start
     * overlapping lookups; addWaiting and removeWaiting bracket the call.
     */
    private fun loadWorkStation() {
        if (isWaiting()) return
        var code: String? = txtWorkStationCode?.text.toString().trim()
        if (code.isNullOrBlank()) return

        addWaiting()
        ProductionUnitHelper.getAsync(this, code!!, ProductionUnitType.getLine()) { workStation: ProductionUnit? ->
            removeWaiting()

            // Writes the returned code back into the field, so the field shows the server's code
            // for the station.
            if (workStation != null) {
                this.workStation = workStation
                txtWorkStationCode?.text = workStation.code
                txtWorkStationName?.text = workStation.name
                txtType?.text = workStation.type?.toLocalString(this)
                DbOptions.setValue(this, "ProductionFeedingStationId", workStation.id.toString())
                DbOptions.setValue(this, "ProductionFeedingStationCode", workStation.code)
                DbRecentProductionUnits.append(this, workStation)
            }
            else {
                Toast.makeText(this, R.string.msg_invalid_work_station_code, Toast.LENGTH_SHORT).show()
                this.workStation = null
                txtWorkStationCode?.text = null
                txtWorkStationName?.text = null
                txtType?.text = null
                DbOptions.remove(this, "ProductionFeedingStationId")
                DbOptions.remove(this, "ProductionFeedingStationCode")
            }
        }
    }

    private fun searchWorkStations() {
        val intent = Intent(this, SearchProductionUnitsActivity::class.java)
        intent.putExtra("ProductionUnitType", ProductionUnitType.getLine().code)
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun showProductionTasks() {
        val currentProductionUnit = workStation
        if (currentProductionUnit != null) {
            val intent = Intent(this, ProductionUnitTasksActivity::class.java)
            intent.putExtra("ProductionUnitCode", currentProductionUnit.code)
            // The statuses are sent as a single string of their names joined with ", ", giving
            // four comma-separated names rather than an array extra.
            intent.putExtra("status", arrayOf(
                    ProductionOrderStatus.ProductionConfirmed,
                    ProductionOrderStatus.MaterialClaiming,
                    ProductionOrderStatus.MaterialReceived,
                    ProductionOrderStatus.InProduction,
            ).joinToString {
                it.name
            })
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // If the result has no code, the field is set to null and shows as empty, so
                // loadWorkStation returns at its blank check without a request.
                RC_SearchMore -> {
                    txtWorkStationCode?.text = data?.getStringExtra("ProductionUnitCode")
                    loadWorkStation()
                }
            }
        }
    }

    /**
     * Overrides getCount and getView to read the list passed in, which is the activity's
     * recentProductionUnits.
     */
    inner class ProductionUnitAdapter(context: Context, private val itemLayoutResource: Int, private val list: List<ProductionUnit>)
        : ArrayAdapter<ProductionUnit>(context, itemLayoutResource, list) {

        private var inflater: LayoutInflater

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong() // 返回行 id
        }

        /**
         * Reuses convertView when the list recycles a row, and inflates a new row only when there
         * is none.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = if (convertView == null) {
                inflater.inflate(itemLayoutResource, parent, false)
            }
            else {
                convertView
            }

            try {
                // The holder is cached in the view's tag, so findViewById runs once per inflated
                // row instead of on every bind.
                var item : ListViewItem? = view.tag as? ListViewItem
                if (item == null) {
                    item = ListViewItem(view.findViewById(R.id.txt_code),
                            view.findViewById(R.id.txt_name),
                            view.findViewById(R.id.txt_type),
                            view.findViewById(R.id.icon_check_box))
                    view.tag = item
                }

                // Guards against a position outside the list, leaving the row's old text in place
                // instead of throwing.
                if (position > -1 && position < list.size) {
                    val material = list[position]
                    item.code?.text = material.code
                    item.name?.text = material.name
                    item.type?.text = material.type?.toLocalString(this.context)
                }
            } catch (e: Exception) {
                // 发生异常时，忽略错误继续
            }
            return view
        }

        /**
         * Holds the row's views; each may be null if the layout lacks that id, which is why every
         * write uses a safe call.
         */
        inner class ListViewItem {

            val code: TextView?
            val name: TextView?
            val type: TextView?
            val checkMark: ImageView?

            constructor(code: TextView?, name: TextView?, type: TextView?, checkMark: ImageView?) {
                this.code = code
                this.name = name
                this.type = type
                this.checkMark = checkMark
            }
        }
    }
}
