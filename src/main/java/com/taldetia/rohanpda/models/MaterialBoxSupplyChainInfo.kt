/*
 * Holds the supply-chain trail of one material box as a flat record, with delivery, supplier,
 * receipt, inspection and stock-in details each kept in its own group of fields.
 */
package com.taldetia.rohanpda.models

/**
 * Only the box id and code are required; every stage field is nullable, so a stage with no data
 * for this box is left null.
 */
class MaterialBoxSupplyChainInfo
        (val materialBoxId: String,
         val materialBoxCode: String,

         val deliveryId: Int?,
         val deliveryNumber: String?,
         val deliveryStatus: SupplierDeliveryStatus?,

         val supplierId : Int?,
         val supplierCode: String?,
         val supplierName: String?,

         val receiptId: Int?,
         val receiptNumber: String?,
         val receiptTime: String?,
         val receiptStatus: DeliveryReceiptStatus?,
         val receiptUserName: String?,

         val inspectionId: Int?,
         val inspectionNumber: String?,
         val inspectionStartTime: String?,
         val inspectionEndTime: String?,
         val inspectionUserName: String?,
         val inspectionMethod: InspectionMethod?,
         val inspectionResult: MaterialInspectionResult?,

         val stockInId: Int?,
         val stockInNumber: String?,
         val stockInStatus: StockInStatus?,
         val stockInTime: String?,
         val stockInUserName: String?
)
