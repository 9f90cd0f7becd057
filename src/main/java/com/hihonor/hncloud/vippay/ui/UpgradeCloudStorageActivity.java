/*
 * Drives the cloud storage upgrade page: a membership card with account, status and storage usage,
 * a privileges summary, a plan picker with a pay bar, plus operation banners and alert dialogs.
 * onCreate reads the launch intent (channel, level, tracking extras) and registers a local
 * broadcast receiver, while initViewModel wires LiveData observers and builds the three dialog
 * handlers. onResume checks login state before the first load and requests banners.
 * observeMemberInfoData renders a membership bean into the views, creates the PaidFragment once,
 * and runs the dialog handler chain. The operation alert is fetched only when none of those
 * dialogs is showing. Fields such as uiData, dialogParams, paidFragment and hasLoadedData are
 * shared between the instance methods and the static helpers, which take the activity as an
 * explicit parameter.
 */
package com.hihonor.hncloud.vippay.ui;

import android.app.Dialog;
import unnamed.CollectionUtils;
import unnamed.ToastUtils2;
import unnamed.CommonUtils3;
import unnamed.CommonUtils4;
import unnamed.DispatchTask;
import unnamed.AccountLoginState;
import unnamed.PageTracker;
import unnamed.BusyGuard;
import unnamed.ActivityConstants;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.hihonor.hncloud.operation.widget.ActiveDialog.ActiveDialogListener;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig;
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemResult;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemState;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.databinding.VipActivityUpgradeCloudBinding;
import com.hihonor.hncloud.vippay.ui.dialog.manager.RedeemDialogManager;
import com.hihonor.hncloud.vippay.vm.AbstractMembershipViewModel;
import com.hihonor.hncloud.vippay.vm.RedeemCodeViewModel;
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;
import com.hihonor.hncloud.vippay.widget.PayBottomView;
import com.hihonor.hncloud.vippay.widget.VipPrivilegesLayout;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AccountInfo;
import unnamed.AccountInfoCallback;
import unnamed.AccountObserver;
import unnamed.ActionClickListener;
import unnamed.ActiveDialog;
import unnamed.ActiveDialogReport;
import unnamed.ActivityLauncher;
import unnamed.ActivityReloadListener;
import unnamed.ActivityStack;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.ApplicationDataHelper;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.ButtonListener;
import unnamed.ByteUtil;
import unnamed.CallbackAdapter;
import unnamed.CloudUpgradeCouponHandler;
import unnamed.CommonUtils;
import unnamed.UriParamParser;
import unnamed.DelegatingCallback;
import unnamed.ChainHandler;
import unnamed.ClickDispatcher3;
import unnamed.DialogHelper;
import unnamed.DialogParams;
import unnamed.VipPaySuccessDialog;
import unnamed.ResultCallbackHolder;
import unnamed.EmptyDataCallback;
import unnamed.ErrorPageStyle;
import unnamed.FixedTask;
import unnamed.GlobalLayoutListener;
import unnamed.HiAnalyticsUtil;
import unnamed.HomeModuleProxy;
import unnamed.LoadLayoutFactory;
import unnamed.LoadPageBuilder;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.MenuItemClickRouter;
import unnamed.MultiTypeCallback;
import unnamed.NetworkStateRunnable;
import unnamed.NetworkUtils;
import unnamed.OnShowListener;
import unnamed.PrivilegeFilter;
import unnamed.RedeemDialogPresenter;
import unnamed.SpaceListObserver;
import unnamed.SpaceStateReceiver;
import unnamed.StreamEncoderHolder;
import unnamed.SubSelectCallback;
import unnamed.SwitchingCallback;
import unnamed.SyncManager;
import unnamed.UpdatePrivilegeListener;
import unnamed.UpgradeCloudStorageObserver;
import unnamed.UpgradeCloudStorageRunnable;
import unnamed.VipDialogUtils;
import unnamed.VipOpenClickListener;

/**
 * 云空间升级页
 */
@NBSInstrumented
public class UpgradeCloudStorageActivity extends BaseBlurActivity<VipActivityUpgradeCloudBinding,
        UpgradeViewModel> implements UpdatePrivilegeListener {
    /**
     * Used as the log tag, the page name for tracking and operation reports, the page name given
     * to the pay bar, and the name of the exit page reported on back.
     */
    private static final String TAG = "UpgradeCloudStorageActivity";

    public static final int DEFAULT_CODE = 0x00000000;

    /** 更新用户信息,event bus string */
    private static final String UPDATE_VIP_INFO = "update_vip_info";

    /**
     * Intent extra key read in onCreate into targetLevel, which falls back to the default
     * membership level when the extra is absent.
     */
    private static final String SOURCE_KEY = "level";

    /**
     * Filled by updateAccountInfo through Glide with a circle crop, using the default head icon as
     * both placeholder and error image.
     */
    public ImageView accountAvatar;

    /**
     * Text direction is set from the user name itself, so right-to-left names display correctly.
     */
    public TextView accountName;

    public TextView vipStatusText;

    public TextView storageUsageText;

    /**
     * Progress runs from 0 to 100 and is set from the used/limit ratio in observeMemberInfoData.
     */
    public HwProgressBar storageProgressBar;

    /**
     * Hidden until bindPlanPrice shows it with the formatted price of the selected plan.
     */
    public TextView openMemberButton;

    public TextView vipTitleText;

    public ImageView vipImage;

    public ImageView tipsIcon;

    public FrameLayout cardLayout;

    /**
     * Reports plan selection back through UpdatePrivilegeListener and the sub/tab select callbacks
     * set in initView; it is rebound on every new bean and on configuration changes.
     */
    public PackagePlanView packagePlanView;

    public LinearLayout contentLayout;

    /**
     * Stays gone after a failed load and is made visible only when the bean has a selected plan
     * for the current level.
     */
    public PayBottomView bottomBar;

    public HnCloudBanner cloudBanner;

    /**
     * Activity-scoped view model that supplies banner and alert data, requested through
     * fetchUpgradeOperation.
     */
    public OperationViewModel operationViewModel;

    public HwTextView privilegeCountText;

    public HwImageView privilegeArrow;

    public HwTextView dataSafeDesc;

    /**
     * Hidden when the bean lists no privileges that pass the filter; otherwise it shows the count
     * and opens details on click.
     */
    public LinearLayout privilegesContainer;

    public ConstraintLayout dataSafeLayout;

    public ConstraintLayout spacePercentLayout;

    public RedeemCodeViewModel redeemCodeViewModel;

    public VipPrivilegesLayout vipPrivilegesLayout;

    /**
     * Registered in onCreate for the space spare and space share actions, and unregistered in
     * onDestroy.
     */
    public SpaceStateReceiver spaceSpareReceiver;

    /**
     * Last bean rendered by observeMemberInfoData, and null until a bean with a plan module
     * arrives. initToolbarMenu and onRedeemMenuClick return early on null, but bindPlanPrice and
     * onPayClick dereference it directly, so they must run only after a successful load.
     */
    public UIMembershipBean uiData;

    public int retryCount = 0;

    /**
     * Refreshed on each onResume; the value decides whether login state and banners are requested.
     */
    public boolean isNetworkConnected = false;

    /**
     * Makes the coupon plan check in observeMemberInfoData run at most once; it is saved in
     * onSaveInstanceState so a recreated page does not toast again.
     */
    public boolean isCouponToastShown = false;

    /**
     * When set, the next onResume clears it and refetches upgrade data for targetLevel.
     */
    public boolean needRefreshOnResume = false;

    /**
     * Main-looper handler whose pending callbacks and messages are all removed in onDestroy.
     */
    public Handler uiHandler;

    public Coupon couponBean;

    /**
     * One shared instance that is mutated in place: showRedeemFailed writes title and content, and
     * observeMemberInfoData and onPayClick write uiData, so values set by one path stay visible to
     * the others.
     */
    public DialogParams dialogParams;

    /**
     * First link of the dialog chain; it also owns the coupon dialog and pay-success dialog
     * checked in isAnyDialogShowing and onConfigurationChanged.
     */
    public CloudUpgradeCouponHandler upgradeDialogHelper;

    /**
     * Last link of the dialog chain, and the presenter for redeem loading, failure and success
     * dialogs.
     */
    public RedeemDialogPresenter dialogButtonHandler;

    /**
     * Middle link of the dialog chain; onPayClick also uses it to show the exit family share
     * dialog.
     */
    public CloudUpgradeCouponHandler shareDialogHelper;

    /**
     * Volatile so that the double-checked creation in observeMemberInfoData sees a fully published
     * instance. It is added without a view under its class name as tag, which onCreate uses to
     * find it again after recreation.
     */
    public volatile PaidFragment paidFragment;

    /**
     * 前一个页面
     */
    public String prePage = "";

    /**
     * Read from the "isFinish" extra; finishOrNavigateHome uses it to decide between finishing and
     * jumping to the main activity.
     */
    public boolean isFinishOnBack = false;

    /**
     * 来源渠道
     */
    public String srcChannel;

    /**
     * Set to true once a bean with a plan module is rendered. Before that, onCreate shows the bad
     * network page when offline, and onResume queries login status.
     */
    public boolean hasLoadedData = false;

    /**
     * Set only when the content layout exists in initView; showPageStatus calls it without a null
     * check.
     */
    public LoadPageController pageStatusManager;

    public SpaceUserListViewModel spaceUserListViewModel;

    /**
     * Level passed to every fetchUpgradeData call from this page.
     */
    public int targetLevel;

    /**
     * While this dialog is showing, fetchUpgradeOperation returns without requesting anything, so
     * a second alert is not stacked on top.
     */
    public ActiveDialog alertDialog;

    @Override
    public final VipActivityUpgradeCloudBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.vip_activity_upgrade_cloud, null, false);
        int id;
        // id always holds the last ID looked up, so breaking out of this labeled block lets the
        // code after it name exactly the view that was missing.
        missingId:
        {
            id = R.id.current_privileges;
            LinearLayout currentPrivileges = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (currentPrivileges == null) {
                break missingId;
            }
            id = R.id.data_safe_arrow_img_right;
            if ((HwImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.hn_banner_upgrade;
            if ((HnCloudBanner) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.hwColumnLinearLayout;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.hwProgressBar;
            if ((com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar) ViewBindings.findChildViewById(view,
                    id) == null) {
                break missingId;
            }
            id = R.id.hwscrollview;
            HwScrollView scrollView = (HwScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.hwsubheader_title_left1;
            HwTextView subheaderTitle = (HwTextView) ViewBindings.findChildViewById(view, id);
            if (subheaderTitle == null) {
                break missingId;
            }
            id = R.id.img_right;
            HwImageView imgRight = (HwImageView) ViewBindings.findChildViewById(view, id);
            if (imgRight == null) {
                break missingId;
            }
            id = R.id.img_tips;
            if ((HwImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.img_vip;
            if ((HwImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_card;
            if ((FrameLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_data_safe;
            ConstraintLayout layoutDataSafe = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (layoutDataSafe == null) {
                break missingId;
            }
            id = R.id.layout_progressbar;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_space_percent;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The inflated root itself is the column layout and becomes the binding root.
            HwColumnLinearLayout rootView = (HwColumnLinearLayout) view;
            id = R.id.new_upgrade_layout;
            if ((HwColumnLinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.pl_package_view;
            if ((PackagePlanView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_data_safe_desc;
            if ((HwTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_data_safe_icon;
            if ((HwImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_privileges_desc;
            HwTextView privilegesDesc = (HwTextView) ViewBindings.findChildViewById(view, id);
            if (privilegesDesc == null) {
                break missingId;
            }
            id = R.id.tv_vip_status;
            if ((HwTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_vip_title;
            if ((HwTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.use_storage;
            if ((HwTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.vip_bottom_layout;
            if ((PayBottomView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.vip_privileges_layout;
            if ((VipPrivilegesLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new VipActivityUpgradeCloudBinding(rootView, currentPrivileges, scrollView, subheaderTitle,
                    imgRight, layoutDataSafe, privilegesDesc);
        }
        // Resolves the failing ID to its resource name, e.g. "…:id/img_vip", so the exception
        // message points at the layout entry.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<UpgradeViewModel> getViewModelClass() {
        return UpgradeViewModel.class;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.upgrade_cloud_storage_activity_title);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    /**
     * Routes the toolbar back button through onBackPressed, so both paths share the source-channel
     * handling and exit reporting.
     */
    @Override
    public final void onTopBarBack() {
        onBackPressed();
    }

    /**
     * The scroll view is the content the base class blurs behind its bars.
     */
    @Override
    public final View getBlurView() {
        return binding.hwscrollview;
    }

    @Override
    public final void onStop() {
        // The instrumentation begin and end calls bracket each lifecycle callback, and stay paired
        // around the super call.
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
    public final void initViewModel() {
        super.initViewModel();
        // Each observer object receives this activity plus an integer tag; the tag is how the same
        // observer class is told apart at each registration.
        Logger.info(TAG, "----------------initViewModel");

        // 活动信息
        operationViewModel = new ViewModelProvider(this).get(OperationViewModel.class);
        operationViewModel.operationLiveData.observe(this, new UpgradeCloudStorageObserver(this, 3));
        operationViewModel.eventLiveData.observe(this, new UpgradeCloudStorageObserver(this, 4));

        LiveData upgradeBeanLiveData = getViewModel().upgradeBeanLiveData;
        // The bean LiveData may be null, in which case no bean observer is registered and
        // observeMemberInfoData is not fed from this source.
        if (upgradeBeanLiveData != null) {
            upgradeBeanLiveData.observe(this, new UpgradeCloudStorageObserver(this, 1));
        }
        // 账号信息
        getViewModel().accountInfoLiveData.observe(this, new AccountObserver(this, 1));
        // Listens on the event bus key UPDATE_VIP_INFO so other pages can ask this page to update
        // its account or VIP display.
        LiveDataBus.get().with(UPDATE_VIP_INFO, String.class).observe(this, new AccountObserver(this, 0));

        // The redeem and space-user view models come from the application factory but are stored
        // per activity.
        redeemCodeViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(RedeemCodeViewModel.class);
        // The result is reset to EMPTY before the observer is attached, so the first value it
        // receives is an empty state and not an earlier result.
        redeemCodeViewModel.mutableRedeemResult.setValue(new RedeemResult(RedeemState.EMPTY, null, null));
        redeemCodeViewModel.getRedeemResult().observe(this, new UpgradeCloudStorageObserver(this, 0));

        spaceUserListViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(SpaceUserListViewModel.class);
        // Seeded with -1 before observing, in the same way as the redeem result, so the first
        // delivery is this placeholder.
        spaceUserListViewModel.messageLiveData.setValue(-1);
        spaceUserListViewModel.messageLiveData.observe(this, new SpaceListObserver(this));
        uiHandler = new Handler(Looper.getMainLooper());
        spaceUserListViewModel.operationStateLive.observe(this, new UpgradeCloudStorageObserver(this, 2));

        // Title, content and uiData start as null and are filled later: uiData by
        // observeMemberInfoData or onPayClick, title and content by showRedeemFailed.
        DialogParams params = new DialogParams();
        params.title = null;
        params.content = null;
        params.uiData = null;
        dialogParams = params;
        RedeemDialogPresenter dialogHandler = new RedeemDialogPresenter(this);
        dialogButtonHandler = dialogHandler;
        // The listener holds the activity only through a WeakReference, so the presenter's button
        // listener does not keep a finished activity reachable.
        ButtonListener listener = new ButtonListener(20, false);
        listener.activityRef = new WeakReference<>(this);
        dialogHandler.setOnButtonListener(listener);
        // The upgrade coupon handler gets its own main-looper handler, which is separate from
        // uiHandler and is not cleared in onDestroy.
        CloudUpgradeCouponHandler upgradeCouponHandler = new CloudUpgradeCouponHandler(0);
        upgradeCouponHandler.activity = this;
        upgradeDialogHelper = upgradeCouponHandler;
        upgradeCouponHandler.handler = new Handler(Looper.getMainLooper());
        SpaceUserListViewModel viewModel = spaceUserListViewModel;
        // The share handler is given the space-user view model in its vipDialog field instead of a
        // dialog.
        CloudUpgradeCouponHandler shareCouponHandler = new CloudUpgradeCouponHandler(1);
        shareCouponHandler.activity = this;
        shareCouponHandler.vipDialog = viewModel;
        shareDialogHelper = shareCouponHandler;
    }

    @Override
    public final void initView() {
        super.initView();
        accountAvatar = (ImageView) findViewById(R.id.hwlistpattern_icon);
        accountName = (TextView) findViewById(R.id.hwlistpattern_title);
        vipStatusText = (TextView) findViewById(R.id.tv_vip_status);
        storageUsageText = (TextView) findViewById(R.id.use_storage);
        storageProgressBar = (HwProgressBar) findViewById(R.id.hwProgressBar);
        LinearLayout columnLinearLayout = (LinearLayout) findViewById(R.id.hwColumnLinearLayout);
        spacePercentLayout = (ConstraintLayout) findViewById(R.id.layout_space_percent);
        spacePercentLayout = (ConstraintLayout) findViewById(R.id.layout_space_percent);
        bottomBar = (PayBottomView) findViewById(R.id.vip_bottom_layout);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        openMemberButton = (TextView) findViewById(R.id.btn_vip_price);
        vipTitleText = (TextView) findViewById(R.id.tv_vip_title);
        vipImage = (ImageView) findViewById(R.id.img_vip);
        cardLayout = (FrameLayout) findViewById(R.id.layout_card);
        tipsIcon = (ImageView) findViewById(R.id.img_tips);
        packagePlanView = (PackagePlanView) findViewById(R.id.pl_package_view);
        // The plan view's own subheader is hidden further down, and its title text is reused for
        // the data-safe row.
        packagePlanView.setTitle(getString(R.string.select_upgrade_product));
        packagePlanView.setUpdatePrivilegeListener(this);
        // The layout listener on the usage row runs after each global layout pass.
        spacePercentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 4));
        privilegesContainer = binding.currentPrivileges;
        privilegeCountText = binding.tvPrivilegesDesc;
        privilegeArrow = binding.imgRight;
        dataSafeDesc = binding.hwsubheaderTitleLeft1;
        dataSafeLayout = binding.layoutDataSafe;
        View tabContainer = packagePlanView.subheaderTitle;
        // The plan view's own subheader may be absent, so it is hidden only when it exists.
        if (tabContainer != null) {
            tabContainer.setVisibility(View.GONE);
        }
        packagePlanView.setUpdatePrivilegeListener(this);
        dataSafeDesc.setText(getString(R.string.select_upgrade_product));
        vipPrivilegesLayout = (VipPrivilegesLayout) findViewById(R.id.vip_privileges_layout);
        vipPrivilegesLayout.setupAdapter();
        bottomBar.setPageName(TAG);

        cloudBanner = (HnCloudBanner) findViewById(R.id.hn_banner_upgrade);
        cloudBanner.setBannerListener(new DelegatingCallback(this, 14));

        // Four page states are registered: empty data, bad network, loading and data failure. The
        // bad network page reruns refreshBottomParams, and the failure page uses a reload listener
        // bound to this activity.
        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addCallback(new EmptyDataCallback(this, PageStatus.EMPTY_DATA));
        builder.addCallback(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK, new ErrorPageStyle(2),
                this::refreshBottomParams));
        builder.addCallback(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        builder.addCallback(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, new ActivityReloadListener(this, 13)));
        // Loading is set as the default callback, and the overlay pages attach to the blur top
        // container.
        builder.defaultCallback = LoadingPageCallback.class;
        builder.container = getBlurTopContainer();
        LoadLayoutFactory loadPageManager = builder.build();
        LinearLayout content = contentLayout;
        // Only the content layout is wrapped, so status pages replace the card and plans but not
        // the toolbar.
        if (content != null) {
            pageStatusManager = loadPageManager.register(content);
        }
        // The tips icon and the data-safe row share one listener class, told apart by the tags 0
        // and 1.
        tipsIcon.setOnClickListener(new VipOpenClickListener(this, 0));
        packagePlanView.setOnSubSelectListener(new SubSelectCallback(this, 21));
        packagePlanView.setOnTabSelectListener(new MultiTypeCallback(this, 19));
        bottomBar.setOnClickListener(new CallbackAdapter(this));
        dataSafeLayout.setOnClickListener(new VipOpenClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager brings back the PaidFragment by tag; its
            // dialog callback is set again so it reports to this instance.
            if (fragmentManager.findFragmentByTag(PaidFragment.class.getName()) != null) {
                paidFragment = (PaidFragment) fragmentManager.findFragmentByTag(PaidFragment.class.getName());
                if (paidFragment != null) {
                    paidFragment.setOnDialogCallBackListener(new ResultCallbackHolder(this, 19));
                }
            }
            // Restores the flag so the coupon plan toast is not repeated after rotation.
            isCouponToastShown = savedInstanceState.getBoolean("is_show_coupon_toast", false);
        }

        SafeIntent intent = new SafeIntent(getIntent());
        // The requested product IDs are passed to the view model before any fetch, and may be
        // null.
        ArrayList<Integer> productIds = intent.getIntegerArrayListExtra("product_id");
        getViewModel().productIds = productIds;
        prePage = intent.getStringExtraReturnNotNull("prePage");
        isFinishOnBack = intent.getBooleanExtra("isFinish", false);
        srcChannel = intent.getStringExtraReturnNotNull("srcChannel");
        String pageSource = intent.getStringExtraReturnNotNull("pageSource");
        // The channel extra is checked first; the page source changes the channel only when the
        // channel is not "filemanager". For example, channel "x" with page source
        // "SyncSwitchGalleryActivity_UpgradeTip" becomes "gallery".
        if ("filemanager".equals(srcChannel)) {
            srcChannel = "HnFileService";
        } else if ("SyncSwitchGalleryActivity_UpgradeTip".equals(pageSource)) {
            srcChannel = "gallery";
        }
        LogHelper.logAppend(new StringBuilder("onCreate fromApp: "), srcChannel, TAG);

        targetLevel = intent.getIntExtra(SOURCE_KEY, MembershipLevel.DEFAULT.getValue());

        // Extra reward-report entries are merged into the tracking map last, so they override keys
        // with the same name. For example, a report holding prePage=a replaces the prePage value
        // taken from the intent.
        Map<String, String> refersParams = new LinkedHashMap<>(10);
        if (intent.hasExtra("key_new_reward_report")) {
            Logger.info(TAG, "handle activities purchase result");
            Serializable rewardReportObj = intent.getSerializableExtra("key_new_reward_report");
            // Only a HashMap payload is merged; any other serializable value is ignored.
            if (rewardReportObj instanceof HashMap) {
                refersParams.putAll((HashMap<String, String>) rewardReportObj);
            }
        }

        Map<String, String> map = new LinkedHashMap<>();
        String resultCode = intent.getStringExtra("key_new_result_code");
        if (resultCode != null) {
            map.put("couponStatus", String.valueOf(resultCode));
        }
        String sourceInfo = intent.getStringExtra("pageSource");
        if (sourceInfo != null) {
            map.put("pageSource", sourceInfo);
        }

        String fromApp = intent.getStringExtra("prePage");
        map.put("prePage", fromApp != null ? fromApp : "");
        String cardId = intent.getStringExtra("cardId");
        // An empty or missing cardId or strategyId falls back to the value held in
        // UriParamParser.params, and to "" when that is absent too.
        map.put("cardId", TextUtils.isEmpty(cardId) ? UriParamParser.params.getString("cardId", "") : cardId);
        String strategyId = intent.getStringExtra("strategyId");
        map.put("strategyId", TextUtils.isEmpty(strategyId) ?
                UriParamParser.params.getString("strategyId", "") : strategyId);
        if (!refersParams.isEmpty()) {
            map.putAll(refersParams);
        }
        PageTracker.trackPage(TAG, map);

        // Before the first successful load, an offline start shows the bad network page rather
        // than the loading page.
        if (!NetworkUtils.isNetworkConnected(this) && !hasLoadedData) {
            showPageStatus(PageStatus.GET_BAD_NETWORK);
        }
        spaceSpareReceiver = new SpaceStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.hncloud.intent.SPACE_SPARE_STATE_CHANGED");
        filter.addAction("com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH");
        LocalBroadcastManager.getInstance(this).registerReceiver(spaceSpareReceiver, filter);
        // onDestroy sets this action when the resource locale no longer matches the default
        // locale; in that case upgrade data is fetched immediately instead of waiting for the
        // login check in onResume.
        if (Objects.equals(intent.getAction(), "modifyLocal")) {
            getViewModel().fetchUpgradeData(targetLevel);
        }
        refreshBottomParams(bottomBar);
        // Added here and removed again in onDestroy through ActivityStack.remove.
        ActivityStack.activityClasses.add(getClass());
        // couponBean is taken from the redeem presenter after the view models are ready, since
        // initViewModel builds that presenter.
        couponBean = dialogButtonHandler.getCoupon();
        Logger.info(TAG, "onCreate couponBean is " + couponBean);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (cloudBanner != null) {
            cloudBanner.startAutoPlay();
        }
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            getViewModel().fetchUpgradeData(targetLevel);
        }
        isNetworkConnected = NetworkUtils.isNetworkConnected(this);
        if (isNetworkConnected) {
            if (!hasLoadedData) {
                AccountLoginState.queryLoginStatus(getApplicationContext(), new DispatchTask(this, 11));
            }
            // Only banners are requested on resume; the alert is requested separately after a bean
            // is rendered or after payment results.
            fetchUpgradeOperation(true, false);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 获取配置信息
     *
     * @param isProcessBanner 是否处理banner信息
     * @param isProcessAlert 是否处理弹框信息
     */
    public final void fetchUpgradeOperation(boolean isProcessBanner, boolean isProcessAlert) {
        Logger.info(TAG, "getUpgradeOperation isProcessBanner:" + isProcessBanner + " isProcessAlert:" + isProcessAlert);
        if (!NetworkUtils.isNetworkConnected(this)) {
            Logger.info(TAG, "getUpgradeOperation isNetworkConnected:false");
            return;
        }
        Dialog dialog = alertDialog;
        if (dialog != null && dialog.isShowing()) {
            Logger.info(TAG, "getUpgradeOperation isShowing:true");
            return;
        }
        if (operationViewModel != null) {
            if (isProcessBanner && isProcessAlert) {
                operationViewModel.requestOperation("UpgradeCloudStorageActivity_Operation");
                return;
            }
            if (isProcessBanner) {
                ArrayList<String> modules = new ArrayList<>();
                modules.add("banner");
                operationViewModel.getOperation("UpgradeCloudStorageActivity_Operation", modules);
            } else if (isProcessAlert) {
                ArrayList<String> modules = new ArrayList<>();
                modules.add("alert");
                operationViewModel.getOperation("UpgradeCloudStorageActivity_Operation", modules);
            }
        }
    }

    /**
     * 是否有弹窗显示
     *
     * @return true。有弹窗显示
     */
    public final boolean isAnyDialogShowing() {
        DialogHelper couponDialog = upgradeDialogHelper.dialog;
        // The upgrade handler's vipDialog field is cast to a pay-success dialog, so that field
        // must hold one or be null.
        Dialog paySuccessDialog = (VipPaySuccessDialog) upgradeDialogHelper.vipDialog;
        DialogHelper shareDialog = shareDialogHelper.dialog;
        if ((couponDialog != null && couponDialog.isShowing())
                || (paySuccessDialog != null && paySuccessDialog.isShowing())
                || (shareDialog != null && shareDialog.isShowing())
                || (dialogButtonHandler.getDialog() != null && dialogButtonHandler.getDialog().isShowing())) {
            return true;
        }
        if (paidFragment != null) {
            PaidFragment fragment = paidFragment;
            if ((fragment.pendingDialog != null && fragment.pendingDialog.isShowing()) || (fragment.iconDialog != null
                    && fragment.iconDialog.isShowing()) || (fragment.paySuccessDialog != null && fragment.paySuccessDialog.isShowing())
                    || (fragment.upgradeConfirmDialog != null && fragment.upgradeConfirmDialog.isShowing()) || (fragment.autoRenewDialog
                    != null && fragment.autoRenewDialog.isShowing())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPause() {
        // Banner auto-play is stopped here and started again in onResume, so it runs only while
        // the page is in the foreground.
        super.onPause();
        if (cloudBanner != null) {
            cloudBanner.stopAutoPlay();
        }
    }

    /**
     * Requires initView to have registered the content layout; otherwise pageStatusManager is
     * null.
     */
    public final void showPageStatus(PageStatus status) {
        pageStatusManager.show(status);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putBoolean("is_show_coupon_toast", isCouponToastShown);
    }

    /**
     * Keeps the created dialog in alertDialog so fetchUpgradeOperation can skip requests while it
     * is showing. Closing and picture clicks each report the alert ID, jump type and URL with the
     * action "close" or "click". A picture click first stamps this page name on the intent config
     * and then opens its target. The caller's show listener is attached before show().
     */
    public final void showAlertDialog(AlertInfo info, OnShowListener listener) {
        alertDialog = new ActiveDialog(mContext, info);
        alertDialog.listener = new ActiveDialogListener() {
            @Override
            public void onCloseBtnClicked() {
                IntentConf conf = info.getIntent();
                ActiveDialogReport.reportAction(TAG, info.getId(), conf.getGotoType(), conf.getUrl(), "close");
            }

            @Override
            public void onPictureClicked() {
                IntentConf conf = info.getIntent();
                conf.setPageName(TAG);
                ToastUtils2.jumpByIntent(UpgradeCloudStorageActivity.this.mContext, conf);
                ActiveDialogReport.reportAction(TAG, info.getId(), conf.getGotoType(), conf.getUrl(), "click");
            }
        };
        alertDialog.setOnShowListener(listener);
        alertDialog.show();
    }

    /**
     * Writes title and content into the shared dialogParams, so these values stay set for later
     * dialogs that use the same object.
     */
    public final void showRedeemFailed(String title, String message) {
        DialogParams params = dialogParams;
        params.title = title;
        params.content = message;
        dialogButtonHandler.showDialog(RedeemDialogManager.RedeemDialogType.FAILED, params);
    }

    /**
     * bindPlanPrice
     *
     * @param selectedPlanInfo 套餐信息
     */
    public final void bindPlanPrice(Plan selectedPlanInfo) {
        // A null plan leaves the pay button unchanged.
        if (selectedPlanInfo == null) {
            return;
        }

        // The price is formatted from the plan's currency and amount and inserted into the "open
        // member" string. The button background follows the member level of uiData, so uiData must
        // already be set.
        String price = ApplicationDataHelper.formatCurrencyPrice(selectedPlanInfo.getCurrency(), selectedPlanInfo.getPrice());
        openMemberButton.setVisibility(View.VISIBLE);
        String payButtonText = getResources().getString(R.string.membership_open_member_append, price);
        openMemberButton.setText(payButtonText);
        openMemberButton.setBackgroundResource(MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(uiData.getOriginData().getLevel()).getButtonBackgroundResId());
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new SafeIntent(getIntent());
        String fromApp = intent.getStringExtra("srcChannel");
        Logger.debug(TAG, "onBackPressed, srcChannel: " + fromApp);
        // Exit is reported only while an analytics app ID is set, and the ID is then cleared so a
        // later back or finish does not report again.
        if (!TextUtils.isEmpty(HiAnalyticsUtil.getAppId())) {
            ActivityUtils.reportPageExit(TAG);
            HiAnalyticsUtil.appId = "";
        }
        // Pages opened from a push or notification may have nothing beneath them, so back launches
        // the main activity and finishes instead of using the default back behaviour.
        if (TextUtils.equals(fromApp, "push") || TextUtils.equals(fromApp, "notification")) {
            Context context = mContext;
            if (context != null) {
                Logger.info("BaseActions", "jumpToHnCloudMainActivity");
                Intent mainIntent = new Intent();
                mainIntent.setClassName(context.getPackageName(), "com.hihonor.hncloud.activity.HnCloudMainActivity");
                ActivityLauncher.safeStartActivity(context, mainIntent);
            }
            finish();
        } else {
            super.onBackPressed();
            // Coupon and free-purchase sources are tracked as a return to the reward page after
            // the default back handling has run.
            if (TextUtils.equals(fromApp, "coupon") || TextUtils.equals(fromApp, "freePurchase")) {
                CommonUtils3.trackPage("NewRewardActivity", "880702070032", "BackToH5FromVipPage_Click");
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Clears the analytics app ID on every finish, including finishes that do not go through
        // onBackPressed.
        HiAnalyticsUtil.appId = "";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (shareDialogHelper != null) {
            shareDialogHelper.dismissDialog();
        }
        if (spaceSpareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(spaceSpareReceiver);
        }
        if (paidFragment != null) {
            paidFragment.setOnDialogCallBackListener(null);
        }
        // When the primary resource locale differs from the default locale, the intent action is
        // set to "modifyLocal", which onCreate checks to fetch data at once.
        if (!Objects.equals(getResources().getConfiguration().getLocales().get(0), Locale.getDefault())) {
            getIntent().setAction("modifyLocal");
        }
        if (cloudBanner != null && cloudBanner.viewPager != null) {
            cloudBanner.viewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * 更新账号信息
     *
     * @param activity 当前页面
     * @param accountInfo 账号信息
     */
    public static void updateAccountInfo(UpgradeCloudStorageActivity activity, AccountInfo accountInfo) {
        if (accountInfo == null) {
            Logger.error(TAG, "getAccountInfo is null");
            return;
        }
        String userName = accountInfo.userName;
        if (!TextUtils.isEmpty(userName)) {
            if (AppUtils.isRtlText(userName)) {
                activity.accountName.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                activity.accountName.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            activity.accountName.setText(userName);
        }
        String userHeadUrl = accountInfo.userHead;
        RequestBuilder<Drawable> request = Glide.with(activity.mContext).load(userHeadUrl);
        RequestBuilder<Drawable> circleRequest = request.transform(new CircleCrop());
        int headIcon = R.drawable.vip_icsvg_public_head_filled;
        circleRequest.placeholder(headIcon).error(headIcon)
                .into(activity.accountAvatar);
    }

    /**
     * When the page was opened with "isFinish", a non-empty source channel is reported on a
     * background task and the page finishes. Otherwise it opens the main activity and leaves this
     * page alive.
     */
    public static void finishOrNavigateHome(UpgradeCloudStorageActivity activity) {
        if (activity.isFinishOnBack) {
            if (!TextUtils.isEmpty(activity.srcChannel)) {
                TaskManager.INSTANCE.submitTask(new CallbackTaskForAppName(activity.srcChannel), false);
            }
            activity.finish();
            return;
        }
        HomeModuleProxy.INSTANCE.jumpToHnCloudMainActivity(activity.mContext);
    }

    /**
     * 初始化toolbar 菜单
     */
    @Override
    public final void initToolbarMenu(HwToolbar hwToolbar) {
        if (uiData == null) {
            return;
        }

        if (hwToolbar.getMenu() != null) {
            hwToolbar.getMenu().clear();
        }
        hwToolbar.inflateMenu(R.menu.menu_vip_more_option);
        hwToolbar.setOnMenuItemClickListener(new MenuItemClickRouter(this, 3));
    }

    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        Logger.info(TAG, LogHelper.buildNetworkLog("onNetwork ,isConnect: ", " isWifiAvailable: ", ", isMobileAvailable: ",
                isConnect, isWifiAvailable).append(isMobileAvailable).toString());
        runOnUiThread(new NetworkStateRunnable(this, isConnect, isWifiAvailable, isMobileAvailable, 4));
    }

    /**
     * onConfigurationChanged
     *
     * @param newConfig 配置信息
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Toolbar toolbar = hwToolbar;
        boolean isOverflowMenuShowing = toolbar != null && toolbar.isOverflowMenuShowing();
        if (isOverflowMenuShowing) {
            hwToolbar.dismissPopupMenus();
        }
        super.onConfigurationChanged(newConfig);
        if (packagePlanView != null) {
            packagePlanView.refreshPlanCount();
        }
        //横竖屏切换时重新处理弹窗，避免显示不完整或者按钮不可用等
        CloudUpgradeCouponHandler upgradeHandler = upgradeDialogHelper;
        UpgradeCloudStorageActivity hostActivity = upgradeHandler.activity;
        // Coupon dialog layouts are refitted only when the host activity is still valid and the
        // handler's intent result is a coupon delay or coupon success type.
        if (dialogParams != null && ActivityUtils.isActivityValid(hostActivity)) {
            String dialogType = upgradeHandler.getResultFromIntent();
            if ("coupon_delay".equals(dialogType) || "coupon_success".equals(dialogType)) {
                DialogHelper couponDialog = upgradeHandler.dialog;
                if (couponDialog != null && couponDialog.isShowing()) {
                    View contentView = couponDialog.contentView;
                    if (contentView != null) {
                        // Recomputes the icon row height of the open coupon dialog for the new
                        // screen size.
                        VipDialogUtils.adjustLayoutHeight((LinearLayoutCompat) contentView.findViewById(R.id.ll_icon_hiv),
                                hostActivity);
                    }
                }
                VipPaySuccessDialog paySuccessDialog = (VipPaySuccessDialog) upgradeHandler.vipDialog;
                if (paySuccessDialog != null && paySuccessDialog.isShowing()) {
                    Logger.info("PaySuccessDialog", "onConfigurationChanged");
                    paySuccessDialog.refreshLayout();
                }
            }
        }
        RedeemDialogPresenter redeemHandler = dialogButtonHandler;
        DialogParams params = dialogParams;
        // A showing redeem success dialog is hidden and rebuilt with the current dialogParams, so
        // its layout matches the new configuration.
        Object currentDialog = redeemHandler.getDialogHolder();
        if (currentDialog instanceof VipPaySuccessDialog) {
            Dialog dialog = (VipPaySuccessDialog) currentDialog;
            if (dialog.isShowing()) {
                dialog.hide();
                redeemHandler.showSuccessDialog(params);
            }
        }
        // 更新toolbar菜单
        if (hwToolbar != null && isOverflowMenuShowing) {
            if (mUiHandler != null) {
                mUiHandler.post(new UpgradeCloudStorageRunnable(this, 2));
            }
        }
        // The privileges layout is refreshed after its next layout pass, not synchronously.
        vipPrivilegesLayout.post(new UpgradeCloudStorageRunnable(this, 0));
        // 刷新banner
        if (cloudBanner != null) {
            Logger.info("HnCloudBanner", "refreshData");
            HwPagerAdapter pagerAdapter = cloudBanner.adapter;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // 刷新弹窗内容
        if (alertDialog != null) {
            alertDialog.updateLayout(alertDialog.getContext());
            alertDialog.loadImages();
        }
        // 刷新套餐列表
        if (packagePlanView != null) {
            // The plan list is rebound only when a bean with a plan module has been rendered.
            if (uiData != null && uiData.getUiPlanModuleBean() != null) {
                packagePlanView.bindPlanModule(uiData.getUiPlanModuleBean());
            }
        }
    }

    /**
     * 触摸事件上报
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * use redeem code
     *
     * @param redeemCode redeemCode line
     */
    public static void useRedeemCode(UpgradeCloudStorageActivity upgradeCloudStorageActivity, String redeemCode) {
        Logger.info(TAG, "useRedeemCode " + CommonUtils.maskMiddle(redeemCode));
        if (TextUtils.isEmpty(redeemCode)) {
            Logger.warn(TAG, "useRedeemCode code is empty.");
            return;
        }
        upgradeCloudStorageActivity.dialogButtonHandler.showLoadingDialog(false);
        upgradeCloudStorageActivity.redeemCodeViewModel.useRedeemCode(2, redeemCode, true);
        CommonUtils4.trackCreateOrderClick(TAG, "Redeem", upgradeCloudStorageActivity.prePage, null);
    }

    /**
     * Reports the login check result as an account service exception, with the error code as a
     * string (e.g. 5 becomes "5") and fixed flag values.
     */
    public static void reportLoginStatus(int errorCode) {
        Logger.info(TAG, "checkLoginStatus returns " + errorCode);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceName", "account");
        params.put("resultCode", "" + errorCode);
        params.put("msg", "");
        params.put("isNeedLogin", "0");
        params.put("atOnly", "1");
        HiAnalyticsUtil.reportCommonServiceException(params);
    }

    /**
     * Opens the space card redeem page, passing whether the active level counts as an upgrade
     * payment and the free space title. The page is opened only with a context, but the click is
     * tracked in both cases.
     */
    public static void onRedeemMenuClick(UpgradeCloudStorageActivity upgradeCloudStorageActivity) {
        if (upgradeCloudStorageActivity.uiData == null) {
            Logger.info(TAG, "PopupMenu mUiData is null ");
            return;
        }
        int activeLevel = upgradeCloudStorageActivity.uiData.getActiveLevel();
        LogHelper.logInt(activeLevel, "PopupMenu curLevel: ", TAG);
        Context context = upgradeCloudStorageActivity.mContext;
        boolean isUpgradePayment = MembershipManager.isUpgradePayment(activeLevel);
        String freeSpaceTitle = upgradeCloudStorageActivity.uiData.getFreeSpaceTitle();
        if (context != null) {
            Logger.info("BaseActions", "jumpToRedeemSpaceCardActivity");
            Intent intent = new Intent(context, SpaceCardActivity.class);
            intent.putExtra("space_card_result_scene", isUpgradePayment);
            intent.putExtra("default_title", freeSpaceTitle);
            ActivityLauncher.safeStartActivity(context, intent);
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("menuTitle", upgradeCloudStorageActivity.getString(R.string.vip_cloud_space_exchange));
        CommonUtils3.trackPageWithParams(TAG, "880702120002", "UpgradeCloudSpace_Space_Redeem_Click", params);
    }

    /**
     * Renders one membership bean into the page. Offline or a bean with no plan module ends in the
     * bad network or failure page. Otherwise it stores the bean, updates the privileges, toolbar
     * menu and PaidFragment, runs the dialog chain, optionally fetches the alert, fills the card,
     * usage bar and plans, checks the coupon plan, and finally shows the content.
     */
    public static void observeMemberInfoData(UpgradeCloudStorageActivity activity, UIMembershipBean upgradeBean) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            activity.showPageStatus(PageStatus.GET_BAD_NETWORK);
            Logger.info(TAG, "observeMemberInfoData network invalid");
            return;
        }

        // 如果套餐没有数据，先展示无数据页面
        if (upgradeBean == null || upgradeBean.getUiPlanModuleBean() == null) {
            Logger.error(TAG, "upgradeBean is null");
            CommonUtils4.trackNetServerError(null);
            // On a failed load the pay bar is hidden so no purchase can start without plan data.
            activity.bottomBar.setVisibility(View.GONE);
            activity.showPageStatus(PageStatus.GET_DATA_FAIL);
            return;
        }

        activity.hasLoadedData = true;
        activity.uiData = upgradeBean;
        long count = 0;
        if (upgradeBean.getOriginData().getLevelPrivileges() != null) {
            // count is the number of level privileges accepted by the filter, e.g. three accepted
            // entries show the plural text for 3.
            count = activity.uiData.getOriginData().getLevelPrivileges().stream().filter(new PrivilegeFilter(10)).count();
        }
        if (count == 0) {
            activity.privilegesContainer.setVisibility(View.GONE);
        } else {
            activity.privilegesContainer.setVisibility(View.VISIBLE);
            activity.privilegeCountText.setText(activity.getResources().getQuantityString(R.plurals.vip_current_privileges_count, (int) count, String.valueOf(count)));
            activity.privilegeCountText.setTextColor(MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(activity.uiData.getOriginData().getLevel())
                    .getCardTextColorResId());
            activity.privilegeArrow.setImageTintList(ColorStateList.valueOf(MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(activity.uiData.getOriginData().getLevel())
                    .getTextArrowColorResId()));
            activity.privilegesContainer.setOnClickListener(new ActionClickListener(activity, 5));
        }

        HwToolbar toolbar = activity.hwToolbar;
        if (toolbar != null) {
            activity.initToolbarMenu(toolbar);
        }

        // Double-checked locking on the activity with a volatile field, so that at most one
        // PaidFragment is created and added under its tag even if beans arrive more than once.
        if (activity.paidFragment == null) {
            synchronized (activity) {
                if (activity.paidFragment == null) {
                    activity.paidFragment = new PaidFragment();
                    if (activity.paidFragment != null) {
                        activity.paidFragment.setOnDialogCallBackListener(new ResultCallbackHolder(activity, 19));
                    }
                    activity.getSupportFragmentManager().beginTransaction().add(activity.paidFragment, PaidFragment.class.getName()).commit();
                }
            }
        }

        if (activity.paidFragment != null && activity.uiData != null) {
            activity.paidFragment.setVip(activity.uiData.getCurVipStatus());
        }

        // The shared params now carry this bean, so the handlers in the chain below see the
        // current data.
        activity.dialogParams.uiData = upgradeBean;
        // 串联弹窗处理器，从第一个开始处理
        List<ChainHandler> handlers = new ArrayList<>();
        handlers.add(activity.upgradeDialogHelper);
        handlers.add(activity.shareDialogHelper);
        handlers.add(activity.dialogButtonHandler);
        DialogParams params = activity.dialogParams;
        if (!CollectionUtils.isEmpty(handlers)) {
            // Links each handler to the following one. With three handlers lastIndex is 2, so
            // index 0 gets next = share and index 1 gets next = redeem, while the last handler's
            // next is not touched. Handling then starts at the first handler.
            int lastIndex = handlers.size() - 1;
            int index = 0;
            while (index < lastIndex) {
                ChainHandler handler = handlers.get(index);
                index++;
                handler.next = handlers.get(index);
            }
            handlers.get(0).handle(params);
        }
        // The operation alert is requested only when no chained or fragment dialog is up;
        // otherwise it waits, for example until handlePaymentResult asks again.
        if (activity.isAnyDialogShowing()) {
            Logger.info(TAG, "handleDialog isDialogShowing:true");
        } else {
            activity.fetchUpgradeOperation(false, true);
        }

        UpgradeBean vipData = activity.uiData.getOriginData();
        int textColor = MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(vipData.getLevel()).getCardTextColorResId();
        int titleTextSize = MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(vipData.getLevel()).getCardVipTitleTextSizeResId();
        // A level-0 user with no privileges gets the title size from the level -1 card
        // configuration instead of the level-0 one.
        if (vipData.getLevel() == 0 && (vipData.getLevelPrivileges() == null || vipData.getLevelPrivileges().isEmpty())) {
            titleTextSize = MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(-1).getCardVipTitleTextSizeResId();
        }
        activity.vipTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        activity.vipTitleText.setTextColor(textColor);
        activity.vipStatusText.setTextColor(textColor);
        // User status 1 shows the family share member text and hides the tips icon, whatever the
        // VIP status is.
        if (upgradeBean.getUserStatus() == 1) {
            activity.tipsIcon.setVisibility(View.GONE);
            String honorVipStr = activity.getString(R.string.no_honor_vip);
            activity.vipTitleText.setText(honorVipStr);
            String vipStatus = activity.getResources().getString(R.string.vip_famaily_share_menber_tip);
            activity.vipStatusText.setText(vipStatus);
        } else {
            int curVipStatus = upgradeBean.getCurVipStatus();
            if (curVipStatus == 0) {
                activity.tipsIcon.setVisibility(View.GONE);
                activity.vipStatusText.setText(activity.getString(R.string.vip_not_open));
                activity.vipTitleText.setText(activity.getString(R.string.no_honor_vip));
            } else if (curVipStatus == 3) {
                activity.tipsIcon.setVisibility(View.GONE);
                activity.vipTitleText
                        .setText(activity.getString(R.string.vip_expired));
                Usage usage = upgradeBean.getUsage();
                if (usage != null) {
                    long used = usage.getUsed();
                    long total = usage.getLimit();
                    if (used >= total) {
                        activity.vipStatusText.setText(activity.getString(
                                R.string.vip_expired_suggest_full));
                    } else {
                        activity.vipStatusText.setText(activity.getString(
                                R.string.vip_expired_suggest));
                    }
                }
            } else {
                String expiredTime = upgradeBean.getFormatExpiredTime();
                String renewTime = upgradeBean.getFormatRenewTime();
                // Status 1 shows the renewal time and status 2 the expiry time. Any other value
                // reaching this branch sets no status text but still shows the tinted tips icon
                // and the level title.
                if (curVipStatus == 1) {
                    activity.vipStatusText.setText(String.format(activity.getString(R.string.renew), renewTime));
                } else if (curVipStatus == 2) {
                    activity.vipStatusText.setText(String.format(activity.getString(R.string.expired_time), expiredTime));
                }
                activity.tipsIcon.setVisibility(View.VISIBLE);
                activity.tipsIcon.setColorFilter(textColor);
                activity.vipTitleText.setText(String.format(activity.getString(R.string.member_card_title), upgradeBean.getActiveLevelName()));
            }
        }

        Usage usage = upgradeBean.getUsage();
        if (usage == null) {
            Logger.warn(TAG, "updateSpaceUsageStatus usage null");
        } else {
            long used = usage.getUsed();
            long total = usage.getLimit();
            String usedStr = ByteUtil.formatSpaceSize(activity.mContext, used);
            String totalStr = ByteUtil.formatSpaceSize(activity.mContext, total);
            String percentStr = usedStr + "/" + totalStr;
            // In right-to-left layouts the operands are swapped, so "2 GB/50 GB" is built as "50
            // GB/2 GB" and reads in the expected order.
            if (AppUtils.isRtlLayout()) {
                // RTL语言: 将百分比字符串中的 used和total 位置 互换
                percentStr = totalStr + "/" + usedStr;
            }
            int totalNum = 100;
            activity.storageProgressBar.setMax(totalNum);
            activity.storageProgressBar.setProgressDrawable(activity.getDrawable(MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(activity.uiData.getOriginData().getLevel()).getCardProgressBarColorResId()));
            // Progress is the used/limit ratio scaled to 100 and capped at 100. For example, 300
            // of 1000 gives 30, 5 of 1000 (ratio 0.005, at most 0.01) gives 1 so that small usage
            // still shows, and 1200 of 1000 gives 100. A zero or negative used or limit gives 0.
            if (used > 0 && total > 0) {
                float percent = ((float) used) / total;
                int tenthousandth = 100;
                if (percent <= 0.01F) {
                    activity.storageProgressBar.setProgress(1);
                } else {
                    activity.storageProgressBar.setProgress(Math.min((int) (percent * tenthousandth), totalNum));
                }
            } else {
                activity.storageProgressBar.setProgress(0);
            }
            // The full-space text is chosen whenever used is at least the limit, which includes
            // used 0 with limit 0.
            if (used >= total) {
                activity.storageUsageText.setText(activity.getString(R.string.free_space_full, percentStr));
            } else {
                activity.storageUsageText.setText(activity.getString(R.string.vip_space_use, percentStr));
            }
            activity.storageUsageText.setTextColor(MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(activity.uiData.getOriginData().getLevel()).getCardTextColorResId());
        }
        activity.vipImage.setImageResource(MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(activity.uiData.getOriginData().getLevel()).getCardVipImgVipResId());
        activity.cardLayout.setBackgroundResource(MembershipLevelConfig.MemberCardLevelConfig.getConfigByLevel(activity.uiData.getOriginData().getLevel()).getCardBackgroundColorResId());
        activity.packagePlanView.bindPlanModule(upgradeBean.getUiPlanModuleBean());
        // A selected plan for the current level is tracked as a tab and plan click, and it makes
        // the pay bar visible with its price. Without one, the pay bar keeps its previous
        // visibility.
        Plan upgradePlanInfo = upgradeBean.getUiPlanModuleBean().getCurLevelSelectedPlan();
        if (upgradePlanInfo != null) {
            CommonUtils4.trackPlanTabClick(upgradePlanInfo.getLevel());
            CommonUtils4.trackPlanClick(upgradePlanInfo.getLevel(), upgradePlanInfo.getPlanId());
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.bindPlanPrice(upgradePlanInfo);
        }
        if (activity.isCouponToastShown) {
            Logger.info(TAG, "planId invalid toast is showed");
        } else {
            // The coupon plan ID extra defaults to -1, meaning no coupon plan. The flag is set
            // before the lookup, so the check runs once whether or not the plan is found.
            int extraPlanId = (new SafeIntent(activity.getIntent())).getIntExtra("key_coupon_plan_id", -1);
            if (extraPlanId == -1) {
                Logger.info(TAG, "planId is invalid, do not process");
            } else {
                activity.isCouponToastShown = true;
                boolean isContainPlan = false;
                if (upgradeBean.getOriginData() != null) {
                    for (Plan planDataBean : upgradeBean.getOriginData().getPlans()) {
                        if (extraPlanId == planDataBean.getPlanId()) {
                            isContainPlan = true;
                            break;
                        }
                    }
                }
                LogHelper.logBoolean("is contain plan: ", TAG, isContainPlan);
                // A coupon plan ID that is not among the bean's plans produces the "activity not
                // used" toast.
                if (!isContainPlan) {
                    ToastUtils2.showToast(R.string.activity_not_used);
                }
            }
        }
        // The content page is shown only after every view has been filled.
        activity.showPageStatus(PageStatus.NOT_EMPTY_DATA);
    }

    /**
     * Opens the data safety page, using one URL string resource when the language code is "zh-cn"
     * and another for all other languages.
     */
    public static void onSafeClick(UpgradeCloudStorageActivity upgradeCloudStorageActivity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        String url = CountryUtil.getLanguageCode().equals("zh-cn") ? upgradeCloudStorageActivity.mContext.getString(R.string.home_safe_url_cn) : upgradeCloudStorageActivity.mContext.getString(R.string.home_safe_url_eg);
        HomeModuleProxy.INSTANCE.openLink(upgradeCloudStorageActivity.mContext, url, TAG);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Rejects the tap while an order is busy or when the PaidFragment network check fails. A
     * family share member (user status 1) gets the exit family share dialog in place of any open
     * share dialog. Everyone else is passed to the PaidFragment with status, level, title,
     * selected plan and the agreement arguments. paidFragment and uiData must already be set by
     * observeMemberInfoData.
     */
    public static void onPayClick(UpgradeCloudStorageActivity upgradeCloudStorageActivity, boolean safeResult, CheckBox checkboxPrompt) {
        if (BusyGuard.helper.isBusy(ActivityConstants.ORDER)) {
            ToastUtils2.showToast(R.string.hncloud_server_busy_tips);
            return;
        }
        boolean isNetwork = upgradeCloudStorageActivity.paidFragment.checkNetwork(upgradeCloudStorageActivity.mContext, upgradeCloudStorageActivity.packagePlanView, "");
        if (!isNetwork) {
            Logger.info(TAG, "Network is not connected");
            return;
        }
        if (upgradeCloudStorageActivity.uiData.getUserStatus() == 1) {
            DialogParams params = upgradeCloudStorageActivity.dialogParams;
            params.uiData = upgradeCloudStorageActivity.uiData;

            CloudUpgradeCouponHandler shareCouponHandler = upgradeCloudStorageActivity.shareDialogHelper;
            shareCouponHandler.dismissDialog();
            shareCouponHandler.dialog = VipDialogUtils.showExitFamilyShareDialog(shareCouponHandler.activity, new ClickDispatcher3(10, params, shareCouponHandler), new SwitchingCallback(shareCouponHandler, 25));
        } else {
            upgradeCloudStorageActivity.paidFragment.onPayNowClick(upgradeCloudStorageActivity.uiData.getCurVipStatus(), upgradeCloudStorageActivity.uiData.getActiveLevel(),
                    upgradeCloudStorageActivity.uiData.getFreeSpaceTitle(), upgradeCloudStorageActivity.packagePlanView.getSelectPlan(), safeResult, checkboxPrompt);
        }
    }

    /**
     * Posts the account info cached in account preferences first, so name and avatar can appear
     * before the network returns, then starts the async account load and the upgrade data fetch
     * for targetLevel. The log records only whether both cached values were empty.
     */
    public static void loadAccountInfo(UpgradeCloudStorageActivity upgradeCloudStorageActivity) {
        AbstractMembershipViewModel viewModel = upgradeCloudStorageActivity.getViewModel();
        Context applicationContext = upgradeCloudStorageActivity.mContext.getApplicationContext();
        String userName = AccountSpUtil.getString(applicationContext, "user_name");
        String userHead = AccountSpUtil.getString(applicationContext, "user_header");
        AccountInfo accountInfo = new AccountInfo(userHead, userName);
        Logger.info("AbstractMembershipViewModel",
                "getAccountInfoFromSp: ".concat(TextUtils.isEmpty(userName) && TextUtils.isEmpty(userHead) ? "empty" : "valid"));
        viewModel.accountInfoLiveData.postValue(accountInfo);
        AccountLoginState.loadAccountAsync(applicationContext, new AccountInfoCallback(viewModel, applicationContext, 0));
        upgradeCloudStorageActivity.getViewModel().fetchUpgradeData(upgradeCloudStorageActivity.targetLevel);
    }

    /**
     * Background task that reports the calling app's name to the sync manager;
     * finishOrNavigateHome submits it before finishing.
     */
    public static class CallbackTaskForAppName extends FixedTask {
        private final String appName;

        public CallbackTaskForAppName(String appName) {
            this.appName = appName;
        }

        @Override
        public void call() throws CException, Exception {
            NBSRunnableInstrumentation.preRunMethod(this);
            SyncManager.INSTANCE.reportFromApp(CommonUtils4.context, appName);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /** The pay-success dialog was closed: the operation alert held back while it showed is fetched now. */
    public static void handlePaymentResult(UpgradeCloudStorageActivity activity) {
        // The alert-only request still does nothing when offline or while an alert dialog is
        // already showing.
        activity.fetchUpgradeOperation(false, true);
    }
}
