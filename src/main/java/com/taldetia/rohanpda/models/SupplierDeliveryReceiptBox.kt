/*
 * One box on a delivery receipt, with a rejected quantity starting at zero.
 */
package com.taldetia.rohanpda.models

class SupplierDeliveryReceiptBox(
        val id: Int,
        val materialBoxId: Int,
        val quantity: Double){

    var rejectedQuantity: Double = 0.0
    var materialBox: MaterialBox? = null
}
