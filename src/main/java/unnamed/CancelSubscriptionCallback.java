/*
 * Receives the outcome of a cancel-subscription request and logs it together with the request
 * under the "[Purchase]IapApi" tag. It then forwards success or failure to an ApiCallback that is
 * held only through a soft reference. If that listener has been cleared, each path logs that the
 * listener is null and skips delivery rather than failing.
 */
package unnamed;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import java.lang.ref.SoftReference;

public final class CancelSubscriptionCallback implements OnSuccessListener, OnFailureListener {
    /**
     * Soft reference to the ApiCallback; once the listener has been reclaimed under memory
     * pressure, results are only logged.
     */
    public final SoftReference listenerRef;

    public final CancelSubscriptionResultReq request;

    public CancelSubscriptionCallback(CancelSubscriptionResultReq cancelSubscriptionResultReq, SoftReference softReference) {
        this.request = cancelSubscriptionResultReq;
        this.listenerRef = softReference;
    }

    @Override
    public void onFailure(ApiException apiException) {
        int i = apiException.errorCode;
        String obj = apiException.message;
        String str = "[Purchase]IapApi";
        StringBuilder sb = new StringBuilder();
        sb.append("cancelSubscriptionProduct ".concat("OnFailure"));
        sb.append(", cancel subscription failure, \n req=");
        CancelSubscriptionResultReq cancelSubscriptionResultReq = this.request;
        sb.append(cancelSubscriptionResultReq);
        sb.append(" , \n errorCode = ");
        sb.append(i);
        sb.append("; \n message = ");
        sb.append(obj);
        ShareCloudTools.logInfo(str, sb.toString());
        SoftReference softReference = this.listenerRef;
        if ((ApiCallback) softReference.get() == null) {
            ShareCloudTools.logInfo(str, "cancelSubscriptionProduct " + "OnFailure" + ", listener is null");
        }
        // The reference is read a second time, so the listener can be cleared between the log
        // check and delivery; this null check is what keeps delivery from throwing.
        ApiCallback apiCallback = (ApiCallback) softReference.get();
        if (apiCallback != null) {
            apiCallback.onFailure(apiException);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        String str = "[Purchase]IapApi";
        StringBuilder sb = new StringBuilder();
        CancelSubscriptionResultReq cancelSubscriptionResultReq = this.request;
        sb.append("cancelSubscriptionProduct ".concat("OnSuccess"));
        sb.append(", cancel subscription success, \n req=");
        sb.append(cancelSubscriptionResultReq);
        ShareCloudTools.logInfo(str, sb.toString());
        SoftReference softReference = this.listenerRef;
        if ((ApiCallback) softReference.get() == null) {
            ShareCloudTools.logInfo(str, "cancelSubscriptionProduct " + "OnSuccess" + ", listener is null");
        }
        ApiCallback apiCallback = (ApiCallback) softReference.get();
        if (apiCallback != null) {
            // The success payload is passed on unchanged.
            apiCallback.onSuccess(obj);
        }
    }
}
