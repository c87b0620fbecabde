/*
 * Holds a supplier delivery order as plain ids, codes and names, with the supplier and line items
 * attached after construction, and maps a delivery status to a localized label.
 */
package com.taldetia.rohanpda.models

import android.content.Context

import com.taldetia.rohanpda.R

class SupplierDelivery (
        val id: Int,
        val number: String,
        val status: SupplierDeliveryStatus,
        val supplierId: Int,
        val supplierCode: String?,
        val supplierName: String?,
        val receivingTime: String?,
        val deliveryTime: String?,
        val logisticsNumber: String?,
        val receivingWarehouse: Warehouse?,
        val receivingWarehouseId: Int?
){
    /**
     * Null until the caller attaches the resolved partner; only supplierId is always present.
     */
    var supplier: Partner? = null
    var items: Array<SupplierDeliveryItem>? = null
}

/**
 * Works on a nullable receiver, so a null status reaches the else branch and gets the
 * unknown-status string from the given Context's resources.
 */
fun SupplierDeliveryStatus?.toLocalString(context: Context):String = when(this){
    SupplierDeliveryStatus.New -> context.getString(R.string.status_new)
    SupplierDeliveryStatus.Confirmed -> context.getString(R.string.status_confirmed)
    SupplierDeliveryStatus.InTransit -> context.getString(R.string.status_in_transit)
    SupplierDeliveryStatus.Delivered -> context.getString(R.string.status_delivered)
    SupplierDeliveryStatus.Inspected -> context.getString(R.string.status_inspected)
    SupplierDeliveryStatus.Finished -> context.getString(R.string.status_finished)
    SupplierDeliveryStatus.Paused -> context.getString(R.string.status_paused)
    SupplierDeliveryStatus.Cancelled -> context.getString(R.string.status_cancelled)
    SupplierDeliveryStatus.Checkout -> context.getString(R.string.status_checkout)
    else -> context.getString(R.string.status_unknown)
}
