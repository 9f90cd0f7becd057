/*
 * Activity showing two coupon-list pages, used and expired, in a view pager switched by a radio
 * group at the top. handleIntent reads the card type and status from the intent. initData then
 * builds both fragments with that type, wires them to the pager, picks the starting tab from the
 * status, and registers a page-status controller on the content layout. onNetwork passes each
 * connectivity change to every fragment that listens for it, then covers the tabs and pager with
 * an error page or restores them. The remaining lifecycle and input overrides wrap the superclass
 * calls with NBS instrumentation hooks.
 */
package com.hihonor.hncloud.vippay.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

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
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import unnamed.LoadPageBuilder;
import unnamed.ActivityReloadListener;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.CodeUtils;
import unnamed.CollectionUtils;
import unnamed.FragmentListAdapter;
import unnamed.LoadPageController;
import unnamed.NetworkListener;
import unnamed.NetworkUtils;
import unnamed.BundleUtils;
import unnamed.StringBuilderHelper;

@NBSInstrumented
public class CouponFailureActivity extends BaseBlurActivity<VipActivityCouponCenterBinding, AndroidViewModel> {
    public static final int DEFAULT_TYPE = 0;
    public ConstraintLayout contentLayout;
    /**
     * Both are read from intent extras and default to 0 when missing. The type drives the title
     * and the fragments' couponType, and the status drives the starting tab.
     */
    public int cardCouponStatus;
    public int cardCouponType;
    public LoadPageController loadService;
    public HwViewPager viewPager;
    /**
     * Index 0 holds the used fragment and index 1 the expired one. setCurrentItem in initData
     * relies on this order.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public LinearLayout radioGroupContent;

    public HnRadioGroup couponRadioGroup;
    /**
     * Kept so initData can check the expired tab when the activity opens on it.
     */
    public HwRadioButton expiredButton;

    /**
     * Set whenever an error page hides the content. onNetwork restores the content only while this
     * is true, then clears it.
     */
    public boolean showingError = false;

    @Override
    public final View addTopView() {
        // button1 is labelled used and button2 expired, matching the pager order.
        // radioGroupContent is the part that setContentVisibility hides.
        View inflate = View.inflate(this, R.layout.vip_coupon_center_tab, null);
        this.radioGroupContent = (LinearLayout) inflate.findViewById(R.id.radio_group_content);
        this.couponRadioGroup = (HnRadioGroup) inflate.findViewById(R.id.coupon_radio_group);
        HwRadioButton usedButton = (HwRadioButton) inflate.findViewById(R.id.button1);
        this.expiredButton = (HwRadioButton) inflate.findViewById(R.id.button2);
        usedButton.setText(R.string.vip_coupon_used);
        this.expiredButton.setText(R.string.vip_coupon_expired);
        return inflate;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final void handleIntent(SafeIntent safeIntent) {
        // Missing extras become 0. A status of 0 matches neither tab branch in initData, so the
        // pager keeps its initial item.
        this.cardCouponType = safeIntent.getIntExtra("card_coupon_type", 0);
        this.cardCouponStatus = safeIntent.getIntExtra("card_coupon_status", 0);
    }

    @Override
    public final void initData() {
        // The bad-network page calls refreshBottomParams, and the failure page uses an
        // ActivityReloadListener with selector 6. The controller is registered on contentLayout,
        // so initView must have found that view first.
        LoadPageBuilder accountManagerImpl = new LoadPageBuilder(7);
        accountManagerImpl.addListener(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK, this::refreshBottomParams));
        accountManagerImpl.addListener(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL, new ActivityReloadListener(this, 6)));
        accountManagerImpl.container = getBlurTopContainer();
        this.loadService = accountManagerImpl.createRequest().register(this.contentLayout);
        int i = this.cardCouponType;
        Bundle usedArguments = BundleUtils.createIntBundle(i, "coupon_type");
        CouponCenterUsedFragment usedFragment = new CouponCenterUsedFragment();
        usedFragment.setArguments(usedArguments);
        // The type is put both in the arguments and straight into the field. The fragment
        // therefore has it before its own onCreate reads the arguments.
        usedFragment.couponType = i;
        int i2 = this.cardCouponType;
        Bundle expiredArguments = BundleUtils.createIntBundle(i2, "coupon_type");
        CouponCenterExpiredFragment expiredFragment = new CouponCenterExpiredFragment();
        expiredFragment.setArguments(expiredArguments);
        expiredFragment.couponType = i2;
        this.fragments.add(usedFragment);
        this.fragments.add(expiredFragment);
        if (CollectionUtils.isNotEmpty(this.fragments)) {
            this.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), this.fragments, 0));
            this.couponRadioGroup.setViewPagerFragment(this.viewPager);
            // A used status opens tab 0. An expired status opens tab 1 and checks the expired
            // radio button to match.
            if (this.cardCouponStatus == CouponStatus.CREDIT_USED.getValue()) {
                this.viewPager.setCurrentItem(0);
            } else if (this.cardCouponStatus == CouponStatus.CREDIT_EXPIRED.getValue()) {
                this.viewPager.setCurrentItem(1);
                this.expiredButton.setChecked(true);
            }
        }
        // When starting offline, the bad-network page is shown and the tabs and pager are hidden.
        // Otherwise NOT_EMPTY_DATA is shown and the content made visible.
        if (!NetworkUtils.isNetworkConnected(this)) {
            this.showingError = true;
            this.loadService.showPageStatus(PageStatus.GET_BAD_NETWORK);
            setContentVisibility(View.GONE);
            return;
        }
        this.loadService.showPageStatus(PageStatus.NOT_EMPTY_DATA);
        setContentVisibility(View.VISIBLE);
    }

    @Override
    public final void initView() {
        super.initView();
        this.contentLayout = (ConstraintLayout) findViewById(R.id.ll_content);
        this.viewPager = (HwViewPager) findViewById(R.id.coupon_view_pager);
    }

    @Override
    public final VipActivityCouponCenterBinding initViewBinding() {
        return VipActivityCouponCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // getTitleText reads cardCouponType, so the title must be set after handleIntent has
        // filled that field.
        setTitle(getTitleText());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onNetwork(boolean z, boolean z2, boolean z3) {
        StringBuilderHelper.appendAndLog(new StringBuilder("onNetwork isConnect: ").append(z)
                .append(", isWifiAvailable: ").append(z2).append(", isMobileAvailable: "), z3, "CouponsActivity");
        // Fragments get every event before the activity decides its own state, so each one can
        // mark or run its reload.
        for (Fragment fragment : this.fragments) {
            if (fragment instanceof NetworkListener) {
                ((NetworkListener) fragment).onNetwork(z, z2, z3);
            }
        }
        // Disconnected shows the bad-network page. Connected with neither Wi-Fi nor mobile shows
        // the failure page. In both cases the content is hidden.
        if (!z) {
            this.showingError = true;
            this.loadService.showPageStatus(PageStatus.GET_BAD_NETWORK);
            setContentVisibility(View.GONE);
            return;
        }
        if (!z2 && !z3) {
            this.showingError = true;
            this.loadService.showPageStatus(PageStatus.GET_DATA_FAIL);
            setContentVisibility(View.GONE);
            return;
        }
        // Example: an earlier drop set showingError, and a later true, true, false restores
        // NOT_EMPTY_DATA and shows the tabs once. Further good events change nothing.
        if (this.showingError) {
            this.showingError = false;
            this.loadService.showPageStatus(PageStatus.NOT_EMPTY_DATA);
            setContentVisibility(View.VISIBLE);
        }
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

    /**
     * Any type other than the two known ones falls back to the coupon tab title.
     */
    @Override
    public final String getTitleText() {
        if (this.cardCouponType == CardCouponsType.COUPONS_TYPE.getType()) {
            return getString(R.string.vip_coupon_tab);
        }
        if (this.cardCouponType == CardCouponsType.REDEEMED_TYPE.getType()) {
            return getString(R.string.vip_redeem_code);
        }
        return getString(R.string.vip_coupon_tab);
    }

    /**
     * Either view may still be null if its setup step has not run yet, so each one is updated only
     * when present.
     */
    public final void setContentVisibility(int i) {
        LinearLayout linearLayout = this.radioGroupContent;
        if (linearLayout != null) {
            linearLayout.setVisibility(i);
        }

        HwViewPager hwViewPager = this.viewPager;
        if (hwViewPager != null) {
            hwViewPager.setVisibility(i);
        }
    }
}
