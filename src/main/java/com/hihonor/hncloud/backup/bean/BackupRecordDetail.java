/*
 * Holds the per-app entries of a backup record as Gson reads them. Each entry can become a
 * RecoverBean through transRecoverBean or a RecoverAppInfo row through transRestoreAppBean. Both
 * copy the app id and, only when meta is present, type, parent, name, count, size and attachment
 * data from meta and its BackupDetail. transRecoverBean may overwrite meta's size with cloudSize,
 * so calling it first changes the size transRestoreAppBean later records.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

import java.io.Serializable;
import java.util.List;

import unnamed.CollectionUtils;

@Keep
public class BackupRecordDetail implements Serializable {

    @SerializedName("apps")
    private List<AppDetail> apps;

    public List<AppDetail> getApps() {
        return apps;
    }

    public void setApps(List<AppDetail> apps) {
        this.apps = apps;
    }

    @Override
    public String toString() {
        // A null list gives a null return instead of text. Otherwise it prints the list, with each
        // entry shown by its app id, and the count, e.g. "[a, b] size:2".
        if (apps != null) {
            return apps + " size:" + apps.size();
        }
        return null;
    }

    public static class AppDetail implements Serializable {
        @SerializedName("appId")
        private String appId;
        @SerializedName("size")
        private long size;
        @SerializedName("cloudSize")
        private long cloudSize;
        @SerializedName("meta")
        private MetaBean meta;

        /**
         * size stays 0 here and has no setter, so only Gson fills it, from a "size" key.
         */
        public AppDetail(String appId, long cloudSize, MetaBean meta) {
            this.appId = appId;
            this.cloudSize = cloudSize;
            this.meta = meta;
        }

        public String getAppId() {
            return appId;
        }

        public long getCloudSize() {
            return cloudSize;
        }

        public MetaBean getMeta() {
            return meta;
        }

        public long getSize() {
            return size;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCloudSize(long cloudSize) {
            this.cloudSize = cloudSize;
        }

        public void setMeta(MetaBean meta) {
            this.meta = meta;
        }

        @Override
        public String toString() {
            return appId;
        }

        public RecoverBean transRecoverBean() {
            RecoverBean bean = new RecoverBean();
            bean.setAppId(appId);
            if (meta != null) {
                bean.setAppType(meta.getAppType());
                bean.setParent(meta.getParent());
                bean.setAppName(meta.getDisplayName());
                bean.setCount(meta.getCount());
                // App types 3 and 4 keep meta's own size.
                if (meta.getAppType() == 3
                        || meta.getAppType() == 4) {
                    bean.setSize(meta.getSize());
                } else {
                    // For the other types both branches leave the bean with cloudSize: with meta
                    // size 100 and cloudSize 120, meta is changed to 120 and the bean gets 120.
                    // The change to meta is a side effect on this shared object.
                    if (meta.getSize() != cloudSize) {
                        // use the cloud size when it differs from the recorded size
                        meta.setSize(cloudSize);
                        bean.setSize(meta.getSize());
                    } else {
                        bean.setSize(meta.getSize());
                    }
                }
                BackupDetail backupDetail = meta.getBackupDetail();
                // Icon and market flag are set only when a BackupDetail exists; the flag comes
                // from the online flag of its first apk.
                if (backupDetail != null) {
                    bean.setIcon(backupDetail.getIcon());
                    boolean online = backupDetail.isOnline();
                    bean.setInMarket(online);
                }
            }
            return bean;
        }

        /**
         * Builds a restore row tagged with the given record id and priority. When meta is present
         * it starts at progress 0 and status 0.
         */
        public RecoverAppInfo transRestoreAppBean(String backupId, int priority) {
            RecoverAppInfo info = new RecoverAppInfo();
            info.setRecordId(backupId);
            info.setAppId(appId);
            info.setPriority(priority);
            if (meta != null) {
                info.setAppType(meta.getAppType());
                info.setParent(meta.getParent());
                info.setDisplayName(meta.getDisplayName());
                info.setProgress(0f);
                info.setCount(meta.getCount());
                info.setSize(meta.getSize());
                info.setStatus(0);
                info.setVersionCode(meta.getVersionCode());
                if (meta.getBackupDetail() != null) {
                    BackupDetail backupDetail = meta.getBackupDetail();
                    info.setBackupDetail(backupDetail);
                    List<AttachmentDetail> apkList = backupDetail.getApk();
                    // The apk JSON and the first apk's version are stored only when the list is
                    // non-empty.
                    if (CollectionUtils.isNotEmpty(apkList)) {
                        info.setApk(backupDetail.getApkJsonString());
                        info.setAppVersion(apkList.get(0).getVersion());
                    }
                    // For app types 1 and 2 the meta version replaces the apk version, and it is
                    // set even when there are no apks.
                    if (meta.getAppType() == 1 || meta.getAppType() == 2) {
                        info.setAppVersion(meta.getAppVersion());
                    }
                    if (backupDetail.getSnapshot() != null) {
                        info.setSnapshot(backupDetail.getSnapshotJsonString());
                    }
                    if (backupDetail.getInfo() != null) {
                        info.setInfo(backupDetail.getInfoJsonString());
                    }
                    if (backupDetail.getIcon() != null) {
                        info.setIcon(backupDetail.getIconJsonString());
                    }
                }
            }
            // Runs even when meta is null, after the fields above are filled. The pinyin name is
            // seeded with the display name only when isThirdAppWithNoData reports true; every
            // other row gets "".
            if (info.isThirdAppWithNoData()) {
                info.setPinyinDisplayName(info.getDisplayName());
            } else {
                info.setPinyinDisplayName("");
            }
            return info;
        }
    }
}
