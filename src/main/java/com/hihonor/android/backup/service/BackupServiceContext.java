/*
 * Keeps the application Context and the package's version name as static, process-wide state.
 * getInstance returns null and getVersion returns its initial value until init has run once.
 */
package com.hihonor.android.backup.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

public class BackupServiceContext {
    private static final String TAG = "BackupServiceContext";

    @SuppressLint("StaticFieldLeak")
    private static Context instance;
    private static String version = "";

    private BackupServiceContext() {
    }

    public static Context getInstance() {
        return instance;
    }

    public static String getVersion() {
        return version;
    }

    public static void init(@NonNull Context context) {
        // Only the first init stores a context. Later calls keep it but still re-read the version.
        if (null == instance) {
            // The application context is stored rather than the caller's, so the static field
            // holds no Activity alive.
            instance = context.getApplicationContext();
        }

        try {
            PackageInfo packageInfo = context.getPackageManager()
                                          .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            LogUtil.e(TAG, "Name not found");
        }
    }
}
