/*
 * Shows the backup records of one device, which arrives as a serialized BackupDevice under the
 * "backupItem" extra. Each onResume fills the device header and submits a QueryBackupRecordTask.
 * That task's output reaches the viewModel's tipText LiveData, whose observer set in initData
 * filters and sorts the records into the adapter. A page-status overlay built in setListener
 * switches between loading, empty, bad-network and failure views, and onNetwork chooses among them
 * on connectivity changes. Tapping a record opens BackupRecordDetailActivity. When that screen
 * returns, dealActivityResult moves on to the restore progress screen if a recover task is still
 * unfinished.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.MultipleBackupRecordAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.base.utils.UrlUtils;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import java.util.List;
import android.widget.Toast;
import unnamed.AppLogger;
import unnamed.ActivityLauncher;
import unnamed.ActivityNavigator;
import unnamed.AsyncExecutor;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.ByteUtil;
import unnamed.CloudGroupManager;
import unnamed.CountAction;
import unnamed.EmptyDataCallback;
import unnamed.ErrorLogger;
import unnamed.ErrorPageStyle;
import unnamed.FileSupport;
import unnamed.LoadLayoutFactory;
import unnamed.LoadPageBuilder;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.LogUtil2;
import unnamed.QueryBackupRecordTask;
import unnamed.RecordComparator;
import unnamed.RecoverCallback;
import unnamed.FaqClickListener;
import unnamed.PageTracker;
import unnamed.NetworkUtils;
import unnamed.RecordClickListener;
import unnamed.ReportHelper;

@NBSInstrumented
public class MultipleBackupRecordActivity extends BackupBaseActivity implements RecoverCallback {
    public static final int DEFAULT_VALUE;
    public MultipleBackupRecordAdapter adapter;
    public TextView deviceName;
    public TextView lastBackupTime;
    public BackupRecordViewModel viewModel;
    public View subheaderTitle = null;
    public TextView subheaderTitleLeft = null;
    public View subheaderActionContainer = null;
    public TextView tipContent = null;
    public ImageView deviceIcon = null;
    public TextView recordSize = null;
    public RecyclerView recyclerView = null;
    public BackupDevice device = null;
    /**
     * Only setListener assigns this, and only when the scroll view is found. showPageStatus
     * dereferences it, so it needs a non-null value.
     */
    public LoadPageController pageLoader = null;

    /**
     * Holds the filtered and sorted records that the observer in initData hands to the adapter,
     * which is also constructed over this list.
     */
    public final ArrayList records = new ArrayList();
    /**
     * Becomes true once a non-empty result has been shown. After that, network loss or query
     * failure no longer replaces the list with an error page, and onNetwork stops starting new
     * queries.
     */
    public boolean hasLoaded = false;
    public ActivityResultLauncher launcher = null;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Opens the detail screen for the tapped record. The record is read from the adapter's
     * mDataList, and the detail screen starts at item 0. If the launcher was never registered, it
     * only logs, so neither navigation nor reporting happens.
     */
    public static void onRecordItemClick(MultipleBackupRecordActivity activity, int position) {
        if (activity.launcher == null) {
            AppLogger.error(activity.TAG, "mActivityLauncher is null", null);
        } else {
            BackupRecord record = (BackupRecord) activity.adapter.mDataList.get(position);
            ActivityResultLauncher launcher = activity.launcher;
            AppLogger.info("Actions_Backup", "jumpToBackupRecordDetailActivity");
            Intent intent = new Intent(activity, BackupRecordDetailActivity.class);
            intent.putExtra("backupItem", record);
            intent.putExtra("start_activity_item", 0);
            launcher.launch(intent);
            // The click is reported with the record's backup ID and device ID, only after the
            // launch has been requested.
            LinkedHashMap map = ErrorLogger.mapOfPairs("backupId", record.getBackupId(), "backupDeviceId", record.getDeviceId());
            map.put("eventName", "RestoreDataPage_Select_Record_Click");
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            LogUtil2.putPageAndSource("pageName", "RestoreDataPage", "source", map);
            ReportHelper.report("880703080018", map);
        }
    }

    /**
     * Opens the restore FAQ page. It is wrapped in the NBS click enter and exit calls so the
     * action instrumentation sees a matching pair.
     */
    public static void onFaqClick(MultipleBackupRecordActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The production URL string is used only when GrsUtil.env is PRD; every other environment
        // uses the test URL. The common URL parameters are appended in both cases.
        String url = GrsUtil.env == GrsUtil.BaseUrl.PRD
                ? activity.mContext.getString(R.string.prd_restore_introduction_faq_url) + UrlUtils.getCommonUrlParams()
                : activity.mContext.getString(R.string.test_restore_introduction_faq_url) + UrlUtils.getCommonUrlParams();
        ActivityLauncher.openUrl(activity.mContext, url);
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("eventName", "MultipleBackupRecordPage_FAQ_Click");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("pageName", "MultipleBackupRecordPage");
        map.put("source", ReportHelper.getSource());
        ReportHelper.report("880703100010", map);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * If the task repository still holds an unfinished recover task, this screen closes. It first
     * opens the progress screen with the task's key parameters, unless a RestoreProgressActivity
     * is already on the stack, which avoids opening a second copy. With no unfinished task,
     * nothing happens.
     */
    public static void dealActivityResult(MultipleBackupRecordActivity activity) {
        AppLogger.info(activity.TAG, "dealActivityResult");
        if (BackupTaskManager.getInstance().recoverTaskRepository.existUnfinishedTask()) {
            AppLogger.info(activity.TAG, "exist un_finish recover task");
            if (!ActivityStackManager.INSTANCE.isActivityExist(RestoreProgressActivity.class)) {
                ActivityNavigator.navigateWithFlag(activity.mContext, (String) BackupTaskManager.getInstance().recoverTaskRepository.taskState.keyParams);
            }
            activity.finish();
        }
    }

    @Override
    public final View addLandscapeContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.multiple_backup_record, null, false);
        this.mContentAddView = inflate;
        return inflate;
    }

    @Override
    public final View addPortraitContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.multiple_backup_record, null, false);
        this.mContentAddView = inflate;
        return inflate;
    }

    @Override
    public final int getScrollViewId() {
        return R.id.hwscrollview;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.recover_backup);
    }

    @Override
    public final void initData() {
        // The LiveData value decides the page. A null value means the query failed, and an empty
        // list shows the empty page plus a short toast (duration 0 is Toast.LENGTH_SHORT). Any
        // other list replaces the shown records.
        this.viewModel.tipText.observe(this, list -> {
            if (list == null) {
                showPageStatus(PageStatus.GET_DATA_FAIL);
            } else if (list.isEmpty()) {
                showPageStatus(PageStatus.EMPTY_DATA);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.backup_data_deleted), 0).show();
            } else {
                records.clear();
                for (BackupRecord r : (List<BackupRecord>) list) {
                    // Records with status 1 are left out. For example, if four records arrive and
                    // one has status 1, three are shown, sorted by RecordComparator.
                    if (r.getStatus() != 1) records.add(r);
                }
                // Here 0 is View.VISIBLE, so the "select backup record" subheader only appears
                // once there is data.
                subheaderTitleLeft.setVisibility(0);
                showPageStatus(PageStatus.NOT_EMPTY_DATA);
                records.sort(new RecordComparator(0));
                adapter.notifyDataSetChanged(records);
                hasLoaded = true;
            }
        });
    }

    @Override
    public final void initView() {
        this.deviceIcon = (ImageView) findViewById(R.id.iv_device_icon);
        this.deviceName = (TextView) findViewById(R.id.tv_backup_device_name);
        this.lastBackupTime = (TextView) findViewById(R.id.tv_last_backup_time);
        this.recordSize = (TextView) findViewById(R.id.tv_multiple_backup_record_size);
        this.subheaderTitle = findViewById(R.id.hwsubheader_title);
        this.subheaderTitleLeft = (TextView) findViewById(R.id.hwsubheader_title_left);
        this.subheaderActionContainer = findViewById(R.id.hwsubheader_action_right_container);
        this.tipContent = (TextView) findViewById(R.id.tv_tip_content);
        this.tipContent.setText(R.string.recover_faq_title);
        // A colour of 0 is fully transparent. Later in this method, text size unit 2 is
        // TypedValue.COMPLEX_UNIT_SP and visibility 8 is View.GONE, which hides the right-hand
        // subheader actions.
        this.subheaderTitle.setBackgroundColor(0);
        this.subheaderTitleLeft.setText(R.string.backup_select_backup_record);
        // Style 0 is Typeface.NORMAL, applied to the medium font family taken from resources.
        Typeface create = Typeface.create(getResources().getString(R.string.magic_text_font_family_medium), 0);
        this.subheaderTitleLeft.setTypeface(create);
        this.subheaderTitleLeft.setTextColor(getResources().getColor(R.color.magic_color_text_primary, null));
        this.subheaderTitleLeft.setTextSize(2, 16.0f);
        this.subheaderActionContainer.setVisibility(8);
        this.recyclerView = (RecyclerView) findViewById(R.id.device_backup_record);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter is created here, so setListener can attach its item click listener and the
        // observer can push data into it.
        this.adapter = new MultipleBackupRecordAdapter(this.records);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The view model and device are assigned before super.onCreate. That way they are already
        // in place if the base class's onCreate runs initData, which observes viewModel.tipText.
        this.viewModel = new ViewModelProvider(this).get(BackupRecordViewModel.class);
        this.device = (BackupDevice) new SafeIntent(getIntent()).getSerializableExtra("backupItem");
        super.onCreate(bundle);
        if (this.launcher == null) {
            this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dealActivityResult(this));
        }
        // On a first show while offline, the bad-network page is displayed at once, without
        // waiting for a network callback.
        if (!NetworkUtils.isNetworkAvailable(this) && !this.hasLoaded) {
            showPageStatus(PageStatus.GET_BAD_NETWORK);
        }
        PageTracker.onPageShown("MultipleBackupRecordPage");
    }

    @Override
    public final void onNetwork(boolean z, boolean z2, boolean z3) {
        // Runs on the UI thread because it changes views. When offline, it shows the bad-network
        // page. When online with either of the last two flags set, it starts loading and queries
        // again, but only if nothing has loaded yet and a device is known. Otherwise it shows the
        // failure page. Every branch is skipped once hasLoaded is true.
        runOnUiThread(() -> {
            if (!z) {
                if (!hasLoaded) showPageStatus(PageStatus.GET_BAD_NETWORK);
            } else if (z2 || z3) {
                if (!hasLoaded && device != null) {
                    showPageStatus(PageStatus.GET_DATA_LOADING);
                    AsyncExecutor.INSTANCE.submit(new QueryBackupRecordTask(viewModel, device.getDeviceId()), false);
                }
            } else if (!hasLoaded) {
                showPageStatus(PageStatus.GET_DATA_FAIL);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.device != null) {
            AppLogger.info(this.TAG, "queryBackupRecordByDeviceId");
            AsyncExecutor.INSTANCE.submit(new QueryBackupRecordTask(this.viewModel, this.device.getDeviceId()), false);
            BackupDevice backupDevice = this.device;
            if (backupDevice.isCurrentDevice()) {
                this.deviceName.setText(String.format(this.mContext.getString(R.string.bakcup_current_device), backupDevice.getDeviceAlias()));
            } else {
                this.deviceName.setText(backupDevice.getDeviceAlias());
            }
            // The device size must be a decimal long string; otherwise Long.parseLong throws
            // NumberFormatException. The value is then formatted for display by
            // ByteUtil.getSpace2.
            long parseLong = Long.parseLong(this.device.getSize());
            this.recordSize.setText(ByteUtil.getSpace2(this.mContext, parseLong));
            CloudGroupManager.loadDeviceIcon(this.deviceIcon, this.device.getDeviceImageUrl(), this.device.getDeviceResId());
            this.lastBackupTime.setText(FileSupport.getSyncStatusText(this.mContext, System.currentTimeMillis(), this.device.getUpdatedTime(), false));
        }
    }

    @Override
    public final void setListener() {
        // Builds the status overlay with one layout each for EMPTY_DATA, GET_BAD_NETWORK,
        // GET_DATA_LOADING and GET_DATA_FAIL, with the loading layout as the default. It then
        // registers the overlay on the scroll view and attaches the record and FAQ click
        // listeners.
        LoadPageBuilder pageStatusBuilder = new LoadPageBuilder(5);
        CountAction emptyDataListener = new CountAction(1);
        pageStatusBuilder.addListener(new EmptyDataCallback(this, PageStatus.EMPTY_DATA, emptyDataListener));
        ErrorPageStyle badNetworkListener = new ErrorPageStyle(0);
        pageStatusBuilder.addListener(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK, badNetworkListener, this::refreshBottomParams));
        pageStatusBuilder.addListener(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        // The retry button on the failure page shows the loading page and queries again. This uses
        // device directly, so device must be non-null here.
        pageStatusBuilder.addListener(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, v -> {
            showPageStatus(PageStatus.GET_DATA_LOADING);
            AsyncExecutor.INSTANCE.submit(new QueryBackupRecordTask(viewModel, device.getDeviceId()), false);
        }));
        pageStatusBuilder.defaultCallback = LoadingPageCallback.class;
        LoadLayoutFactory build = pageStatusBuilder.build();
        // If the layout lacks the scroll view, the overlay is never registered and pageLoader
        // stays null.
        if (findViewById(getScrollViewId()) != null) {
            this.pageLoader = build.register(findViewById(getScrollViewId()));
        }
        this.adapter.setOnItemClickListener(new RecordClickListener(this, 28));
        this.tipContent.setOnClickListener(new FaqClickListener(this, 9));
    }

    /**
     * Switches the overlay to the given status. It requires setListener to have registered
     * pageLoader first.
     */
    public final void showPageStatus(PageStatus pageStatus) {
        this.pageLoader.showStatus(pageStatus);
    }
}
