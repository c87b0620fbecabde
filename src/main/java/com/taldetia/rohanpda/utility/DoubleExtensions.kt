/*
 * Whole numbers print without decimals; others print with up to two, e.g. 2.456 gives "2.46".
 */
package com.taldetia.rohanpda.utility

import java.text.DecimalFormat

fun Double.toBriefString(): String {
    return if (this % 1 == 0.0) this.toInt().toString()
    else DecimalFormat("#").apply {
        maximumFractionDigits = 2
    }.format(this)
}
