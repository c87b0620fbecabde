// Stand-in for the Honeywell AIDC SDK's BarcodeFailureEvent: a read that found no barcode.
package com.honeywell.aidc;

public final class BarcodeFailureEvent {
}
