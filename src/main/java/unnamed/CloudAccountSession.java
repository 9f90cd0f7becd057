/*
 * Drives sign-in requests to the Honor account app for one caller, keeping the context behind a
 * WeakReference along with the security level and a busy flag. signIn and silentSignIn set the
 * context, and they must run before launchLogin or logOut, which stop with an exception if it was
 * never set. Each entry point packs request settings into a Bundle and hands it to a helper with
 * an AccountLoginCallback bound to this session. silentSignIn first runs a chain of checks and
 * reports every rejection through the callback's onError and usually a MediaUris event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hm.login.manager.LoginLauncher;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class CloudAccountSession {
    public static boolean sIsInitialized;
    public int sessionId;
    public WeakReference<Context> contextRef;
    public boolean cancelled;
    public CloudAccount listener;
    public ScheduledFuture timeoutTask;
    /**
     * Cleared by signIn and launchLogin and set by logOut, so logOut proceeds at most once until
     * one of those clears it again.
     */
    public boolean busy;
    public String level = "0";
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public String thirdAppId = "";

    /**
     * Asks the account helper to query accounts with a Bundle holding loginChannel, reqClientType
     * and the two flags. If that throws and the context is an Activity, it opens the login screen
     * instead; for any other context the failure is dropped. A cleared context makes the call do
     * nothing beyond resetting busy.
     */
    public final void launchLogin(ActionCallback actionCallback, boolean isPrivileged, boolean isFunctional, boolean clientKey) {
        this.busy = false;
        WeakReference weakReference = this.contextRef;
        // If contextRef was never set, execution cannot continue past this block.
        if (weakReference == null) {
            Preconditions2.throwUninitializedPropertyAccessException("weakReferenceContext");
            throw null;
        }
        Context context = (Context) weakReference.get();
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("loginChannel", GlobalConfig.versionCode);
            bundle.putInt("reqClientType", GlobalConfig.apiLevel);
            bundle.putBoolean("AIDL", isPrivileged);
            bundle.putBoolean("needAuth", isFunctional);
            try {
                String packageName = context.getPackageName();
                CloudAccountUtils.getAccountsByType(new AccountLoginCallback(this, actionCallback, clientKey, isFunctional, 0), context, bundle, packageName, this.level);
            } catch (Exception e) {
                e.getMessage();
                if (context instanceof Activity) {
                    CloudAccountUtils.startLoginActivity((Activity) context, new AccountLoginCallback(this, actionCallback, clientKey, isFunctional, 0), GlobalConfig.versionCode, this.level);
                }
            }
        }
    }

    /**
     * Does nothing when no task was stored or it is already cancelled; otherwise it cancels with
     * interruption allowed, so a running timeout task is interrupted.
     */
    public final void cancelTimeout() {
        Future scheduledFuture = this.timeoutTask;
        if (scheduledFuture == null || scheduledFuture.isCancelled()) {
            return;
        }
        scheduledFuture.cancel(true);
    }

    /**
     * Stores the context, app id and level, then checks in order: the context is alive, the bundle
     * was built, the Honor ID app is installed and its version is accepted, clientId is present,
     * loginChannel is non-zero, the package name matches, and on non-tv devices the subAppId
     * version floor is met. Only when all pass is the bundle completed and sent through
     * Base64Codec.loginWithApk; each failure ends the call after onError.
     */
    public final void silentSignIn(Context context, String thirdAppId, String securityLevel, ActionCallback listener) {
        Preconditions2.checkNotNullParameter(thirdAppId, "thirdAppId");
        Preconditions2.checkNotNullParameter(securityLevel, "level");
        this.contextRef = new WeakReference(context);
        this.thirdAppId = thirdAppId;
        this.level = securityLevel;
        String appId = CacheModule.getAppId();
        int loginChannel = GlobalConfig.versionCode;
        ArrayList cachedItems = GlobalConfig.entries;
        WeakReference weakReference = this.contextRef;
        Bundle bundle = null;
        if (weakReference == null) {
            Preconditions2.throwUninitializedPropertyAccessException("weakReferenceContext");
            throw null;
        }
        Context context2 = (Context) weakReference.get();
        AccountLoginCallback callback = new AccountLoginCallback(this, listener, false, false, 2);
        if (context2 == null) {
            Log.i("CloudAccountImpl", "silentSignIn:context is null");
            callback.onError(new ErrorStatus(12, "context is null"));
            return;
        }
        // A failure while building is only logged; bundle stays null and is rejected below with
        // code 12.
        try {
            bundle = CloudAccountUtils.buildSignInBundle(appId, loginChannel, cachedItems == null ? new ArrayList() : cachedItems, true, thirdAppId);
        } catch (Exception e) {
            CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "silentSignInNew:Exception ".concat(e.getClass().getSimpleName()), true);
        }
        ContextHolder.init(context2);
        String packageName = context2.getPackageName();
        // The same transId goes into every reported event and, once the checks pass, into the
        // bundle under bundle_key_transid.
        String transId = ToastUtils2.computeTransIdHash(context2);
        if (bundle == null) {
            CloudAppUtils.logError("CloudAccountImpl", "bundle is null");
            callback.onError(new ErrorStatus(12, "build silentSignIn param is null"));
            MediaUris.reportEvent(context2, null, 907114521, 5000, "bundle is null", packageName, transId, "api_ret");
            return;
        }
        CloudAppUtils.logInfoIfEnabled("CloudAccountImpl",
                "silentSignIn start! context = " + context2 + " packageName = " + packageName + " handler = " + callback
                + " securityLevel = 0", false);
        CloudAppUtils.logInfoIfEnabled("CloudAccountImpl", "silentSignIn call : " + packageName + ", level : 0", true);
        if (!ToastUtils2.isHonorIdInstalled(context2)) {
            CloudAppUtils.logError("CloudAccountImpl", "HonorAccount is not install");
            callback.onError(new ErrorStatus(34, "HonorAccount is not install"));
            MediaUris.reportEvent(context2, null, 907114521, 8000, "HonorAccount is not install", packageName, transId, "api_ret");
        } else if (AppUtils.getAppVersionCode(context2, "com.hihonor.id") >= 50120326 && AppUtils.getAppVersionCode(context2, "com.hihonor.id") != 50120341) {
            if (TextUtils.isEmpty(bundle.getString("clientId"))) {
                CloudAppUtils.logError("CloudAccountImpl", "clientid is null");
                callback.onError(new ErrorStatus(12, "clientid is null"));
                MediaUris.reportEvent(context2, null, 907114521, 5000, "clientid is null", packageName, transId, "api_ret");
            } else {
                bundle.putString("bundle_key_transid", transId);
                // getInt returns 0 when loginChannel is absent, so a missing key and an explicit 0
                // are both rejected.
                if (bundle.getInt("loginChannel", 0) == 0) {
                    callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 12, "loginChannel can't be null!", true,
                            "loginChannel can't be null!"));
                    MediaUris.reportEvent(context2, null, 907114521, 5000, "loginChannel can't be null!", packageName, transId,
                            "api_ret");
                } else if (!TextUtils.equals(packageName, context2.getPackageName())) {
                    callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 12, "packageName is not equals current's!", true,
                            "packageName is not equals current's!"));
                    MediaUris.reportEvent(context2, null, 907114521, 6000, "packageName is not equals current's!", packageName,
                            transId, "api_ret");
                } else {
                    // On non-tv devices a non-empty subAppId needs a newer Honor ID app; below the
                    // threshold the call fails with code 35 and returns before anything is sent.
                    if (!TextUtils.equals(ToastUtils2.getDeviceType(), "tv")) {
                        String subAppId = bundle.getString("subAppId");
                        if (TextUtils.equals("product", "honorsdk")) {
                            if (!TextUtils.isEmpty(subAppId) && AppUtils.getAppVersionCode(context2, "com.hihonor.id") < 50130308) {
                                callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "MCP is not supported!", true,
                                        "HonorAPK version is too low"));
                                MediaUris.reportEvent(context2, null, 907114521, 7000,
                                        "HonorAPK version is too low,MCP is not supported!", packageName, transId,
                                        "api_ret");
                                return;
                            }
                        } else if (!TextUtils.isEmpty(subAppId) && AppUtils.getAppVersionCode(context2, "com.hihonor.id") < 60300360) {
                            callback.onError(ExceptionLogger.buildErrorStatus("CloudAccountImpl", 35, "HonorAPK version is too low!", true,
                                    "HonorAPK version is too low"));
                            MediaUris.reportEvent(context2, null, 907114521, 7000,
                                    "HonorAPK version is too low,MCP is not supported!", packageName, transId, "api_ret");
                            return;
                        }
                    }
                    // These keys are filled only after every check has passed, right before the
                    // bundle is handed to loginWithApk.
                    bundle.putBoolean("silentSignIn", true);
                    bundle.putString("packageName", packageName);
                    bundle.putString("sdkVersion", "8.1.0.301");
                    bundle.putString("sL", "0");
                    Base64Codec.loginWithApk(callback, context2, bundle, packageName, transId);
                }
            }
        } else {
            CloudAppUtils.logError("CloudAccountImpl", "HonorAPK version is too low");
            callback.onError(new ErrorStatus(35, "HonorAPK version is too low"));
            MediaUris.reportEvent(context2, null, 907114521, 7000, "HonorAPK version is too low", packageName, transId, "api_ret");
        }
    }

    /**
     * Returns at once when cancelled or already busy. Otherwise it marks the session busy, stops
     * any pending timeout and, if the context is still alive, starts LoginLauncher.signIn with the
     * stored level. A cleared context leaves busy set, so later calls do nothing until signIn or
     * launchLogin resets it.
     */
    public final void logOut(ActionCallback actionCallback) {
        if (this.cancelled) {
            return;
        }
        if (this.busy) {
            return;
        }
        this.busy = true;
        cancelTimeout();
        WeakReference weakReference = this.contextRef;
        if (weakReference == null) {
            Preconditions2.throwUninitializedPropertyAccessException("weakReferenceContext");
            throw null;
        }
        Context context = (Context) weakReference.get();
        if (context == null) {
            return;
        }
        // Initialises the shared launcher before using it.
        LoginLauncher.lazyInstance.getValue();
        LoginLauncher.signIn(actionCallback, context, this.level);
    }

    /**
     * Replaces the stored context and level, clears busy and tries a silent sign-in with a bundle
     * built from cached settings. Errors from building the bundle propagate to the caller; errors
     * from the silent call fall back to logOut, which proceeds because busy was just cleared.
     */
    public final void signIn(ActionCallback listener, Context context, String securityLevel) {
        Preconditions2.checkNotNullParameter(securityLevel, "level");
        WeakReference weakReference = this.contextRef = new WeakReference(context);
        this.level = securityLevel;
        this.busy = false;
        Context context2 = (Context) weakReference.get();
        if (context2 == null) {
            return;
        }
        Bundle bundle = CloudAccountUtils.buildSignInBundle(CacheModule.getAppId(), GlobalConfig.versionCode, GlobalConfig.entries, true, "");
        try {
            String packageName = context2.getPackageName();
            CloudAccountUtils.silentSignIn(new AccountLoginCallback(this, listener, false, true, 1), context2, bundle, packageName, this.level);
        } catch (Exception e) {
            e.getMessage();
            logOut(listener);
        }
    }
}
