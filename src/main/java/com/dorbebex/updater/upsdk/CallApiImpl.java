/*
 * Sends this app's update requests to a separate system updater package and returns the results.
 * The main channel is ContentProviderClient.call on a provider whose URI comes from a string
 * resource; the other is explicit ACTION_VIEW intents restricted to the updater package. Public
 * entry points first run guards: null context, fast click, feature support and updater stopped. A
 * failed guard reports a numeric code to the callback or listener, and a passed one hands work to
 * a lazily created two-thread pool or to TaskRunner's executor. Worker methods build an argument
 * Bundle, call the provider, convert the reply with parseResult and post it to the main thread.
 * Remind and directed-version checks share requestCounter, cancelCounter and lock, so
 * cancelUpdateRemind can abandon pending requests at several checkpoints.
 */
package com.dorbebex.updater.upsdk;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dorbebex.updater.upsdk.api.AppResponseInfo;
import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.api.UpdateListener;
import com.dorbebex.updater.upsdk.remote.RequestCallbackStub;
import com.dorbebex.updater.upsdk.remote.SystemUpdaterApi;
import com.dorbebex.updater.upsdk.util.AppMarketUtils;
import com.dorbebex.updater.upsdk.util.Logger2;
import com.dorbebex.updater.upsdk.util.PackageUtils2;
import com.dorbebex.updater.upsdk.util.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.UpdateRunnable;
import unnamed.DispatchRunnable;
import unnamed.UpdateTask;
import unnamed.UpdateCallbackTask;
import unnamed.CallbackDispatcher2;
import unnamed.ErrorLogger;

/**
 * An implementation class which allows you to call the APIs provided by SystemUpdaterApi.
 */
public class CallApiImpl implements SystemUpdaterApi {

    private static final String TAG = "CallAPIImpl";

    /**
     * Request id source. requestCheckUpdate increments it under lock once per remind or
     * directed-version check, and the new value becomes that request's id.
     */
    private final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Highest request id that has been cancelled. Any id at or below it counts as cancelled.
     * Example: after requests 1 to 3 and a successful cancel this holds 3, so a later request 4
     * proceeds.
     */
    private final AtomicInteger cancelCounter = new AtomicInteger();

    /**
     * Guards every comparison between the two counters, and the runnables run by
     * cancelIfRequested, so a cancel cannot land between the check and the dispatch.
     */
    private final Object lock = new Object();

    /**
     * Created on first use by getMainHandler and bound to the main looper.
     */
    private Handler mainHandler;

    /**
     * Created on first use by getExecutor; shared by all provider calls that are submitted through
     * it.
     */
    private ExecutorService executor;

    /**
     * Private, so SingletonHolder holds the only instance; it logs the SDK build version code
     * once, when that instance is created.
     */
    private CallApiImpl() {
        Logger2.info(TAG, "version=" + BuildConfig.versionCode);
    }

    /**
     * Public static pass-through to a private method, so other classes can reach this step without
     * the method itself being made public.
     */
    public static void callShowAgreementSignView(CallApiImpl impl, Context context) {
        impl.showAgreementSignView(context);
    }

    /**
     * Calls onCall on the current thread with no null check, so listener must be non-null. The
     * other static deliver, notify, invoke and post helpers follow the same rule.
     */
    public static void callDeliverListener(UpdateListener listener, AppResponseInfo responseInfo) {
        deliverListener(listener, responseInfo);
    }

    public static void callShowRemind(CallApiImpl impl, Activity activity, String packageName) {
        impl.showRemind(activity, packageName);
    }

    public static void callStartAppUpdateAndInstall(CallApiImpl impl, Context context, boolean forceUpdate, Callback callback) {
        impl.startAppUpdateAndInstall(context, forceUpdate, callback);
    }

    public static void callUpdateAndMonitorProgress(CallApiImpl impl, Context context, boolean mobileNetworkAsPermitted,
                                                    boolean forceUpdate, UpdateListener monitor, Context intentCtx) {
        impl.updateAndMonitorProgress(context, mobileNetworkAsPermitted, forceUpdate, monitor, intentCtx);
    }

    public static void callNotifyListener(UpdateListener listener, AppResponseInfo responseInfo) {
        notifyListener(listener, responseInfo);
    }

    public static void callInvokeCallback(Callback callback, AppResponseInfo responseInfo) {
        invokeCallback(callback, responseInfo);
    }

    public static void callShowUpdate(CallApiImpl impl, Activity activity, String packageName, boolean confirmOnly,
                                      Bundle bundle, boolean forceUpdate) {
        impl.showUpdate(activity, packageName, confirmOnly, bundle, forceUpdate);
    }

    public static void callQueryAppUpdateInfo(CallApiImpl impl, Context context, boolean autoCheck, Callback callback) {
        impl.queryAppUpdateInfo(context, autoCheck, callback);
    }

    public static void callNotifyCallback(Callback callback, AppResponseInfo responseInfo) {
        notifyCallback(callback, responseInfo);
    }

    public static void callDeliverCallback(Callback callback, AppResponseInfo responseInfo) {
        deliverCallback(callback, responseInfo);
    }

    public static void callPostToCallback(Callback callback, AppResponseInfo responseInfo) {
        postToCallback(callback, responseInfo);
    }

    /**
     * Returns the instance held by SingletonHolder. The JVM creates it when that holder class is
     * first initialized, and class initialization runs at most once, even across threads.
     */
    public static SystemUpdaterApi getInstance() {
        return SingletonHolder.get();
    }

    @Override
    public boolean canUpdateApp(Context context, boolean mobileNetworkAsPermitted) {
        // Passes the negation of mobileNetworkAsPermitted to PackageUtils2.setServiceEnabled for
        // MarkAppCanUpdateService. canRemind later reads the state of the same service class.
        return PackageUtils2.setServiceEnabled(context, MarkAppCanUpdateService.class, !mobileNetworkAsPermitted);
    }

    @Override
    public boolean cancelUpdateRemind(Activity activity) {
        synchronized (lock) {
            // Nothing is pending when no request id exceeds the cancel id. Example: 2 requests and
            // cancel id 2. In that case the method logs and returns true without launching any
            // intent.
            if (cancelCounter.get() >= requestCounter.get()) {
                Logger2.warn(TAG, "cancelUpdateRemind, no request");
            } else {
                try {
                    // A null activity returns false before cancelCounter changes, so pending
                    // requests keep running.
                    if (activity == null) {
                        Logger2.error(TAG, "cancelUpdateRemind, activity is null");
                        return false;
                    }
                    // Clearing the component and selector and then setting the package makes the
                    // VIEW intent resolve only inside the updater package. The remind URI is the
                    // same one used by showRemindIntent and showUpdateIntent.
                    Uri data = Uri.parse(activity.getApplicationContext().getString(R.string.sys_updater_remind_uri_string));
                    Intent intent = new Intent(Intent.ACTION_VIEW, data);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setPackage(ErrorCode.UPDATER_PACKAGE_NAME);
                    intent.putExtra(ExtraKeys.PACKAGE_NAME, activity.getPackageName());
                    intent.putExtra(ExtraKeys.EVENT, EventType2.EVENT_CANCEL_REMIND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // An exception from startActivity is caught below and returns false, which
                    // leaves the cancel id where it was.
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    Logger2.error(TAG, "cancelUpdateRemind error " + e);
                    return false;
                }
                // Reached only after the launch succeeded. The cancel id jumps to the newest
                // request id, so every request issued so far is treated as cancelled at its next
                // checkpoint.
                cancelCounter.set(requestCounter.get());
                Logger2.info(TAG, "cancelID=" + cancelCounter.get());
            }
            return true;
        }
    }

    @Override
    public void checkUpdateAndShowRemind(Activity activity, boolean forceUpdate, boolean autoCheck, boolean cancelClickCurrent,
                                         Callback callback) {
        // Guards run in a fixed order, and the first failure ends the call: code 2 for a missing
        // or finishing activity, 9 for a fast click, 10 for an unsupported feature and 23 for a
        // stopped updater. Each code is reported through ErrorLogger only when callback is
        // non-null.
        if (activity == null || activity.isFinishing()) {
            Logger2.warn(TAG, "checkUpdateAndShowRemind, activity is null or is finishing");
            if (callback != null) {
                ErrorLogger.reportError(2, callback);
            }
            return;
        }

        // Uses the same click-guard key as checkDirectedVersion.
        if (AppMarketUtils.isFastClick(ErrorCode.CLICK_GUARD_DIRECTED)) {
            Logger2.info(TAG, "checkUpdateAndShowRemind, fast click");
            if (callback != null) {
                ErrorLogger.reportError(9, callback);
            }
            return;
        }
        Context context = activity.getApplicationContext();
        if (!AppMarketUtils.isRemindSupported(context)) {
            Logger2.info(TAG, "checkDirectedVersion, update remind not support");
            if (callback != null) {
                ErrorLogger.reportError(10, callback);
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(activity.getApplicationContext())) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                ErrorLogger.reportError(23, callback);
            }
            return;
        }
        // Remind checks send the REMIND type and -1 as the requested version, while
        // checkDirectedVersion passes its caller's version.
        requestCheckUpdate(activity, autoCheck, cancelClickCurrent, callback, UpdateType.UPDATE_TYPE_REMIND, -1, forceUpdate);
    }

    @Override
    public void startUpdateAndInstall(Context context, boolean forceUpdate, Callback callback) {
        if (context == null) {
            if (callback != null) {
                ErrorLogger.reportError(2, callback);
            }
            return;
        }
        // This guard key is shared with updateApp.
        if (AppMarketUtils.isFastClick(ErrorCode.CLICK_GUARD_PERMISSION)) {
            if (callback != null) {
                ErrorLogger.reportError(9, callback);
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(context)) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                ErrorLogger.reportError(23, callback);
            }
            return;
        }
        // startUpdateAndInstall and startAppUpdate build the same UpdateTask and differ only in
        // the last argument: 0 here, 1 in startAppUpdate.
        getExecutor().execute(new UpdateTask(this, context, forceUpdate, callback, 0));
    }

    @Override
    public void queryOtherAppUpdate(final Context context, final String packageName, final long localVersion, final boolean forceUpdate, final Callback callback) {
        if (context == null) {
            Logger2.warn(TAG, "context params error");
            if (callback != null) {
                ErrorLogger.reportError(2, callback);
            }
            return;
        }
        if (!AppMarketUtils.isOtherAppUpdateSupported(context)) {
            Logger2.warn(TAG, "updater version not support");
            if (callback != null) {
                ErrorLogger.reportError(10, callback);
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(context)) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                ErrorLogger.reportError(23, callback);
            }
            return;
        }
        // The provider round trip runs on the pool, and queryOtherAppInfo posts the result back on
        // the main thread.
        getExecutor().execute(() -> queryOtherAppInfo(context, packageName, localVersion, forceUpdate, callback));
    }

    @Override
    public void startAppUpdate(Context context, boolean forceUpdate, Callback callback) {
        if (context == null) {
            Logger2.warn(TAG, "context params error");
            if (callback != null) {
                ErrorLogger.reportError(2, callback);
            }
            return;
        }
        if (AppMarketUtils.isFastClick(ErrorCode.CLICK_GUARD_UPDATE)) {
            Logger2.warn(TAG, "is fast double click");
            if (callback != null) {
                ErrorLogger.reportError(9, callback);
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(context)) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                ErrorLogger.reportError(23, callback);
            }
            return;
        }
        getExecutor().execute(new UpdateTask(this, context, forceUpdate, callback, 1));
    }

    @Override
    public void updateApp(Context context, boolean forceUpdate, boolean mobileNetworkAsPermitted, UpdateListener monitor) {
        // Guard failures here reach the monitor synchronously on the caller's thread through
        // onCall. Worker results, by contrast, are posted to the main thread.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(2));
            }
            return;
        }

        // The guard codes here match the callback variants: 2, 9, 10 and 23.
        if (AppMarketUtils.isFastClick(ErrorCode.CLICK_GUARD_PERMISSION)) {
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(9));
            }
            return;
        }
        if (!AppMarketUtils.isUpdateAppSupported(applicationContext.getApplicationContext())) {
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(10));
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(applicationContext.getApplicationContext())) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(23));
            }
            return;
        }
        // Runs on TaskRunner's executor instead of this class's pool. The original context goes
        // along as the last argument, next to the application context.
        TaskRunner.getExecutor().execute(new UpdateRunnable(this, applicationContext, mobileNetworkAsPermitted, forceUpdate, monitor, context));
    }

    @Override
    public void updateOtherApp(final Context context, final String packageName, final boolean forceUpdate, final boolean mobileNetworkAsPermitted, final UpdateListener monitor) {
        if (context == null) {
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(2));
            }
            return;
        }
        // Unlike updateApp, this path has no fast-click guard.
        Context dstContext = context.getApplicationContext();
        if (!AppMarketUtils.isOtherAppUpdateSupported(dstContext.getApplicationContext())) {
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(10));
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(dstContext)) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (monitor != null) {
                monitor.onCall(new AppResponseInfo(23));
            }
            return;
        }
        // The original context travels as intentCtx and is later given to stopMonitor.
        TaskRunner.getExecutor().execute(() -> updateOtherAppProgress(dstContext, packageName, mobileNetworkAsPermitted, forceUpdate, monitor, context));
    }

    @Override
    public boolean canRemind(Context context) {
        // True when PackageUtils2.hasService reports the MarkAppCanUpdateService class absent,
        // which is the service canUpdateApp toggles.
        return !PackageUtils2.hasService(context, MarkAppCanUpdateService.class);
    }

    private static void notifyCallback(Callback callback, AppResponseInfo responseInfo) {
        callback.onCall(responseInfo);
    }

    private static void deliverCallback(Callback callback, AppResponseInfo responseInfo) {
        callback.onCall(responseInfo);
    }

    private static void notifyListener(UpdateListener listener, AppResponseInfo responseInfo) {
        listener.onCall(responseInfo);
    }

    private static void deliverListener(UpdateListener listener, AppResponseInfo responseInfo) {
        listener.onCall(responseInfo);
    }

    private void requestCheckUpdate(Activity activity, boolean autoCheck, boolean cancelClickCurrent,
                                    Callback callback, int type, long requestedVersion, boolean forceUpdate) {
        // The id is taken under the same lock as cancelUpdateRemind, so an id issued before a
        // cancel is never above the cancel snapshot.
        int requestID;
        synchronized (lock) {
            requestID = requestCounter.incrementAndGet();
        }
        Logger2.info(TAG, "requestID=" + requestID);
        String packageName = activity.getPackageName();
        // Only a manual check (autoCheck false) with cancelClickCurrent set is tested before
        // queuing. If that request is not cancelled, the DispatchRunnable built with 20 runs
        // synchronously on the caller's thread while the lock is held. If it is cancelled, the
        // callback gets code 11 and nothing is queued.
        if (!autoCheck && cancelClickCurrent &&
                cancelIfRequested(requestID, callback, new DispatchRunnable(this, activity,
                        20, packageName))) {
            Logger2.info(TAG, "on cancel, before loading");
            return;
        }
        // Everything else, including auto checks, goes straight to runCheckUpdate on the pool with
        // the same id.
        getExecutor().execute(() -> runCheckUpdate(requestID, callback, activity, packageName, autoCheck, type,
                requestedVersion, forceUpdate));
    }

    /**
     * Has the same shape as updateAndMonitorProgress but targets the given packageName instead of
     * the caller's own package, and uses the UPDATE_OTHER_APP method.
     */
    private void updateOtherAppProgress(Context context, String packageName, boolean mobileNetworkAsPermitted, boolean forceUpdate,
                                        UpdateListener monitor, Context intentCtx) {
        String error = null;
        Bundle result = null;
        ContentProviderClient providerClient = null;
        try {
            String authorities = context.getApplicationContext().getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            // A null client skips the call, so result stays null and parseResult returns code 14.
            providerClient = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle argsBundle = new Bundle();
                argsBundle.putString(ExtraKeys.PACKAGE_NAME, packageName);
                argsBundle.putString(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
                argsBundle.putBoolean(ExtraKeys.SUPPORT_MOBILE_NET, mobileNetworkAsPermitted);
                if (forceUpdate) {
                    // The binder callback is attached only for forceUpdate, before the call, so
                    // the updater can ask for the agreement view while handling it.
                    attachRequestCallback(argsBundle, context);
                }
                argsBundle.putBoolean(ExtraKeys.KEY_SHOW_AGREEMENT, forceUpdate);
                // The monitor is registered before the provider call, so progress sent during the
                // call has a registered listener.
                UpdateMonitor.getInstance().startMonitor(packageName, monitor, argsBundle);
                result = providerClient.call(ApiMethod.UPDATE_OTHER_APP, "", argsBundle);
            }
        } catch (Throwable t) {
            error = t.toString();
            Logger2.error(TAG, "updateAndMonitorProgress provider call error " + error);
        } finally {
            // The client is released in finally, on both success and exception.
            AppMarketUtils.releaseClient(providerClient);
        }

        AppResponseInfo responseInfo = parseResult(result, error);
        if (monitor != null) {
            // The main-thread post tags the result with 1; updateAndMonitorProgress uses 0 for the
            // same kind of post.
            getMainHandler().post(new UpdateCallbackTask(monitor, responseInfo, 1));
        }
        int resultCode = responseInfo.getResultCode();
        // For result codes 0 and 3 the worker thread waits 500 ms and then stops the monitor. Any
        // other code leaves the monitor registered.
        if (0 == resultCode || 3 == resultCode) {
            SystemClock.sleep(500);
            UpdateMonitor.getInstance().stopMonitor(intentCtx);
        }
    }

    private ExecutorService getExecutor() {
        // Lazy creation is synchronized on the class object. Two threads cap concurrent provider
        // calls from this pool at two, and further tasks queue.
        synchronized (CallApiImpl.class) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
            }
            return executor;
        }
    }

    private static void postToCallback(Callback callback, AppResponseInfo appResponseInfo) {
        callback.onCall(appResponseInfo);
    }

    private Handler getMainHandler() {
        // Lazy creation under the same class-level lock as getExecutor. Every result posted
        // through this handler runs on the main thread.
        synchronized (CallApiImpl.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    private void showRemind(Activity activity, String packageName) {
        showRemindIntent(activity, packageName);
    }

    private void showUpdate(Activity activity, String packageName, boolean confirmOnly, Bundle bundle, boolean forceUpdate) {
        showUpdateIntent(activity, packageName, confirmOnly, bundle, forceUpdate);
    }

    /**
     * No NEW_TASK flag is set because the launch comes from an Activity. A finishing activity or
     * any exception ends the method after a log line.
     */
    private void showRemindIntent(Activity activity, String packageName) {
        try {
            if (activity == null || activity.isFinishing()) {
                Logger2.error(TAG, "activity is null or finishing");
                return;
            }
            Uri data = Uri.parse(activity.getApplicationContext().getString(R.string.sys_updater_remind_uri_string));
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage(ErrorCode.UPDATER_PACKAGE_NAME);
            intent.putExtra(ExtraKeys.PACKAGE_NAME, packageName);
            intent.putExtra(ExtraKeys.EVENT, EventType2.EVENT_REMIND);
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger2.error(TAG, "showLoadingView error");
        }
    }

    /**
     * showUpdate passes its confirmOnly into autoCheck and its forceUpdate into showAgreement. The
     * bundle travels as RESULT_DATA with the SDK version code.
     */
    private void showUpdateIntent(Activity activity, String packageName, boolean autoCheck, Bundle bundle, boolean showAgreement) {
        try {
            if (activity == null || activity.isFinishing()) {
                Logger2.error(TAG, "activity is null or finishing");
                return;
            }
            Uri data = Uri.parse(activity.getApplicationContext().getString(R.string.sys_updater_remind_uri_string));
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage(ErrorCode.UPDATER_PACKAGE_NAME);
            intent.putExtra(ExtraKeys.PACKAGE_NAME, packageName);
            intent.putExtra(ExtraKeys.AUTO_CHECK, autoCheck);
            intent.putExtra(ExtraKeys.EVENT, EventType2.EVENT_UPDATE_VIEW);
            intent.putExtra(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
            intent.putExtra(ExtraKeys.RESULT_DATA, bundle);
            intent.putExtra(ExtraKeys.KEY_SHOW_AGREEMENT, showAgreement);
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger2.error(TAG, "showUpdateView error");
        }
    }

    // A request counts as cancelled once its id is not above the last cancel id.
    private boolean cancelIfRequested(int requestID, Callback callback, Runnable runnable) {
        // Example: with cancel id 5, request 5 is cancelled and request 6 runs its runnable. The
        // runnable runs inside the lock, so a concurrent cancelUpdateRemind waits until it
        // finishes.
        boolean onCancel;
        synchronized (lock) {
            if (requestID <= cancelCounter.get()) {
                onCancel = true;
            } else {
                onCancel = false;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
        // Code 11 goes to the callback outside the lock, so callback code never runs while the
        // lock is held.
        if (onCancel && callback != null) {
            ErrorLogger.reportError(11, callback);
        }
        return onCancel;
    }

    private void runCheckUpdate(int requestID, Callback callback, Activity activity, String packageName, boolean autoCheck, int type,
                                long reqVersionCode, boolean forceUpdate) {
        // First checkpoint: a request cancelled while queued makes no provider call.
        if (cancelIfRequested(requestID, callback, null)) {
            Logger2.info(TAG, "on cancel, before request");
            return;
        }
        Bundle response = null;
        ContentProviderClient providerClient = null;
        String error;
        // A provider that is missing or throws becomes an error string here; nothing propagates to
        // the pool thread.
        try {
            Context appContext = activity.getApplicationContext();
            String authorities = appContext.getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient = appContext.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle argsBundle = new Bundle();
                argsBundle.putString(ExtraKeys.PACKAGE_NAME, packageName);
                argsBundle.putBoolean(ExtraKeys.AUTO_CHECK, autoCheck);
                argsBundle.putString(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
                argsBundle.putInt(ExtraKeys.KEY_UPDATE_TYPE, type);
                argsBundle.putLong(ExtraKeys.KEY_REQ_DIRECTED_VERSION, reqVersionCode);
                argsBundle.putBoolean(ExtraKeys.KEY_SHOW_AGREEMENT, forceUpdate);
                if (forceUpdate) {
                    attachRequestCallback(argsBundle, appContext);
                }
                response = providerClient.call(ApiMethod.QUERY_APP_UPDATE_INFO, "", argsBundle);
            }
            error = null;
        } catch (Throwable t) {
            error = t.toString();
            Logger2.error(TAG, "handleCheckUpdate error " + error);
        } finally {
            AppMarketUtils.releaseClient(providerClient);
        }
        // Second checkpoint: if a cancel arrived during the provider call, the reply is dropped
        // and the callback gets code 11 instead of the result.
        if (cancelIfRequested(requestID, callback, null)) {
            Logger2.info(TAG, "on cancel, after request");
            return;
        }
        if (callback != null) {
            AppResponseInfo responseInfo = parseResult(response, error);
            // The parsed result reaches the callback on the main thread, tagged 3.
            getMainHandler().post(new CallbackDispatcher2(callback, responseInfo, 3));
        }
        // Stays -1 when the reply bundle is null or has no result code.
        int resultCode = -1;
        if (response != null) {
            resultCode = response.getInt(ExtraKeys.RESULT_CODE, -1);
            Logger2.info(TAG, "handleCheckUpdate result code=" + resultCode);
        } else {
            Logger2.warn(TAG, "handleCheckUpdate result bundle is null");
        }

        // An auto check stops here unless the code is 0. A manual check goes on to the final step
        // with any code, even a null response.
        if (autoCheck && 0 != resultCode) {
            return;
        }
        // Third checkpoint: the final runnable gets the raw response bundle and runs under the
        // lock only if the request is still not cancelled.
        if (cancelIfRequested(requestID, callback, new UpdateRunnable(this, activity, packageName, autoCheck, response,
                forceUpdate))) {
            Logger2.info(TAG, "on cancel, before show remind");
        }
    }

    private static void invokeCallback(Callback callback, AppResponseInfo responseInfo) {
        callback.onCall(responseInfo);
    }

    private AppResponseInfo parseResult(Bundle bundle, String error) {
        if (bundle == null) {
            int code = 14;
            String msg = "result bundle is null";
            if (!TextUtils.isEmpty(error)) {
                code = 13;
                msg = error;
            }
            Logger2.info(TAG, "parseResult code=" + code + " msg=" + msg);
            // A missing bundle is returned as code 13 with the caught exception text, or as code
            // 14 with "result bundle is null" when nothing was thrown.
            return new AppResponseInfo(code, msg);
        }
        // A reply without a result code reads as -1, which takes the short branch below.
        int resultCode = bundle.getInt(ExtraKeys.RESULT_CODE, -1);
        Logger2.info(TAG, "result code=" + resultCode);
        if (resultCode == 0) {
            String versionCode = bundle.getString(ExtraKeys.VERSION_CODE);
            String versionName = bundle.getString(ExtraKeys.VERSION_NAME);
            long apkSize = bundle.getLong(ExtraKeys.APK_SIZE);
            String desc = bundle.getString(ExtraKeys.DESC);
            // force is true only when the FORCE value equals FORCE_FLAG. Calling equals on the
            // constant also makes a missing value read as false.
            boolean force = ErrorCode.FORCE_FLAG.equals(bundle.getString(ExtraKeys.FORCE));
            String appName = bundle.getString(ExtraKeys.APP_NAME);
            String apkUrl = bundle.getString(ExtraKeys.APK_URL);
            String iconUrl = bundle.getString(ExtraKeys.ICON_URL);
            // Missing numeric fields read as 0 through the Bundle defaults.
            int type = bundle.getInt(ExtraKeys.APP_INFO_TYPE);
            return new AppResponseInfo(resultCode, "success", versionCode, versionName, apkSize, desc, force, appName, apkUrl,
                    iconUrl, type);
        }
        // Every non-zero code, including -1, carries only the code.
        return new AppResponseInfo(resultCode);
    }

    /**
     * Sends the caller-supplied package name and local version instead of reading the caller's own
     * package info. The result is posted with tag 0.
     */
    private void queryOtherAppInfo(Context context, String packageName, long localVersion, boolean forceUpdate, Callback callback) {
        String error = null;
        Bundle result = null;
        ContentProviderClient providerClient = null;
        try {
            String authorities = context.getApplicationContext().getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle argsBundle = new Bundle();
                argsBundle.putString(ExtraKeys.PACKAGE_NAME, packageName);
                argsBundle.putLong(ExtraKeys.LOCAL_VERSION, localVersion);
                argsBundle.putString(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
                argsBundle.putBoolean(ExtraKeys.KEY_SHOW_AGREEMENT, forceUpdate);
                if (forceUpdate) {
                    attachRequestCallback(argsBundle, context);
                }
                // A null client leaves result null, which parseResult reports as code 14.
                result = providerClient.call(ApiMethod.QUERY_OTHER_APP_UPDATE_INFO, "", argsBundle);
            }
        } catch (Throwable t) {
            error = t.toString();
            Logger2.error(TAG, "queryAppInfoFromSystemUpdater " + error);
        } finally {
            AppMarketUtils.releaseClient(providerClient);
        }
        AppResponseInfo responseInfo = parseResult(result, error);
        if (callback != null) {
            getMainHandler().post(new CallbackDispatcher2(callback, responseInfo, 0));
        }
    }

    /**
     * Reads the caller's own version code and name through PackageUtils2 and sends them as
     * strings. Unlike the other update calls, it attaches no request callback, even when
     * forceUpdate is set.
     */
    private void startAppUpdateAndInstall(Context context, boolean forceUpdate, Callback callback) {
        String packageName = context.getPackageName();
        PackageInfo packageInfo = PackageUtils2.getPackageInfo(context.getApplicationContext(), packageName);
        String versionCode = PackageUtils2.getVersionCode(packageInfo);
        String versionName = PackageUtils2.getVersionName(packageInfo);
        String error = null;
        Bundle result = null;
        ContentProviderClient providerClient = null;
        try {
            String authorities = context.getApplicationContext().getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle argsBundle = new Bundle();
                argsBundle.putString(ExtraKeys.PACKAGE_NAME, packageName);
                argsBundle.putString(ExtraKeys.VERSION_CODE, versionCode);
                argsBundle.putString(ExtraKeys.VERSION_NAME, versionName);
                argsBundle.putString(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
                argsBundle.putBoolean(ExtraKeys.KEY_SHOW_AGREEMENT, forceUpdate);
                result = providerClient.call(ApiMethod.START_APP_UPDATE_AND_INSTALL, "", argsBundle);
            }
        } catch (Throwable t) {
            error = t.toString();
            Logger2.error(TAG, "startAppUpdateAndInstall " + error);
        } finally {
            AppMarketUtils.releaseClient(providerClient);
        }
        AppResponseInfo responseInfo = parseResult(result, error);
        if (callback != null) {
            // Results from this call are posted with tag 2.
            getMainHandler().post(new CallbackDispatcher2(callback, responseInfo, 2));
        }
    }

    /**
     * Returns false when the updater package info cannot be found or any step throws. It returns
     * true once startActivity returns normally.
     */
    private boolean launchUpdaterDeeplink(Context context, int source) {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = PackageUtils2.getPackageInfo(context.getApplicationContext(), ErrorCode.UPDATER_PACKAGE_NAME);
            if (packageInfo == null) {
                Logger2.info(TAG, "cant not find updater app info");
                return false;
            }
            String deeplinkFormat = context.getApplicationContext().getString(R.string.sys_updater_deeplink);
            // The resource template receives three values in this order: the caller's package
            // name, the source type and the SDK build version code.
            String deeplinkUri = String.format(deeplinkFormat, packageName, source, BuildConfig.versionCode);
            Uri sysDeepLinkUri = Uri.parse(deeplinkUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, sysDeepLinkUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage(ErrorCode.UPDATER_PACKAGE_NAME);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger2.error(TAG, "skipUpdater error");
            return false;
        }
    }

    /**
     * Has the same provider round trip as startAppUpdateAndInstall but uses the
     * QUERY_APP_UPDATE_INFO method and posts with tag 1.
     */
    private void queryAppUpdateInfo(Context context, boolean autoCheck, Callback callback) {
        String packageName = context.getPackageName();
        PackageInfo packageInfo = PackageUtils2.getPackageInfo(context.getApplicationContext(), packageName);
        String versionCode = PackageUtils2.getVersionCode(packageInfo);
        String versionName = PackageUtils2.getVersionName(packageInfo);
        String error = null;
        Bundle result = null;
        ContentProviderClient providerClient = null;
        try {
            String authorities = context.getApplicationContext().getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);

            if (providerClient != null) {
                Bundle argsBundle = new Bundle();
                argsBundle.putString(ExtraKeys.PACKAGE_NAME, packageName);
                argsBundle.putString(ExtraKeys.VERSION_CODE, versionCode);
                argsBundle.putString(ExtraKeys.VERSION_NAME, versionName);
                argsBundle.putString(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
                // The autoCheck value is sent under the KEY_SHOW_AGREEMENT key.
                argsBundle.putBoolean(ExtraKeys.KEY_SHOW_AGREEMENT, autoCheck);
                result = providerClient.call(ApiMethod.QUERY_APP_UPDATE_INFO, "", argsBundle);
            }
        } catch (Throwable t) {
            error = t.toString();
            Logger2.error(TAG, "queryAppUpdateInfo " + error);
        } finally {
            AppMarketUtils.releaseClient(providerClient);
        }
        AppResponseInfo responseInfo = parseResult(result, error);
        if (callback != null) {
            getMainHandler().post(new CallbackDispatcher2(callback, responseInfo, 1));
        }
    }

    /**
     * Runs on TaskRunner's executor after updateApp's guards pass. It registers the monitor,
     * starts the update through the provider and posts the first result to the main thread.
     */
    private void updateAndMonitorProgress(Context context, boolean mobileNetworkAsPermitted, boolean forceUpdate, UpdateListener monitor,
                                          Context intentCtx) {
        String packageName = context.getApplicationContext().getPackageName();
        PackageInfo packageInfo = PackageUtils2.getPackageInfo(context.getApplicationContext(), packageName);
        String versionCode = PackageUtils2.getVersionCode(packageInfo);
        String versionName = PackageUtils2.getVersionName(packageInfo);
        String error = null;
        Bundle result = null;
        ContentProviderClient providerClient = null;
        try {
            String authorities = context.getApplicationContext().getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                Bundle argsBundle = new Bundle();
                argsBundle.putString(ExtraKeys.PACKAGE_NAME, packageName);
                argsBundle.putString(ExtraKeys.VERSION_CODE, versionCode);
                argsBundle.putString(ExtraKeys.VERSION_NAME, versionName);
                argsBundle.putString(ExtraKeys.SDK_VERSION, String.valueOf(BuildConfig.versionCode));
                argsBundle.putBoolean(ExtraKeys.SUPPORT_MOBILE_NET, mobileNetworkAsPermitted);
                if (forceUpdate) {
                    attachRequestCallback(argsBundle, context);
                }
                argsBundle.putBoolean(ExtraKeys.KEY_SHOW_AGREEMENT, forceUpdate);
                UpdateMonitor.getInstance().startMonitor(packageName, monitor, argsBundle);
                result = providerClient.call(ApiMethod.UPDATE_AND_MONITOR_PROGRESS, "", argsBundle);
            }
        } catch (Throwable t) {
            error = t.toString();
            Logger2.error(TAG, "updateAndMonitorProgress provider call error " + error);
        } finally {
            AppMarketUtils.releaseClient(providerClient);
        }
        AppResponseInfo responseInfo = parseResult(result, error);
        if (monitor != null) {
            getMainHandler().post(new UpdateCallbackTask(monitor, responseInfo, 0));
        }
        int resultCode = responseInfo.getResultCode();
        // As in updateOtherAppProgress, the monitor stops after a 500 ms pause only for codes 0
        // and 3.
        if (0 == resultCode || 3 == resultCode) {
            SystemClock.sleep(500);
            UpdateMonitor.getInstance().stopMonitor(intentCtx);
        }
    }

    /**
     * Puts a binder stub into the argument bundle so the updater process can call back into this
     * app during the request.
     */
    private void attachRequestCallback(Bundle argsBundle, Context context) {
        // The context is held weakly, so the stub does not keep an Activity alive, and it may be
        // gone by the time a command arrives.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        RequestCallbackStub callbackStub = new RequestCallbackStub() {
            @Override
            public void doCommand(int dataId, String data) {
                Logger2.info(TAG, "doCommand code=" + dataId + " data=" + data);
                // Only data id 6201, the value of CODE_AGREEMENT_CALLBACK, opens the agreement
                // view. Every other id is only logged.
                if (6201 == dataId) {
                    // A collected context arrives here as null, and showAgreementSignView handles
                    // that by logging.
                    showAgreementSignView(contextRef.get());
                }
            }
        };
        argsBundle.putBinder(ExtraKeys.KEY_REQUEST_CALLBACK, callbackStub);
    }

    /**
     * Opens the agreement URI inside the updater package. Failures are logged through ErrorLogger
     * and never thrown.
     */
    private void showAgreementSignView(Context context) {
        try {
            if (context == null || context.getApplicationContext() == null) {
                Logger2.error(TAG, "context is invalid");
                return;
            }
            String agreementUri =
                    context.getApplicationContext()
                            .getString(R.string.sys_updater_agreement_sign_uri_string);
            Uri data = Uri.parse(agreementUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage(ErrorCode.UPDATER_PACKAGE_NAME);
            // A context that is not an Activity needs NEW_TASK to start an activity, so that case
            // launches immediately and returns.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            // An Activity that is finishing is skipped instead of being asked to start the view.
            if (((Activity) context).isFinishing()) {
                Logger2.error(TAG, "activity is null or finishing");
                return;
            }
            ((Activity) context).startActivity(intent);
        } catch (Throwable t) {
            ErrorLogger.logError("showAgreementSignView error ", TAG, t);
        }
    }

    @Override
    public boolean hasPostNotificationsPermission(Context context) {
        // Runs synchronously on the caller's thread. It returns false early when the installed
        // updater does not support the query.
        if (!AppMarketUtils.isPermissionQuerySupported(context.getApplicationContext())) {
            Logger2.info(TAG, "not support query permission status");
            return false;
        }
        boolean result = false;
        ContentProviderClient providerClient = null;
        try {
            String authorities =
                    context.getApplicationContext()
                            .getString(R.string.sys_updater_provider_uri_string);
            Uri uri = Uri.parse(authorities);
            providerClient =
                    context.getApplicationContext()
                            .getContentResolver()
                            .acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                // The call sends no argument bundle; the answer is read from the resultData
                // boolean.
                Bundle bundle =
                        providerClient.call(ApiMethod.CHECK_POST_NOTIFICATIONS_PERMISSION,
                                "", null);
                if (bundle != null) {
                    result = bundle.getBoolean("resultData", false);
                } else {
                    Logger2.warn(TAG, "bundle is null");
                }
            } else {
                Logger2.warn(TAG, "providerClient is null");
            }
        } catch (Throwable t) {
            Logger2.error(TAG,
                    "checkPostNotificationsPermission provider call error "
                            + t.getMessage());
        } finally {
            AppMarketUtils.releaseClient(providerClient);
        }
        // False covers four failures: no client, a null bundle, an exception, or an updater reply
        // of false.
        return result;
    }

    @Override
    public void checkDirectedVersion(Activity activity, boolean forceUpdate, boolean autoCheck, boolean cancelClickCurrent,
                                     long requestedVersioncode, Callback callback) {
        // Runs the same guard sequence and codes as checkUpdateAndShowRemind, except that the
        // support check is isDirectedVersionSupported.
        if (activity == null || activity.isFinishing()) {
            Logger2.warn(TAG, "checkDirectedVersion, activity is null or is finishing");
            if (callback != null) {
                ErrorLogger.reportError(2, callback);
            }
            return;
        }

        if (AppMarketUtils.isFastClick(ErrorCode.CLICK_GUARD_DIRECTED)) {
            Logger2.info(TAG, "checkDirectedVersion, fast click");
            if (callback != null) {
                ErrorLogger.reportError(9, callback);
            }
            return;
        }
        Context context = activity.getApplicationContext();
        if (!AppMarketUtils.isDirectedVersionSupported(context)) {
            Logger2.info(TAG, "checkDirectedVersion, update directed version not support");
            if (callback != null) {
                ErrorLogger.reportError(10, callback);
            }
            return;
        }
        if (AppMarketUtils.isUpdaterStopped(context)) {
            Logger2.warn(TAG, "updater is stopped by user");
            if (callback != null) {
                ErrorLogger.reportError(23, callback);
            }
            return;
        }
        // Directed checks send the UPDATE type and the caller's requested version code, which
        // reaches the provider as KEY_REQ_DIRECTED_VERSION.
        requestCheckUpdate(activity, autoCheck, cancelClickCurrent, callback, UpdateType.UPDATE_TYPE_UPDATE,
                requestedVersioncode, forceUpdate);
    }

    @Override
    public boolean openUpdaterDeeplinkForRemind(Context context) {
        // The update type value doubles as the deeplink source argument.
        return launchUpdaterDeeplink(context, UpdateType.UPDATE_TYPE_REMIND);
    }

    @Override
    public boolean openUpdaterDeeplinkForUpdate(Context context) {
        return launchUpdaterDeeplink(context, UpdateType.UPDATE_TYPE_UPDATE);
    }

    /**
     * Key names for argument bundles, reply bundles and intent extras. Changing a value changes
     * the wire contract with the updater package.
     */
    public interface ExtraKeys {
        String APP_UPDATE_VERSION = "APP_UPDATE_VERSION";

        String APP_UPDATE_DOWNLOAD_TYPE = "APP_UPDATE_DOWNLOAD_TYPE";

        String PACKAGE_NAME = "packageName";

        String VERSION_CODE = "versionCode";

        String VERSION_NAME = "versionName";

        String RESULT_CODE = "resultCode";

        String RESULT_MESSAGE = "resultMessage";

        String APK_SIZE = "apkSize";

        String DESC = "desc";

        String FORCE = "force";

        String APK_URL = "apkUrl";

        String ICON_URL = "iconUrl";

        String APP_INFO_TYPE = "appInfoType";

        String LOCAL_VERSION = "localVersion";

        String APP_NAME = "appName";

        String RESULT_DATA = "resultData";

        String EVENT = "event";

        String AUTO_CHECK = "autoCheck";

        String SDK_VERSION = "sdkVersion";

        String SDK_TYPE = "sdkType";

        String UPDATE_LISTENER = "updateListener";

        String SUPPORT_MOBILE_NET = "supportMobileNet";

        String KEY_UPDATE_TYPE = "KEY_UPDATE_TYPE";

        String KEY_REQ_DIRECTED_VERSION = "KEY_REQ_DIRECTED_VERSION";

        String KEY_SHOW_AGREEMENT = "KEY_SHOW_AGREEMENT";

        String KEY_REQUEST_CALLBACK = "KEY_REQUEST_CALLBACK";

        String SDK_INITIATED_UPDATE = "SDK_INITIATED_UPDATE";

        String APP_UPDATE_STATUS = "APP_UPDATE_STATUS";
    }

    /**
     * Mixes several kinds of constants: the updater package that every intent is restricted to,
     * the string that parseResult compares for force, the click-guard keys and the numeric result
     * codes.
     */
    public interface ErrorCode {
        String UPDATER_PACKAGE_NAME = "com.hihonor.systemappsupdater";

        String FORCE_FLAG = "Y";

        int CLICK_GUARD_UPDATE = 3001;

        int CLICK_GUARD_PERMISSION = 3002;

        int CLICK_GUARD_DIRECTED = 3003;

        int CODE_RESULT_6100 = 6100;

        int CODE_RESULT_6101 = 6101;

        int CODE_AGREEMENT_CALLBACK = 6201;
    }

    /**
     * Sent as KEY_UPDATE_TYPE in check requests and as the deeplink source value.
     */
    public interface UpdateType {
        int UPDATE_TYPE_REMIND = 0;

        int UPDATE_TYPE_UPDATE = 1;
    }

    /**
     * Values placed in the EVENT extra of the intents sent to the updater.
     */
    public interface EventType2 {
        int EVENT_QUERY = 0;

        int EVENT_START_UPDATE = 1;

        int EVENT_REMIND = 2;

        int EVENT_UPDATE_VIEW = 3;

        int EVENT_CANCEL_REMIND = 4;
    }

    /**
     * Method names passed as the first argument of ContentProviderClient.call.
     */
    public interface ApiMethod {
        String QUERY_APP_UPDATE_INFO = "queryAppUpdateInfo";

        String START_APP_UPDATE_AND_INSTALL = "startAppUpdateAndInstall";

        String UPDATE_AND_MONITOR_PROGRESS = "updateAndMonitorProgress";

        String QUERY_APP_UPDATE_STATUS = "queryAppUpdateStatus";

        String QUERY_OTHER_APP_UPDATE_INFO = "queryOtherAppUpdateInfo";

        String UPDATE_OTHER_APP = "updateOtherApp";

        String CHECK_POST_NOTIFICATIONS_PERMISSION =
                "checkPostNotificationsPermission";
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which is on the
     * first get call.
     */
    public static class SingletonHolder {
        private static final CallApiImpl INSTANCE = new CallApiImpl();

        private SingletonHolder() {
        }

        public static CallApiImpl get() {
            return INSTANCE;
        }
    }
}
