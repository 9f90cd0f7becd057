/*
 * Stores a SQL string, a Room raw query and a WorkManager DAO. On invoke it passes these, together
 * with the SQLiteConnection it receives, to one DAO static helper chosen by type: 0 calls d, 1
 * calls b, and any other value calls c.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

public final class RawQueryInvoker implements UnaryFunction {
    public final int type;
    public final String sql;
    public final RoomRawQuery roomQuery;
    public final RawWorkInfoDao_Impl dao;

    public RawQueryInvoker(String sql, RoomRawQuery roomQuery, RawWorkInfoDao_Impl rawWorkInfoDao_Impl, int type) {
        this.type = type;
        this.sql = sql;
        this.roomQuery = roomQuery;
        this.dao = rawWorkInfoDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument must be a SQLiteConnection, and the helper's result is returned as
                // it is.
                return RawWorkInfoDao_Impl.d(this.sql, this.roomQuery, this.dao, (SQLiteConnection) obj);
            case 1:
                return RawWorkInfoDao_Impl.b(this.sql, this.roomQuery, this.dao, (SQLiteConnection) obj);
            default:
                return RawWorkInfoDao_Impl.c(this.sql, this.roomQuery, this.dao, (SQLiteConnection) obj);
        }
    }
}
