/*
 * Models a stock-in form with its reason, source references and an item list set after
 * construction, plus display text for a possibly null status.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * Only reason has no default, so a form can be built from it alone, with id 0 and status New.
 */
class StockInForm (
    val id: Int = 0,
    val number: String? = null,
    val status: StockInStatus = StockInStatus.New,
    val reason: StockInReason,
    val subReasonId: Int? = null,
    val subReasonCode: String? = null,
    val subReasonName: String? = null,
    val sourceId: Int? = null,
    val sourceType: String? = null,
    val sourceNumber: String? = null,
    val sourceTypeName: String? = null,
    val description: String? = null,
    val createBy: String? = null,
    val createUserName: String? = null,
    val createTime: String? = null,
) {
    /**
     * Starts as a new empty list for each form.
     */
    var items: List<StockInItem> = arrayListOf()
}

/**
 * A null status, or any status without a branch, falls to else and gives the unknown label;
 * Confirmed reuses the shared status string.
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
