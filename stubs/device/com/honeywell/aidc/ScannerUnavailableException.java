// Stand-in for the Honeywell AIDC SDK's ScannerUnavailableException: the reader cannot be claimed.
package com.honeywell.aidc;

public class ScannerUnavailableException extends Exception {
    public ScannerUnavailableException(String message) {
        super(message);
    }
}
