/*
 * Packs one of several database operations and its arguments into three untyped fields, with
 * taskType choosing the operation. call() casts the fields back to the types its branch expects,
 * so a branch works only with the constructor meant for it. Types 0 and 1 use the record and app
 * DAOs of a BackupRepository. Type 2 stores a created drive file and updates its upload row, and
 * type 5 clears the backup databases. Any other type calls a Processor method by reflection.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.impl.Processor;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.data.network.response.DriveCreateFileResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of several repository operations selected by {@code taskType}.
 */
public final class RepositoryTask implements Callable {
    public final int taskType;
    public final Object owner;
    public final Object secondary;
    public final Object primary;

    /**
     * Meant for types 0 and 1: primary and secondary hold the old and new ids for type 0, or a
     * record and its app list for type 1.
     */
    public RepositoryTask(BackupRepository outer, Object a, Object b, int taskType) {
        this.taskType = taskType;
        this.owner = outer;
        this.primary = a;
        this.secondary = b;
    }

    /**
     * Fixes type 3, which call() handles in its default branch; the list goes into secondary and
     * the name into primary, the reverse of the argument order.
     */
    public RepositoryTask(Processor outer, ArrayList a, String b) {
        this.taskType = 3;
        this.owner = outer;
        this.secondary = a;
        this.primary = b;
    }

    /**
     * Type 2 stores the create-file result in owner, since this task has no outer object.
     */
    public RepositoryTask(String a, DriveCreateFileResult b, String c) {
        this.taskType = 2;
        this.primary = a;
        this.owner = b;
        this.secondary = c;
    }

    /**
     * Type 5 clears every table of the backup and backup config databases.
     */
    public RepositoryTask(int taskType) {
        this.taskType = taskType;
        this.owner = null;
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                BackupRepository outer1 = (BackupRepository) this.owner;
                String firstId = (String) this.primary;
                String secondId = (String) this.secondary;
                // Both DAOs get the same id pair. The two counts are only logged, and the branch
                // returns true however many rows changed, including zero.
                int recordCount = outer1.recordInfoDao.updateBackupId(firstId, secondId);
                int appCount = outer1.appInfoDao.updateBackupId(firstId, secondId);
                LogHelper.logCounts(recordCount, appCount, "updateBackupId recordCount:", " appCount:",
                        "BackupRepository");
                return true;
            case 1:
                BackupRepository outer2 = (BackupRepository) this.owner;
                BackupRecordInfo recordInfo = (BackupRecordInfo) this.primary;
                List appInfos = (List) this.secondary;
                // The generated row ids are written back onto the caller's objects. index walks
                // appDbIds alongside the list in iteration order, which relies on insert returning
                // one id per item in list order. The int casts truncate any id above
                // Integer.MAX_VALUE.
                long recordDbId = outer2.recordInfoDao.insert(recordInfo);
                long[] appDbIds = outer2.appInfoDao.insert(appInfos);
                int index = 0;
                recordInfo.setId((int) recordDbId);
                for (BackupAppInfo appInfo : (List<BackupAppInfo>) appInfos) {
                    appInfo.setId((int) appDbIds[index++]);
                }
                ShareCloudTools.logInfo("BackupRepository", "insertBackupRecord recordDbId:" + recordDbId + " appDbIds:" + Arrays.toString(appDbIds));
                return true;
            case 2:
                String assignCfsUserId = (String) this.primary;
                DriveCreateFileResult createFileResult = (DriveCreateFileResult) this.owner;
                String assignUniqueKey = (String) this.secondary;
                DriveFileDatabase database = DriveDbManager.database;
                DriveFileInfoDao fileDao = DriveDbManager.getFileDao();
                long updateDriveFile = createFileResult.getDriveFileId();
                long id = createFileResult.getParentId();
                String cloudId = createFileResult.getName();
                // The sort name and the initials are both derived from the same file name that is
                // stored as cloudId.
                String name = CollectionUtils.getSortName(createFileResult.getName());
                String p = CollectionUtils.getInitials(createFileResult.getName());
                long cloudModifyTime = createFileResult.getCreatedTime();
                // performBlocking runs the DriveCreatedFileUpdate function against the file DAO's
                // database and returns the number of file rows it updated as an Integer.
                int updatedFileCount = ((Integer) DBUtil.performBlocking(fileDao.database, false, true,
                        new DriveCreatedFileUpdate(updateDriveFile, id, cloudId, name, p, cloudModifyTime,
                                assignCfsUserId, assignUniqueKey))).intValue();
                DriveConfigConverter.logInfo("DriveDBManager", "update drive file info: " + updatedFileCount);
                CacheDao uploadDao = DriveDbManager.getUploadDao();
                long currentTime = System.currentTimeMillis();
                // Sets status 13 and the current time on the upload rows that match this user id
                // and unique key; this count, not the file count, is what the task returns.
                Integer updatedUploadCount = (int) DriveSql.write(uploadDao.database,
                        "UPDATE drive_upload SET status = ?, update_time = ? WHERE user_id = ? AND local_id = ?", 13, currentTime, assignCfsUserId, assignUniqueKey);
                ExceptionLogger.logValue(updatedUploadCount, "update upload file info: ", "DriveDBManager");
                return updatedUploadCount;
            case 5:
                // The backup database is cleared before the config database; the task returns
                // null.
                com.hihonor.hncloud.backup.backup.db.database.BackupDataBase.clearAllTable();
                com.hihonor.hncloud.backup.backup.db.BackupConfigDataBase.clearAllTable();
                return null;
            default:
                Processor outer3 = (Processor) this.owner;
                ArrayList ids = (ArrayList) this.secondary;
                String taskName = (String) this.primary;
                try {
                    // The method is looked up by name on every call. getDeclaredMethod finds
                    // non-public methods, and setAccessible lets invoke call one. Lookup or access
                    // failures are rethrown as an unchecked IllegalStateException.
                    java.lang.reflect.Method m = Processor.class.getDeclaredMethod("lambda$startWork$0", ArrayList.class, String.class);
                    m.setAccessible(true);
                    return m.invoke(outer3, ids, taskName);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
