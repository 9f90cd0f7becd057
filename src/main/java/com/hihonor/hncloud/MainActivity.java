/*
 * Runs the first-launch screen of the cloud app. It shows a privacy agreement whose text depends
 * on the account site, requests data permissions once the user agrees, and then drives account
 * activation before routing to the next screen. A single integer, layoutStatusCode, picks which of
 * the privacy, loading, bad-network and bad-service panels updateLayout shows, and most handlers
 * finish by setting it and calling updateLayout. Activation is a sequence of
 * ActivationProcessViewModel requests (getLoginStatus, queryAccountInfo, getSiteFromGrs,
 * loadSupportAreas, getServerData), and each public handler below takes one result and either
 * issues the next request or ends the sequence. The AtomicBoolean tryGetServerData allows one
 * sequence at a time and must be reset on every ending path, or later attempts are skipped. A
 * non-cancelable loading dialog covers the sequence, and closing it also increments a per-account
 * open counter in shared preferences.
 */
package com.hihonor.hncloud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.adapter.FastClickProxyService;
import com.hihonor.hncloud.base.bean.NetworkConfirmedRecordInfo;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.data.TrustPairHelper;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.report.viewmodel.ActivationProcessViewModel;
import com.hihonor.hncloud.util.AmsUtil;
import com.hihonor.hncloud.widget.SpanClickText;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import unnamed.AccountExitManager;
import unnamed.AccountManagerImpl;
import unnamed.AccountLoginManager;
import unnamed.AccountSDKManager;
import unnamed.AccountLoginState;
import unnamed.AccountUtil;
import unnamed.ActionRunnable;
import unnamed.ActivationTask;
import unnamed.ActiveDialogReport;
import unnamed.AnalyticsUtil;
import unnamed.AppCacheUtil;
import unnamed.BackupServiceProxy;
import unnamed.CloudUtils;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.CommonUtils4;
import unnamed.OnboardingConfirmListener;
import unnamed.DataUtils;
import unnamed.DelegatingCallback;
import unnamed.DeviceUtils;
import unnamed.ScreenLayoutUtils;
import unnamed.DialogHelper;
import unnamed.DialogWrapper;
import unnamed.DispatchingListener;
import unnamed.GlobalLayoutListener;
import unnamed.HiAnalyticsUtil;
import unnamed.MagicMockUtil;
import unnamed.MainActivityObserver;
import unnamed.MultiTypeCallback;
import unnamed.NetworkUtils;
import unnamed.Outlines;
import unnamed.PermissionCallback;
import unnamed.PermissionGroup;
import unnamed.PermissionManager;
import unnamed.SpUtils;
import unnamed.StringBuilderHelper;
import unnamed.SyncManager;
import unnamed.TaskRunnable;
import unnamed.ThumbnailDownBatchMonitor;
import unnamed.TimeLogUtil;
import unnamed.UCloudLogUtil;
import unnamed.UriParamParser;

/**
 * The activity implements three callback roles. PermissionCallback receives the outcome of the
 * data-permission request. OnboardingConfirmListener.onConfirm resumes the agreement flow.
 * Runnable.run finishes the activity, so the activity itself can be passed wherever a Runnable is
 * expected.
 */
@NBSInstrumented
public class MainActivity extends BaseActivity implements PermissionCallback, OnboardingConfirmListener, Runnable {
    /**
     * Sentinel result compared with Objects.equals in onSupportAreasResult. A null supportAreas
     * value therefore never matches it and falls through to the area check.
     */
    private static final String BAD_SERVICE = "BAD_SERVICE";
    private static final String TAG = "MainActivity";
    private LinearLayout buttonLayout;
    private TextView cancelBut;
    private TextView confirmBut;
    private View mPrivacyLayout;
    private ScrollView mScrollPrivacy;
    private String mSite;
    private View layoutMain;
    private LinearLayout layoutPrivacy;
    private LinearLayout layoutBadNetwork;
    private LinearLayout layoutLoading;
    private LinearLayout layoutBadService;
    private TextView mBtnNetwork;
    /**
     * These three default to empty strings but are overwritten by intent extras, which can be
     * null. They are passed unchanged to CloudUtils.saveRouterParams in tryJumpToNewPage and
     * logged there.
     */
    private String mAppName = "";
    private String mAppDesc = "";
    private String mCallingPkgName = "";
    /**
     * Non-null only while the loading dialog created by showLoadingDialog is open. doCloseDialog
     * sets it back to null, and that null check is what keeps the open counter from being bumped
     * twice.
     */
    private android.app.AlertDialog mLoadingDialog;
    /**
     * Holds the most recent error dialog so tryAccountInfo can release it before a new attempt
     * covers the screen with the loading dialog.
     */
    private DialogHelper invalidDialog;
    private HwToolbar hwToolbar;
    private LinearLayout mGuideLL;
    /**
     * Selects the visible panel in updateLayout. It starts at -1, which equals
     * LOADING_STATUS_PRIVACY, so the privacy panel is the default before any network or server
     * result arrives.
     */
    private int layoutStatusCode = -1;
    /**
     * The five panel codes are negative and distinct. updateLayout compares against each one
     * exactly, and the code is only ever assigned one of these constants.
     */
    private static final int LOADING_STATUS_PRIVACY = -1;
    private static final int LOADING_STATUS_TVLOADING = -2;
    private static final int LOADING_STATUS_LOADING = -3;
    private static final int LOADING_STATUS_BADNETWORK = -4;
    private static final int LOADING_STATUS_BADSERVICE = -5;

    private ActivationProcessViewModel mViewModel;
    /**
     * Set to true only through compareAndSet in tryAccountInfo and cleared on each ending path:
     * server result, bad service, unsupported area, site change, offline login and login failure
     * while online. If a new ending path leaves it true, every later tryAccountInfo call just logs
     * "is getting server data" and returns.
     */
    private final AtomicBoolean tryGetServerData = new AtomicBoolean(false);
    /**
     * Refreshed from AccountSpUtil.isAgreed on every onResume. loadData reads it to decide whether
     * to start activation automatically.
     */
    private boolean isAgreementConfirmed;
    private int mDelayTime = 0;
    /**
     * True when the login-status check reported not logged in, meaning a manual login follows.
     * handleServerErrorCode turns it into the 0/1 scene suffix for the cost-time report.
     */
    private boolean mIsManualLogin;
    /**
     * Set when tryAccountInfo starts a sequence, and subtracted from the current time in
     * handleServerErrorCode to log and report total activation time.
     */
    private long mActivationStartTime;
    /**
     * Marks that the user left for the system network settings. onResume consumes it to pick the
     * privacy or bad-network panel, and onNetworkChanged skips an automatic retry while it is set.
     */
    private boolean mIsClickWifi = false;
    private LinearLayout euroFisrtPageLinerLayout;
    private LinearLayout euroSecdPageLinerLayout;
    private SpanClickText privacyTextView;
    private SpanClickText euroFisrtTextView;
    private SpanClickText euroSecdTextView;
    private ImageView iconImageview;
    /**
     * Last network availability seen by onNetwork. It is seeded in onCreate so the first callback
     * that only repeats the current state is ignored.
     */
    private boolean mLastNetworkAvailable;
    private int mTrustCircleSceneId;
    /**
     * Keys for the clickable-span maps passed to SpanClickText. Each key tags one link phrase in
     * the privacy text with the listener created alongside it.
     */
    private final static int SPAN_ID_AGREEMENT = 22;
    private final static int SPAN_ID_PRIVACY_STATEMENT = 23;
    private final static int SPAN_CLOUD_AGREEMENT = 24;
    private final static int SPAN_CLOUD_PRIVACY_STATEMENT = 25;
    private final static int SPAN_ID_PERMISSION = 26;
    private final static int EXTENDED_BUSINESS = 27;
    /**
     * True while the two-page Europe agreement is on its first page. onClickConfirmation then
     * advances to the second page instead of confirming.
     */
    private boolean isEuroFirst = false;
    /**
     * Tracks whether the loading dialog is open. It is set in showLoadingDialog and cleared in
     * doCloseDialog, and both onResume and tryAccountInfo read it.
     */
    private boolean isDialogShowing = false;
    /**
     * Survives recreation through onSaveInstanceState. setPrivacyText uses it to reopen the Europe
     * agreement on the page the user had reached.
     */
    private boolean isShowingSecondPage = false;
    /**
     * Defaults to true and changes only when dealActivityResult receives an RESULT_OK result
     * carrying the extra. It is reported for the China site in tryJumpToNewPage.
     */
    private boolean isExtendedBusinessOpen = true;

    private static final String DEFAULT_SUPPORT_COUNTRY = "CN";
    /**
     * Registered once in onCreate through initActivityLauncher. It is exposed to other code only
     * through the static getInfoListExtra accessor.
     */
    private ActivityResultLauncher<Intent> mActivityLauncher;
    /**
     * Country code taken from preferences or GRS in initView, then replaced by the account's
     * country on login success. onSupportAreasResult matches it against the supported areas.
     */
    private String mCountryCode;
    /**
     * Any fragment tagged with this activity's TAG, looked up again on each resume so a leftover
     * dialog fragment can be dismissed.
     */
    private Fragment fragment;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The touch event is passed to the instrumentation hook first, then dispatched normally. The
     * return value comes only from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * The default back handling runs first, then finishMyself removes the activity from
     * ActivityStackManager and calls onFinish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UCloudLogUtil.i(TAG, "onBackPressed");
        finishMyself();
    }

    /**
     * Views are looked up again and listeners rebound because setLandscapeLayout and
     * setPortraitLayout may have set a new content view. updateLayout then reapplies the current
     * layoutStatusCode to the fresh views.
     */
    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UCloudLogUtil.d(TAG, "onConfigurationChanged ...");
        ScreenLayoutUtils.refreshScreenState(this);
        initView();
        initLister();
        updateLayout();
    }

    /**
     * Resumes the agreement flow through onClickConfirmation, the same path the permission
     * callbacks reach through clickConfirmation.
     */
    @Override
    public void onConfirm() {
        onClickConfirmation();
    }

    /**
     * Sets up this launch: it registers the activity as the kept top activity, reads caller
     * extras, binds the view model and views, and records a network baseline. The activity-result
     * launcher is registered here because androidx requires that before the activity is started.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getColor(R.color.magic_color_bg));
        getWindow().setNavigationBarColor(getColor(R.color.magic_color_bg));
        Outlines.appendBooleanAndLog(new StringBuilder("onCreate sFromHncloud: "), CommonUtil.sFromHncloud, TAG);

        // Cleared again in onDestroy, so the stack manager only holds this activity while it is
        // alive.
        ActivityStackManager.INSTANCE.mKeepTopActivity = this;
        mIsClickWifi = false;
        // sFromHncloud is a one-shot flag. When it is set, it is consumed and the parsed URI
        // params are kept for this launch; otherwise params left from an earlier launch are
        // cleared.
        if (CommonUtil.sFromHncloud) {
            CommonUtil.sFromHncloud = false;
        } else {
            UriParamParser.params.clear();
        }
        // Restored before initView because setPrivacyText, called from initView, reads this flag
        // to choose the Europe page.
        if (savedInstanceState != null) {
            isShowingSecondPage = savedInstanceState.getBoolean("isShowingSecondPage");
        }
        // 获取跳转到本界面Intent
        Intent intentStart = getIntent();
        if (null != intentStart) {
            try {
                mAppName = intentStart.getStringExtra("app_name");
                mAppDesc = intentStart.getStringExtra("app_desc");
                mCallingPkgName = intentStart.getStringExtra("calling_package");
                // Any exception while reading extras is logged and swallowed. Fields already
                // assigned keep their values, and the rest keep their defaults, such as 2 for the
                // scene id.
                mTrustCircleSceneId = intentStart.getIntExtra("trust_circle_scene_id",
                    2);
            } catch (Exception e) {
                UCloudLogUtil.e(TAG, "onCreate getStringExtra Exception");
            }
        }

        // ViewModel 相关
        initViewModel();
        // initView must run before initLister, because initLister attaches listeners to the
        // buttons and layouts that initView assigns to fields.
        initView();
        initLister();
        // In a privacy space a message dialog is shown with this activity as its Runnable; the
        // screen is otherwise set up as usual.
        if (!SpUtils.isPrivacySpace(mContext)) {
            UCloudLogUtil.i(TAG, "It is not privacy space");
        } else {
            UCloudLogUtil.e(TAG, "It is privacy space");
            DialogWrapper.showWithOnlyMessageDialog(R.string.privacy_space_tip, 0, this, this);
        }

        // Baseline for onNetwork's change detection. Without it, the first availability callback
        // would be compared against the field's default of false.
        mLastNetworkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context);
        Outlines.appendBooleanAndLog(new StringBuilder("init network state isNetworkAvailable= "),
            mLastNetworkAvailable, TAG);
        // Guarded so that repeated calls never register a second launcher.
        initActivityLauncher();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Besides clearing the top-activity reference, this closes any open loading dialog. That close
     * also counts as one more open in doCloseDialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.INSTANCE.mKeepTopActivity = null;
        // 参数重置
        mAppName = "";
        mAppDesc = "";
        doCloseDialog();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts only to changes in availability. Example: the baseline is true and (true, true,
     * false) arrives, so it is ignored. Then (false, false, false) arrives after agreement, so the
     * panel becomes BADNETWORK. If agreement has not been given and the network drops, nothing
     * changes and the privacy panel stays.
     */
    @Override
    public void onNetwork(final boolean isNetworkAvailable, final boolean isWifiConnected,
        final boolean isMobileConnected) {
        Outlines.appendIntAndLog(new StringBuilder("onNetwork layoutStatusCode: "), layoutStatusCode, TAG);
        // Stricter than availability alone, because it also needs a Wi-Fi or mobile connection. It
        // is the value handed to the posted ActionRunnable.
        boolean isNetworkConnected = isNetworkAvailable && (isWifiConnected || isMobileConnected);
        // Only the availability flag is compared, so switching between Wi-Fi and mobile while
        // staying available is ignored.
        if (mLastNetworkAvailable == isNetworkAvailable) {
            UCloudLogUtil.i(TAG, "The network has not changed, ignore the current event");
            return;
        }
        mLastNetworkAvailable = isNetworkAvailable;
        if (isNetworkAvailable) {
            if (AccountSpUtil.isAgreed()) {
                // A bad-service state is kept on reconnect so the retry panel stays until the user
                // taps it. Any other state becomes TVLOADING.
                layoutStatusCode = layoutStatusCode == LOADING_STATUS_BADSERVICE
                    ? layoutStatusCode
                    : LOADING_STATUS_TVLOADING;
            } else {
                // 如果没有同意隐私，则直接进入隐私弹窗状态
                layoutStatusCode = LOADING_STATUS_PRIVACY;
            }
            // The work is posted to the UI handler because network callbacks can arrive off the
            // main thread and the panels must change on it.
            mUiHandler.post(new ActionRunnable(this, 7, isNetworkConnected));
            return;
        }
        if (AccountSpUtil.isAgreed()) {
            layoutStatusCode = LOADING_STATUS_BADNETWORK;
            mUiHandler.post(this::updateLayout);
        }
    }

    /**
     * Cancellation is handled the same way as a grant: the permission check is marked done and the
     * agreement flow continues.
     */
    @Override
    public void onPermissionCancel(@NonNull final PermissionGroup permissionGroup) {
        UCloudLogUtil.i(TAG, "requestPermission permissionCancel...");
        clickConfirmation();
    }

    @Override
    public void onPermissionGranted() {
        clickConfirmation();
    }

    /**
     * Intentionally empty; no rationale UI is shown.
     */
    @Override
    public void onPermissionRationale(@NonNull final PermissionGroup permissionGroup) {
    }

    /**
     * The raw system result is forwarded to PermissionManager with this activity as the
     * PermissionCallback that receives the outcome.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * If no account data is being cleared and startup is already ready, the activity routes onward
     * at once and skips all privacy handling. Each return path closes the resume trace opened on
     * entry.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (!AccountExitManager.isCleaningData() && CloudUtils.isStartupReady(mContext)) {
            tryJumpToNewPage(true);
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        // The fragment is looked up on every resume because the fragment manager may have restored
        // a dialog fragment across recreation.
        this.fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        UCloudLogUtil.i(TAG, "onResume mIsClickWifi:" + mIsClickWifi);

        isAgreementConfirmed = AccountSpUtil.isAgreed();

        // Dismissed with state loss allowed, since this can run close to state saving and a plain
        // dismiss could throw.
        if (!isDialogShowing) {
            if (fragment != null && fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }

        // After returning from network settings, the privacy panel is shown if a connection now
        // exists; otherwise the bad-network panel is shown. Loading is not restarted here.
        if (mIsClickWifi) {
            mIsClickWifi = false;
            // 从wifi界面返回需要刷新页面
            layoutStatusCode = NetworkUtils.isNetworkConnected(CommonUtils4.context)
                ? LOADING_STATUS_PRIVACY
                : LOADING_STATUS_BADNETWORK;
            updateLayout();
        } else if (layoutStatusCode == LOADING_STATUS_BADSERVICE) {
            // The bad-service panel is left alone so that only its retry tap restarts activation.
            UCloudLogUtil.i(TAG, "onResume LOADING_STATUS_BADSERVICE");
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        } else {
            // Starts activation only if the agreement is already confirmed; otherwise the current
            // panel stays.
            loadData();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Only the Europe page flag is saved. Panel state and the in-flight guard start fresh after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isShowingSecondPage", isShowingSecondPage);
        UCloudLogUtil.d(TAG, "onSaveInstanceState, isShowingSecondPage: " + isShowingSecondPage);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        UCloudLogUtil.i(TAG, "--onStop");
    }

    /**
     * A denial is handled the same way as a grant or cancel, so activation does not depend on
     * which permissions were allowed.
     */
    @Override
    public void permissionDenied(@NonNull final PermissionGroup permissionGroup) {
        UCloudLogUtil.i(TAG, "requestPermission permissionDenied...");
        clickConfirmation();
    }

    /**
     * Wrapped by instrumentation before and after. The body only calls onFinish.
     */
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        onFinish();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Tablets in landscape reuse the regular activity_main layout. Other landscape screens get the
     * dedicated landscape layout and an icon size adjustment once layout has run.
     */
    @Override
    public void setLandscapeLayout() {
        UCloudLogUtil.i(TAG, "setLandscapeLayout");
        if (ScreenLayoutUtils.isTablet() && ScreenLayoutUtils.isLandscape(this)) {
            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_mainlandscape);
            setLandscapeLayoutParams();
        }
    }

    @Override
    public void setPortraitLayout() {
        UCloudLogUtil.d(TAG, "setPortraitLayout");
        setContentView(R.layout.activity_main);
    }

    /**
     * The in-flight permission flag is cleared and the check recorded as done before continuing,
     * so later confirm taps go straight to onConfirm.
     */
    private void clickConfirmation() {
        AppCacheUtil.isRequestPermission = false;
        AccountSpUtil.setPermissionCheck();
        onClickConfirmation();
    }

    /**
     * Results are dispatched through a DispatchingListener holding this activity. The only result
     * handling in this activity is dealActivityResult.
     */
    private void initActivityLauncher() {
        if (mActivityLauncher != null) {
            return;
        }
        mActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new DispatchingListener(this, 10));
    }

    /**
     * Any other result code, or a result without the extra, leaves isExtendedBusinessOpen
     * unchanged. The read uses a default of true.
     */
    public void dealActivityResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            SafeIntent resultIntent = new SafeIntent(activityResult.getData());
            if (resultIntent.hasExtra("is_extended_business_open")) {
                isExtendedBusinessOpen = resultIntent.getBooleanExtra("is_extended_business_open", true);
            }
        }
    }

    /**
     * Does nothing when no loading dialog exists. This makes it safe to call from many ending
     * paths, and it ensures the open counter rises once per dialog shown.
     */
    private void doCloseDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
            isDialogShowing = false;
            // 累计打开次数
            AccountManagerImpl accountManager = AccountManagerImpl.INSTANCE;
            Context appContext = CommonUtils4.context;
            // The counter key is "open_count_" plus the account preference name with
            // "account_info_" removed. For example, "account_info_abc" gives "open_count_abc". The
            // stored count plus one is written back under the same key.
            int openCount = SpUtils.getInt(appContext, 0, "active_auth", "open_count_"
                + AccountUtil.getSpString(appContext, "accountSpName").replace("account_info_", "")) + 1;
            UCloudLogUtil.i("AccountManager", "addOpenHiHonorTotalCount count: " + openCount);
            SpUtils.putInt(this, openCount, "active_auth", "open_count_"
                + AccountUtil.getSpString(this, "accountSpName").replace("account_info_", ""));
        }
    }

    /**
     * Removing the activity from ActivityStackManager first keeps the stack from holding a
     * finished activity before onFinish ends it.
     */
    private void finishMyself() {
        ActivityStackManager.INSTANCE.removeActivity(this);
        onFinish();
    }

    /**
     * The confirm button's listener is wrapped by FastClickProxyService, which filters rapid
     * repeat taps. The other buttons use plain method references.
     */
    private void initLister() {
        HwToolbar hwToolbar = findViewById(R.id.hwToolbar);
        hwToolbar.setNavigationOnClickListener(this::onBackClick);
        layoutBadService.setOnClickListener(this::onRetryClick);
        cancelBut.setOnClickListener(this::onDisagreeClick);
        FastClickProxyService proxyService = new FastClickProxyService();
        confirmBut.setOnClickListener(proxyService.create(View.OnClickListener.class,
            (View.OnClickListener) this::onConfirmClick));
        mBtnNetwork.setOnClickListener(this::onWifiClick);
    }

    /**
     * Binds all views, resolves the country code and site, renders the site's privacy text, and
     * sizes the button row. It is called again on configuration change, so each step must tolerate
     * running more than once.
     */
    private void initView() {
        this.hwToolbar = findViewById(R.id.hwToolbar);
        this.layoutBadService = findViewById(R.id.layout_badservice);
        this.layoutPrivacy = findViewById(R.id.privacy_agree);
        this.layoutBadNetwork = findViewById(R.id.layout_badnetwork);
        this.layoutLoading = findViewById(R.id.layout_loading);
        this.layoutMain = findViewById(R.id.layout_main);
        this.mBtnNetwork = findViewById(R.id.networkBtn);
        // Button minimum widths and the network button's bottom margin are recomputed here, so
        // they follow rotation. In landscape the bottom margin is 0.
        mBtnNetwork.setMinWidth(ScreenLayoutUtils.getButtonMinWidth(this, true));
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) mBtnNetwork.getLayoutParams();
        buttonLayoutParams.bottomMargin = ScreenLayoutUtils.isLandscape(this) ? 0 :
                (int) getResources().getDimension(R.dimen.magic_dimens_default_bottom_fixed);
        mBtnNetwork.setLayoutParams(buttonLayoutParams);
        this.cancelBut = findViewById(R.id.cancel_btn);
        cancelBut.setMinWidth(ScreenLayoutUtils.getButtonMinWidth(this, true));
        this.confirmBut = findViewById(R.id.confirm_btn);
        confirmBut.setMinWidth(ScreenLayoutUtils.getButtonMinWidth(this, true));
        TextView tvSubTitle = this.findViewById(R.id.tv_subTitle);
        if (tvSubTitle != null) {
            setSubtitle(tvSubTitle);
        }
        privacyTextView = findViewById(R.id.privacy_text);
        iconImageview = findViewById(R.id.icon_privacy);
        euroFisrtPageLinerLayout = findViewById(R.id.europe_privacy_content);
        euroSecdPageLinerLayout = findViewById(R.id.europe_privacy_content_second);
        euroFisrtTextView = findViewById(R.id.first_page_text);
        euroSecdTextView = findViewById(R.id.second_page_content);
        mScrollPrivacy = findViewById(R.id.scroll_landscape_privacy);
        mPrivacyLayout = findViewById(R.id.ll_privacy);

        // A stored country code wins. An empty one falls back to the GRS issue country.
        String countryCode = AccountSpUtil.getString(mContext, "countryCode");
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = new GrsBaseInfo(mContext).getIssueCountry();
            UCloudLogUtil.i(TAG, "initView Grs default country code.");
        }
        mCountryCode = countryCode;
        // The GRS site is used only after the user has confirmed network use. If GRS returns
        // empty, or network use is unconfirmed, the site comes from AmsUtil and the country code.
        if (AccountUtil.isNetworkConfirmed(mContext)) {
            mSite = GrsUtil.getSiteFromGrs();
            if (TextUtils.isEmpty(mSite)) {
                mSite = AmsUtil.getSite(mContext, mCountryCode);
            }
        } else {
            mSite = AmsUtil.getSite(mContext, mCountryCode);
        }
        this.buttonLayout = findViewById(R.id.agree_button_region);
        // 设置隐私声明文案
        setPrivacyText(mSite, privacyTextView);
        // The resolved site is saved under "site", so preferences always reflect the site whose
        // privacy text is on screen.
        AccountSpUtil.putString(mContext, "site", mSite);

        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so when neither width branch applies the
        // button row fills its parent.
        int buttonWidth = -1;
        // For tablets in landscape, the width is 60 dp plus six times the Outlines.columnWidth
        // value for the screen width less 2×24 dp, minus 6 dp.
        if (ScreenLayoutUtils.isTablet() && ScreenLayoutUtils.isLandscape(this)) {
            float spToPx = Outlines.columnWidth(12, 11, getResources().getConfiguration().screenWidthDp - 2 * 24, 12);
            if (!ScreenLayoutUtils.isTablet()) {
                buttonWidth = MagicMockUtil.dp2px(this, 36 + spToPx * 4);
            } else {
                buttonWidth = MagicMockUtil.dp2px(this, 60 + spToPx * 6) - MagicMockUtil.dp2px(this, 6);
            }
        } else if (!ScreenLayoutUtils.isPortrait(this)
                && ((ScreenLayoutUtils.isFoldable() && ScreenLayoutUtils.isUnfolded(this)) || ScreenLayoutUtils.isTablet())) {
            // Example with screenWidthDp 840: (840 - 48 - 84) / 8 = 88.5, times 6 = 531, plus 60 =
            // 591 dp. That is converted to pixels and 2 dp is subtracted.
            buttonWidth = MagicMockUtil.dp2px(this, 60 + (getResources().getConfiguration().screenWidthDp - 2 * 24 - 12 * 7.0f) / 8 * 6) - MagicMockUtil.dp2px(this, 2);
        }
        ViewGroup.LayoutParams paramsBu = buttonLayout.getLayoutParams();
        if (ScreenLayoutUtils.isTablet() && ScreenLayoutUtils.isLandscape(this) || !ScreenLayoutUtils.isPortrait(this)) {
            paramsBu.width = buttonWidth;
            buttonLayout.setLayoutParams(paramsBu);
        } else {
            paramsBu.width = buttonWidth;
            buttonLayout.setLayoutParams(paramsBu);
        }
        // Measured with unspecified specs so the top bar has a measured size before the first
        // layout pass.
        findViewById(R.id.layout_topbar).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mGuideLL = findViewById(R.id.ll_image_layout);
        // Needs mScrollPrivacy, so it must follow that lookup.
        updatePrivacyLayoutHeight();
        MagicMockUtil.updateButtonStyle(this.buttonLayout, this.cancelBut, this.confirmBut);
    }
    /**
     * Five observers on the view model's LiveData are bound to this activity's lifecycle. The
     * integer tells each MainActivityObserver which stream it serves.
     */
    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ActivationProcessViewModel.class);
        mViewModel.loginStatusLive.observe(this, new MainActivityObserver(this, 4));
        mViewModel.serverConfigLive.observe(this, new MainActivityObserver(this, 0));
        mViewModel.accountStateLive.observe(this, new MainActivityObserver(this, 1));
        mViewModel.siteFromGrsLive.observe(this, new MainActivityObserver(this, 2));
        mViewModel.supportAreasLive.observe(this, new MainActivityObserver(this, 3));
    }

    /**
     * This is a substring test. For example, supportAreas "CN,HK" with mCountryCode "CN" returns
     * true.
     */
    private boolean isSupportRegistrationArea(final String supportAreas) {
        Outlines.appendAndLog(new StringBuilder("isSupportRegistrationArea, countryCode:"), mCountryCode, TAG);
        return supportAreas.contains(mCountryCode);
    }

    /**
     * Only a null check. updatePrivacyLayoutHeight skips its listener when the scroll view is
     * absent from the current layout.
     */
    private boolean isValidScrollPrivacy(View view) {
        return view != null;
    }

    /**
     * Shows the first Europe page, sets the confirm label to "next", and marks isEuroFirst so the
     * next confirm advances instead of agreeing.
     */
    private void jumpToFirstPage() {
        euroFisrtPageLinerLayout.setVisibility(View.VISIBLE);
        euroSecdPageLinerLayout.setVisibility(View.GONE);
        privacyTextView.setVisibility(View.GONE);
        confirmBut.setText(getResources().getString(R.string.privacy_next));
        isEuroFirst = true;

        // The link phrase is trimmed before formatting, so it matches exactly the text registered
        // as the clickable span.
        String hereText = getString(R.string.privacy_touch_here).trim();
        String firstPageContent = String.format(getString(R.string.privacy_first_page_bottom),
            hereText);
        HashMap<Integer, String> spanBuilder = new HashMap<>();
        spanBuilder.put(SPAN_CLOUD_PRIVACY_STATEMENT, hereText);
        euroFisrtTextView.setClickSpanText(firstPageContent,
            new ThumbnailDownBatchMonitor(this, this), spanBuilder);
    }

    /**
     * Shows the second Europe page with agree and disagree labels and hides the icon. Clearing
     * isEuroFirst makes the next confirm proceed to activation.
     */
    private void jumpToSecondPage() {
        confirmBut.setText(getResources().getString(R.string.agree_ok));
        cancelBut.setText(getString(R.string.privacy_disagree));
        euroSecdPageLinerLayout.setVisibility(View.VISIBLE);
        euroFisrtPageLinerLayout.setVisibility(View.GONE);
        privacyTextView.setVisibility(View.GONE);
        iconImageview.setVisibility(View.GONE);
        isEuroFirst = false;

        String protocolText = getString(R.string.data_sync_user_agreement).trim();
        String secondPageContent = String.format(getString(R.string.privacy_second_page_bottom),
            protocolText);
        HashMap<Integer, String> spanBuilder = new HashMap<>();
        spanBuilder.put(SPAN_CLOUD_AGREEMENT, protocolText);
        euroSecdTextView.setClickSpanText(secondPageContent,
            new ThumbnailDownBatchMonitor(this, this), spanBuilder);
    }

    /**
     * 确认隐私声明
     */
    private void onConfirmClick(View view) {
        // Marks the privacy agreement in NetworkUtils before anything else. The data-permission
        // request runs once; later taps skip straight to confirmation.
        NBSActionInstrumentation.onClickEventEnter(view);
        NetworkUtils.setPrivacyAgreed(true);
        AnalyticsUtil.trackPage(TAG, "880702070028", "AgreeHnCloudProtocol_Click");
        Context context = this.mContext;

        // isPermissionCheck becomes true after a permission outcome through clickConfirmation, or
        // in tryJumpToNewPage.
        boolean isCheckChecked = AccountSpUtil.getBoolean(CommonUtils4.context,
                    "isPermissionCheck", false);
        Outlines.logBooleanSuffix("isPermissionCheck:", "AccountSpUtil", isCheckChecked);
        UCloudLogUtil.i("MainActivityDiff", "onClickConfirmation checked: "
            + isCheckChecked + ",  isRequestPermission: " + AppCacheUtil.isRequestPermission);
        BackupServiceProxy.INSTANCE.prepare(context);
        // The request flag is set before requesting. A second tap while the system dialog is open
        // then matches neither branch and does nothing.
        if (!isCheckChecked && !AppCacheUtil.isRequestPermission) {
            // On API 33 (TIRAMISU) and above, media and notification permissions are requested.
            // Below that, the external storage permissions take their place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppCacheUtil.isRequestPermission = true;
                UCloudLogUtil.i("MainActivityDiff", "onClickConfirmationApi33");
                String[] array = {"android.permission.READ_CALENDAR",
                        "android.permission.WRITE_CALENDAR", "android.permission.READ_CALL_LOG",
                        "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS",
                        "android.permission.WRITE_CONTACTS", "android.permission.READ_SMS",
                        "com.android.permission.GET_INSTALLED_APPS",
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.POST_NOTIFICATIONS"
                };
                PermissionManager.requestPermissions(new MultiTypeCallback(this, 14),
                        context, array);
            } else {
                AppCacheUtil.isRequestPermission = true;
                UCloudLogUtil.i("MainActivityDiff", "onClickConfirmationBelowApi33");
                String[] array = {"android.permission.READ_CALENDAR",
                        "android.permission.WRITE_CALENDAR", "android.permission.READ_CALL_LOG",
                        "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS",
                        "android.permission.WRITE_CONTACTS", "android.permission.READ_SMS",
                        "com.android.permission.GET_INSTALLED_APPS",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };
                PermissionManager.requestPermissions(new DelegatingCallback(this, 10),
                        context, array);
            }
        } else if (isCheckChecked) {
            // A confirm tap after the check is already done goes straight to onConfirm, with no
            // new permission prompt.
            onConfirm();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onWifiClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // 记录wifi未连接去连接wifi的状态
        mIsClickWifi = true;
        // The flag is set before opening settings so the next onResume knows the user is coming
        // back from there.
        NetworkUtils.openNetworkSettings(mContext);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The toolbar's back arrow takes the same exit path as the system back key.
     */
    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishMyself();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRetryClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Switching to the full-screen loading panel first makes tryAccountInfo skip the loading
        // dialog, because it checks for LOADING_STATUS_LOADING.
        layoutStatusCode = LOADING_STATUS_LOADING;
        updateLayout();
        tryAccountInfo();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 不同意隐私声明
     */
    private void onDisagreeClick(View view) {
        // Records the refusal, clears the Europe page state and the confirmation state, then
        // finishes.
        NBSActionInstrumentation.onClickEventEnter(view);
        AnalyticsUtil.trackPage(TAG, "880702070029", "DisagreeHnCloudProtocol_Click");
        NetworkUtils.setPrivacyAgreed(false);
        isShowingSecondPage = false;
        // Read before clearConfirmState, because clearing would lose whether network use had
        // already been confirmed.
        boolean isNetworkConfirmed = AccountUtil.isNetworkConfirmed(mContext);
        Outlines.logBooleanSuffix(" cancel agree network isNetworkConfirmed = ", TAG, isNetworkConfirmed);
        AccountUtil.clearConfirmState(mContext);
        finishMyself();
        // Only a user who had already confirmed network use gets the whole app killed. Otherwise
        // finishing the activity is enough.
        if (isNetworkConfirmed) {
            KillAppManager.getInstance().killAppImmediately();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Closes the loading dialog before querying account info with the flag set to true. This is
     * the path taken after a not-logged-in result.
     */
    private void onDialogConfirmed() {
        doCloseDialog();
        mViewModel.queryAccountInfo(CommonUtils4.context, true);
    }

    /**
     * A logged-in result queries account info at once with false. Otherwise onDialogConfirmed runs
     * 500 ms later on the UI handler.
     */
    public void onManualLoginResult(Boolean isLoggedIn) {
        mIsManualLogin = !isLoggedIn;
        if (isLoggedIn) {
            mViewModel.queryAccountInfo(CommonUtils4.context, false);
        } else {
            mUiHandler.postDelayed(this::onDialogConfirmed, 500);
        }
    }

    /**
     * The Pair holds success first and result code second. Success continues to the site lookup;
     * failure goes to the code-based handling.
     */
    public void onActivationResult(Pair<Boolean, Integer> isSuccessAndcode) {
        boolean isSuccess = isSuccessAndcode.getFirst();
        int code = isSuccessAndcode.getSecond();
        UCloudLogUtil.i(TAG, "activation result isSuccess=" + isSuccess + ", code: " + code);
        if (isSuccess) {
            // 登陆成功
            onLoginSuccess();

        } else {
            // 登陆失败
            onLoginFail(code);
        }
    }

    /**
     * Final step of activation. It first uploads any network-request history recorded before
     * confirmation, then clears the in-flight guard and dialog and branches on errorCode.
     */
    public void handleServerErrorCode(Integer errorCode) {
        UCloudLogUtil.i(TAG, "getServerData returns errorCode:" + errorCode);

        // 上报联网前埋点数据
        if (!NetworkUtils.isNetworkAvailable(this)) {
            UCloudLogUtil.i("NetworkConfirmedMonitor", "report, network is not available");
        } else {
            // Stored records are sent as one analytics event only when the list is non-empty and
            // serializes to non-empty JSON. The whole preference file is then cleared so each
            // batch is sent once.
            List<NetworkConfirmedRecordInfo> list = GsonUtil.GsonToListByType(
                SpUtils.getString(this, "sp_net_work_confirmed", "key_net_work_confirmed"),
                NetworkConfirmedRecordInfo.class);
            UCloudLogUtil.i("NetworkConfirmedMonitor", "report, size: " + list.size());
            if (list.size() > 0) {
                String jsonLog = GsonUtil.GsonString(list);
                Outlines.logConcat("report, json: ", jsonLog, "NetworkConfirmedMonitor");
                if (jsonLog != null && jsonLog.length() > 0) {
                    LinkedHashMap<String, String> mapNetWork = new LinkedHashMap<>();
                    mapNetWork.put("eventName", "NetRequestBeforeConfirm");
                    mapNetWork.put("requestHis", jsonLog);
                    HiAnalyticsUtil.sendBiEvent("880703120010", mapNetWork);
                    SpUtils.clear(this, "sp_net_work_confirmed");
                }
            }
        }

        // Cleared before branching, so any outcome below allows a new activation attempt.
        tryGetServerData.set(false);
        doCloseDialog();

        // Example: code 6 with a live connection counts as a service fault and shows the retry
        // panel. Code 6 while disconnected shows the bad-network panel.
        if (errorCode == 2 || errorCode == 8
            || (errorCode == 6 && NetworkUtils.isNetworkConnected(CommonUtils4.context))) {
            layoutStatusCode = LOADING_STATUS_BADSERVICE;
            UCloudLogUtil.i(TAG, "getServerData LOADING_STATUS_BADSERVICE");
            updateLayout();
            mDelayTime = 1000;
        } else if (errorCode == 6) {
            layoutStatusCode = LOADING_STATUS_BADNETWORK;
            updateLayout();
        } else if (errorCode == 0 || errorCode == 14) {
            // Codes 0 and 14 both count as success: the switch table is updated, the activity
            // routes onward, cost time is reported, and the activation task runs with device info.
            updateDataBase();
            tryJumpToNewPage(true);
            long time = System.currentTimeMillis() - mActivationStartTime;
            TimeLogUtil.logCost(time, "activation process end, cost time: ", TAG);
            // The scene suffix is 0 after a manual login and 1 otherwise. For example, an
            // automatic activation reports "activationProcess-1".
            int dType = mIsManualLogin ? 0 : 1;
            String activeScene = "activationProcess" + "-" + dType;
            ActiveDialogReport.reportCostTime(time,
                    TAG,
                    activeScene);
            BackupServiceProxy.INSTANCE.onActivationSuccess();
            ActivationTask.INSTANCE.execute(mContext,
                DeviceUtils.getDeviceInfo(CommonUtils4.context));
        } else if (layoutStatusCode != LOADING_STATUS_BADNETWORK) {
            // These outcomes apply only when the bad-network panel is not showing. Codes 15 and 4
            // finish, 7 shows the account-invalid dialog, and any other code shows the
            // server-invalid message. The dialog is kept in invalidDialog.
            if (errorCode == 15) {
                finishMyself();
            } else if (errorCode == 7) {
                invalidDialog = CommonUtils.showAccountInvalidDialog(this);
            } else if (errorCode != 4) {
                invalidDialog = DialogWrapper.showWithOnlyMessageDialog(R.string.hncloud_server_invalid_tips,
                    1, this, this);
            } else {
                finishMyself();
            }
        }
    }

    /**
     * An unchanged site continues to the supported-areas check. A changed site stops activation
     * and shows the privacy text for the new site, so the user must agree again.
     */
    public void onSiteChanged(String site) {
        if (site.equals(mSite)) {
            mViewModel.loadSupportAreas(mCountryCode);
        } else {
            // 站点发生了变化
            UCloudLogUtil.i(TAG, "Site has changed, old site: " + mSite + ",newSite: "
                + site);
            // The new site is stored before refreshPrivacyText, because that method renders text
            // for mSite.
            mSite = site;
            refreshPrivacyText();
            tryGetServerData.set(false);
        }
    }

    public void onSupportAreasResult(final String supportAreas) {
        UCloudLogUtil.i(TAG, StringBuilderHelper.builderOf("supportAreas: ", supportAreas, " ,mCountryCode: ")
            .append(mCountryCode).toString());
        // On BAD_SERVICE, the guard and dialog are cleared and the retry panel is shown instead of
        // continuing.
        if (Objects.equals(supportAreas, BAD_SERVICE)) {
            tryGetServerData.set(false);
            doCloseDialog();
            layoutStatusCode = LOADING_STATUS_BADSERVICE;
            updateLayout();
            return;
        }
        // A supported area continues to getServerData. Otherwise the guard is released and a
        // message dialog is shown with this activity as its Runnable.
        if (isSupportRegistrationArea(supportAreas)) {
            mViewModel.getServerData(CommonUtils4.context);
        } else {
            doCloseDialog();
            DialogWrapper.showWithOnlyMessageDialog(R.string.registrationArea_domestic, 0, this, this);
            tryGetServerData.set(false);
        }
    }

    /**
     * Always refreshes panels. A retry starts only after agreement, with the network available,
     * and when the user is not returning from Wi-Fi settings.
     */
    public void onNetworkChanged(boolean networkAvailable) {
        updateLayout();
        if (AccountSpUtil.isAgreed() && networkAvailable && !mIsClickWifi) {
            tryAccountInfo();
        }
    }

    /**
     * Closes any loading dialog and redraws panels without starting a new attempt.
     */
    private void refreshAfterNetworkChange() {
        doCloseDialog();
        updateLayout();
    }

    /**
     * On tablets in landscape, the icon gets half the screen height and a top margin of a quarter
     * of the height minus 48 dp and the status bar height. Other screens make the icon square
     * using its smaller side.
     */
    public void adjustLandscapeImage(ImageView icon) {
        if (ScreenLayoutUtils.isTablet() && ScreenLayoutUtils.isLandscape(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)icon.getLayoutParams();
            layoutParams.height = this.getResources().getDisplayMetrics().heightPixels / 2;
            int margin = this.getResources().getDisplayMetrics().heightPixels / 4 - MagicMockUtil.dp2px(this, 48);
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The status bar height is converted from pixels to dp and rounded with +0.5. Example:
            // height 1600 px at density 2 gives an icon height of 800, a margin of 400 - 96 = 304,
            // a status bar of 48 px → 24, and a topMargin of 280.
            int statusBarHeight = (int)(this.getResources().getDimensionPixelSize(resourceId) / this.getResources().getDisplayMetrics().density + 0.5f);
            layoutParams.topMargin = margin - statusBarHeight;
            icon.setLayoutParams(layoutParams);
            return;
        }
        // The current width and height are used, so this only works once the icon has been laid
        // out, which is why it runs from a posted task. Equal sides are left unchanged.
        int imageWidth = icon.getWidth();
        int imageHeight = icon.getHeight();
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        if (imageWidth > imageHeight) {
            layoutParams.width = imageHeight;
            layoutParams.height = imageHeight;
            icon.setLayoutParams(layoutParams);
        } else if (imageWidth < imageHeight) {
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth;
            icon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing when the agreement is unconfirmed or account data is being cleared. Otherwise
     * it shows the TVLOADING panel and starts activation.
     */
    private void loadData() {
        if (isAgreementConfirmed && !AccountExitManager.isCleaningData()) {
            layoutStatusCode = LOADING_STATUS_TVLOADING;
            updateLayout();
            tryAccountInfo();
        }
    }

    /**
     * 点击确定按钮 获取权限成功且用户协议与隐私声明被用户同意后，处理显示逻辑
     */
    private void onClickConfirmation() {
        UCloudLogUtil.d(TAG, "onClickConfirmation, isEuroFirst: " + isEuroFirst);
        // 欧洲站点第一页点击下一步，进入第二页
        if (isEuroFirst) {
            // On the Europe first page, confirming only advances to the second page and stops. The
            // state is saved in isShowingSecondPage so the page survives recreation.
            jumpToSecondPage();
            isShowingSecondPage = true;
            MagicMockUtil.updateButtonStyle(buttonLayout, cancelBut, confirmBut);
            return;
        }
        // Recording network_confirmed here is what later allows initView to take the site from
        // GRS.
        if (mContext != null) {
            SpUtils.putBoolean(mContext, "application_info",
                "network_confirmed", true);
        }

        // With a connection, the privacy panel stays underneath while tryAccountInfo covers it
        // with the loading dialog. Without one, the bad-network panel appears and no attempt
        // starts.
        if (NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            layoutStatusCode = LOADING_STATUS_PRIVACY;
            tryAccountInfo();
        } else {
            // 无可用网络
            layoutStatusCode = LOADING_STATUS_BADNETWORK;
        }
        updateLayout();
        HiAnalyticsUtil.reportPullUpCloudSpace("00", mAppDesc, "0");
        DataUtils.verifyAppConfig(false);
    }

    /**
     * Shows the account-invalid dialog for qualifying codes, then closes the loading dialog. Code
     * 103 (cancel) finishes at once without releasing the guard, since the activity is going away.
     */
    private void onLoginFail(int errorCode) {
        showLoginErrorDialog(errorCode);
        doCloseDialog();
        if (errorCode == 103) {
            UCloudLogUtil.i(TAG, "login cancel");
            finishMyself();
            return;
        }
        // Every failure with a connection releases the guard. Code 110 also clears the
        // confirmation state and shows a tip; code 106 is only logged; other codes show the
        // server-invalid message.
        if (NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            tryGetServerData.set(false);
            if (errorCode == 110) {
                doCloseDialog();
                AccountUtil.clearConfirmState(mContext);
                DialogWrapper.showWithOnlyMessageDialog(R.string.oversea_tip, 0, this, this);
            } else if (errorCode == 106) {
                UCloudLogUtil.i(TAG, "get AT failed");
            } else {
                invalidDialog = DialogWrapper.showWithOnlyMessageDialog(R.string.hncloud_server_invalid_tips,
                    1, this, this);
            }
        } else {
            // 当前网络无法连接
            UCloudLogUtil.e(TAG, "network is unavailable");
            layoutStatusCode = LOADING_STATUS_BADNETWORK;
            updateLayout();
            tryGetServerData.set(false);
        }
    }

    /**
     * A lost connection ends activation on the bad-network panel. Otherwise the loading dialog is
     * kept up and the site lookup runs with the account's country code.
     */
    private void onLoginSuccess() {
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            // 网络断开
            UCloudLogUtil.e(TAG, "onActivationSuccess,network is unavailable");
            doCloseDialog();
            layoutStatusCode = LOADING_STATUS_BADNETWORK;
            updateLayout();
            tryGetServerData.set(false);
            return;
        }
        showLoadingDialog();
        AccountManagerImpl accountManager = AccountManagerImpl.INSTANCE;
        AccountLoginManager accountManager2 = AccountLoginState.manager;
        // The account's country replaces the stored one so the supported-areas check uses the
        // logged-in account's country.
        mCountryCode = AccountSDKManager.INSTANCE.account.getCountryCode();
        mViewModel.getSiteFromGrs(CommonUtils4.context, AccountSDKManager.INSTANCE.account.getCountryCode());
    }

    /**
     * Always starts the Europe flow on page one. setPrivacyText may move straight to page two
     * right after.
     */
    private void refreshEuroPage() {
        isEuroFirst = true;
    }

    /**
     * Resets the stored agreement key to false so the user must confirm again under the new site,
     * then shows the privacy panel with refreshed text.
     */
    private void refreshPrivacyText() {
        AccountSpUtil.putBoolean(CommonUtils4.context, "key_agreement", false);
        doCloseDialog();
        setPrivacyText(mSite, privacyTextView);
        layoutStatusCode = LOADING_STATUS_PRIVACY;
        updateLayout();
    }

    /**
     * The extended-business switch is reported only when the site is exactly "China".
     */
    private void reportExtendedBusinessSwitch() {
        if (TextUtils.equals(mSite, "China")) {
            mViewModel.reportExpansionServiceSwitch(isExtendedBusinessOpen);
        }
    }

    /**
     * Posted to the icon view so the resize runs after the icon has been measured and laid out.
     */
    private void setLandscapeLayoutParams() {
        View iconImageView = findViewById(R.id.iv_main);
        iconImageView.post(new TaskRunnable(27, this, iconImageView));
    }

    /**
     * Chooses the agreement text by site name. An empty site matches no case and only button
     * styling is applied. A null site makes the string switch throw NullPointerException, because
     * the emptiness check only logs.
     */
    private void setPrivacyText(final String site, TextView privacyTextView) {
        if (TextUtils.isEmpty(site)) {
            UCloudLogUtil.e(TAG, "setPrivacyText, site is empty.");
        }
        UCloudLogUtil.i(TAG, "setPrivacyText site: " + site);

        switch (site) {
            case "China":
                UCloudLogUtil.i(TAG, "setPrivacyText, CHINA_SITE");
                showChinaPrivacyText(privacyTextView, site);
                break;
            case "Asian-African-Latin American":
                UCloudLogUtil.i(TAG, "setPrivacyText, AALA_SITE");
                showAalaPrivacyText(privacyTextView, site);
                break;
            // Europe uses the two-page flow. The button row gets a 16 dp top margin whether it
            // sits in a ConstraintLayout or a LinearLayout.
            case "Europe":
                Outlines.appendBooleanAndLog(new StringBuilder("setPrivacyText, EURO_SITE, isShowingSecondPage: "),
                    isShowingSecondPage, TAG);
                refreshEuroPage();
                ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) buttonLayout.getLayoutParams()).topMargin =
                        MagicMockUtil.dp2px(this, 16);
                } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) buttonLayout.getLayoutParams()).topMargin =
                        MagicMockUtil.dp2px(this, 16);
                }
                buttonLayout.setLayoutParams(layoutParams);
                // The saved page flag overrides the page-one default set by refreshEuroPage just
                // above.
                if (isShowingSecondPage) {
                    jumpToSecondPage();
                } else {
                    jumpToFirstPage();
                }
                break;
            // This site name reuses the text for "Asian-African-Latin American".
            case "Russa":
                UCloudLogUtil.i(TAG, "setPrivacyText, RUSSA_SITE");
                showRussaPrivacyText(privacyTextView);
                break;
            default:
                break;
        }
        MagicMockUtil.updateButtonStyle(buttonLayout, cancelBut, confirmBut);
    }

    /**
     * 副标题设置
     */
    private void setSubtitle(TextView tvSubtitle) {
        tvSubtitle.setText(getString(R.string.app_name_domestic));
    }

    /**
     * Used by updateLayout for the full-screen status panels, which show the app name. The privacy
     * and TVLOADING panels clear the title.
     */
    private void setText(HwToolbar hwToolbar) {
        hwToolbar.setTitle(getString(R.string.app_name_domestic));
    }

    /**
     * The format arguments must keep the order the string resource expects. The agreement and
     * privacy-statement phrases become click spans, and the first phrase a colored span.
     */
    private void showAalaPrivacyText(TextView privacyTextView, String site) {
        euroSecdPageLinerLayout.setVisibility(View.GONE);
        euroFisrtPageLinerLayout.setVisibility(View.GONE);
        this.privacyTextView.setVisibility(View.VISIBLE);
        iconImageview.setVisibility(View.VISIBLE);
        confirmBut.setText(this.getResources().getString(R.string.agree_ok));
        cancelBut.setText(getString(R.string.cancel));

        String color = getString(R.string.span_network).trim();
        String btnAgree = getString(R.string.agree_ok);
        String protocolText = getString(R.string.data_sync_user_agreement).trim();
        String privacyStatement = getString(R.string.data_sync_privacy_statement).trim();
        String privacyIntroduction = String.format(getString(R.string.privacy_introduction_aala),
            color, btnAgree, protocolText, privacyStatement);

        // Multi-line is turned on because the introduction spans several lines.
        privacyTextView.setSingleLine(false);
        HashMap<Integer, String> agreementClickSpan = new HashMap<>();
        HashMap<Integer, String> colorSpan = new HashMap<>();
        agreementClickSpan.put(SPAN_CLOUD_AGREEMENT, protocolText);
        agreementClickSpan.put(SPAN_CLOUD_PRIVACY_STATEMENT, privacyStatement);
        colorSpan.put(10, color);
        this.privacyTextView.setColoredSpanText(privacyIntroduction,
            new ThumbnailDownBatchMonitor(this, this), agreementClickSpan, colorSpan);
    }

    /**
     * Adds the permission-list title as a second colored span and makes the permission description
     * and extended-business phrases clickable, alongside the agreement and privacy statement.
     */
    private void showChinaPrivacyText(TextView privacyTextView, String site) {
        euroSecdPageLinerLayout.setVisibility(View.GONE);
        euroFisrtPageLinerLayout.setVisibility(View.GONE);
        this.privacyTextView.setVisibility(View.VISIBLE);
        iconImageview.setVisibility(View.VISIBLE);
        confirmBut.setText(this.getResources().getString(R.string.agree_ok));
        cancelBut.setText(getString(R.string.cancel));

        String color = getString(R.string.span_network).trim();
        String btnAgree = getString(R.string.agree_ok);
        String permissionListTitle = getString(R.string.permission_list);
        String protocolText = getString(R.string.user_agreement_bo2);
        String descriptionText = getString(R.string.permission_illustrate);
        String privacyStatement = getString(R.string.privacy_statement);
        String extendedBusiness = getString(R.string.extended_business_title);

        // Seven arguments in a fixed order. Each clickable phrase must appear unchanged in the
        // formatted text for its span to be found.
        String privacyIntroduction = String.format(getString(R.string.privacy_introduction_china_newer), color,
                permissionListTitle, extendedBusiness, btnAgree, protocolText, privacyStatement, descriptionText);

        HashMap<Integer, String> agreementClickSpan = new HashMap<>();
        HashMap<Integer, String> colorSpan = new HashMap<>();
        agreementClickSpan.put(SPAN_ID_AGREEMENT, protocolText);
        agreementClickSpan.put(SPAN_ID_PRIVACY_STATEMENT, privacyStatement);
        agreementClickSpan.put(SPAN_ID_PERMISSION, descriptionText);
        agreementClickSpan.put(EXTENDED_BUSINESS, extendedBusiness);
        colorSpan.put(10, color);
        colorSpan.put(11, permissionListTitle);
        this.privacyTextView.setColoredSpanText(privacyIntroduction,
            new ThumbnailDownBatchMonitor(this, this), agreementClickSpan, colorSpan);
    }

    /**
     * A four-argument variant without the permission and extended-business phrases. It trims the
     * agreement and statement text before registering the spans.
     */
    private void showChinaPrivacyTextOversea(TextView privacyTextView, String site) {
        euroSecdPageLinerLayout.setVisibility(View.GONE);
        euroFisrtPageLinerLayout.setVisibility(View.GONE);
        this.privacyTextView.setVisibility(View.VISIBLE);
        iconImageview.setVisibility(View.VISIBLE);
        confirmBut.setText(this.getResources().getString(R.string.agree_ok));
        cancelBut.setText(getString(R.string.cancel));

        String color = getString(R.string.span_network).trim();
        String btnAgree = getString(R.string.agree_ok);
        String protocolText = getString(R.string.user_agreement_bo2).trim();
        String privacyStatement = getString(R.string.privacy_statement).trim();

        String privacyIntroduction = String.format(
            getString(R.string.privacy_introduction_new), color, btnAgree, protocolText,
            privacyStatement);
        HashMap<Integer, String> agreementClickSpan = new HashMap<>();
        HashMap<Integer, String> colorSpan = new HashMap<>();
        agreementClickSpan.put(SPAN_ID_AGREEMENT, protocolText);
        agreementClickSpan.put(SPAN_ID_PRIVACY_STATEMENT, privacyStatement);
        colorSpan.put(10, color);
        this.privacyTextView.setColoredSpanText(privacyIntroduction,
            new ThumbnailDownBatchMonitor(this, this), agreementClickSpan, colorSpan);
    }

    /**
     * Does nothing while a loading dialog is already showing, so repeated calls never stack
     * dialogs.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        UCloudLogUtil.i(TAG, "showLoadingDialog");
        String message = getResources().getString(R.string.starting_honor_cloud);
        // 创建等待对话框
        View loadingUI = LayoutInflater.from(mContext)
            .inflate(R.layout.loading_dialog, null);
        TextView mText = loadingUI.findViewById(R.id.dialog_content);
        mText.setText(message);

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.contentView = loadingUI;
        // Not cancelable, so the user cannot dismiss it; only doCloseDialog removes it.
        dialogHelper.cancelable = false;
        mLoadingDialog = dialogHelper.showDialog(mContext, 33947691);
        isDialogShowing = true;
    }

    /**
     * Only codes 107, 106 and 102 show the account-invalid dialog. onLoginFail does the other
     * handling.
     */
    private void showLoginErrorDialog(int resultCode) {
        if (resultCode == 107
            || resultCode == 106
            || resultCode == 102) {
            CommonUtils.showAccountInvalidDialog(this);
        }
    }

    private void showRussaPrivacyText(TextView privacyTextView) {
        showAalaPrivacyText(privacyTextView, "Asian-African-Latin American");
    }

    /**
     * Entry point for every activation attempt. It needs a connection and a free guard, shows the
     * loading dialog if needed, starts the timer and requests the login status.
     */
    private void tryAccountInfo() {
        UCloudLogUtil.i(TAG, "tryAccountInfo");
        // Offline attempts end here without touching the guard, so a later attempt can still
        // start.
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            UCloudLogUtil.i(TAG, "tryAccountInfo no network");
            layoutStatusCode = LOADING_STATUS_BADNETWORK;
            updateLayout();
            doCloseDialog();
            return;
        }

        // The atomic compare-and-set means two calls arriving close together cannot both start a
        // sequence.
        if (!tryGetServerData.compareAndSet(false, true)) {
            UCloudLogUtil.w(TAG, "is getting server data");
            return;
        }

        // The dialog is skipped if one is already open or if the retry's full-screen loading panel
        // is showing. A lingering error dialog is released first.
        if (!isDialogShowing && layoutStatusCode != LOADING_STATUS_LOADING) {
            if (invalidDialog != null && invalidDialog.isShowing()) {
                invalidDialog.release();
                invalidDialog = null;
            }
            showLoadingDialog();
        }
        mActivationStartTime = System.currentTimeMillis();
        mViewModel.getLoginStatus(CommonUtils4.context);
    }

    /**
     * Leaves this screen for the next one. It does nothing if the activity is already finishing.
     */
    private void tryJumpToNewPage(boolean isPermissionCheck) {
        UCloudLogUtil.i(TAG, "tryJumpToNewPage " + mAppDesc + ", " + mAppName + ", " + mCallingPkgName);

        if (isFinishing()) {
            return;
        }

        UCloudLogUtil.i(TAG, "tryJumpToNewPage setPermissionCheck :");
        AccountSpUtil.setPermissionCheck();

        // The caller's app name, description, package and scene id are stored for the routed-to
        // screen.
        CloudUtils.saveRouterParams(mAppName, mAppDesc, mCallingPkgName, mTrustCircleSceneId, false, true);
        // The switch-service screen opens only when asked. Both callers in this activity pass
        // true.
        if (isPermissionCheck) {
            CloudUtils.jumpToSwitchService(this);
        }
        CloudUtils.routeStartupActivity(this);

        // 扩容上报开关
        reportExtendedBusinessSwitch();
    }

    /**
     * Runs only when the provider is available. A switch status of 0 is written back through the
     * switch client under "devicemanager".
     */
    private void updateDataBase() {
        if (AccountSpUtil.isProviderAvailable(this)) {
            int status = TrustPairHelper.getSwitchStatus(this);
            Outlines.logIntSuffix(status, "HnCloudProvider status = ", TAG);

            if (status == 0) {
                SyncManager syncManager = SyncManager.INSTANCE;
                SyncManager.switchClient.updateSwitch(this, "devicemanager", status);
            }
        }
    }

    /**
     * Maps layoutStatusCode to panel visibility. The guide image and privacy panel are reset
     * first, so each state only needs to show what it uses.
     */
    private void updateLayout() {
        if (mGuideLL != null) {
            mGuideLL.setVisibility(View.VISIBLE);
        }
        UCloudLogUtil.i(TAG, "updateLayout isNetwork:" + NetworkUtils.isNetworkConnected(
                CommonUtils4.context)
            + " layoutStatusCode:" + layoutStatusCode + " isAgreementConfirmed:"
            + AccountSpUtil.isAgreed());
        // 默认不显示隐私声明
        layoutPrivacy.setVisibility(View.GONE);

        // The privacy state shows the main layout with the agreement and buttons. TVLOADING shows
        // the main layout alone while the loading dialog sits on top.
        if (layoutStatusCode == LOADING_STATUS_PRIVACY) {
            layoutMain.setVisibility(View.VISIBLE);
            layoutPrivacy.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.GONE);
            layoutBadService.setVisibility(View.GONE);
            layoutBadNetwork.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            hwToolbar.setTitle("");
        } else if (layoutStatusCode == LOADING_STATUS_TVLOADING) {
            layoutMain.setVisibility(View.VISIBLE);
            layoutPrivacy.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.GONE);
            layoutBadService.setVisibility(View.GONE);
            layoutBadNetwork.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            hwToolbar.setTitle("");
        } else if (layoutStatusCode == LOADING_STATUS_LOADING) {
            // The loading, bad-network and bad-service states each hide the main content and guide
            // image, show their own panel, and set the app name as the toolbar title.
            layoutMain.setVisibility(View.GONE);
            if (mGuideLL != null) {
                mGuideLL.setVisibility(View.GONE);
            }
            layoutLoading.setVisibility(View.VISIBLE);
            layoutBadService.setVisibility(View.GONE);
            layoutBadNetwork.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            setText(hwToolbar);
        } else if (layoutStatusCode == LOADING_STATUS_BADNETWORK) {
            layoutMain.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.GONE);
            layoutBadService.setVisibility(View.GONE);
            if (mGuideLL != null) {
                mGuideLL.setVisibility(View.GONE);
            }
            layoutBadNetwork.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            setText(hwToolbar);
        } else if (layoutStatusCode == LOADING_STATUS_BADSERVICE) {
            layoutMain.setVisibility(View.GONE);
            if (mGuideLL != null) {
                mGuideLL.setVisibility(View.GONE);
            }
            layoutLoading.setVisibility(View.GONE);
            layoutBadService.setVisibility(View.VISIBLE);
            layoutBadNetwork.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            setText(hwToolbar);
        }
    }

    /**
     * Only in portrait is a global layout listener attached to the privacy scroll view. Landscape
     * layouts leave its height alone.
     */
    private void updatePrivacyLayoutHeight() {
        if (!isValidScrollPrivacy(mScrollPrivacy)) {
            UCloudLogUtil.w(TAG, "mScrollPrivacy is null");
            return;
        }
        if (ScreenLayoutUtils.isPortrait(mContext)) {
            mScrollPrivacy.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this,
                2));
        }
    }

    /**
     * These static accessors give code outside the class read access to the site, the
     * extended-business flag and the activity-result launcher.
     */
    public static String getAgreementArg(MainActivity a) { return a.mSite; }

    public static boolean getInfoListArg(MainActivity a) { return a.isExtendedBusinessOpen; }

    public static ActivityResultLauncher<Intent> getInfoListExtra(MainActivity a) { return a.mActivityLauncher; }
}
