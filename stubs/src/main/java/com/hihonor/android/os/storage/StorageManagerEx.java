// Stand-in for the vendor StorageManager: a plain device has no per-app isolated storage, so paths
// stay as they are.
package com.hihonor.android.os.storage;

public final class StorageManagerEx {
    public static boolean isIsolatedStorageApp(int uid, String packageName) {
        return false;
    }

    public static String translateAppToSystemByName(String path, int uid, String packageName) {
        return path;
    }
}
