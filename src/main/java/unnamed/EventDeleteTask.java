/*
 * Holds one deferred action chosen by kind, and also serves as a dialog cancel listener. With kind
 * 1, apply marks rows of the events table inside one transaction and returns the row count. With
 * any other kind, apply merges two usage events for a session. As a cancel listener, target is a
 * backup progress screen and the two args are backup content strings.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

import java.util.Iterator;
import java.util.LinkedList;

public final class EventDeleteTask implements CancelListener, ConfirmListener
{
    /**
     * Picks the branch in apply: 1 runs the event-table update and any other value runs the usage
     * merge; the four-argument constructor always sets 1.
     */
    public final int kind;
    public final Object target;
    public final int count;
    public final Object arg1;
    public final Object arg2;

    @Override
    public Object apply()
    {
        switch (kind)
        {
            case 1:
                return deleteEvents((EventStore)target, (LinkedList)arg1, (ContentValues)arg2, count);
            default:
                return UsageEvents.merge((UsageSession)target, count, (UsageEvent)arg1, (UsageEvent)arg2);
        }
    }

    public EventDeleteTask(EventStore target, LinkedList arg1, ContentValues arg2, int count)
    {
        this.kind = 1;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.count = count;
    }

    /**
     * Applies cv to the events table once for each (where, args) pair and sums the rows hit. The
     * result is logged at level 4 when the sum equals exp and at level 5 otherwise. Example: three
     * pairs hitting 2, 1 and 0 rows with exp 3 give total 3, level 4.
     */
    private int deleteEvents(EventStore handler, LinkedList cases, ContentValues cv, int exp)
    {
        ConfigUpdate db = handler.dbHelper;
        long start = SystemClock.elapsedRealtimeNanos();

        SQLiteDatabase sqliteDb = db.getDatabase(true);
        // One transaction covers every update: it commits only if setTransactionSuccessful is
        // reached, so an exception from any update rolls back all of them.
        sqliteDb.beginTransaction();
        int total = 0;
        try
        {
            Iterator iter = cases.iterator();
            while (iter.hasNext())
            {
                Pair pair = (Pair) iter.next();
                String where = (String) pair.first;
                String[] args = (String[]) pair.second;
                int affected = sqliteDb.update("events", cv, where, args);
                total += affected;
            }
            sqliteDb.setTransactionSuccessful();
            String tag = "EventSqliteHandler";
            int level = (total == exp) ? 4 : 5;
            String timeStr = CommonUtils.elapsedSince(start);
            AnalyticsLogger.log(level, tag, "delEvents spendTime=" + timeStr + ",num=" + total + ",size=" + exp);
        }
        finally
        {
            // Runs even when an update throws, so the transaction is ended, the database is closed
            // and afterOperation is called on every path.
            sqliteDb.endTransaction();
            db.closeDatabase();
            handler.afterOperation();
        }
        return total;
    }

    @Override
    public void onCancel()
    {
        // Casts target and both args, so only instances built with a progress activity and two
        // strings can be cancelled without a ClassCastException.
        this.onCancelPlanStart((BackupProgressActivity)this.target, (String)this.arg1, (String)this.arg2);
    }

    private void onCancelPlanStart(BackupProgressActivity act, String backupContent, String backupContentKey)
    {
        if (act.mLocalSpaceLackDialog != null)
        {
            ShareCloudTools.logInfo("BackupProgressActivity", "closeLocalSpaceNotEnoughDialog");
            act.mLocalSpaceLackDialog.dismissDialog();
            // Clears the reference after dismissing, so a later cancel does not dismiss the same
            // dialog again.
            act.mLocalSpaceLackDialog = null;
        }
        AnalyticsManager instance = AnalyticsManager.getInstance();
        instance.getClass();
        AnalyticsManager.reportState(1);

        // Here count is the value handed to the space-lack banner.
        act.postSpaceLackBanner(this.count, backupContent, backupContentKey);
        Preconditions2.setLiveValue(act.getViewModel().filterText, false);
    }

    public EventDeleteTask(Object target, int count, Object arg1, Object arg2, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
