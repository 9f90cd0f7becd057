/*
 * Collects static helpers of several kinds in one abstract class. The sign-in entry points check
 * their inputs and the caller's package, report events through MediaUris, and then pass the
 * request to Base64Codec.loginWithApk or to DummyActivity. Small wrappers cover okio and Glide
 * header parsing, and other helpers build a user agent and fill restore reports. The last group is
 * seven-limb modular arithmetic: multiply and square produce a fourteen-limb product, and reduce
 * folds it back below primeLimbs. getAccountsByType and startLoginActivity write the package name
 * into BackupPathUtils and the login channel into AccountInfoHolder before they start a login.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.hihonor.cloudservice.common.apkimpl.DummyActivity;
import com.hihonor.cloudservice.honorid.usecase.GetAccountStatusUseCase;
import com.hihonor.framework.common.ContextHolder;
import com.hihonor.framework.common.Logger;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.honorid.core.data.ParamInfo;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;

public abstract class CloudAccountUtils {
    /**
     * Modulus as seven little-endian 32-bit limbs, lowest first. Because the top limb is -1 (all
     * ones), a seven-limb value can only reach it when its own top limb is also all ones, which is
     * the cheap pre-check used in reduce and addSmall.
     */
    public static final int[] primeLimbs = new int[] {-6803, -2, -1, -1, -1, -1, -1};
    public static final int[] primeExtInvLimbs = new int[] {-46280809, -13607, -2, -1, -1, -1, -1, 13605, 2};

    /**
     * Fourteen limbs, the same width as the double-length product buffers that multiply and square
     * fill before reduce.
     */
    public static final int[] primeExtLimbs = new int[] {46280809, 13606, 1, 0, 0, 0, 0, -13606, -3, -1, -1, -1, -1, -1};

    /**
     * Created lazily by getAegisPreferences and reused for every later call, whatever context that
     * call passes.
     */
    public static SharedPreferences prefs = null;
    public static BluetoothAdapter bluetoothAdapter = null;

    /**
     * Wraps a raw okio Sink in a buffered sink; the not-null check turns a null receiver into an
     * immediate failure.
     */
    public static final okio.BufferedSink toBufferedSink(okio.Sink $this$buffer) {
        Preconditions2.checkNotNullParameter($this$buffer, "<this>");
        return okio.Okio.buffer($this$buffer);
    }

    /**
     * Same as toBufferedSink, but for a Source.
     */
    public static final okio.BufferedSource toBufferedSource(okio.Source $this$buffer) {
        Preconditions2.checkNotNullParameter($this$buffer, "<this>");
        return okio.Okio.buffer($this$buffer);
    }

    /**
     * Joins the trimmed scopes with single spaces, so [" email ", "profile"] gives "email
     * profile". A null or empty list falls back to "openid". loginChannel is unboxed by putInt, so
     * it must not be null.
     */
    public static Bundle buildSignInBundle(String clientId, Integer loginChannel, List scopes, boolean requireAuthCode, String subAppId) {
        if (TextUtils.isEmpty(clientId)) {
            // sneakyThrow lets the checked Exception escape without a throws clause; callers see
            // it even though the signature declares nothing.
            throw sneakyThrow(new Exception("clientid is null"));
        }
        String scope;
        if (scopes != null && scopes.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String item : (List<String>) scopes) {
                sb.append(item.trim());
                sb.append(" ");
            }
            scope = sb.toString().trim();
        } else {
            scope = "openid";
        }
        // The clientId entry is created by the bundleOf call, and every other key is added
        // afterwards.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("clientId", clientId));
        bundle.putInt("loginChannel", loginChannel);
        bundle.putString("scope", scope);
        bundle.putBoolean("requireAccessToken", true);
        bundle.putBoolean("reqiureAuthCode", requireAuthCode);
        bundle.putInt("reqClientType", 7);
        bundle.putString("subAppId", subAppId);
        return bundle;
    }

    /**
     * Storage is device-protected, so these preferences stay readable before the user first
     * unlocks the device. Only the context of the first call is used to create them.
     */
    public static synchronized SharedPreferences getAegisPreferences(Context context) {
        SharedPreferences sharedPreferences;
        synchronized (CloudAccountUtils.class) {
            if (prefs == null) {
                prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0);
            }
            sharedPreferences = prefs;
        }
        return sharedPreferences;
    }

    /**
     * Tries ISO-8601 zoned parsing first. If that throws, it retries with the "yyyy-MM-dd
     * HH:mm:ss" layout, using the default locale and time zone. Returns "" when the input or
     * pattern is empty or when both parses fail, and logs the reason each time.
     */
    public static String formatZoneTime(String str, String pattern) {
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            ShareCloudTools.logWarning("TimeUtils", "formatZoneTime time:" + null);
            return str2;
        }
        if (TextUtils.isEmpty(pattern)) {
            ShareCloudTools.logWarning("TimeUtils", "formatZoneTime pattern:" + null);
            return str2;
        }
        try {
            return ZonedDateTime.parse(str).format(DateTimeFormatter.ofPattern(pattern));
        } catch (Exception e) {
            ShareCloudTools.logError("TimeUtils", "date parse exception:" + e.getMessage());
            if (TextUtils.isEmpty(str)) {
                ShareCloudTools.logWarning("TimeUtils", "formatTime time:" + null);
                return str2;
            }
            if (TextUtils.isEmpty(pattern)) {
                ShareCloudTools.logWarning("TimeUtils", "formatTime pattern:" + null);
                return str2;
            }
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
                str2 = new SimpleDateFormat(pattern).format(date);
            } catch (Exception e2) {
                ShareCloudTools.logErrorWithThrowable("TimeUtils", "formatTime", e2);
            }
            return str2;
        }
    }

    /**
     * Runs its checks in a fixed order: null context (33), account app unavailable (33), not
     * installed (34), loginChannel 0 (12), and package mismatch (12). Each failure calls
     * callback.onError once and, after the context check, reports an "api_ret" event. The bundle
     * is read before any null check, so it must not be null.
     */
    public static void getAccountsByType(AccountChangeCallback callback, Context context, Bundle bundle, String str, String str2) {
        if (context == null) {
            Object marker = CloudSdkConfig.marker;
            callback.onError(new ErrorStatus(33, "getAccountsByType context is null"));
            return;
        }
        CloudSdkConfig.initSdk(context);
        CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "getAccountsByType call : " + context.getPackageName() + " ,level : " + str2, true);
        int loginChannel = bundle.getInt("loginChannel", 0);
        String transactionId = ToastUtils2.getTransactionId(context);
        // Keeps the caller's original token type for event reports, because str may be replaced
        // with the package name below.
        String tokenType = str;
        if (null != transactionId) {
            bundle.putString("bundle_key_transid", transactionId);
        }
        // The entry event is reported for every call with a context, before any rejection.
        MediaUris.reportEvent(context, bundle, 907114505, 100, "getAccountsByType entry", tokenType, transactionId, "api_entry");
        if (!ToastUtils2.isHonorIdAvailable(context)) {
            callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 33, "can not use honor id checkIsUseHonorAccount", true, "honor id is not exit"));
            MediaUris.reportEvent(context, bundle, 907114505, 33, "can not use honor id checkIsUseHonorAccount", tokenType, transactionId, "api_ret");
        } else if (!ToastUtils2.isHonorIdInstalled(context)) {
            callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 34, "honor id is not exit", true, "honor id is not exit"));
            MediaUris.reportEvent(context, bundle, 907114505, 34, "honor id is not exit", tokenType, transactionId, "api_ret");
        } else {
            String str3;
            CommonUtil.verifyCallback(callback);
            if (loginChannel == 0) {
                callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 12, "loginChannel can't be null!", true, "loginChannel can't be null!"));
                MediaUris.reportEvent(context, bundle, 907114505, 12, "loginChannel can't be null!", tokenType, transactionId, "api_ret");
                return;
            }
            // An empty token type defaults to this app's own package name, so the ownership check
            // below passes.
            if (TextUtils.isEmpty(str)) {
                str = context.getPackageName();
                str3 = "";
            } else {
                str3 = "";
            }
            // Only a request for the calling app's own package is served; any other token type is
            // rejected with code 12.
            if (context.getPackageName().equals(str)) {
                if (bundle.getBoolean("chooseWindow")) {
                    bundle.remove("chooseWindow");
                }
                // Shared state that startLoginActivity also writes; a later login in the same
                // process overwrites it.
                BackupPathUtils.currentPackageName = str;
                AccountInfoHolder.getInstance(context).loginChannel = String.valueOf(loginChannel);
                String string = bundle.getString("bundle_key_transid", str3);
                CloudAppUtils.logInfoIfEnabled("APKCloudAccountImpl", "getAccountsByType use the apk", true);
                boolean z = bundle.getBoolean("AIDL");
                bundle.putString("sL", str2);
                bundle.putString("sdkVersion", "8.1.0.301");
                boolean isEmpty = TextUtils.isEmpty(ToastUtils2.getSimStatus(context));
                CloudAppUtils.logInfoIfEnabled("APKCloudAccountImpl", "a_s:" + z + "_" + !isEmpty, true);
                // The status query runs only when the AIDL flag is set, the SIM status is
                // non-empty and check_sim_status is true. For example, AIDL true with an empty SIM
                // status goes straight to loginWithApk.
                if (!z || isEmpty) {
                    Base64Codec.loginWithApk(callback, context, bundle, str, string);
                } else {
                    boolean checkSimStatus = bundle.getBoolean("check_sim_status");
                    CloudAppUtils.logInfoIfEnabled("APKCloudAccountImpl", "css:" + checkSimStatus, true);
                    if (checkSimStatus) {
                        // Carries every login parameter, so the login can continue once the
                        // account status query finishes.
                        GrsUrlCallbackTask grsUrlCallbackTask = new GrsUrlCallbackTask();
                        grsUrlCallbackTask.context = context;
                        grsUrlCallbackTask.bundle = bundle;
                        grsUrlCallbackTask.packageName = str;
                        grsUrlCallbackTask.transactionId = string;
                        grsUrlCallbackTask.securityLevel = str2;
                        grsUrlCallbackTask.callback = callback;

                        // The query runs through the shared ThreadManager instead of on the
                        // calling thread, and its result is passed to grsUrlCallbackTask.
                        ButtonListener buttonListener = new ButtonListener(ThreadManager.getInstance(), 22);
                        AccountStatusQueryTask statusQueryTask = new AccountStatusQueryTask();
                        statusQueryTask.context = context;
                        buttonListener.runTask(statusQueryTask, new GetAccountStatusUseCase.RequestValues(), grsUrlCallbackTask);
                    } else {
                        Base64Codec.loginWithApk(callback, context, bundle, str, string);
                    }
                }
            } else {
                // Two events are reported for this rejection: code 12 with the resolved package,
                // then 6000 with the original token type.
                callback.onError(new ErrorStatus(12, "tokenType is not the same as package name"));
                MediaUris.reportEvent(context, bundle, 907114505, 12, "tokenType is not the same as package name", str, bundle.getString("bundle_key_transid", str3), "api_ret");
                CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "checkTokenTypeHasAccess is false", true);
                MediaUris.reportEvent(context, bundle, 907114505, 6000, "The incoming package name is inconsistent", tokenType, transactionId, "api_ret");
            }
        }
    }

    /**
     * A null context gives error 12 here, unlike the 33 returned by getAccountsByType. On success
     * the method does not call the listener directly: it records the request in a ParamInfo and
     * starts DummyActivity. params must not be null, because its length is read.
     */
    public static void getAuthInfo(Context context, String packageName, String version, String[] params, int param, String strings, CloudEventListener listener) {
        Context context2 = context;
        if (context2 == null) {
            Object marker = CloudSdkConfig.marker;
            Log.i("CloudAccountImpl", "getAuthInfo:context is null");
            listener.onError(new ErrorStatus(12, "context is null"));
            return;
        }
        CloudSdkConfig.initSdk(context);
        CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "getAuthInfo call : " + packageName, true);
        String transactionId = ToastUtils2.getTransactionId(context);
        String deviceType = ToastUtils2.getDeviceType();
        // Version gates apply only when the device type is not "tv". Each gate that fails gives
        // error 35 and reports event 7000.
        boolean equals = TextUtils.equals(deviceType, "tv");
        String flavor = "product";
        if (!equals) {
            if (TextUtils.equals(flavor, "honorsdk")) {
                if (CommonUtil.isApkVersionLower(context2, 50120345) || ((CommonUtil.getApkVersionCode(context) >= 60100316 && CommonUtil.getApkVersionCode(context) <= 60100318) || ((CommonUtil.getApkVersionCode(context) >= 60100301 && CommonUtil.getApkVersionCode(context) <= 60100303) || CommonUtil.getApkVersionCode(context) == 60130300))) {
                    listener.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "HonorAPK version is too low", true, "HonorAPK version is too low"));
                    MediaUris.reportEvent(context2, null, 907114524, 7000, "HonorAPK version is too low", packageName, transactionId, "api_ret");
                    return;
                } else if (!TextUtils.isEmpty(strings) && CommonUtil.isApkVersionLower(context2, 50130308)) {
                    listener.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "MCP is not supported!", true, "HonorAPK version is too low"));
                    MediaUris.reportEvent(context2, null, 907114524, 7000, "HonorAPK version is too low,MCP is not supported", packageName, transactionId, "api_ret");
                    return;
                }
            } else if (TextUtils.equals("oversea", "honorsdk")) {
                if (CommonUtil.isApkVersionLower(context2, 60300360)) {
                    listener.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "HonorAPK version is too low", true, "HonorAPK version is too low"));
                    MediaUris.reportEvent(context2, null, 907114524, 7000, "HonorAPK version is too low,MCP is not supported", packageName, transactionId, "api_ret");
                    return;
                }
            }
        }
        // The requested package must be the caller's own. Otherwise error 66 is returned and event
        // 6000 is reported.
        if (TextUtils.equals(packageName, context.getPackageName())) {
            CommonUtil.verifyCallback(listener);
            String scopesString = "";
            // An empty scope array leaves scopesString as "", unlike buildSignInBundle, which
            // falls back to "openid".
            if (params.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (String scopesToStr : params) {
                    sb.append(scopesToStr.trim());
                    sb.append(" ");
                }
                CloudAppUtils.logInfoIfEnabled("HnIDCloudServiceUtils", "scopesToStr scopes : " + sb.toString().trim(), true);
                scopesString = sb.toString().trim();
            }
            ParamInfo paramInfo = new ParamInfo(packageName, version, scopesString, param, strings, true, true, "", "", null, null);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (null != transactionId) {
                bundle.putString("bundle_key_transid", transactionId);
            }
            intent.setClass(context2, DummyActivity.class);
            intent.putExtra("key_param_info", paramInfo);
            intent.putExtra("bundle", bundle);
            intent.putExtra("jumpEventId", 907114524);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because context may not be
            // an Activity, and starting an activity from a non-activity context requires a new
            // task.
            intent.setFlags(268435456);
            context2.startActivity(intent);
            return;
        }
        listener.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 66, "packageName is not equals current's!", true, "packageName is not equals current's!"));
        MediaUris.reportEvent(context2, null, 907114524, 6000, "packageName is not equals current's!", packageName, transactionId, "api_ret");
    }

    /**
     * Checks run in order, and each failure reports one event: null context (12), not installed
     * (34/8000), account app version too low or the one excluded version code (35/7000), empty
     * clientId (12/5000), loginChannel 0 (12/5000), package mismatch (12/6000). bundle must be
     * non-null. On success, loginWithApk is called with the silentSignIn flag set.
     */
    public static void silentSignIn(AccountChangeCallback accountCallback, Context context, Bundle bundle, String str, String str2) {
        Context context2 = context;
        if (context2 == null) {
            Object marker = CloudSdkConfig.marker;
            Log.i("CloudAccountImpl", "silentSignIn:context is null");
            accountCallback.onError(new ErrorStatus(12, "context is null"));
            return;
        }
        CloudSdkConfig.initSdk(context);
        String transactionId = ToastUtils2.getTransactionId(context);
        CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "silentSignIn start! context = " + context2 + " packageName = " + str + " bundle = " + bundle + " handler = " + accountCallback + " securityLevel = " + str2, false);
        CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "silentSignIn call : " + str + ", level : " + str2, true);
        if (!ToastUtils2.isHonorIdInstalled(context)) {
            CloudAppUtils.logError("CloudAccountImpl", "HonorAccount is not install");
            accountCallback.onError(new ErrorStatus(34, "HonorAccount is not install"));
            MediaUris.reportEvent(context2, null, 907114521, 8000, "HonorAccount is not install", str, transactionId, "api_ret");
            return;
        } else if (CommonUtil.isApkVersionLower(context2, 50120326) || CommonUtil.getApkVersionCode(context) == 50120341) {
            CloudAppUtils.logError("CloudAccountImpl", "HonorAPK version is too low");
            accountCallback.onError(new ErrorStatus(35, "HonorAPK version is too low"));
            MediaUris.reportEvent(context2, null, 907114521, 7000, "HonorAPK version is too low", str, transactionId, "api_ret");
            return;
        } else if (TextUtils.isEmpty(bundle.getString("clientId"))) {
            CloudAppUtils.logError("CloudAccountImpl", "clientid is null");
            accountCallback.onError(new ErrorStatus(12, "clientid is null"));
            MediaUris.reportEvent(context2, null, 907114521, 5000, "clientid is null", str, transactionId, "api_ret");
            return;
        } else {
            // The transaction id is stored before the remaining checks, even when getTransactionId
            // returned null.
            bundle.putString("bundle_key_transid", transactionId);
            if (bundle.getInt("loginChannel", 0) == 0) {
                accountCallback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 12, "loginChannel can't be null!", true, "loginChannel can't be null!"));
                MediaUris.reportEvent(context2, null, 907114521, 5000, "loginChannel can't be null!", str, transactionId, "api_ret");
                return;
            } else if (TextUtils.equals(str, context.getPackageName())) {
                String deviceType = ToastUtils2.getDeviceType();
                boolean equals = TextUtils.equals(deviceType, "tv");
                String version = "product";
                if (!equals) {
                    if (TextUtils.equals(version, "honorsdk")) {
                        // The stricter version gate applies only when a non-empty subAppId asks
                        // for sub-app sign-in.
                        if (!TextUtils.isEmpty(bundle.getString("subAppId")) && CommonUtil.isApkVersionLower(context2, 50130308)) {
                            accountCallback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "MCP is not supported!", true, "HonorAPK version is too low"));
                            MediaUris.reportEvent(context2, null, 907114521, 7000, "HonorAPK version is too low,MCP is not supported!", str, transactionId, "api_ret");
                            return;
                        }
                    } else if (!TextUtils.isEmpty(bundle.getString("subAppId")) && CommonUtil.isApkVersionLower(context2, 60300360)) {
                        accountCallback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "HonorAPK version is too low!", true, "HonorAPK version is too low"));
                        MediaUris.reportEvent(context2, null, 907114521, 7000, "HonorAPK version is too low,MCP is not supported!", str, transactionId, "api_ret");
                        return;
                    }
                }
                // These keys are added only after every check has passed, so a rejected bundle
                // never carries them.
                bundle.putBoolean("silentSignIn", true);
                bundle.putString("packageName", str);
                bundle.putString("sdkVersion", "8.1.0.301");
                bundle.putString("sL", str2);
                Base64Codec.loginWithApk(accountCallback, context, bundle, str, transactionId);
            } else {
                accountCallback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 12, "packageName is not equals current's!", true, "packageName is not equals current's!"));
                MediaUris.reportEvent(context2, null, 907114521, 6000, "packageName is not equals current's!", str, transactionId, "api_ret");
            }
        }
    }

    /**
     * activity is used without a null check. The version gate comes first and loginChannel 0 is
     * rejected next, both through accountLoginCallback. On success it sets the same shared package
     * and login-channel state as getAccountsByType and starts DummyActivity.
     */
    public static void startLoginActivity(Activity activity, AccountLoginCallback accountLoginCallback, int i, String str) {
        Activity activity2 = activity;
        String packageName = activity.getPackageName();
        CloudSdkConfig.initSdk(activity);
        if (CommonUtil.isApkVersionLower(activity2, 20504100)) {
            accountLoginCallback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "honor id apk version is low", true, "honor id is low version"));
        } else if (i == 0) {
            accountLoginCallback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 12, "loginChannel can't be null!", true, "loginChannel can't be null!"));
        } else {
            String transactionId = ToastUtils2.getTransactionId(activity);
            CommonUtil.verifyCallback(accountLoginCallback);
            BackupPathUtils.currentPackageName = packageName;
            AccountInfoHolder.getInstance(activity).loginChannel = String.valueOf(i);
            Intent intent = new Intent();
            intent.setClass(activity2, DummyActivity.class);
            intent.putExtra("requestTokenType", packageName);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromApk", true);
            bundle.putBoolean("IS_LOGIN_BY_ACTIVITY", true);
            bundle.putString("bundle_key_transid", transactionId);
            // cid and wi are written explicitly as null keys rather than left out.
            bundle.putString("cid", null);
            bundle.putString("wi", null);
            bundle.putString("sdkVersion", "8.1.0.301");
            intent.putExtra("bundle", bundle);
            // sL is passed as a top-level intent extra here, whereas getAccountsByType and
            // silentSignIn put it inside the bundle.
            intent.putExtra("sL", str);
            intent.putExtra("jumpEventId", 907114523);
            intent.setFlags(1048576);
            activity2.startActivity(intent);
        }
    }

    /**
     * Adapts a socket's output to an okio Sink; a null socket fails the not-null check.
     */
    public static final okio.Sink socketSink(Socket socket) throws IOException {
        Preconditions2.checkNotNullParameter(socket, "<this>");
        return okio.Okio.sink(socket);
    }

    /**
     * Adapts a socket's input to an okio Source.
     */
    public static final okio.Source socketSource(Socket socket) throws IOException {
        Preconditions2.checkNotNullParameter(socket, "<this>");
        return okio.Okio.source(socket);
    }

    /**
     * Adapts an InputStream to an okio Source.
     */
    public static final okio.Source streamSource(InputStream inputStream) {
        Preconditions2.checkNotNullParameter(inputStream, "<this>");
        return okio.Okio.source(inputStream);
    }

    /**
     * Returns true only when the error has a cause and its message contains "getsockname failed",
     * with case-sensitive matching. For example, an AssertionError with a cause and the message
     * "getsockname failed: EBADF" matches, but the same message with no cause does not.
     */
    public static final boolean isGetsockNameError(AssertionError $this$isAndroidGetsocknameError) {
        java.util.logging.Logger logger = OkioLogger.LOGGER;
        if ($this$isAndroidGetsocknameError.getCause() == null) {
            return false;
        }
        String message = $this$isAndroidGetsocknameError.getMessage();
        if (message == null || !StringsKt.contains(message, "getsockname failed", false)) {
            return false;
        }
        return true;
    }

    public static Intent buildUnifyPasswordVerifyIntent(Context context) {
        Object marker = CloudSdkConfig.marker;
        Intent intent = new Intent();
        if (context != null) {
            // Called only for its side effect of setting up the shared NetworkClient; the result
            // is discarded.
            NetworkClient.getInstance(context);
        }
        // Setting an explicit package and action means only that app can resolve the intent.
        intent.setPackage("com.hihonor.id");
        intent.setAction("com.hihonor.id.ACTION_UNIFY_PASSWORD_VERIFY");
        intent.putExtra("sdkVersion", "8.1.0.301");
        return intent;
    }

    /**
     * Asks each parser in list order and returns the first orientation that is not -1, or -1 if
     * none gives one or the stream is null. A stream without mark support is wrapped in a pooled
     * buffered stream first, so every parser can read and then rewind.
     */
    public static int getOrder(List<ImageHeaderParser> list, InputStream inputStream, ImageParserPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // The 5242880-byte (5 MiB) mark limit bounds how far one parser may read before reset can
        // no longer rewind.
        inputStream.mark(5242880);
        int size = list.size();
        int result = -1;
        for (int i = 0; i < size; i = i + 1) {
            ImageHeaderParser temp = list.get(i);
            int orientation;
            try {
                orientation = temp.getOrientation(inputStream, pool);
            } finally {
                // Reset runs in finally, so the next parser starts at the marked point even when a
                // parser throws.
                inputStream.reset();
            }
            if (orientation != -1) {
                result = orientation;
                break;
            }
        }
        return result;
    }

    /**
     * Same mark-and-reset loop as getOrder, but it returns the first type that is not UNKNOWN. It
     * returns UNKNOWN for a null stream or when no parser recognises the header.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ImageParserPool pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType temp;
        for (int i = 0; i < size; i = i + 1) {
            ImageHeaderParser parser = list.get(i);
            try {
                temp = parser.getType(inputStream);
            } finally {
                inputStream.reset();
            }
            if (temp != ImageHeaderParser.ImageType.UNKNOWN) {
                return temp;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Buffer counterpart of getType; no wrapping is needed because the position can be moved
     * directly.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer fileBuffer) throws IOException {
        if (fileBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i = i + 1) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            // After each parser, the position is reset to 0, not to where it started, so callers
            // must pass a buffer whose data begins at index 0.
            try {
                type = parser.getType(fileBuffer);
            } finally {
                ((Buffer) fileBuffer).position(0);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static String getUserAgent(Context ctx, String serviceName) {
        if (ctx == null) {
            return String.format(Locale.ROOT, "NetworkKit-grs/%s", "5.0.2.322");
        }
        String packageName = ctx.getPackageName();
        Context appContext = ctx;
        // The version name comes from the application context when one is registered, while
        // packageName above always comes from ctx.
        if (ContextHolder.getAppContext() != null) {
            appContext = ContextHolder.getAppContext();
        }
        PackageManager pm = appContext.getPackageManager();
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(appContext.getPackageName(), 16384).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("AgentUtil", "", e);
        }
        String androidVersion = Build.VERSION.RELEASE;
        String androidModel = Build.MODEL;
        String str = "no_service_name";
        // An empty service name is replaced with "no_service_name", so the last field is never
        // blank.
        return String.format(Locale.ROOT, "%s/%s (Linux; Android %s; %s) NetworkKit-grs/%s %s", packageName, versionName, androidVersion, androidModel, "5.0.2.322", TextUtils.isEmpty(serviceName) ? str : serviceName);
    }

    /**
     * Reads a count and size pair and a detail record through the store's executor; any missing
     * result counts as zero or "". It then updates the restore report of package str according to
     * the str2 path. Nothing is written when str is empty or has no report entry.
     */
    public static void fillRestoreReport(String str, SnapshotDataStore snapshotDataStore, String str2) {
        int i;
        long j;
        Pair pair = (Pair) snapshotDataStore.executor.safeRead(new CallableTask(18, snapshotDataStore, new PackTarQueryTask(snapshotDataStore, str2, 0)));
        String str3 = "";
        long j2 = 0;
        if (null != pair) {
            i = ((Integer) pair.first).intValue();
            j = ((Long) pair.second).longValue();
        } else {
            j = 0;
            i = 0;
        }
        BackupAppDataDetail backupAppDataDetail = (BackupAppDataDetail) snapshotDataStore.executor.safeRead(new TinyCountTask(snapshotDataStore, str2, 1));
        if (null != backupAppDataDetail) {
            j2 = backupAppDataDetail.getFileSize();
            // Only the masked file name is kept, and it is stored for "/sdata" only.
            str3 = CommonUtils.maskSecondHalf(backupAppDataDetail.getFileName());
        }
        // "/sdata" sets four fields, "/sandbox" sets three (no name), and any other path sets only
        // scardMaxCommonFileSize.
        if ("/sdata".equals(str2)) {
            ConcurrentHashMap iterator = ReportHolder.monitor.reportBeans;
            if (!TextUtils.isEmpty(str)) {
                if (iterator.containsKey(str)) {
                    AppRestoreReportBean appRestoreReportBean = (AppRestoreReportBean) iterator.get(str);
                    if (appRestoreReportBean != null) {
                        appRestoreReportBean.sdataTinyFileCount = i;
                        appRestoreReportBean.sdataTinyFileSize = j;
                        appRestoreReportBean.sdataMaxCommonFileName = str3;
                        appRestoreReportBean.sdataMaxCommonFileSize = j2;
                    }
                }
            }
        } else if ("/sandbox".equals(str2)) {
            ConcurrentHashMap iterator2 = ReportHolder.monitor.reportBeans;
            if (!TextUtils.isEmpty(str)) {
                if (iterator2.containsKey(str)) {
                    AppRestoreReportBean appRestoreReportBean2 = (AppRestoreReportBean) iterator2.get(str);
                    if (appRestoreReportBean2 != null) {
                        appRestoreReportBean2.sandboxTinyFileCount = i;
                        appRestoreReportBean2.sandboxTinyFileSize = j;
                        appRestoreReportBean2.sandboxMaxCommonFileSize = j2;
                    }
                }
            }
        } else {
            ConcurrentHashMap iterator3 = ReportHolder.monitor.reportBeans;
            if (!TextUtils.isEmpty(str)) {
                if (iterator3.containsKey(str)) {
                    AppRestoreReportBean appRestoreReportBean3 = (AppRestoreReportBean) iterator3.get(str);
                    if (appRestoreReportBean3 != null) {
                        appRestoreReportBean3.scardMaxCommonFileSize = j2;
                    }
                }
            }
        }
    }

    /**
     * Writes the full fourteen-limb square into tt, then reduces it into the seven limbs of zz.
     */
    public static void square(int[] x, int[] zz) {
        int[] tt = new int[14];
        CommonUtils.square(x, tt);
        reduce(tt, zz);
    }

    /**
     * Squares count times, for example count 3 turns x into x^8. The first squaring happens before
     * count is checked, so a count of 0 or less still squares once. x can be the same array as z,
     * because x is read only once, at the start.
     */
    public static void squareRepeated(int count, int[] x, int[] z) {
        int[] tt = new int[14];
        CommonUtils.square(x, tt);
        while (true) {
            reduce(tt, z);
            count = count - 1;
            if (count <= 0) {
                return;
            }
            CommonUtils.square(z, tt);
        }
    }

    // Reduces a 14-limb value into 7 limbs modulo primeLimbs.
    public static void reduce(int[] xx, int[] z)
    {
        // Each high limb xx[7+i] is added in twice: once multiplied by 6803 at position i, and
        // once unshifted at position i+1. The carry moves upward in cc through the 32-bit shifts.
        long x00 = 6803L & 0xFFFFFFFFL;

        long cc = (x00 * (xx[7] & 0xFFFFFFFFL)) + (xx[0] & 0xFFFFFFFFL);
        z[0] = (int)cc;

        cc = (cc >>> 32) + (x00 * (xx[8] & 0xFFFFFFFFL)) + (xx[7] & 0xFFFFFFFFL) + (xx[1] & 0xFFFFFFFFL);
        z[1] = (int)cc;

        cc = (cc >>> 32) + (x00 * (xx[9] & 0xFFFFFFFFL)) + (xx[8] & 0xFFFFFFFFL) + (xx[2] & 0xFFFFFFFFL);
        z[2] = (int)cc;

        cc = (cc >>> 32) + (x00 * (xx[10] & 0xFFFFFFFFL)) + (xx[9] & 0xFFFFFFFFL) + (xx[3] & 0xFFFFFFFFL);
        z[3] = (int)cc;

        cc = (cc >>> 32) + (x00 * (xx[11] & 0xFFFFFFFFL)) + (xx[10] & 0xFFFFFFFFL) + (xx[4] & 0xFFFFFFFFL);
        z[4] = (int)cc;

        cc = (cc >>> 32) + (x00 * (xx[12] & 0xFFFFFFFFL)) + (xx[11] & 0xFFFFFFFFL) + (xx[5] & 0xFFFFFFFFL);
        z[5] = (int)cc;

        cc = (cc >>> 32) + (x00 * (xx[13] & 0xFFFFFFFFL)) + (xx[12] & 0xFFFFFFFFL) + (xx[6] & 0xFFFFFFFFL);
        z[6] = (int)cc;

        // Only xx[13]'s unshifted copy is left at position 7, so cc now holds the part that
        // overflowed beyond seven limbs.
        cc = (cc >>> 32) + (xx[13] & 0xFFFFFFFFL);

        // Fold the remaining high part back in.
        long low = cc & 0xFFFFFFFFL;
        long high = cc >>> 32;

        // The leftover is folded in the same way as the main pass: low*6803 goes into limb 0,
        // high*6803+low into limb 1 and high into limb 2. This keeps the value small enough that
        // carries die out within a few limbs.
        cc = (x00 * low) + (z[0] & 0xFFFFFFFFL);
        z[0] = (int)cc;

        cc = (cc >>> 32) + (x00 * high) + low + (z[1] & 0xFFFFFFFFL);
        z[1] = (int)cc;

        cc = (cc >>> 32) + high + (z[2] & 0xFFFFFFFFL);
        z[2] = (int)cc;

        cc = (cc >>> 32) + (z[3] & 0xFFFFFFFFL);
        z[3] = (int)cc;

        // A carry still left after limb 3 is moved upward from limb 4 by incrementLimbs, which
        // returns any carry out of limb 6.
        cc >>>= 32;
        if (cc != 0)
        {
            cc = BigIntMath.incrementLimbs(7, 4, z);
        }

        // One correction is applied when the result overflowed seven limbs or is at least
        // primeLimbs; the top-limb test skips the full comparison in most cases.
        if (cc != 0 || (z[6] == -1 && CommonUtils.isGreaterOrEqual(z, primeLimbs)))
        {
            BigIntMath.addSmallValue(7, 6803, z);
        }
    }

    /**
     * Treats x as a word above the seven limbs and folds it in as reduce does: x*6803 goes into
     * limb 0 and x into limb 1. With x equal to 0, only the final range check runs.
     */
    public static void addSmall(int x, int[] z)
    {
        if (x != 0)
        {
            long x00 = x & 0xFFFFFFFFL;

            long cc = x00 * (6803 & 0xFFFFFFFFL) + (z[0] & 0xFFFFFFFFL);
            z[0] = (int)cc;

            cc = (cc >>> 32) + x00 + (z[1] & 0xFFFFFFFFL);
            z[1] = (int)cc;

            cc = (cc >>> 32) + (z[2] & 0xFFFFFFFFL);
            z[2] = (int)cc;

            // If the carry moves out past limb 6, the correction is applied and the method returns
            // early, skipping the range check below.
            if ((cc >>> 32) != 0 && BigIntMath.incrementLimbs(7, 3, z) != 0)
            {
                BigIntMath.addSmallValue(7, 6803, z);
                return;
            }
        }

        if (z[6] == -1 && CommonUtils.isGreaterOrEqual(z, primeLimbs))
        {
            BigIntMath.addSmallValue(7, 6803, z);
        }
    }

    /**
     * A nonzero borrow from the raw seven-limb subtraction means x was smaller than y, so
     * subtractSmall with 6803 corrects the wrapped result.
     */
    public static void subtract(int[] x, int[] y, int[] z)
    {
        if (CommonUtils.subtract(x, y, z) != 0)
        {
            BigIntMath.subtractSmall(7, 6803, z);
        }
    }

    /**
     * Full fourteen-limb product into tt, then reduced into z; tt is a new buffer each call, so z
     * may be the same array as x or y.
     */
    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = new int[14];
        CommonUtils.multiply(x, y, tt);
        reduce(tt, z);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so it never throws ClassCastException; the
        // original exception propagates, and the method never returns.
        throw (T) thrown;
    }
}
