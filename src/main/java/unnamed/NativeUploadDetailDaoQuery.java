package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupNativeAppDataUploadDetailDao;

import java.util.function.Supplier;

/** A read of the attached snapshot's upload details: kind 0 its tars, 1 its latest tiny modify time. */
public final class NativeUploadDetailDaoQuery implements Supplier {
    public final BackupNativeAppDataUploadDetailDao dao;
    public final int kind;

    public NativeUploadDetailDaoQuery(BackupNativeAppDataUploadDetailDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 0 ? dao.getOtherDBTarList() : dao.queryRecentTinyMaxModifyTime();
    }
}
