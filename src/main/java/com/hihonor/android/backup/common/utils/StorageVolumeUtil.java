/*
 * Finds the root directories of the primary and the removable storage volume through
 * StorageManager, and answers path, presence and free-space questions for a storage type. Every
 * query re-reads the volume list through getStoragePath, so nothing is cached between calls. Type
 * 3 selects the removable slot and any other type the primary one.
 */
package com.hihonor.android.backup.common.utils;

import android.content.Context;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/** Storage roots: [0] the internal (primary) one, [1] the removable SD card; null where absent. Type 2 internal, 3 SD card. */
public final class StorageVolumeUtil {
    public static String[] getStoragePath(Context context) {
        String[] paths = new String[2];
        StorageManager sm = context.getSystemService(StorageManager.class);
        if (sm == null) {
            // Without a StorageManager both slots stay null, so every type reads as absent with 0
            // bytes free.
            return paths;
        }
        for (StorageVolume volume : sm.getStorageVolumes()) {
            File dir = volume.getDirectory();
            // Slot 0 holds the primary volume, slot 1 a removable one, and -1 skips the rest; with
            // several removable volumes only the first listed one with a directory is kept,
            // because the paths[i] == null test guards the slot.
            int i = volume.isPrimary() ? 0 : volume.isRemovable() ? 1 : -1;
            if (dir != null && i >= 0 && paths[i] == null) {
                paths[i] = dir.getPath();
            }
        }
        return paths;
    }

    public static String getStoragePathByType(Context context, int type) {
        // Any type other than 3 maps to the primary slot, e.g. type 2 or an unknown 5 both read
        // paths[0].
        return getStoragePath(context)[type == 3 ? 1 : 0];
    }

    public static boolean isStorageVolumeExist(Context context, int type) {
        return getStoragePathByType(context, type) != null;
    }

    public static long getStorageAvailableSize(Context context, int type) {
        return getStorageAvailableSize(getStoragePathByType(context, type));
    }

    public static long getStorageAvailableSize(Context context) {
        return getStorageAvailableSize(context, 2);
    }

    public static long getStorageAvailableSize(String path) {
        // An absent volume or a path that does not exist reports 0 bytes rather than being handed
        // to StatFs.
        return path == null || !new File(path).exists() ? 0L : new StatFs(path).getAvailableBytes();
    }
}
