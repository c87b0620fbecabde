/*
 * Keeps a small SQLite table of recently used production units so they can be offered again,
 * newest first. append inserts a unit or, when a row with the same code already exists, rewrites
 * its fields and refreshes update_time. getRecent reads rows ordered by that time and stops after
 * the requested count, while remove and clear delete by code or wholesale. Each call opens its own
 * DbHelper database and closes it through use, so no connection is shared between calls.
 * createTables and dropTables supply the schema through DbWrapper.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taldetia.rohanpda.models.ProductionUnit
import com.taldetia.rohanpda.models.ProductionUnitType
import com.taldetia.rohanpda.utility.getBoolean
import com.taldetia.rohanpda.utility.getInt
import com.taldetia.rohanpda.utility.getString

object DbRecentProductionUnits : DbWrapper {
    override val version: Int
        get() = 15

    private const val TABLE_NAME = "RecentProductionUnits"
    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    override fun createTables(db: SQLiteDatabase) {
        // update_time defaults to the current UTC time only when a row is inserted, so updates in
        // append must set it themselves.
        db.execSQL("Create Table $TABLE_NAME(\n" +
                " id int not null primary key,\n" +
                " code varchar(50) not null,\n" +
                " name varchar(50) not null,\n" +
                " type int not null,\n" +
                " parentId int not null,\n" +
                " isEnabled bit(1) not null,\n" +
                " update_time datetime not null DEFAULT CURRENT_TIMESTAMP)")
    }

    fun getRecent(
        context: Context,
        typeId: Int?,
        count: Int = 5
    ): Array<ProductionUnit> {
        DbHelper(context).readableDatabase.use { db ->
            val filter = if (typeId != null) "type=?" else ""
            val param = if (typeId != null) arrayOf(typeId.toString()) else arrayOf()
            db.query(
                TABLE_NAME, arrayOf("id", "code", "name", "type", "parentId", "isEnabled", "update_time"),
                filter, param, null, null, "update_time desc", null).use {
                val result = ArrayList<ProductionUnit>()
                // Counts the rows still wanted: with count 5 and eight stored rows, the five
                // newest are built and then the loop breaks.
                var i = count
                while (it.moveToNext()) {
                    val id = it.getInt("id")
                    val code = it.getString("code")
                    val name = it.getString("name")
                    val enabled = it.getBoolean("isEnabled")
                    val parentId = it.getInt("parentId")
                    val type = it.getInt("type")
                    val unitType = ProductionUnitType.get(it.getInt("type"))
                    result.add(ProductionUnit(id, code, name, enabled, parentId, type, unitType))
                    // stop once the requested number of rows has been read
                    i--
                    if (i <= 0) break
                }

                return result.toTypedArray()
            }
        }
    }

    fun append(context: Context, productionUnit: ProductionUnit) {
        DbHelper(context).writableDatabase.use { db ->
            val cv = ContentValues()
            cv.put("code", productionUnit.code)
            cv.put("name", productionUnit.name)
            cv.put("type", productionUnit.typeId)
            cv.put("isEnabled", if (productionUnit.isEnabled) "1" else "0")
            cv.put("parentId", productionUnit.parentId.toString())
            // Rows are matched by code, not id. A known code keeps its stored id and only gets new
            // field values and a fresh update_time, which moves it to the top of getRecent.
            db.rawQuery("Select id from $TABLE_NAME where code=?", arrayOf(productionUnit.code)).use { exists ->
                if (exists.moveToNext()) {
                    cv.put("update_time", getDateTime())
                    db.update(TABLE_NAME, cv, "id=?", arrayOf(exists.getInt("id").toString()));
                } else {
                    cv.put("id", productionUnit.id)
                    db.insert(TABLE_NAME, null, cv)
                }
                exists.close()
            }
        }
    }

    fun remove(context: Context, code: String) {
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_NAME, "code=?", arrayOf(code))
        }
    }

    fun clear(context: Context) {
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_NAME, null, null)
        }
    }
}
