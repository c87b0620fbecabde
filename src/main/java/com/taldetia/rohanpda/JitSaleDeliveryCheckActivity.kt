/*
 * Looks up a sale delivery by number, shows its header fields and item lines, and opens a scan
 * screen for confirmed JIT deliveries. A number can come from the launch extra, the Enter key in
 * the number box, a scanned barcode or the search screen's result. Each of these paths writes the
 * number into txtNo and calls loadSaleDelivery. That call fetches the header, stores it in
 * delivery and then calls loadSaleDeliveryItems with the header's id. The item lines land in
 * saleDeliveryItems, which is the same list the adapter renders.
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
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.models.SaleDeliveryStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class JitSaleDeliveryCheckActivity : BaseBarcodeActivity() {
    companion object {
        /**
         * Request codes that onActivityResult uses to tell a search result from a return from the
         * scan screen.
         */
        const val RC_SearchMore = 1024
        const val RC_StartScan = 1025
    }

    private var btnSearch: Button? = null

    private var btnSearchMore: Button? = null

    private var btnStartScan: Button? = null

    private var groupInfo: Group? = null

    private var lsvItems: ListView? = null

    private var txtCreateBy: TextView? = null

    private var txtCreateTime: TextView? = null

    private var txtCustomerCode: TextView? = null

    private var txtCustomerDeliveryNumber: TextView? = null

    private var txtCustomerName: TextView? = null

    private var txtDeliveryTime: TextView? = null

    private var txtNo: EditText? = null

    private var txtStatus: TextView? = null

    /**
     * Holds the header from the last lookup and is set back to null when a lookup fails. startScan
     * and the reload after a scan both depend on it.
     */
    private var delivery: SaleDelivery? = null

    /**
     * The adapter renders this same list, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private val saleDeliveryItems = mutableListOf<SaleDeliveryItem>()

    private lateinit var adapter: ItemsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jit_sale_delivery_check)

        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        btnStartScan = findViewById(R.id.btn_start_scan)
        groupInfo = findViewById(R.id.group_info)
        lsvItems = findViewById(R.id.lsv_items)
        txtCreateBy = findViewById(R.id.txt_create_by)
        txtCreateTime = findViewById(R.id.txt_create_time)
        txtCustomerCode = findViewById(R.id.txt_customer_code)
        txtCustomerDeliveryNumber = findViewById(R.id.txt_customer_delivery_number)
        txtCustomerName = findViewById(R.id.txt_customer_name)
        txtDeliveryTime = findViewById(R.id.txt_delivery_time)
        txtNo = findViewById(R.id.txt_no)
        txtStatus = findViewById(R.id.txt_status)

        // The header fields stay hidden until a lookup succeeds.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadSaleDelivery() }
        // onNumberKeyDown returns false for every other key, so normal typing in the box still
        // works.
        txtNo?.setOnKeyListener { _, _, event -> onNumberKeyDown(event) }
        btnSearchMore?.setOnClickListener { searchSaleDelivery() }
        btnStartScan?.setOnClickListener { startScan() }

        adapter = ItemsAdapter(this, R.layout.list_jit_sale_delivery_item, saleDeliveryItems)

        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()

        // When the screen is launched with a non-blank "SaleDeliveryNumber" extra, that delivery
        // loads at once. A missing or blank extra leaves the screen empty.
        intent.extras?.let {
            val saleDeliveryNumber = it.getString("SaleDeliveryNumber")

            if (saleDeliveryNumber.isNullOrBlank()) {
                return@let
            }

            txtNo?.setText(saleDeliveryNumber)
            loadSaleDelivery()
        }
    }

    private fun loadSaleDelivery() {
        val number = txtNo?.text.toString().trim()

        // A blank box sends no request and shows no waiting indicator.
        if (number.isBlank()) {
            return
        }

        // The callback below removes this waiting indicator on both the success and the failure
        // branch.
        addWaiting(R.string.msg_loading_sale_delivery)

        SaleDeliveryHelper.getAsync(this, number) {
            removeWaiting()

            // A failed lookup clears the header, the items and the scan button, so the previous
            // delivery can no longer be scanned.
            if (it == null) {
                Toast.makeText(this, R.string.msg_invalid_stock_in_number, Toast.LENGTH_SHORT).show()
                delivery = null
                groupInfo?.visibility = View.INVISIBLE
                btnStartScan?.isEnabled = false
                saleDeliveryItems.clear()
                adapter.notifyDataSetChanged()
            } else {
                delivery = it

                // The box is rewritten with the number the server returns, so it shows the
                // delivery that was actually loaded.
                txtNo?.setText(it.number)
                txtStatus?.text = it.status.toLocalString(this)

                txtCustomerCode?.text = it.customerCode
                txtCustomerName?.text = it.customerName
                txtCustomerDeliveryNumber?.text = it.customerDeliveryNumber
                txtDeliveryTime?.text = it.deliveryTime

                txtCreateBy?.text = it.createUserName
                txtCreateTime?.text = it.createTime

                groupInfo?.visibility = View.VISIBLE
                // Scanning is enabled only for the Confirmed status; startScan checks the delivery
                // type separately.
                btnStartScan?.isEnabled = it.status == SaleDeliveryStatus.Confirmed

                // The items are fetched only after the header, because the request needs the
                // header's id rather than its number.
                loadSaleDeliveryItems(it.id)
            }
        }
    }

    private fun loadSaleDeliveryItems(id: Int) {
        addWaiting(R.string.msg_loading_shipping_lists)

        SaleDeliveryHelper.getItemsAsync(this, id) {
            removeWaiting()

            // The list is cleared before the add, so a null result leaves it empty instead of
            // stale.
            saleDeliveryItems.clear()

            if (it != null) {
                saleDeliveryItems.addAll(it)
            }

            adapter.notifyDataSetChanged()
        }
    }

    private fun startScan() {
        // Does nothing when no delivery is loaded.
        delivery?.let {
            // JIT送货检查需验证单据类型
            if (!"JIT".equals(
                    it.type,
                    true
                )
            ) {
                // The type comparison ignores case, so "jit" or "Jit" passes this check.
                Toast.makeText(this, R.string.msg_this_is_not_jit_sale_delivery, Toast.LENGTH_SHORT)
                    .show()
                return
            }

            if (it.status != SaleDeliveryStatus.Confirmed) {
                Toast.makeText(this, R.string.msg_operation_not_supported_by_status, Toast.LENGTH_SHORT)
                    .show()
                return
            }

            // The scan screen receives both the id and the number of the loaded delivery.
            Intent(this, JitSaleDeliveryCheckScanActivity::class.java).let {
                it.putExtra("SaleDeliveryId", delivery!!.id)
                it.putExtra("SaleDeliveryNumber", delivery!!.number)
                startActivityForResult(it, RC_StartScan)
            }
        }
    }

    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        // Only the key-down half of an Enter press triggers a load, so one press sends one
        // request.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadSaleDelivery()
            return true
        }
        return false
    }

    /**
     * A blank barcode is passed to the base class instead of replacing the box.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadSaleDelivery()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchSaleDelivery() {
        Intent(this, SearchSaleDeliveriesActivity::class.java).let {
            // The search is filtered to Confirmed JIT deliveries; its result is read back as the
            // "Number" extra in onActivityResult.
            it.putExtra("Status", "Confirmed")
            it.putExtra("Type", "JIT")
            startActivityForResult(it, RC_SearchMore)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results from either screen are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            RC_SearchMore -> {
                val number = data?.getStringExtra("Number")

                if (!number.isNullOrBlank()) {
                    txtNo?.setText(number)
                    loadSaleDelivery()
                }
            }
            RC_StartScan -> {
                // Returning from the scan screen reloads the current delivery, so its status and
                // items show any changes made there.
                if (delivery != null) {
                    loadSaleDelivery()
                }
            }
        }
    }

    inner class ItemsAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<SaleDeliveryItem>
    ) :
        ArrayAdapter<SaleDeliveryItem>(context, itemLayoutResource, objects) {
        /**
         * The count is read straight from the shared list, so it always matches what getView
         * indexes.
         */
        override fun getCount(): Int {
            return objects.count()
        }

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused; a new row is inflated only when none is offered.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)

            try {
                // The row's TextViews are looked up once and cached in the view's tag, so reused
                // rows skip findViewById.
                val item =
                    view.tag as? ListViewItem ?: ListViewItem(view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_specification),
                        view.findViewById(R.id.txt_quantity)
                    ).also {
                        view.tag = it
                    }

                // A position beyond the list leaves the row as it is instead of failing.
                objects.getOrNull(position)?.let {
                    item.materialCode?.text = it.materialCode
                    item.materialName?.text = it.materialName
                    item.specification?.text = it.specification
                    item.quantity?.text = it.quantity.toString()
                }
            } catch (e: Exception) {
            }

            return view
        }

        /**
         * The id is the row position, so it does not identify an item across reloads.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Cached references to one row's views; each field is null if the layout lacks that id.
         */
        inner class ListViewItem(
            val header: View?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?
        )
    }
}
