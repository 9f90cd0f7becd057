/*
 * Deferred database step that, when given a SQLite connection, writes the cloud-side naming and
 * placement of a locally created drive file onto its row, found by user id and local id. All
 * values are captured at construction, and invoke prepares, binds, steps and closes one UPDATE. It
 * returns the changed-row count boxed as an Integer. The update also marks the row as existing in
 * the cloud and dirty, and blanks its parent_local_id.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DriveCreatedFileUpdate implements UnaryFunction {
    public final String fileName;
    public final long createTime;
    public final long parentId;
    public final String localId;
    public final String nameForSort;
    public final long preFileId;
    public final String pinyinFirstLetter;
    public final String userId;

    public DriveCreatedFileUpdate(long preFileId, long parentId, String fileName, String nameForSort,
                                 String pinyinFirstLetter, long createTime, String userId, String localId) {
        this.preFileId = preFileId;
        this.parentId = parentId;
        this.fileName = fileName;
        this.nameForSort = nameForSort;
        this.pinyinFirstLetter = pinyinFirstLetter;
        this.createTime = createTime;
        this.userId = userId;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object connectionObject) {
        long preFileId = this.preFileId;
        long parentId = this.parentId;
        String fileName = this.fileName;
        String nameForSort = this.nameForSort;
        String pinyinFirstLetter = this.pinyinFirstLetter;
        long createTime = this.createTime;
        String userId = this.userId;
        String localId = this.localId;
        SQLiteConnection connection = (SQLiteConnection) connectionObject;
        // Nine placeholders; is_cloud_exist is fixed at 1 in the SQL and parent_local_id is set to
        // '', so from now on the row's folder is known only by parent_id.
        SQLiteStatement statement = connection.prepare("update drive_file_info set pre_file_id = ?, parent_id = ?, file_name= ?, name_for_sort = ?, \n        pinyin_first_letter = ?, is_cloud_exist= 1, is_dirty= ?, create_time= ?, parent_local_id = ''\n        WHERE user_id = ? AND local_id = ?");
        try {
            statement.bindLong(1, preFileId);
            statement.bindLong(2, parentId);
            statement.bindText(3, fileName);
            statement.bindText(4, nameForSort);
            statement.bindText(5, pinyinFirstLetter);
            // Position 6 is is_dirty, bound as the constant 1, so createTime shifts to 7 and the
            // WHERE values to 8 and 9; a new placeholder before these must renumber all that
            // follow.
            statement.bindLong(6, 1L);
            statement.bindLong(7, createTime);
            statement.bindText(8, userId);
            statement.bindText(9, localId);
            statement.step();
            // Row count as the connection reports it after the step; 0 means no row had this user
            // and local id.
            return Integer.valueOf(
                    SQLiteConnectionUtil.getTotalChangedRows(connection));
        } finally {
            // Closed in finally, so a failed bind or step still releases the statement.
            statement.close();
        }
    }
}
