/*
 * Receives update-SDK callbacks for downloading and installing an update, logs each status, and
 * keeps `downloading` true while a download or install is in progress. Download start, wait,
 * progress and pause, and install start, set the flag. Download failure, cancel, install failure
 * or success, and service shutdown clear it. Download success leaves the flag as it was. Install
 * start can also post a UI task to the activity held in `activityRef` when the app's process is in
 * the foreground. `onCall` ignores its response.
 */
package unnamed;

import android.app.Activity;

import com.dorbebex.updater.upsdk.api.AppResponseInfo;
import com.dorbebex.updater.upsdk.api.AppStatusInfo;
import com.dorbebex.updater.upsdk.api.UpdateListener;

import java.lang.ref.WeakReference;

public final class CloudUpdateCallback implements UpdateListener {
    /**
     * Held weakly, so this callback does not keep the activity alive. Stays null until something
     * sets it, and then `onInstallStart` only logs.
     */
    public WeakReference<Activity> activityRef;
    /**
     * A pause still counts as in progress here. Only failure, cancel, install success or a service
     * shutdown reset it.
     */
    public boolean downloading = false;

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onCall(AppResponseInfo appResponseInfo) {
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadFail(AppStatusInfo appStatusInfo) {
        this.downloading = false;
        if (appStatusInfo != null) {
            LogUtil2.logInt(appStatusInfo.getCode(), "onDownloadFail, code: ", "CloudUpdateCallImpl");
            return;
        }
        ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadFail, info is null.");
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadInstallCancel(AppStatusInfo appStatusInfo) {
        this.downloading = false;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadInstallCancel: " + appStatusInfo.getStatus());
        }
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadPause(AppStatusInfo appStatusInfo) {
        this.downloading = true;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadPause: " + appStatusInfo.getStatus());
        }
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadProgress(AppStatusInfo appStatusInfo) {
        this.downloading = true;
        if (appStatusInfo != null) {
            LogUtil2.logProgress("onDownloadProgress, appName: ", appStatusInfo.getProgress(), appStatusInfo.getPackageName(), ", progress: ", "CloudUpdateCallImpl");
            return;
        }
        ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadProgress, info is null.");
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadStart(AppStatusInfo appStatusInfo) {
        this.downloading = true;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadStart: " + appStatusInfo.getStatus());
        }
    }

    /**
     * The flag is not touched here, so it stays true from the download phase into the install that
     * follows.
     */
    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadSuccess(AppStatusInfo appStatusInfo) {
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadSuccess: " + appStatusInfo.getStatus());
        }
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onDownloadWaiting(AppStatusInfo appStatusInfo) {
        this.downloading = true;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onDownloadWaiting: " + appStatusInfo.getStatus());
        }
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onInstallFail(AppStatusInfo appStatusInfo) {
        this.downloading = false;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onInstallFail: " + appStatusInfo.getStatus());
        }
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onInstallStart(AppStatusInfo appStatusInfo) {
        // The reference is read once into a local. Both it and the activity it points to must
        // still exist before a task can be posted.
        WeakReference<Activity> weakReference = this.activityRef;
        this.downloading = true;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onInstallStart: " + appStatusInfo.getStatus());
        }
        // The foreground check uses the current user id and a fixed package name, and runs even
        // when no activity is held.
        boolean isForeground = AndroidUtils.isForegroundProcess(CommonUtils4.context, AndroidUtils.getMyUserId(), "com.hihonor.hncloud");
        // All three conditions are needed. A missing or collected activity, or a background
        // process, takes the logging branch instead.
        if (weakReference != null && weakReference.get() != null && isForeground) {
            // `runOnUiThread` runs the task on the activity's main thread, so the task can touch
            // views.
            weakReference.get().runOnUiThread(new TaskRunnable2(6));
        } else {
            LogUtil2.logBoolean("onInstallStart, isForeground: ", "CloudUpdateCallImpl", isForeground);
        }
        // Runs on every install start, whichever branch was taken above.
        AndroidUtils.handleInstallStart(CommonUtils4.context);
    }

    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onInstallSuccess(AppStatusInfo appStatusInfo) {
        this.downloading = false;
        if (appStatusInfo != null) {
            ShareCloudTools.logInfo("CloudUpdateCallImpl", "onInstallSuccess: " + appStatusInfo.getStatus());
        }
    }

    /**
     * There is no status object here. The flag is cleared because no further progress callbacks
     * can be expected.
     */
    @Override // com.dorbebex.updater.upsdk.api.UpdateListener
    public final void onServiceShutdown() {
        this.downloading = false;
        ShareCloudTools.logInfo("CloudUpdateCallImpl", "onServiceShutdown err");
    }

    /** Set while the user's confirm click is being handled; failure messages are toasted only then. */
    public boolean isConfirmClick;
}
