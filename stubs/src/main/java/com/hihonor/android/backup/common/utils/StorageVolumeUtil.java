// Stand-in for the system backup module's storage volume helper, answered by the platform's
// StorageManager and StatFs.
package com.hihonor.android.backup.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.File;

/**
 * Storage roots by type: 2 is the internal shared storage, 3 a mounted removable SD card.
 */
public final class StorageVolumeUtil {
    private static final String TAG = "StorageVolumeUtil";
    private static final int TYPE_INTERNAL = 2;
    private static final int TYPE_SD_CARD = 3;

    private StorageVolumeUtil() {
    }

    /** The internal root, then the SD card root (null when there is none). */
    public static String[] getStoragePath(Context context) {
        String[] paths = new String[2];
        paths[0] = Environment.getExternalStorageDirectory().getPath();
        StorageManager storageManager = context.getSystemService(StorageManager.class);
        if (storageManager != null) {
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (volume.isRemovable() && dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                    paths[1] = dir.getPath();
                    break;
                }
            }
        }
        return paths;
    }

    public static String getStoragePathByType(Context context, int type) {
        String[] paths = getStoragePath(context);
        if (type == TYPE_INTERNAL) {
            return paths[0];
        }
        return type == TYPE_SD_CARD ? paths[1] : null;
    }

    public static boolean isStorageVolumeExist(Context context, int type) {
        String path = getStoragePathByType(context, type);
        return path != null && new File(path).exists();
    }

    public static long getStorageAvailableSize(Context context) {
        return getStorageAvailableSize(context, TYPE_INTERNAL);
    }

    public static long getStorageAvailableSize(Context context, int type) {
        String path = getStoragePathByType(context, type);
        return path == null ? 0L : getStorageAvailableSize(path);
    }

    public static long getStorageAvailableSize(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getStorageAvailableSize error");
            return 0L;
        }
    }
}
