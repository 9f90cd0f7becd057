/*
 * Cancels queued WorkManager jobs tagged resumeManualTask and detaches a network listener from
 * CloudNetworkManager.
 */
package unnamed;

import androidx.work.WorkManager;

/**
 * 重新开启手动任务
 *
 */
public final class RestartTaskHelper {
    private static final String TAG = "RestartManualTaskHelper";

    private static final String RESUME_MANUAL_TASK_TAG = "resumeManualTask";

    public NetworkStateListener networkListener;

    /**
     * Cancels by tag, so all such work is cancelled, whichever caller queued it.
     */
    public static void cancelWorkRequest() {
        Logger.info(TAG, "cancelWorkRequest()");
        WorkManager.getInstance(ContextHolder.context).cancelAllWorkByTag(RESUME_MANUAL_TASK_TAG);
    }

    /**
     * 移除wifi监听器
     */
    public final void removeWifiNetworkListener() {
        Logger.info(TAG, "removeWifiNetworkListener networkListener:" + networkListener);
        // The field is cleared after unregistering, so a second call does nothing.
        if (networkListener != null) {
            CloudNetworkManager.INSTANCE.unregisterObserver(networkListener);
            networkListener = null;
        }
    }

}
