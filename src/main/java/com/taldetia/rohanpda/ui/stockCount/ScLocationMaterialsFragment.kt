/*
 * Shows the materials of the stock-count location held in the shared StockCountViewModel, lets the
 * user enter a counted quantity for each, and finishes counting for that location. Each time the
 * current location changes, the list is cleared and reloaded from getLocationMaterials. Tapping a
 * row, or getting a material back from the selection screen under
 * "SelectMaterialFragment_REQUEST_KEY", opens a quantity dialog. A valid quantity is sent with
 * materialCounting, and the returned material is placed into the list the adapter draws from.
 * Finishing asks for confirmation, calls finishLocationCounting and navigates up on success;
 * results touch the list only while the fragment is still added.
 */
package com.taldetia.rohanpda.ui.stockCount

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.models.StockCount
import com.taldetia.rohanpda.models.StockCountLocation
import com.taldetia.rohanpda.models.StockCountMaterial
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.safeNavigateUp
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.StockCountService

class ScLocationMaterialsFragment : Fragment() {

    /**
     * Activity-scoped, so this fragment shares the same count and current location with the
     * activity's other fragments that use this view model.
     */
    private val viewModel: StockCountViewModel by activityViewModels()
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    private var lsvBoxes: ListView? = null
    private var btnOk: Button? = null
    private var btnAddMaterial: Button? = null
    private var txtStockLocationCode: TextView? = null
    /**
     * Latest value from the view model observer; submitMaterialCounting does nothing while this is
     * null.
     */
    private var stockCount: StockCount? = null
    private var currentLocation: StockCountLocation? = null
    /**
     * The adapter holds this same list object, so every change to it has to be followed by
     * adapter.notifyDataSetChanged() to show up.
     */
    private val materials = mutableListOf<StockCountMaterial>()
    /**
     * Assigned in onViewCreated before the observers are registered, so loadLocationMaterials
     * never meets it uninitialized.
     */
    private lateinit var adapter: ListAdapter
    /**
     * Keeps a second materialCounting request from starting while one is running; it is set before
     * startAsync and cleared in the finally block of that request.
     */
    private var isSubmitting = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sc_location_materials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        btnOk = view.findViewById(R.id.btn_ok)
        btnAddMaterial = view.findViewById(R.id.btn_add_material)
        txtStockLocationCode = view.findViewById(R.id.txt_stock_location_code)

        // Inside apply the receiver is the adapter, so the fragment's fields are reached through
        // the labelled this.
        adapter = ListAdapter(requireContext(), R.layout.list_stock_count_material, materials).apply {
            this@ScLocationMaterialsFragment.lsvBoxes?.adapter = this
            this@ScLocationMaterialsFragment.lsvBoxes?.setEmptyMessage()
            this@ScLocationMaterialsFragment.lsvBoxes?.setOnItemClickListener { _, _, position, _ ->
                onListItemClick(position)
            }
        }
        btnOk?.setOnClickListener { finishLocationCounting() }
        btnAddMaterial?.setOnClickListener { addMaterial() }

        viewModel.stockCount.observe(viewLifecycleOwner) {
            stockCount = it
        }

        // Fires once on registration if a location is already set, and again on every change, and
        // each time the list is reloaded for the new location.
        viewModel.currentStockLocation.observe(viewLifecycleOwner) {
            currentLocation = it
            txtStockLocationCode?.text = it?.stockLocationCode
            loadLocationMaterials()
        }

        setFragmentResultListener("SelectMaterialFragment_REQUEST_KEY") { _, bundle ->
            onSelectMaterialReturn(bundle)
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun loadLocationMaterials() {
        // Clearing first means the previous location's rows are not shown while the request runs,
        // and the list stays empty when there is no location.
        materials.clear()
        adapter.notifyDataSetChanged()

        currentLocation?.also { loc ->
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_searching)) {
                val svc = HttpHelper.webService(
                    StockCountService::class.java, requireContext(),
                    null, "application/json"
                )
                val result = svc.getLocationMaterials(loc.id)
                // A null result leaves the list empty, with no message.
                if (result != null) {
                    // Checking isAdded first keeps requireActivity from throwing once the fragment
                    // has been detached.
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            // Cleared again because the list may have changed while the request
                            // was running.
                            materials.clear()
                            // A null value is treated as a location with no materials.
                            if (result.value != null) {
                                materials.addAll(result.value)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun finishLocationCounting() {
        // Materials of this location that have not been counted yet
        val noCountedCount = materials.count { !it.isCounted }
        // With 3 of 10 materials uncounted, the dialog shows the lost-boxes message with 3; both
        // branches call finishCounting on confirm and differ only in their message.
        if (noCountedCount > 0) {
            MessageDialog.confirmToDo(
                requireContext(), getString(R.string.title_finish_counting_location),
                String.format(getString(R.string.msg_sure_finish_count_location_with_lost_boxes_n1), noCountedCount)
            ) { finishCounting() }
            return
        }
        MessageDialog.confirmToDo(
            requireContext(), getString(R.string.title_finish_counting_location),
            String.format(getString(R.string.msg_sure_finish_count_location), noCountedCount)
        ) { finishCounting() }
    }

    @SuppressLint("StaticFieldLeak")
    private fun finishCounting() {
        currentLocation?.also { location ->
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_submitting)) {
                val args = StockCountService.FinishLocationCountingArgs(location.id)
                val svc = HttpHelper.webService(
                    StockCountService::class.java, requireContext(),
                    null, "application/json"
                )
                val result = svc.finishLocationCounting(args)
                if (result != null) {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            // On success the user goes back to the previous screen; otherwise the
                            // errors are shown and the user stays on the same location.
                            if (result.isSuccess) {
                                safeNavigateUp()
                            } else {
                                result.showErrors(requireContext())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun addMaterial() {
        val navTo = ScLocationMaterialsFragmentDirections
            .actionScLocationMaterialsFragmentToSelectMaterialFragment()
        safeNavigate(R.id.scLocationMaterialsFragment, navTo)
    }

    private fun onSelectMaterialReturn(bundle: Bundle) {
        // A bundle without "MaterialId" is ignored.
        if (bundle.containsKey("MaterialId")) {
            val materialId = bundle.getInt("MaterialId")
            // A material already in the list opens with the list's data and its counted quantity;
            // a new one takes its texts from the bundle and starts with an empty quantity.
            val item = materials.find { it.materialId == materialId }
            if (item != null) {
                countingMaterial(
                    item.materialId, item.materialCode, item.materialName,
                    item.materialSpec, item.countedQuantity
                )
            } else {
                countingMaterial(
                    materialId, bundle.getString("MaterialCode"),
                    bundle.getString("MaterialName"),
                    bundle.getString("MaterialSpec"), null
                )
            }
        }
    }

    private fun onListItemClick(position: Int) {
        // getOrNull returns null for an out-of-range position, which is then ignored.
        val item = materials.getOrNull(position)
        if (item != null) {
            countingMaterial(
                item.materialId, item.materialCode, item.materialName,
                item.materialSpec, item.countedQuantity
            )
        }
    }

    @SuppressLint("InflateParams")
    private fun countingMaterial(
        materialId: Int, materialCode: String?, materialName: String?,
        materialSpec: String?, quantity: Double?
    ) {
        val inflater = LayoutInflater.from(requireContext())
        if (inflater != null) {
            // With a null root, the layout is inflated without a parent, which is why the
            // InflateParams lint warning is suppressed.
            val dialogView: View = inflater.inflate(R.layout.dialog_stock_count_material, null)

            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(materialCode)
            dialogBuilder.setView(dialogView)
            // The listener is null here because a listener set on the builder would close the
            // dialog on every click; the real handler is attached in setOnShowListener.
            dialogBuilder.setPositiveButton(
                dialogBuilder.context.getString(android.R.string.ok), null
            )
            dialogBuilder.setNegativeButton(
                dialogBuilder.context.getString(android.R.string.cancel)
            ) { dialog, _ -> dialog.cancel() }

            val dialog: AlertDialog = dialogBuilder.create()
            val edtQuantity = dialogView.findViewById<EditText>(R.id.txt_counted_quantity)
            edtQuantity?.setSelectAllOnFocus(true)

            dialogView.findViewById<TextView>(R.id.txt_material_code)?.text = materialCode
            dialogView.findViewById<TextView>(R.id.txt_material_name)?.text = materialName
            dialogView.findViewById<TextView>(R.id.txt_material_spec)?.text = materialSpec
            // A null quantity leaves the field empty, while 5.0 shows as "5.0" and is selected on
            // focus so typing replaces it.
            edtQuantity?.setText(quantity?.toString())

            // The positive button is handled here so the dialog stays open until the submission succeeds
            dialog.setOnShowListener {
                val b = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                b.setOnClickListener {
                    // "12.5" parses to 12.5, while empty or non-numeric text gives null; null and
                    // negative values show a toast, and 0 is accepted.
                    val q = edtQuantity?.text?.toString()?.toDoubleOrNull()
                    if (q == null || q < 0) {
                        Toast.makeText(
                            requireContext(), R.string.msg_invalid_quantity,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    // Only a true result closes the dialog. If the request is skipped (no count,
                    // no location, or one already running) the callback is never called and the
                    // dialog stays open.
                    submitMaterialCounting(materialId, q) {
                        if (it) {
                            dialog.dismiss()
                        }
                    }
                }
            }
            // Any exception thrown by show() is reported as a toast instead of being passed on.
            try {
                dialog.show()
            } catch (ex: Exception) {
                Toast.makeText(requireContext(), ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun submitMaterialCounting(
        materialId: Int,
        quantity: Double,
        callback: (success: Boolean) -> Unit
    ) {
        stockCount?.also { count ->
            val countId = count.id
            currentLocation?.also { loc ->
                val locationId = loc.stockLocationId
                if (!isSubmitting) {
                    isSubmitting = true
                    waitingViewModel.startAsync(
                        lifecycleScope, getString(R.string.msg_is_submitting)
                    ) {
                        // The finally block clears isSubmitting even if building the service or
                        // the request throws.
                        try {
                            val args = StockCountService.MaterialCountingArgs(
                                countId, locationId, materialId, quantity
                            )
                            val svc = HttpHelper.webService(
                                StockCountService::class.java, requireContext(),
                                null, "application/json"
                            )
                            val result = svc.materialCounting(args)
                            if (result != null) {
                                if (isAdded) {
                                    requireActivity().runOnUiThread {
                                        val item = result.value
                                        if (result.isSuccess && item != null) {
                                            // Replacing the row at the same index keeps its
                                            // position: a returned material with materialId 7 at
                                            // index 2 is removed and re-inserted at 2, and a
                                            // material not in the list is added at the end.
                                            val index = materials.indexOfFirst {
                                                it.materialId == item.materialId
                                            }
                                            if (index > -1) {
                                                materials.removeAt(index)
                                                materials.add(index, item)
                                            } else {
                                                materials.add(item)
                                            }
                                            adapter.notifyDataSetChanged()
                                            // Scrolls to the row that was just updated or added,
                                            // so the user can see the new quantity.
                                            lsvBoxes?.smoothScrollToPosition(materials.indexOf(item))
                                            callback(true)
                                        } else {
                                            result.showErrors(requireContext())
                                            callback(false)
                                        }
                                    }
                                }
                            }
                        } finally {
                            isSubmitting = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the list it was given; the fragment passes its own materials list, so fragment edits
     * and notifyDataSetChanged are what refresh the rows.
     */
    inner class ListAdapter(
        context: Context, private val itemLayoutResource: Int,
        private val objects: List<StockCountMaterial>
    ) : ArrayAdapter<StockCountMaterial>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        override fun getCount(): Int {
            return objects.count()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row view is reused and only inflated when the ListView has none to offer.
            val view: View = convertView ?: inflater.inflate(itemLayoutResource, parent, false)
            try {
                // The row's view references are cached in its tag, so findViewById runs only the
                // first time a row view is built.
                var list = if (view.tag is ListViewItem) view.tag as ListViewItem else null
                if (list == null) {
                    list = ListViewItem(
                        view.findViewById(R.id.view_header),
                        view.findViewById(R.id.txt_material_code),
                        view.findViewById(R.id.txt_material_name),
                        view.findViewById(R.id.txt_material_spec),
                        view.findViewById(R.id.txt_quantity),
                        view.findViewById(R.id.txt_error_message)
                    )
                    view.tag = list
                }
                // The position is checked against the list size, and an out-of-range position
                // returns the row without filling it.
                if (position > -1 && position < objects.size) {
                    val item = objects[position]
                    list.materialCode?.text = item.materialCode
                    list.materialName?.text = item.materialName
                    list.materialSpec?.text = item.materialSpec
                    list.quantity?.text = item.countedQuantity.toString()
                    // Header color: uncounted items use the normal color, counted items with
                    // isNormal use the accept color, and other counted items use the error color.
                    if (!item.isCounted) {
                        list.header?.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_normal_item)
                        )
                    } else if (item.isNormal) {
                        list.header?.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_accept)
                        )
                    } else {
                        list.header?.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_error)
                        )
                    }

                    // The error line is hidden and cleared when there is no message, so a recycled
                    // row does not keep a previous item's error.
                    if (item.errorMessage.isNullOrEmpty()) {
                        list.error?.visibility = View.GONE
                        list.error?.text = null
                    } else {
                        list.error?.visibility = View.VISIBLE
                        list.error?.text = item.errorMessage
                    }
                }
            } catch (ignored: Exception) {
            }
            return view
        }

        /**
         * Holds one row's views, and each may be null if the item layout has no view with that id.
         */
        inner class ListViewItem(
            val header: View?, val materialCode: TextView?,
            val materialName: TextView?, val materialSpec: TextView?,
            val quantity: TextView?, val error: TextView?
        )
    }
}
