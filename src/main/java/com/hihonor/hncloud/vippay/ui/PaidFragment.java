/*
 * Runs the purchase flow for a VIP storage plan. A pay-now click is reported, then passed through
 * confirmation dialogs before a purchase request goes to the view model: a stock-machine notice
 * outside the NA region, an auto-renew agreement prompt, and an upgrade prompt. Each dialog's
 * buttons get listener objects that are handed this fragment, so the dialog fields and public
 * methods act as state shared with them. onCreate must run first, because it sets the activity
 * name, the page and tracking ids, the reward report and the view model that startPurchase uses.
 * The plan, upgrade flag, free space and VIP flag are kept across recreation through the
 * saved-state bundle.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseReq;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState;
import com.hihonor.hncloud.vippay.ui.base.IBaseFragment;
import com.hihonor.hncloud.vippay.vm.PurchaseViewModel;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.DialogCreator;
import unnamed.CommonUtils3;
import unnamed.DeviceUtils;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.HiAnalyticsUtil;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.PaidFragmentCallback;
import unnamed.PaidFragmentListener;
import unnamed.PaymentFlow;
import unnamed.PaymentUtils;
import unnamed.PurchaseConfirmListener;
import unnamed.PurchaseResultObserver;
import unnamed.SqlUpdateTask;
import unnamed.ToastUtils2;
import unnamed.UriParamParser;
import unnamed.VipDialogUtils;
import unnamed.VipPaySuccessDialog;

// vip模块成员基本属性
public class PaidFragment extends IBaseFragment {
    // 套餐
    public Plan plan;
    // 是否为升级套餐
    public Boolean isUpdate = false;
    /**
     * Set on every pay-now click, even when the plan is null, and kept in the saved-state bundle.
     */
    public String freeSpace;
    public String activityName;
    public PaymentFlow dialogCallBackListener;

    /**
     * Created in onCreate; startPurchase dereferences it, so it must not be called before then.
     */
    public PurchaseViewModel purchaseViewModel;
    public DialogHelper autoRenewDialog;

    public DialogHelper upgradeConfirmDialog;
    /**
     * Cleared only by dismissPendingDialog, and only when hiding succeeds.
     */
    public DialogHelper pendingDialog;

    /**
     * 用户是否订阅某个vip套餐
     */
    public Boolean isVip = false;
    public VipPaySuccessDialog paySuccessDialog;
    // 图标弹窗
    public DialogHelper iconDialog;

    // 页面来源
    public String pageSource = "";

    // 从Intent传入的奖励上报字段
    public final LinkedHashMap newRewardReport = new LinkedHashMap();

    // 前一个页面来源
    public String prePage = "";

    // 卡片Id
    public String cardId;

    // 策略Id
    public String strategyId;

    /**
     * Kept so a second pay-now click does not stack another notice while one is showing; left null
     * when no activity was attached.
     */
    public DialogHelper stockMachineDialog;

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void initView(View view) {
    }

    @Override
    public final void initViewStyle() {
    }

    @Override
    public final void initListeners() {
    }

    /**
     * Returns true when the network is up. Otherwise it reports the failure against the selected
     * plan, if there is a view and a selection, shows the error toast and returns false.
     */
    public final boolean checkNetwork(Context context, PackagePlanView packagePlanView, String payPage) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (packagePlanView != null) {
                Plan selectPlan = packagePlanView.getSelectPlan();
                if (selectPlan != null) {
                    int planId = selectPlan.getPlanId();
                    PageTracker.trackPayEvent(this.activityName, "NetworkUnavailable",
                            getRewardReport(String.valueOf(planId)),
                            payPage, selectPlan.getProductId(), planId, cardId, strategyId);
                }
            }
            // 网络不可用错误码
            ToastUtils2.showErrorToast(context, 40000);
            return false;
        }
        return true;
    }

    /**
     * With the agreement ticked it goes straight on to purchaseOrUpgrade. Otherwise it only shows
     * the agreement dialog, so the purchase now depends on that dialog's confirm handler, which
     * carries the plan, checkbox, credit and store mode.
     */
    public final void confirmAutoRenew(int credit, int storeMode, Plan plan,
                                       boolean isAgreementChecked,
                                       CheckBox checkBox) {
        if (isAgreementChecked) {
            purchaseOrUpgrade(credit, storeMode, plan);
            return;
        }
        // 展示自动续费确认弹窗
        autoRenewDialog = VipDialogUtils.showAgreementConfirmDialog(hostActivity,
                new SqlUpdateTask(this, plan, checkBox, credit, storeMode, 0),
                new PaidFragmentListener(this, plan, 0));
        LinkedHashMap rewardReport = getRewardReport(String.valueOf(plan.getPlanId()));
        PageTracker.trackDialogShow(this.activityName, "Auto_Renew_Dialog", this.prePage, rewardReport);
    }

    /**
     * Returns the shared intent-supplied map itself, not a copy, and only when its "planId" entry
     * equals the given id. For example, with {planId:"12"}, asking for "12" gives the map and
     * asking for "13" gives null.
     */
    public final LinkedHashMap getRewardReport(String planId) {
        LinkedHashMap rewardReportAccordingPlanId = newRewardReport;
        if (rewardReportAccordingPlanId != null
                && TextUtils.equals(planId, (CharSequence) rewardReportAccordingPlanId.get("planId"))) {
            return rewardReportAccordingPlanId;
        }
        return null;
    }

    /**
     * 点击立即支付
     *
     * @param freeSpace           免费空间
     * @param plan                支付选定的套餐
     * @param isAgreementChecked  标识用户自动续费选项是否勾选
     * @param checkBox            用户自动续费选择按钮
     */
    public final void onPayNowClick(int credit, int storeMode,
                                    String freeSpace, Plan plan,
                                    boolean isAgreementChecked,
                                    CheckBox checkBox) {
        this.freeSpace = freeSpace;
        if (plan == null) {
            Logger.logError(logTag, "create order fail , plan is null");
            return;
        }
        int planId = plan.getPlanId();
        LinkedHashMap rewardReport = getRewardReport(String.valueOf(plan.getPlanId()));
        // A fresh map, so the keys added below do not leak into the shared reward report that
        // getRewardReport returns.
        LinkedHashMap reportParams = new LinkedHashMap<>();
        if (rewardReport != null) {
            reportParams.putAll(rewardReport);
        }
        // Put after putAll, so this plan id and the page keys replace any same-named keys from the
        // reward report.
        reportParams.put("planId", String.valueOf(planId));
        reportParams.put("prePage", this.prePage);
        reportParams.put("marketingTracking", HiAnalyticsUtil.marketingTracking);
        if (!TextUtils.isEmpty(cardId)) {
            reportParams.put("cardId", cardId);
        }
        if (!TextUtils.isEmpty(strategyId)) {
            reportParams.put("strategyId", strategyId);
        }
        CommonUtils3.trackPageWithParams(this.activityName, "880702070009", "PayNow_Click", reportParams);
        // Outside the NA region the stock-machine notice comes first, and going on to the
        // auto-renew check is left to its confirm listener. Inside the region that step is
        // skipped.
        if (!DeviceUtils.isNaRegion()) {
            // 存量机购买提示弹窗
            if (stockMachineDialog != null && stockMachineDialog.isShowing()) {
                // Returning here makes repeated clicks harmless while the notice is up.
                Logger.logInfo(logTag, "showStockMachinePurchaseDialog is showing");
                return;
            }
            PageTracker.trackExposure(activityName, "StockMachinePurchaseDialog", "");
            Context activity = getActivity();
            PurchaseConfirmListener confirmListener =
                    new PurchaseConfirmListener(this, credit, storeMode, plan, isAgreementChecked, checkBox);
            PaidFragmentCallback cancelListener = new PaidFragmentCallback(this);
            DialogHelper dialog;
            // With no attached activity nothing is shown, and null is stored so the next click is
            // not blocked by the showing check.
            if (activity == null) {
                Logger.logInfo("VipDialogUtils", "showStockMachinePurchaseDialog context is null");
                dialog = null;
            } else {
                dialog = DialogCreator.create("VipDialogUtils", "showStockMachinePurchaseDialog");
                dialog.title = activity.getString(R.string.vip_member_purchase_title);
                dialog.message = activity.getString(R.string.vip_member_purchase_msg);
                dialog.positiveText = activity.getString(R.string.vip_keep_buying);
                dialog.positiveListener = confirmListener;
                dialog.negativeText = activity.getString(R.string.backup_neg_button_content);
                dialog.negativeListener = cancelListener;
                dialog.cancelable = true;
                dialog.show(activity, 33948078);
            }
            stockMachineDialog = dialog;
            return;
        }
        // NA region: no notice, straight to the auto-renew agreement check.
        confirmAutoRenew(credit, storeMode, plan, isAgreementChecked, checkBox);
    }

    /**
     * Stores the plan so it survives recreation. The static extra params are set only when a
     * non-empty reward report matches this plan; otherwise the static value is left as is.
     */
    public final void startPurchase(Plan plan) {
        this.plan = plan;

        LinkedHashMap rewardOfferxPayload = getRewardReport(String.valueOf(plan.getPlanId()));
        if (rewardOfferxPayload != null && !rewardOfferxPayload.isEmpty()) {
            PaymentUtils.extraParams = rewardOfferxPayload;
        }

        // The request carries only the plan id, activity name and page source; the outcome comes
        // back through the observer registered in onCreate.
        PurchaseReq purchaseReq = new PurchaseReq(plan.getPlanId(), activityName, pageSource);
        purchaseViewModel.createPurchase(purchaseReq);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置更改时刷新支付成功弹窗
        if (paySuccessDialog != null) {
            Logger.logInfo("PaySuccessDialog", "onConfigurationChanged");
            paySuccessDialog.refreshLayout();
        }
        // 配置更改时同步调整图标布局
        if (iconDialog != null && hostActivity != null) {
            View contentView = iconDialog.contentView;
            if (contentView != null) {
                // Re-fits the icon row to the new screen configuration while the icon dialog
                // exists.
                LinearLayoutCompat llIconHiv = contentView.findViewById(R.id.ll_icon_hiv);
                VipDialogUtils.adjustLayoutHeight(llIconHiv, hostActivity);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on hostActivity being set before onCreate; the name becomes the page name in
        // every tracking call.
        activityName = hostActivity.getClass().getSimpleName();
        // 恢复Plan
        if (savedInstanceState != null) {
            Serializable plan1 = savedInstanceState.getSerializable("plan");
            if (plan1 != null) {
                this.plan = (Plan) plan1;
            }
            // getBoolean falls back to false when the key is missing.
            this.isUpdate = savedInstanceState.getBoolean("isUpdate");
            this.freeSpace = savedInstanceState.getString("freeSpace");
            this.isVip = savedInstanceState.getBoolean("isVip");
        }

        // 获取 extras 中的奖励上报参数
        Bundle extras = hostActivity.getIntent().getExtras();
        SafeIntent intent = new SafeIntent(hostActivity.getIntent());
        this.pageSource = intent.getStringExtraReturnNotNull("pageSource");
        this.prePage = intent.getStringExtraReturnNotNull("prePage");
        this.cardId = intent.getStringExtra("cardId");
        // 为空时从备用参数中获取
        if (TextUtils.isEmpty(cardId)) {
            // The fallback reads the static params bundle when the intent has no usable card id;
            // the strategy id below works the same way.
            this.cardId = UriParamParser.params.getString("cardId");
        }
        this.strategyId = intent.getStringExtra("strategyId");
        if (TextUtils.isEmpty(strategyId)) {
            this.strategyId = UriParamParser.params.getString("strategyId");
        }

        // Scoped to this fragment, so the same instance and its LiveData survive configuration
        // changes.
        purchaseViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(hostActivity.getApplication()))
                .get(PurchaseViewModel.class);
        // Registered here because the Activity Result API needs registration before the fragment
        // is started; registering later throws.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PaidFragmentCallback(this));
        // LiveData replays its current value to a new observer, so resetting to EMPTY first stops
        // a result kept in the surviving view model from being handled again after recreation.
        purchaseViewModel.mutablePurchaseResult.setValue(
                new PurchaseResult(PurchaseState.EMPTY, null, null, null));
        purchaseViewModel.getPurchaseResult().observe(this, new PurchaseResultObserver(this, activityResultLauncher));
        if (extras != null && extras.containsKey("key_new_reward_report")) {
            Logger.logInfo(logTag, "handle activities purchase result");
            Serializable rewardOfferPayloadStringMap = extras.getSerializable("key_new_reward_report");
            // Only a HashMap payload is copied; any other serializable type is ignored, leaving
            // the report empty so getRewardReport returns null.
            if (rewardOfferPayloadStringMap instanceof HashMap) {
                newRewardReport.putAll((HashMap) rewardOfferPayloadStringMap);
            }
        }

        Logger.logDebug(logTag, "activityName:" + activityName + ", mPrePageName: " + prePage);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存plan
        if (this.plan != null) {
            // Stored only when present; onCreate restores it only when the key is there.
            outState.putSerializable("plan", this.plan);
        }
        outState.putString("freeSpace", this.freeSpace);
        outState.putBoolean("isUpdate", this.isUpdate);
        outState.putBoolean("isVip", this.isVip);
    }

    /**
     * 购买、升级套餐
     *
     * @param plan              选择的套餐
     */
    public final void purchaseOrUpgrade(int credit, int storeMode, Plan plan) {
        // Sets isUpdate from the current credit, store mode and the plan's level. For an upgrade
        // the purchase is deferred to the confirm dialog's listeners, tagged 1 and 2; otherwise it
        // starts at once.
        isUpdate = MembershipManager.isVipUpgrade(credit, storeMode, plan.getLevel());
        if (isUpdate) {
            upgradeConfirmDialog = VipDialogUtils.showUpgradeTips(hostActivity,
                    new PaidFragmentListener(this, plan, 1),
                    new PaidFragmentListener(this, plan, 2));
            LinkedHashMap rewardReport = getRewardReport(String.valueOf(plan.getPlanId()));
            PageTracker.trackDialogShow(this.activityName, "Confirm_Upgrade_Dialog", this.prePage, rewardReport);
        } else {
            startPurchase(plan);
        }
    }

    public final void dismissPendingDialog() {
        // The reference is dropped only when hiding reports success, so a failed hide keeps it for
        // a later try.
        if (pendingDialog != null && VipDialogUtils.hideDialog(pendingDialog)) {
            pendingDialog = null;
        }
    }

    /**
     * 设置是否为Vip用户
     */
    public final void setVip(int storeMode) {
        Logger.logInfo(logTag, "setVip: " + storeMode);
        // The VIP flag comes only from the store mode; it is saved with the instance state.
        isVip = MembershipManager.isUpgradePayment(storeMode);
    }

    public void setOnDialogCallBackListener(PaymentFlow callBack) {
        this.dialogCallBackListener = callBack;
    }

}
