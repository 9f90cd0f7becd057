/*
 * Builds a per-app staging copy of either the sandbox root or the user-data root, then prunes it
 * by each backup rule's exclusions. scanAppData picks the root-specific directory, brief file,
 * path predicate and prefix, stores them in fields, clears the staging directory and calls
 * scanByRule for rule paths that pass the predicate. scanByRule asks a PmsBackupSession to copy
 * each path into staging, retrying once, then passes the produced listing to filterDataFile.
 * filterDataFile deletes excluded entries through deleteUnmatchedFiles and rewrites the listing
 * through writeFilteredString so their lines disappear. The other methods read these fields, so
 * scanAppData must run first.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.config.model.BackupRule;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class CommonDataScanner extends AbstractWorkTask {
    public BackupAppInfo appInfo;
    public String relativeDir;
    public File briefFile;
    /**
     * Chosen per root type in scanAppData; decides which rule paths are processed, both there and
     * again in scanByRule.
     */
    public Predicate pathFilter;
    /**
     * The canonical form of this directory is stripped from entry paths in deleteUnmatchedFiles to
     * get paths relative to the staging root.
     */
    public File dataDir;
    /**
     * Root-specific prefix; it is prepended to relative paths before they are matched against
     * exclusions, and listing entries are expected to start with it.
     */
    public String prefix;
    public String rootType;

    public CommonDataScanner(AbstractCancellable task) {
        super(task);
    }

    /**
     * Removes every span the pattern matches from one chunk of listing text and appends the rest
     * as UTF-8; a null or empty chunk writes nothing.
     */
    public static void writeFilteredString(FileOutputStream fileOutputStream, Pattern deletePathsPattern, String data) throws IOException {
        if (TextUtils.isEmpty(data)) {
            ShareCloudTools.logInfo("CommonDataScanner", "matchAndWriteString briefLine is empty");
            return;
        }
        String deletedData = deletePathsPattern.matcher(data).replaceAll("");
        fileOutputStream.write(deletedData.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object doWork(Object obj) throws CException {
        // The argument must be a ScanRequest, or the cast throws ClassCastException; the result is
        // always null.
        scanAppData((ScanRequest) obj);
        return null;
    }

    /**
     * Walks a staging directory depth-first, deleting every file whose category is not wanted and
     * every entry whose prefixed path starts with an exclusion, and records each excluded entry's
     * relative path in deletePaths. Kept directories are descended into, while excluded
     * directories are removed whole without descending. A null listing, which File.listFiles
     * returns for a non-directory or an I/O error, ends the call quietly.
     */
    public final void deleteUnmatchedFiles(File tempPackageDir, List dataPathFilter, List mimeTypeCheckList, ArrayList deletePaths) throws IOException {
        File[] listFiles = tempPackageDir.listFiles();
        if (listFiles == null) {
            ShareCloudTools.logInfo("CommonDataScanner", "deleteFromPmsDir files is empty:" + tempPackageDir);
            return;
        }
        for (File file : listFiles) {
            boolean isDirectory = file.isDirectory();
            ensureActive();
            String path = file.getCanonicalPath();
            boolean mimeTypeMatched = true;
            if (file.isFile()) {
                int mimeType = FileTypeRegistry.categoryOfFile(file);
                ShareCloudTools.logDebug("CommonDataScanner", "isFilterDataPath mimeType:" + mimeType + " path:" + path);
                // A 0 in the list accepts every category; directories skip this check and always
                // count as matched.
                mimeTypeMatched = mimeTypeCheckList.contains(0) || mimeTypeCheckList.contains(mimeType);
            }
            // files of an unwanted mime type are deleted right away
            if (mimeTypeMatched) {
                String relativePath = "";
                // Example: dataDir canonical "/s/app" (length 6) and entry "/s/app/cache" give
                // relativePath "/cache". The guard stops substring from running when the entry
                // path is shorter than the root.
                int length = dataDir.getCanonicalPath().length();
                if (path != null && path.length() >= length && length >= 0) {
                    try {
                        relativePath = path.substring(length);
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, new StringBuilder("substring exception: "), "CommonDataScanner");
                    }
                }
                String filterTag = CodeUtils.appendTwo(new StringBuilder(), prefix, relativePath);
                String SEPARATOR = File.separator;
                // The trailing separator lets an exclusion such as prefix + "/cache/" match the
                // directory "cache" and everything under it, but not a sibling named "cachex".
                if (!filterTag.endsWith(SEPARATOR)) {
                    filterTag = StringHelper.concat(filterTag, SEPARATOR);
                }
                boolean matched = false;
                Iterator filterListIterator = dataPathFilter.iterator();
                while (true) {
                    if (!filterListIterator.hasNext()) {
                        break;
                    }
                    // The first exclusion that the tag starts with decides; the order of the list
                    // does not change the outcome.
                    if (filterTag.startsWith((String) filterListIterator.next())) {
                        matched = true;
                        break;
                    }
                }
                // Not excluded, so the entry is kept; a directory is still searched for excluded
                // children.
                if (!matched) {
                    if (isDirectory) {
                        deleteUnmatchedFiles(file, dataPathFilter, mimeTypeCheckList, deletePaths);
                    }
                    continue;
                }
                // Only excluded entries are recorded; files dropped for their category are deleted
                // without a record, so their listing lines stay.
                deletePaths.add(relativePath);
            }
            ShareCloudTools.logInfo("CommonDataScanner", "deleteFromPmsDir " + tempPackageDir + " ," + isDirectory);
            // Reached both for category-rejected files and for excluded entries.
            FileUtils.deleteFile(file);
            // A leftover entry aborts the whole walk, so filterDataFile never rewrites the listing
            // for a deletion that did not take place.
            if (file.exists()) {
                throw new IOException("deleteFromTempDir error = " + tempPackageDir + " ,directory " + isDirectory);
            }
        }
    }

    /**
     * Rebinds every root-specific field from the request and rebuilds the staging directory for
     * that root. An unknown root type throws IllegalArgumentException before anything is deleted.
     * When the app has no rules, the method returns before the old staging directory is cleared.
     */
    public void scanAppData(ScanRequest request) throws CException {
        appInfo = request.appInfo;
        rootType = request.rootType;
        long startTime = System.currentTimeMillis();
        LogUtil2.logInfo(new StringBuilder().append("execute ").append(appInfo.getAppId()).append(" rootType:"), rootType, "CommonDataScanner");
        if ("/sandbox".equals(rootType)) {
            relativeDir = appInfo.getSandboxRelativeParentDir();
            briefFile = appInfo.getSandboxBriefFile();
            pathFilter = new DispatchPredicate(10);
        } else if ("/sdata".equals(rootType)) {
            relativeDir = appInfo.getUserDataDir();
            briefFile = appInfo.getDataBriefFile();
            pathFilter = new DispatchPredicate(11);
        } else {
            throw new IllegalArgumentException("unknown pms rootType");
        }
        dataDir = new File(relativeDir);
        String type = rootType;
        prefix = "";
        switch (type) {
            case "/sandbox":
                prefix = StoragePaths.getMediaAndroidPath();
                break;
            case "/sdata":
                prefix = StoragePaths.DATA_PATH;
                break;
        }
        List backupRuleList = appInfo.getBackupRule();
        if (CollectionUtils.isEmpty(backupRuleList)) {
            ShareCloudTools.logInfo("CommonDataScanner", "scanUserData backupRuleList is null");
            return;
        }
        // Clears earlier staging output so it does not mix with this run.
        FileUtils.deleteFile(dataDir);
        Iterator iterator = backupRuleList.iterator();
        while (iterator.hasNext()) {
            BackupRule backupRule = (BackupRule) iterator.next();
            List pathList = backupRule.getPaths();
            if (CollectionUtils.isEmpty(pathList)) {
                ShareCloudTools.logWarning("CommonDataScanner", "scan Rule. pathList isEmpty");
            } else {
                Iterator it = pathList.iterator();
                while (it.hasNext()) {
                    // scanByRule runs once for each path that passes the filter, and each call
                    // itself rechecks and processes every path of the rule.
                    if (pathFilter.test(((String) it.next()))) {
                        scanByRule(backupRule);
                    }
                }
            }
        }
        int appType = appInfo.getAppType();
        // Only apps of type 3 have their scan recorded, using the start time taken before any
        // copying.
        if (appType == 3) {
            SharedHolder.instance.updatePmsScannerBrief(startTime, this.appInfo.getAppId(), this.rootType);
        }
    }

    /**
     * Prunes one staged copy against a rule's exclusions and rewrites its listing so removed
     * entries no longer appear. It returns early and leaves the listing as it is when the listing
     * is missing, when there are no exclusions, when the staged directory is missing, or when
     * nothing was excluded.
     */
    public final void filterDataFile(File tempPackageDir, File briefFile, List dataPathFilter, List mimeTypeCheckList) throws IOException {
        ShareCloudTools.logInfo("CommonDataScanner", "filterDataFile start");
        if (briefFile.exists()) {
            if (CollectionUtils.isEmpty(dataPathFilter)) {
                ShareCloudTools.logWarning("CommonDataScanner", "filterDataFile no data path filter");
                return;
            }
            ShareCloudTools.logInfo("CommonDataScanner", "filterDataFile txt start");
            ArrayList deletePaths = new ArrayList();
            if (!tempPackageDir.exists()) {
                ShareCloudTools.logInfo("CommonDataScanner", "filterDataFile tempPackageDir not exist");
                return;
            }
            ensureActive();
            deleteUnmatchedFiles(tempPackageDir, dataPathFilter, mimeTypeCheckList, deletePaths);
            if (deletePaths.isEmpty()) {
                ShareCloudTools.logInfo("CommonDataScanner", "filterDataFile end deletePaths isEmpty");
                return;
            }
            // If excluding emptied the staged directory, the path below this block deletes the
            // listing outright instead of rewriting it.
            String[] subFiles = tempPackageDir.list();
            if (subFiles != null && subFiles.length != 0) {
                // The scanner-level brief file is removed first and is only recreated by the copy
                // in the finally block.
                Files.deleteIfExists(this.briefFile.toPath());
                ShareCloudTools.logInfo("CommonDataScanner", "deleteFilterLine start");
                ensureActive();
                // The rewrite goes to a sibling temp file, so the listing being read is never
                // written while it is open.
                File tempFile = new File(briefFile.getParent(), "temp_file");
                Files.deleteIfExists(tempFile.toPath());
                StringBuilder pathsBuffer = new StringBuilder();
                for (Iterator it = deletePaths.iterator(); it.hasNext(); ) {
                    String path = (String) it.next();
                    // Quoting keeps dots, brackets and similar characters in paths literal; paths
                    // "/a" and "/b" give (\Q<prefix>/a\E)|(\Q<prefix>/b\E).
                    pathsBuffer.append("(").append(Pattern.quote(prefix + path)).append(")");
                    if (it.hasNext()) {
                        pathsBuffer.append("|");
                    }
                }
                // An entry starts with its path and runs lazily to the first run of semicolons
                // followed by digits and a newline, so one match can span several lines but stops
                // at the end of that entry.
                String deletePathsRegex = "(" + pathsBuffer + ")" + "[\\s\\S]*?[;]+[0-9]+[\\n]";
                ShareCloudTools.logInfo("CommonDataScanner", "deleteFilterLine deletePathsRegex:" + deletePathsRegex);
                Pattern pattern = Pattern.compile(deletePathsRegex);
                StringBuilder sb = new StringBuilder();
                try {
                    try (BufferedReader reader = Files.newBufferedReader(briefFile.toPath());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempFile, true)) {
                        String firstLine = reader.readLine();
                        // If the first line does not start with the prefix, nothing is written,
                        // and the finally block then skips the copy.
                        if (TextUtils.isEmpty(firstLine) || !firstLine.startsWith(prefix)) {
                            ShareCloudTools.logInfo("CommonDataScanner", "deleteFilterLine first line is invalid");
                        } else {
                            sb.append(firstLine).append(System.lineSeparator());
                            // Counts lines added since the last flush; the first line is not
                            // counted.
                            int count = 0;
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // The regex runs per chunk, so an entry split across two chunks
                                // would survive. After 999 counted lines, a flush therefore waits
                                // for the next line that starts with the prefix, and every chunk
                                // except the last holds at least 1000 lines.
                                int count2 = count + 1;
                                // write in chunks, splitting only where a new entry starts
                                if (count2 >= 1000 && line.startsWith(prefix)) {
                                    ensureActive();
                                    writeFilteredString(fileOutputStream, pattern, sb.toString());
                                    sb.delete(0, sb.length());
                                    count = 0;
                                } else {
                                    count = count2;
                                }
                                sb.append(line).append(System.lineSeparator());
                            }
                            // Flushes the final chunk, which may be shorter.
                            writeFilteredString(fileOutputStream, pattern, sb.toString());
                            ShareCloudTools.logInfo("CommonDataScanner", "deleteFilterLine end");
                        }
                    }
                } finally {
                    // Runs even when reading fails, so whatever was filtered so far replaces the
                    // scanner brief and the temp file is always removed.
                    if (tempFile.length() > 0) {
                        java.nio.file.Files.copy(tempFile.toPath(), this.briefFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        ShareCloudTools.logInfo("CommonDataScanner", "deleteFilterLine tempFile is empty");
                    }
                    Files.deleteIfExists(tempFile.toPath());
                }
                ShareCloudTools.logInfo("CommonDataScanner", "deleteFilterLine end");
                ShareCloudTools.logInfo("CommonDataScanner", "filterDataFile end");
                return;
            }
            ShareCloudTools.logInfo("CommonDataScanner", "filterDataFile end deletePaths isEmpty");
            // The staged directory is empty, so the per-path listing is removed.
            Files.delete(briefFile.toPath());
            return;
        }
        ShareCloudTools.logWarning("CommonDataScanner", "filterDataFile txt file not exist");
    }

    @Override
    public String getModule() {
        return "CommonDataScanner";
    }

    @Override
    public void handleCancelException() {
        // On cancellation, the partial staging directory and the scanner brief are deleted so no
        // half-built copy remains.
        FileUtils.deleteFile(dataDir);
        FileUtils.deleteFile(briefFile);
    }

    /**
     * For each rule path accepted by the predicate, copies the path into the staging directory
     * through a PmsBackupSession, then prunes and collects its listing. Rules with no paths or no
     * mime types are skipped entirely.
     */
    public void scanByRule(BackupRule rule) throws CException {
        List pathList = rule.getPaths();
        if (CollectionUtils.isEmpty(pathList)) {
            ShareCloudTools.logWarning("CommonDataScanner", "scanUserDataByRule pathList isEmpty");
            return;
        }
        List mimeTypeList = rule.getMimeTypes();
        if (mimeTypeList == null || mimeTypeList.isEmpty()) {
            ShareCloudTools.logWarning("CommonDataScanner", "scanUserDataByRule mimeTypes isEmpty");
            return;
        }
        Iterator it = pathList.iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            if (pathFilter.test(path)) {
                ensureActive();
                String relativePath = ShareCloudTools.getRelativePathToZero(path);
                String destPath = CodeUtils.appendTwo(new StringBuilder(), relativeDir, relativePath);
                ShareCloudTools.logInfo("CommonDataScanner", "scanDataByRule destPath:" + CommonUtils.maskPackageName(destPath));
                String failMsg = "";
                // At most two attempts; each attempt opens and closes its own session.
                for (int i = 0; i < 2; i++) {
                    try (PmsBackupSession session = new PmsBackupSession(this, null, 0L, null, null)) {
                        // Apps with data run at timeout level 1, other apps at 0.
                        session.timeoutLevel = this.appInfo.isAppTypeWithData() ? 1 : 0;
                        List list = new ArrayList(2);
                        list.add(path);
                        list.add(destPath);
                        PmsParams pmsParams = new PmsParams("backup", "dir", list);
                        BackupResult backupResult = session.execute(pmsParams);
                        // A null result counts as failure.
                        Object value = Boolean.FALSE;
                        Object obj = backupResult.value;
                        if (obj != null) {
                            value = obj;
                        }
                        if (((Boolean) value)) {
                            break;
                        }
                        // Collects "attempt:log;" for each failed attempt, such as
                        // "0:<log>;1:<log>;", and is only reported in the exception.
                        failMsg = failMsg + i + ":" + session.log.toString() + ";";
                        ensureActive();
                        // After the second failure, an app with data aborts the whole scan with
                        // CException 12000; other apps log a warning and move on to the listing
                        // step.
                        if (i == 1) {
                            if (this.appInfo.isAppTypeWithData()) {
                                throw new CException(12000,
                                        "scan backup data failed: " + CommonUtils.maskAllAndJoin(list) + " msg:" + failMsg);
                            }
                            ShareCloudTools.logWarning("CommonDataScanner", "scan backup data failed:  " + CommonUtils.maskAllAndJoin(list));
                            break;
                        }
                        ShareCloudTools.logInfo("CommonDataScanner", "scan backup data retry " + i + " args:" + CommonUtils.maskAllAndJoin(list));
                        // Partial output from the failed attempt is removed before the retry.
                        FileUtils.deleteFile(new File(destPath));
                    }
                }
                File dir = new File(destPath);
                // The session's listing is looked for inside destPath: "/x/files" gives
                // "/x/files/files.txt", while "/x/files/" gives "/x/files/.txt".
                String fileName = destPath.endsWith("/") ? ".txt" : dir.getName() + ".txt";
                File file = new File(destPath, fileName);
                if (file.exists()) {
                    try {
                        // The rule's exclude list serves as the exclusions and its mime types as
                        // the wanted categories.
                        filterDataFile(new File(destPath), file, rule.getExclude(), mimeTypeList);
                        // If no scanner brief exists yet, this listing becomes it; an existing
                        // brief is left alone.
                        if (!briefFile.exists()) {
                            java.nio.file.Files.copy(file.toPath(), this.briefFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        // The per-path listing is removed from the staged tree after use.
                        FileUtils.deleteFile(file);
                    } catch (IOException e) {
                        // I/O failures surface as CException 12000 carrying only the message.
                        throw new CException(12000, e.getMessage());
                    }
                } else {
                    ShareCloudTools.logWarning("CommonDataScanner", "scan briefFile is no exist " + CommonUtils.maskPackageName(file.toString()));
                }
            }
        }
    }
}
