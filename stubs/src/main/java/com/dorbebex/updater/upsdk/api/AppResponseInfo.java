// Stand-in for the updater SDK's answer to an update query (resultCode 0 means an update exists).
package com.dorbebex.updater.upsdk.api;

/**
 * Keeps every constructor value but exposes only resultCode and force through getters; message and
 * versionName appear only in toString.
 */
public class AppResponseInfo {
    private final int resultCode;
    private final String message;
    private String versionCode, versionName, desc, appName, apkUrl, iconUrl, appInfoJson;
    private long apkSize;
    private boolean force;
    private int type;

    public AppResponseInfo(int resultCode) {
        this(resultCode, "");
    }

    public AppResponseInfo(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public AppResponseInfo(int resultCode, String message, String versionCode, String versionName, String appInfoJson, String desc,
                           boolean force) {
        this(resultCode, message);
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appInfoJson = appInfoJson;
        this.desc = desc;
        this.force = force;
    }

    public AppResponseInfo(int resultCode, String message, String versionCode, String versionName, long apkSize, String desc,
                           boolean force, String appName, String apkUrl, String iconUrl, int type) {
        this(resultCode, message, versionCode, versionName, null, desc, force);
        this.apkSize = apkSize;
        this.appName = appName;
        this.apkUrl = apkUrl;
        this.iconUrl = iconUrl;
        this.type = type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isForce() {
        return force;
    }

    @Override
    public String toString() {
        return "AppResponseInfo{" + resultCode + ", " + message + ", " + versionName + "}";
    }
}
