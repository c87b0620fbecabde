/*
 * Gives every exchange method, and a null receiver, a localised label; Other and null both fall
 * back to the generic method_other string.
 */
@file:JvmName("BoxExchangeKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

fun BoxExchangeMethod?.toLocalString(context: Context): String {
    return when (this) {
        BoxExchangeMethod.Create -> context.getString(R.string.method_create)
        BoxExchangeMethod.Split -> context.getString(R.string.method_split)
        BoxExchangeMethod.Merge -> context.getString(R.string.method_merge)
        BoxExchangeMethod.Transfer -> context.getString(R.string.method_transfer)
        else -> context.getString(R.string.method_other)
    }
}
