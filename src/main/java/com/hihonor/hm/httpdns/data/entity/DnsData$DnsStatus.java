/*
 * Lists DNS cache states, each carrying a fixed integer code from 0 to 2 that getStateValue
 * returns.
 */
package com.hihonor.hm.httpdns.data.entity;

/**
 * dns状态
 */
public enum DnsData$DnsStatus {

    /**
     * 正常
     */
    OK(0),
    /**
     * 需要更新
     */
    NEED_UPDATE(1),
    /**
     * dns缓存过期
     */
    EXPIRE(2);
    private final int stateValue;

    DnsData$DnsStatus(int value) {
        this.stateValue = value;
    }

    /**
     * 获取值
     *
     * @return 值
     */
    public int getStateValue() {
        return stateValue;
    }
}
