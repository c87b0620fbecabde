/*
 * Holds claim totals for one material, with the amount still to select derived from the total.
 */
package com.taldetia.rohanpda.models

class MaterialClaimMaterialSummary(
    val materialId: Int,
    val materialCode: String,
    val materialName: String,
    val materialSpec: String?,
    val materialBatchNumber: String?,
    // 选中数
    var selectedQuantity: Double,
    // 已下架数
    var offShelfQuantity: Double,
    // 需求总数
    val totalQuantity: Double,
    var errorMessage: String?
){
    /**
     * Recomputed on each read, so it follows changes to selectedQuantity; a total of 10 with 4
     * selected gives 6, and 12 selected would give -2.
     */
    val pendingQuantity: Double
        // 待选择数
        get() = totalQuantity - selectedQuantity
}
