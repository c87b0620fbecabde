/*
 * Lifecycle states of a material return, labelled in MaterialReturnKt.
 */
package com.taldetia.rohanpda.models

enum class MaterialReturnStatus {
    New,
    Confirmed,
    Counting,
    InStock,
    Finished,
    Cancelled,
}
