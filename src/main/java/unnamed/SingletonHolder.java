/*
 * Keeps one process-wide INSTANCE whose SDK fields are built on first request. Each static getter
 * uses double-checked locking: an unlocked volatile read, then a second check while holding a lock
 * on INSTANCE. All four lazy getters share that lock, so one thread building an object blocks the
 * others. The app record cache is instead created eagerly along with the holder.
 */
package unnamed;

/**
 * Lazily creates the shared SDK objects.
 */
public final class SingletonHolder {

    public volatile SdkPolicy sdkPolicy;

    public volatile SdkConfig sdkConfig;

    public volatile SdkTimer sdkTimer;

    /**
     * HaSDK related
     */
    public volatile AnalyticsTracker cfsManager;

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    /**
     * @return shared instance of SdkPolicy
     */
    public static SdkPolicy getSdkPolicy() {
        // This unlocked read is the fast path once the field is set; volatile ensures other
        // threads see a fully built object.
        if (INSTANCE.sdkPolicy != null) {
            return INSTANCE.sdkPolicy;
        }
        synchronized (INSTANCE) {
            // The field is checked again because another thread may have created it while this one
            // waited for the lock.
            if (INSTANCE.sdkPolicy != null) {
                return INSTANCE.sdkPolicy;
            }
            INSTANCE.sdkPolicy = new SdkPolicy(1);
        }
        return INSTANCE.sdkPolicy;
    }

    /**
     * @return shared instance of SdkConfig
     */
    public static SdkConfig getSdkConfig() {
        if (INSTANCE.sdkConfig != null) {
            return INSTANCE.sdkConfig;
        }
        synchronized (INSTANCE) {
            if (INSTANCE.sdkConfig != null) {
                return INSTANCE.sdkConfig;
            }
            INSTANCE.sdkConfig = new SdkConfig();
        }
        return INSTANCE.sdkConfig;
    }

    /**
     * @return shared instance of SdkTimer
     */
    public static SdkTimer getSdkTimer() {
        if (INSTANCE.sdkTimer != null) {
            return INSTANCE.sdkTimer;
        }
        synchronized (INSTANCE) {
            if (INSTANCE.sdkTimer != null) {
                return INSTANCE.sdkTimer;
            }
            // The timer is fully set up before being stored in the field, so no thread sees it
            // half built. The random delay from randomInRange(0, 1800) replaces the zero set just
            // above.
            SdkTimer sdkTimer = new SdkTimer();
            sdkTimer.startTime = 0L;
            sdkTimer.endTime = 0L;
            sdkTimer.delay = 0L;
            sdkTimer.delay = ActivityUtils2.randomInRange(0, 1800);
            INSTANCE.sdkTimer = sdkTimer;
        }
        return INSTANCE.sdkTimer;
    }

    /**
     * @return shared instance of AnalyticsTracker, whose HaSDK setup runs on a separate thread
     */
    public static AnalyticsTracker getCfsManager() {
        if (INSTANCE.cfsManager != null) {
            return INSTANCE.cfsManager;
        }
        synchronized (INSTANCE) {
            if (INSTANCE.cfsManager != null) {
                return INSTANCE.cfsManager;
            }
            // The init thread is started before the tracker is published, so callers can receive
            // the tracker while its HaSDK setup is still running, with client still null.
            AnalyticsTracker cfsManager = new AnalyticsTracker();
            cfsManager.client = null;
            // init HaSdk asynchronously
            Thread thread = new Thread(new TrackerInitTask(cfsManager, CommonUtils4.context));
            thread.setName("HaSDK-init");
            thread.start();
            INSTANCE.cfsManager = cfsManager;
        }
        return INSTANCE.cfsManager;
    }

    /**
     * Created with the holder, so getAppRecordCache needs no locking.
     */
    public final AppRecordCache appRecordCache = new AppRecordCache();

    public static AppRecordCache getAppRecordCache() {
        return INSTANCE.appRecordCache;
    }
}
