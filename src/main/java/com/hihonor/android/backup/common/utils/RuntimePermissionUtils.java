/*
 * Builds the runtime-permission lists for the sender and receiver groups, checks them, and drives
 * permission requests and settings-page jumps. checkAllPermissions builds the list for the current
 * group via getPermissionsList, records each ungranted entry in a shared static list, and
 * getUngrantedPermission and requestPermissions read that list afterwards, so a check must run
 * before the ungranted array is fetched. curGroup, hasRequestRecordPermission and settingCalled
 * are static flags set through setters and read by the list builder and callers. The nested
 * CheckSettingWrite resolves the WRITE_SETTINGS app-op for the calling uid.
 */
package com.hihonor.android.backup.common.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.filelogic.utils.ContextUtil;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupUtils;
import com.hihonor.android.os.SystemPropertiesEx;

import java.util.ArrayList;

/**
 * Permission utils for Android M
 *
 */
public class RuntimePermissionUtils {
    /**
     * sender group
     */
    public static final int SENDER_GROUP = 1;

    /**
     * recevier group
     */
    public static final int RECEIVER_GROUP = 2;
    private static final String TAG = "RuntimePermissionUtils";
    /**
     * Shared by every caller: refilled from empty by each checkAllPermissions call and copied out
     * by getUngrantedPermission, so it reflects only the most recent check.
     */
    private static final ArrayList<String> UNGRANTED_PERMISSION_LIST = new ArrayList<String>(16);

    private static final String PHONECLONE_PACKAGENAME = "package:com.hihonor.android.clone";

    /**
     * the query app total number
     */
    private static final int DEFAULT_APPS_NUMBER_NO_PERMISSIONS = 3;

    private static final int DEFAULT_LIST_SIZE = 16;

    /**
     * The version code of android version 10
     */
    private static final int VERSION_CODES_Q = 29;

    /**
     * Read only in isUsedNewStoragePermission, whose result does not depend on the value returned.
     */
    private static final String PROP_ISOLATED_STORAGE = "persist.sys.isolated_storage";

    /**
     * The READ_MEDIA_AUDIO permission
     */
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";

    /**
     * The READ_MEDIA_IMAGES permission
     */
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    /**
     * The READ_MEDIA_VIDEO permission
     */
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";

    /**
     * The POST_NOTIFICATIONS permission
     */
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * The NEARBY_WIFI_DEVICES permission
     */
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";

    /**
     * Set to false before and true after a successful launch in jumpToPermissionSettingsPage, so a
     * failed launch leaves it false.
     */
    private static boolean settingCalled = false;

    /**
     * When true, getPermissionsList leaves RECORD_AUDIO out of the receiver group.
     */
    private static boolean hasRequestRecordPermission = false;
    /**
     * Group used by the one-argument checkAllPermissions and so by requestPermissions; stays
     * SENDER_GROUP until setCurGroup is called.
     */
    private static int curGroup = SENDER_GROUP;

    private RuntimePermissionUtils() {
    }

    /**
     * Decides whether the calling uid may write system settings by reading its app-op mode and, in
     * default mode, falling back to a permission check.
     */
    public static class CheckSettingWrite {
        private static final String[] PM_WRITE_SETTINGS = {Manifest.permission.WRITE_SETTINGS};

        /**
         * Binder.getCallingUid returns this process's own uid when not inside an incoming binder
         * call, so outside IPC this checks the app itself.
         */
        public static boolean canWrite(Context context) {
            int uid = Binder.getCallingUid();
            String packageName = getPackageNameForUid(context, uid);
            boolean allowed = isCallingPackageAllowedToWriteSettings(context, uid, packageName);
            return allowed;
        }

        private static String getPackageNameForUid(Context context, int uid) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            String packageName = null;
            if (packagesForUid == null) {
                return packageName;
            }
            // A uid can be shared by several packages; only the first listed package is used for
            // the app-op lookup.
            packageName = packagesForUid[0];
            return packageName;
        }

        /**
         * Returns true only for MODE_ALLOWED (0), or for MODE_DEFAULT (3) when at least one of the
         * given permissions is granted; a null package name, a missing AppOpsManager, ignored,
         * errored or unknown modes all give false.
         */
        private static boolean isCallingPackageAllowedToPerformAppOpsProtectedOperation(Context context, int uid,
                String packageName, int appOp, String[] permissions) {
            boolean allowed;
            if (packageName == null) {
                allowed = false;
            } else {
                // "appops" is the system service name also exposed as Context.APP_OPS_SERVICE.
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                if (appOpsManager == null) {
                    allowed = false;
                } else {
                    // The NoThrow variant returns a mode instead of throwing a SecurityException
                    // when the uid and package do not match.
                    int mode = appOpsManager.checkOpNoThrow(appOp, uid, packageName);
                    switch (mode) {
                        case 3:
                            // default mode: fall back to the runtime permissions
                            int permissionCount = permissions.length;
                            int index = 0;
                            // Stops at the first permission that checks as granted (0 is
                            // PERMISSION_GRANTED); with the single-entry WRITE_SETTINGS array this
                            // is one check, and an empty array gives false.
                            while (true) {
                                if (index >= permissionCount) {
                                    allowed = false;
                                    break;
                                }

                                String permission = permissions[index];
                                int grantResult = context.checkCallingOrSelfPermission(permission);
                                if (grantResult == 0) {
                                    allowed = true;
                                    break;
                                }

                                ++index;
                            }
                            break;
                        case 0:
                            allowed = true;
                            break;
                        case 1:
                        case 2:
                        default:
                            allowed = false;
                    }
                }
            }

            return allowed;
        }

        private static boolean isCallingPackageAllowedToWriteSettings(Context context, int uid, String packageName) {
            // Pairs the app-op code with WRITE_SETTINGS so the default-mode fallback checks that
            // permission.
            return isCallingPackageAllowedToPerformAppOpsProtectedOperation(context, uid, packageName, 23, PM_WRITE_SETTINGS);
        }

        public static void jumpToSettingAct(Context context) {
            if (context != null) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // Unlike jumpToPermissionSettingsPage, this targets the running context's own
                // package; a null context does nothing.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e(TAG, "jumpToSettingAct");
                }
            }
        }
    }

    /**
     * Check all necessary permissions.
     *
     * @param context The Context
     * @return True means all permissions has grated.
     */
    public static boolean checkAllPermissions(Context context) {
        // Checks against whatever group setCurGroup last stored, defaulting to the sender group.
        return checkAllPermissions(context, curGroup);
    }

    /**
     * Returns true only if every permission for the group is granted; a null context returns false
     * without touching the ungranted list, leaving results of the previous check in place.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkAllPermissions(Context context, int group) {
        LogUtil.i(TAG, "Check all permissions!");
        if (context == null) {
            return false;
        }

        boolean result = true;
        // Cleared first so permissions granted since the last check are not requested again.
        UNGRANTED_PERMISSION_LIST.clear();
        for (String permission : getPermissionsList(context, group)) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                UNGRANTED_PERMISSION_LIST.add(permission);
                result = false;
                LogUtil.w(TAG, permission + " was ungranted!");
            }
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkCoarseLocationPermissions(Context context) {
        LogUtil.i(TAG, "CheckCoarseLocationPermissions in M version.");

        boolean result = false;
        if (context == null) {
            return result;
        }

        // Only the coarse permission is checked; fine location granted alone gives false.
        result = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkStoragePermission(Context context) {
        if (context == null) {
            return false;
        }
        boolean ret = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        LogUtil.i(TAG, "Check storage permission above M version:" + ret);
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkStoragePermissions(Context context) {
        boolean result = false;
        LogUtil.i(TAG, "Check storage permissions.");
        if (context == null) {
            LogUtil.e(TAG, "Context is null.");
            return result;
        }

        // Write permission is checked only when the app holds INSTALL_PACKAGES; otherwise the
        // result is false even if storage is granted.
        if (isHnDevice(context)) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Return permission List
     *
     * @param context The Context
     * @param group SENDER_GROUP or RECEIVER_GROUP
     * @return the Permissions array
     */
    public static String[] getPermissionsList(@NonNull Context context, int group) {
        // Example count: on T with the sender group for a normal user the list holds 5 + 5 + 4 + 2
        // = 16 entries, matching the initial capacity; before T with the receiver group and no
        // prior record request it holds 5 + 2 + 4 + 1 = 12.
        ArrayList<String> permList = new ArrayList<String>(DEFAULT_LIST_SIZE);
        permList.add(Manifest.permission.READ_CONTACTS);
        permList.add(Manifest.permission.WRITE_CONTACTS);
        permList.add(Manifest.permission.READ_CALL_LOG);
        permList.add(Manifest.permission.WRITE_CALL_LOG);
        permList.add(Manifest.permission.READ_SMS);
        // From T on, the media, nearby-Wi-Fi and notification permissions replace the two
        // external-storage permissions.
        if (VersionUtils.isVersionT()) {
            permList.add(READ_MEDIA_AUDIO);
            permList.add(READ_MEDIA_IMAGES);
            permList.add(READ_MEDIA_VIDEO);
            permList.add(NEARBY_WIFI_DEVICES);
            permList.add(POST_NOTIFICATIONS);
        } else {
            permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permList.add(Manifest.permission.READ_CALENDAR);
        permList.add(Manifest.permission.WRITE_CALENDAR);
        // SENDER_GROUP and RECEIVER_GROUP each add their own extras; any other group value gets
        // only the common entries.
        if (group == SENDER_GROUP) {
            permList.add(Manifest.permission.CAMERA);
            permList.add(Manifest.permission.VIBRATE);
        }

        if (group == RECEIVER_GROUP) {
            if (!hasRequestRecordPermission) {
                permList.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        // Runs last so removals apply to the full list; removing an absent entry is a no-op.
        removeExtraPermissionsInChildUserMode(context, permList);
        return permList.toArray(new String[0]);
    }

    /**
     * The permission array that not grant
     *
     * @return permission array.
     */
    public static String[] getUngrantedPermission() {
        // Returns a copy, so later checks do not change an array already handed out; before any
        // check it is empty.
        return UNGRANTED_PERMISSION_LIST.toArray(new String[UNGRANTED_PERMISSION_LIST.size()]);
    }

    /**
     * check whether the app holds the INSTALL_PACKAGES permission on this device
     *
     * @param context The Context
     * @return true if the permission is granted, false if not
     */
    private static boolean isHnDevice(Context context) {
        boolean result = false;
        try {
            // The result rests solely on whether this package holds INSTALL_PACKAGES.
            if (PackageManager.PERMISSION_GRANTED ==
                    context.getPackageManager()
                            .checkPermission(Manifest.permission.INSTALL_PACKAGES, context.getPackageName())) {
                result = true;
                LogUtil.i(TAG, "It's HnDevice.");
            }
        } catch (WindowManager.BadTokenException exception) {
            LogUtil.e(TAG, "It's not HnDevice.");
        }
        return result;
    }

    /**
     * check location permission is opened
     *
     * @param context The Context
     * @return true is open
     */
    public static boolean isLocationModeEnable(Context context) {
        boolean result = false;
        if (context == null) {
            return result;
        }

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }

        // Either the GPS or the network provider being enabled counts as location on.
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            result = true;
        }

        LogUtil.i(TAG, "Check location mode enable:" + result + "in M version.");
        return result;
    }

    /**
     * check whether need request query installed list permission
     *
     * @param context The Context
     * @return always false
     */
    public static boolean isQueryAppListPermissionRestricted(Context context) {
        // The INSTALL_PACKAGES check here only logs; the return value is false regardless.
        if (context != null) {
            isHnDevice(context);
        }
        return false;
    }

    /**
     * check permission setting is called or not
     *
     * @return true is called, false is not
     */
    public static boolean isSettingCalled() {
        return settingCalled;
    }

    /**
     * whether the storage permission is what when compatible
     *
     * @param context The Context
     * @return always true
     */
    public static boolean isUsedNewStoragePermission(Context context) {
        // The property read is discarded, so every context, null included, yields true.
        if (BackupUtils.isHnPhone(context)) {
            SystemPropertiesEx.getBoolean(PROP_ISOLATED_STORAGE, false);
        }
        return true;
    }

    /**
     * to permission setting page
     *
     * @param activity the Activity
     * @param requestCode The Request code
     * @return true is jump, false is not
     */
    public static boolean jumpToPermissionSettingsPage(Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        boolean ret = false;
        setSettingCalled(false);
        try {
            // Opens the details page for the fixed package in PHONECLONE_PACKAGENAME, not for the
            // activity's own package; the caller receives the outcome through onActivityResult
            // with requestCode.
            Uri uri = Uri.parse(PHONECLONE_PACKAGENAME);
            activity.startActivityForResult(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), requestCode);
            ret = true;
            setSettingCalled(true);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "activity nonentity");
        }
        return ret;
    }

    private static void removeExtraPermissionsInChildUserMode(Context context, ArrayList<String> permList) {
        // A privacy user loses only the calendar permissions; the early return keeps the
        // child-user removals from also applying.
        if (ContextUtil.isPrivacyUser(context)) {
            permList.remove(Manifest.permission.READ_CALENDAR);
            permList.remove(Manifest.permission.WRITE_CALENDAR);
            return;
        }
        // A child user who is not a privacy user loses 5 entries: both calendar, both call-log and
        // READ_SMS.
        if (ContextUtil.isChildUser() && !ContextUtil.isPrivacyUser(context)) {
            permList.remove(Manifest.permission.READ_CALENDAR);
            permList.remove(Manifest.permission.WRITE_CALENDAR);
            permList.remove(Manifest.permission.READ_CALL_LOG);
            permList.remove(Manifest.permission.WRITE_CALL_LOG);
            permList.remove(Manifest.permission.READ_SMS);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, int requestCode) {
        LogUtil.i(TAG, "Request Permissions.");
        if (activity == null) {
            return;
        }

        // This check refills the ungranted list for curGroup, so only the missing permissions are
        // requested; if all are granted no request is made.
        if (!checkAllPermissions(activity)) {
            activity.requestPermissions(getUngrantedPermission(), requestCode);
        }
    }

    public static void setCurGroup(int group) {
        // Takes effect on the next checkAllPermissions or requestPermissions call.
        RuntimePermissionUtils.curGroup = group;
    }

    /**
     * set has Request the Record Permission or not
     *
     * @param hasRequest is the Record Permission requested
     */
    public static void setHasRequestRecordPermission(boolean hasRequest) {
        // Affects later getPermissionsList calls for the receiver group only.
        hasRequestRecordPermission = hasRequest;
    }

    /**
     * set the call permission set is called
     *
     * @param called the call setting or not
     */
    public static void setSettingCalled(boolean called) {
        settingCalled = called;
    }
}
