/*
 * Holds one print job's raw command bytes and command type, with an id and creation time filled in
 * at construction unless given.
 */
package com.taldetia.rohanpda.printing

import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.Vector

class PrintTask(
    val name: String,
    val commandType: PrinterCommandType,
    val data: Vector<Byte>,
    val id: String = UUID.randomUUID().toString(),
    val printTime: Date = Calendar.getInstance().time
) {
    var isPrinting = false
}
