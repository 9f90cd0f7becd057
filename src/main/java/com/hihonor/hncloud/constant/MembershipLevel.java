/*
 * Fixed membership levels, each paired with an int value. NEVER_SUBSCRIBED is -1, and the levels
 * rise from 0 to 30 in steps of 10.
 */
package com.hihonor.hncloud.constant;

public enum MembershipLevel {
    NEVER_SUBSCRIBED(-1),
    DEFAULT(0),
    LEVEL_1(10),
    LEVEL_2(20),
    LEVEL_3(30);

    private int value;

    private MembershipLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
