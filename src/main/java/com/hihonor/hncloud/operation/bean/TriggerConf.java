/*
 * Per-alert trigger rules, made of a list of TriggerTiming windows and one TriggerFrequency.
 * saveAlertShowRecord reads only the first timing's value to choose between the auth store and the
 * dialog store.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 弹框的触发配置
 */
public class TriggerConf implements Serializable {

    /**
     * 触发时间段
     */
    private List<TriggerTiming> triggerTiming;

    /**
     * 触发的次数和时间配置
     */
    private TriggerFrequency triggerFrequency;

    public TriggerFrequency getTriggerFrequency() {
        return triggerFrequency;
    }

    /**
     * Code that records a show needs this list to be non-null and non-empty, because get(0) is
     * applied to it directly.
     */
    public List<TriggerTiming> getTriggerTiming() {
        return triggerTiming;
    }

    public void setTriggerFrequency(TriggerFrequency triggerFrequency) {
        this.triggerFrequency = triggerFrequency;
    }

    public void setTriggerTiming(List<TriggerTiming> triggerTiming) {
        this.triggerTiming = triggerTiming;
    }

    @Override
    public String toString() {
        return "TriggerConf{"
                + "triggerTiming="
                + triggerTiming
                + ", triggerFrequency="
                + triggerFrequency
                + '}';
    }
}
