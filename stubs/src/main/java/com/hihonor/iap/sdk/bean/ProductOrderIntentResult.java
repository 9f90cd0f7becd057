// Stand-in for the IAP SDK order result: the intent that runs the payment.
package com.hihonor.iap.sdk.bean;

import android.content.Intent;

public class ProductOrderIntentResult {
    public Intent intent;

    public ProductOrderIntentResult(Intent intent) {
        this.intent = intent;
    }
}
