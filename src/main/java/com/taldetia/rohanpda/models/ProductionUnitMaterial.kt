/*
 * Records a material box put on a production unit, with its online quantity and time, plus ids
 * beside optional nested objects.
 */
package com.taldetia.rohanpda.models

class ProductionUnitMaterial(
    val id: Int,
    val productionUnit: ProductionUnit?,
    val productionUnitId: Int,
    val materialBox: MaterialBox?,
    val materialBoxId: Int,
    val onlineQuantity: Double,
    val onlineTime: String?
) {
}
