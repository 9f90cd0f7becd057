/*
 * Hosts the payment-management screen: a blurred top area whose radio tabs drive a view pager
 * holding PaymentFragment first and BillListFragment second. addTopView and initView capture the
 * tab group, pager and content layout. initData then uses them to build a status page over the
 * content, attach the adapter and pick the starting state from current connectivity. onNetwork
 * receives each network change, passes it to every listening fragment, and then shows bad-network
 * or data-fail while hiding the tabs and pager, restoring them once a usable connection returns.
 * The remaining lifecycle overrides wrap the base calls with NBS instrumentation.
 */
package com.hihonor.hncloud.vippay.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.databinding.VipActivityPaymentManagerBinding;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.phone.hwviewpager.widget.HwViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

import java.util.ArrayList;

import unnamed.LoadPageBuilder;
import unnamed.ActivityReloadListener;
import unnamed.ActivityResultCallback2;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.FragmentListAdapter;
import unnamed.LoadPageController;
import unnamed.LogUtil2;
import unnamed.NetworkStateListener;
import unnamed.NetworkUtils;

/**
 * 支付管理 activity
 */
public class PaymentManagerActivity extends
    BaseBlurActivity<VipActivityPaymentManagerBinding, AndroidViewModel> {
    public static final int INITIAL_TAB = 0;
    /**
     * The order sets tab positions: index 0 is the payment page and index 1 is the bill list.
     * onNetwork walks this list to forward network state.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public HwViewPager viewPager;
    public HnRadioGroup radioGroup;
    public LoadPageController pageLayout;
    public LinearLayout radioGroupContent;
    public LinearLayout contentLayout;

    /**
     * True while an error page covers the content. onNetwork restores the content only when this
     * is set, so repeated good-network callbacks do not show the status page again.
     */
    public boolean networkError = false;

    @Override
    public final View addTopView() {
        // radioGroupContent and radioGroup come from this top view rather than the content layout,
        // so setContentVisibility hides the tabs together with the pager.
        View view = View.inflate(this, R.layout.vip_payment_manage, null);
        radioGroupContent = view.findViewById(R.id.radio_group_content);
        radioGroup = view.findViewById(R.id.payment_radio_group);
        return view;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.bill_title);
    }

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        return AndroidViewModel.class;
    }

    @Override
    public final void initData() {
        // Only bad-network and data-fail pages are registered here, and each has its own reload
        // handler.
        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addListener(new BadNetWorkLayout(this, PageStatus.GET_BAD_NETWORK,
            new ActivityReloadListener(this, 17)));
        builder.addListener(new BadServiceLayout(this, PageStatus.GET_DATA_FAIL,
            new ActivityResultCallback2(this, 8)));
        // The blur top container is used as the container for the status pages, which then wrap
        // contentLayout; initView must already have assigned contentLayout.
        builder.container = getBlurTopContainer();
        pageLayout = builder.createRequest().attach(contentLayout);
        BillListFragment billListFragment = new BillListFragment();
        PaymentFragment paymentFragment = new PaymentFragment();
        fragments.add(paymentFragment);
        fragments.add(billListFragment);

        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments, 0);
        viewPager.setAdapter(fragmentAdapter);
        // radioGroup comes from addTopView and viewPager from initView; both must be set before
        // this call.
        radioGroup.setViewPagerFragment(viewPager);
        // The starting state is chosen once, from connectivity at this moment. Starting offline
        // hides the tabs and pager behind the bad-network page and sets networkError, so the first
        // good-network callback brings them back.
        if (!NetworkUtils.isNetworkConnected(this)) {
            networkError = true;
            pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
            setContentVisibility(View.GONE);
            return;
        }
        pageLayout.showStatus(PageStatus.NOT_EMPTY_DATA);
        setContentVisibility(View.VISIBLE);
    }

    @Override
    public final void initView() {
        super.initView();
        contentLayout = findViewById(R.id.ll_content);
        viewPager = findViewById(R.id.payment_view_pager);
    }

    @Override
    public final VipActivityPaymentManagerBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.vip_activity_payment_manager, null, false);
        // The root view is cast to HwColumnLinearLayout, so a layout with any other root type
        // fails here with a ClassCastException.
        HwColumnLinearLayout rootLayout = (HwColumnLinearLayout) view;
        int viewPagerId = R.id.payment_view_pager;
        // The layout must contain the view pager
        if (ViewBindings.findChildViewById(view, viewPagerId) == null) {
            // The exception names the missing view by its resource name, so a layout without the
            // pager fails when the binding is created.
            String resourceName = view.getResources().getResourceName(viewPagerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new VipActivityPaymentManagerBinding(rootLayout);
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The NBS begin and end markers bracket the super call, and the same pattern is used in
        // onRestart, onResume and onStart.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        LogUtil2.appendAndLog(LogUtil2.buildMessage("onNetwork isConnect: ", ", isWifiAvailable: ",
            ", isMobileAvailable: ", isConnect, isWifiAvailable), isMobileAvailable, "PaymentManagerActivity");
        // Fragments hear about the change first, so PaymentFragment can run its own re-query
        // before the activity changes its status page.
        for (Fragment fragment : fragments) {
            if (fragment instanceof NetworkStateListener) {
                ((NetworkStateListener) fragment).onNetworkState(isConnect, isWifiAvailable, isMobileAvailable);
            }
        }
        if (!isConnect) {
            networkError = true;
            pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
            setContentVisibility(View.GONE);
            return;
        }
        // Connected, but neither Wi-Fi nor mobile is reported: this is treated as a data failure
        // rather than lost network.
        if (!isWifiAvailable && !isMobileAvailable) {
            networkError = true;
            pageLayout.showStatus(PageStatus.GET_DATA_FAIL);
            setContentVisibility(View.GONE);
            return;
        }
        // The content comes back only after an earlier error; a good-network callback while
        // content is already showing changes nothing.
        if (networkError) {
            networkError = false;
            pageLayout.showStatus(PageStatus.NOT_EMPTY_DATA);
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

    public final void setContentVisibility(int visibility) {
        // Each view is null-checked, so a view that has not been assigned yet is skipped.
        if (radioGroupContent != null) {
            radioGroupContent.setVisibility(visibility);
        }
        if (viewPager != null) {
            viewPager.setVisibility(visibility);
        }
    }
}
