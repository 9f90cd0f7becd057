/*
 * Delivers an AppResponseInfo to a Callback through one of four CallApiImpl methods, chosen by an
 * integer code fixed at construction, when the runnable runs.
 */
package unnamed;

import com.dorbebex.updater.upsdk.api.AppResponseInfo;
import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.CallApiImpl;

/**
 * Runs the callback delivery selected by {@code code}.
 */
public final class CallbackDispatcher2 implements Runnable {
    public final int code;

    public final Callback callback;

    public final AppResponseInfo appResponse;

    public CallbackDispatcher2(Callback callback, AppResponseInfo info, int code) {
        this.code = code;
        this.callback = callback;
        this.appResponse = info;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                CallApiImpl.callInvokeCallback(callback, appResponse);
                break;
            case 1:
                CallApiImpl.callNotifyCallback(callback, appResponse);
                break;
            case 2:
                CallApiImpl.callDeliverCallback(callback, appResponse);
                break;
            // Every code other than 0, 1 or 2, negatives included, falls through to the post
            // delivery.
            default:
                CallApiImpl.callPostToCallback(callback, appResponse);
                break;
        }
    }
}
