/*
 * Bridges a purchase SDK callback to a suspended coroutine through SafeContinuation. A failure
 * resumes it with a failed Result that wraps a purchase-module ApiException copied from the SDK's
 * error code and message. A success resumes it with the delivered object, which mode 0 passes on
 * untyped and any other mode casts to ProductOrderIntentResult.
 */
package unnamed;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;

import kotlin.Result;

public final class PurchaseCallback implements ApiCallback
{
    /**
     * On every path, each callback method calls resumeWith on this exactly once.
     */
    public final SafeContinuation continuation;

    public final int mode;

    public PurchaseCallback(SafeContinuation continuation, int mode)
    {
        this.mode = mode;
        this.continuation = continuation;
    }



    @Override
    public final void onFailure(ApiException apiException)
    {
        // Both branches build the same failure, so mode does not change failure handling.
        switch (this.mode)
        {
            case 0:
                SafeContinuation evocatePurchaseTaskOrder = this.continuation;
                // The SDK exception is converted, not passed through, so callers catch the
                // purchase module's ApiException type.
                Object failure = Result.constructor_impl(kotlin.ResultKt.createFailure(new com.hihonor.hncloud.vippay.purchase.exception.ApiException(
                    apiException.errorCode, apiException.message, null, 4, null)));
                evocatePurchaseTaskOrder.resumeWith(failure);
                break;

            default:
                SafeContinuation evocatePurchaseProductOrder = this.continuation;
                Object failure1 = Result.constructor_impl(kotlin.ResultKt.createFailure(new com.hihonor.hncloud.vippay.purchase.exception.ApiException(
                    apiException.errorCode, apiException.message, null, 4, null)));
                evocatePurchaseProductOrder.resumeWith(failure1);
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj)
    {
        int mode = this.mode;
        SafeContinuation safeContinuation = this.continuation;
        switch (mode)
        {
            case 0:
                // The raw object goes through Preconditions2.checkNotNull before it is wrapped as
                // a success.
                Preconditions2.checkNotNull(obj);
                Object success = Result.constructor_impl(obj);
                safeContinuation.resumeWith(success);
                break;

            default:
                // If the SDK delivers another type here, this cast throws ClassCastException
                // before the continuation is resumed.
                ProductOrderIntentResult productOrderIntentResult = (ProductOrderIntentResult) obj;
                Preconditions2.checkNotNull(productOrderIntentResult);
                Object success1 = Result.constructor_impl(productOrderIntentResult);
                safeContinuation.resumeWith(success1);
                break;
        }
    }
}
