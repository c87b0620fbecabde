/*
 * Reads and writes the DbHostNames table, keyed by host name, through Room's SQLiteStatement API.
 * Inserts and updates go through two adapters built once in init; each pairs a fixed statement
 * with a bind of the entity's two fields. Queries and the delete prepare their own statement and
 * close it in finally. The flags passed to performSuspending mark reads as read-only and run every
 * write in a transaction.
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
public class DbHostNameDao_Impl(
  __db: RoomDatabase,
) : DbHostNameDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbHostName: EntityInsertAdapter<DbHostName>

  private val __updateAdapterOfDbHostName: EntityDeleteOrUpdateAdapter<DbHostName>
  init {
    this.__db = __db
    this.__insertAdapterOfDbHostName = object : EntityInsertAdapter<DbHostName>() {
      // OR ABORT: inserting a name that already exists throws instead of overwriting the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `DbHostNames` (`name`,`url`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbHostName) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.url)
      }
    }
    this.__updateAdapterOfDbHostName = object : EntityDeleteOrUpdateAdapter<DbHostName>() {
      // Rows are matched by name, the primary key, so an unknown name updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DbHostNames` SET `name` = ?,`url` = ? WHERE `name` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DbHostName) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.url)
        // The third placeholder is the WHERE key, bound to the same name as the SET clause.
        statement.bindText(3, entity.name)
      }
    }
  }

  /**
   * Adds a new name only. An existing name aborts the statement, so a url change has to go through
   * update.
   */
  public override suspend fun insert(host: DbHostName): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfDbHostName.insert(_connection, host)
  }

  public override suspend fun update(host: DbHostName): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfDbHostName.handle(_connection, host)
  }

  /**
   * Matches the name exactly. Because name is the primary key, at most one row can step, and no
   * match returns null.
   */
  public override suspend fun `get`(name: String): DbHostName? {
    val _sql: String = "SELECT * FROM DbHostNames WHERE `name` = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        // Both indexes are resolved by column name before stepping, so a table missing either
        // column throws before any row is read.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: DbHostName?
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          _result = DbHostName(_tmpName, _tmpUrl)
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
   * Returns every stored host. An empty table gives an empty list, not null.
   */
  public override suspend fun getList(): List<DbHostName> {
    val _sql: String = "select * from DbHostNames"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _result: MutableList<DbHostName> = mutableListOf()
        // There is no ORDER BY, so row order is not defined.
        while (_stmt.step()) {
          val _item: DbHostName
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          _item = DbHostName(_tmpName, _tmpUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only one step is needed to run the statement. A name with no row changes nothing and does not
   * throw.
   */
  public override suspend fun delete(name: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "delete from DbHostNames where `name`= ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed because both columns are plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
