/*
 * A receiving record for a supplier delivery, linking it to the delivery, supplier, warehouse,
 * reject bill and stock-in by id and number, with quantity totals.
 */
package com.taldetia.rohanpda.models

class SupplierDeliveryReceipt(
        val id: Int,
        val number: String,
        val receivingTime: String?,
        val description: String?,
        val status: DeliveryReceiptStatus,
        val deliveryId: Int?,
        val deliveryNumber: String?,
        val supplierId: Int?,
        val supplierCode: String?,
        val supplierName: String?,
        val receivingWarehouseId: Int?,
        val receivingWarehouseCode: String?,
        val receivingWarehouseName: String?,
        val receivedQuantity: Double,
        val rejectedQuantity: Double,
        val remainQuantity: Double,
        val remainBoxCount: Int,
        val rejectBillId: Int?,
        val rejectBillNumber: String?,
        val stockInId: Int?,
        val stockInNumber: String?
){
    /**
     * Null until set after construction, alongside the id-based fields above.
     */
    var deliveryOrder: SupplierDelivery? = null
    var boxes: List<SupplierDeliveryReceiptBox>? = null
    var receivingWarehouse: Warehouse? = null
    /**
     * Mutable selection flag that starts false, separate from the record data.
     */
    var isSelected = false
}
