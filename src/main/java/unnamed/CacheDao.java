/*
 * Reads and writes rows of the drive_upload table through the DriveSql helpers, and every call
 * passes the Room database held in database. readUploadRecord turns one statement row into a
 * DriveUploadRecord and is the row reader that getUploadFileInfo hands to DriveSql.one. The two
 * update methods pick rows by one user_id plus a list of local_id values.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

/**
 * Data access for drive_upload, the upload records of local files.
 */
public final class CacheDao {
    public final RoomDatabase database;

    public CacheDao(DriveFileDatabase database) {
        this.database = database;
    }

    /**
     * Columns are read by name, so the column order of SELECT * does not matter. status,
     * error_code and allowed_network_types are narrowed from long to int.
     */
    public static DriveUploadRecord readUploadRecord(SQLiteStatement st) {
        return new DriveUploadRecord(DriveSql.getLong(st, "_id"), DriveSql.getText(st, "user_id"), DriveSql.getText(st, "local_id"),
                DriveSql.getText(st, "file_path"), DriveSql.getText(st, "file_name"), DriveSql.getLong(st, "total_size"), DriveSql.getLong(st, "current_size"),
                DriveSql.getLong(st, "create_time"), DriveSql.getLong(st, "update_time"), (int) DriveSql.getLong(st, "status"),
                (int) DriveSql.getLong(st, "error_code"), (int) DriveSql.getLong(st, "allowed_network_types"));
    }

    public static int updateUploadInfo(CacheDao dao, String userId, int status, List localIds) {
        // Static, so the caller passes the dao. update_time is stamped with the current wall-clock
        // milliseconds, and localIds is the last argument, bound to the IN (?*) placeholder.
        return (int) DriveSql.write(dao.database, "UPDATE drive_upload SET status = ?, update_time = ? WHERE user_id = ? AND local_id IN (?*)",
                status, System.currentTimeMillis(), userId, localIds);
    }

    public int resetUploadLengthByIds(String userId, List localIds) {
        // Only current_size changes; unlike updateUploadInfo, update_time keeps its old value.
        return (int) DriveSql.write(database, "UPDATE drive_upload SET current_size = 0 WHERE user_id = ? AND local_id IN (?*)", userId, localIds);
    }

    public DriveUploadRecord getUploadFileInfo(String userId, String localId) {
        // Both user_id and local_id must match, and readUploadRecord builds the single record
        // returned.
        return DriveSql.one(database, CacheDao::readUploadRecord, "SELECT * FROM drive_upload WHERE user_id = ? AND local_id = ?", userId, localId);
    }

    public long insert(DriveUploadRecord r) {
        // _id is not listed, so the eleven values below bind in the column order written here.
        return DriveSql.write(database, "INSERT INTO drive_upload (user_id,local_id,file_path,file_name,total_size,current_size,create_time,update_time,status,error_code,allowed_network_types) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                r.userId, r.localId, r.filePath, r.fileName, r.totalSize, r.currentSize, r.createTime, r.updateTime, r.status, r.errorCode, r.allowedNetworkTypes);
    }
}
