/*
 * Records one backup run in table cbk_backup_record_info, holding its backupId, type, status,
 * error code, start and end times, progress, uploaded size, upload duration and device details.
 * isInterrupted and completedTime are @Ignore fields, so they exist only on the in-memory object
 * and come back as false and 0 when a row is reloaded. Progress is the only value read and written
 * through synchronized methods. clone gives a field-by-field copy that can be changed without
 * touching the original.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import unnamed.SpUtils;

@Keep
@Entity(tableName = "cbk_backup_record_info")
public class BackupRecordInfo implements Cloneable {

    // 主键ID
    @PrimaryKey(autoGenerate = true)
    private int id;

    // 备份ID
    @ColumnInfo(name = "backup_id")
    private String backupId = "";

    // 备份类型
    @ColumnInfo(name = "backup_type")
    private int backupType;
    // 备份状态
    @ColumnInfo(name = "status")
    private int status = 1;

    /**
     * Kept as an int, unlike the string error codes that BackupAppInfo holds for each app.
     */
    @ColumnInfo(name = "error_code")
    private int errorCode;

    // 备份开始时间
    @ColumnInfo(name = "start_time")
    private long startTime;

    // 备份结束时间
    @ColumnInfo(name = "end_time")
    private long endTime;

    // 进度
    @ColumnInfo(name = "progress")
    private float progress;

    // 上传的总大小
    @ColumnInfo(name = "backup_size")
    private long backupSize;

    // 资源上传耗时
    @ColumnInfo(name = "upload_duration")
    private long uploadDuration;

    @Ignore
    private boolean isInterrupted = false;

    @ColumnInfo(name = "device_type")
    private int deviceType;
    @ColumnInfo(name = "device_id")
    private String deviceId;

    @Ignore
    private long completedTime;

    public long getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(long completedTime) {
        this.completedTime = completedTime;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public BackupRecordInfo() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBackupId() {
        return backupId;
    }

    public int getBackupType() {
        return backupType;
    }

    public int getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getBackupSize() {
        return backupSize;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setBackupType(int backupType) {
        this.backupType = backupType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Synchronized on this record, the same monitor as getProgress, so a thread reading progress
     * sees the last value another thread wrote; no other setter takes this lock.
     */
    public synchronized void setProgress(float progress) {
        this.progress = progress;
    }

    public void setBackupSize(long size) {
        this.backupSize = size;
    }

    public boolean isInterrupted() {
        return isInterrupted;
    }

    public void setInterrupted(boolean isInterrupted) {
        this.isInterrupted = isInterrupted;
    }

    public long getUploadDuration() {
        return uploadDuration;
    }

    public void setUploadDuration(long uploadDuration) {
        this.uploadDuration = uploadDuration;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out backupSize, uploadDuration, deviceType, deviceId and completedTime, and shows
        // status as a description from SpUtils.
        return "BackupRecordInfo{" +
                "id=" + id +
                ", backupId='" + backupId + '\'' +
                ", backupType=" + backupType +
                ", status=" + SpUtils.describeBackupStatus(status) +
                ", errorCode=" + errorCode +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", progress=" + progress +
                ", isInterrupted=" + isInterrupted +
                '}';
    }

    @NonNull
    @Override
    public BackupRecordInfo clone() {
        try {
            // Object.clone copies every field, including id and the @Ignore ones, so the copy
            // carries the same primary key as the original.
            return (BackupRecordInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; the catch exists
            // only because the exception is checked.
            throw new AssertionError();
        }
    }
}
