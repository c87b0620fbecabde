/*
 * Three box states; ShippingListKt maps each one to a localized label.
 */
package com.taldetia.rohanpda.models

enum class ShippingBoxStatus{
    New,
    Checked,
    Shipped;
}
