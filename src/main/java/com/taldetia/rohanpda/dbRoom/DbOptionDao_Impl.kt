/*
 * Implements DbOptionDao over SQLite through Room. Each query method prepares a statement, binds
 * its arguments by 1-based index, steps through the rows and maps the name and value columns back
 * into DbOption. Insert and update go through adapters that are built once in init and reused on
 * every call. Writes run in performSuspending with the read-only flag off and a transaction on,
 * and reads use the opposite flags. The interface's default getString and save are inherited and
 * call these overrides.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class DbOptionDao_Impl(
  __db: RoomDatabase,
) : DbOptionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbOption: EntityInsertAdapter<DbOption>

  private val __updateAdapterOfDbOption: EntityDeleteOrUpdateAdapter<DbOption>
  init {
    this.__db = __db
    // With OR ABORT, inserting a name that already exists fails on the primary key and throws,
    // leaving the table unchanged.
    this.__insertAdapterOfDbOption = object : EntityInsertAdapter<DbOption>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DbOptions` (`name`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbOption) {
        statement.bindText(1, entity.name)
        val _tmpValue: String? = entity.value
        // A null value is bound as SQL NULL because bindText takes only a non-null string.
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
      }
    }
    // The name is the key, so an entity whose name has no row updates nothing and raises no error.
    this.__updateAdapterOfDbOption = object : EntityDeleteOrUpdateAdapter<DbOption>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DbOptions` SET `name` = ?,`value` = ? WHERE `name` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DbOption) {
        statement.bindText(1, entity.name)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
        // The third placeholder is the WHERE key and gets the same name, so the first binding
        // never renames the row.
        statement.bindText(3, entity.name)
      }
    }
  }

  public override suspend fun insert(option: DbOption): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfDbOption.insert(_connection, option)
  }

  public override suspend fun update(option: DbOption): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfDbOption.handle(_connection, option)
  }

  /**
   * The SQL keeps the DAO query with its named parameter replaced by a positional one, which is
   * bound at index 1 below.
   */
  public override suspend fun get(name: String): DbOption? {
    val _sql: String = "Select * From DbOptions Where name=? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        // Column positions are looked up by name once before stepping, and the lookup throws if
        // the result lacks the column.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: DbOption?
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          _result = DbOption(_tmpName, _tmpValue)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getList(names: Array<String>): List<DbOption> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("Select * From DbOptions Where name in (")
    val _inputSize: Int = names.size
    // One placeholder is added per element, so three names give "in (?,?,?)" and the binding loop
    // fills indexes 1 to 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in names) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<DbOption> = mutableListOf()
        // Each matching row is read once. Names with no row add nothing, and repeated names do not
        // repeat rows, so the list can be shorter than the input.
        while (_stmt.step()) {
          val _item_1: DbOption
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          _item_1 = DbOption(_tmpName, _tmpValue)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Both columns are plain strings, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
