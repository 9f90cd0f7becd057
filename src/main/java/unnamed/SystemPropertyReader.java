package unnamed;

import android.os.SystemProperties;

/**
 * Android system properties ("" or the default when unset), and the range-checked int settings of
 * the JVM system properties.
 */
public abstract class SystemPropertyReader {
    public static String get(String key) { return SystemProperties.get(key, ""); }
    public static String getProperty(String key) { return get(key); }
    public static int getInt(String key, int def) { return SystemProperties.getInt(key, def); }
    public static int getIntProperty(String key, int def) { return getInt(key, def); }

    /** A JVM system property as an int within [min, max]; def when unset. */
    public static int readIntProperty(int def, int min, int max, String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return def;
        }
        int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
