/*
 * Carries one picking line: a material, quantity, stock location and optional box by id, plus
 * display fields and an error message that are set after construction.
 */
package com.taldetia.rohanpda.ui.pickingStockTransfer

class PickingItemInfo(
    val id: Long?,
    val materialId: Int,
    var quantity: Double,
    val stockLocationId: Int,
    val boxId: Int?
) {
    var materialCode:String? = null

    var materialName:String? = null

    var materialSpec:String? = null

    var boxCode:String? = null

    var stockLocationCode:String? = null

    var stockLocationName:String? = null

    var unit:String? = null

    var errorMessage:String? = null

}
