/*
 * Resolves display names and icons for sync data types. Names come first from the language config
 * repository, then from local string or string-array resources. Icons come from the icon URL in
 * the sync config repository and load through Glide, with a local mipmap from the static map as
 * placeholder, error and fallback image. A static list marks types whose icon mirrors
 * automatically. When a URL is loaded this is done by wrapping the target, and when the local
 * image is used it is done by CloudGroupManager.
 */
package com.hihonor.android.hncloud.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CloudGroupManager;
import unnamed.DefaultMarker;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.AutoMirroredImageTarget;

public class SyncAppInfoUtil {
    private static final String TAG = "AppIconUtil";
    /**
     * Maps sync type keys to local mipmap ids. The map is public and mutable and is filled once in
     * the static block; keys missing from it resolve to the placeholder icon.
     */
    public static final Map<String, Integer> mSyncAppIconMap = new ArrayMap();
    /**
     * Sync types whose icons get auto-mirroring, matched by exact string equality in
     * isAutoMirrored.
     */
    private static final List<String> mMirroredAppList = new ArrayList();

    static {
        mSyncAppIconMap.put("systemData", R.mipmap.ic_settings);
        mSyncAppIconMap.put("applist", R.mipmap.ic_apps);
        mSyncAppIconMap.put("appListLanucher", R.mipmap.ic_app_launcher);
        mSyncAppIconMap.put("message", R.mipmap.ic_mms);
        mSyncAppIconMap.put("calendar", R.mipmap.ic_new_calendar);
        mSyncAppIconMap.put("addressbook", R.mipmap.ic_contacts);
        mSyncAppIconMap.put("calllog", R.mipmap.ic_calllog);
        mSyncAppIconMap.put("recorder", R.mipmap.ic_soundrecorder);
        mSyncAppIconMap.put("camera", R.mipmap.ic_camera);
        mSyncAppIconMap.put("clock", R.mipmap.ic_clock);
        mSyncAppIconMap.put("baidu_input", R.mipmap.ic_keybards);
        mSyncAppIconMap.put("sogouInput", R.mipmap.ic_sogou);
        mSyncAppIconMap.put("harassment", R.mipmap.ic_blocked);
        mSyncAppIconMap.put("phone_manager", R.mipmap.ic_systemmanager);
        mSyncAppIconMap.put("weather", R.mipmap.ic_weather);
        mSyncAppIconMap.put("hn_lanucher", R.mipmap.ic_app_launcher);
        mSyncAppIconMap.put("wechat_pkg_name", R.mipmap.ic_wechat);
        mSyncAppIconMap.put("devicemanager", R.mipmap.ic_bluetooth);
        mSyncAppIconMap.put("wlan", R.mipmap.ic_wlan);
        mSyncAppIconMap.put("cloudBackup", R.mipmap.icon_home_backup);
        mSyncAppIconMap.put("hnkeychain", R.mipmap.ic_password);
        mSyncAppIconMap.put("notepad", R.mipmap.ic_notes);
        mSyncAppIconMap.put("HnFileService", R.mipmap.ic_files);
        mSyncAppIconMap.put("gallery", R.mipmap.ic_photos);
        mSyncAppIconMap.put("baiduNetDisc", R.mipmap.ic_baidu);
        mSyncAppIconMap.put("magichome", R.mipmap.ic_magichome);
        mSyncAppIconMap.put("cloudDrive", R.mipmap.icon_drive);
        mMirroredAppList.add("notepad");
        mMirroredAppList.add("addressbook");
        mMirroredAppList.add("calllog");
    }

    /**
     * Null-safe equality: two nulls are equal, and one null never equals a non-null string.
     */
    public static boolean isSameString(String lhs, String rhs) {
        return isEqualTo(lhs, rhs);
    }

    /**
     * A type absent from the map yields 0 through getOrDefault, which is swapped for
     * ic_place_holder, so the result is always a usable resource id.
     */
    private static int getDefaultImg(String syncDataType) {
        int defaultImg = mSyncAppIconMap.getOrDefault(syncDataType, 0).intValue();
        return defaultImg == 0 ? R.mipmap.ic_place_holder : defaultImg;
    }

    /**
     * Tries the language config first, without passing formatArgs. On an empty result it looks up
     * a local string resource named after the type and formats it with formatArgs. If no such
     * string exists, the type is read as an array name plus the index after the last underscore,
     * e.g. "x_2" returns item 2 of array "x". No underscore, a non-numeric suffix, a missing array
     * or an out-of-range index each throws inside the try, and the method returns "".
     */
    public static String getSyncAppName(Context context, String syncDataType, Object... formatArgs) {
        String synApName = ConfigManager.getLanguageConfigRepo().getString(syncDataType, new Object[0]);
        if (!TextUtils.isEmpty(synApName)) {
            return synApName;
        }
        try {
            int indexId = context.getResources().getIdentifier(syncDataType, "string", context.getPackageName());
            ShareCloudTools.logInfo(TAG, "getString from local-->" + syncDataType);
            if (indexId == 0) {
                int index = syncDataType.lastIndexOf("_");
                String syncDataArayType = syncDataType.substring(0, index);
                int i = Integer.parseInt(syncDataType.substring(index + 1, syncDataType.length()));
                int arrayId = context.getResources().getIdentifier(syncDataArayType, "array", context.getPackageName());
                return context.getResources().getStringArray(arrayId)[i];
            }
            return context.getResources().getString(indexId, formatArgs);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getString error", e);
            return "";
        }
    }

    /**
     * Returns the icon URL of the matching app entry, or null when the sync config has no entry
     * for the type; the loader treats null and empty alike.
     */
    public static String getSyncCloudConfigIcon(String syncDataType) {
        AppBean appBean = ConfigManager.getSyncConfigRepo().getAppByName(syncDataType);
        if (appBean == null) {
            ShareCloudTools.logError(TAG, "getSyncCloudConfigIcon, appBean is null");
            return null;
        }
        return appBean.getIconUrl();
    }

    private static boolean isAutoMirrored(String syncType) {
        if (TextUtils.isEmpty(syncType)) {
            return false;
        }
        return mMirroredAppList.stream().anyMatch(appName -> isSameString(syncType, appName));
    }

    private static boolean isEqualTo(String target, String source) {
        return Objects.equals(source, target);
    }

    public static void loadSyncAppIcon(Context context, String syncType, ImageView imageView) {
        String iconUrl = getSyncCloudConfigIcon(syncType);
        // Placeholder, error and fallback all use the mapped local icon, so the view shows it
        // while loading, after a failed load and for a null model.
        RequestOptions options = new RequestOptions().placeholder(getDefaultImg(syncType)).error(getDefaultImg(syncType)).fallback(getDefaultImg(syncType));
        if (!TextUtils.isEmpty(iconUrl)) {
            if (isAutoMirrored(syncType)) {
                com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).load(iconUrl).apply(options);
                // Mirrored types load into the AutoMirroredImageTarget wrapper instead of the bare ImageView, on the
                // main-thread executor.
                requestBuilder.into(new AutoMirroredImageTarget(imageView));
            } else {
                Glide.with(context).load(iconUrl).apply(options).into(imageView);
            }
        } else {
            // With no remote URL the local icon is set directly, and mirrored types are mirrored
            // on the view itself because no Glide target wrapper is involved.
            imageView.setImageResource(getDefaultImg(syncType));
            if (isAutoMirrored(syncType)) {
                CloudGroupManager.setAutoMirrored(imageView);
            }
        }
    }
}
