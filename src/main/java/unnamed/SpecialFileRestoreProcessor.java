/*
 * Restores one third-party app's data in two stages, run as a work task. When the app's
 * special-file rule is enabled and the special-file list is not empty, restoreSpecialFiles moves
 * those files from the restore-data directory into the recover directory and keeps the ones it
 * finds on disk. It then loops: after the first pass it cleans the app's data, restores the files
 * through a PMS session, asks PMS for a brief of the rule's scan directories and compares sizes,
 * stopping when every file matches or the rule's loop count is used up. doWork then restores the
 * ordinary cache files through pmsRestoreNormalFiles and, when the rule is enabled, deletes the
 * recover directory after success. Along the way the stages write counts and timings into the
 * app's report bean in the shared monitor map, but only when that map holds one for the app id.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;
import com.hihonor.hncloud.config.bean.backup.SpecialFileRule;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class<SpecialFileRestoreProcessor>: 执行恢复三方应用数据的流程，恢复的文件有两类：
 * 1.特殊文件
 * 2.普通的应用数据文件
 *
 */
public final class SpecialFileRestoreProcessor extends AbstractWorkTask {

    /**
     * Combined with the app id to build the restore-data and recover directory paths.
     */
    public final String backupId;

    /**
     * Passed to the foreground-process check and to the clean-data task before each retry pass.
     */
    public final int userId;

    /**
     * Sum of the snapshot sizes of all special-file entries, set at the start of
     * restoreSpecialFiles; it stays 0 when that stage is skipped, and doWork's end log shows that.
     */
    public long specialTotalFileSize;

    /**
     * Snapshot entries of the special files; restoreSpecialFiles changes them in place by
     * overwriting an entry's size with the file's on-disk length when the two differ.
     */
    public final List<BackupAppDataDetail> specialFileList;

    /**
     * Supplies the app id, the special-file switch, and the rule holding the loop count and scan
     * directories.
     */
    public final RecoverAppInfo appInfo;

    /**
     * Given only to the restore or move session in pmsRestoreFiles; the brief-scan sessions get
     * null instead.
     */
    public final PmsProgressCallback progressCallBack;

    /**
     * Path of the filter file that lists the scan directories; it is written with those
     * directories and then passed as the first get_brief argument.
     */
    public final kotlin.Lazy scanRootPath;

    /**
     * Path where get_brief writes its output; it is deleted before each scan and then parsed for
     * the size comparison.
     */
    public final kotlin.Lazy briefFilePath;

    public SpecialFileRestoreProcessor(RestoreDataRecoverTask taskStates, String backupId, int userId,
        List<BackupAppDataDetail> specialFileList, RecoverAppInfo appInfo,
        PmsProgressCallback pmsProgressCallBack) {
        // The task state goes to the base work task, which supplies the ensureActive and
        // handleCancelException checks called during the retry loop.
        super(taskStates);
        this.backupId = backupId;
        this.userId = userId;
        this.specialFileList = specialFileList;
        this.appInfo = appInfo;
        this.progressCallBack = pmsProgressCallBack;
        // Both paths are resolved on the first getValue call, not here, so building a processor
        // does no config lookups.
        scanRootPath = kotlin.LazyKt.lazy(new ConfigProvider(28));
        briefFilePath = kotlin.LazyKt.lazy(new ConfigProvider(29));
    }

    /**
     * Returns Boolean.FALSE early only when the special stage runs and fails, which also skips the
     * normal stage; otherwise it returns the normal-file result. An IOException from either stage
     * becomes CException 13066, and any other throwable leaves unchanged through sneakyThrow.
     */
    @Override
    public final Object doWork(Object obj) {
        try {
            boolean result;
            Restore3rdDataFileParams parameters = (Restore3rdDataFileParams)obj;
            List specialFileList = this.specialFileList;
            RecoverAppInfo appInfo = this.appInfo;
            Logger.logInfo("Restore3rdDataDataProcessor", "execute start");
            try {
                Logger.logInfo("Restore3rdDataDataProcessor", "isSpecialFileRuleEnable:" + appInfo.isSpecialFileRuleEnable() + ", specialFiles.size:" + specialFileList.size() + " ");
                // Order matters here: restoreSpecialFiles is called only when both earlier checks
                // pass, and only its false result aborts the restore.
                if (appInfo.isSpecialFileRuleEnable() && CollectionUtils.isNotEmpty(specialFileList) && !restoreSpecialFiles(parameters)) {
                    Logger.logWarningWithError(null, "Restore3rdDataDataProcessor", "execute restoreSpecialFiles result: false");
                    return Boolean.FALSE;
                }
                // Runs even when the special stage was skipped or found no special files on disk.
                result = pmsRestoreNormalFiles(parameters.cacheDir, parameters.targetDir, parameters.supportPmsMove);
            } catch (IOException iOException) {
                Logger.logErrorWithThrowable("Restore3rdDataDataProcessor", "execute IOException error, msg = " + iOException, null);
                throw new CException(13066, iOException.getMessage());
            } catch (final Throwable throwable) {
                throw throwable;
            }
            // The recover directory holds the moved special files, so it is removed only after the
            // normal restore succeeds; on failure the files stay in place.
            if (result && appInfo.isSpecialFileRuleEnable()) {
                String recoverRootPath = BackupPathUtils.getRecoverDir(backupId, appInfo.getAppId());
                FileUtils.deleteFile(new File(recoverRootPath));
            }
            Logger.logInfo("Restore3rdDataDataProcessor", "execute end result:" + result + " specialTotalFileSize:" + specialTotalFileSize);
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * 恢复备份的普通文件数据
     * @param cacheDir 缓存路径
     * @param targetDir 目标路径
     * @param supportPmsMove 是否支持Move
     * @return 恢复是否成功
     */
    public final boolean pmsRestoreNormalFiles(String cacheDir, String targetDir, boolean supportPmsMove) {
        // Starts true, so a missing cache directory, an empty one, or a null from listFiles counts
        // as success and PMS is never called.
        boolean result = true;
        String pmsRestorePath = cacheDir;
        LogUtils.logWithBoolean("pmsRestoreNormalFiles start supportPmsMove: ", "Restore3rdDataDataProcessor", supportPmsMove);
        File pmsRestoreFile = new File(pmsRestorePath);
        if (pmsRestoreFile.exists()) {
            File[] fileList = pmsRestoreFile.listFiles();
            if (fileList != null && fileList.length != 0
                && !pmsRestoreFiles(cacheDir, targetDir, supportPmsMove, true)) {
                Logger.logInfo("Restore3rdDataDataProcessor", "pmsRestoreFilesAndCheck pmsRestoreFiles false");
                result = false;
            }
        }
        LogUtils.logWithBoolean("pmsRestoreNormalFiles end result: ", "Restore3rdDataDataProcessor", result);
        return result;
    }

    /**
     * pms恢复文件
     * @param cacheDir 源路径
     * @param targetDir 目标路径
     * @param supportPmsMove 是否支持Move
     * @param firstAttempt 是否为第一次恢复
     * @return 恢复是否成功
     */
    public final boolean pmsRestoreFiles(String cacheDir, String targetDir, boolean supportPmsMove, boolean firstAttempt) {
        // Used both for normal files (move or restore) and by each special-file retry pass (always
        // restore).
        Logger.logInfo("Restore3rdDataDataProcessor", "pmsRestoreFiles start");
        // 不支持Move时先在源路径下创建.txt文件
        if (!supportPmsMove) {
            // In restore mode a file named ".txt" is made in the source directory if absent; if
            // creating it fails, the error is only logged and the restore still runs.
            File file = new File(cacheDir, ".txt");
            if (!file.exists()) {
                try {
                    Logger.logDebugWithError(null,"Restore3rdDataDataProcessor", "create pms txt file result = " + file.createNewFile());
                } catch (IOException iOException) {
                    Logger.logErrorWithThrowable("Restore3rdDataDataProcessor", "create pms txt file result = " + iOException.getMessage(), null);
                }
            }
        }
        boolean res;
        PmsBackupSession session = new PmsBackupSession(this, null, 0L, "data/data", progressCallBack);
        try {
            // timeoutLevel is fixed at 2, and mActive follows firstAttempt, so in the special-file
            // loop only the first pass sends true.
            session.timeoutLevel=2;
            session.mActive = firstAttempt;
            ArrayList args=new ArrayList(2);
            args.add(cacheDir);
            args.add(targetDir);
            // The command is "move" or "restore" with target "dir", and the arguments are source
            // then target; a null result value counts as failure.
            Object value = session.execute(supportPmsMove ? new PmsParams("move", "dir", args) : new PmsParams("restore", "dir", args)).value;
            res = (Boolean) (value != null ? value : Boolean.FALSE);
        } catch (Throwable throwable) {
            // The failure path passes the throwable to closeFinally before rethrowing, and the
            // normal path calls close after, so the session is closed either way.
            ApplicationDataHelper.closeFinally(session, throwable);
            throw throwable;
        }
        session.close();
        Logger.logInfo("Restore3rdDataDataProcessor", "pmsRestoreFiles supportPmsMove: " + supportPmsMove + ", result: " + res);
        return res;
    }

    /**
     * 恢复3方sdata目录下特殊数据文件的数据
     * @param fileParameters 恢复参数
     * @return 恢复是否成功
     */
    public final boolean restoreSpecialFiles(Restore3rdDataFileParams fileParameters) throws CException, IOException {
        boolean res;
        String targetDir = fileParameters.targetDir;
        kotlin.Lazy scanRootPath = this.scanRootPath;
        Logger.logInfo("Restore3rdDataDataProcessor", "restoreSpecialFiles start");
        long startTime = System.currentTimeMillis();
        List<BackupAppDataDetail> specialFileList = this.specialFileList;
        // Sums the snapshot sizes before anything moves, e.g. entries of 100 and 250 bytes give
        // 350.
        long i = 0L;
        for (BackupAppDataDetail appDataDetail : specialFileList.toArray(new BackupAppDataDetail[0])) {
            i += appDataDetail.getFileSize();
        }
        specialTotalFileSize = i;
        // 移动文件前记录备份特殊文件开始的一些信息
        AppRestoreMonitor monitor = ReportHolder.monitor;
        String appId = appInfo.getAppId();
        int size = specialFileList.size();
        // This local shadows the field with the total just computed.
        long specialTotalFileSize = this.specialTotalFileSize;
        ConcurrentHashMap reportBeans = monitor.reportBeans;
        // Each report update follows this guard: it is skipped silently when the app id is empty
        // or has no bean in the monitor map.
        if (!TextUtils.isEmpty(appId) && reportBeans.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = (AppRestoreReportBean) reportBeans.get(appId);
            if (appRestoreReportBean != null) {
                appRestoreReportBean.specialFileStartTime = startTime;
                appRestoreReportBean.specialFileCount = size;
                appRestoreReportBean.specialFileSize = specialTotalFileSize;
            }
        }
        // 移动文件
        long startTime2 = System.currentTimeMillis();
        Logger.logInfo("Restore3rdDataDataProcessor", "moveSpecialFiles start specialFileList:" + specialFileList.size());
        // Each file moves from the restore-data directory to the same relative path under the
        // recover directory; a missing source is logged and skipped, not treated as failure.
        String srcRootPath = BackupPathUtils.getRestoreDataDir(backupId, appInfo.getAppId());
        String desRootPath = BackupPathUtils.getRecoverDir(backupId, appInfo.getAppId());
        for (BackupAppDataDetail appDataDetail2 : specialFileList.toArray(new BackupAppDataDetail[0])) {
            File srcFile = new File(srcRootPath, appDataDetail2.getRelativePath());
            if (!srcFile.exists()) {
                Logger.logErrorWithThrowable("Restore3rdDataDataProcessor", "moveSpecialFiles srcFile: " + srcFile.getPath(), null);
            } else {
                File targetFile = new File(desRootPath, appDataDetail2.getRelativePath());
                File parentFile = targetFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                Logger.logDebugWithError(null,"Restore3rdDataDataProcessor", "moveSpecialFiles srcFile:" + srcFile.getPath() + " targetFile:" + targetFile.getPath());
                // When renameTo fails, for example across file systems, the file is copied and the
                // source deleted; the delete result is only logged.
                if (!srcFile.renameTo(targetFile)) {
                    Logger.logWarningWithError(null, "Restore3rdDataDataProcessor", "moveSpecialFiles error fileName:" + appDataDetail2.getFileName());
                    FileUtils.copyFile(srcFile.getPath(), targetFile.getPath());
                    LogUtils.logWithBoolean("moveSpecialFiles delete srcFile result: ", "Restore3rdDataDataProcessor", FileUtils.deleteFile(srcFile));
                }
            }
        }
        Logger.logInfo("Restore3rdDataDataProcessor", "moveSpecialFiles end");
        AppRestoreMonitor monitor2 = ReportHolder.monitor;
        String appId2 = appInfo.getAppId();
        ConcurrentHashMap reportBeans2 = monitor2.reportBeans;
        if (!TextUtils.isEmpty(appId2) && reportBeans2.containsKey(appId2)) {
            AppRestoreReportBean appRestoreReportBean2 = (AppRestoreReportBean) reportBeans2.get(appId2);
            if (appRestoreReportBean2 != null) {
                // Records the time taken by the move loop alone.
                appRestoreReportBean2.renameConsumeTime = DialogFactory.elapsedTime(startTime2);
            }
        }

        // pms恢复文件
        String pmsRestorePath = BackupPathUtils.getRecoverDir(backupId, appInfo.getAppId())
            + File.separator + appInfo.getAppId()
            + File.separator;
        Logger.logInfo("Restore3rdDataDataProcessor", "pmsRestoreFilesAndCheck start specialFileList:" + specialFileList.size());
        // 1.对比快照中记录的文件属性与实际文件的属性
        String localFilePath = BackupPathUtils.getRecoverDir(backupId, appInfo.getAppId());
        // Keyed by relative path in list order; a duplicate relative path keeps its first position
        // but holds the last entry.
        LinkedHashMap<String, BackupAppDataDetail> localFileList2 = new LinkedHashMap<>();
        for (BackupAppDataDetail appDataDetail3 : specialFileList.toArray(new BackupAppDataDetail[0])) {
            File localFile = new File(localFilePath, appDataDetail3.getRelativePath());
            if (!localFile.exists()) {
                Logger.logWarningWithError(null, "Restore3rdDataDataProcessor", "getLocalFileAppDataDetail localFile not exist fileName:" + localFile.getName() + " snapshotSize:" + appDataDetail3.getFileSize());
            } else {
                long filesize = appDataDetail3.getFileSize();
                long localFileLen = localFile.length();
                if (filesize != localFileLen) {
                    Logger.logWarningWithError(null, "Restore3rdDataDataProcessor", "getLocalFileAppDataDetail snapshotSize!=localSize fileName:" + localFile.getName() + " fileSize:" + localFile.length() + " snapshotSize:" + appDataDetail3.getFileSize());
                    appDataDetail3.setFileSize(localFile.length());
                }
                localFileList2.put(appDataDetail3.getRelativePath(), appDataDetail3);
            }
        }
        LogHelper.logCounts(localFileList2.size(), specialFileList.size(), "getLocalFileAppDataDetail localFileList:", ", specialFileList:", "Restore3rdDataDataProcessor");
        // If no special file reached the recover directory, the PMS loop is skipped and the method
        // still returns true.
        if (!CollectionUtils.isEmpty(localFileList2)) {
            // 2.恢复 3.比对特殊文件(只有复原到源文件数据时或满足最大重试次数时,才停止重试)
            boolean firstAttemptForPms = true;
            // The loop count comes from the rule; a value of 0 or less runs no pass, and the final
            // report still sets the result to 0.
            int loopCount = appInfo.getBackupSpecialFileRule().getLoopCount();
            int changeCount = 0;
            for (int i4 = 0; i4 < loopCount; i4++) {
                ensureActive();
                // Before each retry the app must not be in the foreground. The waits are 3000,
                // 5000 and 7000 ms; after the third wait the counter reaches 3 and CException
                // 13062 is thrown without a further check.
                if (i4 > 0) {
                    // 第一次不需要删除
                    String cleanAppId = appInfo.getAppId();
                    // 等待应用退出前台，超过重试次数则失败
                    int retryCount = 0;
                    while (true) {
                        Logger.logInfo("Restore3rdDataDataProcessor", "cleanAppData retryCount=" + retryCount);
                        ensureActive();
                        if (!AndroidUtils.isForegroundProcess(CommonUtils4.context, userId, cleanAppId)) {
                            break;
                        }
                        SystemClock.sleep(retryCount * 2000L + 3000L);
                        if (++retryCount == 3) {
                            throw new CException(13062, "Restore3rdDataDataProcessor cleanAppData, " + cleanAppId + " is isForegroundProcess app", "r_recover");
                        }
                    }
                    // 删除该app内部数据
                    AbstractWorkTask cleanTask = new CleanAppDataProcessor(this);
                    Context context = CommonUtils4.context;
                    Object cleanValue = cleanTask.execute(new CleanDataParams(context, cleanAppId, userId)).value;
                    boolean cleanResult = (Boolean) (cleanValue != null ? cleanValue : Boolean.FALSE);
                    LogUtils.logWithBoolean("pmsRestoreFilesAndCheck cleanResult:", "Restore3rdDataDataProcessor", cleanResult);
                    if (!cleanResult) {
                        Logger.logInfo("Restore3rdDataDataProcessor", "restoreSpecialFiles pmsRestoreSpecialFilesAndCheck false");
                        return false;
                    }
                }
                // pms恢复文件
                res = pmsRestoreFiles(pmsRestorePath, targetDir, false, firstAttemptForPms);
                firstAttemptForPms = false;
                AppRestoreMonitor monitor3 = ReportHolder.monitor;
                String appId3 = appInfo.getAppId();
                ConcurrentHashMap reportBeans3 = monitor3.reportBeans;
                if (!TextUtils.isEmpty(appId3) && reportBeans3.containsKey(appId3)) {
                    AppRestoreReportBean appRestoreReportBean3 = (AppRestoreReportBean) reportBeans3.get(appId3);
                    if (appRestoreReportBean3 != null) {
                        // Records the pass index. A successful pass after a retry clears the
                        // previous pass's changed count and info; a failed pass records elapsed
                        // time and a result of 1.
                        appRestoreReportBean3.specialFileRetryNum = i4;
                        if (res) {
                            // 成功之后,第一次没有retry,后面几次才有retry,所以要清空
                            if (i4 > 0) {
                                // retry reset
                                appRestoreReportBean3.specialFileChangedCount = null;
                                appRestoreReportBean3.specialFileChangedInfo = null;
                            }
                        } else {
                            // 毫秒级
                            if (appRestoreReportBean3.specialFileStartTime != null) {
                                appRestoreReportBean3.specialFileConsumeTime = System.currentTimeMillis() - appRestoreReportBean3.specialFileStartTime;
                            }
                            appRestoreReportBean3.recoverSpecialFilesRet = 1;
                        }
                    }
                }
                if (!res) {
                    Logger.logInfo("Restore3rdDataDataProcessor", "restoreSpecialFiles pmsRestoreSpecialFilesAndCheck false");
                    return false;
                }
                long startTime3 = System.currentTimeMillis();
                Logger.logInfo("Restore3rdDataDataProcessor", "createSpecialDataBrief start");
                // Collects each rule's non-empty scan directory; the second list is passed to
                // writeFilterFile empty.
                List pathList = new ArrayList();
                ArrayList semicolon = new ArrayList();
                List<SpecialFileRule> fileRules = appInfo.getBackupSpecialFileRule().getFileRules();
                if (fileRules != null) {
                    for (SpecialFileRule rule : fileRules) {
                        String scanDir = rule.getScanDir();
                        if (scanDir != null && scanDir.length() > 0) {
                            String scanDir2 = rule.getScanDir();
                            pathList.add(scanDir2);
                        }
                    }
                }
                // In this branch the brief file is neither deleted nor made again, and the
                // comparison below still reads briefFilePath.
                if (pathList.isEmpty()) {
                    Logger.logInfo("Restore3rdDataDataProcessor", "createSpecialDataBrief pathList is empty");
                } else {
                    // brief生成成功时直接跳过结束日志
                    briefScan:
                    {
                        try {
                            // Writes the filter listing the scan directories, then deletes any old
                            // brief so a failed scan cannot leave stale output to parse.
                            CommonUtils4.writeFilterFile((String) scanRootPath.getValue(), pathList, semicolon);
                            Files.deleteIfExists(new File((String) briefFilePath.getValue()).toPath());
                            StringBuilder sb = new StringBuilder();
                            // Makes up to two get_brief attempts. Each failure appends
                            // "index:log;" to the buffer, and a second failure throws CException
                            // 12000 carrying both logs.
                            for (int i6 = 0; i6 < 2; i6++) {
                                PmsBackupSession argv = new PmsBackupSession(this, null, 0L, null, null);
                                boolean briefCreated;
                                try {
                                    ArrayList args = new ArrayList(2);
                                    args.add((String) scanRootPath.getValue());
                                    args.add((String) briefFilePath.getValue());
                                    PmsParams params = new PmsParams("get_brief", "byfile", args);
                                    Object briefValue = argv.execute(params).value;
                                    briefCreated = (Boolean) (briefValue != null ? briefValue : Boolean.FALSE);
                                    if (!briefCreated) {
                                        String log = argv.log.toString();
                                        sb.append(i6 + ":" + log + ";");
                                        ensureActive();
                                        if (i6 == 1) {
                                            throw new CException(12000, "scan sdata brief file failed:" + sb);
                                        }
                                        Logger.logInfo("Restore3rdDataDataProcessor", "scan backup data retry " + i6 + " args:" + CommonUtils.maskAllAndJoin(args));
                                        // Runs the cancellation check between the first failed
                                        // attempt and the retry.
                                        handleCancelException();
                                    }
                                } catch (Throwable throwable) {
                                    ApplicationDataHelper.closeFinally(argv, throwable);
                                    throw throwable;
                                }
                                argv.close();
                                if (briefCreated) {
                                    // A created brief leaves the labeled block at once, skipping
                                    // the end log.
                                    break briefScan;
                                }
                            }
                        } catch (final Exception e5) {
                            // A failure while writing, deleting or scanning is logged here, and
                            // the pass still goes on to the comparison.
                            Logger.logErrorWithThrowable("Restore3rdDataDataProcessor", "createSpecialDataBrief error:" + e5, null);
                        }
                        Logger.logInfo("Restore3rdDataDataProcessor", "createSpecialDataBrief end");
                    }
                }
                // Covers filter writing plus the brief attempts.
                long elapsedMillis = System.currentTimeMillis() - startTime3;
                StringBuilder sb2 = new StringBuilder();

                // 4.过滤出实际备份数据
                String briefPath2 = (String) briefFilePath.getValue();
                BackupSpecialFileRule specialBackupRule = appInfo.getBackupSpecialFileRule();
                Logger.logInfo("BackupSpecialFileUtil", "filterDifferentDetailsByRescan start briefPath:" + CommonUtils.maskPackageName(briefPath2) + " rootType:/sdata");
                List sameFileList = new ArrayList();
                List diffFileList = new ArrayList();
                if (CollectionUtils.isEmpty(localFileList2)) {
                    Logger.logWarning("BackupSpecialFileUtil", "filterDifferentDetailsByRescan keyFileList is empty");
                } else {
                    // Step 4 parses the brief entries through the rule filter and maps each path
                    // to a relative key. Entries with no local match are ignored. Equal sizes
                    // count as same, e.g. 4096 against 4096. A brief size of 0 counts as different
                    // and adds "path:p,localSize:4096,briefSize:0;".
                    List<BriefEntry> briefDetailList = SpecialFileBriefUtil.scanBriefEntries(briefPath2, new FilterPredicate(specialBackupRule, 2));
                    if (CollectionUtils.isEmpty(briefDetailList)) {
                        Logger.logWarning("BackupSpecialFileUtil", "filterDifferentDetailsByRescan briefList is empty");
                    } else {
                        for (BriefEntry briefEntry : briefDetailList.toArray(new BriefEntry[0])) {
                            String briefPath = briefEntry.path;
                            long briefEntrySize = briefEntry.fileSize;
                            if (!TextUtils.isEmpty(briefPath)) {
                                BackupAppDataDetail appDataDetail2 = localFileList2.get(ShareCloudTools.getRelativePathToZero(briefEntry.path));
                                if (appDataDetail2 != null) {
                                    Logger.logDebug("BackupSpecialFileUtil", "filterDifferentDetailsByRescan updateInfo appDataDetail:" + appDataDetail2.getRelativePath() + " localSize:" + appDataDetail2.getFileSize() + " briefSize:" + briefEntrySize);
                                    if (appDataDetail2.getFileSize() == briefEntrySize) {
                                        sameFileList.add(appDataDetail2);
                                    } else {
                                        diffFileList.add(appDataDetail2);
                                        sb2.append("path:");
                                        sb2.append(appDataDetail2.getRelativePath());
                                        sb2.append(",localSize:");
                                        sb2.append(appDataDetail2.getFileSize());
                                        sb2.append(",briefSize:" + briefEntrySize + ";");
                                    }
                                }
                            }
                        }
                        Logger.logInfo("BackupSpecialFileUtil", "filterDifferentDetailsByRescan end sameList:" + sameFileList.size() + " diffList:" + diffFileList.size());
                    }
                }
                Pair pair = new Pair(sameFileList, diffFileList);
                List list = (List)pair.first;
                List list2 = (List)pair.second;
                // Only the number of differing files is kept; the same-size list is used below for
                // the stop test.
                changeCount = list2.size();
                // 更新特殊文件的数据差异
                AppRestoreMonitor monitor4 = ReportHolder.monitor;
                String appId4 = appInfo.getAppId();
                String sb3 = sb2.toString();
                ConcurrentHashMap reportBeans4 = monitor4.reportBeans;
                if (!TextUtils.isEmpty(appId4) && reportBeans4.containsKey(appId4)) {
                    AppRestoreReportBean appRestoreReportBean4 = (AppRestoreReportBean) reportBeans4.get(appId4);
                    if (appRestoreReportBean4 != null) {
                        // Overwrites the brief timing and the difference details for each pass, so
                        // the report shows the last pass.
                        appRestoreReportBean4.getSpecialFileBriefStartTime = startTime3;
                        appRestoreReportBean4.getSpecialFileBriefConsumeTime = elapsedMillis;
                        appRestoreReportBean4.specialFileChangedCount = changeCount;
                        appRestoreReportBean4.specialFileChangedInfo = sb3;
                    }
                }
                // Stops only when every on-disk entry matched. A file missing from the brief is
                // neither same nor different, so it also keeps the loop going: 5 local, 4 same and
                // 0 different means another pass.
                if (list.size() == localFileList2.size()) {
                    Logger.logInfo("Restore3rdDataDataProcessor", "pmsRestoreFilesAndCheck index: " + i4 + " restore special file success");
                    break;
                }
                Logger.logInfo("Restore3rdDataDataProcessor", "pmsRestoreFilesAndCheck index: " + i4 + " sameCount:" + list.size() + " changeCount:" + changeCount);
            }
            // Reached after a match or after the loop count runs out; either way the report gets
            // result 0 and the method returns true.
            LogUtils.logWithInt(new StringBuilder("pmsRestoreFilesAndCheck end localFileList:").append(localFileList2.size())
                .append(" specialFileList:").append(specialFileList.size()).append(" changeCount:"), changeCount, "Restore3rdDataDataProcessor");
            AppRestoreMonitor monitor5 = ReportHolder.monitor;
            String appId5 = appInfo.getAppId();
            ConcurrentHashMap reportBeans5 = monitor5.reportBeans;
            if (!TextUtils.isEmpty(appId5) && reportBeans5.containsKey(appId5)) {
                AppRestoreReportBean reportBean = (AppRestoreReportBean) reportBeans5.get(appId5);
                if (reportBean != null) {
                    reportBean.recoverSpecialFilesRet = 0;
                    // 毫秒级
                    if (reportBean.specialFileStartTime != null) {
                        reportBean.specialFileConsumeTime = System.currentTimeMillis() - reportBean.specialFileStartTime;
                    }
                }
            }
        } else {
            // Nothing to restore or compare; the special stage still counts as successful.
            Logger.logWarningWithError(null, "Restore3rdDataDataProcessor", "pmsRestoreSpecialFilesAndCheck localFileList is empty");
        }
        Logger.logInfo("Restore3rdDataDataProcessor", "restoreSpecialFiles end");
        return true;
    }

    // 不声明受检异常的情况下重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erasure makes the cast a no-op, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
