/*
 * Shows the restorable items of one cloud backup record, tracks which of them are selected, and
 * runs the checks that come before a restore. onCreate decides whether to reuse or clear the item
 * lists held by the shared RecoverManager. refreshUI then either picks a page status or asks the
 * view model for the record detail. Network events schedule a delayed runnable that is replaced on
 * each reconnect. initView, initViewModel and initData set up the views, the loading-status
 * controller, the live-data observers and the adapter over recoverBeans. A restore goes through
 * startRestore (repeat-click, battery and network checks), then the storage check in
 * checkSpaceAndRestore, and confirmRestore submits a detail fetch task.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordDetailBinding;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtil;
import unnamed.LoadingPageCallback;
import unnamed.PermissionDialog;
import unnamed.ActivityReloadListener;
import unnamed.PermissionManager;
import unnamed.ActivityNavigator;
import unnamed.RestoreItemListener;
import unnamed.RecoverManager;
import unnamed.RecordDetailClickListener;
import unnamed.CountAction;
import unnamed.BadNetWorkLayout;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.RecordDetailObserver;
import unnamed.BadServiceLayout;
import unnamed.PermissionGroup;
import unnamed.VisibleRangeRefresher;
import unnamed.EmptyDataCallback;
import unnamed.UpdateDataStatusTask;
import unnamed.TaskDispatcher;
import unnamed.CloudDriveUtils;
import unnamed.CryptoUtils;
import unnamed.TimeUtil;
import unnamed.DetailFetchTask;
import unnamed.MainHandler;
import unnamed.NetworkUtils;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;
import unnamed.LogUtil2;
import unnamed.LoadPageBuilder;
import unnamed.MultiCallbackHandler;
import unnamed.ActionRunnable;
import unnamed.ButtonListener;
import unnamed.DeviceUtils;
import unnamed.MultiRoleHandler;
import unnamed.CheckedButtonColorListener;
import unnamed.OmConfigAccessor;
import unnamed.CancelListener;
import unnamed.CommonUtils4;
import unnamed.BusyGuard;
import unnamed.ScreenLayoutUtils;
import unnamed.AsyncExecutor;
import unnamed.ActivityConstants;
import unnamed.PageTracker;
import unnamed.DialogUtils;
import unnamed.LoadPageController;
import unnamed.FileUtilsCore;
import unnamed.ByteUtil;
import unnamed.KvSqliteHandler;
import unnamed.ComponentCallbacks;
import unnamed.DialogCreator;

/** 还原详情页面 */
@NBSInstrumented
public class BackupRecordDetailActivity
        extends BackupBaseBlurActivity<
                ActivityBackupRecordDetailBinding, BackupRecordDetailViewModel> {
    private static final String TAG = "BackupRecordDetailActivity";
    public static final int DEFAULT_START_ITEM = 0;
    /**
     * Top-level restore items shown by the list. The same list object is handed to the adapter in
     * initData, and getFilterPermissions, updateAllSelectCheckStatus and isAllSelected read their
     * check flags from it.
     */
    public final ArrayList<RecoverBean> recoverBeans = new ArrayList<>();

    public ScrollView scrollView;
    public RecyclerView recyclerView;
    public RecoverAppAdapter adapter;
    public ConstraintLayout allSelectLayout;
    public CheckBox selectAllCheckBox;
    public TextView selectAppSpaceSize;
    public TextView restoreStartBtn;
    public LinearLayout startBtnLayout;
    public LoadPageController loadPageController;
    public BackupRecord backupRecord;
    /**
     * When false, onNetwork ignores connectivity events, and onResume may refresh the system-data
     * and launcher rows. The constructor sets it true.
     */
    public boolean networkWatching;
    public String backupId;
    public LinearLayout emptyLayout;
    public LinearLayout recordListParent;
    public TextView versionTipView;
    /**
     * Read by refreshUI: once set, a connected refresh with no usable items shows the empty page
     * instead of querying the detail again.
     */
    public boolean emptyDataFlag = false;
    /**
     * These last-known flags are captured in onCreate. Wi-Fi and mobile are each ANDed with
     * overall connectivity, so neither can be true while the device is offline.
     */
    public boolean lastIsWifiAvailable;
    public boolean lastIsMobileAvailable;
    /**
     * Edge gate for refreshUI. It is true after a connected refresh has run and reset to false by
     * a disconnected one, so repeated connected calls do nothing until the network drops.
     */
    public boolean lastNetWorkConnect = false;
    /**
     * Taken from the start_activity_item extra. onBackPressed navigates up first for any value
     * other than 0 or 1.
     */
    public int startActivityItem;
    /**
     * Set in onCreate when a saved state exists and the shared RecoverManager still holds items.
     * refreshUI then skips the detail query.
     */
    public boolean restoredFromBundle = false;
    public boolean lastIsNetworkConnect;
    /**
     * Delayed refresh that onNetwork has queued on MainHandler, kept so the next connect event can
     * remove it before posting a new one.
     */
    private Runnable pendingNetworkRefresh;

    @Override
    public final Class<BackupRecordDetailViewModel> getViewModelClass() {
        return BackupRecordDetailViewModel.class;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public BackupRecordDetailActivity() {
        // Network events are acted on by default.
        this.networkWatching = true;
    }

    /** 根据已勾选的还原项筛选需要申请的权限，并交给回调申请 */
    public static void getFilterPermissions(BackupRecordDetailActivity backupRecordDetailActivity, TaskDispatcher taskDispatcher) {
        // For each permission-map entry, the checked items are matched against the map's keys to
        // build permissionKeys. That list depends only on the items, so it comes out the same on
        // every pass. The launcher group item (appId appListLanucher) counts only through a child
        // whose appId is applist, and it is added once per such child.
        ArrayList<RecoverBean> originPermissionList = backupRecordDetailActivity.recoverBeans;
        ShareCloudTools.logInfo("BackupPermissionHelper", "getFilterPermissions");
        ArrayList<String> fliterPermission = new ArrayList<>();
        if (originPermissionList != null && !originPermissionList.isEmpty()) {
            HashMap<String, String[]> permissionMap = PermissionManager.getPermissionMap(CommonUtils4.context);
            for (Map.Entry<String, String[]> entry : permissionMap.entrySet()) {
                String id = entry.getKey();
                String[] permissions = entry.getValue();

                ShareCloudTools.logInfo("BackupPermissionHelper", "getPermissionKeys");
                ArrayList<String> permissionKeys = new ArrayList<>();
                if (!originPermissionList.isEmpty()) {
                    Map<String, String[]> enterPermissionsMap = PermissionManager.getPermissionMap(CommonUtils4.context);
                    for (RecoverBean bean : originPermissionList) {
                        if (enterPermissionsMap.keySet().contains(bean.getAppId()) && bean.isCheck()) {
                            if ("appListLanucher".equals(bean.getAppId())) {
                                List<RecoverBean> childRestoreBeans = bean.getChildRestoreBeans();
                                for (RecoverBean recoverBean : childRestoreBeans) {
                                    if ("applist".equals(recoverBean.getAppId())) {
                                        permissionKeys.add(bean.getAppId());
                                    }
                                }
                            } else {
                                permissionKeys.add(bean.getAppId());
                            }
                            LogUtil2.logWithValue("requestPermission recoverBeans.get(i).getAppId() ", bean.getAppId(), "BackupPermissionHelper");
                        }
                    }
                }

                // An entry's permissions are collected when its id is not among the checked keys,
                // or when no key is checked at all. Example: map {contacts:[A], sms:[B]} with only
                // contacts checked collects [B]; with nothing checked it collects [A, B].
                if (!permissionKeys.isEmpty()) {
                    if (!permissionKeys.contains(id)) {
                        for (String permission : permissions) {
                            fliterPermission.add(permission);
                            ShareCloudTools.logInfo("BackupPermissionHelper", "getFilterPermissions permission:" + permission);
                        }
                    }
                } else {
                    for (String permission : permissions) {
                        fliterPermission.add(permission);
                        ShareCloudTools.logInfo("BackupPermissionHelper", "getFilterPermissions permission:" + permission);
                    }
                }
            }
        }
        // An empty or missing item list skips the loop, so the dispatcher is still called, with an
        // empty list.
        ShareCloudTools.logInfo(TAG, "requestPermission fliterPermission..." + fliterPermission.size());
        taskDispatcher.requestPermissions(fliterPermission);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Saved state alone is not enough: the shared RecoverManager must also still hold items
        // before the page reuses them.
        boolean isUIRecordDetailNotEmpty = false;
        if (savedInstanceState != null) {
            List<RecoverBean> detailBeans = RecoverManager.getInstance().recoverBeans;
            isUIRecordDetailNotEmpty = detailBeans != null && !detailBeans.isEmpty();
            LogUtil2.logWithFlag("isUIRecordDetailNotEmpty: ", "CloudBackupManager", isUIRecordDetailNotEmpty);
        }
        if (isUIRecordDetailNotEmpty) {
            this.restoredFromBundle = true;
        } else {
            // Fresh start: the shared lists of items, checked items and app infos are emptied, so
            // selections from an earlier record do not carry into this one.
            RecoverManager recoverManager = RecoverManager.getInstance();
            recoverManager.recoverBeans.clear();
            recoverManager.checkedBeans.clear();
            recoverManager.appInfos.clear();
        }

        boolean isNetWorkConnected = NetworkUtils.isNetworkAvailable(this);
        // The first refresh runs with the live network state. lastNetWorkConnect starts false, so
        // a connected device goes on to pick a page status or query the detail.
        refreshUI(isNetWorkConnected);
        PageTracker.onPageShow("RestoreDataPage", this.backupId);
        boolean isConnected = NetworkUtils.isNetworkAvailable(CommonUtils4.context);
        this.lastIsNetworkConnect = isConnected;
        this.lastIsWifiAvailable = NetworkUtils.isWifiAvailable(CommonUtils4.context) && isConnected;
        this.lastIsMobileAvailable = NetworkUtils.isMobileAvailable(CommonUtils4.context) && this.lastIsNetworkConnect;
        ShareCloudTools.logInfo(TAG,  " lastIsNetworkConnect = " + this.lastIsNetworkConnect + ", lastIsWifiAvailable = " + this.lastIsWifiAvailable + ", lastIsMobileAvailable = " + this.lastIsMobileAvailable);
        // The title comes from the record's update time and is blank when there is no record.
        this.setTitle(getTitleText());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final String getTitleText() {
        // Without a record the title is blank rather than a formatted date.
        if (backupRecord == null) {
            return "";
        }
        SimpleDateFormat dateFormat = TimeUtil.dateFormat;
        // 显示日期、年份与时间（缩写格式）
        return DateUtils.formatDateTime(mContext, CryptoUtils.parseLongSafe(backupRecord.getUpdatedTime()), 524309);
    }

    @Override
    public final ActivityBackupRecordDetailBinding initViewBinding() {
        // The layout is inflated without a parent, and every view the page needs is looked up in
        // turn. missingId or missingChildId holds the id being checked, so the thrown message
        // names the first view that is absent.
        View view = getLayoutInflater().inflate(R.layout.activity_backup_record_detail, null, false);
        int missingId = R.id.backup_layout_empty;
        // 逐一校验布局中必需的控件，缺失时抛出异常
        checkRoot:
        {
            // A break out of checkRoot means a top-level view is missing, and the error names
            // missingId. A break out of checkAllSelect means a child of the all-select container
            // is missing, and missingChildId names it.
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                break checkRoot;
            }
            missingId = R.id.backup_record_detail_all_select;
            View allSelectView = ViewBindings.findChildViewById(view, missingId);
            if (allSelectView == null) {
                break checkRoot;
            }
            // These four children are searched inside the all-select container, not the whole
            // tree, so the same ids elsewhere would not satisfy the check.
            int missingChildId = R.id.select_all;
            checkAllSelect:
            {
                if ((HwCheckBox) ViewBindings.findChildViewById(allSelectView, missingChildId) == null) {
                    break checkAllSelect;
                }
                missingChildId = R.id.select_app_space_size;
                if ((HwTextView) ViewBindings.findChildViewById(allSelectView, missingChildId) == null) {
                    break checkAllSelect;
                }
                missingChildId = R.id.tv_all_select;
                if ((HwTextView) ViewBindings.findChildViewById(allSelectView, missingChildId) == null) {
                    break checkAllSelect;
                }
                missingChildId = R.id.view_divider;
                if (ViewBindings.findChildViewById(allSelectView, missingChildId) == null) {
                    break checkAllSelect;
                }
                ConstraintLayout allSelectRoot = (ConstraintLayout) allSelectView;
                // Once the container's children pass, checking returns to the root tree. A failure
                // from here on breaks checkRoot, which skips the child error path.
                missingId = R.id.backup_record_list_head;
                if ((HwAdvancedCardView) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.backup_record_list_parent;
                if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.backup_start_btn_layout;
                if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.fl_content_layout;
                if ((FrameLayout) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.fl_content_view;
                HwColumnFrameLayout contentView = (HwColumnFrameLayout) ViewBindings.findChildViewById(view, missingId);
                if (contentView == null) {
                    break checkRoot;
                }
                missingId = R.id.hwscrollview;
                if ((HwScrollView) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.img_backup_empty_tip_iv;
                if ((HwImageView) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.restore_start_btn;
                if ((HwButton) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.rv_app;
                if ((MaxRecyclerView) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                missingId = R.id.tv_version_compatibility_tip;
                if ((HwTextView) ViewBindings.findChildViewById(view, missingId) == null) {
                    break checkRoot;
                }
                // Reached only when every lookup succeeds. The root is cast to
                // HwColumnFrameLayout, and the binding receives it together with the content view.
                return new ActivityBackupRecordDetailBinding((HwColumnFrameLayout) view, contentView);
            }
            // Resource names are resolved only on failure, to build the exception text.
            String resourceName = allSelectView.getResources().getResourceName(missingChildId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化View
     */
    @Override
    public final void initView() {
        super.initView();
        // Views are fetched again by id even though the binding already checked them. These fields
        // are what the rest of the page works with.
        this.recordListParent = (LinearLayout) findViewById(R.id.backup_record_list_parent);
        this.allSelectLayout = (ConstraintLayout) findViewById(R.id.backup_record_detail_all_select);
        this.versionTipView = (TextView) this.findViewById(R.id.tv_version_compatibility_tip);
        this.scrollView = (ScrollView) this.findViewById(R.id.hwscrollview);
        this.selectAllCheckBox = (CheckBox) this.findViewById(R.id.select_all);
        this.selectAppSpaceSize = (TextView) this.findViewById(R.id.select_app_space_size);
        FrameLayout fragmentLayout = (FrameLayout) this.findViewById(R.id.fl_content_layout);
        this.startBtnLayout = this.findViewById(R.id.backup_start_btn_layout);
        // The start-button area starts hidden, and nothing in this method shows it.
        this.startBtnLayout.setVisibility(View.GONE);
        this.restoreStartBtn = this.findViewById(R.id.restore_start_btn);
        this.emptyLayout = this.findViewById(R.id.backup_layout_empty);
        this.recyclerView = findViewById(R.id.rv_app);

        // One listener class serves three targets and is created with index 0 for the restore
        // button, 1 for select-all and 2 for the toolbar back action.
        this.restoreStartBtn.setOnClickListener(new RecordDetailClickListener(this, 0));
        this.selectAllCheckBox.setOnClickListener(new RecordDetailClickListener(this, 1));
        setOnBackClickListener(new RecordDetailClickListener(this, 2));

        // 页面初始化控制器（loading,data,fail）
        LoadPageBuilder accountManagerImpl = new LoadPageBuilder(7);
        // One callback is registered per page status: empty data, bad network, loading, and data
        // failure (the last with a reload listener). LoadingPageCallback is set as the default
        // callback.
        EmptyDataCallback emptyDataCallback = new EmptyDataCallback(this, PageStatus.EMPTY_DATA, new CountAction(0));
        accountManagerImpl.addListener(emptyDataCallback);
        BadNetWorkLayout badNetWorkLayout = new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK);
        accountManagerImpl.addListener(badNetWorkLayout);
        LoadingPageCallback loadingPageCallback = new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING);
        accountManagerImpl.addListener(loadingPageCallback);
        BadServiceLayout badServiceLayout = new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, new ActivityReloadListener(this, 2));
        accountManagerImpl.addListener(badServiceLayout);
        accountManagerImpl.defaultCallback = LoadingPageCallback.class;
        // Registering on binding.contentLayout ties the status layouts to that view.
        // onConfigurationChanged later reads the current status back from this controller's
        // loadLayout.
        this.loadPageController = accountManagerImpl
                .createRequest()
                .register(this.binding.contentLayout);
        // The page opens in the loading status until data or network results arrive.
        showPageStatus(PageStatus.GET_DATA_LOADING);
    }

    public final void showPageStatus(PageStatus pageStatus) {
        // The status change is posted to the root view's queue, so it runs on the main thread
        // after this method returns. ScreenLayoutUtils.updateLayout below runs at once, before
        // that posted task.
        this.binding.rootLayout.post(new UpdateDataStatusTask(this, pageStatus));
        ScreenLayoutUtils.updateLayout(this);
    }

    /**
     * 初始化ViewModel
     */
    @Override
    public final void initViewModel() {
        super.initViewModel();
        ShareCloudTools.logInfo(TAG, "observeViewModel");
        // Two observers of one class, created with index 0 for the record detail and 1 for the
        // backup list.
        this.getViewModel().recordDetail.observe(this, new RecordDetailObserver(this, 0));
        this.getViewModel().backupList.observe(this, new RecordDetailObserver(this, 1));

        this.getViewModel().refreshLiveData.observe(this, new VisibleRangeRefresher(this));
    }

    @Override
    public final void initData() {
        SafeIntent intent = new SafeIntent(getIntent());
        // Falls back to DEFAULT_START_ITEM (0) when the extra is absent, which onBackPressed
        // treats as a plain finish.
        this.startActivityItem = intent.getIntExtra("start_activity_item", DEFAULT_START_ITEM);
        this.backupRecord = (BackupRecord) intent.getSerializableExtra("backupItem");
        // The adapter is built over recoverBeans itself and put in edit mode before it is
        // attached. Item clicks use listener index 0 and the adapter callback uses index 4.
        this.adapter = new RecoverAppAdapter(recoverBeans, 2, false);
        this.adapter.editMode = true;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter.setOnItemClickListener(new RestoreItemListener(this, 0));
        this.adapter.callback = new RestoreItemListener(this, 4);
        this.recyclerView.setAdapter(adapter);
        // A missing record leaves backupId unset and the toolbar title unchanged; the problem is
        // only logged.
        if (this.backupRecord != null) {
            this.backupId = this.backupRecord.getBackupId();
            SimpleDateFormat dateFormat = TimeUtil.dateFormat;
            // Same formatting as getTitleText, applied straight to the toolbar.
            String title = DateUtils.formatDateTime(mContext, CryptoUtils.parseLongSafe(this.backupRecord.getUpdatedTime()), 524309);
            this.hwToolbar.setTitle(title);
        } else {
            ShareCloudTools.logError(TAG, "backupRecordBean is null.");
        }
    }

    public final void refreshUI(boolean isNetworkAvailable) {
        LogUtil2.logAppend(new StringBuilder("doRefreshUI, isNetworkAvailable: ").append(isNetworkAvailable).append(",isLastNetWorkConnect: "), this.lastNetWorkConnect, TAG);
        if (!isNetworkAvailable) {
            this.lastNetWorkConnect = false;
            showPageStatus(PageStatus.GET_BAD_NETWORK);
            ShareCloudTools.logInfo(TAG,  "Network is unConnect or unavailable.");
        } else {
            // A connected state was already handled, so there is nothing to do. Example: two
            // connect calls in a row query the detail once, while a disconnect in between resets
            // the gate and allows a second query.
            if (this.lastNetWorkConnect) {
                return;
            }
            this.lastNetWorkConnect = true;
            // Branch order matters: loaded items with checked app infos win over the empty flag. A
            // query is sent only when neither applies and the page was not restored from saved
            // state. A restored page with no items keeps whatever status it had.
            if (!CollectionUtils.isEmpty(this.recoverBeans) && !CollectionUtils.isEmpty(RecoverManager.getInstance().getCheckedAppInfos())) {
                showPageStatus(PageStatus.NOT_EMPTY_DATA);
            } else if (this.emptyDataFlag) {
                showPageStatus(PageStatus.EMPTY_DATA);
            } else if (!this.restoredFromBundle) {
                showPageStatus(PageStatus.GET_DATA_LOADING);
                ShareCloudTools.logInfo(TAG,  "doUIRefresh, queryBackupRecordDetail");
                getViewModel().queryRecordDetail(this.backupId);
            }
        }
    }

    public final void updateAllSelectCheckStatus() {
        ArrayList<RecoverBean> arrayList = this.recoverBeans;
        if (arrayList == null) {
            ShareCloudTools.logInfo(TAG, "updateAllSelectCkStatus, beans is null.");
            this.selectAllCheckBox.setVisibility(View.GONE);
            return;
        }
        // Only checked top-level items are summed, so a child's size counts only through its
        // parent's getSize. Example: checked items of 100 and 250 bytes plus an unchecked one of
        // 400 give 350, which is formatted into the label.
        long selectSize = 0L;
        for (RecoverBean bean : arrayList) {
            if (bean.isCheck()) {
                selectSize += bean.getSize();
            }
        }

        String selectSizeText = String.format(mContext.getString(R.string.backup_select_all_apps_size), ByteUtil.formatSpaceSize(mContext, selectSize));
        this.selectAppSpaceSize.setText(selectSizeText);
    }

    public final boolean isAllSelected() {
        // An empty list counts as all selected, and any unchecked top-level item fails at once.
        // For a child with its own children, the grandchildren's flags decide and the child's own
        // flag is not read. A leaf child is judged by its own flag.
        for (RecoverBean bean : this.recoverBeans) {
            if (!bean.isCheck())
                return false;
            for (RecoverBean childBean : bean.getChildRestoreBeans()) {
                List<RecoverBean> children = childBean.getChildRestoreBeans();
                if (!CollectionUtils.isEmpty(children)) {
                    Iterator<RecoverBean> iterator = children.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().isCheck()) {
                            return false;
                        }
                    }
                } else if (!childBean.isCheck()) return false;
            }
        }
        return true;
    }

    @Override
    public final void onNetwork(boolean isNetworkAvailable, boolean isWifiAvailable, boolean isMobileAvailable) {
        // Losing the network shows the bad-network page at once, without the delay used for
        // reconnects.
        if (!isNetworkAvailable) {
            if (this.networkWatching) {
                showPageStatus(PageStatus.GET_BAD_NETWORK);
            }
        } else {
            if (this.networkWatching) {
                // Only this page's pending refresh is removed from the shared MainHandler. A burst
                // of connect events therefore collapses into one run 500 ms after the last event.
                MainHandler.handler.removeCallbacks(this.pendingNetworkRefresh);
                // The runnable is created with index 2 and carries the connected flag. Storing it
                // lets the next connect event cancel it.
                this.pendingNetworkRefresh = new ActionRunnable(this, 2, isNetworkAvailable);
                MainHandler.handler.postDelayed(this.pendingNetworkRefresh, 500L);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current status is applied again, so the status view and the screen layout are laid
        // out anew for the new configuration.
        PageStatus status = (PageStatus) this.loadPageController.loadLayout.getPageStatus();
        showPageStatus(status);
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Rows are refreshed only while the view model is not marked loaded, network events are
        // disabled and the adapter exists.
        if (!getViewModel().loaded) {
            if (!this.networkWatching && this.adapter != null) {
                RecoverManager recoverManager = RecoverManager.getInstance();
                int systemDataIndex = -1;
                // The system-data row index is looked up in the shared RecoverManager list and
                // used as an adapter position. It is bounded by this page's recoverBeans size, so
                // an index past that list is not notified.
                for (RecoverBean bean : recoverManager.recoverBeans) {
                    if (TextUtils.equals(bean.getAppId(), "systemData")) {
                        systemDataIndex = recoverManager.recoverBeans.indexOf(bean);
                        break;
                    }
                }
                if (systemDataIndex != -1 && systemDataIndex < this.recoverBeans.size()) {
                    adapter.notifyItemChanged(systemDataIndex);
                }

                // The launcher row gets the same bounded refresh; -1 means it is absent.
                int launcherIndex = RecoverManager.getInstance().indexOfLauncher();
                if (launcherIndex != -1 && launcherIndex < this.recoverBeans.size())
                    adapter.notifyItemChanged(launcherIndex);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        ShareCloudTools.logInfo(TAG,  "onBackPressed ");
        // Values 0 and 1 just finish. Any other value, for example 2, navigates up first and then
        // finishes.
        if (!(this.startActivityItem == 1 || this.startActivityItem == DEFAULT_START_ITEM)) {
            ActivityNavigator.navigateUp(
                    this);
        }
        this.finish();
    }

    public final void checkSpaceAndRestore() {
        // The requested size is the sum of the checked app infos held by RecoverManager, not of
        // recoverBeans.
        List<RecoverAppInfo> appInfos = RecoverManager.getInstance().getCheckedAppInfos();
        long size = 0;
        for (RecoverAppInfo item : appInfos) {
            size = size + item.getSize();
        }

        long totalSpace = DeviceUtils.getAvailableStorage();
        ShareCloudTools.logInfo(TAG,  StringUtils2.buildMessage(size, "startRestore, select size", ", local size:").append(totalSpace).toString());
        // The size must be strictly below the free storage, so an equal size gets the not-enough
        // dialog. Example: 5 GB selected with 5 GB free is refused.
        if (size < totalSpace) {
            boolean hasThirdData = false;
            ArrayList<RecoverBean> checkedBeans = new ArrayList<>();
            for (RecoverBean item : RecoverManager.getInstance().recoverBeans) {
                // Checked top-level items of app type 3 lead to the dialog with the confirmation
                // checkbox. Its message names only the first of them.
                if (item.getAppType() == 3 && item.isCheck()) {
                    checkedBeans.add(item);
                }
            }

            hasThirdData = CollectionUtils.isNotEmpty(checkedBeans);
            if (hasThirdData) {
                ShareCloudTools.logInfo(TAG, "thirdAppDataList enter.");
                RestoreItemListener restoreItemListener = new RestoreItemListener(this, 1);
                MultiCallbackHandler cancelListener = new MultiCallbackHandler(14);
                final String message = mContext.getString(R.string.backup_start_recover_msg_with_third_data, ByteUtil.formatSpaceSize(mContext, size), checkedBeans.get(0).getAppName());
                Context context = mContext;
                ShareCloudTools.logInfo("DialogUtils", "showRecoverTipsDialog");
                View dialogView = LayoutInflater.from(context).inflate(R.layout.backup_recover_tips_dialog, null);
                TextView titleView = (TextView) dialogView.findViewById(R.id.back_recover_title);
                CheckBox ensureCheckBox = (CheckBox) dialogView.findViewById(R.id.checkbox_ensure);
                titleView.setText(message);
                // RestoreItemListener index 1 goes in the dismiss listener slot and handler 14 in
                // the button listener slot, and cancelable is false.
                DialogHelper dialog = new DialogHelper();
                dialog.contentView = dialogView;
                dialog.positiveText = context.getString(R.string.backup_continue_button_content);
                dialog.dismissListenerHolder = restoreItemListener;
                dialog.negativeText = context.getString(R.string.backup_neg_button_content);
                dialog.buttonListenerHolder = cancelListener;
                dialog.cancelable = false;
                dialog.showDialog(context, 33947691);
                // 勾选确认框前，继续按钮不可点击
                Button positiveButton = dialog.getButton(-1);
                // getButton(-1) asks for the positive button. The checkbox listener, the unchecked
                // start state, the non-clickable state and the grey color are applied only when
                // that button was found.
                if (positiveButton != null) {
                    ensureCheckBox.setOnCheckedChangeListener(new CheckedButtonColorListener(positiveButton, dialog, context, 1));
                    ensureCheckBox.setChecked(false);
                    positiveButton.setClickable(false);
                    positiveButton.setTextColor(context.getColor(com.hihonor.hncloud.ui.R.color.again_btn));
                }
                PageTracker.reportDialogShow("BackupRecordDetailActivity", "SpaceRestoreWechatDialog", "");
            } else {
                // With no such item, a busy BACKUP guard stops the flow here with a toast instead
                // of a dialog.
                if (BusyGuard.helper.isBusy(ActivityConstants.BACKUP)) {
                    CloudDriveUtils.showToast(getString(R.string.hncloud_server_busy_tips));
                } else {
                    String message = mContext.getString(R.string.backup_start_recover_msg, ByteUtil.formatSpaceSize(mContext, size));
                    Context context = mContext;
                    // The plain dialog puts handler 15 and RestoreItemListener index 2 in the same
                    // slots as the other dialog; here they are assigned after showDialog.
                    DialogHelper dialog = DialogCreator.create("DialogUtils", "showRecoverTipsDialog");
                    dialog.message = message;
                    dialog.negativeText = context.getString(R.string.backup_neg_button_content);
                    dialog.positiveText = context.getString(R.string.backup_continue_button_content);
                    dialog.showDialog(context, 33947691);
                    dialog.buttonListenerHolder = new MultiCallbackHandler(15);
                    dialog.dismissListenerHolder = new RestoreItemListener(this, 2);
                    PageTracker.reportDialogShow("BackupRecordDetailActivity", "SpaceRestoreDialog", "");
                }
            }

        } else {
            // When space runs short, the dialog offers only a neutral button, handled by handler
            // 17, and the tracker receives the record's backup id.
            final String title = this.getString(R.string.backup_space_lack_tip);
            String message = getString(R.string.backup_start_recover_storage_not_enough, (ByteUtil.formatSpaceSize(this.mContext, size)));
            Context context = this.mContext;
            DialogHelper dialog = DialogCreator.create("DialogUtils", "showRecoverSpaceNotEnoughTipsDialog");
            dialog.title = title;
            dialog.message = message;
            dialog.neutralText = context.getString(R.string.backup_neg_button);
            dialog.showDialog(context, 33947691);
            dialog.neutralListener = new MultiCallbackHandler(17);
            PageTracker.reportDialogShow("RestoreDataPage", "RestoreSpaceNotEnoughTips", this.backupRecord.getBackupId());
        }
    }

    public final void startRestore() {
        ShareCloudTools.logInfo(TAG, "startRestore ...");
        // Double taps on the restore button are dropped before any other check runs.
        if (CommonUtil.isRepeatClick(R.id.restore_start_btn)) {
            ShareCloudTools.logInfo(TAG, "click to fast");
            return;
        }

        // Battery below 10 stops the restore: a level of 9 shows the battery dialog, while 10 goes
        // on.
        if (FileUtilsCore.getBatteryLevel(this) < 10) {
            DialogUtils.showRecoverBatteryNotEnoughDialog(this);
            PageTracker.reportTipShow(backupId, "LowBatteryTips");
            return;
        }

        int networkType = NetworkUtils.getNetworkType(this);
        // Network types 1 and 5 go straight to the space check. Type 0 depends on the configured
        // cellular switch, type 2 only shows a toast, and any other value shows the network error
        // dialog.
        switch (networkType) {
            case 1:
            case 5:
                checkSpaceAndRestore();
                return;
            case 0: // data
                OmConfig config = OmConfigAccessor.getOmConfig();
                // A missing config counts as switch state 0. Values of 0 or below show the WLAN
                // tip dialog, and positive values go on to the space check.
                int restoreDataSwitchState = config == null ? 0 : config.getBrCellularSwitchState();
                if (restoreDataSwitchState <= 0) {
                    DialogUtils.showNetworkWlanErrorTipsDialog(this, new RestoreItemListener(this, 5));
                } else {
                    checkSpaceAndRestore();
                }
                return;
            case 2:
                CloudDriveUtils.showToast(getResources().getString(R.string.backup_network_error_tip));
                return;
            default:
                ComponentCallbacks nonwlanRestoredialog = new ComponentCallbacks(this, 5);
                // Cancel gives the restore button back, as the settings button does.
                CancelListener closeRestoreDialog = () -> restoreStartBtn.setEnabled(true);
                DialogUtils.showNetworkErrorTipsDialog(this, nonwlanRestoredialog, closeRestoreDialog);
                PageTracker.reportPageDialog(backupId, "RestoreDataPage", "NoWlanDialog");
        }

    }

    @Override
    public final void onPermissionGranted() {
        // Clearing loaded lets onResume refresh rows again. The restore is then retried now that
        // permissions are granted.
        getViewModel().loaded = false;
        startRestore();
    }

    @Override
    public final void onPermissionCancel(PermissionGroup permissionGroup) {
        ShareCloudTools.logInfo(TAG,  "requestPermission permissionCancel...");
        // Cancel only clears the loaded flag; the restore is not retried.
        getViewModel().loaded = false;
    }

    @Override
    public final void permissionDenied(PermissionGroup permissionGroup) {
        ShareCloudTools.logInfo(TAG,  "requestPermission permissionDenied...");
        // The denied group's permissions are turned into a display list for the permission dialog,
        // with ButtonListener and KvSqliteHandler at index 5 as its handlers.
        PermissionManager permHelper = new PermissionManager(this);
        permHelper.setShowPermissionKey(this, permissionGroup.getPermissions());
        PermissionDialog.show(this, permHelper.getShowPermissionList(), new ButtonListener(this, 5), new KvSqliteHandler(this, 5));
    }

    /**
     * 当在流量下点击还原按钮时显示弹窗提醒
     */
    public final void checkMobileConfirm() {
        int networkType = NetworkUtils.getNetworkType(this);
        // Type 0 asks for a second confirmation, handled by MultiRoleHandler index 4 and handler
        // 16. Every other type confirms straight away.
        if (networkType == 0) {
            MultiRoleHandler multiRoleHandler = new MultiRoleHandler(this, 4);
            DialogUtils.showBackupRunInCellularReConfirmDialog(BackupRecordDetailActivity.this, R.string.mobile_reconfirm_restore_msg, new MultiCallbackHandler(16), multiRoleHandler);
            PageTracker.reportDialogShow("BackupRecordDetailActivity", "MobileRestoreRemindDialog", "");
        } else {
            confirmRestore();
        }
    }

    /**
     * 弹窗确认还原后的操作
     */
    public final void confirmRestore() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        // When offline this returns silently, with only a log line and no dialog.
        if (!isNetworkAvailable) {
            ShareCloudTools.logInfo(TAG, "confirmRestore isNetworkAvailable = false");
            return;
        }

        BackupRecordDetailViewModel viewModel = getViewModel();
        String recordBackupId = this.backupId;
        RestoreItemListener checkCallback = new RestoreItemListener(this, 3);
        // Both the network and the backup id are checked before the fetch. The task gets the view
        // model, the id and RestoreItemListener index 3 as its callback, and it is submitted to
        // the shared executor with false as the second argument.
        if (CollectionUtils.isEmpty(recordBackupId)) {
            ShareCloudTools.logError("BackupRecordDetailViewModel", "checkBackupRecordData, backupId is empty.");
            return;
        }
        ShareCloudTools.logInfo("BackupRecordDetailViewModel", "checkBackupRecordData");
        AsyncExecutor.INSTANCE.submit(new DetailFetchTask(viewModel, recordBackupId, checkCallback), false);
    }
}
