/*
 * Response for operation slots, holding a list of BannerConfig banners and one AlertConfig for
 * popups. Both fields stay null until set, because they have no defaults.
 */
package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 运营位返回参数
 */
public class OperationRes implements Serializable {

    private List<BannerConfig> bannerConfig;

    private AlertConfig alertConfig;

    public AlertConfig getAlertConfig() {
        return alertConfig;
    }

    public List<BannerConfig> getBannerConfig() {
        return bannerConfig;
    }

    public void setAlertConfig(
            AlertConfig alertConfig) {
        this.alertConfig = alertConfig;
    }

    public void setBannerConfig(List<BannerConfig> bannerConfig) {
        this.bannerConfig = bannerConfig;
    }
}
