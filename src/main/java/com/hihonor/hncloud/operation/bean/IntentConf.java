/*
 * Jump action attached to a slot, made of a goto type string, a target url and a page name.
 * OperationViewModel keeps a fixed list of five goto type strings.
 */
package com.hihonor.hncloud.operation.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class IntentConf implements Serializable {

    /**
     * 跳转动作类型
     */
    private String gotoType;

    /**
     * 页面地址
     */
    private String url;

    /**
     * 前置页面
     */
    private String pageName;

    public String getGotoType() {
        return gotoType;
    }

    public String getPageName() {
        return pageName;
    }

    public String getUrl() {
        return url;
    }

    public void setGotoType(String gotoType) {
        this.gotoType = gotoType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        // Logs pageName under the label prePage, so search the logs for prePage rather than
        // pageName.
        return "IntentConf{"
                + "url='"
                + url
                + '\''
                + ", gotoType='"
                + gotoType
                + '\''
                + ", prePage='"
                + pageName
                + '\''
                + '}';
    }
}
