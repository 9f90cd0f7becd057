package com.hihonor.android.hncloud;

/**
 * Per-client settings of the sync SDK. The session is "<start millis>_<SDK version>", and the
 * callback key "@<session>" follows the app name when the client registers with the sync service.
 */
public final class ClientConfig {
    public final int version;

    public final String session;

    public final String key;

    public boolean bulkWithImg;

    public boolean useWifiAutoDown;

    public ClientConfig(int version) {
        this.version = version;
        this.session = System.currentTimeMillis() + "_" + version;
        this.key = "@" + session;
    }
}
