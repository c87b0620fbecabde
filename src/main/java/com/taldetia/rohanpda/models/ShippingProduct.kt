/*
 * Product line on a shipping list with optional box and cabinet ids; only the cabinet id and
 * status are mutable.
 */
package com.taldetia.rohanpda.models

class ShippingProduct(
    val shippingListId: Int,
    val shippingMethod: ProductShippingMethod,
    var shippingCabinetId: Int?,
    val shippingBoxId: Int?,
    val productId: Int,
    val trackingNumber: String?,
    val productStatus: ProductStatus?,
    var status: ShippingProductStatus,
    val materialCode: String?,
    val materialName: String?,
    val specification: String?) {
}
