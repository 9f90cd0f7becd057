/*
 * Describes one stored file attached to a backup, as read from JSON by Gson: name, hash, size,
 * version, cloud location, file id, signature and an online flag. getAssetDownloadInfo turns it
 * into a CloudFileDownloadInfo download task for a given local path. Each call builds a new task
 * with a fresh random UUID as its task id.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.CloudFileDownloadInfo;

@Keep
public class AttachmentDetail implements Serializable {
    @SerializedName("filename")
    private String fileName;
    @SerializedName("hash")
    private String hash;
    @SerializedName("size")
    private long size;
    @SerializedName("version")
    private String version;
    @SerializedName("versionCode")
    private long versionCode;
    /**
     * Filled from the "cloudPatch" key and copied into the download task's cloudPath.
     */
    @SerializedName("cloudPatch")
    private String cloudPatch;
    @SerializedName("fileid")
    private String fileId;
    @SerializedName("sign")
    private String sign;
    @SerializedName("online")
    private boolean online;

    public String getCloudPatch() {
        return cloudPatch;
    }

    public String getFileId() {
        return fileId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Boolean getter named getOnline rather than isOnline; BackupDetail.isOnline reads the flag
     * through this name.
     */
    public boolean getOnline() {
        return online;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHash() {
        return hash;
    }

    public long getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setCloudPatch(String value) {
        cloudPatch = value;
    }

    public void setFileId(String value) {
        fileId = value;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public void setHash(String value) {
        hash = value;
    }

    public void setOnline(boolean value) {
        online = value;
    }

    public void setSign(String value) {
        sign = value;
    }

    public void setSize(long value) {
        size = value;
    }

    public void setVersion(String value) {
        version = value;
    }

    public void setVersionCode(long value) {
        versionCode = value;
    }

    @NonNull
    @Override
    public String toString() {
        // versionCode is left out of this text, while every other field, sign included, is
        // printed.
        return "AttachmentDetail{"
                + "fileName='" + fileName + '\''
                + ", hash='" + hash + '\''
                + ", size=" + size
                + ", version='" + version + '\''
                + ", cloudPatch='" + cloudPatch + '\''
                + ", fileId='" + fileId + '\''
                + ", sign='" + sign + '\''
                + ", online=" + online
                + '}';
    }

    /**
     * The single path goes both into path and, as the only element of a new list, into paths; type
     * is fixed to "backup". Hash, size, fileId and sign are not copied into the task, so a caller
     * that needs them must read them from this object.
     */
    public CloudFileDownloadInfo getAssetDownloadInfo(String path) {
        CloudFileDownloadInfo fileDownloadInfo;
        fileDownloadInfo = new CloudFileDownloadInfo();
        fileDownloadInfo.fileName = this.fileName;
        fileDownloadInfo.type = "backup";
        fileDownloadInfo.cloudPath = this.cloudPatch;
        fileDownloadInfo.path = path;
        List<String> paths = new ArrayList<>();
        paths.add(path);
        fileDownloadInfo.paths = paths;
        fileDownloadInfo.taskId = UUID.randomUUID().toString();
        return fileDownloadInfo;
    }
}
