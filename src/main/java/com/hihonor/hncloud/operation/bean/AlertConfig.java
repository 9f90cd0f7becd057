/*
 * Holds the popup part of an operation-slot response: a list of popup entries plus one
 * anti-disturb setting for the whole config, reached through OperationRes.getAlertConfig. It is
 * plain serializable data whose toString nests each member's own toString.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 弹框配置
 */
public class AlertConfig implements Serializable {

    /**
     * 弹框信息
     */
    private List<AlertInfo> alertInfo;

    /**
     * 勿扰策略的配置
     */
    private AntiSpamConf antiSpamConf;

    public List<AlertInfo> getAlertInfo() {
        return alertInfo;
    }

    public AntiSpamConf getAntiSpamConf() {
        return antiSpamConf;
    }

    public void setAlertInfo(List<AlertInfo> alertInfo) {
        this.alertInfo = alertInfo;
    }

    public void setAntiSpamConf(AntiSpamConf antiSpamConf) {
        this.antiSpamConf = antiSpamConf;
    }

    @Override
    public String toString() {
        return "AlertConfig{" + "alertInfo=" + alertInfo + ", antiSpamConf=" + antiSpamConf + '}';
    }
}
