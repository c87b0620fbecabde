package com.taldetia.rohanpda.models

/**
 * Only reason has no default, so a new form needs just a reason and starts with id 0 and status
 * New.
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
    var items: List<StockInItem> = arrayListOf()
}
