/*
 * Carries out the RecentVehicleDao operations on the RecentVehicles table through a RoomDatabase.
 * The constructor builds one insert adapter and one update adapter. Their bind methods fill the
 * SQL placeholders from a RecentVehicle, and insert and update hand each entity to them inside
 * performSuspending. The two reads prepare a statement, bind their argument, step through the
 * rows, rebuild RecentVehicle objects by column name and close the statement in finally. Writes
 * ask for a writable connection inside a transaction, while reads ask for a read-only connection
 * without one.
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
public class RecentVehicleDao_Impl(
  __db: RoomDatabase,
) : RecentVehicleDao {
  /**
   * Every operation below gets its connection from this database through performSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfRecentVehicle: EntityInsertAdapter<RecentVehicle>

  private val __updateAdapterOfRecentVehicle: EntityDeleteOrUpdateAdapter<RecentVehicle>
  init {
    this.__db = __db
    // OR REPLACE makes a constraint conflict replace the existing row rather than fail this insert
    // with an exception.
    this.__insertAdapterOfRecentVehicle = object : EntityInsertAdapter<RecentVehicle>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RecentVehicles` (`vehicleCode`,`chassisCode`,`updateTime`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecentVehicle) {
        statement.bindText(1, entity.vehicleCode)
        // vehicleCode is non-null and always goes through bindText, but chassisCode may be null
        // and then needs bindNull to store SQL NULL.
        val _tmpChassisCode: String? = entity.chassisCode
        if (_tmpChassisCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpChassisCode)
        }
        statement.bindLong(3, entity.updateTime)
      }
    }
    // The update sets all three columns and finds the row by vehicleCode. A vehicleCode that
    // matches no row changes nothing and raises no error.
    this.__updateAdapterOfRecentVehicle = object : EntityDeleteOrUpdateAdapter<RecentVehicle>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `RecentVehicles` SET `vehicleCode` = ?,`chassisCode` = ?,`updateTime` = ? WHERE `vehicleCode` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RecentVehicle) {
        statement.bindText(1, entity.vehicleCode)
        val _tmpChassisCode: String? = entity.chassisCode
        if (_tmpChassisCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpChassisCode)
        }
        statement.bindLong(3, entity.updateTime)
        // The WHERE placeholder gets the same vehicleCode as the SET, so the row keeps its key
        // while chassisCode and updateTime are overwritten.
        statement.bindText(4, entity.vehicleCode)
      }
    }
  }

  /**
   * The false and true flags ask for a writable connection inside a transaction, so a failed
   * insert leaves the table unchanged.
   */
  public override suspend fun insert(vehicle: RecentVehicle): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfRecentVehicle.insert(_connection, vehicle)
  }

  /**
   * handle returns the number of changed rows, and that count is dropped because this method
   * returns Unit.
   */
  public override suspend fun update(vehicle: RecentVehicle): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfRecentVehicle.handle(_connection, vehicle)
  }

  /**
   * Returns at most top rows, newest updateTime first. For example, with five rows and top = 3 it
   * returns the three with the largest updateTime. top = 0 gives an empty list, and SQLite reads a
   * negative limit as no limit.
   */
  public override suspend fun loadList(top: Int): List<RecentVehicle> {
    val _sql: String = "Select * From RecentVehicles Order By updateTime desc limit ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, top.toLong())
        // Select * leaves column order to the table, so each index is looked up by name. A missing
        // column throws instead of reading the wrong field.
        val _columnIndexOfVehicleCode: Int = getColumnIndexOrThrow(_stmt, "vehicleCode")
        val _columnIndexOfChassisCode: Int = getColumnIndexOrThrow(_stmt, "chassisCode")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _result: MutableList<RecentVehicle> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentVehicle
          val _tmpVehicleCode: String
          _tmpVehicleCode = _stmt.getText(_columnIndexOfVehicleCode)
          val _tmpChassisCode: String?
          if (_stmt.isNull(_columnIndexOfChassisCode)) {
            _tmpChassisCode = null
          } else {
            _tmpChassisCode = _stmt.getText(_columnIndexOfChassisCode)
          }
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item = RecentVehicle(_tmpVehicleCode,_tmpChassisCode,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row whose vehicleCode matches, or null when step finds no row. limit 1 stops after
   * the first match.
   */
  public override suspend fun `get`(vehicleCode: String): RecentVehicle? {
    val _sql: String = "Select * From RecentVehicles Where vehicleCode=? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vehicleCode)
        val _columnIndexOfVehicleCode: Int = getColumnIndexOrThrow(_stmt, "vehicleCode")
        val _columnIndexOfChassisCode: Int = getColumnIndexOrThrow(_stmt, "chassisCode")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _result: RecentVehicle?
        if (_stmt.step()) {
          val _tmpVehicleCode: String
          _tmpVehicleCode = _stmt.getText(_columnIndexOfVehicleCode)
          val _tmpChassisCode: String?
          if (_stmt.isNull(_columnIndexOfChassisCode)) {
            _tmpChassisCode = null
          } else {
            _tmpChassisCode = _stmt.getText(_columnIndexOfChassisCode)
          }
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _result = RecentVehicle(_tmpVehicleCode,_tmpChassisCode,_tmpUpdateTime)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The empty list shows that no type converters are needed, because every column maps directly
     * to text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
