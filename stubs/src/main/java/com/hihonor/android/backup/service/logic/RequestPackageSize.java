// Stand-in for the system backup module's package size query, answered by the platform's
// StorageStatsManager for this user.
package com.hihonor.android.backup.service.logic;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.IOException;

public class RequestPackageSize {
    private final Context context;

    public RequestPackageSize(Context context) {
        this.context = context;
    }

    public long getAppDataSize(String packageName, int userId) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
        StorageStatsManager statsManager = context.getSystemService(StorageStatsManager.class);
        return statsManager.queryStatsForPackage(info.storageUuid, packageName, Process.myUserHandle()).getDataBytes();
    }
}
