/*
 * One material line of a supplier delivery, with quantity, box count and batch numbers.
 */
package com.taldetia.rohanpda.models

class SupplierDeliveryItem(
        val id: Int,
        val quantity: Double,
        val boxQuantity: Int,
        val batchNumber: String?,
        val supplierBatchNumber: String?,
        val materialId: Int,
        val material: Material?
)
