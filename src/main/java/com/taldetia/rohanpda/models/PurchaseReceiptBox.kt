/*
 * Describes one received box of material against a purchase order item, where the box itself is
 * optional.
 */
package com.taldetia.rohanpda.models

/**
 * 来料收货箱记录。
 */
data class PurchaseReceiptBox(
    val purchaseOrderItemId: Int,
    val purchaseOrderId: Int,
    val purchaseOrderNumber: String,
    val supplierId: Int,
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String,
    val materialUnit: String,
    val packageMode: MaterialPackageMode,
    val boxId: Int?,
    val boxCode: String?,
    val quantity: Double
) {
    /**
     * This is a body property, so data-class equals, hashCode and copy ignore it; it starts at 0.
     */
    var id: Int = 0
    var errorMessage: String? = null
}
