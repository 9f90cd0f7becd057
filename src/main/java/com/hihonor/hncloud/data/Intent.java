/*
 * Serializable description of a launch target made of package, class, action, data and url
 * strings, with no validation. toString renders all five in a fixed order, so a value with only
 * package p, class c and url u set prints Intent{package=p, class=c, action=null, data=null,
 * url=u}.
 */
package com.hihonor.hncloud.data;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Intent implements Serializable {
    private String action;
    private String className;
    private String data;
    private String packageName;
    private String url;

    public String getAction() {
        return this.action;
    }

    public String getClassName() {
        return this.className;
    }

    public String getData() {
        return this.data;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setClassName(String str) {
        this.className = str;
    }

    public void setData(String str) {
        this.data = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    @Override
    @NonNull
    public String toString() {
        // Unset fields show as "null" because StringBuilder.append of a null String appends that
        // text.
        StringBuilder sb = new StringBuilder("Intent{package=");
        sb.append(this.packageName);
        sb.append(", class=");
        sb.append(this.className);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", url=");
        // The url value and closing brace are appended last.
        return sb.append(this.url).append('}').toString();
    }
}
