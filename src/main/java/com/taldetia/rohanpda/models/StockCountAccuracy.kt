/*
 * Names the two granularities a stock count can use and maps each to a localized label.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class StockCountAccuracy {
    MaterialBox, StockLocation;

    fun toLocalString(context: Context) = when(this) {
        MaterialBox -> context.getString(R.string.material_box)
        StockLocation -> context.getString(R.string.stock_location)
    }
}
