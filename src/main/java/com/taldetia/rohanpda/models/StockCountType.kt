/*
 * Lists the four stock count types and gives each a localized name from string resources.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class StockCountType {
    /// <summary>
    /// 全盘
    /// </summary>
    Full,

    /// <summary>
    /// 点盘
    /// </summary>
    Spot,

    /// <summary>
    /// 手工指定
    /// </summary>
    Manual,

    /// <summary>
    /// 随机盘点
    /// </summary>
    Random;

    /**
     * The when has no else, so every constant needs its own branch and string resource.
     */
    fun toLocalString(context: Context) = when(this) {
        Full -> context.getString(R.string.stock_count_full)
        Spot -> context.getString(R.string.stock_count_spot)
        Manual -> context.getString(R.string.stock_count_manual)
        Random -> context.getString(R.string.stock_count_random)
    }
}
