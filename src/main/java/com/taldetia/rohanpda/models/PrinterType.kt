/*
 * Names two printer kinds: a local Bluetooth printer or a network printer.
 */
package com.taldetia.rohanpda.models

enum class PrinterType {
    LocalBluetoothPrinter,
    NetworkPrinter,
}
