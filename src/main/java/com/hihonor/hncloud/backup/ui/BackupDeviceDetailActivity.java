/*
 * Shows one backup device's details: its name, icon, backup size, last backup time, record count
 * and a list of backed-up app data, plus a recover button when opened in its default mode. Intent
 * extras fill the device fields in initData, and the list adapter shares appList with the rest of
 * the class. queryDevice sends background tasks to the view model, and LiveData observers
 * registered in initViewModel carry the results back. Page states (loading, empty, bad network,
 * failed) go through setPageStatus, which posts to the root view. updatePageStatusLayout then
 * resizes the list area and tells loadPageController which status layout to show.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.databinding.ActivityBackupDeviceDetailBinding;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ScreenLayoutUtils;
import unnamed.PageTracker;
import unnamed.ReportHelper;
import unnamed.ActionClickListener;
import unnamed.ActivityReloadListener;
import unnamed.AnalyticsTracker;
import unnamed.CommonUtils4;
import unnamed.AsyncExecutor;
import unnamed.BackupDeviceDetailObserver;
import unnamed.BackupRecordCountTask;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.CloudGroupManager;
import unnamed.CollectionUtils;
import unnamed.LogHelper;
import unnamed.LogUtil;
import unnamed.LogUtil2;
import unnamed.CommonUtils2;
import unnamed.DeviceDetailRefreshObserver;
import unnamed.ByteUtil;
import unnamed.EmptyDataCallback;
import unnamed.FileSupport;
import unnamed.HiAnalyticsUtil;
import unnamed.ItemClickListener;
import unnamed.LoadPageBuilder;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.Logger;
import unnamed.MultiRoleHandler;
import unnamed.NetworkUtils;
import unnamed.QueryBackupDeviceTask;
import unnamed.QueryDeviceTask;
import unnamed.RecoverManager;
import unnamed.StringBuilderHelper;
import unnamed.TaskRunnable;

@NBSInstrumented
public class BackupDeviceDetailActivity extends BackupBaseBlurActivity<ActivityBackupDeviceDetailBinding, BackupRecordDetailViewModel> {
    /**
     * Used by initData as the fallback for the "start_activity_item" extra, so a missing extra
     * puts the screen in mode 0.
     */
    public static final int DEFAULT_START_ITEM = 0;

    private static final String TAG = "BackupDeviceDetailActivity";

    /**
     * Screen mode read from the intent: 0 shows the recover button and divider and tracks the
     * "MultipleBackupRecordPage" page, while 1 hides them and sends the exposure report in
     * onCreate.
     */
    public int startItem;

    public BackupDevice backupDevice;
    public String deviceId;
    public String iconUrl;
    public RecoverAppAdapter recoverAppAdapter;
    public ActivityResultLauncher activityResultLauncher;

    /**
     * Backing list handed to recoverAppAdapter; queryDevice and onConfigurationChanged check
     * whether it is empty to decide whether data must be loaded or the bad-network page shown.
     */
    public final ArrayList appList = new ArrayList<>();
    // 首次进入页面，尝试从服务端获取备份详情
    public boolean isFirstLoadData = true;
    /**
     * Built in initLoadPage and used by updatePageStatusLayout to switch status layouts, so
     * initLoadPage must run before any status update is applied.
     */
    public LoadPageController loadPageController;

    public Group managerDetailGroup;
    public RecyclerView managerDetailRv;
    public View managerDetailRvParent;
    public View managerDetailCardLayout;
    public View managerDetailBackupRecord;
    public ImageView deviceIcon;
    public View subheaderActionRightContainer;
    public TextView subheaderTitleLeft;
    public View subheaderTitle;
    public TextView managerBackupRecordSize;
    public LinearLayoutCompat managerDetailBackupTitle;

    /**
     * Nothing shown here assigns this, so updateBottomMargin does nothing while it stays null.
     */
    public View bottomView;

    @Override
    public final ActivityBackupDeviceDetailBinding initViewBinding() {
        // The layout is inflated with no parent; each required view is then checked in turn, and
        // id always holds the id being checked so the error can name it.
        View view = getLayoutInflater().inflate(R.layout.activity_backup_device_detail, null, false);
        int id = R.id.backup_device_head;
        // Any missing view jumps out of this block to the throw at the end, which names the id
        // still held in id.
        missingView:
        {
            if (ViewBindings.<ConstraintLayout>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.backup_device_hwscrollview;
            HwScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingView;
            }
            id = R.id.backup_record_count;
            HwTextView recordCount = ViewBindings.findChildViewById(view, id);
            if (recordCount == null) {
                break missingView;
            }
            id = R.id.btn_recover;
            HwTextView btnRecover = ViewBindings.findChildViewById(view, id);
            if (btnRecover == null) {
                break missingView;
            }
            id = R.id.btn_recover_layout;
            RelativeLayout btnRecoverLayout = ViewBindings.findChildViewById(view, id);
            if (btnRecoverLayout == null) {
                break missingView;
            }
            id = R.id.hwsubheader_title;
            View subheader = ViewBindings.findChildViewById(view, id);
            if (subheader == null) {
                break missingView;
            }
            id = R.id.manager_backup_record_size;
            if (ViewBindings.<HwTextView>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.manager_backup_record_size_title;
            if (ViewBindings.<HwTextView>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.manager_detail_backup_record;
            View backupRecord = ViewBindings.findChildViewById(view, id);
            if (backupRecord == null) {
                break missingView;
            }
            // the included record layout is checked against its own children
            int childId = R.id.current_device_tag;
            missingChild:
            {
                if (ViewBindings.<HwTextView>findChildViewById(backupRecord, childId) == null) {
                    break missingChild;
                }
                childId = R.id.iv_device_icon;
                if (ViewBindings.<HwImageView>findChildViewById(backupRecord, childId) == null) {
                    break missingChild;
                }
                childId = R.id.iv_into;
                if (ViewBindings.<HwImageView>findChildViewById(backupRecord, childId) == null) {
                    break missingChild;
                }
                childId = R.id.tv_backup_data_size;
                if (ViewBindings.<HwTextView>findChildViewById(backupRecord, childId) == null) {
                    break missingChild;
                }
                childId = R.id.tv_backup_device_name;
                if (ViewBindings.<HwTextView>findChildViewById(backupRecord, childId) == null) {
                    break missingChild;
                }
                childId = R.id.tv_backup_time;
                if (ViewBindings.<HwTextView>findChildViewById(backupRecord, childId) == null) {
                    break missingChild;
                }
                // Once all children are present, the rest of the outer views are checked, and a
                // miss here leaves through the outer label.
                id = R.id.manager_detail_backup_title;
                if (ViewBindings.<LinearLayoutCompat>findChildViewById(view, id) == null) {
                    break missingView;
                }
                id = R.id.manager_detail_card_layout;
                if (ViewBindings.<HnListCardLayout>findChildViewById(view, id) == null) {
                    break missingView;
                }
                id = R.id.manager_detail_group_layout;
                if (ViewBindings.<Group>findChildViewById(view, id) == null) {
                    break missingView;
                }
                id = R.id.manager_detail_rv;
                if (ViewBindings.<MaxRecyclerView>findChildViewById(view, id) == null) {
                    break missingView;
                }
                id = R.id.manager_detail_rv_parent;
                if (ViewBindings.<FrameLayout>findChildViewById(view, id) == null) {
                    break missingView;
                }
                id = R.id.view_divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider == null) {
                    break missingView;
                }
                // Only the views passed here are kept in the binding; the others are looked up
                // again by findViewById in initView.
                return new ActivityBackupDeviceDetailBinding((HwColumnFrameLayout) view, scrollView, recordCount,
                        btnRecover, btnRecoverLayout, subheader, divider);
            }
            String childName = backupRecord.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(childName));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<BackupRecordDetailViewModel> getViewModelClass() {
        return BackupRecordDetailViewModel.class;
    }

    @Override
    public final String getTitleText() {
        // With no device, for example when the "backupItem" extra was missing, the title is an
        // empty string.
        return backupDevice == null ? "" : backupDevice.getDeviceAlias();
    }

    @Override
    public final View getBlurView() {
        return binding.backupDeviceHwscrollview;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The shared recover manager is emptied first so its recover, checked and app-info entries
        // start empty when this screen opens.
        RecoverManager recoverManager = RecoverManager.getInstance();
        recoverManager.recoverBeans.clear();
        recoverManager.checkedBeans.clear();
        recoverManager.appInfos.clear();
        String prePage = getIntent().getStringExtra("prePage");
        LogUtil.logValue("onCreate, prePage: ", prePage, TAG);
        // Mode 1 sends a page-exposure event; deviceId, srcChannel and channelId are added only
        // when not empty, while prePage is always put, even if the extra was absent.
        if (startItem == 1) {
            String id = deviceId;
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (CollectionUtils.isNotEmpty(id)) {
                map.put("deviceId", id);
            }
            LogUtil2.putTimestampAndEvent("timestamp", "eventName", "Common_Page_Exposure", map);
            LogUtil2.putWithSource("pageName", "DeviceBackupDetailDataPage", "source", map);
            String srcChannel = HiAnalyticsUtil.srcChannel;
            if (!TextUtils.isEmpty(srcChannel)) {
                map.put("srcChannel", srcChannel);
            }
            String channelId = HiAnalyticsUtil.channelId;
            if (!TextUtils.isEmpty(channelId)) {
                map.put("channelId", channelId);
            }
            map.put("prePage", prePage);
            ReportHelper.report("880703060001", map);
        } else if (startItem == 0) {
            PageTracker.trackPage("MultipleBackupRecordPage", null);
        }
        setTitle(getTitleText());

        // The launcher is registered only once; the null check keeps a second pass through
        // onCreate from replacing it.
        if (activityResultLauncher == null) {
            activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ItemClickListener(this));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        Logger.i(TAG, "observeViewModel");
        // One observer class handles four streams, told apart by the index 0 to 3; refreshLiveData
        // gets its own observer type.
        getViewModel().recordDetail.observe(this, new BackupDeviceDetailObserver(this, 0));
        getViewModel().backupList.observe(this, new BackupDeviceDetailObserver(this, 1));
        getViewModel().refreshLiveData.observe(this, new DeviceDetailRefreshObserver(this));
        getViewModel().messageEvent.observe(this, new BackupDeviceDetailObserver(this, 2));
        getViewModel().progressLiveData.observe(this, new BackupDeviceDetailObserver(this, 3));
    }

    /**
     * initData
     */
    @Override
    public final void initData() {
        // SafeIntent wraps the raw intent before the extras are read. A missing "backupItem"
        // leaves backupDevice null, so deviceId stays unset and the device fields are not filled.
        SafeIntent intent = new SafeIntent(getIntent());
        startItem = intent.getIntExtra("start_activity_item", DEFAULT_START_ITEM);
        backupDevice = (BackupDevice) intent.getSerializableExtra("backupItem");
        iconUrl = intent.getStringExtra("iconUrl");
        // The adapter shares appList and startItem and is made non-selectable, so the list here is
        // for viewing; item clicks go to ItemClickListener.
        recoverAppAdapter = new RecoverAppAdapter(appList, startItem, false);
        recoverAppAdapter.selectable = false;
        recoverAppAdapter.setOnItemClickListener(new ItemClickListener(this));
        // managerDetailRv is assigned in initView, so initView must have run before this line or
        // the call fails on a null view.
        managerDetailRv.setLayoutManager(new LinearLayoutManager(this));
        managerDetailRv.setAdapter(recoverAppAdapter);
        if (backupDevice != null) {
            deviceId = backupDevice.getDeviceId();
            // bindDeviceInfo reads backupDevice without a null check, so it is only called from
            // inside this guard.
            bindDeviceInfo();
        } else {
            Logger.e(TAG, "backupRecordBean is null.");
        }
    }

    /**
     * initView
     */
    @Override
    public final void initView() {
        super.initView();
        managerDetailGroup = findViewById(R.id.manager_detail_group_layout);
        managerDetailBackupRecord = findViewById(R.id.manager_detail_backup_record);
        managerDetailCardLayout = findViewById(R.id.manager_detail_card_layout);
        managerDetailBackupTitle = findViewById(R.id.manager_detail_backup_title);
        managerBackupRecordSize = findViewById(R.id.manager_backup_record_size);
        managerDetailRvParent = findViewById(R.id.manager_detail_rv_parent);
        managerDetailRv = findViewById(R.id.manager_detail_rv);
        // The default phone icon is set first; bindDeviceInfo may later replace it through
        // CloudGroupManager.loadDeviceIcon.
        deviceIcon = findViewById(R.id.iv_device_icon);
        deviceIcon.setImageResource(R.mipmap.ic_backup_phone_icon);
        subheaderTitle = findViewById(R.id.hwsubheader_title);
        subheaderTitleLeft = findViewById(R.id.hwsubheader_title_left);
        subheaderActionRightContainer = findViewById(R.id.hwsubheader_action_right_container);
        // The shared subheader is restyled for this page: transparent background, a fixed left
        // title and the right action area hidden.
        subheaderTitle.setBackgroundColor(Color.TRANSPARENT);
        subheaderTitleLeft.setText(R.string.backed_up_detail_data);
        subheaderActionRightContainer.setVisibility(View.GONE);
        // Load-page setup comes last because it registers on managerDetailRvParent, which is found
        // just above.
        initLoadPage();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation or resize with no network and no loaded apps, the bad-network page is
        // shown again with the bottom margin recomputed for the new screen.
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context) && CollectionUtils.isEmpty(appList)) {
            updateBottomMargin();
            setPageStatus(PageStatus.GET_BAD_NETWORK);
        }
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Each resume forces a full reload through queryDevice, which shows the bad-network page
        // instead when offline.
        queryDevice(true);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 绑定手机存储信息
     */
    public final void bindDeviceInfo() {
        hwToolbar.setTitle(backupDevice.getDeviceAlias());
        // getSize must hold a decimal number; Long.parseLong throws NumberFormatException for
        // anything else, such as an empty or null string.
        long consume = Long.parseLong(backupDevice.getSize());
        managerBackupRecordSize.setText(ByteUtil.getSpace2(mContext, consume));
        CloudGroupManager.loadDeviceIcon(deviceIcon, iconUrl, backupDevice.getDeviceResId());
        // The record row is an included layout, so its children are reached through a holder built
        // on that row rather than through binding.
        BasicViewHolder holder = new BasicViewHolder(findViewById(R.id.manager_detail_backup_record));
        int id = R.id.tv_backup_time;
        final Context context = holder.getView(id).getContext();
        // The time text is built from the current time and the device's last update time.
        holder.setText(id, FileSupport.getSyncStatusText(context, System.currentTimeMillis(), backupDevice.getUpdatedTime(), false));
        holder.setText(R.id.tv_backup_device_name, backupDevice.getDeviceAlias());
        holder.setVisibility(R.id.current_device_tag, backupDevice.isCurrentDevice() ? View.VISIBLE : View.GONE);
        // Only mode 0 shows the recover button and its divider; every other mode hides both.
        if (startItem == 0) {
            binding.btnRecoverLayout.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
        } else {
            binding.btnRecoverLayout.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Offline calls stop at the bad-network page. Otherwise the full detail query runs when
     * appList is empty or force is set and shows the loading page first. The device-info and
     * record-count queries run on every online call.
     */
    public final void queryDevice(boolean force) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Logger.i(TAG, "queryDevice, network err.");
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }
        if (CollectionUtils.isEmpty(appList) || force) {
            Logger.i(TAG, "queryDevice, GET_DATA_LOADING");
            setPageStatus(PageStatus.GET_DATA_LOADING);
            BackupRecordDetailViewModel viewModel = getViewModel();
            AsyncExecutor.INSTANCE.submit(new QueryDeviceTask(viewModel, deviceId, startItem), true);
            // Clearing this stops onNetwork from reloading again until a bad-network status sets
            // it back to true.
            isFirstLoadData = false;
        }
        BackupRecordDetailViewModel viewModel = getViewModel();
        Logger.i("BackupRecordDetailViewModel", "queryBackupDeviceInfo");
        AsyncExecutor executor = AsyncExecutor.INSTANCE;
        executor.submit(new QueryBackupDeviceTask(viewModel, deviceId), false);
        BackupRecordDetailViewModel countViewModel = getViewModel();
        executor.submit(new BackupRecordCountTask(countViewModel, deviceId), false);
    }

    public final void updateBottomMargin() {
        if (bottomView != null) {
            // The cast assumes bottomView sits in a RelativeLayout; fold screens get the fixed
            // bottom dimension and other screens the extra-large vertical one.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            if (ScreenLayoutUtils.isFoldScreen()) {
                lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.magic_dimens_default_bottom_fixed);
            } else {
                lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_xxlarge);
            }
            bottomView.setLayoutParams(lp);
        }
    }

    public final void setPageStatus(PageStatus pageStatus) {
        Logger.i(TAG, "setPageStatus, status: " + pageStatus);
        // A bad-network status re-arms isFirstLoadData so onNetwork reloads once connectivity
        // returns.
        if (pageStatus == PageStatus.GET_BAD_NETWORK) {
            isFirstLoadData = true;
        }

        // The status change is posted to the root view's queue, so it runs on the UI thread after
        // the current work there, even when setPageStatus is called from elsewhere.
        binding.rootView.post(new TaskRunnable(0, this, pageStatus));
    }

    public final void initLoadPage() {
        // Recover button clicks go to ActionClickListener with index 0.
        binding.btnRecover.setOnClickListener(new ActionClickListener(this, 0));
        LoadPageBuilder pageBuilder = new LoadPageBuilder(7);
        // Each listener ties a page status to its layout: empty data with a custom message, bad
        // network, loading, and service failure with a reload action.
        pageBuilder.addListener(new EmptyDataCallback(this, PageStatus.EMPTY_DATA, new BaseLayout.OnDisplayListener() {
            @Override
            public void onDisplay(ImageView imageView, TextView textView) {
                Logger.i(TAG, "onDisplay, EMPTY_DATA");
                textView.setText(R.string.backup_empty_data);
            }
        }));
        pageBuilder.addListener(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK, new MultiRoleHandler(this, 2)));
        pageBuilder.addListener(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        pageBuilder.addListener(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, new ActivityReloadListener(this, 0)));
        // LoadingPageCallback is the default layout, and everything is registered on the list's
        // parent, so the status layouts attach to the list area below the header.
        pageBuilder.defaultCallback = LoadingPageCallback.class;
        loadPageController = pageBuilder.build().register(managerDetailRvParent);
    }

    /**
     * Sets header visibility and the list area's height for a status before showing it.
     * NOT_EMPTY_DATA keeps the group visible and lets the list fill its parent. EMPTY_DATA hides
     * the group and subtracts no header height. Any other status keeps the group and subtracts the
     * record row, card and title heights.
     */
    public static void updatePageStatusLayout(BackupDeviceDetailActivity activity, PageStatus pageStatus) {
        int topContentHeight;
        boolean isCalcuContentLayout;
        if (pageStatus == PageStatus.NOT_EMPTY_DATA) {
            activity.managerDetailGroup.setVisibility(View.VISIBLE);
            topContentHeight = activity.managerDetailBackupRecord.getHeight()
                    + activity.managerDetailCardLayout.getHeight()
                    + activity.managerDetailBackupTitle.getHeight();
            isCalcuContentLayout = false;
        } else {
            // The group is made visible first and hidden again only for EMPTY_DATA, so every other
            // computed status shows it.
            activity.managerDetailGroup.setVisibility(View.VISIBLE);
            isCalcuContentLayout = true;
            if (pageStatus == PageStatus.EMPTY_DATA) {
                activity.managerDetailGroup.setVisibility(View.GONE);
                topContentHeight = 0;
            } else {
                topContentHeight = activity.managerDetailBackupRecord.getHeight()
                        + activity.managerDetailCardLayout.getHeight()
                        + activity.managerDetailBackupTitle.getHeight();
            }
        }
        Logger.debug(TAG, "setPageStatus, topContentHeight: " + topContentHeight + ", isCalcuContentLayout: "
                + isCalcuContentLayout + "layoutContent: " + activity.binding.rootView.getHeight());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.managerDetailRvParent.getLayoutParams();
        LogHelper.logBoolean("isCalcuContentLayout: ", TAG, isCalcuContentLayout);
        int scrollViewHeight = activity.binding.rootView.getHeight();
        int blurTopHeight = activity.getBlurTopContainer().getHeight();
        Logger.debug(TAG, StringBuilderHelper.buildLabeledValues(scrollViewHeight, topContentHeight,
                "updateContentLayoutHeight scrollViewHeight: ", ", topContentHeight: ",
                ", mHrBlurTopContainer height: ").append(blurTopHeight).toString());
        // Example: a root height of 2000 px, header height of 600 px and blur top bar of 200 px
        // give 1200 px. For EMPTY_DATA the header term is 0, giving 1800 px.
        int lastScrollViewHeight = scrollViewHeight - topContentHeight - blurTopHeight; // 剩余高度
        Logger.debug(TAG, "updateContentLayoutHeight Remaining height: " + lastScrollViewHeight);
        // A computed height is used only for statuses other than NOT_EMPTY_DATA; loaded data uses
        // MATCH_PARENT.
        if (!isCalcuContentLayout) {
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = lastScrollViewHeight;
        }
        activity.managerDetailRvParent.setLayoutParams(lp);
        // The status layout is shown only after the new height is applied, so it appears at its
        // final size.
        activity.loadPageController.showStatus(pageStatus);
    }

    public static void updateBackupRecordCount(BackupDeviceDetailActivity activity, Integer count) {
        Logger.i(TAG, "mBackupRecords: " + count);
        // A count below 1 leaves the current text as it is; otherwise the plural string is picked
        // by count, for example the "one" form for 1.
        if (count >= 1) {
            activity.binding.backupRecordCount.setText(CommonUtils2.getQuantityStringById(activity, R.plurals.device_backup_record_count, count));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onNetwork(boolean isNetworkAvailable, boolean isWifiConnected, boolean isMobileConnected) {
        // The network counts as available only when the system reports it available and Wi-Fi or
        // mobile data is connected.
        isNetworkAvailable = isNetworkAvailable && (isWifiConnected || isMobileConnected);
        LogHelper.logAppend(new StringBuilder("onNetwork,isNetworkAvailable:").append(isNetworkAvailable)
                .append(", isFirstLoadData: "), isFirstLoadData, TAG);
        // Reloads only while isFirstLoadData is true: at first start, or after a bad-network
        // status, and not again until the next query is sent.
        if (isNetworkAvailable && isFirstLoadData) {
            queryDevice(true);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key and touch events, like the lifecycle hooks here, pass through instrumentation calls
        // before the default handling, and the result is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        // The begin and end instrumentation calls wrap the super call so the time spent in it is
        // measured.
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
}
