/*
 * A Room open-helper delegate for the remote config database at schema version 3, with one table,
 * RemoteConfigs, keyed by configKey. Room calls it to create tables on a new file and to drop them
 * on destructive migration. It also notifies the database's registered callbacks on create, open
 * and destructive migration, and on validation checks that the table on disk matches the expected
 * columns. onOpen first gives the opened SupportSQLiteDatabase to the RemoteConfigDatabase_Impl
 * and starts its invalidation tracking, and only then runs the callbacks.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class RemoteConfigOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final RemoteConfigDatabase_Impl database;

    public RemoteConfigOpenHelperDelegate(RemoteConfigDatabase_Impl remoteConfigDatabase_Impl) {
        // Room compares this version with the one stored in the file to decide whether a migration
        // is needed.
        super(3);
        this.database = remoteConfigDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase database) {
        // configKey and configValue are NOT NULL while groupName allows null, and onValidateSchema
        // expects exactly this.
        database.execSQL("CREATE TABLE IF NOT EXISTS `RemoteConfigs` (`configKey` TEXT NOT NULL, `configValue` TEXT NOT NULL, `groupName` TEXT, PRIMARY KEY(`configKey`))");
        // room_master_table keeps the schema identity hash that Room checks on open. The inserted
        // literal must match what this code was built with, so change it only together with the
        // schema.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '031a05617ff9b1b6eddf1df087f7ad32')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `RemoteConfigs`");
        // The callback list is fetched again on every pass rather than held in a local.
        if (RemoteConfigDatabase_Impl.getCallbacks(this.database) != null) {
            int size = RemoteConfigDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) RemoteConfigDatabase_Impl.getCallbacks(this.database).get(i)).onDestructiveMigration(database);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase database) {
        if (RemoteConfigDatabase_Impl.getCallbacks(this.database) != null) {
            int size = RemoteConfigDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) RemoteConfigDatabase_Impl.getCallbacks(this.database).get(i)).onCreate(database);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase database) {
        // The Impl receives the opened database and starts invalidation tracking before any user
        // onOpen callback runs, so a callback that goes through the Impl finds it already set.
        RemoteConfigDatabase_Impl.setDatabase(this.database, database);
        RemoteConfigDatabase_Impl.initInvalidationTracker(this.database, database);
        if (RemoteConfigDatabase_Impl.getCallbacks(this.database) != null) {
            int size = RemoteConfigDatabase_Impl.getCallbacks(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) RemoteConfigDatabase_Impl.getCallbacks(this.database).get(i)).onOpen(database);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase database) {
        // Room's FTS sync triggers are removed before migrating; onPostMigrate is empty and
        // recreates nothing.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(3);
        // Arguments are the column name, type, not-null flag, primary-key position (1 for
        // configKey, 0 for the others), default value and a source flag. These must stay in step
        // with createAllTables.
        hashMap.put("configKey", new TableInfo.Column("configKey", "TEXT", true, 1, null, 1));
        hashMap.put("configValue", new TableInfo.Column("configValue", "TEXT", true, 0, null, 1));
        hashMap.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("RemoteConfigs", hashMap, foreignKeys, indices);
        TableInfo read = TableInfo.read(database, "RemoteConfigs");
        // Any difference between the expected table and the one read from disk fails validation,
        // and the message shows both so they can be compared.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, ErrorLogger.concat("RemoteConfigs(com.hihonor.hm.remoteconfig.entity.ConfigItem).\n Expected:\n", tableInfo, "\n Found:\n", read));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
