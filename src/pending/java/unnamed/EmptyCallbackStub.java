package unnamed;

/**
 * Adds nothing to BackupTask; all behavior is inherited.
 */
public final class EmptyCallbackStub extends BackupTask {

}
