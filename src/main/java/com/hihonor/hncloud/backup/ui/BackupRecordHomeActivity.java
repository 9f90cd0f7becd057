/*
 * Runs the cloud backup home page: a list of backup records, a button that starts a manual backup,
 * an automatic-backup switch, one status tip line, and operation banners and pop-ups. Lifecycle
 * callbacks drive the page. onCreate obtains the two view models, onStart loads backup options and
 * subscribes observers, onResume refreshes the records, app count and operation content, and
 * onPause and onDestroy stop the banner and release listeners. Both start paths first go through a
 * permission request, and onPermissionGranted hands the stored permissionType to
 * startTurnOnBackup. The static helpers take the activity as their first argument and share its
 * fields, above all manualBackupRecord, autoBackupRecord and mErrorCode.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.common.EnvUtil;
import com.hihonor.hncloud.backup.adapter.BackupRecordHomeAdapter;
import com.hihonor.hncloud.backup.backup.db.AppOptionRepository;
import unnamed.AccountLoginState;
import unnamed.ActivityRouter;
import unnamed.DialogUtils;
import unnamed.AnalyticsManager;
import unnamed.LogUtil2;
import unnamed.BackupRepository;
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.common.AutoBackupErrorCode;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.backup.widget.SpecialTextView;
import com.hihonor.hncloud.base.adapter.FastClickProxyService;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.utils.TipTextUtils;
import com.hihonor.hncloud.base.utils.UrlUtils;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DialogCreator;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.AlertShowListener;
import unnamed.AnalyticsHelper;
import unnamed.CommonUtils4;
import unnamed.BackupTaskInfo;
import unnamed.AppLogger;
import unnamed.BackupTaskRepository;
import unnamed.AutoBackupCheckedListener;
import unnamed.BackupRecordSwitchTask;
import unnamed.ClearDataClickListener;
import unnamed.CloudSpaceRunnable;
import unnamed.DestroyRunnable;
import unnamed.DialogCancelCallback;
import unnamed.DialogHelper;
import unnamed.DisplayUtil;
import unnamed.ErrorLogger;
import unnamed.ExposureTracker;
import unnamed.HomeActionListener;
import unnamed.HomeBannerListener;
import unnamed.HomeClickListener;
import unnamed.HomeDelayedRunnable;
import unnamed.HomeEventObserver;
import unnamed.HomeLiveDataObserver;
import unnamed.HomeMenuClickListener;
import unnamed.LazyValue;
import unnamed.AsyncExecutor;
import unnamed.BackupOptionsLoadTask;
import unnamed.RecordRefreshTask;
import unnamed.LogHelper;
import unnamed.LoginStateCallback;
import unnamed.MainHandler;
import unnamed.PageTracker;
import unnamed.SpaceNetRepository;
import unnamed.SwitchingCallback;
import unnamed.NetworkUtils;
import com.hihonor.hncloud.operation.widget.ActiveDialog;
import unnamed.OptionListCallback;
import unnamed.DeviceUtils;
import unnamed.PageTracker;
import unnamed.BackupPermissionFilterCallback;
import unnamed.PermissionEntry;
import unnamed.HomeModuleProxy;
import unnamed.AppListRepository;
import unnamed.PermissionManager;
import unnamed.PermissionGroup;
import unnamed.PermissionDialog;
import unnamed.PermissionSettingsCallback;
import unnamed.RecordItemClickListener;
import unnamed.ReportHelper;
import unnamed.BackupAppCountTask;
import unnamed.SpUtils;
import unnamed.BackupStateTask;
import unnamed.StartUiRunnable;
import unnamed.TaskDispatcher;
import unnamed.TaskExecutor;
import unnamed.TipClickListener;
import unnamed.TipClickableSpan;
import unnamed.ToastUtils2;

public class BackupRecordHomeActivity extends BackupBaseActivity {
    /**
     * Starting value of mErrorCode. onBackupRecordChanged treats any code of 0 or below as no
     * automatic-backup error and hides the tip, so this default shows nothing.
     */
    public static final int DEFAULT_ERROR_CODE = 0;

    /**
     * The same list instance is handed to BackupRecordHomeAdapter in initView, so the adapter
     * reads whatever this list holds.
     */
    public final ArrayList recordItems = new ArrayList<>();

    public RecyclerView recordList;

    public BackupRecordHomeAdapter recordAdapter;

    /**
     * Most recent record with backup type 1, stored by onBackupRecordChanged.
     * reportFailProcessClick prefers it over autoBackupRecord.
     */
    public BackupRecordInfo manualBackupRecord;

    /**
     * Most recent record of any type other than 1. onBackupRecordChanged compares its start time
     * with the manual one to pick the record that drives the tip.
     */
    public BackupRecordInfo autoBackupRecord;

    public HnCloudBanner cloudBanner;

    public HwButton mStartBackupButton;
    public HwSwitch mAutoBackupSwitch;
    public TextView mAutoBackupTitle;
    public TextView mAutoBackupSummary;
    public LinearLayout mAutoBackupLayout;
    public LinearLayout mSettingLayout;
    public TextView mSettingTitle;
    public TextView mSettingTips;
    public TextView networkErrorTip;
    public TextView serverErrorTip;
    public View networkErrorLayout = null;
    public SpecialTextView mBackupTipView;
    public View serverExceptionLayout = null;

    /**
     * Posted 500 ms after the login query starts. onLoginStatusResult and onResume remove it from
     * the main handler.
     */
    public HomeDelayedRunnable mLoginTimeoutRunnable;

    public BackupRecordViewModel recordViewModel;

    public OperationViewModel operationViewModel;

    public LinearLayoutCompat mTipsContainer;
    public TextView subheaderTitleLeft;
    public View subheaderTitleBar;
    public View subheaderRightContainer;
    public View serverLoadingLayout = null;
    public ActiveDialog alertDialog;
    public DialogHelper mAutoBackupSwitchDialog;
    /**
     * Error code of the latest record, copied in onBackupRecordChanged. confirmCloseAutoBackup
     * also puts it on the record it sends when automatic backup is closed.
     */
    public int mErrorCode = DEFAULT_ERROR_CODE;
    /**
     * Set when the network-error toast is shown for a login or network failure. While it is true,
     * onNetwork skips the record reload on reconnect.
     */
    public boolean isLoginErrorToastShow = false;
    /**
     * Raised by onBackupRecordChanged for error 11020 after it starts a cloud space refresh.
     * showAutoBackupSpaceTip reads it once and clears it.
     */
    public boolean mBackupHomeFreshException = false;
    /**
     * Last known connectivity. onNetwork compares against it so records reload only on a change
     * from offline to online.
     */
    public boolean isNetWorkAvailable = false;
    public ActivityResultLauncher activityResultLauncher;
    public HomeLiveDataObserver recordObserver;
    /**
     * Holds 0 for the automatic switch or 1 for a manual backup across the asynchronous permission
     * request. onPermissionGranted reads it back.
     */
    public int permissionType;
    /**
     * Kept so that onStart can remove the observer it registered earlier before adding a new one.
     */
    public HomeEventObserver liveDataBusObserver;

    /**
     * Gives BackupRecordHomeAlertListener access to the activity's mContext field.
     */
    public static Context getDialogContext(BackupRecordHomeActivity backupRecordHomeActivity) {
        return backupRecordHomeActivity.mContext;
    }

    /**
     * Handles the answer to the login query started in scheduleLoginTimeout. The start button
     * leaves its waiting state first, so every path below ends with it enabled. The pending
     * timeout runnable is removed so it cannot fire after a real answer.
     */
    public static void onLoginStatusResult(BackupRecordHomeActivity backupRecordHomeActivity, int i10) {
        backupRecordHomeActivity.mStartBackupButton.setWaitingEnable(false, backupRecordHomeActivity.getResources().getString(R.string.backup_start));
        AppLogger.debug(backupRecordHomeActivity.TAG, "queryLoginStatus msgCode: " + i10);
        MainHandler.HANDLER.removeCallbacks(backupRecordHomeActivity.mLoginTimeoutRunnable);
        // For codes 5 and 39, having no connection shows the network dialog. Having a connection
        // shows a toast and sets isLoginErrorToastShow, which holds back later reloads in
        // onNetwork.
        if (i10 == 5 || i10 == 39) {
            AppLogger.error(backupRecordHomeActivity.TAG, "login error login status other", null);
            backupRecordHomeActivity.mStartBackupButton.setWaitingEnable(false, backupRecordHomeActivity.getResources().getString(R.string.backup_start));
            if (!NetworkUtils.isNetworkConnected(backupRecordHomeActivity.mContext)) {
                DialogUtils.showNetworkErrorTipsDialog(backupRecordHomeActivity, new SwitchingCallback(backupRecordHomeActivity, 5), new SpaceNetRepository(6));
                PageTracker.trackDialogExposure("", "CloudBackupPage", "NoWlanDialog");
                return;
            }
            backupRecordHomeActivity.isLoginErrorToastShow = true;
            ToastUtils2.show(backupRecordHomeActivity.getResources().getString(R.string.backup_network_error_tip));
            return;
        }
        // Codes 102 and 106 are only tracked as an exposure. Any other code, including these, just
        // ends with the button reset.
        if (i10 == 102 || i10 == 106) {
            PageTracker.trackExposure("CloudBackupPage", "LoginInvalidTips");
        }
        backupRecordHomeActivity.mStartBackupButton.setWaitingEnable(false, backupRecordHomeActivity.getResources().getString(R.string.backup_start));
    }

    /**
     * A true argument hides the tip. With false, the method acts only when onBackupRecordChanged
     * has raised mBackupHomeFreshException, and it clears that flag so the tip is built once per
     * raise. The tip is drawn with the update_space label as the clickable part.
     */
    public static void showAutoBackupSpaceTip(BackupRecordHomeActivity backupRecordHomeActivity, boolean z10) {
        if (z10) {
            backupRecordHomeActivity.mBackupTipView.setVisibility(8);
            return;
        }
        LogHelper.appendAndLog(new StringBuilder("showAutoBackupSpaceTip mBackupHomeFreshException : "), backupRecordHomeActivity.mBackupHomeFreshException, backupRecordHomeActivity.TAG);
        if (backupRecordHomeActivity.mBackupHomeFreshException) {
            AppLogger.info(backupRecordHomeActivity.TAG, "backup home page refresh cloud exception");
            backupRecordHomeActivity.mBackupHomeFreshException = false;
            // The label is trimmed before it is formatted into the sentence. setClickableTip then
            // finds that exact text by indexOf when it places the click span.
            String strTrim = backupRecordHomeActivity.getString(R.string.update_space).trim();
            String strFormat = String.format(backupRecordHomeActivity.getString(R.string.backup_auto_cloud_space_not_enough_click), strTrim);
            backupRecordHomeActivity.setClickableTip(strFormat, strTrim, R.drawable.icsvg_public_tips_regular_red, new HomeActionListener(backupRecordHomeActivity));
            backupRecordHomeActivity.mBackupTipView.setVisibility(0);
        }
    }

    /**
     * A non-null alert replaces alertDialog with a newly shown ActiveDialog. A null alert is only
     * logged.
     */
    public static void onAlertInfoChanged(BackupRecordHomeActivity backupRecordHomeActivity, AlertInfo alertInfo) {
        AppLogger.info(backupRecordHomeActivity.TAG, "AlertConfigLiveData onChanged");
        if (alertInfo != null) {
            backupRecordHomeActivity.showActiveDialog(alertInfo, new AlertShowListener(alertInfo, 0));
        } else {
            AppLogger.warn(backupRecordHomeActivity.TAG, "AlertConfigLiveData alertInfo is null", null);
        }
    }

    /**
     * A null list is logged. If cloudBanner has not been assigned yet, the banners are dropped
     * without a log.
     */
    public static void onBannersChanged(BackupRecordHomeActivity backupRecordHomeActivity, List list) {
        AppLogger.info(backupRecordHomeActivity.TAG, "BannersLiveData onChanged");
        if (list != null) {
            HnCloudBanner hnCloudBanner = backupRecordHomeActivity.cloudBanner;
            if (hnCloudBanner != null) {
                hnCloudBanner.showBanners(list);
            }
        } else {
            AppLogger.warn(backupRecordHomeActivity.TAG, "BannersLiveData bannerConfigs is null", null);
        }
    }

    /**
     * Picks which record to report: the manual record if present, else the automatic one, else an
     * empty backupId. Example: with manual null and an automatic record whose id is "A", the
     * report carries backupId "A" and isAutoBackup "1". When both exist, the manual record wins
     * regardless of start time. The value of i10 is sent as failProcessType.
     */
    public static void reportFailProcessClick(BackupRecordInfo backupRecordInfo, BackupRecordInfo backupRecordInfo2, int i10) {
        String backupId;
        int backupType = 0;
        if (backupRecordInfo != null) {
            backupId = backupRecordInfo.getBackupId();
        } else if (backupRecordInfo2 != null) {
            backupType = 1;
            backupId = backupRecordInfo2.getBackupId();
        } else {
            backupId = "";
        }
        LinkedHashMap<String, String> linkedHashMapO = ErrorLogger.newMap("backupId", backupId);
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "RestoreDataPage_FailProcess_Click", linkedHashMapO);
        LogUtil2.putWithSource("pageName", "CloudBackupPage", "source", linkedHashMapO);
        // "0" is put first and replaced by "1" for an automatic record. A LinkedHashMap keeps a
        // key's original insertion position when its value is replaced, so the field order of the
        // report stays the same.
        linkedHashMapO.put("isAutoBackup", "0");
        if (backupType != 0) {
            linkedHashMapO.put("isAutoBackup", "1");
        }
        linkedHashMapO.put("failProcessType", String.valueOf(i10));
        ReportHelper.report("880703030006", linkedHashMapO);
    }

    // first: selected apps, second: apps that can be backed up (installed or parent entries)
    public static Pair<Integer, Integer> getBackupAppCount(BackupRecordHomeActivity backupRecordHomeActivity) {
        // An option counts toward appCount when its package is installed or its app type is 9. It
        // also counts toward selectCount when its switch state is 1. Example: option A is
        // installed and selected, option B is not installed, not type 9 and selected, and option C
        // is type 9 and unselected. The result is (1, 2).
        int selectCount = 0;
        int appCount = 0;
        for (BackupOptionsInfo info : AppOptionRepository.INSTANCE.getOptionList()) {
            // Installation is checked once per option against the activity's mContext, so the cost
            // grows with the size of the option list.
            boolean isInstall = DeviceUtils.isPackageInstalled(backupRecordHomeActivity.mContext, info.getPkgName());
            boolean isParent = info.getAppType() == 9;
            boolean isSelected = info.getSwitchState() == 1;
            LogHelper.appendAndLog(new StringBuilder("getBackupAppCount AppName: ").append(info.getAppName()).append(" isInstall: ")
                    .append(isInstall).append(" isParent: "), isParent, backupRecordHomeActivity.TAG);
            // Options skipped here count in neither total, so a selected but uninstalled app
            // cannot raise selectCount above appCount.
            if (!isParent && !isInstall) {
                continue;
            }
            appCount++;
            if (isSelected) {
                selectCount++;
            }
        }
        AppLogger.info(backupRecordHomeActivity.TAG, "getBackupAppCount appSelectCount: " + selectCount + " backupAppCount: " + appCount);
        return new Pair<>(selectCount, appCount);
    }

    /**
     * Reports the click with recordViewModel.backupId as backupDataJson and clears the analytics
     * exception state. It then asks the sync task holder to start a backup and opens the progress
     * page right after.
     */
    public static void onStartBackupClick(BackupRecordHomeActivity backupRecordHomeActivity) {
        String optionJson = backupRecordHomeActivity.recordViewModel.backupId;
        AppLogger.info(backupRecordHomeActivity.TAG, "the option json is:" + optionJson);
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "CloudBackupPage_StartBackup_Click", linkedHashMap);
        LogUtil2.putWithSource("pageName", "CloudBackupPage", "source", linkedHashMap);
        linkedHashMap.put("backupDataJson", optionJson);
        ReportHelper.report("880703030002", linkedHashMap);
        AnalyticsManager.getInstance();
        AnalyticsManager.resetExceptionStatus();
        BackupTaskManager.getInstance().syncTaskHolder.tryStartBackupTask();
        ActivityNavigator.openBackupProgress(backupRecordHomeActivity);
    }

    /**
     * A true argument is the path that closes automatic backup: it builds a confirmation dialog
     * unless one is already showing. A false argument turns automatic backup on through the
     * permission request with type 0.
     */
    public static void onAutoBackupSwitchClick(BackupRecordHomeActivity backupRecordHomeActivity, boolean z10) {
        if (z10) {
            DialogHelper commonDialog = backupRecordHomeActivity.mAutoBackupSwitchDialog;
            DialogHelper newDialog = null;
            // Repeated taps while the dialog is open do not stack a second dialog.
            if (commonDialog != null && commonDialog.isShowing()) {
                AppLogger.warn(backupRecordHomeActivity.TAG, "showCloseAutoBackupSwitchDialog mAutoBackupSwitchCloseDialog is showing", null);
            } else {
                Context context = backupRecordHomeActivity.mContext;
                HomeActionListener confirmListener = new HomeActionListener(backupRecordHomeActivity);
                HomeActionListener cancelListener = new HomeActionListener(backupRecordHomeActivity);
                // With a null context no dialog is built, and mAutoBackupSwitchDialog ends up null
                // below.
                if (context == null) {
                    AppLogger.info("DialogUtils", "showCloseAutoBackupSwitchDialog context is null");
                } else {
                    newDialog = DialogCreator.create("DialogUtils", "showCloseAutoBackupSwitchDialog");
                    newDialog.title = context.getString(R.string.backup_close_switch_dialog_title);
                    newDialog.message = context.getString(R.string.bakcup_close_autobakcup_dialog_content);
                    newDialog.positiveText = context.getString(R.string.read_mode_close);
                    newDialog.positiveListener = confirmListener;
                    newDialog.negativeText = context.getString(R.string.backup_neg_button_content);
                    newDialog.negativeListener = cancelListener;
                    newDialog.show(33947691, context);
                    // The buttons are recoloured after show(); the first gets the functional red
                    // colour and the second the normal alert button colour.
                    Button buttonB = newDialog.getButton(-1);
                    Button buttonB2 = newDialog.getButton(-2);
                    DialogHelper.setButtonTextColor(buttonB, context.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
                    DialogHelper.setButtonTextColor(buttonB2, context.getColor(com.hihonor.hncloud.ui.R.color.magic_dialog_alert_button_text));
                    PageTracker.reportDialogShow("CloudBackupPage", "AutoBackupSwitchDialog", "");
                }
                // Stored even when null, so the showing check above sees no dialog next time.
                backupRecordHomeActivity.mAutoBackupSwitchDialog = newDialog;
            }
            return;
        }
        // The switch is not checked here. startTurnOnBackup checks it only after the permissions
        // are granted.
        AppLogger.info(backupRecordHomeActivity.TAG, "setOnTouchListener  " + backupRecordHomeActivity.mAutoBackupSwitch.isChecked());
        backupRecordHomeActivity.startBackupWithPermissions(0);
    }

    /**
     * Only the tv_description item reacts. It opens the production or test FAQ URL chosen by
     * GrsUtil.env, with the common URL parameters appended, and reports the click.
     */
    public static void onToolbarMenuClick(BackupRecordHomeActivity backupRecordHomeActivity, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.tv_description) {
            String url = GrsUtil.env == GrsUtil.BaseUrl.PRD
                    ? backupRecordHomeActivity.mContext.getString(R.string.prd_backup_introduction_faq_url) + UrlUtils.getCommonUrlParams()
                    : backupRecordHomeActivity.mContext.getString(R.string.test_backup_introduction_faq_url) + UrlUtils.getCommonUrlParams();
            ActivityNavigator.openUrl(backupRecordHomeActivity.mContext, url);
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LogUtil2.putTimestampAndEvent("timestamp", "eventName", "CloudBackupPage_FAQ_Click", linkedHashMap);
            LogUtil2.putWithSource("pageName", "CloudBackupPage", "source", linkedHashMap);
            ReportHelper.report("880703100009", linkedHashMap);
        }
    }

    /**
     * Confirms turning automatic backup off. It unchecks the switch, submits
     * BackupRecordSwitchTask to persist the off state, and clears the error codes and the tip. It
     * then stops any running automatic task and notifies observers with a new record of type 0 and
     * status 6. Status 6 is one of the values for which onBackupRecordChanged hides the tip.
     */
    public static void confirmCloseAutoBackup(BackupRecordHomeActivity backupRecordHomeActivity) {
        backupRecordHomeActivity.mAutoBackupSwitch.setChecked(false);
        BackupRecordViewModel backupRecordViewModel = backupRecordHomeActivity.recordViewModel;
        AsyncExecutor.INSTANCE.submit(new BackupRecordSwitchTask(backupRecordViewModel, false, 0), false);
        ExposureTracker.setAutoBackupEnabled(false);
        AutoBackupErrorCode.reset();
        backupRecordHomeActivity.mBackupTipView.setVisibility(8);
        BackupTaskRepository taskManager = BackupTaskManager.getInstance().syncTaskHolder;
        BackupTaskInfo stateManager = taskManager.lastAutoBackupTask;
        BackupRecordInfo info = new BackupRecordInfo();
        info.setBackupType(0);
        info.setErrorCode(backupRecordHomeActivity.mErrorCode);
        info.setStatus(6);
        // Only a running task is touched. If it is unfinished and its callable exists and has not
        // ended, it is paused. In every other case the state is reset and marked cancelled, for
        // example when the task is unfinished but its callable is null.
        if (stateManager.isTaskRunning()) {
            StringBuilder builder = new StringBuilder("tryStopAutoBackupTask mActiveAutoTask:").append(stateManager.backupTask)
                    .append(" isEnd:");
            AbstractCallable activeTask = stateManager.backupTask;
            AppLogger.info("BackupTaskRepository", builder.append(activeTask != null && activeTask.isEnd()).toString());
            if (stateManager.isUnfinished()) {
                AbstractCallable runningTask = stateManager.backupTask;
                if (runningTask != null && !runningTask.isEnd()) {
                    stateManager.pauseTask(0, "");
                } else {
                    stateManager.reset();
                    stateManager.mCancelled = true;
                }
            } else {
                stateManager.reset();
                stateManager.mCancelled = true;
            }
        }
        taskManager.notifyStateChanged(info);
        AppLogger.info(backupRecordHomeActivity.TAG, "showCloseAutoBackupSwitchDialog setOnTouchListener  " + backupRecordHomeActivity.mAutoBackupSwitch.isChecked());
        SpUtils.reportDialogClick("CloudBackupPage", "AutoBackupSwitchDialog", "confirm");
        // The dialog is dismissed and the field cleared, so the next close tap can show a new
        // dialog.
        DialogHelper commonDialog = backupRecordHomeActivity.mAutoBackupSwitchDialog;
        if (commonDialog != null) {
            commonDialog.dismiss();
            backupRecordHomeActivity.mAutoBackupSwitchDialog = null;
        }
    }

    /**
     * Reports a fail-process click of type 1 for the current records. It then routes to the cloud
     * space home page with a bundle naming this page as the source.
     */
    public static void onBackupTipClick(BackupRecordHomeActivity backupRecordHomeActivity) {
        reportFailProcessClick(backupRecordHomeActivity.manualBackupRecord, backupRecordHomeActivity.autoBackupRecord, 1);
        Bundle bundle = new Bundle();
        bundle.putString("pageSource", "BackupRecordHomeActivity_BannerTip");
        bundle.putString("prePage", "BackupRecordHomeActivity");
        PageTracker.trackBundle("BackupRecordHomeActivity", bundle);
        Context context = backupRecordHomeActivity.mContext;
        ActivityRouter.routerToCloudSpaceHome(context, bundle, false);
    }

    /**
     * Puts the start button into its waiting state. onLoginStatusResult and onResume take it out
     * again.
     */
    public static void showStartButtonWaiting(BackupRecordHomeActivity backupRecordHomeActivity) {
        AppLogger.info(backupRecordHomeActivity.TAG, "backupStartBtn.setWaitingEnable");
        backupRecordHomeActivity.mStartBackupButton.setWaitingEnable(true, backupRecordHomeActivity.getResources().getString(R.string.backup_start));
    }

    /**
     * Stores the incoming record by type, then picks the latest one to drive the tip. Example: a
     * manual record starting at 100 and an automatic one at 200 select the automatic record.
     * Statuses 4, 2 and 6 hide the tip. Otherwise the record's error code is kept, and only
     * automatic records change the tip further.
     */
    public static void onBackupRecordChanged(BackupRecordHomeActivity backupRecordHomeActivity, BackupRecordInfo backupRecordInfo) {
        if (backupRecordInfo.getBackupType() == 1) {
            backupRecordHomeActivity.manualBackupRecord = backupRecordInfo;
        } else {
            backupRecordHomeActivity.autoBackupRecord = backupRecordInfo;
        }
        BackupRecordInfo backupRecordInfo2 = backupRecordHomeActivity.manualBackupRecord;
        BackupRecordInfo latest = null;

        if (backupRecordInfo2 == null && backupRecordHomeActivity.autoBackupRecord == null) {
            latest = null;
        } else if (backupRecordInfo2 == null && backupRecordHomeActivity.autoBackupRecord != null) {
            latest = backupRecordHomeActivity.autoBackupRecord;
        } else if (backupRecordInfo2 != null && backupRecordHomeActivity.autoBackupRecord == null) {
            latest = backupRecordHomeActivity.manualBackupRecord;
        } else if (backupRecordInfo2.getStartTime() < backupRecordHomeActivity.autoBackupRecord.getStartTime()) {
            latest = backupRecordHomeActivity.autoBackupRecord;
        } else {
            latest = backupRecordHomeActivity.manualBackupRecord;
        }

        if (latest == null) {
            AppLogger.info(backupRecordHomeActivity.TAG, "currentBackupRecordInfo is null");
        } else {
            AppLogger.info(backupRecordHomeActivity.TAG, "currentBackupRecordInfo = " + latest);
            // These statuses reset the stored automatic error code and hide the tip before
            // mErrorCode is updated. mErrorCode keeps its earlier value in this case.
            if (latest.getStatus() == 4 || latest.getStatus() == 2 || latest.getStatus() == 6) {
                AutoBackupErrorCode.reset();
                backupRecordHomeActivity.mBackupTipView.setVisibility(8);
                return;
            }
            backupRecordHomeActivity.mErrorCode = latest.getErrorCode();
            // When the latest record is manual with any other status, only mErrorCode changes and
            // the tip keeps its current state.
            if (latest.getBackupType() == 0) {
                int i10 = backupRecordHomeActivity.mErrorCode;
                if (i10 <= 0) {
                    AppLogger.info(backupRecordHomeActivity.TAG, "setAutoBackupStateTip mErrorCode is 0");
                    backupRecordHomeActivity.mBackupTipView.setVisibility(8);
                    return;
                }
                // The raw code is mapped before matching. 11010 and 11045 show the
                // backup_auto_wlan_error text, 11014 the not-charging text and 11015 the
                // screen-is-on text. 11020 starts a cloud space refresh and 11021 builds a
                // clickable local space tip. Any other code hides the tip.
                int autoBackupErrorCode = AutoBackupErrorCode.getAutoBackupErrorCode(i10);
                // The tip is made visible before the branches, so branches that should show
                // nothing hide it again.
                backupRecordHomeActivity.mBackupTipView.setVisibility(0);
                int i11 = R.drawable.icsvg_public_tips_regular_red;
                if (autoBackupErrorCode == 11010 || autoBackupErrorCode == 11045) {
                    String string = backupRecordHomeActivity.getString(R.string.backup_auto_wlan_error);
                    backupRecordHomeActivity.mBackupTipView.setText(TipTextUtils.buildTipText(i11, string));
                } else {
                    // The nested checks run from 11014 through 11021. Each matching case's code
                    // sits after the closing brace of the check that tests it.
                    if (autoBackupErrorCode != 11014) {
                        if (autoBackupErrorCode != 11015) {
                            if (autoBackupErrorCode != 11020) {
                                if (autoBackupErrorCode != 11021) {
                                    backupRecordHomeActivity.mBackupTipView.setVisibility(8);
                                    return;
                                }
                                AnalyticsManager.getInstance();
                                // A stored user preference suppresses this tip. The same key also
                                // suppresses the 11020 case below.
                                if (SpUtils.getBoolean(CommonUtils4.context, "backup_auto_cancel_tips_by_user")) {
                                    AppLogger.info(backupRecordHomeActivity.TAG, "no need show tips");
                                    backupRecordHomeActivity.mBackupTipView.setVisibility(8);
                                    return;
                                }
                                String strTrim = backupRecordHomeActivity.getString(R.string.data_clear).trim();
                                String strFormat = String.format(backupRecordHomeActivity.getString(R.string.backup_auto_local_space_not_enough_click), strTrim);
                                // The trimmed data_clear label is the clickable part, and
                                // ClearDataClickListener handles the tap.
                                backupRecordHomeActivity.setClickableTip(strFormat, strTrim, i11, new ClearDataClickListener(backupRecordHomeActivity, 4));
                                backupRecordHomeActivity.mBackupTipView.setVisibility(0);
                                return;
                            }
                            // For 11020 no text is set here. A cloud space refresh is requested
                            // and mBackupHomeFreshException is raised, and showAutoBackupSpaceTip
                            // builds the tip when it is later called with false.
                            AnalyticsManager.getInstance();
                            boolean zR = SpUtils.getBoolean(CommonUtils4.context, "backup_auto_cancel_tips_by_user");
                            LogHelper.logBool("setAutoBackupStateTip has cancel tips : ", backupRecordHomeActivity.TAG, zR);
                            if (zR) {
                                backupRecordHomeActivity.mBackupTipView.setVisibility(8);
                                return;
                            }
                            AppLogger.info("CloudLocalSpaceManager", "refreshCloudSpaceCapacity");
                            AnalyticsManager.getInstance().refreshCloudSpace(false);
                            backupRecordHomeActivity.mBackupHomeFreshException = true;
                            return;
                        }
                        String string2 = backupRecordHomeActivity.getString(R.string.auto_backup_screen_is_on_tip);
                        backupRecordHomeActivity.mBackupTipView.setText(TipTextUtils.buildTipText(i11, string2));
                        return;
                    }
                    String string3 = backupRecordHomeActivity.getString(R.string.auto_backup_not_charging_tip);
                    backupRecordHomeActivity.mBackupTipView.setText(TipTextUtils.buildTipText(i11, string3));
                }
            }
        }
    }

    /**
     * Runs after a launched activity returns. If the recovery task repository reports an
     * unfinished task, the page exits through exitPage.
     */
    public static void dealActivityResult(BackupRecordHomeActivity backupRecordHomeActivity) {
        AppLogger.info(backupRecordHomeActivity.TAG, "dealActivityResult");
        if (BackupTaskManager.getInstance().recoverTaskRepository.existUnfinishedTask()) {
            AppLogger.info(backupRecordHomeActivity.TAG, "exist un_finish recover task");
            backupRecordHomeActivity.exitPage();
        }
    }

    // Queries the login status before a manual backup is started
    public final void scheduleLoginTimeout() {
        // The delayed runnable is posted before the query starts. onLoginStatusResult and onResume
        // remove it, so it runs only if neither happens within 500 ms.
        HomeDelayedRunnable s2Var = new HomeDelayedRunnable(this, 5);
        this.mLoginTimeoutRunnable = s2Var;
        MainHandler.HANDLER.postDelayed(s2Var, 500L);
        AccountLoginState.queryLoginStatus(this.mContext.getApplicationContext(), new LoginStateCallback(this, 2));
    }

    /**
     * Loads the backup option list first. The loaded list is then passed to
     * BackupPermissionFilterCallback together with the given dispatcher.
     */
    public final void requestPermissionsFilter(TaskDispatcher listener) {
        AppLogger.info(this.TAG, "requestPermission getPermissionsFilter...");
        BackupPermissionFilterCallback hfVar = new BackupPermissionFilterCallback(listener, this);
        AppOptionRepository.INSTANCE.loadOptionList(new OptionListCallback(hfVar, 2));
    }

    /**
     * Offline, both error layouts are hidden and nothing is fetched. Online, isRefreshing is set
     * before the refresh task is submitted, so calls made while the flag is still set submit
     * nothing more.
     */
    public final void loadBackupRecords() {
        AppLogger.info(this.TAG, "getBackupRecords");
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppLogger.info(this.TAG, "getBackupRecords isNetworkConnected = false");
            this.serverExceptionLayout.setVisibility(8);
            this.networkErrorLayout.setVisibility(8);
            return;
        }
        BackupRecordViewModel backupRecordViewModel = this.recordViewModel;
        if (!backupRecordViewModel.isRefreshing) {
            backupRecordViewModel.isRefreshing = true;
            AsyncExecutor.INSTANCE.submit(new RecordRefreshTask(backupRecordViewModel), false);
        }
    }

    /**
     * Builds the tip text with the icon and spans the first occurrence of str2 with a
     * TipClickableSpan. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. str2 must occur in the built
     * text, because indexOf returning -1 gives setSpan a negative start, which it rejects.
     * LinkMovementMethod is what lets a ClickableSpan receive taps in a TextView.
     */
    public final void setClickableTip(String str, String str2, int i10, TipClickListener listener) {
        SpannableStringBuilder spannableStringBuilderA = TipTextUtils.buildTipText(i10, str);
        int iIndexOf = spannableStringBuilderA.toString().indexOf(str2);
        spannableStringBuilderA.setSpan(new TipClickableSpan(1, listener, str2), iIndexOf, str2.length() + iIndexOf, 33);
        this.mBackupTipView.setText(spannableStringBuilderA);
        this.mBackupTipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void exitPage() {
        HomeModuleProxy homeModuleProxy = HomeModuleProxy.INSTANCE;
        // Without the home page on top, home is opened first. The page is closed either way.
        if (!HomeModuleProxy.homeModule.isHomeActivityOnTop()) {
            homeModuleProxy.jumpToHnCloudMainActivity(this.mContext);
        }
        finish();
    }

    @Override
    public final View addLandscapeContentView() {
        // Landscape and portrait both inflate the backup_device_home layout, and each keeps the
        // root in mContentAddView.
        View view = getLayoutInflater().inflate(R.layout.backup_device_home, null, false);
        this.mContentAddView = view;
        return view;
    }

    @Override
    public final View addPortraitContentView() {
        View view = getLayoutInflater().inflate(R.layout.backup_device_home, null, false);
        this.mContentAddView = view;
        return view;
    }

    /**
     * Builds the accessibility description as title, summary and switch state separated by spaces.
     * Example: with z10 true the text ends with the read_mode_open_switch string, otherwise with
     * read_mode_close_switch. It reads the current title and summary text, so it must run after
     * those are set.
     */
    public final void updateSwithDescription(boolean z10) {
        String string = this.mContext.getResources().getString(R.string.read_mode_open_switch);
        String string2 = this.mContext.getResources().getString(R.string.read_mode_close_switch);
        StringBuilder builder = new StringBuilder().append((Object) this.mAutoBackupTitle.getText()).append(" ")
                .append((Object) this.mAutoBackupSummary.getText()).append(" ");
        builder.append(z10 ? string : string2);
        this.mAutoBackupLayout.setContentDescription(builder.toString());
    }

    /**
     * Replaces the alertDialog reference with a new dialog. Its listener reports close and picture
     * taps, and the caller's show listener is attached before show().
     */
    public final void showActiveDialog(AlertInfo alertInfo, AlertShowListener showListener) {
        ActiveDialog z3Var = new ActiveDialog(this.mContext, alertInfo);
        this.alertDialog = z3Var;
        z3Var.listener = new BackupRecordHomeAlertListener(this, alertInfo);
        this.alertDialog.setOnShowListener(showListener);
        this.alertDialog.show();
    }

    /**
     * permissionType is stored before the request because onPermissionGranted reads it to choose
     * the automatic or manual path. The permissions requested cover calendar, call log, contacts,
     * SMS and the installed-apps list. CloudSpaceRunnable receives the same type.
     */
    public final void startBackupWithPermissions(int i10) {
        AppLogger.info(this.TAG, "startBackup permissionGranted...");
        this.permissionType = i10;
        String[] strArr = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_SMS", "com.android.permission.GET_INSTALLED_APPS"} : new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_SMS", "com.android.permission.GET_INSTALLED_APPS"};
        PermissionManager.requestPermissions(new CloudSpaceRunnable(this, i10), this, strArr);
    }

    /**
     * Type 0 checks the switch, records the enabled state and submits BackupRecordSwitchTask to
     * persist it. Type 1 starts a manual backup. A battery level below 10 stops with a dialog.
     * Otherwise the network type decides: 1 or 5 queries the login, 2 shows a toast, 0 asks for
     * cellular confirmation, and any other value shows the network dialog. Example: battery 50 and
     * network type 0 lead to the cellular prompt. Any other type does nothing.
     */
    public final void startTurnOnBackup(int i10) {
        if (i10 == 0) {
            AppLogger.info(this.TAG, "startTurnOnBackup AUTO_BACKUP ");
            this.mAutoBackupSwitch.setChecked(true);
            ExposureTracker.setAutoBackupEnabled(true);
            AppLogger.info(this.TAG, "startTurnOnBackup  " + this.mAutoBackupSwitch.isChecked());
            AsyncExecutor.INSTANCE.submit(new BackupRecordSwitchTask(this.recordViewModel, true, 1), false);
            return;
        }
        if (i10 == 1) {
            AppLogger.info(this.TAG, "startTurnOnBackup HAND_BACKUP ");
            if (EnvUtil.getBatteryLevel(this.mContext) < 10) {
                DialogUtils.showBatteryNotEnoughTipsDialog(this.mContext);
                PageTracker.trackExposure("CloudBackupPage", "LowPowerTips");
                return;
            }
            int networkType = NetworkUtils.getNetworkType(this);
            // Type 0 skips this whole block and falls through to the cellular prompt at the end.
            if (networkType != 0) {
                if (networkType == 1 || networkType == 5) {
                    scheduleLoginTimeout();
                    return;
                }
                if (networkType == 2) {
                    this.isLoginErrorToastShow = true;
                    ToastUtils2.show(getResources().getString(R.string.backup_network_error_tip));
                    return;
                } else {
                    DialogUtils.showNetworkErrorTipsDialog(this, new SwitchingCallback(this, 5), new SpaceNetRepository(6));
                    PageTracker.trackDialogExposure("", "CloudBackupPage", "NoWlanDialog");
                    return;
                }
            }
            CommonUtils4.showCellularPrompt(this, new DialogCancelCallback(this, 3), R.string.mobile_reconfirm_backup_msg, "BackupRecordHomeActivity", "MobileBackupRemindDialog");
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.backup_cloud);
    }

    @Override
    public final void initData() {
        // Both observers are tied to this activity's lifecycle and differ only in the selector
        // passed to HomeLiveDataObserver.
        this.operationViewModel.eventLiveData.observe(this, new HomeLiveDataObserver(this, 0));
        this.operationViewModel.operationLiveData.observe(this, new HomeLiveDataObserver(this, 1));
    }

    @Override
    public final void initToolbarMenu(HwToolbar hwToolbar) {
        hwToolbar.inflateMenu(R.menu.menu_backup_home_option);
        hwToolbar.setOnMenuItemClickListener(new HomeMenuClickListener(this, 0));
    }

    /**
     * Looks up and configures every view. The error tips are looked up inside their own layouts,
     * the subheader gets a transparent background with its right side hidden, and the switch loses
     * its right margin. setListener dereferences recordAdapter, mStartBackupButton,
     * networkErrorTip and the other fields assigned here, so it needs this method to have run
     * first.
     */
    @Override
    public final void initView() {
        this.mStartBackupButton = (HwButton) findViewById(R.id.backup_start_btn);
        this.mAutoBackupSwitch = (HwSwitch) findViewById(R.id.hwlistpattern_switch);
        View viewFindViewById = findViewById(R.id.network_error_layout);
        this.networkErrorLayout = viewFindViewById;
        this.networkErrorTip = (TextView) viewFindViewById.findViewById(R.id.setNetworkTip);
        View viewFindViewById2 = findViewById(R.id.server_exception_layout);
        this.serverExceptionLayout = viewFindViewById2;
        this.serverErrorTip = (TextView) viewFindViewById2.findViewById(R.id.networkStatus);
        this.serverLoadingLayout = findViewById(R.id.server_loading_layout);
        this.subheaderTitleBar = findViewById(R.id.hwsubheader_title);
        this.subheaderTitleLeft = (TextView) findViewById(R.id.hwsubheader_title_left);
        this.subheaderRightContainer = findViewById(R.id.hwsubheader_action_right_container);
        this.subheaderTitleBar.setBackgroundColor(0);
        this.subheaderTitleLeft.setText(R.string.backup_device_data_tips);
        this.subheaderRightContainer.setVisibility(8);
        this.mTipsContainer = (LinearLayoutCompat) findViewById(R.id.tv_backup_device_data_tips);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.backup_auto_layout);
        this.mAutoBackupLayout = linearLayout;
        linearLayout.setPadding(0, linearLayout.getPaddingTop(), 0, this.mAutoBackupLayout.getPaddingBottom());
        this.mAutoBackupTitle = (TextView) this.mAutoBackupLayout.findViewById(R.id.hwlistpattern_title);
        this.mAutoBackupSummary = (TextView) this.mAutoBackupLayout.findViewById(R.id.hwlistpattern_summary);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.backup_setting_layout);
        this.mSettingLayout = linearLayout2;
        linearLayout2.setPadding(0, 0, 0, 0);
        this.mSettingTitle = (TextView) findViewById(R.id.tv_backup_setting_title);
        this.mSettingTips = (TextView) findViewById(R.id.tv_backup_setting_tips);
        this.mAutoBackupTitle.setText(getString(R.string.backup_auto));
        this.mAutoBackupSummary.setSingleLine(false);
        // The summary is formatted with the argument "7" and allowed to wrap.
        this.mAutoBackupSummary.setText(getString(R.string.backup_auto_tips, "7"));
        // The content description is set from the switch's current state before any listener is
        // attached.
        updateSwithDescription(this.mAutoBackupSwitch.isChecked());
        this.mSettingTitle.setText(getString(R.string.backup_setting));
        this.mSettingTips.setSingleLine(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mAutoBackupSwitch.getLayoutParams();
        layoutParams.rightMargin = 0;
        this.mAutoBackupSwitch.setLayoutParams(layoutParams);
        this.recordList = (RecyclerView) findViewById(R.id.rv_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recordAdapter = new BackupRecordHomeAdapter(this.recordItems);
        this.recordList.setLayoutManager(linearLayoutManager);
        this.recordList.setAdapter(this.recordAdapter);
        this.mBackupTipView = (SpecialTextView) findViewById(R.id.tv_backup_tip);
        this.cloudBanner = (HnCloudBanner) findViewById(R.id.hn_banner_backup);
        this.cloudBanner.setBannerListener(new HomeBannerListener(this, 2));
    }

    @Override
    public final void initViewModel() {
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back presses go through exitPage, so home is opened when it is not on top before the
        // page closes.
        AppLogger.info(this.TAG, "onBackPressed ");
        exitPage();
    }

    /**
     * A configuration change redraws the banner through its adapter. It also rebuilds the layout
     * and images of any existing alert dialog for the new orientation.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        HnCloudBanner hnCloudBanner = this.cloudBanner;
        if (hnCloudBanner != null) {
            if (hnCloudBanner.adapter != null) {
                hnCloudBanner.adapter.notifyDataSetChanged();
            }
        }
        ActiveDialog z3Var = this.alertDialog;
        if (z3Var != null) {
            z3Var.showOrientationLayout(z3Var.getContext());
            z3Var.loadImages();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Both view models are obtained before super.onCreate. This way they already exist if the
        // base class calls initData, which dereferences operationViewModel, during creation.
        this.recordViewModel = new ViewModelProvider(this).get(BackupRecordViewModel.class);
        this.operationViewModel = new ViewModelProvider(this).get(OperationViewModel.class);
        super.onCreate(bundle);
        this.mErrorCode = 0;
        // androidx requires registerForActivityResult to be called before the activity is started.
        // The null check keeps it to one registration per instance.
        if (this.activityResultLauncher == null) {
            this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HomeActionListener(this));
        }
        PageTracker.onPageShown("CloudBackupPage");
        // The class is added to ActivityStack here and the activity is removed from it in
        // onDestroy.
        ActivityStack.ACTIVITY_CLASSES.add(getClass());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleanup runs on the task executor after the base teardown. The banner's page listeners
        // are then cleared so the pager no longer calls back into this page.
        TaskExecutor.INSTANCE.execute(new DestroyRunnable(this), false);
        HnCloudBanner hnCloudBanner = this.cloudBanner;
        if (hnCloudBanner != null) {
            HwViewPager hwViewPager = hnCloudBanner.viewPager;
            if (hwViewPager != null) {
                hwViewPager.clearOnPageChangeListeners();
            }
        }
        ActivityStack.remove(this);
    }

    @Override
    public final void onNetwork(boolean z10, boolean z11, boolean z12) {
        // z11 or z12 means some network is available. Records reload only when the page is marked
        // upgrading, the last state was offline and no login error toast has been shown. Operation
        // content is requested only while no alert dialog is showing.
        if (z11 || z12) {
            AppLogger.debug(this.TAG, "onNetwork mIsLastNetWorkAvailable: " + this.isNetWorkAvailable);
            BackupRecordViewModel backupRecordViewModel = this.recordViewModel;
            if (backupRecordViewModel.isUpgrading && !this.isNetWorkAvailable && !this.isLoginErrorToastShow) {
                loadBackupRecords();
                ActiveDialog z3Var = this.alertDialog;
                if (z3Var == null || !z3Var.isShowing()) {
                    OperationViewModel operationViewModel = this.operationViewModel;
                    if (operationViewModel != null) {
                        operationViewModel.requestOperation("BackupRecordHomeActivity_Operation");
                    }
                }
            }
            this.isNetWorkAvailable = true;
            return;
        }
        // Offline hides the server error, network error and loading layouts, and records the state
        // for the next change.
        AppLogger.info(this.TAG, "onNetwork isAvailable:false isMobileAvailable:false");
        this.serverExceptionLayout.setVisibility(8);
        this.networkErrorLayout.setVisibility(8);
        this.serverLoadingLayout.setVisibility(8);
        this.isNetWorkAvailable = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // isUpgrading is raised here and again in onResume, and onNetwork needs it to reload after
        // reconnecting.
        this.recordViewModel.isUpgrading = true;
        HnCloudBanner hnCloudBanner = this.cloudBanner;
        if (hnCloudBanner != null) {
            hnCloudBanner.stopAutoPlay();
        }
    }

    @Override
    public final void onPermissionCancel() {
        AppLogger.info(this.TAG, "requestPermission permissionCancel...");
    }

    @Override
    public final void onPermissionGranted() {
        // Continues the action stored in permissionType and refreshes the app list.
        startTurnOnBackup(this.permissionType);
        AppListRepository.instance.refreshAppList();
    }

    @Override
    public final void onPermissionNeverAskAgain(PermissionGroup permissionResult) {
        // For each permission the manager lists to show, the backup option with that key is
        // switched off. The repository's ready flag is cleared under its own monitor.
        PermissionManager permissionRequest = new PermissionManager(this);
        permissionRequest.setShowPermissionKey(this, permissionResult.getPermissions());
        for (int i10 = 0; i10 < permissionRequest.getShowPermissionList().size(); i10++) {
            BackupRepository.getInstance().updateBackupOptionsSwitch(0, ((PermissionEntry) permissionRequest.getShowPermissionList().get(i10)).key);
            AppOptionRepository repository = AppOptionRepository.INSTANCE;
            synchronized (repository) {
                repository.ready = false;
            }
        }
    }

    @Override
    public final void onPermissionDenied(PermissionGroup permissionResult) {
        AppLogger.info(this.TAG, "requestPermission permissionDenied...");
        AppLogger.info(this.TAG, "requestPermission showPermissionDialogTips permissions : " + permissionResult);
        // Builds the list of denied permissions and shows it in a dialog. Both of its buttons get
        // a PermissionSettingsCallback bound to this manager.
        PermissionManager permissionRequest = new PermissionManager(this);
        permissionRequest.setShowPermissionKey(this, permissionResult.getPermissions());
        PermissionDialog.show(this, permissionRequest.getShowPermissionList(), new PermissionSettingsCallback(this, permissionRequest), new PermissionSettingsCallback(this, permissionRequest));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Connectivity is read fresh here so that onNetwork compares later changes against the
        // resumed state.
        this.isNetWorkAvailable = NetworkUtils.isNetworkConnected(this);
        // As on the backup main page: the app count is refreshed in the background.
        AsyncExecutor.INSTANCE.submit(new BackupAppCountTask(this.recordViewModel, this.mContext), true);
        this.recordViewModel.isUpgrading = true;
        // loadBackupRecords does nothing while recordViewModel.isRefreshing is already set.
        loadBackupRecords();
        HnCloudBanner hnCloudBanner = this.cloudBanner;
        if (hnCloudBanner != null) {
            hnCloudBanner.startAutoPlay();
        }
        // Operation content is requested only when online and no alert dialog is currently
        // showing, so an open pop-up is not replaced.
        if (this.isNetWorkAvailable) {
            ActiveDialog z3Var = this.alertDialog;
            if (z3Var == null || !z3Var.isShowing()) {
                OperationViewModel operationViewModel = this.operationViewModel;
                if (operationViewModel != null) {
                    operationViewModel.requestOperation("BackupRecordHomeActivity_Operation");
                }
            }
        }
        // Any pending login timeout is cancelled and the start button leaves its waiting state,
        // because a query started before leaving the page is not tracked after return.
        HomeDelayedRunnable s2Var = this.mLoginTimeoutRunnable;
        if (s2Var != null) {
            MainHandler.HANDLER.removeCallbacks(s2Var);
        }
        this.mStartBackupButton.setWaitingEnable(false, null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start submits BackupOptionsLoadTask and re-subscribes every observer. Earlier
        // observers are removed first, so repeated onStart calls do not stack duplicate callbacks.
        // For loadState, all observers owned by this activity are removed at once.
        BackupRecordViewModel backupRecordViewModel = this.recordViewModel;
        Context context = this.mContext;
        TaskDispatcher executor = TaskExecutor.INSTANCE;
        AsyncExecutor.INSTANCE.submit(new BackupOptionsLoadTask(backupRecordViewModel, context), false);
        this.recordViewModel.loadState.removeObservers(this);
        this.recordViewModel.loadState.observe(this, new HomeEventObserver(this, 0));
        HomeLiveDataObserver ieVar = this.recordObserver;
        if (ieVar != null) {
            this.recordViewModel.dialogState.removeObserver(ieVar);
        }
        HomeLiveDataObserver ieVar2 = new HomeLiveDataObserver(this, 2);
        this.recordObserver = ieVar2;
        this.recordViewModel.dialogState.observe(this, ieVar2);
        if (this.liveDataBusObserver != null) {
            LiveDataBus.get().with("event_key_auto_refresh_banner", Boolean.class).removeObserver(this.liveDataBusObserver);
        }
        this.liveDataBusObserver = new HomeEventObserver(this, 1);
        LiveDataBus.get().with("event_key_auto_refresh_banner", Boolean.class).observe(this, this.liveDataBusObserver);
        // BackupStateTask is submitted to AsyncExecutor, and StartUiRunnable is handed to
        // TaskExecutor with the flag true.
        AsyncExecutor.INSTANCE.submit(new BackupStateTask(this), false);
        executor.execute(new StartUiRunnable(this), true);
    }

    @Override
    public final void setListener() {
        // The start button, settings row and both error tips are wrapped by FastClickProxyService.
        // The switch's click listener is attached directly, and the switch also gets a separate
        // checked-change listener.
        this.recordAdapter.setOnItemClickListener(new RecordItemClickListener(this));
        FastClickProxyService fastClickProxyService = new FastClickProxyService();
        this.mStartBackupButton.setOnClickListener(fastClickProxyService.create(View.OnClickListener.class, new HomeClickListener(this, 0)));
        this.mAutoBackupSwitch.setOnClickListener(new HomeClickListener(this, 1));
        this.mAutoBackupSwitch.setOnCheckedChangeListener(new AutoBackupCheckedListener(this));
        this.mSettingLayout.setOnClickListener(fastClickProxyService.create(View.OnClickListener.class, new HomeClickListener(this, 2)));
        this.networkErrorTip.setOnClickListener(fastClickProxyService.create(View.OnClickListener.class, new HomeClickListener(this, 3)));
        this.serverErrorTip.setOnClickListener(fastClickProxyService.create(View.OnClickListener.class, new HomeClickListener(this, 4)));
        setOnBackClickListener(new HomeActionListener(this));
    }
}
