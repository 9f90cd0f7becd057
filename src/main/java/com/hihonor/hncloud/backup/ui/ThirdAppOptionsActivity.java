/*
 * Lists the third-party apps of a backup for restore selection, with an optional select-all
 * header, an alphabet indexer and on-demand icon download for the visible rows. LoadAppsTask fills
 * ThirdAppOptionsViewModel off the main thread, and the view model's title, check and position
 * LiveData are observed through ViewModelObserver. The static helpers take the activity explicitly
 * and apply item clicks, select-all and index jumps to the view model's beans and to the visible
 * rows. When startItemType is not 1 a header row is added to the ListView, so each list position
 * is one more than its bean index, and every helper applies that offset.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.backup.R;
import unnamed.AppConfigRepository;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseActivity;
import com.hihonor.hncloud.backup.ui.vm.ThirdAppOptionsViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.hihonor.uikit.phone.hwalphaindexerlistview.widget.HwAlphaIndexerListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CommonUtils4;
import unnamed.BackupAppInfoUtil;
import unnamed.AppLogger;
import unnamed.CfsManager;
import unnamed.CollectionUtils;
import unnamed.ScreenLayoutUtils;
import unnamed.DownloadAppListIconTask;
import unnamed.LoadAppsTask;
import unnamed.LogHelper;
import unnamed.LogUtil;
import unnamed.PageTracker;
import unnamed.RecoverManager;
import unnamed.RecoverThirdAppAdapter;
import unnamed.AsyncExecutor;
import unnamed.ViewModelObserver;

@NBSInstrumented
public class ThirdAppOptionsActivity extends BackupBaseActivity {

    public TextView subtitleView;

    public HwAlphaIndexerListView indexerListView;

    public ListView appListView;

    public HwAdvancedCardView cardView;

    public View startView;

    public View endView;

    public View loadingView;

    public RecoverThirdAppAdapter appAdapter;

    public CheckBox selectAllCheckBox;

    public ThirdAppOptionsViewModel viewModel;

    public static final int DEFAULT_MODE = 0;

    /**
     * Read from the "start_activity_item" extra: 1 means no header, while any other value,
     * including the default 0, adds the select-all header.
     */
    public int startItemType;

    public String filterText = "";

    public int lastPosition = -1;

    /**
     * Read from the "backupId" extra in initData and sent with the page-show report.
     */
    public String backupId;

    /**
     * Runs after one app row's check has changed: it resyncs the select-all box with the view
     * model's all-checked state and redraws only that row. Example: with the header, bean index 3
     * is list position 4.
     */
    public static void onAppItemClick(ThirdAppOptionsActivity activity, int position, RecoverBean appInfo) {
        AppLogger.e(activity.TAG, "onAppItemClick position = " + position + " isChecked = " + appInfo.isCheck());
        ThirdAppOptionsViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            CheckBox selectAllCheckBox = activity.selectAllCheckBox;
            if (selectAllCheckBox != null) {
                selectAllCheckBox.setChecked(viewModel.isAllChecked());
            }
        }
        // 存在列表头部时，条目位置需后移一位
        if (activity.startItemType != 1) {
            activity.updateItemCheckState(position + 1, appInfo);
        } else {
            activity.updateItemCheckState(position, appInfo);
        }
    }

    /**
     * Applies the select-all box state to the "applist" bean, its parent module and every app
     * bean, then redraws the visible rows.
     */
    public static void onSelectAllClick(ThirdAppOptionsActivity activity, View view) {
        // The instrumentation enter and exit calls bracket the whole handler, including the path
        // where the view model is null.
        NBSActionInstrumentation.onClickEventEnter(view);
        boolean isChecked = activity.selectAllCheckBox.isChecked();
        LogHelper.logFlag("allSelectCheckBox isChecked: ", activity.TAG, isChecked);
        ThirdAppOptionsViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            RecoverBean appListBean = viewModel.currentBean;
            // Looked up once by the "applist" id in RecoverManager's shared list and cached on the
            // view model.
            if (appListBean == null) {
                appListBean = RecoverManager.findRecoverBeanByAppId("applist", RecoverManager.getInstance().recoverBeans);
                viewModel.currentBean = appListBean;
            }
            RecoverBean parentBean = viewModel.lastBean;
            if (parentBean == null) {
                // The parent module is found through the app config of the applist bean's parent;
                // with no config it stays null, and only the applist bean and the app beans
                // change.
                CbkSystemAppConfig config = AppConfigRepository.INSTANCE.getAppConfig(appListBean.getParent());
                if (config != null) {
                    RecoverManager recoverManager = RecoverManager.getInstance();
                    viewModel.lastBean = RecoverManager.findRecoverBeanByAppId(config.getAppId(), recoverManager.recoverBeans);
                }
                parentBean = viewModel.lastBean;
            }
            // The parent count moves only when the applist bean's own check flips, so a repeated
            // tap in the same state leaves it unchanged; the parent stays checked while its count
            // is non-zero.
            if (appListBean.isCheck() != isChecked) {
                appListBean.setCheck(isChecked);
                if (parentBean != null) {
                    int count = parentBean.getCount();
                    parentBean.setCount(isChecked ? count + 1 : count - 1);
                    parentBean.setCheck(parentBean.getCount() != 0);
                }
            }
            ArrayList<RecoverBean> appInfoList = viewModel.recoverBeans;
            long changedSize = 0L;
            // Only beans whose state changes add their size, so changedSize is exactly the size
            // gained or removed. Example: apps of 10, 20 and 30 with only the first checked;
            // checking all gives changedSize 50.
            for (RecoverBean bean : appInfoList) {
                if (bean.isCheck() == isChecked) {
                    continue;
                }
                bean.setCheck(isChecked);
                changedSize += bean.getSize();
            }
            // Checking sets the count to all apps and adds changedSize; unchecking resets the
            // applist bean's count and size to zero, while the parent loses only changedSize.
            appListBean.setCount(isChecked ? appInfoList.size() : 0);
            appListBean.setSize(isChecked ? appListBean.getSize() + changedSize : 0L);
            if (parentBean != null) {
                if (isChecked) {
                    parentBean.setSize(parentBean.getSize() + changedSize);
                } else {
                    long cancelSelectTotalSize = parentBean.getSize() - changedSize;
                    AppLogger.w("ThirdAppOptionsViewModel",
                            "updateThirdAppStatus, cancelSelectTotalSize: " + cancelSelectTotalSize, null);
                    parentBean.setSize(cancelSelectTotalSize);
                }
            }
            activity.selectAllCheckBox.setChecked(activity.viewModel.isAllChecked());
        }
        activity.refreshCheckStates();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Jumps to the first app under the tapped letter: alphaMap gives a bean index, which is
     * ignored when out of range and shifted by one when the header exists. Icon download is posted
     * to the list so it runs on the UI thread after the new selection has been handled.
     */
    public static void scrollToAlphaIndex(ThirdAppOptionsActivity activity, ArrayList appInfoList, String tag) {
        LogUtil.logValue("alpha = ", tag, activity.TAG);
        ThirdAppOptionsViewModel viewModel = activity.viewModel;
        if (viewModel != null && viewModel.alphaMap.containsKey(tag)) {
            activity.indexerListView.postInvalidate();
            activity.indexerListView.setOverLayInfo(tag);
            Integer startIndex = (Integer) activity.viewModel.alphaMap.get(tag);
            if (startIndex != null && startIndex >= 0 && startIndex < appInfoList.size()) {
                if (activity.startItemType != 1) {
                    activity.appListView.setSelection(startIndex + 1);
                } else {
                    activity.appListView.setSelection(startIndex);
                }
                activity.appListView.post(() -> activity.checkAppIconDownload("alpha_index", appInfoList));
            }
        }
    }

    /**
     * The subtitle text is empty when mContext is null; without the header the subtitle is hidden,
     * and with it the top margin is set to zero.
     */
    public static void updateSubtitle(ThirdAppOptionsActivity activity) {
        Context context = activity.mContext;
        activity.subtitleView.setText(context == null ? "" : context.getResources().getString(R.string.recover_third_app_sub_title));
        if (activity.startItemType != 1) {
            LinearLayout.LayoutParams subtitleParams = (LinearLayout.LayoutParams) activity.subtitleView.getLayoutParams();
            subtitleParams.topMargin = 0;
            activity.subtitleView.setLayoutParams(subtitleParams);
        } else {
            activity.subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public final View addLandscapeContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_third_app_option, null, false);
        return mContentAddView;
    }

    @Override
    public final View addPortraitContentView() {
        mContentAddView = getLayoutInflater().inflate(R.layout.activity_third_app_option, null, false);
        return mContentAddView;
    }

    @Override
    public final String getTitleText() {
        return mContext.getString(R.string.backup_detail_app_list);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTracker.reportPageShow("RestoreApplistPage", backupId);
    }

    @Override
    public final void initView() {
        TextView titleView = findViewById(R.id.hwsubheader_title);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        subtitleView = findViewById(R.id.hwsubheader_title);
        indexerListView = findViewById(R.id.rv_letter);
        appListView = findViewById(R.id.rv_third_app);
        cardView = findViewById(R.id.third_app_cv);
        startView = findViewById(R.id.start_view);
        endView = findViewById(R.id.end_view);
        loadingView = findViewById(R.id.view_loading);
        SafeIntent intent = new SafeIntent(getIntent());
        startItemType = intent.getIntExtra("start_activity_item", DEFAULT_MODE);
        // Only modes other than 1 get the header, which is why positions elsewhere are shifted by
        // one in that case.
        if (startItemType != 1) {
            View headView = getLayoutInflater().inflate(R.layout.layout_list_apps_header, null);
            selectAllCheckBox = headView.findViewById(R.id.checkbox_all_select);
            appListView.addHeaderView(headView);
        }

        // The side spacer views are shown only when the curved-side display property is set to a
        // non-empty value.
        if (!SystemPropertiesEx.get("msc.config.curved_side_disp", "").equals("")) {
            startView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initData() {
        SafeIntent intent = new SafeIntent(getIntent());
        // Index of the app group given to LoadAppsTask, default 0; loading runs on AsyncExecutor
        // and receives the view model.
        int index = intent.getIntExtra("index", 0);
        backupId = intent.getStringExtra("backupId");
        AsyncExecutor.INSTANCE.submit(new LoadAppsTask(viewModel, index), false);
    }

    @Override
    public final void initViewModel() {
        // ViewModelProvider keeps the view model across configuration changes; each observer gets
        // its own code, 0, 1 or 2, one per LiveData stream.
        viewModel = new ViewModelProvider(this).get(ThirdAppOptionsViewModel.class);

        viewModel.titleLiveData.observe(this, new ViewModelObserver(this, 0));
        viewModel.checkLiveData.observe(this, new ViewModelObserver(this, 1));
        viewModel.positionLiveData.observe(this, new ViewModelObserver(this, 2));
    }

    @Override
    public final void setListener() {
    }

    /**
     * Maps the visible list rows back to bean indexes and queues an icon download for them. first
     * > last means no rows are laid out. With the header, row 0 is the header, so start is first -
     * 1, never below 0. Example: first 3, last 10 with the header gives start 2 and num 8, so
     * beans 2 to 9. The task is submitted only when icons were collected and CfsManager reports
     * "downloadAppListIcon" idle.
     */
    public final void checkAppIconDownload(String tag, ArrayList<RecoverBean> appInfoList) {
        if (appListView == null || CollectionUtils.isEmpty(appInfoList)) {
            return;
        }
        int first = appListView.getFirstVisiblePosition();
        int last = appListView.getLastVisiblePosition();
        if (first > last) {
            return;
        }
        int start = first;
        if (startItemType != 1) {
            start = Math.max(0, first - 1);
        }
        int num = last - first + 1;
        List<RecoverBean> tmpList = appInfoList.stream().skip(start).limit(num).collect(Collectors.toList());
        ThirdAppOptionsViewModel viewModel = this.viewModel;
        if (!CollectionUtils.isEmpty(tmpList)) {
            ArrayList downloadList = BackupAppInfoUtil.collectThirdAppIcons(tmpList);
            boolean hasAvailableTask = CfsManager.getInstance(CommonUtils4.context).isBackupTaskIdle("downloadAppListIcon");
            AppLogger.i("ThirdAppOptionsViewModel", "checkAppIconDownload, downloadSize:" + downloadList.size()
                    + ",hasAvailableTask:" + hasAvailableTask + ", tag:" + tag);
            if (!CollectionUtils.isEmpty(downloadList) && hasAvailableTask) {
                AsyncExecutor.INSTANCE.submit(new DownloadAppListIconTask(viewModel, downloadList), false);
            }
        }
    }

    /**
     * position is a ListView position that includes any header; rows outside the visible range
     * have no child view and are skipped. A visible row is child position - first, and its
     * checkbox and icon are set from the bean.
     */
    public final void updateItemCheckState(int position, RecoverBean moduleData) {
        if (moduleData == null) {
            return;
        }
        int first = appListView.getFirstVisiblePosition();
        int last = appListView.getLastVisiblePosition();
        if (position < first || position > last) {
            return;
        }
        View view = appListView.getChildAt(position - first);
        if (view == null) {
            return;
        }
        CheckBox checkBox = view.findViewById(R.id.checkbox_third_app);
        checkBox.setChecked(moduleData.isCheck());
        ImageView icon = view.findViewById(R.id.img_third_app);
        if (icon != null) {
            BackupAppInfoUtil.loadAppIcon(moduleData.getAppId(), icon);
        }
    }

    /**
     * Converts each bean index to a list position, adding one when the header exists, and leaves
     * it to updateItemCheckState to skip rows that are off screen.
     */
    public final void refreshCheckStates() {
        List<RecoverBean> tmpList = viewModel.recoverBeans;
        if (tmpList.isEmpty()) {
            return;
        }
        for (int i = 0; i < tmpList.size(); i++) {
            RecoverBean appInfo = tmpList.get(i);
            if (startItemType != 1) {
                updateItemCheckState(i + 1, appInfo);
            } else {
                updateItemCheckState(i, appInfo);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the letter indexer with the config from ScreenLayoutUtils after a rotation or
        // resize.
        if (indexerListView != null) {
            indexerListView.buildIndexer(ScreenLayoutUtils.getIndexerConfig(this), false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted to the card view so the indexer rebuild runs after the view's pending layout
        // work.
        cardView.post(() -> indexerListView.buildIndexer(ScreenLayoutUtils.getLetterIndexData(this), false));
    }
}
