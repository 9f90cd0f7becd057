package com.hihonor.hncloud.report.sync.download.bean;

import androidx.annotation.Keep;

/**
 * 批量下载分块文件监控数据类
 *
 */
@Keep
public class BatchFileDownloadMonitorBean {
    /**
     * 本次批量下载 的 总 任务 数量 包括 分块 下载 和 单文件块 下载
     */
    public int downloadFileNum;

    /**
     * 本次批量下载 的数据 总大小 这里 包括 分块 下载 和 单文件块 下载
     */
    public long downloadFileTotalSize;

}
