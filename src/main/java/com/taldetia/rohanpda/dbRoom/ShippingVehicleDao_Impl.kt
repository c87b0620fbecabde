/*
 * Carries out ShippingVehicleDao on the ShippingVehicles table through a RoomDatabase. The
 * constructor builds insert and update adapters that copy id, vehicleCode and chassisCode into SQL
 * placeholders, and insert and update pass each entity to them inside performSuspending. Reads
 * prepare a statement, bind the id when the query takes one, map the rows to ShippingVehicle by
 * column name and close the statement in finally. delete and clear close their statements the same
 * way. save is not overridden here, so it reaches the database through get and then insert.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ShippingVehicleDao_Impl(
  __db: RoomDatabase,
) : ShippingVehicleDao {
  /**
   * Every operation below gets its connection from this database through performSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfShippingVehicle: EntityInsertAdapter<ShippingVehicle>

  private val __updateAdapterOfShippingVehicle: EntityDeleteOrUpdateAdapter<ShippingVehicle>
  init {
    this.__db = __db
    // With OR ABORT, inserting an id that already exists fails with a constraint exception, and
    // the surrounding write transaction rolls back. The RecentVehicles insert replaces the row
    // instead.
    this.__insertAdapterOfShippingVehicle = object : EntityInsertAdapter<ShippingVehicle>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ShippingVehicles` (`id`,`vehicleCode`,`chassisCode`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShippingVehicle) {
        // The Int id is bound as a Long because SQLite integer placeholders take Long values.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.vehicleCode)
        val _tmpChassisCode: String? = entity.chassisCode
        if (_tmpChassisCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpChassisCode)
        }
      }
    }
    // The update finds the row by id and writes that same id back in the SET, so the key never
    // changes. Position 4 repeats the value at position 1.
    this.__updateAdapterOfShippingVehicle = object : EntityDeleteOrUpdateAdapter<ShippingVehicle>()
        {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ShippingVehicles` SET `id` = ?,`vehicleCode` = ?,`chassisCode` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShippingVehicle) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.vehicleCode)
        val _tmpChassisCode: String? = entity.chassisCode
        if (_tmpChassisCode == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpChassisCode)
        }
        statement.bindLong(4, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(vehicle: ShippingVehicle): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfShippingVehicle.insert(_connection, vehicle)
  }

  /**
   * handle returns the number of changed rows, and that count is dropped. An id with no row
   * changes nothing and raises no error.
   */
  public override suspend fun update(vehicle: ShippingVehicle): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfShippingVehicle.handle(_connection, vehicle)
  }

  /**
   * Returns every row in whatever order SQLite yields them, because the query has no ORDER BY. An
   * empty table gives an empty list.
   */
  public override suspend fun loadList(): List<ShippingVehicle> {
    val _sql: String = "Select * From ShippingVehicles"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVehicleCode: Int = getColumnIndexOrThrow(_stmt, "vehicleCode")
        val _columnIndexOfChassisCode: Int = getColumnIndexOrThrow(_stmt, "chassisCode")
        val _result: MutableList<ShippingVehicle> = mutableListOf()
        while (_stmt.step()) {
          val _item: ShippingVehicle
          val _tmpId: Int
          // Ids written by the insert adapter come from Int values, so narrowing the Long back
          // with toInt gives the same number.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVehicleCode: String
          _tmpVehicleCode = _stmt.getText(_columnIndexOfVehicleCode)
          val _tmpChassisCode: String?
          if (_stmt.isNull(_columnIndexOfChassisCode)) {
            _tmpChassisCode = null
          } else {
            _tmpChassisCode = _stmt.getText(_columnIndexOfChassisCode)
          }
          _item = ShippingVehicle(_tmpId,_tmpVehicleCode,_tmpChassisCode)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with this id, or null when step finds none. save uses this null to decide
   * whether to insert.
   */
  public override suspend fun `get`(id: Int): ShippingVehicle? {
    val _sql: String = "Select * From ShippingVehicles Where id=? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVehicleCode: Int = getColumnIndexOrThrow(_stmt, "vehicleCode")
        val _columnIndexOfChassisCode: Int = getColumnIndexOrThrow(_stmt, "chassisCode")
        val _result: ShippingVehicle?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVehicleCode: String
          _tmpVehicleCode = _stmt.getText(_columnIndexOfVehicleCode)
          val _tmpChassisCode: String?
          if (_stmt.isNull(_columnIndexOfChassisCode)) {
            _tmpChassisCode = null
          } else {
            _tmpChassisCode = _stmt.getText(_columnIndexOfChassisCode)
          }
          _result = ShippingVehicle(_tmpId,_tmpVehicleCode,_tmpChassisCode)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An id that matches no row deletes nothing and finishes without error. The result of step is
   * ignored because a DELETE yields no rows.
   */
  public override suspend fun delete(id: Int): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "Delete From ShippingVehicles Where id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row with one statement inside a write transaction, leaving the table empty but
   * still defined.
   */
  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "Delete From ShippingVehicles"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The empty list shows that no type converters are needed for these text and integer columns.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
