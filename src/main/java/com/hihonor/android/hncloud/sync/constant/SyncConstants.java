/*
 * Groups the sync module's shared constants as nested interfaces, whose fields are implicitly
 * public static final compile-time constants: supported SDK version bounds, a bit-flag state mask
 * with matching numeric state codes, clear modes, extra keys with their channel and route values,
 * download result codes, operation types and sync trigger scenes. The 140xx values of StateCode
 * and DownloadState do not overlap, so one int can be told apart across both groups. Some strings
 * repeat across groups, such as "coupon" and "freePurchase", so a value must be read against the
 * key it came from. SceneConstant values jump from 0x02 to 0x06, so they are identifiers rather
 * than a dense range.
 */
package com.hihonor.android.hncloud.sync.constant;

/** 同步的一些常量类 */
public interface SyncConstants {
    /**
     * Version numbers are consecutive integers, so they compare directly with < and >; V10 through
     * V15 span the supported range set below.
     */
    int SDK_VERSION_V10 = 10;

    int SDK_VERSION_V11 = 11;

    int SDK_VERSION_V12 = 12;

    int SDK_VERSION_V13 = 13;

    int SDK_VERSION_V14 = 14;

    /**
     * Highest defined version; SDK_VERSION_SUPPORT_MAX currently refers to it.
     */
    int SDK_VERSION_V15 = 15;

    /**
     * Defined through SDK_VERSION_V10 rather than a literal, so the lower bound changes by
     * pointing it at another version constant; with the current values the range is 10 to 15.
     */
    int SDK_VERSION_SUPPORT_MIN = SDK_VERSION_V10;

    /**
     * Upper bound, currently 15; adding a V16 constant does not widen the range unless this line
     * is pointed at it.
     */
    int SDK_VERSION_SUPPORT_MAX = SDK_VERSION_V15;

    /** 日志采样周期 */
    long LOG_LIMIT_INTERVAL = 300;

    /** 下载文件的方法名 */
    String METHOD_NAME_DOWNLOAD_FILE = "downloadFile";

    /** 空间共享状态 */
    interface ShareSpaceStatus {
        /**
         * Zero marks neither of the two roles below.
         */
        int DEFAULT = 0;

        /** 共享成员 */
        int MEMBER = 1;

        /** 共享创建者 */
        int OWNER = 2;
    }

    /** 状态码 */
    interface State {
        /**
         * Every other State value is a distinct single bit, 1 << 0 to 1 << 6, so several reasons
         * can be OR-ed into one int and tested with &, and zero is the mask with no bit set.
         * Example: SYNC_LOGOFF | BATTERY_NOT_CHARGING is 1 | 8 = 9, and 9 & SYNC_SWITCH_OFF is 0.
         */
        int STATE_CAN_START_SYNC = 0;

        /** 帐号未登录 */
        int SYNC_LOGOFF = 1 << 0;

        /** 同步开关关闭 */
        int SYNC_SWITCH_OFF = 1 << 1;

        /** 系统WIFI设置关闭 */
        int SYSTEM_WIFI_DISABLED = 1 << 2;

        /** 不充电 */
        int BATTERY_NOT_CHARGING = 1 << 3;

        /** 网络设置关闭（流量和WIFI网络都关闭） */
        int NETWORK_DISABLED = 1 << 4;

        // 电量过低
        int SYSTEM_BATTERY_LEVEL_TOO_LOW = 1 << 5;

        /** 流量同步开关是否开启 */
        int MOBILE_DATA_SYNC_SWITCH_OFF = 1 << 6;
    }

    /** 运行状态码 */
    interface StateCode {
        /** 帐号未登录 */
        int STATE_SYNC_LOGOFF = 14026;

        /** 同步开关关闭 */
        int STATE_SWITCH_OFF = 14025;

        /** 系统WIFI设置关闭 */
        int STATE_SYSTEM_WIFI_DISABLED = 14027;

        /** 网络开关 */
        int STATE_NETWORK_DISABLED = 14028;

        /** 电池电量过低 */
        int STATE_SYSTEM_BATTERY_LEVEL_TOO_LOW = 14029;

        /** 流量同步开关为关闭状态 */
        int MOBILE_DATA_SYNC_SWITCH_OFF = 14032;

        /** 温度过高 */
        int TEMPERATURE_TOO_HIGH = 14033;
    }

    /** 删除类型 */
    interface ClearMode {
        /** 清除云端数据 */
        int CLEAR_CLOUD_DATA = 1;

        /** 清除云端缓存数据 */
        int CLEAR_CLOUD_CACHE = 2;

        /** 清除本地回收站 */
        int LOCAL_RECYCLE = 3;

        /** 帐号不一致，清空数据 */
        int ACCOUNT_MISMATCH = 4;
    }

    /** Sync 开放能力 */
    interface OpenAbilityConstant {
        /**
         * Name and description are plain strings; the description is written as Unicode escapes,
         * which the compiler turns into ordinary characters.
         */
        String APP_NAME_HNCLOUD = "hncloud";

        String APP_DESC_HNCLOUD = "\u793a\u4f8b\u7f51\u76d8";

        int TRUST_CIRCLE_SCENE_DEFAULT = 2;
    }

    /** Action 中携带的参数名 */
    interface Action {
        /** 来源渠道 */
        String KEY_SRC_CHANNEL = "srcChannel";

        /** 路由path，标识路由path名称 */
        String KEY_ROUTER_PATH = "routerPath";

        /** 渠道cid */
        String KEY_CID = "cid";

        /** 应用名 */
        String KEY_APP_NAME = "app_name";

        /** 用于信任圈验证 calling Package */
        String KEY_CALLING_PKG = "calling_package";

        /** trusted scene id */
        String KEY_TRUST_CIRCLE_SCENE_ID = "trust_circle_scene_id";

        /** 应用描述 */
        String KEY_APP_DESC = "app_desc";
    }

    /** 来源渠道 */
    interface Channel {
        /** 通知栏 */
        String SRC_CHANNEL_NOTIFICATION = "notification";

        /** 赠送奖励领取 */
        String CID_FREEPURCHASE = "cloud2023103001";

        /** 优惠券入口 */
        String CID_COUPON = "cloud2023103002";

        /** 免费领取路由 渠道值 */
        String SRC_CHANNEL_FREEPURCHASE = "freePurchase";

        /** 优惠券路由 渠道值 */
        String SRC_CHANNEL_COUPON = "coupon";

        /** hncloud内部渠道 */
        String SRC_CHANNEL_HNCLOUD = "hnCloud";

        /** 帐号渠道值 */
        String SRC_CHANNEL_HNID = "hnid";

        /** 便签主入口透传cid */
        String CID_NOTEPAD_MAIN = "cloud2024041501";

        /** 数据安全入口透传cid */
        String CID_NOTEPAD_TIME_MACHINE = "cloud2024041502";

        /** 便签主入口透传渠道 */
        String SRC_CHANNEL_NOTEPAD = "notepad";

        /** 帐号渠道cid */
        String CID_HNID = "cloud2024010401";

        // HnOfficeLauncher 拉起
        String SRC_CHANNEL_HNOFFICE_LAUNCHER = "hnofficelaucher";

        /** 相册渠道值 */
        String SRC_CHANNEL_GALLERY = "gallery";

        /** 笔记渠道值 */
        String SRC_CHANNEL_NOTE = "note";

        /** 文档渠道值 */
        String SRC_CHANNEL_DOCUMENT = "document";

        /** PUSH渠道值 */
        String SRC_CHANNEL_PUSH = "push";

        /** 文件管理器渠道值 */
        String SRC_CHANNEL_FILEMANAGER = "filemanager";
    }

    /** 路由path值 */
    interface RoutePath {
        /** 优惠券 */
        String ROUTE_COUPON = "coupon";

        /** 兑换码 */
        String ROUTE_REDEMPTION = "redemption";

        /** 免费领取 */
        String ROUTE_FEEPURCHASE = "freePurchase";

        /** 会员主页 */
        String ROUTE_VIP_MAIN = "vipmain";

        /** 容量共享 */
        String ROUTE_SPACESHARE = "spaceshare";

        /** 容量续费 */
        String ROUTE_RENEWAL_MANAGEMENT = "renewalManagement";

        /** 空间扩容 */
        String ROUTE_INCREASEENTRY = "increaseEntry";

        /** web url跳转 */
        String ROUTE_WEB = "WebViewActivity";

        /** 人工客服 */
        String ROUTE_CUSTOMER = "customerService";

        /** 云空间主页 */
        String ROUTE_HNMAIN = "hnMain";

        /** 切主后相册拉起云空间图库页路由 */
        String ROUTE_SWITCH_GALLERY = "switchGallery";
    }

    /** 下载通用的错误码 */
    interface DownloadState {
        /** 下载成功 */
        int DOWNLOAD_SUCCESS = 0;

        /** 下载失败 */
        int DOWNLOAD_FAIL = -1;

        /** 暂停成功 */
        int PAUSE_SUCCESS = 14001;

        /** 没有下载任务（对此文件） */
        int PAUSE_NO_TASK_FAIL = 14002;

        /** 入参异常 */
        int PAUSE_INVALID_PARAMETER_FAIL = 14003;

        /** 内部异常 */
        int PAUSE_INTERNAL_FAIL = 14004;

        /** 取消成功 */
        int CANCEL_SUCCESS = 14011;

        /** 没有下载任务（对此文件） */
        int CANCEL_NO_TASK_FAIL = 14012;

        /** 入参异常 */
        int CANCEL_INVALID_PARAMETER_FAIL = 14013;

        /** 内部异常 */
        int CANCEL_INTERNAL_FAIL = 14014;

        /** 服务端返回错误 */
        int SERVER_HTTP_ERROR = 500;

        /** 正在下载 */
        int DOWNLOADING = 14020;

        /** 等待下载 */
        int WAIT_DOWNLOAD = 14021;

        /** 用户取消 */
        int DOWNLOAD_USER_CANCEL = 14022;

        /** 反注册 */
        int DOWNLOAD_UNREGISTER_CALLBACK = 14023;

        /** 本地空间不足 */
        int DOWNLOAD_LOCAL_SPACE_NOT_ENOUGH = 14024;

        /** 下载列表中存在相同文件 */
        int DOWNLOAD_LIST_HAS_SAME_FILE = 14030;
    }

    /** OperationType就是表示创建、修改、删除、复制等操作行为的类型 */
    interface OperationType {
        /** 创建操作 */
        int ADD = 0;

        /** 修改操作 */
        int MODIFY = 1;

        /** 删除操作 */
        int DELETE = 2;

        /** 复制操作 */
        int COPY = 3;
    }

    /** 触发同步条件 */
    interface SceneConstant {
        /** 开启同步开关 */
        int OPEN_SWITCH = 0x01;

        /** 云空间数据推送 */
        int CLOUD_PUSH = 0x02;

        /** 定时重试 */
        int RETRY = 0x06;

        /** 应用同步 */
        int APP_SYNC = 0x07;

        /** 文件下载触发 */
        int FILE_DOWNLOAD = 0x08;

        /** 文件下载中断后下一次重新触发 */
        int FILE_RESUME_DOWNLOAD = 0x09;
    }
}
