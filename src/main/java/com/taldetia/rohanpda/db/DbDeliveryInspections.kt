/*
 * Keeps one delivery inspection in local SQLite: a header row, per-material item rows for that
 * delivery, and per-material check-rule results. Each method opens its own database through
 * DbHelper, runs one query or a delete-then-insert sequence, and closes it with use, so no
 * connection is shared between calls. The header and item save overloads clear their whole table
 * before inserting, while the material overload clears only one material id's rows. Readers turn
 * rows back into model objects, converting stored enum ordinals with fromInt.
 */
package com.taldetia.rohanpda.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.taldetia.rohanpda.models.DeliveryInspection
import com.taldetia.rohanpda.models.DeliveryInspectionItem
import com.taldetia.rohanpda.models.DeliveryInspectionMaterial
import com.taldetia.rohanpda.models.InspectionResult
import com.taldetia.rohanpda.models.SupplierDeliveryStatus
import com.taldetia.rohanpda.utility.getBoolean
import com.taldetia.rohanpda.utility.getInt
import com.taldetia.rohanpda.utility.getString

object DbDeliveryInspections: DbWrapper {
    private const val TABLE_MAIN = "DeliveryInspections"
    private const val TABLE_ITEMS = "DeliveryInspectionItems"
    private const val TABLE_MATERIALS = "DeliveryInspectionMaterials"

    override val version: Int
        get() = 12

    /**
     * The header is keyed by delivery_id alone and items by (delivery_id, material_id). Material
     * results are keyed by (material_id, check_rule_id) and have no delivery column, so results
     * written under one material id are read back whatever delivery is current.
     */
    override fun createTables(db: SQLiteDatabase) {
        db.execSQL("""Create Table $TABLE_MAIN(
 delivery_id int not null primary key,
 delivery_number varchar(50) not null,
 supplier_code varchar(50),
 supplier_name varchar(50),
 deliveryStatus int not null,
 is_quick_passed int(1) not null,
 receiving_time varchar(50))""")

        db.execSQL("""Create Table $TABLE_ITEMS(
 delivery_id int not null,
 material_id int not null,
 material_code varchar(50) not null,
 material_name varchar(50),
 box_count int not null,
 inspected_box_count int not null,
 is_quick_passed int(1) not null,
 result int,
 primary key (delivery_id, material_id))""")

        db.execSQL("""Create Table $TABLE_MATERIALS(
 material_id int not null,
 check_rule_id int not null,
 result int,
 description varchar(256),
 primary key (material_id, check_rule_id))""")
    }

    /**
     * IF EXISTS lets this run even where any of the three tables was never created.
     */
    override fun dropTables(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_MAIN")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_ITEMS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_MATERIALS")
    }

    /**
     * Sorting by rowid descending puts the most recently inserted row first, and the loop returns
     * on that first row. On an empty table the loop never runs and the method falls through to
     * null.
     */
    fun getLast(context: Context): DeliveryInspection? {
        val db = DbHelper(context).readableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_MAIN order by rowid desc", null).use { cursor ->
                while(cursor.moveToNext()) {
                    val delivery = DeliveryInspection()
                    delivery.deliveryId = cursor.getInt("delivery_id")
                    delivery.deliveryNumber = cursor.getString("delivery_number")
                    delivery.supplierCode = cursor.getString("supplier_code")
                    delivery.supplierName = cursor.getString("supplier_name")
                    delivery.isQuickPassed = cursor.getBoolean("is_quick_passed")
                    // The stored ordinal is passed to fromInt with the object's current status as
                    // the second argument.
                    delivery.status = SupplierDeliveryStatus.fromInt(cursor.getInt("deliveryStatus"), delivery.status)
                    delivery.receivingTime = cursor.getString("receiving_time")
                    return delivery
                }
            }
        }
        return null
    }
    
    /**
     * Returns delivery_number from the first row the cursor yields, or null on an empty table.
     * Because the header save deletes before inserting, at most one row is normally present when
     * only that method writes.
     */
    fun getLastDeliveryNumber(context: Context): String? {
        val db = DbHelper(context).readableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_MAIN", null).use { cursor ->
                while(cursor.moveToNext()) {
                    return cursor.getString("delivery_number")
                }
            }
        }
        return null
    }
    
    /**
     * Both ids are bound as string arguments. The pair is the table's primary key, so at most one
     * row matches, and that row is returned.
     */
    fun getItem(context: Context, deliveryId: Int, materialId: Int): DeliveryInspectionItem? {
        val db = DbHelper(context).readableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_ITEMS where delivery_id=? and material_id=? order by material_code", arrayOf(deliveryId.toString(), materialId.toString())).use { cursor ->
                while(cursor.moveToNext()) {
                    val item = DeliveryInspectionItem(cursor.getInt("material_id"),
                            cursor.getString("material_code"),
                            cursor.getString("material_name"))
                    item.boxCount = cursor.getInt("box_count")
                    item.inspectedBoxCount = cursor.getInt("inspected_box_count")
                    item.isQuickPassed = cursor.getBoolean("is_quick_passed")
                    // The stored ordinal is passed to fromInt with InspectionResult.Doubt as the
                    // second argument. The same call is used by every reader in this object.
                    item.result = InspectionResult.fromInt(cursor.getInt("result"), InspectionResult.Doubt)
                    return item
                }
            }
        }
        return null
    }

    /**
     * Collects every item of one delivery sorted by material_code. For example, codes B2 and A1
     * come back as A1, then B2. No match gives an empty array.
     */
    fun getItems(context: Context, deliveryId: Int): Array<DeliveryInspectionItem> {
        val db = DbHelper(context).readableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_ITEMS where delivery_id=? order by material_code", arrayOf(deliveryId.toString())).use { cursor ->
                val items = mutableListOf<DeliveryInspectionItem>()
                while(cursor.moveToNext()) {
                    val item = DeliveryInspectionItem(cursor.getInt("material_id"),
                            cursor.getString("material_code"),
                            cursor.getString("material_name"))
                    item.boxCount = cursor.getInt("box_count")
                    item.inspectedBoxCount = cursor.getInt("inspected_box_count")
                    item.isQuickPassed = cursor.getBoolean("is_quick_passed")
                    item.result = InspectionResult.fromInt(cursor.getInt("result"), InspectionResult.Doubt)
                    items.add(item)
                }
                return items.toTypedArray()
            }
        }
        return arrayOf()
    }

    /**
     * Only the check rule id, result and description are read here. materialId is not set on the
     * returned objects, unlike in getAllMaterialItems.
     */
    fun getMaterialItems(context: Context, materialId: Int): Array<DeliveryInspectionMaterial> {
        val db = DbHelper(context).readableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_MATERIALS where material_id=?", arrayOf(materialId.toString())).use { cursor ->
                val items = mutableListOf<DeliveryInspectionMaterial>()
                while(cursor.moveToNext()) {
                    val item = DeliveryInspectionMaterial()
                    item.checkRuleId = cursor.getInt("check_rule_id")
                    item.result = InspectionResult.fromInt(cursor.getInt("result"), InspectionResult.Doubt)
                    item.description = cursor.getString("description")
                    items.add(item)
                }
                return items.toTypedArray()
            }
        }
        return arrayOf()
    }

    /**
     * Returns every stored material result across all material ids, in whatever order SQLite
     * yields them.
     */
    fun getAllMaterialItems(context: Context): Array<DeliveryInspectionMaterial> {
        val db = DbHelper(context).readableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_MATERIALS", null).use { cursor ->
                val items = mutableListOf<DeliveryInspectionMaterial>()
                while(cursor.moveToNext()) {
                    val item = DeliveryInspectionMaterial()
                    item.materialId = cursor.getInt("material_id")
                    item.checkRuleId = cursor.getInt("check_rule_id")
                    item.result = InspectionResult.fromInt(cursor.getInt("result"), InspectionResult.Doubt)
                    item.description = cursor.getString("description")
                    items.add(item)
                }
                return items.toTypedArray()
            }
        }
        return arrayOf()
    }

    /**
     * Deleting every header row before the insert keeps at most one delivery stored. getLast and
     * getLastDeliveryNumber read that single row back.
     */
    fun save(context: Context, inspection: DeliveryInspection) {
        val db = DbHelper(context).writableDatabase
        db?.use {
            it.delete(TABLE_MAIN, null, null)

            val values = ContentValues()
            values.put("delivery_id", inspection.deliveryId)
            values.put("delivery_number", inspection.deliveryNumber)
            values.put("supplier_code", inspection.supplierCode)
            values.put("supplier_name", inspection.supplierName)
            // The status is stored as its ordinal, so reordering the SupplierDeliveryStatus
            // constants would change how existing rows are read back.
            values.put("deliveryStatus", inspection.status.ordinal)
            values.put("is_quick_passed", inspection.isQuickPassed)
            values.put("receiving_time", inspection.receivingTime)
            it.insert(TABLE_MAIN, null, values)
        }
    }
    
    /**
     * The delete has no where clause, so items saved under any earlier delivery are removed as
     * well. Each inserted row gets the deliveryId argument. Inserts run one by one, outside any
     * transaction.
     */
    fun save(context: Context, deliveryId: Int, items: List<DeliveryInspectionItem>) {
        val db = DbHelper(context).writableDatabase
        db?.use {
            it.delete(TABLE_ITEMS, null, null)
            
            items.forEach { item ->
                val values = ContentValues()
                values.put("delivery_id", deliveryId)
                values.put("material_id", item.materialId)
                values.put("material_code", item.materialCode)
                values.put("material_name", item.materialName)
                values.put("box_count", item.boxCount)
                values.put("inspected_box_count", item.inspectedBoxCount)
                values.put("is_quick_passed", item.isQuickPassed)
                // The result is stored as its ordinal. The readers convert it back with fromInt,
                // so the enum's constant order must stay stable.
                values.put("result", item.result.ordinal)
                it.insert(TABLE_ITEMS, null, values)
            }
        }
    }

    /**
     * Only rows for this materialId are replaced. Results stored for other materials are left in
     * place.
     */
    fun save(context: Context, materialId: Int, items: Collection<DeliveryInspectionMaterial>) {
        val db = DbHelper(context).writableDatabase
        db?.use {
            it.delete(TABLE_MATERIALS, "material_id=?", arrayOf(materialId.toString()))

            items.forEach { item ->
                val values = ContentValues()
                values.put("material_id", materialId)
                // An item with no checkRule is stored with rule id 0. Two such items for one
                // material share the key (materialId, 0). SQLiteDatabase.insert reports that
                // conflict by returning -1 rather than throwing, so the second item is silently
                // not stored.
                values.put("check_rule_id", item.checkRule?.id ?: 0)
                values.put("result", item.result.ordinal)
                values.put("description", item.description)
                it.insert(TABLE_MATERIALS, null, values)
            }
        }
    }
    
    /**
     * Empties all three tables but keeps their schema. After this, getLast returns null and the
     * array readers return empty arrays.
     */
    fun clear(context: Context) {
        val db = DbHelper(context).writableDatabase
        db?.use {
            it.delete(TABLE_MAIN, null, null)
            it.delete(TABLE_ITEMS, null, null)
            it.delete(TABLE_MATERIALS, null, null)
        }
    }

    /**
     * Writes only when an item exists for the given delivery and material pair. If no row matches,
     * the call returns without changing anything.
     */
    fun updateItem(context: Context, deliveryId: Int, materialId: Int, inspectedBoxCount: Int, result: InspectionResult) {
        val db = DbHelper(context).writableDatabase
        db?.use {
            it.rawQuery("Select * from $TABLE_ITEMS where delivery_id=? and material_id=?", arrayOf(deliveryId.toString(), materialId.toString())).use { cursor ->
                if (cursor.moveToNext()) {
                    // Only result and inspected_box_count are changed. Box count, quick-pass flag
                    // and material names keep their stored values.
                    val values = ContentValues()
                    values.put("result", result.ordinal)
                    values.put("inspected_box_count", inspectedBoxCount)
                    it.update(TABLE_ITEMS, values, "material_id=?", arrayOf(materialId.toString()))
                }
                cursor.close()
            }
        }
    }
}
