/*
 * Runs an onboarding-style data import screen. It offers import options in a list, plays a Lottie
 * logo animation and returns a success or cancel result to its caller. The layout, animation,
 * navigation control and item set all branch on the "oobe_ui_strategy" global setting (held in
 * isNewStrategy) and on CommonUtil.getMagicVersion(). onCreate and onConfigurationChanged build
 * the views through initViews, and onResume rebuilds the list through refreshItems. Results from
 * the activities it starts return to onActivityResult, which either finishes this screen with a
 * result or chains to the next explicit activity, whose result comes back through the same method.
 */
package com.hihonor.hncloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.oobe.OOBENavLayoutPf;
import com.hihonor.hncloud.oobe.OOBERvAdapter;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.huawei.android.hicloud.cloudbackup.bean.CBRecoveryItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SharedHelper;
import unnamed.CommonUtil;
import unnamed.OOBEItemBean;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.PaymentUtils;
import unnamed.DialogHelper;
import unnamed.LogUtil2;
import unnamed.ClickDispatcher2;
import unnamed.DeviceUtils;
import unnamed.MultiRoleHandler;
import unnamed.ScreenLayoutUtils;
import unnamed.SwitchingCallback;
import unnamed.AuditLog;

/**
 * 数据导入页面
 */
@NBSInstrumented
public class DataImportActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DataImportActivity";
    /**
     * Request codes tag the activities started from here so onActivityResult can route their
     * answers; REQUEST_CODE_OTHER_DEVICE is reused for both the backup records page and the
     * restore options page.
     */
    private static final int REQUEST_CODE_CLOUD_BACKUP = 10001;
    private static final int REQUEST_CODE_OTHER_DEVICE = 10006;
    /**
     * Result codes expected back under REQUEST_CODE_OTHER_DEVICE and REQUEST_CODE_DATA_IMPORT;
     * RESULT_CODE_OTHER_DEVICE is -1, the same value as Activity.RESULT_OK.
     */
    private static final int RESULT_CODE_NEW_DEVICE = 1002;
    private static final int RESULT_CODE_OTHER_DEVICE = -1;
    private static final int RESULT_CODE_UPDATE = 11;
    private static final int RESULT_CODE_OTHER_DEVICE_RECORD = 12;
    private static final int REQUEST_CODE_DATA_IMPORT = 10038;
    public static final int DEFAULT_VALUE;
    public RecyclerView recyclerView;
    public HwToolbar toolbar;
    /**
     * Assigned only in initViews on the path without the new strategy and with magic version 8 or
     * lower; otherwise it is never assigned, and onClick treats null as the NEXT state.
     */
    public OOBENavLayoutPf navLayout;
    /**
     * Whether the screen counts as large; refreshed in onConfigurationChanged.
     */
    public boolean isPad;
    public LottieAnimationView logoAnimation;
    public boolean isNewStrategy = false;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        HashMap map = CommonUtil.clickTimeMap;
        // Read before super.onCreate because setLandscapeLayout and setPortraitLayout choose the
        // layout from it, and initViews, which runs right after super.onCreate, already expects
        // that layout in place. Only a value of 1 enables the new strategy; a missing setting
        // falls back to 0.
        isNewStrategy = Settings.Global.getInt(getContentResolver(), "oobe_ui_strategy", 0) == 1;
        super.onCreate(savedInstanceState);
        ShareCloudTools.logInfo(TAG, "onCreate");
        // 横竖屏适配
        if (!ScreenLayoutUtils.isLargeScreen(this) && !ScreenLayoutUtils.isTablet()) {
            // Phones that are neither large-screen nor tablet are locked to portrait; unlike
            // onConfigurationChanged, nothing here unlocks the orientation for other devices.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isPad = ScreenLayoutUtils.isLargeScreen(mContext);
        getIntent();
        initViews();
        // 隐藏底部导航栏
        getWindow().getDecorView().getWindowInsetsController().hide(WindowInsetsCompat.Type.navigationBars());
        // 埋点
        AuditLog.INSTANCE.recordPage(DeviceUtils.getCallingPackageName(this), getClass().getCanonicalName(), false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void setLandscapeLayout() {
        // The choice goes to the new-strategy layout first, then the OS 9 style layout when the
        // magic version is above 8, else the default layout; for example version 9 without the
        // strategy gets activity_data_import_magic_os9.
        setContentView(isNewStrategy ? R.layout.activity_data_import_magic_new
            : (CommonUtil.getMagicVersion() > 8 ? R.layout.activity_data_import_magic_os9 : R.layout.activity_data_import));
    }

    @Override
    public final void setPortraitLayout() {
        // Same selection as setLandscapeLayout, so rotating never changes which layout is used.
        setContentView(isNewStrategy ? R.layout.activity_data_import_magic_new
            : (CommonUtil.getMagicVersion() > 8 ? R.layout.activity_data_import_magic_os9 : R.layout.activity_data_import));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Rapid repeat taps on the same view id are dropped; the exit hook is still called before
        // returning so the instrumentation enter and exit calls stay paired.
        if (CommonUtil.isRepeatClick(view.getId())) {
            ShareCloudTools.logInfo(TAG, "click to fast");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        int id = view.getId();
        // Back finishes with RESULT_CANCELED, while the next button finishes with RESULT_OK in
        // both its SKIP and NEXT states; any other state leaves the screen open.
        if (id == R.id.oobe_nav_back_layout) {
            // 返回键
            setResultAndFinish(false);
        } else if (id == R.id.oobe_nav_next_layout) {
            // 跳过/下一步键
            OOBENavLayoutPf.NextButtonState nextButtonState =
                navLayout == null ? OOBENavLayoutPf.NextButtonState.NEXT : navLayout.getNextButtonState();
            if (OOBENavLayoutPf.NextButtonState.SKIP == nextButtonState) {  // 跳过
                setResultAndFinish(true);
            } else if (OOBENavLayoutPf.NextButtonState.NEXT == nextButtonState) {  // 下一步
                setResultAndFinish(true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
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

    public final void setResultAndFinish(boolean isSuccess) {
        LogUtil2.logBoolean("finishWithResult:", TAG, isSuccess);
        // The result code is set before finish so the caller receives it; no result data intent is
        // attached here.
        setResult(isSuccess ? RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    public final void jumpToRecordActivity() {
        ShareCloudTools.logInfo(TAG, "jumpRecordActivity start");
        Intent intent = new Intent();
        // Opens the backup records page in another package by explicit component, with entry_type
        // 1; its answer arrives in onActivityResult under REQUEST_CODE_OTHER_DEVICE. If the
        // activity is not installed, the error is logged and this screen stays as it is.
        intent.setComponent(new ComponentName("com.huawei.hidisk",
            "com.huawei.android.hicloud.ui.activity.OOBECloudBackupRecordsActivity"));
        intent.putExtra("entry_type", 1);
        try {
            startActivityForResult(intent, REQUEST_CODE_OTHER_DEVICE);
        } catch (ActivityNotFoundException e) {
            ShareCloudTools.logError(TAG, "Start activity error:" + e.getMessage());
        }
    }

    /**
     * Binds the views and applies per-version styling: animation and navigation control, logo top
     * margin, import layout width, list side margin and background colors. It runs in onCreate and
     * again on every configuration change.
     */
    public final void initViews() {
        RelativeLayout importLayout = (RelativeLayout) findViewById(R.id.import_layout);
        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        // 播放lottie
        logoAnimation = (LottieAnimationView) findViewById(R.id.av_logo);
        // The new strategy and magic versions above 8 go through playAnimation, which also wires
        // the toolbar navigation; older versions pick a dark or light animation and use the bottom
        // navigation layout instead.
        if (isNewStrategy) {
            playAnimation(R.raw.import_new_ani);
        } else {
            if (CommonUtil.getMagicVersion() > 8) {
                playAnimation(R.raw.import_os9_ani_light);
            } else {
                // 深浅色切换
                if (ScreenLayoutUtils.isDarkMode(mContext)) {
                    logoAnimation.setAnimation(R.raw.import_ani_dark);
                } else {
                    logoAnimation.setAnimation(R.raw.import_ani_light);
                }
                logoAnimation.playAnimation();
                ShareCloudTools.logInfo(TAG, "play lottie animation");
                navLayout = (OOBENavLayoutPf) findViewById(R.id.nlp_nav);
                if (navLayout != null) {
                    // 设置导航栏返回键及跳过键
                    navLayout.setBackBtnClickListener(this);
                    navLayout.setNextBtnClickListener(this);
                    // Only the back button is shown; the next button starts hidden.
                    navLayout.backLayout.setVisibility(View.VISIBLE);
                    navLayout.nextLayout.setVisibility(View.GONE);
                }
            }
        }
        // 设置动效与顶部距离
        if (logoAnimation != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoAnimation.getLayoutParams();
            // Tablets in portrait get an 80 dp top margin; everything else gets 73 dp with the new
            // strategy or 48 dp without, converted to pixels through dpToPx.
            if (ScreenLayoutUtils.isTablet() && !ScreenLayoutUtils.isLandscape(mContext)) {
                ShareCloudTools.logInfo(TAG, "initView set mAnimationViewLogo marginTop on Pad and vertical");
                params.topMargin = PaymentUtils.dpToPx(mContext.getApplicationContext(), 80);
            } else {
                ShareCloudTools.logInfo(TAG, "initView other");
                if (isNewStrategy) {
                    params.topMargin = PaymentUtils.dpToPx(mContext.getApplicationContext(), 73);
                } else {
                    params.topMargin = PaymentUtils.dpToPx(mContext.getApplicationContext(), 48);
                }
            }
            logoAnimation.setLayoutParams(params);
        }

        int rotation = ScreenLayoutUtils.getRotation(this);
        ShareCloudTools.logInfo(TAG, "initView rotation:" + rotation);
        // Width adjustment applies only to magic versions above 6 and up to 8.
        if (CommonUtil.getMagicVersion() > 6 && CommonUtil.getMagicVersion() <= 8) {
            // 按屏幕宽度调整导入布局宽度
            Context applicationContext = mContext.getApplicationContext();
            if (applicationContext != null && importLayout != null) {
                ViewGroup.LayoutParams layoutParams = importLayout.getLayoutParams();
                int screenWidthDp = applicationContext.getResources().getConfiguration().screenWidthDp;
                int viewWidth;
                // Under 600 dp the layout takes the screen width minus 24 dp, for example 400 dp
                // gives 376 dp.
                if (screenWidthDp < 600) {
                    ShareCloudTools.logInfo("UIUtil", "updateViewUILL4Oobe WIDTH_2");
                    viewWidth = PaymentUtils.dpToPx(applicationContext, screenWidthDp - 24);
                } else if (screenWidthDp < 840) {
                    // Between 600 and 840 dp the width after a 216 dp reserve is split into 8
                    // columns, and the layout spans 6 columns plus 180 dp in landscape or 148 dp
                    // in portrait. For 700 dp: (700 - 216) / 8 = 60 with integer division, so
                    // landscape gives 540 dp and portrait 508 dp.
                    int columnWidth = (screenWidthDp - 216) / 8;
                    if (ScreenLayoutUtils.isLandscape(applicationContext)) {
                        viewWidth = PaymentUtils.dpToPx(applicationContext, columnWidth * 6 + 180);
                    } else {
                        viewWidth = PaymentUtils.dpToPx(applicationContext, columnWidth * 6 + 148);
                    }
                } else {
                    if (ScreenLayoutUtils.isLandscape(applicationContext)) {
                        // From 840 dp up, landscape uses 12 columns after a 312 dp reserve and
                        // spans 8 of them plus 192 dp; for 1000 dp that is (1000 - 312) / 12 = 57,
                        // so 57 * 8 + 192 = 648 dp. Portrait keeps the 8 column formula, giving
                        // (1000 - 216) / 8 * 6 + 148 = 736 dp.
                        viewWidth = PaymentUtils.dpToPx(applicationContext, (screenWidthDp - 312) / 12 * 8 + 192);
                    } else {
                        viewWidth = PaymentUtils.dpToPx(applicationContext, (screenWidthDp - 216) / 8 * 6 + 148);
                    }
                    LogUtil2.logInt(viewWidth, "updateViewUILL4Oobe WIDTH_3 viewWidth:", "UIUtil");
                }
                // The computed pixel width replaces whatever width the layout file gave the import
                // layout.
                layoutParams.width = viewWidth;
                importLayout.setLayoutParams(layoutParams);
            } else {
                ShareCloudTools.logError("UIUtil", "updateViewUILL4Oobe context is null or view is null");
            }
            // On large screens in landscape the list gets a 32 dp margin on the side given by the
            // rotation value: left at 90, right at 270; other values leave both margins unchanged.
            if (ScreenLayoutUtils.isLargeScreen(mContext) && ScreenLayoutUtils.isLandscape(mContext)) {
                RelativeLayout.LayoutParams recycleViewParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                if (rotation == 90) {
                    recycleViewParams.leftMargin = PaymentUtils.dpToPx(mContext, 32);
                }
                if (rotation == 270) {
                    recycleViewParams.rightMargin = PaymentUtils.dpToPx(mContext, 32);
                }
                recyclerView.setLayoutParams(recycleViewParams);
            }
        }

        // Root content and status bar share one color: the card view background for magic versions
        // above 6, the plain background otherwise.
        View parentView = findViewById(android.R.id.content);
        if (CommonUtil.getMagicVersion() > 6) {
            parentView.setBackground(getDrawable(R.color.magic_color_bg_cardview));
            getWindow().setStatusBarColor(getColor(R.color.magic_color_bg_cardview));
        } else {
            parentView.setBackground(getDrawable(R.color.magic_color_bg));
            getWindow().setStatusBarColor(getColor(R.color.magic_color_bg));
        }
    }

    /**
     * Sets and starts the given Lottie resource, then looks up the OS 9 style toolbar, routes its
     * navigation click through ClickDispatcher2 and tints its navigation icon with the app bar
     * title color. The icon is wrapped with DrawableCompat before tinting, and the wrapped
     * drawable is what gets set back on the toolbar.
     */
    public final void playAnimation(int rawId) {
        logoAnimation.setAnimation(rawId);
        logoAnimation.playAnimation();
        ShareCloudTools.logInfo(TAG, "play lottie animation");
        toolbar = findViewById(R.id.os9_oobe_toolbar);
        toolbar.setNavigationOnClickListener(new ClickDispatcher2(this, 13));
        final Drawable navigationIcon =
            toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            final Drawable newIcon = DrawableCompat.wrap(navigationIcon);
            DrawableCompat.setTint(newIcon, ContextCompat.getColor(this, R.color.magic_appbar_title));
            toolbar.setNavigationIcon(newIcon);
        }
    }
    /**
     * 更新入口
     */
    public final void refreshItems() {
        // Builds the entry list from scratch on each call: two items with empty descriptions under
        // the new strategy, two items (other device with a description, then new device) for magic
        // versions above 6, otherwise three items with cloud backup first. The order here is the
        // order shown in the list.
        ArrayList<OOBEItemBean> itemBeans = new ArrayList<>();
        if (isNewStrategy) {
            itemBeans.add(new OOBEItemBean(
                R.drawable.data_import_other_device,
                getResources().getString(R.string.import_data_from_other_device),
                ""
            ));
            itemBeans.add(new OOBEItemBean(
                R.drawable.data_import_new_device,
                getResources().getString(R.string.setup_as_a_new_device),
                ""
            ));
        } else {
            if (CommonUtil.getMagicVersion() > 6) {
                itemBeans.add(new OOBEItemBean(
                    R.drawable.icsvg_hncloud_data_import_otherequipment,
                    getResources().getString(R.string.import_data_from_other_device),
                    getResources().getString(R.string.import_data_desc)
                ));
                itemBeans.add(new OOBEItemBean(
                    R.drawable.icsvg_public_phone,
                    getResources().getString(R.string.setup_as_a_new_device),
                    ""
                ));
            } else {
                itemBeans.add(new OOBEItemBean(
                    R.drawable.ic_hnoobe_cloud_data_import_cloudbackup,
                    getResources().getString(R.string.from_hisync),
                    getResources().getString(R.string.hisync_desc)
                ));
                itemBeans.add(new OOBEItemBean(
                    R.drawable.ic_hnoobe_cloud_data_import_otherequipment,
                    getResources().getString(R.string.import_data_from_other_device),
                    getResources().getString(R.string.import_data_desc)
                ));
                itemBeans.add(new OOBEItemBean(
                    R.drawable.ic_hnoobe_cloud_data_import_phone,
                    getResources().getString(R.string.setup_as_a_new_device),
                    ""
                ));
            }
        }
        // The adapter receives the magic version as its style level plus the strategy flag, and a
        // new adapter replaces the previous one on each call.
        int magicVersion = CommonUtil.getMagicVersion();
        OOBERvAdapter oobeRvAdapter = new OOBERvAdapter(itemBeans);
        oobeRvAdapter.styleLevel = magicVersion;
        oobeRvAdapter.newStyle = isNewStrategy;

        // Nested scrolling is turned off so the list does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(oobeRvAdapter);
        // 入口点击处理
        oobeRvAdapter.setOnItemClick(new SwitchingCallback(this, 19));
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
        ShareCloudTools.logInfo(TAG, "onResume");
        // The list is rebuilt on every resume, so returning from a started activity always shows a
        // fresh adapter.
        refreshItems();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The Lottie animation is cancelled on destroy; the view is null if initViews never ran or
        // the layout lacks av_logo.
        if (logoAnimation != null) {
            logoAnimation.cancelAnimation();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Navigation bars are hidden again on every focus change, not only once in onCreate.
        ShareCloudTools.logInfo(TAG, "onWindowFocusChanged , hasFocus: " + hasFocus);
        // 隐藏底部导航栏
        getWindow().getDecorView().getWindowInsetsController().hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public final void finish() {
        super.finish();
        // After finishing, magic versions above 8 on API 34 (UPSIDE_DOWN_CAKE) or later pass 0 as
        // both enter and exit animation for the close transition, so the screen closes without
        // animation.
        if (CommonUtil.getMagicVersion() > 8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ShareCloudTools.logInfo(TAG, "onConfigurationChanged start");
        // 横竖屏适配
        if (!ScreenLayoutUtils.isLargeScreen(this) && !ScreenLayoutUtils.isTablet()) {
            // Unlike onCreate, large screens and tablets are explicitly unlocked here, so a
            // portrait lock set earlier is released.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        boolean newIsPad = ScreenLayoutUtils.isLargeScreen(mContext);
        if (isPad != newIsPad) {
            isPad = newIsPad;
        }
        // This callback is delivered in place of recreating the activity, so views and the list
        // are rebuilt here rather than by a new onCreate.
        initViews();
        refreshItems();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 响应窗口返回码
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing: cloud backup finishes with success only on RESULT_OK; the other-device flow
        // finishes with success on -1 or 1001, returns set_up_as_new on 1002 and starts the
        // upgrade page on 11; the data import flow opens restore options on 12 and otherwise falls
        // back to the records page. The restore options and records pages both report under
        // REQUEST_CODE_OTHER_DEVICE, so their results loop back into the second branch.
        super.onActivityResult(requestCode, resultCode, data);
        // Extras below are read through the SafeIntent wrapper rather than the raw intent.
        SafeIntent safeIntent = new SafeIntent(data);
        StringBuilderHelper.logPair(requestCode, resultCode, "onActivityResult , requestCode: ", "; resultCode: ", TAG);
        if (requestCode == REQUEST_CODE_CLOUD_BACKUP) {
            if (resultCode == Activity.RESULT_OK) {
                setResultAndFinish(true);
            }
        } else if (requestCode == REQUEST_CODE_OTHER_DEVICE) {
            // 1001 has no named constant; it is accepted alongside -1 as a successful import.
            if (resultCode == RESULT_CODE_OTHER_DEVICE || resultCode == 1001) {
                setResultAndFinish(true);
            } else if (resultCode == RESULT_CODE_NEW_DEVICE) {
                Intent intent = new Intent();
                intent.putExtra("set_up_as_new", true);
                // Setting up as new still reports RESULT_OK to the caller, told apart by the
                // set_up_as_new extra.
                setResult(RESULT_OK, intent);
                finish();
            } else if (resultCode == RESULT_CODE_UPDATE) {
                Bundle bundle = safeIntent.getExtras();
                // Without extras there is nothing to forward, so the result is logged and dropped,
                // leaving this screen open.
                if (bundle == null) {
                    ShareCloudTools.logError(TAG, "bundle is null");
                    return;
                }
                ShareCloudTools.logInfo(TAG, "update oobe start");
                // The download and restore fields are copied key by key into a new bundle; a
                // missing key yields null, false or 0 in the copy.
                Bundle arguments = new Bundle();
                arguments.putString("name", bundle.getString("name"));
                arguments.putString("downUrl", bundle.getString("downUrl"));
                arguments.putString("sha256", bundle.getString("sha256"));
                arguments.putString("version", bundle.getString("version"));
                arguments.putBoolean("is_from_recovery", bundle.getBoolean("is_from_recovery"));
                arguments.putInt("entry_type", bundle.getInt("entry_type"));
                arguments.putParcelable("backup_content_detail_list",
                        (CBRecoveryItem) bundle.getParcelable("backup_content_detail_list"));
                ShareCloudTools.logInfo(TAG, "update oobe start1111111");
                arguments.putString("entrance_of_restore", bundle.getString("entrance_of_restore"));
                Intent dataIntent = new Intent();
                dataIntent.putExtras(arguments);
                // The upgrade page answers under REQUEST_CODE_DATA_IMPORT, handled by the last
                // branch below.
                dataIntent.setComponent(new ComponentName("com.huawei.hicloud",
                        "com.huawei.android.hicloud.oobe.ui.activity.OOBEUpgradeActivity"));
                try {
                    startActivityForResult(dataIntent, REQUEST_CODE_DATA_IMPORT);
                } catch (ActivityNotFoundException e) {
                    ShareCloudTools.logError(TAG, "Start activity error:" + e.getMessage());
                }
                ShareCloudTools.logInfo(TAG, "update oobe end");
            }
        } else if (requestCode == REQUEST_CODE_DATA_IMPORT) {
            if (resultCode == RESULT_CODE_OTHER_DEVICE_RECORD) {
                Bundle bundle = safeIntent.getExtras();
                if (bundle == null) {
                    ShareCloudTools.logError(TAG, "bundle is null");
                    return;
                }
                // Only the restore fields are forwarded, without the name, URL, hash and version
                // keys sent to the upgrade page.
                Bundle arguments = new Bundle();
                arguments.putBoolean("is_from_recovery", bundle.getBoolean("is_from_recovery"));
                arguments.putInt("entry_type", bundle.getInt("entry_type"));
                arguments.putParcelable("backup_content_detail_list",
                        (CBRecoveryItem) bundle.getParcelable("backup_content_detail_list"));
                arguments.putString("entrance_of_restore", bundle.getString("entrance_of_restore"));
                Intent dataIntent = new Intent();
                dataIntent.putExtras(arguments);
                dataIntent.setComponent(
                        new ComponentName(
                                "com.huawei.hidisk",
                                "com.huawei.android.hicloud.ui.activity.CloudRestoreOptionsActivity"
                        )
                );
                try {
                    // Started under REQUEST_CODE_OTHER_DEVICE, so its result is handled like the
                    // records page result.
                    startActivityForResult(dataIntent, REQUEST_CODE_OTHER_DEVICE);
                } catch (ActivityNotFoundException e) {
                    ShareCloudTools.logError(TAG, "Start activity error:" + e.getMessage());
                }
            } else {
                // Any other result from the upgrade page, including cancel, opens the backup
                // records page.
                jumpToRecordActivity();
            }
        }
    }

    /**
     * 创建无网络情况下的弹窗
     */
    public final AlertDialog createNoNetworkDialog() {
        // Message and button texts come from string resources; the positive and negative buttons
        // get MultiRoleHandler and SharedHelper listeners, and the method returns whatever
        // showDialog yields for this activity.
        DialogHelper dialogHelp = new DialogHelper();
        dialogHelp.message = getResources().getString(R.string.network_not_connected);
        dialogHelp.positiveText = getResources().getString(R.string.set_wlan);
        dialogHelp.negativeText = getResources().getString(R.string.cancel_wlan);
        dialogHelp.positiveListener = new MultiRoleHandler(this, 7);
        dialogHelp.negativeListener = new SharedHelper(8);
        AlertDialog dialog = dialogHelp.showDialog(this, 33947691);
        return dialog;
    }
}
