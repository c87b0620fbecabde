/*
 * Lists a pallet's loading lifecycle states and maps each to localized display text.
 */
package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

enum class PalletStatus {
    New,
    Loading,
    Loaded,
    Unloading,
    Unloaded,
    Obsoleted;

    /**
     * Uses the same status_new resource as ProductStatus.New, so editing that text changes both
     * pallet and product displays.
     */
    fun toLocalString(context: Context): String = when (this) {
        New -> context.getString(R.string.status_new)
        Loading -> context.getString(R.string.status_loading)
        Loaded -> context.getString(R.string.status_loaded)
        Unloading -> context.getString(R.string.status_unloading)
        Unloaded -> context.getString(R.string.status_unloaded)
        Obsoleted -> context.getString(R.string.status_obsoleted)
    }
}
