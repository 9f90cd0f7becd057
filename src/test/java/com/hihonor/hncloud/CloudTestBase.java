package com.hihonor.hncloud;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CloudServer;
import unnamed.AppRouter;

/** Base of the job tests: the cloud-server stand-in runs on loopback, and the route setting points the app at it. */
public abstract class CloudTestBase {
    protected static final CloudServer SERVER = CloudServer.start(0);

    static {
        System.setProperty("hncloud.server.url", SERVER.baseUrl());
    }

    /** A device creates the app's providers when the process starts (the sync database opens there); Robolectric on first use only. */
    @Before
    public void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            try {
                Class<? extends ContentProvider> cls = Class.forName(p.name).asSubclass(ContentProvider.class);
                if (p.name.startsWith("com.hihonor.")) {
                    Robolectric.setupContentProvider(cls, p.authority);
                }
            } catch (ClassNotFoundException waitsInPending) {
            }
        }
    }

    /** Robolectric makes a new application per test but keeps statics: the module applications take the next one's base afresh. */
    @After
    public void releaseModuleApplications() throws Exception {
        java.lang.reflect.Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        for (ContextWrapper app : AppRouter.applications) {
            base.set(app, null);
        }
    }
}
