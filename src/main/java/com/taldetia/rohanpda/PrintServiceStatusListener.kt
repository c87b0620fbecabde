/*
 * Declares one callback that receives a boolean status when a print service changes.
 */
package com.taldetia.rohanpda

interface PrintServiceStatusListener {
    fun onPrintServiceChanged(status: Boolean)
}
