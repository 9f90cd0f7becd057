/*
 * Holds per-session sync metrics for reporting: upload and download counts, sizes, durations and
 * per-batch result maps. Most fields are public; only the upload-failure list and count go through
 * accessors.
 */
package com.hihonor.hncloud.report.sync.main.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会话信息上报对应JavaBean
 *
 */
@Keep
public class SyncSessionReportBean {

    /**
     * 手机端当前时间戳（ms）
     */
    public long startTime;

    /**
     * 会话标识
     */
    public String session;

    /**
     * 手机/web 发送消息时间戳（毫秒）[上传阶段]
     */
    public long sendMessageStartTime;

    /**
     * 上传的阶段 批量上传 的批次数量
     */
    public int fileUploadBatchNum;

    /**
     * 上传任务的总数量
     */
    public int fileUploadSumNum;

    /**
     * 上传总文件大小
     */
    public long fileUploadSumSize;

    /**
     * 每个批次上传接口header出现的次数
     */
    public int batchUploadOrder;

    /**
     * 上传阶段每个批量任务上传结果
     */
    public Map<Integer, String> fileUploadResultMap;

    /**
     * 上传阶段此次任务总耗时
     */
    public long fileUploadSumConsumeTime;

    /**
     * 当前下载的任务是多少结构化数据
     */
    public int downloadStructDataNum;

    /**
     * 结构化下载批次 etag
     */
    public int etagDownloadBatchOrder;

    /**
     * 下载阶段耗时
     */
    public long fileDownloadSumConsumeTime;

    /**
     * 下载多少个文件 文件块 和 单文件 块
     */
    public int fileDownloadSumNum;

    /**
     * 下载 总 文件大小
     */
    public long fileDownloadSumSize;

    /**
     * 每批 下载 任务的结果map
     */
    public Map<Integer, String> fileDownloadResultMap;

    /**
     * 上传到服务器失败的batchId和任务
     */
    private List<String> uploadDataFailedInfo = new ArrayList<>();

    /**
     * 上传失败的条数;
     */
    private int uploadDataFailedSize;

    /**
     * Returns the held list itself, not a copy, so callers that add to it change this bean. It
     * starts as an empty list rather than null.
     */
    public List<String> getUploadDataFailedInfo() {
        return uploadDataFailedInfo;
    }

    public int getUploadDataFailedSize() {
        return uploadDataFailedSize;
    }

    /**
     * Replaces the list reference as given, including null; the failure count is not updated to
     * match and must be set separately.
     */
    public void setUploadDataFailedInfo(List<String> uploadDataFailedInfo) {
        this.uploadDataFailedInfo = uploadDataFailedInfo;
    }

    /**
     * Stored independently of the list, so this size need not equal
     * getUploadDataFailedInfo().size().
     */
    public void setUploadDataFailedSize(int uploadDataFailedSize) {
        this.uploadDataFailedSize = uploadDataFailedSize;
    }
}
