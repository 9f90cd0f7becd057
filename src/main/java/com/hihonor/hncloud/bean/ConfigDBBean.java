/*
 * Carries app beans, a backup-app config, remote config items, settings and languages together as
 * one holder with no logic of its own. Each getter returns the exact reference last passed to its
 * setter, or null if none was set. Unlike AppBean, nothing here substitutes an empty list, so
 * callers must check every list for null.
 */
package com.hihonor.hncloud.bean;

import com.hihonor.hm.remoteconfig.entity.ConfigItem;
import com.hihonor.hncloud.config.bean.backup.CfgBackupApp;
import com.hihonor.hncloud.config.db.entity.HnCloudSetting;
import com.hihonor.hncloud.config.db.entity.HnLanguage;

import java.util.List;

/**
 * ConfigDBBean
 */
public class ConfigDBBean {
    /**
     * Stored without copying, so later changes made through the caller's reference also show up
     * here.
     */
    private List<AppBean> appBeanList;

    private CfgBackupApp backupApp;

    private List<ConfigItem> configItemList;

    private List<HnCloudSetting> hnCloudSettingList;

    private List<HnLanguage> hnLanguageList;

    public List<AppBean> getAppBeanList() {
        return appBeanList;
    }

    public CfgBackupApp getBackupApp() {
        return backupApp;
    }

    public List<ConfigItem> getConfigItemList() {
        return configItemList;
    }

    public List<HnCloudSetting> getHnCloudSettingList() {
        return hnCloudSettingList;
    }

    public List<HnLanguage> getHnLanguageList() {
        return hnLanguageList;
    }

    public void setAppBeanList(List<AppBean> list) {
        this.appBeanList = list;
    }

    public void setBackupApp(CfgBackupApp cfgBackupApp) {
        this.backupApp = cfgBackupApp;
    }

    public void setConfigItemList(List<ConfigItem> list) {
        this.configItemList = list;
    }

    public void setHnCloudSettingList(List<HnCloudSetting> list) {
        this.hnCloudSettingList = list;
    }

    public void setHnLanguageList(List<HnLanguage> list) {
        this.hnLanguageList = list;
    }
}
