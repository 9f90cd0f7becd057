// Stand-in for the cloud backup app's restore status record (built by the tree's parcel creator).
package com.huawei.android.hicloud.cloudbackup.model;

public class RestoreStatus {
    protected String appId, appName;
    protected int appType, action, status, type, current, count;
    protected long size, asize;

    public void setAppId(String v) { appId = v; }
    public void setAppName(String v) { appName = v; }
    public void setAppType(int v) { appType = v; }
    public void setAction(int v) { action = v; }
    public void setStatus(int v) { status = v; }
    public void setType(int v) { type = v; }
    public void setCurrent(int v) { current = v; }
    public void setCount(int v) { count = v; }
    public void setSize(long v) { size = v; }
    public void setAsize(long v) { asize = v; }
}
