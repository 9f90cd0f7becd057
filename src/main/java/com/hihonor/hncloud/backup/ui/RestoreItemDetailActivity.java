/*
 * Shows the checked items of one restore group and tracks their progress, folding per-app events
 * for the third-party app group (appId "applist") into that group's single row. handleIntent reads
 * the group position and the title. initData binds the adapter, registers with MultiUseHelper,
 * then copies the checked children of the chosen group into selectedList and appStatusMap, and
 * seeds the success and failure tallies from the applist group's children. onAppInfo routes each
 * update: items whose parent is not applist update their own row, while applist children update
 * the tallies. updateGroupStatus then sets the group's final status once every child has succeeded
 * or failed.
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

import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecordRestoreAdapter;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.databinding.ActivityRestoreItemDetailBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DispatchingListener;
import unnamed.LogUtil2;
import unnamed.MultiUseHelper;
import unnamed.RecoverCallback;
import unnamed.RecoverManager;
import unnamed.ShareCloudTools;
import unnamed.StringHelper;
import unnamed.StringUtils2;

@NBSInstrumented
public class RestoreItemDetailActivity extends
        BackupBaseBlurActivity<ActivityRestoreItemDetailBinding, AndroidViewModel> implements RecoverCallback {
    private static final String TAG = "RestoreItemDetailActivity";

    public RecyclerView recyclerView;

    public TextView titleLeftView;

    public View subheaderTitleView;

    public View actionRightView;

    public RecordRestoreAdapter adapter;

    /**
     * Checked children of the chosen group, including the applist group bean; the adapter is built
     * on this same list instance.
     */
    public final ArrayList<RecoverBean> selectedList = new ArrayList<>();

    public String title;

    public int position;

    /**
     * Maps appId to status. The applist group is one entry here, so the title counts the group
     * once, not once per app.
     */
    public final HashMap<String, Integer> appStatusMap = new HashMap<>();

    /**
     * Number of rows at load time, used as the denominator of the title count.
     */
    public int totalCount = 0;

    /**
     * The child whose appId is applist, found while loading. It is null when that group is
     * unchecked or absent, and in that case applist updates are ignored.
     */
    public RecoverBean mThirdAppGroupBean;

    /**
     * Incremented once per failed appId, like the success list, so a repeated failure event for
     * the same app counts once.
     */
    public volatile int mAppFailedCount = 0;

    /**
     * Failed appIds; onAppInfo checks this list before counting a failure.
     */
    private final ArrayList<String> mAppFailedIds = new ArrayList<>();

    /**
     * appIds counted as restored, kept without repeats; its size is the success tally, while
     * failures are tallied in mAppFailedCount.
     */
    public volatile ArrayList<String> mAppSuccessCount = new ArrayList<>();

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        return AndroidViewModel.class;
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
        title = getString(R.string.backup_system_data);
        BaseBundle index = intent.getBundleExtra("index");
        if (index != null) {
            // position picks the group in checkedBeans; a missing TITLE_NAME keeps the default
            // system-data title.
            position = index.getInt("POSITION", 0);
            title = index.getString("TITLE_NAME", getString(R.string.backup_system_data));
        }
    }

    @Override
    public final void initView() {
        super.initView();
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
    public final void initData() {
        adapter = new RecordRestoreAdapter(selectedList);
        // Gives the adapter an empty size-text cache before it draws any row.
        adapter.sizeTextCache = new HashMap<>();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        MultiUseHelper handler = MultiUseHelper.getHandlerInstance();
        // Registers for recover callbacks before the data is loaded; onDestroy removes the same
        // listener.
        handler.addListener(this);
        selectedList.clear();

        List<RecoverBean> restoreBeans = RecoverManager.getInstance().checkedBeans;
        if (restoreBeans == null) {
            restoreBeans = new ArrayList<>();
        }
        // An out-of-range position logs an error and leaves the list empty, but the item click
        // listener below is still attached.
        if (position >= restoreBeans.size()) {
            ShareCloudTools.logError(TAG, "getRecoverList error, position = " + position
                    + ", data size = " + restoreBeans.size());
        } else {
            List<RecoverBean> mChildMode = restoreBeans.get(position).getChildRestoreBeans();
            for (RecoverBean bean : mChildMode) {
                if (!bean.isCheck()) {
                    continue;
                }
                // The applist bean is kept both as a row and as the group whose children feed the
                // tallies.
                if (TextUtils.equals("applist", bean.getAppId())) {
                    mThirdAppGroupBean = bean;
                }
                selectedList.add(bean);
                appStatusMap.put(bean.getAppId(), bean.getDetailStatus());
            }
            // Tallies are seeded only while the group is not already at status 51 or 52. A
            // finished group keeps its stored status, and its tallies start at zero.
            if (mThirdAppGroupBean != null && mThirdAppGroupBean.getDetailStatus() != 51
                    && mThirdAppGroupBean.getDetailStatus() != 52) {
                List<RecoverBean> childRestoreBeans = mThirdAppGroupBean.getChildRestoreBeans();
                // Children already at 51 or 52 are counted now, so later events only add the rest.
                // Example: 4 apps with 1 at 51 and 1 at 52 start both tallies at 1, and two more
                // results complete the group.
                for (RecoverBean childRestoreBean : childRestoreBeans) {
                    if (childRestoreBean.getDetailStatus() == 51) {
                        String appId = childRestoreBean.getAppId();
                        if (CollectionUtils.isNotEmpty(appId) && !mAppSuccessCount.contains(appId)) {
                            mAppSuccessCount.add(appId);
                        }
                        ShareCloudTools.logInfo(TAG,
                                "==getRecoverList mAppSuccessCount: " + mAppSuccessCount.size()
                                        + " appid:" + childRestoreBean.getAppId());
                    } else if (childRestoreBean.getDetailStatus() == 52) {
                        mAppFailedIds.add(childRestoreBean.getAppId());
                        mAppFailedCount++;
                        ShareCloudTools.logInfo(TAG,
                                "==getRecoverList mAppFailedCount: " + mAppFailedCount + " appid:" + childRestoreBean
                                        .getAppId());
                    }
                }
            }
            ShareCloudTools.logInfo(TAG, "mBackupManualList size: " + restoreBeans.size());
            // The adapter is refreshed with the filled list before totalCount is fixed for the
            // title.
            adapter.notifyDataSetChanged(selectedList);
            totalCount = selectedList.size();
            updateTitleCount();
        }
        adapter.setOnItemClickListener(new DispatchingListener(this, 18));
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

    @Override
    public final void onAppInfo(BaseAppInfo moduleInfo) {
        ShareCloudTools.logInfo(TAG, "updateModuleState  module: " + moduleInfo.getAppId()
                + " state: " + moduleInfo.getStatus() + " size: " + moduleInfo.getSize() + " count: "
                + moduleInfo.getCount());
        // Nothing can be matched before initData fills the list.
        if (CollectionUtils.isEmpty(selectedList)) {
            ShareCloudTools.logInfo(TAG, "updateModuleState mBackupManualList is null");
            return;
        }
        // Updates from outside the applist group match a row by appId; only the first match is
        // updated, then the loop stops.
        if (!TextUtils.equals(moduleInfo.getParent(), "applist")) {
            for (RecoverBean childBean : selectedList) {
                String appId = moduleInfo.getAppId();
                String appId1 = childBean.getAppId();
                if (TextUtils.equals(appId, appId1)) {
                    int position = selectedList.indexOf(childBean);
                    childBean.setDetailStatus(moduleInfo.getStatus());
                    childBean.setCount(moduleInfo.getCount());
                    childBean.setSize(moduleInfo.getSize());
                    adapter.notifyItemChanged(position);
                    Integer status = moduleInfo.getStatus();
                    appStatusMap.put(appId1, status);
                    updateTitleCount();
                    break;
                }
            }
        } else {
            // Updates for applist children change only the group row, which is located by indexOf.
            String appId = moduleInfo.getAppId();
            LogUtil2.logConcat("updateThirdAppModuleStatus, appid = ", appId, TAG);
            if (mThirdAppGroupBean == null) {
                ShareCloudTools.logWarning(TAG, "mThirdAppGroupBean is null");
                return;
            }
            int position = selectedList.indexOf(mThirdAppGroupBean);
            // Number of child apps; the group is complete when successes plus failures reach this
            // number.
            int appTotalCount = mThirdAppGroupBean.getChildRestoreBeans().size();
            for (RecoverBean childBean : mThirdAppGroupBean.getChildRestoreBeans()) {
                if (TextUtils.equals(appId, childBean.getAppId())) {
                    // Status 50 is copied to the group row without touching the tallies, while 51
                    // and 52 update a tally and re-check completion. An appId that is not a child
                    // of the group changes nothing and redraws nothing.
                    if (moduleInfo.getStatus() == 50) {
                        mThirdAppGroupBean.setDetailStatus(moduleInfo.getStatus());
                    } else if (moduleInfo.getStatus() == 51) {
                        // A repeated success for the same appId is not counted again, because the
                        // list is checked first.
                        if (CollectionUtils.isNotEmpty(appId) && !mAppSuccessCount.contains(appId)) {
                            mAppSuccessCount.add(appId);
                        }
                        ShareCloudTools.logInfo(TAG,
                                StringUtils2.builderOf("updateThirdAppModuleStatus RESTORE_SUCCESS, appid = ", appId,
                                        " mAppSuccessCount:").append(mAppSuccessCount.size()).toString());
                        updateGroupStatus(appTotalCount, mThirdAppGroupBean);
                    } else if (moduleInfo.getStatus() == 52) {
                        if (!mAppFailedIds.contains(appId)) {
                            mAppFailedIds.add(appId);
                            mAppFailedCount++;
                        }
                        LogUtil2.logAppend(
                                StringUtils2.builderOf("updateThirdAppModuleStatus RESTORE_FAIL, appid = ", appId,
                                        " mAppFailedCount:"), mAppFailedCount, TAG);
                        updateGroupStatus(appTotalCount, mThirdAppGroupBean);
                    }
                    // Redraws the group row for any matched child, including statuses other than
                    // 50, 51 and 52.
                    adapter.notifyItemChanged(position);
                    break;
                }
            }
        }
    }

    @Override
    public final void onRecordUpdated(RecoverRecordInfo recordInfo) {
        // Only a record whose status equals statusEnd (4) triggers a full redraw; other record
        // updates are ignored.
        int statusEnd = 4;
        if (recordInfo.getStatus() == statusEnd) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the group's final status once the tallies account for every child; until then it only
     * logs. If every child succeeded, the status becomes 51; otherwise any failure sets 52 along
     * with the fail count. Example: 5 apps with 3 successes and 2 failures give 5 = 3 + 2, so the
     * group gets 52 and a fail count of 2. The applist entry in appStatusMap is updated too, so
     * the title follows.
     */
    public final void updateGroupStatus(int appTotalCount, RecoverBean moduleInfo) {
        boolean isComplete = false;
        if (appTotalCount == mAppSuccessCount.size() + mAppFailedCount) {
            isComplete = true;
        }
        LogUtil2.logAppend(
                StringHelper.startBuilder(appTotalCount, "appTotalCount = ", ", mAppSuccessCount = ")
                        .append(mAppSuccessCount.size()).append(", mAppFailedCount = "),
                mAppFailedCount, TAG);
        if (!isComplete) {
            return;
        }
        if (mAppSuccessCount.size() == appTotalCount) {
            moduleInfo.setDetailStatus(51);
            appStatusMap.put("applist", 51);
        } else if (mAppFailedCount > 0) {
            moduleInfo.setDetailStatus(52);
            moduleInfo.setFailCount(mAppFailedCount);
            appStatusMap.put("applist", 52);
        }
        updateTitleCount();
    }

    /**
     * Counts entries at 51 however they got there, with the applist group counted as one item.
     * Example: 3 items, where the group and one other item are at 51, yield 2 and 3 in the
     * system_restores_count string.
     */
    public final void updateTitleCount() {
        int successCount = 0;
        if (CollectionUtils.isNotEmpty(appStatusMap)) {
            for (String key : appStatusMap.keySet()) {
                Integer moduleStatus = appStatusMap.get(key);
                if (moduleStatus != null && moduleStatus == 51) {
                    successCount++;
                }
            }
        }
        titleLeftView.setText(
                getString(R.string.system_restores_count, successCount, totalCount));
    }
}
