/*
 * Base fragment that turns hardware scanner reads, camera scans and typed entries into calls to
 * onBarcodePicked, which subclasses override to take a barcode and report whether it was accepted.
 * Build.MANUFACTURER picks the hardware path: on Honeywell a BarcodeReader is built in
 * onViewCreated, claimed in onResume, released in onPause and closed with its AidcManager in
 * onDestroyView; on iData an iScanInterface listener is registered on resume and unregistered on
 * pause. Each reader callback is run on the UI thread before it touches state or plays a beep.
 * Auto scan keeps the software trigger cycling by reposting repeatRunnable through the main-looper
 * handler after each read or failure.
 */
package com.taldetia.rohanpda

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IScanListener
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.example.iscandemo.iScanInterface
import com.honeywell.aidc.AidcManager
import com.honeywell.aidc.BarcodeFailureEvent
import com.honeywell.aidc.BarcodeReadEvent
import com.honeywell.aidc.BarcodeReader
import com.honeywell.aidc.ScannerUnavailableException
import com.honeywell.aidc.TriggerStateChangeEvent
import com.taldetia.rohanpda.models.ScannerOptions
import com.taldetia.rohanpda.utility.AidcHelper
import com.taldetia.rohanpda.utility.BeepManager
import com.taldetia.rohanpda.utility.BeepType
import com.taldetia.rohanpda.utility.InputDialog
import com.taldetia.rohanpda.utility.showErrors
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

open class BarcodeFragment : Fragment(), BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener, BarcodeReceiver {

    private lateinit var cameraLauncher: ActivityResultLauncher<ScanOptions>
    private var reader: BarcodeReader? = null
    private var manager: AidcManager? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-applies the current auto-scan flag to the scanner; it goes through handler so it can be
     * delayed by 1000 ms and cancelled in onPause.
     */
    private val repeatRunnable = Runnable { requireActivity().runOnUiThread { turnScanner(isAutoScan) } }
    private var isAutoScan = false
    private var scannedCount = 0
    /**
     * True only after turnScanner has switched the software trigger on; the failure, read and
     * teardown paths check it to decide whether to stop or re-arm the scanner.
     */
    private var hasSoftwareTrigger = false
    private lateinit var beep: BeepManager
    /**
     * On Honeywell this is set only inside the AidcManager creation callback and is true only if a
     * reader was created; on iData it is set as soon as the scan interface is built.
     */
    var barcodeScannerAvailable = false
        private set
    private var iDataScanInterface: iScanInterface? = null

    data class DeviceInfo(val manufacturer: String, val model: String)

    companion object {
        private const val TAG = "BarcodeFragment"
        /**
         * Pairs that must match Build.MANUFACTURER and Build.MODEL exactly in
         * barcodeScannerAvailable().
         */
        private val SupportedDevices = listOf(
                DeviceInfo("Honeywell", "EDA50K"),
                DeviceInfo("iData", "K1")
        )
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_barcode, menu)
            MenuCompat.setGroupDividerEnabled(menu, true)
            // The auto-scan entry is shown only when ScannerOptions allows it, using the values
            // refreshed in onViewCreated.
            menu.findItem(R.id.menu_auto_scan)?.isVisible = ScannerOptions.supportAutoScan
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.menu_manual_enter_barcode -> {
                    InputDialog.show(requireContext(),
                            R.string.title_manual_enter_barcode,
                            R.string.msg_please_enter_barcode,
                            "",
                            callBack = { result ->
                                if (result.isNotBlank()) {
                                    // The dialog callback's result is whatever onBarcodePicked
                                    // returns; a blank entry returns false without calling it.
                                    onBarcodePicked(result)
                                } else {
                                    false
                                }
                            })
                    true
                }
                R.id.menu_scan_barcode_by_camera -> {
                    scanByCamera()
                    true
                }
                R.id.menu_auto_scan -> {
                    if (ScannerOptions.supportAutoScan) {
                        // Flips the checkable item, copies its state into isAutoScan, then starts
                        // or stops the software trigger to match.
                        menuItem.isChecked = !menuItem.isChecked
                        isAutoScan = menuItem.isChecked
                        turnScanner(isAutoScan)
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload scanner settings before the menu and trigger code read aim, fill light and
        // auto-scan support.
        ScannerOptions.refresh(requireContext())
        beep = BeepManager(requireActivity())

        try {
            // create the AidcManager providing a Context and the
            // CreatedCallback implementation.
            context?.let { context ->
                if (Build.MANUFACTURER == "Honeywell") {
                    AidcManager.create(context) { currentManager ->
                        // save the manager object for later
                        manager = currentManager
                        // create the BarcodeReader object from the manager
                        reader = AidcHelper.createBarcodeReader(context, currentManager, this, this@BarcodeFragment)
                        // The fragment is passed as both barcode and trigger listener, so reads
                        // and trigger presses come back to the overrides below.
                        barcodeScannerAvailable = reader != null
                    }
                } else if (Build.MANUFACTURER == "iData") {
                    iDataScanInterface = iScanInterface(context)
                    barcodeScannerAvailable = true
                }
            }
        } catch (ex: NoClassDefFoundError) {
            // A vendor class missing at runtime is logged instead of crashing the fragment; camera
            // and manual entry still work.
            Log.e(TAG, ex.toString())
        }

        // Registered during view creation so the launcher exists before scanByCamera can run; a
        // result with null contents is ignored.
        cameraLauncher = registerForActivityResult(ScanContract()) { result ->
            if (result.contents != null) {
                onBarcodePicked(result.contents)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            Log.d(TAG, "onResume, Build.MANUFACTURER: ${Build.MANUFACTURER}")
            // The menu is attached only while resumed and removed again in onPause, so resuming
            // never adds it twice.
            activity?.addMenuProvider(menuProvider)
            if (Build.MANUFACTURER == "Honeywell") {
                // Takes the scanner for this fragment; a ScannerUnavailableException from here is
                // caught below and shown as a toast.
                reader?.claim()
                if (isAutoScan) {
                    // Starts auto scan again at once, because onPause cancelled any pending
                    // re-arm.
                    handler.post(repeatRunnable)
                }
            } else if (Build.MANUFACTURER == "iData") {
                // Register the listener through registerScan
                // This allows us to get the data when scanned
                Log.d(TAG, "onResume, registerScan")
                iDataScanInterface?.registerScan(iDataScanResultListener)
            }
        } catch (e: ScannerUnavailableException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), R.string.msg_scanner_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending auto-scan re-arm so it cannot fire while the fragment is paused.
        handler.removeCallbacks(repeatRunnable)
        activity?.removeMenuProvider(menuProvider)
        if (Build.MANUFACTURER == "Honeywell") {
            reader?.release()
        } else if (Build.MANUFACTURER == "iData") {
            Log.d(TAG, "onPause, unregisterScan")
            iDataScanInterface?.unregisterScan(iDataScanResultListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.MANUFACTURER == "Honeywell") {
            // close BarcodeReader to clean up resources.
            reader?.let { current ->
                // unregister barcode event listener
                if (hasSoftwareTrigger) {
                    // Turns the software trigger off before the listeners are removed and the
                    // reader is closed.
                    turnScanner(false)
                }
                current.removeBarcodeListener(this)
                current.removeTriggerListener(this)
                current.close()
            }
            // Cleared so that later reader?. calls, such as a delayed turnScanner, do nothing.
            reader = null

            // close AidcManager to disconnect from the scanner service.
            // once closed, the object can no longer be used.
            manager?.close()
            manager = null
        }
        try {
            if (Build.MANUFACTURER == "iData") {
                // Remember to unregister the listener when you are done with it
                Log.d(TAG, "onDestroyView, unregisterScan")
                iDataScanInterface?.unregisterScan(iDataScanResultListener)
                iDataScanInterface = null
            }
        } catch (ex: NoClassDefFoundError) {
            Log.e(TAG, ex.toString())
        }
        beep.close()
    }

    private fun barcodeScannerAvailable(): Boolean {
        // Both fields must match; for example, a Honeywell device of any model other than EDA50K
        // returns false.
        return SupportedDevices.any { it.manufacturer == Build.MANUFACTURER && it.model == Build.MODEL }
    }

    override fun onBarcodePicked(barcode: String): Boolean {
        // By default every barcode is rejected, so hardware reads play the error beep until a
        // subclass overrides this.
        return false
    }

    override fun onTriggerEvent(event: TriggerStateChangeEvent?) {
        // A trigger press starts decoding and a release stops it; aim and fill light follow the
        // trigger only when enabled in ScannerOptions.
        requireActivity().runOnUiThread {
            event?.let {
                try {
                    reader?.apply {
                        aim(it.state && ScannerOptions.aim)
                        light(it.state && ScannerOptions.fillLight)
                        decode(it.state)
                    }
                } catch (ex: Exception) {
                    Toast.makeText(requireContext(), R.string.msg_scanner_unavailable, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onFailureEvent(event: BarcodeFailureEvent) {
        requireActivity().runOnUiThread {
            beep.playBeepSoundAndVibrate(BeepType.Error)
            // Ends a software-triggered scan after a failed read so the scanner is not left
            // running. With auto scan, the trigger is re-armed 1000 ms later.
            if (hasSoftwareTrigger) {
                turnScanner(false)
                if (isAutoScan) {
                    handler.postDelayed(repeatRunnable, 1000)
                }
            }
        }
    }

    override fun onBarcodeEvent(event: BarcodeReadEvent?) {
        requireActivity().runOnUiThread {
            scannedCount++
            if (event?.barcodeData.isNullOrBlank() || !onBarcodePicked(event!!.barcodeData)) {
                beep.playBeepSoundAndVibrate(BeepType.Error)
            } else if (!barcodeScannerAvailable()) {
                // supported devices beep by themselves
                beep.playBeepSoundAndVibrate(BeepType.OK)
            }

            // In auto scan the trigger is re-armed one second after each read, as on failure.
            if (hasSoftwareTrigger && isAutoScan) {
                handler.postDelayed(repeatRunnable, 1000)
            }
        }
    }

    private fun scanByCamera() {
        val options = ScanOptions()
        // Only 1D barcode types are accepted, and the library's own beep is turned off.
        options.setDesiredBarcodeFormats(ScanOptions.ONE_D_CODE_TYPES)
        options.setBeepEnabled(false)
        options.setBarcodeImageEnabled(true)
        cameraLauncher.launch(options)
    }

    private val iDataScanResultListener = IScanListener { data, symbolType, decodeTime, keyDownTime, imagePath ->
        Log.d(TAG, "onScanResults: data=$data, type=$symbolType, decodeTime=$decodeTime, keyDownTime=$keyDownTime, imagePath=$imagePath")
        // Results that arrive after the fragment is detached are dropped, because requireActivity
        // would throw.
        if (isAdded) {
            requireActivity().runOnUiThread { onBarcodePicked(data) }
        }
    }

    private fun turnScanner(state: Boolean) {
        // Only the Honeywell reader is driven here, and hasSoftwareTrigger is updated only when a
        // reader exists and no call threw; any error is shown to the user instead of being thrown.
        try {
            if (Build.MANUFACTURER == "Honeywell") {
                reader?.apply {
                    softwareTrigger(state)
                    aim(state && ScannerOptions.aim)
                    light(state && ScannerOptions.fillLight)
                    decode(state)
                    hasSoftwareTrigger = state
                }
            }
        } catch (ex: Exception) {
            ex.showErrors(requireContext())
        }
    }
}
