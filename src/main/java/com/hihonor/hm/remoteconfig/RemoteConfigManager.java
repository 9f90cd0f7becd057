/*
 * Sets up and sends signed remote-config fetches for one app id, and reads stored config items
 * back. The constructor reads host and path values from the app's configuration and picks the
 * request and group URLs for the chosen environment. It builds a client for each URL with an
 * optional GRS interceptor, the caller's interceptors, an alternate-IP interceptor and a retry
 * interceptor, and keeps the request URL's client as clientFactory. requestConfig builds a JSON
 * body, signs it with HMAC-SHA256 using the Base64 secret key, and enqueues a POST on that client,
 * with a RemoteConfigFetcher that holds this manager. getAllConfigs reads items from the database
 * held by configStore, and the shared preferences named after the app id hold the client id and
 * are partly cleared each time the app goes to the background.
 */
package com.hihonor.hm.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.hm.networkkit.strategies.RetryStrategy.RetryMode;
import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase;
import com.hihonor.hm.remoteconfig.track.RemoteConfigTracker;
import com.hihonor.hm.remoteconfig.utils.AttributeUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NetworkClientBuilder;
import unnamed.SharedHelper;
import unnamed.RetrofitClient;
import unnamed.CancelHandler;
import unnamed.ConfigHolder;
import unnamed.AndroidUtils;
import unnamed.CodeUtils;
import unnamed.StringUtils2;
import unnamed.RemoteConfigFetcher;
import unnamed.GrsQuery;
import unnamed.ItemList;
import unnamed.Preconditions2;
import unnamed.CallbackWrapper;
import unnamed.ListUtils;
import unnamed.RemoteConfigRetryInterceptor;
import unnamed.TwoArgFunction;
import unnamed.ButtonListener;
import unnamed.BackupUtils2;
import unnamed.MultiRoleHandler;
import unnamed.StrategyVersions;
import unnamed.SyncOptions;
import unnamed.GrsInterceptor;
import unnamed.AlternateIpRetryInterceptor;

/**
 * The constructor fixes the prefs name, signing key and both URLs. Only requestUrl, groupUrl,
 * onSuccessListener, configHolder and cachedRequestKey stay writable afterwards.
 */
public final class RemoteConfigManager {
    /**
     * Selects which configured host each URL is built from, through the constructor's two
     * switches.
     */
    public enum EnvType {
        DEFAULT, UAT, PRD, PRD_DR1, PRD_DR2, PRD_DR3, PRD_DR4
    }

    public static final SharedHelper rateLimiter = new SharedHelper(15);
    public static final CopyOnWriteArrayList registeredListeners = new CopyOnWriteArrayList<>();
    public static EnvType currentEnv = EnvType.DEFAULT;
    /**
     * Single slot: addOnSuccessListener replaces any earlier listener instead of adding to a list.
     */
    public TwoArgFunction onSuccessListener;
    public ConfigHolder configHolder;
    /** The request URL the stored config items came from. */
    public String cachedRequestKey;
    public final Application application;
    public final String packageName;
    public final String appId;
    public final String secretKey;
    public final String versionName;
    public final EnvType envType;
    public final String country;
    public final String language;
    public final List interceptors;
    /**
     * "remote_config_" followed by the app id, so each app id keeps its own aaid and cache keys.
     */
    public final String sharedPrefsName;
    public final String uatHost;
    public final String dr1Host;
    public final String dr2Host;
    public final String dr3Host;
    public final String dr4Host;
    public final String path;
    public final String groupPath;
    public String requestUrl;
    public String groupUrl;
    /**
     * cacheMaxAge through retryCount are fixed in the constructor and only read by buildClient, so
     * every client this instance builds gets the same limits.
     */
    public final long cacheMaxAge;
    public final long refreshMinutes;
    /**
     * retryBaseDelay becomes the retry interceptor's baseDelayMs and retryMaxDelay becomes its
     * stepMs. Both replace the defaults that buildClient sets just before them.
     */
    public final long retryBaseDelay;
    public final long retryMaxDelay;
    public final int retryCount;
    public final String osVersion;
    /**
     * Client id sent in every request body; it stays the same for the life of this instance.
     */
    public final String aaid;
    /**
     * Thread-safe list of attribute maps: addCustomAttribute edits it and requestConfig iterates
     * it while building the body.
     */
    public final CopyOnWriteArrayList customAttributes;
    /**
     * Client for requestUrl; requestConfig sends through it.
     */
    public final RetrofitClient clientFactory;
    /**
     * Holds the config database that getAllConfigs queries.
     */
    public final ButtonListener configStore;

    /**
     * Order matters: the host and path values must be read before the switches combine them, and
     * aaid must be settled before the backup write. If a read helper returns null, the concat
     * calls throw NullPointerException.
     */
    public RemoteConfigManager(Application application, String packageName, String appId, String secretKey, String versionName, EnvType envType, String country, String language, CopyOnWriteArrayList interceptors) {
        this.application = application;
        this.packageName = packageName;
        this.appId = appId;
        this.secretKey = secretKey;
        this.versionName = versionName;
        this.envType = envType;
        this.country = country;
        this.language = language;
        this.interceptors = interceptors;
        this.sharedPrefsName = "remote_config_".concat(appId);
        this.uatHost = AndroidUtils.readRemoteConfigValue(application, "uat_host");
        this.dr1Host = AndroidUtils.readRemoteConfigValue(application, "dr1_host");
        this.dr2Host = AndroidUtils.readRemoteConfigValue(application, "dr2_host");
        this.dr3Host = AndroidUtils.readRemoteConfigValue(application, "dr3_host");
        this.dr4Host = AndroidUtils.readRemoteConfigValue(application, "dr4_host");
        this.path = AndroidUtils.readRemoteConfigValue(application, "path");
        this.groupPath = AndroidUtils.readRemoteConfigValue(application, "group_path");
        // Provisional values; the environment switches below replace both.
        this.requestUrl = this.uatHost.concat(this.path);
        this.groupUrl = this.uatHost.concat(this.groupPath);
        this.cacheMaxAge = 86400L;
        this.refreshMinutes = 10L;
        this.retryBaseDelay = 1000L;
        this.retryMaxDelay = 2000L;
        this.retryCount = 3;
        // No separator: a release string r gives "Android" followed directly by r.
        this.osVersion = "Android" + Build.VERSION.RELEASE;
        boolean groupGrsEnabled = false;
        String storedAaid = null;
        // A failed or missing read leaves storedAaid null, so the code falls through to generating
        // a new id.
        try {
            storedAaid = application.getSharedPreferences(this.sharedPrefsName, 0).getString("aaid", null);
        } catch (Exception exception) {
            exception.getMessage();
        }
        if (storedAaid == null) {
            // No stored id yet: a random 32-character id from [a-z0-9]; characters may repeat.
            String pool = "abcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder id = new StringBuilder();
            // nextInt's upper bound is exclusive, so each of the 32 picks is uniform over all 36
            // characters.
            for (int i = 0; i < 32; i++) {
                id.append(pool.charAt(kotlin.random.Random.Default.nextInt(0, pool.length())));
            }
            storedAaid = id.toString();
        }
        this.aaid = storedAaid;
        this.customAttributes = new CopyOnWriteArrayList<>();
        String dr1 = this.dr1Host;
        String requestPath = this.path;
        String url;
        boolean grsEnabled;
        // UAT uses the UAT host, DEFAULT and PRD use dr1 through GRS, PRD_DR1 uses dr1 directly,
        // and PRD_DR2 to PRD_DR4 use dr2 to dr4. The group switch below keeps the same mapping.
        switch (this.envType) {
            case UAT:
                url = CodeUtils.appendTwo(new StringBuilder(), this.uatHost, requestPath);
                grsEnabled = false;
                break;
            case DEFAULT:
                url = StringUtils2.concat(dr1, requestPath);
                grsEnabled = true;
                break;
            case PRD:
                url = StringUtils2.concat(dr1, requestPath);
                grsEnabled = true;
                break;
            case PRD_DR1:
                url = StringUtils2.concat(dr1, requestPath);
                grsEnabled = false;
                break;
            case PRD_DR2:
                url = CodeUtils.appendTwo(new StringBuilder(), this.dr2Host, requestPath);
                grsEnabled = false;
                break;
            case PRD_DR3:
                url = CodeUtils.appendTwo(new StringBuilder(), this.dr3Host, requestPath);
                grsEnabled = false;
                break;
            case PRD_DR4:
                url = CodeUtils.appendTwo(new StringBuilder(), this.dr4Host, requestPath);
                grsEnabled = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Only this client is stored; requestConfig later posts to this same requestUrl.
        this.requestUrl = url;
        this.clientFactory = buildClient(url, grsEnabled);
        String groupDr1 = this.dr1Host;
        String groupRequestPath = this.groupPath;
        String groupRequestUrl;
        // Only DEFAULT and PRD set groupGrsEnabled; for the other cases it stays at the false it
        // was declared with.
        switch (this.envType) {
            case UAT:
                groupRequestUrl = CodeUtils.appendTwo(new StringBuilder(), this.uatHost, groupRequestPath);
                break;
            case DEFAULT:
                groupRequestUrl = StringUtils2.concat(groupDr1, groupRequestPath);
                groupGrsEnabled = true;
                break;
            case PRD:
                groupRequestUrl = StringUtils2.concat(groupDr1, groupRequestPath);
                groupGrsEnabled = true;
                break;
            case PRD_DR1:
                groupRequestUrl = StringUtils2.concat(groupDr1, groupRequestPath);
                break;
            case PRD_DR2:
                groupRequestUrl = CodeUtils.appendTwo(new StringBuilder(), this.dr2Host, groupRequestPath);
                break;
            case PRD_DR3:
                groupRequestUrl = CodeUtils.appendTwo(new StringBuilder(), this.dr3Host, groupRequestPath);
                break;
            case PRD_DR4:
                groupRequestUrl = CodeUtils.appendTwo(new StringBuilder(), this.dr4Host, groupRequestPath);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.groupUrl = groupRequestUrl;
        // When GRS is on, this second call runs buildClient's GRS set-up again, so the shared
        // CallbackWrapper ends up holding the group URL query.
        buildClient(groupRequestUrl, groupGrsEnabled);
        this.configStore = new ButtonListener(this.appId, this.application);
        // Runs after aaid is settled, so either the reread id or the freshly generated one is
        // handed to BackupUtils2 under the app id.
        BackupUtils2.putSharedPreference(this.application, this.appId, "aaid", this.aaid);
        // Each time the app goes to the background the cached version and the last request time
        // are dropped, so the next request starts without them.
        new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                // Both keys are removed in one edit; apply writes them out asynchronously.
                application.getSharedPreferences(sharedPrefsName, 0).edit().remove("cacheVersion").remove("last-request-timestamp").apply();
            }
        }));
    }

    /**
     * Stored entries go into the body of the next requestConfig; AttributeUtil decides how an
     * existing key is updated.
     */
    public final void addCustomAttribute(String key, String value) {
        AttributeUtil.updateCustomAttribute(this.customAttributes, key, value);
    }

    public final void addOnSuccessListener(TwoArgFunction listener) {
        this.onSuccessListener = listener;
    }

    /**
     * Interceptors are appended in a fixed order: the GRS interceptor when grsEnabled is true,
     * then the caller's list, then the alternate-IP interceptor, then the retry interceptor. They
     * go into builder.interceptors, the builder's own list, so the built client gets them.
     */
    public final RetrofitClient buildClient(String baseUrl, boolean grsEnabled) {
        Context context;
        NetworkClientBuilder builder = new NetworkClientBuilder(context = this.application);
        ArrayList interceptorList = builder.interceptors;
        if (grsEnabled) {
            // GRS set-up writes to process-wide singletons (CallbackWrapper and MultiRoleHandler),
            // so the last client built with GRS on decides what they hold.
            GrsBaseInfo info = new GrsBaseInfo();
            info.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
            ItemList grsConfig = new ItemList();
            // Guards against a null item list before adding the single query for baseUrl.
            if (grsConfig.items == null) {
                grsConfig.items = new ArrayList<>();
            }
            grsConfig.items.add(new GrsQuery(baseUrl, info));
            GrsInterceptor grsInterceptor = new GrsInterceptor(0);
            grsInterceptor.enabled = false;
            CallbackWrapper wrapper = CallbackWrapper.getInstance();
            wrapper.context = context.getApplicationContext();
            wrapper.grsConfig = grsConfig;
            MultiRoleHandler.getInstance().copyFrom(new StrategyVersions(grsInterceptor, 0));
            interceptorList.add(grsInterceptor);
        }
        interceptorList.addAll(this.interceptors);
        // Collects the distinct host names of the five configured URLs, in the order uat, dr1 to
        // dr4. A URL with no host, such as an empty value, adds nothing, and two URLs on the same
        // host add it only once.
        ArrayList hosts = new ArrayList<>();
        String[] hostUrls = new String[5];
        hostUrls[0] = this.uatHost;
        hostUrls[1] = this.dr1Host;
        hostUrls[2] = this.dr2Host;
        hostUrls[3] = this.dr3Host;
        hostUrls[4] = this.dr4Host;
        List hostUrlList = ListUtils.listOf(hostUrls);
        try {
            for (String hostUrl : (List<String>) hostUrlList) {
                String host = Uri.parse(hostUrl).getHost();
                if (host != null && !hosts.contains(host)) {
                    hosts.add(host);
                }
            }
        } catch (Exception exception) {
            Preconditions2.logError("getHostArray error: " + exception);
        }
        String[] stringArray = (String[]) hosts.toArray(new String[0]);
        SyncOptions options = new SyncOptions();
        options.hosts = stringArray;
        long cacheMaxAge2 = this.cacheMaxAge;
        // A zero or negative value leaves the SyncOptions default in place; refreshMinutes follows
        // the same rule.
        if (cacheMaxAge2 > 0L) {
            options.cacheMaxAge = cacheMaxAge2;
        }
        options.preResolveHosts = stringArray;
        options.cacheEnabled = true;
        TimeUnit unit = TimeUnit.MINUTES;
        long refreshMinutes2 = this.refreshMinutes;
        if (refreshMinutes2 > 0L) {
            // Converting minutes to minutes keeps the value, so 10 stays 10.
            options.refreshMinutes = unit.toMinutes(refreshMinutes2);
        }
        // At most one entry: the dr1 host mapped to a one-element list holding the IP read from
        // assets. It is added only when both values are non-empty.
        Map alternateIps = new LinkedHashMap<>();
        try {
            String readRemoteConfigValue = AndroidUtils.readRemoteConfigValue(context, "dr1_host");
            String prdIp = AndroidUtils.readPrdIpFromAssets(context);
            if (readRemoteConfigValue.length() > 0 && prdIp.length() > 0) {
                String host = Uri.parse(readRemoteConfigValue).getHost();
                if (host != null && host.length() > 0) {
                    alternateIps.put(host, java.util.Collections.singletonList(prdIp));
                }
            }
        } catch (Exception exception) {
            // On failure the map is passed on as filled so far, which here means empty.
            Preconditions2.logError("getAlternateIps error: " + exception);
        }
        options.alternateHostIps = alternateIps;
        interceptorList.add(new AlternateIpRetryInterceptor(context, options));
        // Some of these defaults are replaced at the end: maxRetries and attemptLimit by
        // retryCount, and both delays by the instance fields.
        RemoteConfigRetryInterceptor retry = new RemoteConfigRetryInterceptor(0);
        RetryMode mode = RetryMode.EXP;
        retry.retryMode = mode;
        retry.baseDelayMs = 100L;
        retry.stepMs = 50L;
        retry.maxRetries = 3;
        retry.attemptLimit = 3;
        retry.retryAtAttempt = -1;
        retry.allowHttpFallback = true;
        HashMap codeModes = new HashMap<>();
        retry.modeByStatusCode = codeModes;
        HashMap exceptionModes = new HashMap<>();
        retry.modeByException = exceptionModes;
        retry.lastAttempt = 0;
        retry.context = context;
        // Timeouts, general I/O and SQL failures map to EXP, a missing route maps to FIXED, and
        // the remaining listed exceptions map to IGNORE.
        exceptionModes.put(IOException.class, mode);
        exceptionModes.put(TimeoutException.class, mode);
        exceptionModes.put(SocketTimeoutException.class, mode);
        exceptionModes.put(SQLException.class, mode);
        exceptionModes.put(NoRouteToHostException.class, RetryMode.FIXED);
        RetryMode ignore = RetryMode.IGNORE;
        exceptionModes.put(NullPointerException.class, ignore);
        exceptionModes.put(SSLException.class, ignore);
        exceptionModes.put(ConnectException.class, ignore);
        exceptionModes.put(InterruptedIOException.class, ignore);
        exceptionModes.put(UnknownHostException.class, ignore);
        // Status codes 500, 504 and 408 use EXP, 502 uses INC, and 429 and 503 use LIMITING. The
        // eight-digit codes below go into the same map with their own modes.
        codeModes.put(500, mode);
        codeModes.put(504, mode);
        codeModes.put(408, mode);
        codeModes.put(502, RetryMode.INC);
        RetryMode limiting = RetryMode.LIMITING;
        codeModes.put(429, limiting);
        codeModes.put(503, limiting);
        codeModes.put(10001001, mode);
        codeModes.put(10002004, mode);
        codeModes.put(10002005, mode);
        codeModes.put(10002006, mode);
        codeModes.put(10004001, mode);
        codeModes.put(10004002, mode);
        codeModes.put(10004003, mode);
        codeModes.put(10005001, mode);
        codeModes.put(10000000, ignore);
        codeModes.put(10001003, ignore);
        codeModes.put(10001004, ignore);
        codeModes.put(10003001, ignore);
        codeModes.put(10003002, ignore);
        codeModes.put(10003003, ignore);
        codeModes.put(10005599, ignore);
        codeModes.put(10009001, RetryMode.IMM);
        // These assignments run after the defaults above, so the constructor values give 3 for
        // maxRetries and attemptLimit, 1000 for baseDelayMs and 2000 for stepMs, in place of 100
        // and 50.
        retry.attemptLimit = retry.maxRetries = this.retryCount;
        retry.baseDelayMs = this.retryBaseDelay;
        retry.stepMs = this.retryMaxDelay;
        // Hands the retry interceptor to the same MultiRoleHandler singleton as the GRS one,
        // tagged 1 instead of 0.
        MultiRoleHandler.getInstance().copyFrom(new StrategyVersions(retry, 1));
        interceptorList.add(retry);
        // buildClient keeps no reference to the result; the caller decides whether to store it.
        return builder.build();
    }

    /**
     * Work runs on the caller's thread only up to enqueue; the response reaches
     * RemoteConfigFetcher later on OkHttp's callback thread. Any failure while building the
     * request, including a JSON error or a ClassCastException from a non-String attribute, is
     * rethrown unchecked through sneakyThrow.
     */
    public final void requestConfig() {
        try {
            Context context;
            String appId;
            RemoteConfigTracker remoteConfigTracker = new RemoteConfigTracker(context = this.application, appId = this.appId);
            // dateTime and the timestamp header come from separate clock reads, so they can differ
            // by a few milliseconds.
            String dateTime = String.valueOf(System.currentTimeMillis());
            JSONObject body = new JSONObject();
            body.put("aaid", this.aaid);
            body.put("osVersion", this.osVersion);
            body.put("country", this.country);
            body.put("language", this.language);
            body.put("versionName", this.versionName);
            JSONArray attributeArray = new JSONArray();
            // Each attribute map becomes one JSON object, with its keys and values cast to String.
            for (Object next : this.customAttributes) {
                Map map = (Map) next;
                JSONObject attribute = new JSONObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    attribute.put((String) entry.getKey(), (String) entry.getValue());
                }
                attributeArray.put(attribute);
            }
            body.put("customAttributes", attributeArray);
            body.put("dateTime", dateTime);
            // This exact string is both signed and sent as the body, so the body must not be
            // rebuilt after this point.
            String bodyText = body.toString();
            String serverTag = String.valueOf(System.currentTimeMillis());
            // appId is sent as the first header and is also part of the signed text.
            Headers.Builder headersBuilder = new Headers.Builder().add("appId", appId);
            String secretKey = this.secretKey;
            String path = this.path;
            // The signed text is POST&path&&body&appId&timestamp, with an empty field between the
            // doubled ampersands. For example, path "/p", body "{}", appId "A" and timestamp "123"
            // give "POST&/p&&{}&A&123".
            String message = "POST&" + path + "&&" + bodyText + "&" + appId + "&" + serverTag;
            String signature;
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                Charset plaintext = StandardCharsets.UTF_8;
                // The secret key is Base64 text: it is decoded with default flags to get the raw
                // HMAC key. The digest is then Base64-encoded with NO_WRAP (flag 2), so the header
                // value has no line breaks.
                byte[] keyBytes = secretKey.getBytes(plaintext);
                byte[] key = Base64.decode(keyBytes, 0);
                mac.init(new SecretKeySpec(key, "HmacSHA256"));
                byte[] messageBytes = message.getBytes(plaintext);
                signature = Base64.encodeToString(mac.doFinal(messageBytes), 2);
            } catch (Exception exception) {
                Preconditions2.logError("SecretKeyUtil: " + exception);
                signature = "";
            }
            Headers headers = headersBuilder.add("signature", signature).add("timestamp", serverTag).add("packageName", this.packageName)
                    .add("sdkName", "remote-config-sdk").add("sdkVersion", "100000000000").add("sdkPlatform", "Android")
                    .add("sdkPlatformVersion", String.valueOf(Build.VERSION.SDK_INT))
                    .add("Content-Type", "application/json").build();
            ConcurrentHashMap attributes = remoteConfigTracker.attributes;
            // start_req_time uses the same value as the timestamp header, so the tracker and the
            // signature share one start time.
            attributes.put("start_req_time", serverTag);
            String appPackageName = context.getPackageName();
            attributes.put("fetch_config_app_name", appPackageName);
            Request.Builder requestBuilder = new Request.Builder().headers(headers);
            String url = this.requestUrl;
            Request request = requestBuilder.url(url)
                    .post(RequestBody.Companion.create(bodyText, MediaType.Companion.parse("application/json"))).build();
            Objects.toString(headers.toMultimap());
            RetrofitClient client = this.clientFactory;
            OkHttpClient httpClient = client.client;
            // Uses the builder's OkHttpClient when it is set; otherwise it falls back to the
            // Retrofit call factory, cast to OkHttpClient.
            Call call = (httpClient == null ? (OkHttpClient) client.getRetrofit().callFactory() : httpClient).newCall(request);
            // The callback gets the tracker, this manager and the URL posted to, so response
            // handling can reach all three.
            RemoteConfigFetcher callback = new RemoteConfigFetcher(0);
            callback.context = remoteConfigTracker;
            callback.payload = this;
            callback.holder = url;
            call.enqueue(callback);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Exceptions from the cast or the query are logged and give an empty list instead of
     * propagating.
     */
    public final List getAllConfigs() {
        try {
            ButtonListener store = this.configStore;
            List list;
            try {
                // If store.database is not a RemoteConfigDatabase the cast fails, and the inner
                // catch turns that into an empty list.
                RemoteConfigDatabase database = (RemoteConfigDatabase) store.database;
                list = database.configDao().queryConfigItems();
            } catch (Exception exception) {
                Preconditions2.logError("getAll: Failed due to " + exception.getMessage());
                list = EmptyList.INSTANCE;
            }
            return list;
        } catch (Exception exception) {
            Preconditions2.logError("Error getting all configItems: " + exception.getMessage());
            return EmptyList.INSTANCE;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
