/*
 * Clears statistic rows flagged as deletable in two steps chosen by mode. Mode 0 records the clear
 * time on the EventStore and queues a mode-1 task through Pack.execute. Any other mode deletes the
 * flagged rows from four tables in one transaction and logs the counts and the elapsed time.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

public final class StatClearTask implements Runnable {
    public final EventStore collector;
    public final int mode;

    public StatClearTask(EventStore statCountStore, int n) {
        this.mode = n;
        this.collector = statCountStore;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // elapsedRealtime is monotonic and counts deep sleep, so lastClearTime is
                // unaffected by wall-clock changes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                EventStore statCountStore = collector;
                statCountStore.lastClearTime = elapsedRealtime;
                // run the actual clearing as a separate task
                Pack.execute(new StatClearTask(statCountStore, 1));
                return;
            }
            default: {
                EventStore statCountStore = collector;
                long n = SystemClock.elapsedRealtimeNanos();
                StatDbHelper dbHelper = (StatDbHelper) statCountStore.dbHelper;
                SQLiteDatabase database = dbHelper.openDatabase(true);
                // The four deletes commit together or not at all; without
                // setTransactionSuccessful, endTransaction rolls them back, for instance when a
                // delete throws.
                database.beginTransaction();
                try {
                    int delete = database.delete("statEvents", "_dataState = 1", null);
                    int delete2 = database.delete("statReports", "_dataState = 1", null);
                    int delete3 = database.delete("statNetSends", "_dataState = 1", null);
                    int delete4 = database.delete("statProcess", "_dataState = 1", null);
                    AnalyticsLogger.i("StatSqliteHandler", "doClearDeletableStats spendTime=" + CommonUtils.elapsedSince(n) + ",num=(" + delete + "," + delete2 + "," + delete3 + "," + delete4 + ")");
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Runs in finally, so closeDatabase is called even when a delete fails.
                    dbHelper.closeDatabase();
                }
                return;
            }
        }
    }
}
