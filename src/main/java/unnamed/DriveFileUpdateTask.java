/*
 * Updates the stored state of the given files in two steps when called: first the file table's
 * upload status through the file DAO, then the upload table through CacheDao. Only the second
 * step's count is returned, as an Integer; the first is just logged.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DriveFileUpdateTask implements Callable {
    public final String driveFileId;
    public final Map params;
    public final int pageSize;
    public final int type;
    public final List files;

    public DriveFileUpdateTask(int type, int pageSize, String driveFileId, List files, Map params) {
        this.type = type;
        this.driveFileId = driveFileId;
        this.files = files;
        this.params = params;
        this.pageSize = pageSize;
    }

    @Override
    public final Object call() {
        DriveFileDatabase driveFileDatabase = DriveDbManager.database;
        int type = this.type;
        String driveFileId = this.driveFileId;
        List files = this.files;
        Map params = this.params;
        // Type 4 passes 0 for both the page size and the following argument; every other type
        // passes the stored page size and 1.
        if (type == 4) {
            DriveConfigConverter.logInfo("DriveDBManager", "update drive file info: " + DriveDbManager.getFileDao().updateUploadStatus(driveFileId, files, type, 0, 0, params));
        } else {
            DriveConfigConverter.logInfo("DriveDBManager", "update drive file info: " + DriveDbManager.getFileDao().updateUploadStatus(driveFileId, files, type, this.pageSize, 1, params));
        }
        // This runs after the file-table update, whichever branch was taken.
        int uploadResult = CacheDao.updateUploadInfo(DriveDbManager.getUploadDao(), driveFileId, type, files);
        DriveConfigConverter.logInfo("DriveDBManager", "update drive upload file info: " + uploadResult);
        return Integer.valueOf(uploadResult);
    }
}
