/*
 * Stores server entries as name and url pairs, with the name as the key. getList returns them
 * sorted by name, save inserts or overwrites an entry by name, and remove deletes an entry by
 * name. Each call opens its own DbHelper connection and closes it afterwards.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taldetia.rohanpda.models.ServerInfo
import com.taldetia.rohanpda.utility.getString

object DbHostsManage: DbWrapper {
    /**
     * Because this number is above 22, an upgrade from database version 22 or lower rebuilds this
     * table and discards the saved hosts.
     */
    override val version = 23
    private const val TABLE_NAME = "Hosts"
    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    override fun createTables(db: SQLiteDatabase) {
        val sql = """
            Create Table $TABLE_NAME(
             name varchar(50) not null primary key,
             url varchar(50) not null)
        """.trimIndent()
        db.execSQL(sql)
    }

    fun getList(context: Context): List<ServerInfo> {
        return DbHelper(context).readableDatabase.use { db ->
            db.rawQuery("Select * from $TABLE_NAME order by name", null).use { cursor ->
                val list = mutableListOf<ServerInfo>()
                while(cursor.moveToNext()){
                    val name = cursor.getString("name")
                    val url = cursor.getString("url")
                    list.add(ServerInfo(name, url))
                }
                list.toList()
            }
        }
    }

    /**
     * Works as an upsert: if the name already exists, only its url is replaced; otherwise a new
     * row is inserted. Saving a stored name with a different url therefore leaves one row that
     * holds the new url.
     */
    fun save(context: Context, serverInfo: ServerInfo){
        DbHelper(context).writableDatabase.use {db ->
            db.rawQuery("Select name from $TABLE_NAME where name=?", arrayOf(serverInfo.name)).use {
                if (it.moveToNext()) {
                    val values = ContentValues()
                    values.put("url", serverInfo.url)
                    db.update(TABLE_NAME, values,"name=?", arrayOf(serverInfo.name))
                } else {
                    val values = ContentValues()
                    values.put("name", serverInfo.name)
                    values.put("url", serverInfo.url)
                    db.insert(TABLE_NAME, null, values)
                }
            }
        }
    }

    /**
     * Returns true only when at least one row matched the name, and the database is still closed
     * because the return runs inside use.
     */
    fun remove(context: Context, name: String): Boolean{
        DbHelper(context).writableDatabase.use { db ->
            return db.delete(TABLE_NAME, "name=?", arrayOf(name)) > 0
        }
    }
}
