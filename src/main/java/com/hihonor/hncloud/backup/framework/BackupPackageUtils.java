/*
 * Static helpers that wrap a callback in a binder stub and hand it to the platform. One clears an
 * app's user data; the other starts a backup session and returns its int result.
 */
package com.hihonor.hncloud.backup.framework;

import android.content.Context;

import com.hihonor.android.app.PackageManagerEx;

import unnamed.ClearDataCallback;
import unnamed.MultiTypeCallback;

public abstract class BackupPackageUtils {

    public static void clearAppData(Context context, String pkgName, ClearDataCallback callback) {
        context.getPackageManager().clearApplicationUserData(pkgName, new PackageDataObserver(callback));
    }

    public static int startBackupSession(MultiTypeCallback callback) {
        return PackageManagerEx.startBackupSession(new BackupSessionCallback(callback));
    }
}
