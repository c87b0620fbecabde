/*
 * Defines the claim states that toLocalString maps to display text.
 */
package com.taldetia.rohanpda.models

enum class MaterialClaimStatus {

    New,
    Confirmed,
    OffShelf,

    Sent,
    Received,
    Finished,

    Cancelled
}
