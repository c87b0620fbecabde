/*
 * Represents one box on a sale delivery. Its identity, status and location fields are fixed, while
 * its display and error fields start null.
 */
package com.taldetia.rohanpda.models

/**
 * 销售送货箱。
 */
class SaleDeliveryBox(
    val id: Int,
    val saleDeliveryId: Int,
    val quantity: Double,
    val materialId: Int,
    val materialBoxId: Int,
    val status: SaleDeliveryBoxStatus,
    val source: SaleDeliveryBoxSource,
    val shippingMethod: ProductShippingMethod?,
    val locationId: Int?,
    val locationCode: String?,
    val locationName: String?,
    val batchNumber: String? = null
) {
    var materialCode: String? = null
    var materialName: String? = null
    /**
     * This may be null even though materialBoxId is always set.
     */
    var materialBox: MaterialBox? = null
    var materialBoxCode: String? = null
    var errorMessage: String? = null
}
