/*
 * Lists membership tiers, each tied to a fixed number (0, 10, 20 or 30) that getValue returns.
 */
package com.hihonor.hncloud.vippay.constants;

/**
 * 会员等级 0/10/20/30
 */
public enum MembershipLevel {
    /**
     * DEFAULT
     */
    DEFAULT(0),

    /**
     * LEVEL_1
     */
    LEVEL_1(10),

    /**
     * LEVEL_2
     */
    LEVEL_2(20),

    /**
     * LEVEL_3
     */
    LEVEL_3(30);

    /**
     * Set once by the constructor and never reassigned within the enum.
     */
    private int value;

    private MembershipLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
