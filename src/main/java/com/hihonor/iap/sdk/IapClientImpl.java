/*
 * Implements the client by turning each request bean into an IapMessage, made of an operation
 * name, a header bundle and a body bundle. Each message runs as a task through
 * HonorApiClient.instance, which returns a Task. The two order-intent creations use
 * CreateProductOrderIntentTask, and the other calls use IAPApiTask. launchPayFlow skips the API
 * client: it packs the same header and body into an Intent and hands it to PayActivity together
 * with the callback.
 */
package com.hihonor.iap.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.DeviceUtilForIapSdk;
import com.hihonor.iap.framework.utils.Transform;
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductInfoReq;
import com.hihonor.iap.sdk.bean.ProductIntentDirectReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.tasks.Task;
import com.hihonor.iap.sdk.tasks.task.CreateProductOrderIntentTask;
import com.hihonor.iap.sdk.tasks.task.IAPApiTask;
import com.hihonor.iap.sdk.utils.ConfigUtil;

import unnamed.AbstractIapClient;
import unnamed.HonorApiClient;

public final class IapClientImpl extends AbstractIapClient {

    /**
     * The bean is converted to a map under "message_body_data"; a null request still yields an
     * empty bundle, so every message has a body.
     */
    public static Bundle buildBodyBundle(Object req) {
        Bundle bundle = new Bundle();
        if (req != null) {
            bundle.putSerializable("message_body_data", Transform.beanToMap(req));
        }
        return bundle;
    }

    /**
     * 获取商品信息
     *
     * @param productInfoRequestBean 请求参数
     * @return 查询结果
     */
    @Override
    public final Task getProductInfo(ProductInfoReq productInfoRequestBean) {
        // The base-class context field is cast back to Context because the constructor accepts an
        // Object; Iap builds this client with the application context.
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context, new IapMessage("msg_get_product_info",
                        buildHeaderBundle(), buildBodyBundle(productInfoRequestBean)))
        );
    }

    /**
     * 创建商品的购买意图
     *
     * @param productOrderIntentReq 交易请求参数
     * @return orderIntent
     */
    @Override
    public final Task createProductOrderIntent(ProductOrderIntentReq productOrderIntentReq) {
        // Order intent creation runs through CreateProductOrderIntentTask instead of IAPApiTask,
        // but the message is built the same way.
        return HonorApiClient.instance.execute(
                new CreateProductOrderIntentTask((Context) context, new IapMessage(
                            "msg_create_product_order_intent", buildHeaderBundle(),
                            buildBodyBundle(productOrderIntentReq)))
        );
    }

    /**
     * 创建带价格的商品购买意图
     *
     * @param productOrderIntentWithPriceReq 交易请求参数
     * @return orderIntent
     */
    @Override
    public final Task createProductOrderIntentWithPrice(
            ProductOrderIntentWithPriceReq productOrderIntentWithPriceReq) {
        // Shares the task type with createProductOrderIntent; only the message name and the
        // request bean differ.
        return HonorApiClient.instance.execute(
                new CreateProductOrderIntentTask((Context) context, new IapMessage(
                            "msg_create_product_order_with_price_intent", buildHeaderBundle(),
                            buildBodyBundle(productOrderIntentWithPriceReq)))
        );
    }

    /**
     * 查询已购商品
     *
     * @param ownedPurchasesReq 请求参数
     * @return 返回集合
     */
    @Override
    public final Task obtainOwnedPurchases(OwnedPurchasesReq ownedPurchasesReq) {
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context, new IapMessage("msg_get_owned_purchased",
                        buildHeaderBundle(), buildBodyBundle(ownedPurchasesReq)))
        );
    }

    /**
     * 查询购买记录
     *
     * @param ownedPurchasesReq 请求参数
     * @return 返回结果
     */
    @Override
    public final Task obtainOwnedPurchaseRecord(OwnedPurchasesReq ownedPurchasesReq) {
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context, new IapMessage("msg_get_owned_purchase_record",
                        buildHeaderBundle(), buildBodyBundle(ownedPurchasesReq)))
        );
    }

    /**
     * 消耗商品
     *
     * @param consumeReq 请求参数
     * @return 请求结果
     */
    @Override
    public final Task consumeProduct(ConsumeReq consumeReq) {
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context,
                        new IapMessage("msg_consume_product", buildHeaderBundle(),
                                buildBodyBundle(consumeReq))));
    }

    /**
     * 直接创建购买意图
     *
     * @param productIntentDirectReq 请求参数
     * @return 返回结果
     */
    @Override
    public final Task createPurchaseIntentDirect(ProductIntentDirectReq productIntentDirectReq) {
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context,
                        new IapMessage("msg_create_purchase_intent_direct",
                                buildHeaderBundle(),
                                buildBodyBundle(productIntentDirectReq)))
        );
    }

    /**
     * 检查支付环境是否就绪
     *
     * @return 返回请求结果
     */
    @Override
    public final Task checkEnvReady() {
        // There is no request bean, so the body is a fresh empty Bundle rather than one from
        // buildBodyBundle.
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context,
                        new IapMessage("msg_check_env_ready",
                                buildHeaderBundle(),
                                new Bundle())));
    }

    /**
     * 取消订阅
     *
     * @param cancelSubscriptionResultReq 请求参数
     * @return 返回请求结果
     */
    @Override
    public final Task cancelSubscriptionProduct(CancelSubscriptionResultReq cancelSubscriptionResultReq) {
        return HonorApiClient.instance.execute(
                new IAPApiTask<>((Context) context,
                        new IapMessage("msg_cancel_subscription_product",
                                buildHeaderBundle(),
                                buildBodyBundle(cancelSubscriptionResultReq)))
        );
    }

    /**
     * 拉起支付
     *
     * @param activity 调用页面的activity
     * @param orderIntentReq 初始化参数
     * @param myCallback 回调函数
     */
    @Override
    public final void launchPayFlow(Activity activity, ProductOrderIntentReq orderIntentReq,
            IapClient.QuickPayCallback myCallback) {
        // Header and body travel as Intent extras. PayActivity later resolves this implicit action
        // to an activity of the account app and starts it for a result.
        Intent intent = new Intent();
        intent.setAction("com.hihonor.iap.IAPPURCHASE_TOKEN_ACTIVITY");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("iap_header", buildHeaderBundle());
        intent.putExtra("iap_body", buildBodyBundle(orderIntentReq));
        // The request object itself becomes the callback registry key, which PayActivity uses to
        // find myCallback again.
        PayActivity.startPay(activity, intent, orderIntentReq, myCallback);
    }

    /**
     * 拉起带价格的支付
     *
     * @param activity 调用页面的activity
     * @param orderIntentReq 初始化参数
     * @param myCallback 回调函数
     */
    @Override
    public final void launchPayFlow(Activity activity, ProductOrderIntentWithPriceReq orderIntentReq,
                              IapClient.QuickPayCallback myCallback) {
        // Same flow as the other overload, except that the price request bean serves as the body
        // and as the registry key.
        Intent intent = new Intent();
        intent.setAction("com.hihonor.iap.IAPPURCHASE_TOKEN_ACTIVITY");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("iap_header", buildHeaderBundle());
        intent.putExtra("iap_body", buildBodyBundle(orderIntentReq));
        PayActivity.startPay(activity, intent, orderIntentReq, myCallback);
    }

    public IapClientImpl(Object context, int type) {
        super(context, type);
    }

    /**
     * Rebuilt on every call, so changes to the static values in Iap apply to the next request.
     */
    public final Bundle buildHeaderBundle() {
        String quickPackageName = Iap.getQuickPackageName();
        Context applicationContext = (Context) context;
        Bundle bundle = new Bundle();
        // A non-empty quick package name replaces the caller's own; when it is null or "",
        // TextUtils.isEmpty sends getPackageName() instead.
        bundle.putString(
                "x-iap-packageName",
                TextUtils.isEmpty(quickPackageName) ? applicationContext.getPackageName()
                        : quickPackageName);
        bundle.putString("x-iap-sdkVersionName",
                Iap.getSDKVersionName(applicationContext));
        // The flag is "1" only when ConfigUtil reports the inside core present and the device
        // check also passes; if either is false, it is "0".
        if (ConfigUtil.isInsideCoreExist(applicationContext)
                && DeviceUtilForIapSdk.isHonorNewPhone()) {
            bundle.putString("x-iap-honorDevice", "1");
        } else {
            bundle.putString("x-iap-honorDevice", "0");
        }
        bundle.putInt("x-iap-sdkVersionCode",
                Iap.getSDKVersionCode(applicationContext));
        bundle.putString("x-iap-appid", Iap.getAppId(applicationContext));
        bundle.putString("x-iap-cpid", Iap.getCpId(applicationContext));
        // The trace id is fetched from ConfigUtil anew for each header.
        bundle.putString("traceId", ConfigUtil.getTRACEID());
        return bundle;
    }
}
