/*
 * Applied to an SQLite connection, updates the effectiveTime and create_time columns of attachment
 * rows whose fid matches. The three values are fixed at construction, and the result is a boxed
 * changed-row count.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class AttachmentTimeUpdater implements UnaryFunction {
    public final long effectiveTime;
    public final long createTime;
    public final long fileId;

    public AttachmentTimeUpdater(long j, long j2, long j3) {
        this.effectiveTime = j;
        this.createTime = j2;
        this.fileId = j3;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.effectiveTime;
        long j2 = this.createTime;
        long j3 = this.fileId;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // The statement is prepared on each call; the three placeholders are bound in the same
        // order as they appear in the SQL.
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("update attachment SET effectiveTime =?, create_time =? WHERE fid =?");
        try {
            sQLiteStatementPrepare.bindLong(1, j);
            sQLiteStatementPrepare.bindLong(2, j2);
            sQLiteStatementPrepare.bindLong(3, j3);
            sQLiteStatementPrepare.step();
            // The count comes from SQLiteConnectionUtil.getTotalChangedRows on the same connection
            // after step, boxed as an Integer.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection));
        } finally {
            sQLiteStatementPrepare.close();
        }
    }
}
