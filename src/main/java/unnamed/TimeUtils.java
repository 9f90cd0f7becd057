package unnamed;

import android.os.SystemClock;

/** Timing helpers of the analytics store logs. */
public final class TimeUtils {
    /** Milliseconds since a SystemClock.elapsedRealtimeNanos() stamp. */
    public static long elapsedSince(long startNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000000L;
    }

    public static String formatDuration(long durationMillis) {
        return durationMillis + "ms";
    }
}
