/*
 * Runs one update of the "events" SQLite table inside a transaction and returns the number of
 * changed rows as an Integer. The ContentValues and selection pair come from the constructor, and
 * type picks one of two variants. The variants differ only in how they log and in whether the
 * EventStore is told afterwards. Both open the database through the store's dbHelper, and both
 * always end the transaction and close the database, even when the update throws.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

public final class EventUpdateSupplier implements ConfirmListener {
    public final int type;

    public final EventStore handler;

    public final ContentValues values;

    /**
     * first holds the WHERE clause String and second its String[] bind arguments; other types fail
     * the casts in apply.
     */
    public final Pair whereArgs;

    public EventUpdateSupplier(EventStore store, ContentValues contentValues, Pair pair, int type) {
        this.type = type;
        this.handler = store;
        this.values = contentValues;
        this.whereArgs = pair;
    }

    @Override
    public final Object apply() {
        long elapsedRealtimeNanos;
        SQLiteDatabase database;
        // Type 0 logs as updateSendingMarkByMonitor at a level chosen by the row count. Any other
        // value logs as updateSendingMarkByStart through debug and also calls onEventsUpdated.
        switch (this.type) {
            case 0:
                ContentValues contentValues = this.values;
                Pair pair = this.whereArgs;
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate = this.handler.dbHelper;
                database = configUpdate.openDatabase(true);
                database.beginTransaction();
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a row whose new
                    // values break a uniqueness constraint replaces the conflicting row instead of
                    // aborting the update.
                    int update = database.updateWithOnConflict("events", contentValues,
                            (String) pair.first,
                            (String[]) pair.second,
                            5);
                    // Marking the transaction successful before the finally block is what commits
                    // it; if the update throws, endTransaction rolls it back.
                    database.setTransactionSuccessful();
                    // Logs at level 5 when at least one row changed and at level 3 when none did.
                    AnalyticsLogger.log(update > 0 ? 5 : 3, "EventSqliteHandler",
                            "updateSendingMarkByMonitor spendTime=" + CommonUtils.elapsedSince(elapsedRealtimeNanos) + ",num=" + update);
                    return Integer.valueOf(update);
                } finally {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                }
            default:
                ContentValues contentValues2 = this.values;
                Pair pair2 = this.whereArgs;
                EventStore store = this.handler;
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate2 = store.dbHelper;
                database = configUpdate2.openDatabase(true);
                database.beginTransaction();
                try {
                    int update2 = database.updateWithOnConflict("events", contentValues2,
                            (String) pair2.first,
                            (String[]) pair2.second,
                            5);
                    database.setTransactionSuccessful();
                    AnalyticsLogger.debug("EventSqliteHandler",
                            "updateSendingMarkByStart spendTime=" + CommonUtils.elapsedSince(elapsedRealtimeNanos) + ",num=" + update2);
                    return Integer.valueOf(update2);
                } finally {
                    database.endTransaction();
                    configUpdate2.closeDatabase();
                    // Runs after the database is closed, and also when the update throws, so the
                    // store is told after every attempt.
                    store.onEventsUpdated();
                }
        }
    }
}
