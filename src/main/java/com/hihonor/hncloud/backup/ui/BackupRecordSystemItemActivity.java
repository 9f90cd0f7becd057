/*
 * Shows the child items of one restore entry taken from RecoverManager's shared recoverBeans list,
 * with the entry's app name as the title. initData reads the entry index and a start position from
 * the intent. It copies that entry's children into appList and binds them to recyclerView through
 * a RecoverAppAdapter. initData needs recyclerView, which initView sets, so initView has to run
 * first. An empty shared list triggers a fallback to the home screen, and an index that is too
 * large is only logged.
 */
package com.hihonor.hncloud.backup.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordItemBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CollectionUtils;
import unnamed.PageTracker;
import unnamed.RecoverManager;
import unnamed.ShareCloudTools;
import unnamed.SwitchingCallback;

@NBSInstrumented
public class BackupRecordSystemItemActivity
        extends BackupBaseBlurActivity<ActivityBackupRecordItemBinding, AndroidViewModel> {
    private static final String TAG = "BackupRecordSystemItemActivity";
    /**
     * Holds a copy of the selected entry's children, which the adapter displays.
     */
    public final ArrayList appList = new ArrayList<>();
    public RecoverAppAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The intent's start_activity_item value (0 if absent), passed on to the adapter.
     */
    public int startItemPosition;
    /**
     * Null until initData selects an entry. onCreate passes it to setTitle after super.onCreate.
     */
    public String title;

    @Override
    public final Class getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final String getTitleText() {
        return this.title;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final View getBlurView() {
        return binding.scrollView;
    }

    @Override
    public final ActivityBackupRecordItemBinding initViewBinding() {
        return ActivityBackupRecordItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        startItemPosition = safeIntent.getIntExtra("start_activity_item", 0);
        int index = safeIntent.getIntExtra("index", 0);
        List<RecoverBean> recoverAppList =
                RecoverManager.getInstance().recoverBeans;
        // A null list becomes empty, so one emptiness check below covers both cases.
        if (recoverAppList == null) {
            recoverAppList = new ArrayList<>();
        }

        if (CollectionUtils.isEmpty(recoverAppList)) {
            ShareCloudTools.logWarning(TAG, "initData recoverAppList is null");
            // 兜底逻辑
            ActivityStackManager stackManager = ActivityStackManager.INSTANCE;
            // Fallback only when this is the sole activity on the stack: launch home and finish so
            // the user is not left on an empty page with nothing behind it. Otherwise the activity
            // stays open with an empty list.
            if (stackManager.mActivities.size() == 1
                    && stackManager.isActivityExist(BackupRecordSystemItemActivity.class)) {
                ActivityNavigator.launchHome(this);
                finish();
            }
            return;
        }
        // An index at or past the list size leaves the list unbound and the title null. For
        // example, index 3 with 3 entries takes the error branch.
        if (index < recoverAppList.size()) {
            RecoverBean recoverBean = recoverAppList.get(index);

            // Clearing first keeps appList from collecting duplicates if initData runs again.
            appList.clear();
            appList.addAll(recoverBean.getChildRestoreBeans());
            adapter =
                    new RecoverAppAdapter(appList, startItemPosition, true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // Stored so that getTitleText and onCreate's setTitle return the entry's name. The
            // toolbar is also set directly.
            title = recoverBean.getAppName();
            hwToolbar.setTitle(recoverBean.getAppName());
            adapter.setOnItemClickListener(
                    new SwitchingCallback(this, 9));

        } else {
            ShareCloudTools.logError(
                    TAG,
                    new StringBuilder()
                            .append("initData index error, index = ")
                            .append(index)
                            .append(", recoverAppList size = ")
                            .append(recoverAppList.size())
                            .toString());
        }
    }

    @Override
    public final void initView() {
        super.initView();
        recyclerView = findViewById(R.id.rv_app);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Records the page view together with the intent's backupId extra.
        PageTracker.onPageShow("RestoreSystemSetPage", getIntent().getStringExtra("backupId"));
        setTitle(title);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
