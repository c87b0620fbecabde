/*
 * Gives localized labels for return and return-box statuses from Android string resources. Unlike
 * the inspection helpers, these return null, not an unknown label, when the receiver is null, so
 * callers get a nullable result.
 */
@file:JvmName("MaterialReturnKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * Counting and InStock have their own strings, while the other statuses share resources with the
 * inspection labels.
 */
fun MaterialReturnStatus?.toLocalString(context: Context): String? {
    return when (this) {
        MaterialReturnStatus.New -> context.getString(R.string.status_new)
        MaterialReturnStatus.Confirmed -> context.getString(R.string.status_confirmed)
        MaterialReturnStatus.Counting -> context.getString(R.string.status_counting)
        MaterialReturnStatus.InStock -> context.getString(R.string.status_in_stock)
        MaterialReturnStatus.Finished -> context.getString(R.string.status_finished)
        MaterialReturnStatus.Cancelled -> context.getString(R.string.status_cancelled)
        else -> null
    }
}

fun MaterialReturnBoxStatus?.toLocalString(context: Context): String? {
    return when (this) {
        MaterialReturnBoxStatus.Pending -> context.getString(R.string.status_pending)
        MaterialReturnBoxStatus.Confirmed -> context.getString(R.string.status_confirmed)
        MaterialReturnBoxStatus.Lost -> context.getString(R.string.status_lost)
        else -> null
    }
}
