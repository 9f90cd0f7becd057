package com.hihonor.hncloud.constant;

/** The user's family group (FamilyGroupDetail.groupStatus); a code above NO_GROUP means in a group. */
public enum GroupStatus {
    NO_GROUP(0);

    private final int code;

    GroupStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
