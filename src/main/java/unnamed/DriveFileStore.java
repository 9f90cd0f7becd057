package unnamed;

import androidx.room.RoomDatabase;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

public final class DriveFileStore {
    public final RoomDatabase database;

    /**
     * The database is held through its RoomDatabase supertype.
     */
    public DriveFileStore(DriveFileDatabase driveFileDatabase) {
        database = driveFileDatabase;
    }

    /** Clears the cache path of a downloaded file that still points at the given copy. */
    public int updateCachePathToEmpty(String userId, long fileId, String cachePath) {
        return (int) DriveSql.write(database, "UPDATE drive_file_info SET cache_path = '' WHERE user_id = ? AND file_id = ? AND cache_path = ?",
                userId, fileId, cachePath);
    }

    public int deleteDownloadFile(String userId, long fileId) {
        return (int) DriveSql.write(database, "DELETE FROM drive_download WHERE user_id = ? AND file_id = ?", userId, fileId);
    }

    /** Downloads left unfinished by the last run count as failed. */
    public int downloadTaskSetOnceFail(String userId) {
        return (int) DriveSql.write(database, "UPDATE drive_download SET status = 3 WHERE user_id = ? AND status IN (0, 1, 2)", userId);
    }

    /** Downloads whose file is cached count as done. */
    public int insertOrUpdateDownloadTaskList(String userId) {
        return (int) DriveSql.write(database, "UPDATE drive_download SET status = 4 WHERE user_id = ? AND file_id IN "
                + "(SELECT file_id FROM drive_file_info WHERE user_id = ? AND cache_path != '')", userId, userId);
    }

    /** Writes a new download record; the new row id. */
    public long insertDownload(DriveDownloadInfo d) {
        return DriveSql.write(database, "INSERT INTO drive_download (user_id, file_id, content_id, parent_id, file_name, file_type, total_size, current_size, create_time, update_time, file_sha256, status, error_code, local_path, destination, allowed_network_types) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                d.userId, d.fileId, d.contentId, d.parentId, d.fileName, d.fileType, d.totalSize, d.currentSize, d.createTime, d.updateTime, d.fileSha256, d.status, d.errorCode, d.localPath, d.lastDestination, d.allowedNetworkTypes);
    }
}
