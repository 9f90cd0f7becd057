/*
 * Holds one shared ConfigMonitor built from the keys "nm", "r" and "hd".
 */
package unnamed;

public abstract class LogKeys {
  public static final ConfigMonitor keys = ConfigMonitor.escapeJsonStrings(
      "nm",
      "r",
      "hd"
  );

}
