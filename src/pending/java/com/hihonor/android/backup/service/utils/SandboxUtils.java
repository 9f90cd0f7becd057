/*
 * Rewrites backup file paths so they match where files really live on external storage, depending
 * on whether an app's storage is isolated. For copy-file modules, changeCopyFileModulePath does
 * one of two things. If a newLeftPath is given and the new storage permission is off, it swaps the
 * storage root and the /Android/data/<app> prefix for newLeftPath. Otherwise it asks
 * StorageManagerEx to translate the path, but only when the module's system app is isolated and
 * the path lies outside the public directories. For media modules, changeMediaModuleLeftPath maps
 * a version number to a public directory plus a fixed subfolder. Both flows share
 * substringStorageRootPath to get root-relative paths and getAppUid to find uids.
 */
package com.hihonor.android.backup.service.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.android.backup.common.utils.RuntimePermissionUtils;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.logic.BackupObject;
import com.hihonor.android.os.storage.StorageManagerEx;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * sandbox path utils
 *
 */
public class SandboxUtils {
    private static final String TAG = "SandboxUtils";

    /**
     * External app data path
     */
    public static final String EXTERNAL_SYS_ANDROID_DATA = "/storage/emulated/0/Android/data/";

    /**
     * External sandbox path
     */
    public static final String EXTERNAL_SAND_ANDROID = "storage/emulated/0/Android/sandbox";

    /**
     * Static-only helper; the private constructor blocks instances.
     */
    private SandboxUtils() {
    }

    /**
     * Change file module path to new path
     *
     * @param context context
     * @param srcPath src path
     * @param module module
     * @param newLeftPath new left path
     * @return src path or new path
     */
    public static String changeCopyFileModulePath(Context context, String srcPath, String module, String newLeftPath) {
        // Bad input is handed back as is rather than raising, so a null srcPath comes back as
        // null.
        if (context == null || TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(module)) {
            LogUtil.e(TAG, "changeCopyFileModulePath param invalid.");
            return srcPath;
        }
        // Only modules listed by BackupUtils.getCopyFileModules are ever rewritten; all others
        // keep their path.
        if (!BackupUtils.getCopyFileModules().contains(module)) {
            return srcPath;
        }
        // Package name of the module's app; used both for the old data prefix below and for the
        // uid lookup.
        String appName = BackupConstant.getSystemModuleMap().get(module);
        // Example, taking the primary root as "/storage/emulated/0" and appName "pkg":
        // "/storage/emulated/0/Android/data/pkg/files/a.txt" becomes
        // "/Android/data/pkg/files/a.txt", then "/files/a.txt", and the result is newLeftPath +
        // "/files/a.txt". A path without that prefix keeps its whole root-relative part.
        if (newLeftPath != null && !RuntimePermissionUtils.isUsedNewStoragePermission(context)) {
            String rightPath = substringStorageRootPath(context, srcPath);
            String oldSandboxPath = "/Android/data" + File.separator + appName;
            if (rightPath.startsWith(oldSandboxPath)) {
                rightPath = rightPath.substring(oldSandboxPath.length());
            }
            return newLeftPath + rightPath;
        }
        // The isolated-app check runs first, so needChangePath is reached only for modules present
        // in the system module map.
        if (isSystemAppSandboxOpen(context, module) && needChangePath(context, srcPath)) {
            try {
                // getAppUid yields -1 when the package is not installed; that value is passed to
                // the translation as is.
                int appUsed = getAppUid(context, appName);
                return StorageManagerEx.translateAppToSystemByName(srcPath, appUsed, appName);
            } catch (IllegalArgumentException exception) {
                LogUtil.e(TAG, "changeCopyFileModulePath IllegalArgumentException: ", exception.getMessage());
            } catch (Exception exception) {
                LogUtil.e(TAG, "changeCopyFileModulePath Exception");
            }
        }
        return srcPath;
    }

    /**
     * Paths already under a standard public directory are kept. Otherwise the public directory is
     * made root-relative and prefixed with appendType. Example: root "/storage/emulated/0",
     * Pictures at "/storage/emulated/0/Pictures", appendType "/HnPhoneClone" and srcPath
     * "/foo/a.jpg" give "/Pictures/HnPhoneClone/foo/a.jpg".
     */
    private static String changeMediaModulePath(String module, String srcPath, String storageRootPath,
        String mediaModuleType, String appendType) {
        String[] standardPath = Environment.STANDARD_DIRECTORIES;
        if (standardPath != null && standardPath.length > 0) {
            for (String rootPath : standardPath) {
                if (srcPath.startsWith(File.separator + rootPath)) {
                    return srcPath;
                }
            }
        }
        try {
            File dstFile = Environment.getExternalStoragePublicDirectory(mediaModuleType);
            // The directory is created if missing; if that fails, no rewrite is done.
            if (!dstFile.exists() && !dstFile.mkdirs()) {
                LogUtil.e(TAG, "changeMediaModuleLeftPath getExternalStoragePublicDirectory fail." + module);
                return srcPath;
            }
            // The canonical path resolves links, so a directory that resolves outside
            // storageRootPath is caught by the next check and left alone.
            String leftPath = dstFile.getCanonicalPath();
            if (!leftPath.startsWith(storageRootPath)) {
                return srcPath;
            }
            leftPath = leftPath.substring(storageRootPath.length());
            // Skips the rewrite when the relative part is empty or srcPath already starts with it,
            // so a path is never prefixed twice.
            if (TextUtils.isEmpty(leftPath) || srcPath.startsWith(leftPath)) {
                return srcPath;
            }
            return new StringBuilder(leftPath).append(appendType).append(srcPath).toString();
        } catch (IOException e) {
            LogUtil.e(TAG, "changeMediaModuleLeftPath fail. module:" + module);
            return srcPath;
        }
    }

    /**
     * Change media module local path
     *
     * @param context context
     * @param srcPath src path
     * @param module module
     * @param version version
     * @param volumeState volume state
     * @return src path or new path
     */
    public static String changeMediaModuleLeftPath(Context context, String srcPath, String module, int version,
        int volumeState) {
        if (srcPath == null || context == null) {
            LogUtil.e(TAG, "changeMediaModuleLeftPath param is invalid.");
            return srcPath;
        }
        // Paths under this fixed prefix are never relocated.
        if (srcPath.startsWith("/tencent/MicroMsg")) {
            return srcPath;
        }

        // Index 0 is taken as the local storage root; substringStorageRootPath reads index 1 of
        // the same array as the secondary root.
        String[] paths = StorageVolumeUtil.getStoragePath(context);
        String localSdPath = paths[0];
        if (localSdPath == null) {
            LogUtil.e(TAG, "getStoragePath fail.");
            return srcPath;
        }

        // Non-SD-card media versions are rewritten right away. SD-card ones are rewritten only
        // when volumeState is 2, and otherwise keep their path.
        if (!BackupObject.isSdCardMediaModule(version)) {
            return getMediaModuleLeftPath(version, module, srcPath, localSdPath);
        }

        if (volumeState != 2) {
            return srcPath;
        }
        return getMediaModuleLeftPath(version, module, srcPath, localSdPath);
    }

    /**
     * Each known version picks a public directory and subfolder: the downloads cases add a
     * Documents segment, the later four cases add ExternalSDCard, and unknown versions pass
     * through unchanged.
     */
    private static String getMediaModuleLeftPath(int version, String module, String srcPath, String storageRootPath) {
        switch (version) {
            case 503:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_PICTURES,
                    "/HnPhoneClone");
            case 504:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_MUSIC,
                    "/HnPhoneClone");
            case 505:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_MOVIES,
                    "/HnPhoneClone");
            case 506:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_DOWNLOADS,
                    "/HnPhoneClone/Documents");
            case 512:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_PICTURES,
                    "/HnPhoneClone/ExternalSDCard");
            case 513:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_MUSIC,
                    "/HnPhoneClone/ExternalSDCard");
            case 514:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_MOVIES,
                    "/HnPhoneClone/ExternalSDCard");
            case 515:
                return changeMediaModulePath(module, srcPath, storageRootPath, Environment.DIRECTORY_DOWNLOADS,
                    "/HnPhoneClone/ExternalSDCard/Documents");
            default:
                return srcPath;
        }
    }

    /**
     * Check the app is exist
     *
     * @param context context
     * @param packageName package name
     * @return result
     */
    public static boolean isAppExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        // Linear, case-insensitive scan of every installed package, so the cost grows with the
        // number of installed apps.
        List<PackageInfo> pinfos = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : pinfos) {
            if (packageName.equalsIgnoreCase(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return the path substring from After replace the external main account path and app account path with empty
     *
     * @param context context
     * @param path path
     * @return split path
     */
    public static String substringStorageRootPath(Context context, String path) {
        // The primary root is stripped first, and the secondary root is then tested against what
        // remains. Example: "/storage/emulated/0/DCIM/x" with primary "/storage/emulated/0" gives
        // "/DCIM/x"; empty roots are skipped.
        String[] storagePath = StorageVolumeUtil.getStoragePath(context);
        String primaryPath = storagePath[0];
        String secondaryPath = storagePath[1];
        if (!TextUtils.isEmpty(primaryPath) && path.startsWith(primaryPath)) {
            path = path.substring(primaryPath.length());
        }
        if (!TextUtils.isEmpty(secondaryPath) && path.startsWith(secondaryPath)) {
            return path.substring(secondaryPath.length());
        }
        return path;
    }

    /**
     * Whether the path lies outside the standard public directories and /Android/data.
     *
     * @param context context
     * @param srcPath Path requiring judgment
     * @return result
     */
    private static boolean needChangePath(Context context, String srcPath) {
        // Returns false as soon as the relative path starts with "/"+ any standard directory or
        // with /Android/data. The /Android/data test sits inside the loop, so with a null or empty
        // directory list every path counts as needing change.
        String rightPath = substringStorageRootPath(context, srcPath);
        String[] standardPath = Environment.STANDARD_DIRECTORIES;
        if (standardPath != null && standardPath.length > 0) {
            for (String rootPath : standardPath) {
                if (rightPath.startsWith(File.separator + rootPath) || rightPath.startsWith("/Android/data")) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isSystemAppSandboxOpen(Context context, String module) {
        // A module missing from the system module map is treated as not isolated and logged as a
        // warning.
        if (!BackupConstant.getSystemModuleMap().containsKey(module)) {
            LogUtil.w(TAG, "system module don't contains " + module);
            return false;
        }
        boolean ret = isAppSandboxOpen(context, BackupConstant.getSystemModuleMap().get(module));
        LogUtil.i(TAG, " isSystemAppSandboxOpen:" + ret + " module:" + module);
        return ret;
    }

    /**
     * Whether to isolate the storage of the application.
     *
     * @param context context
     * @param packageName package name
     * @return result
     */
    public static boolean isAppSandboxOpen(Context context, String packageName) {
        // Without the new storage permission, no app is treated as isolated. An app that is not
        // installed counts as isolated, while a failed uid lookup or a failing StorageManagerEx
        // call yields false.
        if (!RuntimePermissionUtils.isUsedNewStoragePermission(context)) {
            return false;
        }
        if (!isAppExist(context, packageName)) {
            return true;
        }
        int appUsed = getAppUid(context, packageName);
        if (appUsed < 0) {
            LogUtil.e(TAG, "getAppUid fail: " + packageName);
            return false;
        }
        boolean isAppSandBoxOpen = false;
        try {
            isAppSandBoxOpen = StorageManagerEx.isIsolatedStorageApp(appUsed, packageName);
            return isAppSandBoxOpen;
        } catch (IllegalArgumentException exception) {
            LogUtil.e(TAG, "isIsolatedStorageApp IllegalArgumentException: " + exception.getMessage());
        } catch (Exception exception) {
            LogUtil.e(TAG, "isIsolatedStorageApp Exception");
        }
        return isAppSandBoxOpen;
    }

    private static int getAppUid(Context context, String packageName) {
        // -1 marks a package that could not be found; isAppSandboxOpen tests for a negative value.
        int appUsed = -1;
        try {
            int flags = PackageManager.GET_META_DATA;
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(packageName, flags);
            appUsed = appinfo.uid;
        } catch (PackageManager.NameNotFoundException exception) {
            LogUtil.i(TAG, "getAppUid NameNotFoundException " + packageName);
        }
        return appUsed;
    }
}
