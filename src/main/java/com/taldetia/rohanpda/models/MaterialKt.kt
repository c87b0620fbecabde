/*
 * Turns inspection methods and sampling strategies into localized labels from string resources.
 * Null reaches the else branch and returns the unknown label. So does any constant the when does
 * not name, so a newly added constant shows as unknown rather than breaking compilation.
 */
@file:JvmName("MaterialKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

fun InspectionMethod?.toLocalString(context: Context): String {
    return when (this) {
        InspectionMethod.Fully -> context.getString(R.string.inspection_method_fully)
        InspectionMethod.Sample -> context.getString(R.string.inspection_method_sample)
        InspectionMethod.Exemption -> context.getString(R.string.inspection_method_exemption)
        else -> context.getString(R.string.inspection_method_unknown)
    }
}

fun SamplingStrategy?.toLocalString(context: Context): String {
    return when (this) {
        SamplingStrategy.ByRatio -> context.getString(R.string.sampling_strategy_by_ratio)
        SamplingStrategy.ByQuantity -> context.getString(R.string.sampling_strategy_by_quantity)
        else -> context.getString(R.string.sampling_strategy_unknown)
    }
}
