/*
 * Source categories for an inspection, including an explicit Unknown constant.
 */
package com.taldetia.rohanpda.models

enum class MaterialInspectionSource {
    Unknown,
    SupplierDelivery,
    DeliveryInStock,
    ProductionInStock,
    ProductionOutStock,
    SaleInStock,
    SaleOutStock
}
