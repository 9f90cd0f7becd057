/*
 * Runs one of two repository actions when get is called, chosen by type: type 0 reads recent
 * record IDs, and any other type deletes app-info rows.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.Supplier;

public final class BackupRepositorySupplier implements Supplier {
    public final int type;
    public final BackupRepository repository;

    public BackupRepositorySupplier(BackupRepository repository, int i) {
        this.type = i;
        this.repository = repository;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                BackupRepository backupRepository = this.repository;
                // Fails with NullPointerException here if repository is null.
                backupRepository.getClass();
                // 604,800,000 ms is seven days, so the DAO query gets a cutoff one week before
                // now.
                long sevenDayAgo = System.currentTimeMillis() - 604800000;
                String[] recordIds = backupRepository.recordInfoDao.getRecentUnSucRecordId(sevenDayAgo);
                LogUtil2.logInfo(new StringBuilder("getSevenRecord list: "), Arrays.toString(recordIds), "BackupRepository");
                return recordIds;
            default:
                this.repository.appInfoDao.deleteByAppType(4);
                return null;
        }
    }
}
