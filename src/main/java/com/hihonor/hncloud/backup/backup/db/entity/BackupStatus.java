/*
 * Room entity for the cbk_app_data_backup_status table, one row per tracked file, holding a backup
 * id, the file's name, root and relative path, a uuid, app id and type, and an int status, with
 * plain getters and setters that Room uses to read and fill each column.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "cbk_app_data_backup_status")
public class BackupStatus {

    /**
     * Because autoGenerate is set, Room assigns the key on insert and treats an id of 0 as unset,
     * so callers can leave it at its default.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    /**
     * The non-null backup_id is declared NOT NULL by Room, so inserting a row whose backupId is
     * null fails.
     */
    @ColumnInfo(name = "backup_id")
    @NonNull
    private String backupId;

    @ColumnInfo(name = "file_name")
    private String fileName;

    @ColumnInfo(name = "root_path")
    private String rootPath;

    @ColumnInfo(name = "relative_path")
    private String relativePath;

    @ColumnInfo(name = "uuid")
    private String uuid;

    @ColumnInfo(name = "app_type")
    private int appType;

    @ColumnInfo(name = "app_id")
    private String appId;

    @ColumnInfo(name = "status")
    private int status;

    public String getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public String getBackupId() {
        return backupId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getRootPath() {
        return rootPath;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Room uses this setter to put the generated key back when it loads rows.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
