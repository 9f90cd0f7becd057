/*
 * Function applied to a SQLiteConnection that rewrites one drive_file_info row, matched by user_id
 * and local_id, with the captured file fields. It also forces a fixed state: cloud-exist flag 1,
 * dirty flag and both op types 0, error code 0, error info '{}', and an empty parent_local_id. It
 * returns the changed-row count that Room's helper reports for the connection.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class UpdateDriveFileInfo implements UnaryFunction {
    public final long createTime;
    public final long fileId;
    public final String fileName;
    public final long parentId;
    public final String pinyinFirstLetter;
    public final long version;
    public final String nameForSort;
    public final String userId;
    public final String localId;

    public UpdateDriveFileInfo(long fileId, long parentId, String fileName, String nameForSort, String pinyinFirstLetter, long createTime, long version, String userId, String localId) {
        this.fileId = fileId;
        this.parentId = parentId;
        this.fileName = fileName;
        this.nameForSort = nameForSort;
        this.pinyinFirstLetter = pinyinFirstLetter;
        this.createTime = createTime;
        this.version = version;
        this.userId = userId;
        this.localId = localId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement sQLiteStatementPrepare = ((SQLiteConnection) obj).prepare("\n        update drive_file_info\n        set file_id = ?, parent_id = ?, parent_local_id = ?, \n        file_name= ?, name_for_sort = ?, pinyin_first_letter = ?, create_time = ?, version=?,\n        is_cloud_exist = ?, is_dirty = ?, op_type = ?, op_sub_type = ?, error_code = 0, error_info = '{}'\n        WHERE user_id = ? AND local_id = ?\n        ");
        try {
            // Bind indexes follow the order of the ? markers in the SQL: 1–8 are the set values,
            // 9–12 the fixed flags, and 13–14 the WHERE keys. Adding a column means renumbering
            // every later index.
            sQLiteStatementPrepare.bindLong(1, this.fileId);
            sQLiteStatementPrepare.bindLong(2, this.parentId);
            sQLiteStatementPrepare.bindText(3, "");
            sQLiteStatementPrepare.bindText(4, this.fileName);
            sQLiteStatementPrepare.bindText(5, this.nameForSort);
            sQLiteStatementPrepare.bindText(6, this.pinyinFirstLetter);
            sQLiteStatementPrepare.bindLong(7, this.createTime);
            sQLiteStatementPrepare.bindLong(8, this.version);
            sQLiteStatementPrepare.bindLong(9, 1L);
            sQLiteStatementPrepare.bindLong(10, 0L);
            sQLiteStatementPrepare.bindLong(11, 0L);
            sQLiteStatementPrepare.bindLong(12, 0L);
            sQLiteStatementPrepare.bindText(13, this.userId);
            sQLiteStatementPrepare.bindText(14, this.localId);
            sQLiteStatementPrepare.step();
            return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj);
        } finally {
            // Runs even when binding or step throws, so the prepared statement is always released.
            sQLiteStatementPrepare.close();
        }
    }
}
