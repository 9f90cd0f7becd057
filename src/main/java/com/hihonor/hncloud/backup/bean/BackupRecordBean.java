package com.hihonor.hncloud.backup.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Backup record.
 */
public class BackupRecordBean extends BaseBean implements Serializable {
    @SerializedName("status")
    private int status;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceName")
    private String deviceName;

    /**
     * The JSON keys mix snake_case and camelCase; each string must match the payload key exactly,
     * while the Java field names can change freely.
     */
    @SerializedName("cloud_size")
    private long cloudSize;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("updatedTime")
    private String updatedTime;

    /**
     * Has no setter. It is filled only by deserialization, and stays 0 for objects built with the
     * four-argument constructor.
     */
    @SerializedName("backupId")
    private long backupId;

    /**
     * Backup record.
     */
    public BackupRecordBean() {
    }

    /**
     * Backup record.
     *
     * @param deviceName Device.
     * @param deviceType Device type.
     * @param createdTime Creation time.
     * @param cloudSize Cloud size.
     */
    public BackupRecordBean(String deviceName, String deviceType, String createdTime, long cloudSize) {
        // status, deviceId, updatedTime and backupId keep their defaults (0 or null) on this path.
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.createdTime = createdTime;
        this.cloudSize = cloudSize;
    }

    /**
     * Obtain the backup data length.
     *
     * @return Backup data length.
     */
    public long getBackupDataSize() {
        return cloudSize;
    }

    /**
     * Obtain the backup device name.
     *
     * @return Backup device name.
     */
    public String getBackupDeviceName() {
        return deviceName;
    }

    /**
     * Obtain the backup ID.
     *
     * @return Backup ID.
     */
    public long getBackupId() {
        return backupId;
    }

    /**
     * Obtain the backup time.
     *
     * @return Backup time.
     */
    public String getBackupTime() {
        // Reports the creation time; updatedTime is not exposed.
        return createdTime;
    }

    /**
     * Obtain the device ID.
     *
     * @return Device ID.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Set the backup data length.
     *
     * @param backupDataSize Backup data length.
     */
    public void setBackupDataSize(int backupDataSize) {
        // The int is widened to long, so sizes above Integer.MAX_VALUE cannot be set here, though
        // the getter returns a long.
        this.cloudSize = backupDataSize;
    }

    /**
     * Set the device name.
     *
     * @param backupDeviceName Backup device name.
     */
    public void setBackupDeviceName(String backupDeviceName) {
        this.deviceName = backupDeviceName;
    }

    /**
     * Set the backup time.
     *
     * @param backupTime Backup time.
     */
    public void setBackupTime(String backupTime) {
        this.createdTime = backupTime;
    }
}
