/*
 * Carries a level name, a privilege level and a share space status alongside the status fields
 * inherited from BaseResult.
 */
package com.hihonor.android.hncloud.sync.bean;

import unnamed.CodeUtils;

public class VipInfoResult extends BaseResult {
    private String levelName;

    private int privilegeLevel;

    private int shareSpaceStatus;

    public String getLevelName() {
        return levelName;
    }

    public int getPrivilegeLevel() {
        return privilegeLevel;
    }

    public int getShareSpaceStatus() {
        return shareSpaceStatus;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setPrivilegeLevel(int privilegeLevel) {
        this.privilegeLevel = privilegeLevel;
    }

    public void setShareSpaceStatus(int shareSpaceStatus) {
        this.shareSpaceStatus = shareSpaceStatus;
    }

    @Override
    public String toString() {
        // The printed label starts with GradeInfoResult and shows privilegeLevel as level and
        // shareSpaceStatus as status, so searches over this output must use those words. The
        // builder, message and the closing "'}" are passed to CodeUtils.appendTwo, and its result
        // is returned.
        return CodeUtils.appendTwo(new StringBuilder("GradeInfoResult{level=").append(privilegeLevel).append(", levelName='")
                .append(levelName).append("', status=").append(shareSpaceStatus).append(", httpStatus=").append(httpStatus)
                .append(", businessCode=").append(businessCode).append(", message='"), message, "'}");
    }
}
