package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.taldetia.rohanpda.models.PurchaseReceiptBox

@Dao
interface PurchaseReceiptBoxDao {
    @Query("Delete From PurchaseReceiptBoxes")
    suspend fun clear()

    /**
     * A box with id 0 gets its id from SQLite; the passed box's id field is not updated.
     */
    @Insert
    suspend fun insert(box: PurchaseReceiptBox)

    @Query("Select * From PurchaseReceiptBoxes")
    suspend fun loadAll(): List<PurchaseReceiptBox>

    /**
     * Rows are matched by id, so a box whose id has no row deletes nothing.
     */
    @Delete
    suspend fun delete(box: PurchaseReceiptBox)

    @Delete
    suspend fun deleteAll(boxes: List<PurchaseReceiptBox>)
}
