package com.hihonor.hncloud;

import android.content.ContextWrapper;

import org.junit.After;

import stubs.server.CloudServer;
import unnamed.AppRouter;

/** Base of the job tests: the cloud-server stand-in runs on loopback, and the route setting points the app at it. */
public abstract class CloudTestBase {
    protected static final CloudServer SERVER = CloudServer.start(0);

    static {
        System.setProperty("hncloud.server.url", SERVER.baseUrl());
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
