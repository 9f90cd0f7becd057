/*
 * Shows an app list page that splits a recover bean's child apps into a market group and an
 * other-channels group, each followed by tip rows. initView reads the entry extras and creates the
 * adapter, and initData then uses that adapter, so initView must run first. Each onResume rebuilds
 * the rows from RecoverManager's shared beans and posts them to the view model's LiveData, which
 * the initData observer pushes into the adapter. Clicking a group row opens either the restore
 * detail page or the record apps page. Between initData and onDestroy the activity is registered
 * with MultiUseHelper, and onAppInfo recounts statuses to refresh a single group row.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupAppListHomeAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupAppListHomeViewModel;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.databinding.ActivityAppSourceCategoryBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.ui.databinding.LoadingLayoutBinding;
import com.hihonor.hncloud.ui.databinding.NetworkLayoutBinding;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ActivityUtils2;
import unnamed.AppGroup;
import unnamed.AppListItem;
import unnamed.ContextHolder;
import unnamed.MultiUseHelper;
import unnamed.PageTracker;
import unnamed.RecoverCallback;
import unnamed.RecoverManager;
import unnamed.ShareCloudTools;

/**
 * App列表备份恢复首页
 *
 */
@NBSInstrumented
public class AppSourceCategoryActivity extends BackupBaseBlurActivity<ActivityAppSourceCategoryBinding, BackupAppListHomeViewModel>
    implements RecoverCallback {
    /**
     * Fallback for every int read from the "index" bundle, so a missing key reads as 0, and 0 maps
     * to the backup home detail page as the page source.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Taken from the "backupId" extra and forwarded unchanged to BackupRecordAppsActivity; it is
     * null when the extra is absent.
     */
    public String backupId;

    /**
     * Read from bundle key "startSource" and passed on under the different key
     * "start_activity_item".
     */
    public int startActivityItem;

    /**
     * Created in initView. Its items are AppListItem objects: type 0 rows carry an appGroup, and
     * type 1 rows are text tips built with a string and null fields.
     */
    public BackupAppListHomeAdapter adapter;

    private static final String MTAG = "AppListHomeActivity";

    /**
     * Registered by initView and used only by jumpToThirdAppOptionsActivity, so that method must
     * not run before initView.
     */
    public ActivityResultLauncher<Intent> recordAppsLauncher;

    /**
     * Event prefix shared by the page-enter report and the click tracking.
     */
    private static final String DEFAULT_VALUES_PREFIX = "AppGroupPage";

    /**
     * 当前应用在二级页面默认选中的位置
     */
    public int selectAppCurrentIndex;

    /**
     * 二级页面应用在三级页面中的位置
     */
    public int positionApp;

    // 记录入口来源
    public int pageSource;

    @Override
    public final String getTitleText() {
        return getString(R.string.backup_detail_app_list);
    }

    @Override
    public final Class<BackupAppListHomeViewModel> getViewModelClass() {
        return BackupAppListHomeViewModel.class;
    }

    /**
     * If the "index" bundle is missing, the four int fields keep their Java default of 0, which
     * equals DEFAULT_VALUE.
     */
    @Override
    public final void initView() {
        super.initView();
        SafeIntent intent = new SafeIntent(getIntent());
        backupId = intent.getStringExtra("backupId");
        final BaseBundle bundle = intent.getBundleExtra("index");
        if (bundle != null) {
            selectAppCurrentIndex = bundle.getInt("selectAppCurrentIndex", DEFAULT_VALUE);
            startActivityItem = bundle.getInt("startSource", DEFAULT_VALUE);
            positionApp = bundle.getInt("POSITION_APP", DEFAULT_VALUE);
            pageSource = bundle.getInt("pageSource", DEFAULT_VALUE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter is built with pageSource, so the bundle has to be read before this line for
        // a non-zero source to reach the adapter.
        adapter = new BackupAppListHomeAdapter(pageSource);
        binding.recyclerView.setAdapter(adapter);
        // Registers the launcher at most once per instance. androidx requires
        // registerForActivityResult to be called before the activity reaches STARTED, so this must
        // stay in initView and not move into a later callback.
        if (recordAppsLauncher == null) {
            this.recordAppsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result == null) {
                    return;
                }
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // Result code 3 from the record apps page also closes this page. Any other code
                // keeps it open, and so does code 3 when the result has no data intent.
                if (result.getResultCode() == 3) {
                    finish();
                }
            });
        }
    }

    @Override
    public final void initData() {
        // Pairs with removeListener in onDestroy. After this call, onAppInfo and onRecordUpdated
        // can arrive for as long as the activity lives.
        MultiUseHelper.getHandlerInstance().addListener(this);
        // Every posted list replaces the adapter contents in full. Because onResume uses
        // postValue, delivery happens later on the main thread, not inside onResume.
        getViewModel().resultLiveData.observe(this, list -> adapter.notifyDataSetChanged((List) list));
        // 点击
        adapter.setOnItemClickListener(position -> {
            ShareCloudTools.logInfo(MTAG, "onItemClick");
            // Only type 0 group rows respond to a click; taps on type 1 tip rows are ignored.
            if (((AppListItem) adapter.getItem(position)).type == 0) {
                AppGroup appGroup = ((AppListItem) adapter.getItem(position)).appGroup;
                // A groupType of 0 marks the market group.
                boolean isMarket = appGroup.groupType == 0;
                HashMap<String, String> hashMap = new HashMap<>();
                // Converts pageSource into the previous-page value for tracking, so 0 gives
                // backup_home_detail_page and any value outside 0 to 3 gives an empty string.
                switch (pageSource) {
                    case 0:
                        hashMap.put("prePage", "backup_home_detail_page");
                        break;
                    case 1:
                        hashMap.put("prePage", "cloud_manager_backup_page");
                        break;
                    case 2:
                        hashMap.put("prePage", "backup_home_select_restore_page");
                        break;
                    case 3:
                        hashMap.put("prePage", "restore_backup_page");
                        break;
                    default:
                        hashMap.put("prePage", "");
                        break;
                }
                PageTracker.trackClick(DEFAULT_VALUES_PREFIX, isMarket ? "AppGroupPage_Click_Market" : "AppGroupPage_Click_Other", hashMap);

                // Source 3 passes its positions in an "index" bundle and starts the page directly,
                // not through recordAppsLauncher, so a result code 3 from there does not close
                // this page. Every other source uses the launcher path.
                if (pageSource == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectAppCurrentIndex", selectAppCurrentIndex);
                    bundle.putInt("POSITION_APP", positionApp);
                    bundle.putBoolean("isMarket", appGroup.groupType == 0);
                    Intent intent = new Intent(AppSourceCategoryActivity.this, RestoreAppsDetailActivity.class);
                    intent.putExtra("index", bundle);
                    ActivityLauncher.startActivitySafely(AppSourceCategoryActivity.this, intent);
                } else {
                    jumpToThirdAppOptionsActivity(isMarket);
                }
            }
        });

    }

    /**
     * Checks the three required child views in order. id always holds the last lookup attempted,
     * so the exception names the first view that is missing.
     */
    @Override
    public final ActivityAppSourceCategoryBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_app_source_category, null, false);
        int id = R.id.network_layout;
        View networkLayout = ViewBindings.findChildViewById(rootView, id);
        if (networkLayout != null) {
            NetworkLayoutBinding.bind(networkLayout);
            id = R.id.rv_app;
            HwRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.tryConnectLayout;
                View tryConnectLayout = ViewBindings.findChildViewById(rootView, id);
                if (tryConnectLayout != null) {
                    LoadingLayoutBinding.bind(tryConnectLayout);
                    // The layout root is cast to HwColumnFrameLayout, so the root element of
                    // activity_app_source_category must be that type or this throws
                    // ClassCastException.
                    return new ActivityAppSourceCategoryBinding((HwColumnFrameLayout) rootView, recyclerView);
                }
            }
        }
        // Reached only when one lookup returned null. For example, if rv_app is absent, id is
        // still R.id.rv_app and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The instrumentation begin and end calls bracket super.onCreate and the page-enter report, so
     * new work belongs between them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        ShareCloudTools.logInfo(MTAG, "onCreate");
        String pageValue = "";
        // A value outside 0 to 3 leaves pageValue empty, and the empty value is still reported.
        switch (pageSource) {
            case 0:
                pageValue = "backup_home_detail_page";
                break;
            case 1:
                pageValue = "cloud_manager_backup_page";
                break;
            case 2:
                pageValue = "backup_home_select_restore_page";
                break;
            case 3:
                pageValue = "restore_backup_page";
                break;
            default:
                break;
        }
        PageTracker.reportPageEnter(DEFAULT_VALUES_PREFIX, pageValue);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Rebuilds the group rows on every resume from RecoverManager's current beans, so changes made
     * on child pages show up on return. If no recover bean is found, nothing is posted and the
     * adapter keeps its previous rows.
     */
    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ShareCloudTools.logInfo(MTAG, "onResume appCurIndex: " +
                                      selectAppCurrentIndex +
                                      " pageSource: " +
                                      pageSource +
                                      " positionApp: " +
                                      positionApp);
        BackupAppListHomeViewModel viewModel = getViewModel();
        int appIndex = selectAppCurrentIndex;
        int source = pageSource;
        int position = positionApp;
        // One boxed zero serves as both the starting value and the getOrDefault fallback for every
        // counter in the two maps.
        Long zero = 0L;
        ShareCloudTools.logInfo("AppListHomeViewModel", "getData start");
        // Stored before the rows are built, because the branch choice and the tip placement below
        // both read viewModel.pageSource.
        viewModel.pageSource = source;
        ArrayList<AppListItem> list = new ArrayList<>();
        RecoverBean thirdAppBean = null;
        if (source == 3) {
            // A null shared list is treated as empty, so the index check below logs an error
            // instead of throwing.
            List<RecoverBean> recoverList = RecoverManager.getInstance().recoverBeans;
            if (recoverList == null) {
                recoverList = new ArrayList<>();
            }
            // Source 3 picks two levels deep: recoverBeans[appIndex], then its child at
            // positionApp. Either index being out of range only logs, and thirdAppBean stays null.
            if (appIndex >= recoverList.size()) {
                ShareCloudTools.logError("AppListHomeViewModel", "getRecoverList error, position = " + appIndex);
            } else {
                List<RecoverBean> childRestoreBeans = recoverList.get(appIndex).getChildRestoreBeans();
                if (position >= childRestoreBeans.size()) {
                    ShareCloudTools.logError("AppListHomeViewModel", "childRestoreBeans error, position = " + position);
                } else {
                    thirdAppBean = childRestoreBeans.get(position);
                }
            }
        } else {
            // Other sources pick one level deep, from the launcher bean's child at
            // selectAppCurrentIndex. A missing bean or an out-of-range index leaves thirdAppBean
            // null without logging.
            RecoverBean currentBean = RecoverManager.getInstance().findLauncherBean();
            if (currentBean != null && appIndex < currentBean.getChildRestoreBeans().size()) {
                thirdAppBean = currentBean.getChildRestoreBeans().get(appIndex);
            }
        }
        if (thirdAppBean == null) {
            ShareCloudTools.logInfo("AppListHomeViewModel", "getData thirdAppBean == null end");
        } else {
            // 应用市场来源的统计
            HashMap<String, Long> marketData = new HashMap<>();
            marketData.put("marketRestoreingCount", zero);
            marketData.put("marketPauseCount", zero);
            marketData.put("marketFailCount", zero);
            marketData.put("marketSuccessCount", zero);
            long marketAllCount = 0L;
            long marketSelectCount = 0L;
            long marketAllSize = 0L;
            long marketSelectSize = 0L;
            // Every child adds one to whatever key getStatusKey returns, market or not, but only
            // the four market* keys are read back. Totals and sizes count market children only.
            // With A (market, checked, size 100), B (market, unchecked, 50) and C (other, checked,
            // 30), this gives all count 2, all size 150, select count 1 and select size 100.
            for (RecoverBean child : thirdAppBean.getChildRestoreBeans()) {
                String statusKey = BackupAppListHomeViewModel.getStatusKey(child);
                marketData.put(statusKey, marketData.getOrDefault(statusKey, zero) + 1L);
                if (child.isInMarket()) {
                    marketAllCount += 1L;
                    marketAllSize = child.getSize() + marketAllSize;
                    if (child.isCheck()) {
                        marketSelectSize = child.getSize() + marketSelectSize;
                        marketSelectCount += 1L;
                    }
                }
            }
            // The status is computed from the totals and the four counters read back from the map.
            // It is stored as a long and turned back into an int with Math.toIntExact when the row
            // is built.
            int marketStatus = BackupAppListHomeViewModel.computeBackupStatus(marketAllCount,
                    marketData.getOrDefault("marketFailCount", zero),
                    marketData.getOrDefault("marketPauseCount", zero),
                    marketData.getOrDefault("marketRestoreingCount", zero),
                    marketData.getOrDefault("marketSuccessCount", zero));
            marketData.put("appAllCount", marketAllCount);
            marketData.put("appSelectCount", marketSelectCount);
            marketData.put("appAllSize", marketAllSize);
            marketData.put("appSelectSize", marketSelectSize);
            marketData.put("marketStatus", (long) marketStatus);
            ShareCloudTools.logInfo("AppListHomeViewModel", "getData marketData = " + marketData.toString());
            // The market row, and later its tip, appear only when at least one child is in the
            // market.
            boolean hasMarketApps = marketData.get("appAllCount") > 0L;

            // 其他渠道来源的统计
            HashMap<String, Long> otherData = new HashMap<>();
            otherData.put("otherFailCount", zero);
            otherData.put("otherPauseCount", zero);
            otherData.put("otherRestoreingCount", zero);
            otherData.put("otherSuccessCount", zero);
            long otherSelectCount = 0L;
            long otherAllSize = 0L;
            long otherAllCount = 0L;
            long otherSelectSize = 0L;
            // Same pass for children not in the market. With the A, B, C example, this gives all
            // count 1, all size 30, select count 1 and select size 30.
            for (RecoverBean child : thirdAppBean.getChildRestoreBeans()) {
                String statusKey = BackupAppListHomeViewModel.getStatusKey(child);
                otherData.put(statusKey, otherData.getOrDefault(statusKey, zero) + 1L);
                if (!child.isInMarket()) {
                    otherAllCount += 1L;
                    otherAllSize = child.getSize() + otherAllSize;
                    if (child.isCheck()) {
                        otherSelectSize = child.getSize() + otherSelectSize;
                        otherSelectCount += 1L;
                    }
                }
            }
            int otherStatus = BackupAppListHomeViewModel.computeBackupStatus(otherAllCount,
                    otherData.getOrDefault("otherFailCount", zero),
                    otherData.getOrDefault("otherPauseCount", zero),
                    otherData.getOrDefault("otherRestoreingCount", zero),
                    otherData.getOrDefault("otherSuccessCount", zero));
            otherData.put("appAllCount", otherAllCount);
            otherData.put("appSelectCount", otherSelectCount);
            otherData.put("appAllSize", otherAllSize);
            otherData.put("appSelectSize", otherSelectSize);
            otherData.put("otherStatus", (long) otherStatus);
            ShareCloudTools.logInfo("AppListHomeViewModel", "getData marketData = " + otherData.toString());
            boolean hasOtherApps = otherData.get("appAllCount") > 0L;

            // Only source 2 publishes the children to RecoverManager.childRestoreBeans and writes
            // totals back into thirdAppBean. Source 3 and the rest only build rows.
            if (viewModel.pageSource == 2) {
                ShareCloudTools.logInfo("AppListHomeViewModel", "buildRecoveryPageData start");
                RecoverManager.getInstance().childRestoreBeans = thirdAppBean.getChildRestoreBeans();
                // The market row is always added before the other row, so when it exists it sits
                // at index 0.
                if (hasMarketApps) {
                    list.add(BackupAppListHomeViewModel.buildAppListItem(marketData, R.string.market_app_title, thirdAppBean, 0,
                            marketData.getOrDefault("marketFailCount", zero),
                            marketData.getOrDefault("marketPauseCount", zero),
                            marketData.getOrDefault("marketRestoreingCount", zero),
                            marketData.getOrDefault("marketSuccessCount", zero),
                            Math.toIntExact(marketData.getOrDefault("marketStatus", zero))));
                }
                if (hasOtherApps) {
                    list.add(BackupAppListHomeViewModel.buildAppListItem(otherData, R.string.other_channels_app_title, thirdAppBean, 1,
                            otherData.getOrDefault("otherFailCount", zero),
                            otherData.getOrDefault("otherPauseCount", zero),
                            otherData.getOrDefault("otherRestoreingCount", zero),
                            otherData.getOrDefault("otherSuccessCount", zero),
                            Math.toIntExact(otherData.getOrDefault("otherStatus", zero))));
                }
                long marketSelected = marketData.get("appSelectCount");
                // The long sums are cast to int. With the example, the select count becomes 2 and
                // the count becomes 3.
                thirdAppBean.setSelectCount((int) (otherData.get("appSelectCount") + marketSelected));
                long marketTotal = marketData.get("appAllCount");
                thirdAppBean.setCount((int) (otherData.get("appAllCount") + marketTotal));
                long marketSelectedSize = marketData.get("appSelectSize");
                // The size written back is the selected size, not the total: 100 + 30 = 130 in the
                // example, not 180.
                thirdAppBean.setSize(otherData.get("appSelectSize") + marketSelectedSize);
                // The parent counts as checked as soon as any child is selected.
                thirdAppBean.setCheck(thirdAppBean.getSelectCount() > 0);
                ShareCloudTools.logInfo("AppListHomeViewModel", "buildRecoveryPageData end");
            } else {
                ShareCloudTools.logInfo("AppListHomeViewModel", "buildNormalPageData start");
                if (hasMarketApps) {
                    list.add(BackupAppListHomeViewModel.buildAppListItem(marketData, R.string.market_app_title, thirdAppBean, 0,
                            marketData.getOrDefault("marketFailCount", zero),
                            marketData.getOrDefault("marketPauseCount", zero),
                            marketData.getOrDefault("marketRestoreingCount", zero),
                            marketData.getOrDefault("marketSuccessCount", zero),
                            Math.toIntExact(marketData.getOrDefault("marketStatus", zero))));
                }
                if (hasOtherApps) {
                    list.add(BackupAppListHomeViewModel.buildAppListItem(otherData, R.string.other_channels_app_title, thirdAppBean, 1,
                            otherData.getOrDefault("otherFailCount", zero),
                            otherData.getOrDefault("otherPauseCount", zero),
                            otherData.getOrDefault("otherRestoreingCount", zero),
                            otherData.getOrDefault("otherSuccessCount", zero),
                            Math.toIntExact(otherData.getOrDefault("otherStatus", zero))));
                }
                ShareCloudTools.logInfo("AppListHomeViewModel", "buildNormalPageData end");
            }
            ShareCloudTools.logInfo("AppListHomeViewModel", "addTips start");
            int currentSource = viewModel.pageSource;
            // For sources other than 2 and 3, the market tip goes in at index 1, just after the
            // market row at index 0, and the other tip goes at the end, giving [market, market
            // tip, other, other tip]. Index 1 is valid because hasMarketApps guarantees the market
            // row was added first.
            if (currentSource != 2 && currentSource != 3) {
                if (hasMarketApps) {
                    list.add(1, new AppListItem(1, ContextHolder.appContext.getString(R.string.backup_app_list_home_market_desc),
                            null, null, null, null, null, null));
                }
                if (hasOtherApps) {
                    list.add(new AppListItem(1, ContextHolder.appContext.getString(R.string.backup_app_list_home_other_desc),
                            null, null, null, null, null, null));
                }
            } else {
                // Sources 2 and 3 get one shared tip at the end, for example [market, other, tip].
                list.add(new AppListItem(1, ContextHolder.appContext.getString(R.string.recover_app_list_home_desc),
                        null, null, null, null, null, null));
            }
            ShareCloudTools.logInfo("AppListHomeViewModel", "addTips end");
            // The initData observer receives this list and hands it to the adapter.
            viewModel.resultLiveData.postValue(list);
            ShareCloudTools.logInfo("AppListHomeViewModel", "getData end");
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Extras go directly on the intent here, not inside an "index" bundle as in the source 3 path.
     * Launching through recordAppsLauncher lets a result code 3 close this page.
     */
    private void jumpToThirdAppOptionsActivity(boolean isMarket) {
        ShareCloudTools.logInfo(MTAG, "jumpToThirdAppOptionsActivity");
        Intent intent = new Intent(this.mContext, BackupRecordAppsActivity.class);
        intent.putExtra("selectAppCurrentIndex", this.selectAppCurrentIndex);
        intent.putExtra("isMarket", isMarket);
        intent.putExtra("start_activity_item", this.startActivityItem);
        intent.putExtra("backupId", this.backupId);
        intent.putExtra("pageSource", this.pageSource);
        recordAppsLauncher.launch(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the callbacks registered in initData, so they no longer reach a destroyed
        // activity.
        MultiUseHelper.getHandlerInstance().removeListener(this);
    }

    /**
     * @param appInfo 应用数据
     */
    @Override
    public final void onAppInfo(BaseAppInfo appInfo) {
        // Applies one app's status change. The children of the group rows' shared recover bean
        // are walked once. The child whose id matches gets the new status before it is classified,
        // so the fresh value is already in the counts. The group rows are looked up by their group
        // type, and at least one of them must exist in the adapter.
        String bundleName = appInfo.getAppId();
        // Both positions come from scanning the current adapter rows, and either can be -1 when
        // that group has no row.
        int marketPosition = findGroupPosition(true);
        int otherPosition = findGroupPosition(false);
        AppListItem marketAppItem = marketPosition >= 0 ? (AppListItem) adapter.getItem(marketPosition) : null;
        AppListItem otherAppItem = otherPosition >= 0 ? (AppListItem) adapter.getItem(otherPosition) : null;
        AppListItem groupAppItem = marketAppItem != null ? marketAppItem : otherAppItem;
        if (groupAppItem == null) {
            return;
        }
        RecoverBean marketAppBean = groupAppItem.appGroup.recoverBean;

        int status = appInfo.getStatus();

        int restoreingCount = 0;
        int pauseCount = 0;
        int failCount = 0;
        int successCount = 0;
        int allCount = 0;
        int otherRestoreingCount = 0;
        int otherPauseCount = 0;
        int otherFailCount = 0;
        int otherSuccessCount = 0;
        int otherAllCount = 0;
        RecoverBean recoverBean = null;
        // The single loop both applies the new status and tallies each group. Children whose
        // status maps to INIT are counted in no total. For example, market children with SUCCESS,
        // FAIL and INIT statuses give successCount 1, failCount 1 and allCount 2, not 3.
        for (RecoverBean recover : marketAppBean.getChildRestoreBeans()) {
            if (TextUtils.equals(bundleName, recover.getAppId())) {
                recover.setDetailStatus(status);
                recoverBean = recover;
            }
            String statusStr;
            switch (recover.getDetailStatus()) {
                case 4:
                case 57:
                    statusStr = "PAUSE";
                    break;
                case 50:
                    statusStr = "RESTORING";
                    break;
                case 51:
                    statusStr = "SUCCESS";
                    break;
                case 52:
                case 53:
                case 60:
                case 62:
                case 73:
                case 55:
                case 56:
                case 58:
                    statusStr = "FAIL";
                    break;
                default:
                    statusStr = "INIT";
                    break;
            }
            if (recover.isInMarket()) {
                switch (statusStr) {
                    case "RESTORING":
                        restoreingCount++;
                        allCount++;
                        break;
                    case "FAIL":
                        failCount++;
                        allCount++;
                        break;
                    case "PAUSE":
                        pauseCount++;
                        allCount++;
                        break;
                    case "SUCCESS":
                        successCount++;
                        allCount++;
                        break;
                    default:
                }
            } else {
                switch (statusStr) {
                    case "RESTORING":
                        otherRestoreingCount++;
                        otherAllCount++;
                        break;
                    case "FAIL":
                        otherFailCount++;
                        otherAllCount++;
                        break;
                    case "PAUSE":
                        otherPauseCount++;
                        otherAllCount++;
                        break;
                    case "SUCCESS":
                        otherSuccessCount++;
                        otherAllCount++;
                        break;
                    default:
                        break;
                }
            }
        }

        // Only the group row holding the changed app is updated and redrawn. When no child matches
        // the id, nothing is redrawn.
        if (recoverBean != null) {
            // The group is chosen by where the changed child sits (isInMarket), not by which row
            // supplied marketAppBean.
            if (recoverBean.isInMarket()) {
                updateItemStatus(marketAppItem, successCount, failCount, pauseCount, restoreingCount, allCount);
                adapter.notifyItemChanged(marketPosition);
            } else {
                updateItemStatus(otherAppItem, otherSuccessCount, otherFailCount, otherPauseCount, otherRestoreingCount, otherAllCount);
                adapter.notifyItemChanged(otherPosition);
            }
        }
    }

    /**
     * Returns the first type 0 row whose market flag matches, skipping tip rows, or -1 when there
     * is none. It is a linear scan over all rows on each call.
     */
    private int findGroupPosition(boolean market) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AppListItem item = (AppListItem) adapter.getItem(i);
            if (item.type == 0 && (item.appGroup.groupType == 0) == market) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param recoverRecordInfo 记录数据
     */
    @Override
    public final void onRecordUpdated(RecoverRecordInfo recoverRecordInfo) {
        // A null record is ignored. Only status 4, which onAppInfo also maps to PAUSE, triggers a
        // redraw.
        if (recoverRecordInfo == null) {
            return;
        }
        final int pause = 4;
        if (recoverRecordInfo.getStatus() == pause) {
            // Only redraws the existing items. It does not rebuild the rows or recount; that
            // happens in onResume and onAppInfo.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The counts come from onAppInfo, where allCount is the sum of the four counters. The equality
     * below therefore holds only when restoreingCount is 0, so status 50 and the final states
     * never both apply. In the final state pause wins over fail, and fail over success. For
     * example, success 2, fail 1, pause 0 and all 3 give status 52 with failSize 1. Success 1,
     * restoring 1 and all 2 give 50 only. With all counts 0, no field changes. Only the winning
     * size field is written, and it gets a count, not a byte size.
     */
    public static void updateItemStatus(AppListItem appItem, int successCount,
                                        int failCount, int pauseCount, int restoreingCount, int allCount) {
        if (restoreingCount > 0) {
            appItem.status = 50;
        }
        int tmp = successCount + failCount;
        int complete = tmp + pauseCount;
        if (allCount == complete) {
            if (pauseCount > 0) {
                if (allCount == complete) {
                    appItem.status = 57;
                }
                appItem.pauseSize = (long) pauseCount;
            } else if (failCount > 0) {
                if (allCount == tmp) {
                    appItem.status = 52;
                }
                appItem.failSize = (long) failCount;
            } else if (successCount > 0) {
                if (allCount == successCount) {
                    appItem.status = 51;
                }
                appItem.successSize = (long) successCount;
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Forwards the event to the NBS gesture instrumentation before normal dispatch, without
        // changing the return value.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 覆写onKeyDown
     *
     * @param keyCode 按键
     * @param event 触发事件
     * @return onKeyDown
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code with NBS instrumentation, then defers entirely to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    // -------------------- 生命周期 --------------------
    @Override
    public final void onStart() {
        // The begin and end instrumentation calls bracket super.onStart, in the same way as
        // onCreate and onResume.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onRestart() {
        // Same bracketing as onStart, applied to the restart callback.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
