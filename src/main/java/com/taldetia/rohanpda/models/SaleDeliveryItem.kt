/*
 * One line of a sale delivery, with a fixed id, quantity and material id. It also holds mutable
 * material details and per-stage quantities, which copyQuantityFrom can take over from another
 * item.
 */
package com.taldetia.rohanpda.models

class SaleDeliveryItem(
  val id: Int,
  val quantity: Double,
  val materialId: Int
) {
  var batchNumber: String? = null
  var customerBatchNumber: String? = null
  var material: Material? = null
  var materialCode: String? = null
  var materialName: String? = null
  var specification: String? = null
  var memo1: String? = null
  var memo2: String? = null

  var selectedQuantity: Double = 0.0
  var offShelfQuantity: Double = 0.0
  var outStockQuantity: Double = 0.0
  var shippedQuantity: Double = 0.0
  var deliveredQuantity: Double = 0.0

  var shippingMethod: ProductShippingMethod? = null
  var errorMessage: String? = null

  /**
   * Copies only the five stage quantities. Id, material fields, shipping method and error message
   * stay unchanged, so this can refresh counts on an item that keeps its own identity.
   */
  fun copyQuantityFrom(copy: SaleDeliveryItem) {
    selectedQuantity = copy.selectedQuantity
    offShelfQuantity = copy.offShelfQuantity
    outStockQuantity = copy.outStockQuantity
    shippedQuantity = copy.shippedQuantity
    deliveredQuantity = copy.deliveredQuantity
  }
}
