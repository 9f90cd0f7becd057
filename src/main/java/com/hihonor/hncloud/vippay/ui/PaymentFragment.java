/*
 * Shows the user's auto-renewal payment details inside a status-aware page that switches between
 * loading, empty, bad-network and data-fail views. initView binds the views and builds the status
 * pages around the scroll container. initViewModel and initListeners then hook up the view model's
 * upgrade data and the update_vip_info bus channel. Each resume calls queryPaymentInfo, which
 * checks connectivity, shows loading and asks the view model to fetch. Network callbacks forwarded
 * by the hosting activity can run that query again after an outage, and the column width is
 * recomputed on creation and on configuration change.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.base.IBaseFragment;
import com.hihonor.hncloud.vippay.vm.PaymentViewModel;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.LoadPageBuilder;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.ClickDispatcher;
import unnamed.CommonUtils3;
import unnamed.ScreenLayoutUtils;
import unnamed.DispatchRunnable5;
import unnamed.EmptyDataCallback;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.LogUtil2;
import unnamed.NetworkStateListener;
import unnamed.NetworkUtils;
import unnamed.PaymentLayoutListener;
import unnamed.PaymentObserver;
import unnamed.ShareCloudTools;
import unnamed.VipViewHelper;

@NBSInstrumented
public class PaymentFragment extends IBaseFragment implements NetworkStateListener {
    public static final String TAG = "PaymentFragment";

    public ConstraintLayout cardContainer;
    public LoadPageController pageLayout;

    public ImageView autoVipIcon;
    public TextView autoVipName;
    public TextView nextTime;
    public TextView renewalAmount;
    public LinearLayout renewalAmountContainer;
    public TextView renewalAmountText;
    public TextView debitMethod;
    public TextView debitMethodText;
    public TextView infoDetail;
    public TextView otherInfoText;
    public TextView nextTimeText;
    public HwScrollView scrollContainer;
    public HwColumnFrameLayout columnContainer;
    public MutableLiveData vipInfoLiveData;
    public PaymentObserver vipInfoObserver;

    public PaymentViewModel viewModel;
    /**
     * Set when the page falls into a bad-network or data-fail state, so that the next callback
     * reporting a usable Wi-Fi or mobile connection issues a new query.
     */
    public boolean networkErrorPending;
    public UpgradeBean upgradeBean;
    /**
     * Stays false until the first onResume has made its query, so network callbacks that arrive
     * earlier are ignored and cannot start a second request or replace the initial page status.
     */
    public boolean resumed;

    public int pendingDisplayType;

    @Override
    public final void onNetworkState(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        LogUtil2.appendAndLog(LogUtil2.buildMessage("onNetwork isConnect: ", ", isWifiAvailable: ",
            ", isMobileAvailable: ", isConnect, isWifiAvailable), isMobileAvailable, "PaymentFragment");
        if (resumed) {
            if (!isConnect) {
                networkErrorPending = true;
                pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
            } else if (isWifiAvailable || isMobileAvailable) {
                // 断网重连请求查询数据
                if (networkErrorPending) {
                    queryPaymentInfo();
                    networkErrorPending = false;
                }
            } else {
                // Connected, but neither Wi-Fi nor mobile is reported: this is treated as a data
                // failure rather than lost network, and is still marked pending so a later usable
                // connection queries again.
                networkErrorPending = true;
                pageLayout.showStatus(PageStatus.GET_DATA_FAIL);
            }
        }
    }

    @Override
    public final void initView(View rootView) {
        autoVipIcon = rootView.findViewById(R.id.auto_vip_icon);
        autoVipName = rootView.findViewById(R.id.auto_vip_name);
        nextTime = rootView.findViewById(R.id.next_time);
        renewalAmount = rootView.findViewById(R.id.renewal_amount);
        debitMethod = rootView.findViewById(R.id.debit_method);
        scrollContainer = rootView.findViewById(R.id.fragment_payment_container);
        columnContainer = rootView.findViewById(R.id.payment_column_container);
        infoDetail = rootView.findViewById(R.id.info_detail);
        nextTimeText = rootView.findViewById(R.id.next_time_text);
        renewalAmountText = rootView.findViewById(R.id.renewal_amount_text);
        debitMethodText = rootView.findViewById(R.id.debit_method_text);
        otherInfoText = rootView.findViewById(R.id.other_info);
        cardContainer = rootView.findViewById(R.id.payment_card_container);
        renewalAmountContainer = rootView.findViewById(R.id.renewal_amount_container);
        // The empty-data page reuses the shared layout but tints its image with the quaternary
        // color and shows the vip_no_auto_service text.
        EmptyDataCallback emptyCallback = new EmptyDataCallback(hostActivity,
            PageStatus.EMPTY_DATA, (imageView, textView) -> {
            imageView.setImageTintList(
                ColorStateList.valueOf(ContextCompat.getColor(hostActivity, R.color.magic_color_quaternary)));
            textView.setText(R.string.vip_no_auto_service);
        });
        BadNetWorkLayout badNetCallback = new BadNetWorkLayout(hostActivity,
            PageStatus.GET_BAD_NETWORK);
        LoadingPageCallback loadingCallback = new LoadingPageCallback(hostActivity,
            PageStatus.GET_DATA_LOADING);
        // Tapping retry on the data-fail page runs queryPaymentInfo again, which checks the
        // network before it fetches.
        BadServiceLayout badDataCallback = new BadServiceLayout(hostActivity,
            PageStatus.GET_DATA_FAIL, view -> queryPaymentInfo());
        // The extra top padding is applied only when the host is PaymentManagerActivity; any other
        // host gets the status pages without it.
        if (hostActivity instanceof PaymentManagerActivity) {
            VipViewHelper.setTopPadding(emptyCallback);
            VipViewHelper.setTopPadding(badNetCallback);
            VipViewHelper.setTopPadding(loadingCallback);
            VipViewHelper.setTopPadding(badDataCallback);
        }
        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addListener(emptyCallback);
        builder.addListener(badNetCallback);
        builder.addListener(loadingCallback);
        builder.addListener(badDataCallback);
        // Loading is set as the builder's default callback, in addition to the four status pages
        // registered above.
        builder.defaultCallback = LoadingPageCallback.class;
        // The status pages are attached to scrollContainer, which getContentView also returns, and
        // later showStatus calls switch between them over that content.
        pageLayout = builder.createRequest().attach(scrollContainer);
        setColumnType();
        // The same layout listener is registered again after each configuration change.
        cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentLayoutListener(this, 0));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.vip_fragment_payment;
    }

    @Override
    public final View getContentView() {
        return scrollContainer;
    }

    @Override
    public final void initViewStyle() {

    }

    @Override
    public final void initViewModel() {
        // The view model is scoped to this fragment, so the fallback lookup in queryPaymentInfo
        // returns this same instance.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        viewModel.upgradeLiveData.observe(this, new PaymentObserver(this, 0));
    }

    @Override
    public final void initListeners() {
        infoDetail.setOnClickListener(new ClickDispatcher(this, 4));
        // observeForever is not tied to the fragment lifecycle. The observer is therefore kept in
        // a field and removed in onDestroy, or it would keep receiving bus events after the
        // fragment is destroyed.
        vipInfoLiveData = LiveDataBus.get().with("update_vip_info", String.class);
        vipInfoObserver = new PaymentObserver(this, 1);
        vipInfoLiveData.observeForever(vipInfoObserver);
    }

    public final void queryPaymentInfo() {
        ShareCloudTools.logInfo(TAG, "queryPaymentInfo");
        // With no connection, no request is made: the page shows bad network and the error is
        // marked pending, so onNetworkState can query again once connectivity returns.
        if (!NetworkUtils.isNetworkConnected(hostActivity)) {
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            networkErrorPending = true;
            return;
        }
        setPageStatus(PageStatus.GET_DATA_LOADING);

        // If the field is still null, the same fragment-scoped provider is used to get the view
        // model, so the fetch never runs on a null reference.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        }

        viewModel.fetchDefaultUpgradeData();
    }

    public final void setColumnType() {
        if (columnContainer == null) {
            ShareCloudTools.logError(TAG, "setColumnType, layout is null");
            return;
        }

        // Single-column devices, and narrow layouts on multi-column devices, both get column type
        // 15. Only a wide layout on a multi-column device gets 0.
        if (!ScreenLayoutUtils.isMultiColumnDevice()) {
            columnContainer.setColumnType(15);
        } else {
            if (ScreenLayoutUtils.isWideLayout(getContext())) {
                columnContainer.setColumnType(0);
            } else {
                columnContainer.setColumnType(15);
            }
        }
    }

    public final void setPageStatus(PageStatus status) {
        ShareCloudTools.logInfo(TAG, "setPageStatus: " + status.toString());
        // pageLayout exists only after initView, so an earlier call only logs the status.
        if (pageLayout != null) {
            pageLayout.showStatus(status);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen size or orientation may have changed. The column type is recomputed and the
        // layout listener registered again before a runnable is posted to the card container's
        // queue.
        setColumnType();
        cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentLayoutListener(this, 0));
        cardContainer.post(new DispatchRunnable5(this, 15));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the forever-observer added in initListeners. Both null checks cover destruction
        // before initListeners has run.
        if (vipInfoLiveData != null && vipInfoObserver != null) {
            vipInfoLiveData.removeObserver(vipInfoObserver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume fetches again, so coming back to this page refreshes the payment details.
        // The resumed flag is raised only after this query has been issued.
        queryPaymentInfo();
        if (!resumed) {
            resumed = true;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page exposure is tracked only when the fragment is both visible to the user and not
        // hidden.
        if (!isHidden() && isVisibleToUser) {
            CommonUtils3.trackPageExposure(TAG);
        }
    }
}
