package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

import java.util.concurrent.Callable;

/**
 * Records a finished upload. It first updates the file row by fileId, then sets the upload entry's
 * status to 4, and returns the status update's result.
 */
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

    /**
     * The parameter order differs from the field order: all longs come first, then fileId,
     * fileName, sha, md5, sortKey.
     */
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
        String sortName = CollectionUtils.getSortName(sortKey);
        // sortName and initials are derived from sortKey and must be non-null; these checks throw
        // otherwise.
        Preconditions2.checkNotNullExpressionValue(sortName, "getSortName(...)");
        String initials = CollectionUtils.getInitials(sortKey);
        Preconditions2.checkNotNullExpressionValue(initials, "getInitials(...)");
        RoomDatabase roomDatabase = fileDao.database;
        long sourceOffset = this.sourceOffset;
        long totalSize = this.totalSize;
        long uploadedSize = this.uploadedSize;
        long chunkSize = this.chunkSize;
        String sha = this.sha;
        String md5 = this.md5;
        long modifiedTime = this.modifiedTime;
        String fileId = this.fileId;
        // A one-element array holding fileName, later passed as a list to the status update.
        String[] localUris = new String[1];
        String fileName = localUris[0] = this.fileName;
        // The file-row update runs as a writable transaction. Its result must be an Integer, or
        // the cast in the log line throws.
        Object blocking = DBUtil.performBlocking(roomDatabase, false, true, new UpdateUploadFileIdCallable(sourceOffset, totalSize, uploadedSize, chunkSize, sha, md5, sortName, initials, sortKey, modifiedTime, fileId, fileName));
        DriveConfigConverter.logWarn("DriveDBManager", "updateDriveFileSucIdById updateUploadFileIdById updateResult: " + ((Integer) blocking).intValue());
        // The status update is a separate step after the file-row update, not part of that
        // transaction.
        int updateUploadStatus = UploadStatusUpdater.updateUploadStatus(DriveDbManager.getUploadDao(), fileId, 4, ListUtils.asList(localUris));
        DriveConfigConverter.logWarn("DriveDBManager", "updateDriveFileSucIdById updateUploadFileStatus updateResult: " + updateUploadStatus);
        return updateUploadStatus;
    }

}
