/*
 * Routes barcodes from whichever source the device offers into onBarcodePicked: a Honeywell reader
 * obtained through AidcManager, an iData scan service, a camera scan through the ZXing
 * IntentIntegrator, or a manual-entry dialog. Subclasses override onBarcodePicked and return
 * whether they accepted the code. The Honeywell reader is claimed in onResume, released in
 * onPause, and closed with its manager in onDestroy. The iData listener is registered and
 * unregistered at the same points. Reader callbacks hop to the UI thread, and a main-looper
 * handler reposts repeatRunnable so the software trigger re-arms while auto scan is on.
 */
package com.taldetia.rohanpda

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IScanListener
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.MenuCompat
import com.example.iscandemo.iScanInterface
import com.google.zxing.integration.android.IntentIntegrator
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

abstract class BaseBarcodeActivity(permissionId: String = "") : BaseActivity(permissionId),
    BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener, BarcodeReceiver {
    /**
     * True only after turnScanner(true) fully succeeds; failure handling and onDestroy use it to
     * decide whether the software trigger must be switched off.
     */
    private var hasSoftwareTrigger = false
    /**
     * Counts every Honeywell read event, including blank or rejected ones.
     */
    private var scannedCount = 0
    /**
     * Set only from the checked state of the auto-scan menu item.
     */
    private var isAutoScan = false
    private val handler = Handler(Looper.getMainLooper())
    private var reader: BarcodeReader? = null
    private var manager: AidcManager? = null
    /**
     * Posted at once on resume and 1000 ms after each read or failure while auto scan is on;
     * onPause removes it so nothing re-arms a released reader.
     */
    private val repeatRunnable =
        Runnable { runOnUiThread { turnScanner(isAutoScan) } }
    private var iDataScanInterface: iScanInterface? = null
    /**
     * Becomes true once a Honeywell reader is created or the iData interface is constructed; on
     * other devices it stays false, leaving only camera and manual entry.
     */
    var barcodeScannerAvailable: Boolean = false
        private set
    private var cameraScanner: IntentIntegrator? = null
    private lateinit var beep: BeepManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScannerOptions.refresh(this)
        beep = BeepManager(this)
        try {
            if (Build.MANUFACTURER == "Honeywell") {
                // The reader is assigned only inside this callback, so until it runs the null-safe
                // reader calls elsewhere do nothing.
                AidcManager.create(this) { aidcManager ->
                    manager = aidcManager
                    this.reader = AidcHelper.createBarcodeReader(
                        this,
                        aidcManager!!,
                        this,
                        this,
                    )
                    barcodeScannerAvailable = this.reader != null
                }
            } else if (Build.MANUFACTURER == "iData") {
                iDataScanInterface = iScanInterface(this)
                barcodeScannerAvailable = true
            }
        }
        catch (e:NoClassDefFoundError){
            Log.e(TAG, e.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            Log.d(TAG, "onResume, Build.MANUFACTURER: ${Build.MANUFACTURER}")
            if (Build.MANUFACTURER == "Honeywell") {
                // Claiming gives this activity the reader; a ScannerUnavailableException is caught
                // below and shown as a toast.
                reader?.claim()
                if (isAutoScan) {
                    // Auto scan restarts right away because onPause removed any pending repeat.
                    handler.post(repeatRunnable)
                }
            } else if (Build.MANUFACTURER == "iData") {
                Log.d(TAG, "onResume, registerScan")
                iDataScanInterface?.registerScan(iDataScanResultListener)
            }
        } catch (e: ScannerUnavailableException) {
            e.printStackTrace()
            Toast.makeText(this, R.string.msg_scanner_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // The pending repeat is dropped before release so repeatRunnable cannot switch the trigger
        // on afterwards.
        handler.removeCallbacks(repeatRunnable)

        if (Build.MANUFACTURER == "Honeywell") {
            reader?.release()
        } else if (Build.MANUFACTURER == "iData") {
            Log.d(TAG, "onPause, unregisterScan")
            iDataScanInterface?.unregisterScan(iDataScanResultListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The software trigger is turned off before the listeners are removed and the reader is
        // closed; the manager is closed only after the reader.
        reader?.also {
            if (hasSoftwareTrigger) {
                turnScanner(false)
            }
            it.removeBarcodeListener(this)
            it.removeTriggerListener(this)
            it.close()
        }
        reader = null
        manager?.close()
        manager=null
        beep.close()
    }

    /**
     * Hardware trigger: a pressed state turns decoding on, with aim and fill light only if enabled
     * in ScannerOptions; a release turns all three off.
     */
    override fun onTriggerEvent(event: TriggerStateChangeEvent?) {
        runOnUiThread{
            try {
                event?.also {
                    reader?.also {
                        it.aim(event.state && ScannerOptions.aim)
                        it.light(event.state && ScannerOptions.fillLight)
                        it.decode(event.state)
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(
                    this@BaseBarcodeActivity, R.string.msg_scanner_unavailable,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onFailureEvent(event: BarcodeFailureEvent) {
        runOnUiThread{
            beep.playBeepSoundAndVibrate(BeepType.Error)
            // A failed read ends a software-triggered scan so the reader is not left decoding.
            // With auto scan, the trigger is re-armed 1000 ms later.
            if (hasSoftwareTrigger) {
                turnScanner(false)
                if (isAutoScan) {
                    handler.postDelayed(repeatRunnable, 1000)
                }
            }
        }
    }

    override fun onBarcodeEvent(event: BarcodeReadEvent?) {
        runOnUiThread{
            scannedCount++
            val barcodeData = event?.barcodeData
            // A blank code, or one the subclass rejects, plays the Error beep; an accepted code
            // beeps from the app only when barcodeScannerAvailable is false.
            if (!barcodeData.isNullOrBlank() && onBarcodePicked(barcodeData)) {
                // honeywell pda 则由硬件发出声音， 其它需要由App发出声音
                if(!barcodeScannerAvailable) {
                    beep.playBeepSoundAndVibrate(BeepType.OK)
                }
            } else {
                beep.playBeepSoundAndVibrate(BeepType.Error)
            }
            // The trigger stays on after a read, so the repeat 1000 ms later turns it on again for
            // the next scan.
            if (hasSoftwareTrigger && isAutoScan) {
                handler.postDelayed(repeatRunnable, 1000)
            }
        }
    }

    private fun scanByCamera() {
        // Created on first use; its being non-null also tells onActivityResult that a camera scan
        // was started.
        if (cameraScanner == null) {
            cameraScanner = IntentIntegrator(this)
        }
        cameraScanner?.initiateScan()
    }

    /**
     * Steps run in this order, and hasSoftwareTrigger changes only if every step succeeds; with no
     * reader nothing happens, and any exception is shown through showErrors.
     */
    private fun turnScanner(state: Boolean) {
        try {
            reader?.also {
                it.softwareTrigger(state)
                it.aim(state && ScannerOptions.aim)
                it.light(state && ScannerOptions.fillLight)
                it.decode(state)
                hasSoftwareTrigger = state
            }
        } catch (e: Exception) {
            e.showErrors(this)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val r = super.onCreateOptionsMenu(menu)
        // Barcode items are added only when the base menu was created; the auto-scan item is
        // hidden unless ScannerOptions.supportAutoScan is set.
        if (r && menu != null) {
            menuInflater.inflate(R.menu.menu_barcode, menu)
            MenuCompat.setGroupDividerEnabled(menu, true)
            menu.findItem(R.id.menu_auto_scan)?.isVisible = ScannerOptions.supportAutoScan
        }
        return r
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_auto_scan -> {
                if (ScannerOptions.supportAutoScan) {
                    // Checking the item sets isAutoScan and calls turnScanner(true); unchecking it
                    // switches the trigger off.
                    item.isChecked = !item.isChecked
                    isAutoScan = item.isChecked
                    turnScanner(isAutoScan)
                }
            }

            R.id.menu_scan_barcode_by_camera -> {
                scanByCamera()
            }

            R.id.menu_manual_enter_barcode -> {
                // The callback returns true only for a non-blank value that onBarcodePicked
                // accepts.
                InputDialog.show(
                    this, R.string.title_manual_enter_barcode,
                    R.string.msg_please_enter_barcode, "", callBack = { value ->
                        value.isNotBlank() && onBarcodePicked(value)
                    }
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult gives null for other request codes and null contents on cancel, so
        // only a real camera result reaches onBarcodePicked.
        if (cameraScanner != null) {
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.also { barcode ->
                onBarcodePicked(barcode)
            }
        }
    }


    /**
     * By default every barcode is rejected; the return value chooses the beep in onBarcodeEvent
     * and the result of the manual-entry callback.
     */
    override public fun onBarcodePicked(barcode: String): Boolean {
        return false
    }

    /**
     * iData results are forwarded on the UI thread; the accept result is ignored and no beep is
     * played here.
     */
    private val iDataScanResultListener: IScanListener =
        IScanListener { data, type, decodeTime, keyDownTime, imagePath ->
            Log.d(
                TAG,
                "onScanResults: data=$data, type=$type, decodeTime=$decodeTime, keyDownTime=$keyDownTime, imagePath=$imagePath"
            )
            runOnUiThread{
                onBarcodePicked(data!!)
            }
        }

    companion object {
        private val TAG: String = "BaseBarcodeActivity"
    }
}
