/*
 * Cloud storage management screen: a list of per-app data sizes, a usage card, a family usage row
 * and an operations banner, each of which can be swapped for a loading view, a bad-network view or
 * an empty view. The three helper objects (ui controller, banner delegate, space manager state)
 * are created with the activity but get their view binding in initView and their view models in
 * initViewModel, so both must run before any data request. Every resume calls requestData, which
 * submits two query tasks and asks for banner operations. Network callbacks and the retry button
 * feed back into requestData, with a two-second delay on retry.
 */
package com.hihonor.hncloud.space.activity;

import android.app.Dialog;
import unnamed.ActivityConstants;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.adapter.AppDataSizeRvAdapter;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.space.databinding.ActivityManageclouddataBinding;
import com.hihonor.hncloud.space.databinding.LayoutSpaceManagerUsedCardBinding;
import com.hihonor.hncloud.space.databinding.SpaceFamilyUsageLayoutBinding;
import com.hihonor.hncloud.space.vm.SpaceManageViewModel;
import com.hihonor.hncloud.ui.databinding.LayoutBadnetworkBinding;
import com.hihonor.hncloud.ui.databinding.LayoutCommonEmptyBinding;
import com.hihonor.hncloud.ui.databinding.LayoutLoadingBinding;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.hncloud.ui.widget.SegmentSpacePercentView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import unnamed.ActiveDialog;
import unnamed.FamilyShareRowClickListener;
import unnamed.BackupServiceProxy;
import unnamed.BlurPostRunnable;
import unnamed.BusyGuard;
import unnamed.ScreenLayoutUtils;
import unnamed.DispatchingCallback;
import unnamed.DispatchingListener;
import unnamed.FilterPredicate;
import unnamed.ListUtils2;
import unnamed.ManageCloudDataClickListener;
import unnamed.NetworkUtils;
import unnamed.ObserverRouter;
import unnamed.PageTracker;
import unnamed.QuerySpaceManageTask;
import unnamed.ShareCloudTools;
import unnamed.SpaceManagerState;
import unnamed.SpacePercentTask;
import unnamed.ReloadableScreen;
import unnamed.ValueExtractor;

/**
 * Because the class extends a blur-based base activity, the base class calls the lifecycle hooks
 * overridden here (addTopView, initViewBinding, initView, initViewModel); the other fields are
 * wired up from those hooks.
 */
@NBSInstrumented
public class ManageCloudDataActivity extends BaseBlurActivity<ActivityManageclouddataBinding, SpaceManageViewModel>
        implements ReloadableScreen {
    public static final int INITIAL_STATE = 0;
    /**
     * Built in initView on the same dataList instance, so it reads whatever dataList holds at any
     * moment.
     */
    public AppDataSizeRvAdapter adapter;
    /**
     * Set in onCreate only when the "vip_info" extra really is an UpgradeBean; otherwise it stays
     * null.
     */
    public UpgradeBean upgradeBean;
    /**
     * Both this view and loadingLayout come from the top view inflated in addTopView, so they are
     * null until that runs. onExceptionRetryClick and handleMessage switch between the two.
     */
    public View exceptionLayout;
    public View loadingLayout;
    public TextView networkStatusText;
    /**
     * These three helpers hold a back reference to this activity; their bindings are assigned in
     * initView.
     */
    public final SpaceBannerDelegate bannerDelegate = new SpaceBannerDelegate(this);
    public final ManageCloudDataUiController uiController = new ManageCloudDataUiController(this);
    public final SpaceManagerState spaceManagerState = new SpaceManagerState(this);
    /**
     * Cleared at the start of each online request and shared with the adapter, so it must not be
     * swapped for a new list object.
     */
    public final ArrayList<AppSizeBean> dataList = new ArrayList<>();
    /**
     * Together with uiController.hasDataFlag, this gates refreshAppList; requestData resets both
     * to false, so stale data is never redrawn while a query is in flight.
     */
    public boolean dataLoaded = false;
    public boolean networkAvailable = false;
    /**
     * The value seen at the last check. handleNetworkChange compares it with networkAvailable so
     * that only a real change starts a reload.
     */
    public boolean lastNetworkAvailable = false;
    /**
     * Stays true until the first request made while online, so the full-screen loading state shows
     * only for that first load.
     */
    public boolean isFirstLoad = true;

    /**
     * Click handler that opens the system wireless settings, wrapped in the click instrumentation
     * enter/exit calls.
     */
    public static void onNetworkSettingsClick(ManageCloudDataActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NetworkUtils.openWirelessSettings(activity.mContext);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Fills in the display name from the raw app name and looks up the priority by that same raw
     * name. An app missing from priorityMap gets -1; for example, a map holding only "contacts"→2
     * gives every other app -1. The map value is cast to Integer, so a non-Integer value would
     * throw ClassCastException.
     */
    public static void updateAppSize(ManageCloudDataActivity activity, HashMap priorityMap, AppSizeBean appSizeBean) {
        appSizeBean.setName(SyncAppInfoUtil.getSyncAppName(activity.mContext, appSizeBean.getAppName()));
        appSizeBean.setPriority((Integer) priorityMap.getOrDefault(appSizeBean.getAppName(), -1));
    }

    /**
     * Moves the bad-network content down by the current height of the blurred top container. For
     * example, a 180 px container gives a top padding of 180 and zero on the other sides. It reads
     * the real height, so a value taken before layout would be 0.
     */
    public static void updateTopPadding(ManageCloudDataActivity activity) {
        int measuredHeight = activity.getBlurTopContainer().getHeight();
        activity.binding.layoutBadnetwork.contentLayout.setPadding(0, measuredHeight, 0, 0);
    }

    /**
     * Runs on the UI thread after onNetwork. Whenever the network is reported available it
     * switches to the normal layout, even without a change. A reload and a backup refresh happen
     * only on an offline-to-online change: last=false with now=true reloads once, while true
     * followed by true only updates the UI.
     */
    public static void handleNetworkChange(ManageCloudDataActivity activity) {
        if (activity.networkAvailable) {
            activity.updateUI(UIShowType.TYPE_NORMAL);
        }
        boolean lastAvailable = activity.lastNetworkAvailable;
        boolean available = activity.networkAvailable;
        if (lastAvailable != available) {
            activity.lastNetworkAvailable = available;
            if (available) {
                // Passes true to show the full-screen loading state while the data is fetched
                // again after reconnecting.
                activity.requestData(true);
                BackupServiceProxy.INSTANCE.refreshBackup(activity.mContext);
            }
        }
    }

    /**
     * Retry from the server-exception view: the loading indicator takes the exception view's
     * place, then a delayed message decides what follows. Message 200 reloads the data in
     * handleMessage after 2 s. Message 100 brings the exception view back after 2 s.
     */
    public static void onExceptionRetryClick(ManageCloudDataActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        activity.exceptionLayout.setVisibility(View.INVISIBLE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        ActivityConstants busyGuard = BusyGuard.helper;
        // A retry is scheduled only when the usage query is not flow limited.
        if (!busyGuard.isBusy(ActivityConstants.USAGE)) {
            // The reload is delayed by 2000 ms and handled in handleMessage, which calls
            // requestData(false). The top loading view is already visible, so no full-screen
            // loading state is needed.
            activity.mUiHandler.sendEmptyMessageDelayed(200, 2000L);
        } else {
            ShareCloudTools.logInfo("ManageCloudDataActivity", "isManageCloudFlowLimit");
            // With the query busy, nothing is requested. After the same delay the exception view
            // comes back so the user can retry later.
            activity.mUiHandler.sendEmptyMessageDelayed(100, 2000L);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Redraws the list only after both the activity flag and the controller flag are set. A null
     * dataList becomes an empty list. The filtered copy goes to the adapter while dataList itself
     * is left as it is. A new key set is created on each call, so duplicates are removed within
     * one refresh only.
     */
    public final void refreshAppList() {
        if (this.dataLoaded && this.uiController.hasDataFlag) {
            BaseAbsCardRvAdapter cardAdapter = this.adapter;
            // drop entries whose extracted key was already seen
            cardAdapter.notifyDataSetChanged((List) ((List) Optional.ofNullable(this.dataList).orElse(new ArrayList())).stream().
                    filter(new FilterPredicate(ConcurrentHashMap.newKeySet(), new ValueExtractor(26))).
                    collect(Collectors.toList()));
        }
    }

    /**
     * The parameter z decides whether the full-screen loading state is shown. When offline, only a
     * log line is written and the flags stay reset, so refreshAppList draws nothing until a later
     * online request. The banner part rechecks the network on its own and asks for operations only
     * when no banner dialog is showing and initViewModel has created the operation view model.
     */
    public final void requestData(boolean z) {
        // Both gates are cleared first, so a refresh that arrives before the new results cannot
        // draw half-loaded or stale data.
        this.uiController.hasDataFlag = false;
        this.dataLoaded = false;
        ShareCloudTools.logInfo("ManageCloudDataActivity", "requestData");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ShareCloudTools.logInfo("ManageCloudDataActivity", "requestManagerCloudData isNetworkAvailable\uff1afalse");
        } else {
            // Cleared only on an online attempt, so going offline before the first load leaves the
            // next resume still showing the loading state.
            isFirstLoad = false;
            if (z) {
                updateUI(UIShowType.TYPE_LOADING);
            }
            // The list and the controller's usage list are emptied around the task submissions so
            // new results are not appended to the old ones.
            dataList.clear();
            TaskManager taskManager = TaskManager.INSTANCE;
            // Uses the activity's view model. The second task uses the controller's view model,
            // which initViewModel sets to the same instance; before that it would be null.
            taskManager.submitTask(new QuerySpaceManageTask(getViewModel()), true);
            this.uiController.usageList.clear();
            // The comma-separated string names the fields asked for in a single usage query.
            taskManager.submitTask(new SpacePercentTask(this.uiController.viewModel,
                    "usage,usageDetail,level,subscription,syncAppsUsageDetail,usageDetailAll,plan,privilegeDetail"),
                    true);
        }
        SpaceBannerDelegate delegate = this.bannerDelegate;
        if (NetworkUtils.isNetworkAvailable(delegate.activity)) {
            Dialog dialog = delegate.dialog;
            if (dialog == null || !dialog.isShowing()) {
                OperationViewModel operationViewModel = delegate.operationViewModel;
                if (operationViewModel != null) {
                    operationViewModel.requestOperation("ManageCloudDataActivity_Operation");
                }
            }
        }
    }

    /**
     * Phones get the fixed default bottom margin under the network button. Tablets get 0. The
     * bottom spacer is then refreshed to match. This runs on every bad-network switch and on every
     * configuration change, so a rotation or resize applies the right margin again.
     */
    public final void updateBadNetworkLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.layoutBadnetwork.networkButton.getLayoutParams();
        layoutParams.bottomMargin = ScreenLayoutUtils.isTablet(this) ? 0 : (int) getResources().getDimension(R.dimen.magic_dimens_default_bottom_fixed);
        this.binding.layoutBadnetwork.networkButton.setLayoutParams(layoutParams);
        refreshBottomParams(this.binding.layoutBadnetwork.bottomView);
    }

    /**
     * Each case sets the visibility of the loading view, the list, the bad-network view and the
     * empty view, so exactly one of them is visible. It relies on the bindings from initView and
     * the top views from addTopView being present.
     */
    public final void updateUI(UIShowType uIShowTypeEnum) {
        ShareCloudTools.logInfo("ManageCloudDataActivity", "updateUI:" + uIShowTypeEnum);
        switch (uIShowTypeEnum) {
            case TYPE_LOADING:
                this.binding.layoutLoading.loadingContent.setVisibility(View.VISIBLE);
                // The card and family rows are hidden during loading, so no old usage figures stay
                // on screen.
                this.uiController.uiShowType(false, true);
                this.spaceManagerState.updateVisibility(false);
                this.binding.lvApp.setVisibility(View.GONE);
                this.binding.layoutBadnetwork.root.setVisibility(View.GONE);
                this.binding.layoutCommonEmpty.layoutCommonEmpty.setVisibility(View.GONE);
                return;
            case TYPE_NORMAL:
                this.binding.layoutLoading.loadingContent.setVisibility(View.GONE);
                this.uiController.uiShowType(true, false);
                this.spaceManagerState.updateVisibility(true);
                this.binding.lvApp.setVisibility(View.VISIBLE);
                this.binding.layoutBadnetwork.root.setVisibility(View.GONE);
                this.binding.layoutCommonEmpty.layoutCommonEmpty.setVisibility(View.GONE);
                return;
            // Bad network also hides the banner and both top-view indicators, so a pending retry
            // spinner or exception message does not show above the offline view.
            case TYPE_BAD_NETWORK:
                this.binding.layoutLoading.loadingContent.setVisibility(View.GONE);
                this.uiController.uiShowType(false, false);
                this.bannerDelegate.binding.hnBannerManage.setVisibility(View.GONE);
                this.spaceManagerState.updateVisibility(false);
                this.binding.lvApp.setVisibility(View.GONE);
                this.binding.layoutBadnetwork.root.setVisibility(View.VISIBLE);
                this.binding.layoutCommonEmpty.layoutCommonEmpty.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                this.exceptionLayout.setVisibility(View.GONE);
                updateBadNetworkLayout();
                refreshBottomParams(this.binding.layoutBadnetwork.bottomView);
                return;
            // Only the four main views are touched here. The usage card, family row and banner
            // keep whatever state they had before.
            case TYPE_NO_DATA:
                this.binding.layoutLoading.loadingContent.setVisibility(View.GONE);
                this.binding.lvApp.setVisibility(View.GONE);
                this.binding.layoutBadnetwork.root.setVisibility(View.GONE);
                this.binding.layoutCommonEmpty.layoutCommonEmpty.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Inflates the top view and keeps its exception and loading children. Each gets a 12 dp top
     * and bottom margin and is centred horizontally. The casts require both children to sit inside
     * a FrameLayout in that layout file; any other parent would throw ClassCastException.
     */
    @Override
    public final View addTopView() {
        View commView = getLayoutInflater().inflate(R.layout.layout_managecloud_top_view, null, false);
        this.exceptionLayout = commView.findViewById(R.id.server_exception_layout);
        this.loadingLayout = commView.findViewById(R.id.server_loading_layout);

        FrameLayout.LayoutParams expParam = (FrameLayout.LayoutParams) exceptionLayout.getLayoutParams();

        expParam.setMargins(0,
                ListUtils2.dpToPxByXdpi(this, 12),
                0,
                ListUtils2.dpToPxByXdpi(this, 12));
        expParam.gravity = Gravity.CENTER_HORIZONTAL;
        exceptionLayout.setLayoutParams(expParam);

        FrameLayout.LayoutParams loadParam = (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();

        loadParam.setMargins(0,
                ListUtils2.dpToPxByXdpi(this, 12),
                0,
                ListUtils2.dpToPxByXdpi(this, 12));
        loadParam.gravity = Gravity.CENTER_HORIZONTAL;
        loadingLayout.setLayoutParams(loadParam);
        return commView;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch to the gesture instrumentation first, then passes it on unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void execute() {
        requestData(this.isFirstLoad);
    }

    @Override
    public final View getBlurView() {
        return this.binding.hwscrollview;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.backup_manager_cloud_storage);
    }

    @Override
    public final Class<SpaceManageViewModel> getViewModelClass() {
        return SpaceManageViewModel.class;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                this.loadingLayout.setVisibility(View.INVISIBLE);
                exceptionLayout.setVisibility(View.VISIBLE);
                mUiHandler.removeCallbacksAndMessages(100);
                break;
            case 200:
                requestData(false);
                mUiHandler.removeCallbacksAndMessages(200);
                break;
            default:
                break;
        }
    }

    @Override
    public final void initData() {
        // Starts the backup service proxy before onResume and handleNetworkChange call
        // refreshBackup on it.
        BackupServiceProxy.INSTANCE.init();
    }

    @Override
    public final void initView() {
        super.initView();
        ScreenLayoutUtils.adjustTopBar(this.mContext, this.mTopBarLayout, this.hwToolbar);
        this.networkStatusText = (TextView) this.exceptionLayout.findViewById(R.id.networkStatus);
        this.binding.layoutCommonEmpty.emptyTipTv.setText(getString(R.string.hncloud_activity_no_data));
        ManageCloudDataUiController controller = this.uiController;
        controller.binding = this.binding;
        // The usage card's per-app segments use a flexbox layout, so their chips wrap onto new
        // lines instead of scrolling.
        SpacePercentAdapter percentAdapter = new SpacePercentAdapter(new ArrayList<>());
        percentAdapter.displayFlag = 1L;
        controller.percentAdapter = percentAdapter;
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(controller.activity);
        controller.binding.llSpaceManager.rvAppSpace.setLayoutManager(flexboxLayoutManager);
        controller.binding.llSpaceManager.rvAppSpace.setAdapter(controller.percentAdapter);
        // The upgrade button uses link movement as well as a click listener, so links inside its
        // text respond to taps.
        controller.binding.llSpaceManager.upgradeStorage.setMovementMethod(LinkMovementMethod.getInstance());
        controller.binding.llSpaceManager.upgradeStorage.setClickable(true);
        controller.binding.llSpaceManager.upgradeStorage.setOnClickListener(new ManageCloudDataClickListener(controller, 0));
        controller.binding.llSpaceManager.ivUpgradeTips.setOnClickListener(new ManageCloudDataClickListener(controller, 1));
        ActivityManageclouddataBinding bannerBinding = this.binding;
        this.bannerDelegate.binding = bannerBinding;
        bannerBinding.hnBannerManage.setBannerListener(new DispatchingCallback(this.bannerDelegate, 18));
        ActivityManageclouddataBinding familyBinding = this.binding;
        this.spaceManagerState.binding = familyBinding;
        familyBinding.llFamilyUsage.llFamilyUsage.setOnClickListener(new FamilyShareRowClickListener(this.spaceManagerState, 17));
        this.binding.layoutBadnetwork.networkButton.setMinWidth(ScreenLayoutUtils.getBottomMinWidth(this, true));
        // The adapter wraps dataList itself. Stable ids let the RecyclerView keep item views
        // across notifyDataSetChanged calls.
        this.adapter = new AppDataSizeRvAdapter(this.dataList);
        this.adapter.setHasStableIds(true);
        this.binding.lvApp.setLayoutManager(new LinearLayoutManager(this));
        this.binding.lvApp.setAdapter(this.adapter);
        this.binding.layoutBadnetwork.networkButton.setOnClickListener(new ManageCloudDataClickListener(this.uiController, 2));
        this.networkStatusText.setOnClickListener(new ManageCloudDataClickListener(this.uiController, 3));
        this.adapter.setOnItemClickListener(new DispatchingListener(this, 11));
        // Posted to the top container's message queue, so it runs later on the UI thread rather
        // than during initView. onConfigurationChanged posts the same runnable again.
        getBlurTopContainer().post(new BlurPostRunnable(this, 0));
    }

    @Override
    public final ActivityManageclouddataBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_manageclouddata, null, false);
        int missingId = R.id.content_layout;
        HwColumnFrameLayout contentLayout = (HwColumnFrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout != null) {
            missingId = R.id.hn_banner_manage;
            HnCloudBanner hnCloudBanner = (HnCloudBanner) ViewBindings.findChildViewById(rootView, R.id.hn_banner_manage);
            if (hnCloudBanner != null) {
                missingId = R.id.hwscrollview;
                HwScrollView hwScrollView = (HwScrollView) ViewBindings.findChildViewById(rootView, R.id.hwscrollview);
                if (hwScrollView != null) {
                    missingId = R.id.layout_badnetwork;
                    View badNetworkView = ViewBindings.findChildViewById(rootView, R.id.layout_badnetwork);
                    if (badNetworkView != null) {
                        LayoutBadnetworkBinding badNetworkBinding = LayoutBadnetworkBinding.bind(badNetworkView);
                        missingId = R.id.layout_common_empty;
                        View emptyView = ViewBindings.findChildViewById(rootView, R.id.layout_common_empty);
                        if (emptyView != null) {
                            // Inside the empty and loading sections the child ids are tracked in
                            // their own variables and copied into missingId only when a child
                            // lookup fails.
                            int emptyChildId = com.hihonor.hncloud.ui.R.id.empty_tip_iv;
                            HwImageView emptyTipIv = (HwImageView) ViewBindings.findChildViewById(emptyView, com.hihonor.hncloud.ui.R.id.empty_tip_iv);
                            if (emptyTipIv != null) {
                                emptyChildId = com.hihonor.hncloud.ui.R.id.empty_tip_tv;
                                HwTextView emptyTipTv = (HwTextView) ViewBindings.findChildViewById(emptyView, com.hihonor.hncloud.ui.R.id.empty_tip_tv);
                                if (emptyTipTv != null) {
                                    LinearLayout emptyLayout = (LinearLayout) emptyView;
                                    LayoutCommonEmptyBinding layoutCommonEmptyBinding = new LayoutCommonEmptyBinding(emptyLayout, emptyTipTv, emptyLayout);
                                    missingId = R.id.layout_loading;
                                    View loadingView = ViewBindings.findChildViewById(rootView, R.id.layout_loading);
                                    if (loadingView != null) {
                                        int loadingChildId = com.hihonor.hncloud.ui.R.id.dialog_content;
                                        // The dialog text and progress bar are checked only for
                                        // presence; the loading binding keeps just the root
                                        // layout.
                                        HwTextView dialogContent = (HwTextView) ViewBindings.findChildViewById(loadingView, com.hihonor.hncloud.ui.R.id.dialog_content);
                                        if (dialogContent != null) {
                                            LinearLayout loadingRoot = (LinearLayout) loadingView;
                                            loadingChildId = com.hihonor.hncloud.ui.R.id.ota_progressbar;
                                            HwProgressBar otaProgressbar = (HwProgressBar) ViewBindings.findChildViewById(loadingView, com.hihonor.hncloud.ui.R.id.ota_progressbar);
                                            if (otaProgressbar != null) {
                                                LayoutLoadingBinding layoutLoadingBinding = new LayoutLoadingBinding(loadingRoot, loadingRoot);
                                                missingId = R.id.ll_family_usage;
                                                View familyUsageView = ViewBindings.findChildViewById(rootView, R.id.ll_family_usage);
                                                if (familyUsageView != null) {
                                                    LinearLayout familyUsageLayout = (LinearLayout) familyUsageView;
                                                    missingId = R.id.tv_family_num;
                                                    HwTextView tvFamilyNum = (HwTextView) ViewBindings.findChildViewById(familyUsageView, R.id.tv_family_num);
                                                    if (tvFamilyNum != null) {
                                                        missingId = R.id.tv_family_usage;
                                                        HwTextView tvFamilyUsage = (HwTextView) ViewBindings.findChildViewById(familyUsageView, R.id.tv_family_usage);
                                                        if (tvFamilyUsage != null) {
                                                            SpaceFamilyUsageLayoutBinding spaceFamilyUsageLayoutBinding = new SpaceFamilyUsageLayoutBinding(familyUsageLayout, familyUsageLayout, tvFamilyNum, tvFamilyUsage);
                                                            missingId = R.id.ll_space_manager;
                                                            View spaceManagerView = ViewBindings.findChildViewById(rootView, R.id.ll_space_manager);
                                                            if (spaceManagerView != null) {
                                                                int cardChildId = R.id.flow_constraint_layout;
                                                                FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(spaceManagerView, R.id.flow_constraint_layout);
                                                                if (flexboxLayout != null) {
                                                                    cardChildId = R.id.iv_upgrade_tips;
                                                                    HwImageView ivUpgradeTips = (HwImageView) ViewBindings.findChildViewById(spaceManagerView, R.id.iv_upgrade_tips);
                                                                    if (ivUpgradeTips != null) {
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) spaceManagerView;
                                                                        cardChildId = R.id.pb_space_percent;
                                                                        SegmentSpacePercentView segmentSpacePercentView = (SegmentSpacePercentView) ViewBindings.findChildViewById(spaceManagerView, R.id.pb_space_percent);
                                                                        if (segmentSpacePercentView != null) {
                                                                            cardChildId = R.id.rv_app_space;
                                                                            HwRecyclerView hwRecyclerView = (HwRecyclerView) ViewBindings.findChildViewById(spaceManagerView, R.id.rv_app_space);
                                                                            if (hwRecyclerView != null) {
                                                                                cardChildId = R.id.tv_space_used_size;
                                                                                HwTextView tvSpaceUsedSize = (HwTextView) ViewBindings.findChildViewById(spaceManagerView, R.id.tv_space_used_size);
                                                                                if (tvSpaceUsedSize != null) {
                                                                                    cardChildId = R.id.upgrade_storage;
                                                                                    HwButton hwButton = (HwButton) ViewBindings.findChildViewById(spaceManagerView, R.id.upgrade_storage);
                                                                                    if (hwButton != null) {
                                                                                        cardChildId = R.id.view_devide;
                                                                                        View divideView = ViewBindings.findChildViewById(spaceManagerView, R.id.view_devide);
                                                                                        if (divideView != null) {
                                                                                            // The space-manager card binding holds the
                                                                                            // constraint root, the tips icon, the segment bar,
                                                                                            // the app chip list, the used-size text, the upgrade
                                                                                            // button and the divider.
                                                                                            LayoutSpaceManagerUsedCardBinding layoutSpaceManagerUsedCardBinding = new LayoutSpaceManagerUsedCardBinding(constraintLayout, ivUpgradeTips, constraintLayout, segmentSpacePercentView, hwRecyclerView, tvSpaceUsedSize, hwButton, divideView);
                                                                                            int listId = R.id.lv_app;
                                                                                            MaxRecyclerView maxRecyclerView = (MaxRecyclerView) ViewBindings.findChildViewById(rootView, R.id.lv_app);
                                                                                            if (maxRecyclerView != null) {
                                                                                                return new ActivityManageclouddataBinding((LinearLayoutCompat) rootView, hnCloudBanner, hwScrollView, badNetworkBinding, layoutCommonEmptyBinding, layoutLoadingBinding, spaceFamilyUsageLayoutBinding, layoutSpaceManagerUsedCardBinding, maxRecyclerView);
                                                                                            } else {
                                                                                                missingId = listId;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = cardChildId;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = cardChildId;
                                                                                    }
                                                                                } else {
                                                                                    missingId = cardChildId;
                                                                                }
                                                                            } else {
                                                                                missingId = cardChildId;
                                                                            }
                                                                        } else {
                                                                            missingId = cardChildId;
                                                                        }
                                                                    } else {
                                                                        missingId = cardChildId;
                                                                    }
                                                                } else {
                                                                    missingId = cardChildId;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                missingId = loadingChildId;
                                            }
                                        } else {
                                            missingId = loadingChildId;
                                        }
                                    }
                                } else {
                                    missingId = emptyChildId;
                                }
                            } else {
                                missingId = emptyChildId;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, since every successful path returns the full binding
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initViewModel() {
        // super.initViewModel must come first so getViewModel returns the instance. This method
        // also gives the controller its view model; requestData passes that view model to
        // SpacePercentTask.
        super.initViewModel();
        getViewModel().appDataLiveData.observe(this, new ObserverRouter(this, 3));
        SpaceManageViewModel viewModel = getViewModel();
        ManageCloudDataUiController manageCloudDataControl = this.uiController;
        manageCloudDataControl.viewModel = viewModel;
        // Observers are bound to the activity lifecycle, so they stop getting updates once the
        // activity is destroyed.
        viewModel.usageLiveData.observe(manageCloudDataControl.activity, new ObserverRouter(manageCloudDataControl, 8));
        SpaceBannerDelegate delegate = this.bannerDelegate;
        ManageCloudDataActivity owner = delegate.activity;
        // The operation view model is scoped to this activity. Once it is set, requestData's
        // banner branch stops skipping the operation request.
        delegate.operationViewModel = new ViewModelProvider(owner).get(OperationViewModel.class);
        delegate.operationViewModel.operationLiveData.observe(owner, new ObserverRouter(delegate, 6));
        delegate.operationViewModel.eventLiveData.observe(owner, new SpaceBannerAlertObserver(delegate));
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateBadNetworkLayout();
        SpaceBannerDelegate delegate = this.bannerDelegate;
        HnCloudBanner banner = delegate.binding.hnBannerManage;
        ShareCloudTools.logInfo("HnCloudBanner", "refreshData");
        HwPagerAdapter pagerAdapter = banner.adapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        ActiveDialog dialog = delegate.dialog;
        if (dialog != null) {
            dialog.updateLayout(dialog.getContext());
            dialog.loadImages();
        }
        getBlurTopContainer().post(new BlurPostRunnable(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            updateUI(UIShowType.TYPE_BAD_NETWORK);
        }
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String from = safeIntent.getStringExtra("prePage");

        // Any serializable extra that is not an UpgradeBean is ignored, so a wrong type leaves
        // upgradeBean null instead of throwing.
        Serializable obj = safeIntent.getSerializableExtra("vip_info");
        if (obj instanceof UpgradeBean) {
            this.upgradeBean = (UpgradeBean) obj;
        }
        UpgradeBean upgradeBean = this.upgradeBean;
        // The controller gets the same bean, or null, for its upgrade click handling.
        this.uiController.lastUpgradeBean = upgradeBean;
        String s = upgradeBean != null ? ListUtils2.getMembershipLabel(upgradeBean) : null;
        // LinkedHashMap keeps the two tracking keys in insertion order. Their values may be null.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("prePage", from);
        params.put("vipStatus", s);
        PageTracker.trackPage("ManageSpacePage", params);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onNetwork(boolean hasOther, boolean hasWifi, boolean hasMobile) {
        // Reported available only when hasOther is true and at least one of Wi-Fi or mobile is
        // true. For example, (true, false, true) gives true, while (false, true, true) gives
        // false.
        this.networkAvailable = hasOther && (hasWifi || hasMobile);
        // The handling runs on the UI thread whatever thread delivered the callback.
        runOnUiThread(new BlurPostRunnable(this, 1));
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
        // Takes the current network state as the baseline, so handleNetworkChange does not load a
        // second time on top of the request made just below.
        this.lastNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        BackupServiceProxy.INSTANCE.refreshBackup(mContext);
        // Every resume reloads the data. The loading state shows only while isFirstLoad is still
        // true.
        requestData(this.isFirstLoad);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * The four screen layouts updateUI switches between.
     */
    public enum UIShowType {
        TYPE_LOADING,
        TYPE_NORMAL,
        TYPE_BAD_NETWORK,
        TYPE_NO_DATA
    }
}
