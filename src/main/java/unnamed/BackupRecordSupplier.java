/*
 * Defers one of six backup-record DAO queries until get is called, choosing it by the mode fixed
 * at construction, so one class can serve in place of several Supplier lambdas.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;

import java.util.function.Supplier;

public final class BackupRecordSupplier implements Supplier {
    public final int mode;
    public final BackupRecordInfoDao dao;

    public BackupRecordSupplier(BackupRecordInfoDao backupRecordInfoDao, int n) {
        mode = n;
        dao = backupRecordInfoDao;
    }

    @Override
    public Object get() {
        // Modes 0 to 4 each pick one query; any other value, negatives included, runs
        // getSuccessBackupIds.
        switch (mode) {
            case 0:
                return dao.getCount();
            case 1:
                return dao.getRecentSucRecord();
            case 2:
                return dao.queryUnFinishCount();
            case 3:
                return dao.getAllBackupRecord();
            case 4:
                return dao.getBackupIds();
            default:
                return dao.getSuccessBackupIds();
        }
    }
}
