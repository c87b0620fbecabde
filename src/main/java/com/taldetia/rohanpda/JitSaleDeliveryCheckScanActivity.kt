/*
 * Drives the check of a JIT sale delivery before checkout, across three pages: logistics cabinets,
 * material boxes and an item summary. onCreate reads the delivery from the intent, and
 * loadDeliveryShippingList resolves its current shipping list. That id then feeds
 * refreshBoxesAndCabinets, refreshSummary and every add, remove and check call. Scanned barcodes
 * are routed by the visible page: they open or create a cabinet, or find or create a box. Those
 * screens report back through onActivityResult, which updates the matching row and reloads the
 * summary. The items, boxes and cabinets lists are shared with their adapters, so each change is
 * followed by notifyDataSetChanged.
 */
package com.taldetia.rohanpda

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
import com.taldetia.rohanpda.models.SaleDeliveryItem
import com.taldetia.rohanpda.models.ShippingBox
import com.taldetia.rohanpda.models.ShippingBoxStatus
import com.taldetia.rohanpda.models.ShippingCabinet
import com.taldetia.rohanpda.models.ShippingListStatus
import com.taldetia.rohanpda.remote.JitProductionHelper
import com.taldetia.rohanpda.remote.SaleDeliveryHelper
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class JitSaleDeliveryCheckScanActivity : BaseBarcodeActivity() {
    companion object {
        /**
         * Context menu item ids; listViewContextItemSelected dispatches on them, and
         * onCreateContextMenu offers each only for the matching list.
         */
        private const val Menu_BoxInfo = 0x400;
        private const val Menu_ScanBoxProducts = 0x401;
        private const val Menu_ScanCabinetProducts = 0x402;
        private const val Menu_RemoveCabinet = 0x403;
        private const val Menu_RemoveBox = 0x405;
        /**
         * Request codes let onActivityResult tell a finished cabinet loading apart from a finished
         * box check.
         */
        private const val RC_CabinetLoading = 0x0800;
        private const val RC_BoxChecking = 0x0801;
    }

    /**
     * Comes from the "SaleDeliveryId" extra and stays 0 when that extra is missing;
     * refreshItemsSummary does nothing while it is 0.
     */
    private var saleDeliveryId = 0;
    /**
     * Set only when the current shipping list is neither cancelled nor finished; until then it
     * stays 0 and add and checkout calls send 0.
     */
    private var shippingListId = 0;
    private var pagesView: ViewPager? = null;
    private var tabLayout: TabLayout? = null;
    private var pagerAdapter: ViewPagerAdapter? = null;
    /**
     * These three lists are the backing data of the summary, box and cabinet adapters, so they are
     * mutated in place and never replaced.
     */
    private val items = mutableListOf<SaleDeliveryItem>();
    private val boxes = mutableListOf<ShippingBox>();
    private val cabinets = mutableListOf<ShippingCabinet>();
    private var lsvBoxes: ListView? = null;
    private var lsvSummary: ListView? = null;
    private var lsvCabinet: ListView? = null;
    private var labCabinetCount: TextView? = null;
    private var txtNumber: TextView? = null;
    private var txtCount: TextView? = null;
    private var btnOk: Button? = null;
    private var progressBar: ProgressBar? = null;
    private lateinit var summaryAdapter: DeliveryItemAdapter;
    private lateinit var boxAdapter: BoxAdapter;
    private lateinit var cabinetAdapter: CabinetAdapter;
    /**
     * Holds the input dialog's EditText while it has focus, so a scan fills that field instead of
     * being handled as a cabinet or box code.
     */
    private var currentBarCodeReceiver: EditText? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jit_sale_delivery_check_scan);
        pagesView = findViewById(R.id.pages_view);
        tabLayout = findViewById(R.id.tab_layout);
        btnOk = findViewById(R.id.btn_ok);
        txtCount = findViewById(R.id.txt_count);
        txtNumber = findViewById(R.id.txt_number);
        btnOk?.setOnClickListener { submitCheckOut(); }
        // The pages and their adapters must exist before any load starts, because the load
        // callbacks notify the lateinit adapters.
        val pages = createPages();
        pagerAdapter = ViewPagerAdapter(this, pages);
        pagesView?.adapter = pagerAdapter;
        tabLayout?.setupWithViewPager(pagesView);
        // The delivery number is only displayed; all remote calls use the id.
        saleDeliveryId = intent.getIntExtra("SaleDeliveryId", 0);
        txtNumber?.text = intent.getStringExtra("SaleDeliveryNumber");
        loadDeliveryShippingList(saleDeliveryId);
        // Restores the last page the user left. A missing value, a non-number such as "null"
        // (written by onStop when the pager is absent), or an index outside 0..2 falls back to the
        // cabinets page. For example, a stored "3" gives 0.
        val pageIndex = DbOptions.getValue(this, "JitShippingListCheck_PageIndex")?.toIntOrNull()
        if (pageIndex == null || pageIndex <= -1 || pageIndex >= pages.size) {
            pagesView?.currentItem = 0
        } else {
            pagesView?.currentItem = pageIndex
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(0, R.id.menu_refresh, 0, R.string.menu_refresh_summary);
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_refresh -> {
                refreshItemsSummary();
                true;
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Asks the server to recompute the delivery items, then reloads them through refreshSummary;
     * it is skipped when no delivery id was passed.
     */
    private fun refreshItemsSummary() {
        if (saleDeliveryId > 0) {
            addWaiting();
            SaleDeliveryHelper.refreshItemsAsync(this, saleDeliveryId, null) {
                removeWaiting();
                refreshSummary();
            }
        }
    }

    /**
     * Saves the page index so the next onCreate reopens the same tab.
     */
    override fun onStop() {
        super.onStop()
        DbOptions.setValue(this, "JitShippingListCheck_PageIndex", pagesView?.currentItem.toString())
    }

    /**
     * Builds the three page views in a fixed order: 0 cabinets, 1 material boxes, 2 summary.
     * getPageTitle, onBarcodePicked and submitCheckOut all rely on these indices. The adapters are
     * created first, because the lists attach to them here.
     */
    private fun createPages(): List<View> {
        cabinetAdapter = CabinetAdapter(this, R.layout.list_shipping_cabinet, cabinets);
        boxAdapter = BoxAdapter(this, R.layout.list_shipping_box, boxes);
        summaryAdapter = DeliveryItemAdapter(this, R.layout.list_sale_delivery_item, items);
        val pages = listOf<View>(
            layoutInflater.inflate(R.layout.view_shipping_checking_cabinets, pagesView, false),
            layoutInflater.inflate(R.layout.view_list_view, pagesView, false),
            layoutInflater.inflate(R.layout.view_list_view, pagesView, false)
        );
        lsvCabinet = pages[0].findViewById<ListView>(R.id.lsv_cabinets)?.apply {
            adapter = cabinetAdapter;
            setEmptyMessage();
            clickShowContextMenu(this@JitSaleDeliveryCheckScanActivity);
        }
        // The cabinet page has its own count label, kept current by
        // CabinetAdapter.notifyDataSetChanged.
        labCabinetCount = pages[0].findViewById(R.id.txt_count);
        pages[0].findViewById<Button>(R.id.btn_new_cabinet)?.setOnClickListener { addCabinet() };
        lsvBoxes = pages[1].findViewById<ListView>(R.id.list_view)?.apply {
            adapter = boxAdapter;
            setEmptyMessage();
            clickShowContextMenu(this@JitSaleDeliveryCheckScanActivity);
        }
        // The summary list gets no context menu, so its rows offer no actions.
        lsvSummary = pages[2].findViewById<ListView>(R.id.list_view)?.apply {
            adapter = summaryAdapter;
            setEmptyMessage();
        }
        return pages;
    }

    /**
     * Adds entries only when the long-press hit a real row (position >= 0). The entries offered
     * depend on whether the row is in the cabinet list or the box list.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (menu == null) return;
        if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            if (v == lsvCabinet) {
                menu.add(0, Menu_ScanCabinetProducts, 0, R.string.menu_scan_products);
                menu.add(0, Menu_RemoveCabinet, 0, R.string.menu_remove_cabinet);
            } else if (v == lsvBoxes) {
                menu.add(0, Menu_ScanBoxProducts, 0, R.string.menu_scan_products);
                menu.add(0, Menu_BoxInfo, 0, R.string.menu_material_box_info);
                menu.add(0, Menu_RemoveBox, 0, R.string.menu_remove_box);
            }
        }
    }

    /**
     * Scan and remove-cabinet return true right after acting. Box info and remove-box act and then
     * still fall through to the base handler, as does an item whose position does not resolve.
     */
    override fun listViewContextItemSelected(targetView: View?, itemId: Int, position: Int): Boolean {
        when (itemId) {
            Menu_BoxInfo -> {
                (lsvBoxes?.getItemAtPosition(position) as? ShippingBox)?.apply {
                    showMaterialBoxInfo(this.materialBoxId)
                }
            }
            Menu_ScanBoxProducts -> {
                (lsvBoxes?.getItemAtPosition(position) as? ShippingBox)?.apply {
                    scanInBox(this)
                    return true;
                }
            }
            Menu_ScanCabinetProducts -> {
                (lsvCabinet?.getItemAtPosition(position) as? ShippingCabinet)?.apply {
                    scanInCabinet(this)
                    return true;
                }
            }
            Menu_RemoveCabinet -> {
                (lsvCabinet?.getItemAtPosition(position) as? ShippingCabinet)?.apply {
                    removeCabinet(this)
                    return true;
                }
            }
            Menu_RemoveBox -> {
                (lsvBoxes?.getItemAtPosition(position) as? ShippingBox)?.apply {
                    removeMaterialBox(this);
                }
            }
        }
        return super.listViewContextItemSelected(targetView, itemId, position);
    }

    /**
     * Empties the summary first, so stale rows disappear while loading; if the server returns
     * null, the list stays empty and the count text keeps its old value.
     */
    private fun refreshSummary() {
        items.clear();
        summaryAdapter.notifyDataSetChanged();
        addWaiting(R.string.msg_is_refreshing);
        SaleDeliveryHelper.getItemsAsync(this, saleDeliveryId) {
            removeWaiting();
            if (it != null) {
                items.addAll(it);
                summaryAdapter.notifyDataSetChanged();
                // Example: quantities 5 and 7 give totalQty 12. Selected 6 and 9 give selectedQty 15.
                val totalQty = items.sumOf { it.quantity }
                val selectedQty = items.sumOf { it.selectedQuantity }
                // Both totals are passed as strings into the two placeholders of the format
                // resource.
                txtCount?.text = String.format(getString(R.string.msg_select_quantity_and_demand_quantity_n2), selectedQty.toString(), totalQty.toString());
                progressBar?.apply {
                    // Quantities are scaled by 100 so fractional totals still map to integer
                    // progress. For example, total 12.5 gives max 1250; selected 15 would give
                    // 1500, which is capped at 1250.
                    max = (totalQty * 100).toInt();
                    progress = max.coerceAtMost((selectedQty * 100).toInt());
                }
            }
        }
    }

    /**
     * Asks for confirmation, then removes the cabinet on the server. It drops the local row only
     * if the server confirms and the object is still in the list, then reloads the summary,
     * because the items in the cabinet no longer count.
     */
    private fun removeCabinet(cabinet: ShippingCabinet) {
        MessageDialog.confirmToDo(this, R.string.title_remove_cabinet, R.string.msg_sure_remove_this_cabinet) {
            addWaiting(R.string.title_remove_cabinet);
            ShippingListHelper.removeCabinetAsync(this, cabinet.id) { removed ->
                removeWaiting();
                if (removed && cabinets.contains(cabinet)) {
                    cabinets.remove(cabinet);
                    cabinetAdapter.notifyDataSetChanged();
                    refreshSummary();
                }
            }
        }
    }

    /**
     * cabinetCode prefills the dialog when a scan did not match a known cabinet. The input lambda
     * returns false for blank input and true once the add request has started.
     */
    private fun addCabinet(cabinetCode: String? = null) {
        InputDialog.show(this, R.string.title_add_cabinet, R.string.msg_please_scan_cabinet_code, cabinetCode, {
            if (!it.isNullOrBlank()) {
                addWaiting(R.string.msg_add_cabinet);
                ShippingListHelper.addCabinetAsync(this, shippingListId, it) { cabinet ->
                    removeWaiting();
                    if (cabinet != null) {
                        // A new cabinet is appended locally and opened at once for loading, with
                        // no full reload.
                        cabinets.add(cabinet);
                        cabinetAdapter.notifyDataSetChanged();
                        scanInCabinet(cabinet);
                    }
                }
                true;
            } else false;
        }, shown = { v, hasFocus ->
            currentBarCodeReceiver = if (hasFocus) (v as? EditText) else null
        })
    }

    /**
     * Opens cabinet loading with the cabinet's id, code and capacity. The RESULT_OK reply is
     * handled under RC_CabinetLoading.
     */
    private fun scanInCabinet(cabinet: ShippingCabinet) {
        val intent = Intent(this, JitShippingCabinetLoadingActivity::class.java);
        intent.putExtra("ShippingCabinetId", cabinet.id);
        intent.putExtra("CabinetCode", cabinet.cabinetCode);
        intent.putExtra("CabinetCapacity", cabinet.cabinetCapacity);
        startActivityForResult(intent, RC_CabinetLoading);
    }

    /**
     * Opens the box check with both the shipping box id and the material box id. The reply returns
     * the material box id, which onActivityResult uses to find the row.
     */
    private fun scanInBox(shippingBox: ShippingBox) {
        val intent = Intent(this, ProductBoxCheckActivity::class.java);
        intent.putExtra("ShippingBoxId", shippingBox.id);
        intent.putExtra("MaterialBoxId", shippingBox.materialBoxId);
        intent.putExtra("MaterialBoxCode", shippingBox.materialBoxCode);
        startActivityForResult(intent, RC_BoxChecking);
    }

    /**
     * Fetches the delivery's current shipping list. A cancelled or finished list only shows a
     * toast and leaves shippingListId at 0 with empty pages. A null reply does nothing.
     */
    private fun loadDeliveryShippingList(saleDeliveryId: Int) {
        addWaiting(R.string.msg_loading_shipping_list);
        JitProductionHelper.getCurrentShippingListAsync(this, saleDeliveryId) {
            removeWaiting();
            if (it != null) {
                when (it.status) {
                    ShippingListStatus.Cancelled -> Toast.makeText(this, R.string.msg_the_shipping_list_has_been_cancelled, Toast.LENGTH_SHORT).show()
                    ShippingListStatus.Finished -> Toast.makeText(this, R.string.msg_the_shipping_list_has_been_finished, Toast.LENGTH_SHORT).show()
                    else -> {
                        shippingListId = it.id;
                        refreshBoxesAndCabinets();
                        refreshSummary();
                    }
                }
            }
        }
    }

    /**
     * Replaces both lists from the shipping list details and treats null collections as empty. A
     * null reply keeps the old rows and reports an invalid shipping list number.
     */
    private fun refreshBoxesAndCabinets() {
        addWaiting(R.string.msg_loading_shipping_list);
        ShippingListHelper.getDetailsAsync(this, shippingListId) {
            removeWaiting();
            if (it != null) {
                cabinets.clear();
                cabinets.addAll(it.cabinets ?: emptyList());
                cabinetAdapter.notifyDataSetChanged();
                boxes.clear();
                boxes.addAll(it.boxes ?: emptyList());
                boxAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, R.string.msg_invalid_shipping_list_number, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A scan first goes to an open input dialog. Otherwise, on the cabinet page, a
     * case-insensitive code match opens that cabinet (scanning "ab12" matches "AB12"), and no
     * match opens the add dialog prefilled with the code. On the box page, a known box is scrolled
     * into view and an unknown code is added as a new box. Blank codes and scans on the summary
     * page go to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank()) {
            currentBarCodeReceiver?.apply {
                this.setText(barcode);
                return true;
            }
            if (pagesView?.currentItem == 0) {
                cabinets.find { it.cabinetCode.equals(barcode, true) }.apply {
                    if (this != null) {
                        scanInCabinet(this);
                    } else {
                        addCabinet(barcode);
                    }
                }
                return true;
            } else if (pagesView?.currentItem == 1) {
                val pos = boxes.indexOfFirst { it.materialBoxCode.equals(barcode, true) };
                if (pos > -1) {
                    lsvBoxes?.smoothScrollToPosition(pos);
                } else {
                    addMaterialBox(barcode);
                }
                return true;
            }
        }
        return super.onBarcodePicked(barcode);
    }


    /**
     * The server creates the shipping box for the scanned material box code. The new box is then
     * shown, the summary is reloaded, and the box check opens straight away.
     */
    private fun addMaterialBox(materialBoxCode: String) {
        addWaiting(R.string.msg_add_shipping_box);
        JitProductionHelper.addShippingBoxAsync(this, shippingListId, materialBoxCode) { box ->
            removeWaiting();
            if (box != null) {
                boxes.add(box);
                boxAdapter.notifyDataSetChanged();
                refreshSummary();
                scanInBox(box);
            }
        }
    }

    /**
     * Unlike cabinet removal, this runs without a confirmation dialog. The local row is dropped
     * only when the server confirms and the box is still listed.
     */
    private fun removeMaterialBox(shippingBox: ShippingBox) {
        addWaiting(R.string.msg_remove_shipping_box);
        JitProductionHelper.removeShippingBoxAsync(this, shippingBox.id) { tag ->
            removeWaiting();
            if (tag && boxes.contains(shippingBox)) {
                boxes.remove(shippingBox);
                boxAdapter.notifyDataSetChanged();
                refreshSummary();
            }
        }
    }

    /**
     * Blocks checkout while any item has less selected than its demand, and switches to the
     * summary page to show it. For example, quantity 5 with 4 selected blocks, while 5 with 6
     * selected passes. After confirmation and server success, it returns the shipping list id as
     * RESULT_OK and closes.
     */
    private fun submitCheckOut() {
        if (items.any { it.quantity > it.selectedQuantity }) {
            Toast.makeText(this, R.string.msg_some_products_still_not_scanned, Toast.LENGTH_SHORT).show();
            pagesView?.setCurrentItem(2);
            return;
        }
        MessageDialog.confirmToDo(this, R.string.title_confirm, R.string.msg_confirm_shipping_list_transit) {
            addWaiting(R.string.msg_checking_out_stock);
            JitProductionHelper.deliveryCheckOutAsync(this, shippingListId) {
                removeWaiting();
                if (it) {
                    Toast.makeText(this, R.string.msg_successful_operation, Toast.LENGTH_SHORT).show()
                    val intent = Intent();
                    intent.putExtra("ShippingListId", shippingListId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Serves the three pre-inflated page views. isViewFromObject uses identity, because
     * instantiateItem returns the view itself as its key. destroyItem only detaches the view,
     * which stays in the array, so it can be added again later.
     */
    inner class ViewPagerAdapter(private val context: Context, views: List<View>) : PagerAdapter() {
        private val pages: Array<View> = views.toTypedArray()
        override fun getCount(): Int {
            return pages.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val ret = pages.elementAtOrNull(position)
            if (ret != null) {
                container.addView(ret)
                return ret
            }
            return super.instantiateItem(container, position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> context.getString(R.string.tab_logistics_cabinets)
                1 -> context.getString(R.string.tab_material_boxes)
                2 -> context.getString(R.string.tab_summary)
                else -> super.getPageTitle(position)
            }
        }
    }

    /**
     * Rows cache their child views in a holder stored in the view tag, so recycled rows skip
     * findViewById. The header is shown in the normal color while the box status is New and in the
     * selected color for any other status.
     */
    inner class BoxAdapter(context: Context, private val itemLayoutResource: Int, private val objects: MutableList<ShippingBox>) : ArrayAdapter<ShippingBox>(context, itemLayoutResource, objects) {
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        override fun getCount(): Int {
            return objects.size;
        }

        override fun getItemId(position: Int): Long {
            return position.toLong();
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView;
            if (view == null) {
                view = inflater.inflate(itemLayoutResource, parent, false);
            }
            try {
                var item = view?.tag as? ListViewItem;
                if (item == null) {
                    item = ListViewItem(
                        view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_box_code),
                        view?.findViewById(R.id.txt_material_code),
                        view?.findViewById(R.id.txt_material_name),
                        view?.findViewById(R.id.txt_specification),
                        view?.findViewById(R.id.txt_error_message)
                    );
                    view?.tag = item;
                }
                // The guard leaves a recycled row unchanged if the list shrank between getCount
                // and getView.
                if (position > -1 && position < objects.size) {
                    val pro = objects[position]
                    item.boxCode?.text = pro.materialBoxCode;
                    item.materialCode?.text = pro.materialCode;
                    item.materialName?.text = pro.materialName;
                    item.specification?.text = pro.specification;
                    item.header?.setBackgroundColor(ContextCompat.getColor(
                        context,
                        if (pro.status == ShippingBoxStatus.New) R.color.color_normal_item else R.color.color_selected));
                }
            } catch (ex: Exception) {
            }
            // Any exception while binding is swallowed, and the row is returned as it is.
            return view!!;
        }

        inner class ListViewItem(val header: View?, val boxCode: TextView?, val materialCode: TextView?, val materialName: TextView?, val specification: TextView?, val errorMessage: TextView?) {}
    }

    /**
     * Creates the holder only when a row is freshly inflated; a recycled row reuses the holder
     * from its tag.
     */
    inner class CabinetAdapter(context: Context, private val itemLayoutResource: Int, private val objects: MutableList<ShippingCabinet>) : ArrayAdapter<ShippingCabinet>(context, itemLayoutResource, objects) {
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        override fun getCount(): Int {
            return objects.size;
        }

        override fun getItemId(position: Int): Long {
            return position.toLong();
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView;
            try {
                val viewHolder = if (convertView == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false);
                    val holder = ListViewItem(
                        view?.findViewById(R.id.txt_code),
                        view?.findViewById(R.id.txt_quantity));
                    view?.tag = holder;
                    holder;
                } else convertView.tag as? ListViewItem;
                if (position > -1 && position < objects.size) {
                    val pro = objects[position];
                    viewHolder?.code?.text = pro.cabinetCode;
                    // Quantity is a Double, so the text shows a decimal, for example "3.0".
                    viewHolder?.quantity?.text = pro.quantity.toString();
                }
            } catch (ex: Exception) {
            }
            return view!!;
        }

        inner class ListViewItem(val code: TextView?, val quantity: TextView?) {}

        /**
         * Every change to cabinets goes through this method, so the count label on the cabinet
         * page updates with the list. For example, three cabinets put 3 into the format string.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            labCabinetCount?.text = String.format(getString(R.string.msg_logistic_cabinet_count_n), cabinets.size);
        }
    }

    /**
     * Binds one delivery item with its finished and pending quantities and a status color.
     */
    inner class DeliveryItemAdapter(context: Context, private val itemLayoutResource: Int, private val objects: MutableList<SaleDeliveryItem>) : ArrayAdapter<SaleDeliveryItem>(context, itemLayoutResource, objects) {
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        override fun getCount(): Int {
            return objects.size;
        }

        override fun getItemId(position: Int): Long {
            return position.toLong();
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView;
            if (view == null) {
                view = inflater.inflate(itemLayoutResource, parent, false);
            }
            try {
                var item = view?.tag as? ListViewItem;
                if (item == null) {
                    item = ListViewItem(
                        view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_material_code),
                        view?.findViewById(R.id.txt_material_name),
                        view?.findViewById(R.id.txt_specification),
                        view?.findViewById(R.id.txt_finished_quantity),
                        view?.findViewById(R.id.txt_pending_quantity),
                        view?.findViewById(R.id.txt_error_message))
                    view?.tag = item;
                }
                objects.elementAtOrNull(position)?.let { pro ->
                    item.materialCode?.text = pro.materialCode;
                    item.materialName?.text = pro.materialName;
                    item.specification?.text = pro.specification;
                    // Finished is selected minus off-shelf, and pending is demand minus selected.
                    // For example, quantity 10, selected 7 and off-shelf 2 show 5 finished and 3
                    // pending.
                    item.finishedQuantity?.text = (pro.selectedQuantity - pro.offShelfQuantity).toString();
                    item.pendingQuantity?.text = (pro.quantity - pro.selectedQuantity).toString();
                    item.error?.text = pro.errorMessage;
                    item.error?.visibility = if (pro.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE;
                    // Warning when more is selected than demanded, pending when less, and accept
                    // when they are equal.
                    item.header?.setBackgroundColor(ContextCompat.getColor(
                        context,
                        if (pro.selectedQuantity > pro.quantity) R.color.color_warning else {
                            if (pro.selectedQuantity < pro.quantity) R.color.color_pending
                            else R.color.color_accept
                        }));
                }
            } catch (ex: Exception) {
            }
            return view!!;
        }

        inner class ListViewItem(val header: View?, val materialCode: TextView?, val materialName: TextView?, val specification: TextView?, val finishedQuantity: TextView?, val pendingQuantity: TextView?, val error: TextView?) {}
    }

    /**
     * Only RESULT_OK replies are handled. A cabinet reply without data returns early, and an id of
     * 0 is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_CabinetLoading -> {
                    val cabinetId = data?.getIntExtra("ShippingCabinetId", 0) ?: return;
                    if (cabinetId > 0) {
                        // Reloads only that cabinet's product count, then the summary, because
                        // loading changes the selected quantities.
                        refreshCabinet(cabinetId);
                        refreshSummary();
                    }
                }
                RC_BoxChecking -> {
                    // The box check replies with the material box id, not the shipping box id, so
                    // the row is found by materialBoxId; an unknown id is ignored.
                    val boxId = data?.getIntExtra("MaterialBoxId", 0);
                    if (boxId != null && boxId > 0) {
                        boxes.find { it.materialBoxId == boxId }.apply {
                            if (this != null) {
                                checkShippingBox(this);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the box as checked on the server. Only after success does it set the local status to
     * Checked, which turns the row header to the selected color, and reload the summary. No
     * waiting indicator is shown for this call.
     */
    private fun checkShippingBox(shippingBox: ShippingBox) {
        JitProductionHelper.checkShippingBoxAsync(this, shippingBox.id) {
            if (it) {
                shippingBox.status = ShippingBoxStatus.Checked;
                boxAdapter.notifyDataSetChanged();
                refreshSummary();
            }
        }
    }

    /**
     * Sets the cabinet's quantity to the number of product records returned, not to a sum of their
     * quantities. If the id is no longer in the list, only the adapter is notified.
     */
    private fun refreshCabinet(shippingCabinetId: Int) {
        if (shippingCabinetId > 0) {
            addWaiting(R.string.msg_refresh_cabinet);
            ShippingListHelper.getCabinetProductsAsync(this, shippingCabinetId) { list ->
                removeWaiting();
                if (list != null) {
                    cabinets.find { it.id == shippingCabinetId }?.apply {
                        this.quantity = list.size.toDouble();
                    }
                    cabinetAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
