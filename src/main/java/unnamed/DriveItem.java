package unnamed;

/**
 * Listener registered with the backup task manager; receives every task info change.
 */
public interface DriveItem {
    String onTaskInfoChanged(BackupTaskModel model);
}
