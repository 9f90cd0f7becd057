/*
 * Acts as a trampoline for the quick-pay flow. startPay registers the caller's callback in
 * QuickPayCallbackRegistry under a key, then starts this activity with the order intent and that
 * key. onCreate looks up the callback, resolves the order intent to an activity of the package
 * com.hihonor.id and starts it for a result. That result carries another Intent, which is started
 * under a second request code. Its result is parsed into purchase info, which leads either to
 * onSuccess or to an ApiException passed to onFail. onDestroy removes the registry entry.
 */
package com.hihonor.iap.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.utils.IapUtil;

import java.io.Serializable;
import java.util.List;

public class PayActivity extends Activity {

    private static final String TAG = "PayActivity";
    private static final String COMPONENT_PACKAGE_NAME = "com.hihonor.id";
    /**
     * Stays null when onCreate exits early, and onDestroy then leaves the registry untouched.
     */
    public Serializable callbackKey;

    public static void startPay(Activity context, Intent orderIntent, Serializable callbackKey,
            IapClient.QuickPayCallback quickPayCallback) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("order_intent", orderIntent);
        intent.putExtra("callback_key", callbackKey);
        // The callback must be stored before the activity starts, because onCreate fetches it from
        // the registry by this same key.
        QuickPayCallbackRegistry.getInstance().callbacks.put(callbackKey, quickPayCallback);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // A missing key or an unregistered callback ends silently, because there is no callback to
        // report an error to.
        Serializable service = intent.getSerializableExtra("callback_key");
        if (service == null) {
            IapLogUtils.printlnDebug(TAG, "no corresponding callback found");
            finish();
            return;
        }
        IapClient.QuickPayCallback myCallback = (IapClient.QuickPayCallback) QuickPayCallbackRegistry
                .getInstance().callbacks.get(service);
        if (myCallback == null) {
            IapLogUtils.printlnDebug(TAG, "no corresponding callback found");
            finish();
            return;
        }
        // Set only once a callback exists, so finishWithError and onDestroy work with a registered
        // key from here on.
        callbackKey = service;
        Parcelable parcelable = intent.getParcelableExtra("order_intent");
        // The instanceof check also rejects a null extra.
        if (!(parcelable instanceof Intent)) {
            finishWithError(new ApiException(80012));
            return;
        }
        Intent orderIntent = (Intent) parcelable;
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(orderIntent, 0);
        String className = null;
        // Only an activity of the account app may handle the order intent
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            for (int i = 0; i < resolveInfos.size(); i++) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                // Starts empty so that a ResolveInfo lacking activity or application info never
                // matches the package.
                String pkg = "";
                if (resolveInfo.activityInfo != null
                        && resolveInfo.activityInfo.applicationInfo != null) {
                    pkg = resolveInfo.activityInfo.applicationInfo.packageName;
                }
                if (COMPONENT_PACKAGE_NAME.equals(pkg)) {
                    className = resolveInfo.activityInfo.name;
                    break;
                }
            }
        }
        // No matching activity, or an empty class name, is reported as 80013.
        if (TextUtils.isEmpty(className)) {
            finishWithError(new ApiException(80013));
            return;
        }
        // The copy is pinned to the chosen component, so only that activity can receive it.
        Intent newIntent = new Intent(orderIntent);
        newIntent.setComponent(new ComponentName(COMPONENT_PACKAGE_NAME, className));
        try {
            // A failed launch is reported to the callback as 80012 instead of escaping onCreate.
            startActivityForResult(newIntent, RequestCode.QUICK_PAY);
        } catch (Exception e) {
            IapLogUtils.printlnDebug(TAG, "exception:" + e);
            finishWithError(new ApiException(80012));
        }
    }

    /**
     * These codes tell the two result steps apart in onActivityResult.
     */
    private static final class RequestCode {
        private static final int QUICK_PAY = 79791;
        private static final int CHANGE_PRICE_CONFIRM = 79792;
    }

    /**
     * Reports to the callback only if its entry is still registered, then finishes; onDestroy
     * removes the entry afterwards.
     */
    public final void finishWithError(ApiException e) {
        IapClient.QuickPayCallback quickPayCallback = (IapClient.QuickPayCallback) QuickPayCallbackRegistry
                .getInstance().callbacks.get(callbackKey);
        if (quickPayCallback != null) {
            quickPayCallback.onFail(e);
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IapLogUtils.printlnDebug(TAG,
                "onActivityResult:" + "requestCode:" + requestCode + ",resultCode:" + resultCode);
        switch (requestCode) {
            case RequestCode.QUICK_PAY:
                if (resultCode == Activity.RESULT_OK) {
                    // Null data, a missing extra or a wrong type all end in 80012; a non-zero
                    // errorCode is passed to the caller unchanged.
                    Parcelable returnCode = data == null ? null : data.getParcelableExtra("result_api_exception");
                    if (!(returnCode instanceof ApiException)) {
                        finishWithError(new ApiException(80012));
                        return;
                    }
                    ApiException e = (ApiException) returnCode;
                    if (e.errorCode != 0) {
                        finishWithError(e);
                        return;
                    }
                    Bundle bundle = data.getBundleExtra("result_bundle");
                    Parcelable parcelable = bundle == null ? null : bundle.getParcelable("message_body_data");
                    if (!(parcelable instanceof Intent)) {
                        finishWithError(new ApiException(80012));
                        return;
                    }
                    // The activity stays open here and finishes only after this second result
                    // arrives.
                    startActivityForResult((Intent) parcelable, RequestCode.CHANGE_PRICE_CONFIRM);
                } else {
                    finishWithError(new ApiException(80012));
                }
                break;
            case RequestCode.CHANGE_PRICE_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    // A null result from IapUtil is reported as 800010.
                    PurchaseResultInfo purchaseResultInfo = IapUtil
                            .parsePurchaseResultInfoFromIntent(data);
                    if (purchaseResultInfo == null) {
                        IapLogUtils.printlnDebug(TAG, "purchaseResultInfo is null");
                        finishWithError(new ApiException(800010));
                        return;
                    }
                    String purchaseProductInfoStr = purchaseResultInfo.getPurchaseProductInfo();
                    try {
                        PurchaseProductInfo purchaseProductInfo = JsonUtil.parse(
                                purchaseProductInfoStr, PurchaseProductInfo.class);
                        if (purchaseProductInfo == null) {
                            IapLogUtils.printlnError(TAG, "purchaseProductInfo is null");
                            finishWithError(new ApiException(800010));
                            return;
                        }
                        int purchaseState = purchaseProductInfo.getPurchaseState();
                        IapLogUtils.printlnInfo(TAG, "purchaseState:" + purchaseState);
                        // Only state 0 counts as success. States 2 and 4 map to their own codes,
                        // and any other state, for example 1, ends in 80012.
                        switch (purchaseState) {
                            case 0:
                                IapClient.QuickPayCallback quickPayCallback =
                                        (IapClient.QuickPayCallback) QuickPayCallbackRegistry
                                                .getInstance().callbacks.get(callbackKey);
                                if (quickPayCallback != null) {
                                    quickPayCallback.onSuccess(purchaseResultInfo,
                                            purchaseProductInfo);
                                }
                                finish();
                                break;
                            case 2:
                                finishWithError(new ApiException(80009));
                                break;
                            case 4:
                                finishWithError(new ApiException(80011));
                                break;
                            default:
                                finishWithError(new ApiException(80012));
                                break;
                        }
                    } catch (Exception e) {
                        IapLogUtils.printlnError(TAG, "exception:" + e.getMessage());
                        finishWithError(new ApiException(80012));
                    }
                } else {
                    IapLogUtils.printlnError(TAG,
                            " requestCode:" + requestCode + ",resultCode:" + resultCode);
                    finishWithError(new ApiException(800010));
                }
                break;
            default:
                // An unknown request code just closes the activity without reporting to the
                // callback.
                finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the entry here stops the registry from holding the callback after the activity
        // is gone.
        if (callbackKey != null) {
            QuickPayCallbackRegistry.getInstance().callbacks.remove(callbackKey);
        }
        callbackKey = null;
    }

}
