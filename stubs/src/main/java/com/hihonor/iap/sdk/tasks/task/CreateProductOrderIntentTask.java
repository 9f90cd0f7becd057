// Stand-in for the IAP SDK order call: the core answers the payment intent.
package com.hihonor.iap.sdk.tasks.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;

public class CreateProductOrderIntentTask extends TaskApiCall {
    public CreateProductOrderIntentTask(Context context, Parcelable request) {
        super(context, request);
    }

    @Override
    protected Object parse(Bundle body) {
        Intent intent = body.getParcelable("message_body_data");
        if (intent == null) throw new IllegalStateException("no order intent");
        return new ProductOrderIntentResult(intent);
    }
}
