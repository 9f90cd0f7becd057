// Stand-in for the IAP SDK purchase record (JSON). purchaseState 0 is paid.
package com.hihonor.iap.sdk.bean;

public class PurchaseProductInfo {
    public String productId;
    public String productName;
    public int purchaseState = -1;
    public String purchaseToken;
    public String developerPayload;
    public Subscription subscription;

    public int getPurchaseState() {
        return purchaseState;
    }

    public static class Subscription {
        public String agreementNo;
        public String executeTime;
        public String secondChargeTime;
    }
}
