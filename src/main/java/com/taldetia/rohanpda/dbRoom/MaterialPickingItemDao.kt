/*
 * Room DAO for the picking lines, with a helper that changes only the quantity of a stored line.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface MaterialPickingItemDao {
    /**
     * Returns the row id that SQLite generated for the new line.
     */
    @Insert
    suspend fun insert(item: MaterialPickingItem): Long

    @Update
    suspend fun update(item: MaterialPickingItem)

    @Query("Select * From  material_picking_item where id = :id")
    suspend fun get(id: Long): MaterialPickingItem?

    @Query("Select * From material_picking_item")
    suspend fun getList(): List<MaterialPickingItem>

    /**
     * Removes every picking line at once.
     */
    @Query("delete From material_picking_item")
    suspend fun clear()

    @Query("delete From material_picking_item where id = :id")
    suspend fun delete(id: Long)

    /**
     * Does nothing if no line has this id. Otherwise it writes the whole row back, keeping the
     * other fields as they were read.
     */
    suspend fun update(id: Long, quantity: Double) {
        val item = get(id) ?: return
        item.quantity = quantity
        update(item)
    }
}
