/*
 * A WorkManager worker whose doWork only writes one log line under its tag and reports success. It
 * does no other work and shares no state with other classes.
 */
package com.hihonor.hncloud.backup.auto;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.ShareCloudTools;

/*
 * 充电
 */
public class AutoBackupChargingWorker extends Worker {
    private static final String TAG = "AutoBackupChargingWorker";

    public AutoBackupChargingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        ShareCloudTools.logInfo(TAG, "doWork");
        return Result.success();
    }
}
