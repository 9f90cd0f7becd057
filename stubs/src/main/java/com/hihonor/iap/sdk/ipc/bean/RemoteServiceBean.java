// Stand-in for the IAP SDK: where the IAP core service is found.
package com.hihonor.iap.sdk.ipc.bean;

import android.text.TextUtils;

public class RemoteServiceBean {
    private String packageName, packageServiceName, packageSignature, packageAction;

    /** A service can be bound when its package and its class or action are known. */
    public boolean checkServiceInfo() {
        return !TextUtils.isEmpty(packageName) && (!TextUtils.isEmpty(packageServiceName) || !TextUtils.isEmpty(packageAction));
    }

    public String getPackageName() { return packageName; }
    public void setPackageName(String v) { packageName = v; }
    public String getPackageServiceName() { return packageServiceName; }
    public void setPackageServiceName(String v) { packageServiceName = v; }
    public void setPackageSignature(String v) { packageSignature = v; }
    public String getPackageAction() { return packageAction; }

    @Override
    public String toString() {
        return "RemoteServiceBean{" + packageName + "/" + packageServiceName + ", action=" + packageAction + ", sign=" + packageSignature + "}";
    }
}
