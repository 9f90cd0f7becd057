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
}
