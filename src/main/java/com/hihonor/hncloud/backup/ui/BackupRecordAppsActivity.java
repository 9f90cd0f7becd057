/*
 * Lists the third-party apps in a backup so the user can pick which to restore, split by the
 * "isMarket" extra into market apps or apps from other channels. initData submits a LoadAppsTask
 * off the main thread that fills ThirdAppOptionsViewModel. initViewModel observes its title, check
 * and position LiveData through BackupRecordAppsObserver. checkAppIconDownload and
 * updateAppItemView work only on the rows the ListView currently shows, fetching icons and
 * refreshing checkboxes without rebinding the adapter. When pageSource is 2, a header with a
 * select-all checkbox sits at list position 0, so every data row is one list position after its
 * bean index.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordAppsBinding;
import com.hihonor.hncloud.backup.databinding.LayoutPageLoadingBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.backup.ui.vm.ThirdAppOptionsViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.hihonor.uikit.phone.hwalphaindexerlistview.widget.HwAlphaIndexerListView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CfsManager;
import unnamed.AsyncExecutor;
import unnamed.BackupAppInfoUtil;
import unnamed.BackupRecordAppsObserver;
import unnamed.CollectionUtils;
import unnamed.ContextHolder;
import unnamed.ScreenLayoutUtils;
import unnamed.IndexerBuildTask;
import unnamed.DownloadAppListIconTask;
import unnamed.LoadAppsTask;
import unnamed.PageTracker;
import unnamed.RecoverCallback;
import unnamed.RecoverThirdAppAdapter;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class BackupRecordAppsActivity extends BackupBaseBlurActivity<ActivityBackupRecordAppsBinding, ThirdAppOptionsViewModel>
    implements RecoverCallback {
    /**
     * Fallback for every int extra this screen reads.
     */
    public static final int DEFAULT_MODULE_INDEX = 0;

    /**
     * Created only when pageSource is 2. Otherwise it stays null.
     */
    public CheckBox cbAllSelect;

    public ListView lvThirdApp;

    public HwAlphaIndexerListView rvLetter;

    // 是否是市场应用
    public boolean mIsMarket;

    /**
     * This spacer and view_space_end are made visible only when the curved-side display property
     * has a value.
     */
    public View view_space_start;

    public View view_space_end;

    public View mLoadingView;

    public int mCurrentScrollPosition = -1;

    public RecoverThirdAppAdapter thirdAppAdapter;

    public String mBackupId;

    public HwAdvancedCardView mCvThirdApp;

    public int pageSource;

    public String pageTag = "";

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final Class<ThirdAppOptionsViewModel> getViewModelClass() {
        return ThirdAppOptionsViewModel.class;
    }

    /**
     * Sets the title from the market flag, then queues the app load in the background. The list is
     * filled later through the ViewModel, not here.
     */
    @Override
    public final void initData() {
        SafeIntent safeIntent = new SafeIntent(getIntent());
        int selectAppCurrentIndex = safeIntent.getIntExtra("selectAppCurrentIndex",
            DEFAULT_MODULE_INDEX);
        // Defaults to true, so a launch without the extra shows market apps.
        mIsMarket = safeIntent.getBooleanExtra("isMarket", true);
        String title = this.getString(mIsMarket ? R.string.market_app_title
            : R.string.other_channels_app_title);
        hwToolbar.setTitle( title);
        setTitle(title);
        mBackupId = safeIntent.getStringExtra("backupId");
        AsyncExecutor.INSTANCE.submit(new LoadAppsTask(getViewModel(), selectAppCurrentIndex, mIsMarket), false);
    }

    @Override
    public final void initView() {
        super.initView();
        rvLetter = findViewById(R.id.rv_letter);
        lvThirdApp = findViewById(R.id.rv_third_app);
        mCvThirdApp = findViewById(R.id.third_app_cv);
        view_space_start = findViewById(R.id.start_view);
        view_space_end = findViewById(R.id.end_view);
        mLoadingView = findViewById(R.id.view_loading);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        safeIntent.getIntExtra("start_activity_item", DEFAULT_MODULE_INDEX);
        pageSource = safeIntent.getIntExtra("pageSource", DEFAULT_MODULE_INDEX);
        // Page source 2 adds a header row at position 0. After that, ListView positions no longer
        // equal bean indexes, and checkAppIconDownload and refreshCheckStates adjust for this.
        if (pageSource == 2) {
            View headerView = getLayoutInflater().inflate(R.layout.layout_list_apps_header, null);
            cbAllSelect = headerView.findViewById(R.id.checkbox_all_select);
            lvThirdApp.addHeaderView(headerView);
        }
        // SystemPropertiesEx returns "" when the property is missing, so the spacers keep their
        // layout visibility unless the property is set.
        if (!SystemPropertiesEx.get("msc.config.curved_side_disp", "").equals("")) {
            view_space_start.setVisibility(View.VISIBLE);
            view_space_end.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout and checks each required child in turn. viewId always holds the id that
     * was last looked up, so a failed lookup leaves it on the first missing view. For example, if
     * rv_letter is absent, the exception names rv_letter. The binding itself is built from the
     * root and the two spacers only.
     */
    @Override
    public final ActivityBackupRecordAppsBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_backup_record_apps, null, false);
        int viewId = R.id.end_view;
        View view_space_end = ViewBindings.findChildViewById(rootView, viewId);
        if (view_space_end != null) {
            viewId = R.id.rv_letter;
            HwAlphaIndexerListView rvLetter = ViewBindings.findChildViewById(rootView, viewId);
            if (rvLetter != null) {
                viewId = R.id.rv_third_app;
                ListView rvThirdApp = ViewBindings.findChildViewById(rootView, viewId);
                if (rvThirdApp != null) {
                    viewId = R.id.start_view;
                    View view_space_start = ViewBindings.findChildViewById(rootView, viewId);
                    if (view_space_start != null) {
                        viewId = R.id.third_app_cv;
                        HwAdvancedCardView mCvThirdApp = ViewBindings.findChildViewById(rootView, viewId);
                        if (mCvThirdApp != null) {
                            viewId = R.id.view_loading;
                            View view_loading = ViewBindings.findChildViewById(rootView, viewId);
                            if (view_loading != null) {
                                LayoutPageLoadingBinding.bind(view_loading);
                                return new ActivityBackupRecordAppsBinding((HwColumnFrameLayout)rootView, view_space_end,
                                    view_space_start);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the failure message is readable.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * All three observers are the same class. The int argument 0, 1 or 2 tells each one which
     * LiveData (title, check or position) it is attached to.
     */
    @Override
    public final void initViewModel() {
        super.initViewModel();
        getViewModel().titleLiveData.observe(this,
            new BackupRecordAppsObserver(this, 0));
        getViewModel().checkLiveData.observe(this,
            new BackupRecordAppsObserver(this, 1));
        getViewModel().positionLiveData.observe(this,
            new BackupRecordAppsObserver(this, 2));
    }

    /**
     * Rebuilds the alphabet indexer with a config for the new screen. The title string is looked
     * up again so it matches the resources for the new configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (rvLetter != null) {
            rvLetter.buildIndexer(ScreenLayoutUtils.getIndexerConfig(this), false);
        }
        String title = this.getString(mIsMarket ? R.string.market_app_title
            : R.string.other_channels_app_title);
        hwToolbar.setTitle(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Records the page view with the current mBackupId.
        PageTracker.trackPage("RestoreApplistPage",mBackupId);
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
        // Posting to the card view's queue runs IndexerBuildTask on the main thread after the
        // current resume work finishes.
        mCvThirdApp.post(new IndexerBuildTask(this));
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

    /**
     * Starts icon downloads for the apps currently visible in the list.
     */
    public final void checkAppIconDownload(String tag, List<RecoverBean> recoverBeans) {
        if (null == lvThirdApp || CollectionUtils.isEmpty(recoverBeans)) {
            return;
        }
        // 获取当前可见的item位置
        int startIndex = lvThirdApp.getFirstVisiblePosition();
        int endIndex = lvThirdApp.getLastVisiblePosition();
        // ListView reports a last position below the first when it has no children, so an empty
        // list stops here.
        if (startIndex > endIndex) {
            return;
        }
        int downloadSize = endIndex - startIndex + 1;
        if (pageSource == 2) {
            // 需要跳过第一个位置（因为0位置放了header，数据列表是从1的位置开始）
            startIndex = Math.max(0, startIndex - 1);
        }
        // 获取当前可见的数据
        List<RecoverBean> downloadBeanList = recoverBeans.stream().skip(startIndex).limit(downloadSize).collect(
            Collectors.toList());

        // 加载第三方图标
        ThirdAppOptionsViewModel viewModel = getViewModel();
        if (!CollectionUtils.isEmpty(downloadBeanList)) {
            ArrayList iconDownloadList = BackupAppInfoUtil.collectThirdAppIcons(downloadBeanList);
            // A download task is submitted only when icons were collected and the
            // "downloadAppListIcon" task is idle, which keeps repeated scrolls from stacking
            // downloads.
            boolean hasAvailableTask = CfsManager.getInstance(ContextHolder.appContext)
                .isBackupTaskIdle("downloadAppListIcon");
            ShareCloudTools.logDebug("ThirdAppOptionsViewModel",
                "checkAppIconDownload, downloadSize:" + iconDownloadList.size() + ",hasAvailableTask:" + hasAvailableTask
                + ", tag:" + tag);
            if (!CollectionUtils.isEmpty(iconDownloadList) && hasAvailableTask) {
                AsyncExecutor.INSTANCE.submit(new DownloadAppListIconTask(viewModel, iconDownloadList), false);
            }
        }
    }

    /**
     * Refreshes the check state and icon of the visible app items.
     */
    public final void refreshCheckStates() {
        List<RecoverBean> recoverBeans = getViewModel().recoverBeans;
        if (!recoverBeans.isEmpty()) {
            for (int i = 0; i < recoverBeans.size(); i++) {
                RecoverBean recoverBean = recoverBeans.get(i);
                // 如果是从应用启动器过来，因为0位置放了header，数据列表是从1的位置开始
                if (pageSource == 2) {
                    updateAppItemView(i + 1, recoverBean);
                } else {
                    updateAppItemView(i, recoverBean);
                }
            }
        }
    }

    /**
     * index is a ListView position that includes the header, not a bean index. For example, with
     * position 10 first visible, index 12 is child 2. Rows outside the visible range are skipped,
     * and their state shows when the adapter binds them again.
     */
    public final void updateAppItemView(int index, RecoverBean item) {
        if (item == null) {
            return;
        }
        int startIndex = lvThirdApp.getFirstVisiblePosition();
        int endIndex = lvThirdApp.getLastVisiblePosition();
        if (index < startIndex || index > endIndex) {
            // 不在可视范围内
            return;
        }
        View view = lvThirdApp.getChildAt(index - startIndex);
        if (view == null) {
            return;
        }
        CheckBox cbSelect = view.findViewById(R.id.checkbox_third_app);
        // Sets the checkbox directly on the visible row without notifying the adapter.
        cbSelect.setChecked(item.isCheck());
        ImageView imgView = view.findViewById(R.id.img_third_app);
        if (imgView != null) {
            // 为当前App设置图标
            BackupAppInfoUtil.loadAppIcon(item.getAppId(), imgView);
        }
    }
}
