/*
 * Describes one download task as a mutable bean with no constructor logic or validation. It holds
 * the package and app names, a method name, two item lists, version data, a category, extras, a
 * priority, two flags and a report JSON string. Each field starts at its Java default (null, 0 or
 * false) until its setter runs.
 */
package com.hihonor.android.hncloud.sync.bean;

import android.os.Bundle;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;

import java.util.List;

public class DownloadTaskInfo {
    private String packageName;
    private String appName;
    private String methodName;
    /**
     * syncDataItems and syncDataItemsV2 are independent. Nothing here keeps them in step or
     * requires either one to be set.
     */
    private List<SyncDataItem> syncDataItems;
    private List<SyncDataItemV2> syncDataItemsV2;
    private int versionCode;
    private String versionName;
    private String dataCategory;
    /**
     * The Bundle is held by reference, so later changes the caller makes to it show through
     * getExtras.
     */
    private Bundle extras;
    private int downloadPriority;
    private boolean isForceDownload;
    private String reportJson;
    private boolean isLogout;

    /**
     * Defaults to 0 until setDownloadState runs. No range is checked here, so any int is accepted.
     */
    private int downloadState;

    public String getAppName() {
        return appName;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public int getDownloadPriority() {
        return downloadPriority;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReportJson() {
        return reportJson;
    }

    public List<SyncDataItem> getSyncDataItems() {
        return syncDataItems;
    }

    public List<SyncDataItemV2> getSyncDataItemsV2() {
        return syncDataItemsV2;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceDownload() {
        return isForceDownload;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setDownloadPriority(int downloadPriority) {
        this.downloadPriority = downloadPriority;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Boolean setters drop the is prefix while the field and getter keep it, so setForceDownload
     * pairs with isForceDownload and setLogout with isLogout.
     */
    public void setForceDownload(boolean forceDownload) {
        isForceDownload = forceDownload;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    public void setSyncDataItems(List<SyncDataItem> syncDataItems) {
        this.syncDataItems = syncDataItems;
    }

    public void setSyncDataItemsV2(List<SyncDataItemV2> syncDataItemsV2) {
        this.syncDataItemsV2 = syncDataItemsV2;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
