/*
 * Supplier that runs one of three upload detail DAO queries, chosen by the mode given at
 * construction, and calls the DAO again on each get().
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;

import java.util.function.Supplier;

public final class UploadDataSupplier implements Supplier {
    public final int mode;
    public final BackupAppDataUploadDetailDao dao;

    public UploadDataSupplier(BackupAppDataUploadDetailDao dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object get() {
        BackupAppDataUploadDetailDao dao = this.dao;

        // Mode 0 gives upload fids and mode 1 gives the cloud size; any other value, including
        // negatives, gives the tar list.
        switch (mode) {
            case 0:
                return dao.getAllUploadFids();
            case 1:
                return dao.queryCloudSize();
            default:
                return dao.getTarList();
        }
    }
}
