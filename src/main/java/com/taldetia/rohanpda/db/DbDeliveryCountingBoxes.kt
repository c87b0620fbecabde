/*
 * Keeps a set of distinct code strings in a one-column SQLite table. Each method opens its own
 * database through DbHelper and closes it on return, so calls share no open connection; the
 * DbWrapper members create and drop the table.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taldetia.rohanpda.utility.getString

object DbDeliveryCountingBoxes : DbWrapper {
    private const val TABLE_NAME = "DeliveryCountingBoxes"

    override val version: Int = 10

    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    override fun createTables(db: SQLiteDatabase) {
        db.execSQL("Create Table $TABLE_NAME(\n code varchar(50) not null primary key)")
    }

    /**
     * Rows come back sorted by code, and an empty table gives an empty array.
     */
    fun getList(context: Context): Array<String> {
        DbHelper(context).readableDatabase.use { db ->
            db.rawQuery("Select * from $TABLE_NAME order by code", null).use { cursor ->
                val list = arrayListOf<String>()
                while (cursor.moveToNext()) list += cursor.getString("code")
                return list.toTypedArray()
            }
        }
    }

    /**
     * Looks the code up first and inserts only when no row matches, so a duplicate returns false;
     * true means the code was absent and an insert was issued.
     */
    fun append(context: Context, code: String): Boolean {
        var exported = false
        DbHelper(context).writableDatabase.use { db ->
            db.rawQuery("Select code from $TABLE_NAME where code=?", arrayOf(code)).use { cursor ->
                if (!cursor.moveToNext()) {
                    val contentValues = ContentValues().apply { put("code", code) }
                    db.insert(TABLE_NAME, null, contentValues)
                    exported = true
                }
            }

        }
        return exported
    }

    fun remove(context: Context, code: String) {
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_NAME, "code=?", arrayOf(code))
        }
    }

    /**
     * Runs one delete per code, so an empty list changes nothing and unknown codes are skipped.
     */
    fun removeRange(context: Context, codes: List<String>) {
        DbHelper(context).writableDatabase.use { db ->
            codes.forEach { db.delete(TABLE_NAME, "code=?", arrayOf(it)) }
        }
    }

    /**
     * A null where clause removes every row.
     */
    fun clear(context: Context) {
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_NAME, null, null)
        }
    }
}
