package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hm.common.report.db.StatDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate for the stat_info table: creates, drops, opens and validates it.
 */
public final class StatDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final StatDatabase_Impl database;

    public StatDatabaseOpenHelper(StatDatabase_Impl statDatabase_Impl) {
        // Schema version 1; the version, the table SQL, the validation columns and the identity
        // hash must change together.
        super(1);
        this.database = statDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match onValidateSchema exactly, or
        // opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stat_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `serviceTag` TEXT NOT NULL, `eventId` TEXT NOT NULL, `dimension` TEXT, `statObj` TEXT NOT NULL, `statMethod` TEXT NOT NULL, `statValue` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash on open, so it must change whenever the schema
        // changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36001b917cfe3de04b3cb0581ecdb941')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `stat_info`");
        StatDatabase_Impl statDatabase_Impl = this.database;
        // The size and the element lookups go through separate accessors; they must return the
        // same list, or the loop can run out of range.
        if (StatDatabase_Impl.getCallbacks(statDatabase_Impl) != null) {
            int i = 0;
            int size = StatDatabase_Impl.getCallbacks(statDatabase_Impl).size();
            while (true) {
                int i2 = i;
                if (i2 < size) {
                    ((RoomDatabase.Callback) StatDatabase_Impl.getCallbacks(statDatabase_Impl).get(i2)).onDestructiveMigration(db);
                    i = i2 + 1;
                } else {
                    return;
                }
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        StatDatabase_Impl statDatabase_Impl = this.database;
        if (StatDatabase_Impl.getCallbacks(statDatabase_Impl) != null) {
            int i = 0;
            // Callbacks run only when the list is non-null; an empty list does nothing.
            int size = StatDatabase_Impl.getCallbacks(statDatabase_Impl).size();
            while (true) {
                int i2 = i;
                if (i2 < size) {
                    ((RoomDatabase.Callback) StatDatabase_Impl.getCallbacks(statDatabase_Impl).get(i2)).onCreate(db);
                    i = i2 + 1;
                } else {
                    return;
                }
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        StatDatabase_Impl statDatabase_Impl = this.database;
        // The database is stored and invalidation tracking is set up before callbacks run, so
        // callbacks see a ready instance.
        StatDatabase_Impl.setDatabase(statDatabase_Impl, db);
        StatDatabase_Impl.initInvalidationTracker(statDatabase_Impl, db);
        if (StatDatabase_Impl.getCallbacks(statDatabase_Impl) != null) {
            int i = 0;
            int size = StatDatabase_Impl.getCallbacks(statDatabase_Impl).size();
            while (true) {
                int i2 = i;
                if (i2 < size) {
                    ((RoomDatabase.Callback) StatDatabase_Impl.getCallbacks(statDatabase_Impl).get(i2)).onOpen(db);
                    i = i2 + 1;
                } else {
                    return;
                }
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns: the NOT NULL flag matches the SQL, and the primary-key position is 1
        // only for id.
        HashMap mapDP = new HashMap(8);
        mapDP.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        mapDP.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        mapDP.put("serviceTag", new TableInfo.Column("serviceTag", "TEXT", true, 0, null, 1));
        mapDP.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        mapDP.put("dimension", new TableInfo.Column("dimension", "TEXT", false, 0, null, 1));
        mapDP.put("statObj", new TableInfo.Column("statObj", "TEXT", true, 0, null, 1));
        mapDP.put("statMethod", new TableInfo.Column("statMethod", "TEXT", true, 0, null, 1));
        HashSet hashSetP = StringBuilderHelper.putAndCreateSet(mapDP, "statValue", new TableInfo.Column("statValue", "INTEGER", true, 0, null, 1), 0);
        // The foreign-key and index sets are empty, so an index or foreign key on the live table
        // fails validation.
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("stat_info", mapDP, hashSetP, hashSet);
        TableInfo tableInfoRead = TableInfo.read(db, "stat_info");
        if (tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // A mismatch returns a failed result with the expected and found schemas instead of
        // throwing.
        return new RoomOpenHelper.ValidationResult(false, FormatUtils.concat("stat_info(com.hihonor.hm.common.report.db.entity.StatInfo).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
    }
}
