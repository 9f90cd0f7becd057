/*
 * Builds the SQL selection for querying media rows under one storage root, leaving out backup,
 * log, cache and similar folders, and walks file trees into maps from path to length.
 * buildStoragePathSelection picks its root from the shared MediaFileUtil.isSdCard flag, so that
 * flag must be set first. It joins one LIKE clause for the root with one NOT LIKE clause per block
 * pattern. The getCloneAllFileAndSizeInfo overloads recurse through directories and record file
 * lengths keyed by path.
 */
package com.hihonor.android.backup.common.mediafile;

import android.content.Context;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFileManagerUtil {
    private static final String TAG = "MediaFileManagerUtil";
    /**
     * Each block suffix ends with the closing quote of the LIKE literal, because
     * buildBlockPathFilterSelection opens the quote before the path and adds only a parenthesis
     * after the suffix.
     */
    private static final String PERCENT = "%'";
    private static final String HONOR_BACKUP = "/HonorBackup%'";
    private static final String LOG_DIR = "/log" + PERCENT;
    private static final String BETA_CLUB_DIR = "/BetaClub" + PERCENT;
    private static final String HIHONOR_HEALTH = "/honor/com.hihonor.health" + PERCENT;
    private static final String NOT_LIKE_SQL = "_data NOT LIKE \'";
    private static final String DATA_LIKE = "(_data LIKE '";
    private static final String QUERY_AND = " AND ";
    private static final int DEFAULT_MAP_SIZE = 16;
    /**
     * In LIKE, % also matches slashes, so this pattern excludes any path under the root that has a
     * folder ending in log at any depth. DOT_HIDDEN_FOLDER needs the dot right after the root, so
     * it only hits top-level hidden entries.
     */
    private static final String ANDROID_LOG_DIR = "/%log/%'";
    private static final String ANDROID_LOGS_DIR = "/%logs/%'";
    private static final String DOT_HIDDEN_FOLDER = "/.%'";
    private static final String CACHE_FOLDER = "/%/cache/%'";
    private static final String PHONE_CLONE_WIFI_FILE = "/Honor/CloudClone/wifi.txt'";
    private static final String PHONE_CLONE_TEMP_FILE = "/Honor/CloudClone/pic_favorite.txt'";
    private static final String BETA_CLUB_LOG_DIR = "/Honor/BetaClub/" + PERCENT;

    private static final String RCS_TEMP_FILE = "/RCS/.RCS_BACKUP/file_folder_map.txt'";
    private static final List<String> CLONE_BLOCK_PATHS = new ArrayList<>(Arrays.asList(HONOR_BACKUP,
            HIHONOR_HEALTH, LOG_DIR, BETA_CLUB_DIR));
    private static final List<String> CLONE_DOC_BLOCK_PATHS = new ArrayList<>(Arrays.asList(HONOR_BACKUP,
            HIHONOR_HEALTH, BETA_CLUB_DIR, BETA_CLUB_LOG_DIR, PHONE_CLONE_TEMP_FILE, PHONE_CLONE_WIFI_FILE,
            ANDROID_LOG_DIR, ANDROID_LOGS_DIR, DOT_HIDDEN_FOLDER, CACHE_FOLDER, RCS_TEMP_FILE));

    private static final String EXTERNAL = "external";
    private static final String NOMEDIA_FILE = ".nomedia";

    private MediaFileManagerUtil() {
    }

    /**
     * Emits one ' AND (_data NOT LIKE '<path><suffix>)' clause per entry, in list order, ready to
     * append after the root clause; an empty list gives an empty string.
     */
    private static String buildBlockPathFilterSelection(String path, List<String> noBackList) {
        StringBuilder selectionNew = new StringBuilder();
        for (String str : noBackList) {
            selectionNew.append(QUERY_AND);
            selectionNew.append("(");
            selectionNew.append(NOT_LIKE_SQL);
            selectionNew.append(path);
            selectionNew.append(str);
            selectionNew.append(")");
        }
        return selectionNew.toString();
    }

    private static String buildBlockPathsSelectionByType(String path, int backupType) {
        // document types use the wider block list
        if (backupType == 506 || backupType == 515) {
            return buildBlockPathFilterSelection(path, CLONE_DOC_BLOCK_PATHS);
        }
        return buildBlockPathFilterSelection(path, CLONE_BLOCK_PATHS);
    }

    private static String buildRootPathSelection(String path) {
        return DATA_LIKE + path + "%')";
    }

    /**
     * buildStoragePathSelection
     * description: 获取数据库查询语句
     *
     * @param context context
     * @param backupType backupType
     * @return String
     */
    public static String buildStoragePathSelection(Context context, int backupType) {
        if (context == null) {
            return null;
        }
        String[] storagePaths = StorageVolumeUtil.getStoragePath(context);
        // Null is returned when context or the first storage path is missing; index 1 is used only
        // while isSdCard is set.
        if (storagePaths[0] == null) {
            return null;
        }
        String rootDir;
        if (MediaFileUtil.isSdCard()) {
            rootDir = storagePaths[1];
        } else {
            rootDir = storagePaths[0];
        }
        // Example: root /storage/emulated/0 and type 503 give (_data LIKE '/storage/emulated/0%')
        // AND (_data NOT LIKE '/storage/emulated/0/HonorBackup%'), plus three more clauses for the
        // health, log and BetaClub patterns.
        return buildRootPathSelection(rootDir) + buildBlockPathsSelectionByType(rootDir, backupType);
    }

    /**
     * 遍历目录，得到该目录下的所有文件和文件路径
     *
     * @param root 遍历的根目录
     * @param fileNamePaiLList 路径列表
     * @return 路径列表
     */
    public static Map<String, Long> getCloneAllFileAndSizeInfo(File root, Map<String, Long> fileNamePaiLList) {
        // Adds each regular file's absolute path and length to the caller's map, recursing into
        // directories, and returns that same map; empty directories add nothing. A file root with
        // a null map, or a root that is neither a file nor a directory, only logs an error.
        if (root != null && fileNamePaiLList != null && root.isFile()) {
            // 如果是文件的话就直接添加到list中
            fileNamePaiLList.put(root.getAbsoluteFile().toString(), root.length());
        } else if (root != null && root.isDirectory()) {
            // 如果是目录的话就循环调用这个方法
            File[] allFiles = root.listFiles();
            if (allFiles != null && allFiles.length > 0) {
                for (File file : allFiles) {
                    getCloneAllFileAndSizeInfo(file, fileNamePaiLList);
                }
            }
        } else {
            LogUtil.e(TAG, "root is invalid");
        }
        return fileNamePaiLList;
    }

    /**
     * 遍历目录，得到该数组下的所有文件、文件夹和文件大小
     *
     * @param fileList 遍历的文件数组列表
     * @return 文件名和文件大小
     */
    public static Map<String, Long> getCloneAllFileAndSizeInfo(List<File> fileList) {
        // Merges the single-File results element by element, and a later element overwrites an
        // equal path. A plain file in the list still yields its own entry through the
        // null-listFiles case below.
        Map<String, Long> fileNamePaiLList = new HashMap<>(DEFAULT_MAP_SIZE);
        if (fileList != null) {
            for (File file : fileList) {
                fileNamePaiLList.putAll(getCloneAllFileAndSizeInfo(file));
            }
        }
        return fileNamePaiLList;
    }

    /**
     * 遍历目录，得到该文件夹下的所有文件、文件夹和文件大小
     *
     * @param folder 遍历的文件夹
     * @return 文件名和文件大小
     */
    public static Map<String, Long> getCloneAllFileAndSizeInfo(File folder) {
        // Keys come from FileHelper.getRealPath, unlike the two-argument overload, which uses
        // getAbsoluteFile; empty directories add no entry.
        Map<String, Long> fileNamePaiLList = new HashMap<>(DEFAULT_MAP_SIZE);
        if (folder != null) {
            if (folder.exists()) {
                File[] files = folder.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.exists()) {
                            if (file.isDirectory()) {
                                Map<String, Long> fileList = getCloneAllFileAndSizeInfo(file);
                                if (fileList.size() > 0) {
                                    fileNamePaiLList.putAll(fileList);
                                }
                            } else {
                                fileNamePaiLList.put(FileHelper.getRealPath(file), file.length());
                            }
                        }
                    }
                }
                // listFiles returns null when folder is not a directory or cannot be read. The
                // folder itself is then recorded with its length, so a single file yields a
                // one-entry map.
                if (files == null && folder.exists()) {
                    fileNamePaiLList.put(FileHelper.getRealPath(folder), folder.length());
                }
            }
        }
        return fileNamePaiLList;
    }
}
