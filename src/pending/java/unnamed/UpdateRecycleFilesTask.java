/*
 * Updates one file row in the drive database, optionally inserting a file record first, then logs
 * the file id and path. run() boxes the size and status and fixes the recycle state at 2. It hands
 * these values to UpdateRecycleFilesFunction, which performBlocking runs against the file DAO's
 * database.
 */
package unnamed;

import androidx.room.util.DBUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

/**
 * Updates a recycled file's record in the drive database.
 */
public final class UpdateRecycleFilesTask implements Runnable {
    public final boolean notify;
    public final long modifiedTime;
    public final long size;
    public final int status;
    public final Long fileId;
    public final String name;
    public final String path;
    public final String parentKey;
    public final String mimeType;
    public final String etag;
    public final String sortKey;

    public UpdateRecycleFilesTask(boolean notify, String name, Long fileId, String path, long size,
            int status, String parentKey, String mimeType, String etag, String sortKey, long modifiedTime) {
        this.notify = notify;
        this.name = name;
        this.fileId = fileId;
        this.path = path;
        this.size = size;
        this.status = status;
        this.parentKey = parentKey;
        this.mimeType = mimeType;
        this.etag = etag;
        this.sortKey = sortKey;
        this.modifiedTime = modifiedTime;
    }

    @Override
    public final void run() {
        DriveFileDatabase database = DriveDbManager.database;
        // notify controls only this extra record insert, which happens before the row update.
        if (notify) {
            DriveDbManager.insertFileRecord(fileId, name, path);
        }
        DriveFileInfoDao fileDao = DriveDbManager.getFileDao();
        Long boxedSize = size;
        Integer recycleState = 2;
        Integer boxedStatus = status;
        // The result of performBlocking is discarded, so the task does not report how many rows
        // changed.
        DBUtil.performBlocking(fileDao.database, false, true,
                new UpdateRecycleFilesFunction(recycleState, boxedStatus, boxedSize, parentKey, mimeType, etag,
                        sortKey, modifiedTime, name, fileId, path));
        DriveConfigConverter.logInfo(
                "DriveDBManager",
                "updateRecycleFiles: " + fileId + "  -  " + path);
    }
}
