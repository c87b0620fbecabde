/*
 * Turns a nullable SaleReturnStatus into a localized label through the Context. Every constant has
 * its own branch, so only null reaches else and yields status_unknown.
 */
@file:JvmName("SaleReturnKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

fun SaleReturnStatus?.toLocalString(context: Context): String {
  return when (this) {
    SaleReturnStatus.New -> context.getString(R.string.status_new)
    SaleReturnStatus.Confirmed -> context.getString(R.string.status_confirmed)
    SaleReturnStatus.Counting -> context.getString(R.string.status_counting)
    SaleReturnStatus.InStock -> context.getString(R.string.status_in_stock)
    SaleReturnStatus.Finished -> context.getString(R.string.status_finished)
    SaleReturnStatus.Cancelled -> context.getString(R.string.status_cancelled)
    else -> context.getString(R.string.status_unknown)
  }
}
