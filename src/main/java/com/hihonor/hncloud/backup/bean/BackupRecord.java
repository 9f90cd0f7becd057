/*
 * Represents one cloud backup record as read by Gson: sizes and times kept as strings, device
 * identity and type, status, and a local current-device flag. getDeviceName turns a missing name
 * into an empty string, and getAllDeviceName builds the display label from that result.
 * getLongCloudSize converts the string cloud size through CryptoUtils.parseLongSafe.
 */
package com.hihonor.hncloud.backup.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hihonor.hncloud.backup.R;

import java.io.Serializable;

import unnamed.CryptoUtils;

@Keep
public class BackupRecord implements Serializable {
    /**
     * 云空间大小
     */
    @SerializedName("cloudSize")
    private String cloudSize;

    /**
     * 设备id
     */
    @SerializedName("deviceId")
    private String deviceId;

    /**
     * 设备名称
     */
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * 创建时间
     */
    @SerializedName("createdTime")
    private String createdTime;

    /**
     * 备份id
     */
    @SerializedName("backupId")
    private String backupId;

    /**
     * 设备类型
     */
    @SerializedName("deviceType")
    private int deviceType;

    /**
     * 更新时间
     */
    @SerializedName("updatedTime")
    private String updatedTime;

    /**
     * 备份完成时间
     */
    private String completedTime;

    /**
     * 备份状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 是否是当前设备
     */
    private boolean isCurrentDevice;

    /**
     * Because getDeviceName never returns null, this one check catches both a missing and an empty
     * name and yields "". The current device gets its name inserted into bakcup_current_device;
     * other devices return the name unchanged.
     */
    public String getAllDeviceName(Context context) {
        if (TextUtils.isEmpty(getDeviceName())) {
            return "";
        }
        if (isCurrentDevice()) {
            return String.format(context.getString(R.string.bakcup_current_device), getDeviceName());
        }
        return getDeviceName();
    }

    public String getBackupId() {
        return backupId;
    }

    public String getCloudSize() {
        return cloudSize;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        // Turns null into "" for callers while leaving the stored field untouched.
        return TextUtils.isEmpty(deviceName) ? "" : deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getLongCloudSize() {
        // The raw string is handed over as is, which is null when cloudSize was absent from the
        // JSON.
        return CryptoUtils.parseLongSafe(getCloudSize());
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public boolean isCurrentDevice() {
        return isCurrentDevice;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setCloudSize(String cloudSize) {
        this.cloudSize = cloudSize;
    }

    public void setCompletedTime(String value) {
        completedTime = value;
    }

    public void setCreatedTime(String value) {
        createdTime = value;
    }

    public void setCurrentDevice(boolean currentDevice) {
        isCurrentDevice = currentDevice;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setStatus(int value) {
        status = value;
    }

    public void setUpdatedTime(String value) {
        updatedTime = value;
    }

    @NonNull
    @Override
    public String toString() {
        // Only backup id, created and completed times, status and cloud size are printed; device
        // id, name, type, updatedTime and the current-device flag are left out.
        return "BackupRecord{"
                + "backupId='" + backupId + '\''
                + ", createdTime='" + createdTime + '\''
                + ", status=" + status
                + ", completedTime='" + completedTime + '\''
                + ", cloudSize='" + cloudSize + '\''
                + '}';
    }
}
