/*
 * Changes the parent of a single file row in place, through a statement run on the
 * SQLiteConnection given to invoke. The constructor captures the new parent id and parent local
 * id, the modify time and the sub-operation. invoke binds them into one UPDATE that also sets
 * op_type to 2 and is_dirty to 1, then returns the changed-row count read from the connection.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Moves one drive_file_info row, matched by user and local id, under a new parent and marks it
 * locally changed; the name is kept.
 */
public final class DriveMoveWithoutNameUpdate implements UnaryFunction {
    public final int opSubType;
    public final long parentId;
    public final long localModifyTime;
    public final String parentLocalId;
    public final String userId;
    public final String localId;

    public DriveMoveWithoutNameUpdate(int opSubType, long parentId, long localModifyTime, String parentLocalId, String userId, String localId) {
        this.opSubType = opSubType;
        this.parentId = parentId;
        this.localModifyTime = localModifyTime;
        this.parentLocalId = parentLocalId;
        this.userId = userId;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteConnection _connection = (SQLiteConnection) connection;
        // Placeholders are bound in this order: parent_id, local_modify_time, op_sub_type,
        // parent_local_id, then user_id and local_id in the WHERE clause.
        SQLiteStatement _stmt = _connection.prepare("UPDATE drive_file_info SET parent_id = ?, local_modify_time = ?, op_type = 2, op_sub_type = ?, is_dirty = 1, parent_local_id = ? WHERE user_id = ? AND local_id = ?");
        try {
            _stmt.bindLong(1, parentId);
            _stmt.bindLong(2, localModifyTime);
            _stmt.bindLong(3, opSubType);
            _stmt.bindText(4, parentLocalId);
            _stmt.bindText(5, userId);
            _stmt.bindText(6, localId);
            _stmt.step();
            // The result is 0 when no row matches both user_id and local_id; stepping raises no
            // error in that case.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            // The finally block releases the statement even when a bind or the step throws.
            _stmt.close();
        }
    }
}
