/*
 * Lets the user scan products into a material box and then asks the server whether the scanned set
 * matches that box. The box code comes from the "MaterialBoxCode" extra, and loadBoxInfo fetches
 * the box into the box field. Until that succeeds, scans fall through to the base class and the
 * check button stays disabled. Each scan either scrolls to a product already listed or goes to
 * tryAddProduct, which fetches the product and appends it only after several checks. The adapter's
 * notifyDataSetChanged also rewrites the count text, and a successful check returns the box id and
 * code as RESULT_OK and finishes.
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
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.models.ProductStatus
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.ProductBoxHelper
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.utility.setEmptyMessage

class ProductBoxCheckActivity : BaseBarcodeActivity() {

    private var btnProductBoxCalibration: Button? = null
    private var groupInfo: Group? = null
    private var lsvProducts: ListView? = null

    private var txtBoxCode: TextView? = null
    private var txtCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null

    /**
     * Stays null until the loadBoxInfo callback returns a box, and is reset to null if a later
     * lookup fails. Scanning, adding and checking all return early while it is null.
     */
    private var box: MaterialBox? = null
    /**
     * Backing list shared with the adapter by reference, so every change here must be followed by
     * adapter.notifyDataSetChanged() to refresh both the rows and the count text.
     */
    private val products: MutableList<Product> = mutableListOf()
    private lateinit var adapter: ProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_box_check)

        btnProductBoxCalibration = findViewById(R.id.btn_product_box_calibration)
        groupInfo = findViewById(R.id.group_info)
        lsvProducts = findViewById(R.id.lsv_products)

        txtBoxCode = findViewById(R.id.txt_box_code)
        txtCount = findViewById(R.id.txt_count)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)

        adapter = ProductAdapter(this, R.layout.list_product, products)

        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()

        // The box details stay hidden and the check button disabled until loadBoxInfo gets a
        // non-null box.
        groupInfo?.visibility = View.GONE

        btnProductBoxCalibration?.isEnabled = false
        btnProductBoxCalibration?.setOnClickListener { checkProducts() }

        // A missing or blank code loads nothing, so the screen stays empty and every scan is
        // passed to the base class.
        intent.getStringExtra("MaterialBoxCode")?.let { boxCode ->
            if (boxCode.isNotBlank()) {
                txtBoxCode?.text = boxCode
                loadBoxInfo(boxCode)
            }
        }
    }

    private fun checkProducts() {
        // Besides the button being disabled without a box, this guard covers a click after a
        // failed reload cleared the field.
        val box = box ?: return

        if (!box.isEnabled) {
            Toast.makeText(this, R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
            return
        }

        // Ids are de-duplicated before sending, so two list entries with the same id are sent
        // once.
        val productIds = products.map { it.id }.distinct()

        addWaiting(R.string.msg_in_processing)
        // The callback removes the waiting indicator first, so it is dismissed on both outcomes.
        ProductBoxHelper.verifyProducts(this, box.id, productIds) { matched ->
            removeWaiting()
            if (matched) {
                Toast.makeText(this, R.string.msg_all_products_matched_in_this_box, Toast.LENGTH_SHORT).show()
                val intent = Intent()
                intent.putExtra("MaterialBoxId", box.id)
                intent.putExtra("MaterialBoxCode", box.code)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this, R.string.msg_some_products_not_matched_in_this_box, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // With no box loaded, or a blank scan, the base class decides how the barcode is handled.
        if (barcode.isBlank() || box == null)
            return super.onBarcodePicked(barcode)

        // The tracking number match ignores case, so "ab12" finds a product stored as "AB12"
        // without a server call.
        val product = products.firstOrNull { it.trackingNumber.equals(barcode, true) }
        if (product != null) {
            adapter.notifyDataSetChanged()
            lsvProducts?.smoothScrollToPosition(products.indexOfFirst { it.id == product.id })
            return true
        }

        // Returns true right away even though the lookup is asynchronous, and the outcome is shown
        // only as a toast or a new row.
        tryAddProduct(barcode)

        return true
    }

    private fun tryAddProduct(trackingNumber: String) {
        // The box is captured here, so the ownership check in the callback compares against the
        // box that was current when the scan happened.
        val box = box ?: return

        // The checks run in order: unknown tracking number, then shipped or received status, then
        // box ownership, then duplicate. The first failing check shows its toast, except a
        // duplicate, which is ignored silently.
        ProductHelper.getSummaryAsync(this, trackingNumber) { product ->
            if (product == null) {
                Toast.makeText(this, R.string.msg_invalid_product_tracking_number, Toast.LENGTH_SHORT).show()
            }
            else if (product.status == ProductStatus.Shipped || product.status == ProductStatus.Received) {
                Toast.makeText(this, R.string.msg_this_product_has_been_out_stock, Toast.LENGTH_SHORT).show()
            }
            else if (product.boxId == null || product.boxId != box.id) {
                Toast.makeText(this, R.string.msg_this_product_not_belong_this_box, Toast.LENGTH_SHORT).show()
            }
            else if (products.find { it.id == product.id } == null) {
                products.add(product)
                adapter.notifyDataSetChanged()
                lsvProducts?.smoothScrollByOffset(products.size - 1)
            }
        }
    }

    private fun loadBoxInfo(boxCode: String) {
        addWaiting(R.string.msg_loading_material_box_info)
        MaterialBoxHelper.getAsync(this, boxCode) { info ->
            removeWaiting()
            // The list is cleared whether or not the lookup succeeds, so products scanned for a
            // previous box never stay next to a new one.
            box = info
            products.clear()
            adapter.notifyDataSetChanged()

            if (info == null) {
                groupInfo?.visibility = View.GONE
                btnProductBoxCalibration?.isEnabled = false
                Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
            }
            else {
                groupInfo?.visibility = View.VISIBLE
                btnProductBoxCalibration?.isEnabled = true
                txtMaterialCode?.text = info.material?.code
                txtMaterialName?.text = info.material?.name
            }
        }
    }

    inner class ProductAdapter(
            context: Context,
            private val itemLayoutResource: Int,
            private val objects: List<Product>
    ) : ArrayAdapter<Product>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.count()
        }

        /**
         * The row id is simply the position, so ids are not stable across list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var itemView = convertView

            try {
                // Row views are reused: a new row stores its two TextViews in the view's tag, and
                // a recycled row reads them back from there.
                val v: ListViewItem
                if (itemView == null) {
                    itemView = inflater.inflate(itemLayoutResource, parent, false)
                    v = ListViewItem(
                            trackingNumber = itemView?.findViewById(R.id.txt_product_number),
                            errorMessage = itemView?.findViewById(R.id.txt_error_message)
                    )
                    itemView?.tag = v
                }
                else {
                    v = itemView.tag as ListViewItem
                }

                // A position outside the list leaves the row's previous text in place.
                objects.getOrNull(position)?.let { o ->
                    v.trackingNumber?.text = o.trackingNumber
                    // The error text shows only for a non-null, non-blank message: null gives null
                    // != false, which is GONE; "" gives true, which is GONE; "x" gives false,
                    // which is VISIBLE.
                    v.errorMessage?.visibility =
                            if (o.errorMessage?.isNullOrBlank() != false) View.GONE
                            else View.VISIBLE
                }
            }
            catch (ex: Exception) {
            }

            return itemView!!
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.let {
                val msg = getString(R.string.msg_product_count_and_scanned_n)
                // The box quantity is truncated to an int and falls back to 0 without a box. For
                // example, quantity 12.0 with 3 products scanned formats as (12, 3).
                it.text = String.format(msg, box?.quantity?.toInt() ?: 0, products.size)
            }
        }

        /**
         * Row holder kept in each row view's tag; either field is null when the row layout lacks
         * that id.
         */
        inner class ListViewItem(
                val trackingNumber: TextView?,
                val errorMessage: TextView?
        )
    }
}
