/*
 * Base activity that, while alive, listens for network-state changes and hands each one to
 * subclasses on the main thread. onCreate registers after the superclass setup and onDestroy
 * unregisters after superclass teardown. A failure in either step is logged, not thrown.
 * Subclasses override onNetwork, which by default does nothing.
 */
package com.hihonor.hncloud.blur;

import android.os.Bundle;

import unnamed.LogHelper;
import unnamed.CloudNetworkManager;
import unnamed.MainHandler;
import unnamed.NetworkStateListener;

public abstract class BaseNetWorkActivity extends BaseActivity implements NetworkStateListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            CloudNetworkManager.INSTANCE.registerObserver(this, false);
        } catch (Exception e) {
            String str = TAG;
            LogHelper.error(e, new StringBuilder("onCreate registerNetwork Exception "), str, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            CloudNetworkManager.INSTANCE.unregisterObserver(this);
        } catch (Exception e) {
            String str = TAG;
            LogHelper.error(e, new StringBuilder("onDestroy unRegisterNetwork Exception "), str, null);
        }
    }

    public void onNetwork(boolean z, boolean z2, boolean z3) {
    }

    @Override
    public void onNetworkState(boolean z, boolean z2, boolean z3) {
        // When mContext, inherited from BaseActivity, is null, the state change is dropped and
        // onNetwork is not posted.
        if (mContext != null) {
            MainHandler.post(() -> onNetwork(z, z2, z3));
        }
    }
}
