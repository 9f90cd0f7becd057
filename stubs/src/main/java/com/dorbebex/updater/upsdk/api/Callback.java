// Stand-in for the updater SDK's query callback.
package com.dorbebex.updater.upsdk.api;

public interface Callback {
    void onCall(AppResponseInfo info);
}
