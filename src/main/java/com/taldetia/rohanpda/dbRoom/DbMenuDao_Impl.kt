/*
 * Implements DbMenuDao on a RoomDatabase using prepared SQLite statements. The constructor builds
 * two adapters that hold the INSERT and UPDATE SQL and the column-binding code. insert and update
 * pass one entity to those adapters on a write connection. getList reads every row column by
 * column, and clear runs a bare DELETE. save wraps the interface's default save in a transaction,
 * so its clear and recursive inserts commit together or not at all.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.taldetia.rohanpda.models.SystemMenu
import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "REDUNDANT_PROJECTION"
)
public class DbMenuDao_Impl(
  __db: RoomDatabase,
) : DbMenuDao {
  /**
   * Every method borrows its connection from this database through performSuspending.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDbMenu: EntityInsertAdapter<DbMenu>

  /**
   * Binds the same seven values as the insert adapter, plus the id a second time for the WHERE
   * clause.
   */
  private val __updateAdapterOfDbMenu: EntityDeleteOrUpdateAdapter<DbMenu>
  init {
    this.__db = __db
    this.__insertAdapterOfDbMenu = object : EntityInsertAdapter<DbMenu>() {
      // OR ABORT: a constraint failure, such as an id already present, aborts this statement and
      // raises an error.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `DbMenus` (`id`,`parentId`,`title`,`url`,`icon`,`iconId`,`sortIndex`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbMenu) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpParentId: Int? = entity.parentId
        // Nullable columns are bound with bindNull rather than a value; url, icon and iconId
        // follow the same pattern.
        if (_tmpParentId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpParentId.toLong())
        }
        statement.bindText(3, entity.title)
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUrl)
        }
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIcon)
        }
        val _tmpIconId: Int? = entity.iconId
        if (_tmpIconId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpIconId.toLong())
        }
        statement.bindLong(7, entity.sortIndex.toLong())
      }
    }
    this.__updateAdapterOfDbMenu = object : EntityDeleteOrUpdateAdapter<DbMenu>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DbMenus` SET `id` = ?,`parentId` = ?,`title` = ?,`url` = ?,`icon` = ?,`iconId` = ?,`sortIndex` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DbMenu) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpParentId: Int? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpParentId.toLong())
        }
        statement.bindText(3, entity.title)
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUrl)
        }
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIcon)
        }
        val _tmpIconId: Int? = entity.iconId
        if (_tmpIconId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpIconId.toLong())
        }
        statement.bindLong(7, entity.sortIndex.toLong())
        // Parameter 8 is the WHERE id and equals parameter 1, so an update can change every field
        // but never give a row a new id.
        statement.bindLong(8, entity.id.toLong())
      }
    }
  }

  /**
   * The arguments false and true ask for a writable connection inside a transaction.
   */
  public override suspend fun insert(menu: DbMenu): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDbMenu.insert(_connection, menu)
  }

  /**
   * If no row has this id, nothing changes and no error is raised.
   */
  public override suspend fun update(menu: DbMenu): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfDbMenu.handle(_connection, menu)
  }

  public override suspend fun getList(): List<DbMenu> {
    val _sql: String = "Select * From DbMenus"
    // Reads run on a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column positions are looked up by name once, before stepping, and the lookup throws if
          // a column is missing.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
          val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
          val _columnIndexOfSortIndex: Int = getColumnIndexOrThrow(_stmt, "sortIndex")
          val _result: MutableList<DbMenu> = mutableListOf()
          while (_stmt.step()) {
            val _item: DbMenu
            val _tmpId: Int
            // Integers are stored as SQLite longs and are narrowed back with toInt.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpParentId: Int?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
            }
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpUrl: String?
            if (_stmt.isNull(_columnIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            }
            val _tmpIcon: String?
            if (_stmt.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null
            } else {
              _tmpIcon = _stmt.getText(_columnIndexOfIcon)
            }
            val _tmpIconId: Int?
            if (_stmt.isNull(_columnIndexOfIconId)) {
              _tmpIconId = null
            } else {
              _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
            }
            val _tmpSortIndex: Int
            _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
            _item = DbMenu(_tmpId,_tmpParentId,_tmpTitle,_tmpUrl,_tmpIcon,_tmpIconId,_tmpSortIndex)
            _result.add(_item)
          }
          // Rows come back in SQLite's row order; nothing here sorts them by sortIndex or
          // parentId.
          _result
        } finally {
          // Closing in finally releases the statement even when a row fails to read.
          _stmt.close()
        }
    }
  }

  public override suspend fun clear() {
    val _sql: String = "Delete From DbMenus"
    // Removes every row; on an empty table the single step finishes with no effect.
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  public override suspend fun save(menus: List<SystemMenu>): Unit =
      performInTransactionSuspending(__db) {
    // Runs the interface's default body, so clear and every saveTree insert share this one
    // transaction.
    super@DbMenuDao_Impl.save(menus)
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
