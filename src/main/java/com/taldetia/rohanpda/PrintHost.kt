/*
 * Queues one box-tag print task per material box, each labelled with its code, then prints and
 * shows a toast; an empty list or a null print service returns silently.
 */
package com.taldetia.rohanpda

import android.content.Context
import android.widget.Toast

import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.printing.PrintHelper

fun BluetoothPrintHelper.printBoxes(context: Context, boxes: List<MaterialBox>) {
    if (boxes.isEmpty())
        return

    val ps = printService ?: return
    for (code in boxes) {
        ps.addTask("${context.getString(R.string.lab_box_tag)}:${code.code}", PrintHelper.printBoxTag(code))
    }
    ps.print()
    Toast.makeText(context, R.string.msg_print_command_sent, Toast.LENGTH_SHORT).show()
}
