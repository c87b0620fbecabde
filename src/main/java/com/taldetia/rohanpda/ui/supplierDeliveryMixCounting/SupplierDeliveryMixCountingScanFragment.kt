/*
 * Runs a scan screen where material box barcodes are looked up on a web service, collected into a
 * list and submitted together as one mixed counting request. A scan goes through onBarcodePicked
 * to addBox, which fetches the box, rejects boxes that are in stock, have a location or are
 * already listed, and hands the rest to the shared view model. The view model's boxes feed is the
 * single source for the local list, the adapter, the count text and the OK button state. When the
 * view is created with an empty local list, boxes read from DbIncomingBoxes are pushed into the
 * view model. Submitting sends the box ids, then either marks per-box errors or clears the list,
 * stores the receipts and moves to the completion screen.
 */
package com.taldetia.rohanpda.ui.supplierDeliveryMixCounting

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbIncomingBoxes
import com.taldetia.rohanpda.listAdapters.MaterialBoxListAdapter
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.safeNavigate
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.showMaterialBoxInfo
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.MaterialBoxService
import com.taldetia.rohanpda.webServices.SupplierDeliveryService

class SupplierDeliveryMixCountingScanFragment : BarcodeFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_supplier_delivery_mix_counting_scan,
            container, false
        )
    }

    /**
     * View references are assigned in onViewCreated, so they stay null until then and every use
     * goes through a safe call.
     */
    private var btnOk: Button? = null
    internal var lsvBoxes: ListView? = null
    private var emptyMessage: TextView? = null
    private var txtCount: TextView? = null

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    internal val viewModel: ScopedViewModel by activityViewModels()

    /**
     * Built in onViewCreated over the boxes list below, so it must not be touched before the view
     * exists.
     */
    lateinit var adapter: MaterialBoxListAdapter
    /**
     * Mutated in place and never reassigned; every change must be followed by notifyDataSetChanged
     * on the adapter and onDataSetChanged.
     */
    internal val boxes = mutableListOf<MaterialBox>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOk = view.findViewById(R.id.btn_ok)
        lsvBoxes = view.findViewById(R.id.lsv_boxes)
        emptyMessage = view.findViewById(R.id.empty_message)
        txtCount = view.findViewById(R.id.txt_count)

        // The list belongs to the fragment, not the view, so after view recreation it can already
        // hold boxes before the observer runs again.
        btnOk?.isEnabled = !boxes.isEmpty()
        btnOk?.setOnClickListener { onSubmit() }
        emptyMessage?.visibility = if (boxes.isEmpty()) View.VISIBLE else View.GONE

        val context = requireContext()
        adapter = MaterialBoxListAdapter(context, boxes)
        lsvBoxes?.adapter = adapter
        lsvBoxes?.setEmptyMessage()
        lsvBoxes?.clickShowContextMenu(this)
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        // Each emission replaces the whole local list, so boxes loaded from the database below go
        // through the view model.
        viewModel.boxes.observe(viewLifecycleOwner) {
            boxes.clear()
            boxes.addAll(it)
            adapter.notifyDataSetChanged()
            onDataSetChanged()
        }
        // The stored list is read on every view creation but is only used when the local list is
        // empty, so an existing list is never overwritten by it.
        val dbBoxes = DbIncomingBoxes.getList(context)
        if (boxes.isEmpty()) {
            viewModel.restoreBoxes(dbBoxes.toList())
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Items are added only for a real row of the box list that holds a MaterialBox; otherwise
        // the menu stays as the superclass built it.
        if (v == lsvBoxes && menuInfo is AdapterView.AdapterContextMenuInfo &&
            menuInfo.position >= 0
        ) {
            val box = lsvBoxes?.getItemAtPosition(menuInfo.position) as? MaterialBox
            if (box != null) {
                menu.add(0, R.id.menu_box_info, 0, R.string.menu_material_box_info)
                menu.add(0, R.id.menu_delete_item, 0, R.string.menu_box_remove)
            }
        }
    }


    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        if (info != null) {
            val box = lsvBoxes?.getItemAtPosition(info.position) as? MaterialBox
            if (box != null) {
                when (item.itemId) {
                    R.id.menu_box_info -> {
                        requireContext().showMaterialBoxInfo(box)
                    }

                    R.id.menu_delete_item -> {
                        removeItem(box)
                    }
                }
            }
        }
        // The superclass result is returned even when an item was handled here.
        return super.onContextItemSelected(item)
    }

    private fun removeItem(box: MaterialBox) {
        // The view model removes the box only after the user confirms.
        MessageDialog.confirmToDo(
            requireContext(), R.string.title_confirm, R.string.msg_sure_remove_this_item
        ) {
            viewModel.removeBox(requireContext(), box)
        }
    }

    // 扫描盒子条码
    override fun onBarcodePicked(barcode: String): Boolean {
        // A blank code is passed to the superclass. With an empty list the code is fetched
        // directly; otherwise a case-insensitive code match, such as scanning "ab12" when "AB12"
        // is listed, goes to the superclass instead of being fetched again.
        if (barcode.isNotBlank()) {
            if (boxes.isEmpty()) {
                addBox(barcode)
                return true
            }
            for (b in boxes) {
                if (b.code.equals(barcode, true)) {
                    return super.onBarcodePicked(barcode)
                }
            }
            addBox(barcode)
            return true
        }
        return super.onBarcodePicked(barcode)
    }


    private fun addBox(code: String) {
        // The request runs off the UI thread. The isAdded check skips the result if the fragment
        // left its activity while waiting, because requireActivity and requireContext would fail
        // then.
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_loading)) {
            val service =
                HttpHelper.webService(
                    MaterialBoxService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )
            val t = service.get(code)
            if (t != null && this.isAdded) {
                requireActivity().runOnUiThread {
                    val box = t.value
                    if (!t.isSuccess || box == null) {
                        t.showErrors(requireContext())
                        return@runOnUiThread
                    }
                    // A box counts as already received if it is marked in stock or has any
                    // location, and such a box is refused with a toast.
                    if (box.stockStatus == MaterialStockStatus.InStock || box.locationId != null) {
                        Toast.makeText(
                            requireContext(),
                            R.string.msg_this_box_has_been_in_stock,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@runOnUiThread
                    }
                    // Checked again by id because the code check ran before the request, so two
                    // quick scans of one code could both reach this point.
                    if (boxes.any { it.id == box.id }) {
                        return@runOnUiThread
                    }
                    viewModel.addBox(requireContext(), box)
                }
            }
        }
    }

    private fun clearList() {
        // Nothing is asked when the list is already empty; otherwise the view model clears it
        // after confirmation.
        if (boxes.any()) {
            MessageDialog.confirmToDo(
                requireContext(),
                R.string.title_confirm_clear_list,
                R.string.msg_config_clear_list
            ) {
                viewModel.clearBoxes(requireContext())
            }
        }
    }

    private fun sortList() {
        viewModel.sortBoxes(requireContext())
    }

    /**
     * Refreshes the summary; for example three boxes with quantities 10, 5 and 5 format as a count
     * of 3 and a total of 20.
     */
    private fun onDataSetChanged() {
        txtCount?.let {
            it.text =
                String.format(
                    getString(R.string.msg_box_count_and_quantity_n),
                    boxes.size, boxes.sumOf { b -> b.quantity })
        }
        btnOk?.isEnabled = boxes.isNotEmpty()
    }

    /**
     * Registered against viewLifecycleOwner in onViewCreated, so the options menu is removed
     * together with the view.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_incoming_scan, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.menu_clear_list -> {
                    clearList()
                    return true
                }

                R.id.menu_sort_list -> {
                    sortList()
                    return true
                }
            }
            return false
        }
    }


    private fun onSubmit() {
        // The ids are taken before the confirmation dialog, so this snapshot is what gets sent,
        // and an empty list stops here with an error.
        val boxIds = boxes.map { it.id }.toTypedArray<Int?>()
        if (boxIds.isEmpty()) {
            MessageDialog.error(requireContext(), R.string.msg_box_code_list_cannot_empty)
            return
        }
        MessageDialog.confirmToDo(
            requireContext(),
            getString(R.string.title_confirm),
            String.format(
                getString(R.string.msg_confirm_submit_incoming_box_codes), boxes.size
            )
        ) {
            // Old error marks are cleared first so that only errors from this submission are
            // shown.
            for (b in boxes) {
                b.errorMessage = null
            }
            adapter.notifyDataSetChanged()
            onDataSetChanged()
            waitingViewModel.startAsyncExclusive(
                lifecycleScope, getString(R.string.msg_is_submitting)
            ) {
                val data = SupplierDeliveryService.MixCountingArgs(boxIds)
                val service =
                    HttpHelper.webService(
                        SupplierDeliveryService::class.java, requireContext(),
                        null, "application/json"
                    )
                val t = service.mixReceiveCountingAsync(data)
                if (t != null) {
                    activity?.runOnUiThread {
                        if (!t.isSuccess || t.value == null) {
                            t.errors?.let { errs ->
                                for (err in errs) {
                                    // Each returned error is matched to a listed box by id; errors
                                    // whose id matches no box are still shown by showErrors but
                                    // mark no row.
                                    boxes.firstOrNull { it.id == err.id }?.errorMessage = err.value
                                }
                                adapter.notifyDataSetChanged()
                                // The list scrolls to the first box that now carries an error
                                // message so the user sees it.
                                val firstErrorPos = boxes.indexOfFirst { !it.errorMessage.isNullOrBlank() }
                                // A result of -1 (no box has an error) is skipped.
                                if (firstErrorPos >= 0) {
                                    lsvBoxes?.smoothScrollToPosition(firstErrorPos)
                                }
                            }
                            t.showErrors(requireContext())
                            return@runOnUiThread
                        }
                        // On success the scanned list is cleared before the receipts are stored
                        // and the screen moves on, so going back does not show the submitted boxes
                        // again.
                        viewModel.clearBoxes(requireContext())
                        viewModel.setReceipts(t.value!!)
                        val act =
                            SupplierDeliveryMixCountingScanFragmentDirections.actionSupplierDeliveryMixCountingScanFragmentToSupplierDeliveryMixCountingCompleteFragment()
                        safeNavigate(R.id.supplierDeliveryMixCountingScanFragment, act)
                    }
                }
            }
        }
    }
}
