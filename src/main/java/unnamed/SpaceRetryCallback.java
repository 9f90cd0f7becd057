package unnamed;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/** Negative button of the manual page's local space dialog: the dialog closes and the space banner shows instead. */
public final class SpaceRetryCallback implements CancelListener {
    public final int errorCode;
    public final BackupManualActivity activity;
    public final String actionText;
    public final String title;

    public SpaceRetryCallback(int errorCode, BackupManualActivity activity, String actionText, String title) {
        this.errorCode = errorCode;
        this.activity = activity;
        this.actionText = actionText;
        this.title = title;
    }

    @Override
    public void onCancel() {
        if (activity.localSpaceLackDialog != null) {
            activity.localSpaceLackDialog.dismiss();
            activity.localSpaceLackDialog = null;
        }
        // State 1: later 11021 errors show the banner again without the dialog.
        AnalyticsManager.setExceptionStatus(1);
        activity.showDialogOnUiThread(errorCode, actionText, title);
        BackupReportUtil.reportClearLocalData(activity.viewModel.backupTask.lastBackupTask.getBackupId(), false);
    }
}
