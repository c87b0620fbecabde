/*
 * Declares the reads and writes on the ShippingVehicles table. Insert and update abort on a
 * constraint conflict rather than replace the row.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ShippingVehicleDao {
    @Insert(onConflict = OnConflictStrategy.Companion.ABORT)
    suspend fun insert(vehicle: ShippingVehicle)

    @Update(onConflict = OnConflictStrategy.Companion.ABORT)
    suspend fun update(vehicle: ShippingVehicle)

    /**
     * Inserts only when get finds no row with this id, so an existing row is left unchanged and no
     * duplicate-id abort is hit. get and insert run as two separate operations.
     */
    suspend fun save(vehicle: ShippingVehicle) {
        val v = get(vehicle.id)
        if (v == null) {
            insert(vehicle)
        }
    }

    @Query("Select * From ShippingVehicles")
    suspend fun loadList(): List<ShippingVehicle>

    @Query(value = "Select * From ShippingVehicles Where id=:id limit 1")
    suspend fun get(id: Int): ShippingVehicle?

    @Query("Delete From ShippingVehicles Where id=:id")
    suspend fun delete(id: Int)

    @Query("Delete From ShippingVehicles")
    suspend fun clear()
}
