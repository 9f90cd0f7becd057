/*
 * Holds the attachments of one backed-up app as Gson reads them: a list of file ids, a snapshot, a
 * list of apks, an icon and an info file. The Json getters re-serialize one attachment, or the apk
 * list, through GsonUtil and substitute an empty string when it returns null. isOnline decides
 * online installation from the first apk alone.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

import unnamed.CollectionUtils;

@Keep
public class BackupDetail implements Serializable {
    /**
     * Filled from the "file_ids" key although the field and its accessors are named in the
     * singular.
     */
    @SerializedName("file_ids")
    private List<String> fileId;

    @SerializedName("snapshot")
    private AttachmentDetail snapshot;

    @SerializedName("apk")
    private List<AttachmentDetail> apk;

    @SerializedName("icon")
    private AttachmentDetail icon;

    @SerializedName("info")
    private AttachmentDetail info;

    public List<AttachmentDetail> getApk() {
        return apk;
    }

    /**
     * apk集合回去Json
     *
     * @return jsonStr
     */
    public String getApkJsonString() {
        // Any non-null result of GsonString is passed through unchanged; only null becomes "". The
        // icon, info and snapshot getters follow the same pattern.
        String str = GsonUtil.GsonString(apk);
        return str == null ? "" : str;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public AttachmentDetail getIcon() {
        return icon;
    }

    /**
     * icon集合回去Json
     *
     * @return jsonStr
     */
    public String getIconJsonString() {
        String str = GsonUtil.GsonString(icon);
        return str == null ? "" : str;
    }

    public AttachmentDetail getInfo() {
        return info;
    }

    /**
     * info集合回去Json
     *
     * @return jsonStr
     */
    public String getInfoJsonString() {
        String str = GsonUtil.GsonString(info);
        return str == null ? "" : str;
    }

    public AttachmentDetail getSnapshot() {
        return snapshot;
    }

    /**
     * snapshot集合回去Json
     *
     * @return jsonStr
     */
    public String getSnapshotJsonString() {
        String str = GsonUtil.GsonString(snapshot);
        return str == null ? "" : str;
    }

    /**
     * 是否在线安装，取第一个apk
     *
     * @return true在线安装
     */
    public boolean isOnline() {
        // False whenever CollectionUtils.isEmpty reports the list empty. Otherwise index 0 alone
        // decides: online flags [true, false] give true, and [false, true] give false.
        return !CollectionUtils.isEmpty(getApk()) && getApk().get(0).getOnline();
    }

    public void setApk(List<AttachmentDetail> apk) {
        this.apk = apk;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public void setIcon(AttachmentDetail icon) {
        this.icon = icon;
    }

    public void setInfo(AttachmentDetail info) {
        this.info = info;
    }

    public void setSnapshot(AttachmentDetail snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public String toString() {
        // The file id list is wrapped in quotes like a string, e.g. fileId='[a, b]'.
        return "BackupDetail{"
                + "fileId='" + fileId + '\''
                + ", snapshot=" + snapshot
                + ", apk=" + apk
                + ", icon=" + icon
                + ", info=" + info
                + '}';
    }
}
