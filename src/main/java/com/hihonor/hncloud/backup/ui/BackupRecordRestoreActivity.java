/*
 * Runs and displays a cloud restore for the backup id taken from the intent. initView binds the
 * views, initViewModel subscribes to the RecoverViewModel LiveData, and initData sets up the list.
 * initData then either starts a fresh restore or replays the state of a repository that is already
 * ready. handleRecoverState turns UI states 0–4 into banners, bottom buttons, the progress ring
 * and completion animations. handlePauseError maps error codes to banners or dialogs, while
 * onNetwork and onResume pass a derived network type to showNetworkExceptionView. All of these
 * share fields such as recoverStatus, currentType, lastErrorCode, lastNetworkType and the dialog
 * references, and initData dereferences recyclerView and recoverViewModel, so it needs initView
 * and initViewModel to have run first.
 */
package com.hihonor.hncloud.backup.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecordRestoreAdapter;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.recover.vm.RecoverViewModel;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.backup.widget.CloudTextSwitcher;
import com.hihonor.hncloud.backup.widget.MobileNetworkExceptionView;
import com.hihonor.hncloud.backup.widget.NetWorkExceptionView;
import com.hihonor.hncloud.backup.widget.ServerExceptionView;
import com.hihonor.hncloud.backup.widget.ServerLimitExceptionView;
import com.hihonor.hncloud.backup.widget.SpaceExceptionView;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ScreenLayoutUtils;
import unnamed.StringBuilderHelper;
import unnamed.AccountLoginState;
import unnamed.AnalyticsManager;
import unnamed.AndroidUtils;
import unnamed.DialogUtils;
import unnamed.FixedScrollLayoutManager;
import unnamed.SpUtils;
import unnamed.JsonConverter;
import unnamed.TimeUtil;
import unnamed.PageTracker;
import unnamed.ListUtils2;
import unnamed.DialogCreator;
import unnamed.RecoverTaskState;
import unnamed.AnalyticsHelper;
import unnamed.AnimationEndCallback;
import unnamed.ActivityUtils2;
import unnamed.CommonUtils4;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import unnamed.AppLogger;
import unnamed.BackupUtils2;
import unnamed.AppCacheUtil;
import unnamed.AsyncExecutor;
import unnamed.ActivityNavigator;
import unnamed.ApplicationDataHelper;
import unnamed.OverallProgressUiModel;
import unnamed.BackupUiModel;
import unnamed.IntResultListener;
import unnamed.IntStateListener;
import unnamed.CancelListener;
import unnamed.CommonUtil;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;
import unnamed.NotificationUtil;
import unnamed.ActivityConstants;
import unnamed.BusyGuard;
import unnamed.DisplayUtil;
import unnamed.ByteUtil;
import unnamed.LogHelper;
import unnamed.LoginStateCallback;
import unnamed.CommonUtils;
import unnamed.DispatchHolder;
import unnamed.CallbackAdapter2;
import unnamed.SwitchingCallback;
import unnamed.NetworkStateListener;
import unnamed.NetworkTypeObserver;
import unnamed.NetworkUtils;
import unnamed.RecoverInitRunnable;
import unnamed.RecoverManager;
import unnamed.PausedRecoverCleaner;
import unnamed.RecoverTaskRepository;
import unnamed.ReleaseRestoreLockTask;
import unnamed.ReportHelper;
import unnamed.RestoreActionListener;
import unnamed.RestoreObserver;
import unnamed.StateAnimCallback;
import unnamed.TaskExecutor;
import unnamed.ToastUtils2;
import unnamed.LogUtil2;

/**
 * 执行恢复
 */
@NBSInstrumented
public class BackupRecordRestoreActivity extends BackupBaseActivity implements View.OnClickListener,
        IntResultListener, IntStateListener, NetworkStateListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * This view and the next four exception views, together with bannerServerLoading, are the six
     * banners that setBannerType switches: network is code 1, mobile 6, space 2, server 5, server
     * limit 3 and bannerServerLoading 4.
     */
    public NetWorkExceptionView networkExceptionView;
    public MobileNetworkExceptionView mobileNetworkExceptionView;
    public SpaceExceptionView spaceExceptionView;
    public ServerExceptionView serverExceptionView;
    public ServerLimitExceptionView serverLimitExceptionView;
    public View bannerServerLoading;
    /**
     * Together with startBtnLayout, this is hidden while loadingView is shown; setLoadingVisible
     * flips all three together.
     */
    public View scrollView;
    public View startBtnLayout;
    /**
     * 加载视图
     */
    public View loadingView;
    /**
     * Created by startRecoverTask; closeAndFinish dismisses it and clears the reference.
     */
    public DialogHelper loadingDialog;
    /**
     * Holds the desk-app tip dialog; checkShowDeskAppTips only creates one while this is null, and
     * dismissRecoverDialogs and the 11068 branch dismiss it and set it back to null.
     */
    public AlertDialog dialog;
    /**
     * Read by onNetwork, where 0 or 1 makes network changes ignored, and by
     * showNetworkExceptionView, where 4 restricts which network banners may appear; it is also
     * reported with cancel clicks.
     */
    public int currentType;
    /**
     * Null or the last error code; when currentType is 4, showNetworkExceptionView proceeds only
     * if this is 11010, 11011 or 11012.
     */
    public Integer lastErrorCode;
    /**
     * 动画
     */
    public ObjectAnimator progressAnimator;
    /**
     * Fade started in state 1 when the last network type was 0; while it runs, further state-1
     * updates do not call showRecoveringView.
     */
    public AnimatorSet textGroupAnimator;
    /**
     * Double fade of the progress and text groups started in state 2; while it runs, further
     * state-2 updates do not call showRestoreCompletedView.
     */
    public AnimatorSet loadingAnimator;
    /**
     * Backup list adapter
     */
    public RecordRestoreAdapter recordAdapter;
    public RecyclerView recyclerView;
    /**
     * Assigned in initViewModel; almost every handler reads lastStatus, restoreFlag or
     * recoverRepository from it.
     */
    public RecoverViewModel recoverViewModel;
    public TextView completeButton;
    public LinearLayout completeButtonLayout;
    public TextView cancelButton;
    public TextView continueButton;
    public FrameLayout progressLayout;
    public TextView processText;
    public View textGroupLayout;
    public TextView statusTipText;
    public TextView descText;
    public CloudTextSwitcher runningDescSwitcher;
    public TextView dataText;
    /**
     * 完成动画
     */
    public LottieAnimationView successAnimationView;
    /**
     * 错误动画
     */
    public LottieAnimationView errorAnimationView;
    /**
     * Read from the intent extra "backup_id" in initData; when it is null or empty, the restore is
     * not started and the continue and retry buttons do nothing beyond logging.
     */
    public String backupId;
    /**
     * Set from the restore record each time showRestoreCompletedView runs, or 0 when there is no
     * record; the back action and the complete button branch on statuses 5, 8 and 9.
     */
    public int recoverStatus;
    /**
     * While true, every onResume notifies the adapter; nothing in this class clears it.
     */
    public boolean isDataChanged;
    public LinearLayout retryButtonLayout;
    public LinearLayout completeRetryLayout;
    public TextView completeRetryButton;
    public TextView completeCancelButton;
    /**
     * Starts at -1; state 1 fades the text group when it is 0, and state 2 runs the double fade
     * unless it is 2 or -1.
     */
    public int lastNetworkType = -1;
    /**
     * The cancel-confirm dialog; showCancelRecoverDialog builds it once and reuses it until
     * dismissRecoverDialogs clears it.
     */
    public DialogHelper recoverDialog = null;
    /**
     * 是否主动停止恢复
     */
    public boolean isRestoreStopped = false;
    /**
     * 恢复进度，默认为0
     */
    public float progress = 0.0F;
    /**
     * Each flag lets its completion animation play once; the retry button resets both so that a
     * new attempt can animate again.
     */
    public boolean hasSuccessAnimated = false;
    public boolean hasFailAnimated = false;

    // 空间不足暂停恢复
    public static void stopRestore(BackupRecordRestoreActivity activity) {
        // Exception status 2 is neither the banner case (1) nor the dialog case (0) of the 11021
        // branch in handlePauseError, so later space errors show nothing while the user is away
        // freeing space.
        activity.isRestoreStopped = true;
        AnalyticsManager.setExceptionStatus(2);
        AndroidUtils.jumpToPhoneManager(activity.mContext);
        ActivityUtils2.reportLowLocalSpaceClick(activity.backupId, true);
    }

    /**
     * 恢复确认弹窗点击取消 取消恢复 操作
     */
    public static void cancelRecover(BackupRecordRestoreActivity activity) {
        // Order matters: dialogs close first, then the server lock is released or stored, then the
        // list is rebuilt with error tips enabled.
        activity.dismissRecoverDialogs();
        activity.cancelRecoverTask();
        // Only a task whose last status was 4 (paused) has its paused leftovers cleaned before the
        // reload.
        if (activity.recoverViewModel.lastStatus == 4) {
            PausedRecoverCleaner.INSTANCE.clean();
        }
        // The result of cancelRestoreTask becomes the recoverList flag of the background
        // re-initialisation.
        activity.startRecoverTask(activity.recoverViewModel.cancelRestoreTask(), true);
        ToastUtils2.showToast(activity.mContext.getString(R.string.recover_canceled));
        ActivityUtils2.reportCancelRestoreDialogClick(activity.backupId, true);
    }

    /**
     * Dismisses the local space lack dialog and shows the space banner instead.
     */
    public static void onSpaceLackDialogCancel(BackupRecordRestoreActivity activity, DialogHelper spaceDialog,
            int errorCode) {
        spaceDialog.dismiss();
        // Exception status 1 makes any later 11021 error in handlePauseError go straight to the
        // space banner instead of reopening this dialog.
        AnalyticsManager.setExceptionStatus(1);
        String statusName = activity.mContext.getString(R.string.backup_clear_local_data_tip);
        String tipName = activity.mContext.getString(R.string.backup_space_lack_tip);
        // Banner type 2 is the space banner; the status type is the error code passed in, which
        // for this dialog is 11021.
        activity.setBannerType(2);
        activity.spaceExceptionView.setStatusName(statusName);
        activity.spaceExceptionView.setExceptionTipName(tipName);
        activity.spaceExceptionView.setStatusType(errorCode);
        ActivityUtils2.reportLowLocalSpaceClick(activity.backupId, false);
    }

    /**
     * based on the status, respond to the handler
     */
    public static void handleRecoverState(BackupRecordRestoreActivity activity, BackupUiModel uiModel) {
        // Only UI states 0 to 4 are handled; any other value changes nothing.
        switch (uiModel.uiState) {
            case 0: {
                // State 0, the start or reload of a restore: only the network, mobile and server
                // banners are hidden here, so a space or limit banner stays as it is.
                activity.networkExceptionView.setVisibility(View.GONE);
                activity.mobileNetworkExceptionView.setVisibility(View.GONE);
                activity.serverExceptionView.setVisibility(View.GONE);
                activity.checkShowDeskAppTips();
                if (activity.recordAdapter != null) {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                activity.statusTipText.setText(activity.mContext.getString(R.string.backup_sorting_through_data));
                activity.descText.setVisibility(View.VISIBLE);
                activity.descText.setText(activity.mContext.getString(R.string.recover_doing_tips));
                activity.runningDescSwitcher.setVisibility(View.GONE);
                // The complete button is the only bottom layout shown and is relabelled as cancel
                // while sorting runs.
                activity.setBottomType(1);
                activity.completeButton.setText(activity.mContext.getString(R.string.recover_cancel));
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.dataText.setVisibility(View.GONE);
                activity.errorAnimationView.setVisibility(View.GONE);
                activity.successAnimationView.setVisibility(View.GONE);
                activity.progressLayout.setAlpha(1.0F);
                // The ring is resumed rather than restarted if it was paused by state 4.
                ToastUtils2.resumeOrStartAnimator(activity.progressAnimator);
                break;
            }
            case 1: {
                // State 1, restore running.
                activity.networkExceptionView.setVisibility(View.GONE);
                activity.mobileNetworkExceptionView.setVisibility(View.GONE);
                activity.serverExceptionView.setVisibility(View.GONE);
                activity.errorAnimationView.setVisibility(View.GONE);
                activity.successAnimationView.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.completeRetryLayout.setVisibility(View.GONE);
                activity.progressLayout.setAlpha(1.0F);
                ToastUtils2.resumeOrStartAnimator(activity.progressAnimator);
                // After a period with network type 0 the text group is faded in with callback tag
                // 1; otherwise the recovering text is applied at once, unless a fade is still
                // running, so that two updates do not overlap.
                if (activity.lastNetworkType == 0) {
                    activity.textGroupAnimator = ToastUtils2.startFadeAnimation(
                            activity.textGroupLayout,
                            new AnimationEndCallback(activity, 1));
                } else if (!ToastUtils2.isAnimatorSetRunning(activity.textGroupAnimator)) {
                    activity.showRecoveringView();
                }
                break;
            }
            case 2: {
                // State 2, restore finished: the bottom switches to the complete button labelled
                // finish before the result view appears.
                activity.setBottomType(1);
                activity.completeButton.setText(activity.mContext.getString(R.string.backup_finish));
                // For example, a last type of 0 or 1 runs the double fade with a StateAnimCallback
                // carrying this model, while 2 or -1 shows the completed view directly when no
                // fade is running.
                if (activity.lastNetworkType != 2 && activity.lastNetworkType != -1) {
                    activity.loadingAnimator = ToastUtils2.startDoubleFadeAnimation(
                            activity.progressLayout,
                            activity.textGroupLayout,
                            new StateAnimCallback(activity, uiModel, 2));
                } else if (!ToastUtils2.isAnimatorSetRunning(activity.loadingAnimator)) {
                    activity.showRestoreCompletedView(uiModel);
                }
                // Any open desk tip or cancel-confirm dialog is closed because the restore is
                // already over.
                activity.dismissRecoverDialogs();
                break;
            }
            case 3: {
                /* Handling Cancellation Exit */
                ToastUtils2.cancelAnimator(activity.progressAnimator);
                activity.closeAndFinish();
                break;
            }
            // State 4, paused: the retry layout replaces the complete button, and the ring is
            // paused, not cancelled, so states 0 and 1 can resume it.
            case 4:
                activity.setBottomType(2);
                activity.statusTipText.setText(activity.mContext.getString(R.string.recover_pause));
                activity.descText.setVisibility(View.GONE);
                activity.dataText.setVisibility(View.GONE);
                activity.runningDescSwitcher.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.VISIBLE);
                activity.completeRetryLayout.setVisibility(View.GONE);
                if (activity.recordAdapter != null) {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                if (activity.progressAnimator != null) {
                    activity.progressAnimator.pause();
                }
                break;
            default:
        }
    }

    /**
     * perform the resume operation.
     */
    public final void detectNetWork() {
        // Wi-Fi starts the restore directly; network type 0 asks for cellular confirmation first;
        // any other type shows the no-network dialog and reports it.
        if (NetworkUtils.isWifiConnected(mContext)) {
            recoverViewModel.startRestoreTask(backupId);
        } else if (NetworkUtils.getNetworkType(mContext) == 0) {
            // Mobile data reconfirm
            mobileDialog = CommonUtils4.showCellularPrompt(this, new DispatchHolder(this, 16),
                    R.string.mobile_reconfirm_restore_msg, "BackupRecordRestoreActivity", "MobileRestoreRemindDialog");
        } else {
            DialogUtils.showNetworkErrorTipsDialog(this, new SwitchingCallback(this, 5), new CallbackAdapter2(8));
            PageTracker.reportDialog("BackupRecordRestoreActivity", "NotNetworkDialog", "");
        }
    }

    /**
     * check If need show Desk App tips
     */
    public final void checkShowDeskAppTips() {
        // Looks for a second-level bean with app id HWlanucher whose detail status is neither 51
        // nor 52, and if it finds one shows a single tip dialog.
        AppLogger.info(TAG, "==checkShowDeskAppTips method");
        // restoreFlag is set to true by initData when no restore record exists, and set to false
        // by the continue and retry buttons.
        if (!recoverViewModel.restoreFlag) {
            AppLogger.info(TAG, "isNeedShowDeskTips is false, not check and show desk app tips again.");
            return;
        }
        List<RecoverBean> recoverBeans = (List<RecoverBean>) recoverViewModel.listLiveData.getValue();
        boolean hasDeskApp = false;
        try {
            // The labelled break ends both loops at the first match; top-level beans without
            // children are skipped, and an exception while scanning quietly cancels the tip.
            if (CollectionUtils.isNotEmpty(recoverBeans)) {
                outer:
                for (RecoverBean recoverBean : recoverBeans) {
                    List<RecoverBean> childList = recoverBean.getChildRestoreBeans();
                    if (!CollectionUtils.isNotEmpty(childList)) {
                        continue;
                    }
                    for (RecoverBean bean : childList) {
                        if (bean.getAppId().equals("HWlanucher")
                                && bean.getDetailStatus() != 51
                                && bean.getDetailStatus() != 52) {
                            hasDeskApp = true;
                            break outer;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "checkRestoreHaveDeskApp e", e);
            return;
        }
        if (!hasDeskApp) {
            return;
        }
        AppLogger.info(TAG, "showDeskAppTips");
        // Only one tip is kept: while a tip dialog is held, repeated calls do nothing, and its
        // neutral button just dismisses it.
        if (dialog == null) {
            DialogHelper commonDialog = new DialogHelper();
            commonDialog.title = getString(R.string.recover_desk_title);
            commonDialog.message = getString(R.string.recover_desk_tips);
            commonDialog.neutralText = getString(R.string.backup_neg_button);
            commonDialog.neutralListener = commonDialog::dismiss;
            dialog = commonDialog.showDialog(this, 33947691);
        }
    }

    /**
     * Shows the loading dialog, clears the cached restore data and re-initialises the task in the background.
     */
    public final void startRecoverTask(boolean recoverList, boolean showErrorTips) {
        // The three RecoverManager selections are emptied on the UI thread before the background
        // RecoverInitRunnable starts, so the reload starts with nothing selected.
        loadingDialog = DialogUtils.showCancelLoadingDialog(mContext);
        RecoverManager recoverManager = RecoverManager.getInstance();
        recoverManager.checkedBeans.clear();
        recoverManager.appInfos.clear();
        recoverManager.selectedAppInfos.clear();
        // Both flags are passed through to the runnable; showErrorTips is true for user cancels
        // and false for the back or complete actions in status 5.
        TaskExecutor.INSTANCE.execute(new RecoverInitRunnable(this, showErrorTips, recoverList), false);
    }

    public final void closeAndFinish() {
        // Used for state 3 and for the deleted-record dialog; it closes the loading dialog from
        // startRecoverTask, resets the repository, clears the notification and leaves the page.
        AppLogger.info(TAG, "closeCancelLoadingDialog");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        RecoverTaskRepository repository = recoverViewModel.recoverRepository;
        if (repository != null) {
            repository.reset();
        }
        BackupUtils2.clearNotification();
        ActivityNavigator.returnToPrevious(this);
        finish();
    }

    /**
     * dismiss operations on the corresponding dialog box displayed on the page
     */
    public final void dismissRecoverDialogs() {
        // Closes both the desk tip and the cancel-confirm dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (recoverDialog == null) {
            return;
        }
        // recoverDialog is cleared in finally even if dismiss throws, so the next
        // showCancelRecoverDialog builds a new dialog.
        try {
            recoverDialog.dismiss();
        } catch (Exception e) {
            AppLogger.error(TAG, " dismissRecoverDialog exception ", e);
        } finally {
            recoverDialog = null;
        }
    }

    /**
     * Exception handling
     * errorCode : error code
     */
    public final void handlePauseError(int errorCode) {
        // Maps a pause error code to a banner, a dialog or a report; unknown codes do nothing.
        LogHelper.logValue(errorCode, "handlePauseErrorCode, errorCode is ", TAG);
        switch (errorCode) {
            case 11016: {
                // 11016: nothing happens if the network banner is already visible. With no
                // connection the network banner is shown, with no account the code is handled
                // again as 11068, and otherwise the server banner is styled as an error.
                if (networkExceptionView != null && networkExceptionView.getVisibility() == View.VISIBLE) {
                    AppLogger.warn(TAG, "mNetWorkErrorView is visible", null);
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(this)) {
                    setBannerType(1);
                    networkExceptionView.setErrorType(11010);
                    return;
                }
                // The recursive call reaches the 11068 branch, which then shows the
                // account-invalid dialog because the same account check fails there.
                if (!AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                    handlePauseError(11068);
                    return;
                }
                // The server banner's own views are set directly: status icon shown, spinner
                // hidden, and a red error tip on the network-state background, before banner 5 is
                // made visible.
                ServerExceptionView exceptionView = serverExceptionView;
                exceptionView.statusIcon.setVisibility(View.VISIBLE);
                exceptionView.loadingView.setVisibility(View.GONE);
                exceptionView.networkTipView.setText(
                        exceptionView.getContext().getText(R.string.backup_restore_server_error_tip));
                exceptionView.networkTipView.setTextColor(
                        exceptionView.getContext().getColor(R.color.magic_functional_red));
                exceptionView.exceptionRoot.setBackground(
                        exceptionView.getContext().getDrawable(R.drawable.drawable_bg_network_state));
                setBannerType(5);
                break;
            }
            case 11010:
            // Both codes show the network banner with error type 11010.
            case 11011:
                setBannerType(1);
                networkExceptionView.setErrorType(11010);
                break;
            case 11012:
                setBannerType(6);
                break;
            case 11021: {
                // 11021 with exception status 1 shows the space banner; status 0 with an account
                // shows the dialog; any other status, such as 2 after stopRestore, shows nothing.
                if (AnalyticsManager.getExceptionStatus() == 1) {
                    String statusName = this.mContext.getString(R.string.backup_clear_local_data_tip);
                    String tipName = this.mContext.getString(R.string.backup_space_lack_tip);
                    setBannerType(2);
                    spaceExceptionView.setStatusName(statusName);
                    spaceExceptionView.setExceptionTipName(tipName);
                    spaceExceptionView.setStatusType(errorCode);
                    return;
                }
                if (AnalyticsManager.getExceptionStatus() == 0 && AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                    Context context = this.mContext;
                    DialogHelper spaceDialog = DialogCreator.create(
                            "DialogUtils", "showRecoverLocalSpaceLackTipsDialog");
                    spaceDialog.title = context.getString(R.string.backup_space_lack_tip);
                    spaceDialog.message = context.getString(R.string.recover_locale_space_lack_content);
                    spaceDialog.negativeText = context.getString(R.string.backup_locale_space_lack_neg);
                    spaceDialog.positiveText = context.getString(R.string.backup_clear_local_data_tip);
                    spaceDialog.show(33947691, context);
                    // Listeners are attached after show. The positive button goes to
                    // RestoreActionListener tag 5, and the negative one swaps the dialog for the
                    // space banner and sets status 1, so the dialog is not offered again.
                    spaceDialog.positiveListener = new RestoreActionListener(this, 5);
                    spaceDialog.negativeListener = () -> onSpaceLackDialogCancel(this, spaceDialog, errorCode);
                    PageTracker.reportPageDialog(backupId, "RestoreDataPage", "LowLocalSpaceDialog");
                }
                break;
            }
            case 10429:
                // The same server-limit banner and retry buttons that handleMessage shows for
                // message 10000.
                setBannerType(3);
                serverLimitExceptionView.setStatusName(getResources().getString(R.string.hncloud_server_busy_tips));
                setBottomType(2);
                break;
            case 11068:
                AppLogger.info(TAG, "invalid service token : " + AccountLoginState.hasAccountInfo(CommonUtils4.context));
                if (!AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                    AppLogger.info(TAG, "invalid service token");
                    // The desk tip is closed before the account-invalid dialog so the two are not
                    // stacked; the report is sent whether or not the account check fails.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    CommonUtils.showAccountInvalidDialog(BackupRecordRestoreActivity.this);
                }
                PageTracker.reportTips(backupId, "LoginInvalidTips");
                break;
            case 11013:
                DialogUtils.showBatteryNotEnoughTipsDialog(this.mContext);
                PageTracker.reportTips(backupId, "LowBatteryTips");
                break;
            case 22003: {
                // 22003: the record is gone, so only an acknowledgement is offered.
                String restoreRecordDeleted =
                        this.mContext.getString(R.string.restore_record_deleted);
                DialogHelper deletedDialog = DialogCreator.create(
                        "DialogUtils", "showRestoreFailedTipsDialog");
                deletedDialog.message = restoreRecordDeleted;
                deletedDialog.neutralText = getString(R.string.backup_neg_button);
                deletedDialog.show(33947691, BackupRecordRestoreActivity.this);
                // The tip is released and the page is left, since the record no longer exists.
                deletedDialog.neutralListener = () -> {
                    deletedDialog.release();
                    closeAndFinish();
                };
                break;
            }
            default:
                break;
        }
    }

    /**
     * handles back button logic
     */
    public final void handleBackAction() {
        // Paused (last status 4): the page closes, going to the main screen only if
        // BackupMainActivity is not already on the stack.
        if (recoverViewModel.lastStatus == 4) {
            if (!ActivityStackManager.INSTANCE.isActivityExist(BackupMainActivity.class)) {
                ActivityNavigator.returnToMain(this);
            }
            finish();
            return;
        }
        // Statuses 8 and 9 always leave through the main screen.
        if (ApplicationDataHelper.isStatus8(recoverStatus)
                || ApplicationDataHelper.isStatus9(recoverStatus)) {
            ActivityNavigator.returnToMain(this);
            finish();
        } else if (ApplicationDataHelper.isStatus5(recoverStatus)) {
            // In status 5 back does not leave the page; it cancels and reloads the task and resets
            // the shared repository.
            startRecoverTask(recoverViewModel.cancelRestoreTask(), false);
            BackupTaskManager.getInstance().recoverTaskRepository.reset();
        } else {
            // With no running task the page goes back normally; with one running it shows a toast
            // and closes, and the task keeps going.
            if (!BackupTaskManager.getInstance().recoverTaskRepository.isTaskRunning()) {
                BackupUtils2.clearNotification();
                ActivityNavigator.returnToPrevious(this);
                finish();
            } else {
                ToastUtils2.showToast(getString(R.string.recover_des_tip));
                if (!ActivityStackManager.INSTANCE.isActivityExist(BackupMainActivity.class)) {
                    ActivityNavigator.returnToMain(this);
                }
                finish();
            }
        }
    }

    /**
     * param bannerType:user display banner type
     * description : Set the user display banner type
     */
    public final void setBannerType(int bannerType) {
        // Exactly one banner is visible for codes 1 to 6; any other code, for example 0, hides all
        // six.
        LogHelper.logValue(bannerType, "bannerType: ", TAG);
        networkExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 1));
        mobileNetworkExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 6));
        spaceExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 2));
        serverLimitExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 3));
        bannerServerLoading.setVisibility(ListUtils2.toVisibility(bannerType == 4));

        serverExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 5));
    }

    /**
     * param bottomType:底部按钮
     * description : 设置底部按钮类型
     */
    public final void setBottomType(int bottomType) {
        // 1 shows the complete button, 2 the continue/cancel retry pair and 3 the complete-retry
        // pair; any other value hides all three.
        LogHelper.logValue(bottomType, "bottomType: ", TAG);
        completeButtonLayout.setVisibility(ListUtils2.toVisibility(bottomType == 1));
        retryButtonLayout.setVisibility(ListUtils2.toVisibility(bottomType == 2));
        completeRetryLayout.setVisibility(ListUtils2.toVisibility(bottomType == 3));
    }

    /**
     * 在用户点击"取消恢复"按钮的时候，弹出的对话框
     */
    public final void showCancelRecoverDialog() {
        // The dialog is built and shown only when none is held; on every call both listeners are
        // set again, tag 0 for the cancel button and tag 1 for keep-restoring.
        if (recoverDialog == null) {
            final Context context = this.mContext;
            DialogHelper commonDialog = DialogCreator.create(
                    "DialogUtils", "showCancelRecoverTipsDialog");
            commonDialog.contentView = LayoutInflater.from(context).inflate(
                    R.layout.restore_cancle_dialog, null);
            commonDialog.negativeText = context.getString(R.string.recover_cancel);
            commonDialog.positiveText = context.getString(R.string.recover_no_cancel);
            commonDialog.show(33947691, context);
            recoverDialog = commonDialog;
        }
        DialogHelper cancelDialog = recoverDialog;
        cancelDialog.negativeListener = new RestoreActionListener(this, 0);
        cancelDialog.positiveListener = new RestoreActionListener(this, 1);
        PageTracker.reportPageDialog(backupId, "RestoreDataPage", "CancelRestoreDialog");
    }

    /**
     * param visible: whether the loading view is shown
     * description : Switches between the loading view and the content
     */
    public final void setLoadingVisible(boolean visible) {
        // true shows only the loading view; false hides it and shows the list and start buttons.
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            startBtnLayout.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            startBtnLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * param type: network type
     * description : The user displays the network exception view.
     */
    public final void showNetworkExceptionView(int type) {
        // Network banners are never changed while a restore task is running.
        if (BackupTaskManager.getInstance().recoverTaskRepository.isTaskRunning()) {
            AppLogger.info(TAG, "recoverTask is running");
            return;
        }
        // When paused (currentType 4) only a network-related last error lets it through; for
        // example, lastErrorCode 11021 returns here and keeps the space banner.
        if (currentType == 4
                && (lastErrorCode == null
                || (lastErrorCode.intValue() != 11012
                && lastErrorCode.intValue() != 11011
                && lastErrorCode.intValue() != 11010))) {
            return;
        }
        LogHelper.logValue(type, "showNetworkExceptionView networkType:", TAG);
        // Type 2 hides both network banners, type 1 shows the mobile banner only when paused and
        // otherwise hides both, and any other type shows the network error banner.
        if (type == 2) {
            networkExceptionView.setVisibility(View.GONE);
            mobileNetworkExceptionView.setVisibility(View.GONE);
        } else if (type == 1) {
            if (currentType == 4) {
                setBannerType(6);
            } else {
                networkExceptionView.setVisibility(View.GONE);
                mobileNetworkExceptionView.setVisibility(View.GONE);
            }
        } else {
            setBannerType(1);
            networkExceptionView.setErrorType(11010);
        }
    }

    /**
     * param recoverModel: bean for refresh view
     * description : Query the refresh view for the user
     */
    public final void showRestoreCompletedView(BackupUiModel recoverModel) {
        AppLogger.info(TAG, "showRestoreCompletedView");
        // The ring is cancelled outright here, unlike state 4, which only pauses it.
        ToastUtils2.cancelAnimator(progressAnimator);
        progressLayout.setVisibility(View.GONE);
        errorAnimationView.setVisibility(View.GONE);
        successAnimationView.setVisibility(View.VISIBLE);
        dataText.setVisibility(View.VISIBLE);
        // A finish time of 0 is replaced by the current time, so the label is never empty because
        // the time is missing.
        long finishTime = recoverModel.finishTime == 0L ? System.currentTimeMillis()
                : recoverModel.finishTime;
        String formatTime = TimeUtil.formatDateTimeSeconds(this.mContext,
                finishTime);
        String temp = String.format(this.mContext.getString(R.string.backup_finish_time),
                formatTime);
        // The description is replaced by the finish time only when the formatted time is not
        // empty; otherwise the earlier text stays.
        if (!TextUtils.isEmpty(formatTime)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(temp);
            runningDescSwitcher.setVisibility(View.GONE);
        }
        // The data line shows the total size of rootBeans, or the formatted size of 0 bytes when
        // that list is empty.
        temp =
                String.format(this.mContext.getString(R.string.recover_data),
                        ByteUtil.formatSpaceSize(
                                this.mContext,
                                CollectionUtils.isNotEmpty(
                                        recoverViewModel.rootBeans)
                                        ? RecoverManager.calculateTotalSize(
                                        recoverViewModel.rootBeans)
                                        : 0L));
        dataText.setText(temp);
        RecoverRecordInfo recoverInfo =
                (RecoverRecordInfo) recoverViewModel.recoverRepository.taskState.engine;
        // A missing record gives status 0 and goes through the same CommonUtils4 checks as any other
        // status.
        recoverStatus = recoverInfo != null ? recoverInfo.getStatus() : 0;
        // Status 5 hides the complete-retry pair; any other status shows it (bottom type 3), with
        // a finished label for 8 or the error animation and empty-result label for 9.
        if (ApplicationDataHelper.isStatus5(recoverStatus)) {
            completeRetryLayout.setVisibility(View.GONE);
            statusTipText.setText(this.mContext.getString(R.string.recover_task_finish));
        } else {
            setBottomType(3);
            if (ApplicationDataHelper.isStatus8(recoverStatus)) {
                statusTipText.setText(this.mContext.getString(R.string.recover_task_finish));
            } else if (ApplicationDataHelper.isStatus9(recoverStatus)) {
                successAnimationView.setVisibility(View.GONE);
                errorAnimationView.setVisibility(View.VISIBLE);
                statusTipText.setText(this.mContext.getString(R.string.recover_task_empty_finish));
            }
        }
        // For example, status 9 plays the fail animation once, and statuses 0, 5 and 8 play the
        // success one; the flags stop a repeat until retry clears them.
        if (ApplicationDataHelper.isStatus9(recoverStatus)) {
            LogHelper.logWithBool(new StringBuilder("showRestoreCompletedView mHasFailAnimator = "),
                    hasFailAnimated, TAG);
            if (!hasFailAnimated) {
                hasFailAnimated = true;
                errorAnimationView.setAnimation(R.raw.backup_fail);
                errorAnimationView.playAnimation();
            }
        } else {
            LogHelper.logWithBool(new StringBuilder("showRestoreCompletedView mHasSuccessAnimator = "),
                    hasSuccessAnimated, TAG);
            if (!hasSuccessAnimated) {
                hasSuccessAnimated = true;
                successAnimationView.setAnimation(R.raw.backup_sucess);
                successAnimationView.playAnimation();
            }
        }
    }

    /**
     * The user displays the Recovering view.
     */
    public final void showRecoveringView() {
        // Switches the header to the running state and starts the description switcher in place of
        // the fixed description.
        dataText.setVisibility(View.GONE);
        statusTipText.setText(R.string.recover_ing);
        descText.setVisibility(View.GONE);
        runningDescSwitcher.setVisibility(View.VISIBLE);
        // If the paused retry pair is showing, the bottom goes back to a single complete button
        // labelled cancel.
        if (retryButtonLayout.getVisibility() == View.VISIBLE) {
            setBottomType(1);
            completeButton.setText(this.mContext.getString(R.string.recover_cancel));
        }
    }

    /**
     * method for canceling task
     */
    public final void cancelRecoverTask() {
        // Offline, the backup id is only saved locally as an unreleased lock; online, a
        // ReleaseRestoreLockTask runs in the background.
        if (!NetworkUtils.isNetworkConnected(this.mContext)) {
            // 本地清理数据
            AppCacheUtil.saveUnreleasedLock(this.mContext, this.backupId);
            return;
        }
        // 通知服务器清理数据
        String id = this.backupId;
        AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, id), false);
    }

    // banner 回调
    @Override
    public final void onResult(int tag) {
        // Banner callback: 11012 opens wireless settings; 11021 does what stopRestore does, also
        // hiding the space banner and reporting tag 1; other tags are ignored.
        if (tag != 11012) {
            if (tag == 11021) {
                isRestoreStopped = true;
                spaceExceptionView.setVisibility(View.GONE);
                ActivityUtils2.reportFailProcessClick(1, backupId);
                AnalyticsManager.setExceptionStatus(2);
                AndroidUtils.jumpToPhoneManager(mContext);
            }
        } else {
            NetworkUtils.openWirelessSettings(mContext);
        }
    }

    @Override
    public final View addLandscapeContentView() {
        // Both orientations inflate the same layout and store it in mContentAddView.
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_backup_restore, null, false);
        return mContentAddView;
    }

    @Override
    public final View addPortraitContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_backup_restore, null, false);
        return mContentAddView;
    }

    /**
     * param errorType: error code of the clicked bar
     * description : [Interface callback] The error bar is clicked
     */
    @Override
    public final void onState(int errorType) {
        // Taps on the network or mobile banner report the click and open wireless settings; other
        // codes do nothing.
        switch (errorType) {
            case 11010:
            case 11011:
            case 11012:
                ActivityUtils2.reportFailProcessClick(3, backupId);
                NetworkUtils.openWirelessSettings(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public final String getTitleText() {
        return this.mContext.getString(R.string.recover_backup);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 10000 is posted 3000 ms after continue is tapped while a backup is busy;
        // onNetwork removes it when the connection drops.
        if (msg.what == 10000) {
            setBannerType(3);
            serverLimitExceptionView.setStatusName(getResources().getString(R.string.hncloud_server_busy_tips));
            setBottomType(2);
        }
    }

    @Override
    public final void initData() {
        // The list and adapter are set up before the id check, so an empty id still leaves a
        // working, empty list.
        backupId = new SafeIntent(getIntent()).getStringExtra("backup_id");
        // 数据初始化
        descText.setText(getString(R.string.recover_doing_tips));
        recordAdapter = new RecordRestoreAdapter();
        recyclerView.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(new FixedScrollLayoutManager(this, 1));
        recordAdapter.setOnItemClickListener(new RestoreActionListener(this, 3));
        if (CollectionUtils.isEmpty(backupId)) {
            AppLogger.error(TAG, "startRecoverTask error, backupId is null", null);
            return;
        }
        RecoverViewModel viewModel = this.recoverViewModel;
        String id = this.backupId;
        RecoverTaskRepository repository = viewModel.recoverRepository;
        LogHelper.logWithBool(new StringBuilder("recover data isReady = "), repository.isReady,
                "RecoverTaskRepository");
        // Only a ready repository is handled here; when it is not ready nothing starts, and
        // initView has already shown the loading view.
        if (repository.isReady) {
            RecoverTaskState taskHolder = repository.taskState;
            RecoverRecordInfo recordInfo = (RecoverRecordInfo) taskHolder.engine;
            // With no record the restore starts fresh, and restoreFlag allows the desk-app tip
            // once data arrives.
            if (recordInfo == null) {
                viewModel.restoreFlag = true;
                viewModel.startRestoreTask(id);
            } else {
                int status = recordInfo.getStatus();
                // A live worker is dispatched again, without notification, so its state flows back
                // to the observers.
                if (repository.mActiveTask != null) {
                    repository.dispatchRunningTask(false);
                } else {
                    // An unfinished task without a running worker is shown as paused
                    if (status != 4 && !ApplicationDataHelper.isStatus5Or8OrStatus9(status)) {
                        viewModel.lastStatus = 4;
                        RecoverRecordInfo activeRecord = (RecoverRecordInfo) taskHolder.engine;
                        if (activeRecord != null) {
                            activeRecord.setStatus(4);
                        }
                        OverallProgressUiModel uiModel = viewModel.uiState;
                        uiModel.setState(4);
                        viewModel.stateLiveData.setValue(uiModel);
                    }
                    // The observers are replayed from a copy of the bean list, then the record's
                    // last error code is passed on so the matching banner or dialog comes back.
                    ArrayList beanList = RecoverTaskState.copyList(taskHolder);
                    AppLogger.info("RecoverTaskRepository",
                            "dispatchRunningTaskIfNeedWithNoNotify dispatchRunningTask from mActiveTask mActiveBeanList = "
                            + beanList.size());
                    repository.observeRestoreAppsInfo(beanList);
                    repository.observeModuleState(beanList);
                    repository.observeRestoreState((RecoverRecordInfo) taskHolder.engine);
                    RecoverRecordInfo latestRecord = (RecoverRecordInfo) taskHolder.engine;
                    if (latestRecord != null) {
                        repository.notifyRestoreException(latestRecord.getErrorCode());
                    }
                }
            }
        }
    }

    @Override
    public final void initView() {
        recyclerView = findViewById(R.id.rl_manual_backup);
        HashMap clickTimeMap = CommonUtil.clickTimeMap;
        // A non-empty curved-side display property adds 8 dp of horizontal padding to the list.
        if (!SystemPropertiesEx.get("msc.config.curved_side_disp", "").
                equals("")) {
            recyclerView.setPadding(DisplayUtil.dp2px(mContext, 8.0F),
                    0, DisplayUtil.dp2px(mContext, 8.0F), 0);
        }
        networkExceptionView = findViewById(R.id.layout_network_exception);
        mobileNetworkExceptionView = findViewById(R.id.view_mobile_network_exception);
        spaceExceptionView = findViewById(R.id.view_space_exception);
        serverExceptionView = findViewById(R.id.layout_server_loading);
        serverLimitExceptionView = findViewById(R.id.view_server_limit_exception);
        bannerServerLoading = findViewById(R.id.banner_server_loading);

        completeButton = findViewById(R.id.btn_restore_complete);
        completeButtonLayout = findViewById(R.id.btn_restore_complete_layout);

        cancelButton = findViewById(R.id.btn_cancel_restore);
        retryButtonLayout = findViewById(R.id.restore_retry_btn_layout);
        continueButton = findViewById(R.id.btn_continue_restore);

        progressLayout = findViewById(R.id.fl_progressbar);
        ImageView roundImg = findViewById(R.id.progressbar_round);
        // The only place the rotation animator is created; the state handlers and onDestroy pause,
        // resume or cancel this instance.
        progressAnimator = ToastUtils2.startRotateAnimation(roundImg);

        processText = findViewById(R.id.processText);
        statusTipText = findViewById(R.id.tv_backup_status_tip);
        descText = findViewById(R.id.tv_backup_desc);
        // Placeholder text; initData and the state handlers replace it.
        descText.setText(mContext.getString(R.string.backup_network_connect_tip, "2", "3"));
        runningDescSwitcher = findViewById(R.id.ts_backup_running_desc);
        // The switcher takes turns between the two running tips once showRecoveringView makes it
        // visible.
        String[] textContents = {mContext.getString(R.string.recover_doing_tips),
                mContext.getString(R.string.recover_ing_operation_tip)};
        runningDescSwitcher.setContents(textContents);
        dataText = findViewById(R.id.tv_backup_data);

        successAnimationView = findViewById(R.id.iv_success);
        errorAnimationView = findViewById(R.id.iv_error);

        completeRetryLayout = findViewById(R.id.restore_complete_retry_btn_layout);
        completeRetryButton = findViewById(R.id.btn_complete_retry_restore);
        completeCancelButton = findViewById(R.id.btn_complete_cancel_restore);

        loadingView = findViewById(R.id.view_loading);
        scrollView = findViewById(R.id.hwscrollview);
        startBtnLayout = findViewById(R.id.backup_start_btn_layout);

        if (progress > progress) {
            progress = progress;
        }
        // The progress text starts from the progress field, which is 0 on a new page.
        SpannableStringBuilder ssb = JsonConverter.formatProgress(this, progress);
        processText.setText(ssb);
        // When the shared repository is not ready, the page starts on the loading view.
        boolean isDataReady = BackupTaskManager.getInstance().recoverTaskRepository.isReady;
        LogHelper.logFlag("isDataNull:", "RecoverTaskRepository", !isDataReady);
        if (!isDataReady) {
            setLoadingVisible(true);
        }
        textGroupLayout = findViewById(R.id.text_group_layout);
    }

    @Override
    public final void initViewModel() {
        // The model is scoped to this activity through ViewModelProvider, so it survives
        // configuration changes while the page stays.
        recoverViewModel = new ViewModelProvider(this)
                .get(RecoverViewModel.class);
        // The five RestoreObserver instances are told apart by tags 0 to 4; readyLiveData has its
        // own observer type.
        recoverViewModel.listLiveData.observe(this, new RestoreObserver(this, 0));
        recoverViewModel.refreshLiveData.observe(this, new RestoreObserver(this, 1));
        recoverViewModel.progressLiveData.observe(this, new RestoreObserver(this, 2));
        recoverViewModel.stateLiveData.observe(this, new RestoreObserver(this, 3));
        recoverViewModel.statusLiveData.observe(this, new RestoreObserver(this, 4));
        recoverViewModel.readyLiveData.observe(this, new NetworkTypeObserver(this));
    }

    @Override
    public final void onBackPressed() {
        AppLogger.info(TAG, "onBackPressed ");
        // The system back key and the title back button both end in handleBackAction.
        handleBackAction();
    }

    @Override
    public void onClick(View view) {
        // Every return path calls onClickEventExit to match this enter call.
        NBSActionInstrumentation.onClickEventEnter(view);
        int viewId = view.getId();
        // Repeated fast clicks on the same view id are dropped.
        if (CommonUtil.isRepeatClick(viewId)) {
            AppLogger.info(TAG, "click to fast");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (viewId == R.id.setNetworkTip) {
            NetworkUtils.openWirelessSettings(mContext);
        } else if (viewId == R.id.btn_restore_complete) {
            // In status 5 the complete button acts like back: it cancels, reloads and resets the
            // repository.
            if (ApplicationDataHelper.isStatus5(recoverStatus)) {
                startRecoverTask(recoverViewModel.cancelRestoreTask(), false);
                BackupTaskManager.getInstance().recoverTaskRepository.reset();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            int uiState = recoverViewModel.lastStatus;
            // In states 0 or 1 with no progress yet, for example 0.0, the restore is cancelled at
            // once without a dialog and the click is reported; with progress such as 12.5 the
            // confirm dialog is shown instead.
            if (uiState == 0 || uiState == 1) {
                RecoverRecordInfo recoverRecordInfo =
                        (RecoverRecordInfo) recoverViewModel.recoverRepository.taskState.engine;
                float progress = recoverRecordInfo != null ? recoverRecordInfo.getProgress() : 0.0F;
                if (progress <= 0.0F) {
                    ToastUtils2.showToast(mContext.getString(R.string.recover_canceled));
                    startRecoverTask(recoverViewModel.cancelRestoreTask(), true);
                    LinkedHashMap report = StringBuilderHelper.newMap("backupId", backupId);
                    LogUtil2.putTimestampAndEvent("timestamp", "eventName",
                            "RestoreDataPage_Complete_Click", report);
                    LogUtil2.putWithSource("pageName", "RestoreDataPage", "source", report);
                    ReportHelper.onEvent("880703080007", report);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            showCancelRecoverDialog();
            ActivityUtils2.reportRestoreCancelClick(currentType, backupId);
        } else if (viewId == R.id.btn_cancel_restore) {
            showCancelRecoverDialog();
            ActivityUtils2.reportRestoreCancelClick(currentType, backupId);
        } else if (viewId == R.id.btn_continue_restore) {
            if (CollectionUtils.isEmpty(backupId)) {
                AppLogger.error(TAG, "click continue btn, startRecoverTask error, backupId is null", null);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            List configList = ActivityConstants.appScopedInterfaces;
            // While a backup is busy, the loading banner and complete button are shown and message
            // 10000 is queued for 3000 ms later instead of continuing.
            if (BusyGuard.helper.isBusy(ActivityConstants.BACKUP)) {
                setBannerType(4);
                setBottomType(1);
                mUiHandler.sendEmptyMessageDelayed(10000, 3000L);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Stale space and limit banners are hidden, and the exception status is reset so a new
            // space error can show its dialog again.
            if (spaceExceptionView.getVisibility() == View.VISIBLE) {
                spaceExceptionView.setVisibility(View.GONE);
            }
            if (serverLimitExceptionView.getVisibility() == View.VISIBLE) {
                serverLimitExceptionView.setVisibility(View.GONE);
            }
            recoverViewModel.restoreFlag = false;
            AnalyticsManager.resetExceptionStatus();
            detectNetWork();
        } else if (viewId == R.id.btn_complete_retry_restore) {
            if (CollectionUtils.isEmpty(backupId)) {
                AppLogger.error(TAG, "click retry btn, startRecoverTask error, backupId is null", null);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The desk tip check runs before restoreFlag is cleared, so it uses the flag's earlier
            // value; clearing both animation flags lets the result animate again.
            checkShowDeskAppTips();
            recoverViewModel.restoreFlag = false;
            hasSuccessAnimated = false;
            hasFailAnimated = false;
            detectNetWork();
        } else if (viewId == R.id.btn_complete_cancel_restore) {
            // Complete-cancel releases the lock or stores it offline, then rebuilds the list with
            // error tips shown.
            cancelRecoverTask();
            startRecoverTask(recoverViewModel.cancelRestoreTask(), true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Top padding is always 16 dp; bottom padding is 16 dp on fold screens and 24 dp on all
        // others.
        int verticalMargin16 = DisplayUtil.dp2px(this, 16.0F);
        boolean isFoldScreen = ScreenLayoutUtils.isFoldScreen();
        int buttonMargin =
                isFoldScreen ? verticalMargin16 : DisplayUtil.dp2px(this, 24.0F);
        findViewById(R.id.backup_start_btn_layout).setPadding(0,
                verticalMargin16, 0, buttonMargin);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTracker.reportPageShow("RestoreDataPage", backupId);
    }

    @Override
    public final void onDestroy() {
        // All three animators and both dialogs are stopped before the base class is destroyed.
        ToastUtils2.cancelAnimator(progressAnimator);
        ToastUtils2.cancelAnimator(textGroupAnimator);
        ToastUtils2.cancelAnimator(loadingAnimator);
        dismissRecoverDialogs();
        super.onDestroy();
    }

    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        // Network changes are ignored while currentType is 0 or 1.
        if (currentType == 1 || currentType == 0) {
            AppLogger.info(TAG, "onNetwork task not finish.");
            return;
        }
        LogHelper.logWithBool(LogHelper.concatFlags("onNetwork isConnect: ",
                ", isWifiAvailable: ",
                ", isMobileAvailable: ",
                isConnect, isWifiAvailable),
                isMobileAvailable, TAG);
        int newNetworkType = 1;
        String lockBackupId = null;
        // Wi-Fi, or network type 5, gives view type 2. Mobile only keeps type 1, and no network
        // gives type 0. For example, with Wi-Fi off and mobile on the type stays 1.
        if (!isWifiAvailable && NetworkUtils.getNetworkType(this.mContext) != 5) {
            // With any connection, a lock id stored under restore_unrelease_lock_backup_id is
            // released in the background.
            if (isMobileAvailable) {
                SharedPreferences sp = SpUtils.getSharedPreferences(this.mContext, "backup_sp");
                if (sp != null) {
                    lockBackupId = sp.getString("restore_unrelease_lock_backup_id", null);
                }
                if (!TextUtils.isEmpty(lockBackupId)) {
                    AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, lockBackupId), false);
                }
            } else {
                // When offline, the queued server-limit message is dropped, and if the loading
                // banner is visible the bottom falls back to the retry pair.
                mUiHandler.removeMessages(10000);
                if (bannerServerLoading != null
                        && bannerServerLoading.getVisibility() == View.VISIBLE) {
                    setBottomType(2);
                }
                newNetworkType = 0;
            }
        } else {
            SharedPreferences sp = SpUtils.getSharedPreferences(this.mContext, "backup_sp");
            if (sp != null) {
                lockBackupId = sp.getString("restore_unrelease_lock_backup_id", null);
            }
            if (!TextUtils.isEmpty(lockBackupId)) {
                AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, lockBackupId), false);
            }
            newNetworkType = 2;
        }
        showNetworkExceptionView(newNetworkType);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        int networkType = NetworkUtils.getNetworkType(mContext);
        // getNetworkType 0 becomes view type 1, 1 or 5 becomes 2, and any other value becomes 0;
        // for example, 3 shows the network error banner.
        showNetworkExceptionView(
                networkType != 0 ? (networkType != 1 && networkType != 5 ? 0 : 2) : 1);
        if (isDataChanged) {
            recordAdapter.notifyDataSetChanged();
        }
        if (isRestoreStopped) {
            isRestoreStopped = false;
        }
        // The login status is queried again on each resume with callback tag 3.
        AccountLoginState.queryLoginStatus(getApplicationContext(), new LoginStateCallback(this, 3));
        SharedPreferences sp = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");
        // When the within-day flag is set in backup_sp, the restore-complete notification is
        // cleared on resume.
        if (sp != null && sp.getBoolean("show_restore_complete_page_within_day", false)) {
            NotificationUtil.clearById();
        }
    }

    @Override
    public final void setListener() {
        // The activity is the single listener for both banners and all five buttons; the title
        // back button uses RestoreActionListener tag 2.
        spaceExceptionView.setClickIntentListener(this);
        networkExceptionView.setNetWorkSettingListener(this);
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        completeRetryButton.setOnClickListener(this);
        completeCancelButton.setOnClickListener(this);
        setOnBackClickListener(new RestoreActionListener(this, 2));
    }
}
