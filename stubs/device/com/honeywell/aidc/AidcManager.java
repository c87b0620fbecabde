// Stand-in for the Honeywell AIDC SDK's AidcManager: connects at once and hands out readers.
package com.honeywell.aidc;

import android.content.Context;

public final class AidcManager {

    public interface CreatedCallback {
        void onCreated(AidcManager manager);
    }

    private AidcManager() {
    }

    /** The scanner service is always available here, so the callback runs before this returns. */
    public static void create(Context context, CreatedCallback callback) {
        callback.onCreated(new AidcManager());
    }

    public BarcodeReader createBarcodeReader() {
        return new BarcodeReader();
    }

    public void close() {
    }
}
