/*
 * Adapts one of two blocking DAO writes into a one-argument function. The argument is cast to an
 * SQLite connection, and the stored list is then inserted or updated on it through the DAO's
 * static helpers, depending on kind.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao_Impl;

import java.util.List;

public final class BackupOptionsQuery implements UnaryFunction {
    public final int kind;
    public final BackupOptionsInfoDao_Impl dao;
    public final List list;

    public BackupOptionsQuery(BackupOptionsInfoDao_Impl dao,
                              List list, int kind) {
        this.kind = kind;

        this.dao = dao;
        this.list = list;
    }
    @Override
        public final Object invoke(Object p1) {
            List list = this.list;
            SQLiteConnection _connection = (SQLiteConnection) p1;
            // Kind 0 inserts. Every other value, not just 1, takes the update path, so an
            // unexpected kind updates rather than failing.
            switch (kind) {

                case 0 -> {
                    return BackupOptionsInfoDao_Impl.insertBlocking(dao, list, _connection);
                }
                default -> {
                    return BackupOptionsInfoDao_Impl.updateBlocking(dao, list, _connection);
                }
            }
        }
    }
