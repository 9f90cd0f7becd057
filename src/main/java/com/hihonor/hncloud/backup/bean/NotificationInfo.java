package com.hihonor.hncloud.backup.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Every field but isBackup is fixed at build time. isBackup is the only value that can change
 * afterwards.
 */
public class NotificationInfo
    implements Serializable {

    /**
     * is backup
     */
    private boolean isBackup;
    /**
     * current status
     */
    private int status;
    /**
     * progress
     */
    private float progress;
    /**
     * reason for pause
     */
    private int pauseReasonCode;
    /**
     * has failed item or not
     */
    private boolean hasFailedItem;
    /**
     * backup type
     */
    private int backupType;
    /**
     * backup id
     */
    private String backupId;

    /**
     * Copies each builder field except isBackup, which the builder does not carry. It stays false
     * until setIsBackup is called.
     */
    public NotificationInfo(Builder builder) {
        status = builder.status;
        progress = builder.progress;
        pauseReasonCode = builder.pauseReasonCode;
        hasFailedItem = builder.hasFailedItem;
        backupType = builder.backupType;
        backupId = builder.backupId;
    }

    /**
     * get backupId
     *
     * @return backupId
     */
    public String getBackupId() {
        return backupId;
    }

    /**
     * get backupType
     *
     * @return backupType
     */
    public int getBackupType() {
        return backupType;
    }

    /**
     * get hasFailedItem
     *
     * @return hasFailedItem
     */
    public boolean getHasFailedItem() {
        return hasFailedItem;
    }

    /**
     * get pauseReasonCode
     *
     * @return pauseReasonCode
     */
    public int getPauseReasonCode() {
        return pauseReasonCode;
    }

    /**
     * get progress
     *
     * @return progress
     */
    public float getProgress() {
        return progress;
    }

    /**
     * get status
     *
     * @return status
     */
    public int getStatus() {
        return status;
    }

    /**
     * get isBackup
     *
     * @return isBackup
     */
    public boolean isBackup() {
        // False unless setIsBackup was called after build.
        return isBackup;
    }

    /**
     * set isBackup
     */
    public void setIsBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    @NonNull
    @Override
    public String toString() {
        // The text leaves out backupId and isBackup, so two instances differing only in those
        // print the same.
        return "NotificationInfo{"
            +
            "status is " + status
            +
            "', progress is " + progress
            +
            "', pauseReasonCode is " + pauseReasonCode
            +
            "', hasFailedItem is " + hasFailedItem
            +
            "', backupType is " + backupType
            +
            '}';
    }

    /**
     * Builder
     */
    public static class Builder {
        /**
         * current status
         */
        private int status;
        /**
         * progress
         */
        private float progress;
        /**
         * reason for pause
         */
        private int pauseReasonCode;
        /**
         * has failed item or not
         */
        private boolean hasFailedItem;
        /**
         * backup type
         */
        private int backupType;
        /**
         * backup id
         */
        private String backupId;

        /**
         * setBackupId
         *
         * @param backupId backupId
         * @return Builder
         */
        public Builder setBackupId(String backupId) {
            // Setters return the same builder so calls can be chained. A later call to the same
            // setter overwrites the earlier value.
            this.backupId = backupId;
            return this;
        }

        /**
         * setBackupType
         *
         * @param backupType backupType
         * @return Builder
         */
        public Builder setBackupType(int backupType) {
            this.backupType = backupType;
            return this;
        }

        /**
         * setHasFailedItem
         *
         * @param hasFailedItem hasFailedItem
         * @return Builder
         */
        public Builder setHasFailedItem(boolean hasFailedItem) {
            this.hasFailedItem = hasFailedItem;
            return this;
        }

        /**
         * setPauseReasonCode
         *
         * @param pauseReasonCode pauseReasonCode
         * @return Builder
         */
        public Builder setPauseReasonCode(int pauseReasonCode) {
            this.pauseReasonCode = pauseReasonCode;
            return this;
        }

        /**
         * setProgress
         *
         * @param progress progress
         * @return Builder
         */
        public Builder setProgress(float progress) {
            // Stored as given; no range is enforced on progress.
            this.progress = progress;
            return this;
        }

        /**
         * setStatus
         *
         * @param status status
         * @return Builder
         */
        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * build
         *
         * @return NotificationInfo
         */
        public NotificationInfo build() {
            // Each call makes a new instance from the builder's current values, and later setter
            // calls do not change instances already built. Unset values are 0, 0f, false and null.
            return new NotificationInfo(this);
        }
    }
}
