/*
 * Shows a list of bill records in a RecyclerView inside a load-more layout, and switches that
 * layout between loading, empty, bad-network and failed states through a LoadPageController.
 * initViewModel gets the fragment-scoped BillListViewModel and notes whether it already holds
 * rows. initViewStyle then requests data only when it holds none, and marks the page visible.
 * loadBillList lets one request run at a time through the view model's requestInProgress flag,
 * asks the repository for orders from the latest order id, and hands the reply to
 * HistoryOrdersCallback. Results come back through the view model's LiveData to BillListObserver,
 * and a dropped connection sets needsReload so the next usable network triggers one reload.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.BillListAdapter;
import com.hihonor.hncloud.vippay.ui.base.IBaseFragment;
import com.hihonor.hncloud.vippay.ui.decoration.LastItemDecorator;
import com.hihonor.hncloud.vippay.vm.BillListViewModel;
import com.hihonor.hncloud.vippay.widget.CustomLoadMoreLayout;

import java.util.ArrayList;

import unnamed.BadNetWorkLayout;
import unnamed.BillItemClickListener;
import unnamed.BillListObserver;
import unnamed.BillTextClickListener;
import unnamed.CallbackStyleUtils;
import unnamed.CommonUtils;
import unnamed.BadServiceLayout;
import unnamed.EmptyDataCallback;
import unnamed.HistoryOrdersCallback;
import unnamed.LoadingPageCallback;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.NetworkStateListener;
import unnamed.NetworkUtils;
import unnamed.LoadPageBuilder;
import unnamed.LoadPageController;
import unnamed.PageTracker;
import unnamed.PaymentUtils;

public class BillListFragment extends IBaseFragment implements NetworkStateListener {
    /**
     * The adapter is built over this same list instance in initView, so the rows it shows are
     * whatever this list holds.
     */
    public final ArrayList bills = new ArrayList<>();

    public BillListViewModel viewModel;
    public CustomLoadMoreLayout loadMoreLayout;
    public BillListAdapter adapter;
    public RecyclerView recyclerView;
    public LoadPageController pageLayout;

    /**
     * 页面是否已经显示过
     */
    public boolean visible;
    /**
     * Set whenever a connectivity change or onStart puts the page into a network or failure state.
     * onNetworkState clears it when it fires the single reload it asks for.
     */
    public boolean needsReload = false;
    /**
     * True when the view model already had rows at initViewModel time; initViewStyle then skips
     * the first request.
     */
    public boolean hasCachedData = false;

    /**
     * 网络状态变化时，根据网络情况切换页面状态
     */
    @Override
    public final void onNetworkState(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        LogUtils.appendAndLog(LogUtils.concat("onNetwork isConnect: ", ", isWifiAvailable: ", ", isMobileAvailable: ",
                isConnect, isWifiAvailable), isMobileAvailable, logTag);
        // Until initViewStyle sets visible, network callbacks are ignored completely: no state is
        // shown and needsReload is not set.
        if (visible) {
            if (!isConnect) {
                //无网络
                needsReload = true;
                pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
            } else if (!isWifiAvailable && !isMobileAvailable) {
                //WiFi和移动网络都不可用
                needsReload = true;
                pageLayout.showStatus(PageStatus.GET_DATA_FAIL);
            } else if (visible && needsReload) {
                //断网过，应该刷新一次
                needsReload = false;
                // loadBillList checks availability again, so a flapping connection can still end
                // in the bad-network state.
                loadBillList();
            }
        }
    }

    @Override
    public final void initView(View root) {
        recyclerView = root.findViewById(R.id.rv_layout);
        loadMoreLayout = root.findViewById(R.id.custom_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new BillListAdapter(bills);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
		// 给最后一项增加间距
        int extra = PaymentUtils.dpToPx(getActivity(), 24);
        recyclerView.addItemDecoration(new LastItemDecorator(extra));

        // 没有数据：没有记录信息
        EmptyDataCallback emptyData = new EmptyDataCallback(hostActivity,
                PageStatus.EMPTY_DATA,
                (imageView, textView) -> {
                    imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(hostActivity, R.color.magic_color_quaternary)));
                    textView.setText(getResources().getString(R.string.bill_list_empty));
                });

        // 网络问题
        BadNetWorkLayout badNetWork = new BadNetWorkLayout(hostActivity, PageStatus.GET_BAD_NETWORK);
        // 数据加载
        LoadingPageCallback getDataLoading = new LoadingPageCallback(hostActivity, PageStatus.GET_DATA_LOADING);

        // 数据获取问题，点击重新获取
        BadServiceLayout getDataFail = new BadServiceLayout(hostActivity, PageStatus.GET_DATA_FAIL, view -> {
            loadBillList();
        });

        // The payment styling is applied only when the host is PaymentManagerActivity; other hosts
        // keep the callbacks' default look.
        if (hostActivity instanceof PaymentManagerActivity) {
            CallbackStyleUtils.applyPaymentStyle(emptyData);
            CallbackStyleUtils.applyPaymentStyle(badNetWork);
            CallbackStyleUtils.applyPaymentStyle(getDataLoading);
            CallbackStyleUtils.applyPaymentStyle(getDataFail);
        }
        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addCallback(emptyData);
        builder.addCallback(badNetWork);
        builder.addCallback(getDataLoading);
        builder.addCallback(getDataFail);
        builder.defaultCallback = LoadingPageCallback.class;
        pageLayout = builder.build().register(loadMoreLayout);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.vip_bill_list_fragment;
    }

    @Override
    public final View getContentView() {
        return recyclerView;
    }

    @Override
    public final void initViewStyle() {
        // This can skip the load only if initViewModel has already run and set hasCachedData.
        if (!hasCachedData) {
            // 没有缓存数据时才加载
            loadBillList();
        }
        // Set after the first load attempt, so network callbacks that arrive from now on can
        // change the page state.
        visible = true;
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BillListViewModel.class);
        // 已有缓存数据时，记录已有条数
        if (viewModel.getBillListStatus().getBillListInfosList().size() > 0) {
            hasCachedData = true;
            viewModel.getBillListStatus().setUpdateCount(viewModel.getBillListStatus().getBillListInfosList().size());
        }
        // Registered as a lifecycle observer here and removed again in onDestroy.
        getLifecycle().addObserver(viewModel);
        viewModel.billListStatusLiveData.observe(this, new BillListObserver(this));
    }

    @Override
    public final void initListeners() {
        adapter.setOnTextClickListener(new BillTextClickListener(this));
        adapter.setOnItemClickListener(new BillItemClickListener(this));
		// 初始时禁用加载更多
        loadMoreLayout.setEnabled(false);
        loadMoreLayout.setOnLoadListener(new BillTextClickListener(this));
    }

    /**
     * load的时候会设置loading页面
     */
    public final void loadBillList() {
        // 网络情况的话再次检查下
        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
            // Covers calls that arrive before initViewModel has assigned the field; it obtains the
            // same fragment-scoped instance.
            if (viewModel == null) {
                viewModel = new ViewModelProvider(this).get(BillListViewModel.class);
            }
            // compareAndSet flips the flag from false to true atomically. If a request is already
            // running, this call returns without showing loading or querying, so a retry tap and a
            // reconnect together issue only one request.
            if (!viewModel.requestInProgress.compareAndSet(false, true)) {
                return;
            }
            setPageStatus(PageStatus.GET_DATA_LOADING);
            Logger.info(logTag, "load  isLoading:" + viewModel.requestInProgress);
            Logger.info("BillingListViewModel", "queryHistoryOrders");
            // Paging is keyed by the latest order id held in the view model's status.
            viewModel.billListRepository.queryHistoryOrders(viewModel.getBillListStatus().getLastestOrderId(),
                    new HistoryOrdersCallback(viewModel));
        } else {
            // Without a network the in-progress flag is left untouched and no request starts.
            setPageStatus(PageStatus.GET_BAD_NETWORK);
        }
    }

    /**
     * 根据 pagestatus 来设置view的展示
     */
    public final void setPageStatus(PageStatus status) {
        Logger.info(logTag, "setPageStatus" + status.toString());
        pageLayout.showStatus(status);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every start. needsReload is set so that a later connected callback reloads,
        // but only once visible is true.
        if (!NetworkUtils.isNetworkAvailable(hostActivity)) {
            needsReload = true;
            pageLayout.showStatus(PageStatus.GET_BAD_NETWORK);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page view is reported only when the fragment is not hidden and is being made visible
        // to the user.
        if (!isHidden()) {
            if (isVisibleToUser) {
                PageTracker.onPageShown("BillListFragment");
            }
        }
    }
}
