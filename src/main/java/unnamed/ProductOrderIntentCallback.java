/*
 * Receives the success and failure results of a product-order-intent task. It looks up the
 * ApiCallback only when a result arrives, because the SoftReference lets the callback be collected
 * in the meantime.
 */
package unnamed;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import java.lang.ref.SoftReference;

/**
 * Relays the order-intent task's result to the ApiCallback held softly; a cleared callback gets only a log line.
 */
public final class ProductOrderIntentCallback implements OnSuccessListener, OnFailureListener {
    public final SoftReference listenerRef;

    public ProductOrderIntentCallback(SoftReference listenerRef) {
        this.listenerRef = listenerRef;
    }

    @Override
    public void onSuccess(Object obj) {
        // get returns null once the reference is cleared; the cast expects an ApiCallback in it.
        ApiCallback callback = (ApiCallback) listenerRef.get();
        ShareCloudTools.logInfo("[Purchase]IapApi", "createProductOrderIntent OnSuccess, listener " + (callback == null ? "is null" : "found"));
        if (callback != null) {
            callback.onSuccess(obj);
        }
    }

    @Override
    public void onFailure(ApiException e) {
        ApiCallback callback = (ApiCallback) listenerRef.get();
        // Unlike success, a failure is logged with its code and message whether or not a callback
        // is still there.
        ShareCloudTools.logInfo("[Purchase]IapApi", "createProductOrderIntent OnFailure, errorCode = " + e.errorCode + "; message = " + e.message);
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
