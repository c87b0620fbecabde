/*
 * Sums stock-out boxes per material as a box count and a total quantity.
 */
package com.taldetia.rohanpda.models

class StockOutItemSummary(
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpecification: String?,
    val boxCount: Int,
    val totalQuantity: Double,
) {
}
