/*
 * Stores, per inspection source, one row per material being inspected (box counts, quick-pass
 * flag, overall result) in MaterialInspections, and the per-check-rule outcomes for each material
 * in MaterialInspectionItems. Item rows point to their material row through main_id, which holds
 * the material row's autoincrement id. Readers and writers find that id from the (source type,
 * source id, material id) triple, through getIdOrNull or getIds. So material rows must exist
 * before saveItems can attach anything, and every save of a source's material list throws away the
 * item rows of that source. Each public method opens its own database from DbHelper and closes it
 * when done.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.taldetia.rohanpda.models.InspectionMaterial
import com.taldetia.rohanpda.models.InspectionMaterialItem
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.InspectionSource
import com.taldetia.rohanpda.utility.getBoolean
import com.taldetia.rohanpda.utility.getInt
import com.taldetia.rohanpda.utility.getString

object DbMaterialInspections : DbWrapper {
    /**
     * Reported through the DbWrapper contract, next to createTables and dropTables.
     */
    override val version = 13
    private const val TABLE_MAIN = "MaterialInspections"
    private const val TABLE_ITEMS = "MaterialInspectionItems"

    override fun createTables(db: SQLiteDatabase) {
        db.execSQL(
            "Create Table $TABLE_MAIN(" +
                    " id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " source_id int not null," +
                    " source_type varchar(50) not null," +
                    " material_id int not null," +
                    " material_code varchar(50) not null," +
                    " material_name varchar(50)," +
                    " box_count int not null," +
                    " inspected_box_count int not null," +
                    " is_quick_passed int(1) not null," +
                    " result int" +
                    ")"
        )
        // No foreign key is declared, so the link from main_id to MaterialInspections.id is kept
        // only by the code in save and saveItems. material_id is stored again here, copied from
        // the saveItems argument.
        db.execSQL(
            "Create Table $TABLE_ITEMS(" +
                    " id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " main_id int not null," +
                    " material_id int not null," +
                    " check_rule_id int not null," +
                    " result int," +
                    " description varchar(256)" +
                    ")"
        )
    }

    override fun dropTables(db: SQLiteDatabase) {
        // IF EXISTS lets this run when either table has not been created yet.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_MAIN")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_ITEMS")
    }

    /**
     * Returns the first row matching all three keys, ordered by material_code, or null when none
     * matches. Rows are read through toInspectionMaterial.
     */
    fun get(context: Context, sourceType: InspectionSource, sourceId: Int, materialId: Int):
            InspectionMaterial? {
        val dbHelper = DbHelper(context)
        dbHelper.readableDatabase.use { db ->
            val selectSql = "Select * from $TABLE_MAIN " +
                    "where source_type=? and source_id=? " +
                    "and material_id=? " +
                    "order by material_code"
            db.rawQuery(
                selectSql, arrayOf(
                    sourceType.toString(),
                    sourceId.toString(), materialId.toString()
                )
            ).use { cursor ->
                return if (cursor.moveToNext()) {
                    toInspectionMaterial(cursor)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Returns every material row of one source, sorted by material_code. Returns an empty list
     * when the source has none.
     */
    fun getList(context: Context, sourceType: InspectionSource, sourceId: Int): List<InspectionMaterial> {
        val dbHelper = DbHelper(context);
        dbHelper.readableDatabase.use { db ->
            val selectSql = "Select * from $TABLE_MAIN where source_type=? and source_id=? order by material_code"
            val materialIds = mutableListOf<InspectionMaterial>()
            db.rawQuery(selectSql, arrayOf(sourceType.toString(), sourceId.toString())).use { cursor ->
                while (cursor.moveToNext()) {
                    materialIds.add(toInspectionMaterial(cursor))
                }
            }

            return materialIds
        }
    }

    /**
     * Same filter as get, but returns every matching row, in no stated order, rather than only the
     * first.
     */
    fun getList(context: Context, sourceType: InspectionSource, sourceId: Int, materialId: Int):
            List<InspectionMaterial> {
        val dbHelper = DbHelper(context)
        dbHelper.readableDatabase.use { db ->
            val selectSql = "Select * from $TABLE_MAIN where source_type=? and source_id=? and material_id=?"
            val materials = mutableListOf<InspectionMaterial>()
            db.rawQuery(selectSql, arrayOf(sourceType.toString(), sourceId.toString(), materialId.toString())).use { cursor ->
                while (cursor.moveToNext()) {
                    materials.add(toInspectionMaterial(cursor))
                }
            }

            return materials
        }
    }

    /**
     * Reads columns by name through the imported cursor helpers. InspectionSource.valueOf needs
     * the stored source_type text to be exactly a constant name; save writes it with toString().
     * The result int goes through InspectionResult.fromInt, with Doubt passed as the second
     * argument.
     */
    private fun toInspectionMaterial(cursor: Cursor): InspectionMaterial {
        val result = InspectionMaterial()
        result.id = cursor.getInt("id")
        result.sourceType = InspectionSource.valueOf(cursor.getString("source_type"))
        result.sourceId = cursor.getInt("source_id")
        result.materialId = cursor.getInt("material_id")
        result.materialCode = cursor.getString("material_code")
        result.materialName = cursor.getString("material_name")
        result.boxCount = cursor.getInt("box_count")
        result.inspectedBoxCount = cursor.getInt("inspected_box_count")
        result.isQuickPassed = cursor.getBoolean("is_quick_passed")
        result.result = InspectionResult.fromInt(cursor.getInt("result"), InspectionResult.Doubt)
        return result
    }

    /**
     * When several rows share the triple, only the first row's id is returned. Callers treat null
     * as "no material row yet" and skip their item work.
     */
    private fun getIdOrNull(
        db: SQLiteDatabase,
        sourceType: InspectionSource,
        sourceId: Int,
        materialId: Int
    ): Int? {
        val selectSql = "Select * from $TABLE_MAIN where source_type=? and source_id=? and material_id=?"
        db.rawQuery(selectSql, arrayOf(sourceType.toString(), sourceId.toString(), materialId.toString()))
            .use { cursor ->
                return if (cursor.moveToNext()) {
                    cursor.getInt("id")
                } else {
                    null
                }
            }
    }

    /**
     * Collects the ids of all of a source's material rows so item rows can be matched by main_id.
     */
    private fun getIds(db: SQLiteDatabase, sourceType: InspectionSource, sourceId: Int): List<Int> {
        val selectSql = "Select * from $TABLE_MAIN where source_type=? and source_id=?"
        val ids = mutableListOf<Int>()
        db.rawQuery(selectSql, arrayOf(sourceType.toString(), sourceId.toString())).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt("id"))
            }
        }
        return ids
    }

    /**
     * Replaces the source's whole material list. Any id on the incoming objects is ignored,
     * because each insert gets a new autoincrement id. After this the new rows have no items until
     * saveItems is called.
     */
    fun save(context: Context, sourceType: InspectionSource, sourceId: Int, items: List<InspectionMaterial>) {
        val dbHelper = DbHelper(context)
        dbHelper.writableDatabase.use { db ->
            val ids = getIds(db, sourceType, sourceId)
            db.delete(
                TABLE_MAIN,
                "source_type=? and source_id=?",
                arrayOf(sourceType.toString(), sourceId.toString())
            )
            // The ids are ints, so joining them straight into the SQL gives only digits and
            // separators. For example, [3, 7] gives "main_id in (3, 7)".
            db.delete(TABLE_ITEMS, "main_id in (${ids.joinToString()})", null)

            for (inspection in items) {
                val values = ContentValues()
                values.put("source_type", sourceType.toString())
                values.put("source_id", sourceId)
                values.put("material_id", inspection.materialId)
                values.put("material_code", inspection.materialCode)
                values.put("material_name", inspection.materialName)
                values.put("box_count", inspection.boxCount)
                values.put("inspected_box_count", inspection.inspectedBoxCount)
                // The Boolean is bound as 1 or 0, which getBoolean reads back from the int(1)
                // column.
                values.put("is_quick_passed", inspection.isQuickPassed)
                // Stores the enum's ordinal; reads pass it to InspectionResult.fromInt.
                values.put("result", inspection.result.ordinal)
                db.insert(TABLE_MAIN, null, values)
            }
        }
    }

    /**
     * Changes only result and inspected_box_count. It does nothing when no row matches the triple,
     * and changes every row when several match.
     */
    fun update(
        context: Context, sourceType: InspectionSource,
        sourceId: Int, materialId: Int, inspectedBoxCount: Int,
        result: InspectionResult
    ) {
        val dbHelper = DbHelper(context)
        dbHelper.writableDatabase.use { db ->
            val selectSql = "Select * from $TABLE_MAIN where source_type=? and source_id=? and material_id=?"
            // The lookup only decides whether the update runs. The update uses the same three keys
            // rather than the row id.
            db.rawQuery(
                selectSql,
                arrayOf(sourceType.toString(), sourceId.toString(), materialId.toString())
            ).use { cursor ->
                if (cursor.moveToNext()) {
                    val values = ContentValues()
                    values.put("result", result.ordinal)
                    values.put("inspected_box_count", inspectedBoxCount)
                    db.update(
                        TABLE_MAIN, values, "source_type=? and source_id=? and material_id=?",
                        arrayOf(sourceType.toString(), sourceId.toString(), materialId.toString())
                    )
                }
            }
        }
    }

    /**
     * Items belong to the first material row for the triple. When there is no such row, an empty
     * array comes back without querying the items table.
     */
    fun getItems(context: Context, sourceType: InspectionSource, sourceId: Int, materialId: Int):
            Array<InspectionMaterialItem> {
        val dbHelper = DbHelper(context)
        dbHelper.readableDatabase.use { db ->
            val rows = mutableListOf<InspectionMaterialItem>()
            val id = getIdOrNull(db, sourceType, sourceId, materialId)
            if (id != null) {
                val selectSql = "Select * from $TABLE_ITEMS where main_id=?"
                db.rawQuery(selectSql, arrayOf(id.toString())).use { cursor ->
                    while (cursor.moveToNext()) {
                        val item = InspectionMaterialItem()
                        item.id = cursor.getInt("id")
                        item.materialId = cursor.getInt("material_id")
                        item.checkRuleId = cursor.getInt("check_rule_id")
                        // checkRuleId is filled from the stored int. The checkRule object that
                        // saveItems reads from is not set here.
                        item.result = InspectionResult.fromInt(
                            cursor.getInt("result"),
                            InspectionResult.Doubt
                        )
                        item.description = cursor.getString("description")
                        rows.add(item)
                    }
                }
            }
            return rows.toTypedArray()
        }
    }

    /**
     * Items for all material rows of the source, in one query built from getIds. The rows are
     * mapped the same way as in getItems.
     */
    fun getAllMaterialItems(
        context: Context,
        sourceType: InspectionSource, sourceId: Int
    ): Array<InspectionMaterialItem> {
        val dbHelper = DbHelper(context)
        dbHelper.readableDatabase.use { db ->
            val rows = mutableListOf<InspectionMaterialItem>()
            val ids = getIds(db, sourceType, sourceId)
            val selectSql = "Select * from $TABLE_ITEMS " +
                    "where main_id in (${ids.joinToString()})"
            // null selection args, because the id list is already in the SQL text.
            db.rawQuery(selectSql, null).use { cursor ->
                while (cursor.moveToNext()) {
                    val item = InspectionMaterialItem()
                    item.id = cursor.getInt("id")
                    item.materialId = cursor.getInt("material_id")
                    item.checkRuleId = cursor.getInt("check_rule_id")
                    item.result = InspectionResult.fromInt(
                        cursor.getInt("result"),
                        InspectionResult.Doubt
                    )
                    item.description = cursor.getString("description")
                    rows.add(item)
                }
            }
            return rows.toTypedArray()
        }
    }

    /**
     * Replaces the item set of one material. When no material row exists for the triple, the items
     * are silently not stored, so save must come first.
     */
    fun saveItems(
        context: Context, sourceType: InspectionSource,
        sourceId: Int, materialId: Int, items: Collection<InspectionMaterialItem>
    ) {
        val dbHelper = DbHelper(context)
        dbHelper.writableDatabase.use { db ->
            val id = getIdOrNull(db, sourceType, sourceId, materialId)
            if (id != null) {
                db.delete(TABLE_ITEMS, "main_id=?", arrayOf(id.toString()))
                for (item in items) {
                    val values = ContentValues()
                    values.put("main_id", id)
                    values.put("material_id", materialId)
                    // A missing checkRule is written as 0 to satisfy the not-null column.
                    values.put("check_rule_id", item.checkRule?.id ?: 0)
                    values.put("result", item.result.ordinal)
                    values.put("description", item.description)
                    db.insert(TABLE_ITEMS, null, values)
                }
            }
        }
    }

    fun clear(context: Context) {
        // Empties both tables for all sources. AUTOINCREMENT keeps its counters, so new ids
        // continue from the old ones.
        DbHelper(context).writableDatabase.use { db ->
            db.delete(TABLE_MAIN, null, null)
            db.delete(TABLE_ITEMS, null, null)
        }
    }
}
