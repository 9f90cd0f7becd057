/*
 * Wraps a backup detail DAO lookup as a Supplier, so queryTinyMinModifyTime runs only when get is
 * called and its result comes back boxed as an Object.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;

import java.util.function.Supplier;

/** The earliest modify time of the snapshot's tiny files. */
public final class AppDataDetailDaoQuery implements Supplier {
    public final BackupAppDataDetailDao dao;
    public final int kind;

    public AppDataDetailDaoQuery(BackupAppDataDetailDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return dao.queryTinyMinModifyTime();
    }
}
