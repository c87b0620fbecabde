/*
 * Turns a claim status, possibly null, into display text looked up through I18n string resources.
 */
package com.taldetia.rohanpda.models

import com.taldetia.rohanpda.R
import com.taldetia.rohanpda.utility.I18n

/**
 * Each of the seven MaterialClaimStatus values has its own branch, so the else branch is reached
 * only when the receiver is null, and it returns the unknown-status text.
 */
fun MaterialClaimStatus?.toLocalString(): String {
    return when (this) {

        MaterialClaimStatus.New -> I18n.getString(R.string.material_claim_status_new)
        MaterialClaimStatus.Confirmed -> I18n.getString(R.string.material_claim_confirmed)
        MaterialClaimStatus.OffShelf -> I18n.getString(R.string.material_claim_status_off_shelf)

        MaterialClaimStatus.Sent -> I18n.getString(R.string.material_claim_status_sent)
        MaterialClaimStatus.Received -> I18n.getString(R.string.material_claim_status_received)

        MaterialClaimStatus.Finished -> I18n.getString(R.string.material_claim_finished)

        MaterialClaimStatus.Cancelled -> I18n.getString(R.string.material_claim_status_cancelled)
        else -> I18n.getString(R.string.status_unknown)
    }
}
