/*
 * Holds a backup id and a map from failure code strings to lists of failed file ids. Three helpers
 * each read the list stored under one fixed code.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件操作结果
 */
@Keep
public class OperateFileResult {

    @SerializedName("backupId")
    private String backupId;

    /**
     * Key: 失败的操作码
     * Value：操作失败的fid集合
     */
    @SerializedName("failedFids")
    private Map<String, List<String>> failedFids;

    public String getBackupId() {
        return backupId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public Map<String, List<String>> getFailedFids() {
        return failedFids;
    }

    public void setFailedFids(Map<String, List<String>> failedFids) {
        this.failedFids = failedFids;
    }

    @NonNull
    public List<String> getSpaceFailedFids() {
        // Looks up the key "22008", turning the code into a string because the map is keyed by
        // strings. A null map or a missing key yields a new empty list rather than null.
        List<String> spaceFailedFids = null;
        if (failedFids != null) {
            spaceFailedFids = failedFids.get(String.valueOf(22008));
        }
        if (spaceFailedFids == null) {
            spaceFailedFids = new ArrayList<>();
        }
        return spaceFailedFids;
    }

    @NonNull
    public List<String> getFileFailedFids() {
        List<String> fileFailedFids = null;
        if (failedFids != null) {
            fileFailedFids = failedFids.get(String.valueOf(22009));
        }
        if (fileFailedFids == null) {
            fileFailedFids = new ArrayList<>();
        }
        return fileFailedFids;
    }

    public List<String> getSureAppFailedFids() {
        if (failedFids == null) {
            return new ArrayList<>();
        }
        // When the map exists, the result is whatever is stored under "22017", which is null if
        // that key is absent. Only a null map gives an empty list.
        return failedFids.get(String.valueOf(22017));
    }
}
