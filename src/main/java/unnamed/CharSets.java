/*
 * Three fixed key groups, each built once at class load from short key names through
 * ConfigMonitor.escapeJsonStrings and shared as static constants.
 */
package unnamed;

public abstract class CharSets {

    public static final ConfigMonitor ROOT_KEYS;

    public static final ConfigMonitor RANGE_KEYS;

    public static final ConfigMonitor STYLE_KEYS;

    static {
        ConfigMonitor configMonitorOf = ConfigMonitor.escapeJsonStrings("s", "a");
        ROOT_KEYS = configMonitorOf;
        RANGE_KEYS = ConfigMonitor.escapeJsonStrings("s", "e", "o", "r");
        STYLE_KEYS = ConfigMonitor.escapeJsonStrings("fc", "sc", "sw", "t", "o");
    }
}
