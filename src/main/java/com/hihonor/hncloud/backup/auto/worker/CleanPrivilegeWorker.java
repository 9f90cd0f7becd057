/*
 * Worker that does nothing but log, returning Result.success() so WorkManager treats each run as
 * finished and does not retry it.
 */
package com.hihonor.hncloud.backup.auto.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppLogger;

/**
 * 已废弃的worker，doWork仅记录日志后返回成功
 */
@Deprecated
public class CleanPrivilegeWorker extends Worker {
    public CleanPrivilegeWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        AppLogger.e("CleanPrivilegeWorker", "doWork start");
        return Result.success();
    }
}
