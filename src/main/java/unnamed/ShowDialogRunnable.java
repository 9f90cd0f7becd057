package unnamed;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/** Shows the space lack banner of the manual backup page with its action label, tip and error code. */
public final class ShowDialogRunnable implements Runnable {
    public final int errorCode;
    public final BackupManualActivity activity;
    public final String actionText;
    public final String title;

    public ShowDialogRunnable(int errorCode, BackupManualActivity activity, String actionText, String title) {
        this.errorCode = errorCode;
        this.activity = activity;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public void run() {
        activity.showBannerView(2);
        activity.spaceExceptionView.setStatusName(actionText);
        activity.spaceExceptionView.setExceptionTipName(title);
        activity.spaceExceptionView.setStatusType(errorCode);
    }
}
