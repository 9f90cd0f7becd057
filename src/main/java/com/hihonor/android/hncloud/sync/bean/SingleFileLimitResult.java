/*
 * Carries a single-file size limit and a privilege level alongside the status fields inherited
 * from BaseResult. Both ints start at 0 until set.
 */
package com.hihonor.android.hncloud.sync.bean;

public class SingleFileLimitResult extends BaseResult {
    /**
     * No unit is stated in this class. As an int, the value cannot exceed Integer.MAX_VALUE.
     */
    private int singleFileLimitSize;
    private int privilegeLevel;

    public int getPrivilegeLevel() {
        return privilegeLevel;
    }

    public int getSingleFileLimitSize() {
        return singleFileLimitSize;
    }

    public void setPrivilegeLevel(int privilegeLevel) {
        this.privilegeLevel = privilegeLevel;
    }

    public void setSingleFileLimitSize(int singleFileLimitSize) {
        this.singleFileLimitSize = singleFileLimitSize;
    }

    @Override
    public String toString() {
        return "SingleFileLimitResult{" + "singleFileLimitSize=" + singleFileLimitSize + "privilegeLevel="
                + privilegeLevel + ", httpStatus=" + httpStatus + ", businessCode=" + businessCode + ", message='"
                + message + '\'' + '}';
    }
}
