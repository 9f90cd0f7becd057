/*
 * Fetches one app's snapshot database for a restore record, reusing a verified local copy when it
 * can. run calls downloadSnapshot, which skips apps that are neither third-party apps with data
 * nor system apps; downloadSnapshotFiles then checks the final .db file and its .temp sibling
 * against the snapshot hash, and otherwise downloads to the .temp name, verifies its SHA-256 and
 * renames it into place. run logs errors instead of throwing them, and end returns the resulting
 * path, or null when nothing usable was produced.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.task.base.BackupCloudCallable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;
import java.util.Collections;

/**
 * 备份转移最近三方或系统应用快照数据
 *
 */
public class Recent3rdSnapshotTask extends BackupCloudCallable {
    private static final String DOWNLOAD_FILE_SUFFIX = ".temp";
    private static final String TAG = "BackupRecent3rdSnapshot";

    private final String mBackupId;
    private final String mAppId;

    private final RecoverAppInfo mAppInfo;
    /**
     * Written only when downloadSnapshot returns normally; stays null when the app is skipped, the
     * snapshot is missing, the hash check fails or an exception is caught.
     */
    private String mFilePath;

    public Recent3rdSnapshotTask(@NonNull RecoverAppInfo appInfo) {
        this.mAppInfo = appInfo;
        mBackupId = mAppInfo.getRecordId();
        mAppId = mAppInfo.getAppId();
    }

    @NonNull
    @Override
    public String getModule() {
        return "BackupRecent3rdSnapshotTask";
    }

    @Override
    public void run() throws Exception {
        LogUtil2.logInfoWithBuilder(new StringBuilder("download recover data start, appId = "), mAppId, TAG);
        // Both catch blocks swallow the failure, so run completes normally and the caller sees the
        // failure only as a null result from end.
        try {
            mFilePath = downloadSnapshot();
            ShareCloudTools.logInfo(TAG, "download recover data end, appId = " + mAppId);
        } catch (CException e) {
            ShareCloudTools.logError(TAG, "error, appId = " + mAppId +
                    ", errorCode = " + e.getCode() + ", msg = " + e.getMessage());
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, " uncaught Exception e ");
        } finally {
            ShareCloudTools.logInfo(TAG, "BackupRecentSnapshotDownloadTask finally, then call end ");
        }
    }

    @Override
    public void awaitAbort() {
        return;
    }

    @Override
    public String end() {
        return mFilePath;
    }

    private String downloadSnapshot() throws CException {
        ShareCloudTools.logInfo(TAG, "downloadSnapshot start, appId = " + mAppId);
        ensureActive();
        // Only third-party apps with data and system apps have a snapshot to fetch; any other app
        // yields null.
        if (!mAppInfo.isThirdAppWithData() && !mAppInfo.isSystemApp()) {
            return null;
        }

        AttachmentDetail snapshot = mAppInfo.getBackupDetail().getSnapshot();

        return downloadSnapshotFiles(mBackupId, mAppId, snapshot);
    }

    private String downloadSnapshotFiles(
            String backupId,
            String appId,
            AttachmentDetail snapshot) throws CException {
        ShareCloudTools.logInfo(TAG, "downloadSnapshotFiles start, appId = " + appId);
        // filePath is the directory passed as savePath; the downloader writes there under
        // downloadInfo.fileName plus .temp, which the hash check later reads back through
        // tempFile, so the two names must stay in step.
        String filePath = ShareCloudTools.databaseRecoverPath(backupId) + File.separator;
        String fileName = ShareCloudTools.databaseRecoverPath(backupId) + File.separator + appId + ".db";
        String tempFile = StringUtils2.appendSuffix(fileName, DOWNLOAD_FILE_SUFFIX);

        CloudFileDownloadInfo downloadInfo = null;
        if (snapshot != null) {
            // fileExists deletes a file whose hash differs, so a stale .db is removed before the
            // .temp copy is tried.
            boolean downloadSuccess = fileExists(fileName, snapshot.getHash());

            ShareCloudTools.logInfo(TAG, StringUtils2.newBuilder("downloadSnapshotFiles, appId = ", appId, ", fileName")
                    .append(snapshot.getFileName())
                    .append(" , exists = ").append(downloadSuccess).toString());

            if (downloadSuccess) {
                return fileName;
            } else if (fileExists(tempFile, snapshot.getHash())) {
                moveFile(tempFile, fileName);
                return fileName;
            }

            downloadInfo = snapshot.getAssetDownloadInfo(appId);
            downloadInfo.savePath = filePath;
        }
        // downloadInfo can still be null here only when the backup detail had no snapshot.
        if (downloadInfo == null) {
            ShareCloudTools.logInfo(TAG, "downloadSnapshotFiles downloadInfo is null");
            return null;
        }

        // Downloading under the .temp name keeps a partial file from ever occupying the final .db
        // path.
        downloadInfo.fileName = CodeUtils.appendTwo(new StringBuilder(), downloadInfo.fileName, DOWNLOAD_FILE_SUFFIX);
        // Transfer errors inside download are logged, not thrown, so the hash comparison below is
        // what decides success.
        download(downloadInfo, 0);

        ShareCloudTools.logInfo(TAG, StringUtils2.newBuilder("downloadSnapshotFiles end, appId = ", appId, ", downloadResult = ")
                .append(downloadInfo.downloadResult)
                .append(" ")
                .append(downloadInfo).toString());

        // A failed, partial or corrupted download gives a hash mismatch, which deletes the temp
        // file and returns null.
        String localFileHash = FileUtils.fileSha256ByPath(tempFile);
        if (!TextUtils.equals(localFileHash, snapshot.getHash())) {
            ShareCloudTools.logWarning(TAG, " appId = " + appId + "downloadAsset file hash different " + "with local file hash " + downloadInfo);
            FileUtils.deleteDirectory(tempFile);
            return null;
        }
        moveFile(tempFile ,fileName);
        LogUtil2.logInfoWithId("downloadSnapshotFiles end, appId = ", appId, TAG);
        return fileName;
    }

    /**
     * True only when the file exists and its SHA-256 equals the expected hash; an existing file
     * with a different hash is deleted so it cannot be reused.
     */
    private boolean fileExists(String file, String hash) {
        if (LogUtil2.isExistingFile(file)) {
            String packageHash1 = FileUtils.fileSha256ByPath(file);
            if (TextUtils.equals(hash, packageHash1)) {
                return true;
            } else {
                FileUtils.deleteFile(file);
            }
        }
        return false;
    }

    /**
     * Called with retryIndex 0; a nonzero downloadResult triggers one recursive retry with index
     * 1, and a second failure is only logged, so there are at most two attempts.
     */
    private void download(CloudFileDownloadInfo downloadInfo, int retryIndex) throws CException {
        ShareCloudTools.logInfo(TAG, "download start");
        ensureActive();
        try {
            // The transfer is keyed by the backup id and app id joined with no separator.
            CfsManager.getInstance(CommonUtils4.context).downloadBackupFiles(mBackupId + mAppId,
                    Collections.singletonList(downloadInfo));
            if (downloadInfo.downloadResult == 0) {
                ShareCloudTools.logInfo(TAG, "download end, result = success");
            } else if (retryIndex > 0) {
                ShareCloudTools.logWarning(TAG, "download file retry error filename = " + downloadInfo);
            } else {
                download(downloadInfo, retryIndex + 1);
            }
        } catch (CException e) {
            ShareCloudTools.logError(TAG, "download exception, appId = " + mAppId + " code = " + e.getCode() + " msg = " + e.getMessage());
        }
    }

    /**
     * When the rename fails the source is deleted, so the next run downloads again instead of
     * reusing the temp file.
     */
    private void moveFile(String tempFile, String fileName) {
        File source = new File(tempFile);
        File target = new File(fileName);
        if (!FileUtils.moveFile(source, target)) {
            ShareCloudTools.logInfo(TAG, "move snapshot db fail");
            FileUtils.deleteRecursively(source);
        }
    }
}
