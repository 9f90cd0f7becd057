/*
 * Tracks user-requested downloads and moves finished files from the download cache into the public
 * HnCloud/Drive/Download folder. addDownloadList records each bean in downloadTasks and hands the
 * list to the sync manager's queue. saveDownloadedFile picks a free target name, checks that both
 * paths stay inside their directories, copies the file and raises successCount.
 * showDownloadEndTips shows one summary toast once no task remains, then resets the counters.
 * These are plain static fields shared without locking.
 */
package com.hihonor.hncloud.drive.manager;

import android.content.Context;
import android.os.Environment;

import com.hihonor.hncloud.drive.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.io.AccessDeniedException;
import java.nio.file.FileAlreadyExistsException;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ApiClient;
import unnamed.CloudAppUtils;
import unnamed.CommonUtils3;
import unnamed.CommonUtils4;
import unnamed.CoroutineScopes;
import unnamed.DriveConfigConverter;
import unnamed.DriveDownloadBean;
import unnamed.ExceptionLogger;
import unnamed.LogUtil2;
import unnamed.Preconditions2;
import unnamed.StringBuilderHelper;
import unnamed.StringUtils2;

import kotlin.text.StringsKt;

public final class DriveSaveFileManager {
    /**
     * Counts files copied to the download folder since the last summary toast; a value of zero at
     * toast time selects the error message.
     */
    public static int successCount;
    /**
     * Set once a file reaches the save step, meaning a summary toast is owed; it is cleared when
     * that toast is shown.
     */
    public static boolean downloadPending;
    public static final DriveSaveFileManager INSTANCE = new DriveSaveFileManager();
    /**
     * Keyed by downloadSource and driveFileId joined with an underscore, so source 1 and id 42
     * give "1_42"; a repeated pair replaces the earlier bean.
     */
    public static final ConcurrentHashMap<String, DriveDownloadBean> downloadTasks = new ConcurrentHashMap<>();
    public static final MutableStateFlow mutableDownloadState = ApiClient.createFlow(null);
    public static final MutableStateFlow downloadState = DriveSaveFileManager.mutableDownloadState;

    /**
     * Shows nothing while no file is pending or while any task is still in downloadTasks, so only
     * a call made after the map empties produces the toast.
     */
    public static void showDownloadEndTips() {
        int size = downloadTasks.size();
        if (!downloadPending || size > 0) {
            return;
        }
        Context context = CommonUtils4.context;
        String tips = successCount > 0 ? context.getString(R.string.cloud_drive_toast_download_complate, context.getString(R.string.cloud_drive_file_location_summery)) : context.getString(R.string.cloud_drive_toast_download_error);
        Preconditions2.checkNotNull(tips);
        successCount = 0;
        downloadPending = false;
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopes.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> DriveSaveFileManagerDownloadEndTipsKt.downloadEndTips(tips, cont));
    }

    /**
     * Creates any missing parent directories, then copies and confirms the copy exists. A target
     * that already exists counts as success, while other I/O failures are logged and return false.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        try {
            File file = new File(targetPath);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            Path copy = Files.copy(new File(sourcePath).toPath(), file.toPath());
            if (copy != null) {
                // Files.copy without options does not overwrite, so an existing target goes to the
                // FileAlreadyExistsException branch instead.
                return Files.exists(copy, Arrays.copyOf(new LinkOption[0], 0));
            }
        } catch (FileAlreadyExistsException e) {
            DriveConfigConverter.logDebug("DriveSaveFileManager", "File already exists: ".concat(targetPath));
            return true;
        } catch (AccessDeniedException e) {
            DriveConfigConverter.logDebug("DriveSaveFileManager", "Permission denied when copying " + targetPath + ": " + e.getMessage());
        } catch (IOException e) {
            DriveConfigConverter.logDebug("DriveSaveFileManager", "Failed to copy " + targetPath + ": " + e.getMessage());
        }
        return false;
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved before the
     * prefix test; any resolution failure counts as outside.
     */
    private static boolean isWithinDirectory(String basePath, String path) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops sibling names from matching: with base /a/Download, the
            // path /a/DownloadX/f fails because the prefix tested is /a/Download/.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static void resetDownloadToast() {
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopes.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> DriveSaveFileManagerResetDownloadToastKt.resetDownloadToast(cont));
    }

    /**
     * Synchronized on the singleton, so concurrent calls register and enqueue their lists one
     * after another.
     */
    public final synchronized void addDownloadList(List downloadList) {
        Preconditions2.checkNotNullParameter(downloadList, "downloadList");
        Iterator it = downloadList.iterator();
        while (it.hasNext()) {
            DriveDownloadBean driveDownloadBean = (DriveDownloadBean) it.next();
            downloadTasks.put(driveDownloadBean.downloadSource + "_" + driveDownloadBean.driveFileId, driveDownloadBean);
        }
        DriveSyncManager.INSTANCE.getClass();
        DriveSyncManager.downloadQueue.enqueue(downloadList);
    }

    public static void saveDownloadedFile(DriveDownloadBean driveDownloadBean, String saveKey, String cacheKey) {
        long driveFileId = driveDownloadBean.driveFileId;
        String downloadCachePath = CloudAppUtils.getDownloadCachePath(driveFileId);
        String separator = File.separator;
        String fileName = driveDownloadBean.fileName;
        String cachePath = downloadCachePath + separator + driveDownloadBean.attachmentId + separator + fileName;
        // For "report.tar.gz" the base is "report.tar" and the extension is "gz"; a name with no
        // dot keeps itself as the base and gets an empty extension.
        String substringBeforeLast = StringsKt.substringBeforeLast(fileName, ".", fileName);
        int lastIndexOf = fileName.lastIndexOf(".");
        String substring = lastIndexOf == -1 ? "" : fileName.substring(lastIndexOf + 1, fileName.length());
        String joinPathParts = StringBuilderHelper.joinPathParts(Environment.getExternalStorageDirectory().getPath(), separator, "HnCloud/Drive/Download", separator);
        String targetPath = StringUtils2.combinePath(joinPathParts, fileName);
        if (LogUtil2.exists(targetPath)) {
            // Counts upward until a free name is found: report.pdf, then report(1).pdf, then
            // report(2).pdf; a dotless name gives notes(1).
            int i = 0;
            do {
                i++;
                targetPath = joinPathParts + substringBeforeLast + "(" + i + ")" + (lastIndexOf == -1 ? "" : "." + substring);
            } while (LogUtil2.exists(targetPath));
        }
        // A file name holding segments such as "../" could resolve outside the download or cache
        // folder; such a file is skipped with only a warning.
        if (!isWithinDirectory(joinPathParts, targetPath) || !isWithinDirectory(downloadCachePath, cachePath)) {
            DriveConfigConverter.logWarn("DriveSaveFileManager", "downloadEnd file name resolves outside of its directory");
            return;
        }
        ExceptionLogger.logMessageWithPath("downloadEnd save download success path: ", targetPath, "DriveSaveFileManager");
        int downloadSource = driveDownloadBean.downloadSource;
        ConcurrentHashMap<String, DriveDownloadBean> concurrentHashMap = downloadTasks;
        // Source 1 marks the toast as owed even if the copy later fails, so the summary can still
        // report an error.
        if (downloadSource == 1) {
            downloadPending = true;
            // With no entry under saveKey, the cache file is deleted after a successful copy, and
            // success is counted only if both the copy and the delete succeed.
            if (concurrentHashMap.get(saveKey) == null) {
                DriveConfigConverter.logWarn("DriveSaveFileManager", "downloadEnd save download success copy and delete");
                boolean result = copyFile(cachePath, targetPath);
                ExceptionLogger.logBoolean("fileCopyAndDelete ret = ", "DriveSaveFileManager", result);
                if (result) {
                    result = new File(cachePath).delete();
                    ExceptionLogger.logBoolean("fileCopyAndDelete delete cache file del = ", "DriveSaveFileManager", result);
                }
                if (result) {
                    successCount++;
                    return;
                }
                return;
            }
            DriveConfigConverter.logWarn("DriveSaveFileManager", "downloadEnd save download success, copy");
            // With the entry still present, the cached file is kept: its path is recorded
            // asynchronously and the file is copied without deleting it.
            kotlinx.coroutines.BuildersKt.launch(CoroutineScopes.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> DriveSaveFileManagerUpdateFileCachePathKt.updateFileCachePathAsync(driveFileId, cachePath, cont));
            if (copyFile(cachePath, targetPath)) {
                successCount++;
                return;
            }
            return;
        }
        // Other sources are saved only when cacheKey is registered; otherwise nothing is copied
        // and no toast becomes pending.
        if (concurrentHashMap.get(cacheKey) != null) {
            downloadPending = true;
            DriveConfigConverter.logWarn("DriveSaveFileManager", "downloadEnd cache download success, copy file");
            if (copyFile(cachePath, targetPath)) {
                successCount++;
            }
        }
    }
}
