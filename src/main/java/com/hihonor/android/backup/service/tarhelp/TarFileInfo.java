package com.hihonor.android.backup.service.tarhelp;

import java.io.File;
import java.util.List;

/**
 * Create a Class for locate Tar file, Include file path, file count and size.
 */
public class TarFileInfo {
    private String filePath;

    private long fileCount;

    private long size;

    private List<String> smallFileList;

    /**
     * Constructor method.
     * @param filePath file path
     * @param fileCount file count
     * @param size file size
     * @param smallFileList small file list
     */
    public TarFileInfo(String filePath, long fileCount, long size, List<String> smallFileList) {
        this.filePath = filePath;
        this.fileCount = fileCount;
        this.size = size;
        // The list is stored by reference, not copied, so later changes by the caller show through
        // getSmallFileList.
        this.smallFileList = smallFileList;
    }

    /**
     * A new File is made on every call. filePath must not be null, or the File constructor throws.
     */
    public File getFile() {
        return new File(filePath);
    }

    public long getFileCount() {
        return fileCount;
    }

    public long getSize() {
        return size;
    }

    public List<String> getSmallFileList() {
        return smallFileList;
    }

    public String getTarFilePath() {
        return filePath;
    }

    /**
     * Constructor method.
     * @param filePath file path
     * @param fileCount file count
     */
    public TarFileInfo(String filePath, long fileCount) {
        // This form leaves size at 0 and smallFileList null, so getSize and getSmallFileList
        // callers must allow for that.
        this.filePath = filePath;
        this.fileCount = fileCount;
    }
}
