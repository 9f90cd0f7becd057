/*
 * Stores sync statistic rows in one SQLite table and reads them back either as plain app names or
 * as SyncStatisticRecord objects. onCreate makes the table on first open. Both queries open a
 * readable database through the helper and close their cursor when the loop ends, so each call
 * returns a list that no longer depends on the database.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonParser;
import com.hihonor.hncloud.spm.bean.SyncStatisticRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync statistics database (table syncStatisticRecord) that SpmProvider exports.
 */
public final class StatisticDbHelper extends SQLiteOpenHelper {
    public StatisticDbHelper(Context context, int version) {
        // The version given here decides when onUpgrade runs; the file name is fixed, so every
        // helper in the app opens the same database file.
        super(context, "spm_statistic.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run again without failing when the table is already
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS syncStatisticRecord (appName TEXT, traceId TEXT, version TEXT, "
            + "businessType INTEGER, businessScene INTEGER, timestamp INTEGER, detail TEXT, result TEXT, extra TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<String> queryAppNames() {
        List<String> names = new ArrayList<>();
        // DISTINCT returns each app name once; rows without an appName add a single null entry to
        // the list.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT appName FROM syncStatisticRecord", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    /**
     * The caller's SQL must select all nine columns under these names, or getColumnIndexOrThrow
     * throws; a query with no matching rows gives an empty list.
     */
    public List<SyncStatisticRecord> queryRecords(String sql, String[] args) {
        List<SyncStatisticRecord> records = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                SyncStatisticRecord record = new SyncStatisticRecord();
                record.setAppName(c.getString(c.getColumnIndexOrThrow("appName")));
                record.setTraceId(c.getString(c.getColumnIndexOrThrow("traceId")));
                record.setVersion(c.getString(c.getColumnIndexOrThrow("version")));
                record.setBusinessType(c.getInt(c.getColumnIndexOrThrow("businessType")));
                record.setBusinessScene(c.getInt(c.getColumnIndexOrThrow("businessScene")));
                record.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                record.setDetail(c.getString(c.getColumnIndexOrThrow("detail")));
                String result = c.getString(c.getColumnIndexOrThrow("result"));
                // Stored result text must parse as a JSON object, or Gson throws; a null column
                // stays null on the record.
                record.setResult(result == null ? null : JsonParser.parseString(result).getAsJsonObject());
                record.setExtra(c.getString(c.getColumnIndexOrThrow("extra")));
                records.add(record);
            }
        }
        return records;
    }
}
