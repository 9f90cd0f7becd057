/*
 * Describes one membership level for display: its number, name, tips, privileges and the purchase
 * plans offered, plus which plan is selected. getSelectedPlan turns the stored index into a Plan
 * and sends an index past the end to the first plan. UIPlanModuleBean calls it after choosing a
 * level.
 */
package com.hihonor.hncloud.vippay.data.bean.membership;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.PrivilegeDetail;

import java.io.Serializable;
import java.util.List;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

/**
 * Serializing a UILevelBean also writes planList and privilegesList, so those lists and their Plan
 * and PrivilegeDetail elements must be serializable as well.
 */
public class UILevelBean implements Serializable {
    private static final String TAG = "UILevelBean";

    private int currentMemberLevel;

    private int level;

    private String levelName;

    private String levelTips;

    private List<Plan> planList;

    private List<PrivilegeDetail> privilegesList;

    /**
     * An index into planList whose default of 0 selects the first plan. Nothing ties it to the
     * list size until getSelectedPlan reads it.
     */
    private int selectedPlanIndex;

    public int getCurrentMemberLevel() {
        return currentMemberLevel;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public List<PrivilegeDetail> getPrivilegesList() {
        return privilegesList;
    }

    public Plan getSelectedPlan() {
        // A null list and an empty list both give null, so every caller must handle the case of no
        // plan.
        if (planList == null || planList.isEmpty()) {
            ShareCloudTools.logError(TAG, "getSelectedPlan planList is empty");
            return null;
        }
        // Fall back to the first plan when the index is out of range
        if (selectedPlanIndex >= planList.size()) {
            ShareCloudTools.logError(TAG, "getSelectedPlan recommendPlanIndex=" + selectedPlanIndex + " large than plan size=" + planList.size());
            // Example: with three plans and selectedPlanIndex 5, the check 5 >= 3 holds, so the
            // error is logged and plan 0 comes back. With index 2, the next line returns plan 2.
            return planList.get(0);
        }
        return planList.get(selectedPlanIndex);
    }

    public int getSelectedPlanIndex() {
        return selectedPlanIndex;
    }

    public void setCurrentMemberLevel(int currentMemberLevel) {
        this.currentMemberLevel = currentMemberLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelTips(String levelTips) {
        this.levelTips = levelTips;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    public void setPrivilegesList(List<PrivilegeDetail> privilegesList) {
        this.privilegesList = privilegesList;
    }

    public void setSelectedPlanIndex(int selectedPlanIndex) {
        // No range check happens here. The value is passed to LogUtil2.logValue and stored as
        // given, and only getSelectedPlan adjusts it when it is read.
        LogUtil2.logValue(selectedPlanIndex, "setSelectedPlanIndex : ", TAG);
        this.selectedPlanIndex = selectedPlanIndex;
    }

    @Override
    public String toString() {
        // currentMemberLevel is left out of this string, and planList and privilegesList print
        // through their own toString.
        return "UILevelBean{"
                + "level="
                + level
                + ", levelName='"
                + levelName
                + '\''
                + ", levelTips='"
                + levelTips
                + '\''
                + ", selectedPlanIndex="
                + selectedPlanIndex
                + ", planList="
                + planList
                + ", privilegesList="
                + privilegesList
                + '}';
    }
}
