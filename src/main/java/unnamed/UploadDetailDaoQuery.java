/*
 * Supplies the tar list recorded in the backup upload details, reading it through the given DAO.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao;

import java.util.function.Supplier;

/** The tars recorded in the upload details. */
public final class UploadDetailDaoQuery implements Supplier {
    public final BackupAppDataUploadDetailDao dao;
    public final int kind;

    public UploadDetailDaoQuery(BackupAppDataUploadDetailDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each call to get runs the query again; no result is kept here.
        return dao.getTarList();
    }
}
