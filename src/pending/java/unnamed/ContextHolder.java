package unnamed;

import android.content.Context;

public final class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();
    public static Context appContext;
    public static Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() { return INSTANCE; }

    public static void set(Context context) {
        init(context);
    }

    /** Keeps the application context; CommonUtils4 holds the same one. */
    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        appContext = ContextHolder.context = CommonUtils4.context = app != null ? app : ctx;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPrivacySpace(Context ctx) {
        return SpUtils.isPrivacySpace(ctx);
    }
}
