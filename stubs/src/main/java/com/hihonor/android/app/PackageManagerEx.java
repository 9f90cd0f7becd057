// Stand-in for the vendor PackageManager backup-session API. A plain device has no package backup
// service, so every call answers -1 (failed).
package com.hihonor.android.app;

import android.os.IBackupSessionCallback;

public final class PackageManagerEx {
    public static int startBackupSession(IBackupSessionCallback callback) {
        return -1;
    }

    public static int executeBackupTask(int sessionId, String taskCmd) {
        return -1;
    }

    public static int finishBackupSession(int sessionId) {
        return -1;
    }
}
