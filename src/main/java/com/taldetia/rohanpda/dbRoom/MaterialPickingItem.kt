/*
 * Room entity for one picking line: a material and quantity at a stock location, with an optional
 * box.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "material_picking_item")
data class MaterialPickingItem(
    val materialId: Int,
    var quantity: Double,
    val stockLocationId: Int,
    var boxId: Int?
) {
    /**
     * Starts at 0 so that Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
