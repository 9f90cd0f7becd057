/*
 * Anti-disturb settings with the same two parts as TriggerConf: a list of time windows and one
 * frequency setting. AlertConfig holds a single instance next to its list of alerts, so it applies
 * at config level, while each AlertInfo carries its own TriggerConf.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 防骚扰策略的配置
 */
public class AntiSpamConf implements Serializable {

    /**
     * 时段
     */
    private List<TriggerTiming> triggerTiming;

    /**
     * 次数
     */
    private TriggerFrequency triggerFrequency;

    public TriggerFrequency getTriggerFrequency() {
        return triggerFrequency;
    }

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
        return "AntiSpamConf{" + "triggerTiming=" + triggerTiming + ", triggerFrequency="
                + triggerFrequency + '}';
    }
}
