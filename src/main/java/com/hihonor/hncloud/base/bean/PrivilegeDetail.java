/*
 * Adds level name, table title, limit text and a priority to the fields inherited from Privileges;
 * UpgradeBean holds a list of these as privilegeDetailList.
 */
package com.hihonor.hncloud.base.bean;

public class PrivilegeDetail extends Privileges {
    private String limit;
    private String tableTitle;
    /**
     * A plain int; nothing here sorts or compares by it.
     */
    private int priority;
    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public String getLimit() {
        return limit;
    }

    public int getPriority() {
        return priority;
    }

    public String getTableTitle() {
        return tableTitle;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTableTitle(String tableTitle) {
        this.tableTitle = tableTitle;
    }
}
