/*
 * Caches material boxes in one table keyed by box id, keeping only the id, code, batch, quantity,
 * enabled flag and material fields of each MaterialBox. append adds a box unless its id is already
 * stored, and getList rebuilds MaterialBox objects sorted by code. Removal works by a single id,
 * by an array of ids, or on everything. Each method opens and closes its own DbHelper connection,
 * and DbHelper rebuilds this table when upgrading from a database version below 21.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taldetia.rohanpda.models.MaterialBox
import com.taldetia.rohanpda.models.MaterialStockStatus
import com.taldetia.rohanpda.utility.getBoolean
import com.taldetia.rohanpda.utility.getDouble
import com.taldetia.rohanpda.utility.getInt
import com.taldetia.rohanpda.utility.getString

object DbIncomingBoxes: DbWrapper {
    override val version = 21
    private const val TABLE_NAME = "IncomingBoxes"
    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
    }

    override fun createTables(db: SQLiteDatabase) {
        // SQLite stores columns by type affinity, so the declared varchar, bit and numeric sizes
        // set no limits on the stored values.
        val sql = """
             Create Table $TABLE_NAME(
             id int not null primary key,
             code varchar(50) not null,
             batchNumber varchar(50),
             materialId int not null,
             materialCode varchar(50),
             materialName varchar(50),
             materialSpecification varchar(50),
             isEnabled bit(1) not null,
             quantity numeric(18, 4) not null)
        """.trimIndent()
        db.execSQL(sql)
    }

    fun getList(context: Context): Array<MaterialBox> {
        return DbHelper(context).readableDatabase.use { db ->
            db.rawQuery("Select * from $TABLE_NAME order by code", null).use{ cursor ->
                val list = mutableListOf<MaterialBox>()
                while(cursor.moveToNext()){
                    val id = cursor.getInt("id")
                    val code = cursor.getString("code")
                    val batchNumber = cursor.getString("batchNumber")
                    val quantity = cursor.getDouble("quantity")
                    val isEnabled = cursor.getBoolean("isEnabled")
                    // No stock status is stored, so every box read back is marked OutStock
                    // whatever its state was when it was appended.
                    val status = MaterialStockStatus.OutStock
                    val materialId = cursor.getInt("materialId")
                    val materialCode = cursor.getString("materialCode")
                    val materialName = cursor.getString("materialName")
                    val materialSpec = cursor.getString("materialSpecification")
                    // Fields that the table does not hold, meaning the fourth argument and the
                    // last eight, are passed as null.
                    list.add(MaterialBox(id, code, batchNumber, null, quantity, isEnabled, status, materialId, materialCode, materialName, materialSpec,
                        null, null, null, null, null, null, null, null))
                }
                list.toTypedArray()
            }
        }
    }

    fun append(context: Context, box: MaterialBox): Boolean {
        return DbHelper(context).writableDatabase.use { db ->
            db.rawQuery("Select id from $TABLE_NAME where id=?", arrayOf(box.id.toString())).use {
                if (it.moveToNext())
                    false
                else {
                    val values = ContentValues()
                    values.put("id", box.id)
                    values.put("code", box.code)
                    // The vendorBatchNumber of the box is saved in the batchNumber column, and
                    // getList passes that value back as the third constructor argument.
                    values.put("batchNumber", box.vendorBatchNumber)
                    values.put("materialId", box.materialId)
                    values.put("materialCode", box.materialCode)
                    values.put("materialName", box.materialName)
                    values.put("materialSpecification", box.materialSpecification)
                    values.put("isEnabled", box.isEnabled)
                    values.put("quantity", box.quantity)
                    db.insert(TABLE_NAME, null, values)
                    true
                }
            }
        }
    }

    fun remove(context: Context, id: Int){
        DbHelper(context).writableDatabase.use {db ->
            db.delete(TABLE_NAME, "id=?", arrayOf(id.toString()))
        }
    }

    /**
     * Each id is deleted by a separate statement on the same connection, and ids that are not
     * cached are ignored.
     */
    fun removeRange(context: Context, ids: Array<Int>) {
        DbHelper(context).writableDatabase.use { db ->
            for (id in ids) {
                db.delete(TABLE_NAME, "id=?", arrayOf(id.toString()))
            }
        }
    }

    fun clear(context: Context){
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_NAME, null, null)
        }
    }
}
