package unnamed;

/** Logs two numbers, each after its label. */
public final class LogPairUtil {
    public static void logPair(int first, int second, String firstLabel, String secondLabel, String tag) {
        ShareCloudTools.logInfo(tag, firstLabel + first + secondLabel + second);
    }
}
