/*
 * Maps membership level integers to resource ids and colours for three screens: the member card,
 * the package list and the privilege boxes. Each enum fills its own static HashMap from
 * MembershipLevel values once, when the enum class loads. getConfigByLevel then returns the
 * matching constant, or null for a level without an entry. MemberCardLevelConfig covers
 * NEVER_SUBSCRIBED plus four levels, while the other two enums cover only DEFAULT and LEVEL_1 to
 * LEVEL_3.
 */
package com.hihonor.hncloud.vippay.constants;

import android.graphics.Color;

import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.vippay.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils4;

public class MembershipLevelConfig {
    /**
     * Card styling per level. The arguments are, in order: background drawable, text colour, arrow
     * colour, progress drawable, image mipmap, and a plain int.
     */
    public enum MemberCardLevelConfig {
        /**
         * The second and third arguments are ARGB ints from Color.parseColor, not resource ids,
         * whatever the field names say. The last argument is 24 here and 20 for every other level.
         */
        CARD_LEVEL_NEVER_SUBSCRIBED(R.drawable.vip_card_bg_5gb,
                Color.parseColor("#FF343436"),
                Color.parseColor("#DB343436"),
                R.drawable.vip_progress_bg_5gb,
                R.mipmap.vip_cloud_full_5gb,
                24),
        CARD_LEVEL_ZERO(R.drawable.vip_card_bg_5gb,
                Color.parseColor("#FF343436"),
                Color.parseColor("#DB343436"),
                R.drawable.vip_progress_bg_5gb,
                R.mipmap.vip_cloud_full_5gb,
                20),
        CARD_LEVEL_TEN(R.drawable.vip_card_bg_50gb,
                Color.parseColor("#FF4A629B"),
                Color.parseColor("#DB4A629B"),
                R.drawable.vip_progress_bg_50gb,
                R.mipmap.vip_cloud_full_50gb,
                20),
        CARD_LEVEL_TWENTY(R.drawable.vip_card_bg_200gb,
                Color.parseColor("#FF9E6C20"),
                Color.parseColor("#DB9E6D23"),
                R.drawable.vip_progress_bg_200gb,
                R.mipmap.vip_cloud_full_200gb,
                20),
        CARD_LEVEL_THIRTY(R.drawable.vip_card_bg_2048gb,
                Color.parseColor("#FFCC5729"),
                Color.parseColor("#DBCC5729"),
                R.drawable.vip_progress_bg_2048gb,
                R.mipmap.vip_cloud_full_2048gb,
                20);

        /**
         * Enum constants are built before this static block runs, so every value put into the map
         * is non-null.
         */
        private static final Map<Integer, MemberCardLevelConfig> map = new HashMap<>();

        static {
            map.put(MembershipLevel.NEVER_SUBSCRIBED.getValue(), CARD_LEVEL_NEVER_SUBSCRIBED);
            // NEVER_SUBSCRIBED and DEFAULT get constants with the same drawables, colours and
            // image, differing only in the last int (24 versus 20).
            map.put(MembershipLevel.DEFAULT.getValue(), CARD_LEVEL_ZERO);
            map.put(MembershipLevel.LEVEL_1.getValue(), CARD_LEVEL_TEN);
            map.put(MembershipLevel.LEVEL_2.getValue(), CARD_LEVEL_TWENTY);
            map.put(MembershipLevel.LEVEL_3.getValue(), CARD_LEVEL_THIRTY);
        }

        private final int cardBackgroundColorResId;
        private final int cardTextColorResId;
        private final int cardTextArrowColorResId;
        private final int cardProgressBarColorResId;

        private final int cardVipImgVipResId;

        private final int cardVipTitleTextSizeResId;

        MemberCardLevelConfig(int cardBackgroundColorResId, int cardTextColorResId, int cardTextArrowColorResId, int cardProgressBarColorResId, int cardVipImgVipResId, int cardVipTitleTextSizeResId) {
            this.cardBackgroundColorResId = cardBackgroundColorResId;
            this.cardTextColorResId = cardTextColorResId;
            this.cardTextArrowColorResId = cardTextArrowColorResId;
            this.cardProgressBarColorResId = cardProgressBarColorResId;
            this.cardVipImgVipResId = cardVipImgVipResId;
            this.cardVipTitleTextSizeResId = cardVipTitleTextSizeResId;
        }

        /**
         * Plain map lookup with an autoboxed key; returns null for any level not put above.
         */
        public static MemberCardLevelConfig getConfigByLevel(int level) {
            return map.get(level);
        }

        public int getCardBackgroundColorResId() {
            return cardBackgroundColorResId;
        }

        public int getCardTextColorResId() {
            return cardTextColorResId;
        }

        public int getTextArrowColorResId() {
            return cardTextArrowColorResId;
        }

        public int getCardProgressBarColorResId() {
            return cardProgressBarColorResId;
        }

        public int getCardVipImgVipResId() {
            return cardVipImgVipResId;
        }

        public int getCardVipTitleTextSizeResId() {
            return cardVipTitleTextSizeResId;
        }
    }

    /**
     * Package-list styling per level. ProductPackagesAdapter reads it for the selected card and
     * the guide tag.
     */
    public enum PackageDetailsLevelConfig {
        PACKAGED_DETAILS_LEVEL_ZERO(R.color.vip_member_tab_layout_5gb,//套餐详情的顶部TabLayout
                R.color.vip_member_tab_layout_text_5gb,
                R.drawable.vip_shape_product_pacakages_selected_5gb,//套餐选中标志
                R.color.vip_member_packages_text_5gb,
                com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_5gb,//购买按钮状态
                R.string.recommend_info,//不同Vip等级推荐信息
                R.color.vip_guide_text_5gb,//推荐信息字体颜色
                R.color.vip_guide_text_5gb_bg),//推荐信息背景颜色
        PACKAGED_DETAILS_LEVEL_TEN(R.color.vip_member_tab_layout_50gb,
                R.color.vip_member_tab_layout_text_50gb,
                R.drawable.vip_shape_product_pacakages_selected_50gb,
                R.color.vip_member_packages_text_50gb,
                com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_50gb,
                R.string.recommend_info_200,//不同Vip等级推荐信息
                R.color.vip_guide_text_50gb,
                R.color.vip_guide_text_50gb_bg),
        /**
         * LEVEL_TWENTY and LEVEL_THIRTY share the same description string resource.
         */
        PACKAGED_DETAILS_LEVEL_TWENTY(R.color.vip_member_tab_layout_200gb,
                R.color.vip_member_tab_layout_text_200gb,
                R.drawable.vip_shape_product_pacakages_selected_200gb,
                R.color.vip_member_packages_text_200gb,
                com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_200gb,
                R.string.recommend_info_2T,
                R.color.vip_guide_text_200gb,
                R.color.vip_guide_text_200gb_bg),
        PACKAGED_DETAILS_LEVEL_THIRTY(R.color.vip_member_tab_layout_2048gb,
                R.color.vip_member_tab_layout_text_2048gb,
                R.drawable.vip_shape_product_pacakages_selected_2048gb,
                R.color.vip_member_packages_text_2048gb,
                com.hihonor.hncloud.ui.R.drawable.paybutton_emphasize_large_2048gb,
                R.string.recommend_info_2T,
                R.color.vip_guide_text_2048gb,
                R.color.vip_guide_text_2048gb_bg);

        private static final Map<Integer, PackageDetailsLevelConfig> map = new HashMap<>();

        static {
            // There is no entry for NEVER_SUBSCRIBED, so getConfigByLevel returns null for it,
            // unlike MemberCardLevelConfig.
            map.put(MembershipLevel.DEFAULT.getValue(), PACKAGED_DETAILS_LEVEL_ZERO);
            map.put(MembershipLevel.LEVEL_1.getValue(), PACKAGED_DETAILS_LEVEL_TEN);
            map.put(MembershipLevel.LEVEL_2.getValue(), PACKAGED_DETAILS_LEVEL_TWENTY);
            map.put(MembershipLevel.LEVEL_3.getValue(), PACKAGED_DETAILS_LEVEL_THIRTY);
        }

        private final int tabLayoutColorResId;
        private final int memberPackagesColorResId;
        private final int tabLayoutTextColorResId;
        private final int memberPackagesTextColorResId;
        private final int buttonBackgroundResId;
        private final int packageDescriptionResId;

        private final int guideTextColorResId;

        private final int guideTextBgColorResId;


        /**
         * Parameter order differs from field order. The second argument is the tab text colour,
         * and the third is the selected-card drawable, which is stored as
         * memberPackagesColorResId. The constants above follow this parameter order.
         */
        PackageDetailsLevelConfig(int tabLayoutColorResId,
                                  int tabLayoutTextColorResId,
                                  int memberPackagesColorResId,
                                  int memberPackagesTextColorResId,
                                  int buttonBackgroundResId,
                                  int packageDescriptionResId,
                                  int guideTextColorResId,
                                  int guideTextBgColorResId) {
            this.tabLayoutColorResId = tabLayoutColorResId;
            this.tabLayoutTextColorResId = tabLayoutTextColorResId;
            this.memberPackagesColorResId = memberPackagesColorResId;
            this.memberPackagesTextColorResId = memberPackagesTextColorResId;
            this.buttonBackgroundResId = buttonBackgroundResId;
            this.packageDescriptionResId = packageDescriptionResId;
            this.guideTextColorResId = guideTextColorResId;
            this.guideTextBgColorResId = guideTextBgColorResId;
        }

        /**
         * Returns null for a level without an entry. The adapter calls getters on the result
         * directly, so it must pass a mapped level.
         */
        public static PackageDetailsLevelConfig getConfigByLevel(int level) {
            return map.get(level);
        }

        public int getTabLayoutColorResId() {
            return tabLayoutColorResId;
        }

        /**
         * Holds the selected-card drawable, the third constructor argument; the adapter passes it
         * to setBackgroundResource.
         */
        public int getMemberPackagesColorResId() {
            return memberPackagesColorResId;
        }

        public int getTabLayoutTextColorResId() {
            return tabLayoutTextColorResId;
        }

        public int getMemberPackagesTextColorResId() {
            return memberPackagesTextColorResId;
        }

        public int getButtonBackgroundResId() {
            return buttonBackgroundResId;
        }

        /**
         * Resolves the string through CommonUtils4.context on every call, so that field must be
         * non-null. The text follows the locale in effect at call time.
         */
        public String getPackageDescription() {
            return CommonUtils4.context.getString(packageDescriptionResId);
        }

        public int getGuideTextColorResId() {
            return guideTextColorResId;
        }

        public int getGuideTextBgColorResId() {
            return guideTextBgColorResId;
        }
    }

    /**
     * Privilege-box colours per level: background, stroke and text colour resource ids, in that
     * argument order.
     */
    public enum PrivilegeDetailsConfig {
        PRIVILEGE_DETAILS_LEVEL_ZERO(R.color.vip_privilege_item_5gb,//特权框背景色
                R.color.vip_privilege_item_stroke_5gb,//特权框边框颜色
                R.color.vip_privilege_item_text_5gb), //特权框字体颜色
        PRIVILEGE_DETAILS_LEVEL_TEN(R.color.vip_privilege_item_50gb,
                R.color.vip_privilege_item_stroke_50gb,
                R.color.vip_privilege_item_text_50gb),
        PRIVILEGE_DETAILS_LEVEL_TWENTY(R.color.vip_privilege_item_200gb,
                R.color.vip_privilege_item_stroke_200gb,
                R.color.vip_privilege_item_text_200gb),
        PRIVILEGE_DETAILS_LEVEL_THIRTY(R.color.vip_privilege_item_2048gb,
                R.color.vip_privilege_item_stroke_2048gb,
                R.color.vip_privilege_item_text_2048gb);

        private static final Map<Integer, PrivilegeDetailsConfig> map = new HashMap<>();

        static {
            // Same four keys as PackageDetailsLevelConfig; NEVER_SUBSCRIBED has no entry here
            // either.
            map.put(MembershipLevel.DEFAULT.getValue(), PRIVILEGE_DETAILS_LEVEL_ZERO);
            map.put(MembershipLevel.LEVEL_1.getValue(), PRIVILEGE_DETAILS_LEVEL_TEN);
            map.put(MembershipLevel.LEVEL_2.getValue(), PRIVILEGE_DETAILS_LEVEL_TWENTY);
            map.put(MembershipLevel.LEVEL_3.getValue(), PRIVILEGE_DETAILS_LEVEL_THIRTY);
        }

        private final int borderBoxBackgroudColorResId;
        private final int borderBoxStrokeColorResId;
        private final int borderBoxTextColorResId;

        PrivilegeDetailsConfig(int borderBoxBackgroudColorResId,
                               int borderBoxStrokeColorResId,
                               int borderBoxTextColorResId) {
            this.borderBoxBackgroudColorResId = borderBoxBackgroudColorResId;
            this.borderBoxStrokeColorResId = borderBoxStrokeColorResId;
            this.borderBoxTextColorResId = borderBoxTextColorResId;
        }

        /**
         * Plain lookup that returns null for unmapped levels, just like the other two enums.
         */
        public static PrivilegeDetailsConfig getConfigByLevel(int level) {
            return map.get(level);
        }

        public int getBorderBoxBackgroudColorResId() {
            return borderBoxBackgroudColorResId;
        }

        public int getBorderBoxStrokeColorResId() {
            return borderBoxStrokeColorResId;
        }

        public int getBorderBoxTextColorResId() {
            return borderBoxTextColorResId;
        }
    }
}
