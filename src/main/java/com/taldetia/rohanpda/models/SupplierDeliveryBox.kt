/*
 * One box of a supplier delivery as delivered, plus mutable receiving fields from which
 * receivedQuantity is derived.
 */
package com.taldetia.rohanpda.models

class SupplierDeliveryBox(
        val id: Int,
        val itemId: Int,
        val deliveryId: Int,
        val deliveryNumber: String?,
        val purchaseOrderId: Int,
        val purchaseOrderItemId: Int,
        val materialId: Int,
        val materialCode: String,
        val materialName: String,
        val materialSpec: String,
        val materialBoxId: Int,
        val materialBoxCode: String,
        val stockStatus: MaterialStockStatus,
        val quantity: Double,
        val rejectedQuantity: Double,
        val boxIndex: Int,
        val batchNumber: String?,
        val standardPackageSize: Double,
        val packageMode: MaterialPackageMode,
        val boxQuantity: Int,
        val supplierId: Int,
        val supplierCode: String?,
        val supplierName: String?,
        val productionTime: String?,
        val unitId: Int,
        val unitCode: String?,
        val unitName: String?,
        val isSmallPiece: Boolean
){

    /**
     * Starts at zero and is kept apart from the delivered rejectedQuantity value.
     */
    var rejectQuantity: Double = 0.0
    var rejectReason: String? = null
    var isFinished: Boolean = false
    var errorMessage: String? = null

    /**
     * Recomputed on each read; for example, quantity 10.0 with rejectQuantity 2.5 gives 7.5, and
     * no bound is checked here, so a reject above quantity gives a negative result.
     */
    val receivedQuantity: Double get() = quantity - rejectQuantity
}
