/*
 * Holds one shared ConfigMonitor built once from three fixed keys.
 */
package unnamed;

public abstract class DeviceKeys {
    public static final ConfigMonitor KEYS = ConfigMonitor.of("nm", "mm", "hd");
}
