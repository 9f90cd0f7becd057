/*
 * Callback for a load producing T, in which onSuccess delivers the result and onFail reports
 * failure.
 */
package com.hihonor.hncloud.backup.backup.model;

import androidx.annotation.Keep;

@Keep
public interface OnBackupRecordDetailListener<T> {

    void onFail();

    void onSuccess(T appList);
}
