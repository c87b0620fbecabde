// Stand-in for the iData scan SDK's iScanInterface: scan(data) plays the part of the scan service,
// delivering the barcode to every registered listener.
package com.example.iscandemo;

import android.content.Context;
import android.os.IScanListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class iScanInterface {
    private static final List<IScanListener> listeners = new CopyOnWriteArrayList<>();

    public iScanInterface(Context context) {
    }

    /** The symbology is not known here, so type is 0 and there is no image. */
    public static void scan(String data) {
        long keyDownTime = System.currentTimeMillis();
        for (IScanListener listener : listeners) {
            listener.onScanResults(data, 0, System.currentTimeMillis() - keyDownTime, keyDownTime, null);
        }
    }

    public void registerScan(IScanListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterScan(IScanListener listener) {
        listeners.remove(listener);
    }
}
