/*
 * Lists Bluetooth devices and returns the one the user taps to the previous screen as a fragment
 * result under RequestKey. onViewCreated wires the list, scan button and swipe-to-refresh around
 * one shared mutable list, devices. The inner adapter reads that list and the broadcast receiver
 * fills it. getDeviceList registers the receiver and seeds the list with bonded devices. Starting
 * discovery makes the receiver clear the list, append each newly found address, and stop the
 * refresh spinner when the scan finishes. onDestroy cancels any running scan and unregisters the
 * receiver, which assumes getDeviceList has already run.
 */
package com.taldetia.rohanpda.ui.settings

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldetia.rohanpda.R

class BluetoothDevicesFragment : Fragment() {

    private var swipeRefresh1: SwipeRefreshLayout? = null
    private var lsvPairedDevices: ListView? = null

    private var btnScanDevices: Button? = null
    /**
     * Renders devices; it is created in onViewCreated, so no method may touch it before then.
     */
    private lateinit var devicesAdapter: BluetoothItemAdapter
    /**
     * Assigned in onViewCreated and read by every handler, the receiver and onDestroy, so all of
     * them depend on onViewCreated having run.
     */
    private lateinit var bluetoothAdapter: BluetoothAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bluetooth_devices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh1 = view.findViewById(R.id.swipe_refresh_1)

        lsvPairedDevices = view.findViewById(R.id.lsv_paired_devices)
        btnScanDevices = view.findViewById(R.id.btn_scan_devices)

        // The adapter is handed the same devices instance, so edits to devices appear once
        // notifyDataSetChanged is called.
        devicesAdapter =
            BluetoothItemAdapter(requireContext(), R.layout.list_bluetooth_device, devices)
        lsvPairedDevices?.adapter = devicesAdapter

        lsvPairedDevices?.setOnItemClickListener { _, _, i, _ ->
            listItemClick(i)
        }

        // Both the button and the pull gesture toggle discovery, so a second press cancels a
        // running scan.
        btnScanDevices?.setOnClickListener {
            discoveryDevice()
        }

        swipeRefresh1?.setOnRefreshListener {
            discoveryDevice()
        }

        // Must be set before getDeviceList, which reads bondedDevices from it.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        getDeviceList()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.cancelDiscovery()
        }
        // Pairs with the registration in getDeviceList; the receiver is held by the activity, not
        // the view.
        requireActivity().unregisterReceiver(findBlueToothReceiver)
    }

    private fun getDeviceList() {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // Registering on the activity keeps broadcasts arriving until onDestroy, even after the
        // view is gone.
        requireActivity().registerReceiver(findBlueToothReceiver, filter)

        // ArrayAdapter.clear empties its backing list, which is devices, so bonded devices replace
        // earlier entries rather than adding to them.
        devicesAdapter.clear()
        val bondedDevices = bluetoothAdapter.bondedDevices
        if (bondedDevices.isNotEmpty()) {
            devices.addAll(bluetoothAdapter.bondedDevices)
        }
        devicesAdapter.notifyDataSetChanged()
    }

    private fun listItemClick(position: Int) {
        // A tap during a scan only stops the scan; the user must tap again to pick a device.
        if (bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.cancelDiscovery()
            return
        }

        // A position outside the list returns without setting a result or navigating.
        val device = devices.getOrNull(position) ?: return


        val data = bundleOf(
            "DeviceName" to device.name,
            "DeviceAddress" to device.address
        )
        // The listening screen reads the keys DeviceName and DeviceAddress; the name can be null
        // for a device that reports none.
        setFragmentResult(RequestKey, data)

        findNavController().navigateUp()
    }

    /**
     * isRefreshing follows the Boolean from startDiscovery, so the spinner stops at once if the
     * scan cannot start; the list itself is cleared later by ACTION_DISCOVERY_STARTED.
     */
    private fun discoveryDevice() {
        if (bluetoothAdapter.isDiscovering) {
            swipeRefresh1?.isRefreshing = false
            bluetoothAdapter.cancelDiscovery()
        } else {
            swipeRefresh1?.isRefreshing = bluetoothAdapter.startDiscovery()
        }
    }

    /**
     * ACTION_STATE_CHANGED is in the filter but has no branch here, so those broadcasts are
     * ignored.
     */
    private val findBlueToothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {

                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    Log.d(TAG, "ACTION_DISCOVERY_STARTED")
                    // requireActivity throws once the fragment is detached, so detached fragments
                    // drop the broadcast.
                    if (!isAdded) {
                        return
                    }
                    requireActivity().runOnUiThread {
                        swipeRefresh1?.isRefreshing = true
                        // This also removes the bonded devices, so during and after a scan the
                        // list holds only devices found by that scan.
                        devices.clear()
                        devicesAdapter.notifyDataSetChanged()
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    Log.d(TAG, "ACTION_DISCOVERY_FINISHED")
                    if (!isAdded) {
                        return
                    }

                    requireActivity().runOnUiThread {
                        // Runs whether the scan ended on its own or was cancelled by
                        // discoveryDevice or listItemClick.
                        swipeRefresh1?.isRefreshing = false
                        devicesAdapter.notifyDataSetChanged()
                    }

                }
                BluetoothDevice.ACTION_FOUND -> {
                    Log.d(TAG, "ACTION_FOUND")

                    val device = intent?.getParcelableExtra<BluetoothDevice>(
                        BluetoothDevice.EXTRA_DEVICE
                    )


                    device?.let { dev ->
                        // Skip devices that are already listed
                        devices.forEach { d ->
                            if (d.address == dev.address) {
                                // This return leaves onReceive, not just forEach, so a device
                                // reported twice, for example twice in one scan, is added once.
                                return
                            }
                        }

                        devices.add(dev)
                        devicesAdapter.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    /**
     * Shared between the adapter, the receiver and listItemClick, which indexes it by list
     * position.
     */
    private val devices = mutableListOf<BluetoothDevice>()


    /**
     * Declared inner so getView can call the fragment's getString.
     */
    inner class BluetoothItemAdapter(
        context: Context,
        private val itemLayoutResource: Int,
        private val objects: MutableList<BluetoothDevice>
    ) :
        ArrayAdapter<BluetoothDevice>(context, itemLayoutResource, objects) {

        private var inflater: LayoutInflater =
            context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

        override fun getCount(): Int {
            return objects.size
        }

        // Ids are list positions, so they change whenever the list is cleared or reordered.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var convertView1 = convertView
            try {
                val item: ListViewItem
                // New rows are inflated and their three TextViews cached in the tag; recycled rows
                // reuse that holder and skip findViewById.
                if (convertView1 == null) {
                    convertView1 = inflater.inflate(itemLayoutResource, parent, false)
                    item = ListViewItem(
                        convertView1?.findViewById(R.id.txt_device_name),
                        convertView1?.findViewById(R.id.txt_address),
                        convertView1?.findViewById(R.id.txt_status)
                    )
                    convertView1?.tag = item
                } else {
                    item = convertView1.tag as ListViewItem
                }

                // Rows with an out-of-range position keep whatever text a recycled view already
                // shows.
                if (position > -1 && position < objects.size) {
                    val device = objects[position]
                    item.name?.text = device.name
                    item.address?.text = device.address
                    // Any bond state other than bonding or bonded, such as BOND_NONE, shows the
                    // unbounded string.
                    item.status?.text = when (device.bondState) {
                        BluetoothDevice.BOND_BONDING -> getString(R.string.status_bluetooth_bonding)
                        BluetoothDevice.BOND_BONDED -> getString(R.string.status_bluetooth_bonded)
                        else -> getString(R.string.status_bluetooth_unbounded)
                    }

                    // Uses the same three-way split for colour: bonding, bonded (accept colour),
                    // anything else (rejected colour).
                    item.status?.setTextColor(
                        when (device.bondState) {
                            BluetoothDevice.BOND_BONDING -> ContextCompat.getColor(
                                context,
                                R.color.color_bonding
                            )
                            BluetoothDevice.BOND_BONDED -> ContextCompat.getColor(
                                context,
                                R.color.color_accept
                            )
                            else -> ContextCompat.getColor(
                                context,
                                R.color.color_rejected
                            )
                        }
                    )
                }

            } catch (e: Exception) {
            }
            return convertView1!!
        }

        // The TextViews are nullable because findViewById returns null when the row layout lacks
        // that id.
        inner class ListViewItem(
            val name: TextView?,
            val address: TextView?,
            val status: TextView?
        )
    }

    companion object {
        /**
         * The screen that receives the chosen device must listen with this exact key.
         */
        const val RequestKey = "BluetoothDevices_REQUEST_KEY"

        private const val TAG = "BluetoothDevicesFragment"

    }
}
