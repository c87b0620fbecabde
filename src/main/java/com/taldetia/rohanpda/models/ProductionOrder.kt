/*
 * Holds one production order's number, material references and status, with an optional Material
 * object attached after construction.
 */
package com.taldetia.rohanpda.models

class ProductionOrder(
    val id: Int,
    val number: String,
    val materialId: Int,
    val materialCode: String?,
    val materialName: String?,
    val materialSpecification: String?,
    val status: ProductionOrderStatus,
    val taskQuantity: Double = 0.0
) {
    var material: Material? = null
}
