/*
 * Links a box and its material to the delivery receipt, delivery item and purchase order item it
 * arrived under, together with the check rules to apply.
 */
package com.taldetia.rohanpda.models

class MaterialBoxInspectionInfo(
    val materialId: Int,

    val boxId: Int,
    val receiptBoxId: Int,
    val receiptId: Int,
    val receiptNumber: String,
    val receiptStatus: DeliveryReceiptStatus,
    val deliveryId: Int,
    val deliveryNumber: String,
    val deliveryItemId: Int,
    val purchaseOrderId: Int,
    val purchaseOrderNumber: String,
    val purchaseOrderItemId: Int,

    val checkRules: List<MaterialCheckRule>,
)
