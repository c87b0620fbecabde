/*
 * Builds the list of material boxes to ship out on a manual stock-out form, checks each box
 * against the server, and submits the list. The form comes from a view model shared with the
 * activity; each time it changes, the fragment caches it and turns the submit and manual-add
 * buttons on only for a form with a positive id. Scanned barcodes and the manual-add dialog both
 * go through tryAddMaterialBox, which fetches a box summary asynchronously and appends accepted
 * boxes to the boxes list. The inner adapter shows that same list. Submitting sends every box id;
 * on success the view model is reset and navigation moves to the new-form screen, otherwise
 * per-box errors are written onto the list rows.
 */
package com.taldetia.rohanpda.ui.manualStockOut

import android.content.Context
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
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.BaseActivity
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.addWaiting
import com.taldetia.rohanpda.removeWaiting
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.models.PrinterType
import com.taldetia.rohanpda.models.StockOutForm
import com.taldetia.rohanpda.remote.MaterialBoxHelper
import com.taldetia.rohanpda.remote.StockOutHelper
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo

class ManualStockOutScanFragment : BarcodeFragment() {
    /**
     * Shared at activity scope, so the form chosen on the other manual stock-out screen is seen
     * here, and the reset after a successful submit reaches that screen too.
     */
    private val viewModel: ManualStockOutViewModel by activityViewModels()
    private var btnSubmit: Button? = null
    private var btnManualAdd: ImageButton? = null
    private var lsvBoxes: ListView? = null
    private var txtCount: TextView? = null
    private var txtStockOutNumber: TextView? = null
    /**
     * True while the save request is in flight; tryAddMaterialBox ignores every new code until the
     * response arrives, so the list cannot grow past the ids already sent.
     */
    private var isSubmitting = false

    /**
     * The adapter is given this same list instance, so any add, remove or clear here followed by
     * notifyDataSetChanged redraws the rows and the count text.
     */
    private var boxes: MutableList<MaterialBox> = mutableListOf()
    /**
     * Updated only by onStockOutChanged and null until the view model delivers its first value.
     */
    private var stockOut: StockOutForm? = null
    private lateinit var adapter: MaterialBoxAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manual_stock_out_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnManualAdd = view.findViewById(R.id.btn_manual_add)
        btnSubmit = view.findViewById(R.id.btn_submit)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        txtCount = view.findViewById(R.id.txt_count)
        txtStockOutNumber = view.findViewById(R.id.txt_stock_out_number)

        // The adapter must exist before any scan or dialog callback calls notifyDataSetChanged,
        // because it is lateinit.
        adapter = MaterialBoxAdapter(requireContext(), R.layout.list_manual_stock_out, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)

        btnSubmit?.setOnClickListener { submit() }
        btnManualAdd?.setOnClickListener { manualAdd() }

        // Bound to the view lifecycle, so a re-created view gets the current form at once and the
        // button states match it.
        viewModel.stockOut.observe(viewLifecycleOwner) {
            this.onStockOutChanged(it)
        }
    }

    private fun onStockOutChanged(stockOut: StockOutForm?) {
        this.stockOut = stockOut
        // A null form, a null id or an id of zero or less (for example 0 for an unsaved form)
        // disables both buttons.
        btnSubmit?.isEnabled = stockOut?.id != null && stockOut.id > 0
        btnManualAdd?.isEnabled = stockOut?.id != null && stockOut.id > 0
        txtStockOutNumber?.text = stockOut?.number
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Entries are added only for rows of the box list; a negative position gives no menu
        // entries.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position >= 0) {
                menu.add(
                    Menu.NONE,
                    R.id.menu_delete_item,
                    Menu.NONE,
                    R.string.menu_remove_box
                )
                menu.add(
                    Menu.NONE,
                    R.id.menu_box_info,
                    Menu.NONE,
                    R.string.menu_material_box_info
                )
                menu.add(Menu.NONE, R.id.menu_print, Menu.NONE, R.string.menu_print_box_code)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Selections from menus without adapter info, or whose row holds no MaterialBox, fall
        // through to the base handler.
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            val box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox
            if (box != null) {
                return when (item.itemId) {
                    R.id.menu_box_info -> {
                        requireContext().showMaterialBoxInfo(box.id)
                        true
                    }
                    R.id.menu_delete_item -> {
                        removeItem(box)
                        true
                    }
                    R.id.menu_print -> {
                        printBoxCode(box)
                        true
                    }
                    else -> super.onContextItemSelected(item)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Only boxes with a positive id are printed, through the hosting BaseActivity on the local
     * Bluetooth printer with an empty third argument; an id of zero or less shows a toast and
     * returns false.
     */
    private fun printBoxCode(box: MaterialBox): Boolean {
        if (box.id > 0) {
            val b = requireActivity() as? BaseActivity
            b?.printBoxes(PrinterType.LocalBluetoothPrinter, listOf(box.id), "")
            return true
        }
        Toast.makeText(
            requireContext(),
            R.string.msg_print_service_not_standby,
            Toast.LENGTH_LONG
        ).show()

        return false
    }

    private fun submit() {
        // Without a form nothing happens; an empty list shows a toast before any confirmation
        // dialog appears.
        val stockOut = this.stockOut ?: return
        if (!boxes.any()) {
            Toast.makeText(
                requireContext(),
                R.string.msg_please_scan_the_box_number,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm,
            R.string.msg_sure_stock_out
        ) {
            // Errors from an earlier attempt are cleared first, so only this attempt's errors can
            // appear once the adapter redraws.
            for (box in boxes) {
                box.errorMessage = null
            }
            // The ids are taken when the user confirms; boxes added later are not part of this
            // request.
            val boxIds = boxes.map { it.id }.toTypedArray()
            addWaiting()
            isSubmitting = true
            StockOutHelper.saveOtherStockOutItems(
                requireContext(),
                stockOut.id,
                boxIds
            ) {
                // The flag and the waiting indicator are cleared before the result is read, so
                // scanning works again even when the result is null, which shows nothing further.
                isSubmitting = false
                removeWaiting()
                if (it != null) {
                    if (it.isSuccess) {
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_stock_out_success,
                            Toast.LENGTH_LONG
                        ).show()
                        // The local list is cleared before the view model reset and navigation;
                        // safeNavigate receives this screen's destination id along with the
                        // action.
                        boxes.clear()
                        viewModel.reset(requireContext())
                        val action =
                            ManualStockOutScanFragmentDirections.actionManualStockOutScanFragmentToManualStockOutNewFragment()
                        safeNavigate(
                            R.id.manualStockOutScanFragment,
                            action
                        )
                    } else {
                        // Each error is matched to a box by id; for example, an error with id 42
                        // sets the message on the box whose id is 42, and errors whose ids match
                        // no listed box are dropped.
                        val errors = it.errors
                        if (errors != null) {
                            for (e in errors) {
                                val box = boxes.firstOrNull { b -> b.id == e.id }
                                if (box != null) {
                                    box.errorMessage = e.value
                                }
                            }
                            adapter.notifyDataSetChanged()
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_error_occurred,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // With no per-box errors, the result shows its own errors instead.
                            it.showErrors(requireContext())
                        }
                    }
                }
            }
        }
    }

    private fun manualAdd() {
        // Only a null form is rejected here; the check for a positive id happens later in
        // tryAddMaterialBox.
        if (stockOut == null) return

        InputDialog.show(
            requireContext(),
            R.string.title_manual_add_box_code,
            R.string.msg_enter_box_code,
            null,
            // Adds the entered code when it is not in the list yet
            { v: String ->
                if (!v.isNullOrEmpty() && boxes.none { b -> b.code.equals(v, true) }) {
                    tryAddMaterialBox(v)
                    true
                } else {
                    false
                }
            },
            // Accepts only non-empty codes that are not in the list yet
            { v: String ->
                !v.isNullOrEmpty() && boxes.none { b -> b.code.equals(v, true) }
            }
        )
    }

    /**
     * The code is taken only when it is not blank, a form is loaded and it is not already listed;
     * case is ignored, so "ab1" matches "AB1". Every other case goes to the base class.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        if (!barcode.isBlank() && stockOut != null) {
            if (boxes.none { b -> b.code.equals(barcode, true) }) {
                tryAddMaterialBox(barcode)
                return true
            }
        }
        return super.onBarcodePicked(barcode)
    }

    private fun tryAddMaterialBox(boxCode: String) {
        if (!isSubmitting) {
            val orderId = stockOut?.id
            if (orderId != null && orderId > 0 && boxCode.isNotBlank()) {
                // Duplicates are checked before the request and again in the callback, because two
                // scans of one code can both pass this check while the first request is still
                // pending.
                if (boxes.any { b -> b.code.equals(boxCode, true) }) return
                addWaiting()
                MaterialBoxHelper.getSummaryAsync(
                    requireContext(),
                    boxCode
                ) { box: MaterialBox? ->
                    removeWaiting()
                    // A null summary means the code is unknown; a disabled box or an out-of-stock
                    // box is rejected with its own toast, and any other box is appended.
                    if (box != null) {
                        if (!box.isEnabled) {
                            Toast.makeText(
                                requireContext(), R.string.msg_this_box_has_disabled,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (box.stockStatus == MaterialStockStatus.OutStock) {
                            Toast.makeText(
                                requireContext(),
                                R.string.msg_this_box_has_not_in_stock,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            if (boxes.any { b -> b.code.equals(boxCode, true) }) {
                                return@getSummaryAsync
                            }
                            boxes.add(box)
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_invalid_box_code,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * The box is removed only after the user confirms, by equality with the row object that was
     * selected.
     */
    private fun removeItem(box: MaterialBox) {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm_remove,
            R.string.msg_sure_remove_this_item
        ) {
            boxes.remove(box)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Declared as an inner class so it can read the fragment's boxes, txtCount and getString.
     */
    inner class MaterialBoxAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<MaterialBox>
    ) : ArrayAdapter<MaterialBox>(context, itemLayoutResource, objects) {
        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * The count is read from the shared list at every call, so it always matches the current
         * number of boxes.
         */
        override fun getCount(): Int {
            return objects.size
        }

        /**
         * The row id is the position, so ids move when a box above is removed.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Recycled rows keep their holder in the view tag, so the seven findViewById lookups
            // run once per row view and not once per bind.
            if (convertView == null) {
                convertView = inflater.inflate(itemLayoutResource, parent, false)
            }
            try {
                var holder = convertView?.tag as? ListViewItem
                if (holder == null) {
                    convertView!!.tag = ListViewItem(
                        convertView?.findViewById(R.id.txt_box_code),
                        convertView?.findViewById(R.id.txt_material_code),
                        convertView?.findViewById(R.id.txt_material_name),
                        convertView?.findViewById(R.id.txt_specification),
                        convertView?.findViewById(R.id.txt_location_code),
                        convertView?.findViewById(R.id.txt_quantity),
                        convertView?.findViewById(R.id.lab_error_message)
                    )
                    holder = convertView.tag as ListViewItem
                }

                // Positions outside the list leave the row unchanged.
                if (position > -1 && position < objects.size) {
                    val entity = objects[position]
                    holder.boxCode?.text = entity.code
                    holder.stockLocation?.text = String.format(
                        getString(R.string.msg_label_and_value_n),
                        getString(R.string.lab_stock_location),
                        entity.locationCode
                    )
                    holder.materialCode?.text = entity.materialCode
                    holder.materialName?.text = entity.materialName
                    holder.specification?.text = entity.materialSpecification
                    holder.quantity?.text = entity.quantity.toString()
                    holder.errorMessage?.text = entity.errorMessage
                    // The error label takes no space when the message is null or blank.
                    holder.errorMessage?.visibility =
                        if (entity.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView!!
        }

        /**
         * Every refresh also rewrites the summary line, with the box count and the sum of
         * quantities as doubles turned into text; for example, quantities 2 and 3.5 give 2 boxes
         * and "5.5", and 2 and 3 give "5.0".
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text = String.format(
                getString(R.string.msg_box_count_and_quantity_n),
                boxes.size, boxes.sumOf { it.quantity.toDouble() }.toString()
            )
        }

        /**
         * Holds the row's text views; any of them is null when the row layout lacks that id, and
         * the binding code skips it.
         */
        inner class ListViewItem(
            val boxCode: TextView?,
            val materialCode: TextView?,
            val materialName: TextView?,
            val specification: TextView?,
            val stockLocation: TextView?,
            val quantity: TextView?,
            val errorMessage: TextView?,
        )
    }
}
