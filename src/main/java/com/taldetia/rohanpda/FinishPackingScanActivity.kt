/*
 * Collects scanned product tracking numbers for one work station and submits them in groups as a
 * new box of a single material. onCreate reads the station id, and loadWorkStation restores the
 * locally saved scan list for that station. Each scan goes through onBarcodePicked and
 * addProductCode, which loads the material on the first scan of a box and appends accepted codes
 * to products and to DbFinishPackingProducts. finishCurrentBox runs when the count reaches the
 * standard package size or on a confirmed manual finish. The list view, the local table and the
 * counter all follow the shared products list, and the adapter's notifyDataSetChanged refreshes
 * the counter and the Finish button.
 */
package com.taldetia.rohanpda

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.db.DbFinishPackingProducts
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.remote.FinishPackingHelper
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.remote.ProductionUnitHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

import kotlin.math.ceil

/**
 * Scanned barcodes arrive through the onBarcodePicked override; results of remote calls come back
 * in callbacks that change the list and the screen.
 */
class FinishPackingScanActivity : BaseBarcodeActivity("BF9449CDDCC948FEA30112B1820B34D9") {

    private lateinit var adapter: ProductItemAdapter

    /**
     * Shared backing list for the adapter, the local table and the counter; order matters because
     * finishCurrentBox submits from the front.
     */
    private val products: MutableList<ProductCode> = ArrayList()
    private var workStation: ProductionUnit? = null
    private var material: Material? = null
    /**
     * Rounded-up package size of the current material; 0 means no limit, so there is no
     * auto-finish and a manual finish submits every code.
     */
    private var standardPackageSize: Int = 0

    private var btnFinish: Button? = null
    private var lsvItems: ListView? = null
    private var txtCounter: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null
    private var txtStationCode: TextView? = null
    private var txtStationName: TextView? = null

    companion object {
        /**
         * Item ids for the list context menu, handled in onContextItemSelected.
         */
        private const val Menu_RemoveProduct = 2024
        private const val Menu_RemoveErrors = 2025
        private const val Menu_ClearList = 2026
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_packing_scan)

        btnFinish = findViewById(R.id.btn_finish)
        lsvItems = findViewById(R.id.lsv_items)
        txtCounter = findViewById(R.id.txt_counter)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)
        txtStationCode = findViewById(R.id.txt_station_code)
        txtStationName = findViewById(R.id.txt_station_name)

        // Without a positive id the station stays null and addProductCode rejects every scan with
        // a toast.
        val id = intent.getIntExtra("WorkStationId", 0)
        if (id > 0) {
            loadWorkStation(id)
        }

        // The adapter wraps products directly, so changes to the list show up once
        // notifyDataSetChanged is called.
        adapter = ProductItemAdapter(this, R.layout.list_finish_packing_item, products)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.clickShowContextMenu(this)

        // Stays disabled until refreshCounter sees a loaded material and at least one product.
        btnFinish?.isEnabled = false
        btnFinish?.setOnClickListener {
            manualFinish()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        val m = menu ?: return
        // Only rows of the item list with a valid position get a menu.
        if (v != lsvItems || menuInfo !is AdapterView.AdapterContextMenuInfo) return
        if (menuInfo.position < 0) return
        val item = lsvItems?.getItemAtPosition(menuInfo.position)
        // Removing a single entry is offered only when the row is a ProductCode; removing errors
        // and clearing are always offered.
        if (item is ProductCode) {
            m.add(0, Menu_RemoveProduct, 0, R.string.menu_remove_product)
        }
        m.add(0, Menu_RemoveErrors, 0, R.string.menu_remove_error_items)
        m.add(0, Menu_ClearList, 0, R.string.menu_clear_list)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        if (menuInfo is AdapterView.AdapterContextMenuInfo) {
            when (item.itemId) {
                Menu_RemoveProduct -> {
                    val obj = lsvItems?.getItemAtPosition(menuInfo.position)
                    (obj as? ProductCode)?.let { removeProductCode(it.productCode) }
                }

                Menu_RemoveErrors -> {
                    removeErrors()
                }

                Menu_ClearList -> {
                    clearList()
                }
            }
        }

        return super.onContextItemSelected(item)
    }

    private fun loadWorkStation(id: Int) {
        if (id <= 0) return

        addWaiting()
        ProductionUnitHelper.getAsync(this, id) {
            removeWaiting()
            if (it != null) {
                this.workStation = it
                txtStationCode?.text = it.code
                txtStationName?.text = it.name
                // Cleared first so reloading a station never duplicates entries.
                products.clear()
                // Restore the saved scan list only when it belongs to this work station
                val tempCode = DbOptions.getValue(this, "FinishPackingStationCode")
                // On a mismatch the saved table is wiped, so codes from another station are not
                // restored here; restored entries have no error and no material, and the next scan
                // loads the material.
                if (tempCode != this.workStation!!.code) {
                    DbFinishPackingProducts.clear(this)
                } else {
                    products.addAll(DbFinishPackingProducts.getList(this).map {
                        ProductCode(
                            it
                        )
                    })
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCounter() {
        // For example, 7 scanned with a package size of 20 shows "7/20".
        txtCounter?.text = "${products.size}/${standardPackageSize}"
        btnFinish?.isEnabled = material != null && products.isNotEmpty()
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // A blank barcode is left to the base class. A repeat, matched ignoring case, only scrolls
        // to its row and returns false. A new code returns true once the async add starts, before
        // the server has accepted it.
        return if (barcode.isBlank()) {
            super.onBarcodePicked(barcode)
        } else {
            val index = products.indexOfFirst { it.productCode.equals(barcode, true) }
            if (index > -1) {
                lsvItems?.smoothScrollToPosition(index)
                false
            } else {
                addProductCode(barcode)
                true
            }
        }
    }

    private fun addProductCode(barcode: String) {
        if (workStation == null) {
            Toast.makeText(this, R.string.msg_invalid_work_station_code, Toast.LENGTH_SHORT).show()
            return
        }

        // The material is reloaded when a new box starts (empty list) or after a restore left it
        // null; resetting it on an empty list lets the next box use another material.
        if (products.isEmpty() || material == null) {
            if (products.isEmpty()) material = null
            loadProductMaterial(barcode)
        }

        addWaiting(R.string.msg_loading_product)
        ProductHelper.getSummaryAsync(this, barcode) {
            removeWaiting()
            // When no material is loaded yet, any product is accepted; otherwise its materialId
            // must match.
            if (it != null && (material == null || material!!.id == it.materialId)) {
                // Checks the server's trackingNumber, not the raw barcode, so a second barcode for
                // the same product is not added twice.
                val index = products.indexOfFirst { x -> x.productCode.equals(it.trackingNumber, true) }
                if (index > -1) {
                    return@getSummaryAsync
                }

                products.add(ProductCode(it.trackingNumber))
                adapter.notifyDataSetChanged()
                // Saved so the list survives a restart for the same station.
                DbFinishPackingProducts.append(this, it.trackingNumber)
                lsvItems?.smoothScrollByOffset(products.size - 1)

                // Auto-finish: with a size of 20, the 20th accepted product submits the box.
                if (standardPackageSize > 0 && products.size >= standardPackageSize) {
                    finishCurrentBox()
                }
            } else if (it != null) {
                Toast.makeText(this, R.string.msg_product_material_type_not_matched, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadProductMaterial(trackingNumber: String) {
        ProductHelper.getMaterialAsync(this, trackingNumber) {
            if (it != null) {
                this.material = it
                // ceil rounds a fractional size up, e.g. 12.5 becomes 13.
                this.standardPackageSize = ceil(it.standardPackageSize).toInt()
                txtMaterialCode?.text = it.code
                txtMaterialName?.text = it.name
                txtSpecification?.text = it.specification
                refreshCounter()
            } else {
                Toast.makeText(this, R.string.msg_invalid_product_tracking_number, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun removeProductCode(code: String) {
        if (code.isBlank()) return

        MessageDialog.confirmToDo(
            this,
            R.string.title_remove_item,
            R.string.msg_sure_remove_this_item
        ) {
            // The index is looked up again inside the confirmation callback because the list may
            // have changed while the dialog was open.
            val index = products.indexOfFirst { it.productCode.equals(code, true) }
            if (index > -1) {
                products.removeAt(index)
                adapter.notifyDataSetChanged()
                DbFinishPackingProducts.remove(this, code)
            }
        }
    }

    private fun removeErrors() {
        // Rejected codes are collected before the removal so they can still be deleted from the
        // local table.
        val removed = products.filter { !it.errorMessage.isNullOrBlank() }
        products.removeAll { !it.errorMessage.isNullOrBlank() }
        removed.forEach { DbFinishPackingProducts.remove(this, it.productCode) }

        adapter.notifyDataSetChanged()
    }

    private fun clearList() {
        MessageDialog.confirmToDo(
            this,
            R.string.title_confirm_clear,
            R.string.msg_config_clear_list
        ) {
            products.clear()
            adapter.notifyDataSetChanged()
            // Clears the saved table as well, so a restart does not bring the entries back.
            DbFinishPackingProducts.clear(this)
        }
    }

    private fun manualFinish() {
        // Same conditions as the enabled state of the Finish button, also checked here before
        // asking for confirmation.
        if (material == null || workStation == null || products.isEmpty()) {
            return
        }

        MessageDialog.confirmToDo(
            this,
            R.string.title_confirm,
            R.string.msg_sure_finish_current_box
        ) {
            finishCurrentBox()
        }
    }

    private fun finishCurrentBox() {
        val ws = workStation ?: return
        val m = material ?: return
        // Old rejection messages are cleared so that only the marks from this response show.
        products.forEach { it.errorMessage = null }

        // With 25 scanned and a size of 20, the first 20 codes are submitted and the other 5 stay
        // for the next box.
        val codes = if (standardPackageSize > 0) {
            val items = products.take(standardPackageSize)
            items.map { it.productCode }.toTypedArray()
        } else {
            products.map { it.productCode }.toTypedArray()
        }

        addWaiting()
        FinishPackingHelper.submitAsync(this, ws.id, m.id, codes) {
            removeWaiting()
            if (it != null) {
                // Success needs both isSuccess and a created materialBox; anything else is handled
                // as a rejection below.
                if (it.isSuccess && it.value?.materialBox != null) {
                    // Only the submitted codes are removed from the list and from the table; any
                    // overflow stays.
                    products.removeAll { p -> p.productCode in codes }
                    adapter.notifyDataSetChanged()
                    codes.forEach { c -> DbFinishPackingProducts.remove(this, c) }
                    val title = getString(R.string.title_success)
                    val msg = String.format(getString(R.string.msg_new_box_created_n), it.value!!.materialBox!!.code)
                    MessageDialog.showText(this, title, msg)
                    return@submitAsync
                }

                // Mark the rejected product codes and scroll to the first one
                val productCodes = it.value?.productCodes
                // Rejected codes are matched ignoring case; codes not in the list are skipped.
                if (!productCodes.isNullOrEmpty()) {
                    productCodes.forEach { x ->
                        val item = products.firstOrNull { j -> j.productCode.equals(x.code, true) }
                        item?.errorMessage = x.errorMessage
                    }

                    adapter.notifyDataSetChanged()
                    val index = products.indexOfFirst { !it.errorMessage.isNullOrEmpty() }
                    if (index > -1) {
                        lsvItems?.smoothScrollToPosition(index)
                    }
                }

                // A general error from the server is shown in a dialog, in addition to any rows
                // marked above.
                if (!it.errorMessage.isNullOrBlank()) {
                    MessageDialog.error(this, it.errorMessage!!)
                }
            } else {
                // A null result means no usable response, so only a generic toast is shown.
                Toast.makeText(this, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A scanned entry; errorMessage is set from a rejected submission, and a non-blank value marks
     * the row as failed.
     */
    class ProductCode(val productCode: String, var errorMessage: String? = null)

    /**
     * Inner class so notifyDataSetChanged can call the activity's refreshCounter.
     */
    inner class ProductItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<ProductCode>
    ) : ArrayAdapter<ProductCode>(context, itemLayoutResource, objects) {
        private var inf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Row ids are just positions, so they change when earlier rows are removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return objects.count()
        }

        /**
         * Every change to the list goes through here, so the counter and the Finish button stay in
         * step.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            refreshCounter()
        }

        override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            // New rows are inflated and their views kept in a ListViewItem in the tag; recycled
            // rows reuse that holder.
            val view = convertView ?: inf.inflate(itemLayoutResource, parent, false)
            try {
                var item: ListViewItem
                if (convertView == null) {
                    item = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_product_code),
                        view.findViewById(R.id.lab_error_message)
                    )
                    view.tag = item
                } else {
                    item = view.tag as ListViewItem
                }

                // The position is checked against the list; if binding throws, the exception is
                // caught and the row is returned unchanged.
                if (position > -1 && position < objects.count()) {
                    val product = objects[position]
                    item.productCode?.text = product.productCode
                    item.errorMessage?.text = product.errorMessage
                    // Rejected rows show their message and the rejected colour; other rows hide
                    // the message and use the accept colour.
                    item.errorMessage?.visibility = if (product.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                    item.header?.setBackgroundColor(
                        if (product.errorMessage.isNullOrBlank()) {
                            ContextCompat.getColor(context, R.color.color_accept)
                        } else {
                            ContextCompat.getColor(context, R.color.color_rejected)
                        }
                    )
                }
            } catch (_: Exception) {
            }

            return view
        }

        /**
         * Holds the three views of one row so they are looked up only once per inflated view.
         */
        inner class ListViewItem(
            val header: View?,
            val productCode: TextView?,
            val errorMessage: TextView?
        )
    }
}
