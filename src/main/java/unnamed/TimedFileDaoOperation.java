/*
 * Works as a callback that receives a SQLiteConnection. It updates one user's file row in
 * drive_file_info and logs the elapsed time. It then returns how many rows that update changed.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** Marks a file row deleted (op_sub_type 32, operation 4) and logs the time taken since startTime. */
public final class TimedFileDaoOperation implements UnaryFunction {
    public final long startTime;
    public final String userId;
    public final long fileId;
    public final int operation;

    public TimedFileDaoOperation(long startTime, String userId, long fileId, int operation) {
        this.startTime = startTime;
        this.userId = userId;
        this.fileId = fileId;
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object o) {
        // Only operation 4 is handled, and any other value throws before the connection is used.
        if (operation != 4) throw new IllegalArgumentException("operation " + operation);
        SQLiteConnection connection = (SQLiteConnection) o;
        SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET op_sub_type = 32 WHERE user_id = ? AND file_id = ?");
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            statement.step();
            // The difference is a duration only if startTime came from System.currentTimeMillis.
            Logger.info("DriveDBManager", "updateDeleteFile cost: " + (System.currentTimeMillis() - startTime));
            // The count comes from the connection's last change, so it is 0 when no row has this
            // user_id and file_id, and for example 1 when one row matched.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            // The statement is closed on every path, including when binding or stepping throws.
            statement.close();
        }
    }
}
