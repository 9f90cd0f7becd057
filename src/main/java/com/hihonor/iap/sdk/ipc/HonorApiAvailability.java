/*
 * Finds the purchase service inside the package resolved by IapConnection and describes it in a
 * RemoteServiceBean. An explicit service intent is resolved through PackageManager. The package
 * name, service class name and signing-certificate fingerprint are then copied from the first
 * match. When nothing resolves, the returned bean is new with no fields set.
 */
package com.hihonor.iap.sdk.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.hihonor.iap.sdk.ipc.bean.RemoteServiceBean;
import com.hihonor.iap.sdk.utils.ConfigUtil;

import java.util.Iterator;
import java.util.List;

import unnamed.IapConnection;

public final class HonorApiAvailability {
    public enum PackageStates {
        ENABLED, DISABLED, NOT_INSTALLED
    }

    /**
     * get service from iap core
     *
     * @return RemoteServiceBean
     */
    public static RemoteServiceBean findPurchaseService(Context context) {
        RemoteServiceBean remoteServiceBean = new RemoteServiceBean();
        Intent intent = new Intent();
        // Both the package and the class name are set, so the query matches only that one
        // component.
        intent.setPackage(IapConnection.resolvePackageName(context));
        intent.setClassName(IapConnection.resolvePackageName(context), "com.hihonor.iap.core.service.PurchaseService");
        PackageManager packageManager = context.getPackageManager();
        // GET_META_DATA asks for each service's metadata to be included in the results.
        List<ResolveInfo> infos = packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA);
        if (infos.size() > 0) {
            // only the first matching service is used
            Iterator<ResolveInfo> iterator = infos.iterator();
            if (iterator.hasNext()) {
                ResolveInfo bean = iterator.next();
                String packageName = bean.serviceInfo.applicationInfo.packageName;
                // The fingerprint is taken for the package that actually answered the query.
                String packageSignature = ConfigUtil.getCertFingerprint(context, packageName);
                remoteServiceBean.setPackageName(packageName);
                remoteServiceBean.setPackageServiceName(bean.serviceInfo.name);
                remoteServiceBean.setPackageSignature(packageSignature);
            }
        }
        // The bean is never null, so callers must check its fields to know whether a service was
        // found.
        return remoteServiceBean;
    }
}
