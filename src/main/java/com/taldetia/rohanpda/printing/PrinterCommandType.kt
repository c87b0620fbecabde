/*
 * Lists the three command types a print job can be tagged with.
 */
package com.taldetia.rohanpda.printing

enum class PrinterCommandType {
    ESC,
    TSC,
    CPCL,
}
