/*
 * Builds the database records for backing up one app file and the cloud target for its upload.
 * createLocalDetailFromBrief turns a scanned entry into a local detail under a /sdata or /sandbox
 * root, then calls fillDetailBaseInfo to stamp ids, a fresh uuid, the size and the hash.
 * createUploadDetail derives a cloud name and path from that uuid and hash, creates the upload
 * record and writes the upload uuid back into the local detail as its reference. resolveLocalPath
 * maps a stored root and relative path back to an absolute path on the device.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.config.model.OmConfig;

import java.io.File;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public abstract class BackupDetailHelper {

    public static final int DEFAULT_FLAG = 0;

    // reads the tar tiny threshold clamped to 500..12000; the result is not kept
    static {
        OmConfig globalConfig = AppConfigRepository.INSTANCE.getOmConfig();
        CommonUtils.coerceIntInRange(globalConfig != null ? globalConfig.getTarTinyThreshold() : 2000, 500, 12000);
    }

    /**
     * Must run after rootPath, relativePath and any known size are set, because isDir() and
     * getFileSize() are read here. The uuid is a random UUID with its four dashes removed, so 32
     * characters. Directories and missing files get a null hash, which later makes buildCloudName
     * return null.
     */
    public static void fillDetailBaseInfo(BackupAppDataDetail localDetail, File file, BackupAppInfo appInfo) {
        localDetail.setBackupId(appInfo.getBackupId());
        localDetail.setAppId(appInfo.getAppId());
        localDetail.setUuid(PathPrefixMatcher.replaceAllOf(UUID.randomUUID().toString(), "-", ""));
        localDetail.setAppType(appInfo.getAppType());
        localDetail.setHash(file.exists() && !localDetail.isDir() ? FileUtils.fileSha256Hex(file) : null);
        localDetail.setFileName(file.getName());
        // A size already taken from the scan entry wins; the file length is read only when the
        // stored size is 0.
        long fileSize = localDetail.getFileSize();
        if (fileSize == 0) {
            localDetail.setFileSize(file.length());
        }
    }

    /**
     * A null or empty relative path is returned unchanged before the root is checked, so an
     * unknown root does not throw in that case. Any other root outside /sdata, /sandbox and
     * /scard, null included, throws IllegalArgumentException.
     */
    public static final String resolveLocalPath(BackupAppDataDetail localDetail, BackupAppInfo appInfo) {

        // Resolve file path
        String rootPath = localDetail.getRootPath();
        String relativePath = localDetail.getRelativePath();
        String filePath = "";
        if (TextUtils.isEmpty(relativePath)) {
            return relativePath;
        }
        if ("/sdata".equals(rootPath)) {
            if (Intrinsics.areEqual(relativePath, appInfo.getAppDbName())) {
                // Database copy file
                filePath = appInfo.getCloneDbPath();
            } else {
                // For the remaining /sdata entries, app type 3 resolves under the user data dir
                // and every other type under the clone dir.
                if (appInfo.getAppType() == 3) {
                    filePath = StringUtils2.joinPath(appInfo.getUserDataDir(), relativePath);
                } else {
                    filePath = StringUtils2.joinPath(appInfo.getCloneDir(), relativePath);
                }
            }
        } else if ("/sandbox".equals(rootPath)) {
            filePath = StringUtils2.joinPath(appInfo.getSandboxRelativeParentDir(), relativePath);
        } else if ("/scard".equals(rootPath)) {
            filePath = StringUtils2.joinPath(StoragePaths.getEmulatedZeroPath(), relativePath);
        } else {
            throw new IllegalArgumentException("unknown rootType:" + rootPath);
        }
        return filePath;
    }

    /**
     * Returns null when the local detail has no hash, so directories and missing files never get
     * an upload record. As a side effect the local detail's reference is set to the new upload
     * uuid, which links the two records.
     */
    public static final BackupAppDataUploadDetail createUploadDetail(
            BackupAppDataDetail localDetail,
            String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "path");
        String uuid = localDetail.getUuid();
        Intrinsics.checkNotNullExpressionValue(uuid, "getUuid(...)");
        String hash = localDetail.getHash();
        String fileName = localDetail.getFileName();
        Intrinsics.checkNotNullExpressionValue(fileName, "getFileName(...)");
        String cloudName = buildCloudName(uuid, hash, fileName);
        if (cloudName == null) {
            return null;
        }
        String backupId = localDetail.getBackupId();
        Intrinsics.checkNotNullExpressionValue(backupId, "getBackupId(...)");
        String appId = localDetail.getAppId();
        Intrinsics.checkNotNullExpressionValue(appId, "getAppId(...)");
        String cloudPath = buildCloudPath(cloudName, backupId, appId);
        BackupAppDataUploadDetail cloudDetail = new BackupAppDataUploadDetail();
        cloudDetail.setFilePath(filePath);
        cloudDetail.setBackupId(localDetail.getBackupId());
        cloudDetail.setAppId(localDetail.getAppId());
        // The upload record gets its own uuid, separate from the one embedded in cloudName.
        cloudDetail.setUuid(PathPrefixMatcher.replaceAllOf(UUID.randomUUID().toString(), "-", ""));
        localDetail.setReference(cloudDetail.getUuid());
        cloudDetail.setCloudName(cloudName);
        cloudDetail.setCloudPath(cloudPath);
        cloudDetail.setCloudSize(localDetail.getFileSize());
        cloudDetail.setAppId(localDetail.getAppId());
        cloudDetail.setCloudHash(localDetail.getHash());
        return cloudDetail;
    }

    /**
     * Accepts only /sdata and /sandbox, and /sdata always resolves against the user data dir
     * whatever the app type, unlike resolveLocalPath. Returns null after a warning when the file
     * name is too long to fit in a cloud name.
     */
    public static final BackupAppDataDetail createLocalDetailFromBrief(BriefEntry entry, BackupAppInfo appInfo, String rootType) {
        String rootPath;
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        BackupAppDataDetail localDetail = new BackupAppDataDetail();
        localDetail.setSource(2);
        localDetail.setRootPath(rootType);
        localDetail.setRelativePath(ShareCloudTools.getRelativePathToZero(entry.path));
        localDetail.setFileSize(entry.fileSize);
        localDetail.setModifyTime(entry.modifyTime);
        localDetail.setData2(entry.data2);
        localDetail.setData3(entry.data3);
        localDetail.setData4("0");
        String relativePath = localDetail.getRelativePath();
        if ("/sdata".equals(rootType)) {
            rootPath = appInfo.getUserDataDir();
        } else if ("/sandbox".equals(rootType)) {
            rootPath = appInfo.getSandboxRelativeParentDir();
        } else {
            throw new IllegalArgumentException("unknown rootType:".concat(rootType));
        }
        String localPath = StringUtils2.joinPath(rootPath, relativePath);
        File file = new File(localPath);
        if (localDetail.isDir()) {
            localDetail.setNodeType(5);
        } else {
            // name length plus 98 must stay within 255
            if (file.getName().length() + 98 > 255) {
                String msg = "createLocalDetailFromBrief fail " + file;

                ShareCloudTools
                        .logWarningWithError(null, "SnapshotHelper", msg);

                return null;
            }
            localDetail.setNodeType(6);
        }

        fillDetailBaseInfo(localDetail, file, appInfo);
        return localDetail;
    }

    /**
     * Example: uuid "a1", hash "ff" and name "x.db" give "a1-ff_x.db".
     */
    public static final String buildCloudName(String uuid, String hash, String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        if (hash != null && hash.length() != 0) {
            return uuid + "-" + hash + "_" + fileName;
        }
        return null;
    }

    /**
     * The builder holds separator, "backup", separator, backupId, separator, for example
     * "/backup/B1/" on Android; appId, another separator and cloudName are passed with it to
     * LogUtil2.joinWithSeparator.
     */
    public static final String buildCloudPath(String cloudName, String backupId, String appId) {
        String s = File.separator;
        return LogUtil2.joinWithSeparator(new StringBuilder().append(s).append("backup").append(s).append(backupId)
                .append(s), appId, s, cloudName);
    }
}
