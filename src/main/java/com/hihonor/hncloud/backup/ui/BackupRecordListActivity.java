/*
 * Lists the backup records stored for one device so the user can pick one to restore, with an FAQ
 * link at the top of the page. onCreate reads the device from the "backupItem" extra, registers a
 * result launcher and shows the bad-network page if the device is offline. Each onResume then
 * queries that device's records on a background executor, guarded by the view model's isSyncing
 * flag. A LoadPageController built in initView switches the scroll view between loading, empty,
 * bad-network and service-failure pages. dealActivityResult hands off to the restore progress
 * screen while an unfinished recover task exists.
 */
package com.hihonor.hncloud.backup.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.MultipleBackupRecordAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordListBinding;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import unnamed.ActivityNavigator;
import unnamed.LoadPageBuilder;
import unnamed.ActivityLauncher;
import unnamed.ActivityReloadListener;
import unnamed.ActivityResultCallback2;
import unnamed.AsyncExecutor;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.ClickDispatcher2;
import unnamed.CountAction;
import unnamed.EmptyDataCallback;
import unnamed.ErrorPageStyle;
import unnamed.HiAnalyticsUtil;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.MultiTypeCallback;
import unnamed.NetworkStateRunnable;
import unnamed.NetworkUtils;
import unnamed.ObserverRouter;
import unnamed.PageTracker;
import unnamed.QueryBackupRecordTask;
import unnamed.RecoverCallback;
import unnamed.ShareCloudTools;
import unnamed.SwitchingCallback;
import unnamed.CommonUtils4;

@NBSInstrumented
public class BackupRecordListActivity
        extends BackupBaseBlurActivity<ActivityBackupRecordListBinding, BackupRecordViewModel>
        implements RecoverCallback {
    private static final String TAG = "BackupRecordListActivity";
    public static final int DEFAULT_VALUE = 0;
    /**
     * Record list passed to the adapter in initView, so the adapter is built over this same list
     * instance.
     */
    public final ArrayList backupRecordList = new ArrayList<>();
    public View titleContainer;
    public TextView titleText;
    public View actionRightContainer;
    public TextView tipContent;
    public RecyclerView recyclerView;
    public MultipleBackupRecordAdapter adapter;
    public ActivityResultLauncher activityResultLauncher;
    public LoadPageController pageStatusHelper;

    /**
     * Read only by onCreate, which shows the bad-network page at startup only while this is false.
     */
    public boolean badNetworkShown = false;
    /**
     * Device whose records are listed; when it is null, onResume runs no query and the list stays
     * as it is.
     */
    public BackupDevice backupDevice;

    @Override
    public final ActivityBackupRecordListBinding initViewBinding() {
        // Inflated with no parent and attachToRoot false, because the returned binding takes this
        // view as its own root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_backup_record_list, null, false);
        // missingId always holds the id checked last, so if a lookup fails the exception at the
        // end names that view. Views are checked in layout order, and each check runs only after
        // the one before it succeeds.
        int missingId = R.id.device_backup_record;
        if ((MaxRecyclerView) ViewBindings.findChildViewById(rootView, missingId) != null) {
            missingId = R.id.hwscrollview;
            HwScrollView hwScrollView = (HwScrollView) ViewBindings.findChildViewById(rootView, missingId);
            if (hwScrollView != null) {
                missingId = R.id.hwsubheader_title;
                View subheaderTitle = ViewBindings.findChildViewById(rootView, missingId);
                if (subheaderTitle != null) {
                    missingId = R.id.layout_restore_faq;
                    View restoreFaq = ViewBindings.findChildViewById(rootView, missingId);
                    if (restoreFaq != null) {
                        int tipContentId = R.id.tv_tip_content;
                        // The tip text is looked up inside the FAQ layout rather than the root, so
                        // it must be a child of that layout.
                        if ((HwTextView) ViewBindings.findChildViewById(restoreFaq, tipContentId) == null) {
                            String resourceName = restoreFaq.getResources().getResourceName(tipContentId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        LinearLayout restoreFaqLayout = (LinearLayout) restoreFaq;
                        missingId = R.id.rv_layout_column;
                        if ((HwColumnLinearLayout) ViewBindings.findChildViewById(rootView, missingId) != null) {
                            missingId = R.id.tv_backup_device_data_tips;
                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, missingId) != null) {
                                // Only the root, the scroll view and the subheader title are kept
                                // in the binding. The other views are checked only to make sure
                                // the layout contains them.
                                return new ActivityBackupRecordListBinding(
                                        (ConstraintLayout) rootView, hwScrollView, subheaderTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any required view is missing; its resource name goes into the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        BackupRecordViewModel backupRecordViewModel = getViewModel();
        // Observed with this activity as lifecycle owner, so updates arrive only while the
        // activity is started and stop once it is destroyed.
        backupRecordViewModel.tipText.observe(
                this,
                new ObserverRouter(this, 2));
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.recover_backup);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    /**
     * The scroll view holding the records is the view that gets blurred.
     */
    @Override
    public final View getBlurView() {
        return binding.hwscrollview;
    }

    @Override
    public final Class getViewModelClass() {
        return BackupRecordViewModel.class;
    }

    @Override
    public final void initView() {
        super.initView();
        // These ids come from the shared subheader layout; they are restyled here into a plain,
        // transparent section header.
        titleContainer = findViewById(R.id.hwsubheader_title);
        titleText = findViewById(R.id.hwsubheader_title_left);
        actionRightContainer = findViewById(R.id.hwsubheader_action_right_container);
        tipContent = findViewById(R.id.tv_tip_content);
        tipContent.setText(R.string.recover_faq_title);
        titleContainer.setBackgroundColor(Color.TRANSPARENT);
        titleText.setText(R.string.backup_select_backup_record);
        // The medium font family name is read from a string resource and turned into a Typeface
        // with normal style.
        String fontFamilyMedium =
                getResources()
                        .getString(
                                R.string
                                        .magic_text_font_family_medium); // magic_text_font_family_medium
        Typeface typefaceMedium = Typeface.create(fontFamilyMedium, Typeface.NORMAL);
        titleText.setTypeface(typefaceMedium);
        titleText.setTextColor(
                getResources()
                        .getColor(R.color.magic_color_text_primary, null)); // magic_color_text_primary
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The subheader's right-hand action area is hidden, because this header only shows a
        // title.
        actionRightContainer.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.device_backup_record);
        LinearLayoutManager layoutManagerBackup = new LinearLayoutManager(this);
        adapter = new MultipleBackupRecordAdapter(backupRecordList);
        recyclerView.setLayoutManager(layoutManagerBackup);
        recyclerView.setAdapter(adapter);

        // Each listener ties one PageStatus to the page shown for it. The builder is then
        // registered on the scroll view, so those pages replace the record list.
        LoadPageBuilder loadPageCreator = new LoadPageBuilder(7);
        loadPageCreator.addListener(
                new EmptyDataCallback(this, PageStatus.EMPTY_DATA, new CountAction(1)));
        loadPageCreator.addListener(
                new BadNetWorkLayout(
                        this,
                        PageStatus.GET_BAD_NETWORK,
                        new ErrorPageStyle(DEFAULT_VALUE),
                        new MultiTypeCallback(this, 5)));
        loadPageCreator.addListener(
                new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        loadPageCreator.addListener(
                new BadServiceLayout(
                        this,
                        PageStatus.GET_DATA_FAIL,
                        new ActivityReloadListener(this, 3)));
        // The loading page is the default status, so it shows until a query result selects another
        // status.
        loadPageCreator.defaultCallback = LoadingPageCallback.class;
        // Status pages are placed in the blur top container.
        loadPageCreator.container = getBlurTopContainer();
        // pageStatusHelper stays null until this line runs, and showPageStatus dereferences it
        // without a check. Any call to showPageStatus must therefore come after initView.
        pageStatusHelper = loadPageCreator.build().register(binding.hwscrollview);

        adapter.setOnItemClickListener(
                new SwitchingCallback(
                        this, 8));

        // faq
        tipContent.setOnClickListener(
                new ClickDispatcher2(
                        this, 7));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Read before super.onCreate, so the device is already set when the base class's creation
        // steps run.
        backupDevice =
                (BackupDevice)
                        (new SafeIntent(getIntent())).getSerializableExtra("backupItem");
        super.onCreate(savedInstanceState);
        // The launcher is registered only once and during onCreate. registerForActivityResult must
        // be called before the activity reaches STARTED.
        if (activityResultLauncher == null) {
            activityResultLauncher =
                    registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            new ActivityResultCallback2(
                                    this, 5));
        }
        // Checks connectivity at creation so an offline user sees the bad-network page at once,
        // instead of waiting for onResume's own check.
        if (!NetworkUtils.isNetworkConnected(this) && !badNetworkShown) {
            showPageStatus(PageStatus.GET_BAD_NETWORK);
        }

        PageTracker.trackPage("MultipleBackupRecordNewPage", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The query runs on every resume, so the list reloads each time the user comes back to
        // this screen.
        if (backupDevice != null) {
            ShareCloudTools.logInfo(TAG, "queryBackupRecordByDeviceId");
            queryBackupRecordByDeviceId(backupDevice.getDeviceId());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Static so that click callbacks can pass the activity in. It resolves the FAQ URL for the
     * page name and current country/language code through GrsUtil, opens it, and then reports a
     * click event with a millisecond timestamp.
     */
    public static void onFaqClick(BackupRecordListActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String faqLink =
                GrsUtil.getUrlByPageName(
                        activity.mContext,
                        "URL_RESTORE_INTRODUCTION_FAQ",
                        CountryUtil.getCountryAndLanguageCode());
        ActivityLauncher.openUrl(activity.mContext, faqLink);
        LinkedHashMap params = new LinkedHashMap<>();
        params.put("eventName", "MultipleBackupRecordPage_FAQ_Click");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("pageName", "MultipleBackupRecordPage");
        params.put("source", HiAnalyticsUtil.getSdkVersion());
        HiAnalyticsUtil.sendBiEvent("880703100010", params);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing unless an unfinished recover task exists. In that case it opens the progress
     * flow with the task's keyParams, but only if RestoreProgressActivity is not already on the
     * stack, which keeps a second copy from opening. Either way it finishes this screen.
     */
    public static void dealActivityResult(BackupRecordListActivity activity) {
        ShareCloudTools.logInfo(TAG, "dealActivityResult");
        if (BackupTaskManager.getInstance().recoverTaskRepository.existUnfinishedTask()) {
            ShareCloudTools.logInfo(TAG, "exist un_finish recover task");
            if (!ActivityStackManager.INSTANCE.isActivityExist(RestoreProgressActivity.class)) {
                ActivityNavigator.navigateWithFlag(activity.mContext,
                        (String) BackupTaskManager.getInstance().recoverTaskRepository.taskState.keyParams);
            }
            activity.finish();
        }
    }

    @Override
    public final void onNetwork(boolean noNetwork, boolean isWifi, boolean isCellular) {
        // The callback may run on any thread, so the view updates are posted to the UI thread.
        runOnUiThread(
                new NetworkStateRunnable(this, noNetwork, isWifi, isCellular, 0));
    }

    public final void queryBackupRecordByDeviceId(String deviceId) {
        // When there is no network it shows the bad-network page and returns before isSyncing is
        // set, so a later call can still start a query.
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            ShareCloudTools.logInfo(TAG, "queryBackupRecordByDeviceId, network err.");
            showPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }
        BackupRecordViewModel backupRecordViewModel = getViewModel();
        // isSyncing stops queries from overlapping. For example, if the activity resumes again
        // while a query is still running, the second call returns here.
        if (backupRecordViewModel.isSyncing) {
            return;
        }
        backupRecordViewModel.isSyncing = true;

        // The query runs on the executor and writes its results through the view model, not on the
        // UI thread.
        AsyncExecutor.INSTANCE.submit(
                new QueryBackupRecordTask(backupRecordViewModel, deviceId), false);
    }

    public final void showPageStatus(PageStatus pageStatus) {
        pageStatusHelper.showStatus(pageStatus);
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
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
}
