/*
 * Hosts the coupon centre: two tab fragments in a view pager, a tab bar supplied by addTopView,
 * and a footer row linking to used and expired items. initData builds a LoadPageController over
 * the content layout with bad-network and failed-data states, whose retry actions both re-run
 * onNetwork with the current availability. It also creates the two fragments, one per
 * CardCouponsType, passing each its type both in its arguments and through a field, and picks the
 * first page state from network availability. onNetwork forwards every change to fragments that
 * implement NetworkListener, hides the tab content and pager while the network is unusable, and
 * restores them once afterwards. couponType survives recreation through the saved instance state,
 * and the used and expired links pass it on.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.constants.CouponStatus;
import com.hihonor.hncloud.vippay.databinding.VipActivityCouponCenterBinding;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.BundleUtils;
import unnamed.CollectionUtils;
import unnamed.CouponClickListener;
import unnamed.NavigationActions;
import unnamed.FragmentListAdapter;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtils;
import unnamed.NetworkListener;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.LoadPageBuilder;
import unnamed.LoadPageController;

/**
 * The home page of the coupon.
 */
@NBSInstrumented
public class CouponCenterActivity extends BaseBlurActivity<VipActivityCouponCenterBinding, AndroidViewModel> {
    /**
     * Passed to FragmentListAdapter as the default tab index.
     */
    public static final int DEFAULT_TAB = 0;
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set when the page enters the bad-network or failure state. The next onNetwork call with a
     * usable network restores the content once.
     */
    public boolean needsReload = false;
    /**
     * Starts as COUPONS_TYPE and is replaced in onCreate by the saved value when the activity is
     * recreated.
     */
    public int couponType = CardCouponsType.COUPONS_TYPE.getType();
    public TextView usedTab;
    public TextView expiredTab;
    public RelativeLayout failureLayout;
    public ConstraintLayout contentLayout;
    public HwViewPager viewPager;
    public HnRadioGroup radioGroup;
    public LoadPageController pageLayout;
    public LinearLayout tabContent;

    /**
     * Opens the failure list for CREDIT_EXPIRED items of the activity's current couponType,
     * wrapped in click-instrumentation enter and exit calls.
     */
    public static void onExpiredClick(CouponCenterActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NavigationActions.jumpToCouponFailure(activity.mContext, activity.couponType, CouponStatus.CREDIT_EXPIRED.getValue());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Same as onExpiredClick, but for CREDIT_USED items.
     */
    public static void onUsedClick(CouponCenterActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NavigationActions.jumpToCouponFailure(activity.mContext, activity.couponType, CouponStatus.CREDIT_USED.getValue());
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final VipActivityCouponCenterBinding initViewBinding() {
        return VipActivityCouponCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        super.initView();
        contentLayout = findViewById(R.id.ll_content);
        viewPager = findViewById(R.id.coupon_view_pager);
        failureLayout = findViewById(R.id.rl_failure_layout);
        // The footer is shown from the start, and its bottom spacing is refreshed here and again
        // on each configuration change.
        failureLayout.setVisibility(View.VISIBLE);
        usedTab = findViewById(R.id.tv_used);
        expiredTab = findViewById(R.id.tv_expired);
        refreshBottomParams(failureLayout);
        usedTab.setOnClickListener(new CouponClickListener(this, 0));
        expiredTab.setOnClickListener(new CouponClickListener(this, 1));
    }

    @Override
    public final void initData() {
        LoadPageBuilder builder = new LoadPageBuilder(7);
        // Both retry actions report wifi as available, so with the network up onNetwork skips the
        // failure branch. Content is then restored only if needsReload is set. With the network
        // still down, isConnect is false and the bad-network state is shown again.
        builder.addCallback(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK, v -> onNetwork(NetworkUtils.isNetworkAvailable(this), true, false), null));
        builder.addCallback(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, v -> onNetwork(NetworkUtils.isNetworkAvailable(this), true, false)));
        builder.container = getBlurTopContainer();
        pageLayout = builder.build().register(contentLayout);
        // This local shadows the field, so the fragments always get COUPONS_TYPE and REDEEMED_TYPE
        // whatever couponType was restored.
        int couponType = CardCouponsType.COUPONS_TYPE.getType();
        Bundle bundleCoupon = BundleUtils.createIntBundle(couponType, "coupon_type");
        CouponCenterNotUsedFragment couponNotUsedFragment = new CouponCenterNotUsedFragment();
        // Bundle For CouponCenterNotUsedFragment.
        couponNotUsedFragment.setArguments(bundleCoupon);
        // The type is also set directly on the fragment, so it is available without reading the
        // arguments.
        couponNotUsedFragment.couponType = couponType;
        int redeemedType = CardCouponsType.REDEEMED_TYPE.getType();
        Bundle bundleRedeemed = BundleUtils.createIntBundle(redeemedType, "coupon_type");
        RedemptionCodeNotUsedFragment redeemedNotUsedFragment = new RedemptionCodeNotUsedFragment();
        // Bundle For RedemptionCodeNotUsedFragment.
        redeemedNotUsedFragment.setArguments(bundleRedeemed);
        redeemedNotUsedFragment.couponType = redeemedType;
        fragments.add(couponNotUsedFragment);
        fragments.add(redeemedNotUsedFragment);
        // Set coupon center tab ViewPager layout.
        if (CollectionUtils.isNotEmpty(fragments)) {
            FragmentListAdapter couponCenterFragmentPagerAdapter = new FragmentListAdapter(
                    getSupportFragmentManager(), fragments, DEFAULT_TAB);
            viewPager.setAdapter(couponCenterFragmentPagerAdapter);
            // radioGroup is only assigned in addTopView, so this line needs addTopView to have run
            // before initData.
            radioGroup.setViewPagerFragment(viewPager);
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            needsReload = true;
            pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
            setContentVisibility(View.GONE);
        } else {
            pageLayout.showStatus(PageStatus.NOT_EMPTY_DATA);
            setContentVisibility(View.VISIBLE);
        }
        PageTracker.reportPageVisit("CouponCenterActivity", "", null);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.vip_coupons);
    }

    @Override
    public final void onTopBarBack() {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first launch, so the field keeps its default; on
        // recreation the key written in onSaveInstanceState is read back.
        if (savedInstanceState != null) {
            couponType = savedInstanceState.getInt("card_coupon_type",
                    CardCouponsType.COUPONS_TYPE.getType());
        }
        setTitle(getString(R.string.vip_coupons));
        NBSAppInstrumentation.activityCreateEndIns();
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

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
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

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Save coupon type int.
        super.onSaveInstanceState(outState);
        outState.putInt("card_coupon_type", couponType);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Page exit is reported only while an analytics app id is set. The id is then cleared, so
        // a repeated back press does not report again.
        if (!TextUtils.isEmpty(HiAnalyticsUtil.getAppId())) {
            ActivityUtils.reportPageExit("CouponCenterActivity");
            HiAnalyticsUtil.appId = "";
        }
    }

    /**
     * Update page status when the network state changes.
     */
    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        LogUtils.appendAndLog(LogUtils.concat("onNetwork isConnect: ", ", isWifiAvailable: ", ", isMobileAvailable: ",
                isConnect, isWifiAvailable), isMobileAvailable, "CouponActivity");
        // Forward to child fragments.
        for (Fragment fragment : fragments) {
            if (fragment instanceof NetworkListener) {
                ((NetworkListener) fragment).onNetwork(isConnect, isWifiAvailable, isMobileAvailable);
            }
        }
        if (!isConnect) {
            needsReload = true;
            pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
            setContentVisibility(View.GONE);
        } else if (!isWifiAvailable && !isMobileAvailable) {
            needsReload = true;
            pageLayout.showStatus(PageStatus.GET_DATA_FAIL);
            setContentVisibility(View.GONE);
        } else if (needsReload) {
            needsReload = false;
            pageLayout.showStatus(PageStatus.NOT_EMPTY_DATA);
            setContentVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshBottomParams(failureLayout);
    }

    public final void setContentVisibility(int visibility) {
        // Both null checks are needed because tabContent comes from addTopView and viewPager from
        // initView, and either may not be assigned yet.
        if (tabContent != null) {
            tabContent.setVisibility(visibility);
        }
        if (viewPager != null) {
            viewPager.setVisibility(visibility);
        }
    }

    @Override
    public final View addTopView() {
        // Inflated without a parent; the returned view becomes the tab bar, and its radio group is
        // kept for initData.
        View tabView = View.inflate(this, R.layout.vip_coupon_center_tab, null);
        tabContent = tabView.findViewById(R.id.radio_group_content);
        radioGroup = tabView.findViewById(R.id.coupon_radio_group);
        // Add coupon center Tab.
        HwRadioButton couponTab = tabView.findViewById(R.id.button1);
        HwRadioButton redeemedCodeTab = tabView.findViewById(R.id.button2);
        couponTab.setText(R.string.vip_coupon_tab);
        redeemedCodeTab.setText(R.string.vip_redeem_code);
        couponTab.setOnClickListener(new CouponClickListener(this, 2));
        redeemedCodeTab.setOnClickListener(new CouponClickListener(this, 3));
        return tabView;
    }
}
