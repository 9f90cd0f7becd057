/*
 * Runs one prepared UPDATE on the connection it is given and reports how many rows the connection
 * changed.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** Marks a user's file row deleted, with the op type and time given; run through DBUtil.performBlocking, returns the changed rows. */
public final class DatabaseWriteAction implements kotlin.jvm.functions.Function1<SQLiteConnection, Integer> {
    private final long time;
    private final String userId;
    private final long fileId;
    private final int opType;

    public DatabaseWriteAction(long time, String userId, long fileId, int opType) {
        this.time = time;
        this.userId = userId;
        this.fileId = fileId;
        this.opType = opType;
    }

    @Override
    public Integer invoke(SQLiteConnection c) {
        // try-with-resources closes the statement before the count is read; binding indexes 1 to 4
        // follow the ? placeholders in order.
        try (SQLiteStatement st = c.prepare("UPDATE drive_file_info SET is_delete = 1, op_type = ?, modify_time = ? WHERE user_id = ? AND file_id = ?")) {
            st.bindLong(1, opType);
            st.bindLong(2, time);
            st.bindText(3, userId);
            st.bindLong(4, fileId);
            st.step();
        }
        // Reads the count from the connection after the step, so 0 means no row matched that user
        // id and file id.
        return SQLiteConnectionUtil.getTotalChangedRows(c);
    }
}
