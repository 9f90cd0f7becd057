/*
 * Stamps a version number onto sync data objects and serializes sync data lists to UTF-8 JSON
 * bytes. The version comes from the session string through getVersion, which reads the number
 * after the first underscore. updateBundle stores the session in a Bundle, then applies that
 * version to the DataTag entries of three parcelable lists and an etag map, skipping this step for
 * gallery types. The build methods turn SyncData and SyncDataItem lists into JSON arrays with
 * fixed keys, and buildDataListJson nests three file lists per record through buildFileListJson.
 */
package com.hihonor.android.hncloud.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.ParcelableMap;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class SyncDataUtil {
    private static final String TAG = "SyncDataUtil";

    /**
     * Sets the version on a non-null tag and records in isCheckApp[0] that at least one tag was
     * touched; the key is not used. The one-element array lets the lambda in updateDataMap report
     * back.
     */
    public static void setTagVersion(String sdkVersionInfo, boolean[] isCheckApp, String key, DataTag tag) {
        applyVersionToTag(sdkVersionInfo, isCheckApp, key, tag);
    }

    /**
     * Parses the second underscore-separated part, e.g. "s_12" or "s_12_x" gives 12. Empty input
     * gives 0 silently. No underscore, which puts index 1 out of range, or a non-numeric part
     * throws, logs a warning and gives 0.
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
     * Does nothing for a null bundle or an empty session. The session is stored before the gallery
     * check, so gallery types keep the session but get no version changes. The three lists and the
     * map are processed independently, and their boolean results only decide logging.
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
     * Sets the session-derived version on every DataTag in the list and ignores other parcelables;
     * returns true if any DataTag was found. An exception mid-loop is logged, and items before it
     * stay changed.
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
        // A missing map parcel, an empty session, or a null or empty inner map returns false
        // without changes.
        ParcelableMap parcelableMap = (ParcelableMap) data.getParcelable("cloud_etag_map");
        if (parcelableMap == null || TextUtils.isEmpty(session)) {
            return false;
        }
        Map<String, DataTag> map = parcelableMap.getMap();
        if (map == null || map.isEmpty()) {
            return false;
        }
        boolean[] isCheckAlbum = {false};
        map.forEach((key, tag) -> setTagVersion(session, isCheckAlbum, key, tag));
        return isCheckAlbum[0];
    }

    /**
     * Assigns the given version directly to each non-null element. SyncData is iterated as
     * DataTag, so each record is its own tag. Null or empty lists are skipped.
     */
    public static void setDataListVersion(List<SyncData> dataList, int version) {
        if (dataList != null && dataList.size() > 0) {
            try {
                for (DataTag dataTag : dataList) {
                    if (dataTag != null) {
                        dataTag.setVersion(version);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("SyncDataUtil", "updateDataList error", e);
            }
        }
    }

    /**
     * Each item becomes an object with id, unstruct_uuid, name and hash. A null list gives an
     * empty array rather than null, so callers can always nest the result.
     */
    public static JSONArray buildFileListJson(List<SyncDataItem> fileList) throws JSONException {
        JSONArray fileListJson = new JSONArray();
        if (fileList != null) {
            for (int j = 0; j < fileList.size(); j++) {
                SyncDataItem unstruct = fileList.get(j);
                JSONObject unstructJson = new JSONObject();
                unstructJson.put("id", unstruct.getLocalId());
                unstructJson.put("unstruct_uuid", unstruct.getUud());
                unstructJson.put("name", unstruct.getName());
                unstructJson.put("hash", unstruct.getHash());
                fileListJson.put(unstructJson);
            }
        }
        return fileListJson;
    }

    /**
     * Returns true at the first item with a non-empty file path and false for an empty list. The
     * list itself must not be null.
     */
    public static boolean hasFilePath(List<SyncDataItem> fileList) {
        boolean isExistsPath = false;
        for (SyncDataItem unstruct : fileList) {
            if (!TextUtils.isEmpty(unstruct.getFilePath())) {
                isExistsPath = true;
                break;
            }
        }
        return isExistsPath;
    }

    /**
     * For each record, writes the ids, sync sequence, payload, version, hash and recycle fields.
     * It also writes three nested arrays built from the file, download and delete lists, where a
     * null sub-list becomes an empty array. A null outer list gives an empty array.
     */
    public static JSONArray buildDataListJson(List<? extends SyncData> dataList) throws JSONException {
        JSONArray dataListJson = new JSONArray();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                SyncData data = dataList.get(i);
                JSONObject dataJson = new JSONObject();
                List<SyncDataItem> fileList = data.getFileList();
                List<SyncDataItem> downFileList = data.getDownFileList();
                List<SyncDataItem> deleteFileList = data.getDeleteFileList();
                JSONArray fileListJson = buildFileListJson(fileList);
                JSONArray downFileListJson = buildFileListJson(downFileList);
                JSONArray deleteFileListJson = buildFileListJson(deleteFileList);
                dataJson.put("luid", data.getLocalId());
                dataJson.put("guid", data.getGuid());
                dataJson.put("syncSn", data.getSyncSn());
                dataJson.put("data", data.getData());
                dataJson.put("version", data.getVersion());
                dataJson.put("hash", data.getHash());
                dataJson.put("recycleTime", data.getRecycleTime());
                dataJson.put("recycleStatus", data.getRecycleStatus());
                dataJson.put("downFileList", downFileListJson);
                dataJson.put("deleteFileList", deleteFileListJson);
                dataJson.put("filelist", fileListJson);
                dataListJson.put(dataJson);
            }
        }
        return dataListJson;
    }

    /**
     * Wraps the serialized records under saveData. The raw List goes straight to
     * buildDataListJson, so its elements must be SyncData instances.
     */
    public static byte[] buildSaveDataBytes(List copyList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        dataObject.put("saveData", buildDataListJson(copyList));
        return dataObject.toString().getBytes("UTF-8");
    }

    /**
     * Both values are the lists' toString() text, e.g. "[a, b]", stored as JSON strings rather
     * than JSON arrays; neither list may be null.
     */
    public static byte[] buildDataTypeListBytes(List<String> dataTypeList, List<String> dataTypeResultList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        dataObject.put("dataTypeList", dataTypeList.toString());
        dataObject.put("dataTypeResultList", dataTypeResultList.toString());
        return dataObject.toString().getBytes("UTF-8");
    }

    /**
     * Writes four independent arrays under add, modify, copy and delete, and any null list becomes
     * an empty array.
     */
    public static byte[] buildSyncDataBytes(List<SyncData> addList, List<SyncData> modifyList, List<SyncData> copyList, List<SyncData> deleteList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        dataObject.put("add", buildDataListJson(addList));
        dataObject.put("modify", buildDataListJson(modifyList));
        dataObject.put("copy", buildDataListJson(copyList));
        dataObject.put("delete", buildDataListJson(deleteList));
        return dataObject.toString().getBytes("UTF-8");
    }

    /**
     * Uses the same item fields as buildFileListJson plus filePath, gathered under downUnstruct; a
     * null list gives an empty array.
     */
    public static byte[] buildDownUnstructBytes(List<SyncDataItem> unstructList) throws JSONException, UnsupportedEncodingException {
        JSONObject dataObject = new JSONObject();
        JSONArray unstructDatas = new JSONArray();
        if (unstructList != null) {
            for (int j = 0; j < unstructList.size(); j++) {
                SyncDataItem unstruct = unstructList.get(j);
                JSONObject unstructData = new JSONObject();
                unstructData.put("id", unstruct.getLocalId());
                unstructData.put("unstruct_uuid", unstruct.getUud());
                unstructData.put("name", unstruct.getName());
                unstructData.put("hash", unstruct.getHash());
                unstructData.put("filePath", unstruct.getFilePath());
                unstructDatas.put(unstructData);
            }
        }
        dataObject.put("downUnstruct", unstructDatas);
        return dataObject.toString().getBytes("UTF-8");
    }
}
