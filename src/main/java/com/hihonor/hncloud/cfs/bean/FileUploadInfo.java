/*
 * Tracks one file upload as a mutable Serializable record. It holds the source location (path,
 * uri, local flag), the cloud target (name, path, fid, shardId), content hashes and a user key,
 * progress counters, package and category tags, metaData, a result code and the first error
 * message. Both constructors start hasLocalSourceFile at true and code at -1. Only the
 * six-argument one fills the masked name and path copies, which nothing else writes. toString
 * exposes only fid, keeping paths, hashes and key bytes out of its string.
 */
package com.hihonor.hncloud.cfs.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.CodeUtils;
import unnamed.CollectionUtils;
import unnamed.CommonUtils;

public class FileUploadInfo implements Serializable {
    private String appPackageName;
    private String cloudName;
    private String cloudPath;
    private long current;
    private String dataCategory;
    private String errorMsg;
    private long fid;
    private int fileType;
    private String guid;
    private String hash;
    private boolean hasLocalSourceFile;
    private String id;
    private String locId;
    /**
     * Values put into this map must themselves be Serializable for Java serialization of the whole
     * object to succeed.
     */
    private Map<String, Object> metaData;
    /**
     * maskLocalFilePath and maskName are set only by the six-argument constructor, from
     * sourceFilePath and cloudName through CommonUtils.maskSecondHalf. setSourceFilePath and
     * setCloudName do not refresh them, and no getter returns them.
     */
    private String maskLocalFilePath;
    private String maskName;
    private List<String> packageNames;
    private float progress;
    /**
     * The sha256 and userKey arrays are kept by reference in both setter and getter. Serialization
     * writes them because neither is transient.
     */
    private byte[] sha256;
    /**
     * A boxed Long, unlike fid, so it is null when no shard id was set; unboxing that null into a
     * long throws NullPointerException.
     */
    private Long shardId;
    private boolean shared;
    private long size;
    private String sourceFilePath;
    private String sourceFileUri;
    private String structLocalId;
    private long transferFileSize;
    private String type;
    private byte[] userKey;
    private String uud;
    /**
     * This initializer applies under both constructors, so a record whose code was never set reads
     * -1, not 0.
     */
    private int code = -1;

    /**
     * Every other field keeps its default; only setHasLocalSourceFile can turn the flag to false.
     */
    public FileUploadInfo() {
        this.hasLocalSourceFile = true;
    }

    public String getAppPackageName() {
        return this.appPackageName;
    }

    public String getCloudName() {
        return this.cloudName;
    }

    public String getCloudPath() {
        return this.cloudPath;
    }

    public int getCode() {
        return this.code;
    }

    public long getCurrent() {
        return this.current;
    }

    public String getDataCategory() {
        return this.dataCategory;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public long getFid() {
        return this.fid;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getHash() {
        return this.hash;
    }

    public String getId() {
        return this.id;
    }

    public String getLocId() {
        return this.locId;
    }

    public Map<String, Object> getMetaData() {
        return this.metaData;
    }

    public List<String> getPackageNames() {
        return this.packageNames;
    }

    public float getProgress() {
        return this.progress;
    }

    public byte[] getSha256() {
        return this.sha256;
    }

    public Long getShardId() {
        return this.shardId;
    }

    public long getSize() {
        return this.size;
    }

    public String getSourceFilePath() {
        return this.sourceFilePath;
    }

    public String getSourceFileUri() {
        return this.sourceFileUri;
    }

    public String getStructLocalId() {
        return this.structLocalId;
    }

    public long getTransferFileSize() {
        return this.transferFileSize;
    }

    public String getType() {
        return this.type;
    }

    public byte[] getUserKey() {
        return this.userKey;
    }

    public String getUud() {
        return this.uud;
    }

    public boolean isHasLocalSourceFile() {
        return this.hasLocalSourceFile;
    }

    public boolean isShared() {
        return this.shared;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    // Only the first error message is kept.
    public void setErrorMsg(String errorMsg) {
        // The stored value can be replaced only while it is still null or empty per
        // CollectionUtils.isNullOrEmpty: after setErrorMsg("a"), a later setErrorMsg("b") leaves
        // "a". No method clears it, so a reused record keeps its first message.
        if (CollectionUtils.isNullOrEmpty(this.errorMsg)) {
            this.errorMsg = errorMsg;
        }
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasLocalSourceFile(boolean hasLocalSourceFile) {
        this.hasLocalSourceFile = hasLocalSourceFile;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public void setMetaData(Map<String, Object> metaData) {
        this.metaData = metaData;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSha256(byte[] sha256) {
        this.sha256 = sha256;
    }

    public void setShardId(Long shardId) {
        this.shardId = shardId;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public void setSourceFileUri(String sourceFileUri) {
        this.sourceFileUri = sourceFileUri;
    }

    public void setStructLocalId(String structLocalId) {
        this.structLocalId = structLocalId;
    }

    public void setTransferFileSize(long transferFileSize) {
        this.transferFileSize = transferFileSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserKey(byte[] userKey) {
        this.userKey = userKey;
    }

    public void setUud(String uud) {
        this.uud = uud;
    }

    @Override
    @NonNull
    public String toString() {
        // Only fid enters the text: CodeUtils.appendLongAndString receives fid, the closing "'}"
        // and the builder already holding the prefix.
        StringBuilder builder = new StringBuilder("FileUploadInfo{fid='");
        return CodeUtils.appendLongAndString(this.fid, "'}", builder);
    }

    /**
     * Fills the six given fields and derives maskName and maskLocalFilePath from cloudName and
     * sourceFilePath. Every other field keeps its default, with code at -1 and hasLocalSourceFile
     * at true.
     */
    public FileUploadInfo(String structLocalId, String locId, String uud, String cloudName, String sourceFilePath, String hash) {
        this.hasLocalSourceFile = true;
        this.structLocalId = structLocalId;
        this.locId = locId;
        this.uud = uud;
        this.cloudName = cloudName;
        this.sourceFilePath = sourceFilePath;
        this.hash = hash;
        this.maskName = CommonUtils.maskSecondHalf(cloudName);
        this.maskLocalFilePath = CommonUtils.maskSecondHalf(sourceFilePath);
    }
}
