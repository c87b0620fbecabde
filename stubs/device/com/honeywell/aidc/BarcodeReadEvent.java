// Stand-in for the Honeywell AIDC SDK's BarcodeReadEvent: carries the data of one read.
package com.honeywell.aidc;

public final class BarcodeReadEvent {
    private final String barcodeData;

    public BarcodeReadEvent(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }
}
