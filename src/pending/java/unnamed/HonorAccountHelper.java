package unnamed;

import android.content.Context;

import com.hihonor.cloudservice.core.entity.FeatureType;
import com.hihonor.cloudservice.core.entity.SupportFeatureState;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Account app checks: SDK set-up, feature support by the installed account app, login query. */
public final class HonorAccountHelper {
    public static final Object lock = new Object();

    public static void init(Context context) {
        synchronized (lock) {
            ContextHolder.init(context);
        }
    }

    /** Not installed, or supported once the account app reaches the feature's first version. */
    public static SupportFeatureState getSupportState(Context context, FeatureType type) {
        if (!BackupUtils2.isHonorIdInstalled(context)) {
            return SupportFeatureState.HNID_NOT_INSTALLED;
        }
        long min = type == FeatureType.REAL_NAME_VERIFY ? 60100311L : 60300360L;
        return AppUtils.getAppVersionCode(context, "com.hihonor.id") >= min ? SupportFeatureState.HNID_IS_SUPPORT : SupportFeatureState.HNID_NOT_SUPPORT;
    }

    /** Asks the account app's provider for the login state; a 3 s wait answers timeout() instead. */
    public static void queryLoginStatus(Context context, TimeoutCallback callback) {
        SDKAccountManager manager = SDKAccountManager.getInstance(context);
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean timedOut = new AtomicBoolean(false);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ThreadPoolProvider.getExecutor();
        executor.execute(new LoginTimeoutTask(manager, latch, 3, timedOut, callback, context));
        executor.execute(new AccountLoginChecker(manager, context, latch, timedOut, callback));
    }
}
