package com.taldetia.rohanpda.models

import android.content.Context

import com.taldetia.rohanpda.R

/**
 * The receiver is nullable, so a null status falls to else and shows the unknown text. Confirmed
 * reuses the shared status_confirmed string.
 */
fun StockInStatus?.toLocalString(context: Context): String {
    return when (this) {
        StockInStatus.New -> {
            context.getString(R.string.stock_in_status_new)
        }
        StockInStatus.Confirmed -> {
            context.getString(R.string.status_confirmed)
        }
        StockInStatus.OnShelf -> {
            context.getString(R.string.stock_in_status_on_shelf)
        }
        StockInStatus.Finished -> {
            context.getString(R.string.stock_in_status_finished)
        }
        StockInStatus.Cancelled -> {
            context.getString(R.string.stock_in_status_cancelled)
        }
        else -> {
            context.getString(R.string.status_unknown)
        }
    }
}
