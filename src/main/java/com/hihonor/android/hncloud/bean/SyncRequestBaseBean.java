/*
 * Common request metadata: method name, app name, tag, and a checkData flag that is true when data
 * should be checked and false otherwise. No member here uses the type parameter T; it only passes
 * through to SyncRequestBean.
 */
package com.hihonor.android.hncloud.bean;

/**
 * 请求的基本bean
 *
 */
public class SyncRequestBaseBean<T> {

    /**
     * 方法名
     */
    private String methodName;

    /**
     * 应用名
     */
    private String appName;

    /**
     * tag名
     */
    private String tag;

    /**
     * 是否校验数据 true校验 false不校验
     */
    private boolean checkData;

    public String getAppName() {
        return appName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheckData() {
        return checkData;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCheckData(boolean checkData) {
        this.checkData = checkData;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
