/*
 * Holds the levels on offer and which one is selected, and resolves the chosen plan in two steps.
 * getSelectedLevelBean picks a UILevelBean by selectedLevelIndex, then that level's
 * getSelectedPlan picks a Plan by its own selectedPlanIndex. Each step returns null on an empty
 * list and falls back to element 0 when the index is at or past the end.
 */
package com.hihonor.hncloud.vippay.data.bean.membership;

import com.hihonor.hncloud.base.bean.Plan;

import java.io.Serializable;
import java.util.List;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class UIPlanModuleBean implements Serializable {
    private static final String TAG = "UIPlanModuleBean";

    /**
     * Defaults to 0, the first level, and is not range-checked when set.
     */
    private int selectedLevelIndex;
    private int currentMemberLevel;

    private List<UILevelBean> levelList;

    /**
     * Kept separately from levelList; nothing here keeps the two lists the same length or order.
     */
    private List<String> levelNameList;

    public Plan getCurLevelSelectedPlan() {
        UILevelBean uiLevelBean = getSelectedLevelBean();
        if (uiLevelBean != null) {
            Plan plan = uiLevelBean.getSelectedPlan();
            if (plan != null) {
                return plan;
            }
        }
        // Reached when either step finds nothing, so a missing plan is logged here and also in the
        // getter that failed first.
        ShareCloudTools.logError(TAG,"getCurLevelSelectedPlan is null");
        return null;
    }

    public int getCurLevelSelectedPlanId() {
        Plan selectedPlan = getCurLevelSelectedPlan();
        if (selectedPlan != null) {
            return selectedPlan.getPlanId();
        }
        // 0 is returned when no plan resolves. Example: with two levels and selectedLevelIndex 4,
        // level 0 is chosen; with that level's selectedPlanIndex at 1 over three plans, plan 1's
        // id comes back.
        return 0;
    }

    public int getCurrentMemberLevel() {
        return currentMemberLevel;
    }

    public List<UILevelBean> getLevelList() {
        return levelList;
    }

    public List<String> getLevelNameList() {
        return levelNameList;
    }

    public UILevelBean getSelectedLevelBean() {
        // A null list and an empty list both count as having no levels.
        if (levelList == null || levelList.size() == 0) {
            ShareCloudTools.logWarning(TAG, "getSelectedLevelBean levelList is empty");
            return null;
        }
        // Fall back to the first level when the index is out of range
        if (selectedLevelIndex >= levelList.size()) {
            ShareCloudTools.logWarning(TAG, "getSelectedLevelBean selectedLevelIndex=" + selectedLevelIndex + " large than level size=" + levelList.size());
            return levelList.get(0);
        }
        return levelList.get(selectedLevelIndex);
    }

    public int getSelectedLevelIndex() {
        return selectedLevelIndex;
    }

    public void setCurrentMemberLevel(int currentMemberLevel) {
        this.currentMemberLevel = currentMemberLevel;
    }

    public void setLevelList(List<UILevelBean> levelList) {
        this.levelList = levelList;
    }

    public void setLevelNameList(List<String> levelNameList) {
        this.levelNameList = levelNameList;
    }

    public void setSelectedLevelIndex(int selectedLevelIndex) {
        LogUtil2.logValue(selectedLevelIndex, "setSelectedLevelIndex : ", TAG);
        this.selectedLevelIndex = selectedLevelIndex;
    }

    @Override
    public String toString() {
        // currentMemberLevel is not included in this string.
        return "UIPlanModuleBean{"
                + "selectedLevelIndex="
                + selectedLevelIndex
                + ", levelList="
                + levelList
                + ", levelNameList="
                + levelNameList
                + '}';
    }
}
