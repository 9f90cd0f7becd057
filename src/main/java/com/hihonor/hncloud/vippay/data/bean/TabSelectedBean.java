/*
 * Mutable holder for one tab selection, carrying a selected flag, two indexes, a level number and
 * a level name. It is read and written only through plain getters and setters.
 */
package com.hihonor.hncloud.vippay.data.bean;

public class TabSelectedBean {
    private boolean selected;    //是否被选中
    private int selectedIndex;   //选中的下标
    /**
     * A separate index from selectedIndex; the two are stored and set independently.
     */
    private int tabSelectedIndex;
    private String levelName;     //选中的tab等级名称
    /**
     * Stored as given; no range is checked.
     */
    private int level;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getTabSelectedIndex() {
        return tabSelectedIndex;
    }

    public void setTabSelectedIndex(int tabSelectedIndex) {
        this.tabSelectedIndex = tabSelectedIndex;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Lists all five fields for logging. levelName is quoted, and a null name prints as null.
        return "TabSelectedBean{" + "selected=" + selected + ", selectedIndex=" + selectedIndex + ", tabSelectedIndex=" + tabSelectedIndex + ", levelName='" + levelName + '\'' + ", level=" + level + '}';
    }
}
