/*
 * Header of a stock-out form, with its status, reason, optional sub-reason, source document and
 * creator.
 */
package com.taldetia.rohanpda.models

class StockOutForm(
    val id: Int,
    val number: String,
    val status: StockOutStatus,
    val reason: StockOutReason,
    val subReason: StockOutSubReason? = null,
    val subReasonCode: String? = null,
    val subReasonName: String? = null,
    val sourceType: String?,
    val sourceId: Int,
    val sourceNumber: String?,
    val sourceTypeName: String?,
    val description: String? = null,
    val createBy: String?,
    val createUserName: String?,
    val createTime: String?,
) {
    /**
     * Starts empty; the list can be filled or replaced after the header is built.
     */
    var items: MutableList<StockOutItem> = mutableListOf()
}
