/*
 * Reads stored menus back as flat SystemMenu objects with empty child lists, and replaces the
 * whole table from a SystemMenu tree. save clears the table and then inserts the tree recursively
 * inside one transaction, so a failed insert leaves the earlier menus in place.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.taldetia.rohanpda.models.SystemMenu

@Dao
interface DbMenuDao {

    @Insert
    suspend fun insert(menu: DbMenu)

    @Update
    suspend fun update(menu: DbMenu)

    @Query("Select * From DbMenus")
    suspend fun getList(): List<DbMenu>

    @Query("Delete From DbMenus")
    suspend fun clear()

    /**
     * No tree is rebuilt here: each item keeps only its parentId, and callers must nest items
     * themselves.
     */
    suspend fun getMenus():List<SystemMenu> {
        return getList().map {
            SystemMenu(it.id, it.parentId, it.title, it.url, it.icon, it.iconId, it.sortIndex, mutableListOf(), null)
        }
    }

    @Transaction
    suspend fun save(menus: List<SystemMenu>) {
        // Clearing first keeps ids from an earlier save from clashing with the aborting insert.
        clear()
        saveTree(menus)
    }

    // Inserts every menu, then its child items depth-first
    private suspend fun saveTree(menus: List<SystemMenu>){
        menus.forEach { menu->
            insert(DbMenu(menu.id, menu.parentId, menu.title, menu.url, menu.icon, menu.iconId, menu.sortIndex))
            menu.items?.let {
                saveTree(it)
            }
        }
    }

}
