/*
 * Shows the materials stored at one stock location and lets the user set how much of each is
 * picked, then saves the changed quantities through the shared MtpViewModel. onViewCreated wires
 * the views, starts copying the view model's picking items into a local list, and loads the
 * location named by the navigation argument; a successful load chains into loadMaterials.
 * loadMaterials rebuilds the shared materials list, seeding each row from the copied picking
 * items, and the adapter renders that same list. Row taps edit quantities in memory only; the OK
 * button sends the edited rows and then navigates up.
 */
package com.taldetia.rohanpda.ui.materialPicking

import android.content.Context
import android.os.Bundle
import android.text.InputType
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

class MtpLocationMaterialsFragment : Fragment() {
    private val args: MtpLocationMaterialsFragmentArgs by navArgs()

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    private val viewModel: MtpViewModel by activityViewModels()
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same list object.
     */
    private val materials = mutableListOf<LocationMaterial>()
    /**
     * Local copy of the view model's picking items, read only when materials are loaded to work
     * out each row's starting picked quantity.
     */
    private val pickingItems = mutableListOf<PickingItemInfo>()
    /**
     * Set only after a successful location load; until then confirmChanges returns at once and
     * pull-to-refresh does nothing.
     */
    private var stockLocation: StockLocation? = null

    private var swipeRefreshLayout1: SwipeRefreshLayout? = null
    private var lsvMaterials: ListView? = null
    private var btnOk: Button? = null
    private lateinit var adapter: MyListAdapter
    private var txtStockLocationCode: TextView? = null

    class LocationMaterial(
        val materialId: Int,
        val materialCode: String?,
        val materialName: String?,
        val materialSpec: String?,
        val unitId: Int?,
        val unitCode: String?,
        val unitName: String?,
        val packMode: MaterialPackageMode,
        val quantity: Double
    ) {
        /**
         * Snapshot of pickedQuantity taken at load time; confirmChanges compares against it to
         * find rows the user actually changed.
         */
        var originalValue: Double = 0.0
        var pickedQuantity: Double = 0.0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mtp_location_materials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvMaterials = view.findViewById(R.id.lsv_materials)
        txtStockLocationCode = view.findViewById(R.id.txt_stock_location)
        btnOk = view.findViewById(R.id.btn_ok)
        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_1)

        txtStockLocationCode?.text = null

        adapter = MyListAdapter(requireContext(), R.layout.list_stock_location_material, materials)

        lsvMaterials?.run {
            adapter = this@MtpLocationMaterialsFragment.adapter
            setEmptyMessage()
            // The position passed here is the index into materials, since the adapter is built
            // directly on that list.
            setOnItemClickListener { _, _, position, _ ->
                onListViewItemClick(position)
            }
        }

        btnOk?.setOnClickListener { confirmChanges() }

        swipeRefreshLayout1?.run {
            setOnRefreshListener {
                // Refresh reloads only the materials of the already loaded location, discarding
                // edits that were not yet saved.
                stockLocation?.run {
                    loadMaterials(this.id)
                }
                // The swipe spinner is dismissed at once; the waiting view model shows progress
                // for the load itself.
                swipeRefreshLayout1?.isRefreshing = false
            }
        }

        // Registered before the location load starts so the copy is in place to seed quantities
        // when materials arrive.
        viewModel.pickingItems.observe(viewLifecycleOwner) {
            pickingItems.clear()
            pickingItems.addAll(it)
        }

        // Only a positive id starts loading; otherwise the list stays empty and the OK button just
        // returns.
        if (args.stockLocationId > 0)
            loadStockLocation(args.stockLocationId)
    }

    private fun confirmChanges() {
        val location = stockLocation ?: return

        // Rows of UniquePackage mode are left out because their quantities are not edited here,
        // and so are rows whose value still equals the snapshot. Example: originalValue 2.0 and
        // pickedQuantity 3.0 is sent as materialId to 3.0; 2.0 and 2.0 is skipped. With nothing
        // changed, the screen closes without calling the service.
        val items = materials.filter { it.packMode != MaterialPackageMode.UniquePackage && it.originalValue != it.pickedQuantity }.toList()
        if (items.any()) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_saving)) {
                try {
                    // The map is keyed by materialId, so if two rows share a materialId only the
                    // last one's quantity is sent.
                    viewModel.setPicking(
                        requireContext(), location.id, items.associate { it.materialId to it.pickedQuantity }
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    requireActivity().runOnUiThread {
                        Toast.makeText(requireContext(), ex.message ?: getString(R.string.msg_error_occurred), Toast.LENGTH_SHORT).show()
                    }
                    // Returning here skips the navigation below.
                    return@startAsync
                }

                // Navigation runs once the save call returns. A failure is shown and the screen
                // stays open.
                requireActivity().runOnUiThread { safeNavigateUp() }
            }
        } else
            safeNavigateUp()
    }

    private fun onListViewItemClick(position: Int) {
        // Guards against a position that no longer exists after the list was rebuilt.
        val item = materials.getOrNull(position) ?: return

        // Unique-package materials cannot be typed in here; the toast points the user to scanning
        // the box code instead.
        if (item.packMode == MaterialPackageMode.UniquePackage) {
            Toast.makeText(requireContext(), R.string.msg_scan_box_code_for_unique_package_materials, Toast.LENGTH_SHORT).show()
            return
        }

        // The dialog starts with the current picked quantity; the callback returns false after
        // showing a toast when the input is rejected and true once the value is stored.
        InputDialog.show(
            requireContext(),
            R.string.title_enter_quantity, R.string.msg_please_enter_off_shelf_quantity, "${item.pickedQuantity}",
            { v: String ->
                val qty = v.toDoubleOrNull()
                // Accepted range is above zero up to the row's quantity. Example with quantity
                // 5.0: "5" is accepted, while "0", "-1", "5.5" and "abc" are each rejected with
                // their own message.
                if (qty == null) {
                    Toast.makeText(requireContext(), R.string.msg_invalid_quantity, Toast.LENGTH_SHORT).show()
                    false
                } else if (qty <= 0) {
                    Toast.makeText(requireContext(), R.string.msg_quantity_must_greater_zero, Toast.LENGTH_SHORT).show()
                    false
                } else if (qty > item.quantity) {
                    Toast.makeText(requireContext(), R.string.msg_quantity_exceeds_the_limit, Toast.LENGTH_SHORT).show()
                    false
                } else {
                    // The change lives only in the row object until OK sends it; a refresh or
                    // reload overwrites it.
                    item.pickedQuantity = qty
                    adapter.notifyDataSetChanged()
                    true
                }
            },
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        )
    }

    private fun loadStockLocation(id: Int) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            // A fresh service instance is created on each call with a JSON content type.
            val service = HttpHelper.webService(
                StockLocationService::class.java, requireContext(), null, "application/json"
            )

            // A null result shows nothing; UI changes are posted to the main thread because this
            // block runs inside the async waiting task.
            service.get(id)?.run {
                requireActivity().runOnUiThread {
                    if (isSuccess && value != null) {
                        stockLocation = value
                        txtStockLocationCode?.text = value?.code
                        // Material loading is chained here so it only starts with a known location
                        // id.
                        loadMaterials(value!!.id)
                    } else
                        Toast.makeText(requireContext(), errorMessage ?: getString(R.string.error_unknown_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun loadMaterials(stockLocationId: Int) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_loading_materials)) {
            val service = HttpHelper.webService(
                StockLocationService::class.java, requireContext(), null, "application/json"
            )

            service.getMaterials(stockLocationId)?.run {
                requireActivity().runOnUiThread {
                    if (isSuccess && value != null) {
                        // The list is rebuilt from scratch on every load.
                        materials.clear()

                        materials.addAll(value!!.map { p ->
                            LocationMaterial(
                                p.materialId, p.materialCode, p.materialName, p.materialSpec, p.unitId, p.unitCode,
                                p.unitName, p.packageMode, p.quantity
                            ).apply {
                                // Picked quantity starts as the sum of all picking items for this
                                // material at this location. Example: entries of 1.5 and 2.0 give
                                // 3.5, and originalValue becomes 3.5 too, so an untouched row is
                                // not resubmitted.
                                val items = pickingItems.filter { it.materialId == p.materialId && it.stockLocationId == stockLocationId }
                                pickedQuantity = items.sumOf { i -> i.quantity }
                                originalValue = pickedQuantity
                            }
                        })

                        // The adapter reads the same materials list, so notifying it is enough to
                        // redraw.
                        adapter.notifyDataSetChanged()
                    } else
                        Toast.makeText(requireContext(), errorMessage ?: getString(R.string.msg_error_occurred), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reads rows straight from the fragment's materials list, so its count and contents follow
     * every in-place rebuild.
     */
    inner class MyListAdapter(
        context: Context, private val itemLayoutResource: Int, private val objects: List<LocationMaterial>
    ) : ArrayAdapter<LocationMaterial>(context, itemLayoutResource, objects) {
        inner class ListViewItem(
            val header: View?, val materialCode: TextView?, val materialName: TextView?, val materialSpec: TextView?,
            val packMode: TextView?, val quantity: TextView?, val pickedQuantity: TextView?, val unit: TextView?
        )

        private var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * View holder pattern: a newly inflated row stores its looked-up child views in the tag,
         * and recycled rows reuse that holder instead of searching again.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            val item: ListViewItem

            try {
                if (view == null) {
                    view = inflater.inflate(itemLayoutResource, parent, false)

                    item = ListViewItem(
                        header = view!!.findViewById(R.id.view_header),
                        materialCode = view.findViewById(R.id.txt_material_code),
                        materialName = view.findViewById(R.id.txt_material_name),
                        materialSpec = view.findViewById(R.id.txt_material_spec),
                        packMode = view.findViewById(R.id.txt_pack_mode),
                        quantity = view.findViewById(R.id.txt_quantity),
                        pickedQuantity = view.findViewById(R.id.txt_picked_quantity),
                        unit = view.findViewById(R.id.txt_unit)
                    )

                    view.tag = item
                } else
                    item = view.tag as ListViewItem

                // If the position is out of range, the row is left unbound and a recycled view
                // keeps its previous text.
                val data = objects.getOrNull(position)
                if (data != null) {
                    item.run {
                        materialCode?.text = data.materialCode
                        materialName?.text = data.materialName
                        materialSpec?.text = data.materialSpec
                        // The pack mode text is resolved through the adapter's context, so it
                        // follows the app's locale resources.
                        packMode?.text = data.packMode.toLocalString(this@MyListAdapter.context)
                        pickedQuantity?.text = "${data.pickedQuantity}"
                        quantity?.text = "${data.quantity}"
                        unit?.text = data.unitName
                    }
                }
            } catch (ex: Exception) {
                // Binding failures leave the row view as it is
            }

            return view!!
        }
    }

    companion object {
        private const val TAG = "MtpLocationMaterialsFragment"
    }
}
