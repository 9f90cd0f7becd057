package com.hihonor.android.support.bean;

import java.util.List;

/** The help pages' configuration for one app and country, as the support server returns it. */
public class FunctionConfig {
    private String appCode, appKey, channel, productCategoryCode;
    private List<Function> functions;

    public void setAppCode(String appCode) { this.appCode = appCode; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getChannel() { return channel; }
    public String getProductCategoryCode() { return productCategoryCode; }
    public List<Function> getFunctions() { return functions; }
}
