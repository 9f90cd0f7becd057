/*
 * Clears one app's cache and user data during restore. execute checks the context and package
 * name, clears the cache, then asks the system package manager to clear the user data for the
 * given uid, passing a PackageDataObserver. The system calls that observer back; it writes the two
 * volatile fields that execute polls until the callback arrives or the task stops being active.
 * The returned Boolean is the callback's result. It is false when input is missing, when the
 * request throws RemoteException, or when the task is cancelled before the callback writes.
 */
package com.hihonor.hncloud.backup.task.restore.processor;

import android.app.AppGlobals;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageManager;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.backup.task.base.OperationUnit;
import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;

import unnamed.RehabilitationHelper;
import unnamed.AppLogger;
import unnamed.LogHelper;

/**
 * Clean app data
 */
public class CleanAppDataProcessor extends OperationUnit<CleanDataParams, Boolean> {

    private static final String TAG = "ClearAppDataProcessor";

    /**
     * whether is completed
     * True: completed
     * False: not completed
     */
    private volatile boolean isCompleted;

    /**
     * if clearing app data successes or not
     * True: success
     * False: failed
     */
    private volatile boolean cleanAppDataResult;

    /**
     * constructor
     *
     * @param cancellable cancel
     */
    public CleanAppDataProcessor(@NonNull AbstractCancellable cancellable) {
        super(cancellable);
    }

    @Override
    public Boolean execute(final CleanDataParams param)
        throws IOException, CException {
        Context context = param.getContext();
        String pkg = param.getAppId();
        int uid = param.getUid();
        LogHelper.log("clean Data begin:", pkg, " uid: ", uid, TAG);
        // The uid is not checked. Only a null context or a null package name returns early, and in
        // that case the cache is left untouched.
        if (context == null || pkg == null) {
            AppLogger.warn(TAG, "releaseResource,clean this app data fail");
            return Boolean.FALSE;
        }

        RehabilitationHelper.clearCache(context, pkg);

        // Both flags are reset before the request, so a reused processor does not see the previous
        // call's completion or result.
        cleanAppDataResult = false;
        isCompleted = false;
        try {
            IPackageManager packageManager = AppGlobals.getPackageManager();
            packageManager.clearApplicationUserData(pkg, new PackageDataObserver(), uid);
        } catch (RemoteException e) {
            AppLogger.error(TAG, "cleanAppData exception happen: " + e.getMessage());
            // Returns the false set just above, because the observer was never registered with the
            // system.
            return cleanAppDataResult;
        }

        // Blocks the calling thread until the observer fires or cancellation is seen.
        waitForCallback();
        AppLogger.error(TAG, "clean Data end:" + pkg);
        return cleanAppDataResult;
    }

    private void waitForCallback() {
        // Checks every 100 ms with no time limit. Only the callback setting isCompleted, or
        // isActive turning false, ends the loop.
        while (!isCompleted && isActive()) {
            SystemClock.sleep(100L);
        }
    }

    @NonNull
    @Override
    public String getModule() {
        return "CleanAppDataProcessor";
    }

    /**
     * clean completed
     *
     */
    public class PackageDataObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String s, boolean b) throws RemoteException {
            // store the result before signalling completion to the waiting thread
            cleanAppDataResult = b;
            isCompleted = true;
        }
    }
}
