/*
 * Serializable description of an app entry with an int icon, a name and a description. icon reads
 * 0 until it is set.
 */
package com.hihonor.hncloud.data;

import java.io.Serializable;

import unnamed.StringUtils2;

public class NetDiscBean implements Serializable {
    private String appName;
    private String desc;
    private int icon;

    public String getAppName() {
        return this.appName;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getIcon() {
        return this.icon;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public void setDesc(String str) {
        this.desc = str;
    }

    public void setIcon(int i) {
        this.icon = i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NetDiscBean{icon=");
        sb.append(this.icon);
        sb.append(", appName='");
        sb.append(this.appName);
        sb.append("', desc='");
        // The description and the closing "'}" are passed to StringUtils2.appendAndBuild together
        // with the builder, and its result is returned.
        return StringUtils2.appendAndBuild(sb, this.desc, "'}");
    }
}
