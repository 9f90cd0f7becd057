/*
 * Lists the devices that have cloud backups and shows the total cloud backup space used. onResume
 * and onNetwork call loadBackupRecords, which queues a record refresh and a usage query on
 * AsyncExecutor through the view model. Results come back on loadState and errorMessage, which are
 * observed from onStart. updateDeviceList applies a device list result and updateUsage applies a
 * usage result. Each one switches between the network error, server exception, loading and content
 * views. The two share deviceUsage, so the content appears when either result shows data,
 * whichever arrives first. Tapping a device opens its detail page through jumpToDeviceDetail.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupRecordHomeAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.DataStatus;
import com.hihonor.hncloud.backup.bean.DeviceUsage;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.adapter.FastClickProxyService;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.UsageDetail;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.LogUtil2;
import unnamed.AppLogger;
import unnamed.BackupClickListener;
import unnamed.BackupDataObserver;
import unnamed.BackupDeviceStatus;
import unnamed.RecordRefreshTask;
import unnamed.RecoverCallback;
import unnamed.ErrorLogger;
import unnamed.FaqClickListener;
import unnamed.ByteUtil;
import unnamed.PageTracker;
import unnamed.NetworkUtils;
import unnamed.RecordClickListener;
import unnamed.HiAnalyticsUtil;
import unnamed.ReportHelper;
import unnamed.TaskExecutor;
import unnamed.UsageQueryTask;
import unnamed.AsyncExecutor;
import unnamed.LogHelper;

@NBSInstrumented
public class BackupRecordManagerActivity extends BackupBaseActivity implements RecoverCallback {
  public static final int DEFAULT_VALUE = 0;

  public ImageView spaceTipIcon;

  public TextView leftTitleView;

  public View rightActionContainer;

  public View titleHeaderView;

  public TextView networkTipView;

  public TextView backupSizeView;

  public View serverExceptionView;

  public RecyclerView recordList;

  public View loadingView;

  public TextView backupSpaceView;

  public TextView networkStatusView;

  public View networkErrorView;

  public View contentView;

  /**
   * Last known connectivity. onNetwork compares against it so that it reloads only on a change
   * from disconnected to connected.
   */
  public boolean networkConnected = false;

  /**
   * Collects the record count from updateDeviceList and the used space from updateUsage. Each
   * check of whether to show the content reads both values.
   */
  public final DeviceUsage deviceUsage = new DeviceUsage();

  /**
   * Handed to the adapter in initView. Later lists reach the adapter through
   * notifyDataSetChanged(list).
   */
  public final ArrayList<BackupDevice> deviceList = new ArrayList<>();

  public BackupRecordHomeAdapter homeAdapter;
  /**
   * Besides the LiveData, it carries the isObserving and isRefreshing flags that this activity
   * reads and sets.
   */
  public BackupRecordViewModel viewModel;

  @Override
  public final String getTitleText() {
    return getString(R.string.backup_cloud);
  }

  @Override
  public final View addTopView() {
    View topView = getLayoutInflater().inflate(R.layout.backup_top_view, null, false);
    // These three views are found here. initView later looks up child views inside them, so
    // addTopView must run before initView.
    serverExceptionView = topView.findViewById(R.id.server_exception_layout);
    networkErrorView = topView.findViewById(R.id.network_error_layout);
    loadingView = topView.findViewById(R.id.server_loading_layout);
    TextView networkStatusTip = topView.findViewById(R.id.networkStatus);
    networkStatusTip.setText(R.string.network_not_available);
    return topView;
  }

  @Override
  public final View addLandscapeContentView() {
    mContentAddView = getLayoutInflater().inflate(R.layout.backup_device_manager, null, false);
    return mContentAddView;
  }

  @Override
  public final View addPortraitContentView() {
    mContentAddView = getLayoutInflater().inflate(R.layout.backup_device_manager, null, false);
    return mContentAddView;
  }

  @Override
  public final boolean isUseBlurView() {
    return true;
  }

  @Override
  public final int getScrollViewId() {
    return R.id.hwscrollview;
  }

  @Override
  public final void setListener() {
    // Uses homeAdapter and the views found in initView, so this must run after initView. The two
    // network views get listeners wrapped as View.OnClickListener proxies by
    // FastClickProxyService.
    homeAdapter.setOnItemClickListener(new RecordClickListener(this, 3));
    FastClickProxyService proxyService = new FastClickProxyService();
    networkTipView.setOnClickListener(
        proxyService.create(View.OnClickListener.class, new BackupClickListener(this, 0)));
    networkStatusView.setOnClickListener(
        proxyService.create(View.OnClickListener.class, new BackupClickListener(this, 1)));
    spaceTipIcon.setOnClickListener(new FaqClickListener(this, 1));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // prePage may be absent. The value is logged and passed to the page-enter report.
    String prePage = new SafeIntent(getIntent()).getStringExtra("prePage");
    LogHelper.logWithValue("onCreate, prePage: ", prePage, TAG);
    PageTracker.reportPageEnter("BackupRecordManagerPage", prePage);
  }

  @Override
  public final void initData() {
    // Only obtains the view model. Observation starts in onStart and loading starts in onResume.
    viewModel = new ViewModelProvider(this).get(BackupRecordViewModel.class);
  }

  @Override
  public final void initView() {
    super.initView();
    networkTipView = networkErrorView.findViewById(R.id.setNetworkTip);
    networkStatusView = serverExceptionView.findViewById(R.id.networkStatus);
    contentView = findViewById(R.id.cl_view);
    // Hidden until either result reports used space or at least one record. The handlers below
    // only make it visible and never hide it again.
    contentView.setVisibility(View.INVISIBLE);
    backupSizeView = findViewById(R.id.backup_size);
    backupSpaceView = findViewById(R.id.backup_space);
    spaceTipIcon = findViewById(R.id.backup_device_space_tip);
    titleHeaderView = findViewById(R.id.hwsubheader_title);
    leftTitleView = findViewById(R.id.hwsubheader_title_left);
    rightActionContainer = findViewById(R.id.hwsubheader_action_right_container);
    titleHeaderView.setBackgroundColor(0);
    leftTitleView.setText(R.string.bakcup_device_manager);
    leftTitleView.setVisibility(View.GONE);
    rightActionContainer.setVisibility(View.GONE);
    recordList = findViewById(R.id.device_backup_record);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    homeAdapter = new BackupRecordHomeAdapter(deviceList);
    recordList.setLayoutManager(linearLayoutManager);
    recordList.setAdapter(homeAdapter);
  }

  public static void jumpToDeviceDetail(BackupRecordManagerActivity activity, int position) {
    // position indexes the adapter's own data list, which is the last list passed to
    // notifyDataSetChanged. A null entry is logged and ignored.
    BackupDevice deviceBean = (BackupDevice) activity.homeAdapter.mDataList.get(position);
    if (deviceBean == null) {
      AppLogger.warn(activity.TAG, "setListener, itemClick bean is null.", null);
      return;
    }
    String imageUrl = deviceBean.getDeviceImageUrl();
    AppLogger.info("Actions_Backup", "jumpToDeviceBackupRecordDetailActivity");
    Intent intent = new Intent(activity, DeviceBackupRecordDetailActivity.class);
    intent.putExtra("backupItem", deviceBean);
    intent.putExtra("start_activity_item", 1);
    intent.putExtra("iconUrl", imageUrl);
    intent.putExtra("prePage", activity.getClass().getSimpleName());
    ActivityNavigator.safeStartActivity(activity, intent);
    // The device id is the base parameter. srcChannel and channelId are added below only when they
    // are non-empty, before the report is sent.
    LinkedHashMap<String, String> paramsMap =
        ErrorLogger.newParamMap("backupDeviceId", deviceBean.getDeviceId());
    LogUtil2.putEvent(
        "timestamp", "eventName", "Backup_Record_Item_Click", paramsMap);
    LogUtil2.putPage("pageName", "BackupRecordManagerPage", "source", paramsMap);
    String channel = HiAnalyticsUtil.srcChannel;
    if (!TextUtils.isEmpty(channel)) {
      paramsMap.put("srcChannel", channel);
    }
    String channelId = HiAnalyticsUtil.channelId;
    if (!TextUtils.isEmpty(channelId)) {
      paramsMap.put("channelId", channelId);
    }
    ReportHelper.report("880703020002", paramsMap);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // LiveData keeps every observer it is given. Removing this owner's observers first means that
    // each onStart leaves exactly one observer per stream, instead of piling up duplicates after
    // every stop and start.
    viewModel.loadState.removeObservers(this);
    viewModel.errorMessage.removeObservers(this);
    viewModel.loadState.observe(this, new BackupDataObserver(this, 0));
    viewModel.errorMessage.observe(this, new BackupDataObserver(this, 1));
    // Tells onNetwork that results can be received, so a reconnect may trigger a reload.
    viewModel.isObserving = true;
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Sampled before loading, so a later onNetwork(true) reloads again only if the connection was
    // lost in between.
    this.networkConnected = NetworkUtils.isNetworkAvailable(this);
    loadBackupRecords();
    AppLogger.info(TAG, "onResume addBackupData ");
  }

  /**
   * Network state callback
   *
   * @param isAvailable 连接可用
   * @param isMobileAvailable 流量可用
   * @param isConnect 是否有网络连接
   */
  @Override
  public final void onNetwork(boolean isAvailable, boolean isMobileAvailable, boolean isConnect) {
    LogHelper.appendAndLog(
        LogUtil2.buildFlagMessage(
            "onNetwork isAvailable: ",
            ",isMobileAvailable: ",
            " isConnect:",
            isMobileAvailable,
            isConnect),
        isAvailable,
        TAG);
    // On loss, only the network error view is shown and the flag drops. This lets the next
    // available callback count as a reconnection.
    if (!isAvailable) {
      serverExceptionView.setVisibility(View.GONE);
      networkErrorView.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
      networkConnected = false;
    } else {
      // Reloads only on a change from disconnected to connected while observing. A run of
      // available callbacks after one reload does nothing more.
      if (viewModel.isObserving && networkConnected == false) {
        loadBackupRecords();
      }
      networkConnected = true;
    }
  }

  // 从网络获取数据并显示在界面上
  public final void loadBackupRecords() {
    AppLogger.info(TAG, "getBackupRecords");
    boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
    // Without a network, the error view is shown and nothing is queued. The usage query is skipped
    // too.
    if (!isNetworkAvailable) {
      AppLogger.info(TAG, "getBackupRecords isNetworkAvailable = false");
      serverExceptionView.setVisibility(View.GONE);
      networkErrorView.setVisibility(View.VISIBLE);
      return;
    }
    // isRefreshing keeps a second refresh task from being queued while it is set. The usage query
    // below is submitted on every call that has a network.
    if (!viewModel.isRefreshing) {
      viewModel.isRefreshing = true;
      AsyncExecutor.INSTANCE.submit(new RecordRefreshTask(viewModel), false);
    }
    AsyncExecutor.INSTANCE.submit(new UsageQueryTask(viewModel, "usage,usageDetail"), false);
  }

  public static void updateDeviceList(
      BackupRecordManagerActivity backupRecordManagerActivity, BackupDeviceStatus status) {
    // The list comes from the status object. Its size drives both the plural label and
    // deviceUsage.
    List<BackupDevice> backupDeviceList = status.getBackupDeviceBeans(backupRecordManagerActivity);
    AppLogger.debug(
        backupRecordManagerActivity.TAG, "observe, backupDeviceList: " + backupDeviceList);
    int backupRecordSize = backupDeviceList.size();
    backupRecordManagerActivity.deviceUsage.setBackupRecordSize(backupRecordSize);
    // The count is passed as the quantity that picks the plural form and also as the format
    // argument. For example, a count of 1 selects the singular form.
    backupRecordManagerActivity.backupSizeView.setText(
        backupRecordManagerActivity
            .getResources()
            .getQuantityString(
                R.plurals.backup_list,
                backupRecordSize,
                Integer.valueOf(backupRecordSize)));
    // The same test appears in updateUsage. Either result can make the content visible, depending
    // on which one arrives first.
    if (backupRecordManagerActivity.deviceUsage.getDetailUsed() > 0
        || backupRecordManagerActivity.deviceUsage.getBackupRecordSize() > 0) {
      backupRecordManagerActivity.contentView.setVisibility(View.VISIBLE);
    }
    // NOT_EMPTY_DATA and EMPTY_DATA_CURRENT_PAGE both push the list to the adapter. Only a
    // non-empty result shows the left title. Failure and bad-network states swap in their own
    // views and leave the list unchanged.
    if (backupRecordManagerActivity.homeAdapter != null
        && status.getDataStatus() == DataStatus.NOT_EMPTY_DATA) {
      AppLogger.info(backupRecordManagerActivity.TAG, "observe notifyDataSetChanged");
      backupRecordManagerActivity.networkErrorView.setVisibility(View.GONE);
      backupRecordManagerActivity.serverExceptionView.setVisibility(View.GONE);
      backupRecordManagerActivity.loadingView.setVisibility(View.GONE);
      backupRecordManagerActivity.homeAdapter.notifyDataSetChanged(backupDeviceList);
      backupRecordManagerActivity.leftTitleView.setVisibility(View.VISIBLE);
    } else if (status.getDataStatus() == DataStatus.GET_DATA_FAIL) {
      AppLogger.info(backupRecordManagerActivity.TAG, "observe GET_DATA_FAIL");
      backupRecordManagerActivity.networkErrorView.setVisibility(View.GONE);
      backupRecordManagerActivity.serverExceptionView.setVisibility(View.VISIBLE);
      backupRecordManagerActivity.loadingView.setVisibility(View.GONE);
      backupRecordManagerActivity.leftTitleView.setVisibility(View.GONE);
    } else if (status.getDataStatus() == DataStatus.GET_BAD_NETWORK) {
      AppLogger.info(backupRecordManagerActivity.TAG, "observe GET_BAD_NETWORK");
      backupRecordManagerActivity.networkErrorView.setVisibility(View.VISIBLE);
      backupRecordManagerActivity.serverExceptionView.setVisibility(View.GONE);
      backupRecordManagerActivity.loadingView.setVisibility(View.GONE);
      backupRecordManagerActivity.leftTitleView.setVisibility(View.GONE);
    } else if (status.getDataStatus() == DataStatus.EMPTY_DATA_CURRENT_PAGE) {
      AppLogger.info(backupRecordManagerActivity.TAG, "observe EMPTY_DATA_CURRENT_PAGE");
      backupRecordManagerActivity.homeAdapter.notifyDataSetChanged(backupDeviceList);
      backupRecordManagerActivity.networkErrorView.setVisibility(View.GONE);
      backupRecordManagerActivity.serverExceptionView.setVisibility(View.GONE);
      backupRecordManagerActivity.loadingView.setVisibility(View.GONE);
      backupRecordManagerActivity.leftTitleView.setVisibility(View.GONE);
    } else {
      AppLogger.info(backupRecordManagerActivity.TAG, "observe other");
      backupRecordManagerActivity.serverExceptionView.setVisibility(View.GONE);
      backupRecordManagerActivity.networkErrorView.setVisibility(View.GONE);
      backupRecordManagerActivity.loadingView.setVisibility(View.GONE);
    }
  }

  public static void updateUsage(BackupRecordManagerActivity activity, UpgradeBean upgradeBean) {
    // A null usage result is shown as a server exception and hides the record list.
    if (upgradeBean == null) {
      AppLogger.info(activity.TAG, "observe GET_DATA_FAIL");
      activity.networkErrorView.setVisibility(View.GONE);
      activity.serverExceptionView.setVisibility(View.VISIBLE);
      activity.loadingView.setVisibility(View.GONE);
      activity.recordList.setVisibility(View.GONE);
    } else {
      activity.recordList.setVisibility(View.VISIBLE);
      List<UsageDetail> usageDetailList = upgradeBean.getUsageDetailList();
      int backupCount = 0;
      // Every detail named "cloudBackup" overwrites the used space and the label, so the last one
      // wins. backupCount records whether any such entry was present.
      for (UsageDetail usageDetail : usageDetailList) {
        if ("cloudBackup".equals(usageDetail.getAppName())) {
          // 云空间已用
          activity.deviceUsage.setDetailUsed(usageDetail.getUsed());
          activity.backupSpaceView.setText(
              ByteUtil.getSpace2(activity.mContext, usageDetail.getUsed()));
          backupCount++;
        }
      }
      if (activity.deviceUsage.getDetailUsed() > 0
          || activity.deviceUsage.getBackupRecordSize() > 0) {
        activity.contentView.setVisibility(View.VISIBLE);
      }
      // With no "cloudBackup" entry at all, the activity removes itself from the stack manager and
      // finishes. An entry with zero used space still keeps the screen open.
      if (backupCount == 0) {
        ActivityStackManager.INSTANCE.removeActivity(activity);
        activity.finish();
      }
    }
  }
}
