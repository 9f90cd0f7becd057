/*
 * Runs the settings screen for one app's cloud sync switch, which is the gallery when the intent
 * names no app. onCreate reads the intent extras and builds the switch controller and a background
 * HandlerThread. onResume reloads the stored switch state, registers a local sync-status receiver
 * and arms a timeout. Toggling the switch requests the app's permissions and then shows a
 * confirmation dialog; closing the switch is done by performSwitchClose and closeSwitch. UI
 * updates go through the base class's mUiHandler, and background UiActionTask work goes through
 * syncHandler. Because onCreate calls updateStatusUi, summaryView and switchLayout must already be
 * bound when super.onCreate returns.
 */
package com.hihonor.hncloud.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.bean.SyncStatus;
import com.hihonor.android.hncloud.manager.GalleryTipHelper;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.TaSyncAppUsageInfoDataTypeVo;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppLogger;
import unnamed.ActivityRouter;
import unnamed.DispatchPredicate;
import unnamed.BackNavTask;
import unnamed.CommonUtil;
import com.hihonor.android.support.utils.device.ScreenUtil;
import unnamed.CloseDialogClickable;
import unnamed.CryptoUtils2;
import unnamed.ScreenLayoutUtils;
import unnamed.DialogBackListener;
import unnamed.DialogHelper;
import unnamed.DisplayUtil;
import unnamed.FileSizeFormatter;
import unnamed.LogHelper;
import unnamed.LoginCheckTask;
import unnamed.LoginManager;
import unnamed.LoginStateCallback;
import unnamed.LoadingDialogTask;
import unnamed.ListUtils2;
import unnamed.PageTracker;
import unnamed.MobileRemindCallback;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.GallerySwitchPermissionCallback;
import unnamed.PermissionDialog;
import unnamed.PermissionManager;
import unnamed.PermissionGroup;
import unnamed.PostCloseTask;
import unnamed.HiAnalyticsUtil;
import unnamed.ReportHelper;
import unnamed.RetryClickListener;
import unnamed.RecoveryClickListener;
import unnamed.SwitchCallback;
import unnamed.SwitchDbHelper;
import unnamed.SwitchDialogListener;
import unnamed.SyncSwitchController;
import unnamed.AppPermissionsHolder;
import unnamed.SwitchUiTask;
import com.hihonor.hncloud.sync.core.SyncRepository;
import unnamed.ShareCloudTools;
import unnamed.StatusCodeTask;
import unnamed.StatusRefreshTask;
import unnamed.TaskDispatcher;
import unnamed.TimeoutTask;
import unnamed.UiActionTask;
import com.hihonor.hncloud.blur.BaseActivity.UiHandler;
import unnamed.ActionClickListener;
import unnamed.AboutLinkClickListener;
import unnamed.CheckedChangeListener;
import unnamed.DialogCloseListener;

@NBSInstrumented
public class SyncSwitchGalleryActivity extends AmsActivity implements SwitchCallback, SyncLogicService.GalleryTipCallback {
    /**
     * Also used in page-tracking names such as TAG + "_UpgradeTip" and TAG + "_mistake_restore",
     * so renaming it changes the names that get reported.
     */
    private static final String TAG = "SyncSwitchGalleryActivity";
    /**
     * The receiver is registered through LocalBroadcastManager, so only broadcasts sent inside
     * this process with this action reach it.
     */
    private static final String SYNC_STATUS_ACTION = "com.hihonor.hncloud.sync.status";
    /**
     * When a status broadcast reports status 1, the refresh waits this long; a new broadcast
     * inside the window restarts the wait, because scheduleStatusRefresh removes the pending task
     * before posting again.
     */
    private static final int STATUS_REFRESH_DELAY_MS = 2000;
    /**
     * 60 * 1000 = 60,000 ms. scheduleTimeoutCheck removes timeoutTask and posts it again on every
     * call, so the task runs only after a full minute with no matching broadcast and no onResume
     * with the switch on.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    public TextView titleView;
    public TextView summaryView;
    public HwSwitch switchView;
    public TextView aboutGalleryView;
    public TextView aboutDetailView;
    public TextView mistakeRestoreView;
    public LinearLayout switchLayout;
    /**
     * Non-null exactly while registered. onPause and onDestroy unregister it and set it to null,
     * and onResume registers only when it is null, so it is never registered twice.
     */
    public HiSyncStatusReceiver syncStatusReceiver;
    public String appName;
    public String srcChannel;
    public String channelId;
    public String mainTitle;
    public String closeSwitchText;
    public String openSwitchText;
    public String appDesc;

    public boolean appOutside;
    public String title;
    public CharSequence syncStatusText;
    public AlertDialog dialog;
    /**
     * Copy of the switch's checked state taken in onResume and cleared by closeSwitch; onResume
     * uses it to decide whether to arm the timeout.
     */
    public boolean switchChecked = false;
    /**
     * Result of SwitchOperator.querySwitchState in onResume; when it is null the activity
     * finishes.
     */
    public AppBean appBean = null;

    /**
     * Last known network state. onNetwork changes the switch UI only when the newly computed state
     * differs from this value.
     */
    public boolean networkAvailable = true;
    public boolean isVip;

    /**
     * Lets the first connected onNetwork callback post UiActionTask 3 even when networkAvailable
     * was already true, because the change branch would skip it.
     */
    public boolean firstNetworkCheck = true;
    public ArrayList<String> appPkgs;
    /**
     * Saved by startSwitchOperate so the later permission callbacks reopen the loading dialog for
     * the same direction, on or off.
     */
    public boolean targetSwitchState;
    public TextView subTitleView;
    public View dataRecoveryLayout;
    /**
     * Limits the mistake-restore page tracking to one report per activity instance: the first
     * updateDataInfo call with a non-null bean reports it.
     */
    public boolean firstMistakeRestoreReport = true;
    public DialogHelper switchDialogBuilder;

    /**
     * Created and started in onCreate, quit and set to null in onDestroy. UiActionTask posts from
     * onCreate, onResume and onNetwork run on its looper.
     */
    public HandlerThread syncThread;
    public Handler syncHandler;
    /**
     * Set from the intent extra "is_check_login". It controls the UiActionTask 4 post in onCreate
     * and the LoginManager.checkLogin call in onNetwork.
     */
    public boolean checkLogin;

    public static final int INITIAL_VALUE = 0;

    /**
     * Both tasks are created once, so removeCallbacks can cancel their pending posts by identity.
     */
    public final TimeoutTask timeoutTask = new TimeoutTask(this);
    public final StatusRefreshTask statusRefreshTask = new StatusRefreshTask(this);
    /**
     * Taken from the intent extra "mainUpgradeBean" and applied again in onConfigurationChanged.
     */
    public UpgradeBean upgradeBean;
    public TextView portalView;
    public TextView vipTagView;
    public SyncSwitchController switchHelper;
    /**
     * Root of the most recent inflation; bindBlurView looks up gallery_content inside it.
     */
    public View mContentAddView;

    /**
     * Always inflates the portrait layout and records it as the current root.
     */
    public View addPortraitContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_sync_switch_gallery, null, false);
        return mContentAddView;
    }

    /**
     * Chooses the layout. A pad always gets the portrait layout whatever its orientation; a phone
     * in landscape gets the landscape variant; anything else gets the portrait layout.
     */
    public View addLandscapeContentView() {
        if (ScreenUtil.isPad()) {
            mContentAddView = getLayoutInflater().inflate(R.layout.activity_sync_switch_gallery, null, false);
        } else if (ScreenLayoutUtils.isLandscape(this)) {
            mContentAddView = getLayoutInflater().inflate(R.layout.activity_sync_switch_gallery_landscape, null, false);
        } else {
            mContentAddView = getLayoutInflater().inflate(R.layout.activity_sync_switch_gallery, null, false);
        }
        return mContentAddView;
    }

    @Override
    public ViewBinding initViewBinding() {
        // ViewBinding has only getRoot, so the lambda works as a binding whose root is the view
        // just inflated.
        View root = addLandscapeContentView();
        return () -> root;
    }

    @Override
    public Class getViewModelClass() {
        return SyncGalleryViewModel.class;
    }

    @Override
    public boolean isUseBlurView() {
        return true;
    }

    @Override
    public List<View> bindBlurView() {
        if (null != mContentAddView && ScreenLayoutUtils.isLandscape(this)) {
            LinearLayout gallerySyncBlurView = mContentAddView.findViewById(R.id.gallery_content);
            List<View> viewList = new ArrayList<>();
            viewList.add(gallerySyncBlurView);
            return viewList;
        }
        return super.bindBlurView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the view state after a configuration change. The switch is set last so that,
        // once everything is redrawn, it matches the controller's stored state for appName.
        super.onConfigurationChanged(newConfig);
        init();
        setTitleBlurView();
        setTitle(title);
        updateStatusUi(appName);
        updateDataUsage(upgradeBean);
        switchView.setChecked(switchHelper.isEnabled(appName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AppLogger.i(TAG, "onCreate " + hashCode());

        AppLogger.i("CommonService", "registerGalleryTipCallback");
        // Paired with the unregister call in onDestroy; while registered, this activity receives
        // onGallerySyncStateChanged.
        GalleryTipHelper.getInstance().registerGalleryTipCallback(this);

        // The thread has to be started before getLooper, which returns null for a thread that has
        // not started.
        syncThread = new HandlerThread("SyncSwitchGallerySub");
        syncThread.start();
        syncHandler = new Handler(syncThread.getLooper());

        // Created before initSwitchGalleryData and updateStatusUi because updateStatusUi calls
        // switchHelper.isEnabled.
        switchHelper = new SyncSwitchController(this);
        switchHelper.callback = this;

        // Sets appName and the toolbar title before updateStatusUi reads appName.
        initSwitchGalleryData();
        updateStatusUi(appName);

        // Channel values saved in onSaveInstanceState replace whatever was set earlier.
        if (null != savedInstanceState) {
            srcChannel = savedInstanceState.getString("srcChannel", "");
            channelId = savedInstanceState.getString("channelId", "");
        }

        // UiActionTask 4 is posted only when the network is up and the intent asked for a login
        // check.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppLogger.w(TAG, "onCreate warning: network is unavailable", null);
        } else if (checkLogin) {
            if (syncHandler != null) {
                syncHandler.post(new UiActionTask(this, 4));
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        AppLogger.i(TAG, "onResume" + hashCode());

        // Refreshed on every resume so onNetwork compares against the current connection.
        networkAvailable = NetworkUtils.isNetworkAvailable(this);

        if (syncStatusReceiver == null) {
            syncStatusReceiver = new HiSyncStatusReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SYNC_STATUS_ACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, intentFilter);
        }

        // Maps the stored sync status onto the controller: 1 calls turnOn, 0 calls turnOff, and
        // any other value, for example 2, stores -1 for appName in SyncSwitchController.switches.
        appBean = SwitchOperator.querySwitchState(this.appName);
        if (null != appBean) {
            int syncStatus = appBean.getSyncStatus();
            AppLogger.d(TAG, "initSwitch: syncStatus:" + syncStatus);
            if (syncStatus == 1) {
                switchHelper.turnOn(appName);
            } else if (syncStatus == 0) {
                switchHelper.turnOff(appName);
            } else {
                SyncSwitchController.switches.put(appName, -1);
            }
            appPkgs = CryptoUtils2.parseProviderPageNames(appBean.getAppPkgs());
        } else {
            // With no stored entry for appName the screen cannot show a switch, so the activity is
            // finished.
            SyncSwitchGalleryActivity.this.getResources().getString(R.string.hncloud_app_not_support_sync);
            finish();
        }

        // The switch shows the controller's state, and switchChecked takes a copy of it for the
        // timeout decision below.
        switchView.setChecked(switchHelper.isEnabled(appName));
        this.switchChecked = switchView.isChecked();
        // Runs SyncRepository.fetchSyncListLocked through TaskDispatcher.
        TaskDispatcher.INSTANCE.execute(SyncRepository::fetchSyncListLocked, true);

        // Loaded here; these strings build the switch row's accessibility description.
        mainTitle = getString(R.string.main_title);
        openSwitchText = getString(R.string.read_mode_open_switch);
        closeSwitchText = getString(R.string.read_mode_close_switch);

        // Marks the title as the label of the switch for accessibility services.
        titleView.setLabelFor(R.id.hwlistpattern_switch);

        AppLogger.i(TAG, "initSwitch syncStatusText isEmpty:" + TextUtils.isEmpty(syncStatusText));

        // For example, with mainTitle "Sync", status text "Syncing" and openSwitchText "On", the
        // description is "Sync Syncing On"; with an empty status it is "Sync On". updateStatusUi
        // repeats this logic.
        if (switchHelper.isEnabled(appName)) {
            if (!TextUtils.isEmpty(syncStatusText)) {
                switchLayout.setContentDescription(mainTitle + " " + syncStatusText + " " + openSwitchText);
            } else {
                switchLayout.setContentDescription(mainTitle + " " + openSwitchText);
            }
        } else {
            switchLayout.setContentDescription(mainTitle + " " + closeSwitchText);
        }

        updateStatusUi(appName);

        LogHelper.appendBool(new StringBuilder("onResume: isCheckSwitch: "), this.switchChecked, TAG);
        // The timeout is armed only while the switch is on.
        if (switchChecked) {
            scheduleTimeoutCheck();
        }

        // Offline calls updateSwitchUi(false, false); online calls updateSwitchUi(true, true) and
        // also posts UiActionTask 3 to the background thread.
        if (!networkAvailable) {
            updateSwitchUi(false, false);
        } else if (networkAvailable) {
            updateSwitchUi(true, true);
            syncHandler.post(new UiActionTask(this, 3));
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        // The receiver is registered only while the activity is resumed. Broadcasts sent while
        // paused are missed, and onResume reloads the state instead.
        super.onPause();
        AppLogger.i(TAG, "onPause " + hashCode());
        if (null != syncStatusReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
            syncStatusReceiver = null;
        }
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        AppLogger.i(TAG, "onStop " + hashCode());

        // Cancels the pending timeout and status refresh so neither runs while the activity is
        // stopped; onResume arms the timeout again if the switch is on.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(timeoutTask);
            if (mUiHandler != null) {
                mUiHandler.removeCallbacks(statusRefreshTask);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.i(TAG, "onDestroy " + hashCode());

        // onPause normally unregisters the receiver already; this covers the case where onPause
        // did not.
        if (null != syncStatusReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
            syncStatusReceiver = null;
        }

        // Passing null removes every pending callback and message before the thread's looper is
        // quit.
        if (syncHandler != null) {
            syncHandler.removeCallbacksAndMessages(null);
            syncHandler = null;
        }

        // Looper quit stops the loop without handling any queued messages. Any Throwable from stop
        // is caught, so teardown goes on.
        if (syncThread != null) {
            syncThread.quit();
            try {
                syncThread.stop();
            } catch (Throwable ignored) {
            }
            syncThread = null;
        }

        if (null != switchDialogBuilder) {
            switchDialogBuilder.dismiss();
        }

        AppLogger.i("CommonService", "unRegisterGalleryTipCallback");
        // Paired with the register call in onCreate; without it the helper would keep a reference
        // to this activity.
        GalleryTipHelper.getInstance().unRegisterGalleryTipCallback(this);
        srcChannel = "";
        channelId = "";
    }

    @Override
    public void onGallerySyncStateChanged() {
        AppLogger.i(TAG, "onGallerySyncStateChanged");
        runOnUiThread(new UiActionTask(this, 0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these keys back from the saved bundle.
        outState.putString("srcChannel", srcChannel);
        outState.putString("channelId", channelId);
    }

    @Override
    public void initView() {
        AppLogger.i(TAG, "initView");
        switchLayout = findViewById(R.id.hwlistpattern_layout_linear);
        switchView = findViewById(R.id.hwlistpattern_switch);

        titleView = findViewById(R.id.hwlistpattern_title);
        titleView.setText(R.string.data_sync);
        titleView.setSingleLine(false);
        summaryView = findViewById(R.id.hwlistpattern_summary);
        // The summary width becomes WRAP_CONTENT and the text may wrap onto several lines.
        ViewGroup.LayoutParams layoutParams = summaryView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        summaryView.setLayoutParams(layoutParams);
        summaryView.setSingleLine(false);
        aboutGalleryView = findViewById(R.id.gallery_sync_about);
        aboutDetailView = findViewById(R.id.gallery_sync_about_detail);
        mistakeRestoreView = findViewById(R.id.gallery_mistake_restore);

        subTitleView = findViewById(R.id.tv_sub_title);
        portalView = findViewById(R.id.portal_textview);
        portalView.setVisibility(View.VISIBLE);
        dataRecoveryLayout = findViewById(R.id.data_recovery_layout);
        dataRecoveryLayout.setEnabled(false);
        vipTagView = findViewById(R.id.tv_vip);
        // Non-empty channel values held by HiAnalyticsUtil replace the activity's own values.
        if (!TextUtils.isEmpty(HiAnalyticsUtil.srcChannel)) {
            this.srcChannel = HiAnalyticsUtil.srcChannel;
        }
        if (!TextUtils.isEmpty(HiAnalyticsUtil.channelId)) {
            this.channelId = HiAnalyticsUtil.channelId;
        }

        PageTracker.reportExposure(TAG, "880703010006", "Portal_Exposure");
        PageTracker.trackPage(TAG, null);

        SpanStringClickUtil.setPortalLink(mContext, portalView, new CloseDialogClickable(16));

        AppLogger.i(TAG, "bindEvent");

        // The margin is changed on the existing params, which are applied after hideSummary.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) switchView.getLayoutParams();
        params.setMarginEnd(0);
        hideSummary();
        switchView.setLayoutParams(params);
        switchLayout.setPadding(0, 0, 0, 0);
        hwToolbar.setTitle(title);
        mSetNetworkTip.setOnClickListener(v -> openWifi(this, v));
        // Each about link gets its URL from GrsUtil under its own key, plus two string identifiers
        // passed to AboutLinkClickListener.
        aboutGalleryView.setOnClickListener(new AboutLinkClickListener(this, GrsUtil.getAboutGalleryUrl(mContext, "URL_GALLERY_UNDERSTAND"), "gallery_sync_about", "faq_data_sync"));
        aboutDetailView.setOnClickListener(new AboutLinkClickListener(this, GrsUtil.getAboutGalleryUrl(mContext, "URL_GALLERY_DELETE"), "gallery_sync_about_detail", "faq_change_gallery"));
        mistakeRestoreView.setOnClickListener(new AboutLinkClickListener(this, GrsUtil.getAboutGalleryUrl(mContext, "URL_GALLERY_MISTAKE_RESTORE"), "gallery_restore_mistake_delete_data", "faq_mistake_restore"));

        AppLogger.i(TAG, "switchBindEvent");
        // The switch gets separate touch, click and checked-change handlers, and the network
        // status view shares the click listener type.
        switchView.setOnTouchListener(new AppPermissionsHolder(2));
        switchView.setOnClickListener(new ActionClickListener(this, 0));
        switchView.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
        mNetworkStatus.setOnClickListener(new ActionClickListener(this, 1));
        // Puts the switch into its offline look right away when there is no network at setup.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            updateSwitchUi(false, false);
        }
        dataRecoveryLayout.setOnClickListener(new RecoveryClickListener(this, 7));

        // On a foldable tablet that is not in multi-window mode, this branch only logs an error.
        if (ScreenLayoutUtils.isFoldable(this) && ScreenLayoutUtils.isTablet() && !ScreenLayoutUtils.isInMultiWindowMode(this)) {
            ShareCloudTools.logError("UIUtil", "updateViewWidthUILL context or view is null");
        }

        TextView textView = findViewById(R.id.tv_appName);
        int screenWidth = DisplayUtil.getScreenWidth(mContext);

        // In landscape the name gets half the screen. For example, with screenWidth 2400,
        // padding_xl 24 and padding_m 16: margin = 1200 / 3 = 400, so maxWidth = 1200 - 400 - 48 -
        // 16 = 736, minus cs_16_dp.
        if (ScreenLayoutUtils.isLandscape(this)) {
            int margin = (screenWidth / 2) / 3;
            int maxWidth = (screenWidth / 2) - margin - (mContext.getResources().
                    getDimensionPixelSize(R.dimen.padding_xl) * 2) - mContext.getResources().getDimensionPixelSize(R.dimen.padding_m);
            textView.setMaxWidth(maxWidth - mContext.getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
        } else {
            // In portrait, for example, with screenWidth 1080, padding_xl 24 and padding_m 16:
            // margin = 360, so maxWidth = 1080 - 360 - 24 - 16 = 680, minus cs_16_dp. Here
            // padding_xl is subtracted once, not twice.
            int margin = screenWidth / 3;
            int maxWidth = screenWidth - margin - mContext.getResources().
                    getDimensionPixelSize(R.dimen.padding_xl) - mContext.getResources().getDimensionPixelSize(R.dimen.padding_m);
            textView.setMaxWidth(maxWidth - mContext.getResources().getDimensionPixelSize(R.dimen.cs_16_dp));
        }
    }

    /**
     * The row is at least 48 dp tall without the summary; updateStatusUi makes it 64 dp when the
     * summary is shown.
     */
    public void hideSummary() {
        summaryView.setVisibility(View.GONE);
        switchLayout.setMinimumHeight(DisplayUtil.dpToPx(this, 48.0F));
    }

    /**
     * A missing or empty "app_name" falls back to "gallery". If reading the extras throws, the
     * exception is logged and any field not yet read keeps its earlier value. The toolbar title is
     * then set whatever happened, so it can be null.
     */
    private void initSwitchGalleryData() {
        AppLogger.i(TAG, "initSwitchGalleryData");
        Intent intent = getIntent();
        if (null != intent) {
            try {
                appName = getIntent().getStringExtra("app_name");
                if (TextUtils.isEmpty(this.appName)) {
                    AppLogger.w(TAG, "initSwitchGalleryData mAppName is empty set gallery", null);
                    appName = "gallery";
                }
                this.appDesc = getIntent().getStringExtra("app_desc");
                checkLogin = getIntent().getBooleanExtra("is_check_login", false);
                this.appOutside = getIntent().getBooleanExtra("app_is_outside", false);
                this.title = getResources().getString(R.string.switch_sync_gallery_title);
                Object serializableExtra = intent.getSerializableExtra("mainUpgradeBean");
                // The instanceof check covers both a missing extra and one of another type. In
                // either case the bean is null, and updateDataUsage then shows zero amounts.
                if (serializableExtra instanceof UpgradeBean) {
                    upgradeBean = (UpgradeBean) serializableExtra;
                } else {
                    AppLogger.i(TAG, "Key mUpgradeBean is null ");
                    upgradeBean = null;
                }
                updateDataUsage(upgradeBean);
            } catch (Exception e) {
                AppLogger.e(TAG, "initSwitchGalleryData() getStringExtra Exception", e);
            }
        }
        hwToolbar.setTitle(this.title);
    }

    public void updateStatusUi(String appName) {
        // Cancels any pending delayed refresh, because the state is about to be rebuilt right now.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(statusRefreshTask);
        }

        ImageView imgSync = findViewById(R.id.img_sync);
        SyncAppInfoUtil.loadSyncAppIcon(mContext, appName, imgSync);

        AppLogger.i(TAG, "updateStatusUI");
        if (null != switchHelper) {
            // The status text is taken from SyncRepository each time; an empty result hides the
            // summary.
            syncStatusText = SyncRepository.INSTANCE.getSyncStatusText(this, appName, false);
            if (TextUtils.isEmpty(syncStatusText)) {
                hideSummary();
            } else {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(syncStatusText);
                summaryView.setMovementMethod(LinkMovementMethod.getInstance());
                switchLayout.setMinimumHeight(DisplayUtil.dpToPx(this, 64.0F));
            }
        }

        if (switchHelper.isEnabled(this.appName)) {
            if (!TextUtils.isEmpty(syncStatusText)) {
                switchLayout.setContentDescription(mainTitle + " " + syncStatusText + " " + openSwitchText);
            } else {
                switchLayout.setContentDescription(mainTitle + " " + openSwitchText);
            }
        } else {
            switchLayout.setContentDescription(mainTitle + " " + closeSwitchText);
        }
    }

    /**
     * With an empty appName, permissions are skipped and the loading dialog opens directly.
     * Otherwise the app's permissions are requested, and GallerySwitchPermissionCallback receives
     * isFirstClick and isOpen.
     */
    public void startSwitchOperate(String appName, boolean isOpen, boolean isFirstClick) {
        AppLogger.i(TAG, "startSwitchOperate");
        targetSwitchState = isOpen;
        if (TextUtils.isEmpty(appName)) {
            showLoadingDialog(isOpen);
        } else {
            String[] permission = PermissionManager.getAppPermissions(this, appName);
            PermissionManager.requestPermissions(new GallerySwitchPermissionCallback(this, isFirstClick, isOpen),
                    this, permission);
        }
    }

    /**
     * Posts LoadingDialogTask to the main thread through mUiHandler.
     */
    public void showLoadingDialog(final boolean isOpen) {
        AppLogger.i(TAG, "showLoadingDialog");
        mUiHandler.post(new LoadingDialogTask(this, isOpen, 1));
    }

    /**
     * Any dialog already open is dismissed first, ignoring errors, so only one confirmation dialog
     * is ever open. Opening and closing differ in title, message and positive action, and closing
     * colours the positive button red. activity.dialog ends up as the new AlertDialog, or null
     * when there is no context.
     */
    public static void showSwitchDialog(SyncSwitchGalleryActivity activity, final boolean isOpen) {
        if (activity.dialog != null) {
            try {
                activity.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        LogHelper.logBool("createSwitchDialog: isChecked: ", TAG, isOpen);
        Context context = activity.mContext;
        AlertDialog dialog;
        if (context == null) {
            AppLogger.e(TAG, "createSwitchDialog mContext is null", null);
            dialog = null;
        } else {
            DialogHelper commonDialog = new DialogHelper();
            if (isOpen) {
                commonDialog.title = context.getString(R.string.switch_sync_gallery_dialog_open_title);
                commonDialog.message = activity.mContext.getString(R.string.switch_sync_gallery_dialog_open_tip);
                commonDialog.positiveText = activity.mContext.getString(R.string.switch_sync_gallery_dialog_open_button);
                commonDialog.positiveListener = new RetryClickListener(activity, 15);
            } else {
                commonDialog.title = context.getString(R.string.switch_sync_gallery_dialog_close_title);
                commonDialog.message = activity.mContext.getString(R.string.switch_sync_gallery_dialog_close_tip);
                commonDialog.positiveText = activity.mContext.getString(R.string.read_mode_close);
                commonDialog.positiveListener = new DialogCloseListener(activity, 15);
            }
            commonDialog.negativeText = activity.mContext.getString(R.string.cancel);
            commonDialog.negativeListener = new SwitchDialogListener(activity, isOpen, commonDialog);
            // showWithMutex receives the context and a fixed integer id; the AlertDialog it builds
            // is read back next.
            commonDialog.showWithMutex(activity.mContext, 33947691);
            dialog = commonDialog.alertDialog;
            if (!isOpen) {
                commonDialog.setButtonColor(AlertDialog.BUTTON_POSITIVE, activity.mContext.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
            }
            commonDialog.setButtonColor(AlertDialog.BUTTON_NEGATIVE, activity.mContext.getColor(com.hihonor.hncloud.ui.R.color.magic_dialog_alert_button_text));
        }
        activity.dialog = dialog;

        if (dialog == null) {
            AppLogger.e(TAG, "showLoadingDialog mLoadingDialog is null", null);
        } else {
            try {
                // Checking isShowing keeps show from being called on a dialog that is already
                // visible.
                if (!dialog.isShowing()) {
                    activity.dialog.show();
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "showLoadingDialog error", e);
            }
        }
    }

    /**
     * The user counts as VIP when ListUtils2.getUpgradeType returns 1 or 2. The usage details are
     * filtered with DispatchPredicate 22 and the first match is kept; its data types are filtered
     * with DispatchPredicate 23, and the first match supplies the obsoleted amount and space. If
     * any step is null or empty, both stay 0, which is also the result for a null bean.
     */
    public void updateDataUsage(UpgradeBean upgradeBean) {
        int type = ListUtils2.getUpgradeType(upgradeBean);
        isVip = (type == 1 || type == 2);
        long obsoletedAmount = 0;
        long obsoletedSpace = 0;
        if (upgradeBean != null) {
            List<SyncAppsUsageDetail> syncAppsUsageDetail = upgradeBean.getSyncAppsUsageDetail();
            List<SyncAppsUsageDetail> syncAppsUsageDetails = new ArrayList<>();
            List<TaSyncAppUsageInfoDataTypeVo> dataTypeVoList = new ArrayList<>();
            List<TaSyncAppUsageInfoDataTypeVo> taSyncAppUsageInfoDataTypeVos = new ArrayList<>();
            if (syncAppsUsageDetail != null) {
                syncAppsUsageDetails = syncAppsUsageDetail.stream().filter(new DispatchPredicate(22)).collect(Collectors.toList());
            }
            if (!syncAppsUsageDetails.isEmpty()) {
                dataTypeVoList = syncAppsUsageDetails.get(0).getDataTypeVoList();
            }
            if (dataTypeVoList != null) {
                taSyncAppUsageInfoDataTypeVos = dataTypeVoList.stream().filter(new DispatchPredicate(23)).collect(Collectors.toList());
            }
            if (!taSyncAppUsageInfoDataTypeVos.isEmpty()) {
                obsoletedAmount = taSyncAppUsageInfoDataTypeVos.get(0).getObsoletedAmount();
                obsoletedSpace = taSyncAppUsageInfoDataTypeVos.get(0).getObsoletedSpace();
            }
        }
        // Copied into effectively final locals so the lambda can capture them.
        long amount = obsoletedAmount;
        long space = obsoletedSpace;
        runOnUiThread(() -> updateDataInfo(this, amount, space, upgradeBean));
    }

    /**
     * Styles the VIP tag, writes the obsoleted-item summary and enables recovery once a bean
     * exists. The quantity passed is 1 only when amount equals 1 and 2 otherwise, so an amount of
     * 0 also gets the plural form in a locale such as English.
     */
    public static void updateDataInfo(SyncSwitchGalleryActivity activity, long amount, long totalSpace, final UpgradeBean upgradeBean) {
        String vipUsr = "non_vip";
        if (activity.isVip) {
            vipUsr = "vip";
            activity.vipTagView.setBackgroundResource(R.drawable.vip_member_background);
            activity.vipTagView.setTextColor(activity.getColor(R.color.vip_color_text_icon));
        } else {
            activity.vipTagView.setBackgroundResource(R.drawable.common_member_background);
            activity.vipTagView.setTextColor(activity.getColor(R.color.magic_color_text_tertiary));
        }
        activity.subTitleView.setText(activity.mContext.
                getResources().getQuantityString(R.plurals.sync_gallery_data_info,
                        amount == 1 ? 1 : 2, String.valueOf(amount),
                        FileSizeFormatter.formatFileSize(activity.mContext, totalSpace, false, false)));

        // The recovery row is enabled only when a bean is present; with a null bean it keeps its
        // earlier enabled state.
        if (upgradeBean != null) {
            activity.dataRecoveryLayout.setEnabled(true);
            if (activity.firstMistakeRestoreReport) {
                PageTracker.trackPage(TAG + "_mistake_restore", java.util.Collections.singletonMap("vipUsr", vipUsr));
                activity.firstMistakeRestoreReport = false;
            }
        }
    }

    @Override
    public void onPermissionRetry() {
        showLoadingDialog(targetSwitchState);
    }

    @Override
    public void onUpgradeTipClick() {
        Bundle bundle = new Bundle();
        bundle.putString("pageSource", TAG + "_UpgradeTip");
        bundle.putString("prePage", TAG);
        PageTracker.track(TAG, bundle);
        ActivityRouter.openVipPage(mContext, bundle, false);
    }

    @Override
    public void onBackPressed() {
        AppLogger.i(TAG, "onBackPressed");
        // When the screen was launched from outside ("app_is_outside"), back runs BackNavTask and
        // moves the whole task to the background instead of finishing, so the activity stays
        // alive.
        if (appOutside) {
            TaskDispatcher.INSTANCE.execute(new BackNavTask("back"), false);
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTopBarBack() {
        AppLogger.i(TAG, "onTopBarBack");
        // Sends the top-bar back through onBackPressed for outside launches, so both back paths
        // behave the same.
        if (appOutside) {
            onBackPressed();
        } else {
            super.onTopBarBack();
        }
    }

    public void showStatusCode(int resultCode) {
        // The code is shown by StatusCodeTask on the main thread; nothing happens when mUiHandler
        // is null.
        if (mUiHandler != null) {
            mUiHandler.post(new StatusCodeTask(this, resultCode, 12));
        }
    }

    public void onPermissionGranted(PermissionGroup permissionResult) {
        switchView.setEnabled(true);
    }

    /**
     * If not every permission is granted, a dialog lists the missing ones. If they all are, the
     * switch is enabled again and the flow goes on to the loading dialog in the saved direction.
     */
    public void onPermissionDenied(PermissionGroup permissionResult) {
        AppLogger.i(TAG, "requestPermission permissionDenied...");
        if (!GallerySwitchPermissionCallback.isAllGranted(permissionResult)) {
            AppLogger.i(TAG, "requestPermission showPermissionDialogTips permissions : " + permissionResult);
            final PermissionManager permissionBuilder = new PermissionManager(this);
            permissionBuilder.setShowPermissionKey(this, permissionResult.getPermissions());
            PermissionDialog.show(SyncSwitchGalleryActivity.this, permissionBuilder.getShowPermissionList(), new MobileRemindCallback(this, 13), new DialogBackListener(this, 16));
        } else {
            switchView.setEnabled(true);
            showLoadingDialog(targetSwitchState);
        }
    }

    /**
     * The switch is always enabled again, but the flow goes on only when every permission turns
     * out to be granted.
     */
    public void onPermissionCancelled(PermissionGroup permissionResult) {
        AppLogger.i(TAG, "requestPermission permissionCancel...");
        switchView.setEnabled(true);
        if (GallerySwitchPermissionCallback.isAllGranted(permissionResult)) {
            showLoadingDialog(targetSwitchState);
        }
    }

    public static void openWifi(SyncSwitchGalleryActivity _this, View view) {
        // The NBS enter and exit calls wrap the handler so the click is timed.
        NBSActionInstrumentation.onClickEventEnter(view);
        AppLogger.i(TAG, "open wifi");
        NetworkUtils.openWifiSettings(_this.mContext);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The arguments are passed to SwitchUiTask in the other order, show first, so callers keep the
     * order (networkAvailable, show).
     */
    public void updateSwitchUi(boolean networkAvailable, boolean show) {
        if (mUiHandler != null) {
            mUiHandler.post(new SwitchUiTask(this, show, networkAvailable, 1));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetwork(boolean hasNetConnect, boolean isWifi, boolean isMobile) {
        AppLogger.i(TAG, "onNetwork getLoginStatus:" + LoginManager.isLoggedIn());
        // Connected means a connection on Wi-Fi or mobile. For example, hasNetConnect true with
        // both isWifi and isMobile false counts as offline.
        boolean networkConnected = hasNetConnect && (isWifi || isMobile);
        if (firstNetworkCheck && networkConnected) {
            syncHandler.post(new UiActionTask(this, 3));
            firstNetworkCheck = false;
        }
        // Acts only on a real change. On reconnect it runs the optional login check and posts
        // UiActionTask 3, and LoginCheckTask also runs when the user is logged in.
        if (networkAvailable != networkConnected) {
            networkAvailable = networkConnected;
            updateSwitchUi(hasNetConnect, networkConnected);
            if (networkConnected) {
                if (checkLogin) {
                    LoginManager.checkLogin(getApplicationContext(), new LoginStateCallback(this, 11));
                }
                syncHandler.post(new UiActionTask(this, 3));
                if (LoginManager.isLoggedIn()) {
                    TaskDispatcher.INSTANCE.execute(new LoginCheckTask(this), false);
                }
            }
        }
    }

    /**
     * Restarts the full 60-second window instead of adding a second pending timeout.
     */
    public void scheduleTimeoutCheck() {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(timeoutTask);
            mUiHandler.postDelayed(timeoutTask, TIMEOUT_MS);
        }
    }

    /**
     * LinkedHashMap keeps the parameters in insertion order when they are reported; only
     * resultCode changes from call to call.
     */
    public static void reportLoginStatus(SyncSwitchGalleryActivity activity, int resultCode) {
        AppLogger.i(TAG, "checkLoginStatus returns " + resultCode);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceName", "account");
        params.put("resultCode", resultCode + "");
        params.put("msg", "");
        params.put("isNeedLogin", "0");
        params.put("atOnly", "1");
        ReportHelper.reportLogin(params);
    }

    /**
     * An inner class, so it reads and updates the enclosing activity's appName and UI directly.
     */
    public class HiSyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.i(TAG, "==============HiSyncStatusReceiver==============");
            // SafeIntent is used to read the action, while the extra is read from the raw intent
            // inside a try so that a bad extra only logs.
            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            if (action == null || context == null) {
                return;
            }
            if (SYNC_STATUS_ACTION.equals(action)) {
                LogHelper.logString("HiSyncStatusReceiver action = ", action, TAG);
                String appName = null;
                try {
                    appName = intent.getStringExtra("appName");
                } catch (Exception e) {
                    AppLogger.e(TAG, "HiSyncStatusReceiver() getStringExtra Exception", e);
                }
                StringBuilder builder = new StringBuilder("appName = ").append(appName).append(",mAppName = ");
                LogHelper.appendString(builder, SyncSwitchGalleryActivity.this.appName, TAG);
                // Broadcasts for other apps are ignored. For this app, status 1 delays the
                // refresh, while any other status or a missing map entry refreshes at once; the
                // timeout is restarted in both cases.
                if ((appName != null) && appName.equals(SyncSwitchGalleryActivity.this.appName)) {
                    SyncStatus syncStatus = SyncLogicService.mSyncStatusMap.get(appName);
                    if (syncStatus != null && syncStatus.getStatus() == 1) {
                        scheduleStatusRefresh(SyncSwitchGalleryActivity.this);
                    } else {
                        updateStatusUi(appName);
                    }
                    SyncSwitchGalleryActivity.this.scheduleTimeoutCheck();
                }
            }
        }
    }

    /**
     * Removing the task before posting keeps at most one refresh pending, STATUS_REFRESH_DELAY_MS
     * after the latest call.
     */
    public static void scheduleStatusRefresh(SyncSwitchGalleryActivity activity) {
        if (activity.mUiHandler != null) {
            Handler handler = activity.mUiHandler;
            StatusRefreshTask task = activity.statusRefreshTask;
            if (handler != null) {
                handler.removeCallbacks(task);
            }
            activity.mUiHandler.postDelayed(task, STATUS_REFRESH_DELAY_MS);
        }
    }

    /**
     * Updates the UI and state after a close. The work order is: dispatch PostCloseTask, hide the
     * summary, turn the controller off, clear switchChecked, uncheck the switch, post UiActionTask
     * 2, report the switch change, cancel the timeout, and finally overwrite the stored value
     * under CommonUtil.getSyncStatusKey() with an empty string.
     */
    public static void closeSwitch(SyncSwitchGalleryActivity activity) {
        TaskDispatcher.INSTANCE.execute(new PostCloseTask(activity), false);
        activity.hideSummary();
        activity.switchHelper.turnOff(activity.appName);
        activity.switchChecked = false;
        activity.switchView.setChecked(false);
        activity.postSwitchOffUi();
        ReportHelper.reportSwitch(activity.appDesc, "1", null, activity.srcChannel, activity.channelId, "");
        activity.mUiHandler.removeCallbacks(activity.timeoutTask);
        AppLogger.i(TAG, "switchClose remove v2 status");
        SpUtil.getInstance(activity).put(CommonUtil.getSyncStatusKey(), "");
        AppLogger.i(TAG, "===========switchClose end===========");
    }

    /**
     * Static accessors that hand the activity's mContext to a caller, one for each use.
     */
    public static Context contextForDialog(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    public static Context contextForLogin(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    public static Context contextForSync(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    public static Context contextForGrs(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    public static Context contextForBanner(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    public static Context contextForPermission(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    /**
     * Return the activity's mUiHandler, which is null-checked before each use elsewhere in the
     * file.
     */
    public static UiHandler uiHandlerForPost(SyncSwitchGalleryActivity activity) {
        return activity.mUiHandler;
    }

    public static UiHandler uiHandlerForRemove(SyncSwitchGalleryActivity activity) {
        return activity.mUiHandler;
    }

    public static Context contextForStatus(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    /**
     * Saves the closed state first, setting SwitchOperator to 0, removing the SwitchDbHelper entry
     * and calling SyncRepository.switchSyncAppOld with 0, and only then posts UiActionTask 1 to
     * the main thread.
     */
    public static void performSwitchClose(SyncSwitchGalleryActivity activity) {
        AppLogger.i(TAG, "===========switchClose start===========");
        SwitchOperator.updateSwitchState(activity.mContext, activity.appName, 0);
        SwitchDbHelper.getInstance(activity.mContext).removeSwitch(activity.appName);
        SyncRepository.INSTANCE.switchSyncAppOld(0, activity.appName);
        if (activity.mUiHandler != null) {
            activity.mUiHandler.post(new UiActionTask(activity, 1));
        }
    }

    public static Context contextForSwitch(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    public static Context contextForRestore(SyncSwitchGalleryActivity activity) {
        return activity.mContext;
    }

    /**
     * Posts UiActionTask 2 to the main thread; closeSwitch calls it after the switch has been
     * unchecked.
     */
    public void postSwitchOffUi() {
        if (mUiHandler != null) {
            mUiHandler.post(new UiActionTask(this, 2));
        }
    }
}
