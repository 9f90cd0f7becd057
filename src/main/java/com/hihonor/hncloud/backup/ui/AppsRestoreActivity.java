/*
 * Shows the restore progress of the checked apps inside one entry of the shared recover list.
 * handleIntent reads two indices from the intent. initData uses them to pick a nested list from
 * RecoverManager, keeps only the checked beans, mirrors them into the view model and binds them to
 * the RecyclerView. It needs initView and initViewModel to have run first, because it uses
 * mRecyclerView, leftTitle and mViewModel. After that, onAppInfo callbacks update single rows and
 * statusMap, and updateRestoreCount turns statusMap into the header count.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.AppRecordRestoreAdapter;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.vm.ThirdAppRecoverViewModel;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CommonUtils4;
import unnamed.AppLogger;
import unnamed.RecoverCallback;
import unnamed.CollectionUtils;
import unnamed.DownloadAppListIconTask;
import unnamed.AsyncExecutor;
import unnamed.BackupAppInfoUtil;
import unnamed.RecoverDataObserver;
import unnamed.RecoverManager;
import unnamed.RecoverScrollListener;
import unnamed.RecoverStatusObserver;
import unnamed.RecyclerPostRunnable;
import unnamed.MultiUseHelper;
import unnamed.CfsManager;
import unnamed.TaskExecutor;

public class AppsRestoreActivity extends BackupBaseActivity implements RecoverCallback {
  public RecyclerView mRecyclerView;

  public ThirdAppRecoverViewModel mViewModel;

  /**
   * Holds only the checked child beans. It backs the adapter, so each row index here is the
   * adapter position.
   */
  public final ArrayList<RecoverBean> recoverBeans = new ArrayList<>();

  public int selectApp;

  public int parentPosition;

  public String title;

  public View mTitleView;

  public AppRecordRestoreAdapter adapter;

  public TextView leftTitle;

  public View rightTitle;

  /**
   * Maps each app id to its latest detail status. Only entries equal to 51 count as done in
   * updateRestoreCount.
   */
  public final HashMap<String, Integer> statusMap = new HashMap<>();

  public int countRestoreNeeded = 0;

  /**
   * Number of checked apps found by initData. It is the denominator of the header count.
   */
  public int appsNeeded = 0;

  public static String getLogTag(AppsRestoreActivity activity) {
    return activity.TAG;
  }

  @Override
  public final View addLandscapeContentView() {
    mContentAddView = getLayoutInflater().inflate(R.layout.activity_system_restore, null, false);
    return mContentAddView;
  }

  @Override
  public final View addPortraitContentView() {
    mContentAddView = getLayoutInflater().inflate(R.layout.activity_system_restore, null, false);
    return mContentAddView;
  }

  @Override
  public final boolean isUseBlurView() {
    return true;
  }

  @Override
  public final void setListener() {}

  @Override
  public final int getScrollViewId() {
    return R.id.hwscrollview;
  }

  @Override
  public final void handleIntent(SafeIntent safeIntent) {
    super.handleIntent(safeIntent);
    // Default title. It stays in place when the intent or its "index" bundle is absent.
    title = getString(R.string.backup_detail_app_list);
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    BaseBundle bundleExtra = intent.getBundleExtra("index");
    if (bundleExtra != null) {
      // Both indices default to 0, so a bundle without them selects the first parent entry and its
      // first child.
      parentPosition = bundleExtra.getInt("POSITION", 0);
      selectApp = bundleExtra.getInt("POSITION_APP", 0);
      int titleId = bundleExtra.getInt("TITLE_NAME");
      title = getString(titleId);
    }
  }

  @Override
  public final void initData() {
    ArrayList<RecoverBean> list = recoverBeans;
    // Cleared first so that running initData again does not leave duplicate rows.
    list.clear();
    List<RecoverBean> beanList = RecoverManager.getInstance().recoverBeans;
    if (beanList == null) {
      beanList = new ArrayList<>();
    }
    // The bounds are checked at each of the two nesting levels. On a bad index the error is only
    // logged, and the adapter below is still built over an empty list, so the screen shows no rows
    // instead of crashing.
    if (parentPosition >= beanList.size()) {
      AppLogger.error(
          TAG,
          "getRecoverList error, position = "
              + parentPosition
              + ", data size = "
              + beanList.size(),
          null);
    } else {
      List<RecoverBean> childRestoreBeans = beanList.get(parentPosition).getChildRestoreBeans();
      if (selectApp >= childRestoreBeans.size()) {
        AppLogger.error(
            TAG,
            "childRestoreBeans error, position = "
                + selectApp
                + ", data size = "
                + childRestoreBeans.size(),
            null);
      } else {
        List<RecoverBean> managerRecoverBeans =
            childRestoreBeans.get(selectApp).getChildRestoreBeans();
        // Only checked beans are kept. Their initial status seeds statusMap, so the count is right
        // before any callback arrives.
        for (RecoverBean restoreBean : managerRecoverBeans) {
          if (restoreBean.isCheck()) {
            list.add(restoreBean);
            statusMap.put(restoreBean.getAppId(), restoreBean.getDetailStatus());
          }
        }
        AppLogger.debug(TAG, "mBackupManualList size: " + beanList.size());
        appsNeeded = list.size();
        updateRestoreCount();
        ArrayList<RecoverBean> viewModelBackupListAll = mViewModel.appList;
        viewModelBackupListAll.clear();
        if (viewModelBackupListAll != null) {
          viewModelBackupListAll.addAll(list);
        }
      }
    }
    adapter = new AppRecordRestoreAdapter(list);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(new RecoverScrollListener(this));
    // Registers for onAppInfo callbacks. The matching removeListener is in onDestroy, so the
    // handler does not keep calling into a destroyed activity.
    MultiUseHelper.getHandlerInstance().addListener(this);
    RecyclerPostRunnable recyclerPostRunnable = new RecyclerPostRunnable(this, 2);
    mRecyclerView.post(recyclerPostRunnable);
  }

  @Override
  public final void initView() {
    mRecyclerView = findViewById(R.id.rl_manual_backup);
    mTitleView = findViewById(R.id.hwsubheader_title);
    leftTitle = findViewById(R.id.hwsubheader_title_left);
    rightTitle = findViewById(R.id.hwsubheader_action_right_container);
    // Colour 0 is fully transparent.
    mTitleView.setBackgroundColor(0);
    rightTitle.setVisibility(View.GONE);
  }

  @Override
  public final void initViewModel() {
    mViewModel = new ViewModelProvider(this).get(ThirdAppRecoverViewModel.class);
    mViewModel.indexLiveData.observe(this, new RecoverDataObserver(this, 0));
    mViewModel.readyLiveData.observe(this, new RecoverStatusObserver(this));
  }

  @Override
  public final String getTitleText() {
    return title;
  }

  @Override
  public final void onAppInfo(BaseAppInfo baseAppInfo) {
    AppLogger.info(
        TAG,
        "==updateModuleState  module: "
            + baseAppInfo.getAppId()
            + " state: "
            + baseAppInfo.getStatus()
            + " size: "
            + baseAppInfo.getSize()
            + " count: "
            + baseAppInfo.getCount());
    ArrayList<RecoverBean> arrayList = recoverBeans;
    if (CollectionUtils.isEmpty(arrayList)) {
      AppLogger.info(TAG, "updateModuleState mBackupManualList is null");
      return;
    }
    // Finds the bean by app id with a linear scan. indexOf gives its row so that only that row is
    // redrawn. If several beans share an id, each of them is updated.
    for (RecoverBean recoverBean : arrayList) {
      String key = recoverBean.getAppId();
      if (TextUtils.equals(baseAppInfo.getAppId(), key)) {
        int index = arrayList.indexOf(recoverBean);
        // Status, count and size are copied onto the bean that the adapter renders. statusMap gets
        // the same status so that the header count follows.
        recoverBean.setDetailStatus(baseAppInfo.getStatus());
        recoverBean.setCount(baseAppInfo.getCount());
        recoverBean.setSize(baseAppInfo.getSize());
        adapter.notifyItemChanged(index);
        statusMap.put(key, baseAppInfo.getStatus());
        updateRestoreCount();
      }
    }
  }

  @Override
  public final void onResults(List moduleInfoList) {}

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(title);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Pairs with addListener in initData.
    MultiUseHelper.getHandlerInstance().removeListener(this);
  }

  public final void updateRestoreCount() {
    // Fills the string with the number of statusMap entries equal to 51 and with appsNeeded. For
    // example, {a:51, b:3, c:51} with appsNeeded 3 gives 2 and 3. An empty map gives 0.
    leftTitle.setText(
        getString(
            R.string.apps_restore_count,
            CollectionUtils.isNotEmpty(statusMap)
                ? statusMap.keySet().stream()
                    .filter(
                        key -> {
                          Integer code = statusMap.get(key);
                          return code != null && code.intValue() == 51;
                        })
                    .count()
                : 0,
            appsNeeded));
  }

  /**
   * 刷新可视区域数据的app 图标
   *
   * @param source 刷新原因
   * @param appWithDataList 应用列表
   */
  public final void checkVisibleAppIcons(String source, ArrayList<RecoverBean> appWithDataList) {
    LinearLayoutManager linearLayoutManager =
        (LinearLayoutManager) mRecyclerView.getLayoutManager();
    if (linearLayoutManager == null) {
      return;
    }
    if (CollectionUtils.isEmpty(appWithDataList)) {
      return;
    }
    // 当前可视第一项位置
    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
    // 当前可视最后一项位置
    int endPosition = linearLayoutManager.findLastVisibleItemPosition();
    // findFirstVisibleItemPosition returns -1 when nothing is laid out. That case, and a reversed
    // range, stop the work here.
    if (firstPosition < 0 || firstPosition > endPosition) {
      return;
    }
    // 本次操作不会修改原列表
    List<RecoverBean> visibleApps =
        appWithDataList.stream()
            .skip(firstPosition)
            .limit(endPosition - firstPosition + 1)
            .collect(Collectors.toList());
    if (CollectionUtils.isEmpty(visibleApps)) {
      AppLogger.debug(
          "ThirdAppRecoverViewModel", "checkAppIconDownload thirdAppWithDataList is null");
    } else {
      ArrayList downloadList = BackupAppInfoUtil.collectThirdAppIcons(visibleApps);
      boolean hasAvailableTask =
          CfsManager.getInstance(CommonUtils4.context).isBackupTaskIdle("downloadAppListIcon");
      AppLogger.debug(
          "ThirdAppRecoverViewModel",
          "checkAppIconDownload, downloadSize:"
              + downloadList.size()
              + ",hasAvailableTask:"
              + hasAvailableTask
              + ", tag:"
              + source);
      // A download task is submitted only when some visible app needs an icon and the
      // "downloadAppListIcon" task reports idle. Otherwise nothing is queued, and a later call
      // with another source can try again.
      if (!CollectionUtils.isEmpty(downloadList) && hasAvailableTask) {
        AsyncExecutor.INSTANCE.submit(new DownloadAppListIconTask(mViewModel, downloadList), false);
      }
    }
  }
}
