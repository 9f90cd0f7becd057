/*
 * Runs as a Callable for one user's cloud file: it looks up a download record by file id and an
 * upload record by upload path, and makes a logged follow-up call for each one it finds. It then
 * runs one of two file operations through Room's blocking executor and returns that operation's
 * Integer result. The record lookups happen before and outside that blocking call, so they are not
 * part of its transaction.
 */
package unnamed;

import androidx.room.util.DBUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;

import java.util.concurrent.Callable;

public final class DeleteFileCallable implements Callable {
    public final boolean useTransaction;
    public final String userId;
    public final long fileId;
    public final String uploadPath;

    public DeleteFileCallable(long fileId, String userId, String uploadPath, boolean useTransaction) {
        this.userId = userId;
        this.fileId = fileId;
        this.uploadPath = uploadPath;
        this.useTransaction = useTransaction;
    }

    @Override
    public final Object call() {
        DriveFileDatabase database = DriveDbManager.database;
        String userId = this.userId;
        Preconditions2.checkNotNull(userId, "userId");

        long fileId = this.fileId;

        // Delete related download record
        // 删除关联下载记录
        DriveDownloadInfo downloadInfo = DriveDbManager.getDownloadRecord(fileId, userId);
        // The follow-up call is made only when a download record exists, and the count it returns
        // is logged.
        if (downloadInfo != null) {
            int countDownloadRecord = DriveDbManager.getDownloadCount(downloadInfo.fileId, userId);
            ExceptionLogger.logResult(countDownloadRecord, "deleteDownloadFileTransaction deleteResult: ", "DriveDBManager");
        }

        // Delete related upload record
        // 删除关联上传记录
        if (DriveDbManager.getFileInfoByLocalId(userId, this.uploadPath) != null) {
            // Here the upload path, not the file id, identifies the record.
            int deleteLocalFileRelationRecord = DriveDbManager.countUploadsByUser(userId, this.uploadPath);
            ExceptionLogger.logResult(deleteLocalFileRelationRecord, "deleteUploadFileTransaction deleteResult: ", "DriveDBManager");
        }

        // Delete the file record, or mark it as deleted
        // 删除或标记删除云文件记录
        int result;
        // Both branches pass the same read-only and transaction flags to performBlocking. The flag
        // only picks the operation and whether a start time is taken and the result is logged.
        if (this.useTransaction) {
            result = (Integer) DBUtil.performBlocking(DriveDbManager.getFileDao().database, false, true,
                    new UserFileDbOperation(userId, fileId, 8));
        } else {
            long startTime = System.currentTimeMillis();
            Logger.info("DriveDBManager", "updateDeleteFile: fileId: " + fileId + ", opSubType: 32");
            result = (Integer) DBUtil.performBlocking(DriveDbManager.getFileDao().database, false, true,
                    new TimedFileDaoOperation(startTime, userId, fileId, 4));
            ExceptionLogger.logResult(result, "updateDeleteFile: result: ", "DriveDBManager");
        }
        return result;
    }
}
