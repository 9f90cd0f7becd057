/*
 * Deprecated variant of the discovery service that binds clients to an InvokeStub instead of the
 * broker binder, while keeping the parent's onCreate registration.
 */
package com.hihonor.hmf.orb.aidl;

import android.content.Intent;
import android.os.IBinder;

import unnamed.InvokeStub;

@Deprecated
public abstract class RemoteModuleService extends RemoteDiscoveryService {
    public final InvokeStub moduleBinder = new InvokeStub();

    @Override // com.hihonor.hmf.orb.aidl.RemoteDiscoveryService, android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.moduleBinder;
    }
}
