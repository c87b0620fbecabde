/*
 * Sums stock-in boxes per material as a box count and a total quantity.
 */
package com.taldetia.rohanpda.models

class StockInItemSummary(
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val specification: String?,
    val boxCount: Int,
    val totalQuantity: Double
)
