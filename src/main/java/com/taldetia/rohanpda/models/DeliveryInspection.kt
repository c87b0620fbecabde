/*
 * Mutable model of a receiving inspection. The secondary constructor seeds its delivery-side
 * fields from a SupplierDelivery and leaves the inspection id, receipt fields, method and items at
 * their defaults.
 */
package com.taldetia.rohanpda.models

/**
 * 收货检验
 */
class DeliveryInspection {
    /**
     * 标识
     */
    var id: Int = 0
    /**
     * 检验单号：总单号，用于显示，后台返回。
     */
    var number: String? =  null
    /**
     * 收货单号：用于扫码查询和显示，后台返回。
     */
    var deliveryNumber: String = ""
    /**
     * 供应商代码：用于显示，后台返回。
     */
    var supplierCode: String? = null
    /**
     * 供应商名称：用于显示，后台返回。
     */
    var supplierName: String? = null
    /**
     * 供应商到货状态：用于显示，后台返回。
     */
    var status: SupplierDeliveryStatus = SupplierDeliveryStatus.New
    /**
     * 预期到货时间：后台返回，用于显示
     */
    var receivingTime: String? = null
    var isQuickPassed: Boolean = false
    /**
     * 检验方式：用于显示，后台返回。
     */
    var inspectionMethod: InspectionMethod = InspectionMethod.Sample
    /**
     * 送货单标识
     */
    var deliveryId: Int = 0
    /**
     * 收货单标识
     */
    var receiptId: Int = 0
    var receiptNumber: String = ""
    /**
     * 检验明细：用于显示，后台返回。
     */
    var items: Array<DeliveryInspectionItem>? =  null

    /**
     * The no-argument constructor keeps every field at its declared default.
     */
    constructor()
    /**
     * Copies the delivery's id into deliveryId, not id, so the inspection's own id stays 0.
     */
    constructor(supplierDelivery: SupplierDelivery) {
        deliveryId = supplierDelivery.id
        deliveryNumber =supplierDelivery.number
        supplierCode = supplierDelivery.supplierCode
        supplierName = supplierDelivery.supplierName
        status = supplierDelivery.status
        receivingTime = supplierDelivery.receivingTime
    }
}
