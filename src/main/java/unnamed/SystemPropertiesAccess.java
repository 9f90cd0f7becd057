/*
 * Looks up SystemProperties members once, during class initialisation, and keeps only the
 * two-argument getter. Any lookup failure is swallowed without logging.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reflective handle to {@code android.os.SystemProperties#get(String, String)}; null when it cannot be looked up.
 */
public abstract class SystemPropertiesAccess {
    public static final Method getPropertyMethod;

    static {
        Method getter = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");

            // getPropertyMethod stays null only if this lookup or the next one fails. Failures in
            // the later lookups come after getter is assigned, so the getter is kept.
            clazz.getMethod("get", String.class);
            getter = clazz.getMethod("get", String.class, String.class);
            clazz.getMethod("getLong", String.class, long.class);
            clazz.getMethod("getBoolean", String.class, boolean.class);
            clazz.getMethod("getInt", String.class, int.class);
            clazz.getMethod("set", String.class, String.class);
        } catch (Exception e) {
        }

        getPropertyMethod = getter;
    }

}
