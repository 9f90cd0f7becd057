package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Shared handler of the push token report: the delayed report steps are posted on it (see InitTask 19). */
public final class PushReportHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
