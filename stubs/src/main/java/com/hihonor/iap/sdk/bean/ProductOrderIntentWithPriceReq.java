// Stand-in for an IAP SDK bean; the app sets no fields on it. It keys quick-pay callbacks.
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

public class ProductOrderIntentWithPriceReq implements Serializable {
}
