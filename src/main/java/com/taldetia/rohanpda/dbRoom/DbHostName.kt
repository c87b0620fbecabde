package com.taldetia.rohanpda.dbRoom

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per host name; the name is the key and the url is required.
 */
@Entity(tableName = "DbHostNames")
data class DbHostName(
    @PrimaryKey
    val name: String,
    var url: String
)
