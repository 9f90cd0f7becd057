/*
 * Builds and shows the backup screens' dialogs: two non-cancelable loading views, confirm and
 * cancel prompts for deleting backups, cellular backup and a missing network, data-overwrite
 * notices, low-battery notices and a generic one-button tip. Each method gets a DialogHelper,
 * either by inflating a layout into contentView or from DialogCreator.create. It then fills the
 * helper's text and listener fields and calls show. Button colors are changed only after show, and
 * the two overwrite notices may report a PageTracker event afterwards. Methods that return the
 * helper let the caller keep hold of the dialog; the void ones hand nothing back.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * DialogUtils工具类
 */
public abstract class DialogUtils {

    /**
     * Used as the log tag and as the first argument of every DialogCreator.create call, paired
     * there with a method name string.
     */
    private static final String TAG = "DialogUtils";

    /**
     * 删除中取消时的滚动框样式
     *
     * @param context Context
     * @return DialogHelper
     */
    public static DialogHelper showCancelLoadingDialog(Context context) {
        // Shares the loading_dialog layout with showDeleteBackupDialog; the two differ only in the
        // string placed in dialog_content.
        ShareCloudTools.logInfo(TAG, "showCancelLoadingDialog");
        // Inflating with a null root returns the layout's own root view unattached, so its root
        // layout parameters are not applied and the view is handed to DialogHelper as contentView.
        View loadingDialog =
                LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView dialogContent = loadingDialog.findViewById(R.id.dialog_content);
        dialogContent.setText(context.getString(R.string.backup_cancelling_dialog_content));
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.contentView = loadingDialog;
        // Left non-cancelable and returned, so closing this loading view is up to the caller
        // holding the helper.
        dialogHelper.cancelable = false;
        dialogHelper.show(context, 33947691);
        return dialogHelper;
    }

    /**
     * 删除备份的滚动框样式
     *
     * @param context Context
     * @return DialogHelper
     */
    public static DialogHelper showDeleteBackupDialog(Context context) {
        ShareCloudTools.logInfo(TAG, "showDeleteBackupDialog");
        View loadingDialog =
                LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView dialogContent = loadingDialog.findViewById(R.id.dialog_content);
        // Same setup as showCancelLoadingDialog, with the delete-in-progress text instead of the
        // cancelling text.
        dialogContent.setText(context.getString(R.string.backup_delete_dialog_content));
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.contentView = loadingDialog;
        dialogHelper.cancelable = false;
        dialogHelper.show(context, 33947691);
        return dialogHelper;
    }

    /**
     * 删除备份的提示对话框
     *
     * @param context         Context
     * @param content         内容
     * @param confirmButton   确认按钮文案
     * @param confirmListener 确认监听
     * @param cancelListener  取消监听
     * @return DialogHelper
     */
    public static DialogHelper showDeleteBackupTipsDialog(Context context, String content, String confirmButton, DialogConfirmListener confirmListener,
                                                          CancelListener cancelListener) {
        // Unlike the loading views, message dialogs come from DialogCreator.create; here the
        // message and confirm label come straight from the caller, while the negative label is a
        // fixed resource.
        DialogHelper messageDialog = DialogCreator.create(TAG, "showDeleteBackupTipsDialog");
        messageDialog.message = content;
        messageDialog.positiveText = confirmButton;
        messageDialog.positiveListener = confirmListener;
        messageDialog.negativeText = context.getString(R.string.backup_neg_button_content);
        messageDialog.negativeListener = cancelListener;
        messageDialog.cancelable = false;
        messageDialog.show(context, 33947691);
        // Recoloring runs after show(): the negative button takes the alert button text color and
        // the confirm button the red functional color.
        messageDialog.setButtonColor(DialogInterface.BUTTON_NEGATIVE,
                context.getColor(com.hihonor.hncloud.ui.R.color.magic_dialog_alert_button_text));
        messageDialog.setButtonColor(DialogInterface.BUTTON_POSITIVE,
                context.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
        return messageDialog;
    }

    /**
     * 发起流量备份提醒对话框
     *
     * @param context         BackupBaseBlurActivity
     * @param resourceId      资源Id
     * @param cancelListener  取消监听
     * @param confirmListener 确认监听
     * @return DialogHelper
     */
    public static DialogHelper showBackupRunInCellularReConfirmDialog(
        final Context context,
        int resourceId,
        CancelListener cancelListener,
        DialogConfirmListener confirmListener) {
        // The message is looked up from the caller's resourceId, so callers choose the warning
        // wording while the title and both button labels stay fixed.
        DialogHelper reconfirmDialog = DialogCreator.create(TAG, "showBackupRunInCellularReConfirmDialog");
        reconfirmDialog.title = context.getString(R.string.mobile_reconfirm_title);
        reconfirmDialog.message = context.getString(resourceId);
        reconfirmDialog.negativeText = context.getString(R.string.cancel);
        reconfirmDialog.negativeListener = cancelListener;
        reconfirmDialog.positiveText = context.getString(R.string.backup_continue_button_content);
        reconfirmDialog.positiveListener = confirmListener;
        // cancelable is never assigned here, so the helper's default applies, unlike the delete
        // prompts, which set it false.
        reconfirmDialog.show(context, 33947691);
        return reconfirmDialog;
    }

    /**
     * 网络未连接的提示对话框
     *
     * @param context         Context
     * @param netConfigListener confirmListener
     * @param cancelListener  cancelListener
     * @return DialogHelper
     */
    public static DialogHelper showNetworkErrorTipsDialog(Context context, DialogConfirmListener netConfigListener,
                                                          CancelListener cancelListener) {
        // Offers a network-settings positive button and a cancel negative button, each wired to a
        // listener from the caller.
        DialogHelper networkErrorTipsDialog = DialogCreator.create(TAG, "showNetworkErrorTipsDialog");
        networkErrorTipsDialog.message = context.getString(R.string.network_not_connected);
        networkErrorTipsDialog.negativeText = context.getString(R.string.backup_neg_button_content);
        networkErrorTipsDialog.positiveText = context.getString(R.string.backup_setting_network);
        networkErrorTipsDialog.positiveListener = netConfigListener;
        networkErrorTipsDialog.negativeListener = cancelListener;
        networkErrorTipsDialog.show(context, 33947691);
        return networkErrorTipsDialog;
    }

    /**
     * WLAN网络错误的对话框
     *
     * @param context         Context
     * @param confirmListener confirmListener
     * @return DialogHelper
     */
    public static DialogHelper showNetworkWlanErrorTipsDialog(Context context, DialogConfirmListener confirmListener) {
        // Differs from showNetworkErrorTipsDialog in its WLAN error message and in setting no
        // negative listener, so the negative button carries text only.
        DialogHelper networkErrorTipsDialog = DialogCreator.create(TAG, "showNetworkWlanErrorTipsDialog");
        networkErrorTipsDialog.message = context.getString(R.string.backup_network_error);
        networkErrorTipsDialog.negativeText = context.getString(R.string.backup_neg_button_content);
        networkErrorTipsDialog.positiveText = context.getString(R.string.backup_setting_network);
        networkErrorTipsDialog.positiveListener = confirmListener;
        networkErrorTipsDialog.show(context, 33947691);
        return networkErrorTipsDialog;
    }

    /**
     * 手动数据覆盖提示对话框
     *
     * @param activity        Mainactivity
     * @param isReportData    是否需要上报数据
     * @param confirmListener confirmListener
     * @param cancelListener  cancelListener
     * @param listener        关闭监听
     */
    public static void showCloseAutoBackupSwitchDialog(BackupMainActivity activity, boolean isReportData, DialogConfirmListener confirmListener,
                                                       CancelListener cancelListener, DialogInterface.OnDismissListener listener) {
        // Builds the manual overwrite notice from dialog_backup_auto_instructions: a title, a
        // shared public paragraph and a second paragraph with an inserted phrase passed to
        // SpanStringClickUtil.
        DialogHelper messageDialog = DialogCreator.create(TAG, "showCloseAutoBackupSwitchDialog");
        LayoutInflater inflater = LayoutInflater.from(activity);
        View messageView = inflater.inflate(R.layout.dialog_backup_auto_instructions, null);
        HwTextView contentTitle = messageView.findViewById(R.id.backup_auto_backup_switch_open_title);
        contentTitle.setText(activity.getString(R.string.backup_data_overwrite_tips));
        TextView content1 = messageView.findViewById(R.id.backup_data_overwrite_content1);
        content1.setText(activity.getString(R.string.backup_data_overwrite_content_public));
        TextView content2 = messageView.findViewById(R.id.backup_data_overwrite_content2);
        // str is both the format argument inserted into backup_data_overwrite_content and the
        // substring handed to getBoldSpannableString, so the span targets exactly the inserted
        // phrase.
        String str = activity.getString(R.string.backup_data_overwrite_desc_medium);
        CharSequence spannableString = SpanStringClickUtil.getBoldSpannableString(
            activity,
            activity.getString(R.string.backup_data_overwrite_content, str), str);
        // BufferType.SPANNABLE keeps the text as a Spannable, so the spans built above stay in the
        // TextView.
        content2.setText(spannableString, TextView.BufferType.SPANNABLE);
        messageDialog.contentView = messageView;
        messageDialog.positiveText = activity.getString(R.string.backup_continue);
        messageDialog.positiveListener = confirmListener;
        messageDialog.negativeText = activity.getString(R.string.backup_neg_button_content);
        messageDialog.negativeListener = cancelListener;
        messageDialog.cancelable = false;
        // initDialog builds the dialog with this style; show() below reuses it, so its different
        // second value is not applied. The buttons exist only once the dialog is shown, so they are
        // recolored after show().
        messageDialog.initDialog(activity, 33947691);
        messageDialog.show(activity, 33948078);
        Button confirmButton = messageDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = messageDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Both buttons get the same blue text color.
        DialogHelper.setButtonTextColor(confirmButton, activity.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_blue));
        DialogHelper.setButtonTextColor(cancelButton, activity.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_blue));
        // The caller's dismiss listener is attached only after show().
        messageDialog.setOnDismissListener(listener);
        // Reporting is opt-in per call: with isReportData false nothing is sent, and when true the
        // event goes out after the dialog is already showing.
        if (isReportData) {
            ShareCloudTools.logInfo(TAG, "report data");
            PageTracker.reportEvent("BackupMainPage", "ManualDataOverwriteDialog", "");
        }
    }

    /**
     * 自动数据覆盖提示对话框
     *
     * @param context         Context
     * @param isReportData    是否需要上报数据
     * @param listener        关闭监听
     */
    public static void showCloseAutoBackupSwitchTipsDialog(Context context, boolean isReportData, DialogInterface.OnDismissListener listener) {
        // Automatic variant: same layout, but no title text is set, a different content format
        // resource is used, and there is one neutral button instead of continue and cancel.
        DialogHelper messageDialog = DialogCreator.create(TAG, "showCloseAutoBackupSwitchDialog");
        LayoutInflater inflater = LayoutInflater.from(context);
        View messageView = inflater.inflate(R.layout.dialog_backup_auto_instructions, null);
        TextView content1 = messageView.findViewById(R.id.backup_data_overwrite_content1);
        content1.setText(context.getString(R.string.backup_data_overwrite_content_public));
        TextView content2 = messageView.findViewById(R.id.backup_data_overwrite_content2);
        String str = context.getString(R.string.backup_data_overwrite_desc_medium);
        CharSequence spannableString = SpanStringClickUtil.getBoldSpannableString(
            context,
            context.getString(R.string.backup_auto_backup_switch_open_content, str), str);
        content2.setText(spannableString, TextView.BufferType.SPANNABLE);
        messageDialog.contentView = messageView;
        messageDialog.neutralText = context.getString(R.string.backup_neg_button);
        // The caller's dismiss listener is not set on the dialog; it is passed into the
        // ConfigMonitor used as the neutral button's listener, together with this helper and the
        // value 5.
        messageDialog.neutralListener = new ConfigMonitor(5, messageDialog, listener);
        messageDialog.show(context, 33947691);
        // The neutral button is the only button, so it alone is recolored after show().
        Button cancelButton = messageDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        DialogHelper.setButtonTextColor(cancelButton, context.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_blue));
        // Same opt-in reporting as the manual variant, logged at debug level and sent under the
        // AutoDataOverwriteDialog event name.
        if (isReportData) {
            ShareCloudTools.logDebug(TAG, "report data");
            PageTracker.reportEvent("BackupMainPage", "AutoDataOverwriteDialog", "");
        }
    }

    /**
     * 电池电量低无法备份的对话框
     *
     * @param context Context
     * @return DialogHelper
     */
    public static DialogHelper showBatteryNotEnoughTipsDialog(Context context) {
        // Title plus message with one neutral button and no listener; the helper is returned so
        // the caller keeps a handle on it.
        DialogHelper dialog = DialogCreator.create(TAG, "showBatteryNotEnoughTipsDialog");
        dialog.title = context.getString(R.string.backup_battery_not_enough);
        // The threshold is the fixed string "10%" passed as the format argument; the recovery
        // dialog below repeats the same literal.
        dialog.message = context.getString(R.string.backup_battery_not_enough_tips,
            "10%");
        dialog.neutralText = context.getString(R.string.backup_neg_button);
        dialog.show(context, 33947691);
        return dialog;
    }

    /**
     * 电池电量低无法恢复的对话框
     *
     * @param context Context
     */
    public static void showRecoverBatteryNotEnoughDialog(Context context) {
        // Same shape as showBatteryNotEnoughTipsDialog, with the recovery message and no return
        // value.
        DialogHelper messageDialog = DialogCreator.create(TAG, "showRecoverBatteryNotEnoughDialog");
        messageDialog.title = context.getString(R.string.backup_battery_not_enough);
        messageDialog.message = context.getString(R.string.recover_low_battery_content,
            "10%");
        messageDialog.neutralText = context.getString(R.string.backup_neg_button);
        messageDialog.show(context, 33947691);
    }

    /**
     * 通用提示框，自定义内容
     *
     * @param content 内容
     */
    public static void showCommonTips(BackupDeleteDataActivity context, String content) {
        // A null activity returns at once, so no helper is created and nothing is shown.
        if (context == null) {
            return;
        }
        DialogHelper dialog = DialogCreator.create(TAG, "showCommonTips");
        if (!TextUtils.isEmpty(null)) {
            dialog.title = null;
        }
        dialog.message = content;
        // The only button is neutral, with a CancelActionListener built from this helper and 0;
        // the message is the caller's text as given.
        dialog.neutralListener = new CancelActionListener(dialog, 0);
        dialog.neutralText = context.getString(R.string.backup_neg_button);
        dialog.show(context, 33947691);
    }
}
