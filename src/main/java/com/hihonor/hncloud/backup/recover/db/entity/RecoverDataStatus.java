package com.hihonor.hncloud.backup.recover.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import unnamed.CollectionUtils;
import unnamed.CloudFileDownloadInfo;

@Keep
@Entity(tableName = "cbk_app_data_recover_status")
public class RecoverDataStatus {
    /**
     * With autoGenerate on an int key, Room treats 0 as unset on insert, so new rows should keep
     * id 0 and take the value SQLite assigns.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    /** 数据库映射的恢复资产文件对应的应用 id */
    @ColumnInfo(name = "app_id")
    private String appId;

    /** 数据库映射的恢复应用类型 */
    @ColumnInfo(name = "app_type")
    private int appType;

    /** 数据库映射的云端资产文件 id */
    @ColumnInfo(name = "file_id")
    private String fileId;

    /** 数据库映射的本地资产文件存储根路径 */
    @ColumnInfo(name = "root_path")
    private String rootPath;

    /** 数据库映射的资产文件相对存储路径 */
    @ColumnInfo(name = "relative_path")
    private String relativePath;

    /** 数据库映射的资产文件名 */
    @ColumnInfo(name = "file_name")
    private String fileName;

    /** 数据库映射的资产文件类型 */
    @ColumnInfo(name = "file_type")
    private int fileType;

    /** 数据库映射的资产文件 hash */
    @ColumnInfo(name = "hash")
    private String hash;

    /** 数据库映射的恢复任务 recordId */
    @NonNull
    @ColumnInfo(name = "record_id")
    private String recordId;

    /** 数据库映射的资产文件大小 */
    @ColumnInfo(name = "size")
    private long size;

    /** 数据库映射的云端下载路径 */
    @ColumnInfo(name = "cloud_path")
    private String cloudPath;

    /** 数据库映射的任务状态 */
    @ColumnInfo(name = "status")
    private int status;

    /** 数据库映射的任务标识(用于文件下载任务标识) */
    @ColumnInfo(name = "uuid")
    private String uuid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getRelativePath() {
        // Unlike the other getters, this one never returns null; a missing or empty path becomes
        // "", so callers can join it onto rootPath directly.
        if (CollectionUtils.isEmpty(relativePath)) {
            return "";
        }
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置下载任务标识
     *
     * @param uuid 任务标识符
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 获取下载任务标识
     *
     * @return 任务标识符
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * 根据当前 entity 对应属性构建下载任务信息
     *
     * @param savePath 指定的下载保存地址
     * @return 下载任务的对象类
     */
    public CloudFileDownloadInfo getFileDownloadInfo(String savePath) {
        // The download target is the savePath argument; rootPath and relativePath are not
        // consulted here. fileId, hash, size, status and recordId are not copied, so the download
        // info carries only name, cloud path, local path, appId and uuid.
        CloudFileDownloadInfo downloadInfo = new CloudFileDownloadInfo();
        downloadInfo.fileName = fileName;
        // Every download built from this entity gets the same fixed type string.
        downloadInfo.type = "backup";
        downloadInfo.localPath = savePath;
        downloadInfo.cloudPath = cloudPath;
        downloadInfo.appId = appId;
        // uuid is copied as is, so it should be set before this call if the download needs a task
        // id; otherwise the info carries null.
        downloadInfo.uuid = uuid;
        return downloadInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out id, recordId, size, cloudPath, status and uuid. relativePath is printed raw,
        // so it can show null where getRelativePath would return "".
        return "RecoverDataStatus{"
                + "appId='"
                + appId
                + '\''
                + ", appType="
                + appType
                + ", fileId='"
                + fileId
                + '\''
                + ", rootPath='"
                + rootPath
                + '\''
                + ", relativePath='"
                + relativePath
                + '\''
                + ", fileName='"
                + fileName
                + '\''
                + ", fileType="
                + fileType
                + ", hash='"
                + hash
                + '\''
                + '}';
    }
}
