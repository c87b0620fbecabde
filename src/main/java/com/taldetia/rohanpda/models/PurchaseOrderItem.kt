/*
 * Describes one purchase order line, with its order, material, unit and supplier details flattened
 * beside their ids; ordered, finished and unfinished quantities are stored as given and are not
 * derived or checked here.
 */
package com.taldetia.rohanpda.models

class PurchaseOrderItem(
    val id: Int,
    val orderId: Int,
    val orderNumber: String,
    val orderStatus: PurchaseOrderStatus,
    val identifierCode: String,
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String,
    val standardPackageSize: Double,
    val packageMode: MaterialPackageMode,
    val quantity: Double,
    val finishedQuantity: Double,
    val unfinishedQuantity: Double,
    val unitId: Int,
    val unitCode: String,
    val unitName: String,
    val supplierId: Int,
    val supplierCode: String,
    val supplierName: String,
) {
}
