package com.hihonor.hncloud;

import stubs.server.CloudServer;

/** Base of the job tests: the cloud-server stand-in runs on loopback, and the route setting points the app at it. */
public abstract class CloudTestBase {
    protected static final CloudServer SERVER = CloudServer.start(0);

    static {
        System.setProperty("hncloud.server.url", SERVER.baseUrl());
    }
}
