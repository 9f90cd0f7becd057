/*
 * Collects the bundle keys, message IDs and state codes used by sync callbacks, plus two lookup
 * tables that turn a state code into English error text. The two tables share most keys. The
 * "before sync" table adds " before sync" to each text and has no entry for the temperature code.
 * Both getters hand back the same static map objects every time, so a put through either getter
 * changes what all later callers read. A code with no entry yields null from get.
 */
package com.hihonor.android.hncloud.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步回调的常量类
 *
 */
public final class CallBackConstants {
    /** 消息ID key值 */
    public static final String MSG_NAME = "msgID";

    /** 消息bundle key值 */
    public static final String MSG_BUNDLE = "bundle";

    /**
     * The anonymous HashMap subclass runs its instance initializer once, when the class loads.
     * Keys are StateCode values, so a get with 14025 returns "State exception: Switch is off." and
     * a get with any other code returns null.
     */
    private static final Map<Integer, String> ERROR_DESC_MAP = new HashMap<Integer, String>() {
        {
            put(StateCode.STATE_SYNC_LOGOFF, "State exception: Account logout.");
            put(StateCode.STATE_SWITCH_OFF, "State exception: Switch is off.");
            put(StateCode.STATE_SYSTEM_WIFI_DISABLED, "State exception: Wifi is disabled.");
            put(StateCode.STATE_NETWORK_DISABLED, "State exception: Network is disable.");
            put(
                    StateCode.STATE_SYSTEM_BATTERY_LEVEL_TOO_LOW,
                    "State exception: System battery level is too low.");
            put(
                    StateCode.MOBILE_DATA_SYNC_SWITCH_OFF,
                    "State exception: Mobile data switch is off.");
            put(
                    StateCode.SYSTEM_TEMPERATURE_LEVEL_HIGH,
                    "State exception: phone temperature high.");
        }
    };

    /**
     * Has the same keys as ERROR_DESC_MAP except SYSTEM_TEMPERATURE_LEVEL_HIGH. A lookup of 14034
     * returns null here but returns text from the other map, so callers choosing this table must
     * handle a missing description.
     */
    private static final Map<Integer, String> ERROR_DESC_MAP_BEFORE_SYNC =
            new HashMap<Integer, String>() {
                {
                    put(StateCode.STATE_SYNC_LOGOFF, "State exception: Account logout before sync.");
                    put(StateCode.STATE_SWITCH_OFF, "State exception: Switch is off before sync.");
                    put(
                            StateCode.STATE_SYSTEM_WIFI_DISABLED,
                            "State exception: Wifi is disabled before sync.");
                    put(
                            StateCode.STATE_NETWORK_DISABLED,
                            "State exception: Network is disable before sync.");
                    put(
                            StateCode.STATE_SYSTEM_BATTERY_LEVEL_TOO_LOW,
                            "State exception: System battery level is too low before sync.");
                    put(
                            StateCode.MOBILE_DATA_SYNC_SWITCH_OFF,
                            "State exception: Mobile data switch is off before sync.");
                }
            };

    /**
     * The private constructor leaves the class usable only through its static members and nested
     * types.
     */
    private CallBackConstants() {}

    /**
     * Returns the live map, not a copy. Any caller that puts or removes an entry changes the text
     * every later caller sees.
     */
    public static Map<Integer, String> getErrorDescMap() {
        return ERROR_DESC_MAP;
    }

    /**
     * Also returns the live static map, with the same sharing as getErrorDescMap.
     */
    public static Map<Integer, String> getErrorDescMapBeforeSync() {
        return ERROR_DESC_MAP_BEFORE_SYNC;
    }

    /** 回调消息中的key */
    public interface MsgKey {
        /**
         * These strings are keys for entries in a callback message and are all distinct, so no two
         * values overwrite each other in one bundle. Lookups are case-sensitive, so readers should
         * use the constants rather than retyping the text.
         */
        String BUSINESS_CODE = "businessCode";

        String CALLBACK_MESSAGE = "message";

        String CLOUD_FOLDER = "cloudFolder";

        String FAIL_DATA_LIST = "failDataList";

        String HIS_VER_DATA = "hisVerData";

        String HIS_VER_LIST = "hisVerList";

        String HTTP_STATUS = "httpStatus";

        String IS_FINISHED = "isFinished";

        String LEVEL_NAME = "levelName";

        /**
         * The constant name says privilege level, but the stored key is just "level". Code that
         * reads the raw string must use "level".
         */
        String PRIVILEGE_LEVEL = "level";

        /**
         * The key is the plain word "status". Any other data put under "status" in the same bundle
         * would replace it.
         */
        String SHARE_SPACE_STATUS = "status";

        String SINGLE_FILE_LIMIT_SIZE = "singleFileLimitSize";

        /**
         * Unlike most keys here, this value starts with an uppercase letter. A lowercase spelling
         * would miss the entry.
         */
        String SUPPORT_METHOD_NAME = "SupportMethodName";

        /**
         * The value "SyncStrategyState" is also capitalised, even though the constant's own name
         * is spelled SYNC_STRATEGY_TATE.
         */
        String SYNC_STRATEGY_TATE = "SyncStrategyState";

        String TOTAL = "total";
    }

    /** 异常code */
    public interface StateCode {
        /** Account logout. */
        int STATE_SYNC_LOGOFF = 14026;

        /** Switch is off. */
        int STATE_SWITCH_OFF = 14025;

        /** Wifi is disabled. */
        int STATE_SYSTEM_WIFI_DISABLED = 14027;

        /** Network is disable. */
        int STATE_NETWORK_DISABLED = 14028;

        /** System battery level is too low. */
        int STATE_SYSTEM_BATTERY_LEVEL_TOO_LOW = 14029;

        /** Mobile data Sync switch is off. */
        int MOBILE_DATA_SYNC_SWITCH_OFF = 14032;

        /** System temperature high. */
        int SYSTEM_TEMPERATURE_LEVEL_HIGH = 14034;
    }

    /** 消息ID */
    public static class MsgCode {
        /** 【必填】同步开始入口结果回调 */
        public static final int BEGIN_SYNC_RESULT = 10001;

        /** 【必填】第一阶段，结果回调 */
        public static final int QUERY_CLOUDDATA_RESULT = 10002;

        /** 【必填】第二阶段， 结果回调 */
        public static final int UPLOAD_SAVE_RESULT = 10003;

        /** 【必填】第三阶段， 下载接口 结果回调 */
        public static final int DOWNLOAD_SAVE_RESULT = 10004;

        /** 【可选】第四阶段，本地设备未结构化数据确认结果 回调 */
        public static final int DOWNLOAD_UNSTRUCT_RESULT = 10005;

        /** 【可选】第五阶段，本地设备未结构化数据上传结果 回调 */
        public static final int UPLOAD_UNSTRUCT_RESULT = 10006;

        /** App上传文件数据请求回调 */
        public static final int UPLOAD_RESULT = 10007;

        /** 【必填】第六阶段， 端侧ctag、客户端本地etag更新结果 */
        public static final int UPDATE_CTAG_RESULT = 10008;

        /** 【必填】第七阶段， 同步最后一阶段 结束结果回调 */
        public static final int SYNC_END_RESULT = 10009;

        /** 云空间 等待处理结果超时 */
        public static final int CLOUD_MAIN_SERVICE_TIMEOUT = 10010;

        /** 云空间 有同步权限 */
        public static final int CLOUD_MAIN_SERVICE_IS_SUCCESS = 10011;

        /** 风控管理结果回调 */
        public static final int RISK_MANAGEMENT_RESULT = 10012;

        /** 服务连接关闭 */
        public static final int SERVICE_DISCONNECTED = 10013;

        /** 云空间 接口调用超时 */
        public static final int CLOUD_SERVICE_TIMEOUT = 10014;

        /** 云空间 指纹信息校验异常 */
        public static final int CLOUD_CHECK_FINGER_FAIL = 10015;

        /** 云空间 查询 本地appName 和 业务appName 匹配结果 */
        public static final int CLOUD_CHECK_APPNAME_FAIL = 10016;

        /** 云空间 查询 appInit 结果 */
        public static final int CLOUD_CHECK_APP_INIT_FAIL = 10017;

        /** 云空间 查询hasPermission 结果 */
        public static final int CLOUD_CHECK_HASPERMISSION_SUCCESS = 10018;

        /** 云空间 END阶段的 加锁失败 */
        public static final int END_SYNC_LOCK_RESULT = 10019;

        /** 本次上传的数据与本地数据不一致，将再次尝试获取etag、ctag */
        public static final int SYNC_DATA_SIGN_NOT_SAME = 10020;

        /** 心跳监听超时 */
        public static final int CLOUD_HEART_TIME_OUT = 10021;

        /** 【必填】 会话过期后，重置会话 */
        public static final int SYNC_REPLACE_SESSION = 10024;

        /** 【必填】获取用户空间信息 */
        public static final int SYNC_GET_USERSPACE = 10025;

        /** 【必填】获取服务器时间戳 */
        public static final int SYNC_GET_SERVER_TIME = 10026;

        /** 正在下载文件 */
        public static final int SYNC_FILE_DOWNLOAD_PROGRESS = 10027;

        /** 下载文件完成 */
        public static final int SYNC_FILE_DOWNLOAD_FINISH = 10028;

        /** 正在上传文件 */
        public static final int SYNC_FILE_UPLOAD_PROGRESS = 10029;

        /** 上传文件完成 */
        public static final int SYNC_FILE_UPLOAD_FINISH = 10030;

        /** 下载文件完成 */
        public static final int SYNC_FILE_DOWNLOAD_COMPLETE = 10031;

        /** 同步策略状态变化 */
        public static final int SYNC_STRATEGY_STATE_CHANGED = 10032;

        /** 协议未同意，请同意后操作 */
        public static final int AGREEMENT_NOT_CONFORM = 10053;

        /** 调用方传入参数错误 */
        public static final int CALL_APP_PARAMS_ERROR = 10054;

        /** 上传的文件校验失败 */
        public static final int FILE_HASH_VERIFY_FAIL = 10023;
    }
}
