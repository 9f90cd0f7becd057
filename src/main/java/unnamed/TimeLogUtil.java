package unnamed;

/** Logs how long a step took. */
public final class TimeLogUtil {
    public static void logCost(long costMillis, String prefix, String tag) {
        ShareCloudTools.logInfo(tag, prefix + costMillis);
    }
}
