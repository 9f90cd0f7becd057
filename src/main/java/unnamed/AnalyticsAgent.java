package unnamed;

import android.content.Context;
import android.util.Log;

/** The account SDK's log agent: made once by CloudAppUtils.initAnalytics; lines go to the Android log. */
public final class AnalyticsAgent {
    public final Context context;

    private AnalyticsAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AnalyticsAgent create(Context context) {
        return new AnalyticsAgent(context);
    }

    /** level is an android.util.Log priority (3 debug, 4 info, 6 error). */
    public static void logMessage(int level, String tag, String message) {
        Log.println(level, tag, String.valueOf(message));
    }
}
