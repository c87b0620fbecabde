/*
 * A printer entry with default and enabled flags and a mutable selection flag.
 */
package com.taldetia.rohanpda.models

class NetworkPrinter(
    val id:Int,
    val printerName:String,
    val isDefault:Boolean,
    val isEnabled:Boolean,
) {
    var isSelected:Boolean = false
}
