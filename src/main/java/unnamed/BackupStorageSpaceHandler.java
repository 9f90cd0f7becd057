package unnamed;

/**
 * Click target of the delete-data list rows; owner is the BackupDeleteDataActivity that handles them.
 */
public final class BackupStorageSpaceHandler {
    public final Object owner;

    public BackupStorageSpaceHandler(Object owner) {
        this.owner = owner;
    }
}
