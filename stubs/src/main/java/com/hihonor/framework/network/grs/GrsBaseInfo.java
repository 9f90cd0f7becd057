// Stand-in for the Honor GRS request parameters.
package com.hihonor.framework.network.grs;

import android.content.Context;
import android.os.Build;

public class GrsBaseInfo {
    private String androidVersion, appName, deviceModel, issueCountry, regCountry, romVersion, serCountry, uid, versionName;

    public GrsBaseInfo() {
    }

    public GrsBaseInfo(Context context) {
        androidVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        romVersion = Build.DISPLAY;
        issueCountry = GrsApp.getInstance().getIssueCountryCode(context);
        regCountry = issueCountry;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "";
        }
    }

    public String getAndroidVersion() { return androidVersion; }
    public void setAndroidVersion(String v) { androidVersion = v; }
    public String getAppName() { return appName; }
    public void setAppName(String v) { appName = v; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String v) { deviceModel = v; }
    public String getIssueCountry() { return issueCountry; }
    public void setIssueCountry(String v) { issueCountry = v; }
    public String getRegCountry() { return regCountry; }
    public void setRegCountry(String v) { regCountry = v; }
    public String getRomVersion() { return romVersion; }
    public void setRomVersion(String v) { romVersion = v; }
    public String getSerCountry() { return serCountry; }
    public void setSerCountry(String v) { serCountry = v; }
    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String v) { versionName = v; }
}
