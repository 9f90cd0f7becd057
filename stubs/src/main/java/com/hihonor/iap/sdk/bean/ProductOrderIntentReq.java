// Stand-in for the IAP SDK order request. It also keys quick-pay callbacks, hence Serializable.
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

public class ProductOrderIntentReq implements Serializable {
    public int productType;
    public String productId;
    public String bizOrderNo;
    public String developerPayload;
    public String secondChargeTime;
    public boolean upgradeOrder;
    public int needSandboxTest;
}
