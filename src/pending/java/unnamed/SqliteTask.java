/*
 * Each constructor fixes taskType, and apply() switches on it, reading the shared fields
 * differently for each type. Type 0 inserts a list of UsageEvent rows into the events table, and
 * type 1 hands a LinkedList of process stats to EventStore.insertProcessStats. Type 2 only builds
 * a report string from a tag, type, report type and network type. Both database paths open the
 * store's ConfigUpdate, run inside one transaction, and end the transaction and release the
 * database in finally.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.util.LinkedList;
import java.util.List;

/**
 * Writes events or process stats to the database, or builds a report log line.
 */
public final class SqliteTask implements Operation {

    public final int taskType;

    public final Object target;

    /**
     * Passed as the conflict algorithm in type 0, as the type argument of insertProcessStats in
     * type 1, and as the type value of the report prefix in type 2.
     */
    public final int mode;

    public final Object payload;

    /**
     * Expected row count for types 0 and 1, used only in log output; holds reportType for type 2.
     */
    public final int size;

    public SqliteTask(EventStore target, int mode, LinkedList payload, int size) {
        this.taskType = 1;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
        this.size = size;
    }

    /**
     * The parameter order differs from the type 1 constructor, and that order is what selects
     * between the two.
     */
    public SqliteTask(EventStore target, List payload, int mode, int size) {
        this.taskType = 0;
        this.target = target;
        this.payload = payload;
        this.mode = mode;
        this.size = size;
    }

    public SqliteTask(String tag, int type, int reportType, String networkType) {
        this.taskType = 2;
        this.target = tag;
        this.mode = type;
        this.size = reportType;
        this.payload = networkType;
    }

	private Boolean applyQueued(EventStore sqliteDatabaseHelper, int type,
			List<UsageEvent> eventList, int count) {
		long start = SystemClock.elapsedRealtimeNanos();
		Boolean result;
		ConfigUpdate dbHelper = sqliteDatabaseHelper.dbHelper;
		SQLiteDatabase database = dbHelper.openDatabase(true);
		database.beginTransaction();
		try {
			for (UsageEvent e : eventList) {
				// One ContentValues owned by the store is refilled for every event rather than
				// allocated per row.
				ContentValues contentValues = sqliteDatabaseHelper.contentValues;
				e.fillValues(contentValues);
				// insertWithOnConflict returns the new row id, or -1 on failure, and that value is
				// written back to each event.
				e.rowId = database.insertWithOnConflict(
						"events", null, contentValues, type);
			}
			database.setTransactionSuccessful();
			result = Boolean.TRUE;
		} finally {
			database.endTransaction();
			dbHelper.releaseDatabase();
		}
		AnalyticsLogger
				.debug("EventSqliteHandler",
						"insertEvents spendTime=" + CommonUtils.elapsedSince(start)

								+ ",isConflictReplace=true,size="
								+ count);
		return result;
	}

    private Boolean processStatQueued(EventStore sqliteDatabaseHelper, int type, LinkedList statList, int count) {
        final long start = SystemClock.elapsedRealtimeNanos();
        Boolean result;
        ConfigUpdate dbHelper = sqliteDatabaseHelper.dbHelper;
        SQLiteDatabase database = dbHelper.openDatabase(true);
        database.beginTransaction();
        try {
            final Pair<Integer, Integer> accepted = sqliteDatabaseHelper.insertProcessStats(database, type, statList);
            database.setTransactionSuccessful();
            result = Boolean.TRUE;
            int insertCount = accepted.first;
            int deleteCount = accepted.second;
            // Level 2 when inserted plus deleted equals the expected size, else 5: for size 10, 7
            // inserts and 3 deletes give 2, while 7 and 2 give 5.
            int rc = (insertCount + deleteCount) == count ? 2 : 5;
            AnalyticsLogger.log(rc, "StatSqliteHandler", "insertProcessStatList spendTime="
                + CommonUtils.elapsedSince(start) + ",isConflictReplace=false" + ",size=(" + count
                + ")" + "result=(" + insertCount + "-" + deleteCount + ")");
        } finally {
            database.endTransaction();
            dbHelper.releaseDatabase();
        }
        return result;
    }

    @Override
    public final Object apply() {
    	switch (this.taskType) {
    		case 0: {
    			return applyQueued((EventStore) target, mode, (List<UsageEvent>) payload, size);
    		}
    		case 1: {
    			return processStatQueued((EventStore) target, mode, (LinkedList) payload, size);
    		}
    		default:
                final String networkType = (String) payload;
                final StringBuilder builder = StringUtils2.buildReportPrefix("onReport tag=", mode,
                        (String) target, ",type=", ",reportType=");
                StringBuilderHelper.appendFields(size, ",netWorkType=", networkType, ",isEncrypt=true,name=", builder);
                boolean isEnabled = ReportSwitch.enabled;
                return builder.append(Thread.currentThread().getName()).append(",initTime=")
                        .append(AnalyticsInit.initTime).toString();
    	}
    }

}
