package unnamed;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

/** Shows the space lack banner of the backup progress page with its action label, tip and error code. */
public final class SpaceLackBannerRunnable implements Runnable {
    public final int errorCode;
    public final BackupProgressActivity activity;
    public final String actionText;
    public final String title;

    public SpaceLackBannerRunnable(int errorCode, BackupProgressActivity activity, String actionText, String title) {
        this.errorCode = errorCode;
        this.activity = activity;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public void run() {
        activity.showBanner(2);
        activity.mSpaceExceptionView.setStatusName(actionText);
        activity.mSpaceExceptionView.setExceptionTipName(title);
        activity.mSpaceExceptionView.setStatusType(errorCode);
    }
}
