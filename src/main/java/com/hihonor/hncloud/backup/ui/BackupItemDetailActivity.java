/*
 * Shows the per-item detail of a backup run as a blurred scrolling page with a subheader counter
 * and a list fed by BackupSysDataDetailViewModel. handleIntent stores which detail was requested,
 * and that key then picks both the page title and the view model's loaded flag. initViewModel
 * registers the view model's task observer once and subscribes to its status, size and result
 * LiveData, while initView builds the subheader and the list adapter. The two static update
 * methods read the current status list, store its size in totalCount and write a quantity string
 * into the subheader text, so they need initView to have set titleTextView first.
 */
package com.hihonor.hncloud.backup.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupSysDataAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupSysDataDetailViewModel;
import com.hihonor.hncloud.backup.databinding.ActivityBackupItemDetailBinding;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.BackupItemDetailObserver;
import unnamed.CommonUtils2;
import unnamed.DispatchPredicate;
import unnamed.FilterPredicate;
import unnamed.FixedScrollLayoutManager;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class BackupItemDetailActivity
        extends BaseBlurActivity<ActivityBackupItemDetailBinding, BackupSysDataDetailViewModel> {
    public static final int DEFAULT_VALUE = 0;

    public BackupSysDataAdapter adapter;

    public RecyclerView recyclerView;

    public String titleText;

    public View headerView;

    public TextView titleTextView;

    public View actionContainer;

    /**
     * Starts at 8 and is overwritten with the status list size by each non-empty call to either
     * static update method.
     */
    public int totalCount = 8;

    /**
     * Holds the "detail_index_key" extra; only the value "systemData" selects the system-data
     * title and sets the view model's loaded flag.
     */
    public String detailIndex = "";

    /**
     * 获取当前的进度展示
     */
    public static void updateBackupCountPartial(BackupItemDetailActivity activity) {
        // An empty status list returns early, leaving both totalCount and the subheader text as
        // they were.
        List detailResults = activity.getViewModel().statusLiveData.getValue();
        if (detailResults.isEmpty()) {
            return;
        }
        activity.totalCount = detailResults.size();
        List itemStatuses = (List) detailResults.stream()
                .filter(new DispatchPredicate(2))
                .collect(Collectors.toList());
        // Maps the match count to a three-way value: with 5 results, 3 matches give 1, 5 matches
        // give 2 and 0 matches give 0.
        int backupSize = itemStatuses.size() > 0 && itemStatuses.size() < detailResults.size()
                ? 1 : itemStatuses.size() == detailResults.size() ? 2 : 0;
        // The displayed count is that three-way value capped by the detail list size, and the
        // total is the detail list size, not totalCount; with a 4-entry detail list and all
        // results matching, the call receives 2 and 4.
        String quantityStringFromActivity = CommonUtils2.getQuantityStringFromActivity(activity, R.plurals.backup_backuped_count,
                Math.min(backupSize, activity.getViewModel().getDetailList().size()),
                activity.getViewModel().getDetailList().size());
        activity.titleTextView.setText(quantityStringFromActivity);
    }

    public static void updateBackupCountAll(BackupItemDetailActivity activity) {
        List detailResults = activity
                .getViewModel().statusLiveData.getValue();
        if (detailResults.isEmpty()) {
            return;
        }
        activity.totalCount = detailResults.size();
        // Unlike the partial variant, the real number of matching entries is shown against
        // totalCount, e.g. 3 matches out of 5 results pass 3 and 5.
        List detailItemStatusList = (List) detailResults.stream()
                .filter(new FilterPredicate(activity, 1)).collect(Collectors.toList());
        String quantityStringFromActivity = CommonUtils2.getQuantityStringFromActivity(activity, R.plurals.backup_backuped_count,
                detailItemStatusList.size(), activity.totalCount);
        activity.titleTextView.setText(quantityStringFromActivity);
    }

    @Override
    public final void handleIntent(SafeIntent safeIntent) {
        // The extra may be absent; TextUtils.equals then treats the null as a non-match, so the
        // page gets the app-data title and loaded stays false.
        this.detailIndex = safeIntent.getStringExtra("detail_index_key");
    }

    @Override
    public final ActivityBackupItemDetailBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_backup_item_detail, null, false);
        // id is reassigned before each lookup so the exception names the first view not found; if
        // the scroll view exists but the subheader does not, the message names hwsubheader_title.
        int id = R.id.hwscrollview;
        HwScrollView scrollView = (HwScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView != null) {
            id = R.id.hwsubheader_title;
            View subHeader = ViewBindings.findChildViewById(view, id);
            if (subHeader != null) {
                id = R.id.rl_backup_sys_data;
                // The recycler view must exist but is not kept in the binding; initView looks it
                // up again by id.
                if ((MaxRecyclerView) ViewBindings.findChildViewById(view, id) != null) {
                    return new ActivityBackupItemDetailBinding((HwColumnFrameLayout) view, scrollView, subHeader);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<BackupSysDataDetailViewModel> getViewModelClass() {
        return BackupSysDataDetailViewModel.class;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final View getBlurView() {
        return this.binding.scrollView;
    }

    @Override
    public final String getTitleText() {
        // Both the title and the loaded flag in initViewModel compare against the same
        // "systemData" key, so they always agree.
        if (TextUtils.equals("systemData", this.detailIndex)) {
            this.titleText = getString(R.string.backup_system_data);
        } else {
            this.titleText = getString(R.string.str_cbk_applanucher_data_name);
        }
        return this.titleText;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The NBS begin and end calls bracket the whole creation so the monitoring agent times
        // super.onCreate and the title setup together.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // The title is computed after super.onCreate and depends on detailIndex, so handleIntent
        // must already have run by this point.
        setTitle(getTitleText());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // Written on every initViewModel call, unlike the observer registration below, which the
        // isRegistered flag limits to the first call on this view model.
        getViewModel().loaded = TextUtils.equals(this.detailIndex, "systemData");
        BackupSysDataDetailViewModel viewModel = getViewModel();
        // 只注册一次
        if (!viewModel.isRegistered) {
            viewModel.taskManager.addObserver(viewModel.syncObserver);
            viewModel.isRegistered = true;
        }
        // 获取当前的进度展示
        getViewModel().statusLiveData.observe(this, new BackupItemDetailObserver(this, 0));
        // The three observers share one class and differ only in the code passed; as LiveData
        // observers bound to this activity, they receive values only while it is at least started.
        getViewModel().sizeLiveData.observe(this, new BackupItemDetailObserver(this, 1));
        getViewModel().resultLiveData.observe(this, new BackupItemDetailObserver(this, 2));
    }

    @Override
    public final void initView() {
        super.initView();
        this.headerView = findViewById(R.id.hwsubheader_title);
        this.titleTextView = (TextView) findViewById(R.id.hwsubheader_title_left);
        this.actionContainer = findViewById(R.id.hwsubheader_action_right_container);
        // DEFAULT_VALUE is 0, which as a colour is fully transparent, so the blurred content shows
        // through the subheader.
        this.headerView.setBackgroundColor(DEFAULT_VALUE);
        // 8 is View.GONE, so the right-hand action area takes no space in the subheader.
        this.actionContainer.setVisibility(8);

        this.recyclerView
                = (RecyclerView) findViewById(R.id.rl_backup_sys_data);
        this.adapter = new BackupSysDataAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // The same DEFAULT_VALUE constant is reused here as the layout manager's second argument.
        this.recyclerView.setLayoutManager(new FixedScrollLayoutManager(this,
                DEFAULT_VALUE));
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
    public final void onBackPressed() {
        ShareCloudTools.logDebug("BackupItemDetailActivity", "onBackPressed");
        ShareCloudTools.logDebug("BackupItemDetailActivity", "back to BackupProgressActivity");
        // Returns RESULT_OK (-1) with the launching intent and finishes directly instead of
        // calling super.onBackPressed.
        setResult(-1, getIntent());
        finish();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the monitoring agent before normal dispatch, and the super
        // result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
