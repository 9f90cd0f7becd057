/*
 * Holds flow-limit details as three plain values with getters and setters; nothing is computed or
 * checked, so a caller reading the retry fields gets whatever was last set, or 0 and null when
 * never set.
 */
package com.hihonor.hncloud.base.bean;

import java.io.Serializable;

public class FlowLimitInfo implements Serializable {
    private long startTime;
    /**
     * No unit is fixed here; this long is stored and returned unchanged, as is startTime.
     */
    private long retryAfterTime;
    private String retryPolicy;

    public long getRetryAfterTime() {
        return retryAfterTime;
    }

    public String getRetryPolicy() {
        return retryPolicy;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setRetryAfterTime(long retryAfterTime) {
        this.retryAfterTime = retryAfterTime;
    }

    public void setRetryPolicy(String retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "FlowLimitInfo{"
                + "startTime="
                + startTime
                + ", retryAfterTime="
                + retryAfterTime
                + ", retryPolicy='"
                + retryPolicy
                + '\''
                + '}';
    }
}
