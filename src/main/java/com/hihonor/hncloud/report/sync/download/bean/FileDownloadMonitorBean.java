package com.hihonor.hncloud.report.sync.download.bean;

import androidx.annotation.Keep;

/**
 * 单文件下载数据统计类
 *
 */
@Keep
public class FileDownloadMonitorBean {
    /**
     * 文件块信息 批量询接口耗时
     */
    public long batchRequestBlockInfoTime;

    /**
     * 文件块 被添加到 线程池中的时间
     */
    public long addQueueTime;

    /**
     * 文件块 下载开始的时间
     */
    public long startFileTime;

    /**
     * 文件 块 下载 文件大小
     */
    public long fileSize;

}
