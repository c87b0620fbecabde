/*
 * Keeps a set of unique code strings in one SQLite table and opens a fresh DbHelper for each call,
 * closing the database before returning. append reports whether a code was new, getList returns
 * all codes sorted, and the remove methods delete one code, several codes or all of them.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taldetia.rohanpda.utility.getString

object DbFinishPackingProducts: DbWrapper {
    /**
     * DbHelper.onUpgrade compares this number with the stored version, so this table is rebuilt
     * and its rows are lost only when upgrading from a version below 10.
     */
    override val version = 10
    private const val TABLE_NAME = "FinishPackingProducts"

    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    override fun createTables(db: SQLiteDatabase) {
        val sql = """
             Create Table $TABLE_NAME(
             code varchar(50) not null primary key)
        """.trimIndent()
        db.execSQL(sql)
    }

    fun getList(context: Context): Array<String> {
        return DbHelper(context).readableDatabase.use { db ->
            db.rawQuery("Select * from $TABLE_NAME order by code", null).use{ cursor ->
                val list = mutableListOf<String>()
                while(cursor.moveToNext()){
                    val code = cursor.getString("code")
                    list.add(code)
                }
                list.toTypedArray()
            }
        }
    }

    /**
     * Returns false without writing when the code already exists, so a duplicate reaches the
     * caller as false instead of hitting the primary-key constraint.
     */
    fun append(context: Context, code: String): Boolean {
        return DbHelper(context).writableDatabase.use { db ->
            db.rawQuery("Select code from $TABLE_NAME where code=?", arrayOf(code)).use {
                if (it.moveToNext())
                    false
                else {
                    val values = ContentValues()
                    values.put("code", code)
                    db.insert(TABLE_NAME, null, values)
                    true
                }
            }
        }
    }

    fun remove(context: Context, code: String){
        DbHelper(context).writableDatabase.use {db ->
            db.delete(TABLE_NAME, "code=?", arrayOf(code))
        }
    }

    /**
     * Deletes each code with its own statement on one open connection, and codes that are not in
     * the table are skipped silently.
     */
    fun removeRange(context: Context, codes: Array<String>) {
        DbHelper(context).writableDatabase.use { db ->
            for (code in codes) {
                db.delete(TABLE_NAME, "code=?", arrayOf(code))
            }
        }
    }

    fun clear(context: Context){
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_NAME, null, null)
        }
    }

}
