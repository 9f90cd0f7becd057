package com.hihonor.hncloud.vippay.data.bean;

import java.io.Serializable;

/**
 * Reply of GET /user/shareSpace/{groupId}/status: the shared space's status and the caller's membership status.
 */
public class SpaceShareStatusBean implements Serializable {
    private int status;
    private int memberStatus;

    public int getStatus() {
        return status;
    }

    public int getMemberStatus() {
        return memberStatus;
    }
}
