package com.hihonor.hncloud.report.sync.main.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 批量上传文件监控数据类
 *
 */
@Keep
public class FileUploadInBatchMonitorBean {

    /**
     * 本次批量任务 开始的时间
     */
    public long getUploadDataStartTime;

    /**
     * 上传文件总数
     */
    public int fileUploadSumNum;

    /**
     * TraceCode（跟踪序号）在header中出现的次数
     */
    public int uploadBatchOrder;

    /**
     * 调用上传批量接口 中 总共上传了多少文件
     */
    public long addFileUploadSize;

    /**
     * 调用修改批量接口 中 总共上传了多少文件
     */
    public long modifyFileUploadSize;

    /**
     * 此次批量任务上传成功的子任务列表
     */
    public List<String> uploadSuccessUniqueKeyList;

    /**
     * 此次批量任务上传失败的子任务列表
     */
    public List<String> uploadFailUniqueKeyList;

    /**
     * 此次上传 批量任务 的 总耗时
     */
    public long fileBatchUploadConsumeTime;

}
