/*
 * Base bound service that hands clients a broker binder. Loading the class registers three
 * component classes with the Router under fixed service names. onCreate stores the application
 * context once, installs an activity lifecycle tracker once per process under a lock, and adds the
 * subclass's getRemoteServices set to the ModuleRegistry.
 */
package com.hihonor.hmf.orb.aidl;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Set;

import unnamed.ActivityLifecycleTracker;
import unnamed.CloudDriveUtils;
import unnamed.Router;
import unnamed.CryptoUtils;
import unnamed.ServiceBrokerStub;
import unnamed.BaseComponent;
import unnamed.InvokeComponent;
import unnamed.DisconnectComponent;
import unnamed.ModuleRegistry;

public abstract class RemoteDiscoveryService extends Service {
    /**
     * One binder per service instance, returned for every intent.
     */
    public final ServiceBrokerStub binder = new ServiceBrokerStub(this);

    static {
        // Runs once when the class is loaded, before any service instance exists.
        Router router = Router.INSTANCE;
        router.register(BaseComponent.class, "ConnectService");
        router.register(InvokeComponent.class, "InvokeService");
        router.register(DisconnectComponent.class, "DisconnectService");
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        Context applicationContext = getApplication();
        // Only the first service to be created sets the shared context; later calls keep it.
        if (CryptoUtils.appContext == null) {
            CryptoUtils.appContext = applicationContext.getApplicationContext();
        }
        Context applicationContext2 = getApplication();
        synchronized (CloudDriveUtils.class) {
            // The check runs under the class lock, so concurrent onCreate calls register the
            // lifecycle callbacks only once.
            if (CloudDriveUtils.cachedKeyStoreHelper == null) {
                ActivityLifecycleTracker activityLifecycleCallbacks = new ActivityLifecycleTracker(1);
                CloudDriveUtils.cachedKeyStoreHelper = activityLifecycleCallbacks;
                ((Application) applicationContext2.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        }
        ModuleRegistry moduleRegistry = ModuleRegistry.INSTANCE;
        Set remoteServices = getRemoteServices();
        // This runs on every onCreate, so a recreated service adds its set again.
        moduleRegistry.services.addAll(remoteServices);
    }

    public abstract Set getRemoteServices();
}
