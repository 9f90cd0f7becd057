/*
 * Gathers the broadcast action strings, method names, stored-preference keys and numeric codes
 * shared across the sync flow. It groups them into nested holders for download actions, result
 * codes, switch states, SDK versions, gallery sync states and sync record request fields.
 * ResultCode also owns a code-to-text table that is read through its static getErrorDescMap. The
 * outer class has a private constructor, and the nested classes hold only static members.
 */
package com.hihonor.android.hncloud.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步的常量类
 *
 */
public class SyncConstant {
    /** 传输结果 */
    public static final String SEND_CALLBACK = "com.hihonor.hncloud.intent.SENDCALLBACK";

    /** 接收云云同步端发过来的配置信息,需要动态注册广播接收器 */
    public static final String CONFIG_UPDATE = "com.hihonor.hncloud.UPDATE_CONFIG";

    /** 云空间端收到跨设备同步数据变更通知后，向父应用端发广播 */
    public static final String DATA_UPLOAD_SUCCESS = "com.hihonor.hncloud.DATA_UPLOAD_SUCCESS";

    /** 云云同步向父应用发送查询同步状态的消息 */
    public static final String CLOUD_SYNC_STATUS = "com.hihonor.hncloud.sync.status";

    /** 查询同步状态接口返回码 */
    public static final String RESULT_CODE = "resultCode";

    /** 下载文件过程中传输结果 */
    public static final String FILE_DOWNLOAD_SEND_CALLBACK =
            "com.hihonor.hncloud.intent.FILEDOWNLOADSENDCALLBACK";

    /** 终止与云侧Service的连接的广播 */
    public static final String SEND_STOP_AIDL_TASK = "com.hihonor.hncloud.intent.STOP_AIDL_TASK";

    /** 同步失败或者同步出现异常错误，通知开启下一次同步 */
    public static final String METHOD_RETRY_SYNC = "retrySync";

    /** 同步开始 */
    public static final String METHOD_BEGIN_SYNC = "beginSync";

    /** 读取SP的值 */
    public static final String METHOD_READ_SP = "readSpValue";

    /** 开始同步 */
    public static final String METHOD_START_SYNC = "startSync";

    /** WLAN时网络断开通知 */
    public static final String NETWORK_DISABLE_ON_WLAN_SYNC = "networkDisableOnWlanSync";

    /** 最大value */
    public static final int MAX_COUNT = 10000;

    /** sp中agreement key */
    public static final String KEY_METHOD_READ_AGREEMENT = "agreement";

    /** sp中account key */
    public static final String KEY_METHOD_READ_ACCOUNT = "account";

    /** 排除文件 */
    public static final int EXCLUDE_FILE = 1;

    /** 包含文件 */
    public static final int INCLUDE_FILE = 0;

    /**
     * Blocks instances of the outer holder. The nested classes keep their default constructors.
     */
    private SyncConstant() {}

    /**
     * Download action codes run 0 to 3 with no gaps. Any other int matches none of them, so a
     * switch over these needs a default branch.
     */
    public static class DownLoadState {
        /** 0:获取下载链接 */
        public static final int DOWNLOAD = 0;

        /** 1:暂停文件下载 */
        public static final int PAUSE = 1;

        /** 2:恢复文件下载 */
        public static final int RESUME = 2;

        /** 3:取消文件下载 */
        public static final int CANCEL = 3;
    }

    /**
     * FAIL, SUCCESS and SUCCESS_EX sit around zero. The error codes are five-digit values written
     * with underscores for readability, so 10_007 is simply 10007.
     */
    public static class ResultCode {
        /** Fail */
        public static final int FAIL = -1;

        /** Success */
        public static final int SUCCESS = 0;

        /** 表示脏数据上传成功 */
        public static final int SUCCESS_EX = 1;

        /** AppName does not match packageName */
        public static final int SYNC_DATA_APPNAME_FAIL = 10_007;

        /** 网络请求异常 */
        public static final int SYNC_DATA_NET_ERROR = 10_010;

        /** 数据类型异常 */
        public static final int SYNC_DATA_TYPE_ERROR = 10_012;

        /** 重复请求 */
        public static final int SYNC_DATA_SYNCING = 10_017;

        /** 同步文件失败 */
        public static final int SYNC_FILE_ERROR = 10_028;

        /** file hash is not same. */
        public static final int SYNC_FILE_HASH_NOT_SAME_ERROR = 10_030;

        /** 读文件错误 */
        public static final int SYNC_FILE_READ_ERROR = 10_031;

        /** File name error. */
        public static final int SYNC_FILE_NAME_ERROR = 10_032;

        /** 获取锁异常 */
        public static final int SYNC_TIME_OUT_LOCK_NOT_ERROR = 10_033;

        /** App传参错误 */
        public static final int SYNC_APP_PARAM_ERROR = 10_034;

        /** 文件上传错误 */
        public static final int SYNC_FILE_UPLOAD_ERROR = 10_035;

        /** App Account info error */
        public static final int SYNC_DATA_ACCOUNT_INFO_ERROR = 10_036;

        /** 响应超时 */
        public static final int SDK_RESPONSE_TIME_OUT = 10_040;

        /** 同步记录查询记录为空 */
        public static final int SYNC_RECORD_EMPTY_ERROR = 10_050;

        /** 同步记录查询非首页 */
        public static final int SYNC_RECORD_OTHER_PAGE_ERROR = 10_051;

        /**
         * Not every ResultCode has text here. FAIL, SUCCESS, SUCCESS_EX, SYNC_FILE_READ_ERROR,
         * SYNC_FILE_UPLOAD_ERROR, SYNC_RECORD_EMPTY_ERROR and SYNC_RECORD_OTHER_PAGE_ERROR have no
         * entry, so get returns null for them. The texts for SYNC_FILE_ERROR and
         * SYNC_APP_PARAM_ERROR end in ": ", which leaves them reading as a prefix.
         */
        private static final Map<Integer, String> ERROR_DESC_MAP =
                new HashMap<Integer, String>() {
                    {
                        put(SYNC_DATA_APPNAME_FAIL, "AppName does not match packageName.");
                        put(SYNC_DATA_NET_ERROR, "Network request exception.");
                        put(SYNC_DATA_TYPE_ERROR, "AppName does not match dataCategory.");
                        // The three literals are joined into one sentence when the class
                        // initializes, giving "Repeated sync request, there exists the same
                        // dataCategory syncing."
                        put(
                                SYNC_DATA_SYNCING,
                                "Repeated sync request," + " there exists the same dataCategory " +
                                        "syncing.");
                        put(SYNC_FILE_ERROR, "Syncing file failure: ");
                        put(SYNC_FILE_HASH_NOT_SAME_ERROR, "File hash is not same error.");
                        put(SYNC_FILE_NAME_ERROR, "File name error.");
                        // Concatenation yields "Get lock error: lock has been released and is
                        // null."
                        put(SYNC_TIME_OUT_LOCK_NOT_ERROR, "Get lock error:" +
                                " lock has been released and is null.");
                        put(SYNC_APP_PARAM_ERROR, "Sync app parameter error: ");
                        put(SYNC_DATA_ACCOUNT_INFO_ERROR, "Account Info Error.");
                        put(SDK_RESPONSE_TIME_OUT, "Sdk response time out.");
                    }
                };

        /**
         * Hands back the same mutable static map on every call, not a copy. A change made by any
         * caller is seen by all others.
         */
        public static Map<Integer, String> getErrorDescMap() {
            return ERROR_DESC_MAP;
        }
    }

    /**
     * Only the values 0 and 1 are defined. Any other int stands for neither state.
     */
    public interface SwitchState {
        /** 0:开关关 */
        int OFF = 0;

        /** 1:开关开 */
        int OPEN = 1;
    }

    /** 畫廊SDK版本 */
    public static class SdkVersion {
        /** 版本号10 */
        public static final int VERSION_LOWER = 10;

        /** 版本号14 */
        public static final int VERSION_UPPER = 14;

        /**
         * VERSION_LOWER holds the same number as V10, and VERSION_UPPER the same number as V14.
         * V15 therefore lies above the upper bound, and V10 through V14 lie within the pair.
         */
        public static final int V10 = 10;

        public static final int V11 = 11;

        public static final int V12 = 12;

        public static final int V13 = 13;

        public static final int V14 = 14;

        public static final int V15 = 15;
    }

    /**
     * Codes fall into two bands: 1 and 2 for stopped states, and 900 to 915 for the rest. The
     * upper band has gaps, for example 906 to 908, 912 and 914, so the codes cannot be treated as
     * a contiguous range.
     */
    public static class GallerySyncState {
        /** 全量同步：等待下载，局部同步：新增过期、新增增量 */
        public static final int SYNC_STOPPED_WAIT_DOWNLOADING = 1;

        /** 全量同步：等待上传，局部同步：更新 */
        public static final int SYNC_STOPPED_WAIT_UPLOADING = 2;

        /** 畫廊云空间同步：无网络 */
        public static final int SYNC_STATE_PAUSE_NO_NETWORK = 913;

        /** 连接中断 */
        public static final int SYNC_STATE_CLIENT_DISCONNECT = 900;

        /** 等待WiFi */
        public static final int SYNC_STATE_PAUSE_FOR_WIFI = 901;

        /** 同步 */
        public static final int SYNC_STATE_SYNC = 902;

        /** 上传 */
        public static final int SYNC_STATE_UPLOAD = 903;

        /** 电池电量低 */
        public static final int SYNC_STATE_PAUSE_FOR_BATTERY = 904;

        /** 云空间满 */
        public static final int SYNC_STATE_PAUSE_FOR_SPACE_TOO_LOW = 905;

        /** 局部同步失败 */
        public static final int SYNC_STATE_FAIL = 909;

        /** 默认 */
        public static final int SYNC_STATE_DEFAULT = 910;

        /** 畫廊云空间同步：电量过低 */
        public static final int SYNC_STATE_BATTERY_TOO_LOW = 911;

        /** 畫廊云空间同步：用户暂停 */
        public static final int SYNC_STATE_PAUSE = 915;
    }

    /**
     * The first two values are lowercase field names. The third is "ALL_DEVICES", written in
     * capitals and matching neither field name.
     */
    public static class SyncRecordReqParam {
        /** 同步记录解析状态码 */
        public static final String SYNC_RECORD_REQ_PARAM_LOG = "log";

        /** 同步记录解析设备类型 */
        public static final String SYNC_RECORD_REQ_PARAM_DEVICE = "device";

        /** 同步记录解析All_Devices */
        public static final String SYNC_RECORD_DEVICE_ID_ALL_DEVICES = "ALL_DEVICES";
    }
}
