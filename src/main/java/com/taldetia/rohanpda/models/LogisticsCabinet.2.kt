package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * The receiver is nullable. A null status or any status without its own case shows the unknown
 * string, so the result is never null.
 */
fun LogisticsCabinetStatus?.toLocalString(context: Context): String {
    return when (this) {
        LogisticsCabinetStatus.Standby -> context.getString(R.string.status_standby)
        LogisticsCabinetStatus.Loading -> context.getString(R.string.status_logistics_loading)
        LogisticsCabinetStatus.InTransit -> context.getString(R.string.status_in_transit)
        LogisticsCabinetStatus.Unloading -> context.getString(R.string.status_logistics_unloading)
        LogisticsCabinetStatus.Returning -> context.getString(R.string.status_logistics_returning)
        else -> context.getString(R.string.status_unknown)
    }
}
