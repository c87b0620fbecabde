/*
 * Lets the operator pick a production-line work station by typing a code and pressing Enter,
 * scanning a barcode, tapping a recent entry or choosing from a search screen. The station is then
 * used to open material-claim scanning or the station's task list. Typed, scanned and searched
 * codes all go through loadWorkStation, which does a remote lookup restricted to the line type. A
 * successful lookup sets workStation, saves the station in DbOptions and appends it to the recent
 * list. The startScanBoxes and showProductionTasks paths need workStation to be non-null. On start
 * the saved code is restored and looked up again.
 */
package com.taldetia.rohanpda

import android.app.Activity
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

class ProductionFeedingActivity : BaseBarcodeActivity("E4F0708B706548F0861D180436C4B5A6")
{
    private lateinit var adapter: ProductionUnitAdapter
    private var btnProductionTasks: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    private var btnStartScan: Button? = null
    private var lsvProductionUnits: ListView? = null
    private var txtType: TextView? = null
    private var txtWorkStationCode: TextView? = null
    private var txtWorkStationName: TextView? = null

    /**
     * Null until a lookup succeeds or a recent row is tapped, and reset to null when a lookup
     * fails; the scan and task buttons do nothing useful while it is null.
     */
    private var workStation: ProductionUnit? = null
    /**
     * The adapter is given this same list instance, so clearing and refilling it followed by
     * notifyDataSetChanged is what refreshes the ListView.
     */
    private val recentProductionUnits = mutableListOf<ProductionUnit>()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_production_feeding)

        btnProductionTasks = findViewById(R.id.btn_production_tasks)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStartScan = findViewById(R.id.btn_start_scan)
        lsvProductionUnits = findViewById(R.id.lsv_production_units)
        txtType = findViewById(R.id.txt_type)
        txtWorkStationCode = findViewById(R.id.txt_work_station_code)
        txtWorkStationName = findViewById(R.id.txt_work_station_name)

        btnStartScan?.setOnClickListener { startScanBoxes() }
        btnSearch?.setOnClickListener { loadWorkStation() }
        btnSearchMore?.setOnClickListener { searchWorkStations() }
        btnProductionTasks?.setOnClickListener { showProductionTasks() }
        txtWorkStationCode?.setOnKeyListener { _, _, keyEvent -> onNumberKeyDown(keyEvent) }

        // The adapter must exist before listRecentProductionTypes runs, because that method calls
        // notifyDataSetChanged on this lateinit field and would throw if it were still
        // uninitialised.
        adapter = ProductionUnitAdapter(this, R.layout.list_production_unit, recentProductionUnits)
        lsvProductionUnits?.adapter = adapter
        lsvProductionUnits?.setEmptyMessage()
        lsvProductionUnits?.setOnItemClickListener { _, _, i, _ ->
            onListViewItemClick(i)
        }
        listRecentProductionTypes()

        // Only the saved code is read back; running the lookup again refreshes the name and type
        // from the server rather than trusting stored values.
        val productionFeedingStationCode = DbOptions.getValue(this, "ProductionFeedingStationCode")
        if(!productionFeedingStationCode.isNullOrBlank()) {
            txtWorkStationCode?.text = productionFeedingStationCode
            loadWorkStation()
        }
    }

    private fun startScanBoxes()
    {
        val ws = workStation
        if(ws != null) {
            val intent =
                Intent(this@ProductionFeedingActivity, ProductionFeedingMaterialClaimActivity::class.java)
            intent.putExtra("WorkStationId", ws.id)
            intent.putExtra("WorkStationCode", ws.code)
            intent.putExtra("WorkStationName", ws.name)
            startActivityForResult(intent, RC_ScanItems)
        }
        else {
            Toast.makeText(this@ProductionFeedingActivity, R.string.msg_material_code_can_not_be_empty, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun onNumberKeyDown(event: KeyEvent): Boolean
    {
        // Only the key-down half of Enter triggers a lookup, so the matching key-up cannot start a
        // second one; returning false lets other keys reach the text field.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadWorkStation()
            return true
        }
        return false
    }

    private fun onListViewItemClick(position: Int)
    {
        // getOrNull ignores positions outside the list. Choosing a recent row sets workStation
        // directly, with no remote lookup and no write to DbOptions.
        val station = recentProductionUnits.getOrNull(position)
        if (station != null) {
            txtWorkStationCode?.text = station.code
            txtWorkStationName?.text = station.name
            txtType?.text = station.type?.toLocalString(this)
            workStation = station
        }
    }

    private fun listRecentProductionTypes()
    {
        recentProductionUnits.clear()
        // Replaces the list with what DbRecentProductionUnits returns. This runs only from
        // onCreate, so stations appended by loadWorkStation appear in the list only after the
        // activity is created again.
        val recent = DbRecentProductionUnits.getRecent(this, null, 5)
        recentProductionUnits.addAll(recent)
        adapter.notifyDataSetChanged()
    }

    override fun onBarcodePicked(barcode: String): Boolean
    {
        // A non-blank scan is treated as a work-station code and consumed; a blank one is passed
        // to the base class.
        if (barcode.isNotBlank()) {
            this.txtWorkStationCode?.text = barcode
            loadWorkStation()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun loadWorkStation()
    {
        // The waiting guard stops overlapping lookups: if Enter is pressed twice quickly, the
        // request already in flight is kept and the second press is ignored.
        if (isWaiting())
            return

        val productionUnitCode = txtWorkStationCode?.text.toString().trim()
        if (productionUnitCode.isNotBlank()) {
            addWaiting()
            ProductionUnitHelper.getAsync(this@ProductionFeedingActivity, productionUnitCode, ProductionUnitType.getLine()) { productionUnit ->
                removeWaiting()
                if (productionUnit != null) {
                    workStation = productionUnit
                    txtWorkStationCode?.text = productionUnit.code
                    txtWorkStationName?.text = productionUnit.name
                    txtType?.text = productionUnit.type?.toLocalString(this@ProductionFeedingActivity)
                    // The id is stored as a string next to the code; only the code key is read
                    // back in onCreate.
                    DbOptions.setValue(this@ProductionFeedingActivity, "ProductionFeedingStationId", productionUnit.id.toString())
                    DbOptions.setValue(this@ProductionFeedingActivity, "ProductionFeedingStationCode", productionUnit.code)
                    DbRecentProductionUnits.append(this@ProductionFeedingActivity, productionUnit)
                }
                else {
                    Toast.makeText(this@ProductionFeedingActivity, R.string.msg_invalid_work_station_code, Toast.LENGTH_SHORT).show()
                    // Clearing the fields and both saved keys means a bad code is not restored and
                    // looked up again on the next launch.
                    txtWorkStationCode?.text = null
                    txtWorkStationName?.text = null
                    txtType?.text = null
                    workStation = null

                    DbOptions.remove(this, "ProductionFeedingStationId")
                    DbOptions.remove(this, "ProductionFeedingStationCode")
                }
            }
        }
    }

    private fun searchWorkStations()
    {
        val intent = Intent(this@ProductionFeedingActivity, SearchProductionUnitsActivity::class.java)
        // The line type code is passed so the search screen offers the same kind of unit that
        // loadWorkStation accepts.
        intent.putExtra("ProductionUnitType", ProductionUnitType.getLine().code)
        startActivityForResult(intent, RC_SearchMore)
    }

    private fun showProductionTasks()
    {
        val station = workStation
        // When no station is selected, the tap is silently ignored, unlike startScanBoxes, which
        // shows a toast.
        if (station != null) {
            val intent = Intent(this@ProductionFeedingActivity, ProductionUnitTasksActivity::class.java)
            intent.putExtra("ProductionUnitCode", station.code)
            // joinToString uses its default ", " separator, so the extra becomes
            // "ProductionConfirmed, MaterialClaiming, MaterialReceived, InProduction".
            intent.putExtra("status", listOf(
                ProductionOrderStatus.ProductionConfirmed,
                ProductionOrderStatus.MaterialClaiming,
                ProductionOrderStatus.MaterialReceived,
                ProductionOrderStatus.InProduction
            ).joinToString { s -> s.name })

            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped. Only RC_SearchMore has a branch, so an OK result from the
        // scan screen changes nothing here.
        if (resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {
            RC_SearchMore -> {
                // If the extra is missing, the field is emptied and the following loadWorkStation
                // returns without a lookup because the code is blank.
                txtWorkStationCode?.text = data?.getStringExtra("ProductionUnitCode")
                loadWorkStation()
            }
        }
    }

    inner class ProductionUnitAdapter(context: Context, private val itemLayoutResource: Int, private val list: List<ProductionUnit>) :
        ArrayAdapter<ProductionUnit>(context, itemLayoutResource, list)
    {
        /**
         * Fetched once per adapter and reused for every row that has to be inflated.
         */
        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int
        {
            return list.size
        }

        /**
         * Rows are recycled: a convertView passed back in keeps its ListViewItem in tag, so
         * findViewById runs only the first time a row view is created.
         */
        override fun getView(position: Int, convertView_: View?, parent: ViewGroup): View
        {
            var convertView = convertView_
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutResource, parent, false)
            }

            try {
                val item = if (convertView.tag is ListViewItem) convertView.tag as ListViewItem else null
                val holder: ListViewItem = if (item == null) {
                    convertView.tag =
                        ListViewItem(
                            convertView.findViewById(R.id.txt_code),
                            convertView.findViewById(R.id.txt_name),
                            convertView.findViewById(R.id.txt_type),
                            convertView.findViewById(R.id.icon_check_box)
                        )
                    convertView.tag as ListViewItem
                }
                else {
                    item
                }

                // The bounds check skips binding for positions outside the list, leaving the
                // recycled row's previous text in place.
                if (position > -1 && position < list.size) {
                    val unit = list[position]
                    holder.code?.text = unit.code
                    holder.name?.text = unit.name
                    holder.type?.text = unit.type?.toLocalString(context)
                }

            } catch (ignored: Exception) {

            }

            return convertView
        }

        override fun getItemId(position: Int): Long
        {
            // The item id is the row position, so ids are not stable when the list contents
            // change.
            return position.toLong()
        }

        /**
         * Holds a row's child views; checkMark is looked up but never written in getView.
         */
        inner class ListViewItem(
            val code: TextView?,
            val name: TextView?,
            val type: TextView?,
            val checkMark: ImageView?
        )
    }

    companion object
    {
        // These request codes tell onActivityResult which launched screen is returning a result.
        private const val RC_ScanItems = 1024
        private const val RC_SearchMore = 1025
    }
}
