/*
 * Retries an OkHttp request up to three extra times when it fails with a retryable I/O error or
 * with an unsuccessful status that is not in retryStatusCodes. intercept makes the first call,
 * then loops, closing any earlier response before each new attempt and logging each result. URLs
 * containing a marker are logged at warning level with only their path, taken from getUrlPath.
 * isRetryableIOException judges each exception, asking NetworkUtils about timeouts and unknown
 * hosts, and retries after an unknown host wait longer each round when off the main thread.
 */
package com.hihonor.hncloud.base.okhttp;

import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ShareCloudTools;
import unnamed.NetworkUtils;
import unnamed.LogUtil2;
import unnamed.CommonUtils4;

/**
 * 自定义重试拦截器，拦截IO异常和特定code。
 */
public final class RetryInterceptor2 implements Interceptor {
    /**
     * Number of retries after the first attempt, so a request is sent at most four times.
     */
    private static final int MAX_RETRY_TIMES = 3;
    // URL 片段集合，命中时日志只打印路径部分
    public static final HashSet<String> retryUrlMarkers = RetryInterceptor.retryKeywords;
    /**
     * Milliseconds added to the wait on each retry after an UnknownHostException.
     */
    private static final int WAIT_TIME_INCREASE_RATE_WHEN_NO_NETWORK = 500;
    /**
     * Unsuccessful responses with these codes are returned as they are instead of being retried.
     */
    public static final List<Integer> retryStatusCodes = Arrays.asList(400, 401, 403, 404, 429);

    @Override
    public final Response intercept(Chain chain) throws IOException {

        boolean foundRetryableResult = false;
        Response response = null;

        int tryCount = 0;

        Request request = chain.request();
        try {
            response = chain.proceed(request);
            int code = response.code();
            ShareCloudTools.logDebug("RetryInterceptor", "retry code: " + code);
            // A 503 sets the flag; a 404 or any 2xx response does not.
            if (!response.isSuccessful() && !retryStatusCodes.contains(code)) {
                foundRetryableResult = true;
            }
        } catch (IOException e) {
            // I/O errors that cannot be retried propagate at once, with no retry at all.
            foundRetryableResult = isRetryableIOException(e);
            if (!foundRetryableResult) {
                throw e;
            }
        }


        while ((foundRetryableResult && tryCount < MAX_RETRY_TIMES)) {
            tryCount++;
            if (response != null) {
                // OkHttp refuses a new proceed while the earlier response is still open, so that
                // response is released first.
                response.close();
            }
            try {
                response = chain.proceed(request);

                int code = response.code();
                String newUrl = request.url().toString();
                // Recomputed each round, so the loop stops at the first response that is
                // successful or has a listed code.
                foundRetryableResult = !response.isSuccessful() && !retryStatusCodes.contains(code);

                boolean firmUrl = false;
                for (String keyOfUrl : retryUrlMarkers) {
                    if (newUrl.contains(keyOfUrl)) {
                        firmUrl = true;
                        break;
                    }
                }

                if (firmUrl) {
                    ShareCloudTools.logWarning("RetryInterceptor", "retry " + getUrlPath(newUrl) +
                        ", retry num = (" + tryCount + "/" + MAX_RETRY_TIMES +
                        "), code = " + code + ", isSuccess = " + response.isSuccessful());
                } else {
                    ShareCloudTools.logDebug("RetryInterceptor", "retry " + newUrl +
                        ", retry num = (" + tryCount + "/" + MAX_RETRY_TIMES +
                        "), code = " + code + ", isSuccess = " + response.isSuccessful());

                }
            } catch (IOException e) {
                foundRetryableResult = isRetryableIOException(e);
                ShareCloudTools.logErrorWithThrowable("RetryInterceptor",
                    "retry " + getUrlPath(request.url().toString()) +
                        ", retry num = (" + tryCount + "/" + MAX_RETRY_TIMES + ")", e);
                // 不可重试或者达到最大尝试次数时抛出异常，否则进行下一次重试
                if (tryCount == MAX_RETRY_TIMES || !foundRetryableResult) {
                    throw e;
                }
                // Only host-lookup failures back off, and only off the main thread so the UI
                // thread is not blocked. tryCount 1 waits 500 ms and tryCount 2 waits 1000 ms. At
                // tryCount 3 the exception has already been thrown.
                if ((e instanceof UnknownHostException) &&
                    Looper.getMainLooper() != Looper.myLooper()) {
                    SystemClock.sleep((long) tryCount * WAIT_TIME_INCREASE_RATE_WHEN_NO_NETWORK);
                }
            }
        }

        // This is either a successful response or the last unsuccessful one once the retries run
        // out.
        return response;
    }

    public static String getUrlPath(String url) {
        try {
            String doubleSlash = "//";
            int startIndex = url.indexOf(doubleSlash);
            if (startIndex != -1) {
                startIndex += doubleSlash.length();
                url = url.substring(startIndex);

                int firstSlashIndex = url.indexOf("/");
                if (firstSlashIndex != -1) {
                    url = url.substring(firstSlashIndex);
                }
            } else {
                url = "";
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("RetryInterceptor", "getNewUrl e ", e);
            url = "";
        }
        return url;
    }

    public static boolean isRetryableIOException(IOException e) {

        // Thread.interrupted also clears the interrupt flag, and an interrupted thread never
        // retries.
        if (Thread.interrupted()) {
            ShareCloudTools.logWarning("RetryInterceptor", "isIOExceptionRetryable interrupted");
            return false;
        }
        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            boolean hasCapability = NetworkUtils.hasCapability();
            boolean hasMobilePort = NetworkUtils.hasMobilePort(CommonUtils4.context);
            boolean hasWifiPort = NetworkUtils.hasWifiPort(CommonUtils4.context);
            // True when a port is reported without a validated capability; timeouts and host
            // lookups are then not retried.
            boolean invalidatedWifi = (hasWifiPort || hasMobilePort || hasCapability) && !hasCapability;
            LogUtil2.logNetworkState(LogUtil2
                    .formatWifiState("isInvalidatedWifi hasCapability:", " hasWifiPort:",
                        " hasMobilePort:", hasWifiPort, hasMobilePort),
                hasCapability, "NetworkUtil");
            // Example: a Wi-Fi port with no capability returns false, while no port and no
            // capability returns true.
            return !invalidatedWifi;
        } else {
            // Any other kind of I/O error counts as retryable.
            return true;
        }

    }

}
