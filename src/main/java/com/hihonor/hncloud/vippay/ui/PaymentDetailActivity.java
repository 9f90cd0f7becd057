/*
 * Shows the details of one auto-renewing subscription, taken from the launching Intent's "PAYMENT"
 * extra, and runs the flow for cancelling it. initView finds the views and builds the click and
 * dialog listeners. initData fills the text from the UpgradeBean's Subscription, and initViewModel
 * observes the view model's cancel result. showCancelDialog checks the network and the stored
 * usage, then either starts password verification at once or first shows a warning dialog;
 * verification comes back through onActivityResult with request code 1. handleCancelResult shows a
 * closing dialog on START and hides it on SUCCESS or FAIL; on success it also broadcasts a
 * VIP-info update, opens the result screen and finishes.
 */
package com.hihonor.hncloud.vippay.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.base.bean.Subscription;
import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.TaSyncAppUsageInfoDataTypeVo;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.databinding.VipActivityPaymentDetailBinding;
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionResult;
import com.hihonor.hncloud.vippay.vm.CancelSubscriptionViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ActivityLauncher;
import unnamed.ApplicationDataHelper;
import unnamed.ByteUtil;
import unnamed.ClickDispatcher;
import unnamed.CloudAccountUtils;
import unnamed.CommonUtils3;
import unnamed.ComponentCallbacks;
import unnamed.CommonUtils4;
import unnamed.ScreenLayoutUtils;
import unnamed.DialogHelper;
import unnamed.DispatchPredicate;
import unnamed.DispatchRunnable5;
import unnamed.DriveUtils;
import unnamed.HiAnalyticsUtil;
import unnamed.LayoutStepListener;
import unnamed.LogUtil2;
import unnamed.MainHandler;
import unnamed.MultiRoleHandler;
import unnamed.NavigationActions;
import unnamed.NetworkUtils;
import unnamed.ObserverRouter;
import unnamed.PageTracker;
import unnamed.PaymentDetailClickListener;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.ToastUtils2;
import unnamed.VipDialogUtils;
import unnamed.VipViewHelper;

/**
 * A blurred activity whose layout comes from initViewBinding and whose view model is
 * CancelSubscriptionViewModel. The static helpers take the activity as a parameter and read or
 * write its public fields directly.
 */
@NBSInstrumented
public class PaymentDetailActivity extends BaseBlurActivity<VipActivityPaymentDetailBinding,
        CancelSubscriptionViewModel> {
    /**
     * Starting value of syncAmount, set again on every showCancelDialog call before any sync usage
     * is found.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Released in dismissDialogs when non-null; nothing in this class assigns it.
     */
    public DialogHelper confirmDialog;

    /**
     * The warning dialog that showCancelDialog shows when usage reaches the threshold; released in
     * dismissDialogs.
     */
    public DialogHelper autoPayDialog;

    /**
     * Read from the "PAYMENT" extra in initData; it stays null if the extra is missing, and
     * showCancelDialog then shows the server-error dialog.
     */
    public UpgradeBean upgradeBean;

    public TextView stateInfoTv;

    public TextView beginTimeTv;

    public TextView nextTimeTv;

    public TextView moneyInfoTv;

    public TextView introInfoTv;

    public TextView payInfoTv;

    public TextView closeServiceBtn;

    /**
     * Fixed close-button container; adjustLayoutForScreen shows either this or
     * closeServiceBtnScroll, never both.
     */
    public LinearLayout closeServiceBtnLayout;

    /**
     * Close button that scrolls with the content, shown only in landscape on a phone outside
     * multi-window.
     */
    public TextView closeServiceBtnScroll;

    /**
     * Its column type is switched between 0 and 15 in adjustLayoutForScreen.
     */
    public HwColumnFrameLayout hwColumnContent;

    public int flag;

    public ConstraintLayout paymentDetailContainer;

    /**
     * The expiry date as display text, set by showCancelDialog from the bean's ISO zoned time, or
     * from the fallback format if that parse fails.
     */
    public String expiredDate;

    /**
     * Used storage from the bean's usage, or 0 when the bean has no usage object; compared with
     * byte thresholds in showCancelDialog.
     */
    public long usedBytes;

    /**
     * Amount from the first matching sync data type; stays DEFAULT_CODE when the list is null or
     * no entry matches.
     */
    public Integer syncAmount;

    /**
     * Loading dialog created on the START state so that the later SUCCESS or FAIL state can hide
     * it.
     */
    public DialogHelper closingDialog;

    public ImageView levelIconIv;

    public TextView titleTv;

    public TextView stateTv;

    public TextView beginTv;

    public TextView nextTv;

    public TextView moneyTv;

    public TextView introTv;

    public TextView payTv;

    public LinearLayoutCompat llInfoTitle6;

    /**
     * Set when showCancelDialog finds no bean or no expiry time; released in dismissDialogs.
     */
    public DialogHelper serverErrorDialog;

    /**
     * Built once in initView and passed as the first listener of the auto-pay warning dialog.
     */
    public KvSqliteHandler autoPayListener;

    public MultiRoleHandler dismissListener;

    /**
     * Passed as the second listener of the auto-pay warning dialog.
     */
    public ComponentCallbacks closeClickListener;

    /**
     * Passed as the only listener of the server-error dialog.
     */
    public ComponentCallbacks serverErrorListener;

    public ComponentCallbacks dialogCallback;

    @Override
    public final String getTitleText() {
        return getString(R.string.payment_detail);
    }

    @Override
    public final View getBlurView() {
        // The scroll view from the binding is the region the base class blurs.
        return binding.hwscrollview;
    }

    @Override
    public final boolean isUseBlurView() {
        return true;
    }

    @Override
    public final Class<CancelSubscriptionViewModel> getViewModelClass() {
        return CancelSubscriptionViewModel.class;
    }

    /**
     * Relies on initView having already assigned the view fields; if a field is still null, the
     * NullPointerException lands in the catch block and is only logged.
     */
    @Override
    public final void initData() {
        SafeIntent intent = new SafeIntent(getIntent());
        try {
            // A missing or wrongly typed extra leaves every detail view empty, because both the
            // null check and the catch block end the method early.
            upgradeBean = (UpgradeBean) intent.getSerializableExtra("PAYMENT");
            if (upgradeBean == null) {
                ShareCloudTools.logError("PaymentDetailActivity", "upgradeBean is null.");
                return;
            }
            Subscription subscription = upgradeBean.getSubscription();
            if (subscription == null) {
                ShareCloudTools.logError("PaymentDetailActivity", "subscription bean is null.");
                return;
            }
            // The final false argument is passed unchanged to the icon loader.
            VipViewHelper.loadLevelIcon(levelIconIv, upgradeBean.getLevelIcon(), upgradeBean.getLevel(), false);
            titleTv.setText(subscription.getProductName());
            stateInfoTv.setText(R.string.sub_state_tip);
            // Start time is shown with seconds; the next payment time uses date only.
            beginTimeTv.setText(
                    CloudAccountUtils.formatZoneTime(subscription.getSubscribedTime(), "yyyy/MM/dd HH:mm:ss"));
            nextTimeTv.setText(
                    CloudAccountUtils.formatZoneTime(subscription.getNextPaymentTime(), "yyyy/MM/dd"));
            // Currency and price are combined into one display string by the helper.
            moneyInfoTv.setText(
                    ApplicationDataHelper.formatCurrencyPrice(
                            subscription.getCurrency(), subscription.getPrice()));
            // The description text also carries the clickable auto-renew link (see setIntroText).
            setIntroText(subscription.getProductDescription());
            payInfoTv.setText(subscription.getChannel());
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("PaymentDetailActivity", "initData exception", e);
        }
    }

    @Override
    public final void initView() {
        // The super call runs first, so the base class has set up the layout before the views are
        // looked up.
        super.initView();
        levelIconIv = (ImageView) findViewById(R.id.image_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        stateInfoTv = (TextView) findViewById(R.id.state_info_tv);
        beginTimeTv = (TextView) findViewById(R.id.begin_time_tv);
        nextTimeTv = (TextView) findViewById(R.id.next_time_tv);
        moneyInfoTv = (TextView) findViewById(R.id.money_info_tv);
        introInfoTv = (TextView) findViewById(R.id.intro_info_tv);
        payInfoTv = (TextView) findViewById(R.id.pay_info_tv);
        closeServiceBtn = (TextView) findViewById(R.id.close_service_btn);
        closeServiceBtnLayout = (LinearLayout) findViewById(R.id.close_service_btn_layout);
        closeServiceBtnScroll = (TextView) findViewById(R.id.close_service_btn_scroll);
        hwColumnContent = (HwColumnFrameLayout) findViewById(R.id.hw_column_content);
        paymentDetailContainer = (ConstraintLayout) findViewById(R.id.payment_detail_container);
        stateTv = (TextView) findViewById(R.id.state_tv);
        beginTv = (TextView) findViewById(R.id.begin_tv);
        nextTv = (TextView) findViewById(R.id.next_tv);
        moneyTv = (TextView) findViewById(R.id.money_tv);
        introTv = (TextView) findViewById(R.id.intro_tv);
        payTv = (TextView) findViewById(R.id.pay_tv);
        llInfoTitle6 = (LinearLayoutCompat) findViewById(R.id.ll_info_title6);
        // Applies the initial orientation-dependent layout before the global layout listener is
        // added.
        adjustLayoutForScreen();
        // A fresh layout listener is added here and again after each configuration change.
        paymentDetailContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutStepListener(this, 0));

        // The same listener type serves both close buttons; only the index argument differs, so
        // each visible variant gets its own handler.
        closeServiceBtn.setOnClickListener(new PaymentDetailClickListener(this, 0));
        closeServiceBtnScroll.setOnClickListener(new PaymentDetailClickListener(this, 1));

        // These callbacks are built once and reused every time showCancelDialog shows a dialog.
        serverErrorListener = new ComponentCallbacks(this, 15);
        autoPayListener = new KvSqliteHandler(this, 15);
        closeClickListener = new ComponentCallbacks(this, 16);
        dismissListener = new MultiRoleHandler(this, 14);
        dialogCallback = new ComponentCallbacks(this, 16);
        // Sets the toolbar colour from the same background colour resource.
        setToolBarBackGroupColor(getColor(R.color.magic_color_bg));
    }

    @Override
    public final void initViewModel() {
        super.initViewModel();
        // The observer is tied to this activity's lifecycle, so cancel results arrive only while
        // the activity is active.
        getViewModel().getCancelResult().observe(this, new ObserverRouter(this, 5));
    }

    /**
     * Static and takes the activity explicitly, reading and writing its closingDialog field. The
     * result's state must be non-null, because a switch on a null enum throws
     * NullPointerException.
     */
    public static void handleCancelResult(PaymentDetailActivity activity, CancelSubscriptionResult subscriptionResult) {
        ShareCloudTools.logInfo("[Purchase]PaymentDetailActivity",
                "getCancelState result = " + subscriptionResult);
        switch (subscriptionResult.getState()) {
            // Inflates the loading layout, puts the closing message in it and keeps the dialog in
            // closingDialog so the terminal states can hide it.
            case START:
                ShareCloudTools.logInfo("VipDialogUtils", "showClosingDialog");
                View loadingView = LayoutInflater.from(activity).inflate(R.layout.vip_layout_close_loading, null);
                ((TextView) loadingView.findViewById(R.id.msg_tv)).setText(activity.getString(R.string.ms_closing));
                DialogHelper loadingDialog = new DialogHelper();
                loadingDialog.contentView = loadingView;
                loadingDialog.show(activity, 33947691);
                // Replaces any earlier closing dialog reference; the earlier dialog is not hidden
                // here.
                activity.closingDialog = loadingDialog;
                break;
            case SUCCESS:
                ShareCloudTools.logInfo("PaymentDetailActivity", "cancel subscription success.");
                if (activity.closingDialog != null) {
                    VipDialogUtils.hideDialog(activity.closingDialog);
                }
                // Posts "update" on the "update_vip_info" channel so that observers of that key
                // refresh VIP information before this screen finishes.
                LiveDataBus.get().with("update_vip_info").setValue("update");
                Context context = activity.mContext;
                // The result screen opens only when the stored context is present; the activity
                // finishes either way.
                if (context != null) {
                    ShareCloudTools.logInfo("BaseActions", "jumpToCancelSubscriptionResultActivity");
                    ActivityLauncher.startActivitySafely(context,
                            new Intent(context, CancelSubscriptionResultActivity.class));
                }
                activity.finish();
                break;
            case FAIL:
                ShareCloudTools.logInfo("PaymentDetailActivity", "cancel subscription fail.");
                if (activity.closingDialog != null) {
                    VipDialogUtils.hideDialog(activity.closingDialog);
                }
                // A failure carrying exception code 40004 shows the vip_closing message; any other
                // failure, including one with no exception, shows close_fail.
                if (subscriptionResult.getException() != null
                        && subscriptionResult.getException().getCode() == 40004) {
                    ToastUtils2.showToast(activity.getString(R.string.vip_closing));
                } else {
                    ToastUtils2.showToast(activity.getString(R.string.close_fail));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The close-button choice and the column type are decided separately, because landscape alone
     * does not decide both.
     */
    public final void adjustLayoutForScreen() {
        hideStatusLandscape();
        // The scroll variant needs all three conditions. For example, a phone in landscape in
        // multi-window mode still gets the fixed layout.
        if (ScreenLayoutUtils.isLandscape(this)
                && ScreenLayoutUtils.isPhone()
                && !ScreenLayoutUtils.isInMultiWindow(this)) {
            closeServiceBtnScroll.setVisibility(View.VISIBLE);
            closeServiceBtnLayout.setVisibility(View.GONE);
        } else {
            closeServiceBtnScroll.setVisibility(View.GONE);
            closeServiceBtnLayout.setVisibility(View.VISIBLE);
        }
        // Any one of landscape, tablet or multi-window selects column type 0; only a portrait
        // phone outside multi-window gets 15.
        if (ScreenLayoutUtils.isLandscape(this)
                || ScreenLayoutUtils.isTablet()
                || ScreenLayoutUtils.isInMultiWindow(this)) {
            hwColumnContent.setColumnType(0);
        } else {
            hwColumnContent.setColumnType(15);
        }
        setPaddingContentView();
    }

    /**
     * Packs the dialog settings into the string-keyed map that VipDialogUtils.showManyTextDialog
     * receives. The list must hold at least two entries, or get(1) throws
     * IndexOutOfBoundsException.
     */
    public static ArrayMap buildDialogParams(String title, String posStr, String negStr, List list,
            String gravityType) {
        ArrayMap dataMap = new ArrayMap<>();
        dataMap.put("title", title);
        dataMap.put("text1", (String) list.get(0));
        dataMap.put("text2", (String) list.get(1));
        // A two-entry list stores text3 as null; a third entry goes into text3, and any further
        // entries are ignored.
        if (list.size() < 3) {
            dataMap.put("text3", null);
        } else {
            dataMap.put("text3", (String) list.get(2));
        }
        dataMap.put("posStr", posStr);
        dataMap.put("negStr", negStr);
        dataMap.put("gravityType", gravityType);
        return dataMap;
    }

    public final void setIntroText(String productDescription) {
        String autoStr = getString(R.string.vip_auto);
        // The format string is trimmed first, then filled with the description and then the
        // auto-renew word, in that order.
        String text = String.format(getString(R.string.product_description).trim(), productDescription, autoStr);
        // The span is built over the auto-renew word inside the formatted text, so that word
        // becomes the tappable part.
        SpannableString spanStr = DriveUtils.createClickableSpan(mContext, autoStr, text,
                new ClickDispatcher(this, 3));
        introInfoTv.setText(spanStr);
        // Without LinkMovementMethod the span would be drawn but taps on it would not be
        // delivered.
        introInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Context getActivityContext(PaymentDetailActivity activity) {
        return activity.mContext;
    }

    /**
     * Static; it stores the computed expiredDate, usedBytes and syncAmount on the activity and
     * then either opens verification or shows the warning dialog.
     */
    public static void showCancelDialog(PaymentDetailActivity activity) {
        // The Wi-Fi and mobile flags are each combined with the overall connectivity flag, so the
        // request goes on only when connected over Wi-Fi or mobile data.
        boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(CommonUtils4.context);
        boolean isWifi = NetworkUtils.isWifiConnected(CommonUtils4.context) && isNetworkAvailable;
        boolean isMobile = NetworkUtils.isMobileConnected(CommonUtils4.context) && isNetworkAvailable;
        if (!isNetworkAvailable || !(isWifi || isMobile)) {
            ToastUtils2.showToast(activity.getString(R.string.network_not_available));
            return;
        }
        // Without an expiry time there is nothing to show, so a single-button dialog with only the
        // middle text line and centred text is shown instead.
        if (activity.upgradeBean == null || activity.upgradeBean.getExpiredTime() == null) {
            List lsr = Arrays.asList(null, activity.getString(R.string.hncloud_server_invalid_tips), null);
            activity.serverErrorDialog = VipDialogUtils.showManyTextDialog(activity,
                    buildDialogParams(null, activity.getString(R.string.hncloud_understood),
                            null, lsr, "center"),
                    activity.serverErrorListener, null, true);
            return;
        }
        // The bean's usage may be absent; it then counts as 0 bytes, which later sends the flow
        // straight to verification.
        activity.usedBytes = activity.upgradeBean.getUsage() == null
                ? 0 : activity.upgradeBean.getUsage().getUsed();
        Context context = activity.mContext;
        String expiredTime = activity.upgradeBean.getExpiredTime();
        String formattedDate;
        // The expiry must be an ISO zoned date-time, such as an offset plus a bracketed zone ID;
        // it is shown as a numeric date with the year.
        try {
            formattedDate = DateUtils.formatDateTime(context,
                    ZonedDateTime.parse(expiredTime, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant()
                            .toEpochMilli(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        } catch (Exception e) {
            // If parsing or formatting fails, the same string is passed to the yyyy/MM/dd zone
            // formatter instead.
            ShareCloudTools.logError("TimeUtils", "date parse getYYMMDDTime:" + e.getMessage());
            formattedDate = CloudAccountUtils.formatZoneTime(expiredTime, "yyyy/MM/dd");
        }
        activity.expiredDate = formattedDate;
        // Reset on every call, so a value from an earlier dialog never carries over.
        activity.syncAmount = DEFAULT_CODE;
        Collection syncAppsUsageDetail = activity.upgradeBean.getSyncAppsUsageDetail();
        if (syncAppsUsageDetail != null) {
            // Only the first matching app detail is used, and within it only the first matching
            // data type.
            List<SyncAppsUsageDetail> syncAppsUsageDetailList = (List<SyncAppsUsageDetail>) syncAppsUsageDetail.stream()
                    .filter(new DispatchPredicate(22))
                    .collect(Collectors.toList());
            // An empty match list leaves syncAmount at DEFAULT_CODE, and then the sync-count line
            // is left out of the dialog.
            if (!syncAppsUsageDetailList.isEmpty()) {
                List<TaSyncAppUsageInfoDataTypeVo> taSyncAppUsageInfoVos = syncAppsUsageDetailList.get(0).getDataTypeVoList().stream()
                        .filter(new DispatchPredicate(23))
                        .collect(Collectors.toList());
                if (!taSyncAppUsageInfoVos.isEmpty()) {
                    activity.syncAmount = taSyncAppUsageInfoVos.get(0).getAmount();
                }
            }
        }

        // Below 104857600 bytes (100 × 1024 × 1024) no warning is shown and password verification
        // starts at once.
        if (activity.usedBytes < 104857600L) {
            activity.startHnIdActivity();
            return;
        }

        ShareCloudTools.logInfo("PaymentDetailActivity", "close Payment show auto pay dialog");
        // Converts usedBytes into display text for the first warning line.
        String used = ByteUtil.getSpace2(
                activity.mContext,
                activity.usedBytes);
        List lsr = new ArrayList();
        lsr.add(String.format(activity.getString(R.string.vip_close_over_tips_one), used));
        // The sync-count line is added only for 100 or more items; for example, 99 gives a
        // two-line dialog and 150 gives three lines.
        if (activity.syncAmount >= 100) {
            lsr.add(String.format(activity.getString(R.string.vip_close_over_tips_two), String.valueOf(activity.syncAmount)));
        }
        // The lower bound always holds at this point because smaller usage has already returned,
        // so only the upper limit of 5368709120 bytes (5 × 1024³) matters. For example, 2 × 1024³
        // bytes picks tips_five, and 6 × 1024³ bytes picks tips_three.
        if (activity.usedBytes >= 104857600L
                && activity.usedBytes <= 5368709120L) {
            lsr.add(activity.getString(R.string.vip_close_over_tips_five));
        } else {
            lsr.add(activity.getString(R.string.vip_close_over_tips_three));
        }
        // The positive button gets the cancel text and the negative button the confirm text. The
        // two callbacks are autoPayListener and closeClickListener, and gravity is left null.
        activity.autoPayDialog = VipDialogUtils.showManyTextDialog(activity,
                buildDialogParams(activity.getString(R.string.vip_close_dialog_title),
                        activity.getString(R.string.vip_close_cancel),
                        activity.getString(R.string.vip_close_confirm),
                        lsr, null),
                activity.autoPayListener, activity.closeClickListener, true);
        // The exposure is reported after the dialog is requested.
        PageTracker.reportExposure("PaymentDetailActivity", "CancelAutomaticRenewalDialog", "");
    }

    /**
     * Each dialog is released only if it was created; the fields are not cleared afterwards.
     */
    public static void dismissDialogs(PaymentDetailActivity activity) {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.release();
        }

        if (activity.autoPayDialog != null) {
            activity.autoPayDialog.release();
        }

        if (activity.serverErrorDialog != null) {
            activity.serverErrorDialog.release();
        }
    }

    /**
     * Opens the auto-renew protocol page; the instrumentation enter and exit calls enclose all the
     * work.
     */
    public static void onProtocolClick(PaymentDetailActivity activity, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);//sta agent
        // The URL depends on the "site" value saved in account preferences, with 24 passed as the
        // URL key.
        String protocolUrl = GrsUtil.getVipUrl(activity.mContext,
                AccountSpUtil.getString(activity.mContext, "site"),
                24);
        StringBuilderHelper.infoConcat("url= ", protocolUrl, "PaymentDetailActivity");
        NavigationActions.jumpToWebView(activity.mContext, "", protocolUrl);
        String reportPage = DriveUtils.getPageName(activity.mContext);
        LogUtil2.infoConcat("setClickSpan, pageName is ", reportPage, "PaymentDetailActivity");
        // The click is tracked under the page name looked up from the context, not a fixed name.
        CommonUtils3.trackPage(reportPage, "880702070014", "AutoPayProtocol_Click");
        NBSActionInstrumentation.onClickEventExit();//sta agent
    }

    public static Context getHostContext(PaymentDetailActivity activity) {
        return activity.mContext;
    }

    /**
     * The result comes back to onActivityResult with request code 1.
     */
    public final void startHnIdActivity() {
        Intent intent = CloudAccountUtils.buildUnifyPasswordVerifyIntent(
                PaymentDetailActivity.this.getApplicationContext());
        SafeIntent safeIntent = new SafeIntent(intent);
        // Restricting the intent to one package means only that app can handle it; if the app is
        // absent, the error is logged and nothing else happens.
        safeIntent.setPackage("com.hihonor.id");
        try {
            startActivityForResult(safeIntent, 1);
        } catch (ActivityNotFoundException e) {
            ShareCloudTools.logError("PaymentDetailActivity", "start hnId error: " + e.getMessage());
        }
    }

    /**
     * Re-applies the button and column choices for the new orientation or window mode, then adds a
     * new global layout listener.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        adjustLayoutForScreen();
        paymentDetailContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutStepListener(this, 0));
    }

    /**
     * Gestures are reported to the instrumentation agent before normal dispatch, so the return
     * value is still the default handling's.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The BI event is sent for every result, whatever the request or result code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringBuilderHelper.infoTwoValues(requestCode, resultCode, "onActivityResult , requestCode: ",
                "; resultCode: ", "PaymentDetailActivity");
        // Only a successful return from the verification started in startHnIdActivity goes on to
        // the next step.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The follow-up runs 500 ms later on the main handler, not directly inside this
            // callback.
            MainHandler.postDelayed(new DispatchRunnable5(this, 14), 500L);
        }
        // A LinkedHashMap keeps pageName ahead of resultCode in the event payload.
        LinkedHashMap numMap = new LinkedHashMap();
        numMap.put("pageName", "PaymentDetailActivity");
        numMap.put("resultCode", String.valueOf(resultCode));
        HiAnalyticsUtil.sendBiEvent("880701090001", numMap);
    }

    /**
     * Each lifecycle override wraps the super call in begin and end instrumentation calls, so the
     * agent times only the framework's work.
     */
    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);//sta agent
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();//sta agent
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);//sta agent
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();//sta agent
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);//sta agent
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();//sta agent
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);//sta agent
        super.onStop();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);//sta agent
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();//sta agent
    }

    /**
     * Inflates without a parent and checks each required child before building the binding. The
     * binding itself holds only the root, the scroll view and the two dividers.
     */
    @Override
    public final VipActivityPaymentDetailBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.vip_activity_payment_detail, null, false);
        // Holds the ID being checked, so after a break it names the missing view.
        int id;
        // every required child must exist; the first missing one is reported
        missingId: {
            id = R.id.begin_time_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.begin_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.close_service_btn;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.close_service_btn_layout;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.close_service_btn_scroll;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // Checked for presence even though the returned binding does not keep it.
            id = R.id.close_service_btn_scroll_layout;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.hw_column_content;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.hwscrollview;
            // Kept because the binding needs the scroll view; getBlurView later returns it.
            HwScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.image_iv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.intro_info_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.intro_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_info_title1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_info_title2;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_info_title3;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_info_title4;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_info_title5;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_info_title6;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.money_info_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.money_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.next_time_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.next_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.pay_info_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.pay_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.payment_detail_container;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.state_info_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.state_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.title_tv;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.view_devide1;
            View viewDevide1 = ViewBindings.findChildViewById(view, id);
            if (viewDevide1 == null) {
                break missingId;
            }
            id = R.id.view_devide2;
            View viewDevide2 = ViewBindings.findChildViewById(view, id);
            if (viewDevide2 == null) {
                break missingId;
            }
            // The root is cast to HwColumnFrameLayout, so the layout's root element must be of
            // that type.
            return new VipActivityPaymentDetailBinding((HwColumnFrameLayout) view, scrollView,
                    viewDevide1, viewDevide2);
        }
        // Reached only by a break, with id still set to the first child that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
