/*
 * Runs the cloud backup home screen. It builds its view binding by hand and fills in the
 * auto-backup switch, the frequency row, the backup settings row, the error card, the banner and
 * the record list. It also reacts to lifecycle, network, permission and ViewModel events.
 * Lifecycle callbacks submit background tasks to AsyncExecutor, and the LiveData observers
 * registered in initViewModel bring their results back to the screen. Each dialog stores an int
 * "type" in the ViewModel's trackParams, which initData reads to reopen that dialog and
 * onDialogCancelled clears. A manual or auto backup starts in startBackup, which requests
 * permissions; once they are granted, startTurnOnBackup continues with the mode saved in
 * mLastBackUpType.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupAutoFrequencyDialogAdapter;
import com.hihonor.hncloud.backup.adapter.BackupRecordHomeAdapter;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.databinding.ActivityBackupMainBinding;
import com.hihonor.hncloud.backup.databinding.BackupRecordHomeTopViewLayoutBinding;
import com.hihonor.hncloud.backup.databinding.ItemBackupSettingLayoutBinding;
import com.hihonor.hncloud.backup.databinding.LayoutBackupErrorBinding;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.base.adapter.FastClickProxyService;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.hihonor.hncloud.operation.widget.ActiveDialog.ActiveDialogListener;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActivityHolder;
import unnamed.MultiCallbackHandler;
import unnamed.AutoBackupManager;
import unnamed.AccountLoginState;
import com.hihonor.hncloud.operation.widget.ActiveDialog;
import unnamed.ActiveDialogReport;
import unnamed.ActivityResultCallback2;
import unnamed.ActivityRouter;
import unnamed.ActivityStack;
import unnamed.ActivityUtils2;
import unnamed.AnalyticsManager;
import unnamed.BackupAppInfoUtil;
import unnamed.AppListRepository;
import unnamed.AppOptionRepository;
import unnamed.AsyncExecutor;
import unnamed.BackupAppCountTask;
import unnamed.BackupClickListener;
import unnamed.BackupFrequencyBean;
import unnamed.BackupItemClickListener;
import unnamed.BackupMainObserver;
import unnamed.BackupMainObserver2;
import unnamed.BackupMainTask;
import unnamed.BackupConfigFlushTask;
import unnamed.BackupOptionsLoadTask;
import unnamed.BackupRecordSwitchTask;
import unnamed.BackupRepository;
import unnamed.BackupStateTask;
import unnamed.BackupSwitchListener;
import unnamed.BackupTaskRepository;
import unnamed.BackupTipListener;
import com.hihonor.hncloud.backup.common.EnvUtil;
import unnamed.PermissionSettingsCallback;
import unnamed.ClickDispatcher2;
import unnamed.CloudDriveUtils;
import unnamed.CommonUtils4;
import unnamed.DelegatingCallback;
import unnamed.ScreenLayoutUtils;
import unnamed.DialogCreator;
import unnamed.DialogHelper;
import unnamed.DialogUtils;
import unnamed.DialogShowListener;
import unnamed.DismissListener;
import unnamed.DispatchTask;
import unnamed.FrequencyDialogLayoutTask;
import unnamed.HiAnalyticsUtil;
import unnamed.HomeModuleProxy;
import unnamed.AppUtils;
import unnamed.LogUtil2;
import unnamed.MainHandler;
import unnamed.SpUtils;
import unnamed.StringBuilderHelper;
import unnamed.MultiTypeCallback;
import unnamed.MultiTypeHelper;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.PermissionDialog;
import unnamed.PermissionEntry;
import unnamed.PermissionGroup;
import unnamed.PermissionManager;
import unnamed.Preconditions2;
import unnamed.RecordRefreshTask;
import unnamed.CloudSpaceRunnable;
import unnamed.ShareCloudTools;
import unnamed.SpaceNetRepository;
import unnamed.StreamEncoderHolder;
import unnamed.SyncPermissionDelegate;
import unnamed.TaskDispatcher;
import unnamed.ToastUtils2;
import unnamed.ActivityLauncher;

/**
 * 备份主页，展示备份整体概览信息
 *
 */
@NBSInstrumented
public class BackupMainActivity extends BackupBaseBlurActivity<ActivityBackupMainBinding,
        BackupRecordViewModel> {
    /**
     * Value that hideErrorTip writes into mExposureErrorCode; it means no error exposure has been
     * sent since the card was last hidden.
     */
    public static final int DEFAULT_CODE = 0;
    private static final String TAG = "BackupMainActivity";
    /**
     * Page name passed to many of this screen's tracking calls and analytics maps. Some calls use
     * other names instead, such as "BackupMainPage" or "BackupRecordHomeActivity".
     */
    private static final String BACKUP_PAGE_PREVIOUS_PAGE = "CloudBackupPage";

    // 网络dialog弹出时网络错误提示需要单独处理
    public boolean mIsNetworkErrorShow = false;
    // 上一次网络状态
    public boolean mIsLastNetWorkAvailable = false;
    /**
     * Error code of the most recent backup record. refreshBackupStateTip sets it when that
     * record's status is not 2, 4 or 6, setAutoBackupStateTip picks the tip text from it, and
     * onAutoBackupSwitchCloseConfirmed copies it into the record it broadcasts. onCreate resets it
     * to 0, and any value of 0 or less means no tip is shown.
     */
    public int mErrorCode = 0;

    // 上一次备份类型
    public int mLastBackUpType;
    // 手动备份记录
    public BackupRecordInfo mLatestRecord;
    // 自动备份记录
    public BackupRecordInfo mPreviousRecord;
    /**
     * Error card and its text view. On large screens addTopView assigns them from a separately
     * inflated layout; otherwise initView takes them from the binding. Every tip method depends on
     * one of those two paths having run.
     */
    public HnListCardLayout mErrorCard;
    public HwTextView mErrorTipText;
    public View mSubHeaderTitle;
    public TextView mSubHeaderTitleLeft;
    public View mSubHeaderActionContainer;
    /**
     * Auto-backup switch. startTurnOnBackup checks it when auto backup turns on, and initView
     * attaches BackupSwitchListener to it.
     */
    public HwSwitch mAutoBackupSwitch;
    public LinearLayoutCompat mDeviceDataTipLayout;
    public TextView mAutoBackupTitle;
    public TextView mAutoBackupSummary;
    public LinearLayout mAutoBackupLayout;
    /**
     * Frequency text and arrow. setAutoBackupTipVisibility hides them while the frequency progress
     * bar is shown and shows them again afterwards.
     */
    public TextView mAutoBackupFrequencyValue;
    public View mAutoBackupFrequencyArrow;
    public RelativeLayout mSettingLayout;
    public HwButton mBackupStartBtn;
    public RecyclerView mRecyclerView;
    /**
     * Adapter for the record list. initView builds it on mRecordBeans, and its item clicks go to
     * BackupItemClickListener.
     */
    public BackupRecordHomeAdapter mRecordHomeAdapter;

    /**
     * Error code of the last exposure event sent from setAutoBackupStateTip. An event is sent only
     * when mErrorCode differs from this value, so an error that stays the same is reported once
     * until hideErrorTip resets the value to DEFAULT_CODE.
     */
    public int mExposureErrorCode = 0;

    /**
     * Set to true in onCreate and to false in onPause. onResume calls refreshBackupStateTip only
     * while it is false, which means only after the page has been paused at least once since
     * creation.
     */
    public boolean mIsForeground;

    public HnCloudBanner mHnBanner;

    /**
     * Obtained in initViewModel. onResume and onNetwork check it for null before they request
     * operation content.
     */
    public OperationViewModel mOperationViewModel;
    /**
     * Most recently shown operation alert. onConfigurationChanged re-lays it out, and onResume and
     * onNetwork skip a new operation request while it is showing.
     */
    public ActiveDialog mAlertDialog;
    /**
     * Delayed task that checkLoginStatus posts to the main handler. handleLoginStatus and onResume
     * remove it, so it runs only if neither of them happens within the delay.
     */
    public DispatchTask mLoginCheckRunnable;
    /**
     * Confirmation dialog for turning auto backup off. showCloseAutoBackupDialog refuses to open a
     * second one while this one is showing. onAutoBackupSwitchCloseConfirmed releases it and sets
     * the field to null.
     */
    public DialogHelper mAutoBackupSwitchCloseDialog;

    // 正在刷新云空间容量
    public boolean mIsRequestCloudSpace = false;
    /**
     * Kept in a field so that initViewModel can remove the previous observer from the
     * "event_key_auto_refresh_banner" bus key before it adds a new one. Without this, running
     * initViewModel twice would leave two banner-refresh observers on the same key.
     */
    public BackupMainObserver2 mBannerRefreshObserver;

    /**
     * Launcher registered once in onCreate; its results go to BackupTipListener with type 1.
     */
    public ActivityResultLauncher mSettingsLauncher;

    /**
     * Backing list given to BackupRecordHomeAdapter in initView. The field is final, so the
     * reference the adapter received never changes.
     */
    public final ArrayList mRecordBeans = new ArrayList<>();

    /**
     * 关闭自动备份弹框中确认关闭
     *
     * @param activity activity
     */
    public static void onAutoBackupSwitchCloseConfirmed(BackupMainActivity activity) {
        // Turns auto backup off in the background. The task gets false and 0, while
        // startTurnOnBackup passes true and 1 to the same task class to turn it on.
        BackupRecordViewModel viewModel = activity.getViewModel();
        AsyncExecutor.INSTANCE.submit(new BackupRecordSwitchTask(viewModel, false, 0), false);
        // Updates the UI to the off state right away, without waiting for the background task: the
        // error card, divider and frequency row are hidden and the close animation plays.
        activity.hideErrorTip();
        activity.binding.viewDevide.setVisibility(View.GONE);
        activity.binding.autoBackupFrequencyLayout.setVisibility(View.GONE);
        activity.setAutoBackupAnimation(false);
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        BackupTaskRepository backupTaskRepository = taskQueue.getBackupTask().syncTaskHolder;
        // Builds a record for the broadcast with backup type 0, which is the auto type in
        // startBackup's documentation, and status 6. It carries the current mErrorCode.
        // refreshBackupStateTip treats status 6 like 2 and 4 and hides the error tip for it.
        BackupRecordInfo recordInfo = new BackupRecordInfo();
        recordInfo.setBackupType(0);
        recordInfo.setErrorCode(activity.mErrorCode);
        recordInfo.setStatus(6);
        // Pauses the running auto-backup task only when the sync holder reports an active task.
        // The state change is broadcast in either case.
        if (taskQueue.getBackupTask().syncTaskHolder.hasActiveTask()) {
            backupTaskRepository.lastAutoBackupTask.pauseTask(0, "");
        }
        backupTaskRepository.notifyStateChanged(recordInfo);
        ShareCloudTools.logInfo(TAG, "showCloseAutoBackupSwitchDialog setOnTouchListener  "
                + activity.mAutoBackupSwitch.isChecked());
        // Reports the confirm choice on the AutoBackupSwitchDialog. showCloseAutoBackupDialog
        // reports the exposure for the same dialog.
        SpUtils.reportDialogClick(BACKUP_PAGE_PREVIOUS_PAGE, "AutoBackupSwitchDialog", "confirm");
        // Releases the dialog and clears the field, so the next call to showCloseAutoBackupDialog
        // does not find a dialog still marked as showing and builds a new one.
        DialogHelper closeDialog = activity.mAutoBackupSwitchCloseDialog;
        if (closeDialog != null) {
            closeDialog.release();
            activity.mAutoBackupSwitchCloseDialog = null;
        }
    }

    /**
     * Static accessors that let code holding only the activity reach its context. getContextOf,
     * getPageContext and getHostContext all return the same mContext.
     */
    public static Context getContextOf(BackupMainActivity activity) {
        return activity.mContext;
    }

    public static Context getPageContext(BackupMainActivity activity) {
        return activity.mContext;
    }

    /**
     * getBindingOf, getHostBinding and getPageBinding all return the same binding, typed as the
     * generic ViewBinding.
     */
    public static ViewBinding getBindingOf(BackupMainActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getHostBinding(BackupMainActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getPageBinding(BackupMainActivity activity) {
        return activity.binding;
    }

    public static Context getHostContext(BackupMainActivity activity) {
        return activity.mContext;
    }

    /**
     * 上报失败处理点击
     *
     * @param manualRecord 手动备份记录
     * @param autoRecord 自动备份记录
     * @param failProcessType 失败处理类型
     */
    public static void reportFailProcessClick(BackupRecordInfo manualRecord, BackupRecordInfo autoRecord,
            int failProcessType) {
        // The manual record takes precedence: if it exists, its id is used and isAutoBackup stays
        // 0. The auto record's id is used, with the flag set to 1, only when the manual record is
        // null. If both are null, an empty id is sent.
        int isAutoBackup = 0;
        String backupId;
        if (manualRecord != null) {
            backupId = manualRecord.getBackupId();
        } else if (autoRecord != null) {
            backupId = autoRecord.getBackupId();
            isAutoBackup = 1;
        } else {
            backupId = "";
        }
        // The map starts with backupId; the two LogUtil2 calls then add the event and page entries
        // before the flags.
        LinkedHashMap eventMap = StringBuilderHelper.newMap("backupId", backupId);
        LogUtil2.putEvent("timestamp", "eventName", "RestoreDataPage_FailProcess_Click", eventMap);
        LogUtil2.putPage("pageName", BACKUP_PAGE_PREVIOUS_PAGE, "source", eventMap);
        // Writing "0" first and overwriting it with "1" for an auto record keeps the isAutoBackup
        // key present in both cases. It also keeps the key at the same insertion position in the
        // LinkedHashMap.
        eventMap.put("isAutoBackup", "0");
        if (isAutoBackup != 0) {
            eventMap.put("isAutoBackup", "1");
        }
        // Example: onBannerTipClick passes 0, so the map ends with failProcessType "0".
        eventMap.put("failProcessType", String.valueOf(failProcessType));
        HiAnalyticsUtil.sendBiEvent("880703030006", eventMap);
    }

    /**
     * 上报点击事件，数据覆盖弹框
     *
     * @param operationName operationName
     */
    public static void reportOverwriteDialog(String operationName) {
        // Uses the "BackupMainPage" page name, not BACKUP_PAGE_PREVIOUS_PAGE.
        SpUtils.reportDialogClick("BackupMainPage", "ManualDataOverwriteDialog", operationName);
    }

    /**
     * With isOpen true, the frequency progress bar replaces the value text and arrow, and the
     * early return skips the restore branch. With isOpen false, the value and arrow come back and
     * the bar is hidden.
     */
    public static void setAutoBackupTipVisibility(BackupMainActivity activity, Boolean isOpen) {
        if (isOpen) {
            activity.binding.pbAutoBackupFrequency.setVisibility(View.VISIBLE);
            activity.mAutoBackupFrequencyArrow.setVisibility(View.GONE);
            activity.mAutoBackupFrequencyValue.setVisibility(View.GONE);
            return;
        }
        activity.binding.pbAutoBackupFrequency.setVisibility(View.GONE);
        activity.mAutoBackupFrequencyArrow.setVisibility(View.VISIBLE);
        activity.mAutoBackupFrequencyValue.setVisibility(View.VISIBLE);
    }

    /**
     * 登录状态查询结果处理
     *
     * @param activity activity
     * @param code 登录状态码
     */
    public static void handleLoginStatus(BackupMainActivity activity, int code) {
        // Every path through this method leaves the start button out of its waiting state with the
        // backup_start label.
        activity.mBackupStartBtn.setWaitingEnable(false, activity.getResources().getString(R.string.backup_start));
        ShareCloudTools.logDebug(TAG, "queryLoginStatus msgCode: " + code);
        // Cancels the fallback task that checkLoginStatus posted, so it cannot run after the real
        // result has arrived.
        MainHandler.handler.removeCallbacks(activity.mLoginCheckRunnable);
        // Codes 5 and 39 go to the network handling below. Codes 102 and 106 only record a
        // LoginInvalidTips click, and any other code only resets the button.
        if (code != 5 && code != 39) {
            if (code != 102 && code != 106) {
                activity.mBackupStartBtn.setWaitingEnable(false,
                        activity.getResources().getString(R.string.backup_start));
                return;
            }
            PageTracker.trackClick(BACKUP_PAGE_PREVIOUS_PAGE, "LoginInvalidTips");
            activity.mBackupStartBtn.setWaitingEnable(false,
                    activity.getResources().getString(R.string.backup_start));
            return;
        }
        ShareCloudTools.logError(TAG, "login error login status other");
        activity.mBackupStartBtn.setWaitingEnable(false, activity.getResources().getString(R.string.backup_start));
        // With no connection at all, the no-WLAN dialog opens with exposure tracking. Otherwise
        // mIsNetworkErrorShow is set and a toast is shown; while that flag is true, onNetwork will
        // not refresh the records.
        if (!NetworkUtils.isNetworkConnected(activity.mContext)) {
            activity.showNoWlanDialog(true);
            return;
        }
        activity.mIsNetworkErrorShow = true;
        CloudDriveUtils.showShortToast(activity.getResources().getString(R.string.backup_network_error_tip));
    }

    /**
     * Reports a fail-process click of type 0 for the current records. It then tracks the page and
     * navigates with a bundle naming the banner tip as the source and the previous page.
     */
    public static void onBannerTipClick(BackupMainActivity activity) {
        reportFailProcessClick(activity.mLatestRecord, activity.mPreviousRecord, 0);
        Bundle bundle = new Bundle();
        bundle.putString("pageSource", "BackupRecordHomeActivity_BannerTip");
        bundle.putString("prePage", "BackupRecordHomeActivity");
        PageTracker.track("BackupRecordHomeActivity", bundle);
        ActivityRouter.navigate(activity.mContext, bundle, false);
    }

    public static void openBackupFaq(BackupMainActivity activity) {
        // GrsUtil resolves the FAQ URL for the device's country and language code. The URL opens
        // before the click event is sent.
        String url = GrsUtil.getUrlByPageName(activity.mContext, "URL_BACKUP_INTRODUCTION_FAQ",
                CountryUtil.getCountryAndLanguageCode());
        ActivityLauncher.openUrl(activity.mContext, url);
        LinkedHashMap eventMap = new LinkedHashMap<>();
        LogUtil2.putEvent("timestamp", "eventName", "CloudBackupPage_FAQ_Click", eventMap);
        LogUtil2.putPage("pageName", BACKUP_PAGE_PREVIOUS_PAGE, "source", eventMap);
        HiAnalyticsUtil.sendBiEvent("880703100009", eventMap);
    }

    /**
     * 刷新已选备份应用数量及图标，最多展示3个图标
     *
     * @param activity activity
     * @param pair 应用包名列表与总数
     */
    public static void refreshSelectedApps(BackupMainActivity activity, Pair pair) {
        // pair.first holds the selected package names and pair.second the total count, and both go
        // into the tip text. Example: 5 selected out of 20 gives backup_selected_app_num formatted
        // with 5 and 20, and icons are shown for only the first three packages.
        List packageNames = (List) pair.first;
        TextView settingTips = activity.binding.backupSettingLayout.tvBackupSettingTips;
        settingTips.setText(activity.getString(R.string.backup_selected_app_num, packageNames.size(), pair.second));
        // subList returns a view of the first three entries; lists with three or fewer entries are
        // used whole.
        List shownPackages = packageNames.size() > 3 ? packageNames.subList(0, 3) : packageNames;
        // Clears the existing icons first, so repeated refreshes replace the icons instead of
        // adding more.
        activity.binding.backupSettingLayout.llBackupOptionIcon.removeAllViews();
        // The xsmall gap sits on the leading side of each icon: on the left in left-to-right
        // layouts and on the right in right-to-left layouts, with 0 on the other side.
        int leftMargin = AppUtils.isRtlLayout() ? 0
                : activity.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_xsmall);
        int rightMargin = AppUtils.isRtlLayout()
                ? activity.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_xsmall)
                : 0;
        for (String packageName : (List<String>) shownPackages) {
            HwImageView iconView = new HwImageView(activity.mContext);
            // Each icon gets its own 24 dp square layout params with the mirrored margins, and its
            // image is loaded by BackupAppInfoUtil.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    activity.getResources().getDimensionPixelSize(R.dimen.cs_24_dp),
                    activity.getResources().getDimensionPixelSize(R.dimen.cs_24_dp));
            params.setMargins(leftMargin, 0, rightMargin, 0);
            BackupAppInfoUtil.loadBackupIcon(activity.mContext, packageName, iconView);
            iconView.setLayoutParams(params);
            activity.binding.backupSettingLayout.llBackupOptionIcon.addView(iconView);
        }
    }

    /**
     * Chooses the open or close raw animation for the top icon from isOpen and plays it from the
     * start. onAutoBackupSwitchCloseConfirmed and startTurnOnBackup call this.
     */
    public final void setAutoBackupAnimation(boolean isOpen) {
        int autoBackupResID = R.raw.open_auto_backup;
        if (!isOpen) {
            autoBackupResID = R.raw.close_auto_backup;
        }
        (binding.topViewLayout.ivBackupIcon).setAnimation(autoBackupResID);
        (binding.topViewLayout.ivBackupIcon).playAnimation();
    }

    /**
     * Chooses whichever record started later, or the only one that exists. On equal start times
     * mLatestRecord wins because the comparison is strict. Example: latest starts at 100 and
     * previous at 200, so previous is used.
     */
    public final void refreshBackupStateTip() {
        BackupRecordInfo currentBackupRecordInfo = null;
        if (mLatestRecord == null && mPreviousRecord == null) {
            currentBackupRecordInfo = null;
        } else if (mLatestRecord == null && mPreviousRecord != null) {
            currentBackupRecordInfo = mPreviousRecord;
        } else if (mLatestRecord != null && mPreviousRecord == null) {
            currentBackupRecordInfo = mLatestRecord;
        } else if (mLatestRecord != null) {
            if (mLatestRecord.getStartTime() < mPreviousRecord.getStartTime()) {
                currentBackupRecordInfo = mPreviousRecord;
            } else {
                currentBackupRecordInfo = mLatestRecord;
            }
        }
        // With no record at all, the card keeps its current state and mErrorCode is left
        // unchanged.
        if (currentBackupRecordInfo == null) {
            ShareCloudTools.logInfo(TAG, "currentBackupRecordInfo is null");
            return;
        }
        ShareCloudTools.logInfo(TAG, "currentBackupRecordInfo = " + currentBackupRecordInfo);
        // Statuses 4, 2 and 6 hide the tip. Any other status stores the record's error code, but
        // the tip is redrawn only for backup type 0. For other types the card is left as it is.
        if (currentBackupRecordInfo.getStatus() == 4
                || currentBackupRecordInfo.getStatus() == 2
                || currentBackupRecordInfo.getStatus() == 6) {
            hideErrorTip();
        } else {
            mErrorCode = currentBackupRecordInfo.getErrorCode();
            // 仅自动备份展示错误提示
            if (currentBackupRecordInfo.getBackupType() == 0) {
                setAutoBackupStateTip();
            }
        }
    }

    /**
     * Error codes of 0 or less hide the card. The card is made visible before the code checks, so
     * the branches that end in hideErrorTip undo that.
     */
    private void setAutoBackupStateTip() {
        int errorCode = mErrorCode;
        if (errorCode <= 0) {
            ShareCloudTools.logInfo(TAG, "setAutoBackupStateTip mErrorCode is 0");
            hideErrorTip();
            return;
        }
        mErrorCard.setVisibility(View.VISIBLE);
        // Codes 11010 and 11045 share the WLAN message. Codes 11014 and 11015 each have their own
        // fixed message.
        if (errorCode == 11010 || errorCode == 11045) {
            String string = getString(R.string.backup_auto_wlan_error);
            mErrorTipText.setText(string);
        } else if (errorCode == 11014) {
            String string = getString(R.string.auto_backup_not_charging_tip);
            mErrorTipText.setText(string);
        } else if (errorCode == 11015) {
            String string = getString(R.string.auto_backup_screen_is_on_tip);
            mErrorTipText.setText(string);
        } else if (errorCode == 11020) {
            AnalyticsManager.getInstance();
            // If the user has turned these tips off, the stored account preference flag hides the
            // card. The same flag is checked for 11021.
            boolean isTipsCancelled = AccountSpUtil.getBoolean(CommonUtils4.context,
                    "backup_auto_cancel_tips_by_user", false);
            LogUtil2.logBoolean("setAutoBackupStateTip has cancel tips : ", TAG, isTipsCancelled);
            if (isTipsCancelled) {
                hideErrorTip();
                return;
            }
            // No tip text is set in this branch. It starts a cloud space refresh and marks it
            // pending in mIsRequestCloudSpace, then goes on to the exposure report.
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            ShareCloudTools.logInfo("CloudLocalSpaceManager", "refreshCloudSpaceCapacity");
            analyticsManager.refreshCloudSpace(false);
            mIsRequestCloudSpace = true;
        } else if (errorCode == 11021) {
            AnalyticsManager.getInstance();
            if (AccountSpUtil.getBoolean(CommonUtils4.context, "backup_auto_cancel_tips_by_user", false)) {
                ShareCloudTools.logInfo(TAG, "no need show tips");
                hideErrorTip();
                return;
            }
            // 本地空间不足，提示中的清理文字可点击
            String trimStr = getString(R.string.data_clear).trim();
            String tips = String.format(getString(
                    R.string.backup_auto_local_space_not_enough_click_new), trimStr);
            MultiTypeCallback onClickListener = new MultiTypeCallback(this, 3);
            ArrayList<String> strings = new ArrayList<>();
            strings.add(trimStr);
            SpanStringClickUtil.handlerStringClick(this,
                    mErrorTipText,
                    strings, tips,
                    onClickListener);
            // The card is already visible from the check above; this line sets it visible again
            // after the span text has been applied.
            mErrorCard.setVisibility(View.VISIBLE);
        } else {
            // Unknown codes hide the card and return before the exposure report, so they are never
            // reported.
            hideErrorTip();
            return;
        }
        LogUtil2.logInt(new StringBuilder("setAutoBackupStateTip mExposureErrorCode: ").append(mExposureErrorCode)
                .append(", mErrorCode: "), mErrorCode, TAG);
        // Reports only when the code changes. Example: 11014 on two consecutive resumes sends one
        // event. If hideErrorTip runs in between and resets the stored code to 0, the next 11014
        // sends another.
        if (mExposureErrorCode != mErrorCode) {
            mExposureErrorCode = mErrorCode;
            LinkedHashMap eventMap = new LinkedHashMap<>();
            LogUtil2.putEvent("timestamp", "eventName", "Common_Page_Exposure", eventMap);
            eventMap.put("pageName", BACKUP_PAGE_PREVIOUS_PAGE);
            eventMap.put("source", HiAnalyticsUtil.getSdkVersion());
            // Example: code 11015 produces extra "cloud_backup_auto_backup_11015".
            eventMap.put("extra", "cloud_backup_auto_backup_" + errorCode);
            HiAnalyticsUtil.sendBiEvent("880703060001", eventMap);
        }
    }

    /**
     * If the home activity is not on top, the main cloud activity is launched first; the page
     * finishes in both cases. onBackPressed uses this path.
     */
    public final void exitPage() {
        HomeModuleProxy homeModuleProxy = HomeModuleProxy.INSTANCE;
        if (!HomeModuleProxy.homeModule.isHomeActivityOnTop()) {
            homeModuleProxy.jumpToHnCloudMainActivity(mContext);
        }

        finish();
    }

    public final void updateSwitchDescription(boolean isChecked) {
        // The open and close words come from the read-mode switch strings. initView calls this
        // method only after the title and summary texts are set, because the description reads
        // them.
        String open = mContext.getResources()
                .getString(R.string.read_mode_open_switch);
        String close = mContext.getResources()
                .getString(R.string.read_mode_close_switch);
        // Spoken description for the whole row: title, summary, then the open or close text.
        // Example: title "Auto backup" with the switch checked gives "Auto backup <summary> <open
        // text>".
        String desc = mAutoBackupTitle.getText()
                + " "
                + mAutoBackupSummary.getText()
                + " "
                + (isChecked ? open : close);
        mAutoBackupLayout.setContentDescription(desc);
    }

    /**
     * Resetting the exposure code means that the next error shown sends its exposure event again,
     * even if it is the same code as before.
     */
    public final void hideErrorTip() {
        mErrorCard.setVisibility(View.GONE);
        mExposureErrorCode = DEFAULT_CODE;
    }

    public final void showAlertDialog(AlertInfo info) {
        // A null alert only logs, and mAlertDialog keeps whatever it held before.
        if (info == null) {
            ShareCloudTools.logWarning(TAG, "AlertConfigLiveData alertInfo is null");
            return;
        }
        // Stored in a field so that onConfigurationChanged, onResume and onNetwork can check or
        // re-lay out this dialog.
        mAlertDialog = new ActiveDialog(mContext, info);
        mAlertDialog.listener = new ActiveDialogListener() {
            @Override
            public void onPictureClicked() {
                // A picture click stamps the intent with the CloudBackupPage page name before
                // jumping, then reports "click". A close click reports "close" without jumping.
                IntentConf intent = info.getIntent();
                intent.setPageName("CloudBackupPage");
                ToastUtils2.jumpTo(getPageContext(BackupMainActivity.this), intent);
                ActiveDialogReport.reportClick("BackupRecordHomeActivity",
                        info.getId(), intent.getGotoType(), intent.getUrl(), "click");
            }

            @Override
            public void onCloseBtnClicked() {
                IntentConf intent = info.getIntent();
                ActiveDialogReport.reportClick("BackupRecordHomeActivity",
                        info.getId(), intent.getGotoType(), intent.getUrl(), "close");
            }
        };
        // The show listener is attached before show() so that it is in place when the dialog
        // appears. The ViewModel's dismiss listener is attached after show().
        mAlertDialog.setOnShowListener(
                new DialogShowListener(0,
                        this,
                        info));
        mAlertDialog.show();
        mAlertDialog.setOnDismissListener(getViewModel().dismissListener);
    }

    public final void setFrequencyOptionVisible(boolean visible) {
        if (visible) {
            binding.viewDevide.setVisibility(View.VISIBLE);
            binding.autoBackupFrequencyLayout.setVisibility(View.VISIBLE);
            // Uses the shared frequency value: 1 gives the "once" text, and any other value fills
            // the days text. Example: 3 gives auto_backup_frequency_tip_days formatted with "3".
            int frequency = AutoBackupManager.frequency;
            String frequencyStr = frequency == 1 ?
                    CommonUtils4.context.getString(R.string.auto_backup_frequency_tip_once_days) :
                    CommonUtils4.context
                            .getString(R.string.auto_backup_frequency_tip_days,
                                    String.valueOf(frequency));
            mAutoBackupFrequencyValue.setText(frequencyStr);
            // An exposure is tracked every time the row is made visible, not only the first time.
            PageTracker.trackExposure(BACKUP_PAGE_PREVIOUS_PAGE,
                    "showAutoBackFrequencyOption", "");
        } else {
            // Hiding the row also hides the divider above it, matching
            // onAutoBackupSwitchCloseConfirmed.
            binding.viewDevide.setVisibility(View.GONE);
            binding.autoBackupFrequencyLayout.setVisibility(View.GONE);
        }
    }

    public final void showAutoFrequencyDialog(List frequencyBeans, boolean needExposure) {
        // This view is passed only to FrequencyDialogLayoutTask, which is posted to the list so
        // that it runs after the dialog has been shown and laid out.
        View contentView =
                LayoutInflater.from(this).inflate(R.layout.item_backup_auto_frequency, null);
        BaseAbsCardRvAdapter<BackupFrequencyBean, BasicViewHolder> adapter =
                new BackupAutoFrequencyDialogAdapter(this, frequencyBeans);
        ShareCloudTools.logInfo("DialogUtils", "showBackupAutoFrequencyDialog");
        DialogHelper dialogHelper = new DialogHelper();
        // The dialog can be dismissed by touching outside it or by cancelling it.
        dialogHelper.outsideTouchEnabled = true;
        dialogHelper.cancelable = true;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_backup_auto_frequency, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_backup_auto_frequency);
        recyclerView.setAdapter(adapter);
        dialogHelper.contentView = dialogView;
        dialogHelper.show(this, 33948078);
        recyclerView.post(new FrequencyDialogLayoutTask(contentView, this, recyclerView, adapter, 0));
        // Records type 6 so that initData can reopen the dialog with the ViewModel's
        // frequencyOptions. The reopen passes needExposure false, so the exposure is not counted
        // twice.
        getViewModel().trackParams.putInt2("type", 6);
        if (needExposure) {
            PageTracker.trackExposure(BACKUP_PAGE_PREVIOUS_PAGE,
                    "AutoBackupFrequencyOptionDialog", "");
        }
        // Item clicks go to TaskDispatcher with type 1, which also receives the dialog. Dismissal
        // uses DismissListener rather than the ViewModel's listener.
        adapter.setOnItemClickListener(new TaskDispatcher(this,
                adapter,
                1,
                dialogHelper));
        dialogHelper.setOnDismissListener(new DismissListener(this,
                0));
    }

    public final void showLowPowerDialog() {
        // Records type 4 and attaches the ViewModel's dismiss listener. The other dialog methods
        // follow the same pattern with their own type numbers.
        DialogHelper dialogHelper = DialogUtils.showBatteryNotEnoughTipsDialog(this.mContext);
        getViewModel().trackParams.putInt2("type", 4);
        dialogHelper.setOnDismissListener(getViewModel().dismissListener);
    }

    public final void showCloseAutoBackupDialog() {
        // Returns early instead of stacking a second copy over the dialog that is already showing.
        if (mAutoBackupSwitchCloseDialog != null
                && mAutoBackupSwitchCloseDialog.isShowing()) {
            ShareCloudTools
                    .logWarning(TAG,
                            "showCloseAutoBackupSwitchDialog mAutoBackupSwitchCloseDialog is "
                                    + "showing");
            return;
        }
        Context context = this.mContext;
        // The confirm and cancel buttons use BackupTipListener with types 2 and 3.
        BackupTipListener confirmListener = new BackupTipListener(this, 2);
        BackupTipListener cancelListener = new BackupTipListener(this, 3);
        DialogHelper dialogHelper;
        // Without a context no dialog is built, and the field is set to null.
        if (context == null) {
            ShareCloudTools.logInfo("DialogUtils", "showCloseAutoBackupSwitchDialog context is null");
            dialogHelper = null;
        } else {
            dialogHelper = DialogCreator.create("DialogUtils", "showCloseAutoBackupSwitchDialog");
            dialogHelper.title = context.getString(R.string.backup_close_switch_dialog_title);
            dialogHelper.message = context.getString(R.string.bakcup_close_autobakcup_dialog_content);
            dialogHelper.positiveText = context.getString(R.string.read_mode_close);
            dialogHelper.positiveListener = confirmListener;
            dialogHelper.negativeText = context.getString(R.string.backup_neg_button_content);
            dialogHelper.negativeListener = cancelListener;
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialogHelper.cancelable = false;
            dialogHelper.show(context, 33947691);
            // The values -1 and -2 match DialogInterface's positive and negative button ids. The
            // close action is colored red and the cancel action uses the alert-button color.
            Button positiveButton = dialogHelper.getButton(-1);
            Button negativeButton = dialogHelper.getButton(-2);
            DialogHelper.setButtonTextColor(positiveButton,
                    context.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
            DialogHelper.setButtonTextColor(negativeButton,
                    context.getColor(com.hihonor.hncloud.ui.R.color.magic_dialog_alert_button_text));
            PageTracker.trackExposure(BACKUP_PAGE_PREVIOUS_PAGE, "AutoBackupSwitchDialog", "");
        }
        mAutoBackupSwitchCloseDialog = dialogHelper;
        // Records type 2 so that initData can bring this dialog back through
        // showCloseAutoBackupDialog.
        getViewModel().trackParams.putInt2("type", 2);
        mAutoBackupSwitchCloseDialog.setOnDismissListener(getViewModel().dismissListener);
    }

    public final void showMobileReconfirmDialog() {
        // The confirm callback creates a StreamEncoderHolder for this activity and calls
        // onConfirm. It returns null because the callback has to return a value.
        DialogHelper dialogHelper = CommonUtils4
                .showCellularPrompt(this,
                        () -> {
                            new StreamEncoderHolder(this).onConfirm();
                            return null;
                        },
                        R.string.mobile_reconfirm_backup_msg,
                        "BackupMainPage",
                        "MobileBackupRemindDialog");
        // Records type 5 so that initData can reopen the cellular prompt.
        getViewModel().trackParams.putInt2("type", 5);
        dialogHelper.setOnDismissListener(getViewModel().dismissListener);
    }

    public final void showNoWlanDialog(boolean needExposure) {
        // The dialog gets DelegatingCallback with type 2 and SpaceNetRepository with 6. Calls from
        // initData pass needExposure false, so a reopened dialog is not tracked again.
        DialogHelper dialogHelper = DialogUtils.showNetworkErrorTipsDialog(this,
                new DelegatingCallback(this,
                        2),
                new SpaceNetRepository(6));
        if (needExposure) {
            PageTracker.trackDialog("", BACKUP_PAGE_PREVIOUS_PAGE,
                    "NoWlanDialog");
        }
        // Records type 3 so that initData can reopen the no-WLAN dialog.
        getViewModel().trackParams.putInt2("type", 3);
        dialogHelper.setOnDismissListener(getViewModel().dismissListener);
    }

    /**
     * 手动点击备份按钮后。申请权限后启动备份调用此方法
     *
     * @param backupMode 0 自动备份 1 手动备份
     */
    public final void startBackup(int backupMode) {
        ShareCloudTools.logInfo(TAG, "startBackup permissionGranted...");
        // Saves the mode first, because the permission callbacks continue later in
        // onPermissionGranted with mLastBackUpType, not with this argument.
        mLastBackUpType = backupMode;
        String[] perms;
        // Both SDK branches request the calendar, call log, contacts and SMS permissions plus the
        // installed-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    "android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR",
                    "android.permission.READ_CALL_LOG",
                    "android.permission.WRITE_CALL_LOG",
                    "android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS",
                    "android.permission.READ_SMS",
                    "com.android.permission.GET_INSTALLED_APPS"
            };
        } else {
            perms = new String[]{
                    "android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR",
                    "android.permission.READ_CALL_LOG",
                    "android.permission.WRITE_CALL_LOG",
                    "android.permission.READ_CONTACTS",
                    "android.permission.WRITE_CONTACTS",
                    "android.permission.READ_SMS",
                    "com.android.permission.GET_INSTALLED_APPS"
            };
        }
        // CloudSpaceRunnable receives the activity and the mode together with the request.
        PermissionManager.requestPermissions(new CloudSpaceRunnable(this, backupMode), this, perms);
    }

    public final void startTurnOnBackup(int backupMode) {
        // Mode 0 turns auto backup on: it plays the open animation, checks the switch, shows the
        // frequency row and submits the switch task with true and 1. Any mode other than 0 or 1
        // does nothing.
        if (backupMode == 0) {
            ShareCloudTools.logInfo(TAG, "startTurnOnBackup AUTO_BACKUP ");
            setAutoBackupAnimation(true);
            mAutoBackupSwitch.setChecked(true);
            setFrequencyOptionVisible(true);
            ShareCloudTools.logInfo(TAG, "startTurnOnBackup  "
                    + mAutoBackupSwitch.isChecked());
            AsyncExecutor.INSTANCE.submit(new BackupRecordSwitchTask(getViewModel(), true, 1), false);
        } else if (backupMode == 1) {
            ShareCloudTools.logInfo(TAG, "startTurnOnBackup HAND_BACKUP ");
            // 检查手机电量是否大于10%
            if (EnvUtil.getBatteryLevel(mContext) < 10) {
                showLowPowerDialog();
                PageTracker.trackClick(BACKUP_PAGE_PREVIOUS_PAGE,
                        "LowPowerTips");
                return;
            }
            // Network types 0, 1 and 5 open a confirmation dialog, type 2 shows the error toast,
            // and any other type opens the no-WLAN dialog.
            int networkType = NetworkUtils.getNetworkType(this);
            if (networkType == 0) {
                // Type 0 uses BackupTipListener 0, MultiCallbackHandler 9 and records type 9. When
                // initData reopens type 9, it uses listener 7, handler 12 and false as the first
                // flag.
                DialogUtils.showCloseAutoBackupSwitchDialog(this, true,
                        new BackupTipListener(this, 0),
                        new MultiCallbackHandler(9),
                        getViewModel().dismissListener);
                getViewModel().trackParams.putInt2("type", 9);
            } else if (networkType == 2) {
                // Setting this flag stops onNetwork from refreshing the records the next time the
                // connection comes back.
                mIsNetworkErrorShow = true;
                CloudDriveUtils.showShortToast(getResources()
                        .getString(R.string.backup_network_error_tip));
            } else if (networkType == 1 || networkType == 5) {
                // Types 1 and 5 use BackupTipListener 5, MultiCallbackHandler 10 and record type
                // 8. When initData reopens type 8, it uses listener 6 and handler 11.
                DialogUtils.showCloseAutoBackupSwitchDialog(this, true,
                        new BackupTipListener(this, 5),
                        new MultiCallbackHandler(10),
                        getViewModel().dismissListener);
                getViewModel().trackParams.putInt2("type", 8);
            } else {
                showNoWlanDialog(true);
            }
        }
    }

    @Override
    public final View addTopView() {
        // On large screens the error card comes from an extra top view inflated here. Other
        // screens get null, and initView takes the card from the binding instead.
        if (ScreenLayoutUtils.isLargeScreen(this)) {
            LayoutBackupErrorBinding bindings = LayoutBackupErrorBinding.bind(getLayoutInflater()
                    .inflate(R.layout.layout_backup_error, null, false));
            mErrorCard = bindings.errorCardLayout;
            mErrorTipText = bindings.errorTipText;
            return bindings.rootView;
        }
        return null;
    }

    @Override
    public final List<View> bindBlurView() {
        // On large screens both scroll views are blurred, and the top one is added only if this
        // layout has it. Other screens use the base class list.
        if (ScreenLayoutUtils.isLargeScreen(this)) {
            List<View> mBlurViews = new ArrayList<>();
            HwScrollView scrollView = findViewById(R.id.hwscrollview_top);
            if (scrollView != null) {
                mBlurViews.add(scrollView);
            }
            mBlurViews.add(binding.hwscrollview);
            return mBlurViews;
        }
        return super.bindBlurView();
    }

    public final void checkLoginStatus() {
        // The task is stored before it is posted, so that handleLoginStatus and onResume can
        // remove it. It runs only if neither of them does so within 500 ms.
        DispatchTask loginCheckRunnable = mLoginCheckRunnable = new DispatchTask(this, 3);
        MainHandler.handler.postDelayed(loginCheckRunnable, 500L);
        // Queries the login state with the application context, and the reply goes to
        // ActivityHolder with type 1.
        AccountLoginState.queryLoginStatus(mContext.getApplicationContext(),
                new ActivityHolder(this, 1));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every touch to the gesture instrumentation before normal dispatch, and returns
        // whatever the normal dispatch returns.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final View getBlurView() {
        return binding.hwscrollview;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.backup_cloud);
    }

    @Override
    public final Class<BackupRecordViewModel> getViewModelClass() {
        return BackupRecordViewModel.class;
    }

    @Override
    public final void initData() {
        // Reads the dialog type stored by the show methods and reopens the matching dialog. Type
        // 0, or any unlisted value, opens nothing.
        int type = getViewModel().trackParams.getInt2("type");
        LogUtil2.logFormatInt(type, "checkDialogShow type: ", TAG);
        switch (type) {
            case 1:
                // Type 1 needs the AlertInfo saved in trackParams. If it is missing,
                // showAlertDialog only logs.
                showAlertDialog((AlertInfo) getViewModel().trackParams.getSerializable2(AlertInfo.class, "alertInfo"));
                break;
            case 2:
                showCloseAutoBackupDialog();
                break;
            case 3:
                showNoWlanDialog(false);
                break;
            case 4:
                showLowPowerDialog();
                break;
            case 5:
                showMobileReconfirmDialog();
                break;
            case 6:
                showAutoFrequencyDialog(getViewModel().frequencyOptions, false);
                break;
            case 7:
                // Type 7 reads the saved VIP level and lets the ViewModel show the upgrade dialog.
                int vipLevel = getViewModel().trackParams.getInt2("vip_level");
                getViewModel().showUpgradeVipDialog(this, vipLevel);
                break;
            case 8:
                // Types 8 and 9 reopen the confirmation dialogs from startTurnOnBackup with false
                // and listener and handler numbers that differ from the first showing.
                DialogUtils.showCloseAutoBackupSwitchDialog(this, false,
                        new BackupTipListener(this, 6),
                        new MultiCallbackHandler(11),
                        getViewModel().dismissListener);
                break;
            case 9:
                DialogUtils.showCloseAutoBackupSwitchDialog(this, false,
                        new BackupTipListener(this, 7),
                        new MultiCallbackHandler(12),
                        getViewModel().dismissListener);
                break;
            case 10:
                DialogUtils.showCloseAutoBackupSwitchTipsDialog(this, false, getViewModel().dismissListener);
                break;
            default:
                break;
        }
    }

    @Override
    public final void initView() {
        // The base view setup runs first; everything below uses findViewById and the binding.
        super.initView();
        mBackupStartBtn = findViewById(R.id.backup_start_btn);
        mAutoBackupSwitch = findViewById(R.id.hwlistpattern_switch);
        mSubHeaderTitle = findViewById(R.id.hwsubheader_title);
        mSubHeaderTitleLeft = findViewById(R.id.hwsubheader_title_left);
        mSubHeaderActionContainer = findViewById(R.id.hwsubheader_action_right_container);
        // The sub-header shows the device-data title on a transparent background, and its
        // right-hand action area is hidden.
        mSubHeaderTitle.setBackgroundColor(Color.TRANSPARENT);
        mSubHeaderTitleLeft.setText(R.string.backup_device_data_tips);
        mSubHeaderActionContainer.setVisibility(View.GONE);
        mDeviceDataTipLayout = findViewById(R.id.tv_backup_device_data_tips);
        mAutoBackupLayout = findViewById(R.id.backup_auto_layout);
        // Removes the horizontal padding of the auto-backup row and keeps its vertical padding.
        mAutoBackupLayout.setPadding(0,
                mAutoBackupLayout.getPaddingTop(), 0, mAutoBackupLayout.getPaddingBottom());
        mAutoBackupTitle = mAutoBackupLayout.findViewById(R.id.hwlistpattern_title);
        mAutoBackupSummary = mAutoBackupLayout.findViewById(R.id.hwlistpattern_summary);
        mSettingLayout = findViewById(R.id.backup_setting_layout);
        // Large screens already got the error card in addTopView, so only other screens take it
        // from the binding here.
        if (!ScreenLayoutUtils.isLargeScreen(this)) {
            mErrorCard = binding.llBackupErrorLayout.errorCardLayout;
            mErrorTipText = binding.llBackupErrorLayout.errorTipText;
        }

        mAutoBackupTitle.setText(getString(R.string.backup_auto));
        // Allows the summary to wrap over several lines.
        mAutoBackupSummary.setSingleLine(false);
        mAutoBackupSummary.setText(getString(R.string.backup_auto_tips_new));
        // Runs after the title and summary texts are set, because the spoken description is built
        // from them.
        updateSwitchDescription(mAutoBackupSwitch.isChecked());
        TextView mAutoBackupFrequencyTitle = binding.autoBackupFrequencyLayout
                .findViewById(R.id.hwlistpattern_title);
        mAutoBackupFrequencyTitle.setText(getString(R.string.auto_backup_frequency));
        mAutoBackupFrequencyTitle.setSingleLine(false);
        // The frequency value and arrow views come from the frequency row.
        // setAutoBackupTipVisibility and setFrequencyOptionVisible toggle them later.
        mAutoBackupFrequencyValue = binding.autoBackupFrequencyLayout
                .findViewById(R.id.hwlistpattern_text_right);
        mAutoBackupFrequencyArrow = binding.autoBackupFrequencyLayout
                .findViewById(R.id.hwlistpattern_arrow);
        ConstraintLayout mAutoBackupMoveLayout = findViewById(R.id.hwlistpattern_move_layout);
        mAutoBackupMoveLayout.setPadding(0,
                mAutoBackupMoveLayout.getPaddingTop(), 0, mAutoBackupMoveLayout.getPaddingBottom());
        binding.backupSettingLayout.tvBackupSettingTitle
                .setText(getString(R.string.backup_setting));
        binding.backupSettingLayout.tvBackupSettingTips.setSingleLine(false);
        // Removes the switch's right margin; this cast assumes the switch's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams autoBackupSwitchParam = (LinearLayout.LayoutParams) mAutoBackupSwitch.getLayoutParams();
        autoBackupSwitchParam.rightMargin = 0;
        mAutoBackupSwitch.setLayoutParams(autoBackupSwitchParam);

        mRecyclerView = findViewById(R.id.rv_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 创建adapter
        mRecordHomeAdapter = new BackupRecordHomeAdapter(mRecordBeans);
        // 给RecyclerView设置线性布局管理器和adapter
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRecordHomeAdapter);

        // Banner events go to ActivityResultCallback2 with type 3.
        mHnBanner = (HnCloudBanner) findViewById(R.id.hn_banner_backup);
        mHnBanner.setBannerListener(new ActivityResultCallback2(this, 3));

        (binding.topViewLayout.ivBackupIcon).setAnimation(R.raw.close_auto_backup);
        (binding.topViewLayout.ivBackupIcon).setAnimation(R.raw.open_auto_backup);
        // Builds the third description line with the overwrite phrase shown in bold.
        String overwriteDescMedium = getString(R.string.backup_data_overwrite_desc_medium);
        SpannableString dataOverwriteDescStr = SpanStringClickUtil
                .getBoldSpannableString(this, getString(R.string.backup_desc_title_part_3rd,
                        overwriteDescMedium),
                        overwriteDescMedium);

        binding.topViewLayout.tvBackupDescHead3
                .setText(dataOverwriteDescStr, TextView.BufferType.SPANNABLE);
        // Only the trimmed learn-more word inside the subtitle is clickable, and it goes to
        // BackupTipListener with type 8.
        String learnMore = getString(R.string.backup_learn_more).trim();
        String text = String.format(getString(R.string.bakcup_sub_title_new),
                learnMore);
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(learnMore);
        SpanStringClickUtil
                .handlerStringClick(this, binding.topViewLayout.tvBackupSubTitle,
                        stringList, text,
                        new BackupTipListener(this, 8));
        mRecordHomeAdapter.setOnItemClickListener(new BackupItemClickListener(this));
        // The start button and the settings row get their listeners through proxies created by
        // FastClickProxyService. The frequency row and the switch are wired directly.
        FastClickProxyService proxyService = new FastClickProxyService();
        mBackupStartBtn.setOnClickListener(proxyService.create(View.OnClickListener.class, new BackupClickListener(this, 0)));
        mAutoBackupSwitch.setOnCheckedChangeListener(new BackupSwitchListener(this));
        mSettingLayout.setOnClickListener(proxyService.create(View.OnClickListener.class, new BackupClickListener(this, 1)));
        // The toolbar back action goes to ClickDispatcher2 with type 4.
        setOnBackClickListener(new ClickDispatcher2(this, 4));
        binding.autoBackupFrequencyLayout.setOnClickListener(new BackupClickListener(this, 2));
    }

    @Override
    public final ActivityBackupMainBinding initViewBinding() {
        // Inflates without a parent and checks every required child. The id variable always holds
        // the last id tried, so the exception at the end names the missing view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_backup_main, null, false);
        int id;
        // Each labeled block ends with a throw. A failed check breaks out to the throw for its own
        // level, so it uses the resources of the view that was searched.
        missingView:
        {
            id = R.id.auto_backup_frequency_layout;
            RelativeLayout autoBackupFrequencyLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoBackupFrequencyLayout == null) {
                break missingView;
            }
            id = R.id.backup_auto_layout;
            View backupAutoLayout = ViewBindings.findChildViewById(rootView, id);
            if (backupAutoLayout == null) {
                break missingView;
            }
            id = R.id.backup_setting_layout;
            View backupSettingView = ViewBindings.findChildViewById(rootView, id);
            if (backupSettingView == null) {
                break missingView;
            }
            int settingChildId;
            missingSettingChild:
            {
                // Checks the children of the settings row. A missing one breaks
                // missingSettingChild and is named through settingChildId. Example: a missing
                // arrow produces "Missing required view with ID: " followed by the arrow's full
                // resource name.
                settingChildId = R.id.arrow;
                View arrow = ViewBindings.findChildViewById(backupSettingView, settingChildId);
                if (arrow == null) {
                    break missingSettingChild;
                }
                // The settings row root is cast to RelativeLayout for its binding.
                RelativeLayout settingRoot = (RelativeLayout) backupSettingView;
                settingChildId = R.id.ll_backup_option_icon;
                LinearLayout optionIconLayout = ViewBindings.findChildViewById(backupSettingView, settingChildId);
                if (optionIconLayout == null) {
                    break missingSettingChild;
                }
                settingChildId = R.id.tv_backup_setting_tips;
                HwTextView settingTips = ViewBindings.findChildViewById(backupSettingView, settingChildId);
                if (settingTips == null) {
                    break missingSettingChild;
                }
                settingChildId = R.id.tv_backup_setting_title;
                HwTextView settingTitle = ViewBindings.findChildViewById(backupSettingView, settingChildId);
                if (settingTitle == null) {
                    break missingSettingChild;
                }
                ItemBackupSettingLayoutBinding backupSettingLayout = new ItemBackupSettingLayoutBinding(settingRoot,
                        arrow, optionIconLayout, settingTips, settingTitle);
                id = R.id.backup_start_btn;
                // Some views are only checked for presence and are not kept, because the binding
                // constructor has no slot for them.
                if (ViewBindings.<HwButton>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.backup_start_btn_layout;
                if (ViewBindings.<HwColumnLinearLayout>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.card_layout;
                if (ViewBindings.<HnListCardLayout>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.card_layout_backup_setting;
                if (ViewBindings.<HnListCardLayout>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.hn_banner_backup;
                if (ViewBindings.<HnCloudBanner>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.hwscrollview;
                HwScrollView hwscrollview = ViewBindings.findChildViewById(rootView, id);
                if (hwscrollview == null) {
                    break missingView;
                }
                // 可选控件，仅部分布局存在
                ViewBindings.<HwScrollView>findChildViewById(rootView, R.id.hwscrollview_top);
                id = R.id.hwsubheader_title;
                View hwsubheaderTitle = ViewBindings.findChildViewById(rootView, id);
                if (hwsubheaderTitle == null) {
                    break missingView;
                }
                id = R.id.ll_backup_error_layout;
                View errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView == null) {
                    break missingView;
                }
                // The error child gets its own binding, which provides the card and text that
                // initView uses on smaller screens.
                LayoutBackupErrorBinding llBackupErrorLayout = LayoutBackupErrorBinding.bind(errorView);
                id = R.id.pb_auto_backup_frequency;
                HwProgressBar pbAutoBackupFrequency = ViewBindings.findChildViewById(rootView, id);
                if (pbAutoBackupFrequency == null) {
                    break missingView;
                }
                id = R.id.rv_layout;
                if (ViewBindings.<MaxRecyclerView>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.rv_layout_column;
                if (ViewBindings.<HwColumnLinearLayout>findChildViewById(rootView, id) == null) {
                    break missingView;
                }
                id = R.id.top_view_layout;
                View topView = ViewBindings.findChildViewById(rootView, id);
                if (topView == null) {
                    break missingView;
                }
                int topChildId;
                missingTopChild:
                {
                    // Checks the children of the top card under its own label. A missing one is
                    // named through topChildId using the top view's resources.
                    topChildId = R.id.backup_device_head1;
                    if (ViewBindings.<LinearLayout>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.backup_device_head2;
                    if (ViewBindings.<LinearLayout>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.backup_device_head3;
                    if (ViewBindings.<LinearLayout>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.backup_device_head_cl;
                    if (ViewBindings.<FlexboxLayout>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.iv_backup_icon;
                    LottieAnimationView ivBackupIcon = ViewBindings.findChildViewById(topView, topChildId);
                    if (ivBackupIcon == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_desc_head1;
                    if (ViewBindings.<HwTextView>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_desc_head2;
                    if (ViewBindings.<HwTextView>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_desc_head3;
                    HwTextView tvBackupDescHead3 = ViewBindings.findChildViewById(topView, topChildId);
                    if (tvBackupDescHead3 == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_desc_head_icon1;
                    if (ViewBindings.<HwImageView>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_desc_head_icon2;
                    if (ViewBindings.<HwImageView>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_desc_head_icon3;
                    if (ViewBindings.<HwImageView>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_sub_title;
                    HwTextView tvBackupSubTitle = ViewBindings.findChildViewById(topView, topChildId);
                    if (tvBackupSubTitle == null) {
                        break missingTopChild;
                    }
                    topChildId = R.id.tv_backup_title;
                    if (ViewBindings.<HwTextView>findChildViewById(topView, topChildId) == null) {
                        break missingTopChild;
                    }
                    // The top-card binding keeps only the card, the Lottie icon, the third
                    // description line and the subtitle.
                    BackupRecordHomeTopViewLayoutBinding topViewLayout = new BackupRecordHomeTopViewLayoutBinding(
                            (HnListCardLayout) topView, ivBackupIcon, tvBackupDescHead3, tvBackupSubTitle);
                    id = R.id.tv_backup_device_data_tips;
                    if (ViewBindings.<LinearLayoutCompat>findChildViewById(rootView, id) == null) {
                        break missingView;
                    }
                    id = R.id.view_devide;
                    View viewDevide = ViewBindings.findChildViewById(rootView, id);
                    if (viewDevide == null) {
                        break missingView;
                    }
                    // Passes rootView twice, once as the root and once in a second slot of the
                    // binding. The returned binding holds only views that passed every check.
                    return new ActivityBackupMainBinding(rootView, autoBackupFrequencyLayout, backupAutoLayout,
                            rootView, backupSettingLayout, hwscrollview, hwsubheaderTitle, llBackupErrorLayout,
                            pbAutoBackupFrequency, topViewLayout, viewDevide);
                }
                // Reached only from a break out of missingTopChild; the message names the top-card
                // child that was missing.
                String resourceName = topView.getResources().getResourceName(topChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Reached only from a break out of missingSettingChild; the message names the
            // settings-row child that was missing.
            String resourceName = backupSettingView.getResources().getResourceName(settingChildId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached from any break out of missingView; the message names the root-level view that
        // was missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // The base setup runs before the observers below, which read getViewModel.
        super.initViewModel();
        // Every observer is bound to this activity's lifecycle. The int passed to each
        // BackupMainObserver selects which stream it handles.
        getViewModel().loadState.observe(this, new BackupMainObserver2(this, 0));
        mOperationViewModel =
                new ViewModelProvider(this).get(OperationViewModel.class);
        mOperationViewModel.operationLiveData.observe(this, new BackupMainObserver(this, 7));
        mOperationViewModel.eventLiveData.observe(this, new BackupMainObserver(this, 0));
        getViewModel().dialogState.observe(this, new BackupMainObserver(this, 1));
        // Removes the previous banner observer from the shared bus before adding a new one, so a
        // repeated call does not leave two observers on the key.
        if (mBannerRefreshObserver != null) {
            LiveDataBus
                    .get()
                    .with("event_key_auto_refresh_banner", Boolean.class)
                    .removeObserver(mBannerRefreshObserver);
        }
        mBannerRefreshObserver = new BackupMainObserver2(this, 1);
        LiveDataBus
                .get()
                .with("event_key_auto_refresh_banner", Boolean.class)
                .observe(this, mBannerRefreshObserver);
        getViewModel().navigateEvent.observe(this, new BackupMainObserver(this, 2));
        getViewModel().toastEvent.observe(this, new BackupMainObserver(this, 3));
        getViewModel().vipState.observe(this, new BackupMainObserver(this, 4));
        getViewModel().backupStatus.observe(this, new BackupMainObserver(this, 5));
        // VIP info updates arrive through the shared bus under "update_vip_info", not from the
        // ViewModel.
        LiveDataBus.get().with("update_vip_info", String.class).observe(this, new BackupMainObserver(this, 6));
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back goes through exitPage, so the main activity may be launched before this page
        // finishes.
        ShareCloudTools.logInfo(TAG, "onBackPressed ");
        exitPage();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the banner adapter rebinds its pages and an existing alert
        // dialog re-lays out its view and reloads its images.
        if (mHnBanner != null) {
            ShareCloudTools.logInfo("HnCloudBanner", "refreshData");
            if (mHnBanner.adapter != null) {
                mHnBanner.adapter.notifyDataSetChanged();
            }
        }

        if (mAlertDialog != null) {
            mAlertDialog.showOrientationLayout(mAlertDialog.getContext());
            mAlertDialog.loadImages();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Instrumentation begin and end calls bracket the creation work.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        ShareCloudTools.logInfo(TAG, "onCreate");
        // Clears both error codes, so the first tip on this page always sends its exposure.
        mErrorCode = 0;
        mExposureErrorCode = 0;
        mIsForeground = true;
        // Activity result launchers must be registered before the activity is started. The null
        // check keeps the registration to one.
        if (mSettingsLauncher == null) {
            mSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new BackupTipListener(this, 1));
        }
        PageTracker.trackPageStart(BACKUP_PAGE_PREVIOUS_PAGE, null);
        // Adds this class to the shared activity stack; onDestroy removes the instance.
        ActivityStack.activityClasses.add(getClass());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Submits a background config flush after the base teardown. It also drops the banner's
        // page listeners.
        AsyncExecutor.INSTANCE.submit(new BackupConfigFlushTask(this), false);
        if (mHnBanner != null) {
            HwViewPager viewPager = mHnBanner.viewPager;
            if (viewPager != null) {
                viewPager.clearOnPageChangeListeners();
            }
        }
        ActivityStack.remove(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    private void getBackupRecords() {
        ShareCloudTools.logInfo(TAG, "getBackupRecords");
        // With no network, the method only logs and no refresh starts.
        if (!NetworkUtils
                .isNetworkConnected(this)) { // 无可用网络
            ShareCloudTools.logInfo(TAG, "getBackupRecords isNetworkConnected = false");
        } else {
            BackupRecordViewModel viewModel = getViewModel();
            // The isRefreshing flag is set before the task is submitted, so a second call made
            // before the flag is cleared starts no second refresh.
            if (!viewModel.isRefreshing) {
                viewModel.isRefreshing = true;
                AsyncExecutor.INSTANCE.submit(new RecordRefreshTask(viewModel), false);
            }
        }
    }

    @Override
    public final void onNetwork(boolean isAvailable, boolean isWlanConnected, boolean isMobileConnected) {
        // WLAN or mobile counts as connected; the isAvailable argument is not consulted.
        if (isWlanConnected || isMobileConnected) {
            ShareCloudTools.logDebug(TAG,
                    "onNetwork mIsLastNetWorkAvailable: " + mIsLastNetWorkAvailable);
            // 上一次网络状态是断网状态时刷新备份列表
            if (getViewModel().isUpgrading
                    && !mIsLastNetWorkAvailable && !mIsNetworkErrorShow) {
                getBackupRecords();
                if (mAlertDialog == null || !mAlertDialog.isShowing()) {
                    if (mOperationViewModel != null) {
                        mOperationViewModel.requestOperation("BackupRecordHomeActivity_Operation");
                    }
                }
            }
            // Remembers the current state, so only the next change from offline to online triggers
            // a refresh.
            mIsLastNetWorkAvailable = true;
        } else {
            ShareCloudTools.logInfo(TAG, "onNetwork isAvailable:false isMobileAvailable:false");
            mIsLastNetWorkAvailable = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the ViewModel as upgrading and the page as paused; the banner stops auto-playing
        // until onResume.
        getViewModel().isUpgrading = true;
        mIsForeground = false;
        if (mHnBanner != null) {
            mHnBanner.stopAutoPlay();
        }
    }

    @Override
    public final void onPermissionGranted() {
        // Continues with the mode that startBackup saved, then refreshes the app list.
        startTurnOnBackup(mLastBackUpType);
        AppListRepository.instance.refreshAppList();
    }

    @Override
    public final void onPermissionRationale(PermissionGroup group) {
        // Works out which of the rationale group's permissions are shown. For each one, it turns
        // off the backup option switch for that key.
        PermissionManager permissionManager = new PermissionManager(this);
        permissionManager.setShowPermissionKey(this, group.getPermissions());
        for (int i = 0; i < permissionManager.getShowPermissionList().size(); i++) {
            BackupRepository.INSTANCE.updateBackupOptionsSwitch(0,
                    ((PermissionEntry) permissionManager.getShowPermissionList().get(i)).key);
            AppOptionRepository appOptionRepository = AppOptionRepository.instance;
            // Resets the readiness flag inside the repository's monitor, so code synchronizing on
            // it sees the change. The flag is set once per listed permission.
            synchronized (appOptionRepository) {
                appOptionRepository.ready = false;
            }
        }
    }

    @Override
    public final void onRestart() {
        // Instrumentation begin and end calls bracket the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Caches the connection state, so onNetwork can later tell an offline-to-online change
        // from a reconnect while already online.
        mIsLastNetWorkAvailable = NetworkUtils.isNetworkConnected(this);
        AsyncExecutor.INSTANCE.submit(new BackupAppCountTask(getViewModel(), mContext), true);
        getViewModel().isUpgrading = true;
        getBackupRecords();
        // The state tip is redrawn only when the page is returning from a pause, not on its first
        // resume.
        if (!mIsForeground) {
            refreshBackupStateTip();
        }
        if (mHnBanner != null) {
            mHnBanner.startAutoPlay();
        }
        // Operations are requested only while connected and while no alert dialog is showing.
        if (mIsLastNetWorkAvailable) {
            if (mAlertDialog == null || !mAlertDialog.isShowing()) {
                if (mOperationViewModel != null) {
                    mOperationViewModel.requestOperation("BackupRecordHomeActivity_Operation");
                }
            }
        }
        // Cancels a login fallback task still pending from checkLoginStatus, and takes the start
        // button out of its waiting state with a null label.
        if (mLoginCheckRunnable != null) {
            MainHandler.handler.removeCallbacks(mLoginCheckRunnable);
        }
        mBackupStartBtn.setWaitingEnable(false, null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Each start submits three background loads: the backup options, the backup state and the
        // main page data.
        AsyncExecutor.INSTANCE.submit(new BackupOptionsLoadTask(getViewModel(), this.mContext), false);
        AsyncExecutor.INSTANCE.submit(new BackupStateTask(this), false);
        AsyncExecutor.INSTANCE.submit(new BackupMainTask(this), true);
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // Reports the stop to the instrumentation before the base class handles it.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void permissionDenied(PermissionGroup permissionGroup) {
        ShareCloudTools.logInfo(TAG, "requestPermission permissionDenied...");
        ShareCloudTools
                .logInfo(TAG,
                        "requestPermission showPermissionDialogTips permissions : "
                                + permissionGroup);
        // Builds the list of permissions to show for the denied group. The dialog gets
        // PermissionSettingsCallback and SyncPermissionDelegate, both sharing one
        // PermissionManager.
        PermissionManager permissionManager = new PermissionManager(this);
        permissionManager.setShowPermissionKey(this, permissionGroup.getPermissions());
        PermissionDialog.show(this,
                permissionManager.getShowPermissionList(),
                new PermissionSettingsCallback(this, permissionManager),
                new SyncPermissionDelegate(this, permissionManager, false,
                        2));
    }

    /** A cancelled dialog of this type is not reopened by initData. */
    public final void onDialogCancelled(int type) {
        // Clears only when the stored type matches the cancelled one. Example: stored 3, cancelled
        // 3 clears; stored 6, cancelled 3 leaves it. clearBundle acts on the same trackParams that
        // hold alertInfo and vip_level.
        if (getViewModel().trackParams.getInt2("type") == type) {
            getViewModel().trackParams.clearBundle();
        }
    }
}
