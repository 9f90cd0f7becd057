/*
 * An OkHttp interceptor that adds authorization and device headers to each request and handles
 * 400, 401 and 403 replies. buildRequest picks a bearer token from stored preferences. When the
 * stored server token is old, it first blocks up to ten seconds on a login-status query or on a
 * refresh shared between threads. intercept sends the request. On 401 it requests a new server
 * token and resends once; on 403, or a 400 whose body code is in retryCodes, it queries login
 * status, then rewrites, throws or resends. The per-thread retryCount caps these retries, and
 * outcomes are reported as analytics events.
 */
package com.hihonor.hncloud.base.retrofit;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.hihonor.hncloud.base.bean.BaseResult;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.common.SystemUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountLoginState;
import unnamed.HiAnalyticsUtil;
import unnamed.CollectionUtils;
import unnamed.CommonUtils;
import unnamed.DeviceUtils;
import unnamed.LoginStatusLatchCallback;
import unnamed.Logger;
import unnamed.RefreshLatchConsumer;
import unnamed.ServerTokenUtil;
import unnamed.SyncResponseCallback;
import unnamed.UriParamParser;

/**
 * The type Header interceptor.
 *
 */
public class HeaderInterceptor implements Interceptor {
    private static final String TAG = "HeaderInterceptor";
    /**
     * Default charset for decoding an error body whose content type names none.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public final Context context;
    /**
     * Set on the first buildRequest call and then reused by this instance.
     */
    public String phoneType;
    /**
     * Only a 400 whose parsed body code is one of these goes on to the login-status path; every
     * other 400 is returned unchanged.
     */
    public static final List<Integer> retryCodes =
            Arrays.asList(30004, 30005, 30006, 30007);

    /**
     * Per-thread attempt counter shared by the 401 path and the 400/403 path. An absent value
     * counts as 1, and the counter is set to 0 when the limit is hit.
     */
    public static final ThreadLocal<Integer> retryCount = new ThreadLocal<>();

    /**
     * URL substrings that decide whether logRequest and logResponse write a line.
     */
    public static final HashSet<String> urlFilters = new HashSet<String>() {
        {
            add("token");
            add("file/v3");
        }
    };

    /**
     * Instantiates a new Header interceptor.
     *
     * @param context the context
     */
    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Sends the fields as an ordered map under one event id. appName is always sent as an empty
     * string, because the local is never assigned.
     */
    public static void reportAuthEvent(String resultCode, String msg, String retryNum) {
        Context appContext = HiAnalyticsUtil.appContext;
        String appName = "";
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("appName", TextUtils.isEmpty(appName) ? "" : appName);
        maps.put("eventName", "AuthEvent");
        maps.put("resultCode", TextUtils.isEmpty(resultCode) ? "" : resultCode);
        maps.put("msg", msg);
        maps.put("retryNum", retryNum);
        HiAnalyticsUtil.sendBiEvent("880701100", maps);
    }

    public static void report401(String retryNum) {
        reportAuthEvent("401", "401 network Exception", retryNum);
    }
    /**
     * Used for both 400 and 403 outcomes; the HTTP status becomes the resultCode.
     */
    public static void report403(int code, String retryNum) {
        reportAuthEvent(code + "", "403 network Exception", retryNum);
    }

    /**
     * Replaces the body with {"code":code,"desc":desc} as text/plain and forces status 200. For
     * example, (0, "request success") yields {"code":0,"desc":"request success"}. On a
     * JSONException the original response is returned untouched.
     */
    public static Response buildJsonResponse(Response response, int code, String desc) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("desc", desc);
            ResponseBody responseBody = ResponseBody.create(MediaType.get("text/plain"), jsonObject.toString());
            return response.newBuilder()
                    .code(200)
                    .body(responseBody)
                    .build();
        } catch (JSONException jsonException) {
            Logger.logErrorWithThrowable(TAG,"JSONException error", jsonException);
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // A URL ending in "/v1/token" passes isGetToken true, so buildRequest uses the stored
        // server token without the age checks and waits.
        Request request = buildRequest(chain, originalRequest.url().toString().endsWith("/v1/token"));

        logRequest(request);
        // Held in a one-element array so that SyncResponseCallback can be given the same slot
        // along with the latch and the result integer.
        Response[] response = new Response[] {chain.proceed(request)};
        int statusCode = response[0].code();
        logResponse(response[0]);
        if (response[0] == null) {
            return response[0];
        } else if (statusCode == 400 || statusCode == 401 || statusCode == 403) {
            ResponseBody responseBody = response[0].body();
            BaseResult baseResult = null;

            if (statusCode == 401) {
                // Example: with no value the counter reads 1, 1 < 3, so it is stored as 2 and a
                // token is requested.
                int retryNum = retryCount.get() != null ? retryCount.get() : 1;
                Logger.logInfo(TAG, "401 retryNum === 1 var ==" + retryCount.get());
                if (retryNum < 3) {
                    retryCount.set(++retryNum);
                    // A result of 2 makes the interceptor throw. Any other result removes the
                    // counter and resends, so the counter only builds up across 401s whose token
                    // request returned 2.
                    int requestCode = ServerTokenUtil.requestServerToken(context, 1);
                    if (requestCode != 2) {
                        retryCount.remove();
                        // Rebuilt from the chain's original request with isGetToken false, so the
                        // newly stored token goes through the normal selection.
                        request = buildRequest(chain, false);
                        logRequest(request);
                        try {
                            // Frees the 401 response before the second proceed.
                            response[0].close();
                            response[0] = chain.proceed(request);
                            statusCode = response[0].code();
                            Logger.logInfo(TAG, "401 request sending tryCode = " + statusCode);
                            if (statusCode == 200) {
                                retryCount.remove();
                            }
                            logResponse(response[0]);
                        } catch (Exception e) {
                            Logger.logError(TAG, "Exception error msg:" + e.toString());
                            // The original 401 response is closed by now, so a failed resend
                            // is thrown instead of returning it.
                            throw e instanceof IOException ? (IOException) e : new IOException(e);
                        } finally {
                            // Runs whether the resend returned or threw, so every resend attempt
                            // is reported.
                            report401(retryNum + "");
                            Logger.logInfo(TAG, "401 retryNum  finally === " + retryNum);
                        }
                        return response[0];
                    } else {
                        throw new IOException("401 retryNum === " + retryNum);
                    }
                } else {
                    // Limit reached: the counter is set to 0, not removed, so the next 401 on this
                    // thread reads 0 and stores 1.
                    report401(retryNum + "");
                    retryCount.set(0);
                    throw new IOException("401 retryNum === " + 0);
                }
            }
            // Loads the whole body into the source buffer and parses a clone, which leaves the
            // buffered bytes unread for whoever consumes the response later. Any failure just
            // leaves baseResult null.
            try {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();
                long contentLength = responseBody.contentLength();
                if (contentType != null) {
                    charset = contentType.charset(UTF8_CHARSET);
                }
                // Only a length of exactly 0 skips parsing; an unknown length (-1) is still read.
                if (contentLength != 0L) {
                    String body = buffer.clone().readString(charset);
                    baseResult = GsonUtil.GsonToBean(body, BaseResult.class);
                }
            } catch (Exception e) {
                Logger.logErrorWithThrowable(TAG, "getResponseBodyResult error", e);
            }

            // a 403 is always retried, a 400 only for the known result codes
            if (statusCode == 400) {
                // A body that did not parse (baseResult null) also returns the 400 as is.
                if (baseResult == null || !retryCodes.contains(baseResult.getCode())) {
                    return response[0];
                }
            }
            // Same counter and limit as the 401 path: the third attempt on a thread reports,
            // resets to 0 and throws.
            int retryNum = retryCount.get() != null ? retryCount.get() : 1;
            Logger.logInfo(TAG, "code: " + statusCode + " retryNum === 1");
            if (retryNum < 3) {
                retryCount.set(++retryNum);
            } else {
                report403(statusCode, retryNum + "");
                retryCount.set(0);
                throw new IOException("400 or 403 retryNum === " + 0);
            }

            // The callback receives the result integer, the latch and the response slot. This
            // thread then waits up to ten seconds before reading the integer.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            AtomicInteger atomicInteger = new AtomicInteger();
            AccountLoginState.queryLoginStatusForHttp(context, new SyncResponseCallback(this, atomicInteger, countDownLatch, response));

            try {
                Logger.logInfo(TAG, "countDownLatch.await()");
                // The await result is ignored. If it times out, the integer may still be 0, which
                // falls through to the 400 and 403 branches.
                countDownLatch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger.logErrorWithThrowable(TAG, "countDownLatch.await()", e);
            }
            Logger.logInfo(TAG, "400 or 403 request sending....");
            // Result 104 turns the response into a 200 carrying code 999999 without resending.
            if (atomicInteger.get() == 104) {
                Logger.logError(TAG, "userId not same onFailed");
                response[0] = buildJsonResponse(response[0], 999999, "userId not same");
                report403(statusCode, retryNum + "");
            } else if (atomicInteger.get() == 106 || atomicInteger.get() == 102) {
                Logger.logError(TAG, "invalid service token");
                report403(statusCode, retryNum + "");
                retryCount.set(0);
                throw new IOException("400 or 403 && invalid service token " + atomicInteger.get());
            } else if (statusCode == 400) {
                // Any other result on a 400 returns a synthetic 200 with code 0 instead of
                // resending.
                response[0] = buildJsonResponse(response[0], 0, "request success");
            } else if (statusCode == 403) {
                // A 403 is resent with freshly built headers. If proceed throws, the exception is
                // only logged and response[0] still holds the 403.
                request = buildRequest(chain, false);
                logRequest(request);
                try {
                    response[0] =  chain.proceed(request);
                    statusCode = response[0].code();
                    Logger.logInfo(TAG, "403 request sending tryCode = " + statusCode);
                    if (statusCode == 200) {
                        retryCount.remove();
                    }
                    logResponse(response[0]);
                } catch (Exception e) {
                    Logger.logError(TAG, "Exception error msg:" + e.toString());
                } finally {
                    // Always reported under code 403, even when the resend succeeded.
                    report403(403, retryNum + "");
                    Logger.logError(TAG, "400 or 403 retryNum  finally === " + retryNum);
                }
            }
        }
        return response[0];
    }

    /**
     * Logs the method and masked URL only for URLs containing a urlFilters entry, and at most once
     * because of the break.
     */
    public static void logRequest(Request request) {
        String requestLog = "";
        String methodName = request.method();
        String getNewUrl = request.url().toString();
        for (String urlFilter : urlFilters) {
            if (getNewUrl.contains(urlFilter)) {
                requestLog = "requestLog request methodName:" + methodName + ",getNewUrl:" + normalizeUrl(getNewUrl);
                Logger.logInfo(TAG, requestLog);
                break;
            }
        }

        if ("POST".equalsIgnoreCase(methodName)) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                try {
                    requestBody.writeTo(buffer);
                    buffer.readByteString();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Uses the same filter check as logRequest, written as a stream anyMatch, and logs the status
     * code with the masked URL.
     */
    public static void logResponse(Response response) {
        ResponseBody responseBody = response.body();
        String responseLog = "";
        String responseNewUrl = response.request().url().toString();
        boolean flag = urlFilters.stream().anyMatch(responseNewUrl::contains);
        String getResponseNewUrl = response.request().url().toString();
        if (flag) {
            responseLog =
                    "responseLog response code == "
                            + response.code()
                            + ",getNewUrl: "
                            + normalizeUrl(getResponseNewUrl);
            Logger.logInfo(TAG, responseLog);
        }
    }

    public static String normalizeUrl(String url) {
        String newUrl = "";
        try {
            int index = url.indexOf("//");
            if (index != -1) {
                newUrl = url.substring(index + 2);
                int index0 = newUrl.indexOf("/");
                if (index0 != -1) {
                    newUrl = newUrl.substring(index0);
                }

                String regex = "[0-9]{2,}";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(newUrl);
                // For shareSpace paths, runs of two or more digits are masked one by one. The
                // do-while replaces at most six runs (i goes 0 to 5), and appendTail copies the
                // rest unmasked.
                if (matcher.find() && newUrl.contains("/user/shareSpace")) {
                    int i = 0;
                    StringBuffer stringBuffer = new StringBuffer();
                    do {
                        matcher.appendReplacement(stringBuffer, CommonUtils.maskMiddle(matcher.group()));
                        i++;
                    } while (i <= 5 && matcher.find());
                    matcher.appendTail(stringBuffer);
                    newUrl = stringBuffer.toString();
                }
            }
            // The whole remaining string is masked again after the digit pass.
            newUrl = CommonUtils.maskMiddle(newUrl);
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "getNewUrl e ", e);
            newUrl = "";
        }
        return newUrl;
    }

    /**
     * Rebuilds the chain's current request with an Authorization header chosen from stored tokens,
     * plus device, app and locale headers. When the server token is old, this can block the
     * calling thread for up to ten seconds.
     */
    public final Request buildRequest(Chain chain, boolean isGetToken) {
        String accessToken;
        if (isGetToken) {
            accessToken = AccountSpUtil.getString(context, "serverToken");
        } else if (CollectionUtils.isEmpty(AccountSpUtil.getString(context, "serverToken"))) {
            accessToken = null;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long requestTime = AccountSpUtil.getLong(context, "serverTokenRequestTime", 0L);
            long expiresTime = AccountSpUtil.getLong(context, "expiresTime", 0L);
            // Elapsed time at or beyond expiresTime counts as expired. A requestTime of 0 (never
            // recorded) skips both age checks.
            if (requestTime != 0L && currentTimeMillis - requestTime >= expiresTime) {
                // the server token has expired: wait for the login status query
                Logger.logInfo("AccountManager", "getValidServerToken over 7 day start");
                CountDownLatch latch = new CountDownLatch(1);
                // The query result is not used here; the token is simply read again at the end
                // after the wait.
                AccountLoginState.queryLoginStatusForHttp(context, new LoginStatusLatchCallback(latch));
                try {
                    Logger.logInfo("AccountManager", "countDownLatch.await()");
                    latch.await(10000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger.logErrorWithThrowable("AccountManager", "countDownLatch.await()", e);
                }
                Logger.logInfo("AccountManager", "getValidServerToken over 7 day end");
            } else {
                // refresh ahead of expiry, one day before the threshold time
                long refreshInterval = expiresTime - AccountSpUtil.getLong(context, "ThresholdTime", 0L) - 86400000L;
                // Example: expiresTime of 7 days and ThresholdTime of 1 day give 7 − 1 − 1 = 5
                // days, so a refresh starts once more than 5 days have passed. A non-positive
                // interval falls back to one day.
                if (requestTime != 0L
                        && currentTimeMillis - requestTime > (refreshInterval > 0L ? refreshInterval : 86400000L)) {
                    Logger.logInfo("AccountManager", "getValidServerToken over 5 day start");
                    CountDownLatch latch = new CountDownLatch(1);
                    RefreshLatchConsumer refreshCallback = new RefreshLatchConsumer(latch);
                    ArrayList pendingCallbacks = ServerTokenUtil.pendingList;
                    boolean isFirstRequest;
                    // The size after adding tells whether another thread already started a
                    // refresh. Only a list holding just this entry makes this thread the one that
                    // refreshes.
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(refreshCallback);
                        Logger.logInfo("NetUtil", "refreshServerToken start count: " + pendingCallbacks.size());
                        isFirstRequest = pendingCallbacks.size() <= 1;
                    }
                    // only the first caller refreshes, the others are notified with its result
                    if (isFirstRequest) {
                        // The network call runs outside the lock so other threads can queue
                        // meanwhile. Afterwards every queued consumer, including this thread's
                        // own, receives the same code, and the list is cleared under the lock.
                        int requestCode = ServerTokenUtil.requestServerToken(context, 1);
                        synchronized (pendingCallbacks) {
                            int size = pendingCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                ((Consumer) pendingCallbacks.get(i)).accept(requestCode);
                            }
                            ServerTokenUtil.pendingList.clear();
                        }
                        Logger.logInfo("NetUtil", "refreshServerToken end");
                    }
                    // Threads that did not refresh wait up to ten seconds on the latch held by
                    // their queued consumer.
                    try {
                        Logger.logInfo("AccountManager", "countDownLatch.await()");
                        latch.await(10000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        Logger.logErrorWithThrowable("AccountManager", "countDownLatch.await()", e);
                    }
                    Logger.logInfo("AccountManager", "getValidServerToken over 5 day end code");
                }
            }
            // Read after any wait, so a token stored by the query or refresh is the one used.
            accessToken = AccountSpUtil.getString(context, "serverToken");
        }
        // Channel values come from the shared UriParamParser.params; missing ones become empty
        // strings.
        BaseBundle params = UriParamParser.params;
        String srcChannel = params.getString("srcChannel");
        srcChannel = srcChannel == null ? "" : srcChannel;
        String channelId = params.getString("cid");
        channelId = channelId == null ? "" : channelId;
        Request.Builder builder = chain.request().newBuilder();

        if (CollectionUtils.isNotEmpty(accessToken)) {
            // 如果存在serverToken则优先使用serverToken
            builder.addHeader("Authorization", "Bearer " + accessToken);
        } else {
            // Fallback is the account access token with the device ticket header. If neither token
            // is stored, no Authorization header is added.
            String accessTokenString = AccountSpUtil.getString(context, "accessToken");
            if (CollectionUtils.isNotEmpty(accessTokenString)) {
                String deviceTicket = AccountSpUtil.getString(context, "deviceTicket");
                builder.addHeader("Authorization", "Bearer " + accessTokenString).addHeader("x-hn-dt", deviceTicket);
            }
        }

        // addHeader appends, so headers of the same name already on the original request are kept
        // alongside these.
        builder
                .addHeader("Accept-Language", CountryUtil.getLanguageCode())
                .addHeader("x-hn-did", AccountSpUtil.getString(context, "deviceId"))
                .addHeader("Connection", "keep-alive");

        // The beta check runs once per interceptor instance.
        if (phoneType == null) {
            phoneType = SystemUtil.initIsBeta() ? "beta" : "release";
        }
        // siteId defaults to 1 when nothing is stored.
        builder
                .addHeader("x-hn-phonetype", phoneType)
                .addHeader("x-hn-uid", AccountSpUtil.getString(context, "headerUserId"))
                .addHeader("x-hn-terminalType", Build.MODEL)
                .addHeader("x-hn-deviceAliasName", DeviceUtils.getDeviceName(context))
                .addHeader("x-hn-appVer", DeviceUtils.getAppVersionName(context))
                .addHeader("x-hn-romVer", Build.DISPLAY)
                .addHeader("x-hn-siteId", String.valueOf(AccountSpUtil.getInt(context, "siteId", 1)))
                .addHeader("x-hn-countryCode", AccountSpUtil.getString(context, "countryCode"))
                .addHeader("x-hn-uiVer", DeviceUtils.regionInfo.getUiVersion())
                .addHeader("User-Agent", "com.hihonor.hncloud" + "/" + DeviceUtils.getAppVersionName(context))
                .addHeader("x-hn-srcChannel", srcChannel)
                .addHeader("x-hn-channelId", channelId)
                .addHeader("x-hn-androidVer", String.valueOf(Build.VERSION.SDK_INT));
        return builder.build();
    }
}
