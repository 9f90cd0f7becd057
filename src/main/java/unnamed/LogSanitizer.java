/*
 * Static holder of an application context, with helpers that make values fit to log and that read
 * the user's unlock and system-user state from UserManager. Until init stores a context, both user
 * checks return false.
 */
package unnamed;

import android.content.Context;

/** Holds the analytics context and makes values safe to log: errors by class, other values half masked. */
public final class LogSanitizer {
    public static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            // The application context is kept when there is one. A null argument keeps the earlier
            // value.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String describe(Throwable e) {
        return e == null ? "null" : e.getClass().getName();
    }

    public static String sanitize(Object value) {
        if (value instanceof Throwable) {
            return describe((Throwable) value);
        }
        String s = String.valueOf(value);
        // The first half, rounded down, stays readable: "abcde" keeps 2 characters and becomes
        // "ab***", and null becomes "nu**".
        int keep = s.length() / 2;
        return s.substring(0, keep) + "*".repeat(s.length() - keep);
    }

    public static boolean isUnlock() {
        return context != null && context.getSystemService(android.os.UserManager.class).isUserUnlocked();
    }

    public static boolean isDefault() {
        return context != null && context.getSystemService(android.os.UserManager.class).isSystemUser();
    }
}
