/*
 * Persists a menu tree in one SQLite table and reads it back as a flat list. saveMenus replaces
 * the whole table with every menu and nested item, loadMenus turns each row into one SystemMenu,
 * and clearMenus empties the table. Each call opens its own DbHelper database and closes it
 * through use before returning.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.taldetia.rohanpda.models.SystemMenu
import com.taldetia.rohanpda.utility.getInt
import com.taldetia.rohanpda.utility.getIntNullable
import com.taldetia.rohanpda.utility.getString
import com.taldetia.rohanpda.utility.getStringNullable

import java.util.ArrayList

object DbMenus : DbWrapper {
    override val version: Int
        get() = 28

    private const val TABLE_NAME = "Menus"

    override fun createTables(db: SQLiteDatabase) {
        db.execSQL("""Create Table $TABLE_NAME(
 id int not null primary key,
 parentId int,
 title varchar(50) not null,
 icon varchar(50),
 iconId int,
 sortIndex int not null,
 url varchar(150))""")
    }

    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    fun saveMenus(context: Context, menus: List<SystemMenu>) {
        val db = DbHelper(context).writableDatabase
        db.use {
            // Clearing first makes the save a full replacement, so menus absent from the new list
            // disappear.
            db.execSQL("Delete From $TABLE_NAME")

            // Stores each menu and, recursively, its sub-items as flat rows
            fun addMenus(ms: List<SystemMenu>) {
                for (menu in ms) {
                    val contentValues = ContentValues()
                    contentValues.put("id", menu.id)
                    contentValues.put("parentId", menu.parentId)
                    contentValues.put("title", menu.title)
                    contentValues.put("icon", menu.icon)
                    contentValues.put("iconId", menu.iconId)
                    contentValues.put("sortIndex", menu.sortIndex)
                    contentValues.put("url", menu.url)

                    // SQLiteDatabase.insert returns -1 instead of throwing when a row fails, for
                    // example on a repeated id, so that row is skipped and the loop goes on.
                    db.insert(TABLE_NAME, null, contentValues)

                    // A null items list ends that branch; the stored parentId comes from the menu
                    // itself, not from the list it was nested in.
                    menu.items?.also { addMenus(it) }
                }
            }

            addMenus(menus)
        }
    }

    fun loadMenus(context: Context): List<SystemMenu> {
        val db = DbHelper(context).readableDatabase
        return db.use {
            // Without ORDER BY, rows come back in no set order, so sorting by sortIndex is left to
            // the caller.
            val cursor = db.rawQuery(
                "Select id, parentId, title, icon, iconId, sortIndex, url from $TABLE_NAME",
                null
            )
            cursor.use {
                val menus = ArrayList<SystemMenu>()
                while (cursor.moveToNext()) {
                    val id = cursor.getInt("id")
                    val parentId = cursor.getIntNullable("parentId")
                    val title = cursor.getString("title")
                    val url = cursor.getStringNullable("url")
                    val iconClass = cursor.getStringNullable("icon")
                    val iconId = cursor.getIntNullable("iconId")
                    val sortIndex = cursor.getInt("sortIndex")
                    // Arguments are positional, with url before the icon values, unlike the column
                    // order. Every row gets an empty items list, so a saved parent with two
                    // children loads as three separate entries.
                    menus.add(
                        SystemMenu(
                            id,
                            parentId,
                            title,
                            url,
                            iconClass,
                            iconId,
                            sortIndex,
                            items = ArrayList(),
                            null,
                        )
                    )
                }
                return@use menus
            }
        }
    }

    fun clearMenus(context: Context) {
        val db = DbHelper(context).writableDatabase
        db.use {
            db.execSQL("Delete From $TABLE_NAME")
        }
    }
}
