/*
 * Holds a purchase order's number, supplier identity and current status.
 */
package com.taldetia.rohanpda.models

class PurchaseOrder(
    val id: Int,
    val number: String,
    val supplierId: Int,
    val supplierCode: String,
    val supplierName: String,
    val status: PurchaseOrderStatus
) {
}
