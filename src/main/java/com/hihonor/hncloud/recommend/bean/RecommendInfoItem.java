/*
 * Holds one recommendation row: its group, its display type, and its detail.
 */
package com.hihonor.hncloud.recommend.bean;

import unnamed.RecommendInfo;

public final class RecommendInfoItem {
    public int groupId;
    public RecommendType type = RecommendType.TITLE_TOP;

    public RecommendInfo detail;

    /**
     * Creates the detail on first access, so this getter does not return null.
     */
    public RecommendInfo getDetail() {
        if (detail == null) {
            detail = new RecommendInfo();
        }
        return detail;
    }

    public enum RecommendType {
        TITLE_TOP,
        CLICK_BOTTOM;
    }
}
