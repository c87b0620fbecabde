/*
 * Cabinet on a shipping list; code, quantity and capacity are assigned later.
 */
package com.taldetia.rohanpda.models

class ShippingCabinet(val id: Int,
    val shippingListId: Int,
    val logisticsCabinetId: Int){

    var cabinetCode: String? = null
    var quantity: Double = 0.0
    var cabinetCapacity: Double = 0.0
}
