/*
 * One material line of a supplement order; callers update selectedQuantity, and unselectedQuantity
 * gives what remains.
 */
package com.taldetia.rohanpda.models

import kotlin.math.max

//补货单物料明细
class MaterialSupplementItem(
    val id:Int,
    val materialSupplementId:Int,
    val productionOrderId:Int,
    val productionOrderNumber:String?,
    val materialId:Int,
    val materialCode:String?,
    val materialName:String?,
    val specification: String?,
    val quantity:Double,
) {
    var boxesCount:Int=0
    var selectedQuantity:Double = 0.0
    var errorMessage:String? = null

    /**
     * Clamped at zero: quantity 10 with 4 selected gives 6, and with 12 selected gives 0.
     */
    val unselectedQuantity:Double get() = max(0.0,quantity - selectedQuantity)
}
