// Stand-in for the updater SDK's API to the system updater; the tree's CallApiImpl implements it.
package com.dorbebex.updater.upsdk.remote;

import android.app.Activity;
import android.content.Context;

import com.dorbebex.updater.upsdk.api.Callback;
import com.dorbebex.updater.upsdk.api.UpdateListener;

public interface SystemUpdaterApi {
    boolean canUpdateApp(Context context, boolean mobileNetworkAsPermitted);
    boolean cancelUpdateRemind(Activity activity);
    void checkUpdateAndShowRemind(Activity activity, boolean forceUpdate, boolean autoCheck, boolean cancelClickCurrent, Callback callback);
    void checkDirectedVersion(Activity activity, boolean forceUpdate, boolean autoCheck, boolean cancelClickCurrent, long versionCode, Callback callback);
    void startUpdateAndInstall(Context context, boolean forceUpdate, Callback callback);
    void queryOtherAppUpdate(Context context, String packageName, long localVersion, boolean forceUpdate, Callback callback);
    void startAppUpdate(Context context, boolean forceUpdate, Callback callback);
    void updateApp(Context context, boolean forceUpdate, boolean mobileNetworkAsPermitted, UpdateListener listener);
    void updateOtherApp(Context context, String packageName, boolean forceUpdate, boolean mobileNetworkAsPermitted, UpdateListener listener);
    boolean canRemind(Context context);
    boolean hasPostNotificationsPermission(Context context);
    boolean openUpdaterDeeplinkForRemind(Context context);
    boolean openUpdaterDeeplinkForUpdate(Context context);
}
