package unnamed;

import android.app.AlertDialog;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

import java.lang.ref.WeakReference;

/**
 * Posted after a loading dialog is asked for: the gallery switch form shows the switch dialog; the
 * update-check form hands its activity reference and dialog to the update holder for the result.
 */
public final class LoadingDialogTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final AlertDialog dialog;
    public final int type;

    public LoadingDialogTask(WeakReference<?> activityRef, boolean showLoading, AlertDialog dialog, int type) {
        this.target = activityRef;
        this.flag = showLoading;
        this.dialog = dialog;
        this.type = type;
    }

    public LoadingDialogTask(SyncSwitchGalleryActivity activity, boolean isOpen, int type) {
        this.target = activity;
        this.flag = isOpen;
        this.dialog = null;
        this.type = type;
    }

    @Override
    public void run() {
        if (target instanceof SyncSwitchGalleryActivity) {
            SyncSwitchGalleryActivity.showSwitchDialog((SyncSwitchGalleryActivity) target, flag);
            return;
        }
        if (CloudUpdateHolder.instance == null) {
            CloudUpdateHolder.instance = new CloudUpdateHolder();
        }
        CloudUpdateHolder.instance.mCallback2 = new EventStoreStateTask((WeakReference) target, dialog, flag);
    }
}
