/*
 * Shows the details of one bill in a blurred activity, laid out either as a refund (type 4) or as
 * a payment. The bill comes either whole, as a serialized PayInfo under "bill_info", or is queried
 * by the "bill_order_no" number through the view model's repository. Both paths go through
 * payInfoLiveData, whose observer fills the views with bindPayInfo and switches the load-page
 * controller between loading, empty, failure and bad-network pages. needsReload records that a
 * bad-network page was shown, and onNetwork uses it to query again or re-post the direct PayInfo.
 * initData needs initView to have run first, because it attaches the controller to
 * rootContentLayout.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.databinding.VipBillHistoryDetailBinding;
import com.hihonor.hncloud.vippay.vm.BillDetailViewModel;
import com.hihonor.hncloud.vippay.widget.BillInfoView;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplicationDataHelper;
import unnamed.BadNetWorkLayout;
import unnamed.BadServiceLayout;
import unnamed.BillDetailClickListener;
import unnamed.BillDetailFetchListener;
import unnamed.BillInfoLayoutListener;
import unnamed.CloudAccountUtils;
import unnamed.EmptyDataCallback;
import unnamed.LoadPageController;
import unnamed.LoadPageBuilder;
import unnamed.LoadingPageCallback;
import unnamed.NetworkUtils;
import unnamed.CommonUtils3;
import unnamed.ScreenLayoutUtils;
import unnamed.ShareCloudTools;
import unnamed.VipViewHelper;

@NBSInstrumented
public class BillDetailActivity extends BaseBlurActivity<VipBillHistoryDetailBinding, BillDetailViewModel> {
    private static final String TAG = "BillDetailActivity";

    /**
     * Filled by initView; bindPayInfo, onConfigurationChanged and the line listeners write through
     * these, so they are null until initView has run.
     */
    public TextView productNameView;
    public TextView payAmountView;
    public TextView payStatusView;
    public ImageView productIconView;
    public ImageView payStatusArrow;
    public BillInfoView billLineOne;
    public BillInfoView billLineTwo;
    public BillInfoView billLineThree;
    public BillInfoView billLineFour;
    public BillInfoView billLineFive;
    public HwColumnLinearLayout columnLayout;
    public LinearLayout statusLayout;
    public LinearLayout rootContentLayout;

    /**
     * Built at the end of initData, so any status posted earlier is dropped by the null check in
     * showPageStatus.
     */
    public LoadPageController loadPageController;
    /**
     * Set each time the bad-network page is shown; onNetwork clears it and retries once
     * connectivity is back.
     */
    public boolean needsReload = false;

    /**
     * Defaults to -1 when the extra is absent; loadOrderDetail turns -1 into the failure page.
     */
    public long orderNo;
    /**
     * When non-null, the page never queries, and the observer renders this object instead of the
     * list held by the view model.
     */
    public PayInfo directPayInfo = null;
    public PayInfo associatedOrder;

    /**
     * Static so that it can be called with any instance. Type 4 gets the refund layout: a
     * formatted title, refund time, number and type, and a fourth line whose button opens
     * BillDetailClickListener mode 1, with line five hidden. Any other type shows the app name,
     * order id, pay type, original amount and pay time, and makes the status row clickable only
     * for status 2. A null payInfo leaves every view as it was.
     */
    public static void bindPayInfo(BillDetailActivity activity, PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        activity.payAmountView.setText(payInfo.getAmountFormat());
        // The arrow and the status row's clickability are reset on every bind, so a later bind of
        // a non-status-2 bill does not keep a clickable row from an earlier one.
        activity.payStatusArrow.setVisibility(View.GONE);
        // 金额区
        VipViewHelper.loadLevelIcon(activity.productIconView, payInfo.getLevelUrl(), payInfo.getLevel(),
            (payInfo.getType() == 4));
        VipViewHelper.bindBillStatus(activity.payStatusView, payInfo, true);
        activity.statusLayout.setClickable(false);
        // Type 4 also makes loadLevelIcon above receive true.
        if (payInfo.getType() == 4) {
            if (!TextUtils.isEmpty(payInfo.getTitle())) {
                String titleText = activity.mContext.getString(R.string.bill_refude_format);
                activity.productNameView.setText(String.format(titleText, payInfo.getTitle().trim()));
            }

            // 交易信息
            activity.billLineOne.setTitleAndContent(R.string.bill_refund_time,
                CloudAccountUtils.formatZoneTime(payInfo.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
            activity.billLineTwo.setTitleAndContent(R.string.bill_refund_num, String.valueOf(payInfo.getOrderId()));
            activity.billLineThree.setTitleAndContent(R.string.bill_refund_type, payInfo.getPayChannel());
            activity.billLineFour.setTitleAndContent(R.string.bill_origin,
                activity.getResources().getString(R.string.bill_query_origin));

            activity.billLineFour.setButtonClickListener(new BillDetailClickListener(activity, payInfo, 1));
            activity.billLineFive.setVisibility(View.GONE);

            // Each visible line gets a global-layout listener so it can adjust after measuring;
            // line five is hidden here and gets none.
            activity.updateLineLayout(activity.billLineOne);
            activity.updateLineLayout(activity.billLineTwo);
            activity.updateLineLayout(activity.billLineThree);
            activity.updateLineLayout(activity.billLineFour);
        } else {
            if (!TextUtils.isEmpty(payInfo.getTitle())) {
                activity.productNameView.setText(payInfo.getTitle().trim());
            }
            if (payInfo.getStatus() == 2) {
                activity.payStatusArrow.setVisibility(View.VISIBLE);
                activity.statusLayout.setClickable(true);
                activity.statusLayout.setOnClickListener(new BillDetailClickListener(activity, payInfo, 0));
            }
            // 交易信息
            activity.billLineOne.setTitleAndContent(R.string.bill_app_name,
                activity.getResources().getString(R.string.bill_product));
            activity.billLineTwo.setTitleAndContent(R.string.bill_order_id, String.valueOf(payInfo.getOrderId()));
            activity.billLineThree.setTitleAndContent(R.string.bill_pay_type, payInfo.getPayChannel());

            // A list price above 0 is shown as the original amount; otherwise the paid price is
            // shown. For example, listPrice 0 with price 1500 displays 1500, formatted in the
            // bill's currency.
            if (payInfo.getListPrice() > 0) {
                activity.billLineFour.setTitleAndContent(R.string.bill_origin_amount, ApplicationDataHelper
                    .formatCurrencyPrice(payInfo.getCurrency(), payInfo.getListPrice()));
            } else {
                activity.billLineFour.setTitleAndContent(R.string.bill_origin_amount, ApplicationDataHelper
                    .formatCurrencyPrice(payInfo.getCurrency(), payInfo.getPrice()));
            }
            // Made visible explicitly because an earlier refund bind hides it.
            activity.billLineFive.setVisibility(View.VISIBLE);
            activity.billLineFive.setTitleAndContent(R.string.bill_pay_time,
                CloudAccountUtils.formatZoneTime(payInfo.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
            activity.updateLineLayout(activity.billLineOne);
            activity.updateLineLayout(activity.billLineTwo);
            activity.updateLineLayout(activity.billLineThree);
            activity.updateLineLayout(activity.billLineFour);
            activity.updateLineLayout(activity.billLineFive);
        }
    }

    /**
     * Wraps a single PayInfo as NOT_EMPTY_DATA and publishes it with setValue, so a bill passed in
     * directly reaches the same observer as a queried one. setValue must be called on the main
     * thread. A null payInfo publishes nothing.
     */
    public void showPayInfo(PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        getViewModel().getPayInfoStatus().setDataStatus(DataStatus.NOT_EMPTY_DATA);
        ArrayList<PayInfo> payInfos = new ArrayList<>();
        payInfos.add(payInfo);
        getViewModel().getPayInfoStatus().addPayInfosList(payInfos);
        getViewModel().payInfoLiveData.setValue(getViewModel().getPayInfoStatus());
    }

    @Override
    public View getBlurView() {
        // The blur effect is applied to the binding's scroll view.
        return binding.scrollView;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.pay_bill_detail);
    }

    @Override
    public Class<BillDetailViewModel> getViewModelClass() {
        return BillDetailViewModel.class;
    }

    @Override
    public void initData() {
        try {
            SafeIntent intent = new SafeIntent(getIntent());
            orderNo = intent.getLongExtra("bill_order_no", -1);
            if (intent.getSerializableExtra("bill_associate_order") != null) {
                // The cast runs only when the extra exists; a value of another type throws
                // ClassCastException, which the catch below logs.
                associatedOrder = (PayInfo) intent.getSerializableExtra("bill_associate_order");
            }
            if (orderNo == -1) {
                directPayInfo = (PayInfo) intent.getSerializableExtra("bill_info");
            }
            if (directPayInfo != null) {
                // This runs before loadPageController exists, so its page status is not shown. The
                // bound data still reaches the views once the observer is active, because LiveData
                // delivers its latest value.
                showPayInfo(directPayInfo);
            }

        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "initData exception", e);
        }

        LoadPageBuilder builder = new LoadPageBuilder(7);
        builder.addListener(new EmptyDataCallback(BillDetailActivity.this, PageStatus.EMPTY_DATA, null));
        builder.addListener(new BadNetWorkLayout(BillDetailActivity.this, PageStatus.GET_BAD_NETWORK));
        builder.addListener(new LoadingPageCallback(BillDetailActivity.this, PageStatus.GET_DATA_LOADING));
        // Retrying from the failure page repeats whichever path loaded the page: a fresh query by
        // orderNo, or re-posting the direct PayInfo.
        builder.addListener(new BadServiceLayout(BillDetailActivity.this, PageStatus.GET_DATA_FAIL,
            new BaseLayout.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    ShareCloudTools.logInfo(TAG, "onReload");
                    if (directPayInfo == null) { // 如有重试即 按orderNo查询
                        loadOrderDetail(orderNo);
                    } else {
                        showPayInfo(directPayInfo);
                    }

                }
            }));
        builder.defaultCallback = LoadingPageCallback.class;
        builder.container = getBlurTopContainer();
        // Needs rootContentLayout from initView; attaching to null would fail here.
        loadPageController = builder.createRequest().attach(rootContentLayout);
        // With orderNo still -1 and no direct PayInfo, this call ends on the failure page (or on
        // the bad-network page if offline).
        if (directPayInfo == null) { // 进入该页面依据orderNO 查询
            loadOrderDetail(orderNo);
        }
    }

    @Override
    public void initView() {
        super.initView();
        productNameView = findViewById(R.id.tv_product_name);
        payAmountView = findViewById(R.id.tv_pay_amount);
        payStatusView = findViewById(R.id.tv_pay_status);
        productIconView = findViewById(R.id.img_product_icon);
        payStatusArrow = findViewById(R.id.img_pay_status_arrow);
        billLineOne = findViewById(R.id.bill_line_one);
        billLineTwo = findViewById(R.id.bill_line_two);
        billLineThree = findViewById(R.id.bill_line_three);
        billLineFour = findViewById(R.id.bill_line_four);
        billLineFive = findViewById(R.id.bill_line_five);
        columnLayout = findViewById(R.id.hw_column_content);
        statusLayout = findViewById(R.id.ll_status);
        rootContentLayout = findViewById(R.id.root_content);
        if (ScreenLayoutUtils.isLargeScreen(BillDetailActivity.this) || ScreenLayoutUtils.isWideScreen(BillDetailActivity.this)) {
            columnLayout.setColumnType(0);
        } else {
            columnLayout.setColumnType(-1);
        }
        setToolBarBackGroupColor(getColor(R.color.magic_color_bg));
    }

    @Override
    public VipBillHistoryDetailBinding initViewBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.vip_bill_history_detail, null, false);
        // every view of the layout has to be present, else the first missing id is reported
        int id = R.id.bill_line_five;
        // The labeled block lets any failed lookup jump to the error path with id still holding
        // the id that was not found. For example, if tv_pay_status is missing, every earlier check
        // passes and the exception names that id.
        missingView: {
            BillInfoView lineFive = ViewBindings.findChildViewById(rootView, id);
            if (lineFive == null) {
                break missingView;
            }
            id = R.id.bill_line_four;
            BillInfoView lineFour = ViewBindings.findChildViewById(rootView, id);
            if (lineFour == null) {
                break missingView;
            }
            id = R.id.bill_line_one;
            BillInfoView lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingView;
            }
            id = R.id.bill_line_three;
            BillInfoView lineThree = ViewBindings.findChildViewById(rootView, id);
            if (lineThree == null) {
                break missingView;
            }
            id = R.id.bill_line_two;
            BillInfoView lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingView;
            }
            id = R.id.hw_column_content;
            HwColumnLinearLayout columnContent = ViewBindings.findChildViewById(rootView, id);
            if (columnContent == null) {
                break missingView;
            }
            id = R.id.hwscrollview;
            HwScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingView;
            }
            id = R.id.img_pay_status_arrow;
            HwImageView statusArrow = ViewBindings.findChildViewById(rootView, id);
            if (statusArrow == null) {
                break missingView;
            }
            id = R.id.img_product_icon;
            HwImageView productIcon = ViewBindings.findChildViewById(rootView, id);
            if (productIcon == null) {
                break missingView;
            }
            id = R.id.ll_status;
            HwColumnLinearLayout status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingView;
            }
            id = R.id.root_content;
            HwColumnLinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
            if (rootContent == null) {
                break missingView;
            }
            id = R.id.tv_pay_amount;
            HwTextView payAmount = ViewBindings.findChildViewById(rootView, id);
            if (payAmount == null) {
                break missingView;
            }
            id = R.id.tv_pay_status;
            HwTextView payStatus = ViewBindings.findChildViewById(rootView, id);
            if (payStatus == null) {
                break missingView;
            }
            id = R.id.tv_product_name;
            HwTextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingView;
            }
            // Only the root, which must be a FrameLayout or the cast throws, and the scroll view
            // go into the binding; the other lookups serve only as presence checks.
            return new VipBillHistoryDetailBinding((FrameLayout) rootView, scrollView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        this.getLifecycle().addObserver(this.getViewModel());
        getViewModel().payInfoLiveData.observe(this, PayInfoState -> {
            // A null state is ignored instead of being treated as empty.
            if (PayInfoState == null) return;
            PayInfo payInfo;
            switch (PayInfoState.getDataStatus()) {
                case GET_DATA_LOADING: // 加载中 转loading页面
                    showPageStatus(PageStatus.GET_DATA_LOADING);
                    break;
                case NOT_EMPTY_DATA:
                    if (directPayInfo == null) { // 如果没有传入payInfo,需要从返回的里面去取
                        List<PayInfo> payInfos = PayInfoState.getPayInfoListInfosList();
                        // A query answer with no bills falls to the empty page instead of binding
                        // nothing.
                        if (payInfos == null || payInfos.isEmpty()) {
                            ShareCloudTools.logInfo(TAG,
                                " payInfos is empty orderId: " + orderNo);
                            showPageStatus(PageStatus.EMPTY_DATA);
                            return;
                        }
                        // Only the first bill of the list is shown.
                        payInfo = payInfos.get(0);
                    } else { // 如果本来传入了payInfo,则不用管返回的payInfo
                        payInfo = directPayInfo;
                    }
                    bindPayInfo(this, payInfo);
                    showPageStatus(PageStatus.NOT_EMPTY_DATA);
                    break;
                case EMPTY_DATA_CURRENT_PAGE:
                    showPageStatus(PageStatus.EMPTY_DATA);
                    break;
                case GET_DATA_FAIL: // 查询失败
                    showPageStatus(PageStatus.GET_DATA_FAIL);
                    break;
                case GET_BAD_NETWORK:
                    // Marks the page for a retry in onNetwork.
                    needsReload = true;
                    showPageStatus(PageStatus.GET_BAD_NETWORK);
                    break;
            }
        });
    }

    @Override
    public boolean isUseBlurView() {
        return true;
    }

    /**
     * requestInProgress is a shared compare-and-set flag, so a second call while one is running
     * just logs and returns. Every early exit below clears the flag again; after dispatching the
     * query this method leaves it set. The network check comes before the -1 check. So an offline
     * start with no order number first shows the bad-network page, and after reconnection shows
     * the failure page.
     */
    public void loadOrderDetail(long orderNo) {
        if (!getViewModel().requestInProgress.compareAndSet(false, true)) {
            ShareCloudTools.logInfo(TAG," is loading...");
            return;
        }
        if (!NetworkUtils.isNetworkConnected(BillDetailActivity.this)) {
            getViewModel().requestInProgress.set(false);
            needsReload = true;
            showPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }
        if (orderNo == -1) {
            getViewModel().requestInProgress.set(false);
            ShareCloudTools.logError(TAG, "orderNo is -1");
            showPageStatus(PageStatus.GET_DATA_FAIL);
            return;
        }
        // The loading page is shown before the query is sent.
        showPageStatus(PageStatus.GET_DATA_LOADING);
        BillDetailViewModel viewModel = this.getViewModel();
        ShareCloudTools.logInfo("BillDetailViewModel", "queryOrderDetail");
        // The listener is given the view model, which is where the answer has to arrive for
        // payInfoLiveData to change.
        viewModel.billDetailRepository.querOrderDetail(orderNo, new BillDetailFetchListener(viewModel));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ScreenLayoutUtils.isLargeScreen(BillDetailActivity.this) || ScreenLayoutUtils.isWideScreen(BillDetailActivity.this)) {
            columnLayout.setColumnType(0);
        } else {
            columnLayout.setColumnType(-1);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
            || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLineLayout(billLineOne);
            updateLineLayout(billLineTwo);
            updateLineLayout(billLineThree);
            updateLineLayout(billLineFour);
            if (billLineFive.getVisibility() == View.VISIBLE) {
                updateLineLayout(billLineFive);
            }
        }
    }

    /**
     * Each call adds a new listener; repeated calls, as from onConfigurationChanged, stack one
     * more listener per call on the same view.
     */
    public void updateLineLayout(BillInfoView billInfoView) {
        billInfoView.getViewTreeObserver().addOnGlobalLayoutListener(
            new BillInfoLayoutListener(BillDetailActivity.this, billInfoView));
    }

    /**
     * Lets code outside the class reach the activity's mContext.
     */
    public static Context getActivityContext(BillDetailActivity activity) {
        return activity.mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        CommonUtils3.trackPageExposure("BillDetailActivity");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // An offline start shows the bad-network page and arms needsReload, so the first connected
        // onNetwork call loads the page.
        if (!NetworkUtils.isNetworkConnected(BillDetailActivity.this)) {
            needsReload = true;
            showPageStatus(PageStatus.GET_BAD_NETWORK);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Each lifecycle override only wraps the super call in the matching NBS begin and end
        // calls.
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other hooks, stop has a single NBS call, made before super.onStop.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onNetwork(boolean isConnect, boolean isWifiAvailable, boolean isMobileAvailable) {
        ShareCloudTools.logInfo(TAG,
            "onNetwork isConnect: " + isConnect
                + ", isWifiAvailable: " + isWifiAvailable
                + ", isMobileAvailable: " + isMobileAvailable);
        if (!isConnect) {
            needsReload = true;
            showPageStatus(PageStatus.GET_BAD_NETWORK);
            return;
        }
        if (!isWifiAvailable && !isMobileAvailable) {
            needsReload = true;
        }
        if (needsReload) {
            // Cleared before retrying, so repeated callbacks do not query twice; loadOrderDetail
            // sets it again if the network is still down.
            needsReload = false;
            if (directPayInfo == null) {
                loadOrderDetail(orderNo);
            } else {
                showPayInfo(directPayInfo);
            }
        }
    }

    public void showPageStatus(PageStatus pageStatus) {
        // This null check covers statuses posted from initData before the controller is built.
        if (loadPageController != null) {
            loadPageController.showStatus(pageStatus);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key and touch events are reported to NBS and then passed to super unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
