/*
 * Implements the app's Room database: it declares schema version 11 with seven tables, creates or
 * drops those tables on a connection, and on open checks that each existing table matches what its
 * entity expects. Room calls createOpenDelegate and createInvalidationTracker while it builds the
 * database. The delegate's createAllTables sets up a fresh file, onValidateSchema runs after
 * migrations, and onOpen ties the invalidation tracker to the connection. The same seven table
 * names appear in createAllTables, dropAllTables, onValidateSchema, the tracker and
 * clearAllTables, so a table added or renamed in one place must change in every one of them. Each
 * DAO accessor returns one lazily built implementation bound to this database.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "SUSPICIOUS_VARIABLE_REASSIGNMENT")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call to options() and reused after that; Kotlin's default synchronized lazy
   * means concurrent first calls still share a single instance, and the other six DAO fields
   * follow the same pattern.
   */
  private val _dbOptionDao: Lazy<DbOptionDao> = lazy {
    DbOptionDao_Impl(this)
  }

  private val _dbMenuDao: Lazy<DbMenuDao> = lazy {
    DbMenuDao_Impl(this)
  }

  private val _dbHostNameDao: Lazy<DbHostNameDao> = lazy {
    DbHostNameDao_Impl(this)
  }

  private val _purchaseReceiptBoxDao: Lazy<PurchaseReceiptBoxDao> = lazy {
    PurchaseReceiptBoxDao_Impl(this)
  }

  private val _recentVehicleDao: Lazy<RecentVehicleDao> = lazy {
    RecentVehicleDao_Impl(this)
  }

  private val _shippingVehicleDao: Lazy<ShippingVehicleDao> = lazy {
    ShippingVehicleDao_Impl(this)
  }

  private val _materialPickingItemDao: Lazy<MaterialPickingItemDao> = lazy {
    MaterialPickingItemDao_Impl(this)
  }

  /**
   * Room calls this once while building the database; the returned delegate handles table
   * creation, migration hooks, schema validation and the open callback.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 11 is compared with the version stored in the file to decide whether migrations run.
    // The first hash is the identity that createAllTables writes into room_master_table, and the
    // second is an alternative identity Room also accepts when it matches the stored value.
    // Changing any table means changing the version and the hashes together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(11,
        "e1c2cc06007773402df8bdab092bac61", "5cc886cbb91da838bfec204596ff49ad") {
      // Runs only when the file has no schema yet; IF NOT EXISTS keeps each statement harmless if
      // the table is already there. Column types, NOT NULL flags and primary keys here must agree
      // with onValidateSchema, or the next open fails validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        // name is the primary key, so each option name holds at most one row; value may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DbOptions` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DbHostNames` (`name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`name`))")
        // id is a plain INTEGER primary key without AUTOINCREMENT, so its value comes from the row
        // being inserted; parentId, url, icon and iconId accept null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DbMenus` (`id` INTEGER NOT NULL, `parentId` INTEGER, `title` TEXT NOT NULL, `url` TEXT, `icon` TEXT, `iconId` INTEGER, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // id is declared last but is the AUTOINCREMENT primary key, so SQLite assigns it and never
        // reuses the id of a deleted row; only boxId and boxCode accept null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseReceiptBoxes` (`purchaseOrderItemId` INTEGER NOT NULL, `purchaseOrderId` INTEGER NOT NULL, `purchaseOrderNumber` TEXT NOT NULL, `supplierId` INTEGER NOT NULL, `materialId` INTEGER NOT NULL, `materialCode` TEXT NOT NULL, `materialName` TEXT NOT NULL, `materialSpec` TEXT NOT NULL, `materialUnit` TEXT NOT NULL, `packageMode` TEXT NOT NULL, `boxId` INTEGER, `boxCode` TEXT, `quantity` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // vehicleCode is a text primary key, so a second row with the same code conflicts instead
        // of adding a duplicate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentVehicles` (`vehicleCode` TEXT NOT NULL, `chassisCode` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`vehicleCode`))")
        // Keyed by id rather than vehicleCode, so the same vehicleCode may appear in several rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ShippingVehicles` (`id` INTEGER NOT NULL, `vehicleCode` TEXT NOT NULL, `chassisCode` TEXT, PRIMARY KEY(`id`))")
        // Uses the same AUTOINCREMENT id as PurchaseReceiptBoxes; boxId is the only nullable
        // column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MaterialPickingItems` (`materialId` INTEGER NOT NULL, `quantity` REAL NOT NULL, `stockLocationId` INTEGER NOT NULL, `boxId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // room_master_table holds the identity hash that Room reads on later opens to detect a
        // schema change that came without a version change.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps a single row even if this statement runs more
        // than once.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1c2cc06007773402df8bdab092bac61')")
      }

      // Drops the seven entity tables but leaves room_master_table in place; Room uses this when
      // it rebuilds the schema destructively, and createAllTables then recreates the tables.
      // Because no table declares foreign keys, the drop order does not matter.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DbOptions`")
        connection.execSQL("DROP TABLE IF EXISTS `DbHostNames`")
        connection.execSQL("DROP TABLE IF EXISTS `DbMenus`")
        connection.execSQL("DROP TABLE IF EXISTS `PurchaseReceiptBoxes`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentVehicles`")
        connection.execSQL("DROP TABLE IF EXISTS `ShippingVehicles`")
        connection.execSQL("DROP TABLE IF EXISTS `MaterialPickingItems`")
      }

      // No rows are seeded after creation, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Ties the invalidation tracker built in createInvalidationTracker to this connection, so
        // writes to the seven tracked tables can notify observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text-search sync triggers before migrations run; the tracker's shadow table
        // map below is empty, so no table here is set up as a full-text table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each entity and compares it with what read() finds in
      // the file, stopping at the first table that differs. Tables are checked in the order
      // DbOptions, DbHostNames, DbMenus, PurchaseReceiptBoxes, RecentVehicles, ShippingVehicles,
      // MaterialPickingItems, so a later mismatch is reported only once every earlier table
      // passes.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDbOptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are the name, declared type, notNull flag, primary key position,
        // default value and origin. Position 0 means the column is not part of the key, and 1
        // means it is the first key column. Here name is TEXT NOT NULL at position 1, matching
        // PRIMARY KEY(`name`), while value is nullable at position 0.
        _columnsDbOptions.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOptions.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty sets record that this entity declares no foreign keys and no indices; every
        // table below is built the same way.
        val _foreignKeysDbOptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbOptions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbOptions: TableInfo = TableInfo("DbOptions", _columnsDbOptions,
            _foreignKeysDbOptions, _indicesDbOptions)
        // read() describes the table as it actually exists in the opened file, in the same form as
        // the expected TableInfo.
        val _existingDbOptions: TableInfo = read(connection, "DbOptions")
        // A different declared type, nullability or primary key position on any column makes the
        // two descriptions unequal.
        if (!_infoDbOptions.equals(_existingDbOptions)) {
          // Returning false makes Room fail the open and report this text. It names the table and
          // entity class, then prints Expected and Found so the differing column can be spotted.
          return RoomOpenDelegate.ValidationResult(false, """
              |DbOptions(com.taldetia.rohanpda.dbRoom.DbOption).
              | Expected:
              |""".trimMargin() + _infoDbOptions + """
              |
              | Found:
              |""".trimMargin() + _existingDbOptions)
        }
        val _columnsDbHostNames: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDbHostNames.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbHostNames.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbHostNames: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbHostNames: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbHostNames: TableInfo = TableInfo("DbHostNames", _columnsDbHostNames,
            _foreignKeysDbHostNames, _indicesDbHostNames)
        val _existingDbHostNames: TableInfo = read(connection, "DbHostNames")
        if (!_infoDbHostNames.equals(_existingDbHostNames)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DbHostNames(com.taldetia.rohanpda.dbRoom.DbHostName).
              | Expected:
              |""".trimMargin() + _infoDbHostNames + """
              |
              | Found:
              |""".trimMargin() + _existingDbHostNames)
        }
        val _columnsDbMenus: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDbMenus.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbMenus.put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbMenus.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbMenus.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbMenus.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbMenus.put("iconId", TableInfo.Column("iconId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbMenus.put("sortIndex", TableInfo.Column("sortIndex", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbMenus: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbMenus: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbMenus: TableInfo = TableInfo("DbMenus", _columnsDbMenus, _foreignKeysDbMenus,
            _indicesDbMenus)
        val _existingDbMenus: TableInfo = read(connection, "DbMenus")
        if (!_infoDbMenus.equals(_existingDbMenus)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DbMenus(com.taldetia.rohanpda.dbRoom.DbMenu).
              | Expected:
              |""".trimMargin() + _infoDbMenus + """
              |
              | Found:
              |""".trimMargin() + _existingDbMenus)
        }
        val _columnsPurchaseReceiptBoxes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Every column of this table except boxId and boxCode is flagged notNull, matching the NOT
        // NULL clauses in createAllTables.
        _columnsPurchaseReceiptBoxes.put("purchaseOrderItemId", TableInfo.Column("purchaseOrderItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("purchaseOrderId", TableInfo.Column("purchaseOrderId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("purchaseOrderNumber", TableInfo.Column("purchaseOrderNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("supplierId", TableInfo.Column("supplierId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("materialId", TableInfo.Column("materialId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("materialCode", TableInfo.Column("materialCode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("materialName", TableInfo.Column("materialName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("materialSpec", TableInfo.Column("materialSpec", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("materialUnit", TableInfo.Column("materialUnit", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("packageMode", TableInfo.Column("packageMode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("boxId", TableInfo.Column("boxId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("boxCode", TableInfo.Column("boxCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseReceiptBoxes.put("quantity", TableInfo.Column("quantity", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // id gets key position 1 even though it is the last column, because the position counts
        // order within the primary key, not order within the table.
        _columnsPurchaseReceiptBoxes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchaseReceiptBoxes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPurchaseReceiptBoxes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPurchaseReceiptBoxes: TableInfo = TableInfo("PurchaseReceiptBoxes",
            _columnsPurchaseReceiptBoxes, _foreignKeysPurchaseReceiptBoxes,
            _indicesPurchaseReceiptBoxes)
        val _existingPurchaseReceiptBoxes: TableInfo = read(connection, "PurchaseReceiptBoxes")
        if (!_infoPurchaseReceiptBoxes.equals(_existingPurchaseReceiptBoxes)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PurchaseReceiptBoxes(com.taldetia.rohanpda.models.PurchaseReceiptBox).
              | Expected:
              |""".trimMargin() + _infoPurchaseReceiptBoxes + """
              |
              | Found:
              |""".trimMargin() + _existingPurchaseReceiptBoxes)
        }
        val _columnsRecentVehicles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // vehicleCode has key position 1, matching its PRIMARY KEY clause; chassisCode is the only
        // nullable column.
        _columnsRecentVehicles.put("vehicleCode", TableInfo.Column("vehicleCode", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVehicles.put("chassisCode", TableInfo.Column("chassisCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentVehicles.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentVehicles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentVehicles: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentVehicles: TableInfo = TableInfo("RecentVehicles", _columnsRecentVehicles,
            _foreignKeysRecentVehicles, _indicesRecentVehicles)
        val _existingRecentVehicles: TableInfo = read(connection, "RecentVehicles")
        if (!_infoRecentVehicles.equals(_existingRecentVehicles)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecentVehicles(com.taldetia.rohanpda.dbRoom.RecentVehicle).
              | Expected:
              |""".trimMargin() + _infoRecentVehicles + """
              |
              | Found:
              |""".trimMargin() + _existingRecentVehicles)
        }
        val _columnsShippingVehicles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id has key position 1 and vehicleCode position 0, so this check would catch a file where
        // the key had moved to vehicleCode.
        _columnsShippingVehicles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingVehicles.put("vehicleCode", TableInfo.Column("vehicleCode", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingVehicles.put("chassisCode", TableInfo.Column("chassisCode", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShippingVehicles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShippingVehicles: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShippingVehicles: TableInfo = TableInfo("ShippingVehicles",
            _columnsShippingVehicles, _foreignKeysShippingVehicles, _indicesShippingVehicles)
        val _existingShippingVehicles: TableInfo = read(connection, "ShippingVehicles")
        if (!_infoShippingVehicles.equals(_existingShippingVehicles)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ShippingVehicles(com.taldetia.rohanpda.dbRoom.ShippingVehicle).
              | Expected:
              |""".trimMargin() + _infoShippingVehicles + """
              |
              | Found:
              |""".trimMargin() + _existingShippingVehicles)
        }
        val _columnsMaterialPickingItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMaterialPickingItems.put("materialId", TableInfo.Column("materialId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialPickingItems.put("quantity", TableInfo.Column("quantity", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialPickingItems.put("stockLocationId", TableInfo.Column("stockLocationId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMaterialPickingItems.put("boxId", TableInfo.Column("boxId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // As in PurchaseReceiptBoxes, the AUTOINCREMENT id is the last column but the first key
        // column.
        _columnsMaterialPickingItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMaterialPickingItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMaterialPickingItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMaterialPickingItems: TableInfo = TableInfo("MaterialPickingItems",
            _columnsMaterialPickingItems, _foreignKeysMaterialPickingItems,
            _indicesMaterialPickingItems)
        val _existingMaterialPickingItems: TableInfo = read(connection, "MaterialPickingItems")
        if (!_infoMaterialPickingItems.equals(_existingMaterialPickingItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MaterialPickingItems(com.taldetia.rohanpda.dbRoom.MaterialPickingItem).
              | Expected:
              |""".trimMargin() + _infoMaterialPickingItems + """
              |
              | Found:
              |""".trimMargin() + _existingMaterialPickingItems)
        }
        // Reached only when all seven tables matched their expected descriptions.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers the seven tables whose writes the tracker watches; the empty maps mean there are no
   * shadow tables and no database views that depend on these tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DbOptions", "DbHostNames",
        "DbMenus", "PurchaseReceiptBoxes", "RecentVehicles", "ShippingVehicles",
        "MaterialPickingItems")
  }

  public override fun clearAllTables() {
    // Deletes the rows of all seven tables without dropping them. The false argument says no table
    // has foreign keys, so enforcement does not need to be suspended while deleting.
    super.performClear(false, "DbOptions", "DbHostNames", "DbMenus", "PurchaseReceiptBoxes",
        "RecentVehicles", "ShippingVehicles", "MaterialPickingItems")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports as required,
   * so Room can check them against the converters supplied when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DbOptionDao::class, DbOptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DbMenuDao::class, DbMenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DbHostNameDao::class, DbHostNameDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PurchaseReceiptBoxDao::class,
        PurchaseReceiptBoxDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentVehicleDao::class, RecentVehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShippingVehicleDao::class,
        ShippingVehicleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MaterialPickingItemDao::class,
        MaterialPickingItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration specs are used.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations exist, so an upgrade to version 11 relies on migrations given to the
    // database builder or on a destructive rebuild.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the same DAO instance on every call, created on first use.
   */
  public override fun options(): DbOptionDao = _dbOptionDao.value

  public override fun menus(): DbMenuDao = _dbMenuDao.value

  public override fun hosts(): DbHostNameDao = _dbHostNameDao.value

  public override fun purchaseReceiptBoxes(): PurchaseReceiptBoxDao = _purchaseReceiptBoxDao.value

  public override fun recentVehicles(): RecentVehicleDao = _recentVehicleDao.value

  public override fun shippingVehicles(): ShippingVehicleDao = _shippingVehicleDao.value

  public override fun materialPickingItems(): MaterialPickingItemDao = _materialPickingItemDao.value
}
