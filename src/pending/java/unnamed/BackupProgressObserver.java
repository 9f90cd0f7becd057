package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;

import java.util.List;
import java.util.Objects;

/**
 * One observer class serves several LiveData streams. The value of kind picks the branch in
 * onChanged, and any kind outside 0 to 3 falls into the Boolean space-banner branch.
 */
public final class BackupProgressObserver implements Observer {


    public final int kind;

    public final BackupProgressActivity activity;

    public BackupProgressObserver(BackupProgressActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        int f;
        int i;
        int i3;
        BackupProgressModel uiModel;
        BackupProgressActivity backupProgressActivity;
        switch (kind) {
            case 0:
                uiModel = (BackupProgressModel) object;
                ShareCloudTools.logInfo("BackupProgressActivity", "backupProgress onChanged progress:" + uiModel);
                // The model is stored before any early return. The banner branch reads
                // activity.uiModel.errorCode, so it sees the latest progress.
                activity.uiModel = uiModel;
                i3 = uiModel.errorCode;
                // For 12005 the progress views are not updated. The activity only leaves when it
                // is the single entry on the stack; otherwise the update is dropped.
                if (i3 == 12005) {
                    ShareCloudTools.logInfo("BackupProgressActivity", "handlerStateUi no data, back to CloudMainActivity");
                    ActivityStackManager manager = ActivityStackManager.INSTANCE;
                    if (manager.activityStack.size() == 1 && manager.isActivityExist(BackupProgressActivity.class)) {
                        ActivityNavigator.backToCloudMain(activity);
                        activity.finish();
                        return;
                    }
                    return;
                }
                activity.showLoadingView(false);
                BackupProgressActivity.updateProgressView(activity, uiModel);
                activity.closeDialogHelper(activity.presenter);
                // Only state 4 sends its error code to handleExceptionCode. Every other state ends
                // after the view refresh.
                if (uiModel.state == 4) {
                    int exceptionCode = uiModel.errorCode;
                    ShareCloudTools.logInfo("BackupProgressActivity", "handlerPauseException errorCode: " + exceptionCode);
                    activity.handleExceptionCode(exceptionCode);
                    return;
                }
                return;
            case 1:
                Boolean isCancel = (Boolean) object;
                ShareCloudTools.logDebug("BackupProgressActivity", "cancelled onChanged :" + isCancel);
                // equals treats a null value as not cancelled.
                if (Boolean.TRUE.equals(isCancel)) {
                    i3 = BackupProgressActivity.DEFAULT_STATE_VALUE;
                    backupProgressActivity = this.activity;
                    backupProgressActivity.returnToMainPage();
                    return;
                }
                return;
            case 2:
                List backupSubModuleUiModels = (List) object;
                ShareCloudTools.logInfo("BackupProgressActivity", "onChanged backupItemUiModels:" + backupSubModuleUiModels);
                activity.adapter.notifyDataSetChanged(backupSubModuleUiModels);
                return;
            case 3:
                Boolean suc = (Boolean) object;
                ShareCloudTools.logInfo("BackupProgressActivity", "onChanged refresh:" + suc);
                if (Objects.equals(suc, true)) {
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                // Unlike kinds 1 and 3, this branch needs a non-null value, because unboxing null
                // throws NullPointerException.
                Boolean aBoolean = (Boolean) object;
                if (aBoolean) {
                    DialogHelper dialogHelper = activity.cloudSpaceLackDialog;
                    if (dialogHelper == null || !dialogHelper.isShowing()) {
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                        analyticsManager.getClass();
                        Context context = CommonUtils4.context;
                        // Without an application context the status counts as 0, so the plain
                        // space-lack dialog is shown.
                        f = context == null ? 0
                                : PreferenceUtils.getInt(context, 0,
                                PreferenceUtils.getString(context, "application_info", "accountSpName"),
                                "sp_key_backup_local_cloud_exception_status");
                        i = 0;
                        // Any nonzero stored status takes the banner-text path instead of
                        // showCloudSpaceLackDialog.
                        if (f != 0) {
                            i = 1;
                        }
                        // No recorded local/cloud exception: show the space lack dialog
                        if (i == 0) {
                            activity.showCloudSpaceLackDialog(11020);
                            return;
                        }
                        Context bannerContext = BackupProgressActivity.getBannerContext(activity);
                        String text = bannerContext.getString(R.string.upgrade_space);
                        Context dialogContextInstance = BackupProgressActivity.getDialogContext(activity);
                        String spaceLackTitle = dialogContextInstance.getString(R.string.backup_cloud_space_lack_title);
                        // This is the error code from the model last delivered to kind 0.
                        i = this.activity.uiModel.errorCode;
                        activity.postShowDialog(i, text, spaceLackTitle);
                        return;
                    }
                    ShareCloudTools.logInfo("BackupProgressActivity", "EVENT_KEY_MANUAL_REFRESH_BANNER current dialog tips status");
                    return;
                }
                // A false value closes the dialog only when it is showing.
                DialogHelper dialogHelper = activity.cloudSpaceLackDialog;
                if (dialogHelper != null && dialogHelper.isShowing()) {
                    activity.closeCloudSpaceLackDialog();
                }
                // 8 is View.GONE. The view is hidden even when no dialog was open.
                activity.spaceExceptionView.setVisibility(8);
        }
    }
}
