/*
 * Holds one app's record within one backup run. Room persists the column fields in table
 * cbk_backup_app_info, and the unique index on backup_id and app_id allows only one row per app
 * per backup. The @Ignore fields carry in-memory state such as error details, pack settings and
 * rules. Every cache, clone, sandbox and user-data path is built from backupId and appId through
 * ShareCloudTools, so both must be set before any path getter is called. The count, appType,
 * packType and shelf flag decide the results of isNeedFullUpload and isAvailableData, and the
 * latter records why a check failed in errorMessageForData.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.config.model.BackupRule;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.OmConfigAccessor;
import com.hihonor.hncloud.backup.task.backup.model.SnapshotDiffData;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;

@Keep
@Entity(tableName = "cbk_backup_app_info", indices = {@Index(value = {"backup_id", "app_id"}, unique = true)})
public class BackupAppInfo extends BaseAppInfo {
    private static final String TAG = "BackupAppInfo";

    // With autoGenerate, a value of 0 on a new object lets Room assign the next key on insert, and
    // that key must be set back with setId to address the row later.
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "app_id")
    private String appId;
    @ColumnInfo(name = "backup_id")
    private String backupId;
    @ColumnInfo(name = "app_type")
    private int appType;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "stage")
    private int stage;
    @ColumnInfo(name = "parent")
    private String parent;
    @ColumnInfo(name = "start_time")
    private long startTime;
    @ColumnInfo(name = "end_time")
    private long endTime;
    @ColumnInfo(name = "size")
    private long size;
    @ColumnInfo(name = "cloud_size")
    private long cloudSize;
    @ColumnInfo(name = "uncompleted_size")
    private long uncompletedSize;
    @ColumnInfo(name = "count")
    private int count;
    @ColumnInfo(name = "progress")
    private float progress;
    @ColumnInfo(name = "app_version")
    private String appVersion;
    @ColumnInfo(name = "display_name")
    private String displayName;
    // A List of AttachmentDetail, a single AttachmentDetail and a List of String are not SQLite
    // types, so Room can store these columns only through type converters registered on the
    // database.
    @ColumnInfo(name = "apk")
    private List<AttachmentDetail> apkAttachment;
    @ColumnInfo(name = "info")
    private AttachmentDetail infoAttachment;
    @ColumnInfo(name = "icon")
    private AttachmentDetail iconAttachment;
    @ColumnInfo(name = "snapshot")
    private AttachmentDetail snapshotAttachment;
    @ColumnInfo(name = "file_ids")
    private List<String> fileIds;

    /**
     * tar包的大小阈值
     */
    @ColumnInfo(name = "tar_threshold")
    private long tarTinyThreshold;

    // Fields marked @Ignore are not columns, so a row read back from the table has them at their
    // defaults until the caller sets them again.
    @Ignore
    private String errorMessageForData;
    /**
     * error info
     */
    @Ignore
    private String errorCode = "";
    // errorCode, errorMsg and errorModule start initialised rather than null, so their getters
    // return a non-null string until a setter passes null.
    @Ignore
    private String errorMsg = "";
    @Ignore
    private String errorModule = "";

    @Ignore
    private long currentSize;

    @Ignore
    private boolean shelfInMarket;

    @Ignore
    private List<BackupRule> backupRule;

    // Defaults to 1, the only packType for which isSupportFullUpload and isNeedFullUpload can be
    // true when appType is not 3.
    @Ignore
    private int packType = 1;
    @Ignore
    private int switchState;

    /**
     * 特殊文件备份规则
     */
    @Ignore
    private BackupSpecialFileRule backupSpecialFileRule;

    /**
     * 经验值
     */
    @Ignore
    private int empirical;

    @Ignore
    private long max;

    @Ignore
    private int increase;

    /**
     * 应用任务是否完成
     */
    @Ignore
    private boolean isAppTaskFinish = false;
    /**
     * 快照备份数据差异
     */
    @Ignore
    public SnapshotDiffData snapshotDiffData;

    @Ignore
    private long backupSpecialFileTotalSize;

    public long getBackupSpecialFileTotalSize() {
        return backupSpecialFileTotalSize;
    }

    public void setBackupSpecialFileTotalSize(long backupSpecialFileTotalSize) {
        this.backupSpecialFileTotalSize = backupSpecialFileTotalSize;
    }

    @Override
    public String dumpProperties() {
        // Extends the base dump with this row's ids, sizes and counters. Stage and status are
        // rendered through SpUtils instead of as raw ints. The raw tarTinyThreshold field is
        // printed, so an unset threshold shows 0 even though getTarTinyThreshold would return the
        // default.
        return super.dumpProperties() + " id=" + id
                + " appId=" + appId
                + " backupId=" + backupId
                + " displayName=" + displayName
                + " size=" + size
                + " cloudSize=" + cloudSize
                + " uncompletedSize=" + uncompletedSize
                + " stage=" + SpUtils.describeStage(stage)
                + " status=" + SpUtils.describeStatus(status)
                + " count=" + count
                + " progress=" + progress
                + " packType=" + packType
                + " tarTinyThreshold=" + tarTinyThreshold;
    }

    public BackupAppInfo() {

    }

    public int getId() {
        return id;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    public String getBackupId() {
        return backupId;
    }

    public int getAppType() {
        return appType;
    }

    @Override
    public int getStage() {
        return stage;
    }

    public void deleteInvalidCount(int invalidCount) {
        // Subtracts with no lower bound, e.g. count 10 minus 3 gives 7; the new count feeds the
        // zero check in isAvailableData and the file-count threshold in isNeedFullUpload.
        this.count -= invalidCount;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public long getSize() {
        return size;
    }

    public long getCloudSize() {
        return cloudSize;
    }

    public long getUncompletedSize() {
        return uncompletedSize;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getParent() {
        return parent;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public List<AttachmentDetail> getApkAttachment() {
        return apkAttachment;
    }

    public AttachmentDetail getInfoAttachment() {
        return infoAttachment;
    }

    public String getCacheDir() {
        // Resolves to <backup path>/cache/<appId>; every brief, filter and tmp path below hangs
        // off this directory.
        return ShareCloudTools.backupPathFor(backupId) + File.separator + "cache" + File.separator + appId;
    }

    public String getCloneDir() {
        // The clone directory layout comes wholly from ShareCloudTools; the clone APK, APK folder,
        // icon, info.xml and clone database paths are all built inside it.
        return ShareCloudTools.cloneBackupPath(backupId, appId);
    }

    public String getSandboxDir() {
        // Mixes File.separator with literal slashes; on Android, where the separator is a slash,
        // this gives <backup path>/PMS/sandbox/<appId>.
        return ShareCloudTools.backupPathFor(backupId) + File.separator + "PMS" + "/sandbox" + File.separator + appId;
    }

    public String getSandboxRelativeParentDir() {
        // Same directory as getSandboxDir with /Android appended.
        return ShareCloudTools.backupPathFor(backupId) + File.separator + "PMS" + "/sandbox" + File.separator + appId + "/" + "Android";
    }

    public String getUserDataDir() {
        // Built like the sandbox path but under PMS/sdata instead of PMS/sandbox.
        return ShareCloudTools.backupPathFor(backupId) + File.separator + "PMS" + "/sdata" + File.separator + appId;
    }

    @Override
    public String getSnapshotPath() {
        // Lives under ShareCloudTools.databaseBackupPath, not the clone directory, so it is a
        // different file from getCloneDbPath even though both end in <appId>.db.
        return ShareCloudTools.databaseBackupPath(backupId) + File.separator + getAppDbName();
    }

    public String getCloneDbPath() {
        return getCloneDir() + File.separator + getAppDbName();
    }

    public String getAppDbName() {
        return appId + ".db";
    }

    public String getDataBriefPath() {
        return getCacheDir() + File.separator + "user_data_brief.txt";
    }

    public File getDataBriefFile() {
        return new File(getDataBriefPath());
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorModule() {
        return errorModule;
    }

    public String getSpecialDataBriefPath() {
        return getCacheDir() + File.separator + "user_special_data_brief.txt";
    }

    public File getSpecialDataBriefFile() {
        return new File(getSpecialDataBriefPath());
    }

    public boolean isSpecialFileRuleEnable() {
        // False while no special-file rule is set; the rule is an @Ignore field, so a row just
        // read from the table reports false until setBackupSpecialFileRule is called.
        return backupSpecialFileRule != null && backupSpecialFileRule.isEnable();
    }

    public String getSpecialDataFilterTxtPath() {
        return getCacheDir() + File.separator + "user_special_data_filter.txt";
    }

    public String getSandboxBriefPath() {
        return getCacheDir() + File.separator + "android_data_brief.txt";
    }

    public File getSandboxBriefFile() {
        return new File(getSandboxBriefPath());
    }

    public String getCloneApkPath() {
        return getCloneDir() + File.separator + appId + ".apk";
    }

    public String getCloneInfoPath() {
        return getCloneDir() + File.separator + "info.xml";
    }

    public String getCloneApksPath() {
        return getCloneDir() + File.separator + "apk";
    }

    public File getCloneApksDir() {
        return new File(getCloneApksPath());
    }

    public File getCloneApkFile() {
        return new File(getCloneApkPath());
    }

    public String getCloneApkIconPath() {
        return getCloneDir() + File.separator + appId + ".icon";
    }

    public File getCloneApkIconFile() {
        return new File(getCloneApkIconPath());
    }

    public String getBriefTmpDir() {
        return getCacheDir() + File.separator + "tmp";
    }

    public String getBriefPathToCopy() {
        // Each call embeds the current time in milliseconds, so repeated calls give different
        // paths and the caller must keep the returned string to reach the same file again; two
        // calls within one millisecond give the same path.
        return getBriefTmpDir() + File.separator + System.currentTimeMillis() + "copy.txt";
    }

    public boolean isSoundRecorder() {
        // Exact, case-sensitive comparison, with the literal first so a null appId yields false
        // instead of throwing.
        return "soundrecorder".equals(appId);
    }

    /**
     * @return 当且仅当 应用是通话录音 返回true
     */
    public boolean isCallRecorder() {
        return "callRecorder".equals(appId);
    }

    public List<BackupRule> getBackupRule() {
        return backupRule;
    }

    public void setBackupRule(List<BackupRule> backupRule) {
        this.backupRule = backupRule;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public String getDataFilterTxtPath() {
        return getCacheDir() + File.separator + "user_data_filter.txt";
    }

    public String getSandboxFilterTxtPath() {
        return getCacheDir() + File.separator + "android_data_filter.txt";
    }

    public boolean enableForceUpdateData() {
        // True only when stage is 10 and parent is exactly "recorder"; both are persisted columns,
        // so the result holds after a reload.
        return stage == 10
                && "recorder".equals(parent);
    }

    public List<String> getFileIds() {
        return fileIds;
    }

    public List<String> getUploadedFileIds(List<String> fileIds1) {
        // When fileIds is set, returns a new list with the stored ids followed by the argument's
        // ids, keeping duplicates, e.g. stored [a, b] and argument [b, c] give [a, b, b, c]. In
        // that case a null argument makes addAll throw NullPointerException. When fileIds is null,
        // the argument list itself is returned, not a copy.
        if (fileIds != null) {
            List<String> result = new ArrayList<>();
            result.addAll(fileIds);
            result.addAll(fileIds1);
            return result;
        } else {
            return fileIds1;
        }
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 标识应用是否在应用市场上架
     *
     * @param shelfInMarket 是否在应用市场上架
     */
    public void setShelfInMarket(boolean shelfInMarket) {
        this.shelfInMarket = shelfInMarket;
    }

    public boolean isShelfInMarket() {
        return shelfInMarket;
    }

    // For appType 4 with shelfInMarket set, size accumulates while cloudSize is replaced, e.g.
    // size 100 then finalSize 50 gives size 150 and cloudSize 50. In every other case both become
    // finalSize. shelfInMarket is not persisted, so it must be set on this object before the call.
    public void setPrepareSize(long finalSize) {
        // 无数据应用且apk已上架时累计大小
        if (isAppTypeWithoutData() && shelfInMarket) {
            this.size += finalSize;
        } else {
            this.size = finalSize;
        }
        this.cloudSize = finalSize;
    }

    /**
     * 设置最终大小
     *
     * @param finalSize 最终大小
     */
    public void setFinalSize(long finalSize) {
        // 无数据应用不更新大小
        if (!isAppTypeWithoutData()) {
            // Both sizes are replaced together; for appType 4 the call does nothing, so sizes
            // built up by setPrepareSize stay in place.
            this.size = finalSize;
            this.cloudSize = finalSize;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCloudSize(long cloudSize) {
        this.cloudSize = cloudSize;
    }

    public void setUncompletedSize(long uncompletedSize) {
        this.uncompletedSize = uncompletedSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setApkAttachment(List<AttachmentDetail> apkAttachment) {
        this.apkAttachment = apkAttachment;
    }

    public void setInfoAttachment(AttachmentDetail infoAttachment) {
        this.infoAttachment = infoAttachment;
    }

    public void setIconAttachment(AttachmentDetail iconAttachment) {
        this.iconAttachment = iconAttachment;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    public void setTarTinyThreshold(long tarTinyThreshold) {
        this.tarTinyThreshold = tarTinyThreshold;
    }

    public long getTarTinyThreshold() {
        // A stored 0 means no threshold was set and maps to the default 2000000; any other value,
        // negative ones included, is returned as stored.
        return tarTinyThreshold == 0 ? 2000000L : tarTinyThreshold;
    }

    public boolean isAppTypeWithData() {
        return appType == 3;
    }

    public boolean isAppTypeWithoutData() {
        return appType == 4;
    }

    public boolean isAppType() {
        // True for exactly the two codes tested by isAppTypeWithData and isAppTypeWithoutData; any
        // other appType is checked through its clone database in isAvailableData.
        return appType == 4
                || appType == 3;
    }

    public AttachmentDetail getSnapshotAttachment() {
        return snapshotAttachment;
    }

    public void setSnapshotAttachment(AttachmentDetail snapshotAttachment) {
        this.snapshotAttachment = snapshotAttachment;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public String getErrorMessageForData() {
        return errorMessageForData;
    }

    public void setErrorMessageForData(String errorMessageForData) {
        this.errorMessageForData = errorMessageForData;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public boolean isSupportFullUpload() {
        // True for appType 3 whatever the packType, otherwise only when packType is 1; unlike
        // isNeedFullUpload it ignores the file count.
        return isAppTypeWithData() || packType == 1;
    }

    /**
     * 判断是否使用全量打包
     */
    public boolean isNeedFullUpload() {
        // appType 3 always returns true; any other type needs packType 1 and a count at or above
        // the threshold.
        if (!isAppTypeWithData()) {
            if (packType == 1) {
                // The threshold starts at 30000, and the config value replaces it only when it is
                // at least 30000, so a null config keeps the default and the config can raise it
                // but never lower it. Example: count 40000 with filesToPackMin 50000 gives false;
                // with filesToPackMin 20000 the threshold stays 30000 and the result is true.
                int threshold = 30000;
                OmConfig config = OmConfigAccessor.getOmConfig();
                if (config != null && config.getFilesToPackMin() >= 30000) {
                    threshold = config.getFilesToPackMin();
                }
                return count >= threshold;
            }
            return false;
        }
        return true;
    }

    public AttachmentDetail getIconAttachment() {
        return iconAttachment;
    }

    public boolean isAvailableData() {
        // A zero count fails before any file is examined, logging the error and recording the
        // reason.
        if (count == 0) {
            ShareCloudTools.logError(TAG, "isAvailableData no count");
            errorMessageForData = "count is 0";
            return false;
        }
        boolean result;
        // Reached only by appType 4 entries with shelfInMarket set, whose validity rests on the
        // clone icon file alone.
        if (isAppType() && !(!isShelfInMarket() || isAppTypeWithData())) {
            if (isShelfInMarket()) {
                result = isFileAvailable(getCloneApkIconFile());
            } else {
                result = true;
            }
            return result;
        }
        boolean result1 = false;
        // Entries whose appType is neither 3 nor 4 are judged by their clone database file.
        if (!isAppType()) {
            File cloneDbFile = getCloneDbFile();
            return isFileAvailable(cloneDbFile);
        } else {
            File apk = getCloneApkFile();
            // The remaining entries (appType 3, or appType 4 not shelved) pass at once when the
            // single clone APK exists and is non-empty; otherwise the APK directory is scanned.
            if (!apk.exists() || apk.length() <= 0) {
                File apks = getCloneApksDir();

                // listFiles returns null when the directory is missing or cannot be listed, which
                // leaves result1 false.
                File[] apkTmpFiles = apks.listFiles();
                if (apkTmpFiles != null) {
                    for (File apkTmpFile : apkTmpFiles) {
                        // Any non-empty .apk entry makes the check pass, but the loop still runs
                        // over every entry and deletes each one that is empty or lacks the suffix,
                        // so the clone directory can change even when the method returns true.
                        if (apkTmpFile.length() > 0 && apkTmpFile.getName().endsWith(".apk")) {
                            result1 = true;
                        } else {
                            apkTmpFile.delete();
                        }
                    }
                }
                if (!result1) {
                    // 空文件 或 文件的后缀不是apk
                    errorMessageForData = "empty file or incorrect extension";
                }
                return result1;
            } else {
                return true;
            }
        }
    }

    // Checks existence first and then zero length, and each failure records its own message; a
    // passing file does not clear a message recorded earlier.
    private boolean isFileAvailable(@NonNull File file) {
        if (!file.exists()) {
            errorMessageForData = "file is not exist";
            return false;
        }
        if (file.length() == 0L) {
            errorMessageForData = "file len is 0";
            return false;
        }
        return true;
    }


    // Same location as getCloneDbPath, inside the clone directory; isAvailableData checks this
    // file for entries that are neither appType 3 nor 4.
    public File getCloneDbFile() {
        return new File(getCloneDbPath());
    }


    public void setAppTaskFinish(boolean appTaskFinish) {
        isAppTaskFinish = appTaskFinish;
    }

    public boolean isAppTaskFinish() {
        return isAppTaskFinish;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorModule(String errorModule) {
        this.errorModule = errorModule;
    }

    public BackupSpecialFileRule getBackupSpecialFileRule() {
        return backupSpecialFileRule;
    }

    public void setBackupSpecialFileRule(BackupSpecialFileRule backupRule) {
        this.backupSpecialFileRule = backupRule;
    }
}
