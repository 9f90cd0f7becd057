/*
 * Runs base startup steps as a task: call() sets up logging only outside the main process, then
 * version bookkeeping, then, on SDK 33 or higher, a marketing notification step, each wrapped in
 * an InitTask with a numeric code. The static helpers do the logging and version work directly and
 * share the version tag and the stored app_version value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.hihonor.hncloud.base.BaseInitializer;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class BaseInitTask extends FixedTask {
    public BaseInitTask(BaseInitializer baseInitializer, Context context) {
        this.baseInitializer = baseInitializer;
        this.context = context;
    }


    public static void runLoggerInit(Context ctx) {
        initLogger(ctx);
    }

    public static void runVersionCheck(Context ctx) {
        initVersionCheck(ctx);
    }

    private static final void initLogger(Context ctx) {
        Preconditions2.checkNotNull(ctx, "ctx");
        ShareCloudTools.versionTag = "HnCloud-100100302";
        ApplicationLogger.initXlog(ctx, false);
    }

    /**
     * Reads the stored app version (0 if absent) before overwriting it, so the checks see the
     * previous value; a stored 800000 is below 808310, so initXlog gets true, and below 90104100,
     * so backup_version is set to 0. A fresh install reads 0 and takes both branches.
     */
    private static final void initVersionCheck(Context ctx) {
        boolean z = false;
        int spVersion = AccountSpUtil.getInt(ctx, "app_version", 0);
        ShareCloudTools.warn("BaseInitializer", "spVersion:" + spVersion + ", appVersion:100100302");
        // Reset the stored backup version when upgrading from an older app version
        if (spVersion < 90104100) {
            SpUtils.putInt(ctx, 0, "config_sp", "backup_version");
        }
        Preconditions2.checkNotNull(ctx, "ctx");
        ShareCloudTools.versionTag = "HnCloud-100100302";
        ApplicationLogger.initXlog(ctx, spVersion < 808310 ? true : z);
        // Wait for any current holder of the lock before saving the version
        synchronized (PrefsLock.lock) {}
        // Written last so later starts compare against the current version and skip both upgrade
        // branches.
        AccountSpUtil.putInt(ctx, 100100302, "app_version");
    }


    @Override
    public void call() throws CException, Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        final Context context = this.context;
        InitTask logTask = new InitTask(context, 10);
        InitConfig baseTrigger = LiteUtil.config;
        // LiteUtil.config must be set before this task runs, or an uninitialized-property error is
        // raised.
        if (baseTrigger == null) {
            Preconditions2.throwUninitializedProperty("config");
            throw null;
        }
        if (!baseTrigger.isMainProcess()) {
            LiteUtil.safeRun("LogUtil", logTask);
        }
        LiteUtil.runIfEnabled("VersionUtil", new InitTask(this.context, 11));
        BaseInitializer baseInitializer = this.baseInitializer;
        Context ctx = this.context;
        baseInitializer.getClass();
        // The notification step only runs on SDK 33 and up.
        if (Build.VERSION.SDK_INT >= 33) {
            LiteUtil.runIfEnabled("MarketingNotification", new InitTask(ctx, 9));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    final BaseInitializer baseInitializer;
    final Context context;
}
