/*
 * Pairs an app name with its list of category tags; a serializable holder with no checks, so
 * either field stays null until set.
 */
package com.hihonor.android.hncloud.bean;

import com.hihonor.android.hncloud.aidl.CategoryTag;

import java.io.Serializable;
import java.util.List;

/**
 * AppNameBean
 *
 */
public class AppNameBean implements Serializable {
    private String appName;

    private List<CategoryTag> category;

    public String getAppName() {
        return appName;
    }

    public List<CategoryTag> getCategory() {
        return category;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCategory(List<CategoryTag> category) {
        this.category = category;
    }
}
