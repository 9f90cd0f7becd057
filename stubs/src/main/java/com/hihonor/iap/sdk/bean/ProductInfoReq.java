// Stand-in for an IAP SDK bean; the app sets no fields on it.
package com.hihonor.iap.sdk.bean;

public class ProductInfoReq {
}
