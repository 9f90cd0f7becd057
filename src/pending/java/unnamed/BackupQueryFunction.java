/*
 * Takes a database connection and runs one of two static row operations on BackupAppInfoDao_Impl
 * with the stored DAO and id list. mode 0 selects updateListRows; any other mode, such as 1,
 * selects insertRows.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;

import java.util.List;

public final class BackupQueryFunction implements UnaryFunction {
    public final int mode;
    public final BackupAppInfoDao_Impl dao;
    public final List appIds;

    public BackupQueryFunction(BackupAppInfoDao_Impl dao, List appIds, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.appIds = appIds;
    }

    @Override
    public Object invoke(Object connection) {
        switch (this.mode) {
            case 0:
                // The argument is cast to SQLiteConnection, so passing any other type throws
                // ClassCastException.
                return BackupAppInfoDao_Impl.updateListRows(this.dao, this.appIds, (SQLiteConnection) connection);
            default:
                return BackupAppInfoDao_Impl.insertRows(this.dao, this.appIds, (SQLiteConnection) connection);
        }
    }
}
