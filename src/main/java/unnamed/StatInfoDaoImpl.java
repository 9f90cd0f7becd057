/*
 * Reads and writes rows of the stat_info table. Batched inserts and deletes each run in a single
 * transaction. Two queries fetch the rows for one eventId whose date text either equals or differs
 * from a given value. Both queries bind their arguments, look up each column by name and map every
 * row into a StatInfo, turning the date text into a Date with a yyyy-MM-dd parser and statMethod
 * into its enum constant. The cursor is closed and the pooled query released in finally blocks, so
 * nothing stays open even when mapping throws.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class StatInfoDaoImpl implements StatInfoDao {
    public final RoomDatabase database;
    public final StatInfoInsertionAdapter insertAdapter;
    public final DeleteEntityAdapter deleteAdapter;

    public StatInfoDaoImpl(@NonNull StatDatabase statDatabase) {
        this.database = statDatabase;
        // this adapter is built but not kept
        new StatInfoEntityAdapter(statDatabase);
        this.insertAdapter = new StatInfoInsertionAdapter(statDatabase);
        this.deleteAdapter = new DeleteEntityAdapter(statDatabase, 1);
    }

    public void delete(@NonNull ArrayList arrayList) {
        // Room rejects this blocking call inside a suspending transaction. The check comes before
        // beginTransaction, so nothing is opened when it fails.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(arrayList);
            // The transaction is marked successful only after every entity is handled. If
            // handleMultiple throws, this line is skipped and endTransaction rolls the whole batch
            // back, so a list of ten never ends half deleted.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void insert(@NonNull ArrayList arrayList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same all-or-nothing rule as delete: a failure on any element leaves none of the list
            // inserted.
            this.insertAdapter.insert(arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @NonNull
    public ArrayList queryNotOnDate(String str, String str2) throws IOException {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stat_info WHERE date <> ? AND eventId = ?", 2);
        // A null argument binds SQL NULL. Because date <> NULL and eventId = NULL never evaluate
        // true, a null for either argument returns an empty list. Rows whose stored date is NULL
        // are never returned by this query or by queryOnDate.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Indexes are looked up by column name, so the column order of SELECT * does not
            // matter. A missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "serviceTag");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "eventId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "dimension");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "statObj");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "statMethod");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "statValue");
            // The capacity equals the row count, so the list never grows while it fills.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // serviceTag and eventId go through the constructor. The remaining fields are set
                // afterwards, each mapping SQL NULL to a Java null.
                StatInfo statInfo = new StatInfo(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                if (query.isNull(columnIndexOrThrow)) {
                    statInfo.id = null;
                } else {
                    statInfo.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                String dateString = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // A new parser is built for each row. The English locale makes parsing independent
                // of the device locale. The parser is lenient by default, so a month field of 13
                // rolls into the next year instead of failing, and any text after the day is
                // ignored.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = null;
                try {
                    date = dateFormat.parse(dateString);
                } catch (Exception e) {
                    // a missing or unparsable date is stored as null
                }
                statInfo.date = date;
                if (query.isNull(columnIndexOrThrow5)) {
                    statInfo.dimension = null;
                } else {
                    statInfo.dimension = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    statInfo.statObj = null;
                } else {
                    statInfo.statObj = query.getString(columnIndexOrThrow6);
                }
                // A NULL column makes Enum.valueOf throw NullPointerException, and a name with no
                // matching constant makes it throw IllegalArgumentException. Neither is caught
                // here, so the whole query fails after the finally block runs.
                statInfo.statMethod = StatInfo.StatMethod.valueOf(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                if (query.isNull(columnIndexOrThrow8)) {
                    statInfo.statValue = null;
                } else {
                    statInfo.statValue = Long.valueOf(query.getLong(columnIndexOrThrow8));
                }
                arrayList.add(statInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query object goes back to Room's pool; acquire must
            // not be used after release.
            query.close();
            acquire.release();
        }
    }

    @NonNull
    public ArrayList queryOnDate(String str, String str2) throws IOException {
        // Uses the same row mapping as queryNotOnDate; only the date test differs. When both
        // arguments are non-null, the two results together cover every row of that eventId that
        // has a non-NULL date.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM stat_info WHERE date = ? AND eventId = ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "serviceTag");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "eventId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "dimension");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "statObj");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "statMethod");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "statValue");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                StatInfo statInfo = new StatInfo(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                if (query.isNull(columnIndexOrThrow)) {
                    statInfo.id = null;
                } else {
                    statInfo.id = Long.valueOf(query.getLong(columnIndexOrThrow));
                }
                String dateString = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = null;
                try {
                    date = dateFormat.parse(dateString);
                } catch (Exception e) {
                    // a missing or unparsable date is stored as null
                }
                statInfo.date = date;
                if (query.isNull(columnIndexOrThrow5)) {
                    statInfo.dimension = null;
                } else {
                    statInfo.dimension = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    statInfo.statObj = null;
                } else {
                    statInfo.statObj = query.getString(columnIndexOrThrow6);
                }
                statInfo.statMethod = StatInfo.StatMethod.valueOf(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                if (query.isNull(columnIndexOrThrow8)) {
                    statInfo.statValue = null;
                } else {
                    statInfo.statValue = Long.valueOf(query.getLong(columnIndexOrThrow8));
                }
                arrayList.add(statInfo);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
