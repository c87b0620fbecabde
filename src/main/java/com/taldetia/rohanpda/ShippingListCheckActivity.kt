/*
 * Drives the on-device check of one shipping list before it is sent out. It loads the list's
 * boxes, cabinets and products from the server, shows them on three swipeable tabs, and lets scans
 * mark boxes as checked or load products into cabinets. The three mutable lists are shared state,
 * each bound to its own adapter, and every adapter's notifyDataSetChanged recomputes the
 * checked/total counter and progress bar through refreshCount. A scan goes to an open dialog's
 * input field when one is registered; otherwise the visible tab handles it. Cabinet loading and
 * in-box product checks run in child activities whose results refresh the local lists, and the
 * final submit calls the out-stock service only once no product is unscanned and no box is
 * unchecked.
 */
package com.taldetia.rohanpda

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.models.ShippingBox
import com.taldetia.rohanpda.models.ShippingBoxStatus
import com.taldetia.rohanpda.models.ShippingCabinet
import com.taldetia.rohanpda.models.ShippingList
import com.taldetia.rohanpda.models.ShippingProduct
import com.taldetia.rohanpda.models.ShippingProductStatus
import com.taldetia.rohanpda.remote.ProductBoxHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.remote.SystemSettingHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

/**
 * onCreate binds the views and adapters, then loads the list named by the ShippingListId extra;
 * the selected tab is kept between visits through DbOptions.
 */
class ShippingListCheckActivity : BaseBarcodeActivity() {

    /**
     * Menu item ids for the context menus, and request codes that onActivityResult uses to tell
     * the two child activities apart; values only need to be distinct within each group.
     */
    companion object {
        private const val Menu_MarkAsUnchecked = 1025
        private const val Menu_BoxInfo = 1024
        private const val Menu_ScanProducts = 1026
        private const val Menu_RemoveCabinet = 1027
        private const val Menu_ReplaceProduct = 1028

        private const val RC_CabinetLoading = 2024
        private const val RC_BoxChecking = 2025
    }

    /**
     * Backing lists handed by reference to the three adapters, so callbacks mutate these and then
     * call the matching adapter's notifyDataSetChanged to redraw and recount.
     */
    private val boxes: MutableList<ShippingBox> = ArrayList<ShippingBox>()
    private val products: MutableList<ShippingProduct> = ArrayList<ShippingProduct>()
    private val cabinets: MutableList<ShippingCabinet> = ArrayList<ShippingCabinet>()
    private lateinit var boxAdapter: BoxAdapter
    private lateinit var cabinetAdapter: CabinetAdapter
    private lateinit var productAdapter: ProductAdapter
    private lateinit var pagerAdapter: ViewPagerAdapter
    /**
     * Views are looked up in onCreate and createPages and used through safe calls, so a layout
     * lacking an id simply leaves that view's updates undone.
     */
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var lsvBoxes: ListView? = null
    private var lsvProducts: ListView? = null
    private var lsvCabinet: ListView? = null
    private var txtNumber: TextView? = null
    private var txtCount: TextView? = null
    private var btnOk: Button? = null
    private var progressBar: ProgressBar? = null
    private var labCabinetCount: TextView? = null
    /**
     * EditText of an open dialog that should receive scanned barcodes; while non-null,
     * onBarcodePicked writes every non-blank scan into it instead of acting on the current tab.
     * The replace-product and add-cabinet dialogs set it, and dismissal or focus loss clears it.
     */
    private var currentBarCodeReceiver: EditText? = null

    /**
     * Zero means no list id was passed; loading is then skipped, and later add-cabinet and
     * out-stock calls receive 0.
     */
    private var shippingListId = 0
    /**
     * Denominator of the progress counter: the number of products plus the summed quantity of all
     * boxes, set on each successful load.
     */
    private var totalQuantity = 0.0
    /**
     * Server setting read on every resume; until its callback arrives, the previous value
     * (initially false) stays in force.
     */
    private var forceCheckProductsInBox = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_list_check)

        btnOk = findViewById(R.id.btn_ok)

        txtCount = findViewById(R.id.txt_count)
        txtNumber = findViewById(R.id.txt_number)

        viewPager = findViewById(R.id.pages_view)
        tabLayout = findViewById(R.id.tab_layout)

        progressBar = findViewById(R.id.progress_bar)

        btnOk?.setOnClickListener { v: View -> submitCheck() }

        // The adapters must exist before createPages runs, because it reads these lateinit
        // properties; reversing the order would throw on first access.
        boxAdapter = BoxAdapter(this, R.layout.list_shipping_box, boxes)
        cabinetAdapter = CabinetAdapter(this, R.layout.list_shipping_cabinet, cabinets)
        productAdapter = ProductAdapter(this, R.layout.list_shipping_product, products)

        // Pages are inflated once and kept by the pager adapter; the TabLayout takes its tab
        // titles from getPageTitle.
        val pages: List<View> = createPages()
        pagerAdapter = ViewPagerAdapter(this, pages)
        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager)

        txtNumber?.text = intent.getStringExtra("ShippingListNumber")

        // The list loads only for a positive id; otherwise the screen stays empty.
        shippingListId = intent.getIntExtra("ShippingListId", 0)
        if (shippingListId > 0) loadShippingList(shippingListId)

        // Restores the last tab: a stored value that is missing, not a number, or outside 0 until
        // pages.size falls back to the first tab. For example, a stored "2" with three pages
        // selects the products tab, while "3" or "null" selects tab 0.
        val index = DbOptions.getValue(this, "ShippingListCheck_PageIndex")?.toIntOrNull()
        if (index != null && index > -1 && index < pages.size) {
            viewPager?.currentItem = index
        } else {
            viewPager?.currentItem = 0
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetched asynchronously each time the screen comes back to the foreground, so a changed
        // setting also applies after returning from a child activity.
        SystemSettingHelper.getBooleanAsync(
            this,
            "ShippingCheck.ForceCheckProductsInBox",
            false
        ) { result -> forceCheckProductsInBox = result }
    }

    override fun onStop() {
        super.onStop()

        // Saved on every stop; if the pager is null the stored text is "null", which onCreate
        // cannot parse and maps to tab 0.
        DbOptions.setValue(
            this,
            "ShippingListCheck_PageIndex",
            viewPager?.currentItem.toString()
        )
    }

    /**
     * Builds the three tab pages in display order (boxes, cabinets, unscanned products) and wires
     * each list to its adapter and to context menus. The views are inflated with the pager as
     * parent only for layout parameters and are not attached; ViewPagerAdapter adds them later.
     * Pages 0 and 2 use the same layout, so the list_view id is resolved separately inside each
     * page.
     */
    private fun createPages(): List<View> {
        val pages: List<View> = listOf(
            layoutInflater.inflate(R.layout.view_list_view, viewPager as ViewGroup?, false),
            layoutInflater.inflate(
                R.layout.view_shipping_checking_cabinets,
                viewPager as ViewGroup?,
                false
            ),
            layoutInflater.inflate(R.layout.view_list_view, viewPager as ViewGroup?, false)
        )

        lsvBoxes = pages[0].findViewById(R.id.list_view)
        if (lsvBoxes != null) {
            lsvBoxes?.adapter = boxAdapter
            lsvBoxes?.setEmptyMessage()
            lsvBoxes?.clickShowContextMenu(this)
        }

        lsvCabinet = pages[1].findViewById(R.id.lsv_cabinets)
        if (lsvCabinet != null) {
            lsvCabinet?.adapter = cabinetAdapter
            lsvCabinet?.setEmptyMessage()
            lsvCabinet?.clickShowContextMenu(this)
        }
        // The cabinet page has its own txt_count label, separate from the activity's txtCount, and
        // CabinetAdapter fills it with the number of cabinets.
        labCabinetCount = pages[1].findViewById(R.id.txt_count)
        // Opens the add-cabinet dialog without a prefilled code.
        pages[1].findViewById<Button>(R.id.btn_new_cabinet)?.setOnClickListener {
            addCabinet()
        }

        lsvProducts = pages[2].findViewById(R.id.list_view)
        if (lsvProducts != null) {
            lsvProducts?.adapter = productAdapter
            lsvProducts?.setEmptyMessage()
            lsvProducts?.clickShowContextMenu(this)
        }

        return pages
    }

    /**
     * Builds the menu for a long-pressed row, choosing entries by which list was pressed; nothing
     * is added unless the menu info carries a row position of zero or more.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        if (menu == null) return

        if (v == lsvCabinet) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
                menu.add(0, Menu_ScanProducts, 0, R.string.menu_scan_products)

                menu.add(0, Menu_RemoveCabinet, 0, R.string.menu_remove_cabinet)
            }
        } else if (v == lsvBoxes) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
                menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info)

                val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? ShippingBox
                // Mark-as-unchecked is offered only for boxes already checked;
                // onContextItemSelected repeats this status test before acting.
                if (box?.status == ShippingBoxStatus.Checked) {
                    menu.add(0, Menu_MarkAsUnchecked, 0, R.string.menu_mark_as_unchecked)
                }
            }
        } else if (v == lsvProducts) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
                val product = lsvProducts?.getItemAtPosition(menuInfo.position) as? ShippingProduct
                if (product != null) {
                    menu.add(0, Menu_ReplaceProduct, 0, R.string.menu_replace_product)
                }
            }
        }
    }

    /**
     * Dispatches a chosen context item by its id to the row at the stored position. The two
     * cabinet actions return true once they act; the other items, and any item without adapter
     * menu info, end up in the superclass call.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val menuInfo = item.menuInfo
        val menuInfo2 =
            if (menuInfo is AdapterView.AdapterContextMenuInfo) menuInfo else null
        if (menuInfo2 != null) {
            when (item.itemId) {
                Menu_BoxInfo -> {
                    (lsvBoxes?.getItemAtPosition(menuInfo2.position) as? ShippingBox)?.let { shippingBox ->
                        showMaterialBoxInfo(shippingBox.materialBoxId)
                    }
                }

                Menu_MarkAsUnchecked -> {
                    val box = lsvBoxes?.getItemAtPosition(menuInfo2.position) as? ShippingBox
                    if (box != null && box.status == ShippingBoxStatus.Checked) {
                        uncheckMaterialBox(box.id)
                    }
                }

                Menu_ScanProducts -> {
                    val cabinet = lsvCabinet?.getItemAtPosition(menuInfo2.position) as? ShippingCabinet
                    if (cabinet != null) {
                        scanInCabinet(cabinet)
                        return true
                    }
                }

                Menu_RemoveCabinet -> {
                    val cabinet = lsvCabinet?.getItemAtPosition(menuInfo2.position) as? ShippingCabinet
                    if (cabinet != null) {
                        removeCabinet(cabinet)
                        return true
                    }
                }

                // ProductAdapter shows only products with status New, so the position is resolved
                // against the same filtered list to reach the row that was drawn. For example,
                // with products [Checked, New, New], position 1 selects the third product.
                Menu_ReplaceProduct -> {
                    products.filter { p -> p.status == ShippingProductStatus.New }
                        .getOrNull(menuInfo2.position)?.let { shippingProduct ->
                        replaceProduct(shippingProduct)
                    }
                }

                else -> {}
            }
        }

        return super.onContextItemSelected(item)
    }

    /**
     * Opens a dialog to swap a not-yet-loaded product for a new tracking number; products in any
     * other status are ignored. While the dialog is shown, scans fill the new tracking number
     * field through currentBarCodeReceiver, and dismissing it hands scans back to tab handling.
     */
    private fun replaceProduct(shippingProduct: ShippingProduct) {
        if (shippingProduct.status == ShippingProductStatus.New) {
            val view: View = layoutInflater.inflate(
                R.layout.dialog_shipping_list_replace_product,
                lsvProducts as ViewGroup?,
                false
            )
            val builder = AlertDialog.Builder(this).apply {
                setView(view)
                setNeutralButton(context.getString(android.R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                // Registered with a null listener here; the working handler is attached in the
                // show listener below.
                setPositiveButton(context.getString(android.R.string.ok), null)
            }
            val dialog = builder.create()

            view.findViewById<TextView>(R.id.txt_old_tracking_number)?.let {
                it.text = shippingProduct.trackingNumber
            }
            // Registered before show, so the first scan after opening lands in the new tracking
            // number field.
            currentBarCodeReceiver = view.findViewById(R.id.txt_new_tracking_number)

            dialog.setOnDismissListener { currentBarCodeReceiver = null }
            dialog.setOnShowListener {
                // Replace the default click handling so the dialog stays open when validation fails
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val newTrackingNumber = view.findViewById<EditText>(R.id.txt_new_tracking_number)?.text?.toString()
                    val reason = view.findViewById<EditText>(R.id.txt_replace_reason)?.text?.toString()

                    submitReplaceProduct(dialog, shippingProduct, newTrackingNumber, reason)
                }
            }

            dialog.show()
        }

    }

    /**
     * Validates the dialog input locally and only then asks the server for the replacement. Each
     * failing rule shows a toast and returns early. Tracking numbers are compared ignoring case,
     * so "ab12" and "AB12" count as the same number.
     */
    private fun submitReplaceProduct(
        dialog: DialogInterface?, shippingProduct: ShippingProduct,
        newTrackingNumber: String?, reason: String?
    ) {
        if (newTrackingNumber.isNullOrBlank()) {
            Toast.makeText(this, R.string.msg_please_enter_new_tracking_number, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (reason.isNullOrBlank()) {
            Toast.makeText(this, R.string.msg_please_enter_replace_reason, Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (newTrackingNumber.equals(shippingProduct.trackingNumber, true)) {
            Toast.makeText(
                this,
                R.string.msg_new_product_can_not_be_same_with_old_product,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Every addWaiting in this class is paired with a removeWaiting as the first step of the
        // callback, whatever the result.
        addWaiting(R.string.msg_replace_product)
        ShippingListHelper.replaceProductAsync(
            this,
            shippingProduct.shippingListId,
            shippingProduct.productId,
            newTrackingNumber,
            reason
        ) { product ->
            removeWaiting()
            if (product != null) {
                dialog?.dismiss()

                // The new product takes the old one's place: inserting at the found index pushes
                // the old entry one step down, and remove then drops it. For example, with the old
                // product at 2, the new one lands at 2 and the old one, shifted to 3, is removed.
                // A null result leaves the dialog open and the list untouched.
                val index = products.indexOf(shippingProduct)
                if (index > -1) {
                    products.add(index, product)
                    products.remove(shippingProduct)

                    productAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Removes a cabinet after the user confirms. On server success the cabinet leaves the local
     * list, and every product that pointed at it loses its cabinet and returns to New, so it
     * reappears on the unscanned tab and the cabinet's quantity no longer counts as checked.
     */
    private fun removeCabinet(cabinet: ShippingCabinet) {
        MessageDialog.confirmToDo(
            this,
            R.string.title_remove_cabinet,
            R.string.msg_sure_remove_this_cabinet
        ) {
            addWaiting(R.string.title_remove_cabinet)
            ShippingListHelper.removeCabinetAsync(
                this,
                cabinet.id
            ) { result: Boolean ->
                removeWaiting()
                if (result) {
                    // A cabinet that is no longer in the local list leaves the products untouched.
                    if (cabinets.contains(cabinet)) {
                        cabinets.remove(cabinet)
                        cabinetAdapter.notifyDataSetChanged()

                        products.filter { p -> p.shippingCabinetId == cabinet.id }
                            .forEach { p ->
                                p.shippingCabinetId = null
                                p.status = ShippingProductStatus.New
                            }
                        productAdapter.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    /**
     * Asks for a cabinet code, prefilled with the scanned code when called from onBarcodePicked. A
     * blank value returns false to InputDialog; a non-blank one returns true at once while the
     * server call runs in the background. While the dialog's field has focus it is registered as
     * currentBarCodeReceiver, so scans fill it.
     */
    private fun addCabinet(cabinetCode: String? = null) {
        InputDialog.show(
            this,
            R.string.title_add_cabinet,
            R.string.msg_please_scan_cabinet_code,
            cabinetCode,
            callBack = { value ->
                if (!value.isBlank()) {
                    addWaiting(R.string.msg_add_cabinet)
                    ShippingListHelper.addCabinetAsync(
                        this,
                        shippingListId,
                        value
                    ) { cabinet: ShippingCabinet? ->
                        removeWaiting()
                        // A created cabinet is appended and its loading screen opens straight
                        // away; a null result adds nothing.
                        if (cabinet != null) {
                            cabinets.add(cabinet)
                            cabinetAdapter.notifyDataSetChanged()

                            scanInCabinet(cabinet)
                        }
                    }
                    true
                } else {
                    false
                }
            },
            shown = { v, hasFocus ->
                currentBarCodeReceiver =
                    if (hasFocus && v is EditText) v else null
            })
    }

    /**
     * Starts the cabinet loading activity with the cabinet's id, code and capacity; its result
     * comes back under RC_CabinetLoading.
     */
    private fun scanInCabinet(cabinet: ShippingCabinet) {
        val intent = Intent(this, ShippingCabinetLoadingActivity::class.java)
        intent.putExtra("ShippingCabinetId", cabinet.id)
        intent.putExtra("CabinetCode", cabinet.cabinetCode)
        intent.putExtra("CabinetCapacity", cabinet.cabinetCapacity)
        startActivityForResult(intent, RC_CabinetLoading)
    }

    /**
     * Replaces all three lists with the server's details for the list; a null sub-list leaves that
     * list empty. A null response shows an invalid-number toast and keeps the current data.
     */
    private fun loadShippingList(shippingListId: Int) {
        if (shippingListId > 0) {
            addWaiting(R.string.msg_loading_shipping_list)
            ShippingListHelper.getDetailsAsync(
                this,
                shippingListId
            ) { shippingList: ShippingList? ->
                removeWaiting()
                if (shippingList != null) {
                    cabinets.clear()
                    shippingList.cabinets?.let { cabinets.addAll(it) }
                    cabinetAdapter.notifyDataSetChanged()

                    boxes.clear()
                    shippingList.boxes?.let { boxes.addAll(it) }
                    boxAdapter.notifyDataSetChanged()

                    products.clear()
                    shippingList.products?.let { products.addAll(it) }
                    productAdapter.notifyDataSetChanged()

                    // The total must be set after the lists are refilled, and refreshCount runs
                    // again because the three notifyDataSetChanged calls above already ran it with
                    // the old total. Example: 4 products plus boxes of quantity 3 and 5 give 12.0.
                    totalQuantity = products.size.toDouble() + boxes
                        .sumOf { b -> b.quantity }

                    refreshCount()
                } else {
                    Toast.makeText(
                        this,
                        R.string.msg_invalid_shipping_list_number,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Routes a scan: an open dialog field comes first, then the current tab decides. On the boxes
     * tab, a code matching a box (ignoring case) starts the check and returns true, while an
     * unknown code shows a toast and returns false. On the cabinets tab, a known cabinet opens its
     * loading screen and an unknown code opens the add dialog prefilled with it. Blank scans and
     * the products tab go to the superclass.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {
            if (currentBarCodeReceiver != null) {
                currentBarCodeReceiver!!.setText(barcode)
                return true
            } else if (viewPager != null && viewPager!!.currentItem == 0) {
                val box = boxes.firstOrNull { b -> b.materialBoxCode.equals(barcode, true) }
                if (box != null) {
                    tryCheckBox(box)
                    return true
                } else {
                    Toast.makeText(this, R.string.msg_invalid_box_code, Toast.LENGTH_SHORT).show()
                    return false
                }
            } else if (viewPager != null && viewPager!!.currentItem == 1) {
                val cabinet = cabinets.firstOrNull { c -> c.cabinetCode.equals(barcode, true) }
                if (cabinet != null) {
                    scanInCabinet(cabinet)
                } else {
                    addCabinet(barcode)
                }
                return true
            }
        }

        return super.onBarcodePicked(barcode)
    }

    /**
     * When the setting demands it, a box that the server reports as holding products must first
     * pass the in-box product check. A false or null answer, or the setting being off, checks the
     * box at once.
     */
    private fun tryCheckBox(shippingBox: ShippingBox) {
        if (forceCheckProductsInBox) {
            addWaiting(R.string.msg_loading_material_box_info)
            ProductBoxHelper.hasAnyProducts(
                this,
                shippingBox.materialBoxId
            ) { boolean: Boolean? ->
                removeWaiting()

                if (boolean == true) {
                    scanInBox(shippingBox)
                } else {
                    checkShippingBox(shippingBox.id)
                }
            }
        } else {
            checkShippingBox(shippingBox.id)
        }

    }

    /**
     * The result returns under RC_BoxChecking and is matched back to the box by its MaterialBoxId.
     */
    private fun scanInBox(shippingBox: ShippingBox) {
        val intent = Intent(this, ProductBoxCheckActivity::class.java)
        intent.putExtra("ShippingBoxId", shippingBox.id)
        intent.putExtra("MaterialBoxId", shippingBox.materialBoxId)
        intent.putExtra("MaterialBoxCode", shippingBox.materialBoxCode)
        startActivityForResult(intent, RC_BoxChecking)
    }

    /**
     * On server success, the box with this id is marked Checked locally; the adapter notification
     * then recolors its header and adds its quantity to the checked total. A false result changes
     * nothing here.
     */
    private fun checkShippingBox(shippingBoxId: Int) {
        addWaiting(R.string.msg_check_shipping_box)
        ShippingListHelper.checkShippingBoxAsync(
            this,
            shippingBoxId
        ) { success: Boolean ->
            removeWaiting()
            if (success) {
                val box = boxes.firstOrNull { b -> b.id == shippingBoxId }
                if (box != null) {
                    box.status = ShippingBoxStatus.Checked
                    boxAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * Inverse of checkShippingBox: on success the box returns to New, its header goes back to the
     * normal color, and its quantity leaves the checked total.
     */
    private fun uncheckMaterialBox(shippingBoxId: Int) {
        addWaiting(R.string.msg_uncheck_shipping_box)
        ShippingListHelper.uncheckShippingBoxAsync(
            this,
            shippingBoxId
        ) { success: Boolean ->
            removeWaiting()
            if (success) {
                val box = boxes.firstOrNull { b -> b.id == shippingBoxId }
                if (box != null) {
                    box.status = ShippingBoxStatus.New
                    boxAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    /**
     * Runs the local checks before the final out-stock call. Unscanned products are tested first
     * and send the user to the products tab; then the first box still New is found and scrolled to
     * on the boxes tab. Only when both checks pass is confirmation asked, and a successful call
     * returns RESULT_OK with ShippingListId to the caller and closes the screen.
     */
    private fun submitCheck() {
        val anyNewProduct = products.any { p -> p.status == ShippingProductStatus.New }
        if (anyNewProduct) {
            Toast.makeText(
                this,
                R.string.msg_some_products_still_not_scanned,
                Toast.LENGTH_SHORT
            ).show()
            viewPager?.currentItem = 2
            return
        }

        val firstNewBox = boxes
            .indexOfFirst { b -> b.status == ShippingBoxStatus.New }
        if (firstNewBox > -1) {
            Toast.makeText(this, R.string.msg_some_box_still_not_scanned, Toast.LENGTH_SHORT)
                .show()
            viewPager?.currentItem = 0
            lsvBoxes?.smoothScrollToPosition(firstNewBox)
            return
        }
        MessageDialog.confirmToDo(
            this,
            R.string.title_confirm,
            R.string.msg_confirm_shipping_list_transit
        ) {
            addWaiting(R.string.msg_checking_out_stock)
            ShippingListHelper.outStockAsync(
                this,
                shippingListId
            ) { success: Boolean ->
                removeWaiting()
                if (success) {
                    Toast.makeText(
                        this,
                        R.string.msg_successful_operation,
                        Toast.LENGTH_SHORT
                    ).show()

                    val intent = Intent()
                    intent.putExtra("ShippingListId", shippingListId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        }
    }

    /**
     * Only RESULT_OK results are handled. A cabinet result carries the cabinet id and triggers a
     * reload of that cabinet's products; a box result carries MaterialBoxId, which is mapped back
     * to the shipping box and then checked on the server.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) return
        when (requestCode) {
            RC_CabinetLoading -> {
                // This variable holds the ShippingCabinetId extra, that is, a cabinet id; 0 or
                // missing data skips the refresh.
                val materialBoxId = data?.getIntExtra("ShippingCabinetId", 0)
                if (materialBoxId != null && materialBoxId > 0) {
                    refreshCabinet(materialBoxId)
                }
            }

            RC_BoxChecking -> {
                val materialBoxId = data?.getIntExtra("MaterialBoxId", 0)
                if (materialBoxId != null && materialBoxId > 0) {
                    // No matching box means the result is dropped without a server call.
                    val shippingBox = boxes.firstOrNull { b -> b.materialBoxId == materialBoxId }
                    if (shippingBox != null) checkShippingBox(shippingBox.id)
                }
            }
        }
    }

    /**
     * Fetches the products now loaded in one cabinet and merges them into the local list by
     * productId: matches become Checked and point at this cabinet, so they leave the unscanned
     * tab. Products missing from the response keep their current state. The lambda parameter
     * shadows the field, hence this.products for the local list.
     */
    private fun refreshCabinet(shippingCabinetId: Int) {
        if (shippingCabinetId > 0) {
            addWaiting(R.string.msg_refresh_cabinet)
            ShippingListHelper.getCabinetProductsAsync(
                this,
                shippingCabinetId
            ) { products: List<ShippingProduct>? ->
                removeWaiting()
                if (products != null) {
                    for (product in this.products) {
                        if (products.any { p -> p.productId == product.productId }) {
                            product.shippingCabinetId = shippingCabinetId
                            product.status = ShippingProductStatus.Checked
                        }

                        // Runs once per local product, and each run also recalculates the counter.
                        productAdapter.notifyDataSetChanged()
                    }

                    val cabinet = cabinets.firstOrNull { c -> c.id == shippingCabinetId }
                    if (cabinet != null) {
                        // The cabinet's quantity becomes the response size, for example 7 returned
                        // products give 7.0, which then counts toward the checked total.
                        cabinet.quantity = products.size.toDouble()
                    }

                    cabinetAdapter.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Recomputes the header counter and progress bar: the checked total is the quantity of checked
     * boxes plus the quantity of every cabinet. The bar works in hundredths so fractional
     * quantities still move it, and progress is capped at max. Example: total 12.0, one checked
     * box of 5 and one cabinet of 3 give "8.0/12.0", max 1200 and progress 800.
     */
    private fun refreshCount() {
        val checkedQty = boxes.filter { b -> b.status == ShippingBoxStatus.Checked }
            .sumOf { b -> b.quantity } + cabinets.sumOf { c -> c.quantity }
        txtCount?.text = String.format("${checkedQty}/${totalQuantity}")

        progressBar?.let { pb ->
            pb.max = (totalQuantity * 100).toInt()
            pb.progress = pb.max.coerceAtMost((checkedQty * 100).toInt())
        }
    }

    /**
     * Serves the three pre-built views in fixed order. instantiateItem reattaches the same
     * instance each time, so the list bindings made in createPages persist across swipes, and
     * isViewFromObject identifies pages by reference.
     */
    inner class ViewPagerAdapter(private val context: Context, views: List<View>) :
        PagerAdapter() {
        private val pages: Array<View> = views.toTypedArray()

        override fun getCount() = pages.size

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = pages.getOrNull(position)
            if (view != null) {
                container.addView(view)
                return view
            } else {
                return super.instantiateItem(container, position)
            }
        }

        /**
         * Titles follow the page order set in createPages.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> context.getString(R.string.tab_material_boxes)
                1 -> context.getString(R.string.tab_logistics_cabinets)
                2 -> context.getString(R.string.tab_uncheck_products)
                else -> super.getPageTitle(position)
            }
        }
    }

    /**
     * Renders boxes through a view holder kept in the row's tag; the header color shows the
     * status, normal for New and the selected color otherwise.
     */
    inner class BoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<ShippingBox>
    ) : ArrayAdapter<ShippingBox>(context, itemLayoutResource, objects) {
        private val inflater =
            context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount() = objects.size

        /**
         * Row ids are simply positions.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView

            var holder: ListViewItem
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)

                    holder = ListViewItem(
                        header = convertView?.findViewById(R.id.view_header),
                        boxCode = convertView?.findViewById(R.id.txt_box_code),
                        materialCode = convertView?.findViewById(R.id.txt_material_code),
                        materialName = convertView?.findViewById(R.id.txt_material_name),
                        specification = convertView?.findViewById(R.id.txt_specification),
                        quantity = convertView?.findViewById(R.id.txt_quantity)
                    )
                    convertView?.tag = holder
                } catch (ignored: Exception) {
                    return convertView!!
                }
            } else {
                try {
                    holder = convertView.tag as ListViewItem
                } catch (ignored: Exception) {
                    return convertView!!
                }
            }

            try {
                // For an out-of-range position, a recycled row keeps its previous content.
                if (position > -1 && position < objects.size) {
                    val box = objects[position]

                    holder.boxCode?.text = box.materialBoxCode
                    holder.materialCode?.text = box.materialCode
                    holder.materialName?.text = box.materialName
                    holder.specification?.text = box.specification
                    holder.quantity?.text = box.quantity.toString()

                    holder.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (box.status == ShippingBoxStatus.New) R.color.color_normal_item else R.color.color_selected
                        )
                    )
                }
            } catch (ignored: Exception) {
            }

            return convertView!!
        }

        /**
         * Any change to the boxes list also refreshes the header counter.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            refreshCount()
        }

        /**
         * Cached child views of one row; each is null if the item layout lacks that id.
         */
        inner class ListViewItem(
            val header: View?,
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val quantity: TextView?
        )
    }

    /**
     * Renders each cabinet's code and quantity; notifyDataSetChanged also updates the cabinet
     * count label on the cabinets page and the header counter.
     */
    inner class CabinetAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<ShippingCabinet>
    ) : ArrayAdapter<ShippingCabinet>(context, itemLayoutResource, objects) {
        private val inflater =
            context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount() = objects.size

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView

            var holder: ListViewItem
            try {
                if (convertView == null) {

                    convertView = inflater.inflate(itemLayoutResource, parent, false)

                    holder = ListViewItem(
                        code = convertView?.findViewById(R.id.txt_code),
                        quantity = convertView?.findViewById(R.id.txt_quantity)
                    )
                    convertView?.tag = holder
                } else {
                    holder = convertView.tag as ListViewItem
                }

                if (position > -1 && position < objects.size) {
                    val cabinet = objects[position]

                    holder.code?.text = cabinet.cabinetCode
                    holder.quantity?.text = cabinet.quantity.toString()
                }
            } catch (ignored: Exception) {
            }

            return convertView!!
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            labCabinetCount?.let {
                // The resource string serves as a format pattern with the cabinet count as its
                // only argument.
                val value = String.format(
                    getString(R.string.msg_logistic_cabinet_count_n),
                    cabinets.size
                )
                it.text = value
            }

            refreshCount()
        }

        inner class ListViewItem(
            val code: TextView?,
            val quantity: TextView?
        )
    }

    /**
     * Lists only products with status New. Positions count within that filtered view, so getCount
     * and every getView call filter the whole list again.
     */
    inner class ProductAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<ShippingProduct>
    ) : ArrayAdapter<ShippingProduct>(context, itemLayoutResource, objects) {
        private val inflater =
            context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Only products that are not yet loaded into a cabinet are listed
        override fun getCount() = objects.filter { p -> p.status == ShippingProductStatus.New }.size

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView

            var holder: ListViewItem
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)

                    holder = ListViewItem(
                        header = convertView?.findViewById(R.id.view_header),
                        trackingNumber = convertView?.findViewById(R.id.txt_product_number),
                        materialCode = convertView?.findViewById(R.id.txt_material_code),
                        materialName = convertView?.findViewById(R.id.txt_material_name),
                        specification = convertView?.findViewById(R.id.txt_specification)
                    )
                    convertView?.tag = holder
                } catch (ignored: Exception) {
                    return convertView!!
                }
            } else {
                try {
                    holder = convertView.tag as ListViewItem
                } catch (ignored: Exception) {
                    return convertView!!
                }
            }

            try {
                // Filtered the same way as getCount, so a position maps to the same product that
                // onContextItemSelected resolves.
                val item = objects.filter { p -> p.status == ShippingProductStatus.New }
                    .getOrNull(position)
                if (item != null) {
                    holder.trackingNumber?.text = item.trackingNumber
                    holder.materialCode?.text = item.materialCode
                    holder.materialName?.text = item.materialName
                    holder.specification?.text = item.specification

                    // Every listed product is New, so the header always uses the normal color.
                    holder.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_normal_item
                        )
                    )
                }
            } catch (ignored: Exception) {
            }

            return convertView!!
        }

        /**
         * Refreshes the header counter like the other adapters, although refreshCount itself reads
         * only boxes and cabinets.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()

            refreshCount()
        }

        inner class ListViewItem(
            val header: View?,
            val trackingNumber: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?
        )
    }
}
