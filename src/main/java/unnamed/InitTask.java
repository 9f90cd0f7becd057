/*
 * Executes one startup step per instance, chosen by the integer id given at construction. Steps
 * register activity lifecycle callbacks, put header interceptors and SSL factories into static
 * holders, load or refresh configuration, and start push, analytics and sync components. Others
 * call library methods by reflection. Most steps either act directly or hand work to TaskManager,
 * while the push token report (step 19) schedules a new instance as step 20 on a Handler. Steps 4,
 * 13 and 19 do nothing but log when no account info is stored.
 */
package unnamed;

import com.hihonor.hncloud.base.utils.StringUtil;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.hihonor.android.hncloud.SyncInitializer;
import com.hihonor.hncloud.base.BaseInitializer;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.retrofit.HeaderInterceptor;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.constants.RequestStrategy;
import com.hihonor.hncloud.config.job.NetRequestJob;
import com.hihonor.push.sdk.HonorPushClient;

// Runs one startup initialization step, selected by the task id.
public final class InitTask implements Runnable {
    public final Context appContext;
    /**
     * Ids 0 to 23 each have their own case; any other value, negative ones included, falls to the
     * default branch, which starts sync.
     */
    public final int taskId;

    public InitTask(Context appContext, int taskId) {
        this.taskId = taskId;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        Context context = this.appContext;
        switch (this.taskId) {
            case 0:
                // The logged-in flag is refreshed on every run of this step, even when the
                // lifecycle callbacks are already registered.
                AccountLoginManager.loggedIn = AccountLoginState.isLoggedIn(context);
                AppActivityTracker instance = AppActivityTracker.getInstance();
                // Callbacks can only be registered through an Application context, and the
                // registered flag stops a second run from adding a duplicate listener.
                if ((context instanceof Application) && !instance.registered) {
                    ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(instance, 0));
                    instance.registered = true;
                    return;
                }
                return;
            case 1: {
                HeaderInterceptor interceptor = new HeaderInterceptor(context);
                int timingTag = RequestTimingListener.TAG_VALUE;
                SslFactory sslFactory = new SslFactory();
                // Cases 1, 2 and 3 build the same interceptor and SSL factory pair from the
                // context, but each stores it in a different static holder.
                RetrofitServiceHolder.retrofitConfig = interceptor;
                RetrofitServiceHolder.clientConfig = sslFactory;
                return;
            }
            case 2: {
                HeaderInterceptor interceptor = new HeaderInterceptor(context);
                int timingTag = RequestTimingListener.TAG_VALUE;
                SslFactory sslFactory = new SslFactory();
                RepositoryProvider2.headerInterceptor = interceptor;
                RepositoryProvider2.sslFactory = sslFactory;
                return;
            }
            case 3: {
                HeaderInterceptor retrofitFactory = new HeaderInterceptor(context);
                int timingTag = RequestTimingListener.TAG_VALUE;
                SslFactory sslFactory = new SslFactory();
                CommonServiceHolder.converterFactory = retrofitFactory;
                CommonServiceHolder.callAdapterFactory = sslFactory;
                return;
            }
            case 4: {
                SecretKeyManager keyManager = SecretKeyManager.INSTANCE;
                // Without stored account info the secret key is not loaded and nothing is
                // submitted.
                if (!AccountLoginState.hasAccountInfo(context)) {
                    ShareCloudTools.logInfo("SecretKeyManager", "loadSecretKey no account info");
                    return;
                }
                InnerCallTask task = new InnerCallTask(keyManager);
                TaskManager.INSTANCE.submitTask(task, true);
                return;
            }
            case 5:
                // Cases 5, 6, 16 and 17 use reflection to call a private static method on a
                // library class that takes one Context. A failed lookup or call surfaces as
                // IllegalStateException.
                callLambda(AppCompatDelegate.class, "lambda$asyncExecuteSyncRequestedAndStoredLocales$0", context);
                return;
            case 6:
                callLambda(AppCompatDelegate.class, "lambda$syncRequestedAndStoredLocales$1", context);
                return;
            case 7:
                // Stores the context statically for CryptoUtils to use later; nothing else is set
                // up here.
                CryptoUtils.appContext = context;
                return;
            case 8:
                GrsUtil.init(context);
                return;
            case 9:
                BaseInitializer.unblockLowPriorityPushChannels(context);
                return;
            case 10:
                BaseInitTask.runLoggerInit(context);
                return;
            case 11:
                BaseInitTask.runVersionCheck(context);
                return;
            case 12: {
                ShareCloudTools.logInfo("ConfigManager", "loadLocalConfig->modules:31");
                // The load is started before its success and failure listeners are attached, and
                // the failure handler is created with id 22.
                new ConfigLoader(context).ensureStarted().withSuccessListener(new CoreConfigCallback(context)).withFailureListener(new MultiCallbackHandler(22));
                return;
            }
            case 13:
                if (!AccountLoginState.hasAccountInfo(context)) {
                    ShareCloudTools.logInfo("CoreConfigManager", "getSysConfig no account info");
                    return;
                }
                ShareCloudTools.logInfo("ConfigManager", "scheduleRefreshConfig->modules:31");
                // The 31 passed here matches the modules:31 in the log line. As in case 12, the
                // listeners are set only after ensureStarted.
                AsyncCallback job = new NetRequestJob(context, 31, RequestStrategy.DELAY);
                job.ensureStarted();
                job.successListener = new MultiCallbackHandler(23);
                job.failureListener = new MultiCallbackHandler(24);
                return;
            case 14: {
                NbsAgentInitTask nbsAgentInitTask = new NbsAgentInitTask(context);
                TaskManager.INSTANCE.submitTask(nbsAgentInitTask, true);
                return;
            }
            case 15:
                SingletonState.getInstance();
                // The manager init task is submitted only while SingletonState has no callback, so
                // once one is set, later runs do nothing.
                if (SingletonState.callback == null) {
                    ManagerInitTask managerInitTask = new ManagerInitTask(context);
                    TaskManager.INSTANCE.submitTask(managerInitTask, true);
                    return;
                }
                return;
            case 16:
                callLambda(ProfileInstallerInitializer.class, "lambda$writeInBackground$2", context);
                return;
            case 17:
                callLambda(ProfileInstallerInitializer.class, "lambda$installAfterDelay$1", context);
                return;
            case 18:
                // Support is checked with the application context, while init receives the context
                // as given. Unsupported devices only get an error log.
                if (HonorPushClient.getInstance().checkSupportHonorPush(context.getApplicationContext())) {
                    HonorPushClient.getInstance().init(context, false);
                    return;
                } else {
                    ShareCloudTools.logError("HonorPushServiceImpl", "HonorPush checkSupportPush not");
                    return;
                }
            case 19: {
                // Reports the push token at most once a day, after a random delay
                boolean reportDue = false;
                Handler pushHandler = PushReportHelper.handler;
                if (!AccountLoginState.hasAccountInfo(context)) {
                    ShareCloudTools.logError("PushReportHelp", "serverToken or AT is empty!");
                    return;
                }
                // A missing timestamp reads as 0, so the first run on a device is always due: the
                // current time is far more than a day past 0.
                long lastReportTime = SpUtils.getLongValue(0L, context, "application_info", "pushTokenReportTime");
                boolean hasServerToken = CollectionUtils.isNotEmpty(AccountSpUtil.getString(context, "serverToken"));
                // 86400000 ms is 24 hours. A report sent 23 hours ago gives 82800000, which is
                // below the limit, so nothing is sent.
                if (System.currentTimeMillis() - lastReportTime >= 86400000L) {
                    reportDue = true;
                }
                ShareCloudTools.logInfo("PushReportHelp", "isHaveServerToken: " + hasServerToken + ", ret = " + reportDue);
                if (hasServerToken && reportDue) {
                    // Spreads reports over a window of 0 to 300000 ms, that is up to five minutes.
                    int delay = ActivityUtils2.randomBetween(0, 300000);
                    LogUtil2.logIntWithPrefix(delay, "sendPushTokenRequest start randomTime: ", "PushReportHelp");
                    Handler reportHandler = PushReportHelper.handler;
                    // Clearing the handler first means repeated runs leave only one pending
                    // report, using the latest delay.
                    reportHandler.removeCallbacksAndMessages(null);
                    // The delayed task is a new instance with id 20, which submits the push token
                    // request to TaskManager.
                    reportHandler.postDelayed(new InitTask(context, 20), delay);
                }
                return;
            }
            case 20:
                TaskManager.INSTANCE.submitTask(new PushTokenTask(context), false);
                return;
            case 21:
                // Same guard as case 0, but the flag is static on ActivityCallbacks rather than on
                // a tracker instance.
                if (context instanceof Application && !ActivityCallbacks.lifecycleRegistered) {
                    ((Application) context).registerActivityLifecycleCallbacks(new ActivityCallbacks(0));
                    ActivityCallbacks.lifecycleRegistered = true;
                }
                return;
            case 22:
                HiAnalyticsUtil.runBackgroundTask(context, true);
                return;
            case 23:
                SyncInitializer.prepare(context);
                return;
            default:
                // Reached for any id not listed above, such as 24 or a negative id.
                SyncInitializer.start(context);
                return;
        }
    }

    // Runs a library's private static lambda body, which R8 had merged into this class.
    private static void callLambda(Class<?> cls, String name, Context context) {
        try {
            // Matches only a method declared directly on the class with exactly one Context
            // parameter; inherited methods are not found.
            java.lang.reflect.Method method = cls.getDeclaredMethod(name, Context.class);
            // Needed because the target method is private; without it invoke throws
            // IllegalAccessException.
            method.setAccessible(true);
            // A null receiver works because the target is static; the context is the only
            // argument.
            method.invoke(null, context);
        } catch (ReflectiveOperationException e) {
            // Wraps every checked reflection failure, including an exception thrown inside the
            // target, so run() throws an unchecked exception instead.
            throw new IllegalStateException(e);
        }
    }
}
