package unnamed;

import android.content.Context;

/**
 * Keeps the application context of the account SDK; the first caller's context is stored.
 */
public final class ContextHolder2 {
    private static ContextHolder2 instance;

    public final Context context;

    private ContextHolder2(Context context) {
        this.context = context;
    }

    public static synchronized ContextHolder2 getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new ContextHolder2(context.getApplicationContext());
        }
        return instance;
    }
}
