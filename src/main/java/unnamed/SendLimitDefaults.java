package unnamed;

import android.util.Pair;

import java.util.ArrayList;

/** Send-failure waits used without a server strategy: (fail count, seconds), as "3-60,10-600". */
public final class SendLimitDefaults {
    public static final ArrayList DEFAULT_LIMITS = new ArrayList();

    static {
        DEFAULT_LIMITS.add(new Pair(3, 60));
        DEFAULT_LIMITS.add(new Pair(10, 600));
    }
}
