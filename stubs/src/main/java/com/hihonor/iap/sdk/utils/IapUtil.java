// Stand-in for the IAP SDK helpers. A payment result intent carries the purchase record as JSON in
// the extra "purchase_product_info".
package com.hihonor.iap.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public final class IapUtil {
    public static final String EXTRA_PURCHASE = "purchase_product_info";

    public static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PURCHASE);
        return json == null ? null : new PurchaseResultInfo(json);
    }
}
