/*
 * Collects scanned chassis codes into an on-screen list and sends them to the transfer-in web
 * service in one request. A scan arrives through onBarcodePicked, is rejected if its code is
 * already listed, and otherwise is parsed by the service before the parsed code is added. The
 * mutable items list is shared with MyListAdapter, so every change to it is followed by
 * notifyDataSetChanged, which also refreshes the count label. Submitting sends a snapshot of the
 * list; success removes those rows, and failure attaches per-code error messages to matching rows.
 * Single rows can be deleted from a context menu, or the whole list can be cleared, and both ask
 * for confirmation first.
 */
package com.taldetia.rohanpda.ui.chassisTransferIn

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
import androidx.lifecycle.lifecycleScope
import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SpecialVehicleService

class CtiScanFragment : BarcodeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cti_scan, container, false)
    }

    /**
     * Obtained with activityViewModels, so this instance is shared with other fragments of the
     * same activity.
     */
    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * The view references stay null until onViewCreated assigns them, which is why every use goes
     * through a safe call.
     */
    private var lsvItems: ListView? = null
    private var btnSubmit: Button? = null
    private var btnClear: Button? = null
    private var txtCount: TextView? = null

    /**
     * Assigned in onViewCreated, so removeItem, onClear or any list refresh that runs before then
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: MyListAdapter
    /**
     * The adapter wraps this same list instance, so rows are changed by mutating this list
     * directly rather than through ArrayAdapter.add or remove.
     */
    val items: MutableList<ChassisItem> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvItems = view.findViewById(R.id.lsv_items)
        btnSubmit = view.findViewById(R.id.btn_submit)
        btnClear = view.findViewById(R.id.btn_clear)
        txtCount = view.findViewById(R.id.txt_count)

        btnSubmit?.setOnClickListener { onSubmit() }
        btnClear?.setOnClickListener { onClear() }

        adapter = MyListAdapter(requireContext(), R.layout.list_chassis, items)
        lsvItems?.adapter = adapter
        lsvItems?.clickShowContextMenu(this)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The delete entry is offered only for rows of this list view whose menu info carries a
        // real adapter position.
        if (v == lsvItems && menuInfo is AdapterView.AdapterContextMenuInfo) {
            if (menuInfo.position > -1) {
                menu.add(0, R.id.menu_delete_item, 0, R.string.menu_delete)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let { menuInfo ->
            (lsvItems?.getItemAtPosition(menuInfo.position) as? ChassisItem)?.let { key ->
                if (item.itemId == R.id.menu_delete_item) {
                    removeItem(key)
                    return true
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    private fun removeItem(chassis: ChassisItem) {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_delete_item,
            R.string.msg_confirm_remove_item
        ) {
            // ChassisItem does not override equals, so this removes the exact row object chosen,
            // even if another row had the same code.
            items.remove(chassis)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onClear() {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm_clear_list,
            R.string.msg_sure_to_clear_list
        ) {
            items.clear()
            adapter.notifyDataSetChanged()
        }
    }

    private fun onSubmit() {
        // An empty list is rejected before any dialog appears, so no request is sent with zero
        // codes.
        if (items.isEmpty()) {
            Toast.makeText(requireContext(), R.string.msg_no_items_to_submit, Toast.LENGTH_SHORT).show()
            return
        }
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_submit,
            R.string.msg_sure_to_submit_key_material_in
        ) {
            waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_is_submitting)) {
                // Errors from an earlier failed attempt are cleared, so only the errors from this
                // response are shown afterwards.
                items.forEach {
                    it.errorMessage = null
                }
                // A copy is taken so the request and the later removeAll see the same rows, even
                // if scans change the list while the call runs.
                val sent = items.toList()
                val args = SpecialVehicleService.ChassisTransferInArgs(sent.map { it.code })
                val ws = HttpHelper.webService(
                    SpecialVehicleService::class.java,
                    requireContext(),
                    contentType = "application/json"
                )
                ws.chassisTransferInAsync(args).let { result ->
                    if (result !== null && isAdded) {
                        requireActivity().runOnUiThread {
                            if (result.isSuccess) {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.msg_transfer_in_success,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // After a successful transfer only the sent rows are removed, so
                                // codes scanned while the request ran stay in the list.
                                items.removeAll(sent)
                                adapter.notifyDataSetChanged()
                            } else {
                                // Error keys are matched to codes ignoring case, so a key of
                                // "ab12" marks the row "AB12". Keys that match no row are ignored.
                                result.errors?.let { errors ->
                                    errors.forEach { error ->
                                        items.firstOrNull {
                                            it.code.equals(error.key, true)
                                        }?.let {
                                            it.errorMessage = error.value
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                // The rows are redrawn with their error text before the service's
                                // own error display is shown.
                                result.showErrors(requireContext())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        if (barcode.isNotBlank()) {
            //check if is duplicate
            val index = items.indexOfFirst { it.code.equals(barcode, true) }
            if (index > -1) {
                lsvItems?.smoothScrollToPosition(index)
                return false
            } else {
                tryAddChassisCode(barcode)
                // The method returns true as soon as the lookup starts, even though the parse may
                // still fail and add nothing.
                return true
            }
        } else {
            return super.onBarcodePicked(barcode)
        }
    }

    private fun tryAddChassisCode(barcode: String) {
        waitingViewModel.startAsync(lifecycleScope, getString(R.string.msg_parsing_barcode)) {
            val ws = HttpHelper.webService(
                SpecialVehicleService::class.java,
                requireContext(),
                contentType = "application/json"
            )
            // If the service returns null, nothing is added and no message is shown.
            ws.parseChassisBarcode(barcode)?.let { t ->
                requireActivity().runOnUiThread {
                    if (t.isSuccess && t.value !== null) {
                        // The check is repeated on the parsed value because it can differ from the
                        // raw barcode, and two raw scans can parse to the same code.
                        val index = items.indexOfFirst { it.code.equals(t.value, true) }
                        if (index > -1) {
                            lsvItems?.smoothScrollToPosition(index)
                        } else {
                            items.add(ChassisItem(t.value))
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            t.errorMessage ?: getString(R.string.error_parsing_fail),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Declared as an inner class so it can reach the fragment's txtCount and getString when
     * refreshing the count.
     */
    inner class MyListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<ChassisItem>
    ) : ArrayAdapter<ChassisItem>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            // The count comes straight from the shared list, so it matches items after each direct
            // mutation.
            return objects.size
        }

        inner class ListViewItem(
            val code: TextView?,
            val errorMessage: TextView?
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var result = convertView
            try {
                val item =
                    if (result === null) {
                        result = inflater.inflate(itemLayoutResource, parent, false)
                        ListViewItem(
                            result?.findViewById(R.id.txt_code),
                            result?.findViewById(R.id.txt_error_message)
                        ).also {
                            // The holder is stored in the view's tag so recycled rows skip
                            // findViewById. The else branch assumes every convertView was created
                            // here.
                            result?.tag = it
                        }
                    } else {
                        result.tag as ListViewItem
                    }
                // An out-of-range position leaves a recycled row showing its previous content
                // instead of throwing.
                objects.getOrNull(position)?.let {
                    item.code?.text = it.code
                    item.errorMessage?.text = it.errorMessage
                    // The error line takes no space unless the row has a non-blank message.
                    item.errorMessage?.visibility =
                        if (it.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (ignored: Exception) {
            }
            return result!!
        }

        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            // The count is written into the msg_total_count_n format as a string, so three rows
            // pass "3".
            txtCount?.text = String.format(getString(R.string.msg_total_count_n), objects.size.toString())
        }

        override fun getItemId(position: Int): Long {
            // IDs are just positions, so they change whenever an earlier row is removed.
            return position.toLong()
        }
    }

    /**
     * This is a plain class, so equality is by reference. errorMessage is cleared before each
     * submit and filled in from failed responses.
     */
    class ChassisItem(val code: String, var errorMessage: String? = null)
}
