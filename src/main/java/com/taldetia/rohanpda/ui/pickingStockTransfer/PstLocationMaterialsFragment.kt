/*
 * Shows the materials stored at one stock location and lets the user set how much of each to take
 * off the shelf, then saves only the quantities that changed. If the navigation argument holds a
 * positive id, onViewCreated loads the location, and a successful load chains into loading its
 * materials. Each material's starting picked quantity is summed from the activity-scoped view
 * model's picking items that have no box. Tapping a row edits its quantity in memory. The OK
 * button sends the changed rows through setPicking and navigates up on success. The adapter reads
 * `materials` directly, so every edit or reload appears only after notifyDataSetChanged.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.MaterialPackageMode
import com.taldetia.rohanpda.models.StockLocation
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.StockLocationService

class PstLocationMaterialsFragment : Fragment() {
    private val args: PstLocationMaterialsFragmentArgs by navArgs()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    /**
     * Activity-scoped, so the picking items observed here and the setPicking call go through the
     * same instance that other fragments of this activity get.
     */
    private val viewModel: ScopedViewModel by activityViewModels()

    private var lsvMaterials: ListView? = null
    private var txtStockLocationCode: TextView? = null
    /**
     * Set only after a successful loadStockLocation. Until then the OK button does nothing and
     * pull-to-refresh skips loading.
     */
    private var stockLocation: StockLocation? = null
    private var btnOk : Button? = null
    private var swipeRefreshLayout1 : SwipeRefreshLayout? = null

    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place rather than
     * replaced.
     */
    private val materials = mutableListOf<LocationMaterial>()
    /**
     * Local copy of the view model's picking items, keeping only those with a null boxId. It is
     * read only when loadMaterials builds rows, so later changes do not alter rows already shown.
     */
    private val pickingItems = mutableListOf<PickingItemInfo>()
    private lateinit var adapter: MyListAdapter

    /**
     * Renders LocationMaterial rows and caches the looked-up child views in each row's tag so
     * recycled rows skip findViewById.
     */
    inner class MyListAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<LocationMaterial>) : ArrayAdapter<LocationMaterial>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inner class ListViewItem(
            val header: View?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val materialSpec: TextView?,
            val packMode: TextView?,
            val quantity: TextView?,
            val pickedQuantity: TextView?,
            val unit: TextView?
        )

        /**
         * `objects` is the fragment's `materials` list, so the count follows every in-place
         * reload.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var viewItem: View? = null
            val itemView: ListViewItem?

            if (convertView == null) { //第一次加载
                var header : View? = null
                var materialCode : TextView? = null
                var materialName : TextView? = null
                var materialSpec : TextView? = null
                var packMode : TextView? = null
                var quantity : TextView? = null
                var pickedQuantity : TextView? = null
                var unit : TextView? = null

                viewItem = try {
                    inflater.inflate(itemLayoutResource, parent, false)
                }catch (e:Exception){
                    return (convertView ?: viewItem)!!
                }

                try{
                    header = viewItem?.findViewById(R.id.view_header)
                    materialCode = viewItem?.findViewById(R.id.txt_material_code)
                    materialName = viewItem?.findViewById(R.id.txt_material_name)
                    materialSpec = viewItem?.findViewById(R.id.txt_material_spec)
                    packMode = viewItem?.findViewById(R.id.txt_pack_mode)
                    quantity = viewItem?.findViewById(R.id.txt_quantity)
                    pickedQuantity = viewItem?.findViewById(R.id.txt_picked_quantity)
                    unit = viewItem?.findViewById(R.id.txt_unit)
                }catch (e:Exception){
                    return (convertView ?: viewItem)!!
                }

                try{
                    itemView= ListViewItem(header,materialCode,materialName,materialSpec,packMode,quantity,pickedQuantity,unit)
                    // The holder stored here is what the reuse branch below casts back from the
                    // tag.
                    viewItem.tag = itemView
                }catch (e:Exception){
                    return (convertView ?: viewItem)!!
                }
            } else {
                viewItem = convertView
                try {
                    itemView = viewItem.tag as ListViewItem
                }catch (e:Exception){
                    return (convertView ?: viewItem)!!
                }
            }
            try {
                // getOrNull leaves the row's old text in place instead of throwing if the position
                // is past the list end.
                val item = objects.getOrNull(position)
                if(item != null) {
                    itemView.materialCode?.text = item.materialCode
                    itemView.materialName?.text = item.materialName
                    itemView.materialSpec?.text = item.materialSpec
                    itemView.packMode?.text = item.packMode.toLocalString(context)
                    itemView.pickedQuantity?.text = item.pickedQuantity.toString()
                    itemView.quantity?.text = item.quantity.toString()
                    itemView.unit?.text = item.unitName
                }
            }catch (e:Exception){
                    return viewItem
            }
            return viewItem
        }
    }

    /**
     * One row per material at the location. pickedQuantity is the editable value, and
     * originalValue is its snapshot at load time, used by confirmChanges to detect edits.
     */
    class LocationMaterial (
        val materialId: Int,
        val materialCode: String?,
        val materialName: String?,
        val materialSpec: String?,
        val unitId: Int?,
        val unitCode: String?,
        val unitName: String?,
        val packMode: MaterialPackageMode,
        val quantity: Double
    ){
        var pickedQuantity: Double = 0.0
        var originalValue: Double = 0.0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pst_location_materials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvMaterials = view.findViewById(R.id.lsv_materials)
        txtStockLocationCode = view.findViewById(R.id.txt_stock_location)
        btnOk = view.findViewById(R.id.btn_ok)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_1)
        // Stays blank until the location loads, so no stale code is shown.
        txtStockLocationCode?.text = null

        adapter = MyListAdapter(requireContext(),R.layout.list_stock_location_material, materials)
        lsvMaterials?.adapter = adapter
        lsvMaterials?.setEmptyMessage()
        lsvMaterials?.setOnItemClickListener { _, _, position, _ ->
            onListViewItemClick(position)
        }

        btnOk?.setOnClickListener {
            confirmChanges()
        }
        // Reloading rebuilds every row from pickingItems, so unsaved edits are discarded. The
        // spinner is cleared immediately, not when the load finishes.
        swipeRefreshLayout1?.setOnRefreshListener {
            stockLocation?.let {
                loadMaterials(it.id)
            }
            swipeRefreshLayout1?.isRefreshing = false
        }
        // Picking items must arrive before loadMaterials runs, or the seeded picked quantities sum
        // to zero.
        viewModel.pickingItems.observe(viewLifecycleOwner) {
            pickingItems.clear()
            pickingItems.addAll(it.filter { it.boxId == null })
        }

        // A zero or negative id loads nothing and leaves the list empty.
        if(args.stockLocationId>0){
            loadStockLocation(args.stockLocationId)
        }
    }

    /**
     * Sends only non-unique-package rows whose picked quantity differs from the loaded value.
     * Example: a row loaded at 3 and edited to 5 is sent as its materialId mapped to 5, while a
     * row edited from 3 back to 3 is skipped. With no changes, it navigates up without saving.
     */
    private fun confirmChanges(){
        val sl = stockLocation?:return
        val quantities = materials.filter {
            it.packMode!=MaterialPackageMode.UniquePackage && it.originalValue != it.pickedQuantity
        }.toList()
        quantities.let {
            if (it.any()){
                // Runs the save inside the waiting view model's async block. UI work is posted
                // back with runOnUiThread.
                waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_is_saving)){
                    try {
                        viewModel.setPicking(
                            requireContext(),
                            sl.id,
                            it.associate { q -> q.materialId to q.pickedQuantity }
                        )
                    }catch (ex:Exception){
                        // A failed save is reported and the screen stays open so edits are kept.
                        ex.printStackTrace()
                        requireActivity().runOnUiThread {
                            Toast.makeText(requireContext(), ex.message ?: getString(R.string.msg_error_occurred), Toast.LENGTH_SHORT).show()
                        }
                        return@startAsync
                    }
                    // Leaves the screen only after setPicking returned without throwing.
                    requireActivity().runOnUiThread {
                        this.safeNavigateUp()
                    }
                }
                // Returning here keeps the navigate-up below from firing before the save finishes.
                return
            }
        }
        this.safeNavigateUp()
    }

    @SuppressLint("SetTextI18n")
    private fun onListViewItemClick(position:Int){
        materials.getOrNull(position)?.let{ item ->
            if(item.packMode==MaterialPackageMode.UniquePackage) {
                Toast.makeText(requireContext(), R.string.msg_scan_box_code_for_unique_package_materials, Toast.LENGTH_SHORT).show()
                return
            }

            // The dialog is prefilled with the current picked quantity. The callback returns false
            // on a rejected entry and true once the value is stored. With a location quantity of
            // 10, the entry "abc" fails to parse, 0 and -1 fail the positive check, 12 exceeds the
            // limit, and 4 is accepted.
            InputDialog.show(
                requireContext(),
                R.string.title_enter_quantity,
                R.string.msg_please_enter_off_shelf_quantity,
                item.pickedQuantity.toString(),
                callBack = { text ->
                    val d = text.toDoubleOrNull()
                    if(d==null){
                        Toast.makeText(requireContext(),R.string.msg_invalid_quantity,Toast.LENGTH_SHORT).show()
                        false
                    }else if(d<=0){
                        Toast.makeText(requireContext(),R.string.msg_quantity_must_greater_zero,Toast.LENGTH_SHORT).show()
                        false
                    }else if(d>item.quantity){
                        Toast.makeText(requireContext(),R.string.msg_quantity_exceeds_the_limit,Toast.LENGTH_SHORT).show()
                        false
                    }else {
                        // The value changes only in memory. Nothing is saved until OK is pressed
                        // in confirmChanges.
                        item.pickedQuantity = d
                        adapter.notifyDataSetChanged()
                        true
                    }
                },
                inputType = 2)
        }
    }
    /**
     * Fetches the location by id in the background. A null response is ignored without any
     * message. On success, it stores the location, shows its code and then loads its materials. On
     * failure, it shows the server's error or a generic one.
     */
    private fun loadStockLocation(id: Int){
        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_is_loading)) {
            val webService = HttpHelper.webService(StockLocationService::class.java, requireContext(), null, "application/json")
            val t = webService.get(id)
            if (t != null) {
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        stockLocation = t.value
                        txtStockLocationCode?.text = t.value.code
                        loadMaterials(t.value.id)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            t.errorMessage ?: getString(R.string.error_unknown_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
    /**
     * Replaces all rows with the server's list for the location. Each row's picked quantity is the
     * sum of the local picking items that match both the material and this location. Example: two
     * matching items of 2 and 1.5 give 3.5, which is also stored as originalValue, so the row is
     * not sent unless the user changes it.
     */
    private fun loadMaterials(stockLocationId: Int){
        waitingViewModel.startAsync(lifecycleScope,getString(R.string.msg_loading_materials)) {
            val webService = HttpHelper.webService(StockLocationService::class.java, requireContext(), null, "application/json")
            val t = webService.getMaterials(stockLocationId)
            if (t != null) {
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value != null) {
                        // Clearing and refilling happen together on the UI thread before a single
                        // notify, so the list never shows a half-filled state.
                        materials.clear()
                        materials.addAll(t.value.map {
                            LocationMaterial(
                                it.materialId,
                                it.materialCode,
                                it.materialName,
                                it.materialSpec,
                                it.unitId,
                                it.unitCode,
                                it.unitName,
                                it.packageMode,
                                it.quantity).apply {
                                this.pickedQuantity = pickingItems.filter { p ->
                                    p.materialId == it.materialId
                                            && p.stockLocationId == stockLocationId
                                }.sumOf { p -> p.quantity }
                                this.originalValue = this.pickedQuantity
                            }
                        })
                        adapter.notifyDataSetChanged()
                    } else {
                        // On failure, the previous rows stay on screen unchanged.
                        Toast.makeText(requireContext(), t.errorMessage?:getString(R.string.msg_error_occurred), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
