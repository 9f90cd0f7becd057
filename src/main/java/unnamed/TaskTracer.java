package unnamed;

import android.os.SystemClock;

/** Times a piece of work: begin gives a token naming it and its start, end logs how long it took. */
public final class TaskTracer {
    public static String begin(String name) {
        return name + "@" + SystemClock.elapsedRealtime();
    }

    /** A token not made by begin (such as "") logs nothing. */
    public static void end(String token) {
        int at = token.lastIndexOf('@');
        if (at >= 0) {
            long cost = SystemClock.elapsedRealtime() - Long.parseLong(token.substring(at + 1));
            ShareCloudTools.logInfo("TaskTracer", token.substring(0, at) + " cost: " + cost + "ms");
        }
    }
}
