/*
 * Captures a repository and a record type so that the unfinished-backup-record query runs only
 * when get() is called, on the calling thread.
 */
package unnamed;

import java.util.function.Supplier;

public final class UnfinishedRecordSupplier implements Supplier {
    public final BackupRepository repository;
    public final int recordType;

    public UnfinishedRecordSupplier(BackupRepository backupRepository, int i) {
        this.repository = backupRepository;
        this.recordType = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.recordType;
        return this.repository.recordInfoDao.getUnFinishBackupRecord(i);
    }
}
