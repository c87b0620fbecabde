/*
 * One batch that a claim needs, with how much of its demand is selected.
 */
package com.taldetia.rohanpda.models

class MaterialClaimBatch(
    val id: Int,
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String,
    val batchNumber: String,
    val demandQuantity: Double
) {

    /**
     * Starts at zero and is set after construction.
     */
    var selectedQuantity = 0.0
}
