/*
 * Writes one drive_file_info row, matched by user id and local id, from values captured at
 * construction, once invoke receives a SQLite connection. The constructor only stores its
 * arguments; invoke prepares a single UPDATE, binds all seventeen placeholders, runs it and
 * returns the changed-row count. Several columns get fixed values, so each call leaves the same
 * status, error and dirty flags on the row.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Map;

public final class DriveFileUpdateAction implements UnaryFunction {
    public final long $fileId;
    public final Map $errorInfo;
    public final String $fileName;
    public final String $nameForSort;
    public final String $pinyinFirstLetter;
    public final long $parentId;
    public final long $version;
    public final long $createTime;
    public final String attachmentVersion;
    public final String $fileSha256;
    public final String $userId;
    public final String $localId;

    public DriveFileUpdateAction(DriveFileInfoDao driveFileInfoDao_Impl, long j, Map map, String str, String str2, String str3, long j2, long j3, long j4, String str4, String str5, String str6, String str7) {
        this.$fileId = j;
        this.$errorInfo = map;
        this.$fileName = str;
        this.$nameForSort = str2;
        this.$pinyinFirstLetter = str3;
        this.$parentId = j2;
        this.$version = j3;
        this.$createTime = j4;
        this.attachmentVersion = str4;
        this.$fileSha256 = str5;
        this.$userId = str6;
        this.$localId = str7;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.$fileId;
        Map map = this.$errorInfo;
        String str = this.$fileName;
        String str2 = this.$nameForSort;
        String str3 = this.$pinyinFirstLetter;
        long j2 = this.$parentId;
        long j3 = this.$version;
        long j4 = this.$createTime;
        String str4 = this.$fileSha256;
        String str5 = this.$userId;
        String str6 = this.$localId;
        // The SQL itself sets is_cloud_exist to 1, parent_local_id to an empty string and
        // original_file_id to null; every other column comes from the bindings below.
        SQLiteStatement prepare = ((SQLiteConnection) obj).prepare("\n        UPDATE drive_file_info \n        SET file_id = ?, upload_status = ?, is_cloud_exist = 1, error_code = ?, error_info = ?,\n            file_name = ?, name_for_sort = ?, pinyin_first_letter = ?, parent_id = ?, parent_local_id = '', version=?,\n            op_type = ?, op_sub_type = ?, is_dirty = ?, original_file_id = null, create_time = ?, attachment_version = ?,\n            file_sha256 = ?\n        WHERE user_id = ? AND local_id = ?\n        ");
        String str7 = str5;
        String str8 = str6;
        String str9 = str7;
        try {
            // Indexes follow placeholder order in the SQL, so adding or moving a column means
            // shifting every later index; the last two indexes feed the WHERE clause.
            prepare.bindLong(1, j);
            // upload_status is always written as 4 and error_code as 0, whatever the captured
            // values are.
            prepare.bindLong(2, 4);
            prepare.bindLong(3, 0);
            // error_info is stored as the JSON text that DriveConfigConverter builds from the
            // captured map.
            prepare.bindText(4, DriveConfigConverter.mapToJson(map));
            prepare.bindText(5, str);
            prepare.bindText(6, str2);
            prepare.bindText(7, str3);
            prepare.bindLong(8, j2);
            prepare.bindLong(9, j3);
            // op_type, op_sub_type and is_dirty are all reset to 0.
            prepare.bindLong(10, 0);
            prepare.bindLong(11, 0);
            prepare.bindLong(12, 0);
            prepare.bindLong(13, j4);
            prepare.bindText(14, this.attachmentVersion);
            prepare.bindText(15, str4);
            prepare.bindText(16, str9);
            prepare.bindText(17, str8);
            prepare.step();
            // The count is read from the same connection right after step, so 0 means no row had
            // this user_id and local_id.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) obj));
        } finally {
            // Closing in finally releases the statement even when a bind or step throws.
            prepare.close();
        }
    }
}
