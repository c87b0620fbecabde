/*
 * One claim line for a single material box; status defaults to New and quantity to zero.
 */
package com.taldetia.rohanpda.models

class MaterialClaimItem(
    val id: Int,
    val materialBoxId: Int,
    val status: MaterialClaimStatus = MaterialClaimStatus.New,
    val quantity: Double = 0.0
) {
    /**
     * Null until set after construction.
     */
    var boxCode: String? = null
}
