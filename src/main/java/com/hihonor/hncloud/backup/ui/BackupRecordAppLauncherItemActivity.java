/*
 * Shows the child items of one restore entry and lets the user check or uncheck them. initData
 * picks the parent RecoverBean by the "index" extra from the list shared through RecoverManager,
 * copies its children into recoverChildBeans and binds them to a RecoverAppAdapter. Item clicks
 * reach onBackupRecordApp through BackupRecordAppLauncherCallback. An "applist" item opens
 * AppSourceCategoryActivity through the result launcher. Any other item toggles its check state
 * and recalculates the count, check flag and size of the launcher bean. initData uses mRvLauncher,
 * which initView sets, so initView must run first.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordItemBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BackupRecordAppLauncherCallback;
import unnamed.CollectionUtils;
import unnamed.HiAnalyticsUtil;
import unnamed.LiteUtil;
import unnamed.LogUtil2;
import unnamed.RecoverManager;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;

@NBSInstrumented
public class BackupRecordAppLauncherItemActivity extends BackupBaseBlurActivity<ActivityBackupRecordItemBinding, AndroidViewModel> {
    /**
     * Fallback for every int extra read here, so a missing module index, page source or item index
     * means position 0.
     */
    public static final int DEFAULT_MODULE_INDEX = 0;

    /**
     * Backs the adapter. It is cleared before each refill so that running initData again does not
     * duplicate rows. addAll copies references, so toggling an item changes the same RecoverBean
     * held in the parent's child list.
     */
    public final ArrayList<RecoverBean> recoverChildBeans = new ArrayList<>();

    public RecyclerView mRvLauncher;

    /**
     * Registered once in initLauncher and used only when the tapped item is the "applist" entry.
     */
    public ActivityResultLauncher<Intent> mActivityResultLauncher;

    public String mBackupId;

    public int mPageSource;

    public int mStartActivityItem;

    public String mAppName;

    public RecoverAppAdapter mAdapter;

    /**
     * Handles a tap at adapter position index for the given activity. mAdapter must already exist,
     * which holds only when initData found a valid parent bean. A null item does nothing, not even
     * analytics. Every non-null item ends in the same analytics calls, whichever branch ran.
     */
    public static void onBackupRecordApp(BackupRecordAppLauncherItemActivity instance, int index) {
        RecoverBean selectData = (RecoverBean) instance.mAdapter.getItem(index);
        ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity", "item: " + selectData);
        if (null == selectData) {
            return;
        }
        // For example, a child whose app id is "applist" opens the category screen instead of
        // toggling a checkbox.
        if ("applist".equals(selectData.getAppId())){
            ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity", "jumpToBackupAppListHomeActivity");
            Intent intent = new Intent(instance.mContext, AppSourceCategoryActivity.class);
            Bundle args = new Bundle();
            args.putInt("start_activity_item", instance.mStartActivityItem);
            args.putString("backupId", instance.mBackupId);
            args.putInt("selectAppCurrentIndex", index);
            args.putInt("pageSource", instance.mPageSource);
            // The arguments are nested as a Bundle under the "index" key rather than placed as
            // flat extras, so the receiver has to read that Bundle.
            intent.putExtra("index", args);
            instance.mActivityResultLauncher.launch(intent);
        }else {
            // Toggles in place and redraws only that row instead of the whole list.
            selectData.setCheck(!selectData.isCheck());
            instance.mAdapter.notifyItemChanged(index);
            ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity", "setOnItemClickListener is click. isChecked : " + selectData.isCheck());
            RecoverBean launcherRecoverBean = RecoverManager.getInstance().findLauncherBean();
            if (launcherRecoverBean != null) {
                // Recomputes the launcher summary after each toggle. For example, three checked
                // third-party apps give selectCount 3 and checked true. Zero gives selectCount 0
                // and unchecked, and the size is recalculated from the same bean.
                int selectAppListLauncherCount = LiteUtil.countCheckedThirdApps(launcherRecoverBean);
                ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity", "selectAppListLauncherCount=" + selectAppListLauncherCount);
                launcherRecoverBean.setSelectCount(selectAppListLauncherCount);
                launcherRecoverBean.setCheck(selectAppListLauncherCount > 0);
                launcherRecoverBean.setSize(LiteUtil.getThirdAppSize(launcherRecoverBean));
                ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity",
                    "updateAppListLauncherIsCheck selectDataCount: " + selectAppListLauncherCount + ", size" + launcherRecoverBean.getSize());
            } else {
                ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity", "updateAppListLauncherIsCheck, bean is null.");
            }
        }
        // The same backup-id parameter map feeds the event log, the page log and the BI event.
        LinkedHashMap<String, String> map = StringBuilderHelper.createParamMap("backupId", instance.mBackupId);
        LogUtil2.logEvent("timestamp", "eventName", "RestoreSystemSetPage_Applist_Click", map);
        LogUtil2.logPage("pageName", "RestoreSystemSetPage", "source",
            map);
        HiAnalyticsUtil.sendBiEvent("880703090001", map);
    }

    /**
     * Lets the instrumentation agent see each touch before normal dispatch. The return value is
     * unchanged.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The scroll view from the binding is the area the base class blurs, because isUseBlurView
     * returns true.
     */
    @Override
    public final View getBlurView() {
        return binding.scrollView;
    }

    @Override
    public final String getTitleText() {
        return mAppName;
    }

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final void initData() {
        // Reads every launch extra through a SafeIntent wrapper around the activity's intent.
        SafeIntent safeIntent = new SafeIntent(getIntent());
        mStartActivityItem = safeIntent.getIntExtra("start_activity_item",
            DEFAULT_MODULE_INDEX);
        mPageSource = safeIntent.getIntExtra("pageSource", DEFAULT_MODULE_INDEX);
        mBackupId = safeIntent.getStringExtra("backupId");
        safeIntent.getBooleanExtra("is_round_half_for_used", false);
        int index = safeIntent.getIntExtra("index", DEFAULT_MODULE_INDEX);
        List<RecoverBean> recoverBeans = RecoverManager.getInstance().recoverBeans;
        if (null == recoverBeans) {
            recoverBeans = new ArrayList<>();
        }
        // A null list is swapped for an empty one so this single check covers both cases.
        // Returning here leaves mAdapter and mAppName unset and the list empty.
        if (CollectionUtils.isEmpty(recoverBeans)) {
            ShareCloudTools.logWarning("BackupRecordAppLauncherItemActivity", "initData recoverAppList is null");
            return;
        }
        // Only an index inside the list is used. For example, index 5 with 3 beans logs an error
        // and shows nothing.
        if (index < recoverBeans.size()) {
            RecoverBean bean = recoverBeans.get(index);
            recoverChildBeans.clear();
            recoverChildBeans.addAll(bean.getChildRestoreBeans());
            mAdapter = new RecoverAppAdapter(recoverChildBeans, mPageSource, true);
            mRvLauncher.setLayoutManager(new LinearLayoutManager(this));
            mRvLauncher.setAdapter(mAdapter);
            mAppName = bean.getAppName();
            hwToolbar.setTitle(bean.getAppName());
            // The same callback class serves as this click listener and as the activity result
            // callback in initLauncher, each time given this activity.
            mAdapter.setOnItemClickListener(new BackupRecordAppLauncherCallback(this));
        } else {
            ShareCloudTools.logError("BackupRecordAppLauncherItemActivity", "initData index error,"
                + " index = " + index + ", recoverAppList size = " + recoverBeans.size());
        }
    }

    /**
     * Finds the list before registering the launcher, so both exist before initData runs.
     */
    @Override
    public final void initView() {
        super.initView();
        mRvLauncher = findViewById(R.id.rv_app);
        initLauncher();
    }

    @Override
    public final ActivityBackupRecordItemBinding initViewBinding() {
        return ActivityBackupRecordItemBinding.inflate(getLayoutInflater());
    }

    /**
     * The null check keeps registration to one launcher. AndroidX requires
     * registerForActivityResult to run before the activity reaches STARTED, so this must happen
     * during creation.
     */
    private void initLauncher() {
        if (mActivityResultLauncher != null) {
            return;
        }
        mActivityResultLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new BackupRecordAppLauncherCallback(this));
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Uses whatever mAppName holds at this point, which is null unless initData has already
        // set it.
        setTitle(mAppName);
        NBSAppInstrumentation.activityCreateEndIns();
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
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
