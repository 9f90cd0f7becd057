/*
 * Given an SQLiteConnection, updates the drive_download rows for one user and file, setting status
 * to 1 and storing the update time and content id. It returns the number of changed rows as an
 * Integer.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DriveDownloadStatusUpdate implements UnaryFunction {
    public final long updateTime;
    public final long contentId;
    public final String userId;
    public final long fileId;

    public DriveDownloadStatusUpdate(long j, long j2, long j3, String str) {
        this.updateTime = j;
        this.contentId = j2;
        this.userId = str;
        this.fileId = j3;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        long j = this.updateTime;
        long j2 = this.contentId;
        String str = this.userId;
        long j3 = this.fileId;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // Placeholders are 1-based and bound in SQL order. Status is always bound to 1, and the
        // other values come from the fields.
        SQLiteStatement statement = sQLiteConnection.prepare("UPDATE drive_download SET status = ?, update_time = ?, content_id = ? WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindLong(1, 1L);
            statement.bindLong(2, j);
            statement.bindLong(3, j2);
            statement.bindText(4, str);
            statement.bindLong(5, j3);
            // step runs the UPDATE once; a statement like this produces no result rows to read.
            statement.step();
            // Read from the connection right after step, so it counts rows changed by this UPDATE.
            // It is 0 when no row matches both user_id and file_id.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection));
        } finally {
            // Closing in finally frees the statement even if a bind or step throws.
            statement.close();
        }
    }
}
