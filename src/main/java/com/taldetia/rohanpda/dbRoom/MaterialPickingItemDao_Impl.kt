/*
 * Implements MaterialPickingItemDao over a RoomDatabase. The constructor builds one insert adapter
 * and one update adapter, each binding an item's fields to SQL placeholders in column order. Every
 * method runs its SQL inside performSuspending, which supplies a connection: writes run in a
 * transaction, while reads run read-only without one. Reads look up column positions by name,
 * build each MaterialPickingItem from the four constructor fields, and then assign id separately.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class MaterialPickingItemDao_Impl(
  __db: RoomDatabase,
) : MaterialPickingItemDao {
  private val __db: RoomDatabase

  /**
   * Binds materialId, quantity, stockLocationId and boxId, then id, to the insert statement, in
   * that order.
   */
  private val __insertAdapterOfMaterialPickingItem: EntityInsertAdapter<MaterialPickingItem>

  private val __updateAdapterOfMaterialPickingItem: EntityDeleteOrUpdateAdapter<MaterialPickingItem>
  init {
    this.__db = __db
    this.__insertAdapterOfMaterialPickingItem = object : EntityInsertAdapter<MaterialPickingItem>() {
      // nullif turns an id of 0 into NULL so SQLite picks the key itself. For example, a new item
      // with id 0 gets the next id, while id 7 is stored as 7. OR ABORT makes a clash on an
      // existing key fail with an exception.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `MaterialPickingItems` (`materialId`,`quantity`,`stockLocationId`,`boxId`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: MaterialPickingItem) {
        statement.bindLong(1, entity.materialId.toLong())
        statement.bindDouble(2, entity.quantity)
        statement.bindLong(3, entity.stockLocationId.toLong())
        // A null boxId is stored as SQL NULL, and get and getList read it back as null.
        val _tmpBoxId: Int? = entity.boxId
        if (_tmpBoxId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpBoxId.toLong())
        }
        statement.bindLong(5, entity.id)
      }
    }
    // Writes every column of the row whose id equals the entity's id.
    this.__updateAdapterOfMaterialPickingItem = object :
        EntityDeleteOrUpdateAdapter<MaterialPickingItem>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MaterialPickingItems` SET `materialId` = ?,`quantity` = ?,`stockLocationId` = ?,`boxId` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MaterialPickingItem) {
        statement.bindLong(1, entity.materialId.toLong())
        statement.bindDouble(2, entity.quantity)
        statement.bindLong(3, entity.stockLocationId.toLong())
        val _tmpBoxId: Int? = entity.boxId
        if (_tmpBoxId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpBoxId.toLong())
        }
        statement.bindLong(5, entity.id)
        // Placeholder 6 is the WHERE id. It matches placeholder 5, so the row's id is rewritten to
        // its own value and never changes.
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * Returns the id that insertAndReturnId reports for the new row. This lets a caller that passed
   * id 0 learn the assigned key.
   */
  public override suspend fun insert(item: MaterialPickingItem): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfMaterialPickingItem.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * An item whose id matches no row updates nothing, and that raises no error.
   */
  public override suspend fun update(item: MaterialPickingItem): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfMaterialPickingItem.handle(_connection, item)
  }

  public override suspend fun get(id: Long): MaterialPickingItem? {
    val _sql: String = "Select * From MaterialPickingItems where id=?"
    // The read flag is true and the transaction flag is false, because a single SELECT needs no
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Each lookup throws if the named column is missing from the result, so schema drift fails
        // fast rather than reading the wrong column.
        val _columnIndexOfMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfStockLocationId: Int = getColumnIndexOrThrow(_stmt, "stockLocationId")
        val _columnIndexOfBoxId: Int = getColumnIndexOrThrow(_stmt, "boxId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MaterialPickingItem?
        if (_stmt.step()) {
          val _tmpMaterialId: Int
          // Integer columns come back as Long and are narrowed with toInt to fit the entity's Int
          // fields.
          _tmpMaterialId = _stmt.getLong(_columnIndexOfMaterialId).toInt()
          val _tmpQuantity: Double
          _tmpQuantity = _stmt.getDouble(_columnIndexOfQuantity)
          val _tmpStockLocationId: Int
          _tmpStockLocationId = _stmt.getLong(_columnIndexOfStockLocationId).toInt()
          val _tmpBoxId: Int?
          if (_stmt.isNull(_columnIndexOfBoxId)) {
            _tmpBoxId = null
          } else {
            _tmpBoxId = _stmt.getLong(_columnIndexOfBoxId).toInt()
          }
          _result =
              MaterialPickingItem(_tmpMaterialId, _tmpQuantity, _tmpStockLocationId, _tmpBoxId)
          // The constructor does not take id, so the stored key is assigned after the object is
          // built.
          _result.id = _stmt.getLong(_columnIndexOfId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getList(): List<MaterialPickingItem> {
    val _sql: String = "Select * From MaterialPickingItems"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfStockLocationId: Int = getColumnIndexOrThrow(_stmt, "stockLocationId")
        val _columnIndexOfBoxId: Int = getColumnIndexOrThrow(_stmt, "boxId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // An empty table yields an empty list, not null.
        val _result: MutableList<MaterialPickingItem> = mutableListOf()
        // Each step advances one row. The loop ends when the rows run out, and rows come back in
        // whatever order SQLite returns them.
        while (_stmt.step()) {
          val _item: MaterialPickingItem
          val _tmpMaterialId: Int
          _tmpMaterialId = _stmt.getLong(_columnIndexOfMaterialId).toInt()
          val _tmpQuantity: Double
          _tmpQuantity = _stmt.getDouble(_columnIndexOfQuantity)
          val _tmpStockLocationId: Int
          _tmpStockLocationId = _stmt.getLong(_columnIndexOfStockLocationId).toInt()
          val _tmpBoxId: Int?
          if (_stmt.isNull(_columnIndexOfBoxId)) {
            _tmpBoxId = null
          } else {
            _tmpBoxId = _stmt.getLong(_columnIndexOfBoxId).toInt()
          }
          _item = MaterialPickingItem(_tmpMaterialId, _tmpQuantity, _tmpStockLocationId, _tmpBoxId)
          _item.id = _stmt.getLong(_columnIndexOfId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: Long) {
    val _sql: String = "Delete from MaterialPickingItems where id=?"
    // Runs in a write transaction. An id that matches no row deletes nothing and does not fail.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clear() {
    // Removes every row but does not reset the table itself.
    val _sql: String = "Delete from MaterialPickingItems"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because no column needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<out Any>>()
  }
}
