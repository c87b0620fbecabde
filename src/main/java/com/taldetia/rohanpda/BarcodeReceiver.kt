/*
 * Callback for a picked barcode, returning whether it was accepted.
 */
package com.taldetia.rohanpda

interface BarcodeReceiver {
    fun onBarcodePicked(barcode: String): Boolean
}
