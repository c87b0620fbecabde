/*
 * Product states, with the same three names as ShippingBoxStatus.
 */
package com.taldetia.rohanpda.models

//状态
enum class ShippingProductStatus{
    New,
    Checked,
    Shipped;
}
