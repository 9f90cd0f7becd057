package com.hihonor.android.hncloud.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.ParcelableMap;

import java.util.List;
import java.util.Map;

import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class SyncDataUtil {
    private static final String TAG = "SyncDataUtil";

    /**
     * isCheckApp is a one-element array so the lambda in updateDataMap can report back. key is
     * unused.
     */
    public static void setTagVersion(String sdkVersionInfo, boolean[] isCheckApp, String key, DataTag tag) {
        applyVersionToTag(sdkVersionInfo, isCheckApp, key, tag);
    }

    /**
     * The version is the integer after the first underscore: "x_12_y" gives 12. Null, empty, no
     * underscore or a non-numeric part gives 0.
     */
    private static int getVersion(String sdkVersionInfo) {
        if (!TextUtils.isEmpty(sdkVersionInfo)) {
            try {
                return Integer.parseInt(sdkVersionInfo.split("_")[1]);
            } catch (Exception e) {
                ShareCloudTools.logWarning(TAG, "getVersion sdk have no version");
            }
        }
        return 0;
    }

    private static void applyVersionToTag(String sdkVersionInfo, boolean[] isCheckApp, String key, DataTag tag) {
        if (tag != null) {
            tag.setVersion(getVersion(sdkVersionInfo));
            isCheckApp[0] = true;
        }
    }

    /**
     * The session is stored in the bundle before the gallery check, so gallery bundles get it too.
     * Only non-gallery types have their tag versions rewritten from the session.
     */
    public static void updateBundle(String syncType, Bundle data, String session) {
        if (data == null || TextUtils.isEmpty(session)) {
            return;
        }
        LogUtil2.logWithValue("updateBundle ", session, TAG);
        data.putString("session", session);
        if (FileUtilsCore.isGalleryApp(syncType)) {
            ShareCloudTools.logInfo(TAG, "updateBundle: " + syncType + " return");
            return;
        }
        if (updateDataList(data.getParcelableArrayList("cadd"), session)) {
            ShareCloudTools.logInfo(TAG, "update cadd list");
        }
        if (updateDataList(data.getParcelableArrayList("cmod"), session)) {
            ShareCloudTools.logInfo(TAG, "update cmod list");
        }
        if (updateDataList(data.getParcelableArrayList("cdata"), session)) {
            ShareCloudTools.logInfo(TAG, "update cdata list");
        }
        if (updateDataMap(data, session)) {
            ShareCloudTools.logInfo(TAG, "update data map");
        }
    }

    /**
     * Returns true if at least one DataTag got a version. Other parcelables are skipped. An
     * exception stops the loop, but tags already updated keep their new version.
     */
    public static boolean updateDataList(List<Parcelable> dataList, String session) {
        boolean isCheckAlbum = false;
        if (dataList != null && dataList.size() > 0) {
            try {
                for (Parcelable parcelable : dataList) {
                    if (parcelable instanceof DataTag) {
                        ((DataTag) parcelable).setVersion(getVersion(session));
                        isCheckAlbum = true;
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "updateDataList error", e);
            }
        }
        return isCheckAlbum;
    }

    private static boolean updateDataMap(Bundle data, String session) {
        if (data == null) {
            return false;
        }
        ParcelableMap parcelableMap = (ParcelableMap) data.getParcelable("cloud_etag_map");
        if (parcelableMap == null || TextUtils.isEmpty(session)) {
            return false;
        }
        Map<String, DataTag> map = parcelableMap.getMap();
        if (map == null || map.isEmpty()) {
            return false;
        }
        // A single-element array lets the forEach lambda set the flag, since a lambda cannot
        // assign a local variable.
        boolean[] isCheckAlbum = {false};
        map.forEach((key, tag) -> setTagVersion(session, isCheckAlbum, key, tag));
        return isCheckAlbum[0];
    }
}
