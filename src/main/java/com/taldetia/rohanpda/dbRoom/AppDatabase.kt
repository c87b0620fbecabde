/*
 * Room database over seven entity tables, with one DAO per entity. The companion holds one shared
 * instance, which initialize must create before database is read, or the lateinit property throws.
 */
package com.taldetia.rohanpda.dbRoom

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.taldetia.rohanpda.models.PurchaseReceiptBox

@Database(entities = [DbOption::class, DbMenu::class, RecentVehicle::class, ShippingVehicle::class, DbHostName::class, MaterialPickingItem::class, PurchaseReceiptBox::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun options(): DbOptionDao
    abstract fun menus(): DbMenuDao
    abstract fun recentVehicles(): RecentVehicleDao
    abstract fun shippingVehicles(): ShippingVehicleDao
    abstract fun hosts(): DbHostNameDao
    abstract fun materialPickingItems(): MaterialPickingItemDao
    abstract fun purchaseReceiptBoxes(): PurchaseReceiptBoxDao

    companion object {
        @Volatile
        private var initialized = false
        lateinit var database: AppDatabase

        fun initialize(context: android.content.Context) {
            if (!initialized) {
                // The volatile flag skips locking once it is set, and the second check under the
                // lock stops two racing threads from each building a database.
                synchronized(this) {
                    if (!initialized) {
                        database = create(context);
                        initialized = true
                    }

                }
            }

        }

        /**
         * Each call builds a new instance, and only initialize keeps one. A schema version change
         * without a migration drops and recreates Room's tables instead of failing.
         */
        fun create(context: android.content.Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "rohan_db")
                .fallbackToDestructiveMigration(false)
                .build()
        }
    }
}
