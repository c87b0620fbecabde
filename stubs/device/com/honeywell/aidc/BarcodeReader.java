// Stand-in for the Honeywell AIDC SDK's BarcodeReader: scan(data) plays the part of the hardware,
// delivering the barcode to the listeners of every claimed reader.
package com.honeywell.aidc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BarcodeReader {

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    public static final String PROPERTY_TRIGGER_CONTROL_MODE = "triggerControlMode";
    public static final String TRIGGER_CONTROL_MODE_AUTO_CONTROL = "autoControl";
    public static final String TRIGGER_CONTROL_MODE_CLIENT_CONTROL = "clientControl";

    private static final List<BarcodeReader> claimed = new CopyOnWriteArrayList<>();

    private final List<BarcodeListener> barcodeListeners = new CopyOnWriteArrayList<>();
    private final List<TriggerListener> triggerListeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> properties = new HashMap<>();
    private boolean closed;

    BarcodeReader() {
        properties.put(PROPERTY_TRIGGER_CONTROL_MODE, TRIGGER_CONTROL_MODE_AUTO_CONTROL);
    }

    /**
     * Reads data as the device does on a trigger pull. In client control mode the trigger
     * listeners see the trigger pressed before the read and released after it.
     */
    public static void scan(String data) {
        for (BarcodeReader reader : claimed) {
            boolean client = TRIGGER_CONTROL_MODE_CLIENT_CONTROL.equals(
                    reader.properties.get(PROPERTY_TRIGGER_CONTROL_MODE));
            if (client) {
                reader.trigger(true);
            }
            for (BarcodeListener listener : reader.barcodeListeners) {
                listener.onBarcodeEvent(new BarcodeReadEvent(data));
            }
            if (client) {
                reader.trigger(false);
            }
        }
    }

    private void trigger(boolean state) {
        for (TriggerListener listener : triggerListeners) {
            listener.onTriggerEvent(new TriggerStateChangeEvent(state));
        }
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        triggerListeners.add(listener);
    }

    public void removeTriggerListener(TriggerListener listener) {
        triggerListeners.remove(listener);
    }

    public void claim() throws ScannerUnavailableException {
        if (closed) {
            throw new ScannerUnavailableException("Reader is closed");
        }
        if (!claimed.contains(this)) {
            claimed.add(this);
        }
    }

    public void release() {
        claimed.remove(this);
    }

    public void close() {
        release();
        closed = true;
    }

    // There is no aimer, light or decoder to drive: reads come only from scan().

    public void aim(boolean on) {
    }

    public void light(boolean on) {
    }

    public void decode(boolean on) {
    }

    public void softwareTrigger(boolean on) {
    }
}
