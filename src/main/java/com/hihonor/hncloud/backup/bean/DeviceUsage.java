/*
 * Serializable holder that pairs an int backup record size with a long detail-used value. Both
 * stay 0 until their setters run, and toString prints them under names without the m prefix.
 */
package com.hihonor.hncloud.backup.bean;

import java.io.Serializable;

public class DeviceUsage implements Serializable {
    private int mBackupRecordSize;
    private long mDetailUsed;

    public int getBackupRecordSize() {
        return mBackupRecordSize;
    }

    public long getDetailUsed() {
        return mDetailUsed;
    }

    public void setBackupRecordSize(int backupRecordSize) {
        this.mBackupRecordSize = backupRecordSize;
    }

    public void setDetailUsed(long detailUsed) {
        this.mDetailUsed = detailUsed;
    }

    @Override
    public String toString() {
        return "DeviceUsage{"
                + "backupRecordSize=" + mBackupRecordSize
                + ", detailUsed=" + mDetailUsed
                + '}';
    }
}
