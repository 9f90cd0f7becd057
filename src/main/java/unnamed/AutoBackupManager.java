/*
 * Schedules automatic backups through WorkManager using two kinds of jobs: a periodic alarm job
 * under the unique name "alarmSchedulerTag", and a one-time backup job under "backupScheduler"
 * that runs only on an unmetered network while charging. handleOpenSwitch stores the switch state.
 * Turning it on resets the frequency to 7 and replaces the alarm job. Turning it off cancels both
 * jobs, stops and deletes unfinished backups and resets the stored state. updateAutoBackupJobTask
 * re-registers the alarm job when the frequency changes. The static fields hold state shared by
 * all callers in the process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.hihonor.hncloud.backup.auto.worker.AlarmWorker;
import com.hihonor.hncloud.backup.auto.worker.AutoBackupWorkerV2;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.router.constants.CardConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AutoBackupManager {
    /**
     * Handler bound to the main thread's Looper, created once when the class loads.
     */
    public static final Handler mainHandler;

    public static long lastRunTime;

    /**
     * Emptied whenever the auto-backup switch is turned off.
     */
    public static final ArrayList scheduledIds;

    /**
     * In-memory copy of the backup frequency, mirrored to "auto_backup_frequency" in account
     * preferences. updateAutoBackupJobTask compares against it to skip changes that alter nothing.
     */
    public static int frequency;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        frequency = 7;
        scheduledIds = new ArrayList();
        lastRunTime = 0L;
    }

    /**
     * Cancels the two tags that the current scheduling uses. Callers run this before registering a
     * new alarm so no stale job is left behind.
     */
    public static void cancelSchedulers(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("backupScheduler");
        WorkManager.getInstance(context).cancelAllWorkByTag("alarmSchedulerTag");
    }

    /**
     * Removes only the four older tags, leaving "backupScheduler" and "alarmSchedulerTag"
     * untouched. Cancelling a tag with no matching work does nothing, so repeated calls are
     * harmless.
     */
    public static void clearOldVersionJobs(Context context) {
        ShareCloudTools.logInfo("AutoBackupManager", "clearOldVersionJob start");

        WorkManager.getInstance(context).cancelAllWorkByTag("oneTimeTag");
        WorkManager.getInstance(context).cancelAllWorkByTag("autoBackup");

        WorkManager.getInstance(context).cancelAllWorkByTag("oneTimeRetryTag");
        WorkManager.getInstance(context).cancelAllWorkByTag("autoRetryTag");

        ShareCloudTools.logInfo("AutoBackupManager", "clearOldVersionJob end");
    }

    public static void handleOpenSwitch(boolean enable) {
        LogUtil2.logWithFlag("handleOpenSwitch start enable: ", "AutoBackupManager", enable);
        SharedPreferences sharedPreferences = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
        // If the preferences are unavailable, the switch state is not saved, but scheduling below
        // still goes ahead.
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("AUTO_BACKUP_SWITCH", enable).commit();
        }
        if (enable) {
            frequency = 7;
            AccountSpUtil.putInt(CommonUtils4.context, 7, "auto_backup_frequency");
            // REPLACE swaps any existing periodic alarm for one with the current period, which
            // restarts its schedule.
            registerAlarmWorker(DataUtils.getAlarmTime(), ExistingPeriodicWorkPolicy.REPLACE);
        } else {
            // Jobs are cancelled first so that no worker starts while the unfinished backups below
            // are being removed.
            cancelSchedulers(CommonUtils4.context);
            SharedPreferences sharedPreferences2 = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
            if (sharedPreferences2 != null) {
                sharedPreferences2.edit().putLong("AUTO_RETRY_TIME", 0L).commit();
            }
            // The loop runs only when at least one record comes back; a null or empty result skips
            // straight to the state reset.
            List unfinishBackup = BackupRepository.INSTANCE.getUnFinishBackupRecord(0);
            if (unfinishBackup != null && unfinishBackup.size() > 0) {
                Iterator it = unfinishBackup.iterator();
                while (it.hasNext()) {
                    BackupRecordInfo backupRecordInfo = (BackupRecordInfo) it.next();
                    long startTime = backupRecordInfo.getStartTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    BackupTaskRepository repository = BackupTaskManager.getInstance().syncTaskHolder;
                    String backupId = backupRecordInfo.getBackupId();
                    // stopTask is called on the type-0 task once for each record, before that
                    // record is deleted.
                    repository.getTaskByType(0).stopTask();
                    // The third argument is 2 when the backup started more than 604,800,000 ms
                    // (seven days) ago, otherwise 1. For example, a record started eight days ago
                    // gets 2 and one started an hour ago gets 1.
                    BackupTaskRepository.deleteBackup(backupId, "3", currentTimeMillis - startTime > 604800000 ? 2 : 1, true);
                }
            }
            frequency = 7;
            scheduledIds.clear();
            // Removing the stored value, together with the in-memory reset, means the next enable
            // starts again from the default of 7.
            SpUtils.remove(CommonUtils4.context, AccountUtil.getSpNameByKey(CommonUtils4.context, "accountSpName"), "auto_backup_frequency");
            CardServiceDelegate instance = CardServiceDelegate.instance;
            instance.refreshCardByScene(CardConstants.Scene.CLOSE_AUTO_BACKUP);
        }
        ShareCloudTools.logInfo("AutoBackupManager", "handleOpenSwitch end");
    }

    /**
     * duration is the repeat interval in milliseconds. WorkManager raises any interval below its
     * minimum of 15 minutes to that minimum.
     */
    public static void registerAlarmWorker(long duration, ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        ShareCloudTools.logInfo("AutoBackupManager", "registerAlarmWorker start duration: " + duration);
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AlarmWorker.class, duration, timeUnit).addTag("alarmSchedulerTag").build();
        // The unique name matches the tag, so at most one alarm chain exists. The caller's policy
        // decides whether an existing chain is kept or replaced.
        WorkManager.getInstance(CommonUtils4.context).enqueueUniquePeriodicWork("alarmSchedulerTag", existingPeriodicWorkPolicy, request);
        ShareCloudTools.logInfo("AutoBackupManager", "registerAlarmWorker end");
    }

    /**
     * Enqueues one delayed backup run. The delay and satisfyCount come from the caller, and the
     * worker reads satisfyCount from its input data under the same key.
     */
    public static void registerAutoBackupWorker(long duration, int satisfyCount, ExistingWorkPolicy existingWorkPolicy) {
        ShareCloudTools.logInfo("AutoBackupManager", "registerAutoBackupWorker start duration: " + duration + ", satisfyCount: " + satisfyCount);
        // Even after the delay has passed, the worker waits until the device is both charging and
        // on an unmetered network.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).setRequiresCharging(true).build();
        Data data = new Data.Builder().put("satisfyCount", satisfyCount).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AutoBackupWorkerV2.class).addTag("backupScheduler").setInputData(data).setInitialDelay(duration, TimeUnit.MILLISECONDS).setConstraints(constraints).build();
        WorkManager.getInstance(CommonUtils4.context).enqueueUniqueWork("backupScheduler", existingWorkPolicy, request);
        ShareCloudTools.logInfo("AutoBackupManager", "registerAutoBackupWorker end");
    }

    /**
     * Applies a new frequency only while auto backup is on. It stores the value, cancels both
     * jobs, including any pending one-time backup, and registers a fresh alarm with REPLACE.
     */
    public static void updateAutoBackupJobTask(int frequencyValue, boolean skipReport) {
        boolean isAutoBackupOn = AppConfigRepository.INSTANCE.isAutoBackupOn();
        StringBuilder sb = new StringBuilder();
        sb.append("updateAutoBackupJobTask frequencyValue: ");
        sb.append(frequencyValue);
        sb.append(", spFrequencyValue: ");
        sb.append(frequency);
        sb.append(", autoBackupSwitchState: ");
        sb.append(isAutoBackupOn);
        ShareCloudTools.logInfo("AutoBackupManager", sb.toString());
        // With frequency at 7, passing 7 returns here and nothing changes. Passing 3 continues and
        // reschedules.
        if (!isAutoBackupOn || frequencyValue == frequency) {
            return;
        }
        // skipReport lets code-driven changes avoid recording a dialog click.
        if (!skipReport) {
            ActivityUtils2.reportDialogClick("CloudBackupPage", "AutoBackupFrequencyOptionDialog", "ChangeAutoBackFrequencyOption");
        }
        AccountSpUtil.putInt(CommonUtils4.context, frequencyValue, "auto_backup_frequency");
        frequency = frequencyValue;
        cancelSchedulers(CommonUtils4.context);
        registerAlarmWorker(DataUtils.getAlarmTime(), ExistingPeriodicWorkPolicy.REPLACE);
    }
}
