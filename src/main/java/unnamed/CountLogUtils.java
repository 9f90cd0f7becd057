package unnamed;

/** Logs a count before and after a change, each after its label. */
public final class CountLogUtils {
    public static void logCountChange(int before, int after, String beforeLabel, String afterLabel, String tag) {
        AppLogger.info(tag, beforeLabel + before + afterLabel + after);
    }
}
