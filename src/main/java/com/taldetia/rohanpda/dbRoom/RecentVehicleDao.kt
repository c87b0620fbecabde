/*
 * Room DAO for RecentVehicle rows. save records a vehicle use by stamping it with the current
 * time, and loadList returns up to top vehicles, newest first.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface RecentVehicleDao {
    /**
     * REPLACE overwrites any row that has the same vehicleCode.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vehicle: RecentVehicle)

    @Update
    suspend fun update(vehicle:RecentVehicle)

    @Query("select * from RecentVehicle where vehicleCode=:vehicleCode")
    suspend fun get(vehicleCode: String): RecentVehicle?

    @Query("select * from RecentVehicle order by updateTime desc limit :top")
    suspend fun loadList(top: Int): List<RecentVehicle>

    /**
     * The lookup and the write run in one transaction. Either way, the row ends up with the given
     * chassisCode, even a null one, and the current time.
     */
    @Transaction
    suspend fun save(vehicleCode: String, chassisCode: String?) {
        val history = get(vehicleCode)
        if (history != null) {
            update(RecentVehicle(history.vehicleCode, chassisCode, System.currentTimeMillis()))
        } else {
            insert(RecentVehicle(vehicleCode, chassisCode, System.currentTimeMillis()))
        }
    }
}
