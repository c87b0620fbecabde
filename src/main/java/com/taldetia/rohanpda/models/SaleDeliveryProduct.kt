/*
 * Ties a delivery box and material box to a product and tracking number.
 */
package com.taldetia.rohanpda.models

class SaleDeliveryProduct(
  val saleDeliveryBoxId: Int,
  val saleDeliveryId: Int,
  val materialBoxId: Int,
  val materialBoxCode: String,
  val productId: Int,
  val trackingNumber: String
) {
  var errorMessage: String? = null
}
