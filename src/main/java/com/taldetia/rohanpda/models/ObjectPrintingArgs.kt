/*
 * Printing request: ids of the objects to print and an optional printer name.
 */
package com.taldetia.rohanpda.models

class ObjectPrintingArgs(
    val ids:List<Int>,
    val printerName:String?
) {
}
