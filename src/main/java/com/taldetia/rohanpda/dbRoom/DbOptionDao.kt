/*
 * Room DAO for the named options, with helpers that read a single value and that save by name
 * whether or not the row exists.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DbOptionDao {

    @Insert
    suspend fun insert(option: DbOption)

    @Update
    suspend fun update(option: DbOption)

    @Query("Select * From DbOptions Where name=:name limit 1")
    suspend fun get(name: String): DbOption?

    @Query("Select * From DbOptions Where name in (:names)")
    suspend fun getList(names: Array<String>): List<DbOption>

    /**
     * Yields null both when no row has this name and when the stored value is null.
     */
    suspend fun getString(name: String) = get(name)?.value

    /**
     * Looks the name up first, then updates the row if it was found and inserts a new one
     * otherwise. This avoids the abort the plain insert raises on a duplicate name.
     */
    suspend fun save(name: String, value: String) {
        val option = get(name)
        if (option != null) {
            update(DbOption(option.name, value))
        } else {
            insert(DbOption(name, value))
        }
    }
}
