/*
 * Room entity keeping one nullable option value per unique name.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DbOptions")
data class DbOption(
    @PrimaryKey
    val name: String,
    var value: String?
)
