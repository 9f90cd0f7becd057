/*
 * Frequency limits for a trigger: an int maximum count plus duration and interval kept as text.
 * OperationViewModel.parseToHours converts text that ends in D as days times 24, and any other
 * text as hours.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;

public class TriggerFrequency implements Serializable {

    /**
     * 最多的触发次数
     */
    private int maxTimes;

    /**
     * 持续时间范围
     */
    private String duration;

    /**
     * 两次触发弹框的间隔时间
     */
    private String interval;

    public String getDuration() {
        return duration;
    }

    public String getInterval() {
        return interval;
    }

    /**
     * Returns 0 when the value was never set, and a caller cannot tell that apart from an explicit
     * zero.
     */
    public int getMaxTimes() {
        return maxTimes;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    @Override
    public String toString() {
        return "TriggerFrequency{"
                + "maxTimes="
                + maxTimes
                + ", duration='"
                + duration
                + '\''
                + ", interval='"
                + interval
                + '\''
                + '}';
    }
}
