/*
 * Screen that looks up a material box from a scanned, typed or passed-in code, shows its material
 * details and lists the products inside it. All three inputs go through loadProducts, which
 * fetches the box summary first and then, only if a box came back, fetches its products. The box
 * field and the shared products list hold the result for the buttons and the adapter. The
 * calibration and box-info buttons stay disabled until a box loads, and each re-checks the stored
 * box before opening another screen with its code.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.ProductBoxHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showProductInfo

class ProductBoxActivity : BaseBarcodeActivity("0A07E75AB1C24124A64CDD50BA313267") {
    /**
     * The last summary returned by loadProducts; it is null before any lookup or after an unknown
     * code, which turns both button handlers into no-ops.
     */
    private var box: MaterialBox? = null

    private var btnBoxInfo: Button? = null
    private var btnProductBoxCalibration: Button? = null
    private var groupInfo: Group? = null
    private var lsvProducts: ListView? = null
    private lateinit var adapter: ProductAdapter
    /**
     * Shared by reference with the adapter, so it is changed in place rather than replaced, and
     * each change must be followed by notifyDataSetChanged.
     */
    private val products = mutableListOf<Product>()
    private var txtBoxCode: TextView? = null
    private var txtCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_box)

        btnBoxInfo = findViewById(R.id.btn_box_info)
        btnProductBoxCalibration = findViewById(R.id.btn_product_box_calibration)
        groupInfo = findViewById(R.id.group_info)
        lsvProducts = findViewById(R.id.lsv_products)
        txtBoxCode = findViewById(R.id.txt_box_code)
        txtCount = findViewById(R.id.txt_count)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)
        txtSpecification = findViewById(R.id.txt_specification)

        adapter = ProductAdapter(this, R.layout.list_product_calibration, products)
        lsvProducts?.adapter = adapter

        lsvProducts?.setEmptyMessage()

        lsvProducts?.setOnItemClickListener { _, _, position, _ ->
            this.onItemClick(position)
        }

        txtBoxCode?.setOnKeyListener { _: View, _: Int, event: KeyEvent ->
            onCodeKeyDown(event)
        }

        // Details stay hidden and both buttons disabled until loadProducts succeeds, so nothing
        // can act on a box that is not yet loaded.
        groupInfo?.visibility = View.GONE
        btnProductBoxCalibration?.isEnabled = false
        btnProductBoxCalibration?.setOnClickListener {
            calibration()
        }
        btnBoxInfo?.isEnabled = false
        btnBoxInfo?.setOnClickListener {
            showBoxInfo()
        }
        // A code passed in by the launching screen is loaded at once; a missing or blank extra
        // leaves the screen waiting for a scan or typed input.
        intent.getStringExtra("MaterialBoxCode")
            ?.let { boxCode ->
                if (boxCode.isNotBlank()) {
                    txtBoxCode?.text = boxCode
                    loadProducts(boxCode)
                }
            }
    }

    /**
     * A position outside products is ignored rather than throwing.
     */
    private fun onItemClick(position: Int) {
        products.getOrNull(position)?.also {
            showProductInfo(it.id)
        }
    }

    /**
     * Checks run in order: box enabled, then in stock, then permission. The first failure shows a
     * dialog and returns from calibration, since the return inside the inline also lambda exits
     * the function. Only when all three pass is the calibration screen opened with the box code.
     */
    private fun calibration() {
        box?.also {
            if (!it.isEnabled) {
                MessageDialog.error(this, R.string.title_error, R.string.msg_this_box_has_disabled)
                return
            }
            if (it.stockStatus != MaterialStockStatus.InStock) {
                MessageDialog.error(
                    this,
                    R.string.title_error,
                    R.string.msg_this_box_has_not_in_stock
                )
                return
            }
            if (!IdentityHelper.hasPermission("08AB7241E8CD41959790604ED1D67B9A")) {
                MessageDialog.notEnoughPermissions(this)
                return
            }
            val intent = Intent(this, ProductBoxCalibrationActivity::class.java)
            intent.putExtra("MaterialBoxCode", it.code)
            startActivity(intent)
        }
    }

    /**
     * Needs only a loaded box and the permission; unlike calibration, it does not check the
     * enabled or stock state.
     */
    private fun showBoxInfo() {
        box?.also {
            if (!IdentityHelper.hasPermission("4F6B04CA7E144C2D910F4BED2A5A60B9")) {
                MessageDialog.notEnoughPermissions(this)
                return
            }
            val intent = Intent(this, MaterialBoxInfoActivity::class.java)
            intent.putExtra("MaterialBoxCode", it.code)
            startActivity(intent)
        }
    }

    /**
     * Key listeners get both down and up events, so acting only on ACTION_DOWN keeps one Enter
     * press from loading twice. Returns true to consume the event only when a load started; every
     * other key falls through to the field.
     */
    private fun onCodeKeyDown(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            val boxCode = txtBoxCode?.text.toString()
            if (boxCode.isNotBlank()) {
                loadProducts(boxCode)
                return true
            }
        }
        return false
    }

    /**
     * A blank barcode falls back to the base class handling. Any other value replaces the field
     * text, starts a load and is reported as handled.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        return if (barcode.isNotBlank()) {
            txtBoxCode?.text = barcode
            // 加载箱内产品
            loadProducts(barcode)
            true
        } else {
            super.onBarcodePicked(barcode)
        }
    }

    /**
     * Two chained async calls, each inside its own waiting indicator: first the summary by code,
     * then the products by the summary's id. The second call starts only inside the first
     * callback, so a failed lookup never queries products.
     */
    private fun loadProducts(boxCode: String) {
        addWaiting(R.string.msg_loading_material_box_info)
        MaterialBoxHelper.getSummaryAsync(this, boxCode) {
            removeWaiting()
            // Stored before the null check, so a failed lookup also clears a previously loaded
            // box.
            box = it
            it?.also {
                groupInfo?.visibility = View.VISIBLE
                btnProductBoxCalibration?.isEnabled = true
                btnBoxInfo?.isEnabled = true
                txtMaterialCode?.text = it.materialCode
                txtMaterialName?.text = it.materialName
                txtSpecification?.text = it.materialSpecification
                // The count shows 0 while products load and becomes the list size only if a list
                // arrives.
                txtCount?.text = "0"
                addWaiting(R.string.msg_loading_products)
                ProductBoxHelper.getProductsInBoxAsync(this, it.id, true)
                { items ->
                    removeWaiting()
                    // Cleared first so a reload replaces rather than appends; a null result leaves
                    // the list empty and shows a toast instead.
                    products.clear()
                    items?.also { list ->
                        products.addAll(list)
                        txtCount?.text = list.size.toString()
                    } ?: run {
                        Toast.makeText(
                            this@ProductBoxActivity,
                            R.string.msg_no_products_in_the_box,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    adapter.notifyDataSetChanged()
                }
            } ?: run {
                // For an unknown code, the list, details and buttons all go back to their initial
                // state.
                products.clear()
                adapter.notifyDataSetChanged()
                groupInfo?.visibility = View.GONE
                btnProductBoxCalibration?.isEnabled = false
                btnBoxInfo?.isEnabled = false
                Toast.makeText(this@ProductBoxActivity, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Renders each product as a row showing its tracking number under a header set to the normal
     * item colour, recycling rows through a holder kept in the view tag.
     */
    inner class ProductAdapter(
        context: Context, 
        private val itemLayoutResource: Int, 
        private val objects: List<Product>
    ) : ArrayAdapter<Product>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Counts from objects, the same instance as the activity's products, so the size follows
         * that list.
         */
        override fun getCount(): Int = objects.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var itemView = convertView
            try {
                // A recycled convertView gives back its stored holder. Otherwise the row layout is
                // inflated without attaching it to parent, and a new holder is saved in its tag.
                val holder: ListViewItem = if (itemView == null) {
                    // 加载项资源
                    val layout = inflater.inflate(itemLayoutResource, parent, false)
                    itemView = layout
                    val tagHolder = ListViewItem(
                        layout?.findViewById(R.id.view_header), 
                        layout?.findViewById(R.id.txt_product_number)
                    )
                    layout?.tag = tagHolder
                    tagHolder
                } else {
                    itemView.tag as ListViewItem
                }
                // Positions outside the list skip binding, so the row keeps whatever it showed
                // before.
                if (position in objects.indices) {
                    val product = objects[position]
                    holder.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context, 
                            R.color.color_normal_item
                        )
                    )
                    holder.trackingNumber?.text = product.trackingNumber
                }
            } catch (exp: Exception) {
                // binding errors leave the row as it is
            }
            return itemView!!
        }

        /**
         * Row ids are just positions, so they do not stay with an item when the list changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Keeps the two row views found at inflation, so recycled rows skip the findViewById
         * lookups.
         */
        inner class ListViewItem(val header: View?, val trackingNumber: TextView?)
    }
}
