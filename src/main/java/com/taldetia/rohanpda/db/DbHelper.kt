/*
 * Owns the single SQLite database and builds the tables of every listed wrapper object, creating
 * all of them on first open and rebuilding them selectively on upgrade.
 */
package com.taldetia.rohanpda.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

open class DbHelper(context: Context, version: Int = 28) : SQLiteOpenHelper(context, "RohanDb", null, version){
    companion object {
        private const val TAG = "DbHelper"

        private val tables = listOf(
            DbOptions, DbHostsManage, DbIncomingBoxes, DbMenus,
            DbDeliveryInspections, DbDeliveryCountingBoxes, DbFinishPackingProducts,
            DbMaterialInspections, DbRecentProductionUnits
        )

        /**
         * Wipes every listed table by dropping and recreating it, whatever its version.
         */
        fun clear(context: Context){
            DbHelper(context).writableDatabase.use { db ->
                tables.forEach {
                    it.dropTables(db)
                    it.createTables(db)
                }
            }
        }
    }
    override fun onCreate(db: SQLiteDatabase?) {
        db?.let {
            tables.forEach {
                it.createTables(db)
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        Log.d(TAG, "upgrade local db, from $oldVersion to $newVersion")
        db?.let {
            tables.forEach {
                // Only wrappers whose version exceeds the stored one are dropped and recreated,
                // losing their rows. For example, upgrading from 22 rebuilds DbHostsManage (23)
                // but not DbFinishPackingProducts (10) or DbIncomingBoxes (21).
                if (it.version > oldVersion) {
                    it.dropTables(db)
                    it.createTables(db)
                }
            }
        }
    }
}
