/*
 * Represents one material box as a flat snapshot: stock status, quantity, and the ids, codes and
 * names of its material, production unit, pallet and location, with optional full Material and
 * StockLocation objects attached later.
 */
package com.taldetia.rohanpda.models

class MaterialBox(
    val id: Int,
    val code: String,
    val vendorBatchNumber: String?,
    val serialNumber: String?,
    var quantity: Double,
    val isEnabled: Boolean,
    val stockStatus: MaterialStockStatus,

    val materialId: Int,
    val materialCode: String?,
    val materialName: String?,
    val materialSpecification: String?,

    val productionUnitId: Int?,
    val productionUnitCode: String?,
    val productionUnitName: String?,

    val palletId: Int?,
    val palletCode: String?,

    val locationId: Int?,
    val locationCode: String?,
    val locationName: String?,
) {
    var material: Material? = null
    var location: StockLocation? = null

    /**
     * Returns serialNumber, not vendorBatchNumber.
     */
    val realBatchNumber: String?
        get() = serialNumber

    var materialUnitId: Int = 0
    var materialUnitName: String? = null
    var materialUnitCode: String? = null

    /**
     * Selection flag and error text are mutable, start unset and come from no constructor data.
     */
    var isSelected: Boolean = false
    var errorMessage: String? = null
}
