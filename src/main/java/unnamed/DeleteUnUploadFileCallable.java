/*
 * Runs two DriveDbManager steps, keyed by user id and file local id, as one Callable and returns
 * an Integer result. The first works on the file entry; the second, on its upload record, runs
 * only under the condition below, and each result is logged.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

import java.util.concurrent.Callable;

public final class DeleteUnUploadFileCallable implements Callable {
    public final String fileId;
    public final String userId;
    public final boolean keepUploadRecord;

    public DeleteUnUploadFileCallable(String userId, String fileId, boolean keepUploadRecord) {
        this.fileId = fileId;
        this.userId = userId;
        this.keepUploadRecord = keepUploadRecord;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DriveFileDatabase driveFileDatabase = DriveDbManager.database;
        String fileId = this.fileId;
        String userId = this.userId;
        int result = DriveDbManager.countFilesByFileLocalId(userId, fileId);
        ExceptionLogger.logResult(result, "deleteUnUploadFileTransaction delFileResult: ", "DriveDBManager");
        // The second step runs only when the first returned exactly 1 and keepUploadRecord is
        // false. In that case its value is returned; otherwise the first step's value is.
        if (result == 1 && !this.keepUploadRecord) {
            result = DriveDbManager.countUploadsByLocalId(userId, fileId);
            ExceptionLogger.logResult(result, "deleteUnUploadFileTransaction delUploadFileResult: ", "DriveDBManager");
        }
        return Integer.valueOf(result);
    }
}
