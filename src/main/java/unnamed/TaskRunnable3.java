/*
 * Runs one of several unrelated jobs chosen by taskType, casting payload to the type that job
 * expects, so a mismatched pair fails with ClassCastException. Types 0 to 9 each pick a case; any
 * other value falls to the default, which treats payload as a CfsManager. Type 7 can schedule a
 * type 8 instance of this class on the main looper to retry closing a database helper.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import com.hihonor.android.hncloud.wlan.WlanSyncController;
import com.hihonor.dlinstall.ipc.IpcConnection;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

public final class TaskRunnable3 implements java.lang.Runnable
{
    public final int taskType;
    public final Object payload;

    public TaskRunnable3(java.lang.Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        java.lang.Object payload = this.payload;
        switch(taskType) {
            case 4: {
                int before;
                long beforeTime;
                String endTime;
                EventStore eventStore = (EventStore)payload;
                // The clear time is stamped before the clear runs; a failing call logs the error
                // and skips the timing log.
                eventStore.lastClearTime = SystemClock.elapsedRealtime();
                beforeTime = SystemClock.elapsedRealtimeNanos();
                ClearEventsTask task = new ClearEventsTask(eventStore, 0);
                try { before = task.call(); } catch (Exception e) {
                    AnalyticsLogger.warn("EventSqliteHandler", "doClearDeletableEvents failE=" + LogSanitizer.describe(e));
                    break;
                }
                // elapsedSince turns the nanosecond start stamp into the spend time that is logged
                // with the deleted count.
                endTime = CommonUtils.elapsedSince(beforeTime);
                java.lang.StringBuilder builder = new java.lang.StringBuilder("doClearDeletableEvents spendTime=");
                builder.append(endTime);
                builder.append(",delNum=");
                builder.append(before);
                AnalyticsLogger.info("EventSqliteHandler", builder.toString());
                break;
            }
            case 7: {
                ConfigUpdate autoClose = (ConfigUpdate)payload;
                long taskId = autoClose.taskId;
                // taskId is read before taking the lock and compared inside it; if the id was
                // replaced meanwhile, nothing is closed and only a warning is logged.
                synchronized (autoClose) {
                    if (taskId != autoClose.taskId) {
                        AnalyticsLogger.warn((String)autoClose.tag, "handleAutoCloseTask changeTaskId=" + taskId + ",nowId=" + autoClose.taskId);
                    } else {
                        // taskId holds an elapsedRealtime value, so interval is the age of the
                        // task, e.g. taskId 5000 and now 8000 give 3000 ms.
                        long interval = SystemClock.elapsedRealtime() - taskId;
                        SQLiteOpenHelper helper = (TableSqliteHelper)autoClose.helper;
                        try {
                            helper.close();
                            AnalyticsLogger.info((String)autoClose.tag,
                                    "handleAutoCloseTask taskId=" + taskId + ",interval=" + interval + " close success");
                        } catch (Throwable e) {
                            // If close throws, the holder gets a new helper from its factory right
                            // away, and the old helper is closed again by a type 8 task 2000 ms
                            // later on the main thread.
                            autoClose.helper = ((DbHelperProvider)autoClose.helperFactory).createDbHelper();
                            AnalyticsLogger.info((String)autoClose.tag,
                                    "handleAutoCloseTask taskId=" + taskId + ",interval=" + interval + " close failE="
                                    + LogSanitizer.describe(e));
                            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new TaskRunnable3(helper, 8), 2000L);
                        }
                    }
                }
                break;
            }
            case 1: {
                ((kotlin.jvm.functions.Function0)payload).invoke();
                break;
            }
            case 9: {
                ((ConnectionHolder)payload).release();
                break;
            }
            case 2: {
                WlanSyncController.runNewLambdaTrySync((WlanSyncController)payload);
                break;
            }
            case 3: {
                IpcConnection.release((IpcConnection)payload);
                break;
            }
            case 5: {
                ((ReportTask)payload).run();
                break;
            }
            case 6: {
                ((HonorApiManager)payload).sendQueued();
                break;
            }
            case 8: {
                ((TableSqliteHelper)payload).close();
                break;
            }
            case 0: {
                // The cache is cleared and all activities finished before the process kills
                // itself, since nothing after killProcess runs.
                AppCacheUtil.clearCache((((UpgradeCloudStorageActivity)((DispatchTask)payload).target)).getApplicationContext());
                ActivityStackManager.INSTANCE.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            default: {
                CfsManager taskThreadManager = (CfsManager)payload;
                // Initializes LogSanitizer, then times the two executor getters and logs the spend
                // time together with the unlock and default flags.
                LogSanitizer.init(LogSanitizer.getContext());
                long beforeTime = SystemClock.elapsedRealtimeNanos();
                taskThreadManager.getDataExecutor();
                taskThreadManager.getNetExecutor();
                java.lang.StringBuilder builder = new java.lang.StringBuilder("init spendTime=");
                builder.append(CommonUtils.formatNanos(SystemClock.elapsedRealtimeNanos() - beforeTime));
                builder.append(",isUnlock=");
                builder.append(LogSanitizer.isUnlock());
                builder.append(",isDefault=");
                builder.append(LogSanitizer.isDefault());
                AnalyticsLogger.debug("TaskThreadManager", builder.toString());
            }
        }
    }
}
