/*
 * Helpers for emptying the recycle bin and rebuilding file paths from the drive database.
 * deleteChildFiles walks a child list depth first. It deletes files through the task helper; for
 * folders it first recurses into their children, then removes the folder's upload cache and
 * database record. getFilePath climbs parent links to build a slash-separated path, and
 * buildUpdateRecycleTask wraps the flow that updates recycled child lists.
 */
package com.hihonor.hncloud.drive.task;

import androidx.room.util.DBUtil;

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.task.impl.TaskHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CloudAppUtils;
import unnamed.DatabaseWriteAction;
import unnamed.DriveConfigConverter;
import unnamed.DriveDbManager;
import unnamed.Preconditions2;
import unnamed.StringUtils2;
import unnamed.DriveTaskContext;

public abstract class DriveRecycleHelper {
    /**
     * Removes the localId subfolder of the upload cache with all its contents; the result of the
     * recursive delete is only logged, never thrown.
     */
    public static void deleteUploadCacheDir(String localId) {
        Preconditions2.checkNotNullParameter(localId, "localId");
        String uploadCacheDir = StringUtils2.combinePath(CloudAppUtils.getUploadCachePath(), localId);
        DriveConfigConverter.logWarn("DriveRecycleHelper", "deleteUploadCacheDir recursively=" + kotlin.io.FilesKt.deleteRecursively(new File(uploadCacheDir)) + ", uploadCacheDir=" + uploadCacheDir);
    }

    /**
     * Recurses up through parent IDs until a lookup finds no record, which returns "". For a.txt
     * under Docs, where Docs has no parent record, the upper level yields "Docs" and this level
     * returns "Docs/a.txt".
     */
    public static final String getFilePath(Long fileId, String userId, String localId) {
        DriveFileDatabase database = DriveDbManager.database;
        DriveFileInfo fileInfoForUpdate = DriveDbManager.getFileInfoForUpdate(fileId, userId, localId);
        if (fileInfoForUpdate == null) {
            return "";
        }
        String filePath = getFilePath(fileInfoForUpdate.getParentId(), userId, fileInfoForUpdate.getParentLocalId());
        // An empty parent path means this item sits at the top, so no leading slash is added.
        if (filePath.length() == 0) {
            return fileInfoForUpdate.getFileName();
        }
        return filePath + "/" + fileInfoForUpdate.getFileName();
    }

    public static void deleteChildFiles(String userId, List childFileList, DriveTaskContext taskContext) {
        Preconditions2.checkNotNullParameter(userId, "userId");
        Preconditions2.checkNotNullParameter(childFileList, "childFileList");
        Preconditions2.checkNotNullParameter(taskContext, "taskContext");
        Iterator it = childFileList.iterator();
        while (it.hasNext()) {
            DriveFileInfo driveFileInfo = (DriveFileInfo) it.next();
            // Items flagged as directly recycled are skipped by this walk.
            if (driveFileInfo.getDirectlyRecycled() != 1) {
                // Called before each remaining item, so the walk can stop between deletions once
                // the task is no longer active.
                taskContext.checkActive();
                if (driveFileInfo.isDirectory() != 1) {
                    Long fileId = driveFileInfo.getFileId();
                    String localId = driveFileInfo.getLocalId();
                    String fileName = driveFileInfo.getFileName();
                    int uploadStatus = driveFileInfo.getUploadStatus();
                    DriveConfigConverter.logWarn("DriveRecycleHelper", "[to deleted file] DriveHardRecycleTask " + fileId + " - " + localId + " - " + fileName + " - " + uploadStatus + ".");
                    TaskHelper.INSTANCE.deleteFileAndCleanTask(userId, driveFileInfo.getLocalId(), null, 12);
                } else {
                    DriveFileDatabase database = DriveDbManager.database;
                    // The folder's children are cleared before the folder itself, which keeps the
                    // walk depth first.
                    deleteChildFiles(userId, DriveDbManager.listChildFilesByParent(driveFileInfo.getFileId(), userId, driveFileInfo.getLocalId()), taskContext);
                    Long dirFileId = driveFileInfo.getFileId();
                    String dirLocalId = driveFileInfo.getLocalId();
                    String dirFileName = driveFileInfo.getFileName();
                    DriveConfigConverter.logWarn("DriveRecycleHelper", "[to deleted dir] DriveHardRecycleTask 2 " + dirFileId + " - " + dirLocalId + " - " + dirFileName + ".");
                    deleteUploadCacheDir(driveFileInfo.getLocalId());
                    Long childFileId = driveFileInfo.getFileId();
                    // A folder with a server file ID gets a database write stamped with the
                    // current time; a folder without one is only logged and looked up by its local
                    // ID.
                    if (childFileId != null) {
                        long longValue = childFileId.longValue();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Runs the write as a blocking, non-read-only transaction on the calling
                        // thread.
                        DBUtil.performBlocking(DriveDbManager.getFileDao().database, false, true,
                                new DatabaseWriteAction(currentTimeMillis, userId, longValue, 3)).getClass();
                    } else {
                        DriveConfigConverter.logWarn("DriveRecycleHelper", "deleteInfoByLocalId localId=" + driveFileInfo.getLocalId() + ", childInfo=" + driveFileInfo);
                        DriveDbManager.countFilesByFileLocalId(userId, driveFileInfo.getLocalId());
                    }
                }
            }
        }
    }

    /**
     * Only builds the task. Nothing runs until the returned Flow is collected.
     */
    public static kotlinx.coroutines.flow.Flow buildUpdateRecycleTask(String userId, List childFileList, List pendingList, List processedList, List results, String currentToken, DriveTaskContext taskContext) {
        Preconditions2.checkNotNullParameter(userId, "userId");
        Preconditions2.checkNotNullParameter(childFileList, "childFileList");
        Preconditions2.checkNotNullParameter(currentToken, "currentToken");
        Preconditions2.checkNotNullParameter(taskContext, "taskContext");
        // DriveRecycleHelper is abstract, so an empty anonymous subclass is created to serve as
        // the receiver.
        return DriveRecycleHelperUpdateRecycleChildFileListKt.updateRecycleChildFileList(new DriveRecycleHelper() { }, userId, childFileList, 0, 1, pendingList, processedList, results, currentToken, taskContext);
    }
}
