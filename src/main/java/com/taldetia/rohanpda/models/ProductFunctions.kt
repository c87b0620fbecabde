/*
 * Turns nullable product status and quality values into localized display text. JvmName makes Java
 * callers see these functions as static methods of ProductKt.
 */
@file:JvmName("ProductKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * Declared on the nullable type so callers can pass a missing status directly; null reaches the
 * else branch and gives status_unknown.
 */
fun ProductStatus?.toLocalString(context: Context): String =
    when(this) {
        ProductStatus.New -> context.getString(R.string.status_new)
        ProductStatus.InProduction -> context.getString(R.string.status_in_production)
        ProductStatus.ProductionFinished -> context.getString(R.string.status_production_finished)
        ProductStatus.InStock -> context.getString(R.string.status_in_stock)
        ProductStatus.OnShelf -> context.getString(R.string.status_on_shelf)
        ProductStatus.OffShelf -> context.getString(R.string.status_off_shelf)
        ProductStatus.OutStock -> context.getString(R.string.status_out_stock)
        ProductStatus.Shipped -> context.getString(R.string.status_shipped)
        ProductStatus.Received -> context.getString(R.string.status_received)
        ProductStatus.Cancelled -> context.getString(R.string.status_cancelled)

        else -> context.getString(R.string.status_unknown)
    }

/**
 * A null quality reaches else and reads status_unknown, while the Unknown constant reads
 * quality_unknown.
 */
fun ProductQuality?.toLocalString(context: Context): String =
    when(this) {
        ProductQuality.Unknown -> context.getString(R.string.quality_unknown)
        ProductQuality.Good -> context.getString(R.string.quality_good)
        ProductQuality.Defective -> context.getString(R.string.quality_defective)

        else -> context.getString(R.string.status_unknown)
    }
