/*
 * Acts as a transparent loading screen that either resumes an app session directly or first checks
 * login and account data, then routes onward and closes itself. onCreate reads caller details from
 * the intent's "bundle" extra and stores startup readiness in isPendingSetup. When startup is not
 * ready, or data is being cleared, it shows a loading dialog and asks the view model for login
 * status. The view model's three live values are observed through LoadingActivityObserver, and
 * static callbacks receive the activity to act on login and server results. Exits go through
 * finishLoading, which closes the dialog, removes the activity from the stack manager and
 * finishes.
 */
package com.hihonor.hncloud.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.data.TrustPairHelper;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.databinding.ActivityLoadingBinding;
import com.hihonor.hncloud.home.report.viewmodel.ActivationProcessViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AccountExitManager;
import unnamed.ActionRunnable;
import unnamed.ActiveDialogReport;
import unnamed.Base64Codec;
import unnamed.CloudUtils;
import unnamed.CommonUtil;
import unnamed.CommonUtils4;
import unnamed.DriveUtils;
import unnamed.LoadingActivityObserver;
import unnamed.LogUtil2;
import unnamed.ServiceResetManager;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.SyncManager;

@NBSInstrumented
public class LoadingActivity extends BaseBlurActivity<ActivityLoadingBinding, ActivationProcessViewModel> {
    private static final String TAG = "LoadingActivity";
    public static final int INITIAL_STATUS = 0;
    public AlertDialog loadingDialog;
    /**
     * updateLayout treats -4 as network unavailable (toast and finish) and -2 as loading (show the
     * dialog if none); any other value, including the default 0, does nothing.
     */
    public int layoutStatus;
    public String appName = "";
    public String appDesc = "";
    /**
     * Caller details are passed to saveRouterParams or startEntryActivity, and appName and appDesc
     * are reset to empty in onDestroy.
     */
    public String callingPackage = "";
    // 是否正在查询账号信息
    public boolean isQueryingAccountInfo = false;
    // 是否手动登录
    public boolean isManualLogin = false;
    /**
     * Defaults to 2 when the bundle lacks the key, but stays 0 if reading the bundle throws.
     */
    public int trustCircleSceneId;
    // 开始加载账号的时间
    public long startTime;
    // 启动是否已就绪
    public boolean isPendingSetup = false;

    @NonNull
    @Override
    public final Class<ActivationProcessViewModel> getViewModelClass() {
        return ActivationProcessViewModel.class;
    }

    @NonNull
    @Override
    public final ActivityLoadingBinding initViewBinding() {
        return ActivityLoadingBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        super.initView();
        binding.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        setToolBarBackGroupColor(Color.TRANSPARENT);
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // LiveData observers are bound to this activity's lifecycle, so they stop receiving
        // updates once it is destroyed.
        getViewModel().loginStatusLive.observe(this, new LoadingActivityObserver(this, 0));
        getViewModel().serverConfigLive.observe(this, new LoadingActivityObserver(this, 1));
        getViewModel().accountStateLive.observe(this, new LoadingActivityObserver(this, 2));
    }

    /**
     * 登录状态结果回调
     *
     * @param activity 当前页面
     * @param logged 是否已登录
     */
    public static void getLoginStatusResult(LoadingActivity activity, Boolean logged) {
        // When logged in, account info is queried with false; otherwise the false result goes to
        // an ActionRunnable after 500 ms on the UI handler.
        if (logged) {
            activity.getViewModel().queryAccountInfo(CommonUtils4.context, false);
            return;
        }
        activity.mUiHandler.postDelayed(new ActionRunnable(activity, 6, logged), 500L);
    }

    /**
     * 云端数据结果回调
     *
     * @param activity 当前页面
     * @param code 返回码
     */
    public static void getServerDataResult(LoadingActivity activity, Integer code) {
        ShareCloudTools.logInfo(TAG, "getServerDataResult: " + code);
        // Codes 0 and 14 count as success. On failure, 7 shows the invalid-account toast, 4
        // finishes silently, and any other code shows the server-invalid toast. For example, code
        // 4 leads straight to finishLoading.
        if (code != 0 && code != 14) {
            if (code == 7) {
                DriveUtils.showToast(R.string.account_invalid_tips);
            } else if (code != 4) {
                DriveUtils.showToast(R.string.hncloud_server_invalid_tips);
            }
            activity.finishLoading();
            return;
        }

        // After an upgrade, a switch status of 0 is pushed to SyncManager under "devicemanager"; a
        // nonzero status is left alone.
        if (AccountSpUtil.isUpgrade(activity)) {
            int switchOpen = TrustPairHelper.getSwitchStatus(activity);
            LogUtil2.logWithInt(switchOpen, "HnCloudProvider status = ", TAG);
            if (switchOpen == 0) {
                SyncManager.instance
                        .updateSwitch(activity, "devicemanager",
                                switchOpen);
            }
        }

        Context context = activity.mContext;
        if (context != null) {
            SpUtils.putBoolean(context, "application_info",
                    "network_confirmed", true);
        }
        AccountSpUtil.setPermissionCheck();
        // Closing here leaves loadingDialog null, so the doCloseDialog inside the later
        // finishLoading skips it.
        activity.doCloseDialog();

        activity.startAppSession();

        // Elapsed time since startTime is labelled "-0" for a manual login and "-1" otherwise;
        // with startTime 1200 ms ago and no manual login, 1200 is reported as
        // "activationProcess-1".
        ActiveDialogReport.reportCostTime(System.currentTimeMillis() - activity.startTime, TAG,
                "activationProcess" + (activity.isManualLogin ? "-0" : "-1"));

        activity.finishLoading();
    }

    public final void startAppSession() {
        // Both onResume and getServerDataResult call this, so the check stops routing once the
        // activity is already finishing.
        if (isFinishing()) {
            return;
        }
        CloudUtils.saveRouterParams(appName, appDesc, callingPackage, trustCircleSceneId, false, true);
        CloudUtils.jumpToSwitchService(mContext);
        CloudUtils.routeStartupActivity(mContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // If the "bundle" extra is absent, getString on null throws; the catch logs it and the
        // fields keep "" and 0.
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Bundle bundle = intent.getBundleExtra("bundle");
                appName = bundle.getString("app_name");
                appDesc = bundle.getString("app_desc");
                callingPackage = bundle.getString("calling_package");
                trustCircleSceneId = bundle.getInt("trust_circle_scene_id", 2);
            } catch (Exception e) {
                ShareCloudTools.logError(TAG, "onCreate getStringExtra Exception");
            }
        }

        super.onCreate(savedInstanceState);

        ShareCloudTools.logInfo(TAG, "onCreate");

        // Registered as the kept-top activity here and cleared in onDestroy.
        ActivityStackManager.INSTANCE.mKeepTopActivity = this;

        // navigation bar color
        getWindow().setNavigationBarColor(getColor(R.color.alpha_family_body_gradient_color));

        if (!CloudUtils.isDemoBuild()) {
            ShareCloudTools.logError(TAG, "not demo version, LoadingActivity should not be created");
        }

        // The privacy-space branch skips the assignment, leaving isPendingSetup false. Otherwise
        // readiness is stored as a side effect, and loading runs when not ready or while cleaning.
        // If ready and not cleaning, nothing starts here, and onResume starts the session.
        if (SpUtils.isPrivacySpace(mContext)) {
            DriveUtils.showToast(R.string.privacy_space_tip);
            finishLoading();
        } else if (!(isPendingSetup = CloudUtils.isStartupReady(mContext)) || AccountExitManager.isCleaningData()) {
            // 启动未就绪或正在清理数据时，重新查询账号信息
            isQueryingAccountInfo = true;
            // The querying flag set just above keeps onResume from finishing the activity while
            // the login check runs.
            ServiceResetManager.resetProcessors();
            SpUtils.putBoolean(this, "application_info", "network_confirmed", true);

            ShareCloudTools.logInfo(TAG, "loadingAccount loading");
            loadingDialog = Base64Codec.showLoadingDialog(this);
            // The start time is taken when the dialog appears, for the cost report in
            // getServerDataResult.
            startTime = System.currentTimeMillis();
            getViewModel().getLoginStatus(mContext);
        }
        NBSAppInstrumentation.activityCreateEndIns();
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
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LogUtil2.logWithBoolean(new StringBuilder("--onResume, mIsQueryingAccountInfo: ")
                .append(isQueryingAccountInfo)
                .append(", mIsManualLogin: "), isManualLogin, TAG);
        if (isPendingSetup && !AccountExitManager.isCleaningData()) {
            // 启动已就绪 && 不处于数据清理中
            startAppSession();
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        // A non-demo build hands off to the entry activity and finishes. A demo build finishes
        // only when neither querying nor manual login is in progress. isManualLogin is then
        // cleared, so a manual login protects just one resume.
        if (!CloudUtils.isDemoBuild()) {
            CommonUtil.startEntryActivity(this, appName, appDesc, trustCircleSceneId, callingPackage);
            finishLoading();
        } else if (!isQueryingAccountInfo && !isManualLogin) {
            finishLoading();
        }
        // 置空
        isManualLogin = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public final void onBackPressed() {
        // finishLoading runs after the default back handling so the dialog is closed and the stack
        // entry removed as well.
        super.onBackPressed();
        ShareCloudTools.logInfo(TAG, "onBackPressed");

        finishLoading();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * cancel is skipped once the window is finishing or destroyed, and exceptions are only logged;
     * the field is cleared either way, so repeat calls do nothing.
     */
    public final void doCloseDialog() {
        if (loadingDialog != null) {
            try {
                if (!isFinishing() && !isDestroyed()) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                }
            } catch (Exception exception) {
                ShareCloudTools.logErrorWithThrowable(TAG, "closeDialogFragment e ", exception);
            }
            loadingDialog = null;
        }
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        ShareCloudTools.logInfo(TAG, "--onStop");
    }

    @Override
    public final void setTitleBar() {
        super.setTitleBar();
        // Both portrait and landscape top bars are hidden, keeping the screen to the transparent
        // loading view.
        mTopBarPortrait.setVisibility(View.GONE);
        mTopBarLandscape.setVisibility(View.GONE);
    }

    @Override
    public final void onTopBarBack() {
        finishLoading();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change re-evaluates layoutStatus, which may show the dialog again or
        // finish.
        updateLayout();
    }

    @Override
    public final void onNetwork(boolean prev, boolean current, boolean isAvailable) {
        // Network changes use the same action code 6 as the logged-out path, posted with no delay
        // and given the previous state.
        mUiHandler.post(new ActionRunnable(this, 6, prev));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityStackManager.INSTANCE.mKeepTopActivity = null;
        appName = "";
        appDesc = "";
    }

    public final void updateLayout() {
        if (layoutStatus == -4) {
            DriveUtils.showToast(R.string.network_not_available);
            finishLoading();
        } else if (layoutStatus == -2) {
            ShareCloudTools.logInfo(TAG, "updateLayout loading");
            // The null check stops a second dialog being stacked over an existing one.
            if (loadingDialog == null) {
                loadingDialog = Base64Codec.showLoadingDialog(this);
            }
        }
    }

    public final void finishLoading() {
        // The dialog must be closed before finish(), because doCloseDialog skips cancel once
        // isFinishing() is true.
        doCloseDialog();
        ActivityStackManager.INSTANCE.removeActivity(this);
        finish();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
