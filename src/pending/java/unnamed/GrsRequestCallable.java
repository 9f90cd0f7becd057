/*
 * Sends one GET to the task's URL with a User-Agent header. It wraps either the status, headers
 * and response, or the IOException, together with the elapsed time, in an HttpReportData. That
 * record is stored as grsResponse and handed to the callback. Both call and callRequest wrap their
 * work in the instrumentation pre and post hooks, so call runs each hook twice around callRequest.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.requestremote.GrsRequestTask;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GrsRequestCallable extends GrsRequestTask
        implements Callable<HttpReportData> {
    private static final String TAG = "ad2";

    /**
     * Instrumentation state used by the pre and post hooks. It is transient, so Java serialization
     * leaves it out.
     */
    public transient NBSRunnableInspect nbsHandler;

    public GrsRequestCallable(String url, int index, RequestCallback callBack, Context context, String serviceName, GrsBaseInfo grsBaseInfo) {
        super(url, index, callBack, context, serviceName, grsBaseInfo, null);
        nbsHandler = new NBSRunnableInspect();
    }

    @Override
    public HttpReportData call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        HttpReportData result = callRequest();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    /**
     * Returns null without calling back when no client can be built for the URL. Otherwise it
     * notifies the callback, which must be a GrsRequestCallback, and returns the filled
     * grsResponse. Exceptions other than IOException propagate and skip the callback.
     */
    public HttpReportData callRequest() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        String str = TAG;
        Logger.i(str, "Get call execute");
        // both stay 0 when the request fails before it is sent
        long startElapsed = 0L;
        long startTime = 0L;
        long endElapsed;
        long endTime;
        try {
            String httpUrl = getHttpUrl();
            OkHttpClient client = NetworkClientFactory.getClient(getContext(), httpUrl);
            if (client == null) {
                Logger.w(str, "create okHttpClient instance by url return null.");
                NBSRunnableInstrumentation.sufRunMethod(this);
                return null;
            }
            String userAgent = CloudAccountUtils.getUserAgent(getContext(), getServiceName());
            Logger.d(str, "request to grs server with a User-Agent header is:".concat(userAgent));
            Request request = new Request.Builder().url(getHttpUrl()).get().header("User-Agent", userAgent).build();
            // Timing starts just before execute, so building the client and the request is not
            // counted. elapsedRealtime gives the duration, and currentTimeMillis gives the
            // wall-clock start and end.
            startElapsed = SystemClock.elapsedRealtime();
            startTime = System.currentTimeMillis();
            Response response = client.newCall(request).execute();
            endElapsed = SystemClock.elapsedRealtime();
            endTime = System.currentTimeMillis();
            int code = response.code();
            this.grsResponse = new HttpReportData(code, response.headers(), response, endElapsed - startElapsed);
            Logger.i(str, "GrsResponse code = " + code);
        } catch (IOException e) {
            endElapsed = SystemClock.elapsedRealtime();
            endTime = System.currentTimeMillis();
            Logger.e(str, "RequestCallable run task catch IOException");
            // On failure the exception and the time up to the failure are stored in place of a
            // response, so the callback still receives a record.
            this.grsResponse = new HttpReportData(e, endElapsed - startElapsed);
        }
        Logger.i(str, StringUtils2.formatTimingPrefix(startElapsed, "Request start time: ", " end time: ").append(endElapsed).append(" time takes： ").append(endElapsed - startElapsed).toString());
        // The URL and the wall-clock times are set after construction, for success and failure
        // records alike.
        this.grsResponse.url = getHttpUrl();
        getIndex();
        this.grsResponse.startTime = startTime;
        this.grsResponse.endTime = endTime;
        if (getCallBack() != null) {
            RequestCallback callBack = getCallBack();
            ((GrsRequestCallback) callBack).onRequestResult(this.grsResponse);
        }
        HttpReportData result = this.grsResponse;
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }
}
