/*
 * Models a sale delivery. The constructor fields are fixed once the object is created, while the
 * customer, order, timing, logistics and item details are mutable and stay null until assigned.
 */
package com.taldetia.rohanpda.models

/**
 * 销售出库相关对象
 */
class SaleDelivery(
    val id: Int,
    val number: String,
    val status: SaleDeliveryStatus,
    val customerDeliveryNumber: String?,
    val customerId: Int,
    val type: String?,
    val createBy: String?,
    val createUserName: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateUserName: String?,
    val updateTime: String?
) {
    var customerCode: String? = null
    var customerName: String? = null
    var saleOrderId: Int? = null
    var saleOrderNumber: String? = null
    var expectArrivalTime: String? = null
    var deliveryTime: String? = null
    var receivingTime: String? = null

    var logisticsServiceProviderId: Int? = null
    var logisticsServiceProviderCode: String? = null
    var logisticsServiceProviderName: String? = null
    var logisticsNumber: String? = null
    /**
     * This is held beside customerCode and customerName, and nothing in this class keeps them
     * consistent.
     */
    var customer: Partner? = null

    /**
     * This stays null until assigned, so callers must handle both null and an empty array.
     */
    var items: Array<SaleDeliveryItem>? = null
}
