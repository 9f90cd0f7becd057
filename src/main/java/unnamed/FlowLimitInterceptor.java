/*
 * OkHttp interceptor that enforces limits set by the server on requests built by Retrofit. It
 * builds a key for each interface and looks it up in a map shared through BusyGuard.helper. If the
 * stored limit window for that key is still open, the request is refused without being sent.
 * Otherwise the request goes out, carrying any stored x-retry-policy. When the server answers 429,
 * the interceptor records retry-after, the policy and a start time under the key, saves the map,
 * closes the response and throws FlowLimitException in place of returning the response.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.FlowLimitInfo;
import com.hihonor.hncloud.base.exception.FlowLimitException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.Invocation;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public final class FlowLimitInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String str;
        Request request = chain.request();
        String method = request.method();
        Invocation requestTag = request.tag(Invocation.class);
        // Requests without a Retrofit Invocation tag have no annotated method, so they pass
        // through without any limit check.
        if (requestTag == null) {
            return chain.proceed(request);
        }
        Annotation[] annotations = requestTag.method().getAnnotations();
        int i = 0;
        // Takes the path template from the first GET, POST, PUT or DELETE annotation on the
        // service method; with none of these, the template stays empty.
        while (true) {
            if (i >= annotations.length) {
                str = "";
                break;
            }
            Annotation annotation = annotations[i];
            ShareCloudTools.logDebug("FlowLimitInterceptor", "getPathTemplate annotation: " + annotation);
            if (annotation instanceof GET) {
                str = ((GET) annotation).value();
                break;
            } else if (annotation instanceof POST) {
                str = ((POST) annotation).value();
                break;
            } else if (annotation instanceof PUT) {
                str = ((PUT) annotation).value();
                break;
            } else if (annotation instanceof DELETE) {
                str = ((DELETE) annotation).value();
                break;
            } else {
                i++;
            }
        }
        ShareCloudTools.logDebug("FlowLimitInterceptor", "flow limit pathTemplate: " + str + ", path: " + request.url().encodedPath());
        // The interface name is built from the HTTP method, "_" and the unexpanded template, so
        // calls that differ only in path parameters share one name.
        String sb = LogUtil2.buildString(new StringBuilder(), method, "_", str);
        List<String> pathSegments = request.url().pathSegments();
        ShareCloudTools.logDebug("FlowLimitInterceptor", "getInterfaceKey pathSegments: " + pathSegments);
        ActivityConstants manager = BusyGuard.helper;
        ConcurrentHashMap concurrentHashMap = manager.limitInfoMap;
        String sb2;
        // Some interfaces are limited per app, keyed by the second path segment.
        if (ActivityConstants.appScopedInterfaces.contains(sb) && pathSegments.size() >= 2) {
            // Example: path /v1/gallery/files gives segments [v1, gallery, files], so appName is
            // "gallery" and the key becomes "gallery_" followed by the method-and-template name.
            String appName = pathSegments.get(1);
            ShareCloudTools.logInfo("FlowLimitInterceptor", "getInterfaceKey appName: " + appName);
            sb2 = appName + "_" + sb;
        } else {
            // The fallback key uses the concrete encoded path, so each distinct path value gets
            // its own limit entry.
            sb2 = CodeUtils.newBuilderPair(method, "_").append(request.url().encodedPath()).toString();
        }
        FlowLimitInfo flowLimitInfo = (FlowLimitInfo) concurrentHashMap.get(sb2);
        if (flowLimitInfo != null) {
            // While the window is open, the map is saved and a 429 FlowLimitException with
            // sub-code 10429 is thrown before chain.proceed, so nothing reaches the network.
            if (ActivityConstants.isInLimitTime(sb2, flowLimitInfo)) {
                manager.saveLimitInfo();
                throw new FlowLimitException(429, 10429, "in limiting time");
            }
            String retryPolicy = flowLimitInfo.getRetryPolicy();
            // A policy the server sent with an earlier 429 is sent back as a header on later calls
            // to the same key.
            if (!TextUtils.isEmpty(retryPolicy)) {
                request = request.newBuilder().addHeader("x-retry-policy", retryPolicy).build();
            }
        }
        Response[] responseArr = {chain.proceed(request)};
        int code = responseArr[0].code();
        ShareCloudTools.logDebug("FlowLimitInterceptor", "flow limit code: " + code);
        // A response that is not 429 is returned unchanged, and any stored entry for the key is
        // kept.
        if (code != 429) {
            return responseArr[0];
        }
        String str2 = responseArr[0].headers().get("retry-after");
        String str3 = responseArr[0].headers().get("x-retry-policy");
        long parseLongSafe = CryptoUtils.parseLongSafe(str2);
        FlowLimitInfo flowLimitInfo2 = new FlowLimitInfo();
        flowLimitInfo2.setRetryAfterTime(parseLongSafe);
        flowLimitInfo2.setRetryPolicy(str3);
        // elapsedRealtime counts from boot and does not change when the wall clock is set, so the
        // window is measured from this moment.
        flowLimitInfo2.setStartTime(SystemClock.elapsedRealtime());
        if (TextUtils.isEmpty(sb2)) {
            ShareCloudTools.logError("FlowLimitManager", "addLimitInterface interfacePath isEmpty");
        } else {
            ShareCloudTools.logInfo("FlowLimitManager", "addLimitInterface: " + sb2 + ", limitInfo: " + flowLimitInfo2);
            // put replaces any earlier entry for this key, so the newest retry-after always
            // applies.
            concurrentHashMap.put(sb2, flowLimitInfo2);
        }
        ShareCloudTools.logInfo("FlowLimitInterceptor", "flow limit retryAfterTime: " + parseLongSafe + ", retryPolicy: " + str3);
        manager.saveLimitInfo();
        // The caller gets an exception and not this response, so it is closed here to release its
        // body.
        responseArr[0].close();
        throw new FlowLimitException(code, "429 Too Many Requests");
    }
}
