/*
 * Keeps a stored list of special vehicles scanned for shipping and sends them to a web service in
 * one batch. Each scanned code is checked against the on-screen list and looked up through
 * SpecialVehicleService. A found vehicle is saved as a ShippingVehicle row in the Room database
 * and appended to the shared vehicles list. The adapter renders that same list object, so every
 * change to it is followed by notifyDataSetChanged, which also refreshes the count label.
 * Submitting sends all current ids: on success they are deleted from storage and screen, and on
 * failure per-vehicle error text is attached to the rows.
 */
package com.taldetia.rohanpda.ui.specialVehicleShipping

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

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.taldetia.rohanpda.BarcodeFragment
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.dbRoom.ShippingVehicle
import com.taldetia.rohanpda.models.SpecialVehicle
import com.taldetia.rohanpda.utility.HttpHelper
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.utility.setEmptyMessage
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import com.taldetia.rohanpda.webServices.SpecialVehicleService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SvsScanFragment : BarcodeFragment() {

    private val waitingViewModel: WaitingViewModel by activityViewModels()
    /**
     * True only while the submit request block is running. submitShip ignores taps while it is
     * set, and the finally block clears it even when the request throws.
     */
    var isSubmitting = false
    /**
     * Backing list for the adapter, passed by reference, so additions and removals show on screen
     * only after notifyDataSetChanged. It is filled from the database when the view is created and
     * kept in step with it on add, remove, clear and a successful submit.
     */
    val vehicles: MutableList<ShippingVehicle> = mutableListOf()
    private var lsvVehicles: ListView? = null
    private var btnSubmit: Button? = null
    private var btnClear: Button? = null
    private var txtCount: TextView? = null
    /**
     * Assigned in onViewCreated; because it is lateinit, any use before that throws.
     */
    lateinit var adapter: MyListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_svs_scan, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lsvVehicles = view.findViewById(R.id.lsv_vehicles)
        btnSubmit = view.findViewById(R.id.btn_submit)
        btnClear = view.findViewById(R.id.btn_clear)
        txtCount = view.findViewById(R.id.txt_count)
        // The adapter must exist before loadShippingVehicles runs, since that load's callback
        // calls notifyDataSetChanged on it.
        adapter = MyListAdapter(requireContext(), R.layout.list_special_vehicle, vehicles)
        lsvVehicles?.adapter = adapter
        lsvVehicles?.clickShowContextMenu(this)
        lsvVehicles?.setEmptyMessage()
        btnSubmit?.setOnClickListener { submitShip() }
        btnClear?.setOnClickListener { onClearList() }
        // 加载数据
        loadShippingVehicles()
    }

    /**
     * Replaces the in-memory list with every stored row, so vehicles scanned earlier reappear
     * whenever the view is recreated. The swap is posted to the UI thread because the ListView
     * reads the list there.
     */
    private fun loadShippingVehicles() {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val db = AppDatabase.create(requireContext())
            val dao = db.shippingVehicles()
            val list = dao.loadList()
            requireActivity().runOnUiThread {
                vehicles.clear()
                vehicles.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (v === lsvVehicles) {
            val info = menuInfo as? AdapterView.AdapterContextMenuInfo
            // compareTo(-1) is positive for any position of 0 or more, so the remove item appears
            // for every real row. Position 0 gives 1 and passes, while a missing info yields null
            // and fails the == true check.
            if (info?.position?.compareTo(-1)?.let { it > 0 } == true)
                menu.add(0, R.id.menu_remove, 0, R.string.menu_remove)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Resolves the row by the menu info's position through the ListView. If either is missing,
        // or the item is not a ShippingVehicle, the event goes to the base class.
        val selectItem =
            (item.menuInfo as? AdapterView.AdapterContextMenuInfo)?.let { info ->
                val sItem = lsvVehicles?.getItemAtPosition(info.position)
                sItem as? ShippingVehicle
            }
        if (selectItem != null) {
            when (item.itemId) {
                R.id.menu_remove -> { removeItem(selectItem); return true }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * After confirmation the row is deleted from the database by id. Then every in-memory entry
     * with the same vehicle code, compared ignoring case, is dropped.
     */
    private fun removeItem(selectItem: ShippingVehicle) {
        MessageDialog.confirmToDo(requireContext(), R.string.title_delete_item, R.string.msg_sure_remove_this_item) {
            waitingViewModel.startAsync(
                lifecycleScope,
                getString(R.string.msg_delete_item)
            ) {
                val db = AppDatabase.create(requireContext())
                val dao = db.shippingVehicles()
                dao.delete(selectItem.id)
                requireActivity().runOnUiThread {
                    vehicles.removeIf { v -> v.vehicleCode.equals(selectItem.vehicleCode, true) }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onClearList() {
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_confirm_clear_list,
            R.string.msg_sure_to_clear_list
        ) {
            clearList()
        }
    }

    /**
     * Runs on the IO dispatcher and empties the whole table before clearing the list on the UI
     * thread. Callers that reach it directly skip the confirmation that onClearList shows.
     */
    internal fun clearList() {
        lifecycleScope.launch(Dispatchers.IO) {
            val db = AppDatabase.create(requireContext())
            val dao = db.shippingVehicles()
            dao.clear()
            requireActivity().runOnUiThread {
                vehicles.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns false with a toast when the code is already listed, matched ignoring case, so ABC12
     * is rejected after abc12. Otherwise it starts the lookup and returns true before the result
     * is known.
     */
    override fun onBarcodePicked(barcode: String): Boolean {
        for (v in vehicles) {
            if (v.vehicleCode.equals(barcode, true)) {
                Toast.makeText(
                    requireContext(),
                    R.string.msg_do_not_scan_the_code_repeatedly,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        tryAddVehicle(barcode)
        return true
    }

    /**
     * Does nothing while a submission is running or when the list is empty. The ids are captured
     * before the confirmation dialog, so only vehicles present at tap time are sent and later
     * removed.
     */
    private fun submitShip() {
        if (isSubmitting) return
        val ids = vehicles.map { it.id }
        if (ids.any()) {
            // Old error text is cleared before asking, so rows show only errors from this attempt.
            for (vehicle in vehicles) {
                vehicle.errorMessage = null
            }
            adapter.notifyDataSetChanged()
            MessageDialog.confirmToDo(requireContext(), R.string.title_shipping, R.string.msg_sure_to_ship_these_vehicles) {
                waitingViewModel.startAsync(
                    lifecycleScope,
                    getString(R.string.msg_is_submitting)
                ) {
                    isSubmitting = true
                    try {
                        val args = SpecialVehicleService.ShipVehiclesArgs(ids)
                        val res = HttpHelper.webService(
                            SpecialVehicleService::class.java,
                            requireContext(),
                            null,
                            "application/json"
                        )
                            .shipVehicles(args)
                        // A null response shows nothing. The UI is updated only while the fragment
                        // is still attached, since requireActivity would throw otherwise.
                        res?.let {
                            if (isAdded) {
                                requireActivity().runOnUiThread {
                                    if (res.isSuccess) {
                                        MessageDialog.showText(
                                            requireContext(),
                                            R.string.title_success,
                                            R.string.msg_successful_operation
                                        )
                                        // On success only the shipped vehicles are removed from the
                                        // stored rows and the on-screen list, so they are not sent again.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            val dao = AppDatabase.create(requireContext()).shippingVehicles()
                                            ids.forEach { id -> dao.delete(id) }
                                            requireActivity().runOnUiThread {
                                                vehicles.removeAll { v -> v.id in ids }
                                                adapter.notifyDataSetChanged()
                                            }
                                        }
                                    } else {
                                        // Each error entry is matched to a listed vehicle by id,
                                        // and its text is stored on that vehicle so the adapter
                                        // shows it under the row. Entries with no matching id are
                                        // ignored.
                                        res.errors?.forEach { item ->
                                            val vehicle = vehicles.firstOrNull { v ->
                                                v.id == item.id
                                            }
                                            vehicle?.apply {
                                                errorMessage = item.value
                                            }
                                        }
                                        adapter.notifyDataSetChanged()
                                        res.showErrors(requireContext())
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

    /**
     * Looks up the scanned code through getVehicleAnyCode. A successful response with a value is
     * added; any other response goes to showErrors together with R.string.error_invalid_code.
     */
    private fun tryAddVehicle(code: String) {
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading)
        ) {
            val res = HttpHelper
                .webService(
                    SpecialVehicleService::class.java,
                    requireContext(),
                    null,
                    "application/json"
                )
                .getVehicleAnyCode(code)
            res?.let {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (res.isSuccess && res.value != null) {
                            addVehicle(res.value)
                        } else {
                            res.showErrors(requireContext(), R.string.error_invalid_code)
                        }
                    }
                }
            }
        }
    }

    private fun addVehicle(vehicle: SpecialVehicle) {
        // Checked again because the list may have changed while the lookup ran, for instance when
        // the same code was scanned twice before the first answer came back. The service's code is
        // compared with listed codes ignoring case.
        val exists = vehicles.firstOrNull { v -> v.vehicleCode.equals(vehicle.code, true) }
        if (exists != null) return
        val v = ShippingVehicle(
            vehicle.id,
            vehicle.code,
            vehicle.chassisCode,
        )
        // The row is saved in a coroutine, while the list and the screen are updated at once
        // without waiting for the save.
        lifecycleScope.launch {
            val db = AppDatabase.create(requireContext())
            val dao = db.shippingVehicles()
            dao.save(v)
        }
        vehicles.add(v)
        adapter.notifyDataSetChanged()
    }

    /**
     * Inner class so that notifyDataSetChanged can reach the fragment's count label and getString.
     * objects is the fragment's vehicles list itself.
     */
    inner class MyListAdapter(context: Context, private val itemLayoutResource: Int, private val objects: List<ShippingVehicle>) :
        ArrayAdapter<ShippingVehicle>(context, itemLayoutResource, objects,) {

        inner class ListViewItem(
            val header: View?,
            val vehicleCode: TextView?,
            val chassisCode: TextView?,
            val errorMessage: TextView?,
            val createTime: TextView?
        )

        private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        /**
         * Recycles rows. A new view is inflated with a ListViewItem holding its child views in the
         * tag, and a reused convertView gets its holder back from the tag instead of searching
         * again.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            val h: ListViewItem
            if (convertView == null) {
                try {
                    view = inflater.inflate(itemLayoutResource, parent, false)
                    h = ListViewItem(
                        view?.findViewById(R.id.view_header),
                        view?.findViewById(R.id.txt_vehicle_code),
                        view?.findViewById(R.id.txt_chassis_code),
                        view?.findViewById(R.id.txt_error_message),
                        view?.findViewById(R.id.txt_create_time)
                    )
                    view?.tag = h
                } catch (_: Exception) {
                    return view!!
                }
            } else {
                try {
                    h = view?.tag as ListViewItem
                } catch (_: Exception) {
                    return view!!
                }
            }
            try {
                val item: ShippingVehicle? = objects.getOrNull(position)
                if (item != null) {
                    h.vehicleCode?.text = item.vehicleCode
                    h.chassisCode?.text = item.chassisCode
                    // Every field is set on each bind, because a recycled view keeps whatever the
                    // previous row left, such as a visible error line or another background.
                    h.createTime?.visibility = View.GONE
                    h.header?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normal_item))
                    h.errorMessage?.text = item.errorMessage
                    // The error line is shown only for non-blank text; null, empty or
                    // whitespace-only text hides it.
                    h.errorMessage?.visibility = if (item.errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            } catch (_: Exception) {
            }
            return view!!
        }

        /**
         * Every list change passes through here, so the count label always follows objects.size.
         * With three vehicles, the string 3 is formatted into msg_total_count_n.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            txtCount?.text = String.format(getString(R.string.msg_total_count_n), objects.size.toString())
        }

        /**
         * Ids are positions, so a given vehicle's id shifts when an earlier row is removed.
         */
        override fun getItemId(position: Int) = position.toLong()
    }

}
