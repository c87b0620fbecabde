/*
 * Stores one recently used vehicle per vehicleCode.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RecentVehicle(
    @PrimaryKey val vehicleCode: String,
    var chassisCode: String?,
    var updateTime: Long,
)
