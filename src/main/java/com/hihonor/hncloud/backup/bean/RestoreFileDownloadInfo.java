package com.hihonor.hncloud.backup.bean;

import unnamed.BaseDownloadInfo;

/**
 * Plain holder of the restore fields on top of BaseDownloadInfo. Nothing is validated, so every
 * field stays null or 0 until its setter runs.
 */
public class RestoreFileDownloadInfo extends BaseDownloadInfo {
    /**
     * root path.
     */
    private String rootPath;

    /**
     * relative path.
     */
    private String relativePath;

    /**
     * app type.
     */
    private int appType;

    /**
     * file id.
     */
    private String fileId;

    /**
     * file name.
     */
    private String fileName;

    /**
     * Has no fixed set of values here; callers decide what each int means.
     */
    private int status;

    /**
     * Obtain app type.
     *
     * @return App type.
     */
    public int getAppType() {
        return appType;
    }

    /**
     * Obtain file id.
     *
     * @return File Id.
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Obtain file name.
     *
     * @return File name.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Obtain relative path
     *
     * @return Relative path.
     */
    public String getRelativePath() {
        return relativePath;
    }

    /**
     * Obtain root path.
     *
     * @return Root path.
     */
    public String getRootPath() {
        // The root and relative paths are kept apart. Nothing in this class joins them into a full
        // path.
        return rootPath;
    }

    /**
     * Obtain status.
     *
     * @return Status.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Set app type.
     *
     * @param appType App type.
     */
    public void setAppType(int appType) {
        this.appType = appType;
    }

    /**
     * Set file id.
     *
     * @param fileId File id.
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Set file name.
     *
     * @param fileName File name.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Set relative path.
     *
     * @param relativePath Relative path.
     */
    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    /**
     * Set root path.
     *
     * @param rootPath Root path.
     */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * Set status.
     *
     * @param status Status.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
