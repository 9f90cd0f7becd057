/*
 * Opens one SQLite database whose schema depends on tableType: 0 builds the event tables
 * (processes, tagTypes, idsInfo, events), 1 builds a single key-value table, and any other value
 * builds the stat tables. onCreate writes the full current schema. onUpgrade applies numbered
 * migration steps in ascending order, and each ALTER runs only after columnExists reports the
 * column absent. Because walMode is fixed to 1, onConfigure turns on write-ahead logging with
 * synchronous NORMAL, and onDowngrade just logs. getHelperName gives the log tag used by every
 * method.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class TableSqliteHelper extends SQLiteOpenHelper {

    public static final int TYPE_EVENT = 0;

    /**
     * Private, unlike TYPE_EVENT; any tableType other than 0 or 1 selects the stat schema.
     */
    private static final int TYPE_KV = 1;

    public final int tableType;

    /**
     * Set to 1 by the only constructor and final, so onConfigure and onDowngrade always take their
     * case 1 branch.
     */
    public final int walMode;

    /**
     * version is handed to SQLiteOpenHelper, which compares it with the stored version to choose
     * between onCreate, onUpgrade and onDowngrade.
     */
    public TableSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int tableType) {
        super(context, name, factory, version);
        this.tableType = tableType;
        walMode = 1;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every branch catches Throwable and only logs it, so a failed CREATE does not leave this
        // method and the statements after it in that branch are skipped.
        switch (tableType) {
            case TYPE_EVENT -> {
                try {
                    db.execSQL("CREATE TABLE IF NOT EXISTS processes (_id INTEGER PRIMARY KEY AUTOINCREMENT,_cTime INTEGER NOT NULL DEFAULT 0,_pName TEXT NOT NULL UNIQUE)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS tagTypes (_id INTEGER PRIMARY KEY AUTOINCREMENT,_ttpId INTEGER NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_tag TEXT NOT NULL,_type INTEGER NOT NULL DEFAULT 0)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS idsInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,_iiTtId INTEGER NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_appId TEXT NOT NULL,_url TEXT NOT NULL,_priority INTEGER NOT NULL DEFAULT 0,_crMd TEXT,_kMd TEXT,_ksMd TEXT,_idsInfoHash INTEGER NOT NULL DEFAULT 0,_idsInfo TEXT NOT NULL)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT,_eTtId INTEGER NOT NULL,_eIdsId INTEGER NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_cTimeZone TEXT,_uTime INTEGER NOT NULL DEFAULT 0,_evtId TEXT NOT NULL,_sourceType INTEGER NOT NULL DEFAULT 0,_size INTEGER NOT NULL DEFAULT 0,_cnt TEXT NOT NULL,_state INTEGER NOT NULL DEFAULT 0,_sPId INTEGER NOT NULL DEFAULT 0,_evtAppId TEXT,_sdkVersion TEXT,_sId TEXT,_reqId TEXT,_crMd TEXT,_kMd TEXT,_ksMd TEXT,_dataState INTEGER NOT NULL DEFAULT 0,_sState INTEGER NOT NULL DEFAULT 0)");
                    // Rejects a second tagTypes row that has the same _tag, _type and _ttpId.
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS ttpIdIndex ON tagTypes (_tag,_type,_ttpId)");
                    // Non-unique composite index serving lookups by app id, url, info hash and
                    // _iiTtId together.
                    db.execSQL("CREATE INDEX IF NOT EXISTS iiTtIdIndex ON idsInfo (_appId,_url,_idsInfoHash,_iiTtId)");
                    AppLogger.d(getHelperName(), "onCreate db=" + db);
                } catch (Throwable th) {
                    ErrorLogger.logError(th, new StringBuilder("onCreate db=").append(db).append(",failE="), getHelperName());
                }
            }
            case TYPE_KV -> {
                try {
                    db.execSQL("CREATE TABLE IF NOT EXISTS kvContent (_id INTEGER PRIMARY KEY AUTOINCREMENT,_key TEXT NOT NULL UNIQUE,_value TEXT)");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS kvKeyIndex ON kvContent (_key)");
                    AppLogger.d(getHelperName(), "onCreate db=" + db);
                } catch (Throwable th) {
                    ErrorLogger.logError(th, new StringBuilder("onCreate db=").append(db).append(",failE="), getHelperName());
                }
            }
            // Reached for every tableType other than 0 and 1.
            default -> {
                try {
                    db.execSQL("CREATE TABLE IF NOT EXISTS statEvents (_id INTEGER PRIMARY KEY AUTOINCREMENT,_statType INTEGER NOT NULL DEFAULT 0,_sTime INTEGER NOT NULL DEFAULT 0,_sTimeZone TEXT NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_appId TEXT NOT NULL,_sdkVersion TEXT NOT NULL,_appVersion TEXT NOT NULL,_statNum INTEGER NOT NULL DEFAULT 0,_state INTEGER NOT NULL DEFAULT 0,_tag TEXT NOT NULL,_type INTEGER NOT NULL DEFAULT 0,_evtId TEXT NOT NULL,_reqId TEXT,_otherDesc TEXT,_dataState INTEGER NOT NULL DEFAULT 0,_sourceType INTEGER NOT NULL DEFAULT 0)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS statReports (_id INTEGER PRIMARY KEY AUTOINCREMENT,_statType INTEGER NOT NULL DEFAULT 0,_sTime INTEGER NOT NULL DEFAULT 0,_sTimeZone TEXT NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_appId TEXT NOT NULL,_sdkVersion TEXT NOT NULL,_appVersion TEXT NOT NULL,_statNum INTEGER NOT NULL DEFAULT 0,_state INTEGER NOT NULL DEFAULT 0,_tag TEXT NOT NULL,_type INTEGER NOT NULL DEFAULT 0,_reqId TEXT,_otherDesc TEXT,_dataState INTEGER NOT NULL DEFAULT 0,_reportType INTEGER NOT NULL DEFAULT 0)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS statNetSends (_id INTEGER PRIMARY KEY AUTOINCREMENT,_statType INTEGER NOT NULL DEFAULT 0,_sTime INTEGER NOT NULL DEFAULT 0,_sTimeZone TEXT NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_appId TEXT NOT NULL,_sdkVersion TEXT NOT NULL,_appVersion TEXT NOT NULL,_statNum INTEGER NOT NULL DEFAULT 0,_state INTEGER NOT NULL DEFAULT 0,_type INTEGER NOT NULL DEFAULT 0,_reportType INTEGER NOT NULL DEFAULT 0,_url TEXT NOT NULL,_reqId TEXT,_otherDesc TEXT,_dataState INTEGER NOT NULL DEFAULT 0,_netCode INTEGER NOT NULL DEFAULT 0)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS statProcess (_id INTEGER PRIMARY KEY AUTOINCREMENT,_sTimeDay TEXT NOT NULL ,_sTime INTEGER NOT NULL DEFAULT 0,_sTimeZone TEXT NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_sdkVersion TEXT NOT NULL,_appVersion TEXT NOT NULL,_state INTEGER NOT NULL DEFAULT 0,_reqId TEXT,_packageName TEXT,_processName TEXT,_processInfo TEXT,_dataState INTEGER NOT NULL DEFAULT 0)");
                    AppLogger.d(getHelperName(), "onCreate db=" + db);
                } catch (Throwable th) {
                    ErrorLogger.logError(th, new StringBuilder("onCreate db=").append(db).append(",failE="), getHelperName());
                }
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (tableType) {
            case TYPE_EVENT -> {
                AppLogger.i(getHelperName(), ErrorLogger.buildCounts(oldVersion, newVersion, "onUpgrade oldVersion=", ",newVersion=", ",db=").append(db).toString());
                if (oldVersion <= 1 && newVersion > 1) {
                    if (!columnExists(db, "events", "_reqId")) {
                        // No column type is declared here; SQLite accepts that, and the new column
                        // is filled with NULL in existing rows.
                        db.execSQL("ALTER TABLE  events ADD COLUMN _reqId");
                    }
                }
                if (oldVersion <= 2 && newVersion > 2) {
                    if (!columnExists(db, "events", "_crMd")) {
                        db.execSQL("ALTER TABLE  events ADD COLUMN _crMd TEXT");
                    }
                    if (!columnExists(db, "events", "_kMd")) {
                        db.execSQL("ALTER TABLE  events ADD COLUMN _kMd TEXT");
                    }
                    if (!columnExists(db, "events", "_ksMd")) {
                        db.execSQL("ALTER TABLE  events ADD COLUMN _ksMd TEXT");
                    }
                    if (!columnExists(db, "events", "_dataState")) {
                        // SQLite only accepts ADD COLUMN with NOT NULL if there is a non-null
                        // default; DEFAULT 0 fills the existing rows.
                        db.execSQL("ALTER TABLE  events ADD COLUMN _dataState INTEGER NOT NULL DEFAULT 0");
                    }

                    if (!columnExists(db, "idsInfo", "_crMd")) {
                        db.execSQL("ALTER TABLE  idsInfo ADD COLUMN _crMd TEXT");
                    }
                    if (!columnExists(db, "idsInfo", "_kMd")) {
                        db.execSQL("ALTER TABLE  idsInfo ADD COLUMN _kMd TEXT");
                    }
                    if (!columnExists(db, "idsInfo", "_ksMd")) {
                        db.execSQL("ALTER TABLE  idsInfo ADD COLUMN _ksMd TEXT");
                    }
                }
                if (oldVersion <= 3 && newVersion > 3) {
                    if (!columnExists(db, "events", "_evtAppId")) {
                        db.execSQL("ALTER TABLE  events ADD COLUMN _evtAppId TEXT");
                    }
                    if (!columnExists(db, "events", "_sdkVersion")) {
                        db.execSQL("ALTER TABLE  events ADD COLUMN _sdkVersion TEXT");
                    }
                }
            }
            // The key-value schema has no migration steps; an upgrade only logs the two versions.
            case TYPE_KV -> {
                AppLogger.i(getHelperName(), ErrorLogger.buildCounts(oldVersion, newVersion, "onUpgrade oldVersion=", ",newVersion=", ",db=").append(db).toString());
            }
            default -> {
                AppLogger.i(getHelperName(), ErrorLogger.buildCounts(oldVersion, newVersion, "onUpgrade oldVersion=", ",newVersion=", ",db=").append(db).toString());
                if (oldVersion <= 1 && newVersion > 1) {
                    if (!columnExists(db, "statEvents", "_reqId")) {
                        db.execSQL("ALTER TABLE statEvents ADD COLUMN _reqId TEXT");
                    }
                    if (!columnExists(db, "statEvents", "_dataState")) {
                        db.execSQL("ALTER TABLE  statEvents ADD COLUMN _dataState INTEGER NOT NULL DEFAULT 0");
                    }

                    if (!columnExists(db, "statReports", "_reqId")) {
                        db.execSQL("ALTER TABLE statReports ADD COLUMN _reqId TEXT");
                    }
                    if (!columnExists(db, "statReports", "_dataState")) {
                        db.execSQL("ALTER TABLE  statReports ADD COLUMN _dataState INTEGER NOT NULL DEFAULT 0");
                    }

                    if (!columnExists(db, "statNetSends", "_reqId")) {
                        db.execSQL("ALTER TABLE statNetSends ADD COLUMN _reqId TEXT");
                    }
                    if (!columnExists(db, "statNetSends", "_dataState")) {
                        db.execSQL("ALTER TABLE  statNetSends ADD COLUMN _dataState INTEGER NOT NULL DEFAULT 0");
                    }
                }
                if (oldVersion <= 2 && newVersion > 2) {
                    if (!columnExists(db, "statEvents", "_otherDesc")) {
                        db.execSQL("ALTER TABLE statEvents ADD COLUMN _otherDesc TEXT");
                    }
                    if (!columnExists(db, "statEvents", "_cTime")) {
                        db.execSQL("ALTER TABLE  statEvents ADD COLUMN _cTime INTEGER NOT NULL DEFAULT 0");
                    }

                    if (!columnExists(db, "statReports", "_otherDesc")) {
                        db.execSQL("ALTER TABLE statReports ADD COLUMN _otherDesc TEXT");
                    }
                    if (!columnExists(db, "statReports", "_cTime")) {
                        db.execSQL("ALTER TABLE  statReports ADD COLUMN _cTime INTEGER NOT NULL DEFAULT 0");
                    }

                    if (!columnExists(db, "statNetSends", "_otherDesc")) {
                        db.execSQL("ALTER TABLE statNetSends ADD COLUMN _otherDesc TEXT");
                    }
                    if (!columnExists(db, "statNetSends", "_cTime")) {
                        db.execSQL("ALTER TABLE  statNetSends ADD COLUMN _cTime INTEGER NOT NULL DEFAULT 0");
                    }
                }
                // IF NOT EXISTS leaves an existing statProcess table untouched. A failure here is
                // logged and swallowed, while a failing ALTER in the steps above escapes
                // onUpgrade.
                if (oldVersion <= 3 && newVersion > 3) {
                    try {
                        db.execSQL("CREATE TABLE IF NOT EXISTS statProcess (_id INTEGER PRIMARY KEY AUTOINCREMENT,_sTimeDay TEXT NOT NULL ,_sTime INTEGER NOT NULL DEFAULT 0,_sTimeZone TEXT NOT NULL,_cTime INTEGER NOT NULL DEFAULT 0,_sdkVersion TEXT NOT NULL,_appVersion TEXT NOT NULL,_state INTEGER NOT NULL DEFAULT 0,_reqId TEXT,_packageName TEXT,_processName TEXT,_processInfo TEXT,_dataState INTEGER NOT NULL DEFAULT 0)");
                    } catch (Throwable th) {
                        ErrorLogger.logError(th, new StringBuilder("migration_3_4 db=").append(db).append(",failE="), getHelperName());
                    }

                }
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (walMode) {
            case 1 -> {
                AppLogger.w(getHelperName(), ErrorLogger.buildCounts(oldVersion, newVersion, "onDowngrade oldVersion=", ",newVersion=", ",db=").append(db).toString());
            }
            default -> super.onDowngrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        switch (walMode) {
            case 1 -> {
                super.onConfigure(db);
                try {
                    db.enableWriteAheadLogging();
                    try {
                        db.execSQL("PRAGMA synchronous = NORMAL");
                    } catch (Throwable th) {
                        AppLogger.e(getHelperName(), "setDefaultMode db=" + db + ",failE=" + ThrowableFormatter.format(th));
                    }
                    // Only logs that no cache size is set; no cache setting is changed.
                    AppLogger.d(getHelperName(), "setCacheSize noNeedWithDb=" + db + ",dbCacheSize=-1");
                    AppLogger.d(getHelperName(), "onConfigure db=" + db + ",pageSize=" + db.getPageSize() + ",maxSize=" + db.getMaximumSize());
                } catch (Throwable th) {
                    ErrorLogger.logError(th, new StringBuilder("onConfigure db=").append(db).append(",failE="), getHelperName());
                }
            }
            default -> super.onConfigure(db);
        }
    }

    /**
     * Always throws SQLiteException after touching ContextHolder.getInstance(); it never returns
     * a database.
     */
    public static SQLiteDatabase getDatabaseOrThrow() {
        ContextHolder.getInstance();
        throw new SQLiteException("Can't access database");
    }

    /**
     * @param db        数据库
     * @param tableName 表名
     * @param filed     字段名称
     * @return true 存在，false 不存在
     */
    public boolean columnExists(SQLiteDatabase db, String tableName, String filed) {
        Cursor cursorTemp = null;
        try {
            cursorTemp = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            int nameColumnIndex = cursorTemp.getColumnIndex("name");
            while (cursorTemp.moveToNext()) {
                if (filed.equals(cursorTemp.getString(nameColumnIndex))) {
                    AppLogger.d(getHelperName(), "isColumnExist db=" + db + ",tableName=" + tableName + ",columnName=" + filed + " exist");
                    return true;
                }
            }
        } catch (Throwable th) {
            AppLogger.e(getHelperName(), "isColumnExist db=" + db + ",tableName=" + tableName + ",columnName=" + filed + ",failE=" + ThrowableFormatter.format(th));
        } finally {
            // Runs on every path, including the early return true, so the cursor is closed exactly
            // once; cursorTemp may still be null if rawQuery threw.
            AndroidUtils.closeQuietly(cursorTemp);
        }
        return false;
    }

    /**
     * Maps tableType to the log tag: 0 to the event name, 1 to the key-value name, and any other
     * value to the stat name.
     */
    public final String getHelperName() {
        String helperName;
        switch (tableType) {
            case TYPE_EVENT ->
                    helperName = "EventSqliteHelper";
            case TYPE_KV ->
                    helperName = "KVSqliteHelper";
            default ->
                    helperName = "StatSqliteHelper";
        }
        return helperName;
    }
}
