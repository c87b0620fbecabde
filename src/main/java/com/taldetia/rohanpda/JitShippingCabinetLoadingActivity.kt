/*
 * Shows the products loaded into one shipping cabinet, adds products by barcode scan and removes
 * them through a context menu, then hands the cabinet id back to the caller. onCreate reads the
 * cabinet id, code and capacity from the launching intent, binds ProductAdapter to the shared
 * products list and loads the cabinet's current products from the server. A scan either scrolls to
 * a product whose tracking number already matches or asks the server to add it. A removal needs a
 * confirmation and a successful server call. Each list change is followed by
 * adapter.notifyDataSetChanged, which also refreshes the scanned-versus-capacity counter.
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

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.ShippingProduct
import com.taldetia.rohanpda.models.ShippingProductStatus
import com.taldetia.rohanpda.remote.JitProductionHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class JitShippingCabinetLoadingActivity : BaseBarcodeActivity() {
    private var btnOk: Button? = null
    private var cabinetCapacity: Double? = null
    private var cabinetCode: String? = null
    /**
     * Backing list shared with the adapter; every add, remove or clear here must be followed by
     * adapter.notifyDataSetChanged for the list and counter to update.
     */
    private val products = mutableListOf<ShippingProduct>()
    private lateinit var adapter: ProductAdapter
    private var lsvProducts: ListView? = null
    /**
     * Stays 0 when the intent carries no id, and then no products are loaded.
     */
    private var shippingCabinetId = 0
    private var txtCabinetCode: TextView? = null
    private var txtCount: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jit_shipping_cabinet_loading)

        btnOk = findViewById(R.id.btn_ok)
        lsvProducts = findViewById(R.id.lsv_products)
        txtCabinetCode = findViewById(R.id.txt_cabinet_code)
        txtCount = findViewById(R.id.txt_count)

        shippingCabinetId = intent.getIntExtra("ShippingCabinetId", 0)
        cabinetCode = intent.getStringExtra("CabinetCode")
        // getDoubleExtra falls back to 0.0, so from here on cabinetCapacity holds a number rather
        // than null.
        cabinetCapacity = intent.getDoubleExtra("CabinetCapacity", 0.0)

        txtCabinetCode?.text = cabinetCode
        btnOk?.setOnClickListener { submit() }

        // The adapter receives the same list object, so later changes to products show up without
        // rebuilding the adapter.
        adapter = ProductAdapter(this, R.layout.list_shipping_product, products)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.clickShowContextMenu(this)

        if (shippingCabinetId > 0) loadProducts(shippingCabinetId)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Only the product list offers a menu; long presses on any other view get nothing added.
        if (menu == null || v != lsvProducts) return
        // The remove entry is added only for a real row position.
        if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            menu.add(0, R.id.menu_remove_product, 0, R.string.menu_remove_product)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null && item.itemId == R.id.menu_remove_product) {
            (lsvProducts?.getItemAtPosition(info.position) as? ShippingProduct)?.let {
                removeProduct(it)
                return true
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun loadProducts(shippingCabinetId: Int) {
        // Clearing and notifying first drops any old rows and shows a count of 0 while the request
        // runs.
        products.clear()
        adapter.notifyDataSetChanged()

        addWaiting(R.string.msg_loading_products)
        ShippingListHelper.getCabinetProductsAsync(this, shippingCabinetId) {
            removeWaiting()
            // A null result adds nothing, so the list stays empty, but the waiting indicator is
            // removed in both cases.
            it?.let {
                products.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            // Matching ignores case, so a scanned "ab12" finds a product tracked as "AB12".
            val index = products.indexOfFirst { it.trackingNumber.equals(barcode, true) }
            // A product already in the list is not sent to the server again; the list only scrolls
            // to it.
            if (index > -1) {
                lsvProducts?.smoothScrollToPosition(index)
            } else {
                addWaiting(R.string.msg_add_product)
                JitProductionHelper.addCabinetProductAsync(this, shippingCabinetId, barcode) { sp ->
                    removeWaiting()
                    sp?.let {
                        products.add(it)
                        adapter.notifyDataSetChanged()
                        // The new product was appended just above, so this scrolls to the end of
                        // the list.
                        lsvProducts?.smoothScrollToPosition(products.indexOf(it))
                    }
                }
            }
        }
        // The base result is returned whether the scan matched, was added or was blank.
        return super.onBarcodePicked(barcode)
    }

    private fun removeProduct(shippingProduct: ShippingProduct) {
        // Everything in this block runs only after the user confirms the dialog.
        MessageDialog.confirmToDo(this, R.string.title_remove_product, R.string.msg_sure_remove_this_product) {
            addWaiting(R.string.title_remove_product)
            JitProductionHelper.removeCabinetProductAsync(this, shippingCabinetId, shippingProduct.productId) {
                removeWaiting()
                // The product is dropped locally only if the server reports success and the
                // product is still in the list.
                if (it && products.contains(shippingProduct)) {
                    products.remove(shippingProduct)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only the cabinet id is returned; the caller gets RESULT_OK even if nothing was scanned.
     */
    private fun submit() {
        val data = Intent()
        data.putExtra("ShippingCabinetId", shippingCabinetId)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Inner class so that notifyDataSetChanged can reach txtCount, products and cabinetCapacity of
     * the activity.
     */
    inner class ProductAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<ShippingProduct>,
    ) :
        ArrayAdapter<ShippingProduct>(context, itemLayoutResource, objects) {
        private val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The id is the row position, so ids shift when a product is removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Uses a view-holder tag: fresh rows get their child views looked up once and stored, and
         * recycled rows reuse that tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            var tag: ListViewItem

            if (convertView == null) {
                try {
                    view = inflater.inflate(itemLayoutResource, parent, false)

                    tag = ListViewItem(
                        view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_product_number),
                        view?.findViewById(R.id.txt_material_code),
                        view?.findViewById(R.id.txt_material_name),
                        view?.findViewById(R.id.txt_specification)
                    )
                    view?.tag = tag
                } catch (_: Exception) {
                    return view!!
                }
            } else {
                try {
                    tag = view!!.tag as ListViewItem
                } catch (_: Exception) {
                    return view!!
                }
            }
            try {
                // getOrNull leaves the row's earlier text unchanged when the position is past the
                // end of the list.
                objects.getOrNull(position)?.let {
                    tag.trackingNumber?.text = it.trackingNumber
                    tag.materialCode?.text = it.materialCode
                    tag.materialName?.text = it.materialName
                    tag.specification?.text = it.specification
                    // New products keep the normal header colour, all others are highlighted
                    tag.header?.setBackgroundColor(ContextCompat.getColor(context, if (it.status == ShippingProductStatus.New) R.color.color_normal_item else R.color.color_selected))
                }
            } catch (_: Exception) {
            }

            return view!!
        }

        inner class ListViewItem(
            val header: View?,
            val trackingNumber: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
        )

        /**
         * Also rewrites the counter, for example 3 products in a cabinet of capacity 10.0 passes
         * "3" and "10.0" to the format string.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text =
                String.format(getString(R.string.msg_scanned_and_capacity_n2), products.size.toString(), cabinetCapacity?.toString())
        }
    }
}
