/*
 * Turns a nullable ProductionOrderStatus into a localized label, with one string resource per enum
 * value; the JvmName annotation fixes the Java class name that holds this top-level function.
 */
@file:JvmName("ProductionOrderKt")

package com.taldetia.rohanpda.models

import android.content.Context

import com.taldetia.rohanpda.R

/**
 * Declared on the nullable type so callers can pass a missing status directly; every enum value
 * has its own branch, so only a null receiver reaches else and yields null.
 */
fun ProductionOrderStatus?.toLocalString(context: Context): String? {
    return when (this) {
        ProductionOrderStatus.New -> context.getString(R.string.status_new)
        ProductionOrderStatus.Dispatched -> context.getString(R.string.status_dispatched)
        ProductionOrderStatus.ProductionConfirmed -> context.getString(R.string.status_production_confirmed)
        ProductionOrderStatus.MaterialClaiming -> context.getString(R.string.status_material_claiming)
        ProductionOrderStatus.MaterialReceived -> context.getString(R.string.status_material_received)
        ProductionOrderStatus.InProduction -> context.getString(R.string.status_in_production)
        ProductionOrderStatus.Finished -> context.getString(R.string.status_finished)
        ProductionOrderStatus.Paused -> context.getString(R.string.status_paused)
        ProductionOrderStatus.Cancelled -> context.getString(R.string.status_cancelled)
        else -> null
    }
}
