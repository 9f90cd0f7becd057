/*
 * Estimates frames per second as the reciprocal of an exponentially smoothed frame interval,
 * returning 0 until a previous timestamp has been set.
 */
package unnamed;

import android.os.SystemClock;

public final class FpsCounter {
    private static final double ALPHA = 0.8;

    public double averageInterval = 1000.0;
    public Long lastTimestamp;

    public final double smoothInterval(long timeStamp) {
        // milliseconds -> seconds
        double interval = Math.max(((double) (timeStamp - lastTimestamp)) / 1000, 0.0005);
        // Example: an average of 1000.0 and a new interval of 0.016 give 0.8 × 1000.0 + 0.2 ×
        // 0.016 = 800.0032. The result is returned but not stored.
        return ALPHA * averageInterval + (1 - ALPHA) * interval;
    }

    public final float currentFps() {
        if (lastTimestamp == null) {
            return 0f;
        }

        long elapsedMillis = SystemClock.elapsedRealtime();
        float fps = (float) (1.0 / smoothInterval(elapsedMillis));
        return fps;
    }

}
