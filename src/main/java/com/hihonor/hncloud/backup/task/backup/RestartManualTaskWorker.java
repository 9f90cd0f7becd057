/*
 * WorkManager worker enqueued by BackupTaskManager.startRestartManualTask, with a delay and
 * constraints. It logs the "log" input and Wi-Fi availability, and it reads the manager through
 * BackupTaskManager.taskQueue.
 */
package com.hihonor.hncloud.backup.task.backup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.hihonor.hncloud.backup.task.BackupTaskManager;

import unnamed.CommonUtils4;
import unnamed.NetworkUtils;
import unnamed.ShareCloudTools;

/**
 * 重启备份任务
 */
public class RestartManualTaskWorker extends Worker {

    public RestartManualTaskWorker(@NonNull Context context,
                                  @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Always returns success, so WorkManager never retries it. The "log" value is null if the
     * input lacks that key.
     */
    @NonNull
    @Override
    public final Result doWork() {
        Data input = getInputData();
        String log = input.getString("log");
        ShareCloudTools.logInfo("RestartManualTaskWorker", "doWork() log=" + log +
                ", isWifiAvailable=" + NetworkUtils.isWifiAvailable(CommonUtils4.context));
        ShareCloudTools.logDebug("RestartManualTaskWorker", "btm:" + BackupTaskManager.taskQueue.getBackupTask());
        return Result.success();
    }
}
