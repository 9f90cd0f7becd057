/*
 * Holds the fixed values the space-sharing feature uses: a start link, UI timings in milliseconds,
 * integer codes for a user's group role and for the feature state, Bundle key strings for the home
 * card, and numeric result codes from the server. Each nested holder only groups related
 * constants, and nothing here keeps state or has behavior. UserStatus and SpaceShareState use
 * overlapping integer ranges (0 to 2 and 0 to 5), so a value only means something together with
 * the holder it came from. The two timing values are milliseconds, 250 for the agreement dialog's
 * dismiss animation and 500 as the minimum time the auto-login loading view stays visible.
 */
package com.hihonor.hncloud.vippay.constants;

public class SpaceShareConstants {

    /**
     * The two literals are joined at compile time into one constant string, so the link can be
     * split across lines without any runtime cost.
     */
    public static final String START_URL = "app://cloud.example/route?" +
            "srcChannel=hnid&cid=cloud2024010401&routerPath=spaceshare";

    /**
     * 协议同意弹框消失所需要的动画时间
     */
    public static final long DIALOG_DISMISS_ANIM_TIME = 250L;
    /**
     * 自动登录加载框最低展示时间
     */
    public static final long LOGIN_LOADING_DURATION = 500L;

    /**
     * 获取用户当前的家庭共享组状态
     */
    public static class UserStatus {
        /**
         * 不属于任何组
         */
        public static final int CODE_NOT_JOIN_SPACE_SHARE = 0;

        /**
         * 属于组且为成员角色
         */
        public static final int CODE_JOIN_SPACE_SHARE_MEMBER = 1;

        /**
         * 属于组且为组长角色
         */
        public static final int CODE_JOIN_SPACE_SHARE_LORD = 2;
    }

    /**
     * 共享空间的状态码，与UI界面的各种情况不等同
     */
    public static class SpaceShareState {
        /**
         * 协议未确认
         */
        public static final int AGREEMENT_NO_CONFIRM = 0;

        /**
         * 空间共享不可用
         */
        public static final int DISABLE = 1;

        /**
         * 空间共享未开通
         */
        public static final int UN_OPEN = 2;

        /**
         * 空间共享已开通
         */
        public static final int OPENED = 3;

        /**
         * 未加入组，可以创建组或加入组
         */
        public static final int UN_JOIN = 4;

        /**
         * 已加入或已创建组
         */
        public static final int JOINED = 5;
    }

    /**
     * 首页开通卡片底部bundle参数的key
     */
    public interface BundleKey {
        /**
         * 跳转链接
         */
        String EXTRA_KEY_SPACE_SHARE_JUMP_URI = "FAMILY_SHARE_JUMP_URI";

        /**
         * 卡片状态
         */
        String EXTRA_KEY_SPACE_SHARE_STATE = "FAMILY_SHARE_STATE";

        /**
         * 首页标题描述
         */
        String EXTRA_KEY_SPACE_SHARE_STATE_DESC = "FAMILY_SHARE_STATE_DESC";

        /**
         * 首页标题
         */
        String EXTRA_KEY_SPACE_SHARE_TITLE = "FAMILY_SHARE_TITLE";

        /**
         * 共享空间团组ID
         */
        String EXTRA_KEY_GROUP_ID = "FAMILY_SHARE_GROUP_ID";

        /**
         * 要跳转的应用
         */
        String EXTRA_KEY_SPACE_FAMILY_APP_IN = "EXTRA_KEY_SPACE_FAMILY_APP_IN";
    }

    /**
     * Codes compared against the result code of space-share requests: 0 means success, and each
     * value from 21101 to 21110 names one refusal reason, as described next to it.
     */
    public static class SpaceShareErrorCode {

        /**
         * Lies outside the server's values (0 and 21101 to 21110), so it never collides with a
         * code returned for a request.
         */
        public static final int CODE_EMPTY = -1;

        /**
         * 共享空间查询成功
         */
        public static final int CODE_SUCCESS = 0;

        /**
         * 档位有误/没有共享空间权益
         */
        public static final int CODE_NOT_ENOUGH_LEVEL = 21101;

        /**
         * 该用户不在任意的共享组内
         */
        public static final int CODE_NOT_IN_GROUP = 21102;

        /**
         * 档位过期
         */
        public static final int CODE_EXPIRED_STATUS = 21103;

        /**
         * 该用户的共享组异常
         */
        public static final int CODE_MEMBER_GROUP_STATUS_EXCEPTION = 21104;

        /**
         * 该用户的共享组未被激活
         */
        public static final int CODE_INVITE_NOT_ACTIVE = 21105;

        /**
         * 邀请的设备未在线
         */
        public static final int CODE_INVITE_DEVICE_OFFLINE = 21106;

        /**
         * 要邀请的用户已经在其他共享组中
         */
        public static final int CODE_IN_OTHER_GROUP = 21107;

        /**
         * 团组不存在
         */
        public static final int CODE_SPACE_NOT_EXIST = 21108;

        /**
         * 空间不足
         */
        public static final int CODE_SPACE_NOT_ENOUGH = 21109;

        /**
         * 空间不足需要退款
         */
        public static final int CODE_SPACE_NEED_REFUND = 21110;
    }
}
