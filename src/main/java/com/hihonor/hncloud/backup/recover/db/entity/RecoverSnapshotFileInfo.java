/*
 * Plain holder for one file entry from a restore snapshot index, carrying both its local location
 * (root, name, path, source) and its cloud metadata (name, path, hash, size, uuid).
 * genRecoverDataStatus converts the entry into a new RecoverDataStatus for a given record and app.
 * newSource decides whether the local snapshot location or a name and temp path derived from the
 * cloud data are used.
 */
package com.hihonor.hncloud.backup.recover.db.entity;

import androidx.annotation.Keep;

import unnamed.ApplicationDataHelper;
import unnamed.CollectionUtils;

@Keep
public class RecoverSnapshotFileInfo {
    private String root;
    private String name;
    private String path;
    private long cloudSize;
    private int nodeType;
    private String fileId;
    private String cloudName;
    private String cloudPath;
    private String cloudHash;
    private String uuid;
    private int source;

    /**
     * 转化成数据状态类
     *
     * @param recordId recordId
     * @param appId appId
     * @param appType appType
     * @param newSource source
     * @return 返回通过索引快照生成的数据状态实体类
     */
    public RecoverDataStatus genRecoverDataStatus(
            String recordId, String appId, int appType, int newSource) {
        // Each call builds a separate status object, so entries never share state.
        RecoverDataStatus status = new RecoverDataStatus();
        status.setRecordId(recordId);
        status.setAppId(appId);
        status.setAppType(appType);
        status.setFileId(fileId);

        // When newSource is anything other than 1 or 2, the entry keeps its snapshot root and
        // name. Its relative path is then built from the entry's own stored source, not from
        // newSource.
        if (!(newSource == 1
                || newSource == 2)) {
            status.setRootPath(root);
            status.setFileName(name);
            status.setRelativePath(
                    ApplicationDataHelper.getSnapshotPath(
                            appId, source, path, name, root));
        } else {
            // For sources 1 and 2 the file name comes from cloudName and the relative path is the
            // temp path for newSource.
            String fileName = cloudName;
            if (CollectionUtils.isEmpty(fileName)) {
                fileName = "";
            } else {
                // Text before the first underscore is dropped, and then every remaining underscore
                // is removed. For example, "abc_def_g" becomes "_def_g" and then "defg". A name
                // without an underscore, such as "photo", is kept unchanged.
                int spareIndex = fileName.indexOf("_");
                if (spareIndex != -1) {
                    fileName = fileName.substring(spareIndex);
                    if (fileName.startsWith("_")) {
                        fileName = fileName.replace("_", "");
                    }
                }
            }
            status.setFileName(fileName);
            status.setRelativePath(ApplicationDataHelper.getTempPath(newSource));
        }
        // The cloud fields are copied in both branches, so downstream code can always locate the
        // file in the cloud.
        status.setCloudPath(cloudPath);
        status.setHash(cloudHash);
        status.setUuid(uuid);
        status.setFileType(nodeType);
        // Every generated status starts at 0, and its size is the cloud size rather than any local
        // size.
        status.setStatus(0);
        status.setSize(cloudSize);
        return status;
    }

    public String getCloudHash() {
        return cloudHash;
    }

    public String getCloudName() {
        return cloudName;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public long getCloudSize() {
        return cloudSize;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public int getNodeType() {
        return nodeType;
    }

    public String getPath() {
        return path;
    }

    public String getRoot() {
        return root;
    }

    public int getSource() {
        return source;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCloudHash(String cloudHash) {
        this.cloudHash = cloudHash;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public void setCloudSize(long cloudSize) {
        this.cloudSize = cloudSize;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
