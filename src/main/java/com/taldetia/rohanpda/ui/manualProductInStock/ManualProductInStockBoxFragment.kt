/*
 * Lets the user build one box of products during a manual stock-in. When the navigation argument
 * names a box, its material and current products are loaded; otherwise the screen starts a new
 * box. Scanned barcodes are looked up and added if they match the box's material. The OK button
 * sends the product ids either to update the existing box or to add a new box to the stock-in held
 * in the activity-scoped view model. The adapter renders the shared products list, showing a
 * per-product error message and refreshing the count label whenever the list changes.
 */
package com.taldetia.rohanpda.ui.manualProductInStock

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
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.Material
import com.taldetia.rohanpda.models.Product
import com.taldetia.rohanpda.models.RemoteModelError
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.ProductBoxHelper
import com.taldetia.rohanpda.remote.ProductHelper
import com.taldetia.rohanpda.remote.StockInHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog

class ManualProductInStockBoxFragment : BarcodeFragment() {
    /**
     * Scoped to the activity, so stockIn and batchNumber are whatever other fragments of the same
     * activity have stored there.
     */
    private val viewModel: ManualProductInStockViewModel by activityViewModels()
    private val args: ManualProductInStockBoxFragmentArgs by navArgs()
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * adapter.notifyDataSetChanged() to show up.
     */
    private val products = mutableListOf<Product>()

    private lateinit var adapter: ProductAdapter
    /**
     * Stays null for a new box and is set only when args.boxId is positive; completeBox uses it to
     * choose between updating the box and adding a new one.
     */
    private var boxId: Int? = null
    private var btnOk: Button? = null
    private var lsvProducts: ListView? = null
    /**
     * Fixed either by the loaded box summary or by the first accepted scanned product; every
     * product added later must carry the same material id.
     */
    private var material: Material? = null
    private var txtBoxCode: TextView? = null
    private var txtCount: TextView? = null
    private var txtMaterialCode: TextView? = null
    private var txtMaterialName: TextView? = null
    private var txtSpecification: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manual_product_in_stock_box, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnOk = view.findViewById(R.id.btn_ok)
        lsvProducts = view.findViewById(R.id.lsv_products)
        txtBoxCode = view.findViewById(R.id.txt_box_code)
        txtCount = view.findViewById(R.id.txt_count)
        txtMaterialCode = view.findViewById(R.id.txt_material_code)
        txtMaterialName = view.findViewById(R.id.txt_material_name)
        txtSpecification = view.findViewById(R.id.txt_specification)

        adapter = ProductAdapter(requireContext(), R.layout.list_product, products)
        lsvProducts?.adapter = adapter
        lsvProducts?.setEmptyMessage()
        lsvProducts?.clickShowContextMenu(this)

        btnOk?.setOnClickListener { completeBox() }

        // Zero or a negative id means no existing box, so nothing is loaded and the box code shows
        // the new-box label.
        if (args.boxId > 0) {
            boxId = args.boxId
            loadProducts(args.boxId)
        } else {
            txtBoxCode?.setText(R.string.lab_new_box)
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The remove entry is offered only for a real row of the product list, not for a negative
        // position.
        if (v == lsvProducts && menuInfo is AdapterView.AdapterContextMenuInfo && menuInfo.position >= 0) {
            menu.add(0, R.id.menu_remove_product, 0, R.string.menu_remove_product)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let {
            (lsvProducts?.getItemAtPosition(it.position) as? Product)?.let {
                if (item.itemId == R.id.menu_remove_product) {
                    removeProduct(it)
                    return true
                } else
                    super.onContextItemSelected(item)
            }
        }

        return super.onContextItemSelected(item)
    }

    /**
     * Both requests are started without waiting for each other; a null result from either leaves
     * the material fields or the list unchanged.
     */
    private fun loadProducts(boxId: Int) {
        MaterialBoxHelper.getSummaryAsync(requireContext(), boxId){
            it?.let {
                txtBoxCode?.text = it.code
                setMaterial(Material(it.materialId, it.materialCode, it.materialName, it.materialSpecification))
            }
        }

        ProductBoxHelper.getProductsInBoxAsync(requireContext(), boxId, null){
            it?.let {
                products.clear()
                products.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Passing null clears the three material labels.
     */
    private fun setMaterial(material: Material?) {
        this.material = material

        if (material != null) {
            txtMaterialCode?.text = material.code
            txtMaterialName?.text = material.name
            txtSpecification?.text = material.specification
        } else {
            txtMaterialCode?.text = null
            txtMaterialName?.text = null
            txtSpecification?.text = null
        }
    }

    private fun removeProduct(product: Product) {
        // The product is dropped only after the user confirms, and only from the local list; the
        // server sees the change when the box is submitted.
        MessageDialog.confirmToDo(requireContext(), product.trackingNumber, getString(R.string.msg_sure_remove_this_product)){
            if(products.contains(product)) {
                products.remove(product)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Blank barcodes skip the lookup; because the lookup is asynchronous, the value from super is
     * returned before the product is known to be valid.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if(!barcode.isNullOrBlank()){
            ProductHelper.getSummaryAsync(requireContext(), barcode){
                if(it != null){
                    tryAddProduct(it)
                }
                else{
                    Toast.makeText(requireContext(), R.string.msg_invalid_product_tracking_number, Toast.LENGTH_SHORT).show()
                }
            }
        }

        return super.onBarcodePicked(barcode)
    }

    /**
     * The material check runs before the duplicate check. For example, with box material id 7, a
     * product of material 9 is rejected with a message; a product of material 7 whose id is
     * already listed is ignored silently.
     */
    private fun tryAddProduct(product: Product){
        if(material != null){
            if(material?.id != product.materialId){
                Toast.makeText(requireContext(), R.string.msg_product_material_type_not_matched, Toast.LENGTH_SHORT).show()
                return
            }
        }
        else{
            setMaterial(Material(product.materialId, product.materialCode, product.materialName, product.materialSpecification))
        }

        for(p in products){
            if(p.id == product.id)
                return
        }

        products.add(product)
        adapter.notifyDataSetChanged()
        // The new product is the last element, so this scrolls to the bottom row.
        lsvProducts?.smoothScrollToPosition(products.indexOf(product))
    }

    private fun completeBox() {
        // Errors from an earlier submit are cleared first so that only the errors from this
        // attempt are shown.
        products.forEach { it.errorMessage = null }
        adapter.notifyDataSetChanged()

        val stockIn = viewModel.stockIn.value
        val material = this.material
        // Without a stock-in or a material nothing is sent. A new box with no scanned products has
        // no material, so it returns here instead of reaching the navigate-up branch at the end.
        if (stockIn == null || material == null) return

        val boxId = this.boxId
        val productIds = products.map { it.id }

        // For an existing box the full current id list is sent, even if it is empty, replacing the
        // box's products.
        if(boxId != null && boxId > 0){
            // 更新入库单条码箱中的产品条码

            StockInHelper.updateBoxProductsAsync(requireContext(), stockIn.id, boxId, productIds){
                // A null response leaves the user on this screen; a failed one marks the listed
                // products and may also show a toast.
                if(it != null) {
                    if (it.isSuccess)
                        findNavController().navigateUp()
                    else {
                        if (it.errors != null)
                            showApiErrors(it.errors!!)

                        if (!it.errorMessage.isNullOrBlank())
                            Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        else if(products.any()){
            // 往入库单的产品收货中记录添加条码箱

            val batchNumber = viewModel.batchNumber.value?.take(30)

            StockInHelper.addProductBoxAsync(requireContext(), stockIn.id, material.id, productIds, batchNumber){
                if(it != null) {
                    if (it.isSuccess)
                        findNavController().navigateUp()
                    else {
                        if (it.errors != null)
                            showApiErrors(it.errors!!)

                        if (!it.errorMessage.isNullOrBlank())
                            Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        else{
            // 未添加任何产品条码，直接返回
            findNavController().navigateUp()
        }
    }

    /**
     * Each error is matched to the first product with the same id, and its value becomes that
     * product's message. Errors whose id matches no listed product are dropped.
     */
    private fun showApiErrors(apiErrors: Array<RemoteModelError>) {
        products.forEach { it.errorMessage = null }

        for (error in apiErrors) {
            products.firstOrNull{
                error.id == it.id
            }?.let{
                it.errorMessage = error.value
            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Binds tracking numbers and error messages from the fragment's products list into rows of the
     * given layout.
     */
    inner class ProductAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<Product>) :
        ArrayAdapter<com.taldetia.rohanpda.models.Product>(context, itemLayoutResource, objects) {
        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * A new row stores its view holder in the tag, and a recycled row reads the holder back.
         * Any exception during binding is caught, and the view is returned as it stands.
         */
        override fun getView(position: Int, _view: View?, parent: ViewGroup): View {
            var view = _view
            try {
                val holder: ListViewItem =
                        if (view == null) {
                            view = inflater.inflate(itemLayoutResource, parent, false)

                            // track views
                            ListViewItem(
                                    view?.findViewById(R.id.txt_product_number),
                                    view?.findViewById(R.id.txt_error_message)).apply { view?.tag = this }
                        } else {
                            // recycle views
                            view.tag as ListViewItem
                        }

                // set values to views
                if (position > -1 && position < objects.size) {
                    objects[position].let {
                        holder.trackingNumber?.text = it.trackingNumber
                        holder.errorMessage?.text = it.errorMessage
                        // The error line takes space only when the product has a non-blank
                        // message.
                        holder.errorMessage?.visibility = if (it.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                    }
                }
            } catch (ex: Exception) {
            }

            return view!!
        }

        inner class ListViewItem(val trackingNumber: TextView?, val errorMessage: TextView?) : Any() {
        }

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Keeps the count label equal to the list size after every change; for example, three
         * products show "3".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text = (products.size).toString()
        }

        override fun getItemId(position: Int): Long {
            // The position doubles as the row id, so ids are not stable across removals.
            return position.toLong()
        }
    }
}
