/*
 * A WorkManager worker whose doWork logs one line under its tag and immediately returns success,
 * so any request that runs it completes without doing anything else.
 */
package com.hihonor.hncloud.backup.auto;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.ShareCloudTools;

public class AutoBackupWorker extends Worker {
    private static final String TAG = "AutoBackupWorker";

    public AutoBackupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        ShareCloudTools.logInfo(TAG, "doWork");
        return Result.success();
    }
}
