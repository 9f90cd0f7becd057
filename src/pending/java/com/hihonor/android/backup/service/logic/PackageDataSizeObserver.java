package com.hihonor.android.backup.service.logic;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

/**
 * Observer that stores the data size of a package once its stats are returned.
 *
 */
class PackageDataSizeObserver extends IPackageStatsObserver.Stub {
    final PackageSizeUtils this$0;

    public PackageDataSizeObserver(PackageSizeUtils packageSizeUtils) {
        this$0 = packageSizeUtils;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
        // The key is pStats.packageName, the same name the wait loop looks for.
        long dataSize = this$0.getPackageDataSize(pStats, succeeded);
        this$0.pushPackageSizeToMap(pStats.packageName, dataSize);
    }
}
