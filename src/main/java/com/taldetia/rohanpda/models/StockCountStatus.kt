/*
 * Lists the states a stock count can be in and maps each to a localized label.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class StockCountStatus{
    New,
    Confirmed,
    Counting,
    Counted,
    Finished,
    Cancelled;
    /**
     * The when has no else, so a constant added without its own branch fails to compile.
     */
    fun toLocalString(context: Context) = when(this) {
        New -> context.getString(R.string.status_new)
        Confirmed -> context.getString(R.string.status_confirmed)
        Counting -> context.getString(R.string.status_counting)
        Counted -> context.getString(R.string.status_counted)
        Finished -> context.getString(R.string.status_finished)
        Cancelled -> context.getString(R.string.status_cancelled)
    }
}
