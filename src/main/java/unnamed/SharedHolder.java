/*
 * Holds one process-wide AppBackupMonitor, created when this class is initialized.
 */
package unnamed;

public abstract class SharedHolder {
    public static final AppBackupMonitor instance = new AppBackupMonitor();
}
