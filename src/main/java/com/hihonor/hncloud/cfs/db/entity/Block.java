package com.hihonor.hncloud.cfs.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.UUID;

/**
 * block.
 *
 */
@Entity(tableName = "block")
public class Block implements Serializable {
    /**
     * id.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    private String id = UUID.randomUUID().toString();

    /**
     * state.
     */
    @ColumnInfo(name = "state")
    private int state;

    /**
     * errorCode.
     */
    @ColumnInfo(name = "errorCode")
    private int errorCode;

    /**
     * error message.
     */
    @ColumnInfo(name = "errorMsg")
    private String errorMsg = "";

    /**
     * block size.
     */
    @ColumnInfo(name = "size")
    private long size;

    /**
     * file id.
     */
    @ColumnInfo(name = "fid")
    private long fid;

    /**
     * order.
     */
    @ColumnInfo(name = "order")
    private int order;

    /**
     * location id.
     */
    @ColumnInfo(name = "locationId")
    private int locationId;

    /**
     * object storage provider id.
     */
    @ColumnInfo(name = "osProviderId")
    private int osProviderId;

    /**
     * objectKey.
     */
    @ColumnInfo(name = "objectKey")
    private String objectKey;

    /**
     * block upload progress.
     */
    @ColumnInfo(name = "progress")
    private float progress;

    /**
     * block of simple hex MD5.
     */
    @ColumnInfo(name = "md5")
    private String hexMD5;

    /**
     * block of cos crc64.
     */
    @ColumnInfo(name = "cos_crc64")
    private String cosCRC64;

    /**
     * whether the block has been verified.
     */
    @ColumnInfo(name = "verified")
    private boolean verified;

    /**
     * upload id.
     */
    @ColumnInfo(name = "upload_id")
    private String uploadId;

    /**
     * current progress.
     */
    @Ignore
    private long current;

    /**
     * provider.
     */
    @Ignore
    private Integer provider;

    /**
     * get block id.
     *
     * @return get block id.
     */
    @NonNull
    public String getId() {
        // A new Block gets a random UUID as its primary key, so it can be inserted without an
        // assigned id. Rows loaded by Room carry their stored id instead.
        return this.id;
    }

    /**
     * set block id.
     *
     * @param id block id
     */
    public void setId(@NonNull String id) {
        // Room matches updates and deletes by this key, so changing it makes the object point at a
        // different row.
        this.id = id;
    }

    /**
     * get block state.
     *
     * @return block state
     */
    public int getState() {
        return state;
    }

    /**
     * set block state.
     *
     * @param state block state
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * get block error code.
     *
     * @return block error code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * set block error code.
     *
     * @param errorCode block error code
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * get block error message.
     *
     * @return block error message
     */
    public String getErrorMsg() {
        // Defaults to the empty string and is null only if null is set explicitly.
        return errorMsg;
    }

    /**
     * set block error message.
     *
     * @param errorMsg block error message
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * get block file id.
     *
     * @return block file id
     */
    public long getFid() {
        // Stored as a long and is 0 on a new block until set.
        return this.fid;
    }

    /**
     * set block file id.
     *
     * @param fid block file id
     */
    public void setFid(long fid) {
        this.fid = fid;
    }

    /**
     * set block size.
     *
     * @param size block size
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * get block size.
     *
     * @return block size
     */
    public long getSize() {
        return this.size;
    }

    /**
     * get block order in file.
     *
     * @return block order
     */
    public int getOrder() {
        return order;
    }

    /**
     * set block order in file.
     *
     * @param order block order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * get block location id.
     *
     * @return block location id
     */
    public int getLocationId() {
        return locationId;
    }

    /**
     * set block location id.
     *
     * @param locationId block location id
     */
    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    /**
     * get block object storage provider id.
     *
     * @return block object storage provider id
     */
    public int getOsProviderId() {
        return osProviderId;
    }

    /**
     * set block object storage provider id.
     *
     * @param osProviderId block object storage provider id
     */
    public void setOsProviderId(int osProviderId) {
        this.osProviderId = osProviderId;
    }

    /**
     * get block object key.
     *
     * @return block object key
     */
    public String getObjectKey() {
        return objectKey;
    }

    /**
     * set block object key.
     *
     * @param objectKey block object key
     */
    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * get block upload progress.
     *
     * @return block upload progress
     */
    public float getProgress() {
        return progress;
    }

    /**
     * set block upload progress.
     *
     * @param progress  block upload progress
     */
    public void setProgress(float progress) {
        // Persisted in the progress column, unlike current, which is kept only in memory.
        this.progress = progress;
    }

    /**
     * Obtains the simple hex MD5.
     *
     * @return String
     */
    public String getHexMD5() {
        // Stored in the md5 column, so queries must use that name rather than the field name.
        return hexMD5;
    }

    /**
     * Set simple hex md5.
     *
     * @param hexMD5 hexMD5
     */
    public void setHexMD5(String hexMD5) {
        this.hexMD5 = hexMD5;
    }

    /**
     * Obtains the cos crc64.
     *
     * @return String
     */
    public String getCosCRC64() {
        // Stored in the cos_crc64 column.
        return cosCRC64;
    }

    /**
     * Set cos crc64.
     *
     * @param cosCRC64 cosCRC64
     */
    public void setCosCRC64(String cosCRC64) {
        this.cosCRC64 = cosCRC64;
    }

    /**
     * Return whether the block has been verified.
     *
     * @return boolean
     */
    public boolean isVerified() {
        // Room stores this boolean as an integer, 0 or 1.
        return verified;
    }

    /**
     * Set whether the block has been verified.
     *
     * @param verified verified
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Obtains the upload ID.
     *
     * @return String
     */
    public String getUploadId() {
        // Stored in the upload_id column.
        return uploadId;
    }

    /**
     * Set upload id.
     *
     * @param uploadId uploadId
     */
    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * get provider.
     *
     * @return provider
     */
    public Integer getProvider() {
        // Not persisted. It is null until set and is separate from osProviderId, which is stored
        // and defaults to 0.
        return provider;
    }

    /**
     * set provider.
     *
     * @param provider provider
     */
    public void setProvider(Integer provider) {
        this.provider = provider;
    }

    /**
     * set current progress.
     *
     * @param current current
     */
    public void setCurrent(long current) {
        // Not persisted, so a block read back from the database reports 0.
        this.current = current;
    }

    /**
     * get current progress.
     *
     * @return long
     */
    public long getCurrent() {
        // @Ignore only affects Room. Java serialization of Block still carries current and
        // provider.
        return this.current;
    }
}
