/*
 * Lets the user pick, store and exercise a Bluetooth printer from a settings screen. On view
 * creation the fragment binds to PrintService and registers a receiver for two state actions, and
 * both paths end in refreshPrinterStatus, which reads state from the bound service or blanks the
 * labels while unbound. The chosen printer's name and address live in DbOptions, and setPrinter
 * writes them and enables the three printer buttons only when an address is present. Choosing a
 * printer may first ask the system to enable Bluetooth, then navigates onward, and the picked
 * device comes back as a fragment result.
 */
package com.taldetia.rohanpda.ui.settings

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.db.DbOptions
import com.taldetia.rohanpda.printing.PrintService
import com.taldetia.rohanpda.utility.MessageDialog
import com.taldetia.rohanpda.utility.safeNavigate

class SetupBluetoothPrinterFragment : Fragment() {

    private lateinit var enableBluetoothActivityResult: ActivityResultLauncher<Intent>

    private var txtPrinterName: TextView? = null
    private var txtPrinterAddress: TextView? = null
    private var btnSelectPrinter: Button? = null
    private var txtConnectState: TextView? = null
    private var txtPrinterStatus: TextView? = null

    private var btnQueryPrinterStatus: Button? = null
    private var btnConnectPrinter: Button? = null
    private var btnPrintTest: Button? = null
    private var btnLocalPrintTasks: Button? = null
    private var printService: PrintService? = null

    /**
     * printService is non-null only between connect and disconnect, and a binder of any other type
     * leaves it null, so the labels stay blank. The refresh is posted to the UI thread so the
     * labels fill as soon as the service arrives.
     */
    private val printServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            printService = null
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            if (binder is PrintService.PrintServiceBinder) {
                printService = binder.getService()
                requireActivity().runOnUiThread { refreshPrinterStatus() }
            }
        }
    }

    /**
     * Both actions lead to the same refresh, which reads state from the service rather than from
     * the intent, and any other action is ignored.
     */
    private val printerBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "action_connect_state" -> {
                    requireActivity().runOnUiThread { refreshPrinterStatus() }
                }

                "action_printer_state" -> {
                    requireActivity().runOnUiThread { refreshPrinterStatus() }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setup_bluetooth_printer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtPrinterName = view.findViewById(R.id.txt_printer_name)
        txtPrinterAddress = view.findViewById(R.id.txt_printer_address)
        btnSelectPrinter = view.findViewById(R.id.btn_select_printer)
        txtPrinterStatus = view.findViewById(R.id.txt_printer_status)
        txtConnectState = view.findViewById(R.id.txt_connect_state)
        btnQueryPrinterStatus = view.findViewById(R.id.btn_query_printer_status)
        btnConnectPrinter = view.findViewById(R.id.btn_connect_printer)
        btnPrintTest = view.findViewById(R.id.btn_print_test)
        btnLocalPrintTasks = view.findViewById(R.id.btn_local_print_tasks)

        btnSelectPrinter?.setOnClickListener { selectPrinter() }
        btnConnectPrinter?.setOnClickListener { connectToPrinter() }
        btnPrintTest?.setOnClickListener { printTest() }
        btnLocalPrintTasks?.setOnClickListener { showLocalPrintTasks() }
        btnQueryPrinterStatus?.setOnClickListener { queryPrinterStatus() }

        // BIND_AUTO_CREATE starts the service if needed, but the connection arrives
        // asynchronously, so printService is still null right after this call and every click
        // handler has to cope with that.
        Intent(requireContext(), PrintService::class.java).also { intent ->
            requireActivity().bindService(intent, printServiceConnection, Context.BIND_AUTO_CREATE)
        }

        val intentFilter = IntentFilter("action_connect_state").apply {
            addAction("action_printer_state")
        }
        requireActivity().registerReceiver(printerBroadcastReceiver, intentFilter)

        // Restores the saved printer. setPrinter writes the same values back and sets the button
        // states, so with no saved address the printer buttons start disabled.
        val printerName = DbOptions.getValue(requireContext(), "BluetoothPrinterName")
        val printerAddress = DbOptions.getValue(requireContext(), "BluetoothPrinterAddress")
        setPrinter(printerName, printerAddress)

        // The device list answers under this key with "DeviceName" and "DeviceAddress" in the
        // bundle.
        setFragmentResultListener("BluetoothDevices_REQUEST_KEY") { _, bundle -> onBluetoothDeviceReturn(bundle) }

        // selectPrinter launches this when Bluetooth is off. On RESULT_OK it continues to the same
        // destination that selectPrinter reaches directly when Bluetooth is already on.
        enableBluetoothActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Bluetooth has been enabled.
                safeNavigate(
                    R.id.setupBluetoothPrinterFragment,
                    SetupBluetoothPrinterFragmentDirections.actionSetupBluetoothPrinterFragmentToBluetoothPermissionsFragment(),
                )
            } else {
                Toast.makeText(requireContext(), R.string.msg_bluetooth_is_not_enabled, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Undoes the service binding and receiver registration made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unbindService(printServiceConnection)
        requireActivity().unregisterReceiver(printerBroadcastReceiver)
    }

    private fun showLocalPrintTasks() {
        safeNavigate(
            R.id.setupBluetoothPrinterFragment,
            SetupBluetoothPrinterFragmentDirections.actionSetupBluetoothPrinterFragmentToLocalPrintTasksFragment(),
        )
    }

    /**
     * The reply is not read here. The labels change only when a later broadcast or connection
     * triggers refreshPrinterStatus.
     */
    private fun queryPrinterStatus() {
        if (printService == null) {
            Toast.makeText(requireContext(), R.string.msg_bluetooth_printer_is_unavailable, Toast.LENGTH_SHORT).show()
            return
        }
        printService?.queryPrinterStatus()
    }

    /**
     * Called from UI-thread posts and from setPrinter. With no bound service, both labels are
     * cleared rather than left with stale text.
     */
    private fun refreshPrinterStatus() {
        if (printService != null) {
            txtPrinterStatus?.text = printService?.printerState?.toLocalString(requireContext())
            txtConnectState?.text = printService?.connectionState?.toLocalString(requireContext())
        } else {
            txtPrinterStatus?.text = null
            txtConnectState?.text = null
        }
    }

    private fun printTest() {
        if (printService != null) {
            printService?.printTest()
            Toast.makeText(requireContext(), R.string.msg_print_command_sent, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), R.string.msg_bluetooth_printer_is_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the status and test actions, a null service gives no toast, and the call is simply
     * skipped.
     */
    private fun connectToPrinter() {
        printService?.reopen()
    }

    /**
     * There are three outcomes: no adapter shows an error dialog, an adapter that is off launches
     * the system enable request and continues in its callback, and an enabled adapter navigates at
     * once.
     */
    private fun selectPrinter() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            MessageDialog.error(requireContext(), R.string.title_error, R.string.msg_bluetooth_not_supported)
            return
        }
        if (!adapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothActivityResult.launch(enableBtIntent)
            return
        }
        safeNavigate(
            R.id.setupBluetoothPrinterFragment,
            SetupBluetoothPrinterFragmentDirections.actionSetupBluetoothPrinterFragmentToBluetoothPermissionsFragment(),
        )
    }

    /**
     * Both values must be non-blank, otherwise the stored printer is kept. For example, name "P1"
     * with a blank address is ignored.
     */
    private fun onBluetoothDeviceReturn(data: Bundle) {
        val deviceName = data.getString("DeviceName")
        val deviceAddress = data.getString("DeviceAddress")
        if (!deviceName.isNullOrBlank() && !deviceAddress.isNullOrBlank()) {
            setPrinter(deviceName, deviceAddress)
        }
    }

    /**
     * Only the address decides the button state. A null name with a non-blank address still
     * enables query, test and connect, while a blank address disables all three.
     */
    private fun setPrinter(deviceName: String?, deviceAddress: String?) {
        txtPrinterName?.text = deviceName
        txtPrinterAddress?.text = deviceAddress
        DbOptions.setValue(requireContext(), "BluetoothPrinterName", deviceName)
        DbOptions.setValue(requireContext(), "BluetoothPrinterAddress", deviceAddress)
        refreshPrinterStatus()
        if (!deviceAddress.isNullOrBlank()) {
            btnQueryPrinterStatus?.isEnabled = true
            btnPrintTest?.isEnabled = true
            btnConnectPrinter?.isEnabled = true
        } else {
            btnQueryPrinterStatus?.isEnabled = false
            btnPrintTest?.isEnabled = false
            btnConnectPrinter?.isEnabled = false
        }
    }

}
