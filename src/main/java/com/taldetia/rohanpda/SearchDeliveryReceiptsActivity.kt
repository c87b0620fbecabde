/*
 * Lets the user page through supplier delivery receipts, filtered by supplier code, delivery
 * number and an optional status the caller passes in, and hands the tapped receipt's id and number
 * back to the caller. The filter fields can be typed in or filled from supplier and delivery
 * pickers. PageView fetches ten rows per page, reading the fields at fetch time, and copies the
 * current page into the shared receipts list that ReceiptAdapter draws. Edited filters take effect
 * only on the next load, such as a search press or a page change.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldetia.rohanpda.models.DataPage
import com.taldetia.rohanpda.models.SupplierDeliveryReceipt
import com.taldetia.rohanpda.models.SupplierDeliveryStatus
import com.taldetia.rohanpda.remote.DeliveryReceiptHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class SearchDeliveryReceiptsActivity : BaseActivity() {
    private var btnPreviousPage: Button? = null
    private var btnNextPage: Button? = null
    private var btnRefresh: Button? = null
    private var lsvReceipts: ListView? = null
    private var txtSupplierCode: EditText? = null
    private var txtDeliveryNumber: EditText? = null
    private var btnSearchSupplier: Button? = null
    private var btnSearch: Button? = null
    private var btnSearchDelivery: Button? = null
    private var status: String? = null
    /**
     * Built with the activity as its context. Its buttons are wired up in onCreate before the
     * first load.
     */
    private val pageView = PageView(this)

    /**
     * The same list instance is given to the adapter and refilled in place by PageView.refresh.
     * Clearing and adding, rather than reassigning it, keeps the adapter showing current data.
     */
    private val receipts = mutableListOf<SupplierDeliveryReceipt>()
    private lateinit var adapter: ReceiptAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_delivery_receipts)

        btnPreviousPage = findViewById(R.id.btn_previous_page)
        btnNextPage = findViewById(R.id.btn_next_page)
        btnRefresh = findViewById(R.id.btn_refresh)
        btnSearch = findViewById(R.id.btn_search)
        btnSearchDelivery = findViewById(R.id.btn_search_delivery)
        btnSearchSupplier = findViewById(R.id.btn_search_supplier)
        lsvReceipts = findViewById(R.id.lsv_receipts)
        txtDeliveryNumber = findViewById(R.id.txt_delivery_number)
        txtSupplierCode = findViewById(R.id.txt_supplier_code)

        btnSearchSupplier?.setOnClickListener {
            searchSupplier()
        }
        btnSearch?.setOnClickListener {
            pageView.loadFirstPage()
        }
        btnSearchDelivery?.setOnClickListener {
            searchDelivery()
        }

        // The adapter must be assigned before loadFirstPage runs, because refresh calls
        // notifyDataSetChanged on this lateinit property.
        adapter = ReceiptAdapter(this, R.layout.list_search_supplier_delivery_receipt, receipts)
        lsvReceipts?.adapter = adapter
        lsvReceipts?.setEmptyMessage()
        lsvReceipts?.setOnItemClickListener { adapterView, view, i, l ->
            onItemClick(i)
        }

        // Read before the first load because loadDataAsync passes it on. It is null when the
        // caller sent no such extra.
        status = intent?.getStringExtra("Status")

        pageView.setButtons(btnPreviousPage, btnNextPage, btnRefresh)
        pageView.loadFirstPage()
    }

    /**
     * Only the tapped row is flagged as selected, so the redraw highlights it. The receipt's id
     * and number then go back with RESULT_OK and the activity closes. An out-of-range position
     * only triggers the redraw.
     */
    private fun onItemClick(position: Int) {
        receipts.indices.forEach {
            receipts[it].isSelected = position == it
        }
        adapter.notifyDataSetChanged()

        receipts.getOrNull(position)?.let { receipt ->
            val intent = Intent()
            intent.putExtra("ReceiptId", receipt.id)
            intent.putExtra("ReceiptNumber", receipt.number)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun searchSupplier() {
        startActivityForResult(
            Intent(this, SearchSupplierActivity::class.java),
            RC_SearchSupplier
        )
    }

    /**
     * This local value shadows the status field. With the default joinToString separator it reads
     * "Delivered, Inspected, Finished".
     */
    private fun searchDelivery() {
        val status = arrayOf(
            SupplierDeliveryStatus.Delivered,
            SupplierDeliveryStatus.Inspected,
            SupplierDeliveryStatus.Finished
        ).joinToString { it.name }

        val intent = Intent(this, SearchSupplierDeliveryActivity::class.java)
        intent.putExtra("Status", status)
        startActivityForResult(
            intent, RC_SearchDelivery
        )
    }

    /**
     * Only an OK result fills a field, so a cancelled picker leaves the old text in place. No new
     * search starts here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The request code tells which picker answered and which field receives its
                // returned value.
                RC_SearchSupplier -> txtSupplierCode?.setText(data?.getStringExtra("SupplierCode"))
                RC_SearchDelivery -> txtDeliveryNumber?.setText(data?.getStringExtra("DeliveryNumber"))
            }
        }
    }

    /**
     * An inner class, so loads can read the activity's current filter fields and status.
     */
    inner class PageView(context: Context) : DataPageView<SupplierDeliveryReceipt>(context) {
        override fun loadDataAsync(pageIndex: Int, callback: (DataPage<SupplierDeliveryReceipt>?) -> Unit) {
            // Each request asks for ten rows at the given page index.
            DeliveryReceiptHelper.getPageAsync(
                context,
                txtSupplierCode?.text.toString(),
                txtDeliveryNumber?.text.toString(),
                status,
                10,
                pageIndex
            ) {
                // The callback runs first, so refresh reads getCurrentPage after the new page has
                // been handed over.
                callback(it)
                refresh()
            }
        }

        /**
         * If getCurrentPage returns null, the list is left empty.
         */
        private fun refresh() {
            receipts.clear()
            this.getCurrentPage()?.let { receipts.addAll(it.rows) }
            adapter.notifyDataSetChanged()
        }
    }

    inner class ReceiptAdapter(context: Context, private val itemLayoutResource: Int, private val receipts: List<SupplierDeliveryReceipt>) :
        ArrayAdapter<SupplierDeliveryReceipt>(context, itemLayoutResource, receipts) {
        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled convertView is reused; a new row is inflated only when none is given.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The view lookups are cached in the row's tag, so a reused row skips
                // findViewById.
                val item = view.tag as? ListViewItem ?: ListViewItem(
                    header = view.findViewById(R.id.view_header),
                    receiptNumber = view.findViewById(R.id.txt_receipt_number),
                    receiveTime = view.findViewById(R.id.txt_receive_time),
                    supplier = view.findViewById(R.id.txt_supplier),
                    deliveryNumber = view.findViewById(R.id.txt_delivery_number),
                    status = view.findViewById(R.id.txt_status),
                )
                view.tag = item

                // getOrNull leaves a row with its old contents if position exceeds the list.
                receipts.getOrNull(position)?.let {
                    // The header colour marks the row chosen in onItemClick.
                    item.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context, if (it.isSelected) R.color.color_accept else R.color.color_normal_item
                        )
                    )
                    item.receiptNumber?.text = it.number
                    item.receiveTime?.text = it.receivingTime
                    item.supplier?.text = it.supplierName
                    item.deliveryNumber?.text = it.deliveryNumber
                    item.status?.text = it.status.toLocalString(context)
                }
            } catch (ex: Exception) {
                // Any error binding a row is printed, and the view is still returned so the list
                // keeps drawing.
                ex.printStackTrace()
            }

            return view
        }

        override fun getCount(): Int {
            // The count comes from the shared list, so it follows each refresh.
            return receipts.size
        }

        override fun getItemId(position: Int): Long {
            // The row id is just its position in the current page.
            return position.toLong()
        }

        inner class ListViewItem(
            val header: View?,
            val receiptNumber: TextView?,
            val receiveTime: TextView?,
            val supplier: TextView?,
            val deliveryNumber: TextView?,
            val status: TextView?
        )
    }

    companion object {
        /**
         * The two codes must differ so onActivityResult can route each picker's result to its
         * field.
         */
        private const val RC_SearchSupplier = 1024
        private const val RC_SearchDelivery = 1025
    }
}
