/*
 * Restores one downloaded tar of an app's backup. It unpacks the tar into a temporary directory,
 * copies the small files inside it to the app's snapshot location, deletes the tar, and adds the
 * unpack count, size and time to the app's restore report. run drives this through
 * unTarAndCopySmallFiles and removes the temporary directory afterwards, whether the work succeeds
 * or fails. Failures arrive as CException with code 13063 and module "r_untar", and end turns any
 * recorded exception into a RestoreUnTarResult. Static accessors expose the private fields, and
 * runCopySmallFiles lets code outside the class start the copy step.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;
import com.hihonor.hncloud.backup.recover.db.index.RecoverBatchMetaBuilder;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.hncloud.backup.task.base.AbstractCallable;
import com.hihonor.hncloud.backup.task.base.BackupCloudCallable;
import com.hihonor.hncloud.backup.task.bean.RestoreUnTarResult;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UnTarTask extends BackupCloudCallable {
    private final String mAppId;
    private final String mBackupId;
    private final RecoverDataStatus mTarInfo;
    /**
     * Assigned at the start of unTarAndCopySmallFiles, before the tar is checked, so run's cleanup
     * has a path even when the tar is missing.
     */
    private String unTarDir;
    private final SnapshotDataStore mFunctions;
    /**
     * TAG is static and holds the tag of the most recently constructed task.
     */
    private static String TAG = "";
    /**
     * Per-instance log tag: for app id "app1" it is "RestoreUnTarTask_app1".
     */
    private final String mTag;

    public static void setTAG(String s) {
        UnTarTask.TAG = s;
    }

    public UnTarTask(SnapshotDataStore functions, RecoverDataStatus tarInfo, String backupId, String appId) {
        this.mFunctions = functions;
        this.mTarInfo = tarInfo;
        this.mBackupId = backupId;
        this.mAppId = appId;
        this.mTag = "RestoreUnTarTask_" + this.mAppId;
        setTAG(this.mTag);
    }

    public static String getAppId(UnTarTask task) {
        return task.mAppId;
    }

    public static String getTag(UnTarTask task) {
        return task.mTag;
    }

    public static SnapshotDataStore getFunctions(UnTarTask task) {
        return task.mFunctions;
    }

    public static RecoverDataStatus getTarInfo(UnTarTask task) {
        return task.mTarInfo;
    }

    /**
     * Starts copySmallFiles with both counters at zero. Its checked CException is rethrown through
     * sneakyThrow, so it still reaches callers even though this method does not declare it.
     */
    public static void runCopySmallFiles(UnTarTask task, List list, String dir, String tarPath) {
        try {
            task.copySmallFiles(list, dir, 0, 0, tarPath);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String getTAG() {
        return TAG;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning, int code, String message) {
        ShareCloudTools.w(this.mTag, "cancel code = " + code + ", message = " + message);
        return super.cancel(mayInterruptIfRunning, code, message);
    }

    @Override
    public void run() throws Exception {
        // The finally runs on success, on a CException and on any other exception. A CException is
        // first logged with the app, its code and the tar name, then rethrown.
        try {
            ShareCloudTools.w(this.mTag, "unTar start, file name = " + this.mTarInfo.getFileName());
            this.unTarAndCopySmallFiles(this.mTarInfo, this.mFunctions);
            ShareCloudTools.w(this.mTag, "unTar end, file name = " + this.mTarInfo.getFileName());
        } catch (CException e) {
            ShareCloudTools.error(this.mTag, "unTarAndCopySmallFiles error, appId = "
                    + this.mAppId
                    + ", errorCode = "
                    + e.getCode()
                    + ", tarName = "
                    + this.mTarInfo.getFileName()
                    + ", msg = "
                    + e.getMessage());
            throw e;
        } finally {
            FileUtils.deleteDirectory(this.unTarDir);
        }
    }

    private void unTarAndCopySmallFiles(RecoverDataStatus tarInfo, SnapshotDataStore functions)
            throws CException {
        long startTime = System.currentTimeMillis();
        // Working directory for this app's backup plus a temporary-path suffix; both the tar and
        // the unpack directory live under it.
        String appDir = BackupPathUtils.getAppDir(this.mBackupId, this.mAppId)
                + ApplicationDataHelper.getTempPath(1);
        // A uuid subdirectory with a millisecond timestamp below it gives each run its own unpack
        // target: appDir + uuid + "/" + time + "/".
        this.unTarDir = CodeUtils.newBuilder(appDir)
                .append(this.mTarInfo.getUuid())
                .append(File.separator)
                .append(System.currentTimeMillis())
                .append(File.separator)
                .toString();
        String tarPath = CodeUtils.newBuilder(appDir)
                .append(this.mTarInfo.getFileName())
                .toString();
        File tarFile = new File(tarPath);
        // A missing tar fails with code 13063 before any unpacking starts.
        if (!tarFile.exists()) {
            throw new CException(
                    13063,
                    StringBuilderHelper.concat(
                            "RestoreUnTarTask-unTarAndCopySmallFiles, tar file loss, filePath = ",
                            tarPath),
                    "r_untar");
        }
        // The size is read here, while the tar still exists, so the report can add it later.
        long fileSize = tarFile.length();
        long unTarStart = System.currentTimeMillis();
        // Unpacks the tar into unTarDir. The duration logged next covers only this step, while
        // consumeTime below spans the whole method.
        new UnTarReuseProcessor(this, 1)
                .execute(new UnTarParams(tarFile, this.unTarDir));
        ShareCloudTools.i(this.mTag,
                "unTarFile tar-name = "
                        + this.mTarInfo.getFileName()
                        + " duration time = "
                        + (System.currentTimeMillis() - unTarStart));
        this.batchCopyFiles(this.mTarInfo.getUuid(), this.unTarDir, tarPath);
        // The tar is deleted only after the copy step returns, because copyTarToXLog, called when
        // a small file is missing, needs the tar to still exist.
        FileUtils.deleteFile(tarPath);
        AppRestoreMonitor monitor = ReportHolder.monitor;
        String appId = this.mAppId;
        long consumeTime = System.currentTimeMillis() - startTime;
        Long zero = 0L;
        ConcurrentHashMap reports = monitor.reportBeans;
        // Statistics go only to an app that is already in the monitor's report map; otherwise
        // nothing is recorded.
        if (!TextUtils.isEmpty(appId) && reports.containsKey(appId)) {
            AppRestoreReportBean bean = (AppRestoreReportBean) reports.get(appId);
            if (bean != null) {
                // Null counters start at zero so the additions below can unbox them. Example: a
                // first tar of 2048 bytes that takes 300 ms leaves count 1, size 2048 and time
                // 300.
                if (bean.unTarCount == null) {
                    bean.unTarCount = 0;
                }
                if (bean.tarSize == null) {
                    bean.tarSize = zero;
                }
                if (bean.unTarConsumeTime == null) {
                    bean.unTarConsumeTime = zero;
                }
                bean.unTarCount = bean.unTarCount.intValue() + 1;
                bean.tarSize = bean.tarSize + fileSize;
                bean.unTarConsumeTime = bean.unTarConsumeTime + consumeTime;
                bean.unTarEndTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public AbstractCallable.CallableEnum getEnum() {
        return AbstractCallable.CallableEnum.BACKUP_TAR;
    }

    @Override
    public void awaitAbort() {
    }

    @NonNull
    @Override
    public String getModule() {
        // Default module name; end uses it when the exception carries no module of its own.
        return "RestoreUnTarTask";
    }

    private void batchCopyFiles(String uuid, String sourceDir, String tarPath) throws CException {
        // Hands a monitor carrying this task, the tar's uuid, the unpack directory and the tar
        // path to a RecoverBatchMetaBuilder.
        new RecoverBatchMetaBuilder<>(
                new SyncProcessMonitor2(this, uuid, sourceDir, tarPath));
    }

    /**
     * Moves each listed file from the unpack directory to its snapshot target. A target that
     * already exists is left alone and only logged, and a missing source aborts at once. Copy
     * failures are collected and reported together after the loop. needCopyCount and failedCount
     * are the starting totals.
     */
    private void copySmallFiles(List<BackupAppDataDetail> list, String str, int needCopyCount, int failedCount, String tarPath)
            throws CException {
        StringBuilder errorMsg = new StringBuilder();
        for (BackupAppDataDetail detail : list) {
            String fileName = detail.getFileName();
            String rootPath = detail.getRootPath();
            String relativePath = detail.getRelativePath();
            int source = detail.getSource();
            // Target root: the backup directory plus the app id and a separator. The snapshot path
            // and the file name are appended below.
            String tag =
                    BackupPathUtils.getBackupDir(this.mBackupId)
                            + this.mAppId
                            + File.separator;
            String targetPath = ApplicationDataHelper.getSnapshotPath(this.mAppId, source, relativePath, fileName, rootPath);
            // The source is found by joining the unpack directory with the relative path only,
            // while the target path also appends the file name.
            File smallFile = new File(StringUtils2.joinPath(str, relativePath));
            File targetFile = new File(StringUtils2.joinPaths(tag, targetPath, fileName));
            if (smallFile.exists()) {
                if (!targetFile.exists()) {
                    needCopyCount++;
                    Pair copyResult = FileUtils.copyFileResult(smallFile, targetFile);
                    if ((Boolean) copyResult.first) {
                        // Each copied source is deleted, so the unpack directory empties as files
                        // move.
                        smallFile.delete();
                    } else {
                        failedCount++;
                        errorMsg.append((String) copyResult.second).append(";");
                    }
                } else {
                    ShareCloudTools.i(this.mTag, "checkTarFiles targetFile has exist, appId = "
                            + this.mAppId
                            + ", targetFile name = "
                            + fileName);
                }
            } else {
                // ensureActive is called before the tar is saved to the log cache and the missing
                // file is reported with code 13063.
                this.ensureActive();
                this.copyTarToXLog(tarPath);
                throw new CException(13063,
                        "copySmallFiles small file not exist, appId = "
                                + this.mAppId
                                + ", small file name = "
                                + fileName,
                        "r_untar");
            }
        }
        // With no failures the method returns normally, even if some targets already existed.
        // Example: 5 files needing a copy with 2 failures give one message with counts 5 and 2 and
        // both error texts, separated by ";".
        if (failedCount <= 0) {
            return;
        }
        StringBuilder failBuilder = new StringBuilder("copySmallFiles copy small file failed, appId = ");
        failBuilder.append(this.mAppId).append(", need copy file count = ").append(needCopyCount)
                .append(", copy failed files count = ")
                .append(failedCount).append(",copy errorMsg = ").append((Object) errorMsg);
        String failMsg = failBuilder.toString();
        ShareCloudTools.error(this.mTag, failMsg);
        this.ensureActive();
        throw new CException(13063, failMsg, "r_untar");
    }

    /**
     * Copies the tar into the log cache directory as "restore_" plus its name, and keeps any copy
     * already there. Every exception is caught and logged, so the CException thrown after this
     * call is not replaced.
     */
    private void copyTarToXLog(String str) {
        try {
            File tarFile = new File(str);
            if (!tarFile.exists()) {
                ShareCloudTools.logInfo(this.mTag, "copyTarToXLog tarFilePath is not exists");
                return;
            }
            String destPath = ApplicationLogger.getLogCacheDir(CommonUtils4.context)
                    + "/restore_"
                    + tarFile.getName();
            ShareCloudTools.logInfo(this.mTag, "copyTarToXLog destPath: " + destPath);
            if (!new File(destPath).exists()) {
                boolean copied = FileUtils.copyFile(tarFile.getPath(), destPath);
                ShareCloudTools.logInfo(this.mTag, "copyTarToXLog result: " + copied);
            } else {
                ShareCloudTools.logInfo(this.mTag, "copyTarToXLog destFile exists");
            }
        } catch (Exception ex) {
            ShareCloudTools.errorWithCause(this.mTag, "copyTarToXLog error", ex);
        }
    }

    @Override
    public RestoreUnTarResult end() {
        // With no recorded exception the code is 0 and the message is empty. A recorded exception
        // keeps its own module if it has a non-empty one; otherwise it is given getModule's value,
        // so the result and the exception name the same module.
        int code = 0;
        boolean isException = this.exception != null;
        if (isException) {
            code = this.exception.getCode();
        }
        String msg = isException ? this.exception.getMessage() : "";
        String module = getModule();
        if (this.exception != null) {
            if (!TextUtils.isEmpty(this.exception.getModule())) {
                module = this.exception.getModule();
            } else {
                this.exception.setModule(module);
            }
        }
        return new RestoreUnTarResult(code, msg, module);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast never fails and the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
