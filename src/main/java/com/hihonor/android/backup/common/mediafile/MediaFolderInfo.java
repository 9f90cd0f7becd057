/*
 * Counts and sizes the media files of one type in a folder tree, for a folder described by a type
 * code and a relative path. calAllMediaChildCount puts the root in front of that path and walks
 * the tree recursively. It adds to running totals that getTotalCount and getTotalSize then report.
 */
package com.hihonor.android.backup.common.mediafile;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.backup.common.utils.FileMimeTypeUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;

public final class MediaFolderInfo {
    private static final String TAG = "MediaFolderInfo";

    private int totalCount;

    private long totalSize;

    private int folderType;

    private String destPath;

    private boolean isMulti;

    {
        // Totals are zeroed only here and no method resets them, so each calAllMediaChildCount
        // call adds onto earlier results.
        totalCount = 0;
        totalSize = 0;
    }

    public MediaFolderInfo(int folderType, String folderPath, boolean isMulti) {
        this.folderType = folderType;
        this.destPath = folderPath;
        this.isMulti = isMulti;
    }

    /**
     * Compares the raw code, without folding it through MediaFileUtil.getUIMediaType.
     */
    public boolean checkMediaType(int mediaType) {
        return mediaType == folderType;
    }

    /**
     * 获取媒体文件夹下面的多媒体总数
     *
     * @param filePath 文件夹路径
     * @param mediaType 多媒体类型
     */
    private void getAllMediaChildCount(String filePath, int mediaType) {
        // Counts only non-empty regular files whose folded type equals mediaType, with 504 and 505
        // accepted for each other. Zero-length files are skipped and directories are descended
        // into. A missing or empty folder adds nothing.
        File mediaFile = new File(filePath);
        if (mediaFile.exists() && mediaFile.isDirectory()) {
            File[] listFiles = mediaFile.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                return;
            }
            for (File file : listFiles) {
                if (file.isFile() && file.length() > 0) {
                    int fileMediaType = FileMimeTypeUtil.getFileMimeType(file);
                    fileMediaType = MediaFileUtil.getUIMediaType(fileMediaType);
                    if (mediaType == 504 || mediaType == 505) {
                        if (fileMediaType == 504 || fileMediaType == 505) {
                            totalCount++;
                            totalSize += file.length();
                        }
                    } else if (fileMediaType == mediaType) {
                        totalCount++;
                        totalSize += file.length();
                    } else {
                        LogUtil.w(TAG, "other type");
                    }
                } else {
                    if (file.isDirectory()) {
                        getAllMediaChildCount(FileHelper.getRealPath(file), mediaType);
                    } else {
                        LogUtil.w(TAG, "other file");
                    }
                }
            }
        }
    }

    /**
     * calAllMediaChildCount
     * description: 获取特定目录下的多媒体文件，包括子目录
     *
     * @param rootPath 特定目录
     * @param mediaType 多媒体类型
     */
    public void calAllMediaChildCount(String rootPath, int mediaType) {
        // The two parts are joined with no separator, so one of them must supply the slash, as in
        // /storage/emulated/0 plus /DCIM/Camera.
        StringBuilder filePath = new StringBuilder(rootPath).append(destPath);
        getAllMediaChildCount(filePath.toString(), mediaType);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getDestPath() {
        return destPath;
    }

    public int getFolderType() {
        return folderType;
    }

    public boolean isMulti() {
        return isMulti;
    }
}
