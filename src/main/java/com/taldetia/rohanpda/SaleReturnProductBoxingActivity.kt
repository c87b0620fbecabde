/*
 * Groups scanned product tracking numbers into boxes for a sale return. A scan goes through
 * onBarcodePicked and addProductCode, which looks the product up on the server and loads the
 * product's material when none is known yet. Accepted codes go into the shared products list,
 * which the adapter displays directly. finishCurrentBox sends the codes for one box to
 * SaleReturnHelper, either when the material's standard package size is reached or when the user
 * confirms Finish. On success it removes the boxed codes and calls printBoxes; once the list is
 * empty it returns the last BoxId to the caller. material, standardPackageSize and products are
 * shared by all these steps, and every list change must go through adapter.notifyDataSetChanged so
 * the counter and Finish button stay current.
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

import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.ProductStatus
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.remote.SaleReturnHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

import kotlin.math.ceil

class SaleReturnProductBoxingActivity : BaseBarcodeActivity() {

    //region Declaring
    private var saleReturnId = 0
    private var btnFinish: Button? = null
    private var lsvItems: ListView? = null
    private var txtCounter: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null

    private lateinit var adapter: ProductItemAdapter
    /**
     * The adapter is built on this same list instance, so code mutates it directly and then calls
     * adapter.notifyDataSetChanged to redraw.
     */
    private val products = mutableListOf<ProductCode>()

    /**
     * Set by the first successful material lookup and then used to reject products of another
     * material; it stays set after the list is cleared.
     */
    private var material: Material? = null
    /**
     * Rounded-up package size of the material; 0 means boxes are never closed automatically and
     * the whole list is sent on a manual finish.
     */
    private var standardPackageSize: Int = 0

    //endregion

    //region Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_return_product_boxing)
        setupPrintService()

        btnFinish = findViewById(R.id.btn_finish)
        lsvItems = findViewById(R.id.lsv_items)
        txtCounter = findViewById(R.id.txt_counter)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The layout list_finish_packing_item is inflated per row by ProductItemAdapter.getView.
        adapter = ProductItemAdapter(this, R.layout.list_finish_packing_item, products)
        lsvItems?.adapter = adapter
        lsvItems?.setEmptyMessage()
        lsvItems?.clickShowContextMenu(this)

        // Stays disabled until refreshCounter sees both a loaded material and at least one
        // product.
        btnFinish?.isEnabled = false
        btnFinish?.setOnClickListener { manualFinish() }

        // Defaults to 0 when the extra is missing, in which case finishCurrentBox returns without
        // submitting anything.
        saleReturnId = intent.getIntExtra("SaleReturnId", 0)
    }

    //endregion

    //region Context Menu

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Builds the menu only for the product list and only when list position info is available.
        if (menu != null && v == lsvItems && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position >= 0) {
                // Removing a single item is offered only on a ProductCode row; the other two
                // entries appear for any non-negative position.
                if (lsvItems?.getItemAtPosition(menuInfo.position) is ProductCode) {
                    menu.add(0, Menu_RemoveProduct, 0, R.string.menu_remove_product)
                }
                menu.add(0, Menu_RemoveErrors, 0, R.string.menu_remove_error_items)
                menu.add(0, Menu_ClearList, 0, R.string.menu_clear_list)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            when (item.itemId) {
                Menu_RemoveProduct -> {
                    (lsvItems?.getItemAtPosition(info.position) as? ProductCode)?.also {
                        removeProductCode(it.productCode)
                    }
                }
                Menu_RemoveErrors -> removeErrors()
                Menu_ClearList -> clearList()
            }
        }
        // The handled items do not consume the event; the result of the base class is returned in
        // every case.
        return super.onContextItemSelected(item)
    }

    //endregion

    private fun refreshCounter() {
        // For example, 3 scanned items with a package size of 12 show "3/12"; before the material
        // loads the divisor is 0.
        txtCounter?.text = "${products.size}/$standardPackageSize"
        btnFinish?.isEnabled = material != null && products.isNotEmpty()
    }

    //region Add product

    override fun onBarcodePicked(barcode: String): Boolean {
        // Blank barcodes are passed on to the base class unhandled.
        if (!barcode.isBlank()) {
            //检查重复
            val existIndex = products.indexOfFirst { barcode.equals(it.productCode, true) }
            // A repeat scan is compared case-insensitively; it only scrolls to the existing row
            // and reports the barcode as not handled.
            if (existIndex > -1) {
                lsvItems?.smoothScrollToPosition(existIndex)
                return false
            }

            //添加
            addProductCode(barcode)

            //标记已处理
            return true
        } else {
            return super.onBarcodePicked(barcode)
        }
    }

    private fun addProductCode(productCode: String) {
        // An empty list or an unknown material triggers a fresh material lookup, which runs
        // alongside the summary request below and may finish before or after it.
        if (products.isEmpty() || this.material == null) {
            loadProductMaterial(productCode)
        }
        addWaiting(R.string.msg_loading_product)
        ProductHelper.getSummaryAsync(this, productCode) { result ->
            removeWaiting()
            if (result != null) {
                val material = this.material
                // A product is rejected only when a material is already known and its id differs
                // from the product's materialId.
                if (material != null && material.id != result.materialId) {
                    Toast.makeText(this, R.string.msg_product_material_type_not_matched, Toast.LENGTH_SHORT).show()
                } else {
                    //check duplication
                    if (products.any { it.productCode.equals(result.trackingNumber, true) }) return@getSummaryAsync

                    //add
                    if (result.status == ProductStatus.OutStock
                        || result.status == ProductStatus.Shipped
                        || result.status == ProductStatus.Received
                    ) {
                        products.add(ProductCode(result.trackingNumber))
                        adapter.notifyDataSetChanged()
                        lsvItems?.smoothScrollByOffset(products.size - 1)

                        // For example, with a package size of 12 the twelfth accepted product
                        // closes the box at once, with no confirmation.
                        if (standardPackageSize > 0 && products.size >= standardPackageSize) finishCurrentBox()
                    } else {
                        Toast.makeText(this, R.string.msg_product_has_never_been_shipped, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun loadProductMaterial(productCode: String) {
        ProductHelper.getMaterialAsync(this, productCode) { material ->
            if (material != null) {
                this.material = material
                // ceil turns a fractional size such as 11.5 into 12, and a size of 0 stays 0,
                // which turns off auto-finishing.
                standardPackageSize = ceil(material.standardPackageSize).toInt()
                txtMaterialCode?.text = material.code
                txtMaterialName?.text = material.name
                txtSpecification?.text = material.specification
                refreshCounter()
            } else {
                Toast.makeText(this, R.string.msg_invalid_product_tracking_number, Toast.LENGTH_LONG).show()
            }
        }
    }

    //endregion

    //region Remove product

    private fun removeProductCode(productCode: String) {
        if (productCode.isBlank()) return
        MessageDialog.confirmToDo(this, R.string.title_remove_item, R.string.msg_sure_remove_this_item) {
            // Matches case-insensitively and removes only the first matching entry, and only after
            // the user confirms.
            val productToRemove = products.firstOrNull { productCode.equals(it.productCode, true) }
            if (productToRemove != null) {
                products.remove(productToRemove)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun removeErrors() {
        // Drops every row that the last submission flagged with an error, without asking for
        // confirmation.
        products.removeAll { !it.errorMessage.isNullOrBlank() }
        adapter.notifyDataSetChanged()
    }

    private fun clearList() {
        MessageDialog.confirmToDo(this, R.string.title_confirm_clear, R.string.msg_config_clear_list) {
            // Emptying the list makes the next scan reload the material, because addProductCode
            // checks products.isEmpty().
            products.clear()
            adapter.notifyDataSetChanged()
        }
    }

    //endregion

    //region Boxing

    private fun manualFinish() {
        // Same condition that enables the Finish button, checked again before the confirmation
        // dialog.
        if (material == null || products.isEmpty()) return
        MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_sure_finish_current_box) {
            finishCurrentBox()
        }
    }

    private fun finishCurrentBox() {
        if (saleReturnId <= 0) return
        val material = this.material ?: return

        // Old error markers are cleared so that only errors from this submission are shown.
        products.forEach { it.errorMessage = null }

        // If the list holds more than one box, for example 14 items with a size of 12, only the
        // first 12 are sent and the other 2 wait for the next box.
        val productCodes = if (standardPackageSize > 0) {
            products.take(standardPackageSize).map { it.productCode }.toTypedArray()
        } else {
            products.map { it.productCode }.toTypedArray()
        }

        addWaiting(R.string.msg_adding_box)
        SaleReturnHelper.addProductBoxAsync(this, saleReturnId, material.id, productCodes) { result ->
            removeWaiting()
            if (result != null) {
                if (result.isSuccess && result.value != null) {
                    // Removes exactly the submitted codes, so items that were left out stay in the
                    // list.
                    products.removeAll { it.productCode in productCodes }
                    adapter.notifyDataSetChanged()

                    val boxId = result.value.id
                    printBoxes(PrinterType.LocalBluetoothPrinter, listOf(boxId))
                    MessageDialog.showText(
                        this, getString(R.string.title_success),
                        getString(R.string.msg_new_box_created_n).format(result.value.code)
                    )

                    // The activity closes only when nothing is left to box; otherwise it stays
                    // open for the next box, and only the id of the last box is returned.
                    if (products.isEmpty()) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("BoxId", boxId)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                } else {
                    // Error keys are matched to listed product codes case-insensitively; keys that
                    // match no row are ignored.
                    result.errors?.also { errors ->
                        errors.forEach { error ->
                            val productFound = products.firstOrNull { it.productCode.equals(error.key, true) }
                            if (productFound != null) {
                                productFound.errorMessage = error.value
                            }
                        }
                        adapter.notifyDataSetChanged()
                        val errorProductIndex = products.indexOfFirst { !it.errorMessage.isNullOrEmpty() }
                        // Scrolls to the first flagged row so the user can see which item failed.
                        if (errorProductIndex > -1) lsvItems?.smoothScrollToPosition(errorProductIndex)
                    }
                    if (!result.errorMessage.isNullOrBlank())
                        MessageDialog.error(this, result.errorMessage!!)
                }
            } else {
                // A null result leaves the list unchanged and shows only a generic toast.
                Toast.makeText(this, R.string.error_unknown_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    //endregion

    //region List Helper

    class ProductCode(
        val productCode: String,
        var errorMessage: String? = null,
    )

    /**
     * Renders each ProductCode as a row, with a green or red header depending on whether it has an
     * error message.
     */
    inner class ProductItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<ProductCode>
    )
        : ArrayAdapter<ProductCode>(context, itemLayoutResource, objects) {
        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.count()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each newly inflated row gets a ListViewItem holder in its tag, and recycled views
            // reuse that holder instead of looking up their children again.
            val view = convertView ?: inflater.inflate(itemLayoutResource, parent, false).apply {
                tag = ListViewItem(
                    header = findViewById(R.id.view_header),
                    productCode = findViewById(R.id.txt_product_code),
                    errorMessage = findViewById(R.id.lab_error_message)
                )
            }

            try {
                val item = view.tag as ListViewItem
                // Out-of-range positions and any exception leave the row unbound, so a recycled
                // row can keep showing its previous content.
                if (position > -1 && position < objects.size) {
                    objects[position].let { p ->
                        item.productCode?.text = p.productCode
                        item.errorMessage?.text = p.errorMessage
                        // Rows with no error hide the message label and use color_accept for the
                        // header; rows with an error show the label and use color_rejected.
                        item.errorMessage?.visibility = if (p.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                        item.header?.setBackgroundColor(
                            if (p.errorMessage.isNullOrBlank())
                                ContextCompat.getColor(context, R.color.color_accept)
                            else
                                ContextCompat.getColor(context, R.color.color_rejected)
                        )
                    }
                }
            } catch (ex: Exception) {
                //ignore error
            }

            return view
        }

        /**
         * Every list change goes through this override, which keeps the counter text and the
         * Finish button in step with the list.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            refreshCounter()
        }

        inner class ListViewItem(
            val header: View?,
            val productCode: TextView?,
            val errorMessage: TextView?
        )
    }

    //endregion

    companion object {
        /**
         * Menu item ids shared by onCreateContextMenu and onContextItemSelected; each of the three
         * values is distinct.
         */
        private const val Menu_RemoveProduct: Int = 0x7e8
        private const val Menu_RemoveErrors: Int = 0x7e9
        private const val Menu_ClearList: Int = 0x7ea
    }
}
