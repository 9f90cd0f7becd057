/*
 * Backs up an app's special files by clearing the working data directory, stopping the app and
 * having a PMS backup session copy the listed files, then checking that nothing changed while they
 * were copied. doWork runs up to the rule's loop count of rounds; each round calls clearUserData,
 * forceKillApp and copySpecialData, and rounds after the first rescan /sdata for newly appeared
 * files. copySpecialData writes a brief file through writeBriefFile, runs the copy, compares the
 * copy's own brief against expected sizes and times, and throws code 11046 to request another
 * round. The shared loopIndex field tells copySpecialData which round it is in; an accepted copy
 * ends with the details inserted into the snapshot store.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SpecialFilesProcessor extends AbstractWorkTask {

    /**
     * Round now running. doWork sets it before each copy, copySpecialData reads it to decide
     * whether a change may still be retried, and the finally block in doWork reports it.
     */
    public int loopIndex;

    /**
     * Snapshot store that receives the verified details through insertLocalDetails at the end of
     * an accepted copy.
     */
    public final SnapshotDataStore functions;

    public final BackupAppInfo appInfo;

    /**
     * Scan items handed to each rescan of /sdata in rounds after the first.
     */
    public final ArrayList scanItems;

    /**
     * Built once here from the same meta processor and reused by every rescan round.
     */
    public final CommonSpecialFileBriefScanner briefScanner;

    public SpecialFilesProcessor(BackupSnapshotMetaProcessor backupSnapshotMetaProcessor, SnapshotDataStore snapshotDataStore, BackupAppInfo backupAppInfo, ArrayList arrayList) {
        super(backupSnapshotMetaProcessor);
        this.functions = snapshotDataStore;
        this.appInfo = backupAppInfo;
        this.scanItems = arrayList;
        this.briefScanner = new CommonSpecialFileBriefScanner(backupSnapshotMetaProcessor);
    }

    // Requires 300 MB of free space on top of the data to be copied.
    public static void checkLocalSpace(long copySize) throws IOException {
        // For example, a copySize of 100 MB (104,857,600 bytes) needs at least 419,430,400 free
        // bytes under the app files directory; less throws IOException, which doWork turns into
        // CException 12000.
        long availableSize = DeviceUtils.getAvailableSize(CommonUtils4.context.getFilesDir().getCanonicalPath());
        if (availableSize < 300L * 1024 * 1024 + copySize) {
            throw new IOException("pms copy data local size not enough:" + availableSize);
        }
    }

    /**
     * Takes the list of special file details as obj and returns, as a Long, the size from the
     * first round whose copy passes the change check. An empty list fails at once with CException
     * 12000, any IOException becomes CException 12000, and a CException other than 11046 ends the
     * rounds immediately.
     */
    @Override
    public final Object doWork(Object obj) {
        try {
            List list = (List) obj;
            ShareCloudTools.logInfo("SpecialFilesProcessor", "execute start");
            if (list.isEmpty()) {
                throw new CException(12000, "SpecialFilesProcessor execute start specialFileList:0");
            }
            // Taken before any round, so the end record written in finally covers all rounds,
            // including failed ones.
            long currentTimeMillis = System.currentTimeMillis();
            BackupAppInfo backupAppInfo = this.appInfo;
            String userDataDir = backupAppInfo.getUserDataDir();
            try {
                CException lastError = null;
                try {
                    BackupSpecialFileRule rule = backupAppInfo.getBackupSpecialFileRule();
                    ArrayList newlyList = new ArrayList();
                    int loopCount = rule.getLoopCount();
                    int index = 0;
                    // With loopCount 3, rounds 0 and 1 may end in 11046 and move on; in round 2
                    // copySpecialData no longer throws 11046, so that round either returns or
                    // fails with another error.
                    while (index < loopCount) {
                        ensureActive();
                        this.loopIndex = index;
                        ShareCloudTools.logInfo("SpecialFilesProcessor", "execute index:" + index);
                        Preconditions2.checkNotNull(userDataDir);
                        // Each round starts from an empty data directory so files from an earlier
                        // partial copy do not mix with the new ones, and the app is stopped before
                        // copying so it cannot rewrite its files meanwhile.
                        clearUserData(userDataDir);
                        forceKillApp(backupAppInfo);
                        newlyList.clear();
                        // Round 0 copies only the given list; later rounds rescan /sdata and add
                        // the details the brief utility loads as new against that list. newlyList
                        // is cleared first so each round carries only its own additions.
                        if (index != 0) {
                            ScanRequest scanRequest = new ScanRequest(backupAppInfo, "/sdata", this.scanItems);
                            this.briefScanner.execute(scanRequest);
                            ArrayList newlyDetails = SpecialFileBriefUtil.loadNewlyDetails(backupAppInfo.getSpecialDataBriefPath(), backupAppInfo, list);
                            if (!newlyDetails.isEmpty()) {
                                newlyList.addAll(newlyDetails);
                            }
                        }
                        try {
                            long copiedSize = copySpecialData(userDataDir, newlyList, list);
                            ShareCloudTools.logInfo("SpecialFilesProcessor", "execute end index:" + index);
                            return copiedSize;
                        } catch (CException e) {
                            lastError = e;
                            ShareCloudTools.logErrorWithThrowable("SpecialFilesProcessor", "execute index:" + index + " loopCount:" + rule.getLoopCount() + " error:" + e, null);
                            // Only 11046, the changed-during-copy signal, leads to another round;
                            // the error is kept so the final failure can include it.
                            if (e.code != 11046) {
                                throw e;
                            }
                            index++;
                        }
                    }
                } catch (IOException e) {
                    throw new CException(12000, "SpecialFilesProcessor execute error:" + e);
                }
                // Reached only when the loop ends without returning, for example when loopCount is
                // zero or less, in which case lastError is still null.
                throw new CException(12002, "SpecialFilesProcessor execute error:" + lastError);
            } finally {
                // Runs on success and failure alike, reporting the last round index, the start
                // time and the app id.
                AppBackupMonitor appBackupMonitor = SharedHolder.instance;
                String appId = backupAppInfo.getAppId();
                appBackupMonitor.recordSpecialFilesEnd(this.loopIndex, currentTimeMillis, appId);
            }
        } catch (Throwable thrown) {
            // Every throwable is rethrown as is, so a CException leaves doWork unchanged even
            // though it is not declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Deletes the whole user data tree, which the PMS copy then fills again.
     */
    public final void clearUserData(String userDataDir) {
        ShareCloudTools.logInfo("SpecialFilesProcessor", "clearUserData, appId:" + appInfo.getAppId());
        FileUtils.deleteDirectoryTree(userDataDir);
    }

    /**
     * Expects specialFileList to be non-empty, as doWork ensures, because the first entry of the
     * merged list supplies the session's resource file and size. Returns the size reported by
     * insertLocalDetails, not the summed brief size used for the space check.
     */
    public final long copySpecialData(String dataPath, ArrayList newlyList, List specialFileList) throws CException, IOException {
        StringBuilderHelper.logTwoCounts(specialFileList.size(), newlyList.size(), "copySpecialData start root:/sdata specialFileList:", " newlySpecialFileList:", "SpecialFilesProcessor");
        BackupAppInfo backupAppInfo = this.appInfo;
        String briefPathToCopy = backupAppInfo.getBriefPathToCopy();
        File file = new File(briefPathToCopy);
        // The PMS request copies by file, naming the brief file to read and the data directory to
        // write into.
        PmsParams pmsParams = new PmsParams("backup", "byfile", java.util.Arrays.asList(new String[]{briefPathToCopy, dataPath}));
        ArrayList metaList = new ArrayList();
        metaList.addAll((Collection) specialFileList);
        if (!newlyList.isEmpty()) {
            metaList.addAll(newlyList);
        }
        long copySize;
        // When the merged list is empty or the brief path has no parent, no brief is written and
        // copySize stays 0; the existence check below then fails unless a brief file is already
        // present.
        if (!metaList.isEmpty()) {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                if (!parentFile.exists() && !parentFile.mkdirs()) {
                    throw new IOException("buildCopyBriefFile mk parent error");
                }
                try {
                    if (!file.exists() && !file.createNewFile()) {
                        throw new IOException("buildCopyBriefFile create brief file error");
                    }
                    copySize = writeBriefFile(file, metaList);
                } catch (IOException e) {
                    throw new IOException("buildCopyBriefFile writeBriefFile error");
                }
            } else {
                copySize = 0;
            }
        } else {
            copySize = 0;
        }
        ShareCloudTools.logInfo("SpecialFilesProcessor", "copySpecialData metaList:" + DataUtils.describeBackupList(metaList) + " copySize:" + copySize);
        if (!file.exists()) {
            throw new IOException("copySpecialData briefFileToCopy error: not exist");
        }
        File dataDir = new File(dataPath);
        if (!dataDir.exists() && !dataDir.mkdirs()) {
            throw new IOException("copySpecialData create pms data path error");
        }
        // Free space is checked against copySize, the summed size of the data3 "0" entries written
        // to the brief.
        checkLocalSpace(copySize);
        ShareCloudTools.logInfo("SpecialFilesProcessor", "pmsCopyAndCheckNotChange pmsCopy start");
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList changedNames = new ArrayList();
        ArrayList changedSizes = new ArrayList();
        ShareCloudTools.logInfo("SpecialFilesProcessor", "pmsCopy start");
        BackupAppDataDetail firstDetail = (BackupAppDataDetail) kotlin.collections.CollectionsKt.first(metaList);
        String resPath = BackupDetailHelper.resolveLocalPath(firstDetail, backupAppInfo);
        File resFile = new File(resPath);
        long fileSize = firstDetail.getFileSize();
        PmsBackupSession pmsBackupSession = new PmsBackupSession(this, resFile, fileSize, null, null);
        int retryCount = 0;
        try {
            boolean retry;
            // A null result value counts as failure. The first failure waits 30 one-second steps,
            // checking for cancellation at each, then tries once more; a second failure rechecks
            // space first, so a full disk shows up as the space error rather than the copy error.
            do {
                BackupResult backupResult = pmsBackupSession.execute(pmsParams);
                Object success = Boolean.FALSE;
                Object value = backupResult.value;
                if (value != null) {
                    success = value;
                }
                if (!(Boolean) success) {
                    if (retryCount >= 1) {
                        checkLocalSpace(copySize);
                        throw new IOException("copyData pms copy data failed, path:" + file);
                    }
                    retryCount++;
                    for (int i = 1; i < 31; i++) {
                        ensureActive();
                        SystemClock.sleep(1000L);
                    }
                    retry = true;
                } else {
                    retry = false;
                }
            } while (retry);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ApplicationDataHelper.closeFinally(pmsBackupSession, th);
            }
        }
        pmsBackupSession.close();
        ShareCloudTools.logInfo("SpecialFilesProcessor", "pmsCopy end");
        ArrayList copiedList = new ArrayList();
        // The copy writes its own brief, named after the app id, into the data directory; a
        // missing file is only logged here, not thrown.
        String copiedBriefPath = dataPath + File.separator + backupAppInfo.getAppId() + ".txt";
        if (!LogUtil2.isFileExists(copiedBriefPath)) {
            ShareCloudTools.logErrorWithThrowable("SpecialFilesProcessor", "pmsCopyAndCheckNotChange copiedResultBrief not exist", null);
        }
        ArrayList briefEntries = SpecialFileBriefUtil.scanBriefEntries(copiedBriefPath, null);
        if (!briefEntries.isEmpty()) {
            copiedList.addAll(briefEntries);
        }
        // The copied entries must match the expected details in number; for example 5 details
        // against 4 copied entries throw IOException.
        if (copiedList.isEmpty() || copiedList.size() != metaList.size()) {
            throw new IOException("pmsCopyAndCheckNotChange copiedResultBrief copiedMetaList:" + copiedList.size() + " metaList:" + metaList.size());
        }
        int metaCount = metaList.size();
        int changedCount = 0;
        long totalSize = 0;
        // Each detail is matched to the first copied entry with the same relative path by a linear
        // search, so cost grows with the product of both list sizes. Copied sizes add up into
        // totalSize, and a file counts as changed when its size or modification time differs: a
        // detail of 1000 bytes copied as 1200 bytes is recorded with name and "1200".
        for (int i = 0; i < metaCount; i++) {
            BackupAppDataDetail backupAppDataDetail = (BackupAppDataDetail) metaList.get(i);
            BriefEntry briefEntry = null;
            int copiedCount = copiedList.size();
            for (int j = 0; j < copiedCount; j++) {
                BriefEntry candidate = (BriefEntry) copiedList.get(j);
                if (TextUtils.equals(ShareCloudTools.getRelativePathToZero(candidate.path), backupAppDataDetail.getRelativePath())) {
                    briefEntry = candidate;
                    break;
                }
            }
            if (briefEntry == null) {
                throw new IOException("pmsCopyAndCheckNotChange for copiedBriefItem maybe deleted, metaItem:" + backupAppDataDetail.getFileName());
            }
            long copiedFileSize = briefEntry.fileSize;
            totalSize += copiedFileSize;
            long copiedModifyTime = briefEntry.modifyTime;
            if (copiedFileSize != backupAppDataDetail.getFileSize() || copiedModifyTime != backupAppDataDetail.getModifyTime()) {
                changedCount++;
                ShareCloudTools.logDebugWithError(null, "SpecialFilesProcessor", "pmsCopyAndCheckNotChange for change file:" + backupAppDataDetail.getRelativePath());
                String fileName = backupAppDataDetail.getFileName();
                changedNames.add(fileName);
                changedSizes.add(String.valueOf(copiedFileSize));
            }
        }
        AppBackupMonitor appBackupMonitor = SharedHolder.instance;
        String appId = backupAppInfo.getAppId();
        int size = metaList.size();
        int size2 = copiedList.size();
        ConcurrentHashMap reports = appBackupMonitor.reports;
        ShareCloudTools.logInfo("AppBackupMonitor", "specialFilesCopyEnd() appId=" + appId + ", startTime:" + currentTimeMillis + ", copiedCount:" + size2 + ", totalSize:" + totalSize);
        // The report is filled only if the monitor already holds an entry for this app; changed
        // names and sizes are joined with ", " in the same order, so positions correspond.
        if (!TextUtils.isEmpty(appId) && reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = (AppBackupReportBean) reports.get(appId);
            if (appBackupReportBean != null) {
                if (appBackupReportBean.pmsCopySpecialFiles == null) {
                    appBackupReportBean.pmsCopySpecialFiles = new AppBackupReportBean.PmsCopySpecialFiles();
                }
                appBackupReportBean.pmsCopySpecialFiles.copyStartTime = currentTimeMillis;
                appBackupReportBean.pmsCopySpecialFiles.copyEndTime = System.currentTimeMillis();
                appBackupReportBean.pmsCopySpecialFiles.copyConsumeTime = ExceptionLogger.elapsedSince(currentTimeMillis);
                appBackupReportBean.pmsCopySpecialFiles.specialFilesCount = size;
                appBackupReportBean.pmsCopySpecialFiles.copiedSpecialFilesCount = size2;
                appBackupReportBean.pmsCopySpecialFiles.specialFilesSize = totalSize;
                if (!changedNames.isEmpty()) {
                    appBackupReportBean.pmsCopySpecialFiles.changedFilesName = String.join(", ", changedNames);
                    appBackupReportBean.pmsCopySpecialFiles.changedFilesSize = String.join(", ", changedSizes);
                }
            }
        }
        int loopCount = backupAppInfo.getBackupSpecialFileRule().getLoopCount();
        // Files changed during the copy: ask the caller to retry while loops remain.
        if (changedCount != 0 && this.loopIndex + 1 < loopCount) {
            throw new CException(11046, "pmsCopyAndCheckNotChange metaList:" + metaList.size() + ", changedCount:" + changedCount, "b_pms_copy_file");
        }
        // On the last round changes are accepted: the copy continues with the copied data even
        // when changedCount is nonzero.
        int retryNum = this.loopIndex;
        int size3 = metaList.size();
        ShareCloudTools.logInfo("SpecialFilesProcessor", "pmsCopyAndCheckNotChange end retryNum:" + retryNum + " loopCount:" + loopCount + " metaList:" + size3 + " changedCount:" + changedCount);
        // The brief is deleted only once the copy is accepted; after 11046 it stays and the next
        // round's writeBriefFile overwrites it.
        if (file.exists() && !file.delete()) {
            throw new IOException("copySpecialData delete copied brief file error");
        }
        ensureActive();
        ShareCloudTools.logInfo("SpecialFilesProcessor", "copySpecialData handle copy result " + metaList.size());
        int size4 = metaList.size();
        // Every detail must still exist at its local path before insertion. data4 is set on the
        // detail objects themselves, which are shared with the caller's lists, so the change is
        // visible there.
        for (int i = 0; i < size4; i++) {
            BackupAppDataDetail backupAppDataDetail = (BackupAppDataDetail) metaList.get(i);
            if (!new File(BackupDetailHelper.resolveLocalPath(backupAppDataDetail, backupAppInfo)).exists()) {
                throw new IOException("copySpecialData file deleted error");
            }
            backupAppDataDetail.setData4("1");
        }
        ShareCloudTools.logInfo("SpecialFilesProcessor", "copySpecialData need insertLocalDetails:" + DataUtils.describeBackupList(metaList));
        ensureActive();
        // metaList is a fresh list, so clearing it afterwards leaves the caller's specialFileList
        // and newlyList untouched.
        long insertedSize = functions.insertLocalDetails(metaList);
        metaList.clear();
        ShareCloudTools.logInfo("SpecialFilesProcessor", "copySpecialData put end size:" + insertedSize);
        return insertedSize;
    }

    /**
     * Waits while the app is in the foreground, checking up to three times with sleeps of 3000,
     * 5000 and 7000 ms (i * 2000 + 3000 for i = 0, 1, 2), and leaves the loop as soon as it is not
     * in the foreground.
     */
    public final void forceKillApp(BackupAppInfo info) {
        try {
            for (int i = 0; i < 3; i++) {
                ShareCloudTools.logInfo("SpecialFilesProcessor", "forceKillApp retryCount=" + i);
                ensureActive();
                Context context = CommonUtils4.context;
                String appId = info.getAppId();
                if (!AndroidUtils.isForegroundProcess(context, AndroidUtils.getMyUserId(), appId)) {
                    break;
                }
                SystemClock.sleep(i * 2000L + 3000L);
            }
            Context context = CommonUtils4.context;
            String appId = info.getAppId();
            boolean isForceKillApp;
            // A force kill applies only when the cache helper asks for it and force kill is not
            // disabled; otherwise an app still in the foreground fails the round with CException
            // 12002 and its running process info.
            if (AppCacheUtil.shouldForceKill(context, AndroidUtils.getMyUserId(), appId) && !AppCacheUtil.isForceKillDisabled(CommonUtils4.context)) {
                isForceKillApp = true;
            } else {
                isForceKillApp = false;
            }
            ShareCloudTools.logInfo("SpecialFilesProcessor", "forceKillApp appId = " + info.getAppId() + " isForceKillApp=" + isForceKillApp);
            if (!isForceKillApp) {
                Context context1 = CommonUtils4.context;
                String appId1 = info.getAppId();
                if (AndroidUtils.isForegroundProcess(context1, AndroidUtils.getMyUserId(), appId1)) {
                    ShareCloudTools.logWarningWithError(null, "SpecialFilesProcessor", "forceKillApp isForeGroundProcess");
                    Context context2 = CommonUtils4.context;
                    String appId2 = info.getAppId();
                    String message = "forceKillApp process is running," + AppCacheUtil.getRunningProcessInfo(context2, AndroidUtils.getMyUserId(), appId2);
                    throw new CException(12002, message);
                }
            }
            BackupAppInfo backupAppInfo = this.appInfo;
            String packageName = backupAppInfo.getAppId();
            LogUtil2.logJoined("killBackgroundProcess appId:", backupAppInfo.getAppId(), "SpecialFilesProcessor");
            // The package to stop comes from the appInfo field, which doWork also passes as info;
            // if the vendor forceStopPackage call throws, the platform's killBackgroundProcesses
            // is tried for the same package.
            try {
                ActivityManagerEx.forceStopPackage(packageName, 0);
            } catch (Exception e) {
                ShareCloudTools.logWarningWithError(null, "SpecialFilesProcessor", "killBackgroundProcess forceStopPackage fail:" + e.getMessage());
                ((ActivityManager) CommonUtils4.context.getSystemService("activity")).killBackgroundProcesses(packageName);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces any existing content. Each data3 "0" entry becomes one line of
     * path;data2;data3;size;mtime. data3 "1" entries only get their local directory created, and
     * other values are logged and skipped. The return value is the summed size of the written
     * lines.
     */
    public final long writeBriefFile(File file, ArrayList arrayList) throws IOException {
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false));
        long totalSize;
        try {
            int size = arrayList.size();
            totalSize = 0;
            for (int i = 0; i < size; i++) {
                BackupAppDataDetail backupAppDataDetail = (BackupAppDataDetail) arrayList.get(i);
                // Checking for cancellation per entry lets a long write stop early; the writer is
                // then closed through closeFinally in the catch.
                ensureActive();
                BackupAppInfo backupAppInfo = this.appInfo;
                // A failed mkdir is only logged, so it does not stop the brief. An entry with
                // data2 "x", size 4096 and mtime 123 becomes "<resolved path>;x;0;4096;123" and
                // adds 4096 to the total.
                if (Preconditions2.areEqual(backupAppDataDetail.getData3(), "1")) {
                    String resolveLocalPath = BackupDetailHelper.resolveLocalPath(backupAppDataDetail, backupAppInfo);
                    try {
                        org.apache.commons.io.FileUtils.forceMkdir(new File(resolveLocalPath));
                    } catch (IOException e) {
                        ShareCloudTools.logWarningWithError(null, "SpecialFilesProcessor", "writeBriefFile forceMkdir fail:" + resolveLocalPath);
                    }
                } else if (Preconditions2.areEqual(backupAppDataDetail.getData3(), "0")) {
                    String line = ShareCloudTools.resolvePath(backupAppDataDetail.getRootPath(), backupAppDataDetail.getRelativePath()) + ";" + backupAppDataDetail.getData2() + ";" + backupAppDataDetail.getData3() + ";" + backupAppDataDetail.getFileSize() + ";" + backupAppDataDetail.getModifyTime() + "\n";
                    bufferedWriter.append((CharSequence) line);
                    if (Preconditions2.areEqual(backupAppDataDetail.getData3(), "0")) {
                        totalSize += backupAppDataDetail.getFileSize();
                    }
                } else {
                    ShareCloudTools.logWarningWithError(null, "SpecialFilesProcessor", "writeBriefFile forceMkdir fail:" + backupAppDataDetail.getRelativePath() + " data3:" + backupAppDataDetail.getData3());
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ApplicationDataHelper.closeFinally(bufferedWriter, th);
            }
        }
        bufferedWriter.close();
        return totalSize;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T passes the original throwable on unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
