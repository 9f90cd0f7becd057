package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity;

/** As the restore progress page's reset task: once queued work before it is done, the restore record page closes on the main thread. */
public final class RecoverInitRunnable implements Runnable {
    public final BackupRecordRestoreActivity activity;
    public final boolean showErrorTips;
    public final boolean recoverList;

    public RecoverInitRunnable(BackupRecordRestoreActivity activity, boolean showErrorTips, boolean recoverList) {
        this.activity = activity;
        this.showErrorTips = showErrorTips;
        this.recoverList = recoverList;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::closeAndFinish);
    }
}
