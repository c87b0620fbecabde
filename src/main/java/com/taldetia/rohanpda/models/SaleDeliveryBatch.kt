/*
 * Pairs a batch's demanded quantity with a mutable selected quantity.
 */
package com.taldetia.rohanpda.models

/**
 * 销售出库批次扫码匹配需求。
 */
class SaleDeliveryBatch(
    val id: Int,
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String,
    val batchNumber: String,
    val demandQuantity: Double
) {
    /**
     * It starts at 0.0, and nothing here caps it at demandQuantity.
     */
    var selectedQuantity: Double = 0.0
}
