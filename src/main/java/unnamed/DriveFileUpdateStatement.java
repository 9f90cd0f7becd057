/*
 * Updates one drive_file_info row, picked by user id and local id. It rewrites size, operation
 * type and subtype, upload state, dirty flag, hash, modify time and error code, and clears
 * pre_file_id. The constructor captures every value, and invoke runs the statement on the
 * connection it is given and returns the changed-row count.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DriveFileUpdateStatement implements UnaryFunction {
    public final long fileSize;

    public final int opType;

    public final int opSubType;

    public final int uploadStatus;

    public final int isDirty;

    public final String localSha256;

    public final long localModifyTime;

    public final int errorCode;

    public final String userId;

    public final String localId;

    public DriveFileUpdateStatement(long fileSize, int opType, int opSubType, int uploadStatus, int isDirty, String localSha256, long localModifyTime, int errorCode, String userId, String localId) {
        this.fileSize = fileSize;
        this.opType = opType;
        this.opSubType = opSubType;
        this.uploadStatus = uploadStatus;
        this.isDirty = isDirty;
        this.localSha256 = localSha256;
        this.localModifyTime = localModifyTime;
        this.errorCode = errorCode;
        this.userId = userId;
        this.localId = localId;
    }

    @Override
    public Object invoke(Object connection) {
        // pre_file_id is set to null in the SQL rather than bound, so every update through this
        // statement clears it.
        String sql = "\n    UPDATE drive_file_info SET \n        file_size = ?, \n        op_type = ?, \n        op_sub_type = ?, \n        upload_status = ?, \n        is_dirty = ?, \n        local_sha256 = ?, \n        local_modify_time = ?,\n        pre_file_id = null,\n        error_code = ?\n    WHERE user_id = ? AND local_id = ?\n    ";
        SQLiteConnection _connection = (SQLiteConnection) connection;
        SQLiteStatement _stmt = _connection.prepare(sql);

        try {
            // Bind indices are 1-based and follow the placeholder order: the eight SET values
            // first, then user_id at 9 and local_id at 10.
            _stmt.bindLong(1, this.fileSize);
            _stmt.bindLong(2, (long) this.opType);
            _stmt.bindLong(3, (long) this.opSubType);
            _stmt.bindLong(4, (long) this.uploadStatus);
            _stmt.bindLong(5, (long) this.isDirty);
            _stmt.bindText(6, this.localSha256);
            _stmt.bindLong(7, this.localModifyTime);
            _stmt.bindLong(8, (long) this.errorCode);
            _stmt.bindText(9, this.userId);
            _stmt.bindText(10, this.localId);

            // One step runs the UPDATE; no rows are read back.
            _stmt.step();

            // The count comes from the connection, e.g. 0 when no row matches the user and local
            // id.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            // Closing in finally releases the prepared statement even when a bind or step throws.
            _stmt.close();
        }
    }
}
