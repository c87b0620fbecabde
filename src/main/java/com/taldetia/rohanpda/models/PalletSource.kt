/*
 * Lists where a pallet came from and turns each source into display text from string resources.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class PalletSource {
    Custom,
    Production,
    Purchase,
    Sale;

    /**
     * The when covers all four constants, so it needs no else branch.
     */
    fun toLocalString(context: Context): String = when (this) {
        Custom -> context.getString(R.string.source_custom)
        Production -> context.getString(R.string.source_production)
        Purchase -> context.getString(R.string.source_purchase)
        Sale -> context.getString(R.string.source_sale)
    }
}
