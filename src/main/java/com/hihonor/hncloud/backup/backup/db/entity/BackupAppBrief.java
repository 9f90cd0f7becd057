/*
 * Mutable data holder for a short record of one backed-up entry: an int id, a long size and
 * modification time, root and relative path strings, a mode string and an int node type. Each
 * field has a plain getter and setter with no validation, and @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;

/**
 * 应用备份信息简略实体
 */
@Keep
public class BackupAppBrief extends BaseBackupAppBean {
    private int id;

    private long fileSize;

    private String rootPath;

    private long modifyTime;

    private String mode;

    private int nodeType;

    private String relativePath;

    /**
     * Overrides the supertype's accessor, so code holding a BaseBackupAppBean reads this object's
     * own id field.
     */
    @Override
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getRootPath() {
        return this.rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getNodeType() {
        return this.nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getRelativePath() {
        return this.relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }
}
