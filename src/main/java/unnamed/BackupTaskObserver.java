package unnamed;

/** A listener the flow limit manager keeps for a running backup task. */
public interface BackupTaskObserver {
}
