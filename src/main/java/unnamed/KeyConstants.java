/*
 * Holds one ConfigMonitor, built once at class initialization from three keys.
 */
package unnamed;

public abstract class KeyConstants {
    public static final ConfigMonitor KEYS;

    static {
        KEYS = ConfigMonitor.escapeJsonStrings("nm", "hd", "it");
    }
}
