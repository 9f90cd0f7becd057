// Stand-in for the IAP SDK payment result: the purchase record as JSON.
package com.hihonor.iap.sdk.bean;

public class PurchaseResultInfo {
    private final String purchaseProductInfo;

    public PurchaseResultInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }
}
