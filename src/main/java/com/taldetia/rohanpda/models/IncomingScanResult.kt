package com.taldetia.rohanpda.models

/**
 * The stock-in id and number are nullable, so a successful scan may carry no stock-in bill.
 */
class IncomingScanResult(
    val isSuccess: Boolean,

    /**
     * 送货单 id
     */
    val deliveryId: Int,

    /**
     * 送货单编号
     */
    val deliveryNumber: String,

    /**
     * 送货签收单 id
     */
    val receiptId: Int,

    /**
     * 签收单号
     */
    val receiptNumber: String,

    /**
     * 拒绝单号
     */
    val rejectBillNumber: String?,

    /**
     * 已签收数量
     */
    val finishedQuantity: Int,

    /**
     * 剩余(待签收)数量
     */
    val remainQuantity: Int,

    // region 入库单信息

    /**
     * 入库单 id
     */
    val stockInId: Int?,

    /**
     * 入库单号
     */
    val stockInNumber: String?
) {
}
