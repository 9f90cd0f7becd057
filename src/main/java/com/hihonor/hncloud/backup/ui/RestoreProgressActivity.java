/*
 * Drives the screen that shows a cloud backup restore while it runs, pauses, fails or completes,
 * and lets the user cancel, continue or retry it. initData reads the backup id from the intent and
 * either starts a restore or replays the task already held by the view model's repository. The
 * LiveData observers registered in initViewModel carry progress and state back in, and
 * applyRecoverState switches the status texts, the spinner, the result animations and the banner
 * and button groups. Clicks and error codes lead into cancel, continue and retry flows that reset
 * the task in the background. The pages share restoreState, recoverStatus, lastBannerState and the
 * two animation guards, and showBanner and showBottomButtons each show at most one view of their
 * group.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecordRestoreAdapter;
import com.hihonor.hncloud.backup.databinding.ActivityRestoreProgressBinding;
import com.hihonor.hncloud.backup.databinding.LayoutBackupProgressBinding;
import com.hihonor.hncloud.backup.databinding.LayoutPageLoadingBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.recover.vm.RecoverViewModel;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.backup.widget.CloudTextSwitcher;
import com.hihonor.hncloud.backup.widget.MobileNetworkExceptionView;
import com.hihonor.hncloud.backup.widget.NetWorkExceptionView;
import com.hihonor.hncloud.backup.widget.ServerExceptionView;
import com.hihonor.hncloud.backup.widget.ServerLimitExceptionView;
import com.hihonor.hncloud.backup.widget.SpaceExceptionView;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.ui.databinding.ServerLoadingLayoutBinding;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.AndroidUtils;
import unnamed.RecoverTaskState;
import unnamed.ActivityNavigator;
import unnamed.StreamEncoderHolder;
import unnamed.RecoverManager;
import unnamed.IntResultListener;
import unnamed.IntStateListener;
import unnamed.DispatchCallback;
import unnamed.PausedRecoverCleaner;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.OverallProgressUiModel;
import unnamed.StringBuilderHelper;
import unnamed.SpUtils;
import unnamed.AccountLoginState;
import unnamed.CloudDriveUtils;
import unnamed.ClickDispatcher;
import unnamed.PaymentUtils;
import unnamed.HomeModuleProxy;
import unnamed.RestoreProgressActionListener;
import unnamed.CallbackAdapter2;
import unnamed.TimeUtil;
import unnamed.RecoverResetTask;
import unnamed.NotificationUtil;
import unnamed.ReleaseRestoreLockTask;
import unnamed.NetworkUtils;
import unnamed.JsonConverter;
import unnamed.CollectionUtils;
import unnamed.RecoverDataObserver;
import unnamed.DialogHelper;
import unnamed.RestoreProgressObserver;
import unnamed.LogUtil2;
import unnamed.AppCacheUtil;
import unnamed.HiAnalyticsUtil;
import unnamed.AnimationEndListener;
import unnamed.AnalyticsManager;
import unnamed.RecoverTaskRepository;
import unnamed.ActivityAnimationListener;
import unnamed.BackupUtils2;
import unnamed.ToastUtils2;
import unnamed.CommonUtils4;
import unnamed.DialogActionListener2;
import unnamed.ActivityUtils2;
import unnamed.ApplicationDataHelper;
import unnamed.DispatchHolder;
import unnamed.DispatchTask;
import unnamed.BusyGuard;
import unnamed.ScreenLayoutUtils;
import unnamed.ListUtils2;
import unnamed.AsyncExecutor;
import unnamed.ActivityConstants;
import unnamed.PageTracker;
import unnamed.DialogUtils;
import unnamed.ByteUtil;
import unnamed.FixedScrollLayoutManager;
import unnamed.DialogCreator;

/**
 * Restore progress page built on a blur base activity that is typed with the restore layout
 * binding and RecoverViewModel; it also receives clicks, banner result callbacks (onResult) and
 * banner state callbacks (onState) through the three interfaces it implements.
 */
@NBSInstrumented
@SuppressWarnings("unchecked")
public class RestoreProgressActivity
    extends BackupBaseBlurActivity<
        ActivityRestoreProgressBinding, RecoverViewModel>
    implements View.OnClickListener, IntResultListener, IntStateListener {

    /**
     * Used as recoverStatus when the repository holds no record, so none of the status 5, 8 or 9
     * checks match and the page is handled as neither finished nor cancelled.
     */
    public static final int DEFAULT_STATUS = 0;

    /**
     * Comes from the "backup_id" intent extra in initData; starting, continuing and retrying all
     * stop early with an error log when it is empty.
     */
    public String backupId;

    public RecyclerView recyclerView;

    public RecordRestoreAdapter adapter;

    /**
     * Bottom button groups 1 and 2 of showBottomButtons: group 1 holds the single complete/cancel
     * button, group 2 holds cancel plus continue.
     */
    public LinearLayout completeButtonLayout, retryButtonLayout;

    /**
     * Set from the repository record in showRestoreCompletedView; handleExitRequest and the
     * complete button read it through the status 5, 8 and 9 checks.
     */
    public int recoverStatus;

    /**
     * Compared against 4 to treat the page as paused in showNetworkException; values 0 and 1 make
     * onNetwork skip its network handling, and it is passed along with cancel click reports.
     */
    public int restoreState;

    /**
     * Starts at -1; applyRecoverState compares it to pick a transition: 0 before state 1 fades the
     * text group, and anything other than -1 or 2 before state 2 runs the double fade.
     */
    public int lastBannerState = -1;

    /**
     * Null means showNetworkException treats a paused page as not paused by network, so no network
     * banner is shown for it.
     */
    public Integer lastErrorCode;

    /**
     * Built on first use by showCancelRecoverDialog and reused, with its listeners replaced on
     * each call; dismissRecoverDialogs releases it and clears the field.
     */
    public DialogHelper recoverDialog = null;

    /**
     * Loading dialog that restartRecoverTask shows only when showLoading is true; closeRecoverPage
     * releases it and clears the field.
     */
    public DialogHelper cancelLoadingDialog;

    public NetWorkExceptionView networkExceptionView;

    public MobileNetworkExceptionView mobileNetworkExceptionView;

    public SpaceExceptionView spaceExceptionView;

    public ServerLimitExceptionView serverLimitExceptionView;

    /**
     * Banner type 4 of showBanner; onNetwork checks whether it is visible to decide whether to
     * bring back the retry buttons.
     */
    public View serverLoadingBanner;

    /**
     * Created once in showDeskAppTipsIfNeeded; dismissed and cleared on destroy and when the
     * account turns out to be missing in the 11068 case.
     */
    public AlertDialog deskTipsDialog;

    /**
     * Set before leaving for the phone manager page; onResume clears it once the user returns.
     */
    public boolean isCanceled = false;

    /**
     * Starts at 0 and is formatted into processText in initView.
     */
    public float progress = 0.0F;

    public TextView completeButton, cancelButton, continueButton;

    public FrameLayout progressLayout;

    public TextView processText, statusTip, descText, dataText;

    public CloudTextSwitcher runningDescSwitcher;

    /**
     * Rotation animator on the round progress image, started in initView; state 4 pauses it,
     * states 0 and 1 resume it, and completion, state 3 and onDestroy cancel it.
     */
    public ObjectAnimator progressAnimator;

    /**
     * Together with hasFailAnimated, makes each result animation play once per outcome; only the
     * retry button resets both to false.
     */
    public boolean hasSuccessAnimated = false;

    public boolean hasFailAnimated = false;

    /**
     * Kept so applyRecoverState can check whether the running-state fade is still going before
     * redrawing the running texts.
     */
    public AnimatorSet fadeAnimatorSet;

    /**
     * Kept so applyRecoverState can check whether the completion double fade is still going before
     * drawing the completed view.
     */
    public AnimatorSet completeAnimatorSet;

    public LottieAnimationView successAnimation, errorAnimation;

    public LinearLayout completeRetryLayout;

    public TextView completeRetryButton, completeCancelButton;

    /**
     * When true, onResume redraws every list row.
     */
    public boolean needRefresh;

    public View scrollView;

    public View startButtonLayout;

    public View textGroupLayout;

    public View loadingView;

    public ServerExceptionView serverExceptionView;

    /**
     * Needs initView to have run first, since descText and recyclerView are assigned there. After
     * attaching the adapter it ends early on an empty backup id. With repository data ready, it
     * starts a new restore if no record exists, hands over to an active task if one exists, and
     * otherwise rebuilds the screen from the stored task. When the repository is not ready nothing
     * beyond the list setup happens here.
     */
    @Override
    public final void initData() {
        backupId = new SafeIntent(getIntent()).getStringExtra("backup_id");
        descText.setText(getString(R.string.recover_doing_tips));
        adapter = new RecordRestoreAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FixedScrollLayoutManager(this, 3));
        adapter.setOnItemClickListener(new RestoreProgressActionListener(this, 3));
        LogUtil2.logString(
                new StringBuilder("startRecoverTask backup id is "),
                backupId,
                "RestoreProgressActivity");
        // The list and adapter are already attached at this point, so an empty id still leaves an
        // empty list on screen but never starts a task.
        if (CollectionUtils.isEmpty(backupId)) {
            ShareCloudTools.logError(
                    "RestoreProgressActivity", "startRecoverTask error, backupId is null");
            return;
        }

        RecoverViewModel viewModel = getViewModel();
        // Local copy of the field under the same name; it holds the same value.
        String backupId = this.backupId;
        RecoverTaskRepository repository = viewModel.recoverRepository;
        LogUtil2.logBoolean(
                new StringBuilder("recover data isReady = "),
                repository.isReady,
                "RecoverTaskRepository");
        boolean isReady = repository.isReady;
        RecoverTaskState taskState = repository.taskState;
        if (isReady) {
            RecoverRecordInfo recordInfo = (RecoverRecordInfo) taskState.engine;
            // No stored record means no restore has begun, so a fresh restore starts with
            // restoreFlag true, which is the only state in which showDeskAppTipsIfNeeded goes on
            // to scan the list.
            if (recordInfo == null) {
                viewModel.restoreFlag = true;
                viewModel.startRestoreTask(backupId);
                return;
            }
            int status = recordInfo.getStatus();
            // A live task takes over its own dispatch, so the replay below is skipped to avoid
            // posting the same states twice.
            if (repository.mActiveTask != null) {
                repository.dispatchRunningTask(false);
                return;
            }
            // 标记为暂停状态
            if (status != 4 && !ApplicationDataHelper.isStatus5Or8OrStatus9(status)) {
                OverallProgressUiModel uiModel = viewModel.uiState;
                viewModel.lastStatus = 4;
                RecoverRecordInfo activeInfo = (RecoverRecordInfo) taskState.engine;
                if (activeInfo != null) {
                    activeInfo.setStatus(4);
                }
                uiModel.setState(4);
                // LiveData.setValue must be called on the main thread and delivers to active
                // observers straight away.
                viewModel.stateLiveData.setValue(uiModel);
            }
            // A copy of the stored bean list feeds the three observe calls, so the app list,
            // module states and overall state are rebuilt without starting the task again.
            ArrayList beanList = RecoverTaskState.copyList(taskState);
            ShareCloudTools.logInfo(
                    "RecoverTaskRepository",
                    "dispatchRunningTaskIfNeedWithNoNotify dispatchRunningTask from mActiveTask mActiveBeanList = "
                            + beanList.size());
            repository.observeRestoreAppsInfo(beanList);
            repository.observeModuleState(beanList);
            repository.observeRestoreState((RecoverRecordInfo) taskState.engine);
            RecoverRecordInfo latestInfo = (RecoverRecordInfo) taskState.engine;
            // The stored error code is raised again so that the banner or dialog for the last
            // failure comes back after the page is reopened.
            if (latestInfo != null) {
                repository.notifyRestoreException(latestInfo.getErrorCode());
            }
        }
    }

    /**
     * Looks up all views, starts the spinner, loads the two running texts into the switcher, shows
     * the loading layout while repository data is missing, and routes the listeners back to this
     * activity. Fields filled here are used by initData and by every state handler.
     */
    @Override
    public final void initView() {
        super.initView();
        recyclerView = findViewById(R.id.rl_manual_backup);
        HashMap clickTimeMap = CommonUtil.clickTimeMap;
        // Any non-empty value of this system property adds 8 dp of horizontal padding to the list;
        // when the property is missing, the default "" leaves the padding at 0.
        if (!SystemPropertiesEx.get("msc.config.curved_side_disp", "").equals("")) {
            recyclerView.setPadding(
                    PaymentUtils.dpToPx(mContext, 8.0F),
                    0,
                    PaymentUtils.dpToPx(mContext, 8.0F),
                    0);
        }
        networkExceptionView = findViewById(R.id.layout_network_exception);
        mobileNetworkExceptionView = findViewById(R.id.view_mobile_network_exception);
        spaceExceptionView = findViewById(R.id.view_space_exception);
        serverExceptionView = findViewById(R.id.layout_server_loading);
        serverLimitExceptionView = findViewById(R.id.view_server_limit_exception);
        serverLoadingBanner = findViewById(R.id.banner_server_loading);
        completeButton = findViewById(R.id.btn_restore_complete);
        completeButtonLayout = findViewById(R.id.btn_restore_complete_layout);
        cancelButton = findViewById(R.id.btn_cancel_restore);
        retryButtonLayout = findViewById(R.id.restore_retry_btn_layout);
        continueButton = findViewById(R.id.btn_continue_restore);
        progressLayout = findViewById(R.id.fl_progressbar);
        // The spinner turns from the moment the view is created, before any state arrives; later
        // states pause or cancel it.
        progressAnimator =
                ToastUtils2.startRotateAnimation(
                        (ImageView) findViewById(R.id.progressbar_round));
        processText = findViewById(R.id.processText);
        statusTip = findViewById(R.id.tv_backup_status_tip);
        descText = findViewById(R.id.tv_backup_desc);
        // Placeholder text filled with the arguments "2" and "3"; initData replaces it with the
        // restoring tip.
        descText.setText(mContext.getString(R.string.backup_network_connect_tip, "2", "3"));
        runningDescSwitcher = findViewById(R.id.ts_backup_running_desc);

        // Texts that the switcher cycles while a restore runs; showRecovering and state 0 of
        // applyRecoverState control whether the switcher is visible.
        String[] strings = {
            mContext.getString(R.string.recover_doing_tips),
            mContext.getString(R.string.recover_ing_operation_tip)
        };
        runningDescSwitcher.setContents(strings);
        dataText = findViewById(R.id.tv_backup_data);
        successAnimation = findViewById(R.id.iv_success);
        errorAnimation = findViewById(R.id.iv_error);
        completeRetryLayout = findViewById(R.id.restore_complete_retry_btn_layout);
        completeRetryButton = findViewById(R.id.btn_complete_retry_restore);
        completeCancelButton = findViewById(R.id.btn_complete_cancel_restore);
        loadingView = findViewById(R.id.view_loading);
        scrollView = findViewById(R.id.hwscrollview);
        startButtonLayout = findViewById(R.id.backup_start_btn_layout);
        //设置进度百分比
        if (progress > progress) {
            progress = progress;
        }
        // Formats the current progress into a styled string for the percentage label; at creation
        // the value is 0.
        SpannableStringBuilder builder =
                JsonConverter.formatProgress(this, progress);
        processText.setText(builder);

        // Readiness is read from the global task queue here, not from the view model. When data is
        // not ready, the loading view replaces the content and the start buttons until
        // showLoadingState(false) is called.
        boolean isReady = BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.isReady;
        LogUtil2.logFlag("isDataNull:", "RecoverTaskRepository", !isReady);
        //判断数据是否为空，显示加载界面
        if (!isReady) {
            showLoadingState(true);
        }

        textGroupLayout = findViewById(R.id.text_group_layout);
        // Both banners get this activity as their listener, so their button presses come back
        // through onResult or onState.
        spaceExceptionView.setClickIntentListener(this);
        networkExceptionView.setNetWorkSettingListener(this);
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        completeRetryButton.setOnClickListener(this);
        completeCancelButton.setOnClickListener(this);
        setOnBackClickListener(new ClickDispatcher(this, 7));
    }

    /**
     * Inflates the layout and checks, one by one, that every required child view exists before
     * wrapping the root. The first missing id stops the checks and is reported by resource name in
     * a NullPointerException. The root must be an HwColumnFrameLayout, otherwise the final cast
     * fails.
     */
    @Override
    public final ActivityRestoreProgressBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_restore_progress, null, false);
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the missing
        // view's id, which the code after the block turns into the error message.
        missingId:
        {
            id = R.id.backup_start_btn_layout;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.banner_server_loading;
            View bannerServerLoading = ViewBindings.findChildViewById(view, id);
            if (bannerServerLoading == null) {
                break missingId;
            }
            // The returned binding is not kept; the call only makes sure the included layout has
            // its own required views, since a generated bind throws when one is missing.
            ServerLoadingLayoutBinding.bind(bannerServerLoading);
            id = R.id.btn_cancel_restore;
            if ((HwButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btn_complete_cancel_restore;
            if ((HwButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btn_complete_retry_restore;
            if ((HwButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btn_continue_restore;
            if ((HwButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btn_restore_complete;
            if ((HwButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btn_restore_complete_layout;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.hwscrollview;
            if ((HwScrollView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_exception_view;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_network_exception;
            if ((NetWorkExceptionView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_progress;
            View layoutProgress = ViewBindings.findChildViewById(view, id);
            if (layoutProgress == null) {
                break missingId;
            }
            LayoutBackupProgressBinding.bind(layoutProgress);
            id = R.id.layout_server_loading;
            if ((ServerExceptionView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.restore_complete_retry_btn_layout;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.restore_retry_btn_layout;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.rl_manual_backup;
            if ((MaxRecyclerView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.view_loading;
            View viewLoading = ViewBindings.findChildViewById(view, id);
            if (viewLoading == null) {
                break missingId;
            }
            LayoutPageLoadingBinding.bind(viewLoading);
            id = R.id.view_mobile_network_exception;
            if ((MobileNetworkExceptionView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.view_server_limit_exception;
            if ((ServerLimitExceptionView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.view_space_exception;
            if ((SpaceExceptionView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new ActivityRestoreProgressBinding((HwColumnFrameLayout) view);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Registers five RecoverDataObserver instances, each built with a different integer, one per
     * stream, plus one readiness observer. Observing with this activity as lifecycle owner stops
     * delivery after it is destroyed.
     */
    @Override
    public final void initViewModel() {
        super.initViewModel();
        getViewModel()
                .listLiveData
                .observe(this, new RecoverDataObserver(this, 0));
        getViewModel()
                .refreshLiveData
                .observe(this, new RecoverDataObserver(this, 1));
        getViewModel()
                .progressLiveData
                .observe(this, new RecoverDataObserver(this, 2));
        getViewModel()
                .stateLiveData
                .observe(this, new RecoverDataObserver(this, 3));
        getViewModel()
                .statusLiveData
                .observe(this, new RecoverDataObserver(this, 4));

        getViewModel()
                .readyLiveData
                .observe(this, new RestoreProgressObserver(this));
    }

    /**
     * super.onBackPressed is not called, so the default finish does not happen; all exits go
     * through handleExitRequest.
     */
    @Override
    public final void onBackPressed() {
        ShareCloudTools.logInfo("RestoreProgressActivity", "onBackPressed ");
        handleExitRequest();
    }

    /**
     * Checks cases in order: paused (lastStatus 4) makes sure the main page exists and then
     * finishes; status 8 or 9 returns to main and finishes; status 5 cancels and resets without a
     * loading dialog; any other status leaves with a toast while a backup task is active, and
     * otherwise clears the notification and returns to the previous page.
     */
    public final void handleExitRequest() {
        if (getViewModel().lastStatus == 4) {
            // Main is opened only when it is not already on the activity stack, so finishing this
            // page lands on the existing one.
            if (!ActivityStackManager.INSTANCE.isActivityExist(BackupMainActivity.class)) {
                ActivityNavigator.returnToMain(this);
            }
            finish();
            return;
        }
        if (ApplicationDataHelper.isStatus8(this.recoverStatus)
                || ApplicationDataHelper.isStatus9(this.recoverStatus)) {
            ActivityNavigator.returnToMain(this);
            finish();
        } else if (ApplicationDataHelper.isStatus5(this.recoverStatus)) {
            // The boolean from cancelRestoreTask becomes the startRestore argument, and no loading
            // dialog is shown on this path; the page is left open here.
            this.restartRecoverTask(getViewModel().cancelRestoreTask(), false);
            RecoverTaskRepository.clearNeedShowRecordSuccessPage();
        } else {
            if (BackupTaskManager.taskQueue
                    .getBackupTask()
                    .isTaskActive()) {
                CloudDriveUtils.showShortToast(getString(R.string.recover_des_tip));
                if (!ActivityStackManager.INSTANCE.isActivityExist(BackupMainActivity.class)) {
                    ActivityNavigator.returnToMain(this);
                }
                finish();
            } else {
                BackupUtils2.clearNotification();
                ActivityNavigator.returnToPrevious(this);
                finish();
            }
        }
    }

    /**
     * Handles banner button results: 11012 opens wireless settings; 11021 hides the space banner,
     * reports the click, sets isCanceled and opens the phone manager page. Other values are
     * ignored.
     */
    @Override
    public final void onResult(int state) {
        switch (state) {
            case 11012:
                NetworkUtils.openWirelessSettings(mContext);
                break;
            case 11021:
                isCanceled = true;
                spaceExceptionView.setVisibility(View.GONE);
                ActivityUtils2.reportFailProcessClick(1, backupId);
                AnalyticsManager.setClickArea(2);
                AndroidUtils.jumpToPhoneManager(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Only 11010, 11011 and 11012 do anything: each reports the click and opens wireless settings.
     */
    @Override
    public final void onState(int errorCode) {
        switch (errorCode) {
            case 11010:
            case 11011:
            case 11012:
                {
                    // 打点
                    ActivityUtils2.reportFailProcessClick(3, backupId);
                    NetworkUtils.openWirelessSettings(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each early return calls onClickEventExit to balance the onClickEventEnter above, as does the
     * single exit at the end. A second click on the same id that comes too soon is dropped.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        // 防重复点击
        if (CommonUtil.isRepeatClick(id)) {
            ShareCloudTools.logInfo("RestoreProgressActivity", "click to fast");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (id == R.id.setNetworkTip) {
            NetworkUtils.openWirelessSettings(mContext);
        } else if (id == R.id.btn_restore_complete) {
            // A status of 5 makes the complete button behave like back: cancel and reset without a
            // loading dialog.
            if (ApplicationDataHelper.isStatus5(this.recoverStatus)) {
                this.restartRecoverTask(getViewModel().cancelRestoreTask(), false);
                RecoverTaskRepository.clearNeedShowRecordSuccessPage();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 恢复中点击完成需判断是否恢复进度大于0点击完成显示中断框，恢复进度=0直接取消;
            if (getViewModel().lastStatus == 0
                    || getViewModel().lastStatus == 1) {
                RecoverRecordInfo recordInfo =
                        (RecoverRecordInfo)
                                getViewModel().recoverRepository.taskState.engine;
                float currentProgress = (recordInfo != null ? recordInfo.getProgress() : 0.0F);
                if (currentProgress <= 0.0F) {
                    CloudDriveUtils.showShortToast(mContext.getString(R.string.recover_canceled));
                    restartRecoverTask(getViewModel().cancelRestoreTask(), true);
                    // 从恢复详情页点击完成
                    LinkedHashMap map = StringBuilderHelper.newMap("backupId", backupId);
                    LogUtil2.putEventInfo(
                            "timestamp",
                            "eventName",
                            "RestoreDataPage" + "_Complete_Click",
                            map);
                    LogUtil2.putPageInfo("pageName", "RestoreDataPage", "source", map);

                    HiAnalyticsUtil.sendBiEvent("880703080007", map);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // 增加恢复取消弹框
            showCancelRecoverDialog();
            String backupId = this.backupId;
            ActivityUtils2.reportRestoreCancelClick(restoreState, backupId);
        } else if (id == R.id.btn_cancel_restore) {
            showCancelRecoverDialog();
            String backupId = this.backupId;
            ActivityUtils2.reportRestoreCancelClick(restoreState, backupId);
        } else if (id == R.id.btn_continue_restore) {
            if (CollectionUtils.isEmpty(backupId)) {
                ShareCloudTools.logError(
                        "RestoreProgressActivity",
                        "click continue btn, startRecoverTask error, backupId is null");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // While a backup holds the busy guard, the server loading banner and the complete
            // button are shown, and message 10000 is posted for 3000 ms later, when handleMessage
            // switches to the server limit banner and retry buttons.
            if (BusyGuard.helper.isBusy(
                    ActivityConstants.BACKUP)) {
                showBanner(4);
                showBottomButtons(1);
                mUiHandler.sendEmptyMessageDelayed(10000, 3000L);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Clears leftover space and server-limit banners before the new attempt, so an old
            // failure does not stay on screen.
            if (spaceExceptionView.getVisibility() == View.VISIBLE) {
                spaceExceptionView.setVisibility(View.GONE);
            }
            if (serverLimitExceptionView.getVisibility() == View.VISIBLE) {
                serverLimitExceptionView.setVisibility(View.GONE);
            }
            // Cleared so a continued restore does not show the desk tips dialog again.
            getViewModel().restoreFlag = false;
            AnalyticsManager.clearClickArea();
            startRecoverWithNetworkCheck();
        } else if (id == R.id.btn_complete_retry_restore) {
            if (CollectionUtils.isEmpty(backupId)) {
                ShareCloudTools.logError(
                        "RestoreProgressActivity",
                        "click retry btn, startRecoverTask error, backupId is null");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The desk tips check runs while restoreFlag still holds its earlier value and only
            // then is the flag cleared; resetting both guards lets the next result play its
            // animation again.
            showDeskAppTipsIfNeeded();
            getViewModel().restoreFlag = false;

            hasSuccessAnimated = false;

            hasFailAnimated = false;
            startRecoverWithNetworkCheck();
        } else if (id == R.id.btn_complete_cancel_restore) {
            // Releases the restore lock first (or records it for later when offline), then cancels
            // and resets with the loading dialog.
            refreshRecoverData();
            restartRecoverTask(getViewModel().cancelRestoreTask(), true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Wi-Fi starts the restore at once. Network type 0 shows a confirmation for restoring over
     * mobile data and keeps it in cellularDialog. Any other case shows the no-network dialog and
     * reports it.
     */
    public final void startRecoverWithNetworkCheck() {
        // 检查是否有网络
        if (NetworkUtils.isWifiConnected(mContext)) {
            getViewModel().startRestoreTask(backupId);
            return;
        }
        if (NetworkUtils.getNetworkType(mContext) == 0) { // 移动数据恢复提醒
            cellularDialog =
                    CommonUtils4.showCellularPrompt(
                            this,
                            new DispatchHolder(this, 16),
                            R.string.mobile_reconfirm_restore_msg,
                            "BackupRecordRestoreActivity",
                            "MobileRestoreRemindDialog");
            return;
        }
        DialogUtils.showNetworkErrorTipsDialog(
                this,
                new RestoreProgressActionListener(this, 2),
                new CallbackAdapter2(8));
        PageTracker.reportDialog("BackupRecordRestoreActivity", "NotNetworkDialog", "");
    }

    /**
     * The dialog is built and shown only while recoverDialog is null; after that the same instance
     * is reused, with its item and dismiss listeners reassigned and the dialog report sent on
     * every call.
     */
    public final void showCancelRecoverDialog() {
        if (recoverDialog == null) {
            Context context = mContext;
            DialogHelper dialog = DialogCreator.create("DialogUtils", "showCancelRecoverTipsDialog");
            dialog.contentView = LayoutInflater.from(context).inflate(R.layout.restore_cancle_dialog, null);
            dialog.negativeText = context.getString(R.string.recover_cancel);
            dialog.positiveText = context.getString(R.string.recover_no_cancel);
            dialog.showDialog(context, 33947691);
            recoverDialog = dialog;
        }
        recoverDialog.itemListenerHolder = new RestoreProgressActionListener(this, 0);
        recoverDialog.dismissListenerHolder = new RestoreProgressActionListener(this, 1);
        PageTracker.reportPageDialog(backupId, "RestoreDataPage", "CancelRestoreDialog");
    }

    /**
     * Runs only while restoreFlag is true. It walks the two-level bean tree and stops at the first
     * child whose app id equals the literal below and whose detail status is neither 51 nor 52.
     * For example, a matching child with status 51 is skipped, while a sibling match with status
     * 30 shows the dialog. The dialog is created once.
     */
    public final void showDeskAppTipsIfNeeded() {
        ShareCloudTools.logInfo("RestoreProgressActivity", "==checkShowDeskAppTips method");

        LiveData listData = getViewModel().listLiveData;
        boolean needShow = getViewModel().restoreFlag;

        if (!needShow) {
            ShareCloudTools.logInfo(
                    "RestoreProgressActivity",
                    "isNeedShowDeskTips is false, not check and show desk app tips again.");
            return;
        }
        List<RecoverBean> recoverBeanList = (List<RecoverBean>) listData.getValue();
        boolean hasLauncher = false;
        try {
            // A null or empty list ends the check inside the try, so no dialog is shown.
            if (!CollectionUtils.isNotEmpty(recoverBeanList)) {
                return;
            }

            for (RecoverBean rootBean : recoverBeanList) {
                List<RecoverBean> subBeans = rootBean.getChildRestoreBeans();

                if (!CollectionUtils.isNotEmpty(subBeans)) {
                    continue;
                }

                for (RecoverBean subBean : subBeans) {
                    if (subBean.getAppId().equals("HWlanucher")) {
                        if (subBean.getDetailStatus() != 51
                                && subBean.getDetailStatus() != 52) {
                            hasLauncher = true;
                            break;
                        }
                    }
                }

                if (hasLauncher) {
                    break;
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(
                    "RestoreProgressActivity", "checkRestoreHaveDeskApp e", e);
            return;
        }

        if (!hasLauncher) {
            return;
        }
        ShareCloudTools.logInfo("RestoreProgressActivity", "showDeskAppTips");
        if (deskTipsDialog == null) {
            DialogHelper dialog = new DialogHelper();
            dialog.title = getString(R.string.recover_desk_title);
            dialog.message = getString(R.string.recover_desk_tips);
            dialog.neutralText = getString(R.string.backup_neg_button);
            // The only button just dismisses the dialog.
            dialog.buttonListenerHolder = dialog::dismiss;
            deskTipsDialog = dialog.showDialog(this, 33947691);
        }
    }

    /**
     * 重置恢复数据并在后台继续处理
     *
     * @param startRestore 是否重新开始恢复
     * @param showLoading 是否显示加载框
     */
    public final void restartRecoverTask(boolean startRestore, boolean showLoading) {
        if (showLoading) {
            cancelLoadingDialog = DialogUtils.showCancelLoadingDialog(mContext);
        }
        RecoverManager recoverManager = RecoverManager.getInstance();
        recoverManager.checkedBeans.clear();
        recoverManager.appInfos.clear();
        recoverManager.selectedAppInfos.clear();
        AsyncExecutor.INSTANCE.submit(new RecoverResetTask(this, showLoading, startRestore), false);
    }

    /**
     * Order matters: the loading dialog is released and the repository reset before navigating
     * away, so no stale task state outlives the page.
     */
    public final void closeRecoverPage() {
        ShareCloudTools.logInfo("RestoreProgressActivity", "closeCancelLoadingDialog");
        if (cancelLoadingDialog != null) {
            cancelLoadingDialog.release();
            cancelLoadingDialog = null;
        }
        RecoverTaskRepository repository = getViewModel().recoverRepository;
        if (repository != null) {
            repository.reset();
        }
        BackupUtils2.clearNotification();
        ActivityNavigator.returnToPrevious(this);
        finish();
    }

    /**
     * The desk tips dialog is dismissed if present. release on the cancel dialog may throw;
     * finally clears the field anyway, so the next showCancelRecoverDialog builds a fresh dialog.
     */
    public final void dismissRecoverDialogs() {
        if (deskTipsDialog != null) {
            deskTipsDialog.dismiss();
            deskTipsDialog = null;
        }
        if (recoverDialog == null) {
            return;
        }
        try {
            recoverDialog.release();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(
                    "RestoreProgressActivity", " dismissRecoverDialog exception ", e);
        } finally {
            recoverDialog = null;
        }
    }

    /**
     * 错误码处理
     *
     * @param errorCode 错误码
     */
    public final void handleRecoverErrorCode(int errorCode) {
        LogUtil2.logInt(
                errorCode,
                "handlePauseErrorCode, errorCode is ", "RestoreProgressActivity");
        switch (errorCode) {
            // Same result as the delayed message 10000: server limit banner with the busy text and
            // the cancel/continue buttons.
            case 10429:
                showBanner(3);
                serverLimitExceptionView.setStatusName(
                        getResources().getString(R.string.hncloud_server_busy_tips));
                showBottomButtons(2);
                break;
            case 11016:
                {
                    // 网络异常
                    if (networkExceptionView != null
                            && networkExceptionView.getVisibility() == View.VISIBLE) {
                        ShareCloudTools.logWarning(
                                "RestoreProgressActivity", "mNetWorkErrorView is visible");
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        showBanner(1);
                        networkExceptionView.setErrorType(11010);
                        return;
                    }
                    if (!AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                        // Handled again as 11068, whose branch never calls back into this method,
                        // so the recursion is only one level deep.
                        handleRecoverErrorCode(11068);
                        return;
                    }
                    ServerExceptionView exceptionView = serverExceptionView;
                    exceptionView.statusIcon.setVisibility(View.VISIBLE);
                    exceptionView.loadingView.setVisibility(View.GONE);
                    exceptionView.networkTipView.setText(
                            exceptionView.getContext().getText(R.string.backup_restore_server_error_tip));
                    exceptionView.networkTipView.setTextColor(
                            exceptionView.getContext().getColor(R.color.magic_functional_red));
                    exceptionView.exceptionRoot.setBackground(
                            exceptionView.getContext().getDrawable(R.drawable.drawable_bg_network_state));
                    showBanner(5);
                }
                break;
            case 11021:
                {
                    // 空间不足
                    Context appContext = CommonUtils4.context;
                    // Reads an account-scoped int that defaults to 0, and a null app context also
                    // counts as 0. A stored 1 shows the space banner at once; 0 with account info
                    // shows the local space dialog; any other value shows nothing.
                    int exceptionStatus =
                            appContext == null
                                    ? 0
                                    : SpUtils.getInt(
                                            appContext,
                                            0,
                                            SpUtils.getSpName(appContext, "application_info", "accountSpName"),
                                            "sp_key_backup_local_cloud_exception_status");
                    if (exceptionStatus == 1) {
                        String statusName = mContext.getString(R.string.backup_clear_local_data_tip);
                        String exceptionTip = mContext.getString(R.string.backup_space_lack_tip);
                        showBanner(2);
                        spaceExceptionView.setStatusName(statusName);
                        spaceExceptionView.setExceptionTipName(exceptionTip);
                        spaceExceptionView.setStatusType(errorCode);
                        return;
                    }
                    Context latestContext = CommonUtils4.context;
                    int latestStatus =
                            latestContext == null
                                    ? 0
                                    : SpUtils.getInt(
                                            latestContext,
                                            0,
                                            SpUtils.getSpName(latestContext, "application_info", "accountSpName"),
                                            "sp_key_backup_local_cloud_exception_status");
                    if (latestStatus == 0
                            && AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                        Context context = mContext;
                        DialogHelper dialog =
                                DialogCreator.create("DialogUtils", "showRecoverLocalSpaceLackTipsDialog");
                        dialog.title =
                                context.getString(R.string.backup_space_lack_tip);
                        dialog.message =
                                context.getString(R.string.recover_locale_space_lack_content);
                        dialog.negativeText =
                                context.getString(R.string.backup_locale_space_lack_neg);
                        dialog.positiveText =
                                context.getString(R.string.backup_clear_local_data_tip);
                        dialog.showDialog(context, 33947691);
                        // Listeners are attached after showDialog; the item listener receives this
                        // dialog and the error code.
                        dialog.dismissListenerHolder =
                                new RestoreProgressActionListener(this, 4);
                        dialog.itemListenerHolder =
                                new DialogActionListener2(
                                    this, dialog, errorCode, 4);
                        PageTracker.reportPageDialog(backupId, "RestoreDataPage", "LowLocalSpaceDialog");
                    }
                }
                break;
            case 11068:
                {
                    // token 过期处理
                    ShareCloudTools.logInfo(
                            "RestoreProgressActivity",
                            "invalid service token : " + AccountLoginState.hasAccountInfo(CommonUtils4.context));
                    // Only a missing account dismisses the desk tips and shows the invalid-account
                    // dialog, but the login tips event is reported in both cases.
                    if (!AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                        ShareCloudTools.logInfo("RestoreProgressActivity", "invalid service token");
                        if (deskTipsDialog != null) {
                            deskTipsDialog.dismiss();
                            deskTipsDialog = null;
                        }
                        CommonUtils.showAccountInvalidDialog(this);
                    }
                    // 未登录或token过期弹窗提示
                    PageTracker.reportTips(backupId, "LoginInvalidTips");
                }
                break;
            case 22003:
                {
                    String recordDeletedTip =
                            mContext.getString(R.string.restore_record_deleted); // 备份记录已删除
                    // Shows a single-button dialog with the record-deleted message; its button
                    // callback gets this activity and the dialog.
                    DialogHelper dialog = DialogCreator.create("DialogUtils", "showRestoreFailedTipsDialog");
                    dialog.message = recordDeletedTip;
                    dialog.neutralText = getString(R.string.backup_neg_button);
                    dialog.showDialog(this, 33947691);
                    dialog.buttonListenerHolder = new DispatchCallback(14, this, dialog);
                }
                break;
            // 11010 and 11011 both show network banner type 1 set to error type 11010, while 11012
            // shows the mobile network banner.
            case 11010:
            case 11011:
                showBanner(1);
                networkExceptionView.setErrorType(11010);
                break;
            case 11012:
                showBanner(6);
                break;
            case 11013:
                DialogUtils.showRecoverBatteryNotEnoughDialog(this.mContext);
                PageTracker.reportTips(backupId, "LowBatteryTips");
                break;
            default:
                break;
        }
    }

    @Override
    public final Class getViewModelClass() {
        return RecoverViewModel.class;
    }

    /**
     * Message 10000 is the one posted 3000 ms after a continue click during a busy backup;
     * onNetwork removes it when the connection drops.
     */
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10000) {
            showBanner(3);
            serverLimitExceptionView.setStatusName(
                    getResources().getString(R.string.hncloud_server_busy_tips));
            showBottomButtons(2);
        }
    }

    /**
     * Each of the six banners becomes visible only when its type matches, so at most one shows;
     * any other value, such as 0, hides all of them.
     */
    public final void showBanner(int type) {
        LogUtil2.logInt(type, "bannerType: ", "RestoreProgressActivity");
        networkExceptionView.setVisibility(
                ListUtils2.toVisibility(type == 1));
        mobileNetworkExceptionView.setVisibility(
                ListUtils2.toVisibility(type == 6));
        spaceExceptionView.setVisibility(
                ListUtils2.toVisibility(type == 2));
        serverLimitExceptionView.setVisibility(
                ListUtils2.toVisibility(type == 3));
        serverLoadingBanner.setVisibility(
                ListUtils2.toVisibility(type == 4));
        serverExceptionView.setVisibility(
                ListUtils2.toVisibility(type == 5));
    }

    /**
     * Shows the group whose number matches (1 complete, 2 cancel/continue, 3
     * complete-retry/cancel) and hides the others, then reruns the text-size fitting on both
     * two-button groups.
     */
    public final void showBottomButtons(int type) {
        LogUtil2.logInt(type, "bottomType: ", "RestoreProgressActivity");
        completeButtonLayout.setVisibility(
                ListUtils2.toVisibility(type == 1));
        retryButtonLayout.setVisibility(
                ListUtils2.toVisibility(type == 2));
        completeRetryLayout.setVisibility(
                ListUtils2.toVisibility(type == 3));
        PaymentUtils.observeLayoutForTextSize(retryButtonLayout, cancelButton, continueButton);
        PaymentUtils.observeLayoutForTextSize(
                completeRetryLayout, completeCancelButton, completeRetryButton);
    }

    /**
     * Stops the spinner and shows the success view by default, writes the finish time and the
     * restored data size, copies the record status into recoverStatus, picks the buttons and title
     * for status 5, 8 or 9, and plays the matching animation at most once.
     */
    public final void showRestoreCompletedView(OverallProgressUiModel uiModel) {
        ShareCloudTools.logInfo("RestoreProgressActivity", "showRestoreCompletedView");
        ToastUtils2.cancelAnimator(progressAnimator);
        progressLayout.setVisibility(View.GONE);
        errorAnimation.setVisibility(View.GONE);
        successAnimation.setVisibility(View.VISIBLE);
        dataText.setVisibility(View.VISIBLE);

        // An end time of 0 falls back to now, so the finish line always has a time.
        long finishTime =
                uiModel.endTime == 0L
                        ? System.currentTimeMillis()
                        : uiModel.endTime;

        String time = TimeUtil.formatDateTimeSeconds(mContext, finishTime);
        String timeStr =
                String.format(
                        mContext.getString(R.string.backup_finish_time),
                        time);

        // An empty formatted time leaves descText and the running switcher as they were.
        if (!TextUtils.isEmpty(time)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(timeStr);
            runningDescSwitcher.setVisibility(View.GONE);
        }

        long totalSize = 0L;
        String template = mContext.getString(R.string.recover_data);
        Context hostContext = mContext;

        RecoverViewModel model = getViewModel();

        // With no root beans the size stays 0 and is still formatted into the data text.
        if (CollectionUtils.isNotEmpty(model.rootBeans)) {
            totalSize = RecoverManager.calculateTotalSize(model.rootBeans);
        }

        String size = ByteUtil.getSpace2(hostContext, totalSize);
        String dataString = String.format(template, size);
        dataText.setText(dataString);

        RecoverRecordInfo recordInfo =
                (RecoverRecordInfo)
                        getViewModel().recoverRepository.taskState.engine;

        recoverStatus = recordInfo != null ? recordInfo.getStatus() : DEFAULT_STATUS;

        // Status 5 hides the complete-retry group but keeps whichever bottom group was showing;
        // every other status shows group 3, and status 9 swaps the success animation for the error
        // one.
        if (ApplicationDataHelper.isStatus5(recoverStatus)) {
            completeRetryLayout.setVisibility(View.GONE);
            statusTip.setText(mContext.getString(R.string.recover_task_finish));
        } else {
            showBottomButtons(3);
            if (ApplicationDataHelper.isStatus8(recoverStatus)) {
                statusTip.setText(mContext.getString(R.string.recover_task_finish));
            } else if (ApplicationDataHelper.isStatus9(recoverStatus)) {
                successAnimation.setVisibility(View.GONE);
                errorAnimation.setVisibility(View.VISIBLE);
                statusTip.setText(mContext.getString(R.string.recover_task_empty_finish));
            }
        }

        // Status 9 uses the fail guard and every other status the success guard; a guard already
        // set returns early so the animation does not replay on repeated completion updates.
        if (ApplicationDataHelper.isStatus9(recoverStatus)) {
            LogUtil2.logBoolean(
                    new StringBuilder("showRestoreCompletedView mHasFailAnimator = "),
                    hasFailAnimated,
                    "RestoreProgressActivity");
            if (hasFailAnimated) {
                return;
            }
            hasFailAnimated = true;
            errorAnimation.setAnimation(R.raw.backup_fail);
            errorAnimation.playAnimation();
        } else {
            LogUtil2.logBoolean(
                    new StringBuilder("showRestoreCompletedView mHasSuccessAnimator = "),
                    hasSuccessAnimated,
                    "RestoreProgressActivity");
            if (hasSuccessAnimated) {
                return;
            }
            hasSuccessAnimated = true;
            successAnimation.setAnimation(R.raw.backup_sucess);
            successAnimation.playAnimation();
        }
    }

    /**
     * When the cancel/continue group is on screen, for example after a pause, it is replaced by
     * the single button relabelled as cancel.
     */
    public final void showRecovering() {
        dataText.setVisibility(View.GONE);
        statusTip.setText(R.string.recover_ing);
        descText.setVisibility(View.GONE);
        runningDescSwitcher.setVisibility(View.VISIBLE);
        if (retryButtonLayout.getVisibility() == View.VISIBLE) {
            showBottomButtons(1);
            completeButton.setText(mContext.getString(R.string.recover_cancel));
        }
    }

    /**
     * Offline, the backup id is saved as an unreleased lock and nothing is sent; onNetwork later
     * releases a lock id kept in the "backup_sp" preferences once a connection is back. Online, a
     * background task releases it at once.
     */
    public final void refreshRecoverData() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            AppCacheUtil.saveUnreleasedLock(mContext, this.backupId);
            return;
        }
        String backupId = this.backupId;
        AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, backupId), false);
    }

    /**
     * Converts the system network type into the argument of showNetworkException: 0 becomes 1, 1
     * or 5 become 2, anything else becomes 0; onNetwork uses 2 for Wi-Fi or type 5, 1 for mobile
     * only and 0 for no connection.
     */
    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        int state = NetworkUtils.getNetworkType(mContext);
        int networkType;
        if (state == 0) {
            networkType = 1;
        } else if (state == 1 || state == 5) {
            networkType = 2;
        } else {
            networkType = 0;
        }
        showNetworkException(networkType);
        if (needRefresh) {
            adapter.notifyDataSetChanged();
        }
        if (isCanceled) {
            isCanceled = false;
        }
        // Login status is checked again on every resume, and the callback gets this activity.
        AccountLoginState.queryLoginStatus(getApplicationContext(), new DispatchTask(this, 7));

        // A missing preference file counts as false; when the flag is set the notification is
        // cleared, and the need-show flag is cleared on every resume.
        SharedPreferences prefs = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
        boolean showRestoreCompleteTag = prefs != null ? prefs.getBoolean("show_restore_complete_page_within_day", false) : false;
        if (showRestoreCompleteTag) {
            NotificationUtil.clearById();
        }

        RecoverTaskRepository.clearNeedShowRecordSuccessPage();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Changes nothing while the restore task runs, or when the page is paused for a reason other
     * than 11010, 11011 or 11012. Example: restoreState 4 with lastErrorCode 11021 returns at
     * once; with 11012 and networkType 1 it shows the mobile banner. Type 2 hides only the two
     * network banners.
     */
    public final void showNetworkException(int networkType) {
        if (BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.isTaskRunning()) {
            ShareCloudTools.logInfo("RestoreProgressActivity", "recoverTask is running");
            return;
        }

        if (restoreState == 4) {
            boolean isRestorePause =
                    (lastErrorCode != null
                            && (lastErrorCode.intValue() == 11012
                            || lastErrorCode.intValue() == 11011
                            || lastErrorCode.intValue() == 11010));
            if (!isRestorePause) {
                return;
            }
        }

        LogUtil2.logInt(networkType, "showNetworkExceptionView networkType:", "RestoreProgressActivity");
        if (networkType == 2) {
            networkExceptionView.setVisibility(View.GONE);
            mobileNetworkExceptionView.setVisibility(View.GONE);
        } else if (networkType == 1) {
            if (restoreState == 4) {
                showBanner(6);
            } else {
                networkExceptionView.setVisibility(View.GONE);
                mobileNetworkExceptionView.setVisibility(View.GONE);
            }
        } else {
            showBanner(1);
            networkExceptionView.setErrorType(11010);
        }
    }

    /**
     * True shows only the loading view; false hides it and brings back the scroll content and
     * start buttons.
     */
    public final void showLoadingState(boolean readyLoad) {
        if (readyLoad) {
            loadingView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            startButtonLayout.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            startButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when restoreState is neither 0 nor 1. Wi-Fi or type 5 releases any pending restore
     * lock and uses type 2; mobile only releases it and keeps type 1; no connection cancels the
     * pending busy message, brings back the retry buttons if the loading banner is visible, and
     * uses type 0. The result goes to showNetworkException.
     */
    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        int state = restoreState;
        // Default 1 is the value for the mobile-only branch, which does not assign it.
        int networkType = 1;
        if (state != 1 && state != 0) {
            LogUtil2.logBoolean(
                    LogUtil2.buildLog(
                            "onNetwork isConnect: ",
                            ", isWifiAvailable: ",
                            ", isMobileAvailable: ",
                            isConnect,
                            isWifiAvailable),
                    isMobileAvailable,
                    "RestoreProgressActivity");
            // Stays null when the preference file is missing, and a null or empty id skips the
            // release task.
            String lockedBackupId = null;
            if (!isWifiAvailable && NetworkUtils.getNetworkType(mContext) != 5) {
                if (isMobileAvailable) {
                    SharedPreferences preferences = SpUtils.getPreferences(mContext, "backup_sp");
                    if (preferences != null) {
                        lockedBackupId = preferences.getString("restore_unrelease_lock_backup_id", null);
                    }
                    if (!TextUtils.isEmpty(lockedBackupId)) {
                        AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, lockedBackupId), false);
                    }
                } else {
                    mUiHandler.removeMessages(10000);
                    View banner = serverLoadingBanner;
                    if (banner != null && banner.getVisibility() == View.VISIBLE) {
                        showBottomButtons(2);
                    }
                    networkType = 0;
                }
            } else {
                SharedPreferences preferences = SpUtils.getPreferences(mContext, "backup_sp");
                if (preferences != null) {
                    lockedBackupId = preferences.getString("restore_unrelease_lock_backup_id", null);
                }
                if (!TextUtils.isEmpty(lockedBackupId)) {
                    AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, lockedBackupId), false);
                }
                networkType = 2;
            }
            showNetworkException(networkType);
            return;
        }
        ShareCloudTools.logInfo("RestoreProgressActivity", "onNetwork task not finish.");
    }

    @Override
    public final void onStart() {
        // The start, restart, stop and create overrides each wrap the super call with
        // instrumentation begin/end calls and add no behaviour of their own.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Ignores pointer capture changes.
     */
    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * The touch event is recorded first, then dispatched normally, and the super result is
     * returned unchanged.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code and then defers to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The page-show report uses whatever backupId holds when onCreate reaches this line.
        PageTracker.reportPageShow("RestoreDataPage", backupId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Animators and dialogs are stopped before super.onDestroy so nothing keeps animating or holds
     * a dialog on a destroyed window.
     */
    @Override
    public final void onDestroy() {
        ToastUtils2.cancelAnimator(progressAnimator);
        ToastUtils2.cancelAnimator(fadeAnimatorSet);
        ToastUtils2.cancelAnimator(completeAnimatorSet);
        dismissRecoverDialogs();
        super.onDestroy();
    }

    /**
     * Top padding is 16 dp; bottom padding is 16 dp in landscape and 24 dp otherwise, for example
     * 16/24 in portrait. The text fitting of the two-button groups is then rerun for the new
     * width.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int topPadding = PaymentUtils.dpToPx(this, 16.0F);
        int bottomPadding = ScreenLayoutUtils.isLandscape(this) ? topPadding : PaymentUtils.dpToPx(this, 24.0F);
        findViewById(R.id.backup_start_btn_layout)
                .setPadding(
                        0,
                        topPadding,
                        0,
                        bottomPadding);

        PaymentUtils.observeLayoutForTextSize(retryButtonLayout, cancelButton, continueButton);
        PaymentUtils.observeLayoutForTextSize(
                completeRetryLayout, completeCancelButton, completeRetryButton);
    }

    @Override
    public final String getTitleText() {
        return mContext.getString(R.string.recover_backup);
    }

    // 供外部回调获取上下文
    public static Context getContextForDialog(RestoreProgressActivity host) {
        return host.mContext;
    }

    public static Context getContextForTask(RestoreProgressActivity host) {
        return host.mContext;
    }

    public static Context getContextForItem(RestoreProgressActivity host) {
        return host.mContext;
    }

    /**
     * Releases the given dialog, marks click area 1, shows the space banner with the same texts as
     * the stored-status-1 path of the 11021 case, and reports the click with false.
     */
    public static void showLocalSpaceBanner(
            RestoreProgressActivity host, DialogHelper dialog, int errorCode) {
        dialog.release();
        AnalyticsManager.setClickArea(1);
        String statusName = host.mContext.getString(R.string.backup_clear_local_data_tip);
        String exceptionTip = host.mContext.getString(R.string.backup_space_lack_tip);
        host.showBanner(2);
        host.spaceExceptionView.setStatusName(statusName);
        host.spaceExceptionView.setExceptionTipName(exceptionTip);
        host.spaceExceptionView.setStatusType(errorCode);
        ActivityUtils2.reportLowLocalSpaceClick(host.backupId, false);
    }

    /**
     * Same jump as onResult 11021 but reports the low-space click with true; isCanceled is cleared
     * again in onResume.
     */
    public static void jumpToClearLocalData(RestoreProgressActivity host) {
        host.isCanceled = true;
        AnalyticsManager.setClickArea(2);
        AndroidUtils.jumpToPhoneManager(host.mContext);
        ActivityUtils2.reportLowLocalSpaceClick(host.backupId, true);
    }

    /**
     * Order: dialogs are dismissed, the lock is released (or saved when offline), paused leftovers
     * are cleaned when lastStatus is 4, and only then is the task cancelled and reset with the
     * loading dialog, followed by the toast and the report.
     */
    public static void onCancelRecoverConfirmed(RestoreProgressActivity host) {
        host.dismissRecoverDialogs();
        host.refreshRecoverData();
        if (host.getViewModel().lastStatus == 4) {
            PausedRecoverCleaner.INSTANCE.clean();
        }
        host.restartRecoverTask(host.getViewModel().cancelRestoreTask(), true);
        CloudDriveUtils.showShortToast(host.mContext.getString(R.string.recover_canceled));
        ActivityUtils2.reportCancelRestoreDialogClick(host.backupId, true);
    }

    /**
     * Renders a UI model by its state 0 to 4; other states are ignored. The spinner is resumed in
     * states 0 and 1, paused in 4 and cancelled in 3, and lastBannerState decides whether state 1
     * and 2 changes are animated.
     */
    public static void applyRecoverState(
            RestoreProgressActivity host, OverallProgressUiModel uiModel) {
        switch (uiModel.state) {
            // State 0 clears the network and server banners, may show the desk tips, shows the
            // sorting text with a cancel button, and restarts the spinner at full opacity.
            case 0:
                host.networkExceptionView.setVisibility(View.GONE);
                host.mobileNetworkExceptionView.setVisibility(View.GONE);
                host.serverExceptionView.setVisibility(View.GONE);
                host.showDeskAppTipsIfNeeded();

                if (host.adapter != null) {
                    host.adapter.notifyDataSetChanged();
                }

                host.statusTip.setText(
                        host.mContext.getString(R.string.backup_sorting_through_data));
                host.descText.setVisibility(View.VISIBLE);
                host.descText.setText(host.mContext.getString(R.string.recover_doing_tips));
                host.runningDescSwitcher.setVisibility(View.GONE);
                host.showBottomButtons(1);
                host.completeButton.setText(host.mContext.getString(R.string.recover_cancel));
                host.progressLayout.setVisibility(View.VISIBLE);
                host.dataText.setVisibility(View.GONE);
                host.errorAnimation.setVisibility(View.GONE);
                host.successAnimation.setVisibility(View.GONE);
                host.progressLayout.setAlpha(1.0F);
                ToastUtils2.resumeOrStartAnimator(host.progressAnimator);
                break;
            // State 1 hides result views and the complete-retry group. When the previous state was
            // 0, the text group fades and the listener finishes the change; otherwise, once no
            // fade is running, the running texts are shown at once.
            case 1:
                host.networkExceptionView.setVisibility(View.GONE);
                host.mobileNetworkExceptionView.setVisibility(View.GONE);
                host.serverExceptionView.setVisibility(View.GONE);
                host.errorAnimation.setVisibility(View.GONE);
                host.successAnimation.setVisibility(View.GONE);
                host.progressLayout.setVisibility(View.VISIBLE);
                host.completeRetryLayout.setVisibility(View.GONE);
                host.progressLayout.setAlpha(1.0F);
                ToastUtils2.resumeOrStartAnimator(host.progressAnimator);
                if (host.lastBannerState == 0) {
                    host.fadeAnimatorSet =
                            ToastUtils2.startFadeAnimation(
                                    host.textGroupLayout,
                                    new AnimationEndListener(host, 2));
                } else if (!ToastUtils2.isAnimatorSetRunning(host.fadeAnimatorSet)) {
                    host.showRecovering();
                }
                break;
            // State 2 relabels the button as finish. Example: lastBannerState 1 runs the double
            // fade and the listener draws the completed view; -1 or 2 draws it at once unless the
            // completion animation is still running. Dialogs are dismissed in both cases.
            case 2:
                host.showBottomButtons(1);
                if (host.adapter != null) {
                    host.adapter.notifyDataSetChanged();
                }
                host.completeButton.setText(host.mContext.getString(R.string.backup_finish));
                if (host.lastBannerState != 2 && host.lastBannerState != -1) {
                    host.completeAnimatorSet =
                            ToastUtils2.startDoubleFadeAnimation(
                                    host.progressLayout,
                                    host.textGroupLayout,
                                    new ActivityAnimationListener(host, uiModel, 2));
                } else if (!ToastUtils2.isAnimatorSetRunning(host.completeAnimatorSet)) {
                    host.showRestoreCompletedView(uiModel);
                }
                host.dismissRecoverDialogs();
                break;
            // State 3 stops the spinner. Any error code other than 13076 closes the page through
            // closeRecoverPage; 13076 goes to the main page only when this is the only activity on
            // the stack, and otherwise leaves the page as it is.
            case 3:
                ToastUtils2.cancelAnimator(host.progressAnimator);
                if (uiModel.errorCode != 13076) {
                    host.closeRecoverPage();
                    return;
                }
                if (ActivityStackManager.INSTANCE.mActivities.size() == 1) {
                    HomeModuleProxy.INSTANCE.jumpToHnCloudMainActivity(host);
                    host.finish();
                }
                break;
            // State 4 shows the paused text with cancel/continue and redraws the list; the spinner
            // is paused, not cancelled, so states 0 and 1 can resume it.
            case 4:
                host.showBottomButtons(2);
                host.statusTip.setText(host.mContext.getString(R.string.recover_pause));
                host.descText.setVisibility(View.GONE);
                host.dataText.setVisibility(View.GONE);
                host.runningDescSwitcher.setVisibility(View.GONE);
                host.progressLayout.setVisibility(View.VISIBLE);
                host.completeRetryLayout.setVisibility(View.GONE);
                if (host.adapter != null) {
                    host.adapter.notifyDataSetChanged();
                }
                if (host.progressAnimator != null) {
                    host.progressAnimator.pause();
                }
                break;
            default:
                break;
        }
    }
}
