/*
 * Holds one tracked product item: identifiers and status are fixed at construction, while linked
 * material, box and production times are filled in later.
 */
package com.taldetia.rohanpda.models

class Product(
    val id: Int,
    val trackingNumber: String,
    val materialId: Int,
    val materialCode: String?,
    val materialName: String?,
    val materialSpecification: String?,
    val boxId: Int?,
    val boxCode: String?,
    val isEnabled: Boolean,
    val status: ProductStatus,
    val quality: ProductQuality = ProductQuality.Unknown,
    val qualityLevel: Int = 0,
) {
    var material: Material? = null
    var box: MaterialBox? = null
    var productionStartTime: String? = null
    var productionFinishTime: String? = null

    /**
     * Per-item screen state; starts unselected with no error message.
     */
    var isSelected = false
    var errorMessage: String? = null
}
