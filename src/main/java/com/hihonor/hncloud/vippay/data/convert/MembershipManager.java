/*
 * Turns an UpgradeBean from the membership service into UI models and text for the purchase
 * screens. buildUIPlanModuleBean is the entry point for plans: it groups plans by level, keeps at
 * most two plans per level, and picks a default plan in each level and a default level. It also
 * attaches each level's filtered privilege details through getPrivilegesData. The other static
 * helpers read single facts from the same bean (free space, renewal time), choose redeem messages
 * and privilege icons, and classify upgrades. String resources are read through
 * CommonUtils4.context, so it must be set before those helpers run.
 */
package com.hihonor.hncloud.vippay.data.convert;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.PrivilegeDetail;
import com.hihonor.hncloud.base.bean.Privileges;
import com.hihonor.hncloud.base.bean.Subscription;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.membership.UILevelBean;
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean;
import com.hihonor.hncloud.vippay.data.bean.membership.UIPrivilegesBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.ListUtils2;
import unnamed.Preconditions2;
import unnamed.ShareCloudTools;

public class MembershipManager {

    private static final String TAG = "MemberShipConvert";

    /**
     * Does the work for the public buildUIPlanModuleBean and may throw; within this class, only
     * that wrapper calls it. It returns null when there are no plans. The level list follows the
     * order in which each level first appears among the plans.
     */
    private static UIPlanModuleBean _buildUIPlanModuleBean(@NonNull UpgradeBean upgradeBean,
                                                           List<Integer> redeemCodeProductIds) {
        if (upgradeBean.getPlans() == null || upgradeBean.getPlans().size() == 0) {
            ShareCloudTools.logInfo(TAG, "buildUIPlanModuleBean plans is empty");
            return null;
        }

        UIPlanModuleBean uiPlanModuleBean = new UIPlanModuleBean();

        // 1. 数据转换: 把level相同的套餐转换到一个列表里
        List<Plan> plans = upgradeBean.getPlans();
        List<UILevelBean> uiLevelBeans = new ArrayList<>();

        // LinkedHashMap keeps levels in first-seen order. For example, plans p0..p3 at levels 1,
        // 2, 1, 1 give {1:[p0,p2,p3], 2:[p1]}.
        Map<Integer, List<Plan>> levelGroupPlanHashMap = new LinkedHashMap<>();

        for (Plan plan : plans) {
            // getOrDefault returns a fresh list that is not yet in the map, so the put below is
            // needed to store it on a level's first plan.
            List<Plan> planList = levelGroupPlanHashMap.getOrDefault(plan.getLevel(), new ArrayList<>());
            planList.add(plan);
            levelGroupPlanHashMap.put(plan.getLevel(), planList);
        }

        for (Integer levelValue : levelGroupPlanHashMap.keySet()) {
            UILevelBean uiLevelBean = new UILevelBean();
            uiLevelBean.setLevel(levelValue);

            uiLevelBean.setCurrentMemberLevel(upgradeBean.getLevel());

            List<Plan> planList = levelGroupPlanHashMap.get(levelValue);
            if (planList != null) {
                // 最多两个套餐
                planList = planList.subList(0, Math.min(planList.size(),2));
                // After the cap, level 1 in the example keeps [p0,p2], a view of its first two
                // plans. The tip is the first non-empty tip among them. orElse evaluates
                // getDefaultLevelTip even when a plan has its own tip.
                uiLevelBean.setLevelTips(planList.stream().map(Plan::getLevelTips).filter(MembershipManager::isNonEmptyTip).findFirst().orElse(getDefaultLevelTip(uiLevelBean.getLevel())));
                // The level name falls back to an empty string, and that empty name still goes
                // into levelNameList below.
                uiLevelBean.setLevelName(planList.stream().map(Plan::getLevelName).filter(MembershipManager::isNonEmptyName).findFirst().orElse(""));

                // With redeem ids, every match overwrites the index, so the last matching plan of
                // the kept two wins. Without redeem ids, the first plan flagged selected wins. If
                // nothing matches, the index stays 0.
                int selectedPlanIndex = 0;
                for (int j = 0; j < planList.size(); j++) {
                    int productId = planList.get(j).getProductId();
                    // 如果套餐列表里包含了兑换码场景下的产品id
                    if (CollectionUtils.isNotEmpty(redeemCodeProductIds)) {
                        for (int i = 0; i < redeemCodeProductIds.size(); i++) {
                            if (productId == redeemCodeProductIds.get(i)) {
                                selectedPlanIndex = j;
                            }
                        }
                    } else {
                        // 普通场景， 默认走推荐项
                        if (planList.get(j).isSelected()) {
                            selectedPlanIndex = j;
                            break;
                        }
                    }
                }
                uiLevelBean.setSelectedPlanIndex(selectedPlanIndex);
            }

            // Stores the capped list, so the level scan below only sees the first two plans of
            // each level.
            uiLevelBean.setPlanList(planList);

            // Details come from the whole upgradeBean and are filtered to this level. An empty
            // result leaves the level's privilege list unset.
            List<PrivilegeDetail> privilegeDetailList = MembershipManager.getPrivilegesData(levelValue, upgradeBean.getPrivilegeDetailList());
            if (!ListUtils2.isEmpty(privilegeDetailList)) {
                uiLevelBean.setPrivilegesList(privilegeDetailList);
            }


            uiLevelBeans.add(uiLevelBean);
        }

        // Collects every level name and picks the first level that holds a redeem product id. When
        // there are no redeem ids, it picks the first level with a recommended plan instead.
        // levelSelected stops the search after the first hit. In the redeem case the break only
        // leaves the id loop. The level choice uses isRecommend, while the per-level plan choice
        // above uses isSelected. If nothing matches, setSelectedLevelIndex is never called.
        ArrayList<String> levelNameList = new ArrayList<>();
        boolean levelSelected = false;
        for (int i = 0; i < uiLevelBeans.size(); i++) {
            levelNameList.add(uiLevelBeans.get(i).getLevelName());
            if (levelSelected) {
                continue;
            }
            for (Plan plan : uiLevelBeans.get(i).getPlanList()) {
                int productId = plan.getProductId();
                // 如果套餐列表里包含了兑换码场景下的产品id
                if (CollectionUtils.isNotEmpty(redeemCodeProductIds)) {
                    for (int j = 0; j < redeemCodeProductIds.size(); j++) {
                        if (productId == redeemCodeProductIds.get(j)) {
                            uiPlanModuleBean.setSelectedLevelIndex(i);
                            levelSelected = true;
                            break;
                        }
                    }
                } else {
                    // 普通场景， 默认走推荐项
                    if (plan.isRecommend()) {
                        uiPlanModuleBean.setSelectedLevelIndex(i);
                        levelSelected = true;
                        break;
                    }
                }
            }
        }

        uiPlanModuleBean.setLevelList(uiLevelBeans);
        uiPlanModuleBean.setLevelNameList(levelNameList);
        uiPlanModuleBean.setCurrentMemberLevel(upgradeBean.getLevel());
        return uiPlanModuleBean;
    }

    /**
     * Used as the stream filter for level tips; TextUtils treats null and "" alike as empty.
     */
    public static boolean isNonEmptyTip(String tip) {
        return !TextUtils.isEmpty(tip);
    }

    /**
     * Used as the stream filter for level names, with the same null or empty rule as
     * isNonEmptyTip.
     */
    public static boolean isNonEmptyName(String name) {
        return !TextUtils.isEmpty(name);
    }

    /**
     * Maps LEVEL_1, LEVEL_2 and LEVEL_3 to string resources and everything else to "". It needs
     * CommonUtils4.context to be set.
     */
    private static String getDefaultLevelTip(int levelValue) {
        if (levelValue == MembershipLevel.LEVEL_1.getValue()) {
            return CommonUtils4.context.getString(R.string.recommend_info);
        } else if (levelValue == MembershipLevel.LEVEL_2.getValue()) {
            return CommonUtils4.context.getString(R.string.recommend_info_200);
        } else if (levelValue == MembershipLevel.LEVEL_3.getValue()) {
            return CommonUtils4.context.getString(R.string.recommend_info_2T);
        }
        return "";
    }

    /**
     * Any exception from building is logged and turned into null. Callers therefore get null both
     * for an empty plan list and for a failure.
     */
    public static UIPlanModuleBean buildUIPlanModuleBean(@NonNull UpgradeBean upgradeBean,
                                                         List<Integer> redeemProductIds) {
        try {
            return _buildUIPlanModuleBean(upgradeBean, redeemProductIds);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG,"buildUIPlanModuleBean exception", e);
            return null;
        }
    }

    /**
     * Returns null when privileges are null or empty. Otherwise it wraps the privilege list,
     * unchanged, as the description.
     */
    public static UIPrivilegesBean buildUiPrivilegesModuleBean(@NonNull UpgradeBean upgradeBean) {
        if (upgradeBean.getPrivileges() == null || upgradeBean.getPrivileges().size() == 0) {
            ShareCloudTools.logInfo(TAG, "buildUiPrivilegesModuleBean plans is empty");
            return null;
        }

        UIPrivilegesBean uiPlanModuleBean = new UIPrivilegesBean();

        uiPlanModuleBean.setDescription(upgradeBean.getPrivileges());
        return uiPlanModuleBean;
    }

    /**
     * 获取免费额度
     *
     * @param upgradeBean 入参
     * @return 获取免费额度
     */
    public static String getFreeSpace(UpgradeBean upgradeBean) {
        // Returns the title of the first privilege at the DEFAULT level. "5G" is returned both
        // when the list is empty and when no privilege has that level.
        List<Privileges> privileges = upgradeBean.getPrivileges();
        if (ListUtils2.isEmpty(privileges)) {
            return "5G";
        }
        for (Privileges privileg : privileges) {
            if (privileg.getLevel() == MembershipLevel.DEFAULT.getValue()) {
                return privileg.getTitle();
            }
        }
        return "5G";
    }

    /**
     * Keeps details for the given level that have a non-empty title and a value other than "0",
     * sorted ascending by order. Null or empty input yields a new empty list rather than null. For
     * example, level 2 details with orders 3 and 1 come back with order 1 first.
     */
    public static List<PrivilegeDetail> getPrivilegesData(int level, List<PrivilegeDetail> privilegeDetailList) {
        ArrayList<PrivilegeDetail> newDatas = new ArrayList<>();
        if (ListUtils2.isEmpty(privilegeDetailList)) return newDatas;
        return privilegeDetailList.stream().filter(privilegeDetail -> privilegeDetail.getLevel() == level).filter(privilegeDetail -> !TextUtils.isEmpty(privilegeDetail.getTitle())).filter(privilegeDetail -> !"0".equals(privilegeDetail.getValue())).sorted(Comparator.comparing(PrivilegeDetail::getOrder)).collect(Collectors.toList());
    }

    /**
     * redeemType picks the message. Type 1 fills the format with space, then period as text; type
     * 4 fills it with combo; types 2 and 3 use fixed strings. Any other value is logged and gives
     * an empty string.
     */
    public static String getRedeemSuccessTip(int redeemType, int period, String space, String combo) {
        ShareCloudTools.logInfo(TAG, "getRedeemSuccessTip, scenes: " + redeemType
                + " ,period: " + period
                + " ,space: " + space
                + " ,combo: " + combo);
        switch(redeemType) {
            case 1:
                return String.format(CommonUtils4.context.getString(R.string.vip_msg_redeem_success), space, String.valueOf(period));
            case 2:
                return CommonUtils4.context.getString(R.string.vip_msg_redeem_new_success2);
            case 3:
                return CommonUtils4.context.getString(R.string.vip_msg_redeem_new_success3);
            case 4:
                return String.format(CommonUtils4.context.getString(R.string.vip_msg_redeem_new_success4), combo);
            default:
                ShareCloudTools.logError(TAG, "redeemScenes error.");
                return "";
        }
    }

    /**
     * A null bean, a null subscription and an empty next payment time all give an empty string.
     */
    public static String getRenewTime(UpgradeBean upgradeBean) {
        if (null == upgradeBean) {
            return "";
        }
        Subscription subscription = upgradeBean.getSubscription();
        if (null == subscription) {
            return "";
        }
        String nextTime = subscription.getNextPaymentTime();
        return !TextUtils.isEmpty(nextTime) ? nextTime : "";
    }

    /**
     * Levels 0 and 3 are not upgrade payments; every other value is.
     */
    public static boolean isUpgradePayment(int oldLevel) {
        return !(oldLevel == 0 || oldLevel == 3);
    }

    /**
     * True only when the old level allows an upgrade payment and the new product id is strictly
     * greater. For example, old level 1 going from product 100 to 200 gives true, 200 to 200 gives
     * false, and old level 3 always gives false.
     */
    public static boolean isVipUpgrade(int oldLevel, int oldProductId, int newProductId) {
        // 是否是升级支付
        if (!isUpgradePayment(oldLevel))
            return false;
        // 是否是升级订单
        if (newProductId <= oldProductId) return false;
        return true;
    }

    /**
     * 获取每个特权原本的图标
     */
    public static int showPrivilegeIcon(Context context, Privileges privilege) {
        // context is only checked for null; the icon depends on the privilege name alone. A null
        // privilege, a null name, an unknown name and limit_member_space all give the cloud space
        // icon.
        Preconditions2.checkNotNullParameter(context, "context");
        String privilegeName = privilege != null ? privilege.getName() : null;
        if (privilegeName == null) return com.hihonor.hncloud.account.R.mipmap.vip_cloud_space;
        if (TextUtils.equals(privilegeName, "limit_member_space"))
            return com.hihonor.hncloud.account.R.mipmap.vip_cloud_space;
        if (TextUtils.equals(privilegeName, "bk_limit_single_device_record"))
            return com.hihonor.hncloud.account.R.mipmap.vip_multiple_backups;
        if (TextUtils.equals(privilegeName, "family_share"))
            return com.hihonor.hncloud.account.R.mipmap.vip_family_sharing;
        if (TextUtils.equals(privilegeName, "history_ver_save_time"))
            return com.hihonor.hncloud.account.R.mipmap.vip_histroy_time;
        if (TextUtils.equals(privilegeName, "limit_single_file_size"))
            return com.hihonor.hncloud.account.R.mipmap.vip_file_upload_cloud;
        if (TextUtils.equals(privilegeName, "bk_app_data_enable"))
            return com.hihonor.hncloud.account.R.mipmap.vip_wechat_backup;
        return com.hihonor.hncloud.account.R.mipmap.vip_cloud_space;
    }

    /**
     * The one instance member; none of the static methods read or write it.
     */
    public String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
