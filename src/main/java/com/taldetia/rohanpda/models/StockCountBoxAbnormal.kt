/*
 * Lists the outcomes a counted box can be flagged with and turns each abnormal one into a
 * localized label for display.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class StockCountBoxAbnormal {
    Normal,
    Lost,
    QuantityExceeded, // 数量超出
    QuantityNotEnough, // 数量不足
    LocationWrong, // 位置不符
    NotInStock, // 无货
    NotOnShelf, // 未完成上架
    HasOffShelf, // 有下架未完成
    HasOutStock, // 有出库未完成
    Other, // 其他
    ;

    /**
     * Normal has no branch of its own, so it reaches else and returns null; any constant added
     * later without its own branch would also return null.
     */
    fun toLocalString(context: Context): String? = when(this) {
        Lost -> context.getString(R.string.abnormal_box_lost)
        QuantityExceeded -> context.getString(R.string.abnormal_quantity_exceeded)
        QuantityNotEnough -> context.getString(R.string.abnormal_quantity_not_enough)
        LocationWrong -> context.getString(R.string.abnormal_location_wrong)
        NotInStock -> context.getString(R.string.abnormal_not_in_stock)
        NotOnShelf -> context.getString(R.string.abnormal_not_on_shelf)
        HasOffShelf -> context.getString(R.string.abnormal_has_off_shelf)
        HasOutStock -> context.getString(R.string.abnormal_has_out_stock)
        Other -> context.getString(R.string.abnormal_other)
        else -> null
    }
}
