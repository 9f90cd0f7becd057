package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Taps on one control less than 500 ms apart count as one.
 */
public final class FastClickUtil {
    private static final HashMap<String, Long> LAST_CLICK = new HashMap<>();

    public static synchronized boolean isFastClick(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.put(tag, now);
        return last != null && now - last < 500;
    }
}
