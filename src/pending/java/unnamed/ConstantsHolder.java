package unnamed;

/**
 * Holds one shared BackupObserverStub, created when the class is first initialized.
 */
public abstract class ConstantsHolder {
    public static final BackupObserverStub instance = new BackupObserverStub();
}
