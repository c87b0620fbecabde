/*
 * Defines a ShippingVehicles row keyed by id, plus an errorMessage field that is never stored.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "ShippingVehicles")
data class ShippingVehicle(
    @PrimaryKey()
    val id: Int,
    val vehicleCode: String,
    var chassisCode: String?
) {
    @Ignore
    var errorMessage: String? = null
}
