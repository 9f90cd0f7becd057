package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;

import java.util.function.Supplier;

/** Snapshot counts of a restore: kind 0 the distinct sources, 1 the system-app files, 3 the files (directories left out). */
public final class CountQuery implements Supplier<Object> {
    public final BackupAppDataDetailDao dao;
    public final int kind;

    public CountQuery(BackupAppDataDetailDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return dao.getSourceList();
            case 1:
                return dao.getSystemAppFileCount();
            default:
                return dao.getDetailFilesCount();
        }
    }
}
