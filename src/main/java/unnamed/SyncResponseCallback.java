/*
 * Reports the outcome of an asynchronous request to a waiting thread: both callbacks store the
 * status code in the shared AtomicInteger and count down the shared latch. After the latch
 * releases, the waiting thread can read the code and the shared response slot.
 */
package unnamed;

import com.hihonor.hncloud.base.retrofit.HeaderInterceptor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public final class SyncResponseCallback
        implements SlotListener {
    public final AtomicInteger statusCode;
    public final CountDownLatch latch;
    public final Response[] responses;

    public SyncResponseCallback(HeaderInterceptor interceptor, AtomicInteger atomicInteger, CountDownLatch countDownLatch, Response[] responseArr) {
        this.statusCode = atomicInteger;
        this.latch = countDownLatch;
        this.responses = responseArr;
    }

    @Override
    public final void onAdded(int statusCode) {
        this.statusCode.set(statusCode);
        // onAdded also removes HeaderInterceptor's stored retry count.
        HeaderInterceptor.retryCount.remove();
        this.latch.countDown();
    }

    @Override
    public final void onRemoved(int statusCode) {
        this.statusCode.set(statusCode);
        // Code 104 replaces the first response with a JSON response that carries the code and a
        // user-id mismatch message.
        if (statusCode == 104) {
            ShareCloudTools.logError("HeaderInterceptor", "userId not same onFailed");
            this.responses[0] = HeaderInterceptor.buildJsonResponse(this.responses[0], statusCode, "userId not same");
        }
        // The latch is counted down last, so the waiter sees the replaced response.
        this.latch.countDown();
    }
}
