package com.hihonor.android.hncloud.constants;

/**
 * 异步任务的msgID
 *
 */
public final class TaskMsgIdConstants {
    /** 查询同步权限的 msg通道 */
    public static final int SYNC_HASPERMISSION_MSG_ID = 55_000_011;

    /** 查询etag、ctag 的 msg通道 */
    public static final int SYNC_ETAG_CTAG_MSG_ID = 55_000_007;

    /** 索引查询的 msg通道 */
    public static final int SYNC_DOWNLOADE_MSG_ID = 55_000_008;

    /** 上传的 msg通道 */
    public static final int SYNC_UPLOAD_MSG_ID = 55_000_009;

    /** 下载结构化数据的 msg通道 */
    public static final int SYNC_DOWNLOAD_SAVE_MSG_ID = 55_000_010;

    /** 本地设备未结构化数据 msg通道 */
    public static final int SYNC_DOWN_UNSTRUCT_MSG_ID = 55_000_014;

    /** 独立的未结构化数据 msg通道 */
    public static final int INDEPENDENT_DOWN_UNSTRUCT_MSG_ID = 55_000_015;

    /** 同步最后一阶段，结束的 msg通道 */
    public static final int SYNC_END_MSG_ID = 55_000_012;

    /** 服务端的 msg通道 */
    public static final int SYNC_SERVER_MSG_ID = 55_000_013;

    /** 查询同步结果汇总 msg通道 */
    public static final int SYNC_SUMMARY_MSG_ID = 55_000_016;
}
