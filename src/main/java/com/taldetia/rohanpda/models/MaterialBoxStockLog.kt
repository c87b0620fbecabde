/*
 * Records one stock movement of a box: its action, quantity, user, location and source document.
 * The status code is turned into localized text by a status enum chosen from the action.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

class MaterialBoxStockLog(
    val action: StockAction,
    val number: String,
    val dateTime: String,
    val quantity: Double,

    val userId: String, // 用户ID
    val userName: String?, // 用户名

    val locationId: Int?, // 库位ID
    val locationCode: String?, // 库位编号
    val locationName: String?, // 库位名称

    val sourceType: String?, // 单据类型
    val sourceTypeName: String?, // 单据类型名称

    val sourceId: Int?, // 单据ID
    val sourceNumber: String?, // 单据号

    val status: Int?,
    val statusName: String?,
) {
    /**
     * A null status gives null. InStock reads the code as a StockInStatus and every other action
     * as a StockOutStatus, and a null from fromInt also yields null.
     */
    fun statusToLocalString(context: Context): String? {
        if (status == null) {
            return null
        }

        return when (action) {
            StockAction.InStock -> StockInStatus.fromInt(status)?.toLocalString(context)
            else -> StockOutStatus.fromInt(status)?.toLocalString(context)
        }
    }
}

/**
 * This is an extension on the nullable type, so null or any action other than InStock and OutStock
 * returns "?".
 */
fun StockAction?.toLocalString(context: Context): String {
    return when (this) {
        StockAction.InStock -> context.getString(R.string.action_in_stock)
        StockAction.OutStock -> context.getString(R.string.action_out_stock)
        else -> "?"
    }
}
