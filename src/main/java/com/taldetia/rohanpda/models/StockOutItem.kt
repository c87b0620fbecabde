/*
 * One box line of a stock-out, with its material, location and quantity; the selection, material,
 * box and error fields are set after construction.
 */
package com.taldetia.rohanpda.models

class StockOutItem(
    val id: Int,
    val materialId: Int,
    val materialCode: String?,
    val materialName: String?,
    val specification: String?,
    val boxId: Int,
    val boxCode: String?,
    val locationId: Int?,
    val locationCode: String?,
    val locationName: String?,
    val quantity: Double,
    var isSelected: Boolean = false,
) {
    var material: Material? = null

    var box: MaterialBox? = null

    var errorMessage: String? = null
}
