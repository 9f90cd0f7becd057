/*
 * Shows the progress and result of a manual backup task and drives its controls, banners and
 * dialogs. The view model's LiveData streams feed observers that call back into handlerStateUi,
 * which maps task states 0 to 4 (ready, running, success, failure, pause) onto the progress ring,
 * status texts and bottom buttons. Paused error codes go through handlerPauseException, which
 * picks a banner, a dialog or a page switch. Click, network and result callbacks start, resume,
 * cancel or discard the backup. The fields shared across these paths are mCurrentState,
 * mLastState, mProgress, mIsCanceled and the dialog fields, which are set to null once their
 * dialogs are dismissed.
 */
package com.hihonor.hncloud.backup.ui;

import unnamed.FixedScrollLayoutManager;
import unnamed.ActivityHolder;
import unnamed.CommonUtils4;
import unnamed.ToastUtils2;
import unnamed.JsonConverter;
import unnamed.ListUtils2;
import unnamed.PaymentUtils;
import unnamed.TimeUtil;
import unnamed.ByteUtil;
import unnamed.StringBuilderHelper;
import unnamed.EventReporter;
import unnamed.ActivityLauncher;
import unnamed.HomeModuleProxy;
import unnamed.AndroidUtils;
import unnamed.CloudDriveUtils;
import com.hihonor.hncloud.backup.common.EnvUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupManualAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.databinding.ActivityBackupProgressBinding;
import com.hihonor.hncloud.backup.databinding.LayoutBackupProgressBinding;
import com.hihonor.hncloud.backup.databinding.LayoutPageLoadingBinding;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.backup.widget.CloudTextSwitcher;
import com.hihonor.hncloud.backup.widget.MobileNetworkExceptionView;
import com.hihonor.hncloud.backup.widget.NetWorkExceptionView;
import com.hihonor.hncloud.backup.widget.ServerLimitExceptionView;
import com.hihonor.hncloud.backup.widget.SpaceExceptionView;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.ui.databinding.ServerLoadingLayoutBinding;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DialogCreator;
import unnamed.AccountUtil;
import unnamed.ClickDispatcher2;
import unnamed.BackupReportUtil;
import unnamed.BackupTaskRepository;
import unnamed.BackupTaskStatus;
import unnamed.BackupUiModel;
import unnamed.IntResultListener;
import unnamed.CommonUtil;
import unnamed.DialogHelper;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsConfigBuilder;
import unnamed.CloudSpaceLackKeyListener;
import unnamed.ActivityRouter;
import unnamed.ContinueBackupAction;
import unnamed.DialogUtils;
import unnamed.MultiCallbackHandler;
import unnamed.ErrorLogger;
import unnamed.LogUtil2;
import unnamed.ActivityConstants;
import unnamed.BusyGuard;
import unnamed.EventDeleteTask;
import unnamed.LogHelper;
import unnamed.LogUtil;
import unnamed.CommonUtils;
import unnamed.DelegatingCallback;
import unnamed.MultiRoleHandler;
import unnamed.ObserverRouter;
import unnamed.IntStateListener;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.BackupDialogClickListener;
import unnamed.ProgressStateObserver;
import unnamed.ActivityAnimationListener;
import unnamed.AnimationEndListener;
import unnamed.SpUtils;
import unnamed.SpaceLackBannerRunnable;
import unnamed.MultiTypeCallback;

/**
 * 备份进度界面
 *
 */
@NBSInstrumented
public class BackupProgressActivity extends BackupBaseBlurActivity<ActivityBackupProgressBinding, BackupManualViewModel>
        implements View.OnClickListener, IntResultListener, IntStateListener {
    public static final int DEFAULT_STATE_VALUE = 0;
    public ServerLimitExceptionView mServerLimitView;
    public MobileNetworkExceptionView mMobileNetworkView;
    public View mServerLoadingView;
    /**
     * Set once the user confirms cancelling; from then on handlerStateUi only waits for a terminal
     * state to close the loading dialog and leave the page.
     */
    public boolean mIsCanceled;
    public DialogHelper mCloudSpaceLackDialog;
    public DialogHelper mLocalSpaceLackDialog;
    public View mScrollView;
    public View mBottomView;
    public View mLoadingView;
    public DialogHelper mLoginInvalidDialog;
    public ObjectAnimator mRotateAnimator;
    public AnimatorSet mRunningAnimatorSet;
    public AnimatorSet mResultAnimatorSet;
    public BackupManualAdapter mAdapter;
    public RecyclerView mRecyclerView;
    public MutableLiveData mModuleLiveData;
    public ObserverRouter mModuleObserver;
    public TextView mExceptionTipView;
    public TextView mControlButton;
    public FrameLayout mProgressLayout;
    public TextView mProgressText;
    public TextView mStatusTipView;
    public View mTextGroupLayout;
    public TextView mDescView;
    public CloudTextSwitcher mRunningDescSwitcher;
    public TextView mBackupDataView;
    public LottieAnimationView mSuccessAnimView;
    public LottieAnimationView mErrorAnimView;
    public HwButton mAgainButton;
    public LinearLayout mCancelLayout;
    public LinearLayout mFailLayout;
    public TextView mNotKeepButton;
    public DialogHelper mCancelLoadingDialog;
    public NetWorkExceptionView mNetworkExceptionView;
    public SpaceExceptionView mSpaceExceptionView;
    /**
     * Reused while non-null: onClick builds the cancel-confirm dialog only when this is null, and
     * closeDialog sets it back to null.
     */
    public DialogHelper mCancelDialog = null;
    /**
     * Last task state applied by handlerStateUi, or set to 1 by startBackup; handleBack,
     * onNetwork, onResume and the bottom buttons read it.
     */
    public int mCurrentState = 0;
    /**
     * State seen on the previous handlerStateUi call; -1 means none yet, so the first result is
     * drawn directly without a fade.
     */
    public int mLastState = -1;
    /**
     * Clamped progress in [0, 100] shown by the progress text; handlerStateUi overwrites it,
     * updateProgress only raises it.
     */
    public float mProgress = 0.0F;
    /**
     * Read by showNetworkExceptionView for the pause error code and by onClick for the reconfirm
     * flag.
     */
    public BackupUiModel mBackupUiModel = new BackupUiModel();
    /**
     * Cleared by startBackup; onResume reads it together with the offline check before it adjusts
     * the space exception status.
     */
    public boolean mSpaceStatusChanged = false;
    /**
     * Taken from the "intentFrom" extra in onCreate; the login-invalid branch consumes it to skip
     * the account dialog once.
     */
    public boolean mIntentFromNotice = false;
    /**
     * Keeps the success Lottie animation from replaying when the success view is redrawn; the
     * shown code never clears it.
     */
    public boolean mHasSuccessAnimator = false;
    /**
     * Same guard for the failure animation; startBackup clears it so that a new failure plays the
     * animation again.
     */
    public boolean mHasFailAnimator = false;

    /**
     * Static accessor that lets helper callbacks outside the class reach the activity's mContext;
     * it returns the same object as the other three accessors.
     */
    public static Context getHostContext(BackupProgressActivity activity) {
        return activity.mContext;
    }

    public static Context getPageContext(BackupProgressActivity activity) {
        return activity.mContext;
    }

    /**
     * Runs when the cancel dialog is confirmed. If the task is still running, a loading dialog
     * stays up until handlerStateUi sees state 2, 3 or 4 and closes it. Otherwise
     * closeCancelLoadingDialog shows the toast and leaves the page at once. In both cases the
     * cancel is reported with the current backup id.
     */
    public static void onCancelBackupConfirmed(BackupProgressActivity activity) {
        activity.mIsCanceled = true;
        if (activity.getViewModel().backupTask.lastBackupTask.isTaskRunning()) {
            activity.mCancelLoadingDialog = DialogUtils.showCancelLoadingDialog(activity.mContext);
        } else {
            activity.closeCancelLoadingDialog();
        }
        // The confirm dialog has already closed itself, so dropping the reference lets onClick
        // build a fresh one next time.
        activity.mCancelDialog = null;
        BackupReportUtil.reportCancelBackup(activity.getViewModel().backupTask.lastBackupTask.getBackupId(), true);
    }

    /**
     * Handles the local-space dialog's clear-data action: opens the phone manager, dismisses and
     * forgets the dialog, records exception status 2 and hides the space banner so it does not
     * reappear over the result.
     */
    public static void onClearLocalData(BackupProgressActivity activity) {
        AndroidUtils.jumpToPhoneManager(activity.mContext);
        if (activity.mLocalSpaceLackDialog != null) {
            LogUtil.i("BackupProgressActivity", "closeLocalSpaceNotEnoughDialog");
            activity.mLocalSpaceLackDialog.dismissDialog();
            activity.mLocalSpaceLackDialog = null;
        }
        AnalyticsManager.setExceptionStatus(2);
        BackupReportUtil.reportClearLocalData(activity.getViewModel().backupTask.lastBackupTask.getBackupId(), true);
        activity.mSpaceExceptionView.setVisibility(8);
    }

    /**
     * Applies one BackupUiModel from the view model to the screen. The per-state branches compute
     * a clamped progress, pick a direct redraw or a fade transition based on mLastState, and set
     * up the bottom buttons. mLastState is stored at the end so that the next call can tell a
     * state change from a repeat.
     */
    public static void handlerStateUi(BackupProgressActivity activity, BackupUiModel uiModel) {
        int state = uiModel.state;
        // After a confirmed cancel the normal UI is frozen: only the terminal states 2, 3 and 4
        // matter, and each of them closes the loading dialog, which also finishes the page. The
        // early return leaves mCurrentState and mLastState untouched.
        if (activity.mIsCanceled) {
            LogUtil.i("BackupProgressActivity", "handlerStateUi cancel:" + uiModel);
            if (state == 3 || state == 4 || state == 2) {
                activity.closeCancelLoadingDialog();
                // On success after a cancel, the finished task record is reset so that it is not
                // kept as a completed backup.
                if (state == 2) {
                    activity.getViewModel().backupTask.lastBackupTask.reset();
                }
            }
            return;
        }
        activity.mCurrentState = state;
        // The server-loading banner survives only into the failure state; every other state hides
        // it.
        if (state != 3) {
            activity.mServerLoadingView.setVisibility(8);
        }
        BackupManualAdapter adapter = activity.mAdapter;
        adapter.taskState = state;
        int modelState = uiModel.state;
        // The adapter always learns the new state, but a full list refresh happens only on
        // success, failure or pause, not on every progress tick.
        if (modelState == 3 || modelState == 4 || modelState == 2) {
            adapter.notifyDataSetChanged();
        }
        // progress is clamped to [0, 100]
        float maxProgress = 100.0F;
        float minProgress = 0.0F;
        // The nested checks dispatch by state: 0 ready, 1 running, 2 success, 3 failure, 4 pause.
        // Any other value only updates the adapter, mCurrentState and mLastState.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            float progress = uiModel.progress;
                            LogUtil.i("ProgressChartUtils", "before checkProcess progress = " + progress);
                            if (!(progress > 100.0F)) {
                                maxProgress = progress;
                            }
                            activity.mProgress = !(maxProgress < 0.0F) ? maxProgress : minProgress;
                            LogUtil.i("BackupProgressActivity", "handlerStateUi state pause, progress =" + activity.mProgress);
                            activity.updateProgress(activity.mProgress);
                            // Pause only pauses the rotation, unlike the result views, which
                            // cancel it, so the running branch can resume it through
                            // resumeOrStartAnimator.
                            ValueAnimator animator = activity.mRotateAnimator;
                            if (animator != null) {
                                animator.pause();
                            }
                            activity.mStatusTipView.setText(R.string.backup_pause);
                            activity.mDescView.setVisibility(8);
                            activity.mBackupDataView.setVisibility(8);
                            activity.mRunningDescSwitcher.setVisibility(8);
                            // State 4 gives the fail layout its continue-style buttons instead of
                            // the retry-style ones.
                            activity.updateFailButtons(4);
                        }
                    } else {
                        // When the page moves into failure from another known state, a double fade
                        // over the progress ring and text group is started with a listener built
                        // from this model. When failure repeats, or is the first state seen, the
                        // fail view is drawn directly, unless an earlier result fade is still
                        // running.
                        int lastState = activity.mLastState;
                        if (lastState != 3 && lastState != -1) {
                            activity.mResultAnimatorSet = ToastUtils2.startDoubleFadeAnimation(activity.mProgressLayout,
                                    activity.mTextGroupLayout, new ActivityAnimationListener(activity, uiModel, 0));
                        } else if (!ToastUtils2.isAnimatorSetRunning(activity.mResultAnimatorSet)) {
                            activity.showBackupFailView(uiModel);
                        }
                        activity.updateFailButtons(3);
                        // With the task failed there is nothing left to cancel, so any open
                        // cancel-confirm dialog is dismissed.
                        activity.closeDialog();
                    }
                } else {
                    // On success the cancel bottom layout is reused: the retry button is hidden
                    // and the control button is relabelled "finish". onClick checks view-model
                    // state 2 to treat a tap as finish rather than cancel.
                    activity.showBottom(1);
                    activity.mAgainButton.setVisibility(8);
                    activity.mControlButton.setText(activity.mContext.getString(R.string.backup_finish));
                    float progress = uiModel.progress;
                    LogUtil.i("ProgressChartUtils", "before checkProcess progress = " + progress);
                    if (!(progress > 100.0F)) {
                        maxProgress = progress;
                    }
                    activity.mProgress = !(maxProgress < 0.0F) ? maxProgress : minProgress;
                    LogUtil.i("BackupProgressActivity", "handlerStateUi state success, progress =" + activity.mProgress);
                    activity.updateProgress(activity.mProgress);
                    int lastState = activity.mLastState;
                    // As for failure, a change from another known state fades into the success
                    // view, and a repeat or first state redraws it directly unless the result fade
                    // is still running.
                    if (lastState != 2 && lastState != -1) {
                        activity.mResultAnimatorSet = ToastUtils2.startDoubleFadeAnimation(activity.mProgressLayout,
                                activity.mTextGroupLayout, new ActivityAnimationListener(activity, uiModel, 1));
                    } else if (!ToastUtils2.isAnimatorSetRunning(activity.mResultAnimatorSet)) {
                        activity.showBackupSuccessView(uiModel);
                    }
                    activity.closeDialog();
                }
            } else {
                // Running implies a working connection, so both network banners are hidden.
                activity.mNetworkExceptionView.setVisibility(8);
                activity.mMobileNetworkView.setVisibility(8);
                float progress = uiModel.progress;
                LogUtil.i("ProgressChartUtils", "before checkProcess progress = " + progress);
                if (!(progress > 100.0F)) {
                    maxProgress = progress;
                }
                activity.mProgress = !(maxProgress < 0.0F) ? maxProgress : minProgress;
                LogUtil.i("BackupProgressActivity", "handlerStateUi state running, progress =" + activity.mProgress);
                activity.updateProgress(activity.mProgress);
                // Alpha is reset because a fade may have left the ring transparent, and the
                // rotation resumes or restarts after a pause or cancel.
                activity.mProgressLayout.setAlpha(1.0F);
                ToastUtils2.resumeOrStartAnimator(activity.mRotateAnimator);
                // Coming straight from ready, the text group fades in with a listener before the
                // running texts appear; otherwise the running view is shown at once, unless that
                // fade is still running.
                if (activity.mLastState == 0) {
                    activity.mRunningAnimatorSet = ToastUtils2.startFadeAnimation(activity.mTextGroupLayout,
                            new AnimationEndListener(activity, 0));
                } else if (!ToastUtils2.isAnimatorSetRunning(activity.mRunningAnimatorSet)) {
                    activity.showBackupRunningView();
                }
            }
        } else {
            // Ready also hides the network banners, shows the progress (usually 0) and brings back
            // the sorting-data texts and rotation.
            activity.mNetworkExceptionView.setVisibility(8);
            activity.mMobileNetworkView.setVisibility(8);
            float progress = uiModel.progress;
            LogUtil.i("ProgressChartUtils", "before checkProcess progress = " + progress);
            if (!(progress > 100.0F)) {
                maxProgress = progress;
            }
            activity.mProgress = !(maxProgress < 0.0F) ? maxProgress : minProgress;
            LogUtil.i("BackupProgressActivity", "handlerStateUi state ready, progress =" + activity.mProgress);
            activity.updateProgress(activity.mProgress);
            activity.showBackupReadyView();
        }
        // Stored after every state, including unknown ones, so the next transition check compares
        // against the latest value.
        activity.mLastState = state;
    }

    public static Context getActivityContext(BackupProgressActivity activity) {
        return activity.mContext;
    }

    public static Context getUiContext(BackupProgressActivity activity) {
        return activity.mContext;
    }

    /**
     * Closes the cancel loading dialog if there is one and then always shows the cancelled toast,
     * reports the exposure event with the backup id and leaves the page. Callers must expect the
     * activity to finish even when no dialog was open.
     */
    public final void closeCancelLoadingDialog() {
        LogUtil.i("BackupProgressActivity", "closeCancelLoadingDialog");
        DialogHelper loadingDialog = this.mCancelLoadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
            this.mCancelLoadingDialog = null;
        }
        ToastUtils2.show(mContext.getString(R.string.backup_canceled));
        LinkedHashMap map = StringBuilderHelper.newMap("backupId", getViewModel().backupTask.lastBackupTask.getBackupId());
        LogUtil2.putTimestampAndEvent("timestamp", "eventName", "CancelBackupResultNotice_Exposure", map);
        LogUtil2.putWithSource("noticeName", "CancelBackupResultNotice", "source", map);
        EventReporter.report("880703060004", map);
        finishAndBackToMain();
    }

    /**
     * Dismisses the cloud-space dialog and nulls the field, so showCloudSpaceLackDialog builds a
     * new dialog next time instead of posting the banner.
     */
    public final void closeCloudSpaceLackDialog() {
        if (mCloudSpaceLackDialog != null) {
            LogUtil.i("BackupProgressActivity", "closeCloudSpaceLackDialog");
            mCloudSpaceLackDialog.dismissDialog();
            mCloudSpaceLackDialog = null;
        }
    }

    /**
     * The finally block sets mCancelDialog to null even when dismissing throws, and also on the
     * early return in the catch block, so a broken dialog is never reused.
     */
    public final void closeDialog() {
        try {
            DialogHelper cancelDialog = this.mCancelDialog;
            if (cancelDialog != null) {
                cancelDialog.dismissDialog();
            }
        } catch (Exception e) {
            LogUtil.e("BackupProgressActivity", " closeDialog e ", e);
            return;
        } finally {
            this.mCancelDialog = null;
        }
    }

    /**
     * Clears the pending success flag and refreshes the shared task status before leaving. The
     * main backup page is launched only when it is not already in the activity stack, which avoids
     * a duplicate instance under this one.
     */
    public final void finishAndBackToMain() {
        BackupTaskRepository.clearNeedShowForSuccess();
        BackupTaskStatus.refresh();
        if (ActivityStackManager.INSTANCE.findActivity(BackupMainActivity.class) == null) {
            ActivityLauncher.launch(this, new Intent(this, BackupMainActivity.class));
        }
        finish();
    }

    /**
     * Maps a pause error code to UI: 10429 shows the server-limit view; 11016 checks connectivity;
     * 11068 handles an invalid login; 11020 and 11021 handle cloud and local space shortage; 11010
     * and 11011 show the offline banner; 11012 shows the mobile-network banner. Any other code
     * does nothing. Several branches read the "sp_key_backup_local_cloud_exception_status" value
     * from the preferences named by "accountSpName", which is treated as 0 when the app context is
     * null.
     */
    public final void handlerPauseException(int errorCode) {
        if (errorCode != 10429) {
            boolean showDialog = true;
            if (errorCode != 11016) {
                if (errorCode != 11068) {
                    if (errorCode != 11020) {
                        if (errorCode != 11021) {
                            switch (errorCode) {
                                case 11010:
                                case 11011:
                                    showNetworkErrorView(false);
                                    return;
                                case 11012:
                                    showBanner(6);
                                    return;
                                default:
                                    break;
                            }
                        } else {
                            // Local space status 1 means the user has already been prompted, so
                            // only the banner is posted.
                            Context appContext = CommonUtils4.context;
                            if ((appContext == null ? 0
                                    : SpUtils.getInt(appContext, 0,
                                    SpUtils.getString(appContext, "application_info", "accountSpName"),
                                    "sp_key_backup_local_cloud_exception_status")) == 1) {
                                postSpaceLackBanner(errorCode,
                                        this.mContext.getString(R.string.backup_clear_local_data_tip),
                                        this.mContext.getString(R.string.backup_space_lack_tip));
                                return;
                            }
                            Context appContext2 = CommonUtils4.context;
                            // The ternary is true only for status 0, because showDialog is still
                            // true here. For example status 2 makes it false, and control falls
                            // through to the final return without any UI.
                            if ((appContext2 == null ? 0
                                    : SpUtils.getInt(appContext2, 0,
                                    SpUtils.getString(appContext2, "application_info", "accountSpName"),
                                    "sp_key_backup_local_cloud_exception_status")) != 0 ? false : showDialog) {
                                LogUtil.i("BackupProgressActivity", "showLocalSpaceNotEnoughDialog");
                                int clearLocalDataTip = R.string.backup_clear_local_data_tip;
                                String positiveText = this.mContext.getString(clearLocalDataTip);
                                int spaceLackTip = R.string.backup_space_lack_tip;
                                String title = this.mContext.getString(spaceLackTip);
                                // The dialog is built only once. If it already exists, a banner is
                                // posted instead, and the listeners below are attached again to
                                // the existing dialog.
                                if (mLocalSpaceLackDialog == null) {
                                    Context context = this.mContext;
                                    DialogHelper dialog = DialogCreator.create("DialogUtils", "showLocalSpaceLackTipsDialog");
                                    dialog.title = context.getString(spaceLackTip);
                                    dialog.message = context.getString(R.string.backup_locale_space_lack_content);
                                    dialog.negativeText = context.getString(R.string.backup_locale_space_lack_neg);
                                    dialog.positiveText = context.getString(clearLocalDataTip);
                                    dialog.show(context, 33947691);
                                    mLocalSpaceLackDialog = dialog;
                                    PageTracker.reportPageDialog(getViewModel().backupTask.lastBackupTask.getBackupId(), "BackupDataPage",
                                            "LowLocalSpaceDialog");
                                } else {
                                    postSpaceLackBanner(errorCode, positiveText, title);
                                }
                                // mLocalSpaceLackDialog is non-null on both paths here, so the
                                // clear-data (positive) and dismiss (negative) listeners can
                                // always be attached. The negative listener carries the texts
                                // needed to post the banner later.
                                DialogHelper dialog = mLocalSpaceLackDialog;
                                dialog.positiveListener = new BackupDialogClickListener(this, 4);
                                dialog.negativeListener = new EventDeleteTask(this, errorCode, positiveText, title, 0);
                                return;
                            }
                        }
                    } else {
                        // Cloud space status 1 only posts the upgrade banner without a dialog.
                        Context appContext = CommonUtils4.context;
                        if ((appContext == null ? 0
                                : SpUtils.getInt(appContext, 0,
                                SpUtils.getString(appContext, "application_info", "accountSpName"),
                                "sp_key_backup_local_cloud_exception_status")) == 1) {
                            postSpaceLackBanner(errorCode, this.mContext.getString(R.string.upgrade_space),
                                    this.mContext.getString(R.string.backup_cloud_space_lack_title));
                            return;
                        }
                        Context appContext2 = CommonUtils4.context;
                        if ((appContext2 == null ? 0
                                : SpUtils.getInt(appContext2, 0,
                                SpUtils.getString(appContext2, "application_info", "accountSpName"),
                                "sp_key_backup_local_cloud_exception_status")) == 2) {
                            // the user already went to the space manage page, only refresh the capacity
                            if (AccountSpUtil.getBoolean(CommonUtils4.context, "sp_key_backup_click_manage", false)) {
                                AnalyticsManager.getInstance().refreshCloudSpace(true);
                                return;
                            }
                        }
                        // For status 0 the decision uses the cached space JSON. If it is empty or
                        // does not parse, showDialog stays true and the dialog is shown.
                        Context appContext3 = CommonUtils4.context;
                        if ((appContext3 == null ? 0
                                : SpUtils.getInt(appContext3, 0,
                                SpUtils.getString(appContext3, "application_info", "accountSpName"),
                                "sp_key_backup_local_cloud_exception_status")) == 0) {
                            AnalyticsManager.getInstance().refreshCloudSpace(false);
                            String spaceData = AccountSpUtil.getString(CommonUtils4.context, "cloud_space_size");
                            if (TextUtils.isEmpty(spaceData)) {
                                LogUtil.w("CloudLocalSpaceManager", "setCacheData backupSpaceData is empty");
                            } else {
                                UpgradeBean bean = GsonUtil.GsonToBean(spaceData, UpgradeBean.class);
                                if (bean != null) {
                                    long limit = bean.getUsage().getLimit();
                                    LogUtil.i("CloudLocalSpaceManager", "getBackupSpaceLimit ");
                                    boolean overLimit;
                                    // Compares the cached usage limit with the stored auto-backup
                                    // limit (default 5368709120). For example a limit of
                                    // 10737418240 is larger, which sets exception status 2 and
                                    // suppresses the dialog. A smaller or equal limit sets status
                                    // 0 and shows it.
                                    if (limit > AccountSpUtil.getLong(CommonUtils4.context, "backup_auto_space_limit",
                                            5368709120L)) {
                                        overLimit = true;
                                    } else {
                                        overLimit = false;
                                    }
                                    LogHelper.logResult("isDialogTipsStatusByCache result : ", "CloudLocalSpaceManager", overLimit);
                                    if (!overLimit) {
                                        AnalyticsManager.setExceptionStatus(0);
                                    } else {
                                        AnalyticsManager.setExceptionStatus(2);
                                    }
                                    showDialog = !overLimit;
                                }
                            }
                            if (showDialog) {
                                showCloudSpaceLackDialog(errorCode);
                                return;
                            }
                        }
                    }
                } else {
                    // A pause reported as invalid login is ignored if the account check now
                    // reports logged in.
                    if (AccountUtil.isLogin(CommonUtils4.context)) {
                        LogUtil.i("BackupProgressActivity", "handlerPauseException: login status true");
                        return;
                    }
                    LogHelper.logBoolean(new StringBuilder("invalid Login status. intentFromNotice"), mIntentFromNotice,
                            "BackupProgressActivity");
                    // A page opened from a notification skips the dialog once and clears the flag,
                    // so a later 11068 does show it.
                    if (mIntentFromNotice) {
                        mIntentFromNotice = false;
                        return;
                    }
                    DialogHelper loginDialog = mLoginInvalidDialog;
                    // The account dialog is created only if none exists or the previous one is no
                    // longer showing, which prevents stacked dialogs.
                    if (loginDialog == null || !loginDialog.isDialogShowing()) {
                        mLoginInvalidDialog = CommonUtils.showAccountInvalidDialog(this);
                        PageTracker.reportDialogShow("BackupDataPage", "LoginInvalidTips", "");
                        return;
                    }
                }
                return;
            }
            // For 11016 with no connection the method calls itself with 11010, which shows the
            // offline banner. With a connection, the same banner shows the server-error text
            // instead.
            if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                    handlerPauseException(11010);
                    return;
                }
                handlerPauseException(11011);
                return;
            }
            showNetworkErrorView(true);
            return;
        }
        showServerLimitView();
    }

    /**
     * Back navigation. With no running task the page returns to the main page. With a running task
     * the backup is left going: states 0 and 1 show a long toast, the main backup activity is
     * finished if present or the cloud main page is opened otherwise, and this page finishes.
     */
    public final void handleBack() {
        if (!BackupTaskManager.getInstance().syncTaskHolder.lastBackupTask.isTaskRunning()) {
            finishAndBackToMain();
            return;
        }
        int state = mCurrentState;
        if (state == 1 || state == 0) {
            CloudDriveUtils.showLongToast(getString(R.string.backup_des_tip));
        }
        ActivityStackManager stackManager = ActivityStackManager.INSTANCE;
        if (stackManager.isActivityExist(BackupMainActivity.class)) {
            Activity activity = stackManager.findActivity(BackupMainActivity.class);
            if (activity != null) {
                activity.finish();
            }
        } else {
            HomeModuleProxy.INSTANCE.jumpToHnCloudMainActivity(this);
        }
        finish();
    }

    /**
     * Starts or restarts the backup from this page. It clears the space banners for codes 11020
     * and 11021 and the server-limit banner, resets the fail animation, switches back to the ready
     * view and marks the adapter and mCurrentState as running (1).
     */
    public final void startBackup() {
        AnalyticsManager.resetExceptionStatus();
        mSpaceStatusChanged = false;
        if (mSpaceExceptionView.getVisibility() == 0 && (mSpaceExceptionView.getStatusType() == 11020
                || mSpaceExceptionView.getStatusType() == 11021)) {
            mSpaceExceptionView.setVisibility(8);
        }
        if (mServerLimitView.getVisibility() == 0) {
            mServerLimitView.setVisibility(8);
        }
        mHasFailAnimator = false;
        mErrorAnimView.setVisibility(8);
        mProgressLayout.setVisibility(0);
        showBackupReadyView();
        mAdapter.taskState = 1;
        BackupManualViewModel viewModel = getViewModel();
        // ignore repeated starts within 500 ms
        if (System.currentTimeMillis() - viewModel.lastStartTime <= 500L) {
            LogUtil.w("BackupManualViewModel", "tryStartBackupTask fast,possible duplication!");
        } else {
            viewModel.backupTask.tryStartBackupTask();
            viewModel.lastStartTime = System.currentTimeMillis();
        }
        mCurrentState = 1;
    }

    /**
     * Shows at most one banner: 1 offline, 6 mobile network, 2 space, 3 server limit, 4 server
     * loading. Any other value, such as 0, hides all five.
     */
    public final void showBanner(int bannerType) {
        LogHelper.logInt(bannerType, "bannerType: ", "BackupProgressActivity");
        mNetworkExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 1));
        mMobileNetworkView.setVisibility(ListUtils2.toVisibility(bannerType == 6));
        mSpaceExceptionView.setVisibility(ListUtils2.toVisibility(bannerType == 2));
        mServerLimitView.setVisibility(ListUtils2.toVisibility(bannerType == 3));
        mServerLoadingView.setVisibility(ListUtils2.toVisibility(bannerType == 4));
    }

    /**
     * 1 shows the cancel layout, 2 the fail layout, and any other value hides both. The fail
     * buttons' text size is re-checked after each switch because labels differ per state.
     */
    public final void showBottom(int bottomType) {
        LogHelper.logInt(bottomType, "bottomType: ", "BackupProgressActivity");
        mCancelLayout.setVisibility(ListUtils2.toVisibility(bottomType == 1));
        mFailLayout.setVisibility(ListUtils2.toVisibility(bottomType == 2));
        PaymentUtils.observeLayoutForTextSize(mFailLayout, mNotKeepButton, mAgainButton);
    }

    /**
     * Routed through runOnUiThread so dialog listeners and other callbacks can call it from any
     * thread. The runnable receives the error code and both texts.
     */
    public final void postSpaceLackBanner(int errorCode, String actionText, String title) {
        runOnUiThread(new SpaceLackBannerRunnable(errorCode, this, actionText, title));
    }

    /**
     * Only raises mProgress, so a lower argument redraws the current value. handlerStateUi assigns
     * mProgress before calling, so its clamped value is always drawn, even a lower one.
     */
    public final void updateProgress(float progress) {
        if (progress > mProgress) {
            mProgress = progress;
        }
        SpannableStringBuilder builder = JsonConverter.formatProgress(this, mProgress);
        mProgressText.setText(builder);
    }

    public final void showBackupRunningView() {
        mBackupDataView.setVisibility(8);
        mDescView.setVisibility(8);
        String runningText = mContext.getString(R.string.backup_ing);
        mStatusTipView.setText(runningText);
        mRunningDescSwitcher.setVisibility(0);
    }

    /**
     * Cancels rather than pauses the rotation and swaps the ring for the failure animation, which
     * plays once per mHasFailAnimator cycle. A finishTime of 0 falls back to the current time, so
     * the finish-time line is never built from the epoch.
     */
    public final void showBackupFailView(BackupUiModel uiModel) {
        ToastUtils2.cancelAnimator(mRotateAnimator);
        mProgressLayout.setVisibility(8);
        mErrorAnimView.setVisibility(0);
        LogHelper.logBoolean(new StringBuilder("showBackupFailView mHasFailAnimator = "), mHasFailAnimator,
                "BackupProgressActivity");
        if (!mHasFailAnimator) {
            mHasFailAnimator = true;
            mErrorAnimView.setAnimation(R.raw.backup_fail);
            mErrorAnimView.playAnimation();
        }
        mBackupDataView.setVisibility(8);
        mDescView.setVisibility(0);
        mRunningDescSwitcher.setVisibility(8);
        mStatusTipView.setText(this.mContext.getString(R.string.backup_fail_tip));
        long finishTime = uiModel.finishTime;
        String timeText = TimeUtil.formatDateTimeSeconds(this.mContext, finishTime == 0L ? System.currentTimeMillis() : finishTime);
        if (!TextUtils.isEmpty(timeText)) {
            String finishText = String.format(this.mContext.getString(R.string.backup_finish_time), timeText);
            mDescView.setText(finishText);
        }
    }

    /**
     * Mirrors the fail view but also shows the formatted data size. finishTime is used as given,
     * with no fallback for 0, and the finish line is skipped only when the formatter returns empty
     * text.
     */
    public final void showBackupSuccessView(BackupUiModel uiModel) {
        ToastUtils2.cancelAnimator(mRotateAnimator);
        mProgressLayout.setVisibility(8);
        mSuccessAnimView.setVisibility(0);
        LogHelper.logBoolean(new StringBuilder("showBackupSuccessView mHasSuccessAnimator = "), mHasSuccessAnimator,
                "BackupProgressActivity");
        if (!mHasSuccessAnimator) {
            mHasSuccessAnimator = true;
            mSuccessAnimView.setAnimation(R.raw.backup_sucess);
            mSuccessAnimView.playAnimation();
        }
        mBackupDataView.setVisibility(0);
        mDescView.setVisibility(0);
        mRunningDescSwitcher.setVisibility(8);
        String timeText = TimeUtil.formatDateTimeSeconds(mContext, uiModel.finishTime);
        if (!TextUtils.isEmpty(timeText)) {
            String finishText = String.format(mContext.getString(R.string.backup_finish_time), timeText);
            mDescView.setText(finishText);
        }
        String dataText = String.format(mContext.getString(R.string.backup_data),
                ByteUtil.formatSpaceSize(mContext, uiModel.dataSize));
        mBackupDataView.setText(dataText);
        mStatusTipView.setText(mContext.getString(R.string.backup_task_finish));
    }

    /**
     * The first call builds a three-button dialog: upgrade as positive, manage storage as
     * negative, and a neutral dismiss that receives the error code and banner texts, plus a key
     * listener with the same data. It also reports the dialog. While the dialog field is still
     * set, later calls post the space banner instead.
     */
    public final void showCloudSpaceLackDialog(int errorCode) {
        LogUtil.i("BackupProgressActivity", "showCloudSpaceLackDialog");
        String upgradeText = this.mContext.getString(R.string.upgrade_space);
        int cloudSpaceLackTitle = R.string.backup_cloud_space_lack_title;
        String title = this.mContext.getString(cloudSpaceLackTitle);
        if (mCloudSpaceLackDialog == null) {
            MultiTypeCallback upgradeAction = new MultiTypeCallback(this, 4);
            DelegatingCallback manageAction = new DelegatingCallback(this, 3);
            AnalyticsConfigBuilder dismissAction = new AnalyticsConfigBuilder(errorCode, this, upgradeText, title);
            CloudSpaceLackKeyListener keyListener = new CloudSpaceLackKeyListener(errorCode, this, upgradeText, title);
            DialogHelper dialog = DialogCreator.create("DialogUtils", "showCloudSpaceLackTipsDialog");
            dialog.title = getString(cloudSpaceLackTitle);
            dialog.message = getString(R.string.backup_cloud_space_lack_content_vip);
            dialog.positiveText = getString(R.string.upgrade_cloud_storage);
            dialog.positiveListener = upgradeAction;
            dialog.negativeText = getString(R.string.backup_manager_cloud_storage);
            dialog.negativeListener = manageAction;
            dialog.neutralText = getString(R.string.backup_neg_button_content);
            dialog.neutralListener = dismissAction;
            dialog.setOnKeyListener(keyListener);
            dialog.outsideTouchEnabled = true;
            dialog.show(this, 33948078);
            mCloudSpaceLackDialog = dialog;
            PageTracker.reportPageDialog(getViewModel().backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "LowCloudSpaceDialog");
            return;
        }
        postSpaceLackBanner(errorCode, upgradeText, title);
    }

    /**
     * Shown for error 10429 and for delayed message 10000. It pairs the server-limit banner with
     * the fail layout, whose left button reads "cancel".
     */
    public final void showServerLimitView() {
        showBanner(3);
        mServerLimitView.setStatusName(getResources().getString(R.string.hncloud_server_busy_tips));
        showBottom(2);
        mNotKeepButton.setText(mContext.getString(R.string.backup_cancel));
    }

    /**
     * The full-page loading view and the content (scroll and bottom areas) are mutually exclusive.
     */
    public final void showPageLoading(boolean loading) {
        if (loading) {
            mLoadingView.setVisibility(0);
            mScrollView.setVisibility(8);
            mBottomView.setVisibility(8);
            return;
        }
        mLoadingView.setVisibility(8);
        mScrollView.setVisibility(0);
        mBottomView.setVisibility(0);
    }

    /**
     * serverError true reuses the offline banner with server-error text and hides the
     * network-settings tip and icon. False shows the no-network text with the tip and tags the
     * view with 11010, which onState handles by opening wireless settings.
     */
    public final void showNetworkErrorView(boolean serverError) {
        showBanner(1);
        if (serverError) {
            mNetworkExceptionView.setStatusName(mContext.getString(R.string.backup_restore_server_error_tip));
            mNetworkExceptionView.setVisibilityNetworkTip(8);
            mNetworkExceptionView.setVisibilitySetNetworkImg(8);
            return;
        }
        mNetworkExceptionView.setStatusName(mContext.getString(R.string.network_not_available));
        mNetworkExceptionView.setVisibilityNetworkTip(0);
        mNetworkExceptionView.setVisibilitySetNetworkImg(0);
        mNetworkExceptionView.setErrorType(11010);
    }

    /**
     * Network banners are not shown while the task holder has an active task, nor over a pause
     * caused by a non-network error. Type 2 hides both network banners; type 1 shows the mobile
     * banner only when paused, otherwise hides both; any other type shows the offline banner.
     */
    public final void showNetworkExceptionView(int networkType) {
        if (BackupTaskManager.getInstance().syncTaskHolder.hasActiveTask()) {
            LogUtil.i("BackupProgressActivity", "backupTask is running");
            return;
        }
        BackupUiModel uiModel = mBackupUiModel;
        if (uiModel.state == 4) {
            int errorCode = uiModel.errorCode;
            if (errorCode != 11012 && errorCode != 11011 && errorCode != 11010) {
                return;
            }
        }
        LogHelper.logInt(networkType, "showNetworkExceptionView networkType:", "BackupProgressActivity");
        if (networkType == 2) {
            mNetworkExceptionView.setVisibility(8);
            mMobileNetworkView.setVisibility(8);
            return;
        }
        if (networkType == 1) {
            if (mBackupUiModel.state == 4) {
                showBanner(6);
                return;
            }
            mNetworkExceptionView.setVisibility(8);
            mMobileNetworkView.setVisibility(8);
            return;
        }
        showNetworkErrorView(false);
    }

    /**
     * Both variants show the fail layout. State 4 (pause) uses the default style with "continue"
     * and "cancel"; any other state uses the emphasized style with "retry" and "not save".
     */
    public final void updateFailButtons(int state) {
        if (state == 4) {
            showBottom(2);
            mAgainButton.setBackgroundResource(R.drawable.hwbutton_default_large_magic);
            mAgainButton.setTextColor(mContext.getColor(R.color.hwbutton_selector_text_normal_magic));
            mAgainButton.setWaitIconColor(mContext.getColor(R.color.magic_color_progress));
            mNotKeepButton.setText(mContext.getString(R.string.backup_cancel));
            mAgainButton.setText(mContext.getString(R.string.backup_continue));
        } else {
            showBottom(2);
            mAgainButton.setBackgroundResource(R.drawable.hwbutton_emphasize_large_magic);
            mAgainButton.setTextColor(mContext.getColor(R.color.hwbutton_selector_text_emphasize_magic));
            mAgainButton.setWaitIconColor(mContext.getColor(R.color.magic_color_fg_inverse_disable_translucent));
            mNotKeepButton.setText(mContext.getString(R.string.backup_not_save_backup));
            mAgainButton.setText(mContext.getString(R.string.recover_retry_button_content));
        }
        PaymentUtils.observeLayoutForTextSize(mFailLayout, mNotKeepButton, mAgainButton);
    }

    /**
     * The ready view returns to the cancel layout and the sorting-data texts, makes the ring
     * opaque and restarts the rotation, which showBackupFailView and showBackupSuccessView cancel.
     */
    public final void showBackupReadyView() {
        showBottom(1);
        mDescView.setVisibility(0);
        mStatusTipView.setText(mContext.getString(R.string.backup_sorting_through_data));
        mDescView.setText(mContext.getString(R.string.backup_network_connect_tip, "2", "3"));
        mRunningDescSwitcher.setVisibility(8);
        mProgressLayout.setAlpha(1.0F);
        ToastUtils2.resumeOrStartAnimator(mRotateAnimator);
    }

    /**
     * Click callback from the space banner. 11012 opens wireless settings; 11020 clears the manage
     * flag and opens the cloud-space home with tracking extras; 11021 opens the phone manager,
     * hides the banner and sets exception status 2. Each of these reports a banner click; any
     * other code is ignored.
     */
    @Override
    public final void onResult(int stateType) {
        LogHelper.logInt(stateType, "onClickIntent stateType: ", "BackupProgressActivity");
        if (stateType != 11012) {
            if (stateType != 11020) {
                if (stateType != 11021) {
                    return;
                }
                BackupReportUtil.reportBannerClick(1, getViewModel().backupTask.lastBackupTask.getBackupId());
                AndroidUtils.jumpToPhoneManager(this.mContext);
                mSpaceExceptionView.setVisibility(8);
                AnalyticsManager.setExceptionStatus(2);
                return;
            }
            AccountSpUtil.putBoolean(CommonUtils4.context, "sp_key_backup_click_manage", false);
            BackupReportUtil.reportBannerClick(0, getViewModel().backupTask.lastBackupTask.getBackupId());
            Bundle bundle = new Bundle();
            bundle.putString("pageSource", "BackupManualActivity_Banner");
            bundle.putString("prePage", "BackupDataPage");
            PageTracker.trackPage("BackupManualActivity", bundle);
            ActivityRouter.routerToCloudSpaceHome(this.mContext, bundle, false);
            return;
        }
        BackupReportUtil.reportBannerClick(3, getViewModel().backupTask.lastBackupTask.getBackupId());
        NetworkUtils.openWirelessSettings(this.mContext);
    }

    /**
     * Passes every touch to the gesture hook before normal dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final String getTitleText() {
        return mContext.getString(R.string.backup_manual_title);
    }

    @Override
    public final Class getViewModelClass() {
        return BackupManualViewModel.class;
    }

    /**
     * Message 10000 is posted 3 s after the busy guard path in onClick, so the server-loading
     * banner turns into the server-limit view. onNetwork removes it when the device goes offline.
     */
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10000) {
            showServerLimitView();
        }
    }

    /**
     * Callback from the offline banner. 11010 opens wireless settings; 11011 only shows a toast
     * when still offline. Both report the banner click.
     */
    @Override
    public final void onState(int errorType) {
        if (errorType != 11010) {
            if (errorType == 11011) {
                BackupReportUtil.reportBannerClick(3, getViewModel().backupTask.lastBackupTask.getBackupId());
                if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                    CloudDriveUtils.showLongToast(getResources().getString(R.string.backup_network_error_tip));
                }
            }
            return;
        }
        BackupReportUtil.reportBannerClick(3, getViewModel().backupTask.lastBackupTask.getBackupId());
        NetworkUtils.openWirelessSettings(mContext);
    }

    /**
     * Binds every view field used by the handlers, so it must run before any state or exception
     * callback reaches them. The rotation animator is created and started here, which is why later
     * code only pauses, resumes or cancels it.
     */
    @Override
    public final void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.rl_manual_backup);
        HashMap clickTimes = CommonUtil.clickTimeMap;
        // curved side screens need extra horizontal padding
        if (!SystemPropertiesEx.get("msc.config.curved_side_disp", "").equals("")) {
            mRecyclerView.setPadding(PaymentUtils.dpToPx(mContext, 8.0F), 0, PaymentUtils.dpToPx(mContext, 8.0F), 0);
        }
        mExceptionTipView = (TextView) findViewById(R.id.tv_exception_tip);
        mControlButton = (TextView) findViewById(R.id.btn_backup_control);
        mProgressLayout = (FrameLayout) findViewById(R.id.fl_progressbar);
        mRotateAnimator = ToastUtils2.startRotateAnimation((ImageView) findViewById(R.id.progressbar_round));
        mProgressText = (TextView) findViewById(R.id.processText);
        mStatusTipView = (TextView) findViewById(R.id.tv_backup_status_tip);
        mDescView = (TextView) findViewById(R.id.tv_backup_desc);
        mDescView.setText(mContext.getString(R.string.backup_network_connect_tip, "2", "3"));
        mRunningDescSwitcher = (CloudTextSwitcher) findViewById(R.id.ts_backup_running_desc);
        String[] contents = {mContext.getString(R.string.backup_ing_network_tip),
                mContext.getString(R.string.backup_ing_operation_tip)};
        mRunningDescSwitcher.setContents(contents);
        mBackupDataView = (TextView) findViewById(R.id.tv_backup_data);
        mSuccessAnimView = (LottieAnimationView) findViewById(R.id.iv_success);
        mErrorAnimView = (LottieAnimationView) findViewById(R.id.iv_error);
        mAgainButton = (HwButton) findViewById(R.id.btn_again_backup);
        mCancelLayout = (LinearLayout) findViewById(R.id.ll_cancel_backup);
        mFailLayout = (LinearLayout) findViewById(R.id.ll_backup_fail);
        mNotKeepButton = (TextView) findViewById(R.id.btn_not_keep_backup);
        mNetworkExceptionView = (NetWorkExceptionView) findViewById(R.id.layout_network_exception);
        mMobileNetworkView = (MobileNetworkExceptionView) findViewById(R.id.view_mobile_network_exception);
        mSpaceExceptionView = (SpaceExceptionView) findViewById(R.id.view_space_exception);
        mServerLimitView = (ServerLimitExceptionView) findViewById(R.id.view_server_limit_exception);
        mServerLoadingView = findViewById(R.id.layout_server_loading);
        mLoadingView = findViewById(R.id.view_loading);
        mScrollView = findViewById(R.id.hwscrollview);
        mBottomView = findViewById(R.id.ll_bottom_view);
        BackupManualAdapter adapter = this.mAdapter = new BackupManualAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new FixedScrollLayoutManager(this, 1));
        int taskStatus = BackupTaskStatus.sStatus;
        // Until the task holder has data, the page shows only the loading view; the content areas
        // stay hidden.
        boolean hasData = BackupTaskManager.getInstance().syncTaskHolder.initialized;
        LogHelper.logResult("isDataNull:", "BackupTaskRepository", !hasData);
        if (!hasData) {
            showPageLoading(true);
        }
        mStatusTipView.setText(mContext.getString(R.string.backup_sorting_through_data));
        updateProgress(mProgress);
        mTextGroupLayout = findViewById(R.id.text_group_layout);
        mExceptionTipView.setOnClickListener(this);
        mControlButton.setOnClickListener(this);
        mNotKeepButton.setOnClickListener(this);
        mAgainButton.setOnClickListener(this);
        // Back clicks go through a dispatcher built with this activity and index 5.
        setOnBackClickListener(new ClickDispatcher2(this, 5));
        mSpaceExceptionView.setClickIntentListener(this);
        mNetworkExceptionView.setNetWorkSettingListener(this);
    }

    /**
     * Inflates the layout and checks each required child in a fixed order; id always holds the one
     * being checked. The first missing child stops the checks, and its resource name goes into a
     * NullPointerException. The nested bindings are bound only to validate their children, and
     * just the root is wrapped.
     */
    @Override
    public final ActivityBackupProgressBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_backup_progress, null, false);
        int id = R.id.btn_again_backup;
        if ((HwButton) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.btn_backup_control;
            if ((HwButton) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.btn_not_keep_backup;
                if ((HwButton) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.hwscrollview;
                    if ((HwScrollView) ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.layout_network_exception;
                        if ((NetWorkExceptionView) ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.layout_progress;
                            View progressView = ViewBindings.findChildViewById(view, id);
                            if (progressView != null) {
                                LayoutBackupProgressBinding.bind(progressView);
                                id = R.id.layout_server_loading;
                                View serverLoadingView = ViewBindings.findChildViewById(view, id);
                                if (serverLoadingView != null) {
                                    ServerLoadingLayoutBinding.bind(serverLoadingView);
                                    id = R.id.ll_backup_fail;
                                    if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                        id = R.id.ll_bottom_view;
                                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) != null) {
                                            id = R.id.ll_cancel_backup;
                                            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                id = R.id.rl_manual_backup;
                                                if ((MaxRecyclerView) ViewBindings.findChildViewById(view, id) != null) {
                                                    id = R.id.view_loading;
                                                    View loadingView = ViewBindings.findChildViewById(view, id);
                                                    if (loadingView != null) {
                                                        LayoutPageLoadingBinding.bind(loadingView);
                                                        id = R.id.view_mobile_network_exception;
                                                        if ((MobileNetworkExceptionView) ViewBindings.findChildViewById(view,
                                                                id) != null) {
                                                            id = R.id.view_server_limit_exception;
                                                            if ((ServerLimitExceptionView) ViewBindings.findChildViewById(view,
                                                                    id) != null) {
                                                                id = R.id.view_space_exception;
                                                                if ((SpaceExceptionView) ViewBindings.findChildViewById(view,
                                                                        id) != null) {
                                                                    return new ActivityBackupProgressBinding((HwColumnFrameLayout) view);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each lifecycle-bound observer receives an index, 0 to 4, that selects which stream it
     * handles. The list LiveData is observed forever, outside the lifecycle, so onDestroy must
     * remove that observer.
     */
    @Override
    public final void initViewModel() {
        super.initViewModel();
        getViewModel().uiModelLiveData.observe(this, new ProgressStateObserver(this, 0));
        getViewModel().stateLiveData.observe(this, new ProgressStateObserver(this, 1));
        getViewModel().exceptionLiveData.observe(this, new ProgressStateObserver(this, 2));
        getViewModel().bannerLiveData.observe(this, new ProgressStateObserver(this, 3));
        mModuleLiveData = getViewModel().listLiveData;
        mModuleLiveData.observeForever(mModuleObserver = new ObserverRouter(this, 1));
        LiveDataBus.get().with("event_key_manual_refresh_banner", Boolean.class)
                .observe(this, new ProgressStateObserver(this, 4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for request code 16 refresh the module list.
        if (requestCode == 16 && mAdapter != null) {
            LogUtil.i("BackupProgressActivity", "refresh adapter");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        LogUtil.i("BackupProgressActivity", "onBackPressed ");
        handleBack();
    }

    /**
     * Central click handler. Repeated clicks on the same view id are dropped. Every return path
     * calls onClickEventExit to balance the enter hook.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int viewId = view.getId();
        if (CommonUtil.isRepeatClick(viewId)) {
            LogUtil.i("BackupProgressActivity", "click to fast");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (viewId == R.id.setNetworkTip) {
            NetworkUtils.openWirelessSettings(this.mContext);
        } else if (viewId == R.id.btn_backup_control) {
            LogUtil.i("BackupProgressActivity",
                    "onClick cancel getViewModel().mState:" + getViewModel().uiState.state);
            // In view-model state 2 this button finishes the page, which reports with status "0".
            // In other states it cancels.
            if (getViewModel().uiState.state == 2) {
                LinkedHashMap map = StringBuilderHelper.newMap("backupId", getViewModel().backupTask.lastBackupTask.getBackupId());
                LogUtil2.putTimestampAndEvent("timestamp", "eventName", "BackupDataPage_Finished_Click", map);
                LogUtil2.putWithSource("pageName", "BackupDataPage", "source", map);
                map.put("status", "0");
                EventReporter.report("880703040002", map);
                finishAndBackToMain();
            } else {
                LogUtil.i("BackupProgressActivity", "mBackupUiModel.isReconfirm(): " + mBackupUiModel.reconfirm);
                // Confirmation is needed outside ready and running, or when the model asks for it.
                // For example, with state 1 and reconfirm false the cancel listener runs at once;
                // with state 4 the dialog appears.
                boolean needConfirm = getViewModel().uiState.state != 0 && getViewModel().uiState.state != 1
                        || mBackupUiModel.reconfirm;
                LinkedHashMap map = StringBuilderHelper.newMap("backupId", getViewModel().backupTask.lastBackupTask.getBackupId());
                LogUtil2.putTimestampAndEvent("timestamp", "eventName", "BackupDataPage_CancelBackup_Click", map);
                LogUtil2.putWithSource("pageName", "BackupDataPage", "source", map);
                EventReporter.report("880703040001", map);
                BackupDialogClickListener cancelAction = new BackupDialogClickListener(this, 3);
                if (needConfirm) {
                    // The confirm dialog is reused while mCancelDialog is set. Its listeners are
                    // set again on every tap: cancel on the negative button, continue on the
                    // positive.
                    if (this.mCancelDialog == null) {
                        Context context = this.mContext;
                        DialogHelper dialog = DialogCreator.create("DialogUtils", "showCancelBackupTipsDialog");
                        dialog.message = context.getString(R.string.backup_cancel_backup_msg);
                        dialog.negativeText = context.getString(R.string.backup_cancel);
                        dialog.positiveText = context.getString(R.string.backup_continue);
                        dialog.show(context, 33947691);
                        this.mCancelDialog = dialog;
                        PageTracker.reportPageDialog(getViewModel().backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "CancelBackupDialog");
                    }
                    DialogHelper cancelDialog = this.mCancelDialog;
                    cancelDialog.negativeListener = cancelAction;
                    cancelDialog.positiveListener = new ContinueBackupAction(this, 4);
                } else {
                    cancelAction.onCancel();
                }
            }
        } else if (viewId == R.id.btn_again_backup) {
            // The report call depends on whether the button retries a failure (3) or resumes a
            // pause (4).
            int state = mCurrentState;
            if (3 == state) {
                BackupReportUtil.reportFailButtonClick(getViewModel().backupTask.lastBackupTask.getBackupId(), true);
            } else if (4 == state) {
                BackupReportUtil.reportPauseButtonClick(getViewModel().backupTask.lastBackupTask.getBackupId(), true);
            }
            // With a battery level below 10, a low-power dialog is shown and the backup is not
            // started.
            if (EnvUtil.getBatteryLevel(this) < 10) {
                DialogUtils.showBatteryNotEnoughTipsDialog(this.mContext);
                PageTracker.reportDialogShow("CloudBackupPage", "LowPowerTips", "");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            List limitList = ActivityConstants.appScopedInterfaces;
            // If the backup interface is busy, the server-loading banner and cancel layout are
            // shown. Message 10000 then switches to the server-limit view after 3 s.
            if (BusyGuard.helper.isBusy(ActivityConstants.BACKUP)) {
                showBanner(4);
                showBottom(1);
                mUiHandler.sendEmptyMessageDelayed(10000, 3000L);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // With Wi-Fi the backup starts directly. With raw network type 0 a cellular prompt
            // asks first, and its confirm callback starts the backup through the handler.
            // Otherwise the network-error dialog is shown.
            if (NetworkUtils.isWifiConnected(this.mContext)) {
                startBackup();
            } else if (NetworkUtils.getNetworkType(this.mContext) == 0) {
                this.cellularDialog = CommonUtils4.showCellularPrompt(this,
                        () -> {
                            new MultiRoleHandler(this, 3).onConfirm();
                            return null;
                        }, R.string.mobile_reconfirm_backup_msg,
                        "BackupManualActivity", "MobileBackupRemindDialog");
            } else {
                DialogUtils.showNetworkErrorTipsDialog(this, new BackupDialogClickListener(this, 0), new MultiCallbackHandler(13));
                PageTracker.reportDialog("BackupManualActivity", "NotNetworkDialog", "");
            }
        } else if (viewId == R.id.btn_not_keep_backup) {
            int state = mCurrentState;
            if (3 == state) {
                BackupReportUtil.reportFailButtonClick(getViewModel().backupTask.lastBackupTask.getBackupId(), false);
            } else if (4 == state) {
                BackupReportUtil.reportPauseButtonClick(getViewModel().backupTask.lastBackupTask.getBackupId(), false);
            }
            Context context = this.mContext;
            // A new discard dialog is built on every tap and not stored; its listeners use indices
            // 1 and 2.
            DialogHelper dialog = DialogCreator.create("DialogUtils", "showFailCancelBackupTipsDialog");
            dialog.message = context.getString(R.string.backup_fail_cancel_backup_msg);
            dialog.negativeText = context.getString(R.string.backup_neg_button_content);
            dialog.positiveText = context.getString(R.string.backup_not_keep);
            dialog.show(context, 33947691);
            dialog.positiveListener = new BackupDialogClickListener(this, 1);
            dialog.negativeListener = new BackupDialogClickListener(this, 2);
            PageTracker.reportPageDialog(getViewModel().backupTask.lastBackupTask.getBackupId(), "BackupDataPage", "BackupDeleteDialog");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The font scale or width may change, so the fail buttons' text size is checked again.
        super.onConfigurationChanged(configuration);
        PaymentUtils.observeLayoutForTextSize(mFailLayout, mNotKeepButton, mAgainButton);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        PageTracker.reportPageEnter("BackupDataPage", null);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra read is guarded so that a malformed intent is only logged and
            // mIntentFromNotice keeps false.
            try {
                mIntentFromNotice = intent.getBooleanExtra("intentFrom", false);
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("onCreate getExtra Exception"), "BackupProgressActivity");
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the forever observer prevents the view model's list LiveData from calling into
        // this destroyed activity. All three animators are cancelled as well, so no listener fires
        // after destroy.
        LiveData moduleLiveData = this.mModuleLiveData;
        if (moduleLiveData != null && moduleLiveData.hasObservers()) {
            ObserverRouter moduleObserver = this.mModuleObserver;
            if (moduleObserver != null) {
                this.mModuleLiveData.removeObserver(moduleObserver);
                this.mModuleLiveData = null;
            }
        }
        ToastUtils2.cancelAnimator(mRotateAnimator);
        ToastUtils2.cancelAnimator(mRunningAnimatorSet);
        ToastUtils2.cancelAnimator(mResultAnimatorSet);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        // Network changes are handled only once the task is no longer ready or running. Wi-Fi, or
        // raw type 5, maps to 2; mobile only maps to 1; neither maps to 0.
        int state = mCurrentState;
        int networkType = 1;
        if (state != 1 && state != 0) {
            LogHelper.logBoolean(LogHelper.concatFlags("onNetwork isConnect: ", ", isWifiAvailable: ",
                    ", isMobileAvailable: ", isConnect, isWifiAvailable), isMobileAvailable, "BackupProgressActivity");
            if (!isWifiAvailable && NetworkUtils.getNetworkType(mContext) != 5) {
                if (!isMobileAvailable) {
                    // When offline, the pending server-limit message is dropped, and a visible
                    // server-loading banner is replaced by the fail buttons so that the user can
                    // retry.
                    mUiHandler.removeMessages(10000);
                    View serverLoadingView = mServerLoadingView;
                    if (serverLoadingView != null && serverLoadingView.getVisibility() == 0) {
                        showBottom(2);
                    }
                    networkType = 0;
                }
            } else {
                networkType = 2;
            }
            showNetworkExceptionView(networkType);
            return;
        }
        LogUtil.i("BackupProgressActivity", "onNetwork task not finish.");
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        int networkType = NetworkUtils.getNetworkType(mContext);
        // Raw network type 0 maps to 1 (mobile banner when paused), 1 and 5 map to 2 (hide), and
        // anything else maps to 0 (offline banner).
        showNetworkExceptionView(networkType != 0 ? networkType != 1 && networkType != 5 ? 0 : 2 : 1);
        BackupUiModel value = (BackupUiModel) getViewModel().uiModelLiveData.getValue();
        BackupTaskStatus.refresh();
        // Returning to a page paused for cloud space (11020) refreshes capacity. If the manage
        // page was opened, the refresh runs directly. Otherwise, when offline after a space change
        // with status 2, the status first drops to 1.
        if (value != null && value.state == 4 && value.errorCode == 11020) {
            LogUtil.i("BackupProgressActivity", "refreshCloudSpaceCapacity");
            if (AccountSpUtil.getBoolean(CommonUtils4.context, "sp_key_backup_click_manage", false)) {
                AnalyticsManager.getInstance().refreshCloudSpace(true);
            } else {
                if (!NetworkUtils.isNetworkConnected(this) && mSpaceStatusChanged) {
                    Context appContext = CommonUtils4.context;
                    if ((appContext == null ? 0
                            : SpUtils.getInt(appContext, 0,
                            SpUtils.getString(appContext, "application_info", "accountSpName"),
                            "sp_key_backup_local_cloud_exception_status")) == 2) {
                        AnalyticsManager.setExceptionStatus(1);
                    }
                }
                AnalyticsManager spaceManager = AnalyticsManager.getInstance();
                LogUtil.i("CloudLocalSpaceManager", "refreshCloudSpaceCapacity");
                spaceManager.refreshCloudSpace(true);
            }
        }
        // The login check runs on every resume, with a holder built from this activity and index 2
        // as the callback.
        AccountUtil.checkLoginStatus(getApplicationContext(), new ActivityHolder(this, 2));
        // A running state with the fail layout still visible means startBackup ran but the page
        // went away before the next state. The ready view is restored so the cancel layout
        // replaces the stale fail buttons.
        if (mCurrentState == 1 && mFailLayout.getVisibility() == 0) {
            showBackupReadyView();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        // Lifecycle methods wrapped only by the monitoring hooks; the ordering around super is the
        // hooks' begin and end pairing.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
