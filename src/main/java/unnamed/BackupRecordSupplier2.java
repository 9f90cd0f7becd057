/*
 * Wraps one of three lookups or updates for a single backup id so it runs only when get() is
 * called; the operation code fixed at construction picks the call, and the DAO call's result is
 * returned unchanged.
 */
package unnamed;

import java.util.function.Supplier;

public final class BackupRecordSupplier2 implements Supplier {
    public final int operation;
    public final BackupRepository owner;
    public final String backupId;

    public BackupRecordSupplier2(BackupRepository repository, String id, int op) {
        this.operation = op;
        this.owner = repository;
        this.backupId = id;
    }

    @Override
    public final Object get() {
        switch (operation) {
            case 0: {
                String id = backupId;
                return owner.appInfoDao.getByBackUpId(id);
            }
            case 1:
                return owner.recordInfoDao.updateBackupRecordStatus(backupId, 2);
            // Every operation code other than 0 and 1 lands here and writes error code 0.
            default:
                return owner.recordInfoDao.updateBackupRecordErrorCode(backupId, 0);
        }
    }
}
