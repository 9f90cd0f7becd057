/*
 * Writes three queued batches of statistics (events, reports and net sends) to separate tables in
 * one SQLite transaction. It then logs how the insert results compare with the expected counts.
 * The lists and counts are fixed at construction, and apply does the work when the database task
 * runs.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.util.LinkedList;

public final class StatEventsInsertTask implements DatabaseTask {
    public final LinkedList netSendList;
    public final LinkedList reportList;
    public final LinkedList eventList;
    public final int eventCount;
    public final int reportCount;
    public final int netSendCount;
    public final int totalCount;
    public final EventStore dbHelper;
    public final int limit;

    public StatEventsInsertTask(EventStore helper, int limit, LinkedList eventList, LinkedList reportList, LinkedList netSendList, int eventCount, int reportCount, int netSendCount, int totalCount) {
        this.dbHelper = helper;
        this.limit = limit;
        this.eventList = eventList;
        this.reportList = reportList;
        this.netSendList = netSendList;
        this.eventCount = eventCount;
        this.reportCount = reportCount;
        this.netSendCount = netSendCount;
        this.totalCount = totalCount;
    }

    @Override
    public final Object apply() {
        Pair<Integer, Integer> eventResult;
        Pair<Integer, Integer> reportResult;
        Pair<Integer, Integer> netSendResult;

        int limit = this.limit;
        LinkedList eventList = this.eventList;
        LinkedList reportList = this.reportList;
        LinkedList netSendList = this.netSendList;
        // Taken with elapsedRealtimeNanos, which keeps counting through deep sleep, and passed to
        // elapsedSince for the log.
        long startTime = SystemClock.elapsedRealtimeNanos();

        EventStore dbHelper = this.dbHelper;
        ConfigUpdate sqlHelper = dbHelper.dbHelper;
        SQLiteDatabase db = sqlHelper.openDatabase(true);

        // All three inserts share one transaction, so if any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all three tables.
        db.beginTransaction();
        try {
            // 批量插入事件数据
            eventResult = dbHelper.insertEvents(db, "statEvents", limit, eventList);
            reportResult = dbHelper.insertEvents(db, "statReports", limit, reportList);
            netSendResult = dbHelper.insertEvents(db, "statNetSends", limit, netSendList);
            // The transaction is marked successful before the counts are compared, so a mismatch
            // still commits what was written; it only changes the report type passed to the log.
            db.setTransactionSuccessful();
            // Each result pair's two parts are summed and compared with the expected count; a pair
            // of (3, 2) matches an eventCount of 5. Type 2 means all three tables match, and 5
            // means at least one differs.
            int insertedEvents = eventResult.first + eventResult.second;

            // 计算插入是否成功
            boolean isInsertSuccess =
                    insertedEvents == this.eventCount &&
                    (reportResult.first + reportResult.second == this.reportCount) &&
                    (netSendResult.first + netSendResult.second == this.netSendCount);
            int reportType = isInsertSuccess ? 2 : 5;

            // 记录插入日志
            AnalyticsLogger.log(reportType, "StatSqliteHandler", "insertEvents spendTime=" +
                            CommonUtils.elapsedSince(startTime) +
                            ",isConflictReplace=" + true +
                            ",size=(" + this.totalCount + "," + this.eventCount + "," + this.reportCount + "," + this.netSendCount + ")" +
                            "result=(" + eventResult.first + "-" + eventResult.second + "," + reportResult.first + "-" + reportResult.second +
                            "," + netSendResult.first + "-" + netSendResult.second + ")");
        } finally {
            // Runs even when an insert throws; that exception then propagates instead of the TRUE
            // result.
            db.endTransaction();
            sqlHelper.closeDatabase();
        }

        // TRUE is returned whether or not the counts matched.
        return Boolean.TRUE;
    }
}
