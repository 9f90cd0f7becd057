/*
 * Applies one recycle-bin update to the drive file database. When clearFirst is set, it first
 * inserts a file record for the parent, id and name. It then runs the update block through Room's
 * blocking helper as a write transaction, and finally logs the parent and name.
 */
package unnamed;

import androidx.room.util.DBUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

public final class RecycleFileUpdateTask implements Runnable
{
    public final boolean clearFirst;
    public final String fileId;
    public final Long parentId;
    public final String fileName;
    public final int status;
    public final String filePath;
    public final long updateTime;

    public RecycleFileUpdateTask(boolean clearFirst, String fileId, Long parentId, String fileName, int status, String filePath, long updateTime)
    {
        this.clearFirst = clearFirst;
        this.fileId = fileId;
        this.parentId = parentId;
        this.fileName = fileName;
        this.status = status;
        this.filePath = filePath;
        this.updateTime = updateTime;
    }

    @Override
    public final void run()
    {
        DriveFileDatabase database = DriveDbManager.database;
        boolean clearDir = this.clearFirst;
        Long parentId = this.parentId;
        String fileId = this.fileId;
        String fileName = this.fileName;
        if (clearDir)
        {
            // Done before the update block runs, so the update can see the record this call
            // inserts.
            DriveDbManager.insertFileRecord(parentId, fileId, fileName);
        }
        UpdateRecycleFilesBlock updateRecordJob = new UpdateRecycleFilesBlock(status, updateTime, parentId, filePath, fileId, fileName);
        DriveFileDao filedao = DriveDbManager.getFileDao();
        boolean isReadOnly = false;
        boolean inTransaction = true;
        // Flags false and true ask for a writable transaction, so the block's changes commit
        // together or not at all.
        Integer rowCount = (Integer) DBUtil.performBlocking(filedao.db, isReadOnly, inTransaction, updateRecordJob);
        // Logged whatever rowCount is, including zero.
        DriveConfigConverter.logWarn("DriveDBManager", "updateRecycleFiles: " + parentId + "  -  " + fileName);
    }
}
