/*
 * Collects the products to split out of a box by scanning their tracking numbers, then submits
 * their ids for the split. Each new scan is looked up through ProductHelper and appended to
 * products. That list backs ProductAdapter, and a row's context menu can remove an item.
 * Submitting needs a positive boxId, at least one product and the user's confirmation. On success,
 * the exchange id is returned as "BoxExchangeId" and the activity finishes. On failure,
 * per-product messages are attached to the rows and an overall message is toasted. The adapter's
 * notifyDataSetChanged also refreshes the count label.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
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

import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.remote.MaterialBoxExchangeHelper
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class ProductSplitBoxScanActivity : BaseBarcodeActivity() {

    private var btnSplitBox: Button? = null
    private var lsvProducts: ListView? = null
    private var txtCount: TextView? = null
    private var txtProductBoxCode: TextView? = null

    /**
     * The adapter receives this same list instance, so every change to it must be followed by
     * adapter.notifyDataSetChanged to update the rows and count.
     */
    private val products: MutableList<Product> = mutableListOf()
    private lateinit var adapter: ProductAdapter

    /**
     * Stays 0 when the caller passes no "BoxId", and submit refuses to run with 0.
     */
    private var boxId = 0
    private lateinit var boxCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_split_box_scan)

        btnSplitBox = findViewById(R.id.btn_split_box)
        lsvProducts = findViewById(R.id.lsv_products)
        txtCount = findViewById(R.id.txt_count)
        txtProductBoxCode = findViewById(R.id.txt_product_box_code)

        // The count label stays hidden, although notifyDataSetChanged still writes its text.
        txtCount?.visibility = View.GONE

        btnSplitBox?.setOnClickListener {
            submit()
        }

        adapter = ProductAdapter(this, R.layout.list_product, products)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.clickShowContextMenu(this)

        boxId = intent.getIntExtra("BoxId", 0)
        boxCode = intent.getStringExtra("BoxCode").toString()
        txtProductBoxCode?.text = boxCode
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The remove entry is offered only for a long-pressed row of this list that resolves to a
        // Product.
        if (menu != null && v == lsvProducts && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position >= 0) {
                val product = lsvProducts?.getItemAtPosition(menuInfo.position) as? Product
                if (product != null) {
                    menu.add(0, R.id.menu_delete_item, 0, R.string.menu_box_remove)
                }
            }
        }
    }

    /**
     * The product is resolved from the menu position. The base result is returned even after the
     * removal is handled.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val contextMenuInfo = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (contextMenuInfo != null) {
            val product = lsvProducts?.getItemAtPosition(contextMenuInfo.position) as? Product
            if (product != null) {
                when (item.itemId) {
                    R.id.menu_delete_item -> removeItem(product)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            // Duplicates are matched case-insensitively, so "ab12" matches an existing "AB12". A
            // duplicate goes to the base handler without a lookup.
            for (item in products) {
                if (item.trackingNumber.equals(barcode, true)) {
                    return super.onBarcodePicked(barcode)
                }
            }
            tryAdd(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun tryAdd(trackingNumber: String) {
        // The lookup result is checked again by id, because the tracking-number check above runs
        // before any earlier lookup for the same code has returned. A null result adds nothing.
        ProductHelper.getSummaryAsync(this, trackingNumber) {
            if (it != null) {
                if (products.any { t -> t.id == it.id }) {
                    return@getSummaryAsync
                }

                products.add(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun removeItem(product: Product) {
        if (products.contains(product)) {
            products.remove(product)
            adapter.notifyDataSetChanged()
        }
    }

    private fun submit() {
        // The ids are taken when the button is pressed, so items added or removed while the
        // confirm dialog is open are not sent.
        var ids = products.map{ it.id }.toTypedArray()
        if (boxId <= 0 || ids.isEmpty())
            return

        // Clears messages from the previous attempt so the rows show no stale errors while the
        // dialog is open.
        for (it in products){ it.errorMessage = null }
        adapter.notifyDataSetChanged()

        MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_submit_split_box, {
            addWaiting()

            MaterialBoxExchangeHelper.splitProductAsync(this@ProductSplitBoxScanActivity, boxId, ids) {
                removeWaiting()
                for (t in products){ t.errorMessage = null }

                // Success needs a non-null reply with isSuccess and a value. The value's id is
                // what ProductSplitBoxActivity reads as "BoxExchangeId".
                if (it != null && it.isSuccess && it.value != null) {
                    txtProductBoxCode?.text = null
                    products.clear()
                    adapter.notifyDataSetChanged()
                    val intent = Intent()
                    intent.putExtra("BoxExchangeId", it.value!!.id)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {

                    // Each error entry's id is matched to a product id, and its value becomes that
                    // row's message. Ids matching no product are skipped.
                    it?.errors?.forEach { t ->
                        val product = products.find { i -> i.id == t.id }
                        if (product != null) {
                            product.errorMessage = t.value
                        }
                    }

                    if (!it?.errorMessage.isNullOrBlank()) {
                        Toast.makeText(this, it?.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }

                // Also runs after failures, so the new row messages and the count are drawn.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * This is an inner class so that notifyDataSetChanged can reach txtCount and the activity's
     * products.
     */
    inner class ProductAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<Product>)
        : ArrayAdapter<Product>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            // The row position serves as the item id, so ids shift when items are removed.
            return position.toLong()
        }

        /**
         * A holder kept in the row's tag stores the two TextViews, so recycled rows skip
         * findViewById.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            try {
                val holder: ListViewItem
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    holder = ListViewItem(
                        convertView?.findViewById<TextView>(R.id.txt_product_number),
                        convertView?.findViewById<TextView>(R.id.txt_error_message)
                    )
                    convertView?.tag = holder
                } else {
                    holder = convertView.tag as ListViewItem
                }

                // An out-of-range position returns the view without binding any product.
                if (position <= -1 || position >= objects.size) {
                    return convertView!!
                }

                val product = objects[position]

                holder.trackingNumber?.text = product.trackingNumber
                holder.errorMessage?.text = product.errorMessage
                // The error line takes space only when the product has a non-blank message.
                holder.errorMessage?.visibility = if (product.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE

                return convertView!!
            } catch (ex: Exception) {
                return convertView!!
            }
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let {
                // The count is formatted as a string into the msg_total_count_n resource.
                it.text = String.format(getString(R.string.msg_total_count_n), products.size.toString())
            }
        }

        inner class ListViewItem(
            val trackingNumber: TextView?,
            val errorMessage: TextView?)
    }

}
