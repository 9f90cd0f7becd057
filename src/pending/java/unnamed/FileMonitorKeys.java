/*
 * Holds one shared `ConfigMonitor` built from five short keys.
 */
package unnamed;

public abstract class FileMonitorKeys {
    public static final ConfigMonitor KEYS = ConfigMonitor.of("nm", "p", "s", "hd", "d");
}
