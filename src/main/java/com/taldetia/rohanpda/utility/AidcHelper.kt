package com.taldetia.rohanpda.utility

import android.content.Context
import android.util.Log
import com.honeywell.aidc.AidcManager
import com.honeywell.aidc.BarcodeReader
import com.taldetia.rohanpda.models.ScannerOptions

object AidcHelper {
    private const val TAG = "AidcHelper"

    /**
     * Creates a reader with both listeners attached. The trigger is left to the app (client
     * control), because the trigger listener switches aim, light and decoding itself from
     * ScannerOptions, which are reloaded here. Returns null when the reader cannot be created.
     */
    fun createBarcodeReader(
        context: Context,
        manager: AidcManager,
        barcodeListener: BarcodeReader.BarcodeListener,
        triggerListener: BarcodeReader.TriggerListener
    ): BarcodeReader? {
        ScannerOptions.refresh(context)
        return try {
            manager.createBarcodeReader().apply {
                setProperty(
                    BarcodeReader.PROPERTY_TRIGGER_CONTROL_MODE,
                    BarcodeReader.TRIGGER_CONTROL_MODE_CLIENT_CONTROL
                )
                addBarcodeListener(barcodeListener)
                addTriggerListener(triggerListener)
            }
        } catch (e: Exception) {
            Log.e(TAG, "createBarcodeReader", e)
            null
        }
    }
}
