// Stand-in for the IAP SDK cancel-subscription request.
package com.hihonor.iap.sdk.bean;

public class CancelSubscriptionResultReq {
    public int cancelType;
    public String agreementNo;
    public String iapOrderNo;
}
