/*
 * Lists the checked apps of one restore group and keeps a success count in the title while a
 * restore runs. handleIntent reads the group index, the app position and the market flag from the
 * intent's "index" bundle. initData walks RecoverManager's checkedBeans two levels down, copies
 * the matching checked apps into selectedList and appStatusMap, and binds the adapter. Status
 * pushes arrive through onAppInfo, which is registered with MultiUseHelper in initData and removed
 * in onDestroy; it updates the matching row and recounts the title. checkAppIconDownload fetches
 * icons only for the rows currently on screen.
 */
package com.hihonor.hncloud.backup.ui;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.AppRecordRestoreAdapter;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.databinding.ActivityRestoreItemDetailBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.vm.ThirdAppRecoverViewModel;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CfsManager;
import unnamed.BackupAppInfoUtil;
import unnamed.AppsDetailRefreshObserver;
import unnamed.AsyncExecutor;
import unnamed.CollectionUtils;
import unnamed.DispatchRunnable5;
import unnamed.DownloadAppListIconTask;
import unnamed.MultiUseHelper;
import unnamed.RecoverCallback;
import unnamed.RecoverManager;
import unnamed.RestoreAppsScrollListener;
import unnamed.ShareCloudTools;
import unnamed.StateObserver;
import unnamed.CommonUtils4;

@NBSInstrumented
public class RestoreAppsDetailActivity extends
    BackupBaseBlurActivity<ActivityRestoreItemDetailBinding, ThirdAppRecoverViewModel>
    implements RecoverCallback {
    private static final String TAG = "RestoreAppsDetailActivity";

    public RecyclerView recyclerView;

    public TextView titleLeftView;

    public View subheaderTitleView;

    public View actionRightView;

    public AppRecordRestoreAdapter adapter;

    /**
     * Checked apps of the chosen group whose market flag equals marketOnly. The adapter is built
     * on this same list instance, so the rows and the status updates in onAppInfo act on the same
     * beans.
     */
    public final ArrayList<RecoverBean> selectedList = new ArrayList<>();

    public String title;

    /**
     * Index into RecoverManager's checkedBeans that picks the top-level group; it is 0 when the
     * intent carries no index bundle.
     */
    public int selectedIndex;

    /**
     * Index of the child inside that group whose own children are the apps shown here; it is 0
     * when there is no bundle.
     */
    public int appPosition;

    /**
     * Maps appId to the latest detail status, and updateTitleCount counts the entries equal to 51.
     * Because it is keyed by appId, apps with the same appId collapse into one entry.
     */
    public final HashMap<String, Integer> appStatusMap = new HashMap<>();

    /**
     * Number of apps in selectedList at load time, used as the denominator of the title count.
     */
    public int totalCount = 0;

    public int pendingCount = 0;

    /**
     * true lists market apps and false lists apps from other channels; it defaults to true when
     * the bundle lacks isMarket.
     */
    public boolean marketOnly;

    @Override
    public final Class<ThirdAppRecoverViewModel> getViewModelClass() {
        return ThirdAppRecoverViewModel.class;
    }

    @Override
    public final String getTitleText() {
        return title;
    }

    @Override
    public final View getBlurView() {
        return binding.scrollView;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onResults(List results) {
    }

    @Override
    public final void handleIntent(SafeIntent intent) {
        // Default title used when the intent has no index bundle; otherwise the market flag picks
        // one of the two channel titles.
        title = getString(R.string.backup_detail_app_list);
        BaseBundle index = intent.getBundleExtra("index");
        if (index != null) {
            selectedIndex = index.getInt("selectAppCurrentIndex", 0);
            appPosition = index.getInt("POSITION_APP", 0);
            marketOnly = index.getBoolean("isMarket", true);
            if (marketOnly) {
                title = getString(R.string.market_app_title);
            } else {
                title = getString(R.string.other_channels_app_title);
            }
        }
    }

    @Override
    public final void initData() {
        selectedList.clear();
        // Shared state read from the RecoverManager singleton. A null list is treated as empty, so
        // the size check below logs an error instead of throwing.
        List<RecoverBean> restoreBeans = RecoverManager.getInstance().checkedBeans;
        if (restoreBeans == null) {
            restoreBeans = new ArrayList<>();
        }
        // Each index is bounds-checked before use; on failure only an error is logged,
        // selectedList stays empty, and the empty list is still bound below. Example:
        // selectedIndex 3 with 2 groups logs position = 3, data size = 2.
        if (selectedIndex >= restoreBeans.size()) {
            ShareCloudTools.logError(TAG,
                "getRecoverList error, position = " + selectedIndex + ", data size = "
                    + restoreBeans.size());
        } else {
            List<RecoverBean> mChildMode = restoreBeans.get(selectedIndex).getChildRestoreBeans();
            if (appPosition >= mChildMode.size()) {
                ShareCloudTools.logError(TAG,
                    "childRestoreBeans error, position = " + appPosition + ", data size = "
                        + mChildMode.size());
            } else {
                List<RecoverBean> childRestoreBeans =
                    mChildMode.get(appPosition).getChildRestoreBeans();
                for (RecoverBean bean : childRestoreBeans) {
                    // Unchecked apps are skipped, so they neither appear in the list nor count
                    // toward totalCount.
                    if (!bean.isCheck()) {
                        continue;
                    }
                    // 只保留与当前页面市场类型一致的应用
                    if (bean.isInMarket() == marketOnly) {
                        selectedList.add(bean);
                        // Seeds the map with each app's current status, so apps already restored
                        // count toward the title before any new update arrives.
                        appStatusMap.put(bean.getAppId(), bean.getDetailStatus());
                    }
                }
                ShareCloudTools.logDebug(TAG, "mBackupManualList size: " + restoreBeans.size());
                // totalCount is fixed here, and later status updates change only the success
                // numerator. Example: 5 matching apps, 2 of them at status 51, give a title built
                // from 2 and 5.
                totalCount = selectedList.size();
                updateTitleCount();
                // Refills the view model's appList with the same beans that selectedList holds.
                ArrayList<RecoverBean> appList = getViewModel().appList;
                appList.clear();
                if (appList != null) {
                    appList.addAll(selectedList);
                }
            }
        }
        // The list is bound even when an index check failed, which leaves an empty list on screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new AppRecordRestoreAdapter(selectedList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RestoreAppsScrollListener(this));
        MultiUseHelper handler = MultiUseHelper.getHandlerInstance();
        // Registers this activity for recover callbacks. onDestroy removes the same listener, so
        // the two calls must stay paired.
        handler.addListener(this);
        recyclerView.post(
            new DispatchRunnable5(this, 18)); // 在 RecyclerView 布局完成后执行
    }

    @Override
    public final void initView() {
        super.initView();
        // initView must run before initData, which uses recyclerView, and before updateTitleCount,
        // which writes titleLeftView.
        recyclerView = findViewById(R.id.rl_manual_backup);
        subheaderTitleView = findViewById(R.id.hwsubheader_title);
        titleLeftView = findViewById(R.id.hwsubheader_title_left);
        actionRightView = findViewById(R.id.hwsubheader_action_right_container);
        subheaderTitleView.setBackgroundColor(Color.TRANSPARENT);
        actionRightView.setVisibility(View.GONE);
    }

    @Override
    public final ActivityRestoreItemDetailBinding initViewBinding() {
        return ActivityRestoreItemDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // Both observers are tied to this activity's lifecycle, so they stop receiving values once
        // it is destroyed.
        getViewModel().readyLiveData.observe(this,
            new StateObserver(this, 4));
        getViewModel().indexLiveData.observe(this, new AppsDetailRefreshObserver(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        setTitle(title);
        NBSAppInstrumentation.activityCreateEndIns();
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
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Removes the callback added in initData, so status updates stop reaching a destroyed
        // activity.
        super.onDestroy();
        MultiUseHelper handler = MultiUseHelper.getHandlerInstance();
        handler.removeListener(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 检查当前可见条目的应用图标是否需要下载
     *
     * @param source 调用来源标记
     * @param restoreBeans 应用列表
     */
    public final void checkAppIconDownload(String source, ArrayList<RecoverBean> restoreBeans) {
        // Returns early when no layout manager is attached or the list is empty.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null || CollectionUtils.isEmpty(restoreBeans)) {
            return;
        }
        int startPos = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is laid
        // out; that case and an inverted range both exit here.
        if (startPos < 0 || startPos > endPos) {
            return;
        }
        // Slices the visible window out of the full list. With first 2 and last 5, it skips 2
        // items and keeps 5 - 2 + 1 = 4. Positions past the end of the list just yield a shorter
        // slice.
        List<RecoverBean> showList = restoreBeans.stream()
            .skip(startPos)
            .limit(endPos - startPos + 1)
            .collect(Collectors.toList());
        ThirdAppRecoverViewModel viewModel = getViewModel();
        if (CollectionUtils.isEmpty(showList)) {
            ShareCloudTools.logDebug("ThirdAppRecoverViewModel",
                "checkAppIconDownload thirdAppWithDataList is null");
            return;
        }
        // Only the on-screen rows are passed on, so this call does not fetch icons for off-screen
        // apps.
        ArrayList downloadList = BackupAppInfoUtil.collectThirdAppIcons(showList);
        boolean hasAvailableTask =
            CfsManager.getInstance(CommonUtils4.context).isBackupTaskIdle("downloadAppListIcon");
        ShareCloudTools.logDebug("ThirdAppRecoverViewModel",
            "checkAppIconDownload, downloadSize:" + downloadList.size() + ",hasAvailableTask:"
                + hasAvailableTask + ", tag:" + source);
        // The download task is submitted only when there are icons to fetch and the CfsManager
        // check on downloadAppListIcon returned true; otherwise the method only logs.
        if (!CollectionUtils.isEmpty(downloadList) && hasAvailableTask) {
            AsyncExecutor.INSTANCE.submit(new DownloadAppListIconTask(viewModel, downloadList), false);
        }
    }

    @Override
    public final void onAppInfo(BaseAppInfo moduleInfo) {
        ShareCloudTools.logInfo(TAG, "==updateModuleState  module: " + moduleInfo.getAppId()
            + " state: " + moduleInfo.getStatus() + " size: " + moduleInfo.getSize() + " count: "
            + moduleInfo.getCount());
        if (CollectionUtils.isEmpty(selectedList)) {
            ShareCloudTools.logInfo(TAG, "updateModuleState mBackupManualList is null");
            return;
        }
        // Every row whose appId equals the update's appId is changed in place and redrawn. The
        // loop has no break, so all matching rows receive the new status, count and size.
        for (RecoverBean childBean : selectedList) {
            String appId = moduleInfo.getAppId();
            String appId1 = childBean.getAppId();
            if (TextUtils.equals(appId, appId1)) {
                // indexOf finds the first equal bean, and that index is the adapter position to
                // redraw.
                int position = selectedList.indexOf(childBean);
                childBean.setDetailStatus(moduleInfo.getStatus());
                childBean.setCount(moduleInfo.getCount());
                childBean.setSize(moduleInfo.getSize());
                adapter.notifyItemChanged(position);
                Integer status = moduleInfo.getStatus();
                // Stores the new status for the title count, then recomputes the count.
                appStatusMap.put(appId1, status);
                updateTitleCount();
            }
        }
    }

    /**
     * Recounts from scratch on each call: entries at status 51 over totalCount. Example: the map
     * {a:51, b:52, c:51} with totalCount 3 yields 2 and 3 in the apps_restore_count string.
     */
    public final void updateTitleCount() {
        int successCount = 0;
        if (CollectionUtils.isNotEmpty(appStatusMap)) {
            for (String key : appStatusMap.keySet()) {
                Integer moduleStatus = appStatusMap.get(key);
                // A null status is skipped before the comparison, because comparing the Integer
                // with 51 unboxes it.
                if (moduleStatus != null && moduleStatus == 51) {
                    successCount++;
                }
            }
        }
        titleLeftView.setText(
            getString(R.string.apps_restore_count, successCount, totalCount));
    }
}
