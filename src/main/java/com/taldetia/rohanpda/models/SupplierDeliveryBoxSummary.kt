/*
 * A lighter per-box view with the same mutable receiving fields and the same
 * quantity-minus-rejectQuantity derivation as SupplierDeliveryBox.
 */
package com.taldetia.rohanpda.models

class SupplierDeliveryBoxSummary(
        val id: Int,
        val boxId: Int,
        val boxCode: String,
        val materialId: Int,
        val materialCode: String,
        val materialName: String,
        val specification: String?,
        val isSmallPiece: Boolean,
        val quantity: Double,
        val unitId: Int?,
        val unitCode: String?,
        val unitName: String?
){
    var rejectQuantity: Double = 0.0
    var rejectReason: String? = null
    var isFinished: Boolean = false
    var errorMessage: String? = null

    /**
     * For example, quantity 4.0 and rejectQuantity 0.0 leave receivedQuantity at 4.0.
     */
    val receivedQuantity: Double get() = quantity - rejectQuantity
}
