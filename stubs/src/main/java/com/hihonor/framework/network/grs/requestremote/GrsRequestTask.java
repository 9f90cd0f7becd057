// Stand-in for the Honor GRS request task: holds one route request's parameters.
package com.hihonor.framework.network.grs.requestremote;

import android.content.Context;

import com.hihonor.framework.network.grs.GrsBaseInfo;

public class GrsRequestTask {
    private final String url;
    private final int index;
    private final Object callBack;
    private final Context context;
    private final String serviceName;

    public GrsRequestTask(String url, int index, Object callBack, Context context, String serviceName, GrsBaseInfo info, Object extra) {
        this.url = url;
        this.index = index;
        this.callBack = callBack;
        this.context = context;
        this.serviceName = serviceName;
    }

    public String getHttpUrl() { return url; }
    public int getIndex() { return index; }
    @SuppressWarnings("unchecked")
    public <T> T getCallBack() { return (T) callBack; }
    public Context getContext() { return context; }
    public String getServiceName() { return serviceName; }
}
