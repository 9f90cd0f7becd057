/*
 * Shows the checked child modules of one restore group and keeps their restore status and a
 * "succeeded of total" title count up to date. initData reads the group at the intent's position
 * from RecoverManager's shared list, copies its checked children into manualList and seeds
 * statusMap, and also counts third-party apps under the "applist" child that have already
 * finished. The activity registers itself as a RecoverCallback, so each onAppInfo event either
 * updates one module row directly or, for apps whose parent is "applist", adds to success and
 * failure tallies. updateAppGroupStatus turns those tallies into a final group status once every
 * app has reported. refreshTitleCount recomputes the title from statusMap after each change, and
 * the listener is removed in onDestroy.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecordRestoreAdapter;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppLogger;
import unnamed.MultiUseHelper;
import unnamed.CollectionUtils;
import unnamed.ActivityLauncher;
import unnamed.LogHelper;
import unnamed.RecoverManager;
import unnamed.RecoverCallback;

/**
 * 描述：系统数据恢复列表页
 */
public class SystemRestoreActivity extends BackupBaseActivity implements RecoverCallback {

    public RecyclerView recyclerView;

    public RecordRestoreAdapter adapter;

    public String titleName;

    public View titleView;

    public TextView titleLeftView;

    public View rightActionContainer;

    // 选择的字典列表+系统应用
    public final ArrayList<RecoverBean> manualList = new ArrayList<>();

    /**
     * Maps each shown module's appId to its latest detail status, with "applist" standing for the
     * whole app group; refreshTitleCount counts the entries equal to 51, so each module needs
     * exactly one key here.
     */
    public final HashMap<String, Integer> statusMap = new HashMap<>();

    /**
     * Distinct ids of third-party apps that reported status 51; its size is the success tally, so
     * a repeated success event for one app counts only once.
     */
    public volatile ArrayList<String> appSuccessIds = new ArrayList<>();

    // 三方应用失败数量
    public volatile int appFailedCount = 0;

    // Ids already counted in appFailedCount, so a repeated failure event for the same app counts once.
    private final ArrayList<String> appFailedIds = new ArrayList<>();

    // 总模块数量
    public int totalCount = 0;

    /**
     * The checked child whose appId is "applist"; it stays null when that child is absent or
     * unchecked, and onAppInfo then drops every app-level event.
     */
    public RecoverBean thirdAppGroupBean;

    // 恢复分组列表中的位置
    public int position;

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleName);
    }

    @Override
    public final View addLandscapeContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_system_restore, null, false);
        return mContentAddView;
    }

    @Override
    public final View addPortraitContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_system_restore, null, false);
        return mContentAddView;
    }

    @Override
    public final String getTitleText() {
        return titleName;
    }

    @Override
    public final int getScrollViewId() {
        return R.id.hwscrollview;
    }

    @Override
    public final void initView() {
        recyclerView = findViewById(R.id.rl_manual_backup);
        titleView = findViewById(R.id.hwsubheader_title);
        titleLeftView = findViewById(R.id.hwsubheader_title_left);
        rightActionContainer = findViewById(R.id.hwsubheader_action_right_container);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        rightActionContainer.setVisibility(View.GONE);
    }

    @Override
    public final void initViewModel() {

    }

    @Override
    public final void getIntentDate() {
        super.getIntentDate();
        // Default title, kept when there is no intent or no "index" bundle; the bundle's
        // "TITLE_NAME" string overrides it.
        titleName = getString(R.string.backup_system_data);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        SafeIntent intentEx = new SafeIntent(intent);
        Bundle position = intentEx.getBundleExtra("index");
        if (position != null) {
            this.position = position.getInt("POSITION", 0);
            titleName = position.getString("TITLE_NAME", getString(R.string.backup_system_data));
        }
    }

    @Override
    public final void setListener() {
    }

    @Override
    public final void initData() {
        adapter = new RecordRestoreAdapter(manualList);
        adapter.statusMap = new HashMap<>();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registers this activity for recover events; the matching removeListener call is in
        // onDestroy.
        MultiUseHelper.getHandlerInstance().addListener(this);
        manualList.clear();
        // The list is owned by RecoverManager; a null list is treated as empty, so the position
        // check below only logs.
        List<RecoverBean> manualBeans = RecoverManager.getInstance().recoverBeans;
        if (manualBeans == null) {
            manualBeans = new ArrayList<>();
        }

        // An out-of-range position leaves manualList empty and skips the title refresh, but the
        // click listener below is still attached.
        if (position >= manualBeans.size()) {
            AppLogger.d(TAG, "getRecoverList error, position = " + position + ", data size = " + manualBeans.size(), null);
        } else {
            RecoverBean recoverBean = manualBeans.get(position);
            List<RecoverBean> recoverBeans = recoverBean.getChildRestoreBeans();
            // Only checked children are listed, so unchecked modules are neither shown nor
            // included in totalCount.
            for (RecoverBean childBean : recoverBeans) {
                if (!childBean.isCheck()) {
                    continue;
                }
                if (TextUtils.equals("applist", childBean.getAppId())) {
                    thirdAppGroupBean = childBean;
                }
                manualList.add(childBean);
                statusMap.put(childBean.getAppId(), childBean.getDetailStatus());
            }
            // Tallies are rebuilt only while the app group has not settled at 51 or 52, so apps
            // that finished before this page opened still count toward completion. Example: 5
            // apps, 2 at 51 and 1 at 52, gives 2 successes and 1 failure, so two more app reports
            // finish the group.
            if (thirdAppGroupBean != null
                && thirdAppGroupBean.getDetailStatus() != 51
                && thirdAppGroupBean.getDetailStatus() != 52) {
                List<RecoverBean> appChildren = thirdAppGroupBean.getChildRestoreBeans();
                for (RecoverBean appChild : appChildren) {
                    if (appChild.getDetailStatus() == 51) {
                        String appId = appChild.getAppId();
                        // Ids rejected by CollectionUtils.isNotEmpty are not recorded, and an id
                        // already present is not added again.
                        if (CollectionUtils.isNotEmpty(appId) && !appSuccessIds.contains(appId)) {
                            appSuccessIds.add(appId);
                        }
                        AppLogger.e(TAG, "==getRecoverList mAppSuccessCount: " + appSuccessIds.size() + " appid:" + appChild.getAppId());

                    } else if (appChild.getDetailStatus() == 52) {
                        // Recording the id lets onAppInfo skip a later failure event for the same
                        // app.
                        appFailedIds.add(appChild.getAppId());
                        appFailedCount++;
                        AppLogger.e(TAG, "==getRecoverList mAppFailedCount: " + appFailedCount + " appid:" + appChild.getAppId());
                    }
                }
            }
            AppLogger.e(TAG, "mBackupManualList size: " + manualBeans.size());
            // 刷新模块列表
            adapter.notifyDataSetChanged(manualList);
            // 刷新标题
            totalCount = manualList.size();
            refreshTitleCount();
        }

        // pos is a row index into manualList.
        adapter.setOnItemClickListener(pos -> {
            // As on the item detail page: the app group (type 9) opens its category list.
            if (manualList.get(pos).getAppType() == 9) {
                Bundle bundle = new Bundle();
                // Passes the group index and the row of the app group within manualList to the
                // category page.
                bundle.putInt("selectAppCurrentIndex", position);
                bundle.putInt("POSITION_APP", pos);
                bundle.putInt("TITLE_NAME", R.string.backup_detail_app_list);
                bundle.putInt("pageSource", 3);
                ActivityLauncher.startActivitySafely(this, new Intent(this, AppSourceCategoryActivity.class).putExtra("index", bundle));
            }
        });
    }

    /**
     * Handles one status event. An event whose parent is "applist" goes to the app group: 50 is
     * copied onto the group, 51 and 52 add to the distinct success or failure tallies and may
     * finalize the group, then the group row is redrawn and the search stops at the first matching
     * app. Any other event updates status, count and size of the module with the same appId, then
     * statusMap and the title. Ids matching nothing are ignored.
     */
    @Override
    public final void onAppInfo(final BaseAppInfo info) {

        AppLogger.e(TAG, "updateModuleState "
                + " module: " + info.getAppId()
                + " state: " + info.getStatus()
                + " size: " + info.getSize()
                + " count: " + info.getCount());

        // Nothing is listed yet, because initData found no data or no checked child, so the event
        // is dropped.
        if (CollectionUtils.isEmpty(manualList)) {
            AppLogger.e(TAG, "updateModuleState mBackupManualList is null");
            return;
        }
        if (TextUtils.equals(info.getParent(), "applist")) {
            String appId = info.getAppId();
            LogHelper.logJoined("updateThirdAppModuleStatus, appid = ", appId, TAG);

            if (thirdAppGroupBean == null) {
                AppLogger.w(TAG, "mThirdAppGroupBean is null", null);
                return;
            }
            int pos = manualList.indexOf(thirdAppGroupBean);
            int totalSize = thirdAppGroupBean.getChildRestoreBeans().size();
            for (RecoverBean appBean : thirdAppGroupBean.getChildRestoreBeans()) {
                if (!TextUtils.equals(appId, appBean.getAppId())) {
                    continue;
                }

                // Status 50 changes only the group bean; statusMap and the title are left as they
                // are.
                if (info.getStatus() == 50) {
                    thirdAppGroupBean.setDetailStatus(info.getStatus());
                } else if (info.getStatus() == 51) {
                    if (CollectionUtils.isNotEmpty(appId) && !appSuccessIds.contains(appId)) {
                        appSuccessIds.add(appId);
                    }
                    AppLogger.e(TAG, "updateThirdAppModuleStatus"
                            + " RESTORE_SUCCESS, appid = " + appId + " mAppSuccessCount:" + appSuccessIds.size());
                    updateAppGroupStatus(totalSize, thirdAppGroupBean);
                } else if (info.getStatus() == 52) {
                    // Keeps a repeated failure for the same app from raising appFailedCount twice.
                    if (!appFailedIds.contains(appId)) {
                        appFailedIds.add(appId);
                        appFailedCount++;
                    }
                    LogHelper.logAppend(new StringBuilder("updateThirdAppModuleStatus RESTORE_FAIL, appid = ")
                            .append(appId).append(" mAppFailedCount:"), appFailedCount, TAG);
                    updateAppGroupStatus(totalSize, thirdAppGroupBean);
                }
                adapter.notifyItemChanged(pos);
                return;
            }
        } else {
            for (RecoverBean selectBean : manualList) {
                String dict = selectBean.getAppId();
                if (!TextUtils.equals(info.getAppId(), dict)) {
                    continue;
                }
                int pos = manualList.indexOf(selectBean);
                selectBean.setDetailStatus(info.getStatus());
                selectBean.setCount(info.getCount());
                selectBean.setSize(info.getSize());
                adapter.notifyItemChanged(pos);
                // 刷新标题
                statusMap.put(dict, info.getStatus());
                refreshTitleCount();
                return;
            }
        }
    }

    /**
     * Finalizes the app group only when successes plus failures equal appTotalCount. If all
     * succeeded the group becomes 51; otherwise it becomes 52 and stores the failure count.
     * Example: 4 apps with 3 successes and 1 failure gives 3 + 1 = 4, so the group becomes 52 with
     * failCount 1; 3 successes and no failures return early.
     */
    public final void updateAppGroupStatus(int appTotalCount, RecoverBean thirdAppGroupBean) {
        boolean isTaskFinish = appTotalCount == appSuccessIds.size() + appFailedCount;
        LogHelper.logAppend(new StringBuilder("appTotalCount = ").append(appTotalCount)
                .append(", mAppSuccessCount = ").append(appSuccessIds.size())
                .append(", mAppFailedCount = "), appFailedCount, TAG);
        if (!isTaskFinish) {
            return;
        }
        if (appSuccessIds.size() == appTotalCount) {
            thirdAppGroupBean.setDetailStatus(51);
            statusMap.put("applist", 51);
        } else if (appFailedCount > 0) {
            thirdAppGroupBean.setDetailStatus(52);
            thirdAppGroupBean.setFailCount(appFailedCount);
            statusMap.put("applist", 52);
        }
        // 刷新标题
        refreshTitleCount();
    }

    /**
     * Counts the statusMap entries equal to 51 and shows them against totalCount. Example: three
     * modules at 51, 52 and 51 show 2 of 3 in the system_restores_count format.
     */
    public final void refreshTitleCount() {
        int successCount = 0;
        if (CollectionUtils.isNotEmpty(statusMap)) {
            for (String key : statusMap.keySet()) {
                Integer value = statusMap.get(key);
                if (value != null && value == 51) {
                    successCount++;
                }
            }
        }
        titleLeftView.setText(getString(R.string.system_restores_count, successCount, totalCount));
    }

    @Override
    public final void onResults(List record) {
    }

    /**
     * Only a record status of 4 redraws the whole list; other record updates are ignored.
     */
    @Override
    public final void onRecordUpdated(RecoverRecordInfo recoverInfo) {
        if (recoverInfo.getStatus() == 4) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MultiUseHelper.getHandlerInstance().removeListener(this);
    }
}
