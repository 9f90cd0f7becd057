/*
 * Maps each membership level to the resources its home-screen banner uses: headline, background
 * drawable, plural string for the benefit details, details text color, button background and
 * button text. getConfigByLevel finds the constant in a static map, and the getters turn the
 * stored ids into display values. The text getters read through the static context in
 * CommonUtils4, which must be non-null when they run.
 */
package com.hihonor.hncloud.config;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.home.R;

import java.util.HashMap;

import unnamed.CommonUtils4;

/**
 * 会员等级对应的配置信息
 *
 */
public enum HomeMembershipLevelConfig {
    /**
     * 默认等级
     */
    MAIN_LEVEL_ZERO(R.string.hncloud_headline_zero,
            R.drawable.home_privilege_5_gb_background,
            R.plurals.hncloud_equity_details_zero,
            Color.parseColor("#5F7099"), com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_50gb,
            R.string.hncloud_button_text_zero),
    /**
     * 10级等级会员对应的配置信息
     */
    MAIN_LEVEL_TEN(R.string.hncloud_headline_vip,
            R.drawable.home_privilege_50_gb_background,
            R.plurals.hncloud_equity_details_vip,
            Color.parseColor("#5F7099"), com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_50gb,
            R.string.hncloud_button_text_ten),
    /**
     * 20级等级会员对应的配置信息
     */
    MAIN_LEVEL_TWENTY(R.string.hncloud_headline_vip,
            R.drawable.home_privilege_200_gb_background,
            R.plurals.hncloud_equity_details_vip,
            Color.parseColor("#996612"),
            com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_200gb,
            R.string.hncloud_button_text_twenty),
    /**
     * 30级等级会员对应的配置信息
     */
    MAIN_LEVEL_THIRTY(R.string.hncloud_headline_vip,
            R.drawable.home_privilege_2048_gb_background,
            R.plurals.hncloud_equity_details_vip,
            Color.parseColor("#CC5729"),
            com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_2048gb, -1),
    ;

    /**
     * Raw map from level value to constant. The static block below fills it after every constant
     * exists, because enum constants are initialized first.
     */
    public static final HashMap configsByLevel = new HashMap();

    static {
        // Only these four level values have entries. getConfigByLevel boxes its int to Integer, so
        // a key matches only if it equals that Integer.
        configsByLevel.put(MembershipLevel.DEFAULT.getValue(), MAIN_LEVEL_ZERO);
        configsByLevel.put(MembershipLevel.LEVEL_1.getValue(), MAIN_LEVEL_TEN);
        configsByLevel.put(MembershipLevel.LEVEL_2.getValue(), MAIN_LEVEL_TWENTY);
        configsByLevel.put(MembershipLevel.LEVEL_3.getValue(), MAIN_LEVEL_THIRTY);
    }

    /**
     * 会员标题文字ResId
     */
    private final int headlineResId;

    /**
     * 会员等级banner背景图ResId
     */
    private final int backgroundColorResId;

    /**
     * 会员权益的复数ResId
     */
    private final int detailsResId;

    /**
     * 权益详情的文字颜色
     */
    private final int detailsTextColorResId;

    /**
     * 开通会员按钮的背景图
     */
    private final int btnBackgroundResId;

    /**
     * 开通会员按钮的文字
     */
    private final int btnTextResId;

    /**
     * The fourth argument is a packed ARGB color from Color.parseColor, not a resource id. Pass -1
     * as btnTextResId for a level with no button text.
     */
    HomeMembershipLevelConfig(final int headlineResId, final int backgroundColorResId,
            final int detailsResId, final int detailsTextResId, final int btnBackgroundResId,
            final int btnTextResId) {
        this.headlineResId = headlineResId;
        this.backgroundColorResId = backgroundColorResId;
        this.detailsResId = detailsResId;
        this.detailsTextColorResId = detailsTextResId;
        this.btnBackgroundResId = btnBackgroundResId;
        this.btnTextResId = btnTextResId;
    }

    /**
     * 根据会员等级获取对应的配置信息
     *
     * @param level 等级
     * @return 等级对应的配置信息，没有对应等级时为null
     */
    public static HomeMembershipLevelConfig getConfigByLevel(int level) {
        // Returns null for any level not put in the static block, so callers must check the
        // result.
        return (HomeMembershipLevelConfig) configsByLevel.get(level);
    }

    /**
     * 获得背景
     *
     * @return 背景资源id
     */
    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    /**
     * 获得按钮背景图
     *
     * @return 按钮背景图id
     */
    public int getBtnBackgroundResId() {
        return btnBackgroundResId;
    }

    /**
     * 按钮文字，没有文字则返回空字符串
     *
     * @return 按钮文字
     */
    @NonNull
    public String getBtnText() {
        // -1 marks a level with no button text, here MAIN_LEVEL_THIRTY, so getString is never
        // called with it.
        if (btnTextResId == -1) {
            return "";
        }

        return CommonUtils4.context.getString(btnTextResId);
    }

    /**
     * 权益详情文字
     *
     * @param equityNum 权益个数
     * @return 权益详情
     */
    public String getDetails(String equityNum) {
        // Text that is not a number counts as 0. Null is not covered, because parseDouble throws
        // NullPointerException, which is not caught.
        double doubleNum = 0;
        try {
            doubleNum = Double.parseDouble(equityNum);
        } catch (NumberFormatException ignore) {

        }
        // The plural quantity is 2 above 1 and the floor otherwise: "3.5" gives 2, "1" gives 1,
        // "0.5" gives 0 and "abc" gives 0. equityNum itself, not the parsed number, fills the
        // format.
        int quantity = doubleNum > 1 ? 2 : (int) Math.floor(doubleNum);
        return CommonUtils4.context.getResources().getQuantityString(detailsResId, quantity,
                equityNum);
    }

    /**
     * 权益详情的文字颜色
     *
     * @return 权益详情的文字颜色
     */
    public int getDetailsTextColorResId() {
        return detailsTextColorResId;
    }

    /**
     * 主标题文字
     *
     * @param level vip等级
     * @return 标题文字
     */
    public String getHeadline(String level) {
        // The zero-level headline has no placeholder. The other levels share hncloud_headline_vip
        // and fill it with level.
        if (this == MAIN_LEVEL_ZERO) {
            return CommonUtils4.context.getString(headlineResId);
        } else {
            return CommonUtils4.context.getString(headlineResId, level);
        }
    }
}
