/*
 * Room callable that marks one drive file as uploaded in two database writes and returns the
 * result of the second. call() derives a sort name and initials from sortKey and writes the
 * constructor values to the drive_file_info row. The same statement sets upload_status 4,
 * error_code 0, is_dirty 0 and is_cloud_exist 1. It then passes fileId, status 4 and a one-element
 * list holding fileName to CacheDao.updateUploadInfo. Both results are logged, and only the
 * upload-record count is returned.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

import java.util.concurrent.Callable;

public final class DriveFileUpdateCallable implements Callable {
    public final long sourceOffset;
    public final String fileId;
    public final long totalSize;
    public final long uploadedSize;
    public final long chunkSize;
    public final String md5;
    public final String sortKey;
    public final String sha;
    public final long modifiedTime;
    public final String fileName;

    public DriveFileUpdateCallable(long sourceOffset, long totalSize, long uploadedSize, long chunkSize, long modifiedTime, String fileId, String fileName, String sha, String md5, String sortKey) {
        this.fileId = fileId;
        this.sourceOffset = sourceOffset;
        this.totalSize = totalSize;
        this.fileName = fileName;
        this.uploadedSize = uploadedSize;
        this.chunkSize = chunkSize;
        this.sha = sha;
        this.md5 = md5;
        this.modifiedTime = modifiedTime;
        this.sortKey = sortKey;
    }

    @Override
    public final Object call() {
        DriveFileDatabase driveFileDatabase = DriveDbManager.database;
        DriveFileInfoDao fileDao = DriveDbManager.getFileDao();
        String sortKey = this.sortKey;
        // The sort name and initials both come from sortKey, the same value that is written to
        // file_name.
        String sortName = CollectionUtils.getSortName(sortKey);
        Preconditions2.checkNotNullExpressionValue(sortName, "getSortName(...)");
        String initials = CollectionUtils.getInitials(sortKey);
        Preconditions2.checkNotNullExpressionValue(initials, "getInitials(...)");
        RoomDatabase roomDatabase = fileDao.database;
        long sourceOffset = this.sourceOffset;
        long totalSize = this.totalSize;
        long uploadedSize = this.uploadedSize;
        String sha = this.sha;
        String md5 = this.md5;
        long modifiedTime = this.modifiedTime;
        String fileId = this.fileId;
        // The write below binds these locals in order to its eleven placeholders: sourceOffset to
        // file_id, totalSize to version, uploadedSize to file_size, modifiedTime to modify_time,
        // sha to attachment_version, md5 to file_sha256, sortKey to file_name, sortName and
        // initials to the two sort columns, then fileId to user_id and fileName to local_id.
        String fileName = this.fileName;
        // The file row takes the cloud id, version, size, attachment version and hash, and its
        // upload is done; the status update of the upload row is a separate step.
        long updated = DriveSql.write(roomDatabase, "UPDATE drive_file_info SET file_id = ?, version = ?, file_size = ?, modify_time = ?, attachment_version = ?, file_sha256 = ?, file_name = ?, name_for_sort = ?, pinyin_first_letter = ?, upload_status = 4, error_code = 0, is_dirty = 0, is_cloud_exist = 1 WHERE user_id = ? AND local_id = ?",
                sourceOffset, totalSize, uploadedSize, modifiedTime, sha, md5, sortKey, sortName, initials, fileId, fileName);
        DriveConfigConverter.logWarn("DriveDBManager", "updateDriveFileSucIdById updateUploadFileIdById updateResult: " + updated);
        // Status 4 is the same value the file row has just received as upload_status, so the two
        // records end in matching states.
        int updateUploadStatus = CacheDao.updateUploadInfo(DriveDbManager.getUploadDao(), fileId, 4, java.util.Collections.singletonList(fileName));
        DriveConfigConverter.logWarn("DriveDBManager", "updateDriveFileSucIdById updateUploadFileStatus updateResult: " + updateUploadStatus);
        // The int count is boxed into the Object result of Callable; the first write's result is
        // only logged.
        return updateUploadStatus;
    }

}
