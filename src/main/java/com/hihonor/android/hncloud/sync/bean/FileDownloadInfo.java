/*
 * Holds one file's download details: a local id, a name, a local file path and a cloud path. All
 * four are strings stored as given, and each is null until set.
 */
package com.hihonor.android.hncloud.sync.bean;

public class FileDownloadInfo {
    private String localId;
    private String name;
    private String filePath;
    private String cloudPath;

    public String getCloudPath() {
        return cloudPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocalId() {
        return localId;
    }

    public String getName() {
        return name;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so an unset field prints as 'null' and an empty
        // one as ''.
        return "FileDownloadInfo{" + "localId=\'" + localId + '\'' + ", name=\'" + name + '\'' + ", filePath=\'"
                + filePath + '\'' + ", cloudPath=\'" + cloudPath + '\'' + '}';
    }
}
