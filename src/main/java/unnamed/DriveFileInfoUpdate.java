/*
 * Marks one drive file row as locally changed. It writes a new name, sort name, pinyin first
 * letter, parent ids and modify time to the row matching a user id and local id, and flags that
 * row dirty. The values are captured at construction and applied only when invoke is given an open
 * SQLiteConnection, which prepares, binds and runs one UPDATE and then closes the statement.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DriveFileInfoUpdate implements UnaryFunction {
    public final String fileName;
    public final String nameForSort;
    public final String pinyinFirstLetter;
    public final long parentId;
    public final long localModifyTime;
    public final int opSubType;
    public final String parentLocalId;
    public final String userId;
    public final String localId;

    @Override
    public final Object invoke(Object connection) {
        String fileName = this.fileName;
        String nameForSort = this.nameForSort;
        String pinyinFirstLetter = this.pinyinFirstLetter;
        long parentId = this.parentId;
        long localModifyTime = this.localModifyTime;
        int opSubType = this.opSubType;
        String parentLocalId = this.parentLocalId;
        String userId = this.userId;
        String localId = this.localId;
        // The argument must be an androidx.sqlite SQLiteConnection; anything else fails this cast
        // with a ClassCastException.
        SQLiteConnection _connection = (SQLiteConnection) connection;
        // The ten ? placeholders are numbered 1 to 10 in order of appearance, and is_dirty is set
        // to 1 in the SQL text itself rather than bound.
        SQLiteStatement _stmt = _connection.prepare("\n        UPDATE drive_file_info SET file_name = ?,name_for_sort = ?, pinyin_first_letter= ?, parent_id =?, local_modify_time=?, op_type = ?, op_sub_type = ?, is_dirty = 1, parent_local_id = ? WHERE user_id = ? AND local_id = ?\n        ");
        try {
            _stmt.bindText(1, fileName);
            _stmt.bindText(2, nameForSort);
            _stmt.bindText(3, pinyinFirstLetter);
            _stmt.bindLong(4, parentId);
            _stmt.bindLong(5, localModifyTime);
            // op_type is always written as 2, whatever the caller holds; only op_sub_type comes
            // from a field.
            _stmt.bindLong(6, 2);
            _stmt.bindLong(7, opSubType);
            _stmt.bindText(8, parentLocalId);
            // Indexes 9 and 10 feed the WHERE clause, so if no row has this user_id and local_id,
            // no row is changed.
            _stmt.bindText(9, userId);
            _stmt.bindText(10, localId);
            _stmt.step();
            // The result is the changed-row count that SQLiteConnectionUtil reads from the
            // connection, boxed as an Object to fit the UnaryFunction return type.
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            _stmt.close();
        }
    }

    public DriveFileInfoUpdate(String fileName, String nameForSort, String pinyinFirstLetter, long parentId, long localModifyTime, int opSubType, String parentLocalId, String userId, String localId) {
        this.fileName = fileName;
        this.nameForSort = nameForSort;
        this.pinyinFirstLetter = pinyinFirstLetter;
        this.parentId = parentId;
        this.localModifyTime = localModifyTime;
        this.opSubType = opSubType;
        this.parentLocalId = parentLocalId;
        this.userId = userId;
        this.localId = localId;
    }
}
