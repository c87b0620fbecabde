/*
 * Looks up a sale delivery by its number, shows its header fields and lists its shipping lists.
 * The number can be typed, scanned, passed in the launching intent or picked on a search screen.
 * Every route writes it into txtNo and calls loadSaleDelivery, which on success starts
 * loadShippingList with the delivery id. The adapter reads shippingLists directly, so every reload
 * clears and refills that same list and then calls notifyDataSetChanged. Tapping an OffShelf
 * shipping list opens a check screen, and when it returns RESULT_OK the lists are fetched again
 * for the current delivery.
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
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.models.SaleDelivery
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.models.ShippingListStatus
import com.taldetia.rohanpda.models.toLocalString
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage

/**
 * Extends BaseBarcodeActivity, so scanned codes arrive through onBarcodePicked.
 */
class SaleDeliveryCheckActivity : BaseBarcodeActivity() {

    private lateinit var adapter: ShippingListAdapter
    private var btnSearch: Button? = null
    private var btnSearchMore: Button? = null
    /**
     * Holds the last delivery that loaded successfully, and is null after a failed lookup;
     * onActivityResult uses its id to reload the lists.
     */
    private var delivery: SaleDelivery? = null
    private var groupInfo: Group? = null
    private var lsvStockOuts: ListView? = null
    private var txtCreateBy: TextView? = null
    private var txtCreateTime: TextView? = null
    private var txtCustomerCode: TextView? = null
    private var txtCustomerDeliveryNumber: TextView? = null
    private var txtCustomerName: TextView? = null
    private var txtNo: EditText? = null
    private var txtStatus: TextView? = null
    /**
     * The adapter holds this same instance, so it must be changed in place and never reassigned,
     * or the list view would keep showing the old items.
     */
    private val shippingLists: MutableList<ShippingList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sale_delivery_check)

        btnSearch = findViewById(R.id.btn_search)
        btnSearchMore = findViewById(R.id.btn_search_more)
        groupInfo = findViewById(R.id.group_info)
        lsvStockOuts = findViewById(R.id.lsv_stock_outs)
        txtCreateBy = findViewById(R.id.txt_create_by)
        txtCreateTime = findViewById(R.id.txt_create_time)
        txtCustomerCode = findViewById(R.id.txt_customer_code)
        txtCustomerDeliveryNumber = findViewById(R.id.txt_customer_delivery_number)
        txtCustomerName = findViewById(R.id.txt_customer_name)
        txtNo = findViewById(R.id.txt_no)
        txtStatus = findViewById(R.id.txt_status)

        // Hidden until a delivery has loaded, and hidden again when a lookup fails.
        groupInfo?.visibility = View.INVISIBLE

        btnSearch?.setOnClickListener { loadSaleDelivery() }
        // Enter in the number field starts a lookup; onNumberKeyDown's return value says whether
        // the key was consumed.
        txtNo?.setOnKeyListener { _, _, event ->
            onNumberKeyDown(event!!)
        }
        btnSearchMore?.setOnClickListener { searchSaleDelivery() }

        adapter = ShippingListAdapter(this, R.layout.list_shipping_list, shippingLists)
        lsvStockOuts?.adapter = adapter
        lsvStockOuts?.setEmptyMessage()
        // getOrNull ignores a clicked position that is not in the list.
        lsvStockOuts?.setOnItemClickListener { _, _, i, _ -> shippingLists.getOrNull(i)?.let { onShippingListClick(it) } }

        // When the caller supplies a non-blank number, the lookup runs at once without user input.
        val number = intent.getStringExtra("SaleDeliveryNumber")
        if (!number.isNullOrBlank()) {
            txtNo?.setText(number)
            loadSaleDelivery()
        }
    }

    private fun loadSaleDelivery() {
        // The input is trimmed, and a blank value returns before any waiting indicator is added.
        val number = txtNo?.text.toString().trim()
        if (number.isBlank()) return

        // Each addWaiting is matched by removeWaiting as the first step of the callback, whatever
        // the result.
        addWaiting(R.string.msg_loading_sale_delivery)
        SaleDeliveryHelper.getAsync(this, number)  {delivery ->
            removeWaiting()
            if (delivery != null) {
                this.delivery = delivery
                // The field is rewritten with the number the server returned, replacing whatever
                // was typed or scanned.
                txtNo?.setText(delivery.number)
                txtStatus?.setText(delivery.status.toLocalString(this))
                txtCustomerCode?.setText(delivery.customer?.code)
                txtCustomerName?.setText(delivery.customer?.name)
                txtCustomerDeliveryNumber?.setText(delivery.customerDeliveryNumber)
                txtCreateTime?.setText(delivery.createTime)
                txtCreateBy?.setText(delivery.createUserName)
                groupInfo?.visibility = View.VISIBLE

                // The lists are a second request keyed by the delivery's id, so they load only
                // after the header succeeds.
                loadShippingList(delivery.id)
            } else {
                // On a failed lookup the old delivery and its lists are cleared, so a later
                // RC_StartScan result reloads nothing.
                this.delivery = null
                groupInfo?.visibility = View.INVISIBLE
                shippingLists.clear()
                adapter.notifyDataSetChanged()
                Toast.makeText(this, R.string.msg_invalid_stock_in_number, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadShippingList(deliveryId: Int) {
        addWaiting(R.string.msg_loading_shipping_lists)
        SaleDeliveryHelper.getShippingListsAsync(this, deliveryId) {lists ->
            removeWaiting()
            // The list is cleared before the null check, so a failed fetch leaves the view empty
            // and not stale.
            shippingLists.clear()
            if (lists != null) {
                shippingLists.addAll(lists)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun onShippingListClick(shippingList: ShippingList) {
        // Only lists in the OffShelf state can be opened; any other state shows an error dialog.
        if (shippingList.status != ShippingListStatus.OffShelf) {
            MessageDialog.error(this, R.string.msg_operation_not_supported_by_status)
        } else {
            val intent = Intent(this, ShippingListCheckActivity::class.java)
            intent.putExtra("ShippingListId", shippingList.id)
            intent.putExtra("ShippingListNumber", shippingList.number)
            // The RC_StartScan result makes onActivityResult refresh the lists for the current
            // delivery.
            startActivityForResult(intent, RC_StartScan)
        }
    }
    private fun onNumberKeyDown(event: KeyEvent): Boolean {
        // Only the ACTION_DOWN of Enter is handled, so the key-up event falls through and does not
        // run a second lookup.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            loadSaleDelivery()
            return true
        }
        return false
    }

    /**
     * A non-blank barcode is taken as a delivery number; a blank one is passed on to the base
     * class.
     */
    override fun onBarcodePicked(barcode: String) : Boolean {
        if (barcode.isNotBlank()) {
            txtNo?.setText(barcode)
            loadSaleDelivery()
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun searchSaleDelivery() {
        val intent = Intent(this, SearchSaleDeliveriesActivity::class.java)
        // The search screen is filtered to the OffShelf status, the same state onShippingListClick
        // requires.
        intent.putExtra("Status", "OffShelf")
        startActivityForResult(intent, RC_SearchMore)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancel, leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SearchMore -> {
                    val number = data?.getStringExtra("Number")
                    if (!number.isNullOrBlank()) {
                        txtNo?.setText(number)
                        loadSaleDelivery()
                    }
                }
                RC_StartScan -> {
                    // The reload shows any status changes made on the check screen.
                    delivery?.let { loadShippingList(it.id) }
                }
            }
        }
    }

    /**
     * Shows shipping lists from the activity's shared list. Its own count and bounds checks read
     * objects directly, not the ArrayAdapter's internal copy.
     */
    inner class ShippingListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<ShippingList>
    ) : ArrayAdapter<ShippingList>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * The id is the position itself, because the items have no stable id used here.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Rows are recycled: a reused convertView keeps its ListViewItem in tag, so
            // findViewById runs only once per inflated row.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                var item = view.tag as? ListViewItem
                if (item == null) {
                    view.tag = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_number),
                        view.findViewById(R.id.txt_create_by),
                        view.findViewById(R.id.txt_create_time),
                        view.findViewById(R.id.txt_status)
                    )
                    item = view.tag as ListViewItem
                }
                // Positions outside the list leave the recycled row's old text in place.
                if (position > -1 && position < objects.size) {
                    val list = objects[position]
                    item.number?.text = list.number
                    item.createBy?.text = list.createUserName
                    item.createTime?.text = list.createTime
                    item.status?.text = list.status.toLocalString(context)
                    // The header color marks the status: OffShelf uses the accept color, InTransit
                    // the default item color and any other status the normal color.
                    when (list.status) {
                        ShippingListStatus.OffShelf -> item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_accept))
                        ShippingListStatus.InTransit -> item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_default_item))
                        else -> item.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normal_item))
                    }
                }
            } catch (ignored: Exception) {
            }
            return view
        }

        inner class ListViewItem(
            val header: View?,
            val number: TextView?,
            val createBy: TextView?,
            val createTime: TextView?,
            val status: TextView?
        )
    }

    companion object {

        /**
         * The request codes must stay distinct, because onActivityResult chooses its branch by
         * them alone.
         */
        const val RC_SearchMore = 1024
        const val RC_StartScan = 1025
    }

}
