/*
 * Sends account-server requests synchronously over OkHttp or on a worker pool, and retries,
 * throttles and refreshes the session on the way. sendRequestForResult and downloadGlobalConfig
 * call sendRequestSync, and sendRequestAsync hands the request to a RequestThread. sendRequestSync
 * counts the attempts, may refresh the global config before the last one, and calls sendRequest,
 * which checks the network and the local throttle, builds headers and body, posts, and acts on the
 * HTTP status. A 200 reply can lead through autoCheckSession or getNewSession to a new auth
 * request and then a resend. A 307 reply is redirected and other failing codes are resent, through
 * sendRequestSync again. The shared state is the sessionRefreshing flag, the throttle maps in
 * ThrottlingManagerHolder.instance and the per-uid cookie map in RemoteConfigFetcher's holder.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.exception.TokenInvalidatedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Every member is static, so callers use the class directly and never create an instance.
 */
public abstract class RequestManager {
    /**
     * Set to true by getNewSession before it sends its auth request. It is read and cleared
     * together in sendRequest when a ServiceTokenAuthRequest gets a 200 reply, and that decides
     * whether autoCheckSession runs for the auth reply. Every read and write happens under the
     * RequestManager.class lock.
     */
    public static boolean sessionRefreshing;

    /**
     * Runs the RequestThread jobs from sendRequestAsync. With 12 fixed threads, a thirteenth
     * concurrent request waits in the pool's queue until a thread is free.
     */
    public static final ExecutorService requestExecutor = Executors.newFixedThreadPool(12);

    /**
     * startFromTimes is 3 - tryTimes, and sendRequestSync stops once that count reaches 3. With
     * tryTimes 3 it starts at 0: a request that keeps failing with a code such as 500 is sent at
     * counts 1, 2 and 3, and the call at count 3 returns without sending. With tryTimes 1 it
     * starts at 2, which gives one attempt that also goes through the daily global-config check.
     * With tryTimes 0 nothing is sent.
     */
    public static Bundle sendRequestForResult(Context context, BaseRequest baseRequest, String sessionId) {
        sendRequestSync(context, baseRequest, sessionId, 3 - baseRequest.tryTimes, 0, 0, false);
        Bundle bundle = baseRequest.getResultBundle();
        // The parsed response fields are merged only for HTTP 200 with errorCode 0. Otherwise the
        // caller gets only the result bundle, which carries the status and error.
        if (200 == baseRequest.statusCode && baseRequest.errorCode == 0) {
            bundle.putAll(baseRequest.getResponseBundle());
        }
        return bundle;
    }

    /**
     * Sends the request once and handles the response.
     *
     * @return true when the request must not be continued by the caller
     */
    public static boolean sendRequest(Context context, BaseRequest baseRequest, String sessionId,
                                      int startFromTimes, int errorTimes, int refreshTimes, boolean isRetry)
            throws TokenInvalidatedException, IOException, XmlPullParserException {
        LogUtil2.logInfoIfEnabled("RequestManager", "sendRequest", true);
        // Status 1007 with a return of true makes sendRequestSync return at once: no retry and no
        // operation report. reportOperation also skips 1007.
        if (!AccountUtil.isNetworkAvailable(context)) {
            LogUtil2.logInfoIfEnabled("RequestManager", "networkIsAvaiable", true);
            baseRequest.statusCode = 1007;
            return true;
        }
        String url = baseRequest.getUrl(context);
        String packageName = context == null ? "" : context.getPackageName();
        String path;
        try {
            if (!TextUtils.isEmpty(url)) {
                path = new URL(url).getPath();
            } else {
                path = "";
            }
        } catch (MalformedURLException e) {
            LogUtil2.logError("RequestManager", "throttleCheck->MalformedURLException");
            path = "";
        }
        // limitTimes holds a window length in seconds and startTimes holds the millisecond time
        // the window began, under the same key. Both maps are filled from a server 429 reply
        // further down this method.
        ThrottlingManagerHolder throttlingManager = ThrottlingManagerHolder.instance;
        ConcurrentHashMap<String, Long> startTimes = throttlingManager.startTimes;
        ConcurrentHashMap<String, Integer> limitTimes = throttlingManager.limitTimes;
        // The first candidate key found in the throttling strategies is used
        String throttleKey = "";
        // The candidates are tried in order: "<package>|<path>" and then the bare path, and the
        // first key found in limitTimes is used. For package "p" and path "/a/b" the method checks
        // "p|/a/b" before "/a/b".
        if (!limitTimes.isEmpty() && !TextUtils.isEmpty(path)) {
            ArrayList<String> candidateKeys = new ArrayList<>(3);
            if (!TextUtils.isEmpty("")) {
                candidateKeys.add("|" + path);
            }
            if (!TextUtils.isEmpty(packageName)) {
                candidateKeys.add(packageName + "|" + path);
            }
            candidateKeys.add(path);
            for (String candidateKey : candidateKeys) {
                if (limitTimes.containsKey(candidateKey)) {
                    throttleKey = candidateKey;
                    break;
                }
            }
        } else {
            LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "getContainsThrottleKey: throttleStrategyMap is empty or requestName is empty", false);
        }
        if (TextUtils.isEmpty(throttleKey)) {
            LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "request is not in throttled list", false);
        } else {
            Integer limitTime = limitTimes.get(throttleKey);
            if (limitTime == null) {
                LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "limitTime is invalid", true);
            } else {
                int limitSeconds = limitTime;
                Long limitStartTime = startTimes.get(throttleKey);
                if (limitStartTime == null) {
                    LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "limitStartTime is invalid", true);
                } else {
                    // A request is blocked while the time lies in [start, start + limit*1000). For
                    // limit 30 and start 1000000 it is blocked until 1029999 ms and passes at
                    // 1030000. A clock earlier than start also lets it through.
                    long startTime = limitStartTime;
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis >= startTime && currentTimeMillis < limitSeconds * 1000L + startTime) {
                        // A local throttle hit looks like a server 429 with inner code 56.
                        // Returning true means no send, no retry and no report.
                        baseRequest.statusCode = 429;
                        baseRequest.innerErrorCode = 56;
                        baseRequest.errorMessage = "Throttling causes the access server return error";
                        return true;
                    }
                }
            }
            // Whenever the key was found but the request was not blocked, including when either
            // map value is missing, the strategy is removed. A window therefore lasts until the
            // first request after it has expired.
            LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "request is not in throttling period", true);
            if (TextUtils.isEmpty(throttleKey)) {
                LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "removeThrottlingStrategy: throttleKey is empty", true);
            } else {
                limitTimes.remove(throttleKey);
                startTimes.remove(throttleKey);
            }
        }
        // Thrown as an IOException, so sendRequestSync records it as 1005 and retries it like a
        // network failure, within the same attempt limit.
        if (context == null) {
            throw new IOException("IOException[Invalid request param.]:");
        }
        Response response;
        if (BaseRequest.ResponseType.FileType.equals(baseRequest.responseType)) {
            LogUtil2.logInfoIfEnabled("HttpUtil", "Start get.".concat(baseRequest.getClass().getSimpleName()), true);
            response = null;
        } else {
            LogUtil2.logInfoIfEnabled("HttpUtil", "Start post.".concat(baseRequest.getClass().getSimpleName()), true);
            LogUtil2.logInfoIfEnabled("HttpUtil", "Start http post.", true);
            String globalUrl = baseRequest.getUrl(context);
            URL requestUrl = new URL(globalUrl);
            String file = requestUrl.getFile();
            String baseUrl = globalUrl.replace(file, "");
            LogUtil2.logInfoIfEnabled("HttpUtil", LogUtils.concatFive("Global url: ", globalUrl, " fileUrl:", file, " baseUrl:").append(baseUrl).toString(), false);
            OkHttpClient okHttpClient = null;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // A failed build is only logged. The null check below then throws
                // UnknownHostException, which is retried as 1005.
                okHttpClient = HnIdRestHttpClient.getOkHttpClient(context, baseUrl);
            } catch (IOException e) {
                LogUtil2.logError("ReleaseVersionManager", "IOException".concat(e.getClass().getSimpleName()));
            } catch (Exception e) {
                LogUtil2.logError("ReleaseVersionManager", "Exception".concat(e.getClass().getSimpleName()));
            }
            LogUtil2.logInfoIfEnabled("ReleaseVersionManager", "httpPort: 18080 httpsPort: 18443", true);
            if (okHttpClient == null) {
                LogUtil2.logError("HttpUtil", "httpClient init Failed");
                throw new UnknownHostException("ERROR");
            }
            // All headers are collected here and copied onto the request later. HashMap order is
            // unspecified, so the headers are sent in no fixed order.
            HashMap headerMap = new HashMap();
            headerMap.put("Connection", "Keep-Alive");
            BaseRequest.ResponseType urlType = BaseRequest.ResponseType.URLType;
            // The Content-Type becomes form-urlencoded only for URLType. FileType never gets this
            // far, so every other type is sent as text/html. The same value also gives the body's
            // MediaType.
            if (!urlType.equals(baseRequest.responseType) && !BaseRequest.ResponseType.FileType.equals(baseRequest.responseType)) {
                headerMap.put("Content-Type", "text/html; charset=UTF-8");
            } else {
                headerMap.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            HonorAccount accountFromCache = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
            String cookie;
            if (accountFromCache != null) {
                RemoteConfigFetcher accountManager = RemoteConfigFetcher.getInstance(context);
                String uid = accountFromCache.x();
                // The per-uid cookie map is shared with the Set-Cookie write after a successful
                // auth reply, and both sides lock on the map itself. A missing entry sends an
                // empty Cookie header. PKG, UUID and UID are added only when an account is cached.
                HashMap sessionCookies = (HashMap) accountManager.holder;
                synchronized (sessionCookies) {
                    cookie = sessionCookies.get(uid) == null ? "" : (String) sessionCookies.get(uid);
                }
                headerMap.put("PKG", context.getPackageName());
                headerMap.put("UUID", accountFromCache.w());
                headerMap.put("UID", accountFromCache.x());
            } else {
                cookie = "";
            }
            headerMap.put("Cookie", cookie);
            // authType 0 sends the current milliseconds as Authorization. authType 1 sends a
            // digest only when an account with a non-empty uid and serviceToken is cached. Any
            // other value, or authType 1 without those values, sends no Authorization header.
            int authType = baseRequest.authType;
            if (authType != 0) {
                if (authType == 1) {
                    if (accountFromCache != null) {
                        String serviceToken = accountFromCache.u();
                        String uid = accountFromCache.x();
                        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(serviceToken)) {
                            // The nonce is "<millis>:<random 0..999>", and the signed text is the
                            // nonce, ":" and the last segment of the request name. For nonce
                            // "5000:42" and name "/IUserInfoMng/getUserInfo" the text is
                            // "5000:42:getUserInfo". It is signed with the UTF-8 bytes of
                            // serviceToken as key, and the header gets the form "Digest
                            // user=<uid>,nonce=<nonce>,response=<signature>".
                            String nonce = System.currentTimeMillis() + ":" + CloudUtils.createStrongSecureRandom().nextInt(1000);
                            StringBuilder digestBuilder = CodeUtils.newBuilderPair(nonce, ":");
                            String requestName = baseRequest.getRequestName();
                            String digestContent = digestBuilder.append(!TextUtils.isEmpty(requestName)
                                    ? requestName.substring(requestName.lastIndexOf("/") + 1) : "").toString();
                            StringBuilder authorization = LogUtils.concatFive("Digest user=", uid, ",nonce=", nonce, ",response=");
                            String signature;
                            if (!TextUtils.isEmpty(serviceToken) && !TextUtils.isEmpty(digestContent)) {
                                try {
                                    signature = CloseUtils.hmacSha256Hex(digestContent, serviceToken.getBytes("UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    LogUtil2.logError("HnIDHMACSHA256", "UnsupportedEncodingException");
                                    signature = "";
                                }
                            } else {
                                signature = "";
                            }
                            headerMap.put("Authorization", authorization.append(signature).toString());
                        }
                    } else {
                        LogUtil2.logInfo("HttpUtil", "account is null ");
                    }
                }
            } else {
                headerMap.put("Authorization", String.valueOf(System.currentTimeMillis()));
            }
            LogUtil2.logInfoIfEnabled("HttpUtil", "post1 start, heads=" + headerMap.toString(), false);
            String content;
            // URLType requests send the url-encoded form of their fields and every other type
            // sends getRequestContent. In both cases the body is the UTF-8 bytes.
            if (baseRequest.responseType.equals(urlType)) {
                content = baseRequest.getUrlEncodedContent();
                LogUtil2.logInfoIfEnabled("HttpUtil", "request.urlencode()  ", true);
            } else {
                content = baseRequest.getRequestContent();
            }
            LogUtil2.logInfoIfEnabled("HttpUtil", "post1 content = " + content, false);
            Request.Builder requestBuilder = new Request.Builder().url(requestUrl)
                    .post(RequestBody.create(MediaType.parse((String) headerMap.get("Content-Type")), content.getBytes("UTF-8")));
            for (String headerName : (Set<String>) headerMap.keySet()) {
                requestBuilder.addHeader(headerName, (String) headerMap.get(headerName));
            }
            Request request = requestBuilder.build();
            long startTime = System.currentTimeMillis();
            LogUtil2.logInfoIfEnabled("HttpUtil", "post1 start time= " + startTime, true);
            // execute blocks the calling thread, which is the caller's thread or a pool thread.
            // Network errors come out of it as IOException, which sendRequestSync turns into 1005
            // with a retry.
            response = okHttpClient.newCall(request).execute();
            LogUtil2.logInfoIfEnabled("HttpUtil", "post1 start time= " + (System.currentTimeMillis() - startTime), true);
        }
        Headers headers = response.headers();
        int code = response.code();
        LogUtil2.logInfoIfEnabled("RequestManager", "HttpUtil.excute1 end = " + code, true);
        String responseXMLContent;
        // The whole body is read into memory as UTF-8, and a missing body counts as empty.
        if (response.body() != null) {
            responseXMLContent = new String(response.body().bytes(), "UTF-8");
        } else {
            responseXMLContent = "";
        }
        "responseXMLContent : ".concat(responseXMLContent);
        // Any body containing "<html" is taken as a reply that is not an API reply. Status 1001 is
        // recorded and true returned, so the request is neither parsed, retried nor reported.
        if (!TextUtils.isEmpty(responseXMLContent) && responseXMLContent.contains("<html")) {
            baseRequest.statusCode = 1001;
            baseRequest.setResponseStatus(errorTimes, 1001, "UNSUPPORTED_ENCODING_EXCEPTION");
            LogUtil2.logInfoIfEnabled("RequestManager", "sendRequest UNSUPPORTED_ENCODING_EXCEPTION", true);
            return true;
        }
        // From here statusCode holds the real HTTP code, and each branch below works from it.
        baseRequest.statusCode = code;
        if (200 == code) {
            LogUtil2.logInfoIfEnabled("RequestManager", "parse response start", true);
            // Parsing fills errorCode and the response bundle. An XmlPullParserException thrown
            // here becomes status 1006 in sendRequestSync.
            if (BaseRequest.ResponseType.URLType.equals(baseRequest.responseType)) {
                baseRequest.parseUrlResponse(responseXMLContent);
            } else {
                baseRequest.parseXmlResponse(responseXMLContent);
            }
            String setCookie = "";
            baseRequest.setResponseStatus(errorTimes, 200, "");
            LogUtil2.logInfoIfEnabled("RequestManager", "parse response end", true);
            if (headers != null) {
                setCookie = headers.get("Set-Cookie");
            }
            // A cookie is stored only from a successful ServiceTokenAuthRequest with a non-empty
            // uid, under that uid. Later requests for the same cached uid send it back in the
            // Cookie header.
            if (!TextUtils.isEmpty(setCookie) && baseRequest.errorCode == 0) {
                String uid = baseRequest instanceof ServiceTokenAuthRequest ? ((ServiceTokenAuthRequest) baseRequest).uid : null;
                if (!TextUtils.isEmpty(uid)) {
                    RemoteConfigFetcher accountManager = RemoteConfigFetcher.getInstance(context);
                    if (!TextUtils.isEmpty(setCookie)) {
                        HashMap sessionCookies = (HashMap) accountManager.holder;
                        synchronized (sessionCookies) {
                            sessionCookies.put(uid, setCookie);
                        }
                    }
                }
            }
            LogUtil2.logInfoIfEnabled("RequestManager", "handleResponseOK ==", true);
            boolean isServiceTokenAuth = baseRequest instanceof ServiceTokenAuthRequest;
            if (isServiceTokenAuth) {
                LogUtil2.logInfoIfEnabled("RequestManager", "handleResponseOK instanceof ServiceTokenAuthRequest ", true);
                LogUtil2.logInfoIfEnabled("RequestManager", "doAnotherSTAuthRequest start.", true);
                ServiceTokenAuthRequest serviceTokenAuthRequest = (ServiceTokenAuthRequest) baseRequest;
                // refreshTimes starts at 0, so the first auth reply with refreshSessionOnFail gets
                // one refresh: report, account update, cache clear and a new session. That refresh
                // passes refreshTimes + 1, so the nested auth reply cannot start another one.
                if (serviceTokenAuthRequest.refreshSessionOnFail && refreshTimes < 1) {
                    reportOperation(context, baseRequest);
                    updateHonorAccount(context, baseRequest);
                    RemoteConfigFetcher.getInstance(context).clearCache();
                    getNewSession(context, sessionId, baseRequest, startFromTimes, errorTimes, refreshTimes + 1, true);
                }
                // The account is updated on a first, non-retry reply, or inside the single refresh
                // pass where refreshTimes is 1.
                if (serviceTokenAuthRequest.updateAccountOnSuccess && (!isRetry || refreshTimes == 1)) {
                    updateHonorAccount(context, baseRequest);
                }
            }
            if (!isServiceTokenAuth) {
                LogUtil2.logInfoIfEnabled("RequestManager", "handleResponseOK not instanceof ServiceTokenAuthRequest ", true);
                autoCheckSession(context, baseRequest, sessionId, startFromTimes, errorTimes, refreshTimes, isRetry);
            } else {
                // Reading and clearing the flag under one lock means only one auth reply consumes
                // a pending refresh. Ordinary requests always go through autoCheckSession instead.
                boolean wasRefreshing;
                synchronized (RequestManager.class) {
                    wasRefreshing = sessionRefreshing;
                    sessionRefreshing = false;
                }
                if (wasRefreshing) {
                    LogUtil2.logInfoIfEnabled("RequestManager", "handleResponseOK isTGCFromSessionExpired ", true);
                    autoCheckSession(context, baseRequest, sessionId, startFromTimes, errorTimes, refreshTimes, isRetry);
                }
            }
        } else if (307 == code) {
            // startFromTimes has already been raised for this attempt, so the redirected send
            // counts toward the three-attempt limit. A 307 without a location header is recorded
            // and nothing more is done.
            baseRequest.setResponseStatus(errorTimes, 307, "SC_TEMPORARY_REDIRECT");
            Headers redirectHeaders = response.headers();
            String location = redirectHeaders == null ? "" : redirectHeaders.get("location");
            if (!TextUtils.isEmpty(location)) {
                baseRequest.requestUrl = location;
                sendRequestSync(context, baseRequest, sessionId, startFromTimes, errorTimes, refreshTimes, isRetry);
            }
        } else if (429 == code) {
            // The server's Limit-Time header opens a local throttle window. The key is INTERFACE,
            // prefixed with "Client-Id|" when that header is present and otherwise with "PKG|".
            // Client-Id "c", INTERFACE "/a/b" and Limit-Time "60" give a 60-second window on
            // "c|/a/b". The request itself keeps status 429 and is not retried.
            if (headers != null) {
                ThrottlingManagerHolder throttling = ThrottlingManagerHolder.instance;
                String clientId = headers.get("Client-Id");
                String pkg = headers.get("PKG");
                String interfaceName = headers.get("INTERFACE");
                String limitTimeHeader = headers.get("Limit-Time");
                if (TextUtils.isEmpty(limitTimeHeader)) {
                    LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "addThrottlingStrategy: throttleTime is empty", true);
                } else {
                    String newThrottleKey = interfaceName;
                    if (TextUtils.isEmpty(newThrottleKey)) {
                        LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "buildThrottleKey: requestName is empty", true);
                        newThrottleKey = "";
                    } else if (!TextUtils.isEmpty(clientId)) {
                        newThrottleKey = StringUtils2.joinWithSeparator(clientId, "|", newThrottleKey);
                    } else if (!TextUtils.isEmpty(pkg)) {
                        newThrottleKey = StringUtils2.joinWithSeparator(pkg, "|", newThrottleKey);
                    }
                    if (TextUtils.isEmpty(newThrottleKey)) {
                        LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "addThrottlingStrategy: throttleKey is empty", false);
                    } else {
                        int throttleSeconds;
                        try {
                            throttleSeconds = Integer.parseInt(limitTimeHeader);
                        } catch (NumberFormatException e) {
                            LogUtil2.logError("HnIDThrottlingManager", "addThrottlingStrategy: NumberFormatException!");
                            throttleSeconds = 0;
                        }
                        // A Limit-Time that is non-numeric, zero or negative ends up at or below
                        // zero, and then nothing is stored.
                        if (throttleSeconds <= 0) {
                            LogUtil2.logInfoIfEnabled("HnIDThrottlingManager", "addThrottlingStrategy: throttle time is invalid!", true);
                        } else {
                            throttling.limitTimes.put(newThrottleKey, throttleSeconds);
                            throttling.startTimes.put(newThrottleKey, System.currentTimeMillis());
                        }
                    }
                }
            }
        } else {
            // Any other code is recorded and the request is resent. The chain ends when
            // sendRequestSync sees a count of 3.
            baseRequest.setResponseStatus(errorTimes, code, "other code");
            sendRequestSync(context, baseRequest, sessionId, startFromTimes, errorTimes, refreshTimes, isRetry);
        }
        // false tells sendRequestSync to go on and report the operation. true tells it to return
        // without reporting.
        return false;
    }

    /**
     * sendRequestSync calls this when an exception ends an attempt, so the status code and the
     * response status come from the same number.
     */
    public static void setRequestError(BaseRequest baseRequest, int errorTimes, String message, int statusCode) {
        LogUtil2.logError("RequestManager", message);
        baseRequest.statusCode = statusCode;
        baseRequest.setResponseStatus(errorTimes, statusCode, message);
    }

    /**
     * Reports at most one op-log entry for each batch of collected details. GlobalConfigRequest
     * and no-network (1007) requests are never reported.
     */
    public static void reportOperation(Context context, BaseRequest baseRequest) {
        if (!(baseRequest instanceof GlobalConfigRequest) && 1007 != baseRequest.statusCode) {
            baseRequest.rspTime = HexDigits.formatCurrentTime();
            ArrayList<String> opDetailList = baseRequest.opDetailList;
            String opDetail = "";
            // The details are joined as a brace-wrapped list: ["x","y"] gives "{x,y}". An empty
            // list produces no bundle and so no report, though rspTime is still set and the list
            // cleared.
            if (!opDetailList.isEmpty()) {
                StringBuilder sb = new StringBuilder("{");
                int size = opDetailList.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (i != 0) {
                            sb.append(",");
                        }
                        sb.append(opDetailList.get(i));
                    }
                }
                sb.append("}");
                opDetail = sb.toString();
            }
            Bundle opLogBundle = null;
            if (!TextUtils.isEmpty(opDetail)) {
                Bundle createBundle = StringUtils2.createBundle("opID", "0");
                createBundle.putString("reqTime", baseRequest.reqTime);
                createBundle.putString("rspTime", baseRequest.rspTime);
                createBundle.putBoolean("uidVerifyPwdFlag", baseRequest.uidVerifyPwdFlag);
                createBundle.putString("opDetail", opDetail);
                createBundle.putString("url", baseRequest.getUrl(context));
                createBundle.putInt("siteID", baseRequest.siteId);
                int statusCode = baseRequest.statusCode;
                // Every status other than 200 and 307 is a request exception with the status as
                // its error. The named codes are already among those.
                if (1008 == statusCode || 1005 == statusCode || 3008 == statusCode || (200 != statusCode && 307 != statusCode)) {
                    createBundle.putBoolean("isRequestException", true);
                    createBundle.putString("error", String.valueOf(statusCode));
                } else {
                    createBundle.putBoolean("isRequestException", false);
                    // For 200 or 307 the error is the first value that is not -1 out of errorCode
                    // and innerErrorCode, and otherwise the status. Status 200 with errorCode -1
                    // and innerErrorCode 56 gives "56".
                    int errorCode = baseRequest.errorCode;
                    if (-1 != errorCode) {
                        createBundle.putString("error", String.valueOf(errorCode));
                    } else {
                        int innerErrorCode = baseRequest.innerErrorCode;
                        if (-1 != innerErrorCode) {
                            createBundle.putString("error", String.valueOf(innerErrorCode));
                        } else {
                            createBundle.putString("error", String.valueOf(statusCode));
                        }
                    }
                }
                opLogBundle = createBundle;
            }
            // The ActivityLauncher class lock keeps the verifyPwdFlag write and the report
            // together between threads.
            synchronized (ActivityLauncher.class) {
                if (opLogBundle != null) {
                    ActivityLauncher.verifyPwdFlag = opLogBundle.getBoolean("uidVerifyPwdFlag", false);
                    ActivityLauncher.reportOpLog(new OpLogItem(context, opLogBundle), context);
                }
            }
            // Clearing the details means the next attempt of the same request reports only what it
            // adds itself.
            baseRequest.opDetailList.clear();
        }
    }

    /**
     * Returns at once. The send, its retries and the handler call happen on a pool thread through
     * RequestThread.
     */
    public static void sendRequestAsync(Context context, BaseRequest baseRequest, String sessionId, ResponseHandler responseHandler) {
        StringBuilder builder = new StringBuilder("Start sendRequestAsyn, request name is:");
        String requestName = baseRequest.getRequestName();
        String shortName = "";
        if (!TextUtils.isEmpty(requestName)) {
            shortName = requestName.substring(requestName.lastIndexOf("/") + 1);
        }
        // Only the last path segment is logged, cut to its final 20 characters.
        // "/x/getUserAccountInfoByToken" logs "erAccountInfoByToken".
        if (!TextUtils.isEmpty(shortName) && shortName.length() > 20) {
            shortName = shortName.substring(shortName.length() - 20);
        }
        builder.append(shortName);
        LogUtil2.logInfoIfEnabled("RequestManager", builder.toString(), true);
        // A site ID of zero or less is replaced from the account before queueing, so the worker
        // thread never starts with one.
        if (baseRequest.siteId <= 0) {
            LogUtil2.logInfoIfEnabled("RequestManager", "Invalid siteID, start setGlobalSiteId.", true);
            baseRequest.setSiteId(context, CloudDriveUtils.getHonorAccountId(context));
        }
        RequestThread requestThread = new RequestThread(context, baseRequest, responseHandler, sessionId);
        requestExecutor.execute(requestThread);
    }

    /**
     * Gets a new session with the cached serviceToken through a ServiceTokenAuthRequest, then
     * resends the original request if that worked. The resend may go to the account's site domain.
     */
    public static void getNewSession(Context context, String sessionId, BaseRequest baseRequest, int startFromTimes,
                                     int errorTimes, int refreshTimes, boolean isRetry) throws TokenInvalidatedException {
        LogUtil2.logInfoIfEnabled("RequestManager", "getNewSession start.", true);
        HonorAccount accountFromCache = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
        String userName;
        String serviceToken;
        String deviceId;
        String deviceType;
        if (accountFromCache != null) {
            serviceToken = accountFromCache.u();
            userName = accountFromCache.v();
            deviceId = accountFromCache.f();
            deviceType = accountFromCache.g();
        } else {
            userName = "";
            serviceToken = "";
            deviceId = "";
            deviceType = "";
        }
        // Without a token no session can be requested. The exception travels back to
        // sendRequestSync, which records status 3000.
        if (TextUtils.isEmpty(serviceToken)) {
            LogUtil2.logInfoIfEnabled("RequestManager", "getNewSession end = TokenInvalidatedException", true);
            throw new TokenInvalidatedException("token is null");
        }
        // The flag marks the coming auth reply as part of a refresh. sendRequest clears it and
        // runs autoCheckSession on that reply.
        synchronized (RequestManager.class) {
            sessionRefreshing = true;
        }
        int siteId = CloudDriveUtils.getHonorAccountId(context);
        BaseRequest authRequest = new ServiceTokenAuthRequest(userName, serviceToken, deviceId, context, siteId, deviceType);
        // The auth request gets counters starting at 0, so it has its own three attempts apart
        // from the original request.
        sendRequestSync(context, authRequest, sessionId, 0, 0, refreshTimes, isRetry);
        // The original request takes the auth status. An auth reply of 200 carrying error 70002016
        // or 70002015 becomes 3000, the status also used for a token failure.
        baseRequest.statusCode = authRequest.statusCode;
        if (authRequest.statusCode == 200) {
            int authErrorCode = authRequest.errorCode;
            if (authErrorCode == 70002016 || authErrorCode == 70002015) {
                baseRequest.statusCode = 3000;
            }
        }
        // The resend needs responseCode 200 in the original request's response bundle and
        // errorCode 0 from the auth request.
        if (200 == baseRequest.getResponseBundle().getInt("responseCode") && authRequest.errorCode == 0) {
            LogUtil2.logInfoIfEnabled("RequestManager", "handleRequestAgain start.", true);
            HonorAccount latestAccount = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
            if (latestAccount != null) {
                String siteDomain = latestAccount.r();
                String hostUrl = baseRequest.getUrl(context);
                boolean sameHost;
                // An empty siteDomain keeps the current URL. An empty or malformed hostUrl, or a
                // host or port that differs, leads to a rewrite.
                if (TextUtils.isEmpty(siteDomain)) {
                    LogUtil2.logInfoIfEnabled("RequestManager", "siteDomain is null.", true);
                    sameHost = true;
                } else {
                    boolean empty = TextUtils.isEmpty(hostUrl);
                    sameHost = false;
                    if (empty) {
                        LogUtil2.logInfoIfEnabled("RequestManager", "hostUrl is null.", true);
                    } else {
                        try {
                            URL url = new URL(hostUrl);
                            URL siteUrl = new URL("https://" + siteDomain + "/AccountServer");
                            if (url.getHost().equals(siteUrl.getHost()) && url.getPort() == siteUrl.getPort()) {
                                sameHost = true;
                            } else {
                                sameHost = false;
                            }
                        } catch (MalformedURLException e) {
                            LogUtil2.logError("RequestManager", "host utl exception:".concat(e.getClass().getSimpleName()));
                            sameHost = false;
                        }
                        LogUtil2.logInfoIfEnabled("RequestManager", "result:" + sameHost, true);
                        LogUtil2.logInfoIfEnabled("RequestManager", "init hostUrl:" + hostUrl, false);
                        LogUtil2.logInfoIfEnabled("RequestManager", "siteDomain:" + siteDomain, false);
                    }
                }
                if (!sameHost) {
                    baseRequest.requestUrl = StringUtils2.joinThree("https://", siteDomain, "/AccountServer").append(baseRequest.getRequestName()).toString();
                    baseRequest.domain = siteDomain;
                }
            }
            // The resend keeps the caller's counters, so it uses up the same attempt budget as the
            // first send.
            sendRequestSync(context, baseRequest, sessionId, startFromTimes, errorTimes, refreshTimes, isRetry);
        }
        LogUtil2.logInfoIfEnabled("RequestManager", "getNewSession end", true);
    }

    /**
     * Callers pass only ServiceTokenAuthRequest objects, because of the cast below. A cached
     * account must exist, since its fields are read without a null check.
     */
    public static void updateHonorAccount(Context context, BaseRequest baseRequest) {
        LogUtil2.logInfoIfEnabled("RequestManager", "updateHnAccount start.", true);
        BaseBundle bundle = ((ServiceTokenAuthRequest) baseRequest).getResponseBundle();
        LogUtil2.logInfoIfEnabled("ServiceTokenAuthRequest", "updateHnAccount start.", true);
        String siteDomain = bundle.getString("siteDomain");
        boolean saved = false;
        int homeZone = bundle.getInt("homeZone", 0);
        LogUtil2.logInfoIfEnabled("ServiceTokenAuthRequest", "getHonorAccount.", true);
        HonorAccount accountFromCache = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
        // A changed siteDomain takes priority. In that case homeZone is not compared in the same
        // call, and at most one save happens per call.
        if (!TextUtils.isEmpty(siteDomain) && !siteDomain.equals(accountFromCache.r())) {
            accountFromCache.r(siteDomain);
            saved = SDKAccountManager.getInstance(context).addAccount(context, accountFromCache);
        } else if (homeZone != 0 && homeZone != accountFromCache.h()) {
            accountFromCache.a(homeZone);
            saved = SDKAccountManager.getInstance(context).addAccount(context, accountFromCache);
        }
        if (saved) {
            LogUtil2.logInfoIfEnabled("RequestManager", "HonorAccount save:" + saved, true);
        }
    }

    /**
     * startFromTimes counts the attempts already made, and errorTimes marks whether an earlier
     * attempt is still unreported. Each call makes at most one attempt and passes itself on for
     * retries and redirects.
     */
    public static void sendRequestSync(Context context, BaseRequest baseRequest, String sessionId,
                                       int startFromTimes, int errorTimes, int refreshTimes, boolean isRetry) {
        LogUtil2.logInfoIfEnabled("RequestManager", "sendRequestSyn: " + baseRequest.getClass().getSimpleName() + " -- startFromTimes: " + startFromTimes, false);
        // A count of 3 or more ends the chain. A count of 2, meaning the last attempt, first
        // checks whether the global config is due for a refresh.
        if (startFromTimes != 2) {
            if (startFromTimes >= 3) {
                LogUtil2.logInfoIfEnabled("RequestManager", "exceed max request try time", true);
                return;
            }
        } else {
            LogUtil2.logInfoIfEnabled("RequestManager", "Will check and download global file.", true);
            LogUtil2.logInfoIfEnabled("GlobalDownloadUtil", "check needUpdateProp ", true);
            boolean needCheck = false;
            long lastCheckTime = 0;
            try {
                // Any failure, such as no cached account or an unparsable value, leaves
                // lastCheckTime at 0, and 0 forces the check.
                lastCheckTime = Long.parseLong(RemoteConfigFetcher.getInstance(context).getAccountFromCache().k());
            } catch (Exception e) {
            }
            long time = new Date().getTime();
            if (lastCheckTime > time) {
                lastCheckTime = 0;
            }
            // A time in the future was reset to 0 above. The config is due when that value is 0 or
            // more than 86400000 ms (24 hours) old.
            if (lastCheckTime == 0 || time - lastCheckTime > 86400000) {
                needCheck = true;
            }
            if (needCheck) {
                LogUtil2.logInfoIfEnabled("GlobalDownloadUtil", "need check prop", true);
                // downloadGlobalConfig sends a CountrySiteRequest through this same method.
                // Leaving out that type and GlobalConfigRequest keeps the download from starting
                // another one.
                if (!(baseRequest instanceof CountrySiteRequest) && !(baseRequest instanceof GlobalConfigRequest)) {
                    LogUtil2.logInfoIfEnabled("RequestManager", "should download global.", true);
                    LogUtil2.logInfoIfEnabled("RequestManager", "Download global from sendRequestSyn.", true);
                    try {
                        if (downloadGlobalConfig(context)) {
                            LogUtil2.logInfoIfEnabled("RequestManager", "Start to request again after refresh global.", true);
                            baseRequest.setSiteId(context, baseRequest.siteId);
                            // After a successful download the request is resent with errorTimes 0.
                            // That resend takes the place of this call's own attempt.
                            sendRequestSync(context, baseRequest, sessionId, startFromTimes, 0, refreshTimes, isRetry);
                            return;
                        }
                    } catch (IOException e) {
                        LogUtil2.logError("RequestManager", "IOException when download global.");
                    }
                }
            } else {
                LogUtil2.logInfoIfEnabled("GlobalDownloadUtil", "no need check prop", true);
            }
        }
        // An errorTimes of 1 or more means the previous attempt has not been reported yet. It is
        // reported here, and the count goes back to 1. A first call with 0 just becomes 1.
        int nextStartFromTimes = startFromTimes + 1;
        int nextErrorTimes = errorTimes + 1;
        if (nextErrorTimes > 1) {
            reportOperation(context, baseRequest);
            nextErrorTimes = 1;
        }
        LogUtil2.logInfoIfEnabled("RequestManager", "startFromTimes1::=" + nextStartFromTimes, true);
        // Each attempt is stamped with its own request time, which reportOperation sends.
        baseRequest.reqTime = HexDigits.formatCurrentTime();
        // The more specific IOException subclasses are caught before IOException, and only the
        // plain IOException case (status 1005) is retried. The other mapped exceptions set a fixed
        // status: 3008, 1001, 1002, 1003, 1006, 3000 or 3001.
        try {
            if (sendRequest(context, baseRequest, sessionId, nextStartFromTimes, nextErrorTimes, refreshTimes, isRetry)) {
                return;
            }
        } catch (SSLPeerUnverifiedException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            setRequestError(baseRequest, nextErrorTimes, e.getClass().getSimpleName(), 3008);
        } catch (UnsupportedEncodingException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            setRequestError(baseRequest, nextErrorTimes, e.getClass().getSimpleName(), 1001);
        } catch (IllegalArgumentException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            setRequestError(baseRequest, nextErrorTimes, e.getClass().getSimpleName(), 1002);
        } catch (IllegalStateException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            setRequestError(baseRequest, nextErrorTimes, e.getClass().getSimpleName(), 1003);
        } catch (IOException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            setRequestError(baseRequest, errorTimes, e.getClass().getSimpleName(), 1005);
            // The retry uses the incremented count, so network failures stop after the same three
            // attempts.
            sendRequestSync(context, baseRequest, sessionId, nextStartFromTimes, nextErrorTimes, refreshTimes, isRetry);
        } catch (XmlPullParserException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            setRequestError(baseRequest, nextErrorTimes, e.getClass().getSimpleName(), 1006);
        } catch (TokenInvalidatedException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            String message = e.getMessage();
            LogUtil2.logError("RequestManager", "TokenInvalidatedException");
            baseRequest.statusCode = 3000;
            baseRequest.setResponseStatus(nextErrorTimes, 3000, message);
        } catch (NullPointerException e) {
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            LogUtil2.logError("RequestManager", simpleName);
            baseRequest.statusCode = 3001;
            baseRequest.setResponseStatus(nextErrorTimes, 3001, message);
        } catch (Exception e) {
            // Any other exception is only logged, and statusCode keeps whatever value it had
            // before.
            LogUtil2.logInfoIfEnabled("RequestManager", "exception::=" + e.getMessage(), true);
        }
        // Each attempt that sendRequest did not end with true is reported here, including ones
        // ended by a caught exception.
        reportOperation(context, baseRequest);
    }

    /**
     * Acts only when a session ID is given. Without one, error codes are left for the caller to
     * read.
     */
    public static void autoCheckSession(Context context, BaseRequest baseRequest, String sessionId,
                                        int startFromTimes, int errorTimes, int refreshTimes, boolean isRetry) throws TokenInvalidatedException {
        LogUtil2.logInfoIfEnabled("RequestManager", "autoCheck start.", true);
        if (!TextUtils.isEmpty(sessionId)) {
            int errorCode = baseRequest.errorCode;
            // 70002015 and 70002016 mean the token can no longer be used. The exception ends the
            // attempt as 3000 in sendRequestSync.
            if (70002015 == errorCode || 70002016 == errorCode) {
                LogUtil2.logInfoIfEnabled("RequestManager", "autoCheck start. isTokenOutOfDate", true);
                throw new TokenInvalidatedException("token is invalidated");
            } else if (70001101 == errorCode) {
                // An expired session ID leads to a report, a cache clear and a new session.
                // refreshTimes is passed on unchanged here.
                LogUtil2.logInfoIfEnabled("RequestManager", "autoCheck start. isSIDOutOfDate", true);
                reportOperation(context, baseRequest);
                LogUtil2.logInfoIfEnabled("RequestManager", "user session is out of date.", true);
                RemoteConfigFetcher.getInstance(context).clearCache();
                getNewSession(context, sessionId, baseRequest, startFromTimes, errorTimes, refreshTimes, isRetry);
            }
        }
    }

    // Fetches the site/country config file again (CountrySiteRequest stores it); true when the server answered it.
    public static boolean downloadGlobalConfig(Context context) throws IOException {
        // resultCode 0 counts as success. A missing key reads as -1, and so does a request stopped
        // before sending, such as one with no network, and both give false.
        CountrySiteRequest request = new CountrySiteRequest();
        request.context = context;
        return sendRequestForResult(context, request, null).getInt("resultCode", -1) == 0;
    }
}
