/*
 * Serves two roles chosen by the caller through the reused fields. As a confirm listener, apply
 * runs batched updates on the events table in one transaction, where source is an EventStore,
 * target the ContentValues, conflictAlgorithm the conflict mode and size the expected row count.
 * As a dialog listener, onConfirm handles the auto-renew confirmation for a PaidFragment and Plan,
 * passing conflictAlgorithm and size on as purchase arguments.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;
import android.widget.CheckBox;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.ui.PaidFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SqlUpdateTask implements DialogConfirmListener, ConfirmListener {

    public final int mode;
    public final Object source;
    public final Serializable payload;
    public final Object target;
    /**
     * Expected number of updated rows in apply. It only changes the log level when the actual
     * count differs.
     */
    public final int size;
    public final int conflictAlgorithm;

    public SqlUpdateTask(Object source, Serializable payload, Object target, int conflictAlgorithm, int size, int mode) {
        this.mode = mode;
        this.source = source;
        this.payload = payload;
        this.target = target;
        this.conflictAlgorithm = conflictAlgorithm;
        this.size = size;
    }

    @Override
    public Object apply() {
        switch (this.mode) {
            // payload maps each request id to its event list. Each non-empty list is split into
            // where-clause batches by buildBatchQueries.
            case 1: {
                EventStore eventStore = (EventStore) this.source;
                HashMap map = (HashMap) this.payload;
                ContentValues contentValues = (ContentValues) this.target;
                int conflict = this.conflictAlgorithm;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate = eventStore.dbHelper;
                SQLiteDatabase database = configUpdate.getDatabase(true);
                database.beginTransaction();
                int count = 0;
                try {
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        List list = (List) entry.getValue();
                        if ((list == null ? 0 : list.size()) <= 0) {
                            AnalyticsLogger.debug("EventSqliteHandler", "updateEventsSendMark eventListByReqIdSize empty");
                        } else {
                            List<Pair<String, String[]>> clauses = NetworkUtils.buildBatchQueries(new LinkedList(list));
                            // The ContentValues object is shared across entries, so each entry
                            // sets or removes _reqId before its updates. The default key leaves
                            // the _reqId column unchanged.
                            if (!"requestIdMapDefault".equals(entry.getKey())) {
                                contentValues.put("_reqId", (String) entry.getKey());
                            } else {
                                contentValues.remove("_reqId");
                            }
                            for (Pair<String, String[]> pair : clauses) {
                                count += database.updateWithOnConflict("events", contentValues, pair.first, pair.second, conflict);
                            }
                        }
                    }
                    // Marking success before endTransaction makes that call commit. On the
                    // exception paths endTransaction runs without the mark, so every update in the
                    // batch is rolled back.
                    database.setTransactionSuccessful();
                } catch (Throwable th) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw th;
                }
                // For example, size 10 with 8 rows updated logs at level 5, while a full match
                // logs at level 3.
                int level = count != this.size ? 5 : 3;
                Integer result;
                try {
                    AnalyticsLogger.log(level, "EventSqliteHandler", "updateEventsRequestIdSql spendTime=" + CommonUtils.elapsedSince(startNanos) + ",isConflictReplace=true,num=" + count + ",size=" + this.size);
                    result = Integer.valueOf(count);
                } catch (Throwable th) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw th;
                }
                // Both the normal path and each exception path end the transaction and close the
                // database, so the database helper is released whatever happens.
                database.endTransaction();
                configUpdate.closeDatabase();
                return result;
            }
            // payload is a list of (where clause, arguments) pairs, each applied with the same
            // ContentValues.
            default: {
                EventStore eventStore = (EventStore) this.source;
                LinkedList linkedList = (LinkedList) this.payload;
                ContentValues contentValues = (ContentValues) this.target;
                int conflict = this.conflictAlgorithm;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate configUpdate = eventStore.dbHelper;
                SQLiteDatabase database = configUpdate.getDatabase(true);
                database.beginTransaction();
                int count = 0;
                try {
                    Iterator it = linkedList.iterator();
                    while (it.hasNext()) {
                        Pair pair = (Pair) it.next();
                        count += database.updateWithOnConflict("events", contentValues, (String) pair.first, (String[]) pair.second, conflict);
                    }
                    database.setTransactionSuccessful();
                } catch (Throwable th) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw th;
                }
                int level = count != this.size ? 5 : 3;
                Integer result;
                try {
                    AnalyticsLogger.log(level, "EventSqliteHandler", "updateEventsSendMark spendTime=" + CommonUtils.elapsedSince(startNanos) + ",isConflictReplace=true,num=" + count + ",size=" + this.size);
                    result = Integer.valueOf(count);
                } catch (Throwable th) {
                    database.endTransaction();
                    configUpdate.closeDatabase();
                    throw th;
                }
                database.endTransaction();
                configUpdate.closeDatabase();
                return result;
            }
        }
    }

    @Override
    public void onConfirm() {
        // Records the dialog click, hides the dialog and ticks the checkbox before starting the
        // purchase, so the box shows auto-renew as chosen once purchaseOrUpgrade runs.
        PaidFragment paidFragment = (PaidFragment) this.source;
        Plan plan = (Plan) this.payload;
        CheckBox checkBox = (CheckBox) this.target;
        CommonUtils4.trackPurchaseDialogClick(paidFragment.activityName, "Confirm", "Auto_Renew_Dialog", paidFragment.getRewardReport(String.valueOf(plan.getPlanId())), paidFragment.prePage);
        VipDialogUtils.hideDialog(paidFragment.autoRenewDialog);
        checkBox.setChecked(true);
        paidFragment.purchaseOrUpgrade(this.conflictAlgorithm, this.size, plan);
    }
}
