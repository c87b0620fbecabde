/*
 * Turns inspection results and statuses into localized display text read from Android string
 * resources. Both functions are extensions on nullable receivers, so a missing value can be passed
 * directly. Null falls to the else branch and gets the unknown text instead of throwing. The
 * JvmName annotation fixes the Java-visible class name that holds these top-level functions.
 */
@file:JvmName("MaterialInspectionKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

fun MaterialInspectionResult?.toLocalString(context: Context): String {
    return when (this) {
        MaterialInspectionResult.Pending -> context.getString(R.string.inspection_pending)
        MaterialInspectionResult.AllPassed -> context.getString(R.string.inspection_all_passed)
        MaterialInspectionResult.AllRejected -> context.getString(R.string.inspection_all_rejected)
        MaterialInspectionResult.PartiallyPassed -> context.getString(R.string.inspection_partially_passed)
        else -> context.getString(R.string.inspection_unknown)
    }
}

fun MaterialInspectionStatus?.toLocalString(context: Context): String {
    return when(this) {
        MaterialInspectionStatus.New -> context.getString(R.string.status_new)
        MaterialInspectionStatus.Confirmed -> context.getString(R.string.status_confirmed)
        MaterialInspectionStatus.Inspecting -> context.getString(R.string.status_inspecting)
        MaterialInspectionStatus.Finished -> context.getString(R.string.status_finished)
        MaterialInspectionStatus.Cancelled -> context.getString(R.string.status_cancelled)
        else -> context.getString(R.string.status_unknown)
    }
}
