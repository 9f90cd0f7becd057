package unnamed;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/** Dismiss button of the manual page's cloud space lack dialog: the dialog closes and the banner takes its place. */
public final class DialogOkCallback implements ActionListener {
    public final int errorCode;
    public final BackupManualActivity activity;
    public final String actionText;
    public final String title;

    public DialogOkCallback(int errorCode, BackupManualActivity activity, String actionText, String title) {
        this.errorCode = errorCode;
        this.activity = activity;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public void onAction() {
        Preconditions2.updateValue(activity.viewModel.backupTask.lastBackupTask.getBackupId(), "2");
        activity.closeCloudSpaceLackDialog();
        activity.showDialogOnUiThread(errorCode, actionText, title);
        AnalyticsManager.setExceptionStatus(1);
    }
}
