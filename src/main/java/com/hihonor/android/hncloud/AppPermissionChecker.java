package com.hihonor.android.hncloud;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Small checks of the sync SDK: the app's permission to sync, and value helpers.
 */
public final class AppPermissionChecker {
    /**
     * Result codes with no range of their own in CloudSync.parseException, and their category.
     */
    public static final Map<Integer, Integer> errorCodeMap = Collections.emptyMap();

    private AppPermissionChecker() {
    }

    /**
     * An app may sync when it is signed like the cloud service, the check the service makes of its
     * callers.
     */
    public static boolean hasPermission(Context context, String packageName) {
        return context.getPackageManager().checkSignatures("com.hihonor.hncloud", packageName)
                == PackageManager.SIGNATURE_MATCH;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isTrue(int flag) {
        return flag == 1;
    }

    /**
     * The ids of a JSON array text; null or bad text gives an empty list.
     */
    public static List<String> toIdList(String idList) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(idList == null ? "[]" : idList);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (JSONException e) {
            ids.clear();
        }
        return ids;
    }
}
