/*
 * Maps a stock-out status to its localized label, and the JvmName fixes the Java class name as
 * StockOutFormKt.
 */
@file:JvmName("StockOutFormKt")

package com.taldetia.rohanpda.models

import android.content.Context

import com.taldetia.rohanpda.R

/**
 * A null receiver is allowed, so a null result from fromInt can be passed in directly.
 */
fun StockOutStatus?.toLocalString(context: Context): String {
    return when (this) {
        StockOutStatus.New -> {
            context.getString(R.string.stock_out_status_new)
        }
        StockOutStatus.OffShelf -> {
            context.getString(R.string.stock_out_status_off_shelf)
        }
        StockOutStatus.Finished -> {
            context.getString(R.string.stock_out_status_finished)
        }
        StockOutStatus.Cancelled -> {
            context.getString(R.string.stock_out_status_cancelled)
        }
        else -> {
            context.getString(R.string.status_unknown)
        }
    }
}
