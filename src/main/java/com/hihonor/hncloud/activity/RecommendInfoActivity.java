/*
 * Shows recommendation entries in a toolbar-topped RecyclerView and can clear an entry's
 * recommended flag through a content provider. initData looks up the toolbar and list and builds a
 * RecommendListAdapter over the shared items list. onCreate and onConfigurationChanged both call
 * initData and then attach close and item listeners to the new adapter. onResume and
 * onConfigurationChanged submit a RecommendRefreshTask and recompute the title margin, which needs
 * the toolbar that initData set. buildItems expands each RecommendInfo into two adapter rows, and
 * in split-screen the back key opens the home screen instead of leaving.
 */
package com.hihonor.hncloud.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.recommend.RecommendListAdapter;
import com.hihonor.hncloud.recommend.bean.RecommendInfoItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AppLogger;
import unnamed.LogUtils;
import unnamed.NavigationClickListener;
import unnamed.CloseItemClickListener;
import unnamed.ScreenLayoutUtils;
import unnamed.DisplayUtils;
import unnamed.ListUtils;
import unnamed.RecommendInfo;
import unnamed.UriParamParser;

@NBSInstrumented
public class RecommendInfoActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public HwToolbar toolbar;
    public List<RecommendInfo> recommendInfos = new ArrayList<>();
    /**
     * Passed to RecommendListAdapter in initData; buildItems, when given a non-null list, clears
     * and refills that same object instead of returning a new one.
     */
    public List<RecommendInfoItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecommendListAdapter adapter;

    @Override
    public final void setLandscapeLayout() {
        setContentView(R.layout.recommend_main_layout);
    }

    @Override
    public final void setPortraitLayout() {
        setContentView(R.layout.recommend_main_layout);
    }

    /**
     * 设置数据显示
     */
    public final void initData() {
        // Needs the content view to be set already, or findViewById returns null and setTitle
        // throws. Each call builds a new adapter, so listeners set on an earlier one are lost and
        // callers must attach them again, as onCreate and onConfigurationChanged do.
        this.toolbar = findViewById(R.id.hwToolbar);
        this.toolbar.setTitle(getString(R.string.recommend_state_text));
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        this.adapter = new RecommendListAdapter(items);
        this.recyclerView = findViewById(R.id.rv_layout_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the recommended flag by writing "0" to recommend_is_recommend_flag for the provider
     * row whose recommend_id matches. A null recommendInfo throws at the first log line, before
     * the try, while errors from the provider update are only logged.
     */
    public static void updateRecommendStatus(RecommendInfoActivity activity, RecommendInfo recommendInfo) {
        AppLogger.e("RecommendInfoActivity", "updateRecommendStatus recommendInfo:" + recommendInfo.content);
        AppLogger.e("RecommendInfoActivity", "updateRecommendStatus recommendInfo.getRecommendId():"
                + recommendInfo.recommendId);
        AppLogger.e("RecommendInfoActivity", "updateRecommendStatus recommendAppBeans:"
                + null);
        ContentResolver contentResolver = activity.getContentResolver();
        String recommendProvider = "content://com.hihonor.hncloud.recommendprovider/queryRecommendInfo";
        Uri uri = Uri.parse(recommendProvider);
        ContentValues values = new ContentValues();
        String provider = "";
        AppLogger.e("RecommendInfoActivity", "updateRecommendStatus provider:" + provider);
        values.put("recommend_is_recommend_flag", "0");
        String where = "recommend_id = ?";
        try {
            // The id is bound to the ? placeholder as a selection argument rather than joined into
            // the where string.
            contentResolver.update(uri, values, where, new String[]{recommendInfo.recommendId});
        } catch (Exception e) {
            AppLogger.d("RecommendInfoActivity", "updateRecommendStatus exception:", e);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onRestart() {
        // Each lifecycle override brackets the super call with NBS begin and end hooks, so the
        // instrumentation times the framework work between them.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The activity is not recreated on this change, so views are looked up again and a fresh
        // adapter and listeners are set up before the refresh and margin update.
        initData();
        this.adapter.setOnCloseItemClickListener(new CloseItemClickListener(this));
        this.adapter.setOnItemClickListener(new ItemClickListener(this));
        TaskManager.INSTANCE.submitTask(new RecommendRefreshTask(this), false);
        updateTitleMargin();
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
        AppLogger.e("RecommendInfoActivity", "onResume");
        // A new RecommendRefreshTask is submitted on every resume, not only the first;
        // updateTitleMargin relies on the toolbar found in onCreate.
        TaskManager.INSTANCE.submitTask(new RecommendRefreshTask(this), false);
        updateTitleMargin();
        NBSAppInstrumentation.activityResumeEndIns();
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
        // UriParamParser.params is static shared state, so it is cleared before srcChannel is put
        // and keys left by an earlier screen don't carry over.
        UriParamParser.params.clear();
        initData();
        this.adapter.setOnCloseItemClickListener(new CloseItemClickListener(this));
        this.adapter.setOnItemClickListener(new ItemClickListener(this));
        setTitle(R.string.recommend_state_text);
        UriParamParser.params.putString("srcChannel", "honorId");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        // Only the back key-down in split-screen is handled here; other keys, and back in full
        // screen, fall through to super.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ScreenLayoutUtils.isSplitScreen(this)) {
                // 如果是分屏模式，按back键时返回到首页
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With the package set, only that launcher can resolve the intent; if it is
                // absent, ActivityNotFoundException is logged and back is still consumed by
                // returning true.
                homeIntent.setPackage("com.hihonor.android.launcher");
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                try {
                    startActivity(homeIntent);
                } catch (ActivityNotFoundException e) {
                    String error = "start launcher error: " + e.getMessage();
                    AppLogger.d("RecommendInfoActivity", error, null);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void updateTitleMargin() {
        boolean mode = ScreenLayoutUtils.isSplitScreen(this);
        LogUtils.logValue("onResume isSplitMode = ", mode, "RecommendInfoActivity");
        if (mode) {
            this.toolbar.setNavigationIcon(null);
            // Converts 24 dp to pixels, rounding to nearest by adding 0.5 before truncation:
            // density 3.0 gives 72.5, cast to 72 px. The navigation icon is removed first so the
            // title starts in its place.
            int splitMargin = (int) (DisplayUtils.getDensity(this) * 24.0f + 0.5f);
            this.toolbar.setTitleMarginStart(splitMargin);
        } else {
            // Same rounding for 2 dp: density 2.75 gives 6.0, cast to 6 px.
            int notSplitMargin = (int) (DisplayUtils.getDensity(this) * 2.0f + 0.5f);
            this.toolbar.setTitleMarginStart(notSplitMargin);
        }
    }

    public static List<RecommendInfoItem> buildItems(RecommendInfoActivity activity, List<RecommendInfo> infos,
            List<RecommendInfoItem> outItems) {
        List<RecommendInfoItem> items;
        // Null or empty input returns a new empty list and leaves outItems as it was, so a
        // caller's existing rows are not cleared.
        if (ListUtils.isEmpty(infos)) {
           items = new ArrayList<>();
        } else {
            if (outItems == null) {
                outItems = new ArrayList<>();
            }
            // Otherwise outItems is cleared and refilled in place, so the returned list is the
            // same object passed in when it was non-null.
            outItems.clear();
            List<RecommendInfo> recommendInfos = infos;
            List<RecommendInfoItem> inItems = outItems;
            for (int index = 0; index < recommendInfos.size(); index++) {
                RecommendInfo recommendInfo = recommendInfos.get(index);
                // 每条推荐信息生成一个标题条目和一个点击条目
                RecommendInfoItem closeItem = new RecommendInfoItem();
                RecommendInfoItem item = new RecommendInfoItem();
                // Both rows share the index as groupId, with the title row first: three infos give
                // six rows with groupIds 0,0,1,1,2,2, and row 2k is TITLE_TOP for info k.
                closeItem.groupId = index;
                item.groupId = index;
                closeItem.type = RecommendInfoItem.RecommendType.TITLE_TOP;
                item.type = RecommendInfoItem.RecommendType.CLICK_BOTTOM;
                closeItem.detail = recommendInfo;
                item.detail = recommendInfo;
                inItems.add(closeItem);
                inItems.add(item);
            }
            items = inItems;
        }
        return items;
    }

    @NotNull
    public static Intent createWifiSettingsIntent() {
        Intent wifiIntent = new Intent();
        wifiIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
        // The class name makes this an explicit intent, so the Settings Wi-Fi activity is started
        // directly rather than through action resolution; starting it throws
        // ActivityNotFoundException where that class is absent.
        wifiIntent.setClassName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity");
        wifiIntent.putExtra("show_drawer_menu", true);
        wifiIntent.putExtra("use_empty_transition_animation", true);
        return wifiIntent;
    }
}
