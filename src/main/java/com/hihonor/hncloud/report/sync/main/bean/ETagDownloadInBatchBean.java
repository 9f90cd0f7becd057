package com.hihonor.hncloud.report.sync.main.bean;

import androidx.annotation.Keep;

/**
 * 批量下载存放etag的实体类
 *
 */
@Keep
public class ETagDownloadInBatchBean {

    /**
     * 下载etag开始的时间
     */
    public long getStructDataStartTime;

    /**
     * 下载etag结束的时间
     */
    public long getStructDataEndTime;

    /**
     * 更新本地DB结束的时间
     */
    public long updateStructDataEndTime;


}
