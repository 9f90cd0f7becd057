package com.hihonor.hncloud.backup.backup.model;

import androidx.annotation.Keep;

/**
 * interface OnBackupRecordListener.
 *
 * @param <T> data.
 */
@Keep
public interface OnBackupRecordListener<T> {
    /**
     * success.
     *
     * @param result data
     */
    void onSuccess(T result);
}
