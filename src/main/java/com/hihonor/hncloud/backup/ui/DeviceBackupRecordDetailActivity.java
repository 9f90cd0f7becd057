/*
 * Shows one device's cloud backup record (size, icon, last backup time, recoverable item list) and
 * lets the user delete that backup. initData reads the record from the intent, fills the header
 * and calls queryDevice, which submits a QueryDeviceTask only while the list is empty and the
 * network is up. The view model's LiveData observers, registered in initViewModel, feed error
 * codes, list contents and delete results back into the page. Every page-state change goes through
 * setPageStatus, which posts updatePageStatus onto the content view so it can read measured
 * heights. Deletion runs as onDeleteClick's confirm dialog, then startVerifyAccount with request
 * code 1, then onActivityResult, deleteBackup and DeleteBackupTask, with the outcome arriving via
 * handleDeleteResult and onDeleteFinished.
 */
package com.hihonor.hncloud.backup.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.backup.db.AppOptionRepository;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.DeleteResult;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.adapter.BasicViewHolder;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.router.constants.CardConstants;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.DialogCreator;
import unnamed.DeleteBackupTipsListener;
import unnamed.CommonUtils4;
import unnamed.AppLogger;
import unnamed.ActivityNavigator;
import unnamed.BadNetWorkLayout;
import unnamed.ClearBackupCacheTask;
import unnamed.CardServiceDelegate;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;
import unnamed.FileSupport;
import unnamed.DeleteBackupTask;
import unnamed.DeleteFinishTask;
import unnamed.ScreenLayoutUtils;
import unnamed.EmptyDataCallback;
import unnamed.ErrorLogger;
import unnamed.BadServiceLayout;
import unnamed.ByteUtil;
import unnamed.CloudGroupManager;
import unnamed.LoadRecoverListTask;
import unnamed.LoadingPageCallback;
import unnamed.LogHelper;
import unnamed.LogUtils;
import unnamed.MainHandler;
import unnamed.PageTracker;
import unnamed.NetworkDialogHelper;
import unnamed.NetworkUtils;
import unnamed.LoadPageController;
import unnamed.LoadPageBuilder;
import unnamed.LogUtil2;
import unnamed.QueryDeviceTask;
import unnamed.RecoverManager;
import unnamed.HiAnalyticsUtil;
import unnamed.ReportHelper;
import unnamed.DeviceUtils;
import unnamed.SpUtils;
import unnamed.TaskExecutor;
import unnamed.AsyncExecutor;
import unnamed.ToastUtils2;
import unnamed.CloudAccountUtils;

/**
 * The list rows live in recoverBeanList, which the adapter is built over and which the
 * recordDetail observer clears and refills in place before notifying the adapter.
 */
@NBSInstrumented
public class DeviceBackupRecordDetailActivity extends BackupBaseActivity {
    /**
     * Default for the "start_activity_item" extra when it is absent; only the value 1 changes
     * behaviour, since it loads the recover list in initData and skips
     * ActivityNavigator.returnToPrevious on back and after a delete.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Read together with a match between the stored "deviceId" preference and deviceId; both must
     * hold for the record to count as this device's own backup, which picks the delete prompt
     * wording and whether ClearBackupCacheTask runs after a successful delete.
     */
    public boolean isCurrentBackupDevice = false;
    public BackupDevice backupDevice;
    public RecoverAppAdapter adapter;
    public int startActivityItem;
    /**
     * Kept final and refilled in place; its emptiness decides whether queryDevice sends a request
     * and whether onConfigurationChanged switches to the bad-network page.
     */
    public final ArrayList<RecoverBean> recoverBeanList = new ArrayList<>();
    public BackupRecordDetailViewModel viewModel;

    public View bottomLayout;
    public Group detailGroup;
    public View backupRecordView;
    public View cardLayout;
    public LinearLayoutCompat backupTitleLayout;
    public TextView recordSizeText;
    public RecyclerView recyclerView;
    public View recyclerParent;
    public LinearLayout deleteButtonLayout;
    public TextView deleteButton;
    public ImageView deviceIcon;

    public View subHeaderTitle;
    public View subHeaderActionContainer;
    public TextView subHeaderTitleText;

    /**
     * Built in setListener and registered over recyclerParent; updatePageStatus dereferences it,
     * so no page status may be applied before setListener has run.
     */
    public LoadPageController loadPageHelper;
    public DialogHelper loadingDialog;
    public DialogHelper tipsDialog;
    /**
     * Taken from backupDevice in initData and null until then, so reports and tasks that read it
     * earlier see null.
     */
    public String deviceId;
    /**
     * Set when deleteBackup starts; handleDeleteResult subtracts it from the finish time to get
     * consumeTime.
     */
    public long startTime = 0L;
    public String iconUrl;
    /**
     * Stays true until queryDevice actually submits a query, so onNetwork keeps retrying the first
     * load after a start without network.
     */
    public boolean firstLoadData = true;

    /**
     * 删除备份功能
     */
    public void deleteBackup() {
        // Recorded before the dialog is built so the measured delete time includes dialog setup.
        startTime = System.currentTimeMillis();
        Context context = mContext;
        AppLogger.info("DialogUtils", "showDeleteBackupDialog");
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_content))
                .setText(context.getString(R.string.backup_delete_dialog_content));
        DialogHelper dialog = new DialogHelper();
        dialog.contentView = view;
        dialog.show(33947691, context);
        // Kept so dismissLoadingDialog can close this dialog once the result comes back.
        loadingDialog = dialog;
        // The result is handled by the deleteResultLiveData observer registered in initViewModel,
        // which calls handleDeleteResult.
        AsyncExecutor.INSTANCE.submit(new DeleteBackupTask(viewModel, deviceId), false);
    }

    /**
     * 处理本次删除备份的结果
     *
     * @param deleteResult deleteResult
     */
    public void handleDeleteResult(DeleteResult deleteResult) {
        long endTime = System.currentTimeMillis();
        // Example: a delete that took 300 ms gives consumeTime 300, which takes the delayed branch
        // below.
        long consumeTime = endTime - startTime;
        LogUtil2.logCount(consumeTime, "delete backup consume time ", TAG);
        // 删除过快时，延迟关闭加载弹框
        if (consumeTime < 1000L) {
            // The delay is a fixed 1000 ms and is not reduced by consumeTime, so a 300 ms delete
            // waits another full second before DeleteFinishTask receives the result.
            MainHandler.postDelayed(new DeleteFinishTask(this, deleteResult, consumeTime), 1000L);
        } else {
            // At 1000 ms or more the dialog is closed and onDeleteFinished runs at once on the
            // calling thread.
            dismissLoadingDialog();
            onDeleteFinished(deleteResult, consumeTime);
        }
    }

    /**
     * Applies a page status by showing or hiding the delete button and header group, sizing the
     * list container, then telling loadPageHelper to show that status. It reads view heights, so
     * it must run after layout, which is why callers go through setPageStatus. With data the
     * container matches its parent; in every other status it gets the space left under the header
     * and blurred top bar. bottomBtnHeight is only logged.
     */
    public void updatePageStatus(@NonNull PageStatus pageStatus) {
        int bottomBtnHeight = 0;
        int topContentHeight;
        boolean isCalcuContentLayout;
        // Only NOT_EMPTY_DATA shows the delete button; loading, failure and bad-network states
        // keep the header but hide the button.
        if (pageStatus == PageStatus.NOT_EMPTY_DATA) {
            deleteButtonLayout.setVisibility(View.VISIBLE);
            detailGroup.setVisibility(View.VISIBLE);
            int topContentHeight1 = backupRecordView.getHeight() + cardLayout.getHeight();
            topContentHeight = topContentHeight1 + backupTitleLayout.getHeight();
            bottomBtnHeight = deleteButton.getHeight();
            isCalcuContentLayout = false;
        } else {
            deleteButtonLayout.setVisibility(View.GONE);
            detailGroup.setVisibility(View.VISIBLE);
            isCalcuContentLayout = true;
            if (pageStatus == PageStatus.EMPTY_DATA) {
                // EMPTY_DATA hides the whole header group, so its height is counted as 0 and the
                // container can take nearly all the scroll view.
                detailGroup.setVisibility(View.GONE);
                topContentHeight = 0;
            } else {
                int topContentHeight2 = backupRecordView.getHeight() + cardLayout.getHeight();
                topContentHeight = topContentHeight2 + backupTitleLayout.getHeight();
            }
        }
        AppLogger.debug(TAG, "setPageStatus, bottomBtnHeight: " + bottomBtnHeight + ", topContentHeight: " + topContentHeight + ", isCalcuContentLayout: " + isCalcuContentLayout + "layoutContent: " + mContentAddView.getHeight());

        // The cast requires recyclerParent to sit in a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams recyclerParams = (FrameLayout.LayoutParams) recyclerParent.getLayoutParams();

        LogUtils.logBoolean("isCalcuContentLayout: ", TAG, isCalcuContentLayout);

        int scrollViewHeight = mContentAddView.getHeight();
        int hrBlurTopContainerHeight = getBlurTopContainer().getHeight();

        AppLogger.debug(TAG, "updateContentLayoutHeight scrollViewHeight: " + scrollViewHeight + ", topContentHeight: " + topContentHeight + ", mHrBlurTopContainer height: " + hrBlurTopContainerHeight);

        // 剩余高度
        int remainingHeight = scrollViewHeight - topContentHeight - hrBlurTopContainerHeight;
        AppLogger.debug(TAG, "updateContentLayoutHeight Remaining height: " + remainingHeight);

        if (!isCalcuContentLayout) {
            // 设置高度为 match_parent
            recyclerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            recyclerParams.height = remainingHeight;
        }

        // Layout params are applied before showStatus so the status view is placed into the
        // container at its new height.
        recyclerParent.setLayoutParams(recyclerParams);
        loadPageHelper.showStatus(pageStatus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the selections kept on the shared RecoverManager instance so entries from an
        // earlier visit are not shown or reused here.
        RecoverManager recoverManager = RecoverManager.getInstance();
        recoverManager.recoverBeans.clear();
        recoverManager.selectedAppInfos.clear();
        recoverManager.checkedBeans.clear();

        String prePage = getIntent().getStringExtra("prePage");
        LogUtil2.logString("onCreate, prePage: ", prePage, TAG);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // deviceId is normally still unset at this point, so the exposure report carries it only
        // if it was already filled in.
        if (CollectionUtils.isNotEmpty(deviceId)) {
            map.put("deviceId", deviceId);
        }
        LogUtil2.putTimestampAndEventName("timestamp", "eventName", "Common_Page_Exposure", map);
        LogUtil2.putPageAndSource("pageName", "DeviceBackupDetailDataPage", "source", map);
        String srcChannel = HiAnalyticsUtil.srcChannel;
        if (!TextUtils.isEmpty(srcChannel)) {
            map.put("srcChannel", srcChannel);
        }
        String channelId = HiAnalyticsUtil.channelId;
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        // prePage comes straight from the intent and may be null; it is put into the map without a
        // check.
        map.put("prePage", prePage);
        ReportHelper.report("880703060001", map);

        // Assigned after the exposure report, so the log lines above still use the TAG value held
        // before this line.
        TAG = "ManagerDetailActivity_";

        // getTitleText returns an empty string while backupDevice is null.
        setTitle(getTitleText());
    }

    @Override
    public void initData() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // 从其他入口进来
        startActivityItem = safeIntent.getIntExtra("start_activity_item", INITIAL_INDEX);
        // 备份记录
        backupDevice = (BackupDevice) safeIntent.getSerializableExtra("backupItem");
        // 设备图标
        iconUrl = safeIntent.getStringExtra("iconUrl");

        // 创建适配器
        adapter = new RecoverAppAdapter(recoverBeanList, startActivityItem);
        // 设置点击事件
        adapter.setOnItemClickListener(position -> {
            RecoverBean recoverBean = (RecoverBean) adapter.getItem(position);
            AppLogger.info(TAG, "item： " + recoverBean);

            // A null item, such as a position outside the list, is ignored.
            if (recoverBean != null) {
                if (TextUtils.equals(recoverBean.getAppId(), "systemData")) {
                    // deviceId is read when the row is clicked, so it is whatever initData set
                    // from the record.
                    ActivityNavigator.navigateToPage(DeviceBackupRecordDetailActivity.this, "start_activity_item", position, startActivityItem, deviceId);
                    LinkedHashMap<String, String> map = ErrorLogger.mapOfPairs("backupDeviceId", deviceId,
                            "eventName", "DeviceBackupDetailDataPage_SystemSet_Click");
                    map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    map.put("pageName", "DeviceBackupDetailDataPage");
                    map.put("source", ReportHelper.getSource());
                    ReportHelper.report("880703080008", map);
                } else if (TextUtils.equals(recoverBean.getAppId(), "appListLanucher")) {
                    ActivityNavigator.navigateToAppList(DeviceBackupRecordDetailActivity.this, position, startActivityItem, deviceId, startActivityItem);
                } else { // 多选逻辑
                    // Only the tapped row is refreshed, so other rows keep their bound state.
                    recoverBean.setCheck(!recoverBean.isCheck());
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // Requires initView to have bound recyclerView first, otherwise this line throws
        // NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 设置备份记录信息
        if (null != backupDevice) {
            deviceId = backupDevice.getDeviceId();
            hwToolbar.setTitle(backupDevice.getDeviceAlias());
            // The size must be a decimal number string; null or non-numeric text makes
            // Long.parseLong throw and stops the rest of initData.
            long deviceSize = Long.parseLong(backupDevice.getSize());
            recordSizeText.setText(ByteUtil.getSpace2(mContext, deviceSize));

            int phoneIcon = R.mipmap.ic_backup_phone_icon;
            // Device type 1 uses the pad icon; every other type keeps the phone icon passed along
            // with iconUrl.
            if (1 == backupDevice.getDeviceType()) {
                phoneIcon = R.mipmap.ic_backup_pad_icon;
            }
            CloudGroupManager.loadImage(deviceIcon, iconUrl, phoneIcon);
            // 设置备份记录信息
            BasicViewHolder holder = new BasicViewHolder(findViewById(R.id.manager_detail_backup_record));
            // The time text is built from the current time and the record's updated time.
            holder.setText(R.id.tv_backup_time, FileSupport.getSyncStatusText(holder.getView(R.id.tv_backup_time).getContext(), System.currentTimeMillis(), backupDevice.getUpdatedTime(), false));
            holder.setText(R.id.tv_backup_device_name, backupDevice.getAllDeviceName(mContext));
            // When opened with start_activity_item 1 the sub-header switches to the detail title
            // and LoadRecoverListTask is queued before the device query.
            if (startActivityItem == 1) {
                subHeaderTitleText.setText(R.string.backed_up_detail_data);
                TaskExecutor.INSTANCE.execute(new LoadRecoverListTask(DeviceBackupRecordDetailActivity.this),
                        true);
            }

            // Starts the first load; it returns early on no network and leaves firstLoadData true
            // for onNetwork to retry.
            queryDevice();
        } else {
            // With no record deviceId stays null and no query is sent, so the page keeps its
            // initial state.
            AppLogger.error(TAG, "backupRecordBean is null.", null);
        }
    }

    @Override
    public void initView() {
        detailGroup = findViewById(R.id.manager_detail_group_layout);
        backupRecordView = findViewById(R.id.manager_detail_backup_record);
        cardLayout = findViewById(R.id.manager_detail_card_layout);
        backupTitleLayout = findViewById(R.id.manager_detail_backup_title);

        recordSizeText = findViewById(R.id.manager_backup_record_size);
        recyclerParent = findViewById(R.id.manager_detail_rv_parent);
        recyclerView = findViewById(R.id.manager_detail_rv);
        deleteButtonLayout = findViewById(R.id.manager_detail_backup_delete_btn_layout);
        deleteButton = findViewById(R.id.manager_detail_delete_btn);
        // Adjusts the delete button area's bottom layout parameters through the base class before
        // the rest of the page is wired.
        refreshBottomParams(deleteButtonLayout);

        deviceIcon = findViewById(R.id.iv_device_icon);
        // Default icon until initData picks the icon for the record's device type.
        deviceIcon.setImageResource(R.mipmap.ic_backup_phone_icon);

        // 获取子标题布局
        subHeaderTitle = findViewById(R.id.hwsubheader_title);
        subHeaderTitleText = findViewById(R.id.hwsubheader_title_left);
        subHeaderActionContainer = findViewById(R.id.hwsubheader_action_right_container);

        subHeaderTitle.setBackgroundColor(Color.TRANSPARENT);
        // Default sub-header text; initData replaces it when start_activity_item is 1.
        subHeaderTitleText.setText(R.string.backup_detail_tips);
        subHeaderActionContainer.setVisibility(View.GONE);
    }

    @Override
    public void initViewModel() {
        AppLogger.info(TAG, "initViewModel");
        viewModel = new ViewModelProvider(this).get(BackupRecordDetailViewModel.class);
        viewModel.pageStatusLiveData.observe(DeviceBackupRecordDetailActivity.this, pageStatus -> updatePageStatus(pageStatus));
        // backupList carries integer error codes, not list data; each value goes to onErrorCode.
        viewModel.backupList.observe(DeviceBackupRecordDetailActivity.this, errorCode -> onErrorCode(errorCode));
        viewModel.deleteResultLiveData.observe(DeviceBackupRecordDetailActivity.this, deleteResult -> handleDeleteResult(deleteResult));
        // observe mRecoverBeanList
        viewModel.recordDetail.observe(DeviceBackupRecordDetailActivity.this, recoverBeanList -> {
            AppLogger.debug(TAG, "initViewModel recoverBeanList" + recoverBeanList);
            // If the adapter is not built yet, the update is dropped rather than stored.
            if (adapter != null) {
                if (recoverBeanList == null) {
                    AppLogger.info(TAG, "initViewModel mBackupDataDetailAdapter " + adapter);
                    setPageStatus(PageStatus.GET_DATA_FAIL);
                } else if (recoverBeanList.isEmpty()) {
                    AppLogger.info(TAG, "initViewModel recoverBeanList is empty.");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.backup_data_deleted), Toast.LENGTH_SHORT).show();
                    setPageStatus(PageStatus.EMPTY_DATA);
                } else {
                    AppLogger.info(TAG, "initViewModel recoverBeanList.size()" + recoverBeanList.size());
                    // setPageStatus only posts the status change, so the list below is already
                    // refilled when updatePageStatus runs.
                    setPageStatus(PageStatus.NOT_EMPTY_DATA);

                    this.recoverBeanList.clear();
                    this.recoverBeanList.addAll(recoverBeanList);
                    // 根据已开启同步状态，更新默认选中情况
                    for (RecoverBean recoverBean : this.recoverBeanList) {
                        // Items whose app is not enabled in AppOptionRepository are unchecked;
                        // enabled items keep the check state they arrived with.
                        boolean isSync = AppOptionRepository.isAppEnabled(recoverBean.getAppType(), recoverBean.getAppId());
                        if (!isSync) {
                            recoverBean.setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged(this.recoverBeanList);
                }
            }
        });
    }

    @Override
    public void setListener() {
        deleteButton.setOnClickListener(this::onDeleteClick);

        // Back in the toolbar follows the same path as the system back key.
        setOnBackClickListener(v -> onBackPressed());

        LoadPageBuilder pageStatusBuilder = new LoadPageBuilder(5);
        // Each callback binds one PageStatus to a view; showStatus in updatePageStatus picks among
        // them.
        pageStatusBuilder.addCallback(new EmptyDataCallback(this, PageStatus.EMPTY_DATA, (imageView, textView) -> {
            AppLogger.info(TAG, "onDisplay, EMPTY_DATA");
            textView.setText(R.string.backup_empty_data);
        }));
        pageStatusBuilder.addCallback(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK,
                view -> {
                    AppLogger.info(TAG, "onReload");
                    // Both reload handlers show loading first; queryDevice then sends a request
                    // only while the list is empty and the network is up.
                    setPageStatus(PageStatus.GET_DATA_LOADING);
                    queryDevice();
                }, null));
        pageStatusBuilder.addCallback(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        pageStatusBuilder.addCallback((new BadServiceLayout(this, PageStatus.GET_DATA_FAIL,
                v -> {
                    AppLogger.info(TAG, "onReload");
                    setPageStatus(PageStatus.GET_DATA_LOADING);
                    queryDevice();
                })));

        // Status shown by loadPageHelper until showStatus is first called.
        pageStatusBuilder.defaultCallback = LoadingPageCallback.class;
        // Registering over recyclerParent puts the status views into the list container whose
        // height updatePageStatus sets.
        loadPageHelper = pageStatusBuilder.build().register(recyclerParent);
    }

    @Override
    public View addLandscapeContentView() {
        // Both orientations use the same layout; the view is kept in mContentAddView, which
        // setPageStatus posts to and updatePageStatus measures.
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_device_backup_record_detail, null, false);
        return mContentAddView;
    }

    @Override
    public View addPortraitContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_device_backup_record_detail, null, false);
        return mContentAddView;
    }

    @Override
    public int getScrollViewId() {
        return R.id.backup_device_hwscrollview;
    }

    @Override
    public void onBackPressed() {
        AppLogger.info(TAG, "onBackPressed ");
        // Same rule as after a successful delete: only entries other than 1 hand control back
        // through ActivityNavigator before finishing.
        if (startActivityItem != 1) {
            ActivityNavigator.returnToPrevious(this);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.logTwoInts(requestCode, resultCode, "onActivityResult , requestCode: ", "; resultCode: ", TAG);
        // Request code 1 is the account verification started by startVerifyAccount.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The delete starts 500 ms later on the main handler; any result code other than
                // OK or CANCELED is ignored.
                MainHandler.postDelayed(() -> deleteBackup(), 500L);
                DeviceUtils.reportVerifyAccountClick(deviceId, true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                DeviceUtils.reportVerifyAccountClick(deviceId, false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only switches to the bad-network page when offline and nothing is loaded yet; a loaded
        // list stays on screen.
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)
                && CollectionUtils.isEmpty(recoverBeanList)) {
            // Does nothing while bottomLayout is null.
            updateBottomMargin();
            setPageStatus(PageStatus.GET_BAD_NETWORK);
        }
    }

    @Override
    public void onNetwork(boolean isAvailable, boolean isWifi, boolean isActiveNetwork) {
        // Example: isAvailable true with both isWifi and isActiveNetwork false gives false, so no
        // query is made.
        boolean isNetworkAvailable = isAvailable && (isWifi || isActiveNetwork);
        LogUtil2.logBuilderBoolean(new StringBuilder("onNetwork,isNetworkAvailable:").append(isNetworkAvailable)
                .append(", isFirstLoadData: "), firstLoadData, TAG);
        if (isNetworkAvailable && firstLoadData) {
            queryDevice();
        }
    }

    public void dismissLoadingDialog() {
        // Dismisses only the dialog created by deleteBackup; a null field is just logged.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        } else {
            AppLogger.info(TAG, "doCloseDialog, dialog is null.");
        }
    }

    /**
     * 处理 onErrorCode
     *
     * @param errorCode errorCode
     */
    public void onErrorCode(Integer errorCode) {
        // 查询备份机型失败，未查到备份数据
        if (errorCode == 22013
                || errorCode == 22012) {
            AppLogger.info(TAG, "mErrorCodeLiveData, EMPTY_DATA");
            setPageStatus(PageStatus.EMPTY_DATA);
            if (NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                // The toast wording depends on the network: online means the backup is gone,
                // offline shows a service error instead.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.backup_data_deleted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.notice_content_service_error), Toast.LENGTH_SHORT).show();
            }
        } else if (errorCode == 11016
                || errorCode == 22024) {
            AppLogger.info(TAG, "mErrorCodeLiveData, errCode: " + errorCode);

            // 11016 and 22024 show the failure page when online and the bad-network page when
            // offline; both offer a reload.
            if (NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                // 获取数据失败页面
                setPageStatus(PageStatus.GET_DATA_FAIL);
            } else {
                // 无网络页面
                setPageStatus(PageStatus.GET_BAD_NETWORK);
            }
        }
    }

    /**
     * 处理删除备份的结果
     *
     * @param deleteResult deleteResult
     * @param consumeTime  consumeTime
     */
    public void onDeleteFinished(DeleteResult deleteResult, long consumeTime) {
        // A missing result or base result counts as a failure and is reported with success flag
        // "1" and code "100003".
        if (deleteResult == null || deleteResult.getBaseResult() == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.deleted_fail_tips), Toast.LENGTH_SHORT).show();
            PageTracker.reportDeleteResult(deviceId, "1", "100003", String.valueOf(consumeTime));
            return;
        }
        String isSuccess = "1";
        int resultCode = deleteResult.getBaseResult().getCode();
        // Code 0 refreshes the card, shows the deleted toast, clears the local backup cache only
        // for this device's own backup, then closes the page.
        if (resultCode == 0) {
            CardServiceDelegate.instance.refreshCardByScene(CardConstants.Scene.CLOUD_DATA_CLEAN);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.deleted_tips), Toast.LENGTH_SHORT).show();
            if (SpUtils.getString(mContext, "deviceId").equalsIgnoreCase(deviceId) && isCurrentBackupDevice) {
                TaskExecutor.INSTANCE.execute(new ClearBackupCacheTask(this), false);
            }
            // A success still falls through to the code checks and the report below before
            // returning.
            isSuccess = "0";
            if (startActivityItem != 1) {
                ActivityNavigator.returnToPrevious(this);
            }
            ActivityStackManager.INSTANCE.removeActivity(this);
            finish();
        }

        // 22024 to 22026 open the error dialog with true, 22027 with false; any other non-zero
        // code is only reported.
        if (resultCode == 22024
                || resultCode == 22025
                || resultCode == 22026) {
            NetworkDialogHelper.onDeleteError(mContext, true);
        } else if (resultCode == 22027) {
            NetworkDialogHelper.onDeleteError(mContext, false);
        }
        PageTracker.reportDeleteResult(deviceId, isSuccess, String.valueOf(deleteResult.getBaseResult().getCode()), String.valueOf(consumeTime));
    }

    /**
     * Sends the detail query only when the network is up and the list is empty, so a reload after
     * data has loaded does nothing.
     */
    public void queryDevice() {
        // 网络告警
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppLogger.info(TAG, "queryDevice, network err.");
            // Returns before firstLoadData is cleared, so a later onNetwork call retries the
            // query.
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }

        if (CollectionUtils.isEmpty(recoverBeanList)) {
            AppLogger.info(TAG, "queryDevice, GET_DATA_LOADING");
            setPageStatus(PageStatus.GET_DATA_LOADING);

            AsyncExecutor.INSTANCE.submit(new QueryDeviceTask(viewModel, deviceId, startActivityItem), true);
            // Cleared only after a request is submitted, which stops onNetwork from triggering
            // repeat queries.
            firstLoadData = false;
        }
    }

    public void updateBottomMargin() {
        if (bottomLayout != null) {
            // The cast requires bottomLayout to sit in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            // A fixed bottom margin is used when ScreenLayoutUtils says so; otherwise the
            // extra-large vertical spacing dimension applies.
            int mBottomMargin = ScreenLayoutUtils.useFixedBottomMargin(this)
                    ? getResources().getDimensionPixelSize(R.dimen.magic_dimens_default_bottom_fixed)
                    : getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_xxlarge);
            params.bottomMargin = mBottomMargin;
            bottomLayout.setLayoutParams(params);
        }
    }

    public void setPageStatus(PageStatus pageStatus) {
        AppLogger.info(TAG, "setPageStatus, status: " + pageStatus);
        // Posting to mContentAddView runs updatePageStatus on the main thread after pending
        // layout, so the heights it reads are measured.
        mContentAddView.post(() -> updatePageStatus(pageStatus));
    }

    @Override
    public String getTitleText() {
        // Returns an empty title while no record has been read, as in onCreate before initData
        // fills backupDevice.
        if (backupDevice == null) {
            return "";
        }
        return backupDevice.getDeviceAlias();
    }

    @Override
    public boolean isUseBlurView() {
        return true;
    }

    // 点击设备备份删除时
    public void onDeleteClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Every return path calls onClickEventExit to match the onClickEventEnter call above.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils2.showToast(getString(R.string.backup_toast_no_network_failed));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        String positiveButton = mContext.getString(R.string.delete_and_close_button_content);
        String promptedInfo;
        // This device's own backup gets the delete-and-close prompt; any other device gets the
        // other-device prompt and the delete-record button text.
        if (SpUtils.getString(mContext, "deviceId").equalsIgnoreCase(deviceId)
                && isCurrentBackupDevice) {
            promptedInfo = mContext.getString(R.string.will_delete_backup_data);
        } else {
            promptedInfo = mContext.getString(R.string.will_delete_backup_data_other_device);
            positiveButton = mContext.getString(R.string.delete_backup_record);
        }
        DeleteBackupTipsListener positiveListene =
                new DeleteBackupTipsListener(DeviceBackupRecordDetailActivity.this);
        DeleteBackupTipsListener cancelListener
                = new DeleteBackupTipsListener(DeviceBackupRecordDetailActivity.this);
        DialogHelper dialog = DialogCreator.create("DialogUtils", "showDeleteBackupTipsDialog");
        dialog.message = promptedInfo;
        dialog.positiveText = positiveButton;
        dialog.positiveListener = positiveListene;
        dialog.negativeText = mContext.getString(R.string.backup_neg_button_content);
        dialog.negativeListener = cancelListener;
        dialog.show(33947691, mContext);
        // Button ids -2 and -1 are the negative and positive dialog buttons, so cancel keeps the
        // alert text colour and confirm is shown in red.
        dialog.setButtonColor(-2, mContext.getColor(com.hihonor.hncloud.ui.R.color.magic_dialog_alert_button_text));
        dialog.setButtonColor(-1, mContext.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
        // Kept so the tips dialog can be reached after this method returns.
        tipsDialog = dialog;

        LinkedHashMap<String, String> map = ErrorLogger.mapOfPair("backupDeviceId", deviceId);
        LogUtil2.putTimestampAndEventName("timestamp", "eventName", "DeviceBackupDetailDataPage_DeleteBackup_Click", map);
        LogUtil2.putPageAndSource("pageName", "DeviceBackupDetailDataPage", "source", map);
        String srcChannel = HiAnalyticsUtil.srcChannel;
        if (!TextUtils.isEmpty(srcChannel)) {
            map.put("srcChannel", srcChannel);
        }
        String channelId = HiAnalyticsUtil.channelId;
        if (!TextUtils.isEmpty(channelId)) {
            map.put("channelId", channelId);
        }
        ReportHelper.report("880703080014", map);
        PageTracker.reportPageDialog(deviceId, "DeviceBackupDetailDataPage", "DeleteBackupDialog");

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 打开帐号验证页面
     */
    public void startVerifyAccount() {
        // Reports the confirm click before the verification page opens, even if that page cannot
        // be started.
        DeviceUtils.reportDeleteBackupClick(deviceId, true);

        SafeIntent intent = new SafeIntent(CloudAccountUtils.buildUnifyPasswordVerifyIntent(getApplicationContext()));
        // Pins the verification intent to one package, so no other app can answer it.
        intent.setPackage("com.hihonor.id");
        try {
            // Request code 1 is what onActivityResult checks before scheduling deleteBackup.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            // If the verification page is missing, the error is only logged and no delete follows.
            AppLogger.error(TAG, "start hnId error: " + e.getMessage(), null);
        }

        PageTracker.reportPageDialog(deviceId, "DeviceBackupDetailDataPage", "VerifyAccountDialog");
    }
}
