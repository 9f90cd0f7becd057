/*
 * Clears one app's cache and then its data through BackupPackageUtils.clearAppData, and blocks the
 * worker until the clear-data callback or a stop ends the wait. doWork resets both flags, starts
 * the clear, then polls every 100 ms while finished is false and isActive() holds, and returns
 * cleaned as a Boolean.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.hihonor.hncloud.backup.framework.BackupPackageUtils;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

public final class CleanAppDataProcessor extends AbstractWorkTask {
    private static final String TAG = "ClearAppDataProcessor";

    // Set by the clear-data callback
    public volatile boolean cleaned;

    /**
     * Ends the polling loop in doWork; volatile so that a write from another thread is seen by
     * that loop.
     */
    public volatile boolean finished;

    public CleanAppDataProcessor(AbstractCancellable task) {
        super(task);
    }

    @Override
    public final String getModule() {
        return "CleanAppDataProcessor";
    }

    @Override
    public final Object doWork(Object obj) {
        CleanDataParams cleanDataParams = (CleanDataParams) obj;
        Context context = cleanDataParams.context;
        String appId = cleanDataParams.appId;
        LogUtils.logMessage("clean Data begin:", cleanDataParams.uid, appId, " uid: ", TAG);
        if (context == null || appId == null) {
            Logger.logError(TAG, "releaseResource,clean this app data fail");
            return false;
        }

        RehabilitationHelper.clearCache(context, appId);
        // Reset before each clear so a flag left by an earlier run can't end the wait early.
        cleaned = false;
        finished = false;
        try {
            BackupPackageUtils.clearAppData(context, appId, new ResultCallbackHolder(this, 6));
        } catch (Exception e) {
            Logger.logInfo(TAG, "cleanAppData exception happen: " + e.getMessage());
            return cleaned;
        }
        // Wait until the callback reports completion or the task is stopped
        while (!finished && isActive()) {
            SystemClock.sleep(100);
        }
        Logger.logInfo(TAG, "clean Data end:" + appId);
        return cleaned;
    }
}
