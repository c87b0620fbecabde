/*
 * Turns a possibly null supplement status into display text from string resources; the JvmName
 * makes Java callers see this function on class MaterialSupplementKt.
 */
@file:JvmName("MaterialSupplementKt")

package com.taldetia.rohanpda.models

import android.content.Context
import com.taldetia.rohanpda.R

/**
 * Each of the seven statuses has its own resource, reusing the material_claim strings; a null
 * receiver falls to else and gives status_unknown.
 */
fun MaterialSupplementStatus?.toLocalString(context: Context):String{
    return when (this){
        MaterialSupplementStatus.New -> context.getString(R.string.material_claim_status_new )
        MaterialSupplementStatus.Confirmed -> context.getString(R.string.material_claim_confirmed)
        MaterialSupplementStatus.OffShelf -> context.getString(R.string.material_claim_status_off_shelf)
        MaterialSupplementStatus.Sent -> context.getString(R.string.material_claim_status_sent)
        MaterialSupplementStatus.Received -> context.getString(R.string.material_claim_status_received)
        MaterialSupplementStatus.Finished -> context.getString(R.string.material_claim_finished)
        MaterialSupplementStatus.Cancelled -> context.getString(R.string.material_claim_status_cancelled)
        else -> context.getString(R.string.status_unknown)
    }
}
