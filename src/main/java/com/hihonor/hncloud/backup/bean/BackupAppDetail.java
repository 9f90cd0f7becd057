/*
 * Pairs an app detail with the id of the backup it belongs to as a value object; equals, hashCode
 * and toString all use exactly these two public, mutable fields.
 */
package com.hihonor.hncloud.backup.bean;

import unnamed.Preconditions2;

/**
 * 应用详情及其所属备份 id
 */
public final class BackupAppDetail {

    public BackupRecordDetail.AppDetail appDetail;

    /**
     * 备份 id
     */
    public String backupId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackupAppDetail)) {
            return false;
        }
        BackupAppDetail backupAppDetail = (BackupAppDetail) other;
        if (!Preconditions2.areEqual(appDetail,backupAppDetail.appDetail)) {
            return false;
        }
        if (!Preconditions2.areEqual(backupId,backupAppDetail.backupId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the appDetail hash plus the backupId hash, with 0 for a null field.
        // For example, a null appDetail and a backupId hashing to 7 give 7.
        int result = appDetail == null ? 0 : appDetail.hashCode();
        result = (result * 31) + (backupId == null ? 0 : backupId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BackupAppDetail(appDetail=" +  appDetail + ", backupId=" + backupId + ")";
    }
}
