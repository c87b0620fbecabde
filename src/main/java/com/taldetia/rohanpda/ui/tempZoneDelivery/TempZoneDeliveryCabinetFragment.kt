/*
 * Shows and edits the products held in one shipping cabinet during temporary zone delivery. The
 * cabinet comes from the activity-scoped view model. Each change to it sets the header code and
 * reloads the list from the helper, and a null cabinet closes the screen. A scanned barcode adds a
 * product to the cabinet, and a context-menu entry removes one after a confirmation dialog. Both
 * paths change the shared products list that the adapter reads by reference, and each change is
 * followed by the adapter's notifyDataSetChanged, which also updates the count label.
 */
package com.taldetia.rohanpda.ui.tempZoneDelivery

import android.content.Context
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.ShippingCabinet
import com.taldetia.rohanpda.models.ShippingProduct
import com.taldetia.rohanpda.models.ShippingProductStatus
import com.taldetia.rohanpda.remote.ShippingListHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TempZoneDeliveryCabinetFragment : BarcodeFragment() {

    /**
     * Scoped to the activity rather than to this fragment, so the instance and its currentCabinet
     * outlive this screen.
     */
    private val viewModel: TempZoneDeliveryViewModel by activityViewModels()

    /**
     * Holds the last cabinet delivered by the observer; tryAddProduct drops scans while it is
     * null.
     */
    private var shippingCabinet: ShippingCabinet? = null

    private var btnOk: Button? = null

    private var lsvProducts: ListView? = null
    /**
     * Passed to the adapter by reference, so the adapter's count and rows read this list directly
     * and only show changes after adapter.notifyDataSetChanged.
     */
    internal val products: MutableList<ShippingProduct> = mutableListOf()
    internal lateinit var adapter: ProductAdapter
    internal var txtCabinetCode: TextView? = null
    internal var txtCount: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_temp_zone_delivery_cabinet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOk = view.findViewById(R.id.btn_ok)
        lsvProducts = view.findViewById(R.id.lsv_products)
        txtCabinetCode = view.findViewById(R.id.txt_cabinet_code)
        txtCount = view.findViewById(R.id.txt_count)

        // The adapter must exist before the observer below is registered, because loadProducts and
        // the count update call into it.
        adapter = ProductAdapter(requireContext(), R.layout.list_shipping_product, products)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.clickShowContextMenu(this)

        btnOk?.setOnClickListener {
            // Close the current fragment and go back
            findNavController().navigateUp()
        }

        // LiveData delivers the current value once the view is started, so the list loads when the
        // screen first shows and again on each cabinet change.
        viewModel.currentCabinet.observe(viewLifecycleOwner) { cabinet ->
            shippingCabinet = cabinet
            txtCabinetCode?.text = cabinet?.cabinetCode
            // A null cabinet leaves nothing to show, so the screen navigates back instead of
            // loading.
            if (cabinet != null) {
                loadProducts(cabinet.id)
            } else {
                // Close the current fragment and go back
                findNavController().navigateUp()
            }
        }

    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Only the product list gets the remove entry, and only when the press resolved to a real
        // row at position 0 or higher.
        if (v == lsvProducts) {
            if (menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
                menu.add(0, R.id.menu_remove_product, 0, R.string.menu_remove_product)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Items without adapter menu info, or with other ids, fall through to the base class.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            when (item.itemId) {
                R.id.menu_remove_product -> {
                    // The list view resolves the row through the adapter, which reads the same
                    // products list. A failed cast also falls through to super.
                    val shippingProduct = lsvProducts?.getItemAtPosition(info.position) as? ShippingProduct
                    if (shippingProduct != null) {
                        removeProduct(shippingProduct)
                        return true
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun loadProducts(shippingCabinetId: Int) {
        // Load async
        lifecycleScope.launch {
            // The helper call is started from the IO dispatcher. Its callback clears and refills
            // products in place, so the adapter keeps the same list reference.
            withContext(Dispatchers.IO) {
                ShippingListHelper.getCabinetProductsAsync(
                    requireContext(),
                    shippingCabinetId
                ) { result ->
                    // Replace the list content and refresh the adapter
                    products.clear()
                    // A null result leaves the list empty instead of keeping the previous
                    // cabinet's products.
                    result?.let { products ->
                        this@TempZoneDeliveryCabinetFragment.products.addAll(products)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun removeProduct(shippingProduct: ShippingProduct) {
        // Products without a cabinet id cannot be removed, and they are skipped without any
        // message.
        val shippingCabinetId = shippingProduct.shippingCabinetId
        // Validation
        if (shippingCabinetId == null)
            return

        // Show dialog
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_remove_product,
            R.string.msg_sure_remove_this_product
        ) {
            // Start async
            ShippingListHelper.removeProductFromCabinetAsync(
                requireContext(), shippingCabinetId, shippingProduct.productId
            ) { result ->
                if (result) {
                    // The list may have been reloaded while the request ran, so the item is
                    // removed and the view refreshed only if it is still present.
                    if (products.contains(shippingProduct)) {
                        products.remove(shippingProduct)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Blank scans go to the base class. Any non-blank scan is reported as handled, even when no
     * cabinet is set and nothing is sent.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            tryAddProduct(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }

    private fun tryAddProduct(trackingNumber: String) {
        // Scans that arrive before a cabinet has been observed are dropped here.
        val cabinetId = shippingCabinet?.id ?: return
        ShippingListHelper.addProductToCabinetAsync(
            requireContext(),
            cabinetId,
            trackingNumber,
            "Temporary_Storage_Zone"
        ) { result ->
            if (result != null) {
                // The productId check keeps a rescanned product from appearing twice. For example,
                // scanning a tracking number already listed leaves the list and the count
                // unchanged.
                if (products.none{ it.productId == result.productId }) {
                    products.add(result)
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * An inner class, so it can reach the fragment's products, txtCount and getString.
     */
    inner class ProductAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<ShippingProduct>
    )
        : ArrayAdapter<ShippingProduct>(context, itemLayoutResource, objects)
    {
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Holds the child views of a row. It is stored in the row's tag so that recycled rows skip
         * the findViewById lookups.
         */
        inner class ListViewItem (
            val header: View?,
            val trackingNumber: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
        )

        /**
         * The count comes from the backing list, which is the fragment's products list.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var row = convertView
            val holder: ListViewItem
            // Reuse existing views for efficiency
            if (row == null) {
                // Create a new ViewHolder instance to store references to the views
                var header: View? = null
                var trackingNumber: TextView? = null
                var materialCode: TextView? = null
                var materialName: TextView? = null
                var specification: TextView? = null
                try {
                    row = inflater.inflate(itemLayoutResource, parent, false)
                    header = row?.findViewById(R.id.view_header)
                    trackingNumber = row?.findViewById(R.id.txt_product_number)
                    materialCode = row?.findViewById(R.id.txt_material_code)
                    materialName = row?.findViewById(R.id.txt_material_name)
                    specification = row?.findViewById(R.id.txt_specification)
                } catch (e: Exception) {
                    return row!!
                }

                try {
                    holder = ListViewItem(
                        header, trackingNumber, materialCode, materialName, specification
                    )
                    // Store the holder with the view
                    row?.tag = holder
                } catch (e: Exception) {
                    return row!!
                }
            } else {
                // View already exists, recall existing holder
                try {
                    // A reused row whose tag is not a ListViewItem is returned as it is and keeps
                    // its old content.
                    holder = row.tag as ListViewItem
                } catch (e: Exception) {
                    return row
                }
            }

            try {
                // Fill content
                val obj = objects.getOrNull(position)
                // A position past the end gives null, and the row keeps whatever a previous
                // binding left in it.
                if (obj != null) {
                    holder.trackingNumber?.text = obj.trackingNumber
                    holder.materialCode?.text = obj.materialCode
                    holder.materialName?.text = obj.materialName
                    holder.specification?.text = obj.specification

                    // The header colour shows the status: New rows get the normal colour, and
                    // every other status gets the selected colour.
                    holder.header?.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (obj.status == ShippingProductStatus.New) R.color.color_normal_item else R.color.color_selected
                        )
                    )
                }
            }
            catch (e: Exception) { }
            return row!!
        }

        /**
         * Ids are plain positions, so the same product can get a different id after the list
         * changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // Public function to notify data set changed
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            // The count uses products.size, which is the same list as objects. For example, three
            // products put "3" into the total-count message.
            txtCount?.text = String.format(getString(R.string.msg_total_count_n), products.size.toString())
        }
    }
}
