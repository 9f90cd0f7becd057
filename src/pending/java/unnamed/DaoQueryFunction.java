/*
 * Wraps one of two paged DAO queries as a function of an SQLite connection, chosen by kind. Kind 0
 * calls BackupAppInfoDao_Impl with a list argument, and any other kind calls
 * RecoverDataStatusDao_Impl with a string argument. The sql, the argument and the two paging
 * values are fixed at construction and applied when invoke receives the connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao_Impl;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverDataStatusDao_Impl;

import java.util.List;

public final class DaoQueryFunction implements UnaryFunction {
    public final int kind;
    public final String sql;
    public final Object arg;
    public final int pageIndex;
    public final int pageSize;

    public DaoQueryFunction(String sql, int pageIndex, int pageSize, int kind, Object arg) {
        this.kind = kind;
        this.sql = sql;
        this.arg = arg;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object obj) {
        // arg must be a List for kind 0 and a String for any other kind, or the cast fails; obj
        // must be an SQLiteConnection in both cases.
        switch (kind) {
            case 0:
                int page = pageIndex;
                List list = (List) arg;
                int pageSizes = pageSize;
                return BackupAppInfoDao_Impl.queryLastSuccessList(sql, list, page, pageSizes, (SQLiteConnection) obj);
            default:
                int n = pageSize;
                String fileName = (String) arg;
                int offset = pageIndex;
                return RecoverDataStatusDao_Impl.queryStatusPage(sql, fileName, offset, n, (SQLiteConnection) obj);
        }
    }
}
