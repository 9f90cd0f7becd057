package com.hihonor.hncloud.constant;

/** The user's family share space (FamilyGroupDetail.spaceStatus); codes rise from having none. */
public enum SpaceStatus {
    NO_SPACE(0),
    HAS_SPACE_NOT_JOINED(1),
    HAS_SPACE_MEMBER(2),
    HAS_SPACE_OWNER(3);

    private final int code;

    SpaceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
