/*
 * Adds toLocalString to the three nullable status enums, turning each value into a string resource
 * through the given Context. Each when maps a known constant to its label and sends null to the
 * unknown label. The JvmName annotation fixes the name of the Java class that holds these
 * functions.
 */
@file:JvmName("ShippingListKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * The receiver is nullable, so a missing status needs no check, and a null ShippingListStatus
 * yields status_unknown.
 */
fun ShippingListStatus?.toLocalString(context: Context): String{
    return when(this){
        ShippingListStatus.New -> context.getString(R.string.status_new)
        ShippingListStatus.Confirmed -> context.getString(R.string.status_confirmed)
        ShippingListStatus.OffShelf -> context.getString(R.string.status_off_shelf)
        ShippingListStatus.OutStock -> context.getString(R.string.status_out_stock)
        ShippingListStatus.InTransit -> context.getString(R.string.status_in_transit)
        ShippingListStatus.Delivered -> context.getString(R.string.status_delivered)
        ShippingListStatus.Finished -> context.getString(R.string.status_finished)
        ShippingListStatus.Paused -> context.getString(R.string.status_paused)
        ShippingListStatus.Cancelled -> context.getString(R.string.status_cancelled)
        else -> context.getString(R.string.status_unknown)
    }
}

/**
 * Box and product statuses use the same status_new, status_checked and status_shipped resources,
 * so both show the same words.
 */
fun ShippingBoxStatus?.toLocalString(context: Context): String{
    return when(this){
        ShippingBoxStatus.New -> context.getString(R.string.status_new)
        ShippingBoxStatus.Checked -> context.getString(R.string.status_checked)
        ShippingBoxStatus.Shipped -> context.getString(R.string.status_shipped)
        else -> context.getString(R.string.status_unknown)
    }
}

fun ShippingProductStatus?.toLocalString(context: Context): String{
    return when(this){
        ShippingProductStatus.New -> context.getString(R.string.status_new)
        ShippingProductStatus.Checked -> context.getString(R.string.status_checked)
        ShippingProductStatus.Shipped -> context.getString(R.string.status_shipped)
        else -> context.getString(R.string.status_unknown)
    }
}
