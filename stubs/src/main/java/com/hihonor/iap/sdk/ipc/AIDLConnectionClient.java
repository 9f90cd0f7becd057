// Stand-in for the IAP SDK: a connection to the IAP core service.
package com.hihonor.iap.sdk.ipc;

import android.content.Context;

import com.hihonor.iap.framework.aidl.IapInvoke;

public interface AIDLConnectionClient {
    void connect();

    void disconnect();

    boolean isConnected();

    boolean isConnecting();

    Context getContext();

    IapInvoke getInvoke();
}
