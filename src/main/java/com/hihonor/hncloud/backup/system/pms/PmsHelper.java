/*
 * Builds the text commands for pms backup, restore, move and brief operations, and resolves the
 * cache directories those commands use. Each command builder checks its two paths with
 * CollectionUtils.isEmpty and joins a verb, the source and the destination with single spaces.
 * When either path is empty, the builder logs and returns an empty string, so callers must check
 * for that before using the command. The cache-path resolvers walk a directory on disk to find the
 * folder that holds the backup content. The validators reject the negative codes returned from
 * session and task calls.
 */
package com.hihonor.hncloud.backup.system.pms;

import androidx.annotation.Keep;

import java.io.File;
import java.io.IOException;

import unnamed.CommonUtils4;
import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.LogHelper;

@Keep
public class PmsHelper {
    private static final String TAG = "PmsHelper";

    /**
     * 获取备份命令
     *
     * @param filePath   需要备份的文件或目录
     * @param backupPath 缓存文件的路径
     * @return 备份的命令
     */
    public static String getBackupCmd(String filePath, String backupPath) {
        // Example: getBackupCmd("/data/data/a", "/cache/a") returns "backup dir /data/data/a
        // /cache/a", with both paths inserted exactly as passed.
        if (!CollectionUtils.isEmpty(filePath) && !CollectionUtils.isEmpty(backupPath)) {
            return "backup dir " + filePath + " " + backupPath;
        } else {
            AppLogger.error(TAG, "getBackupCmd resPath or destPath is empty", null);
            return "";
        }
    }

    /**
     * 获取备份命令
     *
     * @param filePath   需要备份的文件或目录
     * @param backupPath 缓存文件的路径
     * @return 备份的命令
     */
    public static String getBackupFileCmd(String filePath, String backupPath) {
        if (!CollectionUtils.isEmpty(filePath) && !CollectionUtils.isEmpty(backupPath)) {
            // Uses the same checks as getBackupCmd, but the verb targets a single file instead of
            // a directory.
            return "backup file " + filePath + " " + backupPath;
        } else {
            AppLogger.error(TAG, "getBackupFileCmd resPath or destPath is empty", null);
            return "";
        }
    }

    /**
     * 获取brief命令
     *
     * @param resFilePath 需要获取brief文件或目录
     * @param isDir       待获取brief是文件还是目录
     * @param briefPath   brief存储的路径
     * @return pms 拼接命令
     */
    public static String getBriefCmd(String resFilePath, boolean isDir, String briefPath) {
        if (!CollectionUtils.isEmpty(resFilePath) && !CollectionUtils.isEmpty(briefPath)) {
            // isDir picks the variant: true gives "get_brief dir" and false gives "get_brief
            // byfile", followed by the two paths separated by spaces.
            String briefCmd = isDir
                    ? "get_brief dir" : "get_brief byfile";
            return briefCmd + " " + resFilePath + " " + briefPath;
        }
        AppLogger.error(TAG, "getBackupCmd filePath or cachePath is empty", null);
        return "";
    }

    /**
     * 获取brief缓存路径
     *
     * @return brief文件路径
     */
    public static String getBriefPath() {
        StringBuilder briefPath = new StringBuilder();
        // Reads the files directory from CommonUtils4.context, which must already be set. The
        // result is <filesDir>/brief/brief.txt, and nothing is created on disk.
        briefPath.append(CommonUtils4.context.getFilesDir())
                .append(File.separator)
                .append("brief")
                .append(File.separator)
                .append("brief.txt");

        return briefPath.toString();
    }

    /**
     * 获取短信Sandbox缓存路径
     *
     * @param cachePath 当前路径
     * @return 短信沙箱恢复路径
     */
    public static String getChatSmsSandboxCachePath(String cachePath) {
        // Every non-matching or failing path in this method returns an empty string, never null,
        // so one emptiness check covers all of them.
        if (CollectionUtils.isEmpty(cachePath)) {
            return "";
        }

        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()) {
            return "";
        }
        try {
            if (cacheFile.isDirectory()) {
                File[] listFiles = cacheFile.listFiles();
                if (listFiles == null) {
                    return "";
                }
                // A directory whose only entry is itself a directory is treated as a wrapper, and
                // the search recurses into that child. For example, /x containing only folder y
                // continues from the canonical path of y.
                if (listFiles.length == 1 && listFiles[0].isDirectory()) {
                    String subCachePath = listFiles[0].getCanonicalPath();
                    return getChatSmsSandboxCachePath(subCachePath);
                }
                // When the directory has the same name as its parent, as in /cache/sms/sms, the
                // parent path is returned instead.
                if (cacheFile.getParentFile().getName().equals(cacheFile.getName())) {
                    return cacheFile.getParentFile().getCanonicalPath();
                } else if (listFiles.length == 2) {
                    if (listFiles[0].getName().startsWith(listFiles[1].getName())) {
                        if (listFiles[0].getName().endsWith(".txt")) {
                            return listFiles[0].getParentFile().getCanonicalPath();
                        }
                    } else {
                        if (listFiles[1].getName().startsWith(listFiles[0].getName())) {
                            if (listFiles[1].getName().endsWith(".txt")) {
                                return listFiles[1].getParentFile().getCanonicalPath();
                            }
                        }
                    }
                }
            }
        } catch (IOException io) {
            // If a canonical-path lookup fails, the error is logged and the method falls through
            // to the empty-string result.
            AppLogger.error(TAG, " getRestoreCachePath occur IOException", null);
        }
        return "";
    }

    /**
     * Returns null, not an empty string, when the path has no parent, as with a bare name such as
     * "a.txt". Otherwise it prefers the canonical parent path and falls back to the unresolved one
     * if resolution throws.
     */
    public static String getParentPath(String path) {
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            LogHelper.warn("getParentPath is null:", path, TAG);
            return null;
        }
        String result;
        try {
            result = parentFile.getCanonicalPath();
        } catch (IOException e) {
            result = parentFile.getPath();
        }
        return result;
    }

    /**
     * 获取恢复命令
     *
     * @param cachePath    缓存路径
     * @param originalPath 原始路径
     * @return 恢复的命令
     */
    public static String getRestoreCmd(String cachePath, String originalPath) {
        if (!CollectionUtils.isEmpty(cachePath) && !CollectionUtils.isEmpty(originalPath)) {
            // Example: cache /c/x and original /data/data/x give "restore dir /c/x /data/data/x".
            return "restore dir " + cachePath + " " + originalPath;
        } else {
            AppLogger.error(TAG, "getRestoreCmd cachePath or originalPath is empty", null);
            return "";
        }
    }

    /**
     * Uses the same checks and layout as getRestoreCmd, differing only in the "move dir" verb.
     */
    public static String getRestoreMoveCmd(String cachePath, String originalPath) {
        if (!CollectionUtils.isEmpty(cachePath) && !CollectionUtils.isEmpty(originalPath)) {
            return "move dir " + cachePath + " " + originalPath;
        } else {
            AppLogger.error(TAG, "getRestoreMoveCmd cachePath or originalPath is empty", null);
            return "";
        }
    }

    /**
     * 获取Sandbox缓存路径
     *
     * @param cachePath 沙箱备份路径
     * @return 沙箱恢复路径
     */
    public static String getSandboxCachePath(String cachePath) {
        if (CollectionUtils.isEmpty(cachePath)) {
            return "";
        }

        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()) {
            return "";
        }
        try {
            if (cacheFile.isDirectory()) {
                File[] listFiles = cacheFile.listFiles();
                if (listFiles != null) {
                    // A single child directory hands off to getChatSmsSandboxCachePath, whose
                    // result may be empty. Any other directory layout returns this directory's
                    // canonical path, and an existing plain file returns an empty string.
                    if (listFiles.length == 1 && listFiles[0].isDirectory()) {
                        String subCachePath = listFiles[0].getCanonicalPath();
                        return getChatSmsSandboxCachePath(subCachePath);
                    }
                }
                return cacheFile.getCanonicalPath();
            }
        } catch (IOException io) {
            AppLogger.error(TAG, " getRestoreCachePath occur IOException", null);
        }
        return "";
    }

    /**
     * 判断会话id是否合法
     *
     * @param sessionId 会话id
     * @return true/false 会话id合法/不合法
     */
    public static boolean isValidSessionId(int sessionId) {
        // Only -1 and -2 are rejected, each with its own log line. Every other value, including
        // other negative numbers, counts as valid.
        if (sessionId == -1) {
            AppLogger.error(TAG, "isValidSessionId false: call failed", null);
            return false;
        }
        if (sessionId == -2) {
            AppLogger.error(TAG, "isValidSessionId false: call without permission", null);
            return false;
        }
        return true;
    }

    /**
     * 判断task返回值是否合法
     *
     * @param taskId 恢复过程的taskId
     * @return true/false task返回值合法/不合法
     */
    public static boolean isValidTaskId(int taskId) {
        // Extends the session check with -3 and -4. As there, any value outside these four codes
        // is accepted.
        if (taskId == -1) {
            AppLogger.error(TAG, "isValidTaskId false: call failed", null);
            return false;
        }
        if (taskId == -2) {
            AppLogger.error(TAG, "isValidTaskId false: call without permission", null);
            return false;
        }
        if (taskId == -3) {
            AppLogger.error(TAG, "isValidTaskId false: unsupported cmd", null);
            return false;
        }
        if (taskId == -4) {
            AppLogger.error(TAG, "isValidTaskId false: repeated cmd", null);
            return false;
        }
        return true;
    }
}
