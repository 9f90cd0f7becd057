/*
 * An OkHttp interceptor that sends a request once and then repeats it up to MAX_COUNT more times,
 * so at most four calls in total. A response is retried when it is unsuccessful and its code is
 * not in retryCodes. An IOException is retried only when isIoExceptionRetryable allows it. Each
 * superseded response is closed before the next call, DNS failures back off off the main thread,
 * and the last response is returned even if unsuccessful. URLs containing a retryKeywords entry
 * are logged at warn with only their path.
 */
package com.hihonor.hncloud.base.okhttp;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.AppLogger;
import unnamed.ContextHolder;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;

/**
 * Interceptor that retries a failed request up to three times.
 */
public final class RetryInterceptor implements Interceptor {
    private static final String TAG = "RetryInterceptor";
    /**
     * Counts retries after the first call, not total calls.
     */
    private static final int MAX_COUNT = 3;
    /**
     * Unsuccessful responses with these codes are returned at once without any retry.
     */
    public static final List<Integer> retryCodes = Arrays.asList(400, 401, 403, 429);
    /**
     * Milliseconds per retry number, so the DNS backoff grows 500 ms, then 1000 ms.
     */
    private static final int SLEEP_INTERVAL_FOR_HOST = 500;
    /**
     * Each entry is a substring of the URL, not a whole path segment.
     */
    public static final HashSet<String> retryKeywords = new HashSet<String>() {
        {
            add("basic");
            add("user");
            add("sync");
        }
    };

    public RetryInterceptor() {
    }

    /**
     * whether the IOException is retryabled.
     *
     * @param e IOException
     * @return true when the IOException is retryabled, else false
     */
    public static boolean isIoExceptionRetryable(IOException e) {
        // Thread.interrupted clears the interrupt flag while checking it, so the thread's
        // interrupt status is consumed here.
        if (Thread.interrupted()) {
            AppLogger.warn("RetryInterceptor", "isIOExceptionRetryable interrupted", null);
            return false;
        }

        // 处理socket或dns相关异常
        if (!(e instanceof SocketTimeoutException) && !(e instanceof UnknownHostException)) {
            // Every IOException other than a socket timeout or unknown host is retried without
            // checking the network.
            return true;
        }
        Context context = ContextHolder.context;
        boolean isMobileConnected;
        if (context == null) {
            AppLogger.error("NetworkUtils", "isMobileConnected, context is null", null);
            isMobileConnected = false;
        } else {
            isMobileConnected = NetworkUtils.isMobileConnected(NetworkUtils.getNetworkState(context));
        }
        boolean hasWifiPort = NetworkUtils.hasWifiPort(ContextHolder.context);
        boolean hasCapability = NetworkUtils.hasCapability();
        LogUtil2.logWithBoolean(LogUtil2.formatWifiState("isInvalidatedWifi hasCapability:",
                " hasWifiPort:", " hasMobilePort:", hasCapability, hasWifiPort), isMobileConnected, "NetworkUtils");
        // A network port is present but the connection is not validated: do not retry
        boolean isInvalidatedWifi = (hasCapability || hasWifiPort || isMobileConnected) && !hasCapability;
        // The condition reduces to !hasCapability && (hasWifiPort || isMobileConnected); for
        // example, with no capability and a Wi-Fi port present, the exception is not retried,
        // while with no capability and no ports it is.
        return !isInvalidatedWifi;
    }

    public final String extractPath(String url) {
        String result;
        try {
            int end = url.indexOf("//");
            if (end != -1) {
                String sub = url.substring(end + 2);
                end = sub.indexOf("/");
                if (end != -1) {
                    result = sub.substring(end);
                } else {
                    result = sub;
                }
            } else {
                result = "";
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "getNewUrl e ", e);
            result = "";
        }
        return result;
    }

    @Override
    public Response intercept(@NonNull final Interceptor.Chain chain) throws IOException {
        boolean isNeedRetry;
        int count = 0;
        Response response = null;
        Request request = chain.request();
        try {
            response = chain.proceed(request);
            int code = response.code();
            AppLogger.debug(TAG, "retry code: " + code);
            // Retries are decided by the same rule here and inside the loop.
            isNeedRetry = !response.isSuccessful() && !retryCodes.contains(code);
        } catch (IOException e) {
            // When the first call's exception is retryable, response stays null and the loop makes
            // the next call.
            isNeedRetry = isIoExceptionRetryable(e);
            if (!isNeedRetry) {
                throw e;
            }
        }
        while (isNeedRetry && count < MAX_COUNT) {
            count++;
            if (response != null) {
                // The previous response is closed before it is replaced, so its connection and
                // body are released.
                response.close();
            }
            try {
                response = chain.proceed(request);
                int code = response.code();
                String url = request.url().toString();
                boolean printInfo = false;
                isNeedRetry = !response.isSuccessful() && !retryCodes.contains(code);
                for (String keyword : retryKeywords) {
                    if (url.contains(keyword)) {
                        printInfo = true;
                        break;
                    }
                }
                if (printInfo) {
                    AppLogger.warn(TAG, "retry " + extractPath(url) + ", retry num = (" + count + "/" + MAX_COUNT
                            + "), code = " + code + ", isSuccess = " + response.isSuccessful(), null);
                } else {
                    AppLogger.debug(TAG, "retry " + url + ", retry num = (" + count + "/" + MAX_COUNT
                            + "), code = " + code + ", isSuccess = " + response.isSuccessful());
                }
            } catch (IOException e) {
                isNeedRetry = isIoExceptionRetryable(e);
                AppLogger.error(TAG, "retry " + extractPath(request.url().toString()) + ", retry num = " + "(" + count
                        + "/" + MAX_COUNT + ")", e);
                // A failure on the last allowed retry is always rethrown, so the method never
                // returns a response that was already closed.
                if (count == MAX_COUNT || !isNeedRetry) {
                    throw e;
                }
                // Back off before retrying a DNS failure, unless on the main thread
                if (e instanceof UnknownHostException && Looper.getMainLooper() != Looper.myLooper()) {
                    // Sleeps 500 ms after the first failed retry and 1000 ms after the second, and
                    // the third failure throws before reaching this point.
                    SystemClock.sleep(SLEEP_INTERVAL_FOR_HOST * (long) count);
                }
            }
        }
        // The response may still be unsuccessful, either because retries ran out or because its
        // code is in retryCodes.
        return response;
    }
}
