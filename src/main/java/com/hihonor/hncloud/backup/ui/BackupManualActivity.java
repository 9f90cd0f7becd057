/*
 * Runs the manual cloud-backup progress screen. It takes BackupUiModel snapshots through
 * handleBackupState and switches the progress ring, status texts, result animations and bottom
 * button groups between state 0 (preparing), 1 (running), 2 (success), 3 (failure) and 4 (paused).
 * Error codes passed to handleExceptionState choose a banner through showBannerView or a dialog
 * for server-busy, network, space and login problems, and AnalyticsManager's exception status
 * decides whether a space dialog is built, re-shown or skipped. Clicks, banner callbacks and
 * network callbacks retry, cancel or leave the backup, and most exits go through exitToRecordHome.
 * uiState and lastState are shared by all these paths, and lastState lets a state change fade out
 * the progress views before a result view appears.
 */
package com.hihonor.hncloud.backup.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.common.EnvUtil;
import com.hihonor.hncloud.backup.adapter.BackupManualAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.backup.widget.CloudTextSwitcher;
import com.hihonor.hncloud.backup.widget.MobileNetworkExceptionView;
import com.hihonor.hncloud.backup.widget.NetWorkExceptionView;
import com.hihonor.hncloud.backup.widget.ServerLimitExceptionView;
import com.hihonor.hncloud.backup.widget.SpaceExceptionView;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AccountLoginState;
import unnamed.ActivityRouter;
import unnamed.MultiCallbackHandler;
import unnamed.HomeModuleProxy;
import unnamed.AndroidUtils;
import unnamed.DialogUtils;
import unnamed.FixedScrollLayoutManager;
import unnamed.AnalyticsManager;
import unnamed.DialogCreator;
import unnamed.JsonConverter;
import unnamed.TimeUtil;
import unnamed.LogUtil2;
import unnamed.ListUtils2;
import unnamed.DialogHelper;
import unnamed.SpUtils;
import unnamed.ActivityConstants;
import unnamed.BusyGuard;
import unnamed.DialogCallback;
import unnamed.AnalyticsHelper;
import unnamed.ByteUtil;
import unnamed.StringBuilderHelper;
import unnamed.CancelListener;
import unnamed.AppLogger;
import unnamed.SpaceRetryCallback;
import unnamed.CommonUtil;
import unnamed.ReportHelper;
import unnamed.ShowDialogRunnable;
import unnamed.CommonUtils4;
import unnamed.DialogKeyListener;
import unnamed.NetworkStateListener;
import unnamed.AnimationEndCallback;
import unnamed.StateAnimCallback;
import unnamed.LayoutListener;
import unnamed.DialogClickCallback;
import unnamed.PageTracker;
import unnamed.LiveDataObserver;
import unnamed.DialogOkCallback;
import unnamed.PageTracker;
import unnamed.BackupUiModel;
import unnamed.MobileRemindCallback;
import unnamed.IntResultListener;
import unnamed.IntStateListener;
import unnamed.BackupReportUtil;
import unnamed.ToastUtils2;
import unnamed.CommonUtils;
import unnamed.DialogCancelCallback;
import unnamed.ErrorLogger;
import unnamed.LoginStateCallback;
import unnamed.NetworkUtils;
import unnamed.ActivityNavigator;
import unnamed.DisplayUtil;
import unnamed.BackupTaskRepository;
import unnamed.BackupTaskStatus;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import unnamed.DialogBackListener;
import unnamed.LogHelper;

/**
 * Screen for a manual backup that listens for its own button clicks, banner result and state
 * callbacks, and network changes; setListener registers this instance with the buttons, the space
 * banner and the network banner.
 */
@NBSInstrumented
public class BackupManualActivity
        extends BackupBaseActivity
        implements View.OnClickListener, IntResultListener, IntStateListener, NetworkStateListener {

    public static final int STATE_DEFAULT;

    static {
        STATE_DEFAULT = 0;
    }

    public BackupManualAdapter adapter;
    public RecyclerView recyclerView;
    public TextView exceptionTipText;
    public TextView controlButtonText;
    public FrameLayout progressBarLayout;
    /**
     * Rotation animator on the round progress image, started in initView. State 4 pauses it, the
     * running and sorting views resume it, and the result views and onDestroy cancel it.
     */
    public ObjectAnimator roundProgressAnimator;
    public HwButton againButton;
    public LinearLayout cancelBackupLayout;
    public LinearLayout backupFailLayout;
    public ServerLimitExceptionView serverLimitExceptionView;
    public TextView processText;
    public TextView statusTipText;
    public TextView descText;
    public CloudTextSwitcher runningDescSwitcher;
    public TextView dataText;
    public LottieAnimationView successAnimView;
    public LottieAnimationView errorAnimView;
    public TextView notKeepBackupButton;
    /**
     * Space and cancel dialogs are kept in fields so that a later request can re-show or reuse the
     * existing dialog instead of building another; a field is set back to null when its dialog is
     * closed.
     */
    public DialogHelper cloudSpaceLackDialog;
    public DialogHelper localSpaceLackDialog;
    public DialogHelper cancelBackupDialog = null;
    public DialogHelper cancelLoadingDialog;
    public NetWorkExceptionView networkExceptionView;
    public MobileNetworkExceptionView mobileNetworkExceptionView;
    public SpaceExceptionView spaceExceptionView;

    /**
     * Last state applied by handleBackupState, which skips the update while cancelled, and set to
     * 1 by retryBackup; back handling, onNetwork and the retry and not-keep report calls all read
     * it.
     */
    public int uiState = 0;
    /**
     * -1 means no state has been applied yet, and handleBackupState treats that like a repeat of
     * the same state, so the first result view shows without a fade.
     */
    public int lastState = -1;
    public BackupManualViewModel viewModel;
    /**
     * Once true, handleBackupState stops updating the UI and only watches for states 2, 3 or 4 to
     * finish the cancel.
     */
    public boolean cancelled;
    public View scrollView;
    /**
     * Set back to false by retryBackup; onResume reads it together with the network state to
     * adjust the exception status.
     */
    public boolean networkRetryPending = false;
    public View loadingView;
    public View bottomLayout;
    public View serverLoadingLayout;
    public View textGroupLayout;

    /** 当前展示的备份进度 */
    public float mProgress = 0F;

    public BackupUiModel backupUiModel = new BackupUiModel();
    /**
     * retryAnimatorSet is the fade started when running follows preparing, and progressAnimatorSet
     * is the fade toward a result view; handleBackupState checks whether each is still running so
     * the target view is not shown twice.
     */
    public AnimatorSet retryAnimatorSet;
    public AnimatorSet progressAnimatorSet;
    public DialogHelper loginInvalidDialog;
    /**
     * The state LiveData is observed with observeForever, not tied to the lifecycle, so onDestroy
     * has to remove this observer by hand.
     */
    public LiveDataObserver stateObserver;
    public MutableLiveData stateLiveData;

    /**
     * Read from the "intentFrom" extra in onCreate; it lets one login-invalid (11068) case pass
     * without a dialog and is then cleared.
     */
    public boolean intentFromNotice = false;
    /**
     * These flags make each Lottie result animation play once; retryBackup clears the failure flag
     * so a later failure can animate again.
     */
    public boolean mHasSuccessAnimator = false;
    public boolean mHasFailAnimator = false;

    /**
     * Called when the user confirms the cancel. The cancelled flag makes handleBackupState ignore
     * further progress. If the task is still running, a loading dialog stays up until
     * handleBackupState sees state 2, 3 or 4 and calls closeCancelLoadingAndNotify. Otherwise that
     * method runs at once, which toasts, reports and leaves the page.
     */
    public static void handleBackupCancel(BackupManualActivity activity) {
        activity.cancelled = true;
        if (activity.viewModel.backupTask.lastBackupTask.isTaskRunning()) {
            activity.cancelLoadingDialog = DialogUtils.showCancelLoadingDialog(activity.mContext);
        } else {
            activity.closeCancelLoadingAndNotify();
        }
        activity.cancelBackupDialog = null;
        BackupReportUtil.reportCancelBackup(activity.viewModel.backupTask.lastBackupTask.getBackupId(), true);
    }

    /**
     * Opens the phone manager and closes the local-space dialog. Setting exception status 2 means
     * a later 11021 in handleExceptionState neither builds nor re-shows the local-space dialog,
     * because that case acts only on status 0 or 1. The space banner is hidden as well.
     */
    public static void onLocalSpaceDialogClosed(BackupManualActivity activity) {
        AndroidUtils.jumpToPhoneManager(activity.mContext);
        if (activity.localSpaceLackDialog != null) {
            AppLogger.i("BackupManualActivity", "closeLocalSpaceNotEnoughDialog");
            activity.localSpaceLackDialog.dismiss();
            activity.localSpaceLackDialog = null;
        }
        AnalyticsManager.setExceptionStatus(2);
        BackupReportUtil.reportClearLocalData(activity.viewModel.backupTask.lastBackupTask.getBackupId(), true);
        activity.spaceExceptionView.setVisibility(View.GONE);
    }

    /**
     * Applies one BackupUiModel to the screen. While cancelled it only completes the cancel.
     * Otherwise it records uiState, updates the adapter's task state, and switches views by state.
     * For success and failure it either shows the result view directly or first fades out the
     * progress ring and text group, depending on lastState.
     */
    public static void handleBackupState(BackupManualActivity activity, BackupUiModel uiModel) {
        int state = uiModel.state;

        if (activity.cancelled) {
            AppLogger.i("BackupManualActivity", "handlerStateUi cancel:" + uiModel);
            // States 2, 3 and 4 all count as the task having stopped. Only success also resets the
            // last task record, so a finished cancelled backup is not left behind as a completed
            // one.
            if ((state == 3) || (state == 4) || (state == 2)) {
                activity.closeCancelLoadingAndNotify();

                if (state == 2) {
                    activity.viewModel.backupTask.lastBackupTask.reset();
                }
            }
            // Returning here leaves uiState and lastState untouched, so the screen keeps the state
            // it had when the cancel started.
            return;
        }
        activity.uiState = state;
        // The server-loading banner is kept only on failure, so a busy-server retry that fails
        // still shows it.
        if (state != 3) {
            activity.serverLoadingLayout.setVisibility(View.GONE);
        }
        activity.adapter.taskState = state;
        // The list is redrawn only for success, failure or pause, because those are the states
        // where per-item results can change what the adapter shows.
        if ((uiModel.state == 3) || (uiModel.state == 4) || (uiModel.state == 2)) {
            activity.adapter.notifyDataSetChanged();
        }
        switch (state) {
            case 2: // 备份成功
                activity.showBottomView(1);
                activity.againButton.setVisibility(View.GONE);
                activity.controlButtonText.setText(
                        activity.mContext.getString(R.string.backup_finish));
                activity.mProgress = checkProcess(uiModel.progress);
                AppLogger.i(
                        "BackupManualActivity",
                        "handlerStateUi state success, progress =" + activity.mProgress);
                activity.updateProgressText(activity.mProgress);
                // When the same state repeats or nothing was shown before, the result view is
                // shown directly unless the fade toward it is still running. After a different
                // state, the change fades the ring and text group out and hands uiModel to a
                // StateAnimCallback, built with 1 here and 0 for failure, which receives the model
                // once the fade is done.
                if ((activity.lastState == 2) || (activity.lastState == -1)) {
                    if (!ToastUtils2.isAnimatorSetRunning(activity.progressAnimatorSet)) {
                        activity.showBackupSuccessView(uiModel);
                    }
                } else {
                    activity.progressAnimatorSet =
                            ToastUtils2.startDoubleFadeAnimation(
                                    activity.progressBarLayout,
                                    activity.textGroupLayout,
                                    new StateAnimCallback(activity, uiModel, 1));
                }
                // Any open cancel-confirmation dialog is dismissed because the task has already
                // ended.
                activity.closeBackupDialog();
                break;

            case 3: // 备份失败
                if ((activity.lastState == 3) || (activity.lastState == -1)) {
                    if (!ToastUtils2.isAnimatorSetRunning(activity.progressAnimatorSet)) {
                        activity.showBackupFailView(uiModel);
                    }
                } else {
                    activity.progressAnimatorSet =
                            ToastUtils2.startDoubleFadeAnimation(
                                    activity.progressBarLayout,
                                    activity.textGroupLayout,
                                    new StateAnimCallback(activity, uiModel, 0));
                }
                // Failure shows the bottom group with the "not save" and "retry" buttons set up by
                // updateButtonsForState.
                activity.updateButtonsForState(state);
                activity.closeBackupDialog();
                break;

            case 1: // 备份中
                // Running clears the network banners because progress shows the connection is
                // working.
                activity.networkExceptionView.setVisibility(View.GONE);
                activity.mobileNetworkExceptionView.setVisibility(View.GONE);
                activity.mProgress = checkProcess(uiModel.progress);
                AppLogger.i(
                        "BackupManualActivity",
                        "handlerStateUi state running, progress =" + activity.mProgress);
                activity.updateProgressText(activity.mProgress);
                activity.progressBarLayout.setAlpha(1F);
                ToastUtils2.resumeOrStartAnimator(activity.roundProgressAnimator);
                // Coming straight from preparing, the text group fades with an
                // AnimationEndCallback instead of switching texts at once. Otherwise the running
                // texts are applied unless that fade is still in progress.
                if (activity.lastState == 0) {
                    activity.retryAnimatorSet =
                            ToastUtils2.startFadeAnimation(
                                    activity.textGroupLayout,
                                    new AnimationEndCallback(activity, 0));
                } else if (!ToastUtils2.isAnimatorSetRunning(activity.retryAnimatorSet)) {
                    activity.showRunningState();
                }
                break;

            case 4: // 备份暂停
                activity.mProgress = checkProcess(uiModel.progress);
                AppLogger.i(
                        "BackupManualActivity",
                        "handlerStateUi state pause, progress =" + activity.mProgress);
                activity.updateProgressText(activity.mProgress);
                // Pausing the ring instead of cancelling it lets resumeOrStartAnimator continue
                // the same rotation when running starts again.
                if (activity.roundProgressAnimator != null) {
                    activity.roundProgressAnimator.pause();
                }
                activity.statusTipText.setText(R.string.backup_pause);
                activity.descText.setVisibility(View.GONE);
                activity.dataText.setVisibility(View.GONE);
                activity.runningDescSwitcher.setVisibility(View.GONE);
                activity.updateButtonsForState(4);
                break;

            case 0: // 准备中
                activity.networkExceptionView.setVisibility(View.GONE);
                activity.mobileNetworkExceptionView.setVisibility(View.GONE);
                activity.mProgress = checkProcess(uiModel.progress);
                AppLogger.i(
                        "BackupManualActivity",
                        "handlerStateUi state ready, progress =" + activity.mProgress);
                activity.updateProgressText(activity.mProgress);
                activity.showSortingState();
                break;

            default:
                break;
        }

        // Stored last so the next call can compare against this state; for example, failure after
        // running (lastState 1) takes the fade path.
        activity.lastState = state;
    }

    /** 将进度限制在 0 到 100 之间 */
    private static float checkProcess(float progress) {
        AppLogger.i("ProgressChartUtils", "before checkProcess progress = " + progress);
        float limited = progress > 100.0F ? 100.0F : progress;
        return limited < 0.0F ? 0.0F : limited;
    }

    /**
     * These four accessors all return the activity's mContext.
     */
    public static Context contextOf(BackupManualActivity activity) {
        return activity.mContext;
    }

    public static Context baseContextOf(BackupManualActivity activity) {
        return activity.mContext;
    }

    public static Context uiContextOf(BackupManualActivity activity) {
        return activity.mContext;
    }

    public static Context dialogContextOf(BackupManualActivity activity) {
        return activity.mContext;
    }

    @Override
    public final String getTitleText() {
        return mContext.getString(R.string.backup_manual_title);
    }

    @Override
    public final void setListener() {
        exceptionTipText.setOnClickListener(this);
        controlButtonText.setOnClickListener(this);
        notKeepBackupButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        // The toolbar back click goes to a DialogCallback built with type 3, not to onBackPressed.
        setOnBackClickListener(new DialogCallback(this, 3));
        spaceExceptionView.setClickIntentListener(this);
        networkExceptionView.setNetWorkSettingListener(this);
    }

    @Override
    public final void initView() {
        recyclerView = findViewById(R.id.rl_manual_backup);

        HashMap filterMap = CommonUtil.clickTimeMap;
        // A non-empty "msc.config.curved_side_disp" system property adds 8 dp of left and right
        // padding to the list, converted to pixels for the current display.
        if (!SystemPropertiesEx.get("msc.config.curved_side_disp", "").equals("")) {
            recyclerView.setPadding(
                    DisplayUtil.dp2px(mContext, 8.0F),
                    0,
                    DisplayUtil.dp2px(mContext, 8.0F),
                    0);
        }

        exceptionTipText = findViewById(R.id.tv_exception_tip);
        controlButtonText = findViewById(R.id.btn_backup_control);
        progressBarLayout = findViewById(R.id.fl_progressbar);
        // The ring starts rotating as soon as the views are bound, before any state has arrived.
        roundProgressAnimator =
                ToastUtils2.startRotateAnimation((ImageView) findViewById(R.id.progressbar_round));

        processText = findViewById(R.id.processText);
        statusTipText = findViewById(R.id.tv_backup_status_tip);
        descText = findViewById(R.id.tv_backup_desc);

        // The tip string is formatted with the literal arguments "2" and "3"; showSortingState
        // formats it the same way again.
        descText.setText(mContext.getString(R.string.backup_network_connect_tip, "2", "3"));
        runningDescSwitcher = findViewById(R.id.ts_backup_running_desc);
        String[] descTexts = {
            mContext.getString(R.string.backup_ing_network_tip),
            mContext.getString(R.string.backup_ing_operation_tip)
        };

        // The running-state switcher is given two tips to show in turn; it stays hidden until
        // showRunningState makes it visible.
        runningDescSwitcher.setContents(descTexts);
        dataText = findViewById(R.id.tv_backup_data);

        successAnimView = findViewById(R.id.iv_success);
        errorAnimView = findViewById(R.id.iv_error);

        againButton = findViewById(R.id.btn_again_backup);
        cancelBackupLayout = findViewById(R.id.ll_cancel_backup);
        backupFailLayout = findViewById(R.id.ll_backup_fail);
        notKeepBackupButton = findViewById(R.id.btn_not_keep_backup);
        networkExceptionView = findViewById(R.id.layout_network_exception);
        mobileNetworkExceptionView = findViewById(R.id.view_mobile_network_exception);
        spaceExceptionView = findViewById(R.id.view_space_exception);
        serverLimitExceptionView = findViewById(R.id.view_server_limit_exception);
        serverLoadingLayout = findViewById(R.id.layout_server_loading);
        loadingView = findViewById(R.id.view_loading);
        scrollView = findViewById(R.id.hwscrollview);
        bottomLayout = findViewById(R.id.ll_bottom_view);
        adapter = new BackupManualAdapter(this);
        recyclerView.setAdapter(adapter);
        // 修改布局为线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(new FixedScrollLayoutManager(this, 0));
        int appState = BackupTaskStatus.sStatus;
        // When the shared task holder is not yet initialized, the loading view replaces the scroll
        // content and the bottom buttons.
        boolean isHasBackupData = BackupTaskManager.getInstance().syncTaskHolder.initialized;
        LogHelper.logBool("isDataNull:", "BackupTaskRepository", !isHasBackupData);
        if (!isHasBackupData) {
            setLoadingVisible(true);
        }
        statusTipText.setText(mContext.getString(R.string.backup_sorting_through_data));
        updateProgressText(mProgress);
        // The text group is looked up after the progress text is set, and it is the view the state
        // fades animate.
        textGroupLayout = findViewById(R.id.text_group_layout);
    }

    @Override
    public final void initViewModel() {
        // Four view-model streams and the banner refresh event use observers bound to this
        // activity's lifecycle. Each LiveDataObserver is told apart by its integer type.
        viewModel = new ViewModelProvider(this).get(BackupManualViewModel.class);
        viewModel.uiModelLiveData.observe(this, new LiveDataObserver(this, 0));
        viewModel.bannerLiveData.observe(this, new LiveDataObserver(this, 1));
        viewModel.exceptionLiveData.observe(this, new LiveDataObserver(this, 2));
        viewModel.listLiveData.observe(this, new LiveDataObserver(this, 3));
        stateLiveData = viewModel.stateLiveData;
        stateObserver = new LiveDataObserver(this, 5);
        // observeForever keeps delivering even while the activity is stopped, and the observer is
        // removed in onDestroy.
        stateLiveData.observeForever(stateObserver);

        LiveDataBus.get()
                .with("event_key_manual_refresh_banner", Boolean.class)
                .observe(this, new LiveDataObserver(this, 4));
    }

    /**
     * Acts only when the failure button group is visible. It then adds a LayoutListener that runs
     * after the next layout pass. It is called after configuration changes, from showBottomView
     * and from updateButtonsForState.
     */
    public final void adjustBottomLayout() {
        if (backupFailLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        ViewTreeObserver viewTreeObserver = backupFailLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(this, 0));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustBottomLayout();
    }

    /**
     * Landscape and portrait inflate the same layout, and both keep it in mContentAddView.
     */
    @Override
    public final View addLandscapeContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_backup_manual, null, false);
        return mContentAddView;
    }

    @Override
    public final View addPortraitContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_backup_manual, null, false);
        return mContentAddView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTracker.reportPageEnter("BackupDataPage", null);
        Intent intent = getIntent();
        // Without an intent the flag keeps its default of false.
        if (intent == null) {
            return;
        }
        try {
            intentFromNotice = intent.getBooleanExtra("intentFrom", false);
        } catch (Exception e) {
            LogHelper.logException(
                    e, new StringBuilder("onCreate getExtra Exception"), "BackupManualActivity", null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Network type 0 is passed on as 1, types 1 and 5 as 2 (both banners hidden), and any
        // other type as 0 (network-unavailable banner). showNetworkExceptionView still does
        // nothing while a task is active.
        int networkType = NetworkUtils.getNetworkType(mContext);
        if (networkType == 0) {
            showNetworkExceptionView(1);
        } else if ((networkType == 1) || (networkType == 5)) {
            showNetworkExceptionView(2);
        } else {
            showNetworkExceptionView(0);
        }

        BackupUiModel value = (BackupUiModel) viewModel.uiModelLiveData.getValue();
        BackupTaskStatus.refresh();
        // A backup paused with 11020 refreshes the cloud-space figures on return, for example
        // after the user visited space management. In both branches refreshCloudSpace(true) runs.
        if ((value != null) && (value.state == 4) && (value.errorCode == 11020)) {
            AppLogger.i("BackupManualActivity", "refreshCloudSpaceCapacity");
            if (SpUtils.getBoolean(CommonUtils4.context, "sp_key_backup_click_manage")) {
                AnalyticsManager.getInstance().refreshCloudSpace(true);
            } else {
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
                // When offline with a retry pending, status 2 is lowered to 1, so the next 11020
                // re-shows the space dialog instead of refreshing.
                if (!isNetworkAvailable && networkRetryPending) {
                    if (AnalyticsManager.getExceptionStatus() == 2) {
                        AnalyticsManager.setExceptionStatus(1);
                    }
                }
                AppLogger.i("CloudLocalSpaceManager", "refreshCloudSpaceCapacity");
                AnalyticsManager.getInstance().refreshCloudSpace(true);
            }
        }
        AccountLoginState.queryLoginStatus(getApplicationContext(), new LoginStateCallback(this, 1));
        // If the task is running again while the failure buttons are still visible, the sorting
        // view brings back the cancel button group.
        if ((uiState == 1) && (backupFailLayout.getVisibility() == View.VISIBLE)) {
            showSortingState();
        }
    }

    /**
     * The first call builds a three-button dialog whose callbacks carry errorCode and the upgrade
     * button text and title, and keeps it in cloudSpaceLackDialog. Later calls pass the same code
     * and texts to showDialogOnUiThread instead of building a second dialog.
     */
    public final void showCloudSpaceLackDialog(int errorCode) {
        AppLogger.i("BackupManualActivity", "showCloudSpaceLackDialog");
        String btnContent = this.mContext.getString(R.string.upgrade_space);
        String dialogTitle = mContext.getString(R.string.backup_cloud_space_lack_title);
        if (cloudSpaceLackDialog == null) {
            DialogClickCallback positiveListener = new DialogClickCallback(this, 3);
            DialogCancelCallback negListener = new DialogCancelCallback(this, 2);
            DialogOkCallback okListener =
                    new DialogOkCallback(errorCode, this, btnContent, dialogTitle);
            DialogKeyListener dialogKeyListener =
                    new DialogKeyListener(errorCode, this, btnContent, dialogTitle);
            DialogHelper dialog = DialogCreator.create("DialogUtils", "showCloudSpaceLackTipsDialog");
            dialog.title = getString(R.string.backup_cloud_space_lack_title);
            dialog.message = getString(R.string.backup_cloud_space_lack_content_vip);
            dialog.positiveText = getString(R.string.upgrade_cloud_storage);
            dialog.positiveListener = positiveListener;
            dialog.negativeText = getString(R.string.backup_manager_cloud_storage);
            dialog.negativeListener = negListener;
            dialog.neutralText = getString(R.string.backup_neg_button_content);
            dialog.neutralListener = okListener;
            dialog.setOnKeyListener(dialogKeyListener);
            dialog.outsideTouchEnabled = true;
            dialog.show(33948078, this);
            cloudSpaceLackDialog = dialog;
            PageTracker.reportPageDialog(
                    viewModel.backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "LowCloudSpaceDialog");
        } else {
            showDialogOnUiThread(errorCode, btnContent, dialogTitle);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removes the forever observer added in initViewModel; without this the view model would
        // keep calling into a destroyed activity.
        if ((stateLiveData != null) && (stateLiveData.hasObservers())) {
            if (stateObserver != null) {
                stateLiveData.removeObserver(stateObserver);
                stateLiveData = null;
            }
        }

        // Each animator and animator set is cancelled so none of their callbacks run after
        // destruction.
        ToastUtils2.cancelAnimator(roundProgressAnimator);
        ToastUtils2.cancelAnimator(retryAnimatorSet);
        ToastUtils2.cancelAnimator(progressAnimatorSet);
    }

    /**
     * The finally block clears the field even when dismiss throws, so the next cancel click builds
     * a fresh dialog.
     */
    public final void closeBackupDialog() {
        try {
            if (cancelBackupDialog != null) {
                cancelBackupDialog.dismiss();
            }
        } catch (Exception e) {
            AppLogger.e("BackupManualActivity", " closeDialog e ", e);
        } finally {
            cancelBackupDialog = null;
        }
    }

    public final void closeCloudSpaceLackDialog() {
        if (cloudSpaceLackDialog != null) {
            AppLogger.i("BackupManualActivity", "closeCloudSpaceLackDialog");
            cloudSpaceLackDialog.dismiss();
            cloudSpaceLackDialog = null;
        }
    }

    /**
     * Closes the cancel loading dialog if one is showing, shows a long toast through the stored
     * app context (CommonUtils4.context), reports the cancel-result exposure with the backup id
     * and leaves through exitToRecordHome.
     */
    public final void closeCancelLoadingAndNotify() {
        AppLogger.i("BackupManualActivity", "closeCancelLoadingDialog");
        if (cancelLoadingDialog != null) {
            cancelLoadingDialog.dismiss();
            cancelLoadingDialog = null;
        }
        String msg = mContext.getString(R.string.backup_canceled);
        Toast.makeText(CommonUtils4.context, msg, Toast.LENGTH_LONG).show();
        LinkedHashMap params = StringBuilderHelper.newMap("backupId", viewModel.backupTask.lastBackupTask.getBackupId());
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "CancelBackupResultNotice_Exposure", params);
        LogUtil2.putWithSource("noticeName", "CancelBackupResultNotice", "source", params);
        ReportHelper.reportClick("880703060004", params);
        exitToRecordHome();
    }

    @Override
    public final void onBackPressed() {
        AppLogger.i("BackupManualActivity", "onBackPressed ");
        handleBackAction();
    }

    /**
     * Compares each button's current text size in pixels with the large button dimension and
     * returns true if either differs.
     */
    public final boolean isButtonTextSizeChanged() {
        int currentLargeMagicTextSize =
                getResources().getDimensionPixelSize(R.dimen.magic_text_size_button1);
        float cancelBakTextSize = notKeepBackupButton.getTextSize();
        float relBakTextSize = againButton.getTextSize();
        return (cancelBakTextSize != currentLargeMagicTextSize)
                || (relBakTextSize != currentLargeMagicTextSize);
    }

    /**
     * Clears the show-on-success flag and refreshes the task status, then starts the record home
     * screen only when none is already on the activity stack, so a second copy is not created, and
     * finishes.
     */
    public final void exitToRecordHome() {
        BackupTaskRepository.clearNeedShowForSuccess();
        BackupTaskStatus.refresh();
        if (ActivityStackManager.INSTANCE.findActivity(BackupRecordHomeActivity.class) == null) {
            ActivityNavigator.startActivity(
                    this, new Intent(this, BackupRecordHomeActivity.class));
        }

        finish();
    }

    /**
     * Maps one error code to a banner or dialog; unknown codes are ignored.
     */
    public final void handleExceptionState(int errorCode) {
        switch (errorCode) {
            case 10429:
                showServerBusy();
                break;

            case 11016:
                // Example: 11016 while offline with mobile data connected is re-dispatched as
                // 11011, and with no mobile data as 11010; both end in the network-unavailable
                // banner. With a network present, the same banner shows the server-error text and
                // hides its settings tip.
                if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                    if (!NetworkUtils.isMobileConnected(CommonUtils4.context)) {
                        handleExceptionState(11010);
                    } else {
                        handleExceptionState(11011);
                    }
                    return;
                }
                showNetworkException(true);
                break;

            case 11010:
            case 11011:
                showNetworkException(false);
                break;

            case 11012:
                showBannerView(6);
                break;

            case 11020:
                // Status 1 re-shows the existing cloud-space dialog, status 2 with the manage flag
                // set only refreshes space, and status 2 without the flag does nothing.
                if (AnalyticsManager.getExceptionStatus() == 1) {
                    showDialogOnUiThread(
                            errorCode,
                            this.mContext.getString(R.string.upgrade_space),
                            this.mContext.getString(R.string.backup_cloud_space_lack_title));
                    return;
                }
                if ((AnalyticsManager.getExceptionStatus() == 2)
                        && SpUtils.getBoolean(CommonUtils4.context, "sp_key_backup_click_manage")) {
                    AnalyticsManager.getInstance().refreshCloudSpace(true);
                    return;
                }
                // With status 0 the cached "cloud_space_size" JSON decides. A usage limit above
                // "backup_auto_space_limit" (default 5368709120, i.e. 5 × 1024 × 1024 × 1024) sets
                // status 2 and skips the dialog. A limit at or below it sets status 0 and shows
                // the dialog. Example: a 10 GiB limit against the 5 GiB default means no dialog.
                // An empty cache or unparsable JSON shows the dialog and leaves the status
                // unchanged.
                if (AnalyticsManager.getExceptionStatus() == 0) {
                    AnalyticsManager.getInstance().refreshCloudSpace(false);
                    boolean dialogShow = true;
                    String spaceData = SpUtils.getString(CommonUtils4.context, "cloud_space_size");
                    if (TextUtils.isEmpty(spaceData)) {
                        AppLogger.w("CloudLocalSpaceManager", "setCacheData backupSpaceData is empty", null);
                    } else {
                        UpgradeBean bean = GsonUtil.GsonToBean(spaceData, UpgradeBean.class);
                        if (bean != null) {
                            long limit = bean.getUsage().getLimit();
                            AppLogger.i("CloudLocalSpaceManager", "getBackupSpaceLimit ");
                            boolean overAutoLimit =
                                    limit > SpUtils.getLong(CommonUtils4.context, "backup_auto_space_limit", 5368709120L);
                            LogHelper.logBool(
                                    "isDialogTipsStatusByCache result : ", "CloudLocalSpaceManager", overAutoLimit);
                            if (!overAutoLimit) {
                                AnalyticsManager.setExceptionStatus(0);
                            } else {
                                AnalyticsManager.setExceptionStatus(2);
                            }
                            dialogShow = !overAutoLimit;
                        }
                    }
                    if (dialogShow) {
                        showCloudSpaceLackDialog(errorCode);
                    }
                }
                break;

            case 11021:
                if (AnalyticsManager.getExceptionStatus() == 1) {
                    showDialogOnUiThread(
                            errorCode,
                            this.mContext.getString(R.string.backup_clear_local_data_tip),
                            this.mContext.getString(R.string.backup_space_lack_tip));
                    return;
                }
                if (AnalyticsManager.getExceptionStatus() == 0) {
                    AppLogger.i("BackupManualActivity", "showLocalSpaceNotEnoughDialog");
                    String btnContent = this.mContext.getString(R.string.backup_clear_local_data_tip);
                    String dialogTitle = this.mContext.getString(R.string.backup_space_lack_tip);
                    // The first local-space case builds and stores the dialog; later ones re-show
                    // it through showDialogOnUiThread.
                    if (localSpaceLackDialog == null) {
                        Context dialogContext = this.mContext;
                        DialogHelper dialog = DialogCreator.create("DialogUtils", "showLocalSpaceLackTipsDialog");
                        dialog.title = dialogContext.getString(R.string.backup_space_lack_tip);
                        dialog.message = dialogContext.getString(R.string.backup_locale_space_lack_content);
                        dialog.negativeText = dialogContext.getString(R.string.backup_locale_space_lack_neg);
                        dialog.positiveText = dialogContext.getString(R.string.backup_clear_local_data_tip);
                        dialog.show(33947691, dialogContext);
                        localSpaceLackDialog = dialog;
                        PageTracker.reportPageDialog(
                                viewModel.backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "LowLocalSpaceDialog");
                    } else {
                        showDialogOnUiThread(errorCode, btnContent, dialogTitle);
                    }
                    // The listeners are set on the stored dialog on every pass, so the new and the
                    // re-shown dialog both get the clear-data action (DialogCallback type 5) and
                    // the SpaceRetryCallback.
                    DialogHelper dialog = localSpaceLackDialog;
                    dialog.positiveListener = new DialogCallback(this, 5);
                    dialog.negativeListener = new SpaceRetryCallback(errorCode, this, btnContent, dialogTitle);
                }
                break;

            case 11068:
                boolean isLoggedIn = AccountLoginState.hasAccountInfo(CommonUtils4.context);
                // When account info is present the pause is only logged, and no dialog appears.
                if (isLoggedIn) {
                    AppLogger.i("BackupManualActivity", "handlerPauseException: login status true");
                } else {
                    LogHelper.logWithBool(
                            new StringBuilder("invalid Login status. intentFromNotice"),
                            intentFromNotice,
                            "BackupManualActivity");

                    // A page opened from a notification skips the dialog once and clears the flag,
                    // so the next 11068 does show it.
                    if (intentFromNotice) {
                        intentFromNotice = false;
                        return;
                    }

                    // A new invalid-account dialog is created only when none exists or the
                    // previous one is no longer showing.
                    if ((loginInvalidDialog == null) || (!loginInvalidDialog.isShowing())) {
                        loginInvalidDialog = CommonUtils.showAccountInvalidDialog(this);
                        PageTracker.trackExposure("BackupDataPage", "LoginInvalidTips");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Back handling: with no running task it leaves through exitToRecordHome. With a running task
     * it toasts while preparing or running, then either finishes an existing record home activity
     * or opens the main screen when the stack holds no activities, and finishes itself. This path
     * does not clear the show-on-success flag.
     */
    public final void handleBackAction() {
        boolean checkResult =
                BackupTaskManager.getInstance().syncTaskHolder.lastBackupTask.isTaskRunning();

        if (!checkResult) {
            exitToRecordHome();
            return;
        }

        // 没有备份信息，或等待备份过程中不能直接退出
        if ((uiState == 1) || (uiState == 0)) {
            ToastUtils2.showToast(getString(R.string.backup_des_tip));
        }

        if (ActivityStackManager.INSTANCE.hasExistActivity()) {
            Activity mActivity = ActivityStackManager.INSTANCE.findActivity(BackupRecordHomeActivity.class);
            if (mActivity != null) {
                ((BackupRecordHomeActivity) mActivity).finish();
            }
        } else {
            HomeModuleProxy.INSTANCE.jumpToHnCloudMainActivity(this);
        }

        finish();
    }

    /**
     * Restarts a failed or paused backup. It clears the exception status and pending-retry flag,
     * hides the space banner only for 11020 or 11021 and the server-limit banner, returns to the
     * progress ring in the sorting view, and then asks the task to start.
     */
    public final void retryBackup() {
        AnalyticsManager.resetExceptionStatus();
        networkRetryPending = false;
        if ((spaceExceptionView.getVisibility() == View.VISIBLE)
            && ((spaceExceptionView.getStatusType() == 11020)
                    || (spaceExceptionView.getStatusType() == 11021))) {
            spaceExceptionView.setVisibility(View.GONE);
        }
        if (serverLimitExceptionView.getVisibility() == View.VISIBLE) {
            serverLimitExceptionView.setVisibility(View.GONE);
        }
        mHasFailAnimator = false;
        errorAnimView.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.VISIBLE);
        showSortingState();
        BackupManualViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            adapter.taskState = 1;
            // 防止短时间内重复启动备份任务
            if ((System.currentTimeMillis() - viewModel.lastStartTime) <= 500L) {
                AppLogger.w(
                        "BackupManualViewModel",
                        "tryStartBackupTask fast,possible duplication!",
                        null);
            } else {
                viewModel.backupTask.tryStartBackupTask();
                viewModel.lastStartTime = System.currentTimeMillis();
            }

            uiState = 1;
        }
    }

    /**
     * At most one of the five banners is visible: 1 network, 6 mobile network, 2 space, 3 server
     * limit, 4 server loading. Any other value, such as 0, hides them all.
     */
    public final void showBannerView(int bannerType) {
        LogHelper.logInt(bannerType, "bannerType: ", "BackupManualActivity");
        networkExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 1));
        mobileNetworkExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 6));
        spaceExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 2));
        serverLimitExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 3));
        serverLoadingLayout.setVisibility(ListUtils2.toVisibility(bannerType == 4));
    }

    /**
     * 1 shows the cancel button group, 2 the failure button group, and any other value hides both;
     * the layout adjustment then runs for the failure group.
     */
    public final void showBottomView(int bottomType) {
        LogHelper.logInt(bottomType, "bottomType: ", "BackupManualActivity");
        cancelBackupLayout.setVisibility(ListUtils2.toVisibility(bottomType == 1));
        backupFailLayout.setVisibility(ListUtils2.toVisibility(bottomType == 2));
        adjustBottomLayout();
    }

    /**
     * 显示服务器忙碌状态
     */
    public final void showServerBusy() {
        showBannerView(3);

        serverLimitExceptionView.setStatusName(
                getResources().getString(R.string.hncloud_server_busy_tips));
        showBottomView(2);
        notKeepBackupButton.setText(mContext.getString(R.string.backup_cancel));
    }

    /**
     * Posts a ShowDialogRunnable with the code and texts to the UI thread so callers off the main
     * thread can re-show a space dialog.
     */
    public final void showDialogOnUiThread(int errorCode, String btnContent, String dialogTitle) {
        runOnUiThread(new ShowDialogRunnable(errorCode, this, btnContent, dialogTitle));
    }

    /**
     * Offline retry: the dialog's negative button uses DialogCallback type 0 and its other action
     * uses a MultiCallbackHandler built with 13.
     */
    private void handleNoNetwork() {
        DialogCallback negativeClick = new DialogCallback(this, 0);
        DialogUtils.showNetworkErrorTipsDialog(
                this, negativeClick, new MultiCallbackHandler(13));
        PageTracker.reportDialog("BackupManualActivity", "NotNetworkDialog", "");
    }

    private void handleLowPower() {
        DialogUtils.showBatteryNotEnoughTipsDialog(this.mContext);
        PageTracker.trackExposure("CloudBackupPage", "LowPowerTips");
    }

    /**
     * 处理页面按钮点击
     *
     * @param view 被点击的View
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (CommonUtil.isRepeatClick(id)) {
            AppLogger.i("BackupManualActivity", "click to fast");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (id == R.id.setNetworkTip) {
            NetworkUtils.openWirelessSettings(this.mContext);
        } else if (id == R.id.btn_backup_control) {
            LogHelper.logWithInt(
                    new StringBuilder("onClick cancel mViewModel.mState:"),
                    viewModel.uiState.state,
                    "BackupManualActivity");
            // 备份完成，点击完成退出到主页面
            if (viewModel.uiState.state == 2) {
                LinkedHashMap<String, String> reportMapParam = StringBuilderHelper.newMap("backupId", viewModel.backupTask.lastBackupTask.getBackupId());
                LogUtil2.putTimestampAndEvent("timestamp", "eventName", "BackupDataPage_Finished_Click", reportMapParam);
                LogUtil2.putWithSource("pageName", "BackupDataPage", "source", reportMapParam);
                reportMapParam.put("status", "0");
                ReportHelper.reportClick("880703040002", reportMapParam);
                exitToRecordHome();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            LogHelper.logWithBool(
                    new StringBuilder("mBackupUiModel.isReconfirm(): "),
                    backupUiModel.reconfirm,
                    "BackupManualActivity");
            boolean isChkLastCheckpoint = false;
            int state = viewModel.uiState.state;
            // Confirmation is skipped only for state 0 or 1 without reconfirm. Example: state 4
            // opens the cancel dialog, while state 1 with reconfirm false calls the cancel
            // callback directly.
            if (((state == 0) || (state == 1)) && !backupUiModel.reconfirm) {
                // 未开始备份不需要确认
            } else {
                isChkLastCheckpoint = true;
            }

            LinkedHashMap<String, String> reportMapParam = StringBuilderHelper.newMap("backupId", viewModel.backupTask.lastBackupTask.getBackupId());
            LogUtil2.putTimestampAndEvent("timestamp", "eventName", "BackupDataPage_CancelBackup_Click", reportMapParam);
            LogUtil2.putWithSource("pageName", "BackupDataPage", "source", reportMapParam);
            ReportHelper.reportClick("880703040001", reportMapParam);
            // 取消备份已开始，点击取消备份按钮
            DialogCallback dialogCancelCallback = new DialogCallback(this, 4);
            if (isChkLastCheckpoint) {
                // The cancel dialog is built once and reused until closeBackupDialog clears it,
                // and its listeners are reassigned on each click.
                if (cancelBackupDialog == null) {
                    Context context = this.mContext;
                    DialogHelper dialog = DialogCreator.create("DialogUtils", "showCancelBackupTipsDialog");
                    dialog.message = context.getString(R.string.backup_cancel_backup_msg);
                    dialog.negativeText = context.getString(R.string.backup_cancel);
                    dialog.positiveText = context.getString(R.string.backup_continue);
                    dialog.show(33947691, context);
                    cancelBackupDialog = dialog;
                    PageTracker.reportPageDialog(viewModel.backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "CancelBackupDialog");
                }

                cancelBackupDialog.negativeListener = dialogCancelCallback;
                cancelBackupDialog.positiveListener = new DialogBackListener(this, 3);
            } else {
                dialogCancelCallback.onCancel();
            }
        } else if (id == R.id.btn_again_backup) {
            if (3 == uiState) {
                BackupReportUtil.reportFailButtonClick(viewModel.backupTask.lastBackupTask.getBackupId(), true);
            } else if (4 == uiState) {
                BackupReportUtil.reportPauseButtonClick(viewModel.backupTask.lastBackupTask.getBackupId(), true);
            }

            // 低电量判断
            if (EnvUtil.getBatteryLevel(this) < 10) { // 10表示电量阈值10%
                handleLowPower();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            List configs = ActivityConstants.appScopedInterfaces;
            // While the backup is busy, the server-loading banner and cancel buttons show, and
            // message 10000 is sent 3 s later to switch to the server-busy view; onNetwork removes
            // that message when all networks drop.
            if (BusyGuard.helper.isBusy(ActivityConstants.BACKUP)) {
                showBannerView(4);
                showBottomView(1);
                mUiHandler.sendEmptyMessageDelayed(10000, 3000L);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Wi-Fi retries at once, network type 0 asks first through the cellular prompt, and
            // any other type shows the no-network dialog.
            if (NetworkUtils.isWifiAvailable(this.mContext)) {
                retryBackup();
            } else if (NetworkUtils.getNetworkType(this.mContext) == 0) {
                mobileDialog =
                        CommonUtils4.showCellularPrompt(
                                this,
                                new MobileRemindCallback(this, 2),
                                R.string.mobile_reconfirm_backup_msg,
                                "BackupManualActivity",
                                "MobileBackupRemindDialog");
            } else {
                handleNoNetwork();
            }
        } else if (id == R.id.btn_not_keep_backup) {
            if (3 == uiState) {
                BackupReportUtil.reportFailButtonClick(viewModel.backupTask.lastBackupTask.getBackupId(), false);
            } else if (4 == uiState) {
                BackupReportUtil.reportPauseButtonClick(viewModel.backupTask.lastBackupTask.getBackupId(), false);
            }
            Context dialogContext = this.mContext;
            // A new "not keep" dialog is built on each click, with DialogCallback types 1 and 2
            // for its buttons.
            DialogHelper dialog = DialogCreator.create("DialogUtils", "showFailCancelBackupTipsDialog");
            dialog.message = dialogContext.getString(R.string.backup_fail_cancel_backup_msg);
            dialog.negativeText = dialogContext.getString(R.string.backup_neg_button_content);
            dialog.positiveText = dialogContext.getString(R.string.backup_not_keep);
            dialog.show(33947691, dialogContext);
            dialog.positiveListener = new DialogCallback(this, 1);
            dialog.negativeListener = new DialogCallback(this, 2);
            PageTracker.reportPageDialog(viewModel.backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "BackupDeleteDialog");
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Loading and content are exclusive: the loading view replaces the scroll view and bottom
     * buttons, and hiding it brings both back.
     */
    public final void setLoadingVisible(boolean isShow) {
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10000) {
            showServerBusy();
        }
    }

    /**
     * 显示网络异常
     *
     * @param showSetNWTip 为 true 时显示服务器异常并隐藏网络设置提示，否则显示网络不可用
     */
    public final void showNetworkException(boolean showSetNWTip) {
        showBannerView(1);
        if (showSetNWTip) {
            networkExceptionView.setStatusName(
                    mContext.getString(R.string.backup_restore_server_error_tip));
            networkExceptionView.setVisibilityNetworkTip(View.GONE);
            networkExceptionView.setVisibilitySetNetworkImg(View.GONE);
        } else {
            networkExceptionView.setStatusName(
                    mContext.getString(R.string.network_not_available));
            networkExceptionView.setVisibilityNetworkTip(View.VISIBLE);
            networkExceptionView.setVisibilitySetNetworkImg(View.VISIBLE);
            networkExceptionView.setErrorType(11010);
        }
    }

    public final void showNetworkExceptionView(int networkType) {
        // Does nothing while a task is active, or when the model is paused with an error other
        // than 11010, 11011 or 11012; for example, a pause with 11020 keeps the space banner. The
        // check uses the backupUiModel field, not the view model's latest value.
        if (BackupTaskManager.getInstance().syncTaskHolder.hasActiveTask()) {
            AppLogger.i("BackupManualActivity", "backupTask is running");
            return;
        }
        BackupUiModel uiModel = backupUiModel;
        if (uiModel.state == 4) {
            int errorCode = uiModel.errorCode;
            if ((errorCode != 11012) && (errorCode != 11011) && (errorCode != 11010)) {
                return;
            }
        }
        LogHelper.logInt(networkType, "showNetworkExceptionView networkType:", "BackupManualActivity");
        if (networkType == 2) {
            networkExceptionView.setVisibility(View.GONE);
            mobileNetworkExceptionView.setVisibility(View.GONE);
        } else if (networkType == 1) {
            // Type 1 shows the mobile banner only while paused and otherwise hides both network
            // banners.
            if (backupUiModel.state == 4) {
                showBannerView(6);
            } else {
                networkExceptionView.setVisibility(View.GONE);
                mobileNetworkExceptionView.setVisibility(View.GONE);
            }
        } else {
            showNetworkException(false);
        }
    }

    /**
     * @param state 备份状态
     */
    public final void updateButtonsForState(int state) {
        // Both branches show the failure button group. State 4 styles the retry button as a plain
        // "continue" with a cancel label, and any other state styles it as an emphasized "retry"
        // with a "not save backup" label.
        if (state == 4) { // 暂停
            showBottomView(2);
            againButton.setBackgroundResource(R.drawable.hwbutton_default_large_magic);
            againButton.setTextColor(
                    mContext.getColor(R.color.hwbutton_selector_text_normal_magic));
            againButton.setWaitIconColor(mContext.getColor(R.color.magic_color_progress));
            notKeepBackupButton.setText(mContext.getString(R.string.backup_cancel));
            againButton.setText(mContext.getString(R.string.backup_continue));
        } else {
            // 备份失败状态下的按钮
            showBottomView(2);
            againButton.setBackgroundResource(R.drawable.hwbutton_emphasize_large_magic);
            againButton.setTextColor(
                    mContext.getColor(R.color.hwbutton_selector_text_emphasize_magic));
            againButton.setWaitIconColor(
                    mContext.getColor(R.color.magic_color_fg_inverse_disable_translucent));
            notKeepBackupButton.setText(mContext.getString(R.string.backup_not_save_backup));
            againButton.setText(mContext.getString(R.string.recover_retry_button_content));
        }
        adjustBottomLayout();
    }

    /** 刷新备份进度的展示 */
    public final void updateProgressText(float changedProgress) {
        if (changedProgress > mProgress) {
            mProgress = changedProgress;
        }
        SpannableStringBuilder spannableStringBuilder =
                JsonConverter.formatProgress(this, mProgress);
        processText.setText(spannableStringBuilder);
    }

    /**
     * Handles a space or mobile-network banner tap. 11020 clears the manage flag that onResume and
     * handleExceptionState read, then opens cloud-space home with source extras. 11021 opens the
     * phone manager and sets status 2 so the local-space dialog is not shown again. 11012 opens
     * wireless settings.
     */
    @Override
    public final void onResult(int bannerType) {
        LogHelper.logInt(bannerType, "onClickIntent stateType: ", "BackupManualActivity");

        switch (bannerType) {
            case 11020:
                SpUtils.putBoolean(CommonUtils4.context, "sp_key_backup_click_manage", false);
                BackupReportUtil.reportBannerClick(0, viewModel.backupTask.lastBackupTask.getBackupId());
                Bundle bundle = new Bundle();
                bundle.putString("pageSource", "BackupManualActivity_Banner");
                bundle.putString("prePage", "BackupDataPage");
                PageTracker.trackPage("BackupManualActivity", bundle);
                ActivityRouter.routerToCloudSpaceHome(this.mContext, bundle, false);
                break;

            case 11021:
                BackupReportUtil.reportBannerClick(1, viewModel.backupTask.lastBackupTask.getBackupId());
                // 点击进去本地空间管理
                AndroidUtils.jumpToPhoneManager(this.mContext);
                spaceExceptionView.setVisibility(View.GONE);
                AnalyticsManager.setExceptionStatus(2);
                break;

            case 11012:
                BackupReportUtil.reportBannerClick(3, viewModel.backupTask.lastBackupTask.getBackupId());
                NetworkUtils.openWirelessSettings(this.mContext);
                break;

            default:
                break;
        }
    }

    /**
     * Handles a network banner tap: 11010 opens wireless settings, and 11011 only toasts when
     * still offline.
     */
    @Override
    public final void onState(int exType) {
        switch (exType) {
            case 11010:
                BackupReportUtil.reportBannerClick(3, viewModel.backupTask.lastBackupTask.getBackupId());
                NetworkUtils.openWirelessSettings(mContext);
                break;

            case 11011:
                BackupReportUtil.reportBannerClick(3, viewModel.backupTask.lastBackupTask.getBackupId());

                if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                    ToastUtils2.showToast(
                            getResources().getString(R.string.backup_network_error_tip));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        int state = uiState;
        int networkType = 1;
        // Changes are ignored while preparing or running, since the task handles its own
        // connection state then.
        if ((state != 1) && (state != 0)) {
            LogHelper.logWithBool(
                    LogHelper.concatFlags(
                            "onNetwork isConnect: ",
                            ", isWifiAvailable: ",
                            ", isMobileAvailable: ",
                            isConnect,
                            isWifiAvailable),
                    isMobileAvailable,
                    "BackupManualActivity");
            // Example: Wi-Fi available, or network type 5, gives 2 and hides the banners. Neither
            // Wi-Fi nor mobile gives 0, which also removes the pending server-busy message and, if
            // the server-loading banner was up, shows the failure buttons. Mobile only gives 1.
            if (!isWifiAvailable && (NetworkUtils.getNetworkType(mContext) != 5)) {
                if (!isMobileAvailable) {
                    mUiHandler.removeMessages(10000);
                    View loadingLayout = serverLoadingLayout;
                    if ((loadingLayout != null) && (loadingLayout.getVisibility() == View.VISIBLE)) {
                        showBottomView(2);
                    }
                    networkType = 0;
                }
            } else {
                networkType = 2;
            }
            showNetworkExceptionView(networkType);
            return;
        }
        AppLogger.i("BackupManualActivity", "onNetwork task not finish.");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Request 16 redraws the list when that screen returns.
        if ((requestCode == 16) && (adapter != null)) {
            AppLogger.i("BackupManualActivity", "refresh adapter");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Brings back the preparing view: cancel buttons, connection tip text, a fully opaque ring and
     * a running rotation.
     */
    public final void showSortingState() {
        showBottomView(1);
        descText.setVisibility(View.VISIBLE);
        statusTipText.setText(mContext.getString(R.string.backup_sorting_through_data));
        descText.setText(mContext.getString(R.string.backup_network_connect_tip, "2", "3"));
        runningDescSwitcher.setVisibility(View.GONE);
        progressBarLayout.setAlpha(1F);
        ToastUtils2.resumeOrStartAnimator(roundProgressAnimator);
    }

    /**
     * Switches the text group to the running view, where the rotating tip switcher replaces the
     * description and data texts.
     */
    public final void showRunningState() {
        dataText.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        statusTipText.setText(mContext.getString(R.string.backup_ing));
        runningDescSwitcher.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the ring, shows the failure animation once per failure and the failure texts. A
     * finishTime of 0 is replaced by the current time, so a finish time is still displayed.
     */
    public final void showBackupFailView(BackupUiModel backupUiModel) {
        ToastUtils2.cancelAnimator(roundProgressAnimator);
        progressBarLayout.setVisibility(View.GONE);
        errorAnimView.setVisibility(View.VISIBLE);
        LogHelper.logWithBool(new StringBuilder("showBackupFailView mHasFailAnimator = "), mHasFailAnimator, "BackupManualActivity");
        if (!mHasFailAnimator) {
            mHasFailAnimator = true;
            errorAnimView.setAnimation(R.raw.backup_fail);
            errorAnimView.playAnimation();
        }
        dataText.setVisibility(View.GONE);
        descText.setVisibility(View.VISIBLE);
        runningDescSwitcher.setVisibility(View.GONE);
        statusTipText.setText(this.mContext.getString(R.string.backup_fail_tip));
        Context context = mContext;
        long finishTime = backupUiModel.finishTime;
        if (finishTime == 0L) {
            finishTime = System.currentTimeMillis();
        }
        String finishTimeText = TimeUtil.formatDateTimeSeconds(context, finishTime);
        if (!TextUtils.isEmpty(finishTimeText)) {
            String txt = String.format(this.mContext.getString(R.string.backup_finish_time), finishTimeText);
            descText.setText(txt);
        }
    }

    /**
     * Stops the ring and shows the success animation once, the finish time, the backed-up size
     * from dataSize and the finished status. finishTime is used as given, so the time line is set
     * only when it formats to non-empty text.
     */
    public final void showBackupSuccessView(BackupUiModel backupUiModel) {
        ToastUtils2.cancelAnimator(roundProgressAnimator);
        progressBarLayout.setVisibility(View.GONE);
        successAnimView.setVisibility(View.VISIBLE);
        LogHelper.logWithBool(new StringBuilder("showBackupSuccessView mHasSuccessAnimator = "), mHasSuccessAnimator, "BackupManualActivity");
        if (!mHasSuccessAnimator) {
            mHasSuccessAnimator = true;
            successAnimView.setAnimation(R.raw.backup_sucess);
            successAnimView.playAnimation();
        }
        dataText.setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        runningDescSwitcher.setVisibility(View.GONE);

        Context context = mContext;
        String finishTimeText = TimeUtil.formatDateTimeSeconds(context, backupUiModel.finishTime);
        if (!TextUtils.isEmpty(finishTimeText)) {
            String txt = String.format(context.getString(R.string.backup_finish_time), finishTimeText);
            descText.setText(txt);
        }
        String total = String.format(context.getString(R.string.backup_data), ByteUtil.formatSpaceSize(context, backupUiModel.dataSize));
        dataText.setText(total);
        statusTipText.setText(context.getString(R.string.backup_task_finish));
    }
}
