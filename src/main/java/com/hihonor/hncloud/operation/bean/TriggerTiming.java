package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;

/**
 * 触发时机：type 为 Action 时 value 是触发动作，防打扰配置中 value 是 HH:mm-HH:mm 时间段
 */
public class TriggerTiming implements Serializable {
    private String type;

    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
