/*
 * Holds one material's book and counted quantities at a location.
 */
package com.taldetia.rohanpda.models

class StockCountMaterial(
    val stockLocationId: Int,
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String,
    val bookQuantity: Double,
    var countedQuantity: Double,
    var isCounted: Boolean,
    var errorMessage: String?
) {
    /**
     * Uses exact Double equality, so 5.0 against 5.0 is normal but any tiny difference is not.
     */
    val isNormal: Boolean
        get() {
            return bookQuantity == countedQuantity
        }
}
