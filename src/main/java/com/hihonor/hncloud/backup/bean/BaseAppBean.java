/*
 * Plain mutable holder for an app's identity (app id, module name, package name) together with its
 * progress, selected count, total count, size and state. No setter checks its value.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class BaseAppBean implements Serializable {
    private String appId;
    private String moduleName;
    private String pkgName;
    private float progress;

    /**
     * selectCount and count are separate fields; nothing here keeps selectCount within count.
     */
    private int selectCount;
    private int count;
    private long size;

    private int state;

    public String getAppId() {
        return appId;
    }

    public int getCount() {
        return count;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public float getProgress() {
        return progress;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    @NonNull
    @Override
    public String toString() {
        // selectCount is not included in this text.
        return "BaseAppBean{"
                + "appId='" + appId + '\''
                + ", moduleName='" + moduleName + '\''
                + ", pkgName='" + pkgName + '\''
                + ", progress=" + progress
                + ", count=" + count
                + ", size=" + size + ", state="
                + state
                + '}';
    }
}
