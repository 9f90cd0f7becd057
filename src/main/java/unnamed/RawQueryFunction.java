/*
 * Maps a connection to the list of drive file infos that a raw query returns. invoke casts its
 * argument to SQLiteConnection and prepares the stored SQL. It lets the query's binding function
 * bind the arguments, then steps the statement and reads each row through the DAO. Both branches
 * of the kind switch do the same work, so kind does not change the result.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Runs a raw query and reads every row as a drive file info.
 */
public final class RawQueryFunction implements UnaryFunction {
    public final int kind;
    public final DriveFileInfoDao dao;
    public final String sql;
    public final RoomRawQuery query;

    public RawQueryFunction(DriveFileInfoDao dao, String sql, RoomRawQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.sql = sql;
        this.query = query;
    }

    @Override
    public final Object invoke(Object p) {
        // Any kind other than 0 takes the default branch, which repeats the case 0 steps one for
        // one.
        switch (this.kind) {
            case 0:
                RoomRawQuery roomRawQuery = this.query;
                SQLiteConnection sqLiteConnection = (SQLiteConnection) p;
                DriveFileInfoDao driveFileInfoDao = this.dao;
                String querySql = this.sql;
                SQLiteStatement statement = sqLiteConnection.prepare(querySql);
                try {
                    // Arguments must be bound before the first step, because step executes the
                    // statement with whatever is bound at that moment.
                    roomRawQuery.getBindingFunction().invoke(statement);
                    ArrayList arrayList = new ArrayList();
                    // A query that matches no rows yields an empty list, not null.
                    while (statement.step()) {
                        arrayList.add(driveFileInfoDao.readDriveFileInfo(statement));
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the statement on a normal return and also when
                    // binding or row reading throws, so the statement does not outlive the call.
                    statement.close();
                }
            default:
                RoomRawQuery otherQuery = this.query;
                SQLiteConnection otherConnection = (SQLiteConnection) p;
                DriveFileInfoDao otherDao = this.dao;
                String otherSql = this.sql;
                SQLiteStatement otherStatement = otherConnection.prepare(otherSql);
                try {
                    otherQuery.getBindingFunction().invoke(otherStatement);
                    ArrayList otherList = new ArrayList();
                    while (otherStatement.step()) {
                        otherList.add(otherDao.readDriveFileInfo(otherStatement));
                    }
                    return otherList;
                } finally {
                    otherStatement.close();
                }
        }
    }
}
