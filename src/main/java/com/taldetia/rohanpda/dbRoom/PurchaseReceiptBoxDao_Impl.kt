/*
 * Stores purchase receipt boxes in the PurchaseReceiptBoxes table. One insert adapter and one
 * delete-by-id adapter are built in init, while loadAll and clear prepare their own statements.
 * Int fields are widened to long when bound and narrowed back with toInt when read. The package
 * mode enum travels as text through a pair of private converters. The nullable box id and box code
 * map to SQL NULL in both directions. The flags passed to performSuspending make loadAll read-only
 * and run each write in a transaction.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.taldetia.rohanpda.models.MaterialPackageMode
import com.taldetia.rohanpda.models.PurchaseReceiptBox
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class PurchaseReceiptBoxDao_Impl(
  __db: RoomDatabase,
) : PurchaseReceiptBoxDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPurchaseReceiptBox: EntityInsertAdapter<PurchaseReceiptBox>

  private val __deleteAdapterOfPurchaseReceiptBox: EntityDeleteOrUpdateAdapter<PurchaseReceiptBox>
  init {
    this.__db = __db
    this.__insertAdapterOfPurchaseReceiptBox = object : EntityInsertAdapter<PurchaseReceiptBox>() {
      // nullif turns an id of 0 into NULL, so an unsaved box gets a rowid chosen by SQLite.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `PurchaseReceiptBoxes` (`purchaseOrderItemId`,`purchaseOrderId`,`purchaseOrderNumber`,`supplierId`,`materialId`,`materialCode`,`materialName`,`materialSpec`,`materialUnit`,`packageMode`,`boxId`,`boxCode`,`quantity`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: PurchaseReceiptBox) {
        // Placeholders are bound by position and must match the column list in createQuery. For
        // example, index 10 is packageMode and index 14 is id.
        statement.bindLong(1, entity.purchaseOrderItemId.toLong())
        statement.bindLong(2, entity.purchaseOrderId.toLong())
        statement.bindText(3, entity.purchaseOrderNumber)
        statement.bindLong(4, entity.supplierId.toLong())
        statement.bindLong(5, entity.materialId.toLong())
        statement.bindText(6, entity.materialCode)
        statement.bindText(7, entity.materialName)
        statement.bindText(8, entity.materialSpec)
        statement.bindText(9, entity.materialUnit)
        // The package mode is stored by its constant name.
        statement.bindText(10, __MaterialPackageMode_enumToString(entity.packageMode))
        // A null box id or box code is bound as SQL NULL, never as 0 or an empty string. loadAll
        // checks isNull before reading these two columns back.
        val _tmpBoxId: Int? = entity.boxId
        if (_tmpBoxId == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpBoxId.toLong())
        }
        val _tmpBoxCode: String? = entity.boxCode
        if (_tmpBoxCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBoxCode)
        }
        statement.bindDouble(13, entity.quantity)
        // The id goes into the nullif placeholder. For example, id 0 stores NULL and SQLite picks
        // the id, while id 7 is stored as 7 and aborts if a row with id 7 already exists.
        statement.bindLong(14, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfPurchaseReceiptBox = object :
        EntityDeleteOrUpdateAdapter<PurchaseReceiptBox>() {
      // Rows are matched by id only; a box whose id has no row deletes nothing.
      protected override fun createQuery(): String =
          "DELETE FROM `PurchaseReceiptBoxes` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PurchaseReceiptBox) {
        // Only the id is bound, so a box's other fields play no part in which row is deleted.
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * Returns Unit, so the id SQLite picked for a new box is never reported back to the caller.
   */
  public override suspend fun insert(box: PurchaseReceiptBox): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPurchaseReceiptBox.insert(_connection, box)
  }

  /**
   * One box per call. Only the id is used to find the row.
   */
  public override suspend fun delete(box: PurchaseReceiptBox): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfPurchaseReceiptBox.handle(_connection, box)
  }

  /**
   * All boxes are deleted in one transaction.
   */
  public override suspend fun deleteAll(boxes: List<PurchaseReceiptBox>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPurchaseReceiptBox.handleMultiple(_connection, boxes)
  }

  /**
   * Returns every stored box in no defined order, since the query has no ORDER BY. An empty table
   * gives an empty list.
   */
  public override suspend fun loadAll(): List<PurchaseReceiptBox> {
    val _sql: String = "Select * From PurchaseReceiptBoxes"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All fourteen column indexes are resolved once, before the loop. A renamed or missing
        // column therefore throws before any row is read.
        val _columnIndexOfPurchaseOrderItemId: Int = getColumnIndexOrThrow(_stmt,
            "purchaseOrderItemId")
        val _columnIndexOfPurchaseOrderId: Int = getColumnIndexOrThrow(_stmt, "purchaseOrderId")
        val _columnIndexOfPurchaseOrderNumber: Int = getColumnIndexOrThrow(_stmt,
            "purchaseOrderNumber")
        val _columnIndexOfSupplierId: Int = getColumnIndexOrThrow(_stmt, "supplierId")
        val _columnIndexOfMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _columnIndexOfMaterialCode: Int = getColumnIndexOrThrow(_stmt, "materialCode")
        val _columnIndexOfMaterialName: Int = getColumnIndexOrThrow(_stmt, "materialName")
        val _columnIndexOfMaterialSpec: Int = getColumnIndexOrThrow(_stmt, "materialSpec")
        val _columnIndexOfMaterialUnit: Int = getColumnIndexOrThrow(_stmt, "materialUnit")
        val _columnIndexOfPackageMode: Int = getColumnIndexOrThrow(_stmt, "packageMode")
        val _columnIndexOfBoxId: Int = getColumnIndexOrThrow(_stmt, "boxId")
        val _columnIndexOfBoxCode: Int = getColumnIndexOrThrow(_stmt, "boxCode")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<PurchaseReceiptBox> = mutableListOf()
        while (_stmt.step()) {
          val _item: PurchaseReceiptBox
          val _tmpPurchaseOrderItemId: Int
          _tmpPurchaseOrderItemId = _stmt.getLong(_columnIndexOfPurchaseOrderItemId).toInt()
          val _tmpPurchaseOrderId: Int
          _tmpPurchaseOrderId = _stmt.getLong(_columnIndexOfPurchaseOrderId).toInt()
          val _tmpPurchaseOrderNumber: String
          _tmpPurchaseOrderNumber = _stmt.getText(_columnIndexOfPurchaseOrderNumber)
          val _tmpSupplierId: Int
          _tmpSupplierId = _stmt.getLong(_columnIndexOfSupplierId).toInt()
          val _tmpMaterialId: Int
          _tmpMaterialId = _stmt.getLong(_columnIndexOfMaterialId).toInt()
          val _tmpMaterialCode: String
          _tmpMaterialCode = _stmt.getText(_columnIndexOfMaterialCode)
          val _tmpMaterialName: String
          _tmpMaterialName = _stmt.getText(_columnIndexOfMaterialName)
          val _tmpMaterialSpec: String
          _tmpMaterialSpec = _stmt.getText(_columnIndexOfMaterialSpec)
          val _tmpMaterialUnit: String
          _tmpMaterialUnit = _stmt.getText(_columnIndexOfMaterialUnit)
          val _tmpPackageMode: MaterialPackageMode
          // Stored text that names no enum constant throws IllegalArgumentException, which ends
          // the whole load with no partial list returned.
          _tmpPackageMode = __MaterialPackageMode_stringToEnum(_stmt.getText(_columnIndexOfPackageMode))
          val _tmpBoxId: Int?
          if (_stmt.isNull(_columnIndexOfBoxId)) {
            _tmpBoxId = null
          } else {
            _tmpBoxId = _stmt.getLong(_columnIndexOfBoxId).toInt()
          }
          val _tmpBoxCode: String?
          if (_stmt.isNull(_columnIndexOfBoxCode)) {
            _tmpBoxCode = null
          } else {
            _tmpBoxCode = _stmt.getText(_columnIndexOfBoxCode)
          }
          val _tmpQuantity: Double
          _tmpQuantity = _stmt.getDouble(_columnIndexOfQuantity)
          _item = PurchaseReceiptBox(_tmpPurchaseOrderItemId, _tmpPurchaseOrderId,
              _tmpPurchaseOrderNumber, _tmpSupplierId, _tmpMaterialId, _tmpMaterialCode,
              _tmpMaterialName, _tmpMaterialSpec, _tmpMaterialUnit, _tmpPackageMode, _tmpBoxId,
              _tmpBoxCode, _tmpQuantity)
          // id is not a constructor parameter, so it is assigned after the box is built.
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no WHERE clause, so every row is removed.
   */
  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "Delete From PurchaseReceiptBoxes"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes each constant's exact name. The when has no else, so adding a constant to the enum
   * makes it non-exhaustive until the constant is mapped here and in stringToEnum.
   */
  private fun __MaterialPackageMode_enumToString(_value: MaterialPackageMode): String = when
      (_value) {
    MaterialPackageMode.Scattered -> "Scattered"
    MaterialPackageMode.StandardPackage -> "StandardPackage"
    MaterialPackageMode.UniquePackage -> "UniquePackage"
  }

  /**
   * The inverse of enumToString. Matching is exact and case-sensitive, so "scattered" throws.
   */
  private fun __MaterialPackageMode_stringToEnum(_value: String): MaterialPackageMode = when
      (_value) {
    "Scattered" -> MaterialPackageMode.Scattered
    "StandardPackage" -> MaterialPackageMode.StandardPackage
    "UniquePackage" -> MaterialPackageMode.UniquePackage
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * The enum is mapped by the private functions above, so no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
