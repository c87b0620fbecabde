/*
 * Declares suspend Room queries on DbHostNames, keyed by name, plus a save that looks the name up
 * first to choose between update and insert.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface DbHostNameDao {

    @Query("SELECT * FROM DbHostNames WHERE `name` = :name")
    suspend fun get(name: String): DbHostName?

    @Query("select * from DbHostNames")
    suspend fun getList(): List<DbHostName>

    @Insert
    suspend fun insert(host: DbHostName)

    @Update
    suspend fun update(host: DbHostName)

    @Query("delete from DbHostNames where `name`= :name")
    suspend fun delete(name: String)

    // Updates the host if one with the same name exists, otherwise inserts it.
    @Transaction
    suspend fun save(host: DbHostName) {
        get(host.name)?.let {
            update(host)
        } ?: run {
            // A plain insert would fail on the name primary key if the row existed, which is why
            // save looks the name up first.
            insert(host)
        }
    }

}
