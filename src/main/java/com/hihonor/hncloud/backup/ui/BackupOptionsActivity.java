/*
 * Lists backup options, each with a switch, and carries out a toggle through confirmation dialogs,
 * permission requests, a VIP check and background tasks. Toggles arrive through
 * handleOptionSwitch, which records the option, target state and switch in currentOption,
 * currentSwitchState and currentSwitch. Later callbacks such as onPermissionGranted,
 * onPermissionRationale and setSwitchChecked act on those three fields, so they refer to the most
 * recent toggle only. optionItems and pendingItems are handed to the adapter, and
 * onVipStatusResult empties pendingItems, applying each option for VIP users or offering an
 * upgrade dialog otherwise. updateBackupOption writes the new switch state and hands the write to
 * OptionTask on AsyncExecutor, while onResume refreshes third-party app status the same way.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupOptionsAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupOptionsViewModel;
import com.hihonor.hncloud.backup.databinding.ActivityBackupOptionsBinding;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.utils.TextHighlightUtils;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BackupConfirmListener;
import unnamed.BackupInfo;
import unnamed.BackupPrefs;
import unnamed.CloseSwitchCancelListener;
import unnamed.CommonUtil;
import unnamed.CloudDriveUtils;
import unnamed.CancelListener;
import unnamed.DialogCreator;
import unnamed.DismissListener;
import unnamed.DialogHelper;
import unnamed.OptionTask;
import unnamed.OptionsObserver;
import unnamed.OptionsUpdateCallback;
import unnamed.ItemSwitchListener;
import unnamed.ListUtils2;
import unnamed.LogUtil2;
import unnamed.PageTracker;
import unnamed.PermissionDialog;
import unnamed.PermissionGroup;
import unnamed.PermissionManager;
import unnamed.ComponentCallbacks;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.AsyncExecutor;
import unnamed.ThirdAppStatusTask;
import unnamed.UpgradeVipListener;

@NBSInstrumented
public class BackupOptionsActivity extends BackupBaseBlurActivity<ActivityBackupOptionsBinding, BackupOptionsViewModel> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The rows shown by the adapter; row positions for notifyItemChanged are looked up by indexOf
     * in this list.
     */
    public final ArrayList<BackupInfo> optionItems = new ArrayList<>();

    /**
     * Options waiting for the VIP check, also passed to the adapter. A CopyOnWriteArrayList lets
     * onVipStatusResult remove entries while iterating, because its iterator walks a snapshot and
     * never throws ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<BackupInfo> pendingItems = new CopyOnWriteArrayList<>();

    public RecyclerView optionsRecyclerView;

    public BackupOptionsAdapter optionsAdapter;

    /**
     * Last toggled option, its requested state and its switch widget, kept so permission callbacks
     * and setSwitchChecked can act on that toggle after the user answers.
     */
    public BackupInfo currentOption;

    public boolean currentSwitchState;

    public HwSwitch currentSwitch;

    public DialogHelper closeSwitchDialog;

    public DialogHelper upgradeVipDialog;

    public DialogHelper switchTipDialog;

    public DialogHelper permissionTipDialog;

    @Override
    public final ActivityBackupOptionsBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_backup_options, null, false);
        // id is reassigned before each lookup so the exception names the first required view that
        // is missing.
        int id = R.id.hwscrollview;
        HwScrollView scrollView = (HwScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView != null) {
            id = R.id.rl_backup_options;
            // The recycler view is only checked here; initView finds it again by id because the
            // binding does not hold it.
            if ((MaxRecyclerView) ViewBindings.findChildViewById(view, id) != null) {
                return new ActivityBackupOptionsBinding((HwColumnFrameLayout) view, scrollView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<BackupOptionsViewModel> getViewModelClass() {
        return BackupOptionsViewModel.class;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final View getBlurView() {
        return this.binding.scrollView;
    }

    @Override
    public final String getTitleText() {
        return this.mContext.getString(R.string.backup_setting);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        PageTracker.reportPage("BackupDataSetPage", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A VIP upgrade dialog still open at destroy means the user never decided, so the last
        // switch is turned back off before the dialog is released.
        if (this.upgradeVipDialog != null && this.upgradeVipDialog.isShowing()) {
            setSwitchChecked(false);
            if (this.upgradeVipDialog != null) {
                this.upgradeVipDialog.release();
                this.upgradeVipDialog = null;
            }
        }
        // The permission dialog is released but the field keeps its reference, while the
        // close-switch dialog field is cleared after release.
        DialogHelper permissionDialog = this.permissionTipDialog;
        if (permissionDialog != null) {
            permissionDialog.release();
        }
        if (this.closeSwitchDialog != null) {
            this.closeSwitchDialog.release();
            this.closeSwitchDialog = null;
        }
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // Code 0 observes the option list and code 1 observes updates; both are bound to this
        // activity's lifecycle.
        getViewModel().getOptions().observe(this, new OptionsObserver(this, 0));
        getViewModel().getUpdates().observe(this, new OptionsObserver(this, 1));
    }

    public static void onVipStatusResult(BackupOptionsActivity activity,
            UpgradeBean upgradeBean) {
        final ArrayList<BackupInfo> optionItems = activity.optionItems;
        final CopyOnWriteArrayList<BackupInfo> pendingItems = activity.pendingItems;
        // A null result is handled as a failed server call: the switch is reverted, every pending
        // option is dropped with its row refreshed, and a failure toast is shown.
        if (upgradeBean == null) {
            activity.setSwitchChecked(false);
            for (BackupInfo pendingItem : pendingItems) {
                pendingItems.remove(pendingItem);
                activity.optionsAdapter.notifyItemChanged(optionItems.indexOf(pendingItem));
            }
            CloudDriveUtils.showShortToast(activity.getString(R.string.toast_server_failed));
            return;
        }
        int status = ListUtils2.getVipStatus(upgradeBean);
        LogUtil2.logWithValue(status, "checkIsVip status: ", "BackupOptionsActivity");
        // Only status values 1 and 2 count as VIP; any other value leads to the upgrade dialog
        // branch.
        boolean isVip = status == 1 || status == 2;
        for (BackupInfo backupInfo1 : pendingItems) {
            if (isVip) {
                // For a VIP user the option is applied with isChecked false, which
                // updateBackupOption stores as switchState 1, and a flag keyed by the app name is
                // saved.
                activity.updateBackupOption(backupInfo1, false);
                BackupPrefs.putBoolean(backupInfo1.getAppName(), true);
            } else {
                BackupPrefs.putDialogType(1);
                // The isShowing check keeps a second pending option from opening another upgrade
                // dialog while one is already up; that option is only logged and removed.
                if (activity.upgradeVipDialog == null
                    || !activity.upgradeVipDialog.isShowing()) {
                    Context context = getActivityContext(activity);
                    UpgradeVipListener upgradeListener = new UpgradeVipListener();
                    upgradeListener.activity = activity;
                    upgradeListener.upgradeBean = upgradeBean;
                    // Declining the upgrade goes through CloseSwitchCancelListener with false.
                    CancelListener cancelListener = new CloseSwitchCancelListener(activity, false);
                    DialogHelper dialog;
                    if (context == null) {
                        ShareCloudTools.logInfo("DialogUtils", "showPrivilegesUpgradeVipDialog context is null");
                        dialog = null;
                    } else {
                        dialog = DialogCreator.create("DialogUtils", "showPrivilegesUpgradeVipDialog");
                        dialog.title = context.getString(R.string.backup_upgrade_vip_title);
                        dialog.message = context.getString(R.string.backup_upgrade_vip_dialog_content);
                        dialog.positiveText = context.getString(R.string.backup_upgrade_now);
                        dialog.positiveListener = upgradeListener;
                        dialog.negativeText = context.getString(R.string.backup_neg_button_content);
                        dialog.negativeListener = cancelListener;
                        dialog.cancelable = true;
                        dialog.show(context, 33948078);
                    }
                    // The field is assigned even when the context was null, so it becomes null and
                    // the next pending option tries again.
                    activity.upgradeVipDialog = dialog;
                    if (activity.upgradeVipDialog != null) {
                        activity.upgradeVipDialog.setOnDismissListener(
                                new DismissListener(activity, 1));
                    }
                } else {
                    ShareCloudTools.logWarning("BackupOptionsActivity",
                            "mPrivilegesUpgradeVipDialog is showing");
                }
            }
            // Each option leaves pendingItems in both branches, and its row is refreshed so the
            // adapter stops showing it as pending.
            pendingItems.remove(backupInfo1);
            activity.optionsAdapter.notifyItemChanged(optionItems.indexOf(backupInfo1));
        }
    }

    @Override
    public final void initView() {
        super.initView();
        this.optionsRecyclerView = (RecyclerView) findViewById(R.id.rl_backup_options);
    }

    @Override
    public final void initData() {
        // The adapter receives both lists, so rows reflect changes made here to optionItems and
        // pendingItems once notified.
        this.optionsAdapter = new BackupOptionsAdapter(this.mContext, this.optionItems, this.pendingItems);
        this.optionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.optionsAdapter.setOnItemSwitchListener(new ItemSwitchListener(this));
        this.optionsRecyclerView.setAdapter(this.optionsAdapter);
    }

    public static void handleOptionSwitch(BackupOptionsActivity activity, final BackupInfo optionItem,
            boolean checked, final HwSwitch hwSwitch) {
        // Recorded before any branch, so even a toggle that only shows a dialog or a toast
        // replaces the previous toggle's state.
        activity.currentOption = optionItem;
        activity.currentSwitchState = checked;
        activity.currentSwitch = hwSwitch;
        // A true checked value leads to the close-switch confirmation dialog, whose positive
        // button runs BackupConfirmListener with the same option, state and switch.
        if (checked) {
            if (optionItem != null) {
                // When the close-switch dialog is already showing, no second one is opened and
                // only a warning is logged.
                if (activity.closeSwitchDialog == null
                    || !activity.closeSwitchDialog.isShowing()) {
                    // The first format argument is the app name and the second is the sub-tip
                    // text, which is then highlighted inside the formatted message.
                    Object[] formatArgs = new Object[2];
                    String appName = optionItem.getAppName();
                    formatArgs[0] = appName;
                    BackupConfirmListener confirmListener = new BackupConfirmListener(activity, optionItem, checked,
                            hwSwitch, appName);
                    CloseSwitchCancelListener cancelListener = new CloseSwitchCancelListener(activity, checked);
                    Context context = activity.mContext;
                    ShareCloudTools.logInfo("DialogUtils", "showSwitchCloseTipDialog, appName = ".concat(appName));
                    DialogHelper dialog = new DialogHelper();
                    dialog.title = context.getString(R.string.backup_close_switch_dialog_title);
                    String tipsSub = context.getString(R.string.backup_close_switch_dialog_tips_sub);
                    formatArgs[1] = tipsSub;
                    dialog.message = TextHighlightUtils.highlight(context,
                            context.getString(R.string.backup_close_switch_dialog_tips, formatArgs), tipsSub);
                    dialog.spannedMessage = true;
                    dialog.negativeText = context.getString(R.string.backup_neg_button_content);
                    dialog.positiveText = context.getString(R.string.read_mode_close);
                    dialog.positiveListener = confirmListener;
                    dialog.negativeListener = cancelListener;
                    dialog.show(context, 33947691);
                    // -2 为取消按钮，-1 为关闭按钮
                    dialog.setButtonColor(-2,
                            context.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_blue));
                    dialog.setButtonColor(-1,
                            context.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
                    // Records dialog type 0, while the VIP upgrade path in onVipStatusResult
                    // records type 1.
                    BackupPrefs.putDialogType(0);
                    activity.closeSwitchDialog = dialog;
                } else {
                    ShareCloudTools.logWarning("BackupOptionsActivity",
                            "optionItem is null");
                }
            } else {
                ShareCloudTools.logWarning("BackupOptionsActivity", "optionItem is null");
            }
        } else if (optionItem.thirdApp && !optionItem.installed) {
            activity.setSwitchChecked(false);
            CloudDriveUtils.showLongToast(activity.getString(R.string.toast_backup_app_not_install,
                optionItem.getAppName()));
        } else {
            ShareCloudTools.logInfo("BackupOptionsActivity", "startUpdateBackupOptions");
            // Any other toggle first requests the permissions the option's app needs; the outcome
            // returns through OptionsUpdateCallback or the permission callbacks below.
            String[] permissions = PermissionManager.getAppPermissions(activity,
                optionItem.appId);
            PermissionManager.requestPermissions(
                new OptionsUpdateCallback(activity, optionItem, checked, hwSwitch),
                activity, permissions);
        }
        String appId = optionItem.appId;
        // 清空点击时间记录
        StringBuilderHelper.logConcat("clearFastClickWithKey key:", appId, "BaseCommonUtil");
        // Removing the app id from the shared click-time map means a quick repeat tap on the same
        // option is not treated as a fast double click.
        CommonUtil.clickTimeMap.remove(appId);
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ShareCloudTools.logInfo("BackupOptionsActivity", "updateThirdAppSwitch");
        // Runs on every resume, so third-party switch states are refreshed each time the page
        // returns to the foreground.
        AsyncExecutor.INSTANCE.submit(new ThirdAppStatusTask(this), true);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onPermissionGranted() {
        // Applies the toggle saved by handleOptionSwitch, so it relies on those fields not having
        // been replaced by a later toggle.
        updateBackupOption(this.currentOption, this.currentSwitchState);
    }

    @Override
    public final void onPermissionRationale(PermissionGroup permissionGroup) {
        ShareCloudTools.logInfo("BackupOptionsActivity", "requestPermission onPermissionRationale...");
        // When a rationale is needed, the toggle is abandoned and the switch reverts instead of
        // explaining and asking again.
        setSwitchChecked(false);
    }

    @Override
    public final void permissionDenied(PermissionGroup permissionGroup) {
        ShareCloudTools.logInfo("BackupOptionsActivity", "requestPermission permissionDenied...");
        ShareCloudTools.logInfo("BackupOptionsActivity", "requestPermission showPermissionDialogTips permissions : "
                + permissionGroup);
        PermissionManager permissionManager = new PermissionManager(this);
        // The denied permissions are stored on a fresh manager, whose list then feeds the tip
        // dialog.
        permissionManager.setShowPermissionKey(this, permissionGroup.getPermissions());
        DialogHelper permissionDialog = this.permissionTipDialog;
        // Keeps at most one permission tip dialog open at a time; a repeated denial while it shows
        // only logs a warning.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            ShareCloudTools.logWarning("BackupOptionsActivity",
                    "showPermissionDialogTips permissionTipDialog isShowing");
        } else {
            this.permissionTipDialog = PermissionDialog.show(this,
                    permissionManager.getShowPermissionList(), new KvSqliteHandler(this, 4),
                    new ComponentCallbacks(this, 4));
        }
    }

    /**
     * 更新备份选项
     */
    public final void updateBackupOption(final BackupInfo optionItem, boolean isChecked) {
        // Options that are null or have backup set to false are ignored with a warning, and no
        // task is submitted.
        if (optionItem == null || !optionItem.backup) {
            ShareCloudTools.logWarning("BackupOptionsActivity", "updateBackupOptions is null");
        } else {
            ShareCloudTools.logInfo("BackupOptionsActivity", "updateBackupOptions appId: "
                    + optionItem.appId + ", switch state: " + optionItem.switchState + " isChecked: "
                    + isChecked);
            // The mapping here is checked to 0 and unchecked to 1, the reverse of
            // setSwitchChecked, which stores checked as 1.
            optionItem.switchState = isChecked ? 0 : 1;
            // The state is changed in memory first and then handed to OptionTask on the shared
            // executor.
            AsyncExecutor.INSTANCE.submit(new OptionTask(this, optionItem), false);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public static Context getActivityContext(BackupOptionsActivity backupOptionsActivity){
        return backupOptionsActivity.mContext;
    }

    /**
     * Reverts or sets both the model and the widget of the last toggle; either part is skipped
     * when its field is still null, as before any toggle.
     */
    public final void setSwitchChecked(boolean checked) {
        if (this.currentOption != null) {
            this.currentOption.switchState = checked ? 1 : 0;
        }
        if (this.currentSwitch != null) {
            this.currentSwitch.setChecked(checked);
        }
    }
}
