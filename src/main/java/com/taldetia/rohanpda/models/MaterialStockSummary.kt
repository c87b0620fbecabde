/*
 * Immutable stock totals for one material: box count and summed quantity.
 */
package com.taldetia.rohanpda.models

class MaterialStockSummary(
    val materialId:Int,
    val boxCount:Int,
    val quantityTotal:Double
) {
}
