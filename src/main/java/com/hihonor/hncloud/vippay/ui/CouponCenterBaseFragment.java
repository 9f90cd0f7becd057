/*
 * Abstract fragment that shows one list from the coupon center: either coupons or redeem codes,
 * chosen by couponType, filtered by the status each subclass returns from getCouponStatus.
 * initView builds both adapters, the RecyclerView and a page-status controller around
 * loadMoreLayout with empty, bad-network, loading and service-failure layouts. initViewModel sends
 * the view model's dataInfoLiveData to a CouponListPresenter. loadData is the one path for
 * requests: it checks the network, lets only one request run at a time and shows the loading page
 * before querying. onStart runs the first load, and onNetwork reloads once connectivity returns if
 * needReload was set.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.CouponCenterAdapter;
import com.hihonor.hncloud.vippay.adapter.ExchangeCodeAdapter;
import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.constants.CouponStatus;
import com.hihonor.hncloud.vippay.data.bean.DataItem;
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon;
import com.hihonor.hncloud.vippay.ui.base.IBaseFragment;
import com.hihonor.hncloud.vippay.ui.decoration.LastItemDecorator;
import com.hihonor.hncloud.vippay.vm.CouponCenterBaseViewModel;
import com.hihonor.hncloud.vippay.widget.CustomLoadMoreLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.LoadPageBuilder;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.CommonUtils3;
import unnamed.CouponCenterFragmentTask;
import unnamed.CouponCenterLayoutListener;
import unnamed.CouponListPresenter;
import unnamed.CouponPaddingRunnable;
import unnamed.DispatchRunnable2;
import unnamed.ScreenLayoutUtils;
import unnamed.EmptyDataCallback;
import unnamed.HiAnalyticsUtil;
import unnamed.LoadPageController;
import unnamed.LoadingPageCallback;
import unnamed.LogUtil2;
import unnamed.NavigationActions;
import unnamed.NetworkListener;
import unnamed.NetworkUtils;
import unnamed.PaddingRunnable;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.StateObserver;
import unnamed.StringBuilderHelper;

public abstract class CouponCenterBaseFragment extends IBaseFragment implements NetworkListener {
    /**
     * Created in initViewModel. loadData also creates it if it is still null, and
     * ViewModelProvider scoped to this fragment returns the same instance both times.
     */
    public CouponCenterBaseViewModel viewModel;
    /**
     * Both adapters are always created and given listeners, but only the one matching couponType
     * is attached to the RecyclerView.
     */
    public CouponCenterAdapter couponAdapter;
    public ExchangeCodeAdapter exchangeCodeAdapter;
    /**
     * Wraps loadMoreLayout, so the status pages replace the list area. It is null until initView
     * runs, which is why setPageStatus checks it.
     */
    public LoadPageController loadService;
    public RecyclerView recyclerView;
    public EmptyDataCallback emptyDataCallback;
    public BadNetWorkLayout badNetworkLayout;
    public LoadingPageCallback loadingCallback;
    public BadServiceLayout badServiceLayout;
    /**
     * Read from HiAnalyticsUtil in initViewStyle, then written back to HiAnalyticsUtil.appId on
     * each item click before the click event is tracked.
     */
    public String trackingId;
    public CustomLoadMoreLayout loadMoreLayout;
    /**
     * Subclasses overwrite this from the "coupon_type" argument in onCreate, and the host activity
     * also sets it directly. It must hold its final value before initView, because it selects the
     * adapter, the empty-page art and the navigation target.
     */
    public int couponType = CardCouponsType.COUPONS_TYPE.getType();
    /**
     * This is the runtime class name, so each subclass logs under its own tag. It is also prefixed
     * onto the adapter and view model tags.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * Kept in fields so onDestroy can remove exactly the observer added here. An observeForever
     * registration is not tied to any lifecycle.
     */
    public MutableLiveData redeemStatusLiveData;
    public StateObserver redeemStatusObserver;
    // Set when the network was lost, so the list is reloaded once it comes back.
    public boolean needReload = false;
    /**
     * Set only after the first load in onStart. Until then onNetwork logs and does nothing.
     */
    public boolean isStarted = false;

    @Override
    public final void initListeners() {
        // Each CouponCenterFragmentTask wraps this fragment with an integer selector. Selector 2
        // is given both to the coupon adapter's load listener and to the load-more layout, so both
        // trigger the same action.
        CouponCenterFragmentTask couponCenterFragmentTask = new CouponCenterFragmentTask(this, 0);
        this.couponAdapter.setOnTextClickListener(couponCenterFragmentTask);
        CouponCenterFragmentTask couponCenterFragmentTask2 = new CouponCenterFragmentTask(this, 1);
        this.exchangeCodeAdapter.setOnTextClickListener(couponCenterFragmentTask2);
        CouponCenterFragmentTask couponCenterFragmentTask3 = new CouponCenterFragmentTask(this, 2);
        this.couponAdapter.setOnLoadListener(couponCenterFragmentTask3);
        CouponCenterFragmentTask couponCenterFragmentTask4 = new CouponCenterFragmentTask(this, 3);
        this.exchangeCodeAdapter.setOnLoadListener(couponCenterFragmentTask4);
        this.loadMoreLayout.setEnabled(false);
        CouponCenterFragmentTask buttonListener = new CouponCenterFragmentTask(this, 2);
        this.loadMoreLayout.setOnLoadListener(buttonListener);
        // Subscribes to the bus channel keyed "redeem_status", which carries String values. The
        // StateObserver is stored so it can be removed in onDestroy.
        this.redeemStatusLiveData = LiveDataBus.get().with("redeem_status", String.class);
        StateObserver stateObserver = new StateObserver(this, 1);
        this.redeemStatusObserver = stateObserver;
        this.redeemStatusLiveData.observeForever(stateObserver);
    }

    @Override
    public final void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_layout);
        this.loadMoreLayout = (CustomLoadMoreLayout) view.findViewById(R.id.custom_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.couponAdapter = new CouponCenterAdapter(getActivity());
        this.exchangeCodeAdapter = new ExchangeCodeAdapter(getActivity());
        // Prefixes the fragment tag onto the adapter's own tag name. For example, a used-page
        // fragment with adapter tag name T gets "CouponCenterUsedFragment_T".
        this.couponAdapter.logTagName = this.logTag + "_" + this.couponAdapter.logTagName;
        this.couponAdapter.logTag = this.logTag;
        this.exchangeCodeAdapter.logTagName = this.logTag + "_" + this.exchangeCodeAdapter.logTagName;
        this.exchangeCodeAdapter.logTag = this.logTag;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Only the expired and used status pages get a 24dp space after the last row. The not-used
        // status fails the check and gets no decoration.
        boolean showLastItemSpace = true;
        if (getCouponStatus() != CouponStatus.CREDIT_EXPIRED.getValue() && getCouponStatus() != CouponStatus.CREDIT_USED.getValue()) {
            showLastItemSpace = false;
        }
        if (showLastItemSpace) {
            this.recyclerView.addItemDecoration(new LastItemDecorator(PaymentUtils.dpToPx(getActivity(), 24.0f)));
        }
        // If couponType matches neither known type, no adapter is attached and the list shows
        // nothing.
        if (this.couponType == CardCouponsType.COUPONS_TYPE.getType()) {
            this.recyclerView.setAdapter(this.couponAdapter);
        } else if (this.couponType == CardCouponsType.REDEEMED_TYPE.getType()) {
            this.recyclerView.setAdapter(this.exchangeCodeAdapter);
        }
        // The empty-page image and text are chosen when the page is displayed, from the couponType
        // at that moment. Without a context the callback only logs and leaves the views unchanged.
        this.emptyDataCallback = new EmptyDataCallback(this.hostActivity, PageStatus.EMPTY_DATA, new BaseLayout.OnDisplayListener() {
            @Override
            public void onDisplay(ImageView imageView, TextView textView) {
                Context context = CouponCenterBaseFragment.this.getContext();
                if (context == null) {
                    ShareCloudTools.logWarning(CouponCenterBaseFragment.this.logTag, "context is null");
                    return;
                }
                if (CouponCenterBaseFragment.this.couponType == CardCouponsType.COUPONS_TYPE.getType()) {
                    imageView.setImageResource(R.drawable.vip_icsvg_no_coupon);
                    textView.setText(context.getResources().getString(R.string.vip_no_coupons));
                } else if (CouponCenterBaseFragment.this.couponType == CardCouponsType.REDEEMED_TYPE.getType()) {
                    imageView.setImageResource(R.drawable.vip_icsvg_no_exchange);
                    textView.setText(context.getResources().getString(R.string.vip_no_redemption));
                }
            }
        });
        this.badNetworkLayout = new BadNetWorkLayout(this.hostActivity, PageStatus.GET_BAD_NETWORK);
        this.loadingCallback = new LoadingPageCallback(this.hostActivity, PageStatus.GET_DATA_LOADING);
        // Retrying from the failure page calls loadData with the current type and status. The
        // retry therefore passes through the same network check and in-flight guard as any other
        // load.
        this.badServiceLayout = new BadServiceLayout(this.hostActivity, PageStatus.GET_DATA_FAIL, new BaseLayout.OnReloadListener() {
            @Override
            public void onReload(View view2) {
                CouponCenterBaseFragment.this.loadData(CouponCenterBaseFragment.this.couponType, CouponCenterBaseFragment.this.getCouponStatus());
            }
        });
        // The padding work is posted so it runs after layout, and only when the host activity uses
        // the blur top container.
        if (this.hostActivity instanceof BaseBlurActivity) {
            this.blurTopContainer.post(new PaddingRunnable(this));
        }
        // Collects the four status layouts and makes the loading layout the default callback, then
        // registers the result on loadMoreLayout.
        LoadPageBuilder accountManagerImpl = new LoadPageBuilder(7);
        accountManagerImpl.addListener(this.emptyDataCallback);
        accountManagerImpl.addListener(this.badNetworkLayout);
        accountManagerImpl.addListener(this.loadingCallback);
        accountManagerImpl.addListener(this.badServiceLayout);
        accountManagerImpl.defaultCallback = LoadingPageCallback.class;
        this.loadService = accountManagerImpl.createRequest().register(this.loadMoreLayout);
        // When the fragment starts offline, needReload is set so that the first connected
        // onNetwork call reloads the list.
        if (!NetworkUtils.isNetworkConnected(this.hostActivity)) {
            this.needReload = true;
            this.loadService.showPageStatus(PageStatus.GET_BAD_NETWORK);
        }
        updateColumnLayout();
    }

    /**
     * Null-safe wrapper around the status controller. If it is called before initView, it logs an
     * error instead of throwing.
     */
    public final void setPageStatus(PageStatus pageStatus) {
        ShareCloudTools.logInfo(this.logTag, "setPageStatus" + pageStatus.toString());
        LoadPageController loadPageController = this.loadService;
        if (loadPageController == null) {
            ShareCloudTools.logError(this.logTag, "loadService is null");
        } else {
            loadPageController.showPageStatus(pageStatus);
        }
    }

    /**
     * A regular phone uses column type 15 with a value of 0. A wide screen, tablet or unfolded
     * foldable uses type 12 with 24dp converted to pixels. Both values go to a global layout
     * listener on the RecyclerView, and initView and onConfigurationChanged each add a new
     * listener.
     */
    public final void updateColumnLayout() {
        HwColumnSystem hwColumnSystem = new HwColumnSystem(this.hostActivity);
        int dpToPx;
        if (!ScreenLayoutUtils.isWideScreen(this.hostActivity) && !ScreenLayoutUtils.isTablet() && !ScreenLayoutUtils.isFoldExpanded()) {
            hwColumnSystem.setColumnType(15);
            dpToPx = 0;
        } else {
            hwColumnSystem.setColumnType(12);
            dpToPx = PaymentUtils.dpToPx(this.hostActivity, 24.0f);
        }
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CouponCenterLayoutListener(this, hwColumnSystem, dpToPx));
    }

    /**
     * Only COMMON_TYPE items are handled, and their data is cast to Coupon. A click records a
     * tracking event with the redeem code, batch name, type as text, an empty prePage and the
     * marketing id. Both branches then open the cloud storage upgrade page, with a pageSource
     * naming the branch.
     */
    public final void onItemClick(DataItem dataItem) {
        if (dataItem == null) {
            ShareCloudTools.logWarning(this.logTag, "dataItem is null");
            return;
        }
        if (dataItem.getItemType() == DataItem.ItemType.COMMON_TYPE) {
            Coupon coupon = (Coupon) dataItem.getData();
            Bundle bundle = new Bundle();
            HiAnalyticsUtil.appId = this.trackingId;
            String redeemCode = coupon.getRedeemCode();
            String batchName = coupon.getBatchName();
            int i = this.couponType;
            LinkedHashMap params = LogUtil2.linkedMapOf("redeemCode", redeemCode, "batchName", batchName);
            params.put("cardCouponsType", String.valueOf(i));
            params.put("prePage", "");
            params.put("marketingTracking", HiAnalyticsUtil.getAppId());
            CommonUtils3.trackPageWithParams("CouponCenterActivity", "880703070003", "Coupon_Click", params);
            // A redeem-code row passes the whole Coupon as a Serializable, while a coupon row
            // passes only a copy of its available product ids.
            if (this.couponType == CardCouponsType.REDEEMED_TYPE.getType()) {
                bundle.putSerializable("redeem_center_bean", coupon);
                bundle.putString("pageSource", "CouponCenterBaseFragment_ItemRedeemedType");
                bundle.putString("prePage", "CouponCenterActivity");
                NavigationActions.jumpToUpgradeCloudStorage(this.hostActivity, bundle, false);
            } else if (this.couponType == CardCouponsType.COUPONS_TYPE.getType()) {
                bundle.putIntegerArrayList("product_id", new ArrayList<>(coupon.getAvailableProductIds()));
                bundle.putString("pageSource", "CouponCenterBaseFragment_ItemCouponType");
                bundle.putString("prePage", "CouponCenterActivity");
                NavigationActions.jumpToUpgradeCloudStorage(this.hostActivity, bundle, false);
            }
        }
    }

    /**
     * Callers pass the coupon type and then the status. When offline, this shows the bad-network
     * page and returns without setting needReload.
     */
    public final void loadData(int i, int i2) {
        if (!NetworkUtils.isNetworkConnected(this.hostActivity)) {
            setPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(CouponCenterBaseViewModel.class);
        }
        // Only one request may run at a time.
        if (!this.viewModel.requestInProgress.compareAndSet(false, true)) {
            // A second call while the flag is set is dropped with a warning, not queued.
            ShareCloudTools.logWarning(this.logTag, "Loading ...");
        } else {
            setPageStatus(PageStatus.GET_DATA_LOADING);
            this.viewModel.queryHistoryOrders(i, i2, true);
            // A new query starts, so load-more is told that more data may exist again.
            this.loadMoreLayout.setHasMoreData(true);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.vip_coupon_fragment;
    }

    @Override
    public final View getContentView() {
        return this.recyclerView;
    }

    /**
     * Returns a CouponStatus value. It decides which list the view model queries and whether the
     * last row gets extra space.
     */
    public abstract int getCouponStatus();

    @Override
    public final void initViewModel() {
        this.viewModel = new ViewModelProvider(this).get(CouponCenterBaseViewModel.class);
        CouponCenterBaseViewModel couponCenterBaseViewModel = this.viewModel;
        // Appends this fragment's tag to the view model's tag after a dash, so its log lines show
        // which page issued them.
        couponCenterBaseViewModel.logTag = couponCenterBaseViewModel.logTag + "-" + this.logTag;
        getLifecycle().addObserver(this.viewModel);
        // Observing with this fragment as owner means the presenter only gets list updates while
        // the fragment's lifecycle is active.
        this.viewModel.dataInfoLiveData.observe(this, new CouponListPresenter(this));
    }

    @Override
    public final void initViewStyle() {
        this.trackingId = HiAnalyticsUtil.getAppId();
    }

    /**
     * Arguments are connected, Wi-Fi available and mobile available. Disconnected marks a reload
     * and shows the bad-network page. Connected with neither Wi-Fi nor mobile sets needReload and
     * reloads in the same call: true, false, false leads to loadData. Otherwise the list reloads
     * only if an earlier drop left needReload set.
     */
    @Override
    public final void onNetwork(boolean z, boolean z2, boolean z3) {
        ShareCloudTools.logInfo(this.logTag, "onNetwork isConnect: " + z + ", isWifiAvailable: " + z2 + ", isMobileAvailable: " + z3);
        StringBuilderHelper.appendAndLog(new StringBuilder("onNetwork isStart: "), this.isStarted, this.logTag);
        if (this.isStarted) {
            if (!z) {
                this.needReload = true;
                this.loadService.showPageStatus(PageStatus.GET_BAD_NETWORK);
                return;
            }
            if (!z2 && !z3) {
                this.needReload = true;
            }
            if (this.needReload) {
                this.needReload = false;
                loadData(this.couponType, getCouponStatus());
            }
        }
    }

    /**
     * After a configuration change the column layout is recomputed and a DispatchRunnable2 with
     * selector 17 is posted to the list. The blur padding is posted again when the host uses it.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateColumnLayout();
        this.recyclerView.post(new DispatchRunnable2(this, 17));
        if (this.hostActivity instanceof BaseBlurActivity) {
            this.blurTopContainer.post(new CouponPaddingRunnable(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The bus would keep this observer, and the fragment it refers to, alive without this
        // removal.
        this.redeemStatusLiveData.removeObserver(this.redeemStatusObserver);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The list reloads each time the fragment starts, for example on return from the upgrade
        // page. isStarted is set after this call, so network callbacks during the first load are
        // ignored.
        loadData(this.couponType, getCouponStatus());
        this.isStarted = true;
    }

    /** Binds the list rows again, so they take the sizes of the new configuration. */
    public final void refreshData() {
        // Does nothing when no adapter was attached, which happens when couponType matched neither
        // type.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
