/*
 * Carries one scanned box code with its rejected quantity, rejection reason and optional remark.
 */
package com.taldetia.rohanpda.models

class IncomingScanItem(
    /**
     * 标准箱条码
     */
    val boxCode: String,

    /**
     * 不合格品数量
     */
    val rejectedQuantity: Double,

    /**
     * 不合格品原因
     */
    val rejectedReason: String?,

    /**
     * 备注
     */
    val description: String? = null
)
