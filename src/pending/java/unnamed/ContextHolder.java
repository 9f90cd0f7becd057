package unnamed;

import android.content.Context;

/**
 * Holds the application context, set once at start-up (set or init) and read anywhere after.
 */
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    public static Context appContext;
    public static Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() { return INSTANCE; }

    public static Context getContext() { return context; }

    public static void set(Context ctx) {
        Context app = ctx.getApplicationContext();
        appContext = app != null ? app : ctx;
        context = appContext;
    }

    public static void init(Context ctx) { set(ctx); }
}
