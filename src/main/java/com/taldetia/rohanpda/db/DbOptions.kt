/*
 * Stores string settings by name in one SQLite table and reads them back one at a time or in
 * batches, with helpers that read a stored value as a boolean. Writes first look up the name, then
 * update the row if it exists and insert otherwise, so a name never gets a second row. Every
 * method opens its own DbHelper database and closes it through use.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.taldetia.rohanpda.utility.getString
import com.taldetia.rohanpda.utility.getStringNullable

import java.util.Locale

object DbOptions : DbWrapper {
    override val version: Int = 10

    private const val TABLE_NAME = "Options"

    override fun createTables(db: SQLiteDatabase) {
        db.execSQL("""Create Table $TABLE_NAME(
 name varchar(50) not null primary key,
 value varchar(100))""")
    }

    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    fun getValue(context: Context, name: String, defaultValue: String? = null): String? {
        val db = DbHelper(context).readableDatabase
        return db.use {
            val cursor = db.rawQuery("Select value from $TABLE_NAME where name=?", arrayOf(name))
            cursor.use {
                // A row whose value is null yields null; defaultValue only replaces a missing row.
                if (cursor.moveToNext()) cursor.getString(0) else defaultValue
            }
        }
    }

    fun getValues(
        context: Context,
        keys: Array<String>,
        defaultValue: String? = null
    ): Map<String, String?> {
        val db = DbHelper(context).readableDatabase
        return db.use {
            // sqlEscapeString already wraps each key in quotes
            val sql =
                "Select * from $TABLE_NAME where name in (${keys.joinToString(",") { DatabaseUtils.sqlEscapeString(it) }})"
            val cursor = db.rawQuery(sql, null)
            cursor.use {
                val options = mutableMapOf<String, String?>()
                while (cursor.moveToNext()) {
                    options[cursor.getString("name")] = cursor.getStringNullable("value")
                }
                // Keys without a row get defaultValue, while a stored null stays null. With keys a
                // and b and only a stored as 1, the result is {a=1, b=defaultValue}.
                for (key in keys) {
                    if (!options.containsKey(key)) {
                        options[key] = defaultValue
                    }
                }
                options.toMap()
            }
        }
    }

    fun setValue(context: Context, name: String, value: String?) {
        val db = DbHelper(context).writableDatabase
        db.use {
            val cursor = db.rawQuery("Select value from $TABLE_NAME where name=?", arrayOf(name))
            cursor.use {
                if (cursor.moveToNext()) {
                    val contentValues = ContentValues()
                    contentValues.put("value", value)
                    db.update(TABLE_NAME, contentValues, "name=?", arrayOf(name))
                } else {
                    val contentValues = ContentValues()
                    contentValues.put("name", name)
                    contentValues.put("value", value)
                    db.insert(TABLE_NAME, null, contentValues)
                }
            }
        }
    }

    /**
     * Values are stored through toString, so true becomes true, which getBoolean reads back as
     * true, and 42 becomes 42; a null value stores NULL.
     */
    fun setValues(context: Context, items: Map<String, Any?>) {
        val db = DbHelper(context).writableDatabase
        db.use {
            for (item in items) {
                val cursor =
                    db.rawQuery("Select value from $TABLE_NAME where name=?", arrayOf(item.key))
                cursor.use {
                    if (cursor.moveToNext()) {
                        val contentValues = ContentValues()
                        contentValues.put("value", item.value?.toString())
                        db.update(TABLE_NAME, contentValues, "name=?", arrayOf(item.key))
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("name", item.key)
                        contentValues.put("value", item.value?.toString())
                        db.insert(TABLE_NAME, null, contentValues)
                    }
                }
            }
        }
    }

    fun remove(context: Context, name: String) {
        val db = DbHelper(context).writableDatabase
        db.use {
            db.delete(TABLE_NAME, "name=?", arrayOf(name))
        }
    }

    fun remove(context: Context, keys: Array<String>) {
        val db = DbHelper(context).writableDatabase
        db.use {
            // Uses the same escaped list as getValues as the delete condition, so all listed names
            // go in one statement and unknown names are ignored.
            val sql = keys.joinToString(",") { DatabaseUtils.sqlEscapeString(it) }
            db.delete(TABLE_NAME, "name in ($sql)", null)
        }
    }

    fun getBoolean(context: Context, name: String, defaultValue: Boolean): Boolean {
        return getBoolean(context, name) ?: defaultValue
    }

    fun getBoolean(context: Context, name: String): Boolean? {
        // The value is lowercased with the default locale before matching, so Yes gives true and N
        // gives false. Other text such as 2, a missing row and a null value all give null, which
        // the overload above replaces with its default.
        return when (getValue(context, name)?.lowercase(Locale.getDefault())) {
            "1", "true", "yes", "y" -> true
            "0", "false", "no", "n" -> false
            else -> null
        }
    }
}
