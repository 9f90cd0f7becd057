package unnamed;

import android.content.Context;

/**
 * Holds the application context, set once at start-up (set or init) and read anywhere after;
 * CommonUtils4 holds the same one.
 */
public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    public static ContextHolder getInstance() { return INSTANCE; }

    public static Context appContext;
    public static Context context;

    private ContextHolder() {
    }


    public static Context getAppContext() { return appContext; }

    public static Context getContext() { return context; }

    public static void set(Context ctx) {
        Context app = ctx.getApplicationContext();
        appContext = context = CommonUtils4.context = app != null ? app : ctx;
    }

    public static void init(Context ctx) { set(ctx); }

    public static boolean isPrivacySpace(Context ctx) {
        return SpUtils.isPrivacySpace(ctx);
    }
}
