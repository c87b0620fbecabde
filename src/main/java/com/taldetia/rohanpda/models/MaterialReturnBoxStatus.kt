/*
 * States of a returned box, labelled in MaterialReturnKt.
 */
package com.taldetia.rohanpda.models

enum class MaterialReturnBoxStatus {
    Pending,
    Confirmed,
    Lost
}
