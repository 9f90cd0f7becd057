/*
 * A WorkManager worker that only writes a log entry and returns success from doWork. Its tag field
 * serves solely to label that log line.
 */
package com.hihonor.hncloud.backup.auto;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.ShareCloudTools;

/*
 * 重试
 */
public class AutoRetryBackupWorker extends Worker {
    private static final String TAG = "AutoRetryBackupWorker";

    public AutoRetryBackupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        ShareCloudTools.logInfo(TAG, "doWork");
        return Result.success();
    }
}
