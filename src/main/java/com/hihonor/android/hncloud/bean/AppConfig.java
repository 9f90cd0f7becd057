package com.hihonor.android.hncloud.bean;

import com.hihonor.hncloud.bean.AppBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable with no declared serialVersionUID, so adding or removing fields changes the
 * computed ID and stored instances stop deserializing.
 */
public class AppConfig implements Serializable {
    /**
     * Values are typed Object, so anything stored here must itself be serializable or serializing
     * this bean fails.
     */
    private Map<String, Object> hnCloudSetting;

    private List<AppBean> syncApp;

    /**
     * Boxed type: the version stays null until it is set.
     */
    private Integer version;

    public Map<String, Object> getHnCloudSetting() {
        return hnCloudSetting;
    }

    public List<AppBean> getSyncApp() {
        return syncApp;
    }

    public Integer getVersion() {
        return version;
    }

    public void setHnCloudSetting(Map<String, Object> hnCloudSetting) {
        this.hnCloudSetting = hnCloudSetting;
    }

    public void setSyncApp(List<AppBean> syncApp) {
        this.syncApp = syncApp;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
