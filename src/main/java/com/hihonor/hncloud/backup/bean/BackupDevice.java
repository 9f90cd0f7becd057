/*
 * Describes a device that owns cloud backups, as read from JSON, plus two local flags: whether it
 * is the current device and whether it is checked. getAllDeviceName and getDeviceResId turn the
 * alias and the type into display text and an icon resource. compareTo gives a newest-first order
 * by updatedTime.
 */
package com.hihonor.hncloud.backup.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.R;

import java.io.Serializable;

@Keep
public class BackupDevice implements Serializable, Comparable<BackupDevice> {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceAlias")
    private String deviceAlias;

    @SerializedName("deviceImageUrl")
    private String deviceImageUrl;

    /**
     * Kept as a String as received, unlike updatedTime, which is a long.
     */
    @SerializedName("size")
    private String size;

    @SerializedName("updatedTime")
    private long updatedTime;

    /**
     * Only the value 1 is treated specially, by getDeviceResId.
     */
    @SerializedName("deviceType")
    private int deviceType;

    private boolean isCurrentDevice;

    private boolean isChecked;

    /**
     * An empty or null alias gives "" even for the current device. Otherwise the current device's
     * alias is inserted into the bakcup_current_device format string, and any other device returns
     * the bare alias.
     */
    public String getAllDeviceName(Context context) {
        if (TextUtils.isEmpty(getDeviceAlias())) {
            return "";
        }
        if (isCurrentDevice()) {
            return String.format(context.getString(R.string.bakcup_current_device), getDeviceAlias());
        }
        return getDeviceAlias();
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    /**
     * Type 1 selects the pad icon; every other value, including the 0 left by a missing field,
     * selects the phone icon.
     */
    public int getDeviceResId() {
        return getDeviceType() == 1 ? R.mipmap.ic_backup_pad_icon : R.mipmap.ic_backup_phone_icon;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getSize() {
        return size;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCurrentDevice() {
        return isCurrentDevice;
    }

    public void setChecked(boolean value) {
        isChecked = value;
    }

    public void setCurrentDevice(boolean currentDevice) {
        isCurrentDevice = currentDevice;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdatedTime(long value) {
        updatedTime = value;
    }

    @Override
    public String toString() {
        return "BackupDevice{"
                + "deviceId='" + deviceId + '\''
                + ", deviceAlias='" + deviceAlias + '\''
                + ", deviceImageUrl='" + deviceImageUrl + '\''
                + ", size='" + size + '\''
                + ", updatedTime=" + updatedTime
                + ", deviceType=" + deviceType
                + ", isCurrentDevice=" + isCurrentDevice
                + ", isChecked=" + isChecked
                + '}';
    }

    @Override
    public int compareTo(BackupDevice backupDevice) {
        // Returns 1 when the other device was updated later, -1 when it was updated earlier, and
        // 0 for equal times. Sorting with this order puts the newest first.
        return Long.compare(backupDevice.getUpdatedTime(), getUpdatedTime());
    }
}
