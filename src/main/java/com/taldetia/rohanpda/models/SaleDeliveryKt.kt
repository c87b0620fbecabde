/*
 * Maps shipping methods, delivery statuses, box statuses and box sources to localized display
 * strings through the given Context. Each function extends the nullable type, so null, or any
 * value without its own branch, falls to the else branch. @file:JvmName fixes the Java-facing
 * class name as SaleDeliveryKt.
 */
@file:JvmName("SaleDeliveryKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

fun ProductShippingMethod?.toLocalString(context: Context): String {
  return when (this) {
    ProductShippingMethod.ByBox -> context.getString(R.string.shipping_method_by_box)
    ProductShippingMethod.ByPiece -> context.getString(R.string.shipping_method_by_piece)
    else -> context.getString(R.string.status_unknown)
  }
}

/**
 * Every SaleDeliveryStatus constant has a branch here, so else is reached only for null. A
 * constant added later would show as status_unknown until it gets a branch.
 */
fun SaleDeliveryStatus?.toLocalString(context: Context): String {
  return when (this) {
    SaleDeliveryStatus.New -> context.getString(R.string.status_new)
    SaleDeliveryStatus.Confirmed -> context.getString(R.string.status_confirmed)
    SaleDeliveryStatus.OffShelf -> context.getString(R.string.status_off_shelf)
    SaleDeliveryStatus.OutStock -> context.getString(R.string.status_out_stock)
    SaleDeliveryStatus.InTransit -> context.getString(R.string.status_in_transit)
    SaleDeliveryStatus.Delivered -> context.getString(R.string.status_delivered)
    SaleDeliveryStatus.Inspected -> context.getString(R.string.status_inspected)
    SaleDeliveryStatus.Finished -> context.getString(R.string.status_finished)
    SaleDeliveryStatus.Paused -> context.getString(R.string.status_paused)
    SaleDeliveryStatus.Cancelled -> context.getString(R.string.status_cancelled)
    else -> context.getString(R.string.status_unknown)
  }
}

fun SaleDeliveryBoxStatus?.toLocalString(context: Context): String {
  return when (this) {
    SaleDeliveryBoxStatus.Standby -> context.getString(R.string.status_standby)
    // Selected reuses status_confirmed, so a selected box shows the same text as a confirmed
    // delivery.
    SaleDeliveryBoxStatus.Selected -> context.getString(R.string.status_confirmed)
    SaleDeliveryBoxStatus.OffShelf -> context.getString(R.string.status_off_shelf)
    SaleDeliveryBoxStatus.Checked -> context.getString(R.string.status_checked)
    SaleDeliveryBoxStatus.OutStock -> context.getString(R.string.status_out_stock)
    else -> context.getString(R.string.status_unknown)
  }
}

/**
 * Unlike the other mappers, the fallback here is source_unknown rather than status_unknown.
 */
fun SaleDeliveryBoxSource?.toLocalString(context: Context): String {
  return when (this) {
    SaleDeliveryBoxSource.System -> context.getString(R.string.source_system)
    SaleDeliveryBoxSource.Manual -> context.getString(R.string.source_manual)
    SaleDeliveryBoxSource.SplitOut -> context.getString(R.string.source_split_out)
    else -> context.getString(R.string.source_unknown)
  }
}
