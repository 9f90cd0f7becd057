/*
 * Holds one static key list, built once from four short names through ConfigMonitor.of.
 */
package unnamed;

public abstract class JsonKeys {
    public static final ConfigMonitor KEYS = ConfigMonitor.of("nm", "ind", "ks", "hd");
}
