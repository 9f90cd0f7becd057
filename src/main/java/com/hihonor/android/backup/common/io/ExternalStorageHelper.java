package com.hihonor.android.backup.common.io;

/**
 * Paths on a removable volume (an SD card or USB disk under /storage, not the emulated primary
 * storage) are opened through the vendor ExternalStorageFile classes.
 */
final class ExternalStorageHelper {
    private ExternalStorageHelper() {
    }

    static boolean isExternalStorageFileNeeded(String path) {
        return path != null && path.startsWith("/storage/") && !path.startsWith("/storage/emulated/")
                && !path.startsWith("/storage/self/");
    }
}
