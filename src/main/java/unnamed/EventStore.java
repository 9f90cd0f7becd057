package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** The analytics event database handler (tables of TableSqliteHelper): shared helper, reusable values, clear stamp. */
public class EventStore {
    public final ConfigUpdate dbHelper;
    public final ContentValues contentValues = new ContentValues();
    public long lastClearTime;

    public EventStore(ConfigUpdate dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** Rows marked deleted (_dataState = 1) are cleared after a delete or send-mark update. */
    public void afterOperation() {
        new TaskRunnable3(this, 4).run();
    }

    public void onEventsUpdated() {
        afterOperation();
    }

    public boolean checkTagTypeInfoList(List<TagTypeInfo> list) {
        SQLiteDatabase db = dbHelper.getDatabase(true);
        db.beginTransaction();
        try {
            for (TagTypeInfo info : list) {
                if (!checkTagTypeInfo(db, info)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
            dbHelper.closeDatabase();
        }
    }

    /** Gives the tag type its tagTypes row id, inserting the row when missing. */
    public boolean checkTagTypeInfo(SQLiteDatabase db, TagTypeInfo info) {
        if (info.id > 0) {
            return true;
        }
        try (Cursor c = db.rawQuery("SELECT _id FROM tagTypes WHERE _tag = ? AND _type = ?", new String[]{info.tag, String.valueOf(info.type)})) {
            if (c.moveToFirst()) {
                info.id = c.getLong(0);
                return true;
            }
        }
        ContentValues cv = new ContentValues();
        cv.put("_ttpId", 0);
        cv.put("_cTime", System.currentTimeMillis());
        cv.put("_tag", info.tag);
        cv.put("_type", info.type);
        info.id = db.insert("tagTypes", null, cv);
        return info.id > 0;
    }

    /** Gives the process its processes row id, inserting the row when missing. */
    public boolean checkProcessInfo(SQLiteDatabase db, ProcessInfo info) {
        if (info.id <= 0) {
            ContentValues cv = new ContentValues();
            cv.put("_pName", info.name);
            info.id = rowId(db, "processes", "_pName = ?", new String[]{info.name}, cv);
        }
        return info.id > 0;
    }

    /** Gives the ids info its idsInfo row id, inserting the row when missing. */
    public boolean checkIdAttrs(SQLiteDatabase db, IdAttrs info) {
        if (info.id <= 0) {
            int hash = info.idsInfo.hashCode();
            ContentValues cv = new ContentValues();
            cv.put("_iiTtId", info.tagTypeId);
            cv.put("_appId", info.appId);
            cv.put("_url", info.url);
            cv.put("_priority", info.priority);
            cv.put("_idsInfoHash", hash);
            cv.put("_idsInfo", info.idsInfo);
            info.id = rowId(db, "idsInfo", "_appId = ? AND _url = ? AND _idsInfoHash = ? AND _iiTtId = ? AND _idsInfo = ?",
                    new String[]{info.appId, info.url, String.valueOf(hash), String.valueOf(info.tagTypeId), info.idsInfo}, cv);
        }
        return info.id > 0;
    }

    private static long rowId(SQLiteDatabase db, String table, String where, String[] args, ContentValues cv) {
        try (Cursor c = db.query(table, new String[]{"_id"}, where, args, null, null, null)) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        cv.put("_cTime", System.currentTimeMillis());
        return db.insert(table, null, cv);
    }

    /** Counts the app's events not marked deleted whose tag type has the tag and one of the types. */
    public static int queryCount(SQLiteDatabase db, String appId, String tag, int[] types) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM events e JOIN tagTypes t ON e._eTtId = t._id"
                + " WHERE e._dataState != 1 AND e._evtAppId = ? AND t._tag = ? AND t._type IN (");
        String[] args = new String[types.length + 2];
        args[0] = appId;
        args[1] = tag;
        for (int i = 0; i < types.length; i++) {
            sql.append(i == 0 ? "?" : ",?");
            args[i + 2] = String.valueOf(types[i]);
        }
        try (Cursor c = db.rawQuery(sql.append(')').toString(), args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Inserts the batch's rows into events (the conflict algorithm as given) and marks the transaction successful; returns the rows inserted. */
    public static Integer insertEvents(int conflictAlgorithm, List<ContentValues> rows, EventEntry entry, SQLiteDatabase db) {
        int count = 0;
        for (ContentValues row : rows) {
            if (db.insertWithOnConflict("events", null, row, conflictAlgorithm) != -1) {
                count++;
            }
        }
        db.setTransactionSuccessful();
        return count;
    }
}
