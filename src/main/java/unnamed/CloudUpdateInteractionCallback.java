package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.hihonor.hncloud.base.common.AccountSpUtil;

/**
 * Receives update-dialog events from the updater SDK. Each handler reaches manager.dialog, so
 * manager must be set before any event arrives.
 */
public final class CloudUpdateInteractionCallback extends InteractionCallback {

    public CloudUpdateInteractionCallback(CloudUpdateCall manager) {
        this.manager = manager;
    }

    public final CloudUpdateCall manager;

    /**
     * Dialog显示监听
     * <p>
     * on dialog display listener
     *
     * @param dialog display dialog
     */
    @Override
    public void onUpdateDialogShow(Dialog dialog) {
        // Throws NullPointerException here if dialog is null, before anything is logged.
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onUpdateDialogShow");
        // The activity may already be gone, so it is null-checked before the tracker is consulted.
        Activity activity = this.manager.dialog.activityRef.get();
        if (activity != null && ActivityStack.supportsMutex(activity) && dialog != null) {
            // The record is the one registered for this activity.
            MutexRecord pojo = ActivityStack.getRecord(activity);
            // Only the first dialog shown for a "CheckUpdateDialog" record is attached; later
            // dialogs never replace it.
            if (pojo != null && pojo.dialog == null
                    && TextUtils.equals(pojo.id, "CheckUpdateDialog")) {
                pojo.dialog = dialog;
            }
        }
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onUpdateDialogShow, dialog: " + dialog);
    }

    /**
     * Dialog消失监听
     * <p>
     * dismiss dialog listener
     *
     * @param dialog dialog
     */
    @Override
    public void onUpdateDialogDismiss(Dialog dialog) {
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onUpdateDialogDismiss, dialog: " + dialog);
    }

    /**
     * Dialog点击取消监听
     * <p>
     * cancel dialog listener
     *
     * @param dialog dialog
     */
    @Override
    public void onUpdateDialogCancelClick(Dialog dialog) {
        // Clearing this flag stops onToastShow from showing later SDK messages to the user.
        manager.dialog.isConfirmClick = false;
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "CancelClick");
        // Stores the time of the cancel under "show_update" in the account preferences.
        AccountSpUtil.putLong(CommonUtils4.context, "show_update", System.currentTimeMillis());
        ShareCloudTools.logInfo("CloudUpdateCallImpl",
                "onUpdateDialogCancelClick, dialog: " + dialog);
    }

    /**
     * Dialog点击确定监听
     * <p>
     * confirm dialog listener
     *
     * @param dialog dialog
     */
    @Override
    public void onUpdateDialogConfirmClick(Dialog dialog) {
        // Lets the toasts that follow this interaction reach the user.
        this.manager.dialog.isConfirmClick = true;
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "ConfirmClick");
        ShareCloudTools.logInfo("CloudUpdateCallImpl",
                "onUpdateDialogConfirmClick, dialog: " + dialog);
    }

    /**
     * 网络提示Dialog展示监听
     * <p>
     * network dialog display listener
     *
     * @param dialog display dialog
     */
    @Override
    public void onNetTipDialogShow(Dialog dialog) {
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onNetTipDialogShow, dialog: " + dialog);
    }

    /**
     * 网络提示Dialog消失监听
     * <p>
     * network dialog dismiss listener
     *
     * @param dialog dialog
     */
    @Override
    public void onNetTipDialogDismiss(Dialog dialog) {
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onNetTipDialogDismiss, dialog: " + dialog);
    }

    /**
     * 网络提示Dialog点击取消监听
     * <p>
     * cancel network dialog listener
     *
     * @param dialog dialog
     */
    @Override
    public void onNetTipDialogCancelClick(Dialog dialog) {
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onNetTipDialogCancelClick, dialog: " + dialog);
    }

    /**
     * 网络提示Dialog点击确定监听
     * <p>
     * confirm network dialog listener
     *
     * @param dialog dialog
     */
    @Override
    public void onNetTipDialogConfirmClick(Dialog dialog) {
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onNetTipDialogConfirmClick, dialog: " + dialog);
    }

    /**
     * @param message message
     */
    @Override
    public void onToastShow(String message) {
        this.manager.dialog.getClass();
        // Logs the message together with the current confirm flag.
        LogUtil2.logWithFlag(new StringBuilder("onToastShow, message: ").append(message).append(" isConfirmClick:"),
                this.manager.dialog.isConfirmClick, "CloudUpdateCallImpl");
        // A toast is shown only after a confirm click and only for a non-empty message. A null or
        // empty message is just logged.
        if (this.manager.dialog.isConfirmClick && !TextUtils.isEmpty(message)) {
            Toast.makeText(CommonUtils4.context, message, Toast.LENGTH_LONG).show();
        }
        LogHelper.logWithValue("onToastShow, msg: ", message, "CloudUpdateCallImpl");
    }

    @Override
    public void onInteractionEnd(final int result) {
        this.manager.dialog.getClass();
        ShareCloudTools.logInfo(
                "CloudUpdateCallImpl",
                "onInteractionEnd"
                        + " code："
                        + result);
        // Ends dialog tracking for the current activity. This is skipped when the activity is gone
        // or was never tracked.
        Activity activity = this.manager.dialog.activityRef.get();
        if (activity != null && ActivityStack.supportsMutex(activity)) {
            ActivityStack.unregister(activity);
        }
        LogHelper.logWithCode(result, "onInteractionEnd, code: ", "CloudUpdateCallImpl");
    }
}
