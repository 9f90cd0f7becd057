/*
 * Declares the Room database that holds ConfigItem rows at schema version 3 and exposes its DAO
 * through configDao. The companion carries two hand-written migrations, 1 to 2 and 2 to 3, which
 * bring an older RemoteConfigs table up to the current schema. Room runs them only when they are
 * added to its builder. Each SQL statement catches and prints its own SQLiteException, so a
 * failing statement does not stop the ones after it.
 */
package com.hihonor.hm.remoteconfig.db

import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import unnamed.RemoteConfigFetcher

/**
 * Description: RemoteConfigs的数据库。
 *
 **/

@Database(entities = [ConfigItem::class], version = 3)
abstract class RemoteConfigDatabase : RoomDatabase() {
    /**
     * 获取配置Fetcher的实例。
     */
    abstract fun configDao(): RemoteConfigFetcher

    companion object {
        /**
         * 将数据库从版本1升级到2，添加groupName字段。
         */
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // If groupName already exists, SQLite rejects the ALTER with a duplicate-column error,
            // which is printed and ignored so the upgrade still completes.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE RemoteConfigs ADD COLUMN groupName TEXT")
                } catch (e: SQLiteException) {
                    /* catch sqLiteException */
                    e.printStackTrace()
                }
            }
        }

        /**
         * 将数据库从版本2升级到3，修改key为Primary key。
         */
        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            // SQLite cannot change a primary key in place, so the table is rebuilt in four steps:
            // create the new table, copy the rows, drop the old table, rename the new one.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL(
                        "CREATE TABLE RemoteConfigs_new "
                            + "(configKey TEXT NOT NULL PRIMARY KEY, "
                            + "configValue TEXT NOT NULL, groupName TEXT)"
                    )
                } catch (e: SQLiteException) {
                    /* catch sqLiteException */
                    e.printStackTrace()
                }
                try {
                    // The copy must come before the drop. A row with a duplicate configKey or a
                    // null configValue is skipped instead of aborting the whole INSERT.
                    database.execSQL(
                        "INSERT OR IGNORE INTO RemoteConfigs_new (configKey, configValue, groupName) "
                            + "SELECT configKey, configValue, groupName FROM RemoteConfigs"
                    )
                } catch (e: SQLiteException) {
                    /* catch sqLiteException */
                    e.printStackTrace()
                }
                // Rows skipped by INSERT OR IGNORE are gone once the old table is dropped; if two
                // rows share key a, only one of them survives.
                try {
                    database.execSQL("DROP TABLE RemoteConfigs")
                } catch (e: SQLiteException) {
                    /* catch sqLiteException */
                    e.printStackTrace()
                }
                // The rename has to come after the drop, because a table named RemoteConfigs
                // cannot exist twice.
                try {
                    database.execSQL("ALTER TABLE RemoteConfigs_new RENAME TO RemoteConfigs")
                } catch (e: SQLiteException) {
                    /* catch sqLiteException */
                    e.printStackTrace()
                }
            }
        }
    }
}
