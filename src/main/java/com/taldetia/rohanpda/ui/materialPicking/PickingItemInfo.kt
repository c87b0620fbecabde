/*
 * Holds one picking line: its ids and a mutable quantity, plus display codes, names and an error
 * message that stay null until assigned.
 */
package com.taldetia.rohanpda.ui.materialPicking

class PickingItemInfo(
    val id: Long?,
    val materialId: Int,
    var quantity: Double,
    val stockLocationId: Int,
    val boxId: Int?
) {
    var materialCode: String? = null
    var materialName: String? = null
    var materialSpec: String? = null
    var unit: String? = null
    var stockLocationCode: String? = null
    var stockLocationName: String? = null
    var boxCode: String? = null
    var errorMessage: String? = null
}
