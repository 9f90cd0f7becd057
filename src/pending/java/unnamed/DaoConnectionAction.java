/*
 * Captures a DAO and a list of rows. When invoked with an SQLiteConnection, it runs the batch
 * operation chosen by mode on that connection and returns that operation's result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataUploadDetailDao_Impl;

import java.util.List;

public final class DaoConnectionAction implements UnaryFunction {
    public final int mode;

    public final BackupAppDataUploadDetailDao_Impl dao;

    public final List list;

    public DaoConnectionAction(BackupAppDataUploadDetailDao_Impl backupAppDataUploadDetailDao_Impl, List list, int i) {
        this.mode = i;
        this.dao = backupAppDataUploadDetailDao_Impl;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 inserts, 1 updates and any other value deletes. The argument is cast on each call, so
        // a non-connection argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                return BackupAppDataUploadDetailDao_Impl.insertDetails(this.dao, this.list, (SQLiteConnection) obj);
            case 1:
                return BackupAppDataUploadDetailDao_Impl.updateDetails(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return BackupAppDataUploadDetailDao_Impl.deleteDetails(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}
