package com.hihonor.android.hncloud.sync.logic;

import com.hihonor.android.hncloud.sync.bean.FileDownloadInfo;

/**
 * IFileDownloadListener
 *
 */
public interface IFileDownloadListener {
    /**
     * Callback for download results
     *
     * @param syncDataItem The data item that will be downloaded
     * @param returnCode The result of the download, 0 is success, others are failures
     */
    public void onDownloadResult(FileDownloadInfo syncDataItem, int returnCode);

    /**
     * Download progress callback
     *
     * @param syncDataItem The data item that will be downloaded
     * @param progressRate Download progress
     */
    public void onDownloadProgress(FileDownloadInfo syncDataItem, float progressRate);

    /**
     * Download task error callback
     *
     * @param errorCode The result of the download, 0 is success, others are failures
     */
    public void onDownloadError(int errorCode);
}
