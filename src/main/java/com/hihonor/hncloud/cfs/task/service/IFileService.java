/*
 * Callback contract that receives download and upload events for a task of generic type T.
 */
package com.hihonor.hncloud.cfs.task.service;

import androidx.annotation.Keep;

@Keep
public interface IFileService<T> {
    void onDownloadFile(T task, String fileName, String appName);

    void onUploadFile(T task, String fileName, long isPause, String appName);
}
