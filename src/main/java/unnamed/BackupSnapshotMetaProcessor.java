/*
 * Turns an app's brief files, one line per file entry, into local detail records stored in batches
 * through a shared SnapshotDataStore, and returns the combined total for the data and sandbox
 * briefs. doWork sets appInfo, appId and detailRepository first. parseBriefLine, insertFromBrief
 * and handleSpecialFileV2 all read those fields, so none of them may run on an instance before
 * doWork. The data brief takes the plain batching path, or handleSpecialFileV2 when the app has
 * data and a special-file rule is enabled; that method holds back rule-matched files for
 * SpecialFilesProcessor. For com.tencent.mm, sizes of two named database files are added to the
 * app's report, and the sandbox brief is processed last.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 处理某个应用的空间扫描、选择和存储
 */
public final class BackupSnapshotMetaProcessor extends AbstractWorkTask {
    private static final String MODULE = "SnapshotMetaProcessor";
    public BackupAppInfo appInfo;
    public String appId;
    /**
     * Store used for the whole run: its database runs the lookup transaction in doWork,
     * insertLocalDetails takes each batch, and it is passed on to SpecialFilesProcessor.
     */
    public SnapshotDataStore detailRepository;
    /**
     * Matches a relative path whose final segment sits directly under a 32-character alphanumeric
     * folder in com.tencent.mm/MicroMsg. For example "/x/com.tencent.mm/MicroMsg/<32 letters or
     * digits>/image2" matches, while ".../<32 letters or digits>/image2/a" does not, because
     * [^/]+$ allows only one last segment.
     */
    public static final Pattern microMsgPathPattern = Pattern.compile("/com\\.tencent\\.mm/MicroMsg/[a-zA-Z0-9]{32}/[^/]+$");
    private static final String EN_MICRO_MSG = "EnMicroMsg.db";
    private static final String FT_S5_INDEX_MICRO_MSG_ENCRYPT = "FTS5IndexMicroMsg_encrypt.db";

    public BackupSnapshotMetaProcessor(AbstractCancellable supervisor) {
        super(supervisor);
    }

    @Override
    public final String getModule() {
        return MODULE;
    }

    @Override
    public final Object doWork(Object itemObject) {
        try {
            SnapshotHandlerParams param = (SnapshotHandlerParams) itemObject;
            this.appInfo = param.appInfo;
            this.appId = this.appInfo.getAppId();
            this.detailRepository = param.functions;
            long userSize;
            String path = this.appInfo.getDataBriefPath();
            // handleSpecialFileV2 also resets and then sets appInfo's special-file total and adds
            // the SpecialFilesProcessor result to userSize. Otherwise the data brief goes through
            // insertFromBrief with root "/sdata".
            if (this.appInfo.isAppTypeWithData() && this.appInfo.isSpecialFileRuleEnable()) {
                userSize = handleSpecialFileV2(path);
            } else {
                userSize = insertFromBrief(path, "/sdata");
            }
            ArrayList<String> arrayList = new ArrayList<>();
            // Only com.tencent.mm gets its two database file names looked up. For any other app
            // the list stays empty, the transaction is skipped and backupAppDataDetailList stays
            // null.
            if (this.appInfo.getAppId().equals("com.tencent.mm")) {
                arrayList.add(EN_MICRO_MSG);
                arrayList.add(FT_S5_INDEX_MICRO_MSG_ENCRYPT);
            }
            List<BackupAppDataDetail> backupAppDataDetailList = null;
            if (!arrayList.isEmpty()) {
                backupAppDataDetailList = (List<BackupAppDataDetail>) this.detailRepository.database
                        .runInTransaction(new DatabaseTaskSupplier(this.detailRepository, arrayList, 1)::get);
            }
            if (CollectionUtils.isNotEmpty(backupAppDataDetailList)) {
                List<String> filesInfo = new ArrayList<>(backupAppDataDetailList.size());
                for (BackupAppDataDetail detail : backupAppDataDetailList) {
                    // Each entry becomes "relativePath: size", and these are later joined with ",
                    // ", e.g. "a/EnMicroMsg.db: 1024, b/FTS5IndexMicroMsg_encrypt.db: 2048".
                    filesInfo.add(detail.getRelativePath() + ": " + detail.getFileSize());
                }
                if (!filesInfo.isEmpty()) {
                    AppBackupMonitor monitor = SharedHolder.instance;
                    String reportAppId = this.appInfo.getAppId();
                    ConcurrentHashMap reportBeans = monitor.reports;
                    ShareCloudTools.logInfo("AppBackupMonitor",
                            StringHelper.builderOf("setImportantFilesSize() appId=", reportAppId, ",filesInfo.size=")
                                    .append(filesInfo.size()).toString());
                    // The monitor must already hold a bean for this app id. No bean is created
                    // here; only its missing Insert2SnapShot part is created.
                    if (!TextUtils.isEmpty(reportAppId) && reportBeans.containsKey(reportAppId)) {
                        AppBackupReportBean bean = (AppBackupReportBean) reportBeans.get(reportAppId);
                        if (bean != null) {
                            if (bean.insert2SnapShot == null) {
                                bean.insert2SnapShot = new AppBackupReportBean.Insert2SnapShot();
                            }
                            bean.insert2SnapShot.dbSize = String.join(", ", filesInfo);
                        }
                    }
                }
            }
            // The sandbox brief is processed even when the data brief was missing and gave 0, and
            // the result is the sum of both.
            long sandboxUserSize = insertFromBrief(this.appInfo.getSandboxBriefPath(), "/sandbox");
            long totalUserSize = userSize + sandboxUserSize;
            StringBuilderHelper.logWithTag(totalUserSize, "scanAppData user size:", MODULE);
            return Long.valueOf(totalUserSize);
        } catch (Throwable th) {
            // Any failure, including an IOException from a brief, leaves through sneakyThrow
            // unchanged. The throw keyword only satisfies the compiler, since the call never
            // returns.
            throw sneakyThrow(th);
        }
    }

    public static void checkFileSize(BriefEntry entry) throws IOException {
        long j = entry.fileSize;
        // 107374182400 is 100 × 1024³ bytes. One larger entry throws, and the callers' catch turns
        // that into aborting the whole brief after copying it to the log directory.
        if (j > 107374182400L) {
            throw new IOException("check file size greater than 100G, file name:" + entry.path);
        }
    }

    public static void copyBriefToLog(File srcPath) {
        if (!srcPath.exists()) {
            ShareCloudTools.logWarning(MODULE, "copyBriefToXLog briefPath is not exists");
            return;
        }
        // The copy goes into the log cache directory as "backup_" plus the brief's file name. Only
        // the copy result is logged, and a failed copy does not stop the caller's rethrow.
        String destPath = StringHelper.concat(ApplicationLogger.getLogCacheDir(CommonUtils4.context), "/backup_", srcPath.getName());
        ShareCloudTools.logWarning(MODULE, "copyBriefToXLog result:" + FileUtils.copyFile(srcPath.getPath(), destPath));
    }

    /**
     * Expects at least five ';'-separated fields: path, name, fileType "0" or "1", and two longs
     * passed to BriefEntry. It logs and returns null for an empty line, too few fields, a bad
     * path, a bad type or unparsable numbers, and callers skip nulls. String.split drops trailing
     * empty fields, so "/p;n;0;5;" gives four parts and is rejected.
     */
    public final BriefEntry parseBriefLine(String line) {
        if (TextUtils.isEmpty(line)) {
            ShareCloudTools.logWarning(MODULE, "buildBriefItem line is empty");
            return null;
        }
        String[] parts = line.split(";");
        if (parts.length < 5) {
            ShareCloudTools.logWarning(MODULE, "buildBriefItem illegal length: " + line);
            return null;
        }
        String path;
        int offset = 1;
        if (parts.length > 5) {
            // The path itself contains ';', so it spans the first (length - 4) fields
            offset = parts.length - 4;
            // The loop stops on the offset-th ';'. For example "/d;x/com.a/f;n;0;1;2" splits into
            // 6 parts, so offset is 2, index lands on the second ';', path becomes "/d;x/com.a/f"
            // and name is parts[2].
            int index = -1;
            if (offset > 0) {
                int count = 0;
                do {
                    index = line.indexOf(";", index + 1);
                } while (index >= 0 && ++count < offset);
            }
            if (index < 0) {
                ShareCloudTools.logWarning(MODULE, "buildBriefItem illegal path: " + line);
                return null;
            }
            path = line.substring(0, index);
        } else {
            path = parts[0];
        }
        // The path must start with the separator and contain appId somewhere. This is a substring
        // test, not a prefix test.
        if (path == null || !path.startsWith(File.separator) || !path.contains(this.appId)) {
            ShareCloudTools.logWarning(MODULE, "buildBriefItem illegal path: " + line);
            return null;
        }
        String name = parts[offset];
        int fileTypeIndex = offset + 1;
        String fileType = parts[fileTypeIndex];
        if (!"0".equals(fileType) && !"1".equals(fileType)) {
            ShareCloudTools.logWarning(MODULE, "buildBriefItem illegal fileType: " + line);
            return null;
        }
        int timeIndex = fileTypeIndex + 1;
        try {
            // parts[fileTypeIndex + 1] is the same field as parts[timeIndex], so the two numbers
            // are the last two fields, e.g. 1 and 2 in the example above.
            long j = Long.parseLong(parts[fileTypeIndex + 1]);
            long j2 = Long.parseLong(parts[timeIndex + 1]);
            return new BriefEntry(path, name, fileType, j, j2);
        } catch (NumberFormatException e) {
            ShareCloudTools.logWarning(MODULE, "buildBriefItem illegal number: " + line);
            return null;
        }
    }

    /**
     * Returns the sum of insertLocalDetails results across all batches. If the brief file does not
     * exist, it returns 0 and writes no snapshot statistics.
     */
    public final long insertFromBrief(String briefPath, String mediaAndroidPath) throws IOException {
        ShareCloudTools.logInfo(MODULE, "insertFromBrief start:" + mediaAndroidPath);
        ensureActive();
        File briefFile = new File(briefPath);
        if (!briefFile.exists()) {
            return 0;
        }
        long s = System.currentTimeMillis();
        ArrayList<BackupAppDataDetail> tmpData = new ArrayList<>();
        long insertCount = 0;
        long itemCount = 0;
        int tmpPageCount = 0;
        try {
            try (BufferedReader reader = Files.newBufferedReader(briefFile.toPath())) {
                String line;
                while ((line = reader.readLine()) != null) {
                    BriefEntry briefEntry = parseBriefLine(line);
                    if (briefEntry == null) {
                        continue;
                    }
                    checkFileSize(briefEntry);
                    BackupAppDataDetail detail = BackupDetailHelper.createLocalDetailFromBrief(briefEntry, this.appInfo, mediaAndroidPath);
                    if (detail == null) {
                        continue;
                    }
                    tmpData.add(detail);
                    itemCount++;
                    // A flush happens only once the buffer exceeds 200, so full batches hold 201
                    // details. For example, 450 usable lines give batches of 201, 201 and 48,
                    // leaving tmpPageCount at 3 and itemCount at 450.
                    if (tmpData.size() > 200) {
                        ensureActive();
                        insertCount += this.detailRepository.insertLocalDetails(tmpData);
                        tmpData.clear();
                        tmpPageCount++;
                    }
                }
                // Flushes the last partial batch, which the size check inside the loop never
                // reaches.
                if (!tmpData.isEmpty()) {
                    ensureActive();
                    insertCount += this.detailRepository.insertLocalDetails(tmpData);
                    tmpData.clear();
                    tmpPageCount++;
                }
            }
        } catch (Throwable th) {
            // On any failure, including the size check and database errors, batches already handed
            // to insertLocalDetails are not undone here. The brief is copied for diagnosis and
            // rethrown as an IOException carrying only the message, so the original type and cause
            // are lost.
            copyBriefToLog(briefFile);
            throw new IOException(th.getMessage());
        } finally {
            ShareCloudTools.logInfo(MODULE, "insertFromBrief end");
        }
        // Sandbox and data runs record their statistics through different SharedHolder methods
        // whose parameter orders differ.
        if ("/sandbox".equals(mediaAndroidPath)) {
            SharedHolder.instance.writeSandboxToSnapShot(this.appId, s, insertCount, itemCount, tmpPageCount);
            return insertCount;
        }
        SharedHolder.instance.writeDataToSnapShot(this.appId, tmpPageCount, s, insertCount, itemCount);
        return insertCount;
    }

    private long handleSpecialFileV2(String briefPath) throws IOException {
        // Reset first, so a missing brief, a failure or a run without special files leaves the
        // total at 0 rather than an earlier value.
        this.appInfo.setBackupSpecialFileTotalSize(0L);
        ShareCloudTools.logInfo(MODULE, "insertFromBriefV2 start:/sdata");
        ensureActive();
        File briefFile = new File(briefPath);
        if (!briefFile.exists()) {
            return 0;
        }
        long s = System.currentTimeMillis();
        ArrayList<BackupAppDataDetail> arrayList = new ArrayList<>();
        List<BackupAppDataDetail> specialFiles = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        BackupSpecialFileRule rule = this.appInfo.getBackupSpecialFileRule();
        long insertCount = 0;
        long filterTime = 0;
        long itemCount = 0;
        int tmpPageCount = 0;
        try {
            try (BufferedReader reader = Files.newBufferedReader(briefFile.toPath())) {
                String line;
                while ((line = reader.readLine()) != null) {
                    BriefEntry briefEntry = parseBriefLine(line);
                    if (briefEntry == null) {
                        continue;
                    }
                    checkFileSize(briefEntry);
                    BackupAppDataDetail detail = BackupDetailHelper.createLocalDetailFromBrief(briefEntry, this.appInfo, "/sdata");
                    if (detail == null) {
                        continue;
                    }
                    // Directories are recorded as their lines are read, so a file is seen as lying
                    // under one only if the directory's line comes earlier in the brief. The
                    // "/sandbox" root is prefixed with the media Android path, "/sdata" with
                    // DATA_PATH, and any other root with nothing.
                    if (detail.isDir() && BackupSnapshotMetaProcessor.microMsgPathPattern.matcher(detail.getRelativePath()).find()) {
                        String rootPath = detail.getRootPath();
                        String str;
                        if (rootPath.equals("/sandbox")) {
                            str = StoragePaths.getMediaAndroidPath();
                        } else if (rootPath.equals("/sdata")) {
                            str = StoragePaths.DATA_PATH;
                        } else {
                            str = "";
                        }
                        arrayList2.add(str + detail.getRelativePath());
                    }
                    long filterStart = System.currentTimeMillis();
                    boolean isSpecialFile = false;
                    // A file is special only if it is not a directory, a rule exists and matches
                    // its relative path, and its full path starts with none of the recorded
                    // directories. Directories always go to the ordinary batch.
                    if (!detail.isDir() && rule != null && rule.isContains(detail.getRelativePath(), true)) {
                        String rootPath2 = detail.getRootPath();
                        String prefix = "";
                        if (rootPath2.equals("/sandbox")) {
                            prefix = StoragePaths.getMediaAndroidPath();
                        } else if (rootPath2.equals("/sdata")) {
                            prefix = StoragePaths.DATA_PATH;
                        }
                        String fullPath = prefix + detail.getRelativePath();
                        boolean isSpecialDir = false;
                        for (String path : arrayList2) {
                            if (fullPath.startsWith(path)) {
                                isSpecialDir = true;
                                break;
                            }
                        }
                        // Files under a special directory are stored as ordinary details
                        isSpecialFile = !isSpecialDir;
                    }
                    // Special files stay in memory for the whole scan and are never batched here.
                    // Ordinary details use the same 201-item batching as insertFromBrief, and
                    // itemCount counts both kinds.
                    if (isSpecialFile) {
                        specialFiles.add(detail);
                    } else {
                        arrayList.add(detail);
                    }
                    // filterTime measures only the classification step of each line, not parsing
                    // or inserting.
                    filterTime = (System.currentTimeMillis() - filterStart) + filterTime;
                    itemCount++;
                    if (arrayList.size() > 200) {
                        ensureActive();
                        insertCount += this.detailRepository.insertLocalDetails(arrayList);
                        arrayList.clear();
                        tmpPageCount++;
                    }
                }
                if (!arrayList.isEmpty()) {
                    ensureActive();
                    insertCount += this.detailRepository.insertLocalDetails(arrayList);
                    arrayList.clear();
                    tmpPageCount++;
                }
            }
        } catch (Throwable th) {
            copyBriefToLog(briefFile);
            throw new IOException(th.getMessage());
        } finally {
            ShareCloudTools.logInfo(MODULE, "insertFromBriefV2 end");
        }
        ShareCloudTools.logInfo(MODULE, "insertFromBriefV2 SpecialFilesProcessor specialFileList:" + specialFiles.size() + " filterSpecialFilesTime:" + filterTime + " totalTime:" + (System.currentTimeMillis() - s) + " totalCount:" + itemCount);
        // After the scan, special files are sorted by DispatchFunction(8)'s key and passed, with
        // the directory list, to SpecialFilesProcessor. Its result, taken as 0 when null, is added
        // to insertCount and saved as the app's special-file total, so the statistics written next
        // include it.
        if (!specialFiles.isEmpty()) {
            specialFiles.sort(Comparator.comparing(new DispatchFunction(8)));
            BackupResult result = new SpecialFilesProcessor(this, this.detailRepository, this.appInfo, arrayList2).execute(specialFiles);
            Object defaultSize = 0L;
            Object value = result.value;
            long specialSize = (Long) (value != null ? value : defaultSize);
            insertCount += specialSize;
            this.appInfo.setBackupSpecialFileTotalSize(specialSize);
        }
        SharedHolder.instance.writeDataToSnapShot(this.appId, tmpPageCount, s, insertCount, itemCount);
        return insertCount;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at runtime, and the original throwable is
        // thrown unchanged whether checked or not.
        throw (T) thrown;
    }
}
