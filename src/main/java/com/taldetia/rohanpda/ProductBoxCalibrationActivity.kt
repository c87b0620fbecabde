/*
 * Runs a barcode-driven check of one material box against the products the server says it holds,
 * and submits the differences for calibration. The first barcode, or the "MaterialBoxCode" intent
 * extra, loads the box and its products into the shared `products` list as primary, unscanned
 * entries. Later scans mark matching entries as scanned or fetch unknown products and append them
 * as extra entries. The calibration button checks the box and list state, picks a policy (through
 * a dialog when box products were not scanned), confirms, and calls
 * `ProductBoxHelper.calibrationAsync`. After a successful call it reloads the box, which resets
 * every scan mark.
 */
package com.taldetia.rohanpda

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.models.ProductStatus
import com.taldetia.rohanpda.remote.IdentityHelper
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.ProductBoxHelper
import com.taldetia.rohanpda.remote.ProductBoxHelper.CalibrationPolicy
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showProductInfo

class ProductBoxCalibrationActivity : BaseBarcodeActivity("08AB7241E8CD41959790604ED1D67B9A") {
    /**
     * The box currently being checked; null until a box code loads successfully, and null again
     * after a failed lookup.
     */
    private var box: MaterialBox? = null

    /**
     * Set only while the policy dialog is showing, so `onBarcodePicked` writes scans into the
     * target-box field instead of the product list.
     */
    private var currentEdit: EditText? = null
    private var btnProductBoxCalibration: Button? = null
    private var groupInfo: Group? = null
    private var lsvProducts: ListView? = null
    private var txtBoxCode: TextView? = null
    private var txtCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    /**
     * Backing list shared with `adapter`, which reads it directly, so every change here must be
     * followed by `adapter.notifyDataSetChanged()`.
     */
    private val products = mutableListOf<ProductInfo>()
    private lateinit var adapter: ProductAdapter
    /**
     * Looks up a scanned tracking number that is not in the list. Null results and products
     * already out of stock, shipped or received are rejected with a toast. A product whose id is
     * already listed is ignored. Anything else is appended as an extra, already-scanned entry.
     */
    private fun tryAddProduct(trackingNumber: String) = ProductHelper.getSummaryAsync(this, trackingNumber) {
        if (it == null) {
            Toast.makeText(this, R.string.msg_invalid_product_tracking_number, Toast.LENGTH_SHORT).show()
        } else if (it.status == ProductStatus.OutStock || it.status == ProductStatus.Shipped || it.status == ProductStatus.Received) {
            Toast.makeText(this, R.string.msg_this_product_has_been_out_stock, Toast.LENGTH_SHORT).show()
        } else if (products.any { p -> p.product.id == it.id }) {
            // 忽略：已存在
        } else {
            // Extra products are always created with hasScanned = true, so every non-primary entry
            // counts as scanned.
            products.add(ProductInfo(it, false, true))
            adapter.notifyDataSetChanged()

            lsvProducts?.apply {
                val itemAt = products.indexOfFirst { p -> p.product.id == it.id }
                smoothScrollByOffset(itemAt)
            }
        }
    }

    /**
     * The guards run in order, and each failure shows a message and stops. They check the box, the
     * permission, the enabled flag, in-stock status, a non-empty list, and the all-matched case.
     * The flow then branches on whether any primary product is still unscanned.
     */
    private fun calibration() {
        val box = box ?: return
        if (!IdentityHelper.hasPermission("08AB7241E8CD41959790604ED1D67B9A")) {
            MessageDialog.notEnoughPermissions(this)
            return
        }

        if (!box.isEnabled) {
            Toast.makeText(this, R.string.msg_this_box_has_disabled, Toast.LENGTH_SHORT).show()
            return
        }

        if (box.stockStatus != MaterialStockStatus.InStock) {
            Toast.makeText(this, R.string.msg_this_box_has_not_in_stock, Toast.LENGTH_SHORT).show()
            return
        }

        if (products.isEmpty()) {
            Toast.makeText(this, R.string.msg_no_products_in_the_box, Toast.LENGTH_SHORT).show()
            return
        }

        // For example, three primary products, all scanned, and no extras gives nothing to
        // calibrate, so only the all-matched dialog is shown.
        if (products.all { it.isPrimary && it.hasScanned }){
            MessageDialog.showText(this, R.string.title_all_matched, R.string.msg_all_products_matched_in_this_box)
            return
        }

        // Ids of every scanned entry, both matched primaries and extras; unscanned primaries are
        // left out and handled by the chosen policy.
        val ids = products.filter{it.hasScanned}.map { it.product.id }.toTypedArray()
        if (products.any { it.isPrimary && !it.hasScanned }) {
            // 存在未扫描的箱内产品时，只有扫描到额外产品才允许自动处理
            val canBeAuto = products.any { !it.isPrimary && it.hasScanned }
            pickNotScannedPolicy(canBeAuto, box, ids)
            return
        }
        // Reaching here means every primary is scanned and, because the all-matched case already
        // returned, at least one extra exists, so Auto with no target box is used.
        MessageDialog.confirmToDo(
            this,
            R.string.title_confirm,
            R.string.msg_sure_to_calibration_products
        ){
            addWaiting(R.string.msg_in_processing)
            ProductBoxHelper.calibrationAsync(
                this, box.id, ids, CalibrationPolicy.Auto, null
            ) { r ->
                removeWaiting()
                if (r?.isSuccess == true) {
                    MessageDialog.showText(this, R.string.title_success, R.string.msg_successful_operation)
                    // A reload rebuilds the list from the server, dropping the scan marks and
                    // extras from this pass.
                    loadProducts(box.code)
                } else r?.showErrors(this)
            }
        }
    }

    /**
     * Shows a dialog asking what to do with the box's unscanned products: Auto, move them to
     * another box, or leave them. It then validates the choice and runs the same
     * confirm-and-calibrate flow with the selected policy and target box code.
     */
    private fun pickNotScannedPolicy(
        canBeAuto: Boolean,
        box: MaterialBox,
        ids: Array<Int>
    ) {
        //先询问如何处理未扫描产品
        val inflater = LayoutInflater.from(this) ?: return
        val view = inflater.inflate(R.layout.dialog_products_not_scanned_policy, null)
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.title_split_box)  // 标题
            setView(view)
            // 添加确定按钮
            setPositiveButton(context.getString(android.R.string.ok), null)
            // 添加取消按钮
            setNegativeButton(context.getString(android.R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }
        // 创建对话框
        val dialog = builder.create()
        val rbtAuto = view.findViewById<RadioButton>(R.id.rbt_auto)
        val rbtMoveToBox = view.findViewById<RadioButton>(R.id.rbt_move_to_box)
        val rbtNotDeal = view.findViewById<RadioButton>(R.id.rbt_not_deal)
        val txtTargetBoxCode = view.findViewById<EditText>(R.id.txt_target_box_code)

        // The target box code field is only relevant to MoveToBox, so it stays hidden until that
        // radio button is checked.
        txtTargetBoxCode?.visibility = View.GONE
        rbtAuto?.apply {
            isEnabled = canBeAuto
            isChecked = canBeAuto
        }
        // When Auto is not allowed, NotDeal is preselected so that one option is always checked.
        rbtNotDeal?.isChecked = !canBeAuto
        rbtMoveToBox?.setOnCheckedChangeListener { _, isChecked ->
            txtTargetBoxCode?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        dialog.setOnShowListener {
            // While the dialog is open, scanned barcodes fill the target box field, whether or not
            // it is visible.
            currentEdit = txtTargetBoxCode

            // The positive button's listener is replaced after showing, so a failed validation
            // returns without the dialog closing on its own.
            val btnYes: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            btnYes.setOnClickListener {
                // `canBeAuto` is checked again because a disabled Auto button could still be
                // checked; the fallback branch yields Auto.
                val policy = when {
                    rbtAuto?.isChecked == true && canBeAuto -> CalibrationPolicy.Auto
                    rbtMoveToBox?.isChecked == true -> CalibrationPolicy.MoveToBox
                    rbtNotDeal?.isChecked == true -> CalibrationPolicy.NotDeal
                    else -> CalibrationPolicy.Auto
                }

                val targetBoxCode = txtTargetBoxCode?.text?.toString()
                if (policy == CalibrationPolicy.MoveToBox) {
                    if (targetBoxCode.isNullOrBlank()) {
                        Toast.makeText(this@ProductBoxCalibrationActivity, R.string.msg_please_enter_target_box_code, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else if (targetBoxCode.equals(box.code, true)) {
                        Toast.makeText(this@ProductBoxCalibrationActivity, R.string.msg_target_box_code_can_not_be_same_with_current_box, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                } else if (policy == CalibrationPolicy.NotDeal) {
                    // Extras are always added as scanned, so any non-primary entry means there is
                    // something to calibrate.
                    val hasOtherProducts = products.any { p -> !p.isPrimary }
                    if (!hasOtherProducts) {
                        //没有其它产品，不需要处理
                        Toast.makeText(this@ProductBoxCalibrationActivity, R.string.msg_no_products_can_be_calibration, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }

                MessageDialog.confirmToDo(
                    this,
                    R.string.title_confirm,
                    R.string.msg_sure_to_calibration_products
                ) {
                    addWaiting(R.string.msg_in_processing)
                    ProductBoxHelper.calibrationAsync(
                        this@ProductBoxCalibrationActivity,
                        box.id,
                        ids,
                        policy,
                        targetBoxCode
                    ) { r ->
                        removeWaiting()
                        if (r?.isSuccess == true) {
                            // The dialog is closed only on success, so after errors the user can
                            // change the choice and retry.
                            dialog.dismiss()
                            MessageDialog.showText(
                                this@ProductBoxCalibrationActivity,
                                R.string.title_success,
                                R.string.msg_successful_operation
                            )
                            loadProducts(box.code)
                        } else r?.showErrors(this@ProductBoxCalibrationActivity)
                    }
                }
            }
        }
        // Clearing `currentEdit` here, which also covers Cancel, returns scans to normal routing.
        dialog.setOnDismissListener {
            currentEdit = null
        }

        // Failures from `show()` are caught and shown as a toast instead of ending the activity.
        try {
            dialog.show()
        } catch (ex: Exception) {
            Toast.makeText(this, ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads in two steps: box details by code, then the box's products by box id. Each step shows
     * its own waiting indicator, and the list is rebuilt from scratch.
     */
    private fun loadProducts(boxCode: String) {
        addWaiting(R.string.msg_loading_material_box_info)
        MaterialBoxHelper.getAsync(this, boxCode) { b ->
            removeWaiting()
            // Assigned before the null check, so an invalid code also clears the previous box and
            // the next scan is treated as a box code again.
            box = b
            if (b == null) {
                products.clear()
                adapter.notifyDataSetChanged()
                groupInfo?.visibility = View.GONE
                btnProductBoxCalibration?.isEnabled = false
                Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
            } else {
                groupInfo?.visibility = View.VISIBLE
                btnProductBoxCalibration?.isEnabled = true

                txtMaterialCode?.text = b.material?.code
                txtMaterialName?.text = b.material?.name
                txtCount?.text = "0"

                addWaiting(R.string.msg_loading_products)
                ProductBoxHelper.getProductsInBoxAsync(
                    this@ProductBoxCalibrationActivity,
                    b.id, true
                ) { ps ->
                    removeWaiting()
                    products.clear()
                    if (ps != null) {
                        // Products from the box are primary and start unscanned.
                        products.addAll(ps.map { ProductInfo(it, true, false) })
                        // The later `adapter.notifyDataSetChanged()` replaces this text with the
                        // formatted count.
                        txtCount?.text = ps.size.toString()
                    } else {
                        Toast.makeText(this, R.string.msg_no_products_in_the_box, Toast.LENGTH_SHORT).show()
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Scans are routed in priority order: an open target-box field first, then the loaded box's
     * list. Without a loaded box the scan loads that box; a blank barcode goes to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        // Branch order matters: the dialog field, then the loaded box, then loading a new box.
        if (barcode.isNotBlank()) {
            //在此赋值的优先级别最高，所以最先处理
            if(currentEdit != null) {
                currentEdit?.apply {
                    setText(barcode)
                }
                return true
            }
            val b = box
            if (b != null) {
                // Tracking numbers are matched ignoring case; a miss goes to the server lookup in
                // `tryAddProduct`.
                val p = products.firstOrNull { it.product.trackingNumber.equals(barcode, true) }
                if (p != null) {
                    // Scanning the same product again only sets the flag again, so repeat scans
                    // have no further effect.
                    p.hasScanned = true
                    adapter.notifyDataSetChanged()

                    lsvProducts?.apply {
                        val itemAt = products.indexOfFirst { it.product.id == p.product.id }
                        smoothScrollToPosition(itemAt)
                    }
                } else {
                    tryAddProduct(barcode)
                }
                return true
            }
            // With no box loaded yet, the scan is the box to calibrate.
            txtBoxCode?.text = barcode
            loadProducts(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    /**
     * `getOrNull` makes clicks on out-of-range positions do nothing.
     */
    private fun onItemClick(position: Int) {
        products.getOrNull(position)?.apply {
            this@ProductBoxCalibrationActivity.showProductInfo(product.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_box_calibration)
        btnProductBoxCalibration = findViewById(R.id.btn_product_box_calibration)
        groupInfo = findViewById(R.id.group_info)
        lsvProducts = findViewById(R.id.lsv_products)
        txtBoxCode = findViewById(R.id.txt_box_code)
        txtCount = findViewById(R.id.txt_count)
        txtMaterialCode = findViewById(R.id.txt_material_code)
        txtMaterialName = findViewById(R.id.txt_material_name)

        adapter = ProductAdapter(this, R.layout.list_product_calibration, products)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.setOnItemClickListener{ _, _, position, _ -> onItemClick(position) }
        // Box details and the calibration button stay hidden and disabled until `loadProducts`
        // finds a box.
        groupInfo?.visibility = View.GONE
        btnProductBoxCalibration?.isEnabled = false
        btnProductBoxCalibration?.setOnClickListener{calibration()}

        // A box code passed by the caller is loaded straight away, as if it had been scanned.
        intent.getStringExtra("MaterialBoxCode") ?.let{
            if(!it.isNullOrBlank())
            {
                txtBoxCode?.text = it
                loadProducts(it)
            }
        }
    }

    /**
     * `isPrimary` is true for products the server lists in the box and false for extras added by
     * scanning. `hasScanned` is the only field that changes after creation.
     */
    class ProductInfo(val product: Product, val isPrimary: Boolean, var hasScanned: Boolean)
    /**
     * Inner class so it can update the activity's `txtCount` from the shared `products` list
     * whenever the data changes.
     */
    inner class ProductAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<ProductInfo>
    ) : ArrayAdapter<ProductInfo?>(context, itemLayoutResource, objects) {

        /**
         * Created once per adapter and reused for every row inflated in `getView`.
         */
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            // For example, five entries with three scanned pass 5 and 3 into the count-and-scanned
            // format string.
            txtCount?.apply {
                text = String.format(
                    getString(R.string.msg_product_count_and_scanned_n),
                    products.size,
                    products.count { it.hasScanned }
                )
            }

        }

        override fun getCount(): Int = objects.size

        /**
         * View holder stored in each row's tag, so child views are looked up only when the row is
         * first inflated.
         */
        inner class ListViewItem {
            constructor(header: View?, trackingNumber: TextView?, status: TextView?) {
                this.trackingNumber = trackingNumber
                this.header = header
                this.status = status
            }

            val trackingNumber: TextView?
            val header: View?
            val status:TextView?
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses `convertView` when given and inflates the row otherwise. The row is then coloured
         * by state: scanned primary shows as matched, unscanned primary as not scanned, and any
         * extra as exceeding the box.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            var holder: ListViewItem
            try {
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)
                    val header = convertView?.findViewById<View>(R.id.view_header)
                    val txtCode = convertView?.findViewById<TextView>(R.id.txt_product_number)
                    val txtStatus = convertView?.findViewById<TextView>(R.id.txt_status)
                    holder = ListViewItem(header, txtCode, txtStatus)
                    convertView?.tag = holder
                } else {
                    holder = convertView.tag as ListViewItem
                }
                // Guards against a position outside the list, in which case the row keeps its
                // previous contents.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]
                    holder.trackingNumber?.text = box.product.trackingNumber
                    if(box.isPrimary) {
                        if(box.hasScanned) {
                            holder.header?.apply {
                                setBackgroundColor(ContextCompat.getColor(context, R.color.color_accept))
                            }
                            holder.status?.apply {
                                text = context.getString(R.string.status_calibration_matched)
                            }
                        } else {
                            holder.header?.apply {
                                setBackgroundColor(ContextCompat.getColor(context, R.color.color_normal_item))
                            }
                            holder.status?.apply {
                                text = context.getString(R.string.status_not_scanned)
                            }
                        }
                    } else {
                        holder.header?.apply {
                            setBackgroundColor(ContextCompat.getColor(context, R.color.color_error_text))
                        }
                        holder.status?.apply {
                            text = context.getString(R.string.status_calibration_exceed)
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return convertView!!
        }
    }
}
