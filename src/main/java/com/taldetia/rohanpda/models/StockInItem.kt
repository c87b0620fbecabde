/*
 * Describes one box of material being stocked in, with its batch and quantity and a location that
 * can be reassigned later.
 */
package com.taldetia.rohanpda.models

class StockInItem(
    val id: Int,
    val boxId: Int,
    val boxCode: String?,
    val batchNumber: String? = null,
    val quantity: Double = 0.0,
    var locationId: Int?,
    var locationCode: String?,
    val materialId: Int,
    val materialCode: String? = null,
    val materialName: String? = null,
    val specification: String? = null,
    val stockStatus: MaterialStockStatus
) {
    var errorMessage: String? = null
}
