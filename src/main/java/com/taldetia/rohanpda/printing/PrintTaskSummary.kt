/*
 * Carries a print job's id, name and command type, with its time as text.
 */
package com.taldetia.rohanpda.printing

class PrintTaskSummary(
    val id: String,
    val name: String,
    val commandType: PrinterCommandType,
    val printTime: String
)
