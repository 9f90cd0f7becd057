/*
 * Maps permission-group keys such as contact, gallery and calendar to Android permission names,
 * and drives the request and result flow around them. Lazily built static maps translate each key
 * to a permission array. The gallery array is chosen by API level, and the installed-apps group is
 * added only when the app's manifest requests that permission. An instance holds display entries:
 * setShowPermissionKey marks the entries whose group appears in a request, and
 * getShowPermissionList returns the marked ones. requestPermissions validates its input and hands
 * off to a TaskDispatcher, while handlePermissionResult turns the system's grant results into one
 * callback outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hihonor.hncloud.permissions.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PermissionManager {
    /**
     * Parallel arrays read by index in handlePermissionResult: target holds permission names,
     * holder holds one flag per name. Both start empty.
     */
    public static final ConfigMonitor emptyPermissionCache;
    /**
     * Holds every group, not only gallery; it is filled on the first call of
     * getCachedPermissionMap and read by setShowPermissionKey.
     */
    public static final HashMap galleryPermissionCache;
    /**
     * Filled on the first call of getPermissionMap and read by getAppPermissions; it gets the same
     * keys and permission names as the other map.
     */
    public static final HashMap permissionMapCache;
    /**
     * Display entries in the order the constructor adds them. Their show flags are set by
     * setShowPermissionKey and are never cleared in this class.
     */
    public final ArrayList permissionEntries = new ArrayList();

    static {
        // Starts with zero-length arrays, so the rationale check in handlePermissionResult applies
        // only after something stores arrays whose length matches a result.
        ConfigMonitor exclusionPermCache = new ConfigMonitor(10);
        exclusionPermCache.target = new String[0];
        exclusionPermCache.holder = new boolean[0];
        emptyPermissionCache = exclusionPermCache;
        galleryPermissionCache = new HashMap();
        permissionMapCache = new HashMap();
    }

    /**
     * Builds the entries in a fixed order: contact, gallery, message, calllog, calendar, the
     * installed-apps entry when the manifest requests it, then notification. Labels and tips come
     * from string resources, so the Context must be able to resolve them.
     */
    public PermissionManager(Context context) {
        this.permissionEntries.clear();
        this.permissionEntries.add(new PermissionEntry("contact", context.getString(R.string.address_book), context.getString(R.string.str_cbk_address_book_permission_tips)));
        // On API 33 and up the gallery label names images instead of files; the tip string is the
        // same either way.
        if (Build.VERSION.SDK_INT >= 33) {
            this.permissionEntries.add(new PermissionEntry("gallery", context.getString(R.string.storage_image), context.getString(R.string.storage_file_permission_tips_new)));
        } else {
            this.permissionEntries.add(new PermissionEntry("gallery", context.getString(R.string.storage_file), context.getString(R.string.storage_file_permission_tips_new)));
        }
        this.permissionEntries.add(new PermissionEntry("message", context.getString(R.string.str_cbk_message_name), context.getString(R.string.message_permission_tips)));
        this.permissionEntries.add(new PermissionEntry("calllog", context.getString(R.string.call_log), context.getString(R.string.call_log_permission_tips)));
        this.permissionEntries.add(new PermissionEntry("calendar", context.getString(R.string.str_cbk_calendar_name), context.getString(R.string.str_cbk_calendar_permission_tips)));
        if (hasGetInstalledAppsPermission(context)) {
            this.permissionEntries.add(new PermissionEntry("appListLanucher", context.getString(R.string.app_software_list), context.getString(R.string.app_software_list_permission_tips)));
        }
        this.permissionEntries.add(new PermissionEntry("notification", context.getString(R.string.str_cbk_notification), context.getString(R.string.notification_permission_tips)));
    }

    /**
     * Collects the permission names of every group whose key starts with one of the given
     * prefixes. For example, key "cal" matches both calendar and calllog and yields four names. A
     * group matched by two prefixes has its names added twice, and the order follows HashMap
     * iteration. Null or empty keys give null, not an empty array.
     */
    public static String[] getAppPermissions(Activity activity, String... keys) {
        ShareCloudTools.logInfo("PermissionManager", "requestPermission getAppPermissions key = " + Arrays.toString(keys));
        ArrayList permissions = new ArrayList();
        if (keys == null || keys.length == 0) {
            return null;
        }
        for (Map.Entry<String, String[]> entry : (Set<Map.Entry<String, String[]>>) getPermissionMap(activity).entrySet()) {
            for (String key : keys) {
                if (entry.getValue() != null && entry.getKey().startsWith(key)) {
                    permissions.addAll(Arrays.asList(entry.getValue()));
                }
            }
        }
        return (String[]) permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Fills the shared map only while it is empty. The API-level choice and the installed-apps
     * check therefore use whichever context reaches here first, and later calls return the same
     * map whatever context they pass.
     */
    public static HashMap getPermissionMap(Context context) {
        HashMap map = permissionMapCache;
        if (map.isEmpty()) {
            // API 34 and up adds the partial media-access permission to the two media reads; API
            // 33 uses the two media reads alone; older levels fall back to external-storage read
            // and write.
            if (Build.VERSION.SDK_INT >= 34) {
                map.put("gallery", new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
            } else if (Build.VERSION.SDK_INT == 33) {
                map.put("gallery", new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"});
            } else {
                map.put("gallery", new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
            map.put("calendar", new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"});
            map.put("message", new String[]{"android.permission.READ_SMS"});
            map.put("contact", new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"});
            map.put("calllog", new String[]{"android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"});
            if (hasGetInstalledAppsPermission(context)) {
                map.put("appListLanucher", new String[]{"com.android.permission.GET_INSTALLED_APPS"});
            }
        }
        return map;
    }

    /**
     * Builds the same contents as getPermissionMap into its own map. setShowPermissionKey relies
     * on the first and last name of each array here.
     */
    public static HashMap getCachedPermissionMap(Context context) {
        HashMap cache = galleryPermissionCache;
        if (cache.isEmpty()) {
            cache.put("calendar", new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"});
            cache.put("message", new String[]{"android.permission.READ_SMS"});
            cache.put("contact", new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"});
            cache.put("calllog", new String[]{"android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"});
            if (Build.VERSION.SDK_INT >= 34) {
                cache.put("gallery", new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
            } else if (Build.VERSION.SDK_INT == 33) {
                cache.put("gallery", new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"});
            } else {
                cache.put("gallery", new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            }
            if (hasGetInstalledAppsPermission(context)) {
                cache.put("appListLanucher", new String[]{"com.android.permission.GET_INSTALLED_APPS"});
            }
        }
        return cache;
    }

    /**
     * True only when the app's own package info lists the installed-apps permission among its
     * requested permissions, compared case-insensitively. A null list or an unknown package name
     * gives false. It reports whether the permission is requested, not whether it is granted.
     */
    public static boolean hasGetInstalledAppsPermission(Context context) {
        try {
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
                    if ("com.android.permission.GET_INSTALLED_APPS".equalsIgnoreCase(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Only request code 1 is handled; any other code returns without calling back. grantResults
     * must be at least as long as permissions, since both are indexed by j below.
     */
    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        PermissionGroup permissionWrapper = new PermissionGroup();
        permissionWrapper.permissions = permissions;
        permissionWrapper.grantResults = grantResults;
        ShareCloudTools.logInfo("PermissionManager", "onRequestPermissionsResult permissionWrapper :" + permissionWrapper);
        if (requestCode == 1) {
            int length = grantResults.length;
            int i = 0;
            int j = 0;
            // Counts the results equal to 0. If all of them are, and there is at least one, the
            // outcome is onPermissionGranted; for example, results {0, 0} end here.
            for (int i2 = 0; i2 < length; i2++) {
                if (grantResults[i2] == 0) {
                    i++;
                }
            }
            // An empty result array is not treated as a grant: it falls through to the loop and
            // then to onPermissionCancel.
            if (i == grantResults.length && grantResults.length > 0) {
                callback.onPermissionGranted();
                ShareCloudTools.logInfo("PermissionManager", "onRequestPermissionsResult onPermissionGranted ");
                return;
            }
            while (true) {
                if (j >= permissions.length) {
                    break;
                }
                int grantResult = grantResults[j];
                // For a result of -1, the rationale is checked only when the cached name array has
                // the same length as this request. The lookup uses the cached name at the same
                // index, not permissions[j].
                if (-1 == grantResult) {
                    ConfigMonitor permissionCache = emptyPermissionCache;
                    String[] cachePermissions = (String[]) permissionCache.target;
                    if (cachePermissions.length == permissions.length) {
                        // The callback must be an Activity whenever this line runs, or the cast
                        // throws ClassCastException.
                        boolean isRational = ((Activity) callback).shouldShowRequestPermissionRationale(cachePermissions[j]);
                        LogUtil2.appendAndLog(new StringBuilder("onRequestPermissionsResult rationale: ").append(isRational).append(" getShowRationale:"), ((boolean[]) permissionCache.holder)[j], "PermissionManager");
                        // With no rationale to show, the cached flag picks the outcome. True gives
                        // onPermissionRationale, and the break still reaches onPermissionCancel
                        // below; false gives permissionDenied and returns. For example, results
                        // {0, -1}, cached flags {false, true} and no rationale for the second name
                        // end in onPermissionRationale followed by onPermissionCancel.
                        if (!isRational) {
                            if (((boolean[]) permissionCache.holder)[j]) {
                                callback.onPermissionRationale(permissionWrapper);
                                break;
                            }
                            callback.permissionDenied(permissionWrapper);
                            return;
                        }
                    }
                }
                j++;
            }
            // Reached when no denied entry decided the outcome, including when every denied
            // permission can still show a rationale.
            callback.onPermissionCancel(permissionWrapper);
            ShareCloudTools.logInfo("PermissionManager", "requestPermission onRequestPermissionsResult onPermissionCancel");
        }
    }

    /**
     * A null requester is only logged, since there is nothing to cancel. A null context, or a null
     * or empty permission array, cancels the requester. Valid input goes to a new TaskDispatcher,
     * which is set as the requester's listener.
     */
    public static void requestPermissions(PermissionRequester permissionCallBack, Context context, String[] permissions) {
        if (permissionCallBack == null) {
            ShareCloudTools.logError("PermissionManager", "requestPermission permissionCallBack == null");
            return;
        }
        if (context == null) {
            ShareCloudTools.logError("PermissionManager", "requestPermission context == null");
            permissionCallBack.cancel();
        } else if (permissions == null) {
            ShareCloudTools.logError("PermissionManager", "requestPermission permissionRequests null");
            permissionCallBack.cancel();
        } else if (permissions.length == 0) {
            ShareCloudTools.logError("PermissionManager", "requestPermission permissionRequests.length == 0");
            permissionCallBack.cancel();
        } else {
            permissionCallBack.setListener(new TaskDispatcher(permissionCallBack, context, permissions));
        }
    }

    /**
     * Returns a new list of the entries whose show flag is set, kept in constructor order, and
     * logs each entry it checks.
     */
    public final ArrayList getShowPermissionList() {
        ArrayList showList = new ArrayList();
        int index = 0;
        while (true) {
            ArrayList arrayList = this.permissionEntries;
            if (index >= arrayList.size()) {
                return showList;
            }
            PermissionEntry permissionTipsBean = (PermissionEntry) arrayList.get(index);
            ShareCloudTools.logInfo("PermissionManager", "requestPermission getShowPermissionList permissionTipsBean = " + permissionTipsBean);
            if (permissionTipsBean.show) {
                showList.add(permissionTipsBean);
            }
            index++;
        }
    }

    /**
     * For each group, looks for a requested name equal to the group's first or last permission; on
     * a hit, it sets show on the first entry with the same key. Names in the middle of a
     * three-name group are not compared, so on API 34 a request holding only READ_MEDIA_IMAGES
     * does not mark gallery. The notification entry has no group in the map and is never marked
     * here.
     */
    public final void setShowPermissionKey(Context context, String[] permissions) {
        ShareCloudTools.logInfo("PermissionManager", "requestPermission setShowPermissionKey ");
        if (permissions == null) {
            return;
        }
        for (Map.Entry<String, String[]> entry : (Set<Map.Entry<String, String[]>>) getCachedPermissionMap(context).entrySet()) {
            String mapKey = entry.getKey();
            String[] configKey = entry.getValue();
            int i = 0;
            while (true) {
                int length = permissions.length;
                if (i >= length) {
                    break;
                }
                if (permissions[i].equals(configKey[0])) {
                    break;
                }
                if (permissions[i].equals(configKey[configKey.length - 1])) {
                    break;
                }
                i++;
            }
            // None of the requested permissions belongs to this group
            if (i >= permissions.length) {
                continue;
            }
            // Only sets show and never clears it, so marks from earlier calls remain.
            int i2 = 0;
            while (true) {
                ArrayList arrayList = this.permissionEntries;
                if (i2 >= arrayList.size()) {
                    break;
                }
                if (mapKey.equals(((PermissionEntry) arrayList.get(i2)).key)) {
                    ShareCloudTools.logInfo("PermissionManager", "requestPermission setShowPermissionKey mapKey add..." + mapKey);
                    ((PermissionEntry) arrayList.get(i2)).show = true;
                    break;
                }
                i2++;
            }
        }
    }
}
