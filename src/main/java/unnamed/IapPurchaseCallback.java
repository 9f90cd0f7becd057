/*
 * Callback for an IAP availability check that, depending on kind, goes on to cancel a subscription
 * or create a product order intent. kind 0 expects a CancelSubscriptionResultReq as request, and
 * any other kind expects a ProductOrderIntentReq. On failure the outcome is handed to the caller's
 * callback, held only through a SoftReference; on success the IAP client call is made and its
 * result reaches that same callback through listener objects.
 */
package unnamed;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.tasks.Task;

import java.lang.ref.SoftReference;

/**
 * IAP可用性检查回调，可用时取消订阅或创建商品订单
 */
public final class IapPurchaseCallback implements ApiCallback {
    public final int kind;
    /**
     * Held softly, so once the referent is collected every result reaching this object is dropped
     * without notice.
     */
    public final SoftReference callback;
    public final Object request;

    public IapPurchaseCallback(SoftReference softReference, Object obj, int i) {
        this.kind = i;
        this.callback = softReference;
        this.request = obj;
    }

    /**
     * IAP不可用时回调
     *
     * @param exception exception
     */
    @Override
    public final void onFailure(ApiException exception) {
        // Both branches do the same forwarding and differ only in the logged operation name.
        switch (this.kind) {
            case 0:
                ShareCloudTools.logInfo("[Purchase]IapApi", "cancelSubscriptionProduct: iap is not available ");
                // get() returns null after the referent is collected, and then the failure is only
                // logged.
                ApiCallback apiCallback = (ApiCallback) this.callback.get();
                if (apiCallback != null) {
                    apiCallback.onFailure(exception);
                }
                break;
            default:
                ShareCloudTools.logInfo("[Purchase]IapApi", "createProductOrderIntent: iap is not available ");
                ApiCallback apiCallback2 = (ApiCallback) this.callback.get();
                if (apiCallback2 != null) {
                    apiCallback2.onFailure(exception);
                }
                break;
        }
    }

    /**
     * onSuccess
     * @param any any
     */
    @Override
    public final void onSuccess(Object any) {
        switch (this.kind) {
            case 0:
                CancelSubscriptionResultReq cancelSubscriptionResultReq = (CancelSubscriptionResultReq) this.request;
                IapManager iapManager = IapManager.DEFAULT;
                Task taskCancel = null;
                // With no IAP client no task is made, nothing is attached, and the caller's
                // callback receives no call.
                IapClient iapClient2 = iapManager.iapClient;
                if (iapClient2 != null) {
                    taskCancel = iapClient2.cancelSubscriptionProduct(cancelSubscriptionResultReq);
                }
                if (taskCancel != null) {
                    // A new CancelSubscriptionCallback is attached as the success listener, and
                    // another as the failure listener on the task that addOnSuccessListener
                    // returns; both share the request and the soft reference.
                    Task taskAddOnFailureListener = taskCancel.addOnSuccessListener(
                            new CancelSubscriptionCallback(cancelSubscriptionResultReq, this.callback));
                    if (taskAddOnFailureListener != null) {
                        taskAddOnFailureListener.addOnFailureListener(
                                new CancelSubscriptionCallback(cancelSubscriptionResultReq, this.callback));
                    }
                }
                break;
            default:
                // Same flow as the cancel branch, with ProductOrderIntentCallback instances
                // receiving both outcomes.
                ProductOrderIntentReq productOrderIntentReq = (ProductOrderIntentReq) this.request;
                ShareCloudTools.logInfo("[Purchase]IapApi", "createProductOrderIntent: iap is available, begin  createProductOrderIntent");
                IapManager iapManager2 = IapManager.DEFAULT;
                Task taskCreateProductOrderIntent = null;
                IapClient iapClient = iapManager2.iapClient;
                if (iapClient != null) {
                    taskCreateProductOrderIntent = iapClient.createProductOrderIntent(productOrderIntentReq);
                }
                if (taskCreateProductOrderIntent != null) {
                    Task taskAddOnFailureListener2 = taskCreateProductOrderIntent.addOnSuccessListener(
                            new ProductOrderIntentCallback(this.callback));
                    if (taskAddOnFailureListener2 != null) {
                        taskAddOnFailureListener2.addOnFailureListener(new ProductOrderIntentCallback(this.callback));
                    }
                }
                break;
        }
    }
}
