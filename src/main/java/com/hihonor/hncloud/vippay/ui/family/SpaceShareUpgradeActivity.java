/*
 * Runs a screen where the user picks a plan and pays for it. The view is inflated and checked, and
 * then a plan picker, a price button and a pay bottom bar are wired to it. initData wraps the
 * content area in a load-page controller that switches between loading, empty, bad-network and
 * failure pages. After that, loadData shows the loading state and queries the login status.
 * Results arrive through the view model's upgradeBeanLiveData and an event-bus channel, both
 * observed in initViewModel. startUpgrade passes the current bean and the selected plan to a
 * PaidFragment that onCreate re-finds after recreation.
 */
package com.hihonor.hncloud.vippay.ui.family;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.databinding.VipSpaceUpdateLayoutBinding;
import com.hihonor.hncloud.vippay.ui.PaidFragment;
import com.hihonor.hncloud.vippay.vm.SpaceShareUpgradeViewModel;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;
import com.hihonor.hncloud.vippay.widget.PayBottomView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActivityConstants;
import unnamed.AccountLoginState;
import unnamed.ActivityReloadListener;
import unnamed.ApplicationDataHelper;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.BusyGuard;
import unnamed.CommonUtils3;
import unnamed.CountAction;
import unnamed.ScreenLayoutUtils;
import unnamed.DispatchTask;
import unnamed.DispatchingListener;
import unnamed.EmptyDataCallback;
import unnamed.ErrorPageStyle;
import unnamed.LoadPageController;
import unnamed.LoadPageBuilder;
import unnamed.LoadLayoutFactory;
import unnamed.LoadingPageCallback;
import unnamed.MultiRoleHandler;
import unnamed.PayStateHolder;
import unnamed.ShareCloudTools;
import unnamed.TaskDispatcher2;
import unnamed.ToastUtils2;
import unnamed.UpgradeStateObserver;
import unnamed.ActivityResultCallback2;

@NBSInstrumented
public class SpaceShareUpgradeActivity extends BaseBlurActivity<VipSpaceUpdateLayoutBinding, SpaceShareUpgradeViewModel> {
    /**
     * Column type used for both tablet cases in updateColumnType; phones get -1 instead.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set when onNetwork sees the network drop or degrade, and cleared the next time onNetwork
     * triggers a reload, so each outage causes a single reload.
     */
    public boolean needReload = false;
    /**
     * Stays null until initData wraps contentLayout; setPageStatus and onNetwork do nothing useful
     * while it is null.
     */
    public LoadPageController loadService;
    /**
     * updatePriceButton reads its level without a null check, so it must be set before a plan is
     * priced.
     */
    public UIMembershipBean membershipBean;
    /**
     * onCreate recovers it by tag after recreation. startUpgrade does nothing while it is null,
     * and onDestroy detaches its dialog listener.
     */
    public volatile PaidFragment paidFragment;
    public PackagePlanView packagePlanView;
    public TextView priceButton;
    public HwColumnFrameLayout contentLayout;
    public HwColumnLinearLayout headLayout;
    public PayBottomView bottomView;

    @Override
    public final VipSpaceUpdateLayoutBinding initViewBinding() {
        // The root is inflated with no parent and is not attached; the binding wraps it directly.
        View view = getLayoutInflater().inflate(R.layout.vip_space_update_layout, null, false);
        // Every required child must be present, otherwise report the first missing id
        int missingId = R.id.hwColumnLinearLayout;
        // missingId is updated before each lookup, so when a check fails it names the first absent
        // view. Only the scroll view is kept as a reference.
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.hwscrollview;
            HwScrollView scrollView = ViewBindings.findChildViewById(view, missingId);
            if (scrollView != null) {
                missingId = R.id.ll_content;
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    missingId = R.id.ll_head;
                    if (ViewBindings.findChildViewById(view, missingId) != null) {
                        missingId = R.id.new_upgrade_layout;
                        if (ViewBindings.findChildViewById(view, missingId) != null) {
                            missingId = R.id.pl_package_view;
                            if (ViewBindings.findChildViewById(view, missingId) != null) {
                                missingId = R.id.vip_bottom_layout;
                                if (ViewBindings.findChildViewById(view, missingId) != null) {
                                    // Assumes the layout root is an HwColumnFrameLayout. The
                                    // scroll view is stored because getBlurView returns
                                    // binding.scrollView.
                                    return new VipSpaceUpdateLayoutBinding((HwColumnFrameLayout) view, scrollView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full "package:type/entry" name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<SpaceShareUpgradeViewModel> getViewModelClass() {
        return SpaceShareUpgradeViewModel.class;
    }

    @Override
    public final View getBlurView() {
        return this.binding.scrollView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated. The fragment manager restores
        // the fragment, so it is looked up by its class-name tag and given a callback bound to
        // this new instance.
        if (bundle != null) {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(PaidFragment.class.getName());
            if (findFragmentByTag != null) {
                this.paidFragment = (PaidFragment) findFragmentByTag;
                PaidFragment paidFragment = this.paidFragment;
                if (paidFragment != null) {
                    paidFragment.setOnDialogCallBackListener(new ActivityResultCallback2(this, 20));
                }
            }
        }
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // pageSource is added to the tracking map only when the extra is present; otherwise the
        // exposure is sent with an empty map.
        if (this.mContext != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            String stringExtra = safeIntent.getStringExtra("pageSource");
            if (stringExtra != null) {
                linkedHashMap.put("pageSource", stringExtra);
            }
            CommonUtils3.trackPageExposureWithParams("SpaceShareUpgradeActivity", linkedHashMap);
        }
        setTitle(R.string.vip_family_update_title);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void initView() {
        super.initView();
        this.packagePlanView = (PackagePlanView) findViewById(R.id.pl_package_view);
        // ColorDrawable(0) is fully transparent, so the plan view shows the blurred background
        // behind it.
        this.packagePlanView.setBackground(new ColorDrawable(0));
        this.packagePlanView.setTitle(getString(R.string.vip_family_recommend_package));
        this.priceButton = (TextView) findViewById(R.id.btn_vip_price);
        this.contentLayout = (HwColumnFrameLayout) findViewById(R.id.ll_content);
        this.headLayout = (HwColumnLinearLayout) findViewById(R.id.ll_head);
        this.bottomView = (PayBottomView) findViewById(R.id.vip_bottom_layout);
        // 16dp bottom margin for the auto-renewal text
        TextView autoRenewal = (TextView) findViewById(R.id.auto_renewal);
        // Converts 16dp to pixels with rounding. For example, at density 2.75, 44.0 + 0.5
        // truncates to 44; at density 1.5, 24.5 truncates to 24.
        int bottomMargin = (int) ((getResources().getDisplayMetrics().density * 16.0f) + 0.5f);
        // The cast requires the parent of auto_renewal to supply margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) autoRenewal.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        autoRenewal.setLayoutParams(layoutParams);
        setToolbarByNavigation(R.drawable.icsvg_public_toolbar_cancel);
        // Must run after contentLayout and headLayout are assigned above, because updateColumnType
        // dereferences them.
        updateColumnType();
        this.bottomView.setPageName("SpaceShareUpgradeActivity");
        // Each listener is a shared helper class given this activity and an integer tag.
        this.packagePlanView.setOnSubSelectListener(new TaskDispatcher2(this, 17));
        this.packagePlanView.setOnTabSelectListener(new MultiRoleHandler(this, 19));
        this.bottomView.setOnClickListener(new DispatchingListener(this, 26));
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // Both observers are bound to this activity's lifecycle. Updates arrive only while it is
        // active, and the observers are dropped when it is destroyed.
        getViewModel().upgradeBeanLiveData.observe(this,
                new UpgradeStateObserver(this, 1));
        // Listens on the string channel "update_vip_info" of the event bus.
        LiveDataBus.get().with("update_vip_info", String.class).observe(this,
                new UpgradeStateObserver(this, 0));
    }

    /**
     * A null plan is ignored. Otherwise the button is made visible (0 is VISIBLE) and shows the
     * formatted price, and its background is chosen by the membership level from the bean's
     * original data.
     */
    public static void updatePriceButton(SpaceShareUpgradeActivity spaceShareUpgradeActivity, Plan plan) {
        if (plan == null) {
            return;
        }
        String currency = plan.getCurrency();
        double price = plan.getPrice();
        spaceShareUpgradeActivity.priceButton.setVisibility(0);
        spaceShareUpgradeActivity.priceButton.setText(
                spaceShareUpgradeActivity.getResources().getString(R.string.membership_open_member_append, ApplicationDataHelper.formatCurrencyPrice(currency, price)));
        spaceShareUpgradeActivity.priceButton.setBackgroundResource(MembershipLevelConfig.PackageDetailsLevelConfig.getConfigByLevel(
                spaceShareUpgradeActivity.membershipBean.getOriginData().getLevel()).getButtonBackgroundResId());
    }

    public final void setPageStatus(PageStatus pageStatus) {
        // Logs before forwarding. Calls made before initData builds the controller are dropped
        // with an error log.
        ShareCloudTools.logInfo("SpaceShareUpgradeActivity", "setPageStatus" + pageStatus.toString());
        LoadPageController loadPageController = this.loadService;
        if (loadPageController == null) {
            ShareCloudTools.logError("SpaceShareUpgradeActivity", "loadService is null");
            return;
        }
        loadPageController.setPageStatus(pageStatus);
    }

    @Override
    public final void initData() {
        // One callback is registered per PageStatus. The loading page is the default, and the blur
        // top container hosts the pages.
        LoadPageBuilder loadLayoutFactory = new LoadPageBuilder(7);
        loadLayoutFactory.addCallback(new EmptyDataCallback(this, PageStatus.EMPTY_DATA, new CountAction(4)));
        loadLayoutFactory.addCallback(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK, new ErrorPageStyle(1), null));
        loadLayoutFactory.addCallback(new LoadingPageCallback(this, PageStatus.GET_DATA_LOADING));
        loadLayoutFactory.addCallback(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, new ActivityReloadListener(this, 11)));
        loadLayoutFactory.defaultCallback = LoadingPageCallback.class;
        loadLayoutFactory.container = getBlurTopContainer();
        LoadLayoutFactory requestCreateRequest = loadLayoutFactory.build();
        HwColumnFrameLayout hwColumnFrameLayout = this.contentLayout;
        // If contentLayout is missing, loadService stays null and all later status changes only
        // log.
        if (hwColumnFrameLayout != null) {
            this.loadService = requestCreateRequest.wrapWithLoadLayout(hwColumnFrameLayout);
        }
        // Runs after wrapping so that the loading page can actually be shown.
        loadData();
    }

    public final void loadData() {
        // The loading page goes up first; the login query then reports back asynchronously through
        // the tagged DispatchTask.
        setPageStatus(PageStatus.GET_DATA_LOADING);
        AccountLoginState.queryLoginStatus(getApplicationContext(), new DispatchTask(this, 10));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The toolbar icon, the transparent background, the title and the plan module are
        // reapplied so that values resolved for the new configuration take effect.
        setToolbarByNavigation(R.drawable.icsvg_public_toolbar_cancel);
        if (this.packagePlanView != null) {
            this.packagePlanView.setBackground(new ColorDrawable(0));
            this.packagePlanView.setTitle(getString(R.string.vip_family_recommend_package));
            UIMembershipBean uIMembershipBean = this.membershipBean;
            // The plan module is rebound only once a bean with a plan module exists; before data
            // loads, only the title and background are reset.
            if (uIMembershipBean != null && uIMembershipBean.getUiPlanModuleBean() != null) {
                this.packagePlanView.bindPlanModule(this.membershipBean.getUiPlanModuleBean());
            }
        }
        updateColumnType();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onNetwork(boolean z, boolean z2, boolean z3) {
        if (this.loadService != null) {
            if (!z) {
                this.needReload = true;
                this.loadService.setPageStatus(PageStatus.GET_BAD_NETWORK);
                return;
            }
            if (!z2 && !z3) {
                this.needReload = true;
            }
            if (this.needReload) {
                this.needReload = false;
                loadData();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the callback so the retained fragment no longer points at this destroyed
        // activity.
        if (this.paidFragment != null) {
            this.paidFragment.setOnDialogCallBackListener(null);
        }
        // Resets shared static pay state when the screen closes.
        PayStateHolder.state = "";
    }

    @Override
    public final void onStop() {
        // The stop instrumentation is recorded before the superclass handles the stop.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public static void startUpgrade(SpaceShareUpgradeActivity spaceShareUpgradeActivity, boolean autoRenew, CheckBox checkBox) {
        // Takes the latest bean from the view model. With no fragment or no bean, the click is
        // silently ignored.
        UIMembershipBean value = spaceShareUpgradeActivity.getViewModel().upgradeBeanLiveData.getValue();
        if (spaceShareUpgradeActivity.paidFragment != null && value != null) {
            // While an order is already busy, a toast is shown and nothing is submitted. A failed
            // network check from the fragment only logs.
            if (BusyGuard.helper.isBusy(ActivityConstants.ORDER)) {
                ToastUtils2.showToast(R.string.hncloud_server_busy_tips);
            } else if (!spaceShareUpgradeActivity.paidFragment.checkNetwork(spaceShareUpgradeActivity.mContext, spaceShareUpgradeActivity.packagePlanView, "")) {
                ShareCloudTools.logInfo("SpaceShareUpgradeActivity", "Network is not connected");
            } else {
                // Forwards the bean's status, active level and free-space title, together with the
                // plan selected in packagePlanView and the renewal flag and checkbox supplied by
                // the caller.
                spaceShareUpgradeActivity.paidFragment.onPayNowClick(value.getCurVipStatus(), value.getActiveLevel(), value.getFreeSpaceTitle(),
                        spaceShareUpgradeActivity.packagePlanView.getSelectPlan(), autoRenew, checkBox);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are recorded by instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public final void updateColumnType() {
        // On tablets, an expanded fold sets the column type of contentLayout and otherwise of
        // headLayout; the other layout is left as it was. Non-tablets set contentLayout to -1.
        if (ScreenLayoutUtils.isTablet(this)) {
            if (ScreenLayoutUtils.isFoldExpanded()) {
                this.contentLayout.setColumnType(DEFAULT_VALUE);
                return;
            } else {
                this.headLayout.setColumnType(DEFAULT_VALUE);
                return;
            }
        }
        this.contentLayout.setColumnType(-1);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key presses are recorded by instrumentation before the default handling.
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }
}
