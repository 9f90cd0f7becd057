/*
 * Lists the sync result codes as int constants: SUCCESS is 0, the generic failures are negative,
 * and specific failures sit between 10002 and 10045 with gaps (10011, 10038 to 10040 and 10042 are
 * not assigned). INTERRUPT_ERROR_CODE_SET marks the subset that ends a sync early; it is filled
 * once when the interface is initialized, by the instance initializer of an anonymous HashSet
 * subclass, and a code is checked with contains, which boxes the int to Integer.
 */
package com.hihonor.android.hncloud.sync.constant;

import java.util.HashSet;

/** 同步错误码 */
public interface SyncErrorCode {
    /** 失败 */
    int FAIL = -1;

    /** 参数错误 */
    int PARAMS_ERROR = -2;

    /** 成功 */
    int SUCCESS = 0;

    /** 应用业务异常 */
    int APP_FAIL = 10002;

    /** 云空间读写超时 */
    int CLOUD_SERVICE_TIMEOUT = 10003;

    /** 关闭同步开关失败 */
    int SWITCH_CLOSE_FAIL = 10004;

    /** 同步指令错误 */
    int SYNC_DATA_ORDER_ERROR = 10005;

    /** 指纹不存在 */
    int SYNC_DATA_FINGER_FAIL = 10006;

    /** appName为空 */
    int SYNC_DATA_APPNAME_FAIL = 10007;

    /** 应用初始化参数不完整 */
    int SYNC_DATA_APP_INIT_FAIL = 10008;

    /** dao记录相关 */
    int SDK_SQL_EXCEPTION = 10009;

    /** 网络异常 */
    int SYNC_DATA_NET_ERROR = 10010;

    /** 同步数据类型执行异常 */
    int SYNC_DATA_TYPE_ERROR = 10012;

    /** 替换ETagLUID异常 */
    int REPLACE_ETAG_LUID_FAIL = 10013;

    /** 查询到映射关系为空或0 */
    int REPLACE_ETAG_LUID_MAP_NULL_ZERO = 10014;

    /** 【服务异常】服务未绑定 */
    int CLOUD_SERVICE_UNBOUND = 10015;

    /** 【服务异常】服务连接断开 */
    int CLOUD_SERVICE_DISCONNECTED = 10016;

    /** 【服务异常】同步中 */
    int SYNC_DATA_SYNCING = 10017;

    /** 当前云空间版本不支持 */
    int SDK_VERSION_NOT_SUPPORT = 10018;

    /** 云空间版本过低，需要用户升级 */
    int CLOUD_VERSION_TOO_LOW = 10019;

    /** 应用版本太低，需要用户升级 */
    int APP_VERSION_TOO_LOW = 10020;

    /** sdk鉴权失败 */
    int SDK_SIGN_FAIL = 10021;

    /** 云侧返回空数据 */
    int CLOUD_DATA_EMPTY = 10022;

    /** 文件hash校验失败 */
    int FILE_HASH_VERIFY_FAIL = 10023;

    /** 云侧正在下载 */
    int CLOUD_DOWNLOADING = 10024;

    /** 云侧正在上传 */
    int CLOUD_UPLOADING = 10025;

    /** 下行失败 */
    int CLOUD_DOWN_FAIL = 10026;

    /** 上行失败 */
    int CLOUD_UPLOAD_FAIL = 10027;

    /** sdk侧文件错误 */
    int SYNC_FILE_ERROR = 10028;

    /** 同步被新拉起 会话替换 */
    int SYNC_REPLACE_SESSION = 10029;

    /** sdk服务端和客户端的文件hash值不一样 */
    int SYNC_FILE_HASH_NOT_SAME_ERROR = 10030;

    /** 读取文件异常 */
    int SYNC_FILE_READ_ERROR = 10031;

    /** 文件名错误 */
    int SYNC_FILE_NAME_ERROR = 10032;

    /** 锁失败 */
    int SYNC_TIME_OUT_LOCK_NOT_ERROR = 10033;

    /** 应用sync参数错误或没有 */
    int SYNC_APP_PARAM_ERROR = 10034;

    /** 应用获取文件关联信息失败 */
    int SYNC_APP_FILE_ERROR = 10035;

    /** 同步数据账户信息异常 */
    int SYNC_DATA_ACCOUNT_INFO_ERROR = 10036;

    /** 同步主动取消文件的上传 */
    int SYNC_FILE_CANCEL_UPLOAD_BY_USER = 10037;

    /** 同步主动触发结束 */
    int SYNC_END_BY_USER = 10041;

    /** 文件大小和元数据不匹配 */
    int FILE_LENGTH_NOT_SAME = 10043;

    /** 云空间版本不支持 */
    int HN_CLOUD_VERSION_NOT_SUPPORT = 10044;

    /** 服务远程调用异常 */
    int SERVICE_REMOTE_EXCEPTION = 10045;

    /** 引起同步提前中断的 code 的集合 */
    HashSet<Integer> INTERRUPT_ERROR_CODE_SET = new HashSet<Integer>() {
        {
            add(CLOUD_SERVICE_UNBOUND);
            add(CLOUD_SERVICE_DISCONNECTED);
            // A sync already running counts as an interruption here, alongside the two
            // service-connection failures.
            add(SYNC_DATA_SYNCING);
            // The four members are 10015, 10016, 10017 and 10029; the last is not adjacent to the
            // others, so a range check from 10015 to 10017 would miss it, while the set covers it.
            add(SYNC_REPLACE_SESSION);
        }
    };
}
