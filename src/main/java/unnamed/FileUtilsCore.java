package unnamed;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.text.TextUtils;

/** Sync app kinds and the device state the backup and sync tasks check before they run. */
public final class FileUtilsCore {
    /** The gallery syncs on its own terms (strategy switch, own download rules). */
    public static boolean isGalleryApp(String appName) {
        return "gallery".equals(appName);
    }

    public static boolean isSupported(String appName) {
        return isGalleryApp(appName);
    }

    public static boolean isSpecialSyncApp(String appName) {
        return isGalleryApp(appName);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isLoginSuccess() {
        return AccountLoginState.isLoggedIn(CommonUtils4.context);
    }

    /** Battery charge in percent. */
    public static int getBatteryLevel(Context context) {
        BatteryManager bm = context.getSystemService(BatteryManager.class);
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isCharging(Context context) {
        BatteryManager bm = context.getSystemService(BatteryManager.class);
        return bm != null && bm.isCharging();
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = context.getSystemService(PowerManager.class);
        return pm != null && pm.isInteractive();
    }

    /** Rethrows what no caller may swallow: VM errors, thread death and linkage errors. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** The decrypted copy of a downloaded block, kept beside it. */
    public static String getTempFilePath(String path) {
        return path + ".tmp";
    }

    /** The file a gallery download's decrypted blocks are merged into, before it moves to its local path. */
    public static String getCachePath(String pathHash, String fileName, String uud) {
        java.io.File dir = new java.io.File(CommonUtils4.context.getFilesDir(), "sync/cache/" + pathHash);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new java.io.File(dir, uud + "_" + fileName).getPath();
    }

    /** Checks the size of prime p against the crypto constraints in force; with none, every size passes. */
    public static void validate(java.math.BigInteger p) {
        Contexts.checkConstraints();
    }

    /** Deletes a cancelled gallery download's merge file (see getCachePath). */
    public static void deleteFile(CloudFileDownloadInfo info) {
        FileUtils.deleteFile(getCachePath(CommonUtils2.getSha256(info.localPath), info.fileName, info.uud));
    }

    /** At logout: drops the sync download cache, where getCachePath's files live. */
    public static void clearTempCache() {
        FileUtils.deleteDirectoryTree(new java.io.File(CommonUtils4.context.getFilesDir(), "sync/cache").getPath());
    }
}
