/*
 * Holder for one box on a shipping list; status is its only mutable field, and quantity defaults
 * to 0.0.
 */
package com.taldetia.rohanpda.models

class ShippingBox(val id: Int,
                  val shippingListId: Int,
                  var status: ShippingBoxStatus,
                  val materialBoxId: Int,
                  val materialBoxCode: String?,
                  val materialCode: String?,
                  val materialName: String?,
                  val specification: String?,
                  val quantity: Double = 0.0
);
