/*
 * Header of a shipping list, holding its cabinets, boxes and products.
 */
package com.taldetia.rohanpda.models

class ShippingList(
    val id: Int,
    val number: String,
    val saleDeliveryId: Int,
    val stockOutId: Int?,
    val status: ShippingListStatus,
    val logisticsServiceProviderId: Int?,
    val receiveWarehouseId: Int?,
    val createBy: String?,
    val createUserName: String?,
    val createTime: String?) {

        /**
         * The three lists start as null and have private setters, so code outside this class can
         * only read them.
         */
        var cabinets: List<ShippingCabinet>? = null
            private set
        var boxes: List<ShippingBox>? = null
            private set
        var products: List<ShippingProduct>? = null
            private set
    }
