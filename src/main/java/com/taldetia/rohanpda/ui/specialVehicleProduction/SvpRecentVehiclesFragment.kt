/*
 * Lists recent vehicles read from the local Room database, with pull-to-refresh and a context-menu
 * action for printing a vehicle's tag. onViewCreated binds the list to an adapter that shares the
 * fragment's vehicles list, sets the refresh listener, and starts the first load.
 * loadRecentVehicles runs the query through the activity-scoped WaitingViewModel, then refills
 * vehicles in place on the UI thread and notifies the adapter. For the context menu,
 * onCreateContextMenu adds the print entry and onContextItemSelected maps the chosen row back to a
 * RecentVehicle before asking for confirmation.
 */
package com.taldetia.rohanpda.ui.specialVehicleProduction

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.dbRoom.AppDatabase
import com.taldetia.rohanpda.dbRoom.RecentVehicle
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.clickShowContextMenu
import com.taldetia.rohanpda.viewModels.WaitingViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SvpRecentVehiclesFragment : Fragment() {

    /**
     * Scoped to the activity, so this loading state is the same instance that other fragments of
     * that activity see.
     */
    private val waitingViewModel: WaitingViewModel by activityViewModels()

    private var swipeRefreshLayout1: SwipeRefreshLayout? = null
    private var lsvVehicles: ListView? = null
    private lateinit var adapter: MyListAdapter
    /**
     * The adapter holds this exact list instance, so loads must clear and refill it rather than
     * assign a new list.
     */
    private val vehicles = mutableListOf<RecentVehicle>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_svp_recent_vehicles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout1 = view.findViewById(R.id.swipe_refresh_layout1)
        lsvVehicles = view.findViewById(R.id.lsv_vehicles)

        adapter = MyListAdapter(
            requireContext(),
            R.layout.list_special_vehicle,
            vehicles,
        )
        lsvVehicles?.adapter = adapter
        lsvVehicles?.clickShowContextMenu(this@SvpRecentVehiclesFragment)

        swipeRefreshLayout1?.setOnRefreshListener {
            loadRecentVehicles()
        }

        loadRecentVehicles()
    }

    private fun loadRecentVehicles() {
        // Set by hand so the first load, which no swipe starts, also shows the spinner; it is
        // cleared only in the UI-thread callback below.
        swipeRefreshLayout1?.isRefreshing = true
        waitingViewModel.startAsync(
            lifecycleScope,
            getString(R.string.msg_is_loading),
        ) {
            // A new database handle is created on each load; the query is called with the argument
            // 10.
            val db = AppDatabase.create(requireContext())
            val ds = db.recentVehicles().loadList(10)

            // The list and adapter are changed only on the main thread, and the spinner is turned
            // off after the new rows are in place.
            requireActivity().runOnUiThread {
                vehicles.clear()
                vehicles.addAll(ds)
                adapter.notifyDataSetChanged()
                swipeRefreshLayout1?.isRefreshing = false
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Only the vehicle list gets this menu; the check compares view identity.
        if (v !== lsvVehicles) return
        val info = menuInfo as? AdapterView.AdapterContextMenuInfo ?: return
        // A negative position does not refer to a data row, so no entry is added.
        if (info.position <= -1) return

        menu.add(0, R.id.menu_print_tag, 0, R.string.menu_print_tag)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val info = item.menuInfo as? AdapterView.AdapterContextMenuInfo
        // Returns null if the menu info is not adapter info or the row is not a RecentVehicle; in
        // that case the item is passed on to super.
        val vehicle = info?.let { lsvVehicles?.getItemAtPosition(it.position) as? RecentVehicle }
        if (vehicle == null) return super.onContextItemSelected(item)

        when (item.itemId) {
            R.id.menu_print_tag -> { printTag(vehicle); return true }
        }

        return super.onContextItemSelected(item)
    }

    private fun printTag(vehicle: RecentVehicle) {
        // The toast showing the vehicle code is the action handed to confirmToDo, together with
        // the print title and the confirmation message.
        MessageDialog.confirmToDo(
            requireContext(),
            R.string.title_print,
            R.string.msg_sure_to_print_vehicle_code_tag,
        ) {
            Toast.makeText(
                requireContext(),
                "Print vehicle tag: " + vehicle.vehicleCode,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Row view holders are cached in each view's tag so recycled rows skip the findViewById
     * lookups.
     */
    inner class MyListAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: List<RecentVehicle>,
    ) : ArrayAdapter<RecentVehicle>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Turns updateTime, taken as epoch milliseconds, into text such as 2024-01-31 08:05:09,
         * using the device's default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        /**
         * Counts the shared vehicles list, so the count changes as soon as the fragment refills
         * it.
         */
        override fun getCount(): Int {
            return objects.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var convertView = convertView
            val item1: ListViewItem
            // A new view gets a fresh holder stored in its tag; a recycled view reuses its tag,
            // and if that tag is not a ListViewItem the view is returned without binding.
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(itemLayoutResource, parent, false)

                    item1 = ListViewItem(
                        convertView?.findViewById<View>(R.id.view_header),
                        convertView?.findViewById(R.id.txt_vehicle_code),
                        convertView?.findViewById(R.id.txt_chassis_code),
                        convertView?.findViewById(R.id.txt_error_message),
                        convertView?.findViewById(R.id.txt_create_time),
                    )

                    convertView?.tag = item1
                } catch (_: Exception) {
                    return convertView!!
                }
            } else {
                try {
                    item1 = convertView.tag as ListViewItem
                } catch (_: Exception) {
                    return convertView!!
                }
            }

            try {
                // getOrNull yields null for a position past the end, so that row keeps its old
                // contents instead of throwing.
                val v = objects.getOrNull(position)
                if (v != null) {
                    item1.vehicleCode?.text = v.vehicleCode
                    item1.chassisCode?.text = v.chassisCode
                    item1.createTime?.text = dateFormat.format(Date(v.updateTime))

                    // Every bind sets the normal header colour and hides the error line, so a
                    // recycled view takes no state from the row it showed before.
                    item1.header?.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.color_normal_item)
                    )
                    item1.errorMessage?.visibility = View.GONE
                }
            } catch (_: Exception) {
            }

            return convertView!!
        }

        /**
         * The id is the row position, so it does not stay with a vehicle when the list is
         * reloaded.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ListViewItem(
            val header: View?,
            val vehicleCode: TextView?,
            val chassisCode: TextView?,
            val errorMessage: TextView?,
            val createTime: TextView?,
        )
    }
}
