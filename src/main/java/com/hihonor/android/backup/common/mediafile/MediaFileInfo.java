/*
 * Holds one media file or folder: its source and destination paths, file name, directory flag and
 * a comparison state code. Callers fill it through setters and read it back. addSameAllStateToSet
 * collects the source paths of entries whose state is STATE_SAME_ALL.
 */
package com.hihonor.android.backup.common.mediafile;

import java.util.HashSet;
import java.util.Set;

/**
 * 多媒体的文件夹信息
 *
 */
public class MediaFileInfo {
    public static final int STATE_DEST_DIR_EXISTS = 6;
    public static final int STATE_DEST_DIR_NOT_EXISTS = 5;
    public static final int STATE_DEST_NOT_EXISTS = 4;
    public static final int STATE_NOT_EXISTS = 2;
    public static final int STATE_NOT_MEDIA = 3;
    /**
     * An unset state field is 0, which equals STATE_SAME_ALL, so a new instance counts as fully
     * matching until setState is called.
     */
    public static final int STATE_SAME_ALL = 0;
    public static final int STATE_SAME_NAME = 1;
    private static final int DEFAULT_SET_SIZE = 16;
    private String destFilePath;
    private String destRootPath;
    private boolean dirType;
    private String fileName;
    private String srcFileRootPath;
    private int state;
    private String srcFilePath;

    public MediaFileInfo() {
    }

    public MediaFileInfo(String srcPath) {
        srcFilePath = srcPath;
    }

    public Set<String> addSameAllStateToSet(Set<String> wholeSet) {
        // A null set is replaced by a new one of capacity 16, and the set is returned so one set
        // can be passed through many instances in turn; three infos with states 0, 1 and 0 add two
        // source paths.
        Set<String> realSet = wholeSet == null ? new HashSet<>(DEFAULT_SET_SIZE) : wholeSet;
        if (state == STATE_SAME_ALL) {
            realSet.add(srcFilePath);
        }
        return realSet;
    }

    public String getDestFilePath() {
        return destFilePath;
    }

    public String getDestFullFilePath() {
        // Plain concatenation with no separator added: "/a/b/" and "c.jpg" give "/a/b/c.jpg", so
        // destFilePath must end with a separator, and a null part appears as the text null.
        return destFilePath + fileName;
    }

    public String getDestRootPath() {
        return destRootPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSrcFilePath() {
        return srcFilePath;
    }

    public String getSrcFileRootPath() {
        return srcFileRootPath;
    }

    public int getState() {
        return state;
    }

    public boolean isDirType() {
        return dirType;
    }

    public void setDestFilePath(String filePath) {
        destFilePath = filePath;
    }

    public void setDestRootPath(String rootPath) {
        destRootPath = rootPath;
    }

    /**
     * 设置是否文件夹，false:表示文件
     *
     * @param dirFlag 是否是文件夹
     */
    public void setDirType(boolean dirFlag) {
        dirType = dirFlag;
    }

    public void setFileName(String filePath) {
        fileName = filePath;
    }

    public void setSrcFilePath(String filePath) {
        srcFilePath = filePath;
    }

    public void setSrcFileRootPath(String rootPath) {
        srcFileRootPath = rootPath;
    }

    public void setState(int stateCode) {
        state = stateCode;
    }
}
