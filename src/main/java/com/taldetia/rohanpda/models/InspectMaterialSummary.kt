package com.taldetia.rohanpda.models

/**
 * The material snapshot may be null; materialId is always present.
 */
class InspectMaterialSummary(
    /**
     * 送货签收单 id
     */
    val receiptId: Int,

    /**
     * 物料 id
     */
    val materialId: Int,

    /**
     * 物料
     */
    val material: Material?,

    /**
     * 箱数(包装数)
     */
    val boxCount: Int,

    /**
     * 数量合计(净重数量合计)
     */
    val quantityTotal: Double
){
}
