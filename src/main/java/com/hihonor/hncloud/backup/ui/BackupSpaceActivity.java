/*
 * Shows how much cloud space backups use, a list of backup records and a card for clearing idle
 * backups, with loading, bad-network and failed-data pages laid over the scroll view. initView
 * finds the views, wires the adapter and listeners and registers the status pages, while
 * initViewModel attaches observers to three view model fields. Each onResume calls
 * loadBackupRecords, which submits background tasks against the view model. A return from offline
 * to online also calls it while the view model's isUpgrading flag is set. The static update
 * methods write results back into the views, and updateUsageDetail closes the screen when no cloud
 * backup usage comes back.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.BackupRecordHomeAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.bean.DeviceUsage;
import com.hihonor.hncloud.backup.databinding.ActivityBackupSpaceBinding;
import com.hihonor.hncloud.backup.databinding.BackupSubheaderTitleSingleBinding;
import com.hihonor.hncloud.backup.databinding.HwlistpatternLeftImg40WithRightButtonBinding;
import com.hihonor.hncloud.backup.databinding.ItemBackupRecommendClearBinding;
import com.hihonor.hncloud.backup.ui.base.BackupBaseBlurActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.UsageDetail;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwlistpattern.widget.HnMoveSupportLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import unnamed.LoadPageBuilder;
import unnamed.ActivityLauncher;
import unnamed.ActivityReloadListener;
import unnamed.AsyncExecutor;
import unnamed.BackupIdleRecordTask;
import unnamed.RecordRefreshTask;
import unnamed.BackupSpaceItemListener;
import unnamed.BackupSpaceObserver;
import unnamed.BackupSpaceTipClickListener;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.ByteUtil;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.RecoverCallback;
import unnamed.ErrorPageStyle;
import unnamed.ShareCloudTools;
import unnamed.UsageQueryTask;

/**
 * Implements RecoverCallback, whose onNetwork override reacts to connectivity changes. The
 * lifecycle overrides wrap their super calls in begin and end instrumentation calls, so the
 * measured span covers the superclass work.
 */
@NBSInstrumented
public class BackupSpaceActivity
        extends BackupBaseBlurActivity<ActivityBackupSpaceBinding, BackupRecordViewModel>
        implements RecoverCallback {
    public static final int DEFAULT_CODE = 0;

    /**
     * Wrapper of the main content. It stays INVISIBLE from initView until updateUsageDetail finds
     * usage or records to show, so it keeps its space but shows no content before then.
     */
    public View contentLayout;

    public RecyclerView recordList;

    public TextView backupSizeText;

    public TextView backupSpaceText;

    public ImageView deviceSpaceTip;

    /**
     * The list instance given to BackupRecordHomeAdapter in initView; being final, the adapter and
     * this activity keep the same reference.
     */
    public final ArrayList backupRecords = new ArrayList<>();

    public BackupRecordHomeAdapter recordAdapter;

    public View subheaderTitle;

    public TextView subheaderTitleLeft;

    public View subheaderActionRight;

    /**
     * Whether the network was up at the last check. onResume seeds it and onNetwork uses it to
     * spot an offline-to-online change, so a reload happens once per recovery rather than on every
     * callback.
     */
    public boolean wasNetworkAvailable = false;

    /**
     * Shared usage holder: updateUsageDetail stores the cloud backup used size here and reads its
     * record size to decide whether the content is shown.
     */
    public final DeviceUsage deviceUsage = new DeviceUsage();

    /**
     * Null until the end of initView registers the status pages on the scroll view; setPageStatus
     * checks for null, so earlier status changes are dropped.
     */
    public LoadPageController pageStatusHelper;

    /**
     * Offline shows the bad-network page and clears the flag. Online reloads only when it was
     * offline before and isUpgrading is set, which onStart does. Example: after onStart, an
     * offline callback then an online one gives one loadBackupRecords call. A second online
     * callback does nothing because the flag is already true.
     */
    @Override
    public final void onNetwork(boolean isAvailable, boolean isMobileAvailable, boolean isConnect) {
        LogUtil2.infoWithFlag(
                LogUtil2.buildFlagMessage(
                        "onNetwork isAvailable: ",
                        ",isMobileAvailable: ",
                        " isConnect:",
                        isMobileAvailable,
                        isConnect),
                isAvailable,
                "BackupSpaceActivity");
        if (!isAvailable) {
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            wasNetworkAvailable = false;
            return;
        }
        // 网络从不可用恢复时重新加载
        if (getViewModel().isUpgrading && !wasNetworkAvailable) {
            loadBackupRecords();
        }
        wasNetworkAvailable = true;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final View getBlurView() {
        return binding.hwscrollview;
    }

    @Override
    public final void initView() {
        super.initView();
        contentLayout = findViewById(R.id.cl_view);
        // Hidden here and revealed only by updateUsageDetail.
        contentLayout.setVisibility(View.INVISIBLE);
        backupSizeText = findViewById(R.id.backup_size);
        backupSpaceText = findViewById(R.id.backup_space);
        deviceSpaceTip = findViewById(R.id.backup_device_space_tip);
        subheaderTitle = findViewById(R.id.hwsubheader_title);
        subheaderTitleLeft = findViewById(R.id.hwsubheader_title_left);
        subheaderActionRight = findViewById(R.id.hwsubheader_action_right_container);
        // The shared subheader gets a transparent background and a title, but its title and right
        // action are then hidden.
        subheaderTitle.setBackgroundColor(Color.TRANSPARENT);
        subheaderTitleLeft.setText(R.string.bakcup_device_manager);
        subheaderTitleLeft.setVisibility(View.GONE);
        subheaderActionRight.setVisibility(View.GONE);
        recordList = findViewById(R.id.device_backup_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordAdapter = new BackupRecordHomeAdapter(backupRecords);
        recordList.setLayoutManager(layoutManager);
        recordList.setAdapter(recordAdapter);
        // The same listener type handles record item clicks and, below, the bad-network page.
        recordAdapter.setOnItemClickListener(new BackupSpaceItemListener(this));
        deviceSpaceTip.setOnClickListener(new BackupSpaceTipClickListener(this, 0));
        // One listener instance serves both the whole idle card and its button, so either tap
        // reaches the same action; the tip icon gets its own instance built with a different
        // argument.
        BackupSpaceTipClickListener btnListener = new BackupSpaceTipClickListener(this, 1);
        binding.layoutBackupIdle.content.cardLayout.setOnClickListener(btnListener);
        binding.layoutBackupIdle.content.hwlistpatternButton.setOnClickListener(btnListener);
        binding.layoutBackupIdle.hwsubheader.titleText.setText(R.string.backup_idel_recommend_clear);
        binding.layoutBackupIdle.content.hwlistpatternIcon.setBackgroundResource(R.mipmap.icon_backup_delete_idle);
        binding.layoutBackupIdle.content.hwlistpatternTitle.setText(R.string.backup_idle_backup_title);
        binding.layoutBackupIdle.content.hwlistpatternButton.setText(R.string.backup_idle_clear);

        // Three status pages are added: bad network, data failure (which reloads through
        // ActivityReloadListener) and loading. They are placed in the blur top container and
        // registered over hwscrollview.
        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addCallback(
                new BadNetWorkLayout(
                        this,
                        PageStatus.GET_BAD_NETWORK,
                        new ErrorPageStyle(1),
                        new BackupSpaceItemListener(this)));
        builder.addCallback(
                new BadServiceLayout(
                        this,
                        PageStatus.GET_DATA_FAIL,
                        new ActivityReloadListener(this, 4)));
        builder.addCallback(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        builder.container = getBlurTopContainer();
        pageStatusHelper = builder.build().register(findViewById(R.id.hwscrollview));
        // Starts in NOT_EMPTY_DATA; onResume then switches to loading through loadBackupRecords.
        setPageStatus(PageStatus.NOT_EMPTY_DATA);
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Set on every start so that onNetwork may reload after a reconnect.
        getViewModel().isUpgrading = true;
        NBSAppInstrumentation.activityStartEndIns();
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
        // Seeded before loading so that a later onNetwork callback reloads only on a real
        // offline-to-online change, not on a network that was already up.
        wasNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        // Runs on every resume, so returning from another screen fetches fresh data.
        loadBackupRecords();
        ShareCloudTools.logInfo("BackupSpaceActivity", "onResume addBackupData ");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // Observers built with 0, 1 and 2 are bound to loadState, errorMessage and storageState;
        // observe(this, ...) ties them to this activity's lifecycle.
        getViewModel().loadState.observe(this, new BackupSpaceObserver(this, 0));
        getViewModel().errorMessage.observe(this, new BackupSpaceObserver(this, 1));
        getViewModel().storageState.observe(this, new BackupSpaceObserver(this, 2));
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.backup_cloud);
    }

    /**
     * Inflates the layout without a parent and checks each required view in order; the first
     * missing one ends in a NullPointerException naming its resource. Views that are only checked
     * for presence are not stored. The binding keeps the root, the scroll view, the subheader and
     * the idle card binding.
     */
    @Override
    public final ActivityBackupSpaceBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_backup_space, null, false);
        // 逐一校验布局中的必需控件，缺失时抛出对应的资源名
        int id;
        // Each labelled block holds the id last checked at its level; a break leaves the block and
        // the throw after it looks up that id's name. Example: if backup_slash is absent, id holds
        // R.id.backup_slash, break missingId jumps to the end, and the message names that
        // resource.
        missingId: {
            id = R.id.backup_device_manager_layout;
            if ((HwColumnFrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.backup_device_space_tip;
            if ((HwImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.backup_size;
            if ((HwTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.backup_slash;
            if ((HwTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.backup_space;
            if ((HwTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.backup_title;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cl_view;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.device_backup_record;
            if ((MaxRecyclerView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.hwscrollview;
            HwScrollView hwscrollview = (HwScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hwscrollview == null) {
                break missingId;
            }
            id = R.id.hwsubheader_title;
            View hwsubheaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (hwsubheaderTitle == null) {
                break missingId;
            }
            id = R.id.iv_app_icon;
            if ((HwImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.layout_backup_idle;
            View layoutBackupIdle = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackupIdle == null) {
                break missingId;
            }
            int idleId;
            // Second level for views inside layout_backup_idle; its failures resolve idleId
            // through layoutBackupIdle's resources.
            idleMissingId: {
                idleId = R.id.content;
                View content = ViewBindings.findChildViewById(layoutBackupIdle, idleId);
                if (content == null) {
                    break idleMissingId;
                }
                int contentId;
                // Third level for the card row; its failures resolve contentId through content's
                // resources.
                contentMissingId: {
                    contentId = R.id.hwlistpattern_button;
                    HwButton hwlistpatternButton = (HwButton) ViewBindings.findChildViewById(content, contentId);
                    if (hwlistpatternButton == null) {
                        break contentMissingId;
                    }
                    contentId = R.id.hwlistpattern_icon;
                    com.hihonor.uikit.hwimageview.widget.HwImageView hwlistpatternIcon =
                            (com.hihonor.uikit.hwimageview.widget.HwImageView)
                                    ViewBindings.findChildViewById(content, contentId);
                    if (hwlistpatternIcon == null) {
                        break contentMissingId;
                    }
                    // The content view itself is the card layout, so it fills both the root and
                    // the card arguments of the row binding.
                    HnListCardLayout cardLayout = (HnListCardLayout) content;
                    contentId = R.id.hwlistpattern_move_layout;
                    if ((HnMoveSupportLayout) ViewBindings.findChildViewById(content, contentId) == null) {
                        break contentMissingId;
                    }
                    contentId = R.id.hwlistpattern_summary;
                    com.hihonor.uikit.hwtextview.widget.HwTextView hwlistpatternSummary =
                            (com.hihonor.uikit.hwtextview.widget.HwTextView)
                                    ViewBindings.findChildViewById(content, contentId);
                    if (hwlistpatternSummary == null) {
                        break contentMissingId;
                    }
                    contentId = R.id.hwlistpattern_title;
                    com.hihonor.uikit.hwtextview.widget.HwTextView hwlistpatternTitle =
                            (com.hihonor.uikit.hwtextview.widget.HwTextView)
                                    ViewBindings.findChildViewById(content, contentId);
                    if (hwlistpatternTitle == null) {
                        break contentMissingId;
                    }
                    HwlistpatternLeftImg40WithRightButtonBinding contentBinding =
                            new HwlistpatternLeftImg40WithRightButtonBinding(
                                    cardLayout,
                                    hwlistpatternButton,
                                    hwlistpatternIcon,
                                    cardLayout,
                                    hwlistpatternSummary,
                                    hwlistpatternTitle);
                    idleId = R.id.hwsubheader;
                    View hwsubheader = ViewBindings.findChildViewById(layoutBackupIdle, idleId);
                    if (hwsubheader == null) {
                        break idleMissingId;
                    }
                    int subheaderId = R.id.hwsubheader_title_left;
                    HwTextView hwsubheaderTitleLeft =
                            (HwTextView) ViewBindings.findChildViewById(hwsubheader, subheaderId);
                    // The subheader's only required child has no block of its own, so its absence
                    // throws at once.
                    if (hwsubheaderTitleLeft == null) {
                        String subheaderMissing = hwsubheader.getResources().getResourceName(subheaderId);
                        throw new NullPointerException("Missing required view with ID: ".concat(subheaderMissing));
                    }
                    BackupSubheaderTitleSingleBinding subheaderBinding =
                            new BackupSubheaderTitleSingleBinding((LinearLayout) hwsubheader, hwsubheaderTitleLeft);
                    ItemBackupRecommendClearBinding idleBinding =
                            new ItemBackupRecommendClearBinding(
                                    (LinearLayout) layoutBackupIdle, contentBinding, subheaderBinding);
                    // The remaining root-level views are checked after the idle binding is built;
                    // because id is reused, a break here still reaches the outermost throw with
                    // the right name.
                    id = R.id.rv_layout_column;
                    if ((HwColumnLinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.tv_app_name;
                    if ((HwTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    id = R.id.tv_backup_device_data_tips;
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
                        break missingId;
                    }
                    // Reached only when every check has passed.
                    return new ActivityBackupSpaceBinding(
                            (ConstraintLayout) rootView, hwscrollview, hwsubheaderTitle, idleBinding);
                }
                String contentMissing = content.getResources().getResourceName(contentId);
                throw new NullPointerException("Missing required view with ID: ".concat(contentMissing));
            }
            String idleMissing = layoutBackupIdle.getResources().getResourceName(idleId);
            throw new NullPointerException("Missing required view with ID: ".concat(idleMissing));
        }
        String rootMissing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(rootMissing));
    }

    @Override
    public final Class<BackupRecordViewModel> getViewModelClass() {
        return BackupRecordViewModel.class;
    }

    /**
     * Shows the loading page, then switches to the bad-network page and stops if offline. The
     * record refresh task is submitted once per view model, guarded by recordsRequested. The usage
     * query and idle record tasks are submitted on every call.
     */
    public final void loadBackupRecords() {
        setPageStatus(PageStatus.GET_DATA_LOADING);
        ShareCloudTools.logInfo("BackupSpaceActivity", "getBackupRecords");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ShareCloudTools.logInfo("BackupSpaceActivity", "getBackupRecords isNetworkAvailable = false");
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }
        BackupRecordViewModel viewModel = getViewModel();
        // 备份记录只请求一次
        if (!viewModel.recordsRequested) {
            // Set before submitting, so a second call made before the task runs does not submit it
            // again.
            viewModel.recordsRequested = true;
            AsyncExecutor.INSTANCE.submit(new RecordRefreshTask(viewModel), false);
        }
        BackupRecordViewModel usageViewModel = getViewModel();
        AsyncExecutor executor = AsyncExecutor.INSTANCE;
        executor.submit(new UsageQueryTask(usageViewModel, "usage,usageDetail"), false);
        BackupRecordViewModel idleViewModel = getViewModel();
        executor.submit(new BackupIdleRecordTask(idleViewModel), false);
    }

    /**
     * Writes the formatted size into the idle card summary in both branches. It enables the clear
     * button and the card tap only for a nonzero size. The comparison unboxes used, so it must not
     * be null. Example: 0 shows the formatted zero with the button disabled and the card not
     * clickable, while 2048 shows its formatted size and enables both.
     */
    public static void updateSpaceUsage(BackupSpaceActivity activity, Long used) {
        String s = ByteUtil.getSpace2(activity.mContext, used);
        if (used != 0L) { // 大小不为0时才允许清理
            activity.binding.layoutBackupIdle.content.hwlistpatternSummary.setText(s);
            activity.binding.layoutBackupIdle.content.hwlistpatternButton.setEnabled(true);
            activity.binding.layoutBackupIdle.content.cardLayout.setClickable(true);
        } else {
            activity.binding.layoutBackupIdle.content.hwlistpatternSummary.setText(s);
            activity.binding.layoutBackupIdle.content.hwlistpatternButton.setEnabled(false);
            activity.binding.layoutBackupIdle.content.cardLayout.setClickable(false);
        }
    }

    /**
     * A null bean logs and switches to the GET_DATA_FAIL page. Otherwise, each usage detail whose
     * app name equals "cloudBackup" stores its used size in deviceUsage and in backupSpaceText, so
     * with several matches the last one wins. count tallies the matches. Example: one match of
     * 1024 shows the formatted size, reveals the content and leaves count at 1, so the page stays.
     */
    public static void updateUsageDetail(BackupSpaceActivity activity, UpgradeBean upgradeBean) {
        DeviceUsage usage = activity.deviceUsage;
        if (upgradeBean != null) {
            int count = 0;
            for (UsageDetail detail : upgradeBean.getUsageDetailList()) {
                if ("cloudBackup".equals(detail.getAppName())) {
                    usage.setDetailUsed(detail.getUsed());
                    activity.backupSpaceText.setText(
                            ByteUtil.getSpace2(activity.mContext, detail.getUsed()));
                    ++count;
                }
            }
            if (usage.getDetailUsed() > 0 || usage.getBackupRecordSize() > 0) {
                activity.contentLayout.setVisibility(View.VISIBLE);
            }
            // 没有云备份用量时关闭页面
            if (count == 0) {
                // With no match, the activity is removed from the stack manager as well as
                // finished.
                ActivityStackManager.INSTANCE.removeActivity(activity);
                activity.finish();
            }
            return;
        }
        ShareCloudTools.logInfo("BackupSpaceActivity", "observe GET_DATA_FAIL");
        activity.setPageStatus(PageStatus.GET_DATA_FAIL);
    }

    /**
     * Does nothing until initView has created pageStatusHelper.
     */
    public final void setPageStatus(PageStatus status) {
        if (pageStatusHelper != null) {
            pageStatusHelper.showStatus(status);
        }
    }

    /**
     * Reads prePage through SafeIntent and reports the page entry with it, plus an exposure of the
     * idle backup card, once per creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        SafeIntent intent = new SafeIntent(getIntent());
        String prePage = intent.getStringExtra("prePage");
        ShareCloudTools.logInfo("BackupSpaceActivity", "onCreate, prePage: " + prePage);
        PageTracker.reportPageEnter("BackupRecordManagerPage", prePage);
        PageTracker.reportExpose("BackupRecordManagerIdleBackupCard", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Takes the tapped view from the idle card listener and reports the click. It opens
     * BackupIdleDataActivity through ActivityLauncher, or only logs when mContext is null. The
     * instrumentation enter and exit calls bracket the whole handler.
     */
    public static void onIdleCardClick(BackupSpaceActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        PageTracker.reportClick("BackupRecordManagerPage", "backup_idle_card_click", null);
        HwButton btn = activity.binding.layoutBackupIdle.content.hwlistpatternButton;
        // 仅在点击按钮本身时保留按钮点击动效
        btn.setClickAnimationEnabled(view == btn);
        Context context = activity.mContext;
        if (context == null) {
            ShareCloudTools.logInfo("Actions_Backup", "context is null");
        } else {
            ShareCloudTools.logInfo("Actions_Backup", "jumpToBackupIdleDataActivity");
            Intent intent = new Intent(context, BackupIdleDataActivity.class);
            ActivityLauncher.safeStartActivity(context, intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the event to the gesture instrumentation first, then returns the superclass
        // result unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
