/*
 * Carries the metadata of a backup file listing and a nested BackupDetail. Each field is filled
 * from the JSON key given in its @SerializedName. The keys mix snake_case and camelCase, so a Java
 * field may be renamed but each key string must match the JSON exactly. @Keep preserves the class
 * and its members through code shrinking, which reflective field access needs.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 备份文件明细 meta 文件
 */
@Keep
public class MetaBean implements Serializable {

    /**
     * 时间戳
     */
    @SerializedName("end_time")
    private long endTime;

    /**
     * 时间戳
     */
    @SerializedName("start_time")
    private long startTime;

    /**
     * 展示名称
     */
    @SerializedName("display_name")
    private String displayName;

    /**
     * 云空间大小
     */
    @SerializedName("cloudSize")
    private long cloudSize;

    @SerializedName("parent")
    private String parent;

    /**
     * 应用包名
     */
    @SerializedName("appId")
    private String appId;

    /**
     * 版本名称
     */

    @SerializedName("app_version")
    private String appVersion;

    /**
     * 应用类型
     */
    @SerializedName("appType")
    private int appType;

    /**
     * 版本
     */
    @SerializedName("version_code")
    private int versionCode;

    /**
     * 文件总大小
     */
    @SerializedName("size")
    private long size;

    /**
     * 文件总数量
     */
    @SerializedName("count")
    private int count;

    @SerializedName("backupDetail")
    private BackupDetail backupDetail;

    /**
     * 构造
     *
     * @param size  文件大小
     * @param count 文件数量
     */
    public MetaBean(long size, int count) {
        // Only size and count are set here. Every other field keeps its default of 0 or null until
        // a setter or deserialization assigns it.
        this.size = size;
        this.count = count;
    }

    /**
     * Both times are raw longs stored as given. Nothing here converts or checks their unit or
     * their order, so startTime may exceed endTime.
     */
    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getCloudSize() {
        return cloudSize;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getSize() {
        return size;
    }

    public String getParent() {
        return parent;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the nested detail exactly as stored, which is null when the JSON lacks backupDetail
     * and no setter has run.
     */
    public BackupDetail getBackupDetail() {
        return backupDetail;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCloudSize(long cloudSize) {
        this.cloudSize = cloudSize;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBackupDetail(BackupDetail backupDetail) {
        this.backupDetail = backupDetail;
    }
}
