package com.taldetia.rohanpda.models

/**
 * 检验源单类型
 */
enum class InspectionSource {
    /**
     * 未知
     */
    Unknown,

    /**
     * 供应商送货单
     */
    SupplierDelivery,

    /**
     * 供应商送货签收单
     */
    SupplierDeliveryReceipt
}
