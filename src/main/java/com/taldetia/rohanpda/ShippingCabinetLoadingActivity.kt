/*
 * Shows the products already loaded into one shipping cabinet, adds more by barcode scan and
 * removes them through a context menu. The cabinet id, code and capacity arrive as intent extras.
 * When the id is positive, the current products are fetched through ShippingListHelper into the
 * shared products list that backs ProductAdapter. Each remote call is wrapped in addWaiting and
 * removeWaiting, and its callback edits products and then calls adapter.notifyDataSetChanged,
 * which also refreshes the scanned/capacity counter. Pressing OK ends the screen with RESULT_OK
 * and the cabinet id.
 */
package com.taldetia.rohanpda

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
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
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class ShippingCabinetLoadingActivity : BaseBarcodeActivity() {

    private var btnOk: Button? = null
    private var txtCount: TextView? = null
    private var txtCabinetCode: TextView? = null
    private var lsvProducts: ListView? = null

    /**
     * Zero when the extra is absent; loadProducts is then skipped, but scans still pass this value
     * to the add call.
     */
    private var shippingCabinetId: Int = 0
    private var cabinetCode: String? = null
    /**
     * Filled from getDoubleExtra, which defaults to 0.0, so after onCreate it is never null and
     * the counter shows 0.0 when no capacity was sent.
     */
    private var cabinetCapacity: Double? = null

    /**
     * The same list instance is handed to ProductAdapter, so edits made here are what the list
     * view shows once notifyDataSetChanged runs.
     */
    private val products: MutableList<ShippingProduct> = ArrayList()
    /**
     * Assigned in onCreate before loadProducts or any callback can touch it.
     */
    private lateinit var adapter: ProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_cabinet_loading)

        btnOk = findViewById(R.id.btn_ok)
        lsvProducts = findViewById(R.id.lsv_products)
        txtCabinetCode = findViewById(R.id.txt_cabinet_code)
        txtCount = findViewById(R.id.txt_count)

        shippingCabinetId = intent.getIntExtra("ShippingCabinetId", 0)
        cabinetCode = intent.getStringExtra("CabinetCode")
        cabinetCapacity = intent.getDoubleExtra("CabinetCapacity", 0.0)
        txtCabinetCode?.text = cabinetCode
        btnOk?.setOnClickListener { submit() }

        adapter = ProductAdapter(this, R.layout.list_shipping_product, products)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.clickShowContextMenu(this)

        // Without a positive id there is nothing to fetch, so the list starts empty.
        if (shippingCabinetId > 0) {
            loadProducts(shippingCabinetId)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The remove entry is offered only for a row of the product list, never for other views or
        // a negative position.
        if (menu != null && v == lsvProducts) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo) {
                if (menuInfo.position >= 0) {
                    menu.add(Menu.NONE, Menu_RemoveProduct, Menu.NONE, R.string.menu_remove_product)
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        // Any menu info that is not an adapter row falls through to super.
        val info = if (menuInfo is AdapterView.AdapterContextMenuInfo) menuInfo else null

        if (info != null) {
            when (item.itemId) {

                Menu_RemoveProduct -> {

                    var product: ShippingProduct? = null

                    val obj = lsvProducts?.getItemAtPosition(info.position)
                    if (obj is ShippingProduct) {
                        product = obj
                    }

                    // Returning true marks the item handled, though the actual removal waits for
                    // the confirm dialog in removeProduct.
                    if (product != null) {
                        removeProduct(product)
                        return true
                    }
                }
            }
        }

        return super.onContextItemSelected(item)
    }

    private fun loadProducts(shippingCabinetId: Int) {
        // Clearing and notifying first shows an empty list and a count of 0 while the fetch runs;
        // a null result leaves it that way.
        products.clear()
        adapter.notifyDataSetChanged()

        addWaiting(R.string.msg_loading_products)
        ShippingListHelper.getCabinetProductsAsync(this, shippingCabinetId) { data: List<ShippingProduct>? ->
            removeWaiting()

            if (data != null) {
                products.addAll(data)
                adapter.notifyDataSetChanged()
            }
        }
    }

    public override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {

            // Index of the first product whose tracking number equals the scan, ignoring case, so
            // a scan of "ab12" matches a stored "AB12"; it stays -1 if none does.
            var found: Int = -1

            for (i in products.indices) {
                if (products[i].trackingNumber.equals(barcode, ignoreCase = true)) {
                    found = i
                    break
                }
            }

            // A product already in the list is only scrolled to, while an unknown code is sent to
            // the server to be added to this cabinet.
            if (found > -1) {
                lsvProducts?.smoothScrollToPosition(found)
            } else {
                addWaiting(R.string.msg_add_product)
                ShippingListHelper.addShippingProductToCabinetAsync(this, shippingCabinetId, barcode) { product: ShippingProduct? ->
                    removeWaiting()

                    if (product != null) {
                        products.add(product)
                        adapter.notifyDataSetChanged()
                        // indexOf finds the first equal entry, which is the appended row unless an
                        // equal product was already listed.
                        lsvProducts?.smoothScrollToPosition(products.indexOf(product))
                    }
                }
            }
        }

        // The return value comes from the base class whether or not this scan was handled here.
        return super.onBarcodePicked(barcode)
    }

    /**
     * Asks for confirmation first, and only on confirm starts the remote removal, keyed by cabinet
     * id and the product's productId.
     */
    private fun removeProduct(shippingProduct: ShippingProduct) {
        MessageDialog.confirmToDo(this, R.string.title_remove_product, R.string.msg_sure_remove_this_product) {
            addWaiting(R.string.title_remove_product)
            ShippingListHelper.removeShippingProductFromCabinetAsync(this, shippingCabinetId, shippingProduct.productId) { result: Any? ->
                val removed = result as Boolean
                removeWaiting()

                if (removed && products.contains(shippingProduct)) {
                    products.remove(shippingProduct)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only the cabinet id is returned to the caller, and RESULT_OK is set even if no product was
     * scanned.
     */
    private fun submit() {
        val intent = Intent()
        intent.putExtra("ShippingCabinetId", shippingCabinetId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    //* 货柜明细 ListView 的 Adapter 子类声明
    inner class ProductAdapter(context: Context,
                               private val itemLayoutResource: Int,
                               private val objects: List<ShippingProduct>)
        : ArrayAdapter<ShippingProduct>(context, itemLayoutResource, objects) {

        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Reads the passed-in list directly, so the count always equals products.size.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * A recycled row gets its ListViewItem back from the tag, while a new row is inflated and
         * its views looked up once and stored in the tag. Failures while binding are swallowed and
         * the row is returned as is, so a bad item shows stale or blank text instead of stopping
         * the list.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView

            var holder: ListViewItem?

            if (convertView == null) {
                try {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)

                    holder = ListViewItem(
                            convertView?.findViewById(R.id.view_header),
                            convertView?.findViewById(R.id.txt_product_number),
                            convertView?.findViewById(R.id.txt_material_code),
                            convertView?.findViewById(R.id.txt_material_name),
                            convertView?.findViewById(R.id.txt_specification)
                    )
                    convertView?.tag = holder

                } catch (e: Exception) {
                    return convertView!!
                }
            } else {
                try {
                    holder = convertView.tag as ListViewItem
                } catch (e: Exception) {
                    return convertView
                }
            }

            try {
                // A position past the end of the list returns the row without binding it.
                val item = objects.getOrNull(position) ?: return convertView!!
                holder?.trackingNumber?.text = item.trackingNumber
                holder?.materialCode?.text = item.materialCode
                holder?.materialName?.text = item.materialName
                holder?.specification?.text = item.specification

                // Products in status New get the normal row colour, and any other status gets the
                // selected colour.
                holder?.header?.setBackgroundColor(ContextCompat.getColor(
                        context,
                        if (item.status == ShippingProductStatus.New)
                            R.color.color_normal_item
                        else
                            R.color.color_selected
                ))
            } catch (e: Exception) {
            }

            return convertView!!
        }

        /**
         * Every list change goes through here, so the counter is refreshed with it: with 3
         * products and capacity 20.0, the format string receives "3" and "20.0".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            txtCount?.text = String.format(
                    getString(R.string.msg_scanned_and_capacity_n2),
                    products.size.toString(),
                    cabinetCapacity?.toString())
        }

        /**
         * Row ids are positions, so they shift when a product is removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Keeps a row's views so recycled rows skip findViewById; any of them is null if the
         * layout lacks that id.
         */
        inner class ListViewItem(val header: View?,
                                 val trackingNumber: TextView?,
                                 val materialCode: TextView?,
                                 val materialName: TextView?,
                                 val specification: TextView?)
    }

    companion object {
        /**
         * Item id added in onCreateContextMenu and matched in onContextItemSelected.
         */
        private const val Menu_RemoveProduct = 1024
    }

}
