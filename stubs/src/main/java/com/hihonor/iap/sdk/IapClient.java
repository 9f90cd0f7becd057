// Stand-in for the IAP SDK client interface (billing). IapClientImpl of the tree implements it.
package com.hihonor.iap.sdk;

import android.app.Activity;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductInfoReq;
import com.hihonor.iap.sdk.bean.ProductIntentDirectReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.tasks.Task;

public interface IapClient {
    Task getProductInfo(ProductInfoReq req);

    Task createProductOrderIntent(ProductOrderIntentReq req);

    Task createProductOrderIntentWithPrice(ProductOrderIntentWithPriceReq req);

    Task obtainOwnedPurchases(OwnedPurchasesReq req);

    Task obtainOwnedPurchaseRecord(OwnedPurchasesReq req);

    Task consumeProduct(ConsumeReq req);

    Task createPurchaseIntentDirect(ProductIntentDirectReq req);

    Task checkEnvReady();

    Task cancelSubscriptionProduct(CancelSubscriptionResultReq req);

    void launchPayFlow(Activity activity, ProductOrderIntentReq req, QuickPayCallback callback);

    void launchPayFlow(Activity activity, ProductOrderIntentWithPriceReq req, QuickPayCallback callback);

    interface QuickPayCallback {
        void onSuccess(PurchaseResultInfo resultInfo, PurchaseProductInfo productInfo);

        void onFail(ApiException e);
    }
}
