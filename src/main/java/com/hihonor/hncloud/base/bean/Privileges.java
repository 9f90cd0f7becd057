package com.hihonor.hncloud.base.bean;

import java.io.Serializable;

/**
 * One privilege of a membership level, as user/membership returns it.
 */
public class Privileges implements Serializable {
    /** Levels that mark equities outside the plan levels; they stay out of the level comparison. */
    public static final int TYPE_GUARDIAN_EQUITY = 40;
    public static final int TYPE_AIGC_EQUITY = 50;

    private String name;
    private String title;
    private String desc;
    private String value;
    private int level;
    private int order;
    private String iconUrl;
    private LevelIconUrl levelIconUrl;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public Integer getOrder() {
        return order;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LevelIconUrl getLevelIconUrl() {
        return levelIconUrl;
    }
}
