/*
 * Record with public fields for one downloaded block: ids, order, size, and download and decrypt
 * times.
 */
package com.hihonor.hncloud.report.sync.download.bean;

import androidx.annotation.Keep;

@Keep
public class BlockDownloadReportBean {
    public long blockCloudId;
    public long blockDecryptTime;
    public long blockDownloadTime;
    public String blockId;
    public long blockOrder;
    public long blockSize;
}
