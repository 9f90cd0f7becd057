/*
 * Room entity for the cbk_recover_record_info table, holding one restore run: the record and
 * device it belongs to, start and end timestamps, duration, total size, error code and status.
 * Every field except extraErrorCode and progress is a database column. Those two are marked
 * @Ignore, so they live only in memory and come back as 0 whenever a row is reloaded. toString
 * turns the status code into a readable name for logging.
 */
package com.hihonor.hncloud.backup.recover.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "cbk_recover_record_info")
@Keep
public class RecoverRecordInfo {
    /**
     * 设备id
     */
    @ColumnInfo(name = "device_id")
    private String deviceId;

    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    /**
     * 设备类型
     */
    @ColumnInfo(name = "device_type")
    private int deviceType;

    /**
     * 结束时间戳
     */
    @ColumnInfo(name = "end_time")
    private long endTime;

    /**
     * 总时长
     */
    @ColumnInfo(name = "duration")
    private long duration;

    /**
     * 备份记录id
     */
    @ColumnInfo(name = "record_id")
    @NonNull
    private String recordId;

    /**
     * 恢复总大小
     */
    @ColumnInfo(name = "recover_size")
    private long recoverSize;

    /**
     * 恢复的错误码
     */
    @ColumnInfo(name = "error_code")
    private int errorCode;

    /**
     * 开始恢复时间戳
     */
    @ColumnInfo(name = "start_time")
    private long startTime;

    /**
     * 恢复的状态
     */
    @ColumnInfo(name = "status")
    private int status;

    /**
     * Not persisted: it keeps its value only on this object and is 0 after every load from the
     * table.
     */
    @Ignore
    private int extraErrorCode;

    /**
     * Not persisted. Volatile, so a write from one thread is seen by readers on other threads
     * without locking. Callers multiply this fraction by 100 for display.
     */
    @Ignore
    private volatile float progress;

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getExtraErrorCode() {
        return extraErrorCode;
    }

    /**
     * Stays 0 until Room assigns the generated key on insert.
     */
    public int getId() {
        return id;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Backed by a NOT NULL column, so the row must have a record id before it is inserted.
     */
    @NonNull
    public String getRecordId() {
        return recordId;
    }

    public long getRecoverSize() {
        return recoverSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtraErrorCode(int extraErrorCode) {
        this.extraErrorCode = extraErrorCode;
    }

    /**
     * Giving a nonzero id makes the insert use that key instead of generating one.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * No range check is made here, so the caller must keep the value within whatever range it
     * relies on.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public void setRecoverSize(long recoverSize) {
        this.recoverSize = recoverSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only the status is translated. Every other field is printed as its raw value.
     */
    @Override
    public String toString() {
        // 状态码转为可读名称
        String statusName;
        // Only codes 0, 50 to 58, 60 and 73 have names. Any other code falls to the default and
        // prints as a number, so status 59 appears as "status=59".
        switch (status) {
            case 0:
                statusName = "RESTORE_INIT";
                break;
            case 50:
                statusName = "RESTORE_ING";
                break;
            case 51:
                statusName = "RESTORE_SUCCESS";
                break;
            case 52:
                statusName = "RESTORE_FAIL";
                break;
            case 53:
                statusName = "RESTORE_PART_FAIL";
                break;
            case 54:
                statusName = "RESTORE_FAIL_SYSTEM_APP_UNINSTALLED";
                break;
            case 55:
                statusName = "RESTORE_DATA_NOT_SUPPORT";
                break;
            case 56:
                statusName = "RESTORE_APP_IS_FOREGROUND_PROCESS_ERROR";
                break;
            case 57:
                statusName = "RESTORE_MARKET_DOWNLOAD_PAUSE";
                break;
            case 58:
                statusName = "RESTORE_MARKET_DOWNLOAD_CANCEL";
                break;
            case 60:
                statusName = "RESTORE_MARKET_REMOVED_FROM_STORE";
                break;
            case 73:
                statusName = "RESTORE_INPUT_DATA_INCOMPATIBLE";
                break;
            default:
                statusName = String.valueOf(status);
                break;
        }
        // The id, deviceId and extraErrorCode fields are left out of this string.
        return "RecoverRecordInfo{"
                + "recordId='"
                + recordId
                + '\''
                + ", deviceType="
                + deviceType
                + ", status="
                + statusName
                + ", errorCode="
                + errorCode
                + ", startTime="
                + startTime
                + ", endTime="
                + endTime
                + ", duration="
                + duration
                + ", recoverSize="
                + recoverSize
                + ", progress="
                + progress
                + '}';
    }
}
