/*
 * Copies an app's sandbox or user data through PMS backup sessions in batches and turns the copied
 * detail rows into batch metadata for a full backup. copyData pages through detail rows and
 * appends the file entries to a brief file. Once that file reaches the batch size, holds 10000
 * rows or no rows remain, a PMS session copies the listed files to the target directory. After the
 * copy, each row is checked on disk, the database is updated, rows whose files are gone are
 * deleted, and the remaining rows are split into normal and tiny batches. runStart creates the
 * temporary brief directory and runEnd empties it; a final report records counts and sizes.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 备份元数据生产者(全量备份)
 */
public final class FullMetaDataProducer extends BaseMetaDataProducer {

    @NotNull
    private static final String TAG = "FullMetaDataProducer";

    @NotNull
    public static final ProducerCompanion Companion = new ProducerCompanion();

    /**
     * Set by runStart. If runStart never ran, runEnd hits the uninitialized-property throw and
     * logs it.
     */
    private File briefDirFile;

    public FullMetaDataProducer(@NotNull AbstractCancellable parent, @NotNull SnapshotDataStore functions, @NotNull BackupAppInfo appInfo, @NotNull BackupMetaStorage backupMetaDataStorage) {
        super(parent, functions, appInfo, backupMetaDataStorage);
    }

    /**
     * Returns the summed size of the file entries written. An empty list or a path with no parent
     * returns 0 without touching disk. Any IOException from creating or writing the file is
     * replaced by one that carries only a message.
     */
    private long buildCopyBriefFile(List<BackupAppDataDetail> list, File file) throws IOException {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return 0;
        }
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                throw new IOException("buildCopyBriefFile mk parent error");
            }
        }
        try {
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    throw new IOException("buildCopyBriefFile create brief file error");
                }
            }
            return writeBriefFile(file, list);
        } catch (IOException e) {
            throw new IOException("buildCopyBriefFile writeBriefFile error");
        }
    }

    private void checkDataLimitSpace(long requiredSize) throws IOException {
        // Needs requiredSize plus a 300 MiB reserve of free space under the app files directory.
        // For example, 100 MiB required needs 400 MiB free, or the low-space flag is set and the
        // copy aborts.
        long availableSize = DeviceUtils.getAvailableSize(CommonUtils4.context.getFilesDir().getCanonicalPath());
        // 额外预留 300MB 空间
        if (availableSize < requiredSize + 314572800L) {
            setLowSpace(true);
            throw new IOException(LogUtil2.formatWithValue(availableSize, "pms copy data local size not enough:"));
        }
    }

    private void copyData(String root, String targetPath) throws IOException {
        // Decides which report field receives the final statistics.
        boolean isSandbox = Preconditions2.areEqual(root, "/sandbox");
        long currentTimeMillis = System.currentTimeMillis();
        // The first check requires three batch sizes plus the reserve. For example, a 1 GiB batch
        // needs about 3.3 GiB free before anything is copied.
        checkDataLimitSpace(getBatchSize() * 3);
        String briefPathToCopy = getAppInfo().getBriefPathToCopy();
        File briefFileToCopy = new File(briefPathToCopy);
        ShareCloudTools.logInfo(TAG, "copyData start root:" + root);
        // The parameters stay fixed for the whole run: the brief file lists the files to copy and
        // targetPath is their destination.
        PmsParams pmsParams = new PmsParams("backup", "byfile", ListUtils.toList(new String[]{briefPathToCopy, targetPath}));
        // metaList builds up the rows of the current batch across queries. fileList holds the rows
        // whose files still exist, deleteIds the rows whose files are gone, and deleteNames a
        // capped list of those names for the report.
        ArrayList<BackupAppDataDetail> metaList = new ArrayList<>();
        ArrayList<BackupAppDataDetail> fileList = new ArrayList<>();
        ArrayList<Integer> deleteIds = new ArrayList<>();
        ArrayList<String> deleteNames = new ArrayList<>();
        long tinyFileCount = 0L;
        long normalFileCount = 0L;
        long copySize = 0L;
        long tinyFileSize = 0L;
        long normalFileSize = 0L;
        long pmsBatchNum = 0L;
        int startIndex = 0;
        while (true) {
            waitCopyIdle();
            SnapshotDataStore functions = getFunctions();
            List<BackupAppDataDetail> queryList = (List<BackupAppDataDetail>) functions.executor.safeRead(new DetailQueryCall(functions, startIndex, 4, root));
            Preconditions2.checkNotNull(queryList);
            LogUtil2.logFields("copyData queryList:", startIndex, DataUtils.describeBackupList(queryList), " startIndex:", TAG);
            // The loop exits only when no rows are pending and the query returned none. A pending
            // batch with an empty query still goes through one final flush.
            if (metaList.isEmpty() && queryList.isEmpty()) {
                break;
            }
            boolean hasMore = !queryList.isEmpty();
            if (hasMore) {
                // The next query starts after the last returned id. For example, a last id of 41
                // gives a startIndex of 42.
                startIndex = kotlin.collections.CollectionsKt.last(queryList).getId() + 1;
            }
            metaList.addAll(queryList);
            // copySize counts only the entries written as files, so directory rows add nothing
            // toward the batch limit.
            copySize += buildCopyBriefFile(queryList, briefFileToCopy);
            ShareCloudTools.logInfo(TAG, "copyData metaList:" + DataUtils.describeBackupList(metaList) + " copySize:" + copySize + " next startIndex:" + startIndex);
            // Flushes when the data has run out, the entries written reach the batch size, or
            // 10000 rows are pending. For example, with a 50 MB batch size, a copySize of 52 MB
            // triggers the copy.
            if (!hasMore || copySize >= getBatchSize() || metaList.size() >= 10000) {
                // With no brief file, the loop ends here without copying or updating the pending
                // rows.
                if (!briefFileToCopy.exists()) {
                    ShareCloudTools.logInfo(TAG, "copyData briefFileToCopy is not exists");
                    break;
                }
                File file = new File(targetPath);
                if (!file.exists() && !file.mkdirs()) {
                    throw new IOException("copyData create pms data path error");
                }
                checkDataLimitSpace(copySize);
                // The session is built from the local path and size of the last pending row.
                BackupAppDataDetail backupAppDataDetail = kotlin.collections.CollectionsKt.last(metaList);
                String lastDetailPath = BackupDetailHelper.resolveLocalPath(backupAppDataDetail, getAppInfo());
                File localPath = new File(lastDetailPath);
                long fileSize = backupAppDataDetail.getFileSize();
                PmsBackupSession session = new PmsBackupSession(this, localPath, fileSize, null, null);
                try {
                    int retryCount = 0;
                    String failMsg = "";
                    boolean retry;
                    // Runs at most two attempts. A failed first attempt waits 30 seconds and then
                    // retries. A failed second attempt re-checks space, which may throw the
                    // low-space error first, and then throws with both failure logs. pmsBatchNum
                    // counts every attempt, including the failed ones.
                    do {
                        BackupResult result = session.execute(pmsParams);
                        // A null result value counts as failure.
                        Object success = Boolean.FALSE;
                        Object resultValue = result.value;
                        if (resultValue != null) {
                            success = resultValue;
                        }
                        if (!(Boolean) success) {
                            failMsg = failMsg + retryCount + ":" + session.log.toString() + ";";
                            if (retryCount >= 1) {
                                checkDataLimitSpace(copySize);
                                throw new IOException("copyData pms copy data failed, path:" + briefPathToCopy + " msg:" + failMsg);
                            }
                            retryCount++;
                            waitPmsRetry();
                            retry = true;
                        } else {
                            retry = false;
                        }
                        pmsBatchNum++;
                    } while (retry);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        ApplicationDataHelper.closeFinally(session, e);
                    }
                }
                session.close();
                // The writer appends, so the brief file must be deleted here or the next batch
                // would copy these entries again.
                if (briefFileToCopy.exists() && !briefFileToCopy.delete()) {
                    throw new IOException("copyData delete copied brief file error");
                }
                checkShutdown();
                ShareCloudTools.logInfo(TAG, "copyData handle copy result " + metaList.size());
                fileList.clear();
                for (BackupAppDataDetail detail : metaList) {
                    // Type 5 rows are marked done without a disk check. Other rows whose file
                    // exists get its real length and are marked, and missing files are queued for
                    // deletion.
                    if (detail.getNodeType() == 5) {
                        detail.setData4("1");
                    } else {
                        String detailPath = BackupDetailHelper.resolveLocalPath(detail, getAppInfo());
                        File detailFile = new File(detailPath);
                        if (detailFile.exists()) {
                            detail.setFileSize(detailFile.length());
                            detail.setData4("1");
                            // Small files are reclassified as type 7. For example, with a 100 KB
                            // tiny threshold, a 40 KB file of type 6 becomes type 7.
                            if (detail.getNodeType() != 7 && detail.getFileSize() < getAppInfo().getTarTinyThreshold()) {
                                detail.setNodeType(7);
                                ShareCloudTools.logInfo(TAG, "copyData file change node type " + detailPath);
                            }
                            fileList.add(detail);
                        } else {
                            ShareCloudTools.logInfo(TAG, "copyData file deleted " + detailPath);
                            deleteIds.add(Integer.valueOf(detail.getId()));
                            // Names stop being added once the list holds 101.
                            if (deleteNames.size() <= 100) {
                                deleteNames.add(detail.getFileName());
                            }
                        }
                    }
                }
                String metaDescription = DataUtils.describeBackupList(metaList);
                int size = deleteIds.size();
                int size2 = fileList.size();
                StringBuilder sbAppend = StringUtils2.joinFields("copyData need updateDetails:", size, metaDescription, " deleteDetails:", " fileList:").append(size2);
                ShareCloudTools.logInfo(TAG, sbAppend.toString());
                checkShutdown();
                SnapshotDataStore updateFunctions = getFunctions();
                DetailUpdateCall updateCall = new DetailUpdateCall(updateFunctions, metaList, deleteIds, 1);
                // Updates and deletions go in one write, and any result other than TRUE, including
                // null, aborts the copy.
                if (!Preconditions2.areEqual((Boolean) updateFunctions.executor.safeWrite(new CallableTask(23, updateFunctions, updateCall)), Boolean.TRUE)) {
                    throw new IOException("copyData db error");
                }
                // Reset for the next batch, while fileList is cleared at the start of the next
                // flush.
                deleteIds.clear();
                metaList.clear();
                ArrayList<BackupAppDataDetail> normalList = new ArrayList<>();
                ArrayList<BackupAppDataDetail> tinyList = new ArrayList<>();
                long tinyBatchSize = 0;
                long normalBatchSize = 0;
                // Only types 6 and 7 are queued as batch metadata; rows of any other type are
                // updated in the database but not queued.
                for (BackupAppDataDetail detail : fileList) {
                    if (detail.getNodeType() == 6) {
                        normalList.add(detail);
                        normalFileCount++;
                        normalFileSize += detail.getFileSize();
                        normalBatchSize += detail.getFileSize();
                    } else if (detail.getNodeType() == 7) {
                        tinyList.add(detail);
                        tinyFileCount++;
                        tinyFileSize += detail.getFileSize();
                        tinyBatchSize += detail.getFileSize();
                    }
                }
                if (!normalList.isEmpty()) {
                    getBackupMetaDataStorage().putNormalBatchMeta(new BatchMeta(normalList, normalBatchSize, 0L, 10));
                }
                if (!tinyList.isEmpty()) {
                    getBackupMetaDataStorage().putTinyBatchMeta(new BatchMeta(tinyList, tinyBatchSize, 0L, 10));
                }
                ShareCloudTools.logInfo(TAG, "copyData put end");
                // Only the batch size resets here, while the count and size totals keep running
                // for the report.
                copySize = 0;
            }
        }
        AppBackupMonitor monitor = SharedHolder.instance;
        String appId = getAppInfo().getAppId();
        String deleteNameText = String.join(", ", deleteNames);
        ConcurrentHashMap reportMap = monitor.reports;
        ShareCloudTools.logInfo("AppBackupMonitor", "pmsCopyFile() appId=" + appId + ",isSandbox=" + isSandbox + ",tinyFileCount=" + tinyFileCount + ",normalFileCount=" + normalFileCount);
        AppBackupReportBean.PmsFileInfo info = new AppBackupReportBean.PmsFileInfo();
        info.startTime = currentTimeMillis;
        info.tinyFileSize = tinyFileSize;
        info.tinyFileCount = tinyFileCount;
        info.normalFileSize = normalFileSize;
        info.normalFileCount = normalFileCount;
        info.pmsBatchNum = pmsBatchNum;
        info.endTime = System.currentTimeMillis();
        info.deleteNames = deleteNameText;
        // Statistics are stored only when a report bean already exists for the app id, in
        // pmsSandbox for the sandbox root and in pmsData otherwise.
        if (!TextUtils.isEmpty(appId) && reportMap.containsKey(appId)) {
            AppBackupReportBean bean = (AppBackupReportBean) reportMap.get(appId);
            if (bean != null) {
                if (isSandbox) {
                    bean.pmsSandbox = info;
                    return;
                }
                bean.pmsData = info;
            }
        }
    }

    private final void waitPmsRetry() throws IOException {
        // Waits 30 one-second steps and checks for shutdown before each, so cancellation ends the
        // wait within about a second.
        for (int i = 1; i < 31; i++) {
            checkShutdown();
            SystemClock.sleep(1000L);
        }
    }

    /**
     * For each row with data3 "0", writes a line of path, data2, data3, size and modify time
     * separated by semicolons. For rows with data3 "1", creates the local directory and writes
     * nothing. Other values are logged and skipped.
     */
    private long writeBriefFile(File file, List<BackupAppDataDetail> list) throws IOException {
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
        long fileSize = 0;
        try {
            for (BackupAppDataDetail backupAppDataDetail : list) {
                checkShutdown();
                if (Preconditions2.areEqual(backupAppDataDetail.getData3(), "1")) {
                    String localPath = BackupDetailHelper.resolveLocalPath(backupAppDataDetail, getAppInfo());
                    try {
                        org.apache.commons.io.FileUtils.forceMkdir(new File(localPath));
                    } catch (IOException e) {
                        ShareCloudTools.logWarningWithError(null, TAG, "writeBriefFile forceMkdir fail:" + localPath);
                    }
                } else if (Preconditions2.areEqual(backupAppDataDetail.getData3(), "0")) {
                    String briefLine = ShareCloudTools.resolvePath(backupAppDataDetail.getRootPath(), backupAppDataDetail.getRelativePath()) + ";" + backupAppDataDetail.getData2() + ";" + backupAppDataDetail.getData3() + ";" + backupAppDataDetail.getFileSize() + ";" + backupAppDataDetail.getModifyTime() + "\n";
                    Preconditions2.checkNotNullExpressionValue(briefLine, "toString(...)");
                    bufferedWriter.append((CharSequence) briefLine);
                    if (Preconditions2.areEqual(backupAppDataDetail.getData3(), "0")) {
                        fileSize += backupAppDataDetail.getFileSize();
                    }
                } else {
                    ShareCloudTools.logWarningWithError(null, TAG, "writeBriefFile forceMkdir fail:" + backupAppDataDetail.getRelativePath() + " data3:" + backupAppDataDetail.getData3());
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ApplicationDataHelper.closeFinally(bufferedWriter, e);
            }
        }
        bufferedWriter.close();
        return fileSize;
    }

    @Override
    public void copySandboxData() throws IOException {
        String sandboxDir = getAppInfo().getSandboxDir();
        Preconditions2.checkNotNullExpressionValue(sandboxDir, "getSandboxDir(...)");
        // The "/sandbox" root selects the sandbox branch of copyData, and "/sdata" below the
        // user-data branch.
        copyData("/sandbox", sandboxDir);
    }

    @Override
    public void copyUserData() throws IOException {
        String userDataDir = getAppInfo().getUserDataDir();
        Preconditions2.checkNotNullExpressionValue(userDataDir, "getUserDataDir(...)");
        copyData("/sdata", userDataDir);
    }

    @Override
    public void runEnd() {
        super.runEnd();
        try {
            File file = this.briefDirFile;
            if (file == null) {
                Preconditions2.throwUninitializedPropertyAccessException("briefDirFile");
                throw null;
            }
            // Empties the brief directory but keeps the directory itself, and any failure is only
            // logged.
            org.apache.commons.io.FileUtils.cleanDirectory(file);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(null, TAG, "cleanDirectory error " + e.getMessage());
        }
    }

    @Override
    public void runStart() {
        super.runStart();
        // Remembers the temporary brief directory so runEnd can empty it.
        File file = new File(getAppInfo().getBriefTmpDir());
        this.briefDirFile = file;
        FileUtils.ensureDirectory(file);
    }

}
