/*
 * Records one app's used size and a recycle count, with appName and used bound from JSON keys of
 * the same name.
 */
package com.hihonor.hncloud.base.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsageDetail implements Serializable {
    @SerializedName("appName")
    private String appName;

    @SerializedName("used")
    private long used;

    private long recycleCount;

    /**
     * Returns "" for a null or empty appName, so callers never get null; toString prints the raw
     * field, so null shows there as 'null'.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(this.appName)) {
            return "";
        }
        return appName;
    }

    public long getRecycleCount() {
        return recycleCount;
    }

    public long getUsed() {
        return used;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setRecycleCount(long recycleCount) {
        this.recycleCount = recycleCount;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    @Override
    public String toString() {
        return "UsageDetail{" + "appName='" + appName + '\'' + ", used=" + used + '}';
    }
}
