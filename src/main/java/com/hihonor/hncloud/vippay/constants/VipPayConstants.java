/*
 * Collects keys and values shared across the membership payment screens: event-bus keys with the
 * string values posted on them, order type and status codes, argument keys for opening the bill
 * list and bill detail pages, and the client codes for coupons. Keys and values pair up, so a
 * listener registered on a key such as LIVE_BUS_KEY_REDEEM_STATUS compares what it receives
 * against the matching value constants, here the fail and success strings. Nothing here holds
 * state, and values are matched by exact string or integer equality.
 */
package com.hihonor.hncloud.vippay.constants;

public class VipPayConstants {
    /**
     * 用于权益页面兑换状态判断的liveBusKey
     */
    public static final String LIVE_BUS_KEY_REDEEM_STATUS = "redeem_status";

    /**
     * 以上LIVE_BUS_KEY_REDEEM_STATUS 标识兑换失败
     */
    public static final String LIVE_BUS_REDEEM_STATUS_FAIL = "redeem_fail";

    /**
     * 以上LIVE_BUS_KEY_REDEEM_STATUS 标识兑换成功
     */
    public static final String LIVE_BUS_REDEEM_STATUS_SUCESS = "redeem_sucess";

    /**
     * 用于退出空间共享结果的liveBusKey
     */
    public static final String LIVE_BUS_KEY_EXIT_FAMAILY_STATUS = "exit_family_share_status";
    /**
     * Value posted on LIVE_BUS_KEY_EXIT_FAMAILY_STATUS when leaving the sharing group succeeded.
     */
    public static final String LIVE_BUS_KEY_EXIT_FAMAILY_SUCESS = "exit_family_share_sucess";

    /**
     * 用于更新会员信息UI的liveBusKey
     */
    public static final String LIVE_BUS_KEY_UPDATE_VIP_INFO = "update_vip_info";
    /**
     * LIVE_BUS_VALUE_UPDATE, LIVE_BUS_VALUE_UPDATE_MEMBER_INFO and LIVE_BUS_VALUE_PAY_SUCCESS are
     * three distinct strings, so a listener has to check for each one it handles.
     */
    public static final String LIVE_BUS_VALUE_UPDATE = "update";

    /**
     * 用于支付成功后更新会员信息UI
     */
    public static final String LIVE_BUS_VALUE_UPDATE_MEMBER_INFO = "update_member_info";

    /**
     * 支付成功后通知刷新UI
     */
    public static final String LIVE_BUS_VALUE_PAY_SUCCESS = "value_pay_success";

    /**
     * 1：首次开会员更新;2：续费;4：退款;
     */
    public static class Order {
        /**
         * The type codes are 1, 2 and 4, with no 3. The status codes below reuse 1 and 2, so a
         * type must never be compared with a status.
         */
        public static final int TYPE_FIRST_UPDATE = 1;
        public static final int TYPE_PERIODIC_PAYMENT = 2;
        public static final int TYPE_REFUND = 4;
        /**
         * 1支付成功
         * 2退款成功
         */
        public static final int STATUS_PAY_SUCESS = 1;
        public static final int STATUS_REFUND_SUCESS = 2;
    }

    /**
     * 订单列表/账单详情跳转参数的key
     */
    public static final String KEY_ORDER_NO = "bill_order_no";
    public static final String KEY_ASSOCIATE_ORDER = "bill_associate_order";
    public static final String KEY_BILL_INFO = "bill_info";
    /**
     * The value stored under this key is KEY_START_LIST (1) or KEY_START_DETAIL (2), telling the
     * started page whether it shows the list or a single bill.
     */
    public static final String KEY_START_TYPE = "bill_start_type";
    public static final int KEY_START_LIST = 1;
    public static final int KEY_START_DETAIL = 2;

    /**
     * 优惠券客户端code码
     */
    public interface Coupon {
        // 会员优惠券分类
        int COUPON_TYPE_FREE_PURCHASE = 0; // 免费体验卡
        int COUPON_TYPE_COUPON = 1; // 优惠券
        int COUPON_TYPE_REDEEMED = 2; // 兑换码
        int COUPON_TYPE_DISCOUNT = 3; // 折扣券

        // 返回吐司提示
        int GET_COUPON_SUCESS = 0; // 领取成功
        /**
         * Success is 0, but the already-member and duplicate results share the 230xx range with
         * the failure codes below. The message shown therefore depends on the exact code, not on
         * its range.
         */
        int ALREADY_BEEN_VIP = 23015; // 已是会员用户
        int DEVICE_DUPLICATED = 23013; // 设备重复领码
        int USER_DUPLICATED = 23014; // 用户重复领码

        // 领券失败提示
        int INVALID_COUPON = 23011; // 无效的券
        int EXCEEDED_ACTIVITY_LIMIT = 23301; // 超出活动限制的兑换码总量
        int EXCEEDED_DEVICE_ACTIVITY_LIMIT = 23302; // 超出活动限制的设备总量
        int INVALID_DEVICE = 23012; // 无效设备
        /**
         * 20018 is the only nonzero result code here outside the 23xxx range.
         */
        int WID_IS_NULL = 20018; // wid为空
        int ACTIVITIES_FAIL = 23061;
        int ACTIVITIES_HAVE_ATTENDED = 23065;
        int ACTIVITIES_UNUSED = 23067;
        int NO_WID_RELATE_WELFARE = 23101;
        int NO_AID_RELATE_ACTIVITY = 23102;
        int ACTIVITY_HAS_NOT_ENABLED = 23103;
        int ACTIVITY_HAS_NOT_STARTED = 23104;
        int ACTIVITY_HAS_EXPIRED = 23105;
        int NO_AID_RELATE_CONDITION = 23106;
        int NO_GET_RELATE_CONDITION = 23107;
        int VERIFICATION_FAIL_BY_CLIENT_ID = 23108;
        int VERIFICATION_FAIL_BY_LEVEL = 23109;
        int VERIFICATION_FAIL_BY_SUBSCRIBE = 23110;
        int VERIFICATION_FAIL_BY_EXPIRED_TIME = 23111;
        int VERIFICATION_FAIL_BY_USER_USE = 23112;
        int VERIFICATION_FAIL_BY_DEVICE_USE = 23113;
        int VERIFICATION_FAIL_BY_EVENT_DEVICE = 23114;
        int VERIFICATION_FAIL_BY_EVENT_DEVICE_TYPE = 23115;
        int VERIFICATION_FAIL_BY_OS_VERSION = 23116;
        int VERIFICATION_FAIL_BY_APP_VERSION = 23117;
        int VERIFICATION_FAIL_BY_DMP = 23118;
        int NO_RECORD_IN_PLAN = 23119;
        int FAIL_GET_LOCK = 23120;

        /**
         * Shares the value 3 with COUPON_TYPE_DISCOUNT, so a type of 3 alone does not tell a space
         * card from a discount coupon.
         */
        int COUPON_TYPE_SPACE_CARD = 3; // 空间卡

        int SPACE_SHARE_MEMBER = 23036; // 已是空间共享团组成员

        // 默认标题
        String DEFAULT_TITLE = "default_title";

        String REDEEM_CENTER_BEAN_KEY = "redeem_center_bean";

        // 兑换结果页弹窗
        int DIALOG_AUTOMATIC_RENEWAL = 1; // 自动续费弹窗
        int DIALOG_UPGRADE = 2; // 升级弹窗

        // 空间卡兑换结果展示样式
        String SPACE_CARD_COUPON_TYPE = "coupon_type";
        /**
         * Together with SPACE_CARD_COUPON_TYPE, these are the keys under which the space card
         * result page receives its coupon type, result bean and scene.
         */
        String SPACE_CARD_RESULT_BEAN_KEY = "space_card_result_bean";
        String SPACE_CARD_RESULT_SCENE_KEY = "space_card_result_scene";

        String COUPON_PRODUCT_ID_KEY = "product_id";

        // 优惠券耗时统计事件
        String COUPON_SUCCESS = "coupon_success";
        String COUPON_DELAY = "coupon_delay";

    }

}
