// Stand-in for the IAP core's purchase service (billing). It answers unpaid: the environment is
// ready, nothing is owned, and every payment fails as not paid. Only a test may turn payments on
// with setPaidForTest; then an order answers a pay intent whose result extras hold a paid record.
package com.hihonor.iap.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.hihonor.iap.framework.aidl.IapCallback;
import com.hihonor.iap.framework.aidl.IapInvoke;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.utils.IapUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PurchaseService extends Service {
    public static final int NOT_PAID = 80012;
    private static final String BODY = "message_body_data";
    private static final List<String> OWNED = new CopyOnWriteArrayList<>();
    private static volatile boolean paid;

    /** For tests only; nothing in the app calls it. Off by default. */
    public static void setPaidForTest(boolean value) {
        paid = value;
        if (!value) OWNED.clear();
    }

    private final IapInvoke.Stub binder = new IapInvoke.Stub() {
        @Override
        public void call(Parcelable message, IapCallback callback) throws RemoteException {
            Parcel p = Parcel.obtain();
            message.writeToParcel(p, 0);
            p.setDataPosition(0);
            String type = p.readString();
            ClassLoader cl = PurchaseService.class.getClassLoader();
            Bundle header = p.readBundle(cl);
            Bundle in = p.readBundle(cl);
            p.recycle();
            Map<?, ?> req = in == null ? null : (Map<?, ?>) in.getSerializable(BODY);
            Bundle out = new Bundle();
            switch (String.valueOf(type)) {
                case "msg_check_env_ready":
                    out.putString(BODY, "{\"returnCode\":0}");
                    break;
                case "msg_get_owned_purchased":
                case "msg_get_owned_purchase_record":
                    out.putString(BODY, "{\"purchaseList\":[" + String.join(",", OWNED) + "]}");
                    break;
                case "msg_get_product_info":
                    out.putString(BODY, "{\"productInfoList\":[]}");
                    break;
                case "msg_create_product_order_intent":
                case "msg_create_product_order_with_price_intent":
                case "msg_create_purchase_intent_direct":
                    if (!paid) {
                        callback.onResult(new ApiException(NOT_PAID, "not paid"), null);
                        return;
                    }
                    String record = record(req);
                    OWNED.add(record);
                    out.putParcelable(BODY, new Intent("com.hihonor.iap.core.PAY")
                            .setPackage(header == null ? null : header.getString("x-iap-packageName"))
                            .putExtra(IapUtil.EXTRA_PURCHASE, record));
                    break;
                case "msg_cancel_subscription_product":
                case "msg_consume_product":
                    if (OWNED.isEmpty()) {
                        callback.onResult(new ApiException(NOT_PAID, "no purchase"), null);
                        return;
                    }
                    out.putString(BODY, "{}");
                    break;
                default:
                    callback.onResult(new ApiException(80002, "unsupported message " + type), null);
                    return;
            }
            callback.onResult(new ApiException(0, "success"), out);
        }
    };

    private static String record(Map<?, ?> req) {
        PurchaseProductInfo info = new PurchaseProductInfo();
        info.productId = req == null ? null : String.valueOf(req.get("productId"));
        info.productName = info.productId;
        info.purchaseState = 0;
        info.purchaseToken = UUID.randomUUID().toString();
        info.developerPayload = req == null ? null : String.valueOf(req.get("developerPayload"));
        info.subscription = new PurchaseProductInfo.Subscription();
        info.subscription.agreementNo = info.purchaseToken;
        info.subscription.executeTime = String.valueOf(System.currentTimeMillis());
        info.subscription.secondChargeTime = req == null ? null : String.valueOf(req.get("secondChargeTime"));
        return JsonUtil.toJson(info);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
