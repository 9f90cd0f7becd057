/*
 * Static helpers that throw NullPointerException or compare values. areEqual treats null as equal
 * only to null. checkParameterNotNull delegates to checkNotNullParameter, so both give the same
 * message. logError writes under the "RemoteConfig" tag.
 */
package unnamed;

import android.util.Log;

/**
 * Kotlin-style equality and null checks (NullPointerException with Kotlin's messages).
 */
public abstract class Checks {
    public static boolean areEqual(Object first, Object second) { return first == null ? second == null : first.equals(second); }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * The message ends with the given name, so name "uri" gives "Parameter specified as non-null
     * is null: parameter uri".
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) { checkNotNullParameter(value, name); }

    public static void logError(String msg) { Log.e("RemoteConfig", msg); }
}
