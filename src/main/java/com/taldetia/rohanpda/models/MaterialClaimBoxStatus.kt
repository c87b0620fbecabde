/*
 * Lists box states for a claim; unlike the claim statuses, it includes Returned.
 */
package com.taldetia.rohanpda.models

enum class MaterialClaimBoxStatus {
    New,
    Confirmed,
    OffShelf,
    Sent,
    Received,
    Finished,
    Returned,
    Cancelled
}
